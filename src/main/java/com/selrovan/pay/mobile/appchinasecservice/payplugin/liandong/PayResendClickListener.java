/*
 * Handles the resend button of the SMS payment dialog. It closes both the clicked dialog and the
 * helper's current dialog, then has the helper resend and clean up.
 */
package com.selrovan.pay.mobile.appchinasecservice.payplugin.liandong;

import android.view.View;

import com.selrovan.pay.mobile.appchinasecservice.ui.PayDialog;

/**
 * 短信支付对话框重试按钮监听器.
 */
final class PayResendClickListener implements View.OnClickListener {

    // 当前对话框
    private final PayDialog     dialog;
    private SmsPaymentDialogHelper helper;

    /**
     * 创建一个短信支付对话框重试按钮监听器.
     * 
     * @param dialog 当前对话框
     */
    PayResendClickListener(SmsPaymentDialogHelper helper, PayDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss(); // 关闭对话框
        if(helper.currentDialog != null) {
            helper.currentDialog.dismiss();
        }
        // The order is the reverse of the confirm listener. resend runs while the helper's state
        // is still intact, and cleanUp follows it.
        helper.resend();
        helper.cleanUp();
    }
}
