package com.selrovan.pay.mobile.protocol.bean;

/** The device's login details sent with the register request. */
public class LoginInfo {
	/** DES-encrypted with the session key, or the encrypted "NOIMSI". */
	public String imsi;
	public String activeState;
	public String deviceDetail;
	public String model;
	public String osVersion;
	public String clientType;
	public String status;
	public String sdkVersion;
}
