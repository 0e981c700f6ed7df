/*
 * Stand-in for the first share service's SDK (com.weibo.net, an outside library no registry serves): its
 * authorisation screen. It asks the user to let the app share through their account; allowed, it asks the
 * service (the stand-in server's /share/authorize) for a token and tells the listener.
 */
package com.weibo.net;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import com.alnenex.uc.sdk.UCSDK;

public class AuthorizeActivity extends Activity {
	/** Hears the answer of the screen opened last. */
	static WeiboDialogListener listener;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final WeiboDialogListener answer = listener;
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		TextView ask = new TextView(this);
		ask.setText("允许应用 " + getIntent().getStringExtra("client_id") + " 用你的微博帐号分享？");
		page.addView(ask);
		Button allow = new Button(this);
		allow.setText("授权");
		page.addView(allow);
		Button cancel = new Button(this);
		cancel.setText("取消");
		page.addView(cancel);
		setContentView(page);
		allow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				authorize(answer);
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				answer.onCancel();
				finish();
			}
		});
	}

	private void authorize(final WeiboDialogListener to) {
		final JSONObject req = new JSONObject();
		try {
			for (String name : new String[] { "client_id", "client_secret", "redirect_uri" }) {
				req.put(name, getIntent().getStringExtra(name));
			}
		} catch (Exception e) {
		}
		new Thread() {
			public void run() {
				JSONObject answered = null;
				try {
					answered = UCSDK.post(AuthorizeActivity.this, "share/authorize", req);
				} catch (Exception e) {
				}
				final JSONObject got = answered;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (got == null) {
							to.onError(new DialogError("the service can't be reached"));
						} else if (got.has("error")) {
							to.onWeiboException(new WeiboException(got.optString("error")));
						} else {
							Bundle values = new Bundle();
							values.putString("access_token", got.optString("access_token"));
							values.putString("expires_in", got.optString("expires_in"));
							to.onComplete(values);
						}
						finish();
					}
				});
			}
		}.start();
	}
}
