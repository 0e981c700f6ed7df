/*
 * Exit button handler that hides any progress dialog held by a ProgressCallback, then finishes the
 * owner's activity, ending the pay flow.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** 
 * 退出按钮事件接听类 
 *  
 */  
final class ExitAfterDialogClickListener implements DialogInterface.OnClickListener {  

    private PayFlowManager owner;
  
    private final AlertDialog.Builder builder;  
  
    private final ChargeCallback callback;  
  
    ExitAfterDialogClickListener(PayFlowManager owner, AlertDialog.Builder builder, ChargeCallback callback) {  
        this.owner = owner;
        this.builder = builder;  
        this.callback = callback;  
    }  
  
    /** 
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int) 
     */  
    @Override 
    public final void onClick(DialogInterface dialog, int which) {  
        AlertDialog tsDialog = this.builder.create();  
        tsDialog.dismiss();  
        // Only ProgressCallback instances have a progress dialog to close; other callbacks are
        // left alone and are not told about the exit.
        if (this.callback != null && this.callback instanceof ProgressCallback) {  
            ((ProgressCallback) this.callback).dismissDialog();  
        }  
        this.owner.activity.finish();  
    }  
  
}
