/*
 * Starts a recharge from the panel's chosen denomination. With a network connection, it builds a
 * PayInfo in cents and submits it through PaymentRequestManager. ChargeOrderCallback then
 * continues with the card charge once the charge id arrives. Without a connection, it shows a
 * non-cancelable alert whose only button closes the recharge dialog.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.app.AlertDialog;
import android.view.View;

import com.selrovan.pay.mobile.appchinasecservice.service.PaymentRequestManager;
import com.selrovan.pay.mobile.appchinasecservice.ui.PayDialog;
import com.selrovan.pay.mobile.appchinasecservice.utils.DeviceInfo;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;
import com.selrovan.pay.mobile.protocol.request.PayInfo;

/** 
 * 充值按钮点击事件，联网时先请求充值流水号 
 *  
 */  
final class RechargeClickListener implements View.OnClickListener {  

    /**
     * Panel holding the denomination and the activity; the next callback reaches it through this
     * field.
     */
    final ChargePanel owner;
     
    /** 充值对话框  */  
    private final PayDialog dialog;  
      
    RechargeClickListener(ChargePanel owner, PayDialog dialog) {  
        this.owner = owner;
        this.dialog = dialog;  
    }  
  
    /** 
     * @see android.view.View.OnClickListener#onClick(android.view.View) 
     */  
    @Override 
    public final void onClick(View v){  
          
        boolean isfag = DeviceInfo.isNetworkConnected(this.owner.activity);  
        if(isfag){  
            PayInfo request = new PayInfo();  
              
            // The denomination is parsed as a whole number and scaled by 100; for example, "50"
            // gives 5000. A non-integer string throws here.
            request.amount =Integer.parseInt(this.owner.denomination)*100;  
            // Fixed request codes sent with every recharge from this button.
            request.serviceType =7;
            request.payType = 8;
            request.clientType = 3;  
              
            ChargeOrderCallback payCallback = new ChargeOrderCallback(this, this.owner.activity,   
                    ResourceUtil.getId(this.owner.activity, "string", "selrovan_pay_getting_chr_trans_id"), this.dialog);  
            PaymentRequestManager.getInstance().submitAccountInfo(this.owner.activity, request, payCallback);  
        }else{  
            AlertDialog.Builder tsBuilder = new AlertDialog.Builder(this.owner.activity);  
            tsBuilder.setTitle(ResourceUtil.getId(this.owner.activity, "string", "selrovan_pay_client_title"));  
            tsBuilder.setIcon(ResourceUtil.getId(this.owner.activity, "drawable", "selrovan_pay_title_icon"));  
            tsBuilder.setMessage(ResourceUtil.getId(this.owner.activity, "string", "selrovan_pay_network_unconnent"));  
            // Not cancelable, so the alert closes only through its button, which also closes the
            // recharge dialog.
            tsBuilder.setCancelable(false);  
            tsBuilder.setNegativeButton(ResourceUtil.getId(this.owner.activity, "string", "selrovan_pay_btn_sure"),   
                    new DismissNetworkErrorListener(this, dialog));  
            tsBuilder.show();
        }  
    }
}
