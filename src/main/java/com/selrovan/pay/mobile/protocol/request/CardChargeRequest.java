package com.selrovan.pay.mobile.protocol.request;

/** Tops up the balance with a game point card. */
public class CardChargeRequest extends BaseRequest {
	public String orderId;
	public String cardPassword;
	public String cardNumber;
	public String chargeId;
	public int denomination;
	public int amount;
}
