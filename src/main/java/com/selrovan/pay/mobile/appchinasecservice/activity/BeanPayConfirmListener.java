/*
 * Confirm button of the bean payment dialog: it closes the dialog and then starts the bean payment
 * for the stored activity through PayActivity.payWithBeans.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.view.View;

import com.selrovan.pay.mobile.appchinasecservice.ui.PayDialog;

/** Pays with beans. */
final class BeanPayConfirmListener implements View.OnClickListener {
	private final PayActivity activity;
	private final PayDialog dialog;

	BeanPayConfirmListener(PayActivity activity, PayDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		PayActivity.payWithBeans(activity);
	}
}
