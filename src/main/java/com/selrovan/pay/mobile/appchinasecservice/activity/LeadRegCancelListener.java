package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.content.DialogInterface;

/** The offer to register declined: the payment has succeeded. */
final class LeadRegCancelListener implements DialogInterface.OnClickListener {
	private final PayActivity activity;

	LeadRegCancelListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onPaySuccess();
	}
}
