/*
 * Second step of the prepaid-card recharge. When the request for a charge id succeeds, the id is
 * stored on the shared panel state and a CardChargeRequest is built from the card number,
 * password, order id and denomination held there. That request is submitted through
 * PaymentRequestManager with a DismissingPayCallback that carries the recharge dialog. A non-zero
 * result code stops the flow after the superclass handling.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.app.Activity;

import com.selrovan.pay.mobile.appchinasecservice.callback.RequestTask;
import com.selrovan.pay.mobile.appchinasecservice.service.PaymentRequestManager;
import com.selrovan.pay.mobile.appchinasecservice.ui.PayDialog;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;
import com.selrovan.pay.mobile.protocol.request.CardChargeRequest;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;
import com.selrovan.pay.mobile.protocol.response.ChargeIdResponse;

/** 
 * 获取充值流水号请求的回调，成功后提交充值卡充值 
 *  
 */  
final class ChargeOrderCallback extends RequestTask {  

    /**
     * Listener that started this step; owner.owner is the panel holding the card and order data.
     */
    final RechargeClickListener owner;
   
    private final PayDialog dialog;  
      
    ChargeOrderCallback(RechargeClickListener owner, Activity activity, int reqTextId, PayDialog dialog) {  
        super(activity, reqTextId);  
        this.owner = owner;
        this.dialog = dialog;  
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
            CardChargeRequest request = new CardChargeRequest();  
            request.orderId=this.owner.owner.orderId;  
            request.cardPassword=this.owner.owner.cardPassword;  
            request.cardNumber=this.owner.owner.cardNumber;  
            // The denomination must be a decimal integer string, or parseInt throws here. The
            // amount is that value times 100; for example, "30" gives denomination 30 and amount
            // 3000.
            request.denomination = Integer.parseInt(this.owner.owner.denomination); 
            request.amount =Integer.parseInt(this.owner.owner.denomination) * 100;  
            request.chargeId = this.owner.owner.cardTitle;  
            DismissingPayCallback payCallback = new DismissingPayCallback(this, this.owner.owner.activity,  
                    ResourceUtil.getId(this.owner.owner.activity, "string", "selrovan_pay_shenzhoufu_charging"),  
                    this.dialog);  
            PaymentRequestManager.getInstance().submitAccountUpdate(this.owner.owner.activity, request, payCallback);  
        }  
    }  
}
