/*
 * Confirm button of the update prompt. It continues the pay flow with the stored update reply,
 * through register handling when forceUpdate is set or directly to the callback otherwise. It then
 * dismisses the dialog.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.content.DialogInterface;

import com.selrovan.pay.mobile.protocol.response.UpdateResponse;

/** 
 * 更新确认回调 
 *  
 */  
final class UpdateConfirmClickListener implements DialogInterface.OnClickListener {  
    private PayFlowManager owner;

    private final ChargeCallback callback;  
  
    private final UpdateResponse result;  
  
    private final boolean forceUpdate;  
  
    UpdateConfirmClickListener(PayFlowManager owner, ChargeCallback callback, UpdateResponse result, boolean forceUpdate) {  
        this.owner = owner;
        this.callback = callback;  
        this.result = result;  
        this.forceUpdate = forceUpdate;  
    }  
  
    /** 
     * @see DialogInterface.OnClickListener#onClick(DialogInterface, int) 
     */  
    @Override 
    public final void onClick(DialogInterface dialog, int which) {  
        // With no callback or no reply, the click only closes the dialog and the flow does not
        // continue.
        if (this.callback != null && this.result != null){
        	if(this.forceUpdate){
        		this.owner.handleRegisterResponse(this.result, this.callback);

        	}else{
        		this.callback.onResult(this.result);
        	}
        }	
        dialog.dismiss();  
    }  
  
}
