/*
 * Reads the server configuration reply into a map. After the common reply fields are parsed, each
 * key of "Configs" is copied with its value read as a string.
 */
package com.selrovan.pay.mobile.protocol.response;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** The server configuration: "Configs" is an object of string values. */
public class ConfigResponse extends BaseResponse {
	public Map<String, String> configs = new HashMap<String, String>();

	@Override
	public void parseBody(String s) throws JSONException {
		super.parseBody(s);
		JSONObject json = body.optJSONObject("Configs");
		// A reply without "Configs" leaves the map empty instead of failing.
		if (json != null) {
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				configs.put(key, json.getString(key));
			}
		}
	}
}
