package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.text.style.ClickableSpan;
import android.view.View;

/** A link of the account line: "active" opens the login dialog, "charge" and "quick_charge" the top-up panel. */
final class LinkSpan extends ClickableSpan {
	private final PayActivity activity;
	private final String url;

	LinkSpan(PayActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View widget) {
		if ("active".equals(url)) {
			new PaymentSwitchListener(new ActivityHolder(activity), activity).showActivationDialog();
		} else {
			openCharge(activity, "quick_charge".equals(url));
		}
	}

	/** Shows the top-up panel in place of the pay options; preset fills in the price of the order. */
	static void openCharge(PayActivity activity, boolean preset) {
		activity.amountPreset = preset;
		activity.chargePanel = new StatusCallback(new ActivityHolder(activity), activity, activity.tab2Layout);
		if (preset) {
			activity.chargePanel.setAmount(activity.totalAmount);
		}
		activity.chargePanel.show2();
	}
}
