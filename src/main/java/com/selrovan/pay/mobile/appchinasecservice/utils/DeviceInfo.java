package com.selrovan.pay.mobile.appchinasecservice.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/** The device's ids, network state and description. */
public final class DeviceInfo {
	private DeviceInfo() {
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	/**
	 * The IMEI; where the system does not give it (no permission, no phone), the Android id, and
	 * failing that fifteen zeros.
	 */
	public static String getDeviceId(Context context) {
		String id = null;
		try {
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (RuntimeException e) {
			// no permission or no telephony
		}
		if (TextUtils.isEmpty(id)) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return TextUtils.isEmpty(id) ? "000000000000000" : id;
	}

	public static String getBaseId(Context context) {
		return getDeviceId(context);
	}

	/** The SIM's IMSI, or "" without a SIM or the permission to read it. */
	public static String getImsi(Context context) {
		String imsi = null;
		try {
			imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		} catch (RuntimeException e) {
			// no permission or no telephony
		}
		return imsi == null ? "" : imsi;
	}

	public static String getSubscriberId(Context context) {
		return getImsi(context);
	}

	public static String getSecondaryId(Context context) {
		return getImsi(context);
	}

	public static String getExtraId(Context context) {
		return getImsi(context);
	}

	/** Maker, model and screen size. */
	public static String getDeviceDetail(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return Build.MANUFACTURER + " " + Build.MODEL + " " + metrics.widthPixels + "*" + metrics.heightPixels;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/** The date of an expiry written yyyyMMddHH..., as yyyy-MM-dd. */
	public static String mask(String expiry) {
		if (expiry == null || expiry.length() < 8) {
			return expiry == null ? "" : expiry;
		}
		return expiry.substring(0, 4) + "-" + expiry.substring(4, 6) + "-" + expiry.substring(6, 8);
	}

	/** The time of day of an expiry written yyyyMMddHHmm, as HH:mm ("" when it has none). */
	public static String format(String expiry) {
		if (expiry == null || expiry.length() < 10) {
			return "";
		}
		String minutes = expiry.length() >= 12 ? expiry.substring(10, 12) : "00";
		return expiry.substring(8, 10) + ":" + minutes;
	}
}
