/*
 * Hides the CP info panel on click and drops any pending message 4, the delayed hide that would
 * otherwise still arrive.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.view.View;

/** A click on the CP info closes it. */
final class CpInfoClickListener implements View.OnClickListener {
	private final PayActivity activity;

	CpInfoClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.cpInfoView.setVisibility(View.GONE);
		activity.payHandler.removeMessages(4);
	}
}
