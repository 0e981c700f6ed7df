package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.content.DialogInterface;

import com.selrovan.pay.mobile.appchinasecservice.ActivationDialog;

/** The offer to register taken: the account dialog in register mode; closing it ends the paid session. */
final class LeadRegConfirmListener implements DialogInterface.OnClickListener {
	private final PayActivity activity;

	LeadRegConfirmListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new ActivationDialog(activity, true) {
			@Override
			public void onActivated(boolean activationFlag) {
				activity.onPaySuccess();
			}
		}.showActivationDialog();
	}
}
