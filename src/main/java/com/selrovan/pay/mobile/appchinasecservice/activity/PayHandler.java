package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.os.Handler;
import android.os.Looper;

import com.selrovan.pay.mobile.appchinasecservice.callback.RequestTask;
import com.selrovan.pay.mobile.protocol.request.BaseRequest;

/**
 * The pay screen's delayed work (1 charge status, 2 charge, 3 pay result, 4 hide the CP info): a
 * request and its callback wait here until their message comes.
 */
abstract class PayHandler extends Handler {
	BaseRequest request;
	RequestTask callback;

	PayHandler(PayActivity activity) {
		super(Looper.getMainLooper());
	}
}
