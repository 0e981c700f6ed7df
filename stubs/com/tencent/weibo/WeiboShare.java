/*
 * Stand-in for the second share service's SDK (an outside library, not in the project): its one call the
 * strategy game makes, sharing a text under the app's key. It posts to the service, here the stand-in
 * server's /share/second.
 */
package com.tencent.weibo;

import android.content.Context;

import org.json.JSONObject;

import com.alnenex.uc.sdk.UCSDK;

public class WeiboShare {

	/** Posts the text for the app; true when the service took it. Blocks: call it off the main thread. */
	public static boolean share(Context context, String appKey, String text) {
		try {
			JSONObject got = UCSDK.post(context, "share/second", new JSONObject().put("appkey", appKey).put("status", text));
			return got.has("id");
		} catch (Exception e) {
			return false;
		}
	}
}
