package com.selrovan.pay.mobile.appchinasecservice.utils;

import android.text.TextUtils;

public final class KeyValidator {
	private KeyValidator() {
	}

	/** True while the key store holds a complete key set (server key, private key, key version). */
	public static boolean isKeySeqValid() {
		KeyConfig config = KeyConfig.getInstance();
		return !TextUtils.isEmpty(config.getSessionKey()) && !TextUtils.isEmpty(config.getEncryptedPrivateKey())
				&& !TextUtils.isEmpty(config.keyVersion);
	}
}
