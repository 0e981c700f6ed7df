package com.selrovan.pay.mobile.protocol.request;

/** Opens a user session: type 5 with the DES-encrypted saved login key, type 8 with the user id. */
public class SessionRequest extends BaseRequest {
	private int type;
	private String value;

	public void setType(int type) {
		this.type = type;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
