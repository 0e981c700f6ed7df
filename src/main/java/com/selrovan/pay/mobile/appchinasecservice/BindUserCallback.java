/*
 * Handles the reply to a user-binding request. On success it caches the returned user id and
 * decrypts the returned key with the current PayActivity.desKey. It then joins that key with
 * device identifiers into a device code and persists it through KeyConfig. On failure with a reply
 * it shows the server message as a toast. In every case the reply, including null, is then passed
 * to the chained ChargeCallback when one is set.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.selrovan.pay.mobile.appchinasecservice.activity.PayActivity;
import com.selrovan.pay.mobile.appchinasecservice.callback.PayCallback;
import com.selrovan.pay.mobile.appchinasecservice.utils.DesProxy;
import com.selrovan.pay.mobile.appchinasecservice.utils.DeviceInfo;
import com.selrovan.pay.mobile.appchinasecservice.utils.KeyConfig;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;
import com.selrovan.pay.mobile.protocol.response.BindUserResponse;

/** 
 * 用户绑定异步请求的回调 
 *  
 */  
final class BindUserCallback implements PayCallback {  

    private PayFlowManager owner;
     
    private final ChargeCallback callback;  
   
    BindUserCallback(PayFlowManager owner, ChargeCallback callback) {  
        this.owner = owner;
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
        if (response != null && response.resultCode == 0) {  
            BindUserResponse uresp = (BindUserResponse) response;  
            this.owner.tmpKeyCache.put("user_id",uresp.userId);
            // The key used for decryption is whatever PayActivity.desKey holds when this reply
            // arrives.
            String desKey = DesProxy.decrypt(uresp.encryptedKey, PayActivity.desKey); 
            String dc;
            // The device code is the device id and the key separated by |, with the secondary id
            // inserted between them only when it is non-empty; for example, id|key or
            // id|secondary|key.
            if(TextUtils.isEmpty(DeviceInfo.getSecondaryId((Context) this.owner.activity))){
                dc =DeviceInfo.getDeviceId(this.owner.activity) + "|" + desKey ;
	         }else{
	        	 dc =DeviceInfo.getDeviceId(this.owner.activity) + "|" + DeviceInfo.getSecondaryId((Context) this.owner.activity) + "|" + desKey ;  	
	         }
            // The code is set on the shared KeyConfig instance and then saved, so the stored copy
            // matches the in-memory one.
            KeyConfig.getInstance().setDeviceCode(dc);  
            KeyConfig.getInstance().save(this.owner.activity);  
        }else if (response != null) {
        	 Toast.makeText(this.owner.activity, response.resultMessage, Toast.LENGTH_SHORT).show();  
        }
        if (this.callback != null) {  
            this.callback.onResult(response);  
        }  
    }
}
