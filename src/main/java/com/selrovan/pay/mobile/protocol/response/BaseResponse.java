package com.selrovan.pay.mobile.protocol.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reply of the payment server: one JSON object with "ResultCode" (0 is success), "ErrorCode"
 * (32768 means the client keys are no longer valid), "ResultMessage", and the fields of the reply
 * under the names its parser reads. Until a reply is parsed the result code is -1.
 */
public class BaseResponse {
	public int commandId;
	public int resultCode = -1;
	public int errorCode;
	public String resultMessage;
	public String responseBody;
	protected JSONObject body;
	protected StringBuilder builder;

	public void parseBody(String s) throws JSONException {
		responseBody = s;
		body = new JSONObject(s);
		resultCode = body.getInt("ResultCode");
		errorCode = body.optInt("ErrorCode");
		resultMessage = body.optString("ResultMessage");
		commandId = body.optInt("CommandID", commandId);
	}

	@Override
	public String toString() {
		builder = new StringBuilder(getClass().getSimpleName()).append(" CommandID:").append(commandId)
				.append(" ResultCode:").append(resultCode).append(" ResultMessage:").append(resultMessage);
		return builder.toString();
	}
}
