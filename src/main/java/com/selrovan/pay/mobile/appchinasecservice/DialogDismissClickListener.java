/*
 * Closes the given PayDialog on click. Only when the ActivationDialog is in register mode does it
 * then report a successful payment to its pay activity.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.view.View;

import com.selrovan.pay.mobile.appchinasecservice.ui.PayDialog;

final class DialogDismissClickListener implements View.OnClickListener {

    private ActivationDialog owner;

    private final PayDialog dialog;

    DialogDismissClickListener(ActivationDialog parent, PayDialog dialog) {
        owner = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (owner.isRegisterMode) {
            owner.payActivity.onPaySuccess();
        }
    }

}
