package com.selrovan.pay.mobile.protocol.request;

/** Asks whether an order has been paid. */
public class OrderRequest extends BaseRequest {
	public String orderNo;
}
