package com.selrovan.pay.mobile.protocol.request;

/** Tops up the balance with a prepaid phone card. */
public class ShenzhoufuChargeRequest extends BaseRequest {
	/** The card number. */
	public String cardType;
	/** The card password, DES-encrypted with the session key. */
	public String cardInfo;
	public String chargeId;
	/** The carrier: 0, 1 or 2 as in the card-title array. */
	public int minAmount;
	public int amount;
	public int price;
}
