package com.selrovan.pay.mobile.appchinasecservice.utils;

import java.security.SecureRandom;

public final class SignUtils {
	private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final SecureRandom random = new SecureRandom();

	private SignUtils() {
	}

	/** A new random DES session key of eight letters and digits. */
	public static String generateDesKey() {
		StringBuilder key = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			key.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return key.toString();
	}
}
