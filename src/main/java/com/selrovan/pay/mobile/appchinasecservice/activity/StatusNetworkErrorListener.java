package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.content.DialogInterface;

/** No network for the charge status: the charging message closes; the charge stays where it was. */
final class StatusNetworkErrorListener implements DialogInterface.OnClickListener {
	private final PayActivity activity;

	StatusNetworkErrorListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.removeDialog(1004);
	}
}
