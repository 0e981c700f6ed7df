package com.selrovan.pay.mobile.appchinasecservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The client's key store, kept in the settings file "selrovan_pay_keyfile": the local key, the key
 * pair of the agreement (the private key only encrypted under the local key), the server's key and
 * its version, and the device code "deviceId|imsi|loginKey" (without a SIM "deviceId|loginKey").
 */
public final class KeyConfig {
	private static final String FILE = "selrovan_pay_keyfile";
	private static final KeyConfig instance = new KeyConfig();

	private Context context;
	private int desKey;
	private String appId;
	private String encryptedPrivateKey;
	private String serverKey;
	String keyVersion;
	private String loginValue;

	private KeyConfig() {
	}

	public static KeyConfig getInstance() {
		return instance;
	}

	/** Binds the store to the app and reads it. */
	public void init(Context context) {
		this.context = context.getApplicationContext();
		load(context);
	}

	public void load(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
		desKey = prefs.getInt("DesKey", 0);
		appId = prefs.getString("AppId", null);
		encryptedPrivateKey = prefs.getString("AppKey", null);
		serverKey = prefs.getString("ServerKey", null);
		keyVersion = prefs.getString("KeyVersion", null);
		loginValue = prefs.getString("Dc", null);
	}

	public void save(Context context) {
		context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putInt("DesKey", desKey)
				.putString("AppId", appId).putString("AppKey", encryptedPrivateKey).putString("ServerKey", serverKey)
				.putString("KeyVersion", keyVersion).putString("Dc", loginValue).commit();
	}

	/** Forgets every key, in memory and in the store bound by init. */
	public void clear() {
		reset();
		if (context != null) {
			delete(context);
		}
	}

	/** Forgets every key in memory only. */
	public void reset() {
		desKey = 0;
		appId = null;
		encryptedPrivateKey = null;
		serverKey = null;
		keyVersion = null;
		loginValue = null;
	}

	public void delete(Context context) {
		context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().clear().commit();
	}

	public void clearStorage(Context context) {
		delete(context);
	}

	/** The device code, or null. */
	public String getSavedKey() {
		return loginValue;
	}

	public String getLoginValue() {
		return loginValue;
	}

	public void setLoginValue(String value) {
		loginValue = value;
	}

	public void setDeviceCode(String value) {
		loginValue = value;
	}

	public void setDc(String value) {
		loginValue = value;
	}

	public String getEncryptedPrivateKey() {
		return encryptedPrivateKey;
	}

	/** The server's public value of the key agreement. */
	public String getSessionKey() {
		return serverKey;
	}

	public void setDesKey(int desKey) {
		this.desKey = desKey;
	}

	String localKey() {
		return String.valueOf(desKey);
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/** Keeps the private key encrypted under the local key, so setDesKey must come first. */
	public void setAppKey(String appKey) {
		encryptedPrivateKey = DesProxy.encrypt(appKey, localKey());
	}

	public void setServerKey(String serverKey) {
		this.serverKey = serverKey;
	}

	public void setKeyVersion(String keyVersion) {
		this.keyVersion = keyVersion;
	}
}
