/*
 * Confirm button for a free or zero-price item: a click sends the pay confirmation for the stored
 * activity through PayActivity.sendPayConfirm.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.view.View;

/** Confirms a free or zero-price item. */
final class FreeConfirmListener implements View.OnClickListener {
	private final PayActivity activity;

	FreeConfirmListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		PayActivity.sendPayConfirm(activity);
	}
}
