/*
 * Stand-in for the first share service's SDK (com.weibo.net, an outside library no registry serves): the
 * service's client, one per app. It opens the authorisation screen (AuthorizeActivity) for the app's key,
 * secret and redirect address, keeps the token that gives, and shares text (and a picture) through the
 * share screen (ShareActivity), which posts it to the service: here the stand-in server (standin.ShareServer).
 */
package com.weibo.net;

import android.app.Activity;
import android.content.Intent;

public class Weibo {
	private static Weibo weibo;
	private String key, secret, redirectUrl;
	private AccessToken token;

	public static synchronized Weibo getInstance() {
		if (weibo == null) {
			weibo = new Weibo();
		}
		return weibo;
	}

	public void setupConsumerConfig(String key, String secret) {
		this.key = key;
		this.secret = secret;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	/** Opens the authorisation screen over the activity; the listener hears the answer. */
	public void authorize(Activity activity, WeiboDialogListener listener) {
		AuthorizeActivity.listener = listener;
		activity.startActivity(new Intent(activity, AuthorizeActivity.class).putExtra("client_id", key)
				.putExtra("client_secret", secret).putExtra("redirect_uri", redirectUrl));
	}

	public AccessToken getAccessToken() {
		return token;
	}

	public void setAccessToken(AccessToken token) {
		this.token = token;
	}

	/**
	 * Opens the share screen, which posts the text with the suffix after it and the picture at picPath (none when
	 * null) under the token and secret, then tells ShareActivity.weiboListener. True when the screen opened.
	 */
	public boolean share2weibo(Activity activity, String token, String secret, String text, String picPath,
			String suffix) throws WeiboException {
		if (token == null || text == null) {
			throw new WeiboException("a token and a text are needed");
		}
		activity.startActivity(new Intent(activity, ShareActivity.class).putExtra("access_token", token)
				.putExtra("secret", secret).putExtra("status", suffix == null ? text : text + suffix)
				.putExtra("picture", picPath));
		return true;
	}
}
