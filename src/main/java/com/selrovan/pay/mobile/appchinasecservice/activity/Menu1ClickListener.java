/*
 * Menu 1 click handler: each click builds a new history page over the activity's second main panel
 * and loads its first page.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.view.View;

/** Menu 1: the purchase history. */
final class Menu1ClickListener implements View.OnClickListener {
	private final PayActivity activity;

	Menu1ClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		new HistoryStatusCallback(new ActivityHolder(activity), activity, activity.mainPanel2).loadFirstPage();
	}
}
