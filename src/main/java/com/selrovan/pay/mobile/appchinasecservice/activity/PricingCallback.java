package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.app.Activity;

import com.selrovan.pay.mobile.appchinasecservice.callback.RequestTask;
import com.selrovan.pay.mobile.appchinasecservice.utils.MoneyFormatter;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;
import com.selrovan.pay.mobile.protocol.response.OrderInfo;

/**
 * The priced order: kept with the keys that sign the result for the host, its entitlement entered
 * in the local cache (status|remaining|checkKey|checks|yyyyMMddHH under waresId|chargePoint), then
 * the pay screen shown. A refusal fails the payment.
 */
final class PricingCallback extends RequestTask {
	private final PayActivity activity;

	PricingCallback(PayActivity payActivity, Activity activity, int messageId) {
		super(activity, messageId);
		this.activity = payActivity;
	}

	@Override
	public void onResponse(BaseResponse response) {
		super.onResponse(response);
		if (response.resultCode != 0) {
			activity.onPayFailed();
			return;
		}
		OrderInfo order = (OrderInfo) response;
		activity.orderInfo = order;
		activity.tmpKeyPrefs.putString("AppRespKey", order.appRespKey);
		activity.tmpKeyPrefs.putString("AppModKey", order.appModKey);
		if (order.status != 0) {
			activity.prefs.putString(activity.waresId + "|" + activity.chargePoint, order.status + "|" + order.remainCount
					+ "|" + order.checkKey + "|0|" + MoneyFormatter.currentHourKey());
		}
		PayActivity.loadRegFeeTypes(activity);
		PayActivity.initMainView(activity);
	}
}
