package com.selrovan.pay.mobile.protocol.request;

/** Asks for a charge id before a top-up. */
public class PayInfo extends BaseRequest {
	/** In cents. */
	public int amount;
	public int clientType;
	public int serviceType;
	/** The charge type: 1 online wallet, 2 phone card, 8 game point card. */
	public int payType;
}
