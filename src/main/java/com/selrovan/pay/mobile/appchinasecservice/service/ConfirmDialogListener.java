/*
 * Relays a click on a confirmation dialog to the payment task's result callback. The callback gets
 * the task's response parser whichever button was pressed, because the button id is never checked.
 */
package com.selrovan.pay.mobile.appchinasecservice.service;

import android.content.DialogInterface;

/**
 * 确认对话框按钮监听器.
 */
final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    // 支付任务
    private PaymentTask task;

    /**
     * 创建一个确认对话框按钮监听器.
     * 
     * @param task
     *            支付任务
     */
    ConfirmDialogListener(PaymentTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        task.params.listener.onResult(task.params.parser);
    }
}
