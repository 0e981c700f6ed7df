package com.selrovan.pay.mobile.protocol.response;

import org.json.JSONException;

/**
 * The reply to the device register and to the key reset: the session (user id, token, config
 * version), an update offer (url; type 0 optional, 1 forced) and the server's key.
 */
public class UpdateResponse extends BaseResponse {
	public String userId;
	public String token;
	public String configVersion;
	public String updateUrl;
	public int updateType;
	public String serverKey;
	public String keyVersion;

	@Override
	public void parseBody(String s) throws JSONException {
		super.parseBody(s);
		userId = body.optString("UserId", null);
		token = body.optString("Token", null);
		configVersion = body.optString("ConfigVersion", null);
		updateUrl = body.optString("UpdateUrl", null);
		updateType = body.optInt("UpdateType");
		serverKey = body.optString("ServerKey", null);
		keyVersion = body.optString("KeyVersion", null);
	}
}
