/*
 * Builds an OrderRequest for one order number, submits it as a charge query and relays the parsed
 * reply to the ChargeCallback.
 */
package com.selrovan.pay.mobile.appchinasecservice.task;

import com.selrovan.pay.mobile.appchinasecservice.ChargeCallback;
import com.selrovan.pay.mobile.appchinasecservice.activity.PayActivity;
import com.selrovan.pay.mobile.appchinasecservice.callback.PayCallback;
import com.selrovan.pay.mobile.appchinasecservice.service.PaymentRequestManager;
import com.selrovan.pay.mobile.protocol.request.OrderRequest;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;

/** Asks whether an order has been paid and hands the reply to its callback. */
public final class PayTask {
	private final PayActivity activity;
	private final String orderNo;
	/**
	 * Not final and may be set after execute; the callback read is the one current when the reply
	 * arrives.
	 */
	private ChargeCallback callback;

	public PayTask(PayActivity activity, String orderNo) {
		this.activity = activity;
		this.orderNo = orderNo;
	}

	public void setCallback(ChargeCallback callback) {
		this.callback = callback;
	}

	public void execute() {
		OrderRequest request = new OrderRequest();
		request.orderNo = orderNo;
		PaymentRequestManager.getInstance().submitChargeQuery(activity, request, new PayCallback() {
			@Override
			public void onResponse(BaseResponse response) {
				// The default onResult forwards every reply here, failures included; without a
				// callback the reply is dropped.
				if (callback != null) {
					callback.onResult(response);
				}
			}
		});
	}
}
