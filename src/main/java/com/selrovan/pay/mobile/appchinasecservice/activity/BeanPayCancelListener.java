/*
 * Cancel button of the bean payment dialog: it only dismisses the dialog and leaves the pay screen
 * as it was.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.view.View;

import com.selrovan.pay.mobile.appchinasecservice.ui.PayDialog;

/** Does not pay with beans after all. */
final class BeanPayCancelListener implements View.OnClickListener {
	private final PayDialog dialog;

	BeanPayCancelListener(PayActivity activity, PayDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
