package com.selrovan.pay.mobile.appchinasecservice.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.RSAPrivateKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The client's crypto. DES (ECB, PKCS5 padding, the first eight bytes of the key string, zero-padded)
 * with hex text for everything sent under the session key; a Diffie-Hellman agreement over
 * KeyParams that wraps the session key for the server; and the RSA signature of the result the
 * host gets back.
 */
public final class DesProxy {
	/** 2^31 - 1, with 7 as a primitive root. */
	private static final int PRIME = Integer.MAX_VALUE;
	private static final int GENERATOR = 7;
	private static final SecureRandom random = new SecureRandom();

	private DesProxy() {
	}

	public static String encrypt(String plain, String key) {
		try {
			return hex(des(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8), key));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String encryptWithKey(String plain, String key) {
		return encrypt(plain, key);
	}

	/** Throws IllegalArgumentException when the text was not encrypted with this key. */
	public static String decrypt(String cipherText, String key) {
		try {
			return new String(des(Cipher.DECRYPT_MODE, unhex(cipherText), key), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException("cannot decrypt with this key", e);
		}
	}

	public static String b(String cipherText, String key) {
		return decrypt(cipherText, key);
	}

	/**
	 * Signs text for the host: RSA (PKCS#1) with the private exponent and modulus given in hex. The
	 * host checks it with the public key. Gives "" when the keys are not usable.
	 */
	public static String encrypt(String text, String privateKey, String modulus) {
		try {
			RSAPrivateKeySpec spec = new RSAPrivateKeySpec(new BigInteger(modulus, 16), new BigInteger(privateKey, 16));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(spec));
			return hex(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException | RuntimeException e) {
			return "";
		}
	}

	/**
	 * Wraps the session key for the server: the DES key is the agreed secret serverKey^a mod prime,
	 * where a is the private key the key store keeps encrypted under its local key.
	 */
	public static String encryptKeys(String desKey, String encryptedPrivateKey, String serverKey) {
		String privateKey = decrypt(encryptedPrivateKey, KeyConfig.getInstance().localKey());
		return encrypt(desKey, agree(serverKey, privateKey));
	}

	/** The agreed secret of a public value and a private exponent, as decimal text. */
	static String agree(String publicValue, String privateKey) {
		return new BigInteger(publicValue).modPow(new BigInteger(privateKey), BigInteger.valueOf(PRIME)).toString();
	}

	/** A new local key for the key store. */
	public static int d() {
		return random.nextInt(Integer.MAX_VALUE);
	}

	/** A new sequence number for a key reset. */
	public static int getSeqNum() {
		return 1 + random.nextInt(Integer.MAX_VALUE - 1);
	}

	public static KeyParams getKeyParams() {
		return new KeyParams(PRIME, GENERATOR);
	}

	/** A new key pair: a private exponent a in [2, prime - 2] and the public value g^a mod prime. */
	public static ClientInfo generateKeyPair() {
		BigInteger a = BigInteger.valueOf(2 + random.nextInt(PRIME - 3));
		BigInteger publicValue = BigInteger.valueOf(GENERATOR).modPow(a, BigInteger.valueOf(PRIME));
		return new ClientInfo(a.toString(), publicValue.toString());
	}

	private static byte[] des(int mode, byte[] data, String key) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8), "DES"));
		return cipher.doFinal(data);
	}

	private static String hex(byte[] data) {
		StringBuilder text = new StringBuilder();
		for (byte b : data) {
			text.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
		}
		return text.toString().toUpperCase();
	}

	private static byte[] unhex(String text) {
		if (text.length() % 2 != 0) {
			throw new IllegalArgumentException("odd hex length");
		}
		byte[] data = new byte[text.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
		}
		return data;
	}
}
