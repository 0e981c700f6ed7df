/*
 * Handles the confirm button of the SMS payment dialog. It closes the clicked dialog and the
 * helper's current dialog, runs the helper's cleanup, and then triggers its confirm step.
 */
package com.selrovan.pay.mobile.appchinasecservice.payplugin.liandong;

import android.view.View;

import com.selrovan.pay.mobile.appchinasecservice.ui.PayDialog;

/**
 * 短信支付对话框确认按钮监听器.
 */
final class PayConfirmClickListener implements View.OnClickListener {

    // 当前对话框
    private final PayDialog     dialog;
    private SmsPaymentDialogHelper helper;

    /**
     * 创建一个短信支付对话框确认按钮监听器.
     * 
     * @param dialog
     *            当前对话框
     */
    PayConfirmClickListener(SmsPaymentDialogHelper helper, PayDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss(); // 关闭对话框
        if(helper.currentDialog != null) {
            helper.currentDialog.dismiss();
        }
        // cleanUp runs before confirm, so confirm starts from the state that cleanUp leaves
        // behind.
        helper.cleanUp();
        helper.confirm();
    }
}
