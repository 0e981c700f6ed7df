/*
 * Menu 2 click handler: opens a help page in the second main panel, fed with the sys_help and
 * cp_help strings from the activity's prefs. The page's overrides swap the two main panels and
 * keep mainShown in step with them.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.view.View;

import com.selrovan.pay.mobile.appchinasecservice.activity.page.HelpPage;

/** Menu 2: the help page, with the system's and the CP's help texts of the server configuration. */
final class Menu2ClickListener implements View.OnClickListener {
	private final PayActivity activity;

	Menu2ClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		new HelpPage(activity, activity.mainPanel2, activity.prefs.getString("sys_help"),
				activity.prefs.getString("cp_help")) {
			@Override
			public void prepareView() {
				activity.mainShown = false;
				activity.mainPanel1.setVisibility(View.GONE);
				// Cleared before showing so views from an earlier page don't stack up.
				activity.mainPanel2.removeAllViews();
				activity.mainPanel2.setVisibility(View.VISIBLE);
			}

			@Override
			public void onBackClicked() {
				activity.mainShown = true;
				activity.mainPanel1.setVisibility(View.VISIBLE);
				activity.mainPanel2.removeAllViews();
				activity.mainPanel2.setVisibility(View.GONE);
			}
		}.show();
	}
}
