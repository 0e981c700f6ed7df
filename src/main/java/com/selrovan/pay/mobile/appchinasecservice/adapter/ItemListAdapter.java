package com.selrovan.pay.mobile.appchinasecservice.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.selrovan.pay.mobile.model.InfoItem;

/** Notice rows: each notice's title (a click shows the detail). */
public class ItemListAdapter extends ListAdapter {
	public ItemListAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return row(((InfoItem) getItem(position)).title);
	}
}
