package com.selrovan.pay.mobile.protocol.response;

import org.json.JSONException;

/** The reply to the auto-register: the new user id and its login key, DES-encrypted with the session key. */
public class BindUserResponse extends BaseResponse {
	public String userId;
	public String encryptedKey;

	@Override
	public void parseBody(String s) throws JSONException {
		super.parseBody(s);
		userId = body.optString("UserId", null);
		encryptedKey = body.optString("EncryptedKey", null);
	}
}
