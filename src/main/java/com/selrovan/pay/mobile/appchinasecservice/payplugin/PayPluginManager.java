package com.selrovan.pay.mobile.appchinasecservice.payplugin;

import android.content.Context;

import java.util.ArrayList;

/**
 * Tells which pay plug-ins can take an amount: 2 the online wallet, 3 SMS payment, 4 and 5 the
 * channel plug-ins. The server configuration names each plug-in's range in cents as
 * "plugin_TYPE" = "min#max"; a plug-in without one is not offered.
 */
public final class PayPluginManager {
	private final PluginConfig config;

	private PayPluginManager(Context context) {
		config = PluginConfig.getInstance(context);
	}

	/** The plug-ins of this context's app. */
	public static PayPluginManager getInstance(Context context) {
		return new PayPluginManager(context);
	}

	/** The plug-in (its pay type) for the amount, or null when none takes it. */
	public Integer getPluginByType(int amount, int payType) {
		ArrayList<String> range = config.getValues("plugin_" + payType);
		try {
			if (range.size() == 2 && amount >= Integer.parseInt(range.get(0)) && amount <= Integer.parseInt(range.get(1))) {
				return payType;
			}
		} catch (NumberFormatException e) {
			// a bad range offers nothing
		}
		return null;
	}

	public Integer getPlugin(int amount) {
		return getPluginByType(amount, 2);
	}

	public Integer getCardPlugin(int amount) {
		return getPluginByType(amount, 3);
	}
}
