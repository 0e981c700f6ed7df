package com.selrovan.pay.mobile.appchinasecservice.callback;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.selrovan.pay.mobile.appchinasecservice.ProgressCallback;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;

/**
 * A request callback that shows a progress message until the reply comes. The reply runs through
 * onResult, onResponse and onPayResult in turn; a subclass overrides one of them and calls super
 * first, which closes the progress message and shows the server's message of a refusal.
 */
public class RequestTask extends ProgressCallback implements PayCallback {
	private final Activity activity;

	public RequestTask(Activity activity, int messageId) {
		super(activity, messageId);
		this.activity = activity;
	}

	@Override
	public void onResult(BaseResponse response) {
		onResponse(response);
	}

	@Override
	public void onResponse(BaseResponse response) {
		onPayResult(response);
	}

	public void onPayResult(BaseResponse response) {
		super.onResult(response);
		if (response != null && response.resultCode != 0 && !TextUtils.isEmpty(response.resultMessage)
				&& !activity.isFinishing()) {
			Toast.makeText(activity, response.resultMessage, Toast.LENGTH_SHORT).show();
		}
	}
}
