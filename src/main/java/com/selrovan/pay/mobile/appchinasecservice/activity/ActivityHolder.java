package com.selrovan.pay.mobile.appchinasecservice.activity;

/** Holds the pay screen for the panels and dialogs opened from it. */
final class ActivityHolder {
	final PayActivity activity;

	ActivityHolder(PayActivity activity) {
		this.activity = activity;
	}
}
