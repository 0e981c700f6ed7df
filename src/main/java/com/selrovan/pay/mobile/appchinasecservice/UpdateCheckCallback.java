/*
 * Handles the reply to an update check and decides how the pay flow continues. A successful reply
 * with a body continues at once when no update URL is given. Otherwise it shows an update prompt
 * that depends on the update type and on whether this is the service app. A failed reply with
 * error code 32768 resets stored keys and restarts secure-key setup. Any other failure sends the
 * callback an ErrorResponse with result code -1. The forceUpdate flag chooses between register
 * handling and passing the reply straight to the callback, both here and in the dialog listeners
 * it is handed to.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.app.AlertDialog;

import com.selrovan.pay.mobile.appchinasecservice.callback.PayCallback;
import com.selrovan.pay.mobile.appchinasecservice.utils.KeyConfig;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;
import com.selrovan.pay.mobile.protocol.response.UpdateResponse;

/** 
 * 检查服务或客户端更新异步请求的回调 
 *  
 */  
final class UpdateCheckCallback implements PayCallback {  

    PayFlowManager owner;
  
    /**
     * Read by ConfirmPayClickListener, so that its button follows the same continuation rule as
     * this callback.
     */
    final boolean forceUpdate;  
  
    private final ChargeCallback callback;  
     
    UpdateCheckCallback(PayFlowManager owner, boolean forceUpdate, ChargeCallback callback) {  
        this.owner = owner;
        this.forceUpdate = forceUpdate;  
        this.callback = callback;  
    }  
  
    @Override 
    public final void onStart() {  
    }  
  
    /** 
     * @see com.selrovan.pay.mobile.appchinasecservice.callback.PayCallback#onResponse(BaseResponse) 
     */  
    @Override 
    public final void onResponse(BaseResponse response) {  
       
        // A null or empty body is treated as a failure, even with result code 0.
        if (response != null && response.resultCode == 0 && response.responseBody!=null && !"".equals(response.responseBody)) {  
        	 
            UpdateResponse respInfo = (UpdateResponse) response;  
            try {
                String updateUrl = respInfo.updateUrl;  
                // No URL means there is no update to offer, so the flow continues immediately.
                if(updateUrl == null || "".equals(updateUrl)){
                    if(this.forceUpdate){
                        this.owner.handleRegisterResponse(respInfo, this.callback);
                    }else{
                        this.callback.onResult(respInfo);
                    }
                }else{
                    int type = respInfo.updateType;  
                      
                    // Type 0 shows a prompt only in the service app, passing false as the boolean
                    // argument. In any other app, type 0 shows nothing and calls no callback; the
                    // same is true for types other than 0 and 1.
                    if (type == 0 && this.owner.isServiceApp) {  
                    	
                        this.owner.showUpdateDialog(updateUrl, ResourceUtil.getId(this.owner.activity, "string",  
                                "selrovan_pay_confirm_update"), false, this.callback, respInfo, this.forceUpdate);  
                    } else if (type == 1) {  
                       
                        // Type 1 in the service app shows the same prompt but with true instead of
                        // false. Other apps get a notice whose OK button continues through
                        // ConfirmPayClickListener.
                        if (this.owner.isServiceApp) {  
                        	  
                            this.owner.showUpdateDialog(updateUrl, ResourceUtil.getId(this.owner.activity, "string",  
                                    "selrovan_pay_confirm_update"), true, this.callback, respInfo, this.forceUpdate);  
                        } else {  
                              
                            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity);  
                            builder.setTitle(ResourceUtil.getId(this.owner.activity, "string", "selrovan_pay_client_update"));  
                            builder.setIcon(ResourceUtil.getId(this.owner.activity, "drawable", "selrovan_pay_title_icon"));  
                            builder.setMessage(ResourceUtil.getId(this.owner.activity, "string", "selrovan_pay_is_overdue"));  
                            ConfirmPayClickListener confirmClickListener = new ConfirmPayClickListener(this, this.callback, respInfo);  
                            builder.setPositiveButton(ResourceUtil.getId(this.owner.activity, "string", "selrovan_pay_btn_sure"), confirmClickListener);  
                            builder.show();
                        }  
                    }
                 }
            }catch (Exception e) {  
                // Any exception from the branches above is printed and not rethrown, and the flow
                // stops here.
                e.printStackTrace();  
            }  
        }else{  
             
            // Same reset as login result code 15: both KeyConfig copies are cleared, the cached
            // user id is removed and key setup is restarted.
            if(response != null && 32768 == response.errorCode){
                KeyConfig.getInstance().clear();  
                KeyConfig.getInstance().delete(this.owner.activity);  
                this.owner.tmpKeyCache.remove("user_id");                  
                this.owner.initSecureKey(this.callback);
            }else{
               if(this.callback!=null){
            	   // The error reply carries only result code -1; no message is set here.
            	   ErrorResponse errorResponse = new ErrorResponse(this);
            	   errorResponse.resultCode = -1;
                   this.callback.onResult(errorResponse);
               }
            }
        }  
    }  
  
}
