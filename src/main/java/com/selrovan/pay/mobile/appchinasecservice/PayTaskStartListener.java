/*
 * Dialog button handler that starts a background PayTask for the stored order number on the
 * owner's activity. The chained callback is attached before execute, so it is in place before the
 * task runs.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.content.DialogInterface;

import com.selrovan.pay.mobile.appchinasecservice.task.PayTask;

/** 
 * 启动后台任务的按钮事件 
 *  
 */  
final class PayTaskStartListener implements DialogInterface.OnClickListener {  

    private PayFlowManager owner;
  
    private final String orderNo;  
  
    private final ChargeCallback callback;  
  
    PayTaskStartListener(PayFlowManager owner, String orderNo, ChargeCallback callback) {  
        this.owner = owner;
        this.orderNo = orderNo;  
        this.callback = callback;  
    }  
  
    @Override 
    public final void onClick(DialogInterface dialog, int which) {  
        PayTask task = new PayTask(this.owner.activity, orderNo);  
        task.setCallback(this.callback);  
        task.execute();  
    }  
}
