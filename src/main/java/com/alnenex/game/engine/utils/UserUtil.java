package com.alnenex.game.engine.utils;

import com.alnenex.game.sanguo.NetConnUtil;
import com.alnenex.uc.sdk.UCSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads the player's achievements to the platform's server (sanguo/effort), as the logged-in
 * user.
 */
public class UserUtil {
	/** The upload of one achievement {mask, number}, or null when nobody is logged in. */
	public static JSONObject createEffortJson(String[] effort) throws JSONException {
		String uid = UCSDK.getUid();
		if (uid == null)
			return null;
		return new JSONObject().put("uid", uid).put("key", UCSDK.getKey()).put("effort", effort[0])
				.put("id", effort[1]);
	}

	/** Sends it; the server's answer ("status" 100: kept), or null when the server can't be reached. */
	public static JSONObject sendJSON(JSONObject effort) {
		return NetConnUtil.post("sanguo/effort", effort);
	}
}
