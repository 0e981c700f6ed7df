/*
 * Handles the cancel button of the SMS payment dialog. It closes the clicked dialog and any dialog
 * the helper is currently tracking, then has the helper clean up without confirming the payment.
 */
package com.selrovan.pay.mobile.appchinasecservice.payplugin.liandong;

import android.view.View;

import com.selrovan.pay.mobile.appchinasecservice.ui.PayDialog;

/**
 * 短信支付对话框取消按钮监听器.
 */
final class PayCancelClickListener implements View.OnClickListener {

    // 当前对话框
    private final PayDialog     dialog;
    private SmsPaymentDialogHelper helper;

    /**
     * 创建一个短信支付对话框取消按钮监听器.
     * 
     * @param dialog
     *            当前对话框
     */
    PayCancelClickListener(SmsPaymentDialogHelper helper, PayDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss(); // 关闭对话框
        // The helper may not be tracking a dialog, so currentDialog is checked for null before it
        // is dismissed.
        if(helper.currentDialog != null) {
            helper.currentDialog.dismiss();
        }
        helper.cleanUp();
    }
}
