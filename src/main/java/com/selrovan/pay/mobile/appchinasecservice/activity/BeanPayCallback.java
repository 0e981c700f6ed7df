package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.app.Activity;

import com.selrovan.pay.mobile.appchinasecservice.callback.RequestTask;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;

/** A bean payment taken goes on to the pay result; a refusal fails the payment. */
final class BeanPayCallback extends RequestTask {
	private final PayActivity activity;

	BeanPayCallback(PayActivity payActivity, Activity activity, int messageId) {
		super(activity, messageId);
		this.activity = payActivity;
	}

	@Override
	public void onResponse(BaseResponse response) {
		super.onResponse(response);
		if (response.resultCode == 0) {
			activity.pollPayResult();
		} else {
			activity.onPayFailed();
		}
	}
}
