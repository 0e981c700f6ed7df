/*
 * Turns each JSON purchase record into a two-line plain text row built by ListAdapter.row.
 */
package com.selrovan.pay.mobile.appchinasecservice.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.selrovan.pay.mobile.appchinasecservice.utils.MoneyFormatter;

import org.json.JSONObject;

/** Purchase history rows: what was bought, for how much, and when. */
public class ConsumeListAdapter extends ListAdapter {
	public ConsumeListAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject item = (JSONObject) getItem(position);
		// optString and optInt give empty text and 0 for a missing key, so a partial record still
		// gets a row.
		return row(item.optString("WaresName") + "  " + MoneyFormatter.formatMoney(item.optInt("Amount"), "元") + "\n"
				+ item.optString("Time"));
	}
}
