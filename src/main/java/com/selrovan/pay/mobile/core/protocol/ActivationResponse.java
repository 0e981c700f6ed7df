package com.selrovan.pay.mobile.core.protocol;

import com.selrovan.pay.mobile.protocol.response.BaseResponse;

import org.json.JSONException;

/** The reply to an account login or register: result 1 has passed, with the login key DES-encrypted. */
public class ActivationResponse extends BaseResponse {
	public int result;
	public String encryptedData;

	@Override
	public void parseBody(String s) throws JSONException {
		super.parseBody(s);
		result = body.optInt("Result");
		encryptedData = body.optString("EncryptedData", null);
	}
}
