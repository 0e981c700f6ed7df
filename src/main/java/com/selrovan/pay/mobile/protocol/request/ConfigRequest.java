package com.selrovan.pay.mobile.protocol.request;

/** Asks for the server configuration of the given version. */
public class ConfigRequest extends BaseRequest {
	private String version;

	public void setVersion(String version) {
		this.version = version;
	}
}
