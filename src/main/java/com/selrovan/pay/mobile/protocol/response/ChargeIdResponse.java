package com.selrovan.pay.mobile.protocol.response;

import org.json.JSONException;

/** The charge id a top-up is made under. */
public class ChargeIdResponse extends BaseResponse {
	public String chargeId;

	@Override
	public void parseBody(String s) throws JSONException {
		super.parseBody(s);
		chargeId = body.optString("ChargeId", null);
	}
}
