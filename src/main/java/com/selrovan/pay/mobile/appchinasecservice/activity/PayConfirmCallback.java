package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.app.Activity;

import com.selrovan.pay.mobile.appchinasecservice.callback.RequestTask;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;

/** A free item confirmed is a success (with the daily offer to register); a refusal fails the payment. */
final class PayConfirmCallback extends RequestTask {
	private final PayActivity activity;

	PayConfirmCallback(PayActivity payActivity, Activity activity, int messageId) {
		super(activity, messageId);
		this.activity = payActivity;
	}

	@Override
	public void onResponse(BaseResponse response) {
		super.onResponse(response);
		if (response.resultCode == 0) {
			PayActivity.showLeadRegisterTip(activity);
		} else {
			activity.onPayFailed();
		}
	}
}
