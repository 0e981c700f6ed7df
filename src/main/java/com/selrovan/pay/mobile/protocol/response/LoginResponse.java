package com.selrovan.pay.mobile.protocol.response;

import org.json.JSONException;

/** The reply to a session or login: with key flag 1, a new login key DES-encrypted with the session key. */
public class LoginResponse extends BaseResponse {
	public int keyFlag;
	public String encryptedKey;
	public int leadRegFlag;
	public String userName;

	@Override
	public void parseBody(String s) throws JSONException {
		super.parseBody(s);
		keyFlag = body.optInt("KeyFlag");
		encryptedKey = body.optString("EncryptedKey", null);
		leadRegFlag = body.optInt("LeadRegFlag");
		userName = body.optString("UserName", null);
	}
}
