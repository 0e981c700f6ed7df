/*
 * Clears the static PayActivity.desKey when a pay flow finishes, but only if the key is still the
 * one captured when this callback was created.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import com.selrovan.pay.mobile.appchinasecservice.activity.PayActivity;
import com.selrovan.pay.mobile.appchinasecservice.callback.PayCallback;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;

/** 
 * 清除支付密钥的回调 
 *  
 */  
final class ClearPayActivityCallback implements PayCallback {  

    private PayFlowManager owner;

    // 结束的会话的密钥：之后开始的支付已换了新密钥时不清除
    private final String sessionKey = PayActivity.desKey;
  
    ClearPayActivityCallback(PayFlowManager owner) {  
        this.owner = owner;  
    }  
  
    @Override 
    public final void onStart() {  
    }  
  
    @Override 
    public final void onResponse(BaseResponse response) {  
        // The comparison is by reference, so a key object set by a later session is left in place,
        // even if its text is equal.
        if (sessionKey == PayActivity.desKey) {
            PayActivity.desKey = null;  
        }
    }  
}
