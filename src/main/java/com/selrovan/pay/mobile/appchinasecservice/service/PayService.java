/*
 * A single shared object whose methods each pass the activity, request and callback straight to
 * the matching PaymentRequestManager submit call; it adds no state or checks of its own.
 */
package com.selrovan.pay.mobile.appchinasecservice.service;

import com.selrovan.pay.mobile.appchinasecservice.activity.PayActivity;
import com.selrovan.pay.mobile.appchinasecservice.callback.PayCallback;
import com.selrovan.pay.mobile.protocol.request.BeanPayRequest;
import com.selrovan.pay.mobile.protocol.request.ChargeRequest;
import com.selrovan.pay.mobile.protocol.request.OrderRequest;
import com.selrovan.pay.mobile.protocol.request.PayConfirmRequest;
import com.selrovan.pay.mobile.protocol.request.PricingRequest;
import com.selrovan.pay.mobile.protocol.request.StatusRequest;

/** The pay screen's requests, sent through PaymentRequestManager. */
public final class PayService {
	/**
	 * Built eagerly with the class, so getInstance never returns null and needs no locking.
	 */
	private static final PayService instance = new PayService();

	private PayService() {
	}

	public static PayService getInstance() {
		return instance;
	}

	/**
	 * Pricing goes through submitChargeOrder, not a pricing-named call.
	 */
	public void requestPricing(PayActivity activity, PricingRequest request, PayCallback callback) {
		PaymentRequestManager.getInstance().submitChargeOrder(activity, request, callback);
	}

	/**
	 * Order-result queries use submitChargeQuery, the same call PayTask makes.
	 */
	public void queryPayResult(PayActivity activity, OrderRequest request, PayCallback callback) {
		PaymentRequestManager.getInstance().submitChargeQuery(activity, request, callback);
	}

	/**
	 * A charge is sent through submitChargeStatus.
	 */
	public void charge(PayActivity activity, ChargeRequest request, PayCallback callback) {
		PaymentRequestManager.getInstance().submitChargeStatus(activity, request, callback);
	}

	/**
	 * Paying with beans uses the account payment submission.
	 */
	public void payWithBeans(PayActivity activity, BeanPayRequest request, PayCallback callback) {
		PaymentRequestManager.getInstance().submitAccountPayment(activity, request, callback);
	}

	/**
	 * Status requests go through submitAccountLogin.
	 */
	public void requestStatus(PayActivity activity, StatusRequest request, PayCallback callback) {
		PaymentRequestManager.getInstance().submitAccountLogin(activity, request, callback);
	}

	/**
	 * Pay confirmation uses submitPayConfirm.
	 */
	public void confirmPay(PayActivity activity, PayConfirmRequest request, PayCallback callback) {
		PaymentRequestManager.getInstance().submitPayConfirm(activity, request, callback);
	}
}
