/*
 * Passes a click on the help page's back control straight to the page that made this listener.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity.page;

import android.view.View;

/** BACK on the help page. */
final class HelpBackListener implements View.OnClickListener {
	private final HelpPage owner;

	HelpBackListener(HelpPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onBackClicked();
	}
}
