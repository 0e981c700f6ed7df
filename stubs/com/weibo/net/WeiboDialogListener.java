/*
 * Stand-in for the first share service's SDK (com.weibo.net, an outside library no registry serves): how
 * the authorisation screen answers, on the main thread.
 */
package com.weibo.net;

import android.os.Bundle;

public interface WeiboDialogListener {
	/** Allowed: the values hold "access_token" and "expires_in" (seconds). */
	void onComplete(Bundle values);

	void onError(DialogError e);

	void onCancel();

	void onWeiboException(WeiboException e);
}
