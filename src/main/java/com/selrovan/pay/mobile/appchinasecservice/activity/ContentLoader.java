/*
 * A list page that takes over its container while hiding the main pay panel, and gives the panel
 * back on BACK. The activity's mainShown flag tracks which of the two is visible.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.view.View;
import android.view.ViewGroup;

import com.selrovan.pay.mobile.appchinasecservice.activity.page.StaticListPage;

import java.util.List;

/** The notices list, shown in place of the pay screen until BACK. */
final class ContentLoader extends StaticListPage {
	private final PayActivity payActivity;

	ContentLoader(PanelClickListener owner, PayActivity activity, ViewGroup container, List items) {
		super(activity, container, items);
		payActivity = activity;
	}

	@Override
	public void loadFirstPage() {
		payActivity.mainShown = false;
		payActivity.mainPanel1.setVisibility(View.GONE);
		// Old content is cleared so a reopened list starts empty.
		container.removeAllViews();
		container.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackClicked() {
		payActivity.mainShown = true;
		payActivity.mainPanel1.setVisibility(View.VISIBLE);
		container.setVisibility(View.GONE);
	}
}
