package com.selrovan.pay.mobile.protocol.request;

/** Pays an order from the account balance (beans). */
public class BeanPayRequest extends BaseRequest {
	public String orderNo;
	public String feeId;
	public String exOrderNo;
	public String accountId;
	public int amount;
	public int payType;
	public String mode;
}
