/*
 * Stand-in for the first share service's SDK (com.weibo.net, an outside library no registry serves): its
 * share screen, opened by Weibo.share2weibo. It posts the text (and the picture) to the service (the stand-in
 * server's /share/post), tells weiboListener how that went, then goes to toBackClass when one is set, or back.
 */
package com.weibo.net;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;

import com.alnenex.uc.sdk.UCSDK;

public class ShareActivity extends Activity {
	/** The screen to go to after sharing (null: back to the one that shared). */
	public static Class<?> toBackClass;
	/** Hears how each share went. */
	public static WeiboListener weiboListener;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent in = getIntent();
		TextView status = new TextView(this);
		status.setText("正在分享：" + in.getStringExtra("status"));
		setContentView(status);
		new Thread() {
			public void run() {
				JSONObject got = null;
				try {
					JSONObject req = new JSONObject().put("access_token", in.getStringExtra("access_token"))
							.put("secret", in.getStringExtra("secret")).put("status", in.getStringExtra("status"));
					String picture = in.getStringExtra("picture");
					if (picture != null) {
						req.put("picture", Base64.encodeToString(Files.readAllBytes(new File(picture).toPath()), Base64.NO_WRAP));
					}
					got = UCSDK.post(ShareActivity.this, "share/post", req);
				} catch (Exception e) {
				}
				final boolean ok = got != null && got.has("id");
				final String info = ok ? "分享成功" : got == null ? "分享失败" : "分享失败：" + got.optString("error");
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (weiboListener != null) {
							weiboListener.weiboFinish(ok, info);
						}
						if (toBackClass != null) {
							startActivity(new Intent(ShareActivity.this, toBackClass));
						}
						finish();
					}
				});
			}
		}.start();
	}
}
