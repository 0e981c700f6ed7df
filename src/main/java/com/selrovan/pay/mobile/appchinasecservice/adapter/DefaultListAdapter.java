/*
 * Turns every list item into a plain text row through its string form.
 */
package com.selrovan.pay.mobile.appchinasecservice.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Shows each item's text. */
public class DefaultListAdapter extends ListAdapter {
	public DefaultListAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// String.valueOf writes a null item as "null" instead of failing.
		return row(String.valueOf(getItem(position)));
	}
}
