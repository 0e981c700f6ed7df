package com.selrovan.pay.mobile.appchinasecservice.utils;

/** The prime and generator of the key agreement with the server. */
public final class KeyParams {
	private final int prime;
	private final int generator;

	KeyParams(int prime, int generator) {
		this.prime = prime;
		this.generator = generator;
	}

	public int getPrime() {
		return prime;
	}

	public int getGenerator() {
		return generator;
	}
}
