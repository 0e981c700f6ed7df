package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.content.DialogInterface;

/** Too few beans: the top-up panel, with the price of the order filled in. */
final class BeanWarnConfirmListener implements DialogInterface.OnClickListener {
	private final PayActivity activity;

	BeanWarnConfirmListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LinkSpan.openCharge(activity, true);
	}
}
