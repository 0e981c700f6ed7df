package com.selrovan.pay.mobile.appchinasecservice.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.json.JSONException;

/**
 * Sends one request to the payment server and hands the parsed reply to its listener on the main
 * thread. The request goes as its JSON (BaseRequest.toJson) in an HTTP POST to the "server" of
 * assets/server.properties plus "pay/" and the service area (account, charge or passport); the reply
 * body is the JSON the parser reads. When the server cannot be reached, an Activity gets a dialog
 * whose buttons send the request again or end it (ConfirmDialogListener with the unparsed reply,
 * RetryDialogListener with -2); another context hears of it at once.
 */
public final class PaymentTask {
	private final PaymentRequestManager manager;
	final RequestParams params;

	public PaymentTask(PaymentRequestManager manager, RequestParams params) {
		this.manager = manager;
		this.params = params;
	}

	public void execute() {
		final String request;
		try {
			request = params.request.toJson().toString();
		} catch (JSONException e) {
			throw new IllegalArgumentException("request cannot be written: " + e);
		}
		if (params.listener != null) {
			params.listener.onStart();
		}
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread("PaymentTask") {
			@Override
			public void run() {
				try {
					final String reply = post(params.context, params.kind, request);
					main.post(new Runnable() {
						public void run() {
							deliver(reply);
						}
					});
				} catch (IOException e) {
					main.post(new Runnable() {
						public void run() {
							onNetworkError();
						}
					});
				}
			}
		}.start();
	}

	private void deliver(String reply) {
		try {
			params.parser.parseBody(reply);
		} catch (JSONException e) {
			params.parser.resultCode = -1;
			params.parser.resultMessage = "服务器应答无法识别";
		}
		if (params.listener != null) {
			params.listener.onResult(params.parser);
		}
	}

	private void onNetworkError() {
		Context context = params.context;
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			new AlertDialog.Builder(context).setTitle(ResourceUtil.getId(context, "string", "selrovan_pay_client_title"))
					.setIcon(ResourceUtil.getId(context, "drawable", "selrovan_pay_title_icon"))
					.setMessage(ResourceUtil.getId(context, "string", "selrovan_pay_network_unconnent"))
					.setCancelable(false)
					.setPositiveButton(ResourceUtil.getId(context, "string", "selrovan_pay_btn_sure"),
							new ConfirmDialogListener(this))
					.setNegativeButton(ResourceUtil.getId(context, "string", "selrovan_pay_btn_back"),
							new RetryDialogListener(this))
					.setNeutralButton(ResourceUtil.getId(context, "string", "selrovan_pay_btn_retry"),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									execute();
								}
							}).show();
		} else if (params.listener != null) {
			params.listener.onResult(params.parser);
		}
	}

	/** POSTs a JSON body to the payment server's service area and gives back the reply body. */
	public static String post(Context context, String kind, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl(context) + "pay/" + kind).openConnection();
		try {
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes(StandardCharsets.UTF_8));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				reply.write(buffer, 0, n);
			}
			in.close();
			return new String(reply.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			connection.disconnect();
		}
	}

	private static String serverUrl(Context context) throws IOException {
		Properties properties = new Properties();
		InputStream in = context.getAssets().open("server.properties");
		try {
			properties.load(in);
		} finally {
			in.close();
		}
		String server = properties.getProperty("server", "").trim();
		return server.endsWith("/") ? server : server + "/";
	}
}
