package com.selrovan.pay.mobile.protocol.request;

/** Logs in with the trade password. */
public class LoginRequest extends BaseRequest {
	/** The trade password, DES-encrypted with the session key. */
	public String password;
}
