package com.selrovan.pay.mobile.appchinasecservice.payplugin.alipay;

/** What the online wallet is asked to pay; price in yuan ("%2.2f"), outTradeNo the charge id. */
public class AlipayOrder {
	public String subject;
	public String body;
	public String price;
	public String outTradeNo;

	@Override
	public String toString() {
		return "subject=" + subject + "&body=" + body + "&total_fee=" + price + "&out_trade_no=" + outTradeNo;
	}
}
