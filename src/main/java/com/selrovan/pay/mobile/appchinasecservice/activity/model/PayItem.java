package com.selrovan.pay.mobile.appchinasecservice.activity.model;

/** One cell of a pay or charge grid: the type code, its name and an extra (a pay option's percent). */
public class PayItem {
	public final String code;
	public final String name;
	public final String extra;

	public PayItem(String code, String name, String extra) {
		this.code = code;
		this.name = name;
		this.extra = extra;
	}
}
