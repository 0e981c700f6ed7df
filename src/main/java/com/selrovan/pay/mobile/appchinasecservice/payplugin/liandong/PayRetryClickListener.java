/*
 * Handles the retry button of the SMS payment dialog. Only the clicked dialog is closed, and the
 * helper is prepared first and then told to retry.
 */
package com.selrovan.pay.mobile.appchinasecservice.payplugin.liandong;

import android.view.View;

import com.selrovan.pay.mobile.appchinasecservice.ui.PayDialog;

final class PayRetryClickListener implements View.OnClickListener {

    // 当前对话框
    private final PayDialog     dialog;
    private SmsPaymentDialogHelper helper;

    /**
     * 创建一个短信支付对话框重试按钮监听器.
     * 
     * @param dialog
     *            当前对话框
     */
    PayRetryClickListener(SmsPaymentDialogHelper helper, PayDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Unlike the cancel, confirm and resend listeners, this one does not touch currentDialog
        // and does not call cleanUp.
        dialog.dismiss(); // 关闭对话框
        // prepareRetry is called before retry, so retry runs on state that prepareRetry has
        // already set up.
        helper.prepareRetry();
        helper.retry();
    }
}
