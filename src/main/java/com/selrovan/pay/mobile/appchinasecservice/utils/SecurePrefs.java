package com.selrovan.pay.mobile.appchinasecservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The payment client's private settings file ("selrovan_pay_default" unless named). Every value is
 * kept as a string, so the server configuration and the client's own flags read alike.
 */
public final class SecurePrefs {
	private final SharedPreferences prefs;

	public SecurePrefs(Context context) {
		this(context, "selrovan_pay_default");
	}

	public SecurePrefs(Context context, String name) {
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** The value, or null when there is none. */
	public String getString(String key) {
		return prefs.getString(key, null);
	}

	public String getStringOrDefault(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	/** True for "true" or "1". */
	public boolean getBoolean(String key) {
		String value = getString(key);
		return "true".equals(value) || "1".equals(value);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public void put(String key, String value) {
		putString(key, value);
	}

	public void putInt(String key, int value) {
		putString(key, String.valueOf(value));
	}

	public void remove(String key) {
		prefs.edit().remove(key).commit();
	}

	public void clear() {
		prefs.edit().clear().commit();
	}
}
