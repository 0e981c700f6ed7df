/*
 * Carries the host's order to be priced. Every field is private and set only through its setter.
 * BaseRequest's reflective serialiser reads them anyway, making each field accessible and sending
 * it under its capitalised name, so waresId goes out as "WaresId".
 */
package com.selrovan.pay.mobile.protocol.request;

/** Prices the host's order; the reply is the OrderInfo of the pay screen. */
public class PricingRequest extends BaseRequest {
	private String waresId;
	/**
	 * Int fields are never null, so they are always sent, as 0 when their setter was not called.
	 * String fields left null are left out of the JSON.
	 */
	private int chargePoint;
	private int quantity;
	private int price;
	private String exOrderNo;
	private String signValue;
	private int checkCount;
	private int keyFlag;
	private String accountId;
	private String versionName;
	private String subscriberId;

	public void setWaresId(String waresId) {
		this.waresId = waresId;
	}

	public void setChargePoint(int chargePoint) {
		this.chargePoint = chargePoint;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setExOrderNo(String exOrderNo) {
		this.exOrderNo = exOrderNo;
	}

	public void setSignValue(String signValue) {
		this.signValue = signValue;
	}

	public void setCheckCount(int checkCount) {
		this.checkCount = checkCount;
	}

	public void setKeyFlag(int keyFlag) {
		this.keyFlag = keyFlag;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}
}
