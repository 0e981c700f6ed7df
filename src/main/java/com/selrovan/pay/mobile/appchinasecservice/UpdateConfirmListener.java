/*
 * Dialog click handler that opens the update URL in a viewer and then finishes the owner's payment
 * activity. When the callback is a ProgressCallback, its progress dialog is dismissed first.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Update accepted: the update page opens and this payment ends. */
final class UpdateConfirmListener implements DialogInterface.OnClickListener {
	private final PayFlowManager owner;
	private final String url;
	private final ChargeCallback callback;

	UpdateConfirmListener(PayFlowManager owner, String url, ChargeCallback callback) {
		this.owner = owner;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		try {
			// If no app handles the URL, the exception is swallowed so the dialog and activity are
			// still closed.
			owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			// no browser: the payment still ends
		}
		if (callback instanceof ProgressCallback) {
			((ProgressCallback) callback).dismissDialog();
		}
		owner.activity.finish();
	}
}
