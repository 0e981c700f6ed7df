/*
 * start passes the order's query-string text to PayPluginClient as a "wallet" payment; the
 * plug-in's finish call may show a toast, then runs the subclass's onPayFinish.
 */
package com.selrovan.pay.mobile.appchinasecservice.payplugin.alipay;

import android.widget.Toast;

import com.selrovan.pay.mobile.appchinasecservice.activity.PayActivity;

import provider.PayPluginClient;

/** Hands an order to the online wallet; when the user comes back, onPayFinish runs. */
public abstract class AlipayHandler {
	private final PayActivity activity;
	private final AlipayOrder order;
	private final boolean showResult;

	public AlipayHandler(PayActivity activity, AlipayOrder order, boolean showResult) {
		this.activity = activity;
		this.order = order;
		this.showResult = showResult;
	}

	public void start() {
		PayPluginClient.pay(activity, "wallet", order.toString(), new PayPluginClient.Listener() {
			public void onFinish(boolean paid) {
				if (showResult) {
					// The toast tells completed from not completed, but onPayFinish runs either
					// way and is not told which.
					Toast.makeText(activity, paid ? "钱包支付完成" : "钱包支付未完成", Toast.LENGTH_SHORT).show();
				}
				onPayFinish();
			}
		});
	}

	public abstract void onPayFinish();
}
