/*
 * Handles the login reply within the pay flow. On success it may store a new device code, record
 * today's date for lead registration and record the user name, then passes the reply to the
 * chained callback. Result code 15 discards stored keys and restarts secure-key setup. Result code
 * 108 asks for the trade password again. Both of these return without calling the callback. Other
 * failures and a null reply go straight to the callback.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.content.Context;
import android.text.TextUtils;

import com.selrovan.pay.mobile.appchinasecservice.activity.PayActivity;
import com.selrovan.pay.mobile.appchinasecservice.callback.PayCallback;
import com.selrovan.pay.mobile.appchinasecservice.ui.ToastUtils;
import com.selrovan.pay.mobile.appchinasecservice.utils.DesProxy;
import com.selrovan.pay.mobile.appchinasecservice.utils.DeviceInfo;
import com.selrovan.pay.mobile.appchinasecservice.utils.KeyConfig;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;
import com.selrovan.pay.mobile.protocol.response.LoginResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 
 * 用户登陆异步请求的回调 
 *  
 */  
final class LoginCallback implements PayCallback {  

    private PayFlowManager owner;
  
    private final ChargeCallback callback;  
     
    LoginCallback(PayFlowManager owner, ChargeCallback callback) {  
        this.owner = owner;
        this.callback = callback;  
    }  
  
    @Override 
    public final void onStart() {  
    }  
  
    @Override 
    public final void onResponse(BaseResponse response) {  
        if (response != null && response.resultCode == 0) {  
            LoginResponse respInfo = (LoginResponse) response;  
            // A new key is saved only when keyFlag is 1; otherwise the existing device code stays.
            if (1 == respInfo.keyFlag ) {  
                String desKey = DesProxy.decrypt(respInfo.encryptedKey, PayActivity.desKey); 
                String dc;
                // Same layout as in the binding step: device id, then the optional secondary id,
                // then the decrypted key, joined by |.
                if(TextUtils.isEmpty(DeviceInfo.getSecondaryId((Context) this.owner.activity))){
                     dc =DeviceInfo.getDeviceId(this.owner.activity) + "|" + desKey ;
                }else{
                     dc =DeviceInfo.getDeviceId(this.owner.activity) + "|" + DeviceInfo.getSecondaryId((Context) this.owner.activity) + "|" + desKey ;	
                }
                KeyConfig.getInstance().setDeviceCode(dc);  
                KeyConfig.getInstance().save(this.owner.activity);                 
                String logMsg = "save dc: " + dc;  
            }  
            if(respInfo.leadRegFlag == 1){
            	 PayActivity.loggedIn = true;
                 // Only the day is stored, in yyyy-MM-dd form, under lead_reg_time.
                 SimpleDateFormat sdf  =   new SimpleDateFormat( "yyyy-MM-dd" );
                 String time = sdf.format( new Date());
                 this.owner.localCache.put("lead_reg_time", time );
            }
            // A null or empty name leaves the previous static user name unchanged.
            if(respInfo.userName!=null&&!respInfo.userName.equals("")){
                PayActivity.userName = respInfo.userName;
            }
        }else if (response != null) {  
            if(15 == response.resultCode){  
                // Both the in-memory config and its saved copy are cleared, and the cached user id
                // is removed, before a fresh key setup starts with the same callback.
                KeyConfig.getInstance().clear();  
                KeyConfig.getInstance().delete(this.owner.activity);  
                this.owner.tmpKeyCache.remove("user_id");                  
                this.owner.initSecureKey(this.callback);
                return;
            }else if(108 == response.resultCode){   
                ToastUtils.show(this.owner.activity, "交易密码错误，请重试！");  
                // Re-shows the password prompt with the same callback, so the result is delivered
                // by a later attempt.
                this.owner.showPasswordConfirm(this.callback);
                return;
            }
        }  
        if (this.callback != null) {  
            this.callback.onResult(response);  
        }  
    }  
  
}
