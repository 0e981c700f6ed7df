package com.selrovan.pay.mobile.appchinasecservice.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class MoneyFormatter {
	private MoneyFormatter() {
	}

	/** Cents as yuan with two decimals, then the unit after two spaces: 150, "元" gives "1.50  元". */
	public static String formatMoney(int cents, String unit) {
		String sign = cents < 0 ? "-" : "";
		int abs = Math.abs(cents);
		String money = sign + abs / 100 + "." + (abs % 100 < 10 ? "0" : "") + abs % 100;
		return unit.length() == 0 ? money : money + "  " + unit;
	}

	public static String format(int cents, String unit) {
		return formatMoney(cents, unit);
	}

	/** The current hour as yyyyMMddHH, the form the local entitlement cache stores. */
	public static String currentHourKey() {
		return new SimpleDateFormat("yyyyMMddHH").format(new Date());
	}
}
