/*
 * Stand-in for the first share service's SDK (com.weibo.net, an outside library no registry serves): the
 * access token that an authorisation gives, with the secret it goes with and when it expires.
 */
package com.weibo.net;

public class AccessToken {
	private final String token;
	private final String secret;
	private long expiresAt;

	public AccessToken(String token, String secret) {
		this.token = token;
		this.secret = secret;
	}

	public String getToken() {
		return token;
	}

	public String getSecret() {
		return secret;
	}

	/** Seconds from now, as the authorisation gives them. */
	public void setExpiresIn(String expiresIn) {
		expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
	}
}
