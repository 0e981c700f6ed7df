/*
 * After RequestTask handles any response, whatever its result code, this dismisses the dialog,
 * then calls onNoChargeType and then onChargeSubmit with cardTitle on the panel reached through
 * page.owner.owner.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.app.Activity;

import com.selrovan.pay.mobile.appchinasecservice.callback.RequestTask;
import com.selrovan.pay.mobile.appchinasecservice.ui.PayDialog;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;

final class DismissingPayCallback extends RequestTask {
	private ChargeOrderCallback page;

	private final PayDialog dialog;

	DismissingPayCallback(ChargeOrderCallback page,
			Activity activity, int type, PayDialog dialog2) {
		super(activity, type);
		this.page = page;
		dialog = dialog2;

	}
	@Override
	public final void onResult(BaseResponse response) {
		super.onResult(response);
		dialog.dismiss();
		page.owner.owner.onNoChargeType() ;
		page.owner.owner.onChargeSubmit(page.owner.owner.cardTitle);
	}
}
