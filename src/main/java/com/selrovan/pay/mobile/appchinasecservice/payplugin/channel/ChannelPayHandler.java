/*
 * Sends a PluginPayRequest's text form to PayPluginClient as a "channel" payment and calls the
 * subclass hook when the plug-in reports back.
 */
package com.selrovan.pay.mobile.appchinasecservice.payplugin.channel;

import android.app.Activity;

import com.selrovan.pay.mobile.protocol.request.PluginPayRequest;

import provider.PayPluginClient;

/** Hands a payment to the channel plug-in; when the user comes back, onPluginFinish runs. */
public abstract class ChannelPayHandler {
	private final Activity activity;
	private final PluginPayRequest request;

	public ChannelPayHandler(Activity activity, PluginPayRequest request) {
		this.activity = activity;
		this.request = request;
	}

	public void start() {
		PayPluginClient.pay(activity, "channel", request.toString(), new PayPluginClient.Listener() {
			public void onFinish(boolean paid) {
				// The paid flag is dropped, so onPluginFinish runs the same whether or not the
				// plug-in reports payment.
				onPluginFinish();
			}
		});
	}

	public abstract void onPluginFinish();
}
