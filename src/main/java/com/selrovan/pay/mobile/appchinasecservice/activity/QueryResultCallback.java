package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.app.Activity;

import com.selrovan.pay.mobile.appchinasecservice.callback.RequestTask;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;

/**
 * The pay result: 0 is paid (a success, with the daily offer to register); otherwise it asks again
 * three seconds later, retryCnt times in all, and then the payment has failed.
 */
final class QueryResultCallback extends RequestTask {
	private final PayActivity activity;

	QueryResultCallback(PayActivity payActivity, Activity activity, int messageId) {
		super(activity, messageId);
		this.activity = payActivity;
	}

	@Override
	public void onResponse(BaseResponse response) {
		super.onResponse(response);
		if (response.resultCode == 0) {
			PayActivity.showLeadRegisterTip(activity);
		} else if (--activity.retryCnt > 0) {
			activity.payHandler.sendEmptyMessageDelayed(3, 3000L);
		} else {
			activity.onPayFailed();
		}
	}
}
