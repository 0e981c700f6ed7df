package com.selrovan.pay.mobile.appchinasecservice.adapter;

import android.app.Activity;

/** The rows of a list loaded page by page. */
public class PagedListAdapter extends DefaultListAdapter {
	public PagedListAdapter(Activity activity) {
		super(activity);
	}
}
