/*
 * Closes the given pay dialog when the view is clicked, and does nothing else.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.view.View;

import com.selrovan.pay.mobile.appchinasecservice.ui.PayDialog;

/** 
 * 关闭对话框的点击事件 
 *  
 */  
final class DismissDialogClickListener implements View.OnClickListener {  

    private ChargePanel owner;
  
    /**
     * The dialog this listener closes, fixed at construction.
     */
    private final PayDialog dialog;  
  
    DismissDialogClickListener(ChargePanel owner, PayDialog dialog) {  
        this.owner = owner;
        this.dialog = dialog;  
    }  
  
    /** 
     * @see android.view.View.OnClickListener#onClick(android.view.View) 
     */  
    @Override 
    public final void onClick(View v){  
        this.dialog.dismiss();  
    }  
  
}
