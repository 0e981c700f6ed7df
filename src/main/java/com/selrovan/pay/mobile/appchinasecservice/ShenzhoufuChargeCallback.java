/*
 * Second step of a card payment. Once the charge-id request succeeds, the id is stored on the
 * panel state. A ShenzhoufuChargeRequest is then built from the card type, the card details, the
 * minimum amount and the amount. The card details are DES-encrypted at this point with the current
 * PayActivity.desKey. The request is sent through PaymentRequestManager with a PayResultCallback;
 * a non-zero result code ends the flow after the superclass handling.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.app.Activity;

import com.selrovan.pay.mobile.appchinasecservice.activity.PayActivity;
import com.selrovan.pay.mobile.appchinasecservice.callback.RequestTask;
import com.selrovan.pay.mobile.appchinasecservice.service.PaymentRequestManager;
import com.selrovan.pay.mobile.appchinasecservice.utils.DesProxy;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;
import com.selrovan.pay.mobile.protocol.request.ShenzhoufuChargeRequest;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;
import com.selrovan.pay.mobile.protocol.response.ChargeIdResponse;

/** 
 * 提交订单异步请求的回调 
 *  
 */  
final class ShenzhoufuChargeCallback extends RequestTask {  

    /**
     * Listener that started this step; owner.owner holds the charge id and the minimum amount.
     */
    final CardSubmitClickListener owner;
        
    /**
     * Card type sent as cardType in the request.
     */
    private final String productName;  
  
    /** 提交前以DES加密 */  
    private final String encryptedDesc;  
    /** 支付金额  */  
    private final int amount;  
      
    ShenzhoufuChargeCallback(CardSubmitClickListener owner, Activity activity, int reqTextId, String productName, String encryptedDesc,  
            int amount) {  
        super(activity, reqTextId);  
        this.owner = owner;
        this.productName = productName;  
        this.encryptedDesc = encryptedDesc;  
        this.amount = amount;  
    }  
  
    /** 
     * @see RequestTask#onResponse(BaseResponse) 
     */  
    @Override 
    public final void onResponse(BaseResponse response) {  
        super.onResponse(response);  
        if (response.resultCode == 0) {  
        	  
            ChargeIdResponse respInfo = (ChargeIdResponse) response;  
            this.owner.owner.cardTitle = respInfo.chargeId;  
            
            ShenzhoufuChargeRequest request = new ShenzhoufuChargeRequest();  
            request.cardType=this.productName;  
            // Encryption happens when the reply arrives, so it uses whatever session key
            // PayActivity holds at that moment.
            request.cardInfo=DesProxy.encrypt(this.encryptedDesc,PayActivity.desKey);  
            request.minAmount=this.owner.owner.minAmount;  
            request.amount=this.amount;  
            // Amount and price carry the same value.
            request.price=this.amount;  
            request.chargeId=this.owner.owner.cardTitle;  
            PayResultCallback payCallback = new PayResultCallback(this, this.owner.owner.activity,  
                    ResourceUtil.getId(this.owner.owner.activity, "string", "selrovan_pay_shenzhoufu_charging"));  
            PaymentRequestManager.getInstance().submitAccountQuery(this.owner.owner.activity, request, payCallback);  
  
        }  
    }  
  
}
