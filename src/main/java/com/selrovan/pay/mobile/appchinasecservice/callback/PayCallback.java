package com.selrovan.pay.mobile.appchinasecservice.callback;

import com.selrovan.pay.mobile.protocol.response.BaseResponse;

/**
 * Hears how a request to the payment server ends. The task calls onStart when it sends the request
 * and onResult with the parsed reply (or with a failure code); onResult passes the reply on to
 * onResponse unless it is overridden itself.
 */
public interface PayCallback {
	default void onStart() {
	}

	default void onCancel() {
	}

	default void onResponse(BaseResponse response) {
	}

	default void onResult(BaseResponse response) {
		onResponse(response);
	}
}
