package com.selrovan.pay.mobile.protocol.request;

/** Asks for the status of a top-up. */
public class StatusRequest extends BaseRequest {
	public String orderId;
}
