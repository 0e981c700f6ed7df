/*
 * Draws each PayItem as a centred white-on-blue text button, adding a discount read from its extra
 * field.
 */
package com.selrovan.pay.mobile.appchinasecservice.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovan.pay.mobile.appchinasecservice.activity.PayActivity;
import com.selrovan.pay.mobile.appchinasecservice.activity.model.PayItem;

import java.util.ArrayList;

/** The buttons of a pay or charge grid: each item's name, and a discount when its percent is below 100. */
public class PayGridAdapter extends ListAdapter {
	public PayGridAdapter(PayActivity activity, ArrayList<PayItem> items) {
		super(activity);
		// The given list becomes the shown items directly, without setItems, so no change notice
		// goes out here.
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PayItem item = (PayItem) getItem(position);
		String text = item.name;
		try {
			// An extra of 85 gives 8.5 and the label "name (8.5折)"; 0, 100 or more, or text that
			// is not a number leave the name alone.
			int percent = Integer.parseInt(item.extra);
			if (percent > 0 && percent < 100) {
				text += " (" + percent / 10.0 + "折)";
			}
		} catch (NumberFormatException e) {
			// no percent
		}
		TextView button = row(text);
		button.setGravity(Gravity.CENTER);
		button.setTextColor(Color.WHITE);
		button.setBackgroundColor(Color.rgb(44, 81, 133));
		return button;
	}
}
