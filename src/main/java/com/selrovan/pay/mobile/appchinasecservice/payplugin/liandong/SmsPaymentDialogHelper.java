/*
 * Chains non-cancelable dialogs on the main thread: start asks to confirm, confirm sends and shows
 * a wait dialog, and a check posted five seconds later reads the stored status to either hand over
 * to the activity's result polling or offer resend, recheck or cancel, through listeners that call
 * back into this helper.
 */
package com.selrovan.pay.mobile.appchinasecservice.payplugin.liandong;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrovan.pay.mobile.appchinasecservice.activity.PayActivity;
import com.selrovan.pay.mobile.appchinasecservice.ui.PayDialog;
import com.selrovan.pay.mobile.appchinasecservice.utils.MoneyFormatter;
import com.selrovan.pay.mobile.appchinasecservice.utils.SecurePrefs;

/**
 * Pays an order by SMS: after the user confirms, the order number goes by SMS to the number of the
 * server configuration ("sms_pay_number"). LianDongSendReceiver stores how the sending went
 * (LIANDONG_SMS_SEND_STATUS 1 sent, 2 failed); five seconds later a sent SMS starts polling the pay
 * result, and a failed or unknown one offers to send again, to check again or to give up.
 */
public final class SmsPaymentDialogHelper {
	public static final String ACTION_SENT = "com.selrovan.pay.LIANDONG_SMS_SENT";
	private static final String STATUS = "LIANDONG_SMS_SEND_STATUS";

	private final PayActivity activity;
	private final String orderNo;
	private final int amount;
	private final SecurePrefs prefs;
	/**
	 * Bound to the main looper, so the delayed check runs on the UI thread and may touch dialogs.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * One shared Runnable, so removeCallbacks in prepareRetry and cleanUp cancels every pending
	 * check, however many were posted.
	 */
	private final Runnable check = new Runnable() {
		public void run() {
			checkSent();
		}
	};
	/**
	 * Holds only confirm's wait dialog; checkSent's prompts are not kept here.
	 */
	Dialog currentDialog;

	public SmsPaymentDialogHelper(PayActivity activity, String orderNo, int amount) {
		this.activity = activity;
		this.orderNo = orderNo;
		this.amount = amount;
		prefs = new SecurePrefs(activity);
	}

	/** Asks the user to confirm the SMS payment. */
	public void start() {
		PayDialog dialog = new PayDialog(activity);
		show(dialog, "将发送一条短信支付 " + MoneyFormatter.formatMoney(amount, "元") + "，是否确定？",
				new String[] { "确定", "取消" },
				new View.OnClickListener[] { new PayConfirmClickListener(this, dialog), new PayCancelClickListener(this, dialog) });
	}

	void confirm() {
		send();
		PayDialog waiting = new PayDialog(activity);
		TextView text = new TextView(activity);
		text.setText("正在发送短信…");
		waiting.setContentView(text);
		waiting.setCancelable(false);
		waiting.show();
		currentDialog = waiting;
		// One check only; if no report has come within five seconds, the user gets the prompt
		// instead.
		handler.postDelayed(check, 5000L);
	}

	void resend() {
		send();
		handler.postDelayed(check, 5000L);
	}

	void prepareRetry() {
		handler.removeCallbacks(check);
	}

	void retry() {
		// Rechecks at once, with no delay.
		checkSent();
	}

	void cleanUp() {
		handler.removeCallbacks(check);
		currentDialog = null;
	}

	private void send() {
		// 0 clears the last report, so a later check sees only this send's outcome; anything but
		// "1" or "2" reads as unknown.
		prefs.putInt(STATUS, 0);
		Intent intent = new Intent(ACTION_SENT).setClass(activity, LianDongSendReceiver.class);
		PendingIntent sent = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		// The order number is the whole message; no delivery report is asked for.
		SmsManager.getDefault().sendTextMessage(prefs.getStringOrDefault("sms_pay_number", ""), null, orderNo, sent,
				null);
	}

	private void checkSent() {
		// Dismissing and cleanUp come before polling, so no queued check or dialog survives a
		// confirmed send.
		if ("1".equals(prefs.getString(STATUS))) {
			if (currentDialog != null) {
				currentDialog.dismiss();
			}
			cleanUp();
			activity.pollPayResult();
			return;
		}
		PayDialog dialog = new PayDialog(activity);
		show(dialog, "2".equals(prefs.getString(STATUS)) ? "短信发送失败" : "尚未确认短信已发送",
				new String[] { "重新发送", "再次确认", "取消" }, new View.OnClickListener[] {
						new PayResendClickListener(this, dialog), new PayRetryClickListener(this, dialog),
						new PayCancelClickListener(this, dialog) });
	}

	private void show(PayDialog dialog, String message, String[] labels, View.OnClickListener[] listeners) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(activity);
		text.setText(message);
		layout.addView(text);
		// Labels and listeners pair by index, so both arrays need the same length.
		for (int i = 0; i < labels.length; i++) {
			Button button = new Button(activity);
			button.setText(labels[i]);
			button.setOnClickListener(listeners[i]);
			layout.addView(button);
		}
		dialog.setContentView(layout);
		dialog.setCancelable(false);
		dialog.show();
	}
}
