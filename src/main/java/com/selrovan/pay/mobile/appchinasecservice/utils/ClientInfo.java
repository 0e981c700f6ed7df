package com.selrovan.pay.mobile.appchinasecservice.utils;

/**
 * The client's key pair of the key agreement: the private exponent and the public value. The key
 * store keeps them as the app key and the app id.
 */
public final class ClientInfo {
	private final String privateKey;
	private final String publicKey;

	ClientInfo(String privateKey, String publicKey) {
		this.privateKey = privateKey;
		this.publicKey = publicKey;
	}

	public String getPrivateKey() {
		return privateKey;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public String getAppId() {
		return publicKey;
	}

	public String getAppKey() {
		return privateKey;
	}
}
