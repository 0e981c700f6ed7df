/*
 * Positive button of the client-update notice. When both the chained callback and the update reply
 * exist, it either runs the owner's register handling (when forceUpdate is set) or hands the reply
 * straight to the callback. It then always dismisses the dialog.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.content.DialogInterface;

import com.selrovan.pay.mobile.protocol.response.UpdateResponse;

/** 
 * 更新提示对话框的确定按钮事件 
 *  
 */  
final class ConfirmPayClickListener implements DialogInterface.OnClickListener {  
    private UpdateCheckCallback owner;

    private final ChargeCallback callback;  
  
    private final UpdateResponse result;  
  
    ConfirmPayClickListener(UpdateCheckCallback owner, ChargeCallback callback, UpdateResponse result) {  
        this.owner = owner;
        this.callback = callback;  
        this.result = result;  
    }  
  
    /** 
     * @see DialogInterface.OnClickListener#onClick(DialogInterface, int) 
     */  
    @Override 
    public final void onClick(DialogInterface dialog, int which) {  
        // If either is null, the click only closes the dialog and the flow does not continue.
        if (this.callback != null && this.result != null) {  
            if (this.owner.forceUpdate) {
                this.owner.owner.handleRegisterResponse(this.result, this.callback);
            } else {
                this.callback.onResult(this.result);
            }
        }  
        dialog.dismiss();  
    }  
  
}
