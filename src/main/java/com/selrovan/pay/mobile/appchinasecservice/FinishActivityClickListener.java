/*
 * Dialog button handler that finishes the activity reached through the listener's owner, closing
 * the pay screen without calling any callback.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.content.DialogInterface;

/** 
 * 退出Activity的按钮事件 
 *  
 */  
final class FinishActivityClickListener implements DialogInterface.OnClickListener {  

    private ConfirmPayClickListener2 owner;
  
    FinishActivityClickListener(ConfirmPayClickListener2 clickListener2) {  
        this.owner = clickListener2;  
    }  
      
    @Override 
    public final void onClick(DialogInterface dialog, int which) {  
        this.owner.owner.activity.finish();  
    }  
  
}
