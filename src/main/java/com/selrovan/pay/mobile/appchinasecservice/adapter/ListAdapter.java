package com.selrovan.pay.mobile.appchinasecservice.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** A list of rows; the subclass makes each row's view. */
public abstract class ListAdapter extends BaseAdapter {
	protected final Activity activity;
	protected List items;

	protected ListAdapter(Activity activity) {
		this.activity = activity;
	}

	/** Shows these items (the list itself, so items added to it later show too); null shows none. */
	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** A plain text row. */
	protected TextView row(CharSequence text) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setPadding(12, 10, 12, 10);
		view.setGravity(Gravity.CENTER_VERTICAL);
		return view;
	}
}
