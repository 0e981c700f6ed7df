package com.selrovan.pay.mobile.appchinasecservice.utils;

import android.content.Context;

/** Finds the app's resources by type and name; the pay code has no R class of its own. */
public final class ResourceUtil {
	private ResourceUtil() {
	}

	public static int getId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getResourceId(Context context, String type, String name) {
		return getId(context, type, name);
	}
}
