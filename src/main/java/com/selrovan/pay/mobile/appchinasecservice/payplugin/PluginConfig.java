package com.selrovan.pay.mobile.appchinasecservice.payplugin;

import android.content.Context;
import android.text.TextUtils;

import com.selrovan.pay.mobile.appchinasecservice.utils.SecurePrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The plug-ins' settings from the server configuration, each a '#'-separated list; the phone-card
 * denominations (in cents) have the carriers' usual values until the server sends others.
 */
public final class PluginConfig {
	private static final Map<String, String> DEFAULTS = new HashMap<String, String>();
	static {
		DEFAULTS.put("shenzhoufu_pay_szx", "1000#2000#3000#5000#10000#30000#50000");
		DEFAULTS.put("shenzhoufu_pay_unicom", "2000#3000#5000#10000#30000#50000");
		DEFAULTS.put("shenzhoufu_pay_telecom", "5000#10000");
	}
	private final SecurePrefs prefs;

	private PluginConfig(Context context) {
		prefs = new SecurePrefs(context);
	}

	/** The settings of this context's app. */
	public static PluginConfig getInstance(Context context) {
		return new PluginConfig(context);
	}

	public ArrayList<String> getValues(String key) {
		String value = prefs.getStringOrDefault(key, DEFAULTS.get(key));
		ArrayList<String> values = new ArrayList<String>();
		if (!TextUtils.isEmpty(value)) {
			values.addAll(Arrays.asList(value.split("#")));
		}
		return values;
	}
}
