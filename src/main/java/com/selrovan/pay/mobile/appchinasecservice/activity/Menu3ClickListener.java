/*
 * Menu 3 click handler: fills the CP phone, e-mail and time rows from the current order, shows the
 * CP info panel and schedules message 4 five seconds later to hide it again.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrovan.pay.mobile.protocol.response.OrderInfo;

/** Menu 3: shows the CP's phone, e-mail and service time for five seconds. */
final class Menu3ClickListener implements View.OnClickListener {
	private final PayActivity activity;

	Menu3ClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		OrderInfo order = activity.getOrderInfo();
		show(activity.cpPhoneView, activity.cpPhoneText, order == null ? null : order.cpPhone);
		show(activity.cpEmailView, activity.cpEmailText, order == null ? null : order.cpEmail);
		show(activity.cpTimeView, activity.cpTimeText, order == null ? null : order.cpTime);
		activity.cpInfoView.setVisibility(View.VISIBLE);
		// Removing any pending 4 first restarts the five-second timer on repeated clicks, instead
		// of letting an earlier message hide the panel early.
		activity.payHandler.removeMessages(4);
		activity.payHandler.sendEmptyMessageDelayed(4, 5000L);
	}

	private static void show(View row, TextView text, String value) {
		// A null or empty value, including every value when there is no order, hides its row.
		row.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
		text.setText(value);
	}
}
