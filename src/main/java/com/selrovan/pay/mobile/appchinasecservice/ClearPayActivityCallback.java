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
  
    ClearPayActivityCallback(PayFlowManager owner) {  
        this.owner = owner;  
    }  
  
    @Override 
    public final void onStart() {  
    }  
  
    @Override 
    public final void onResponse(BaseResponse response) {  
            PayActivity.desKey = null;  
    }  
}
