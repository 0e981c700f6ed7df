package com.selrovan.pay.mobile.protocol.request;

/** What a channel plug-in is asked to pay. */
public class PluginPayRequest extends BaseRequest {
	public int amount;
	public String chargeId;
	public String subject;
}
