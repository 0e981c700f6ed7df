package com.selrovan.pay.mobile.protocol.request;

import com.selrovan.pay.mobile.protocol.bean.LoginInfo;

/** Registers the device: type 8 for a new device, 3 when a saved login key exists. */
public class RegisterRequest extends BaseRequest {
	private String deviceId;
	private String encryptedKey;
	private int type;
	private LoginInfo loginInfo;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setEncryptedKey(String encryptedKey) {
		this.encryptedKey = encryptedKey;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setLoginInfo(LoginInfo loginInfo) {
		this.loginInfo = loginInfo;
	}
}
