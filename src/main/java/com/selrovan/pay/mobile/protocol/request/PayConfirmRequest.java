package com.selrovan.pay.mobile.protocol.request;

/** Confirms a free or zero-price order. */
public class PayConfirmRequest extends BaseRequest {
	public String feeId;
	public String orderNo;
	public int payType;
	public int confirmFlag;
}
