package com.selrovan.pay.mobile.protocol.response;

import org.json.JSONException;

/** The status of a top-up; on success, the new balance. Code 309 means the status is not known yet. */
public class ChargeResponse extends BaseResponse {
	public String result;

	@Override
	public void parseBody(String s) throws JSONException {
		super.parseBody(s);
		result = body.optString("Result", null);
	}
}
