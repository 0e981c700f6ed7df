/*
 * Handles a click on the retry dialog. It replaces the task's parser with a PaymentDialogHolder
 * that points back at this listener, marks it with result code -2 and passes it to the task's
 * callback.
 */
package com.selrovan.pay.mobile.appchinasecservice.service;

import android.content.DialogInterface;

/**
 * 重试对话框控制器.
 */
final class RetryDialogListener implements DialogInterface.OnClickListener {

    // 支付任务
    private PaymentTask task;

    /**
     * 创建一个重试对话框控制器.
     * 
     * @param task
     *            支付任务
     */
    RetryDialogListener(PaymentTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        task.params.parser = new PaymentDialogHolder(this);
        // resultCode is set after the holder is stored in params, and before onResult reads it.
        task.params.parser.resultCode = -2;
        task.params.listener.onResult(task.params.parser);
    }
}
