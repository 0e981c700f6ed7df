/*
 * Handles the server reply to a charge-order request. On success it stores the returned charge id
 * on the shared order holder reached through owner.owner, then starts the second step for the
 * chosen pay type. Pay type 1 builds an AlipayOrder priced from the stored cent amount and starts
 * AlipayPayCallback. Pay type 2 builds a PluginPayRequest and starts PluginPayCallback. Any other
 * pay type, or a non-zero result code, ends here after the superclass handling.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.app.Activity;

import com.selrovan.pay.mobile.appchinasecservice.callback.RequestTask;
import com.selrovan.pay.mobile.appchinasecservice.payplugin.alipay.AlipayOrder;
import com.selrovan.pay.mobile.protocol.request.PluginPayRequest;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;
import com.selrovan.pay.mobile.protocol.response.ChargeIdResponse;

/** 
 * 提交订单异步请求的回调 
 *  
 */  
final class AlipayChargeCallback extends RequestTask {  

    /**
     * Listener that created this callback; its own owner holds the order state that is read and
     * written below.
     */
    final ConfirmPayClickListener2 owner;
        
	/** 充值方式 */  
    private final int payType;  
      
    AlipayChargeCallback(ConfirmPayClickListener2 owner, Activity activity, int reqTextId, int payType) {  
        super(activity, reqTextId);  
        this.owner = owner;
        this.payType = payType;  
    }  
  
    /** 
     * @see RequestTask#onResponse(BaseResponse) 
     */  
    @Override 
    public final void onResponse(BaseResponse response) {  
        // Superclass handling runs first, for every result code, before the success branch.
        super.onResponse(response);  
        if (response.resultCode == 0) {  
        	  
            ChargeIdResponse respInfo = (ChargeIdResponse) response;  
            // The charge id is written back to shared state, so the next step uses it as the trade
            // number.
            this.owner.owner.cardTitle = respInfo.chargeId;  
            if(payType == 1){
            	AlipayOrder info = new AlipayOrder();
            	info.subject="充值";
            	info.body="应用汇账户充值";
            	// Converts the cent amount to a string with two decimals; for example, amountCents
            	// 1999 gives 19.99 and 5 gives 0.05.
            	info.price=String.format("%2.2f", (this.owner.owner.amountCents/100.0));
                info.outTradeNo=this.owner.owner.cardTitle;  

                String logMsg = "ali recharge：extNo=  "+info.outTradeNo + " price= " + info.price;
                //支付宝支付
                AlipayPayCallback payCallback = new AlipayPayCallback(this, this.owner.owner.activity,info);  
                payCallback.start();  //启动
            }else if(payType == 2){//应用汇插件支付

            	// The plugin path passes the amount in cents unchanged, while the Alipay path
            	// formats it as a decimal price.
            	PluginPayRequest request = new PluginPayRequest();  
            	request.amount = this.owner.owner.amountCents;
            	request.chargeId = this.owner.owner.cardTitle;  
            	request.subject=this.owner.owner.activity.getOrderInfo().payName + " " + this.owner.owner.activity.getOrderInfo().content;
            	
            	PluginPayCallback payCallback = new PluginPayCallback(this, this.owner.owner.activity, request);   
            	payCallback.start();  
            }
        }  
    }  
  
}
