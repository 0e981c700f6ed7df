/*
 * Parses the reply to command 32791, reading NeedUpdateDc and UserDC from the body only when the
 * result code is 0.
 */
package com.selrovan.pay.mobile.response;

import com.selrovan.pay.mobile.protocol.response.BaseResponse;

import org.json.JSONException;

/**
 * 接受DC区信息
 */
public final class DcInfoResponse extends BaseResponse {

	public DcInfoResponse() {
		commandId = 32791;
	}

	@Override
	public void parseBody(String s) throws JSONException {
		super.parseBody(s);
		if (resultCode == 0) {
			// With a zero result a null body throws NullDataException; absent keys leave
			// needUpdateDc at 0 and userDc null.
			if (this.body == null)
				throw new NullDataException("body is null");
			if (!this.body.isNull("NeedUpdateDc"))
				needUpdateDc = this.body.getInt("NeedUpdateDc");
			if (!this.body.isNull("UserDC"))
				userDc = this.body.getString("UserDC");
		}
	}

	/**
	 * 是否需要更新DC区
	 */
	public int needUpdateDc;

	/**
	 * 用户所在DC区
	 */
	public String userDc;

	@Override
	public String toString() {
		// 父类的toString会先填充builder
		super.toString();
		return builder.append(" NeedUpdateDc:" + needUpdateDc)
				.append(" UserDC:" + userDc).toString();
	}
}
