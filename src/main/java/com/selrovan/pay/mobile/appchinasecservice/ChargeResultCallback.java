/*
 * Handles the response to a request tied to a LoginSubmitListener. When resultCode is 0, it
 * dismisses the dialog. If the ActivationResponse result is 1, it also passes encryptedData and
 * PayActivity.desKey through DesProxy.b, joins device ids with that output, and saves the string
 * through KeyConfig. It then marks PayActivity logged in with channelId as the user name and
 * reports the check outcome to page.dialog.onActivated. Any other resultCode gets only
 * RequestTask's own handling.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.selrovan.pay.mobile.appchinasecservice.activity.PayActivity;
import com.selrovan.pay.mobile.appchinasecservice.callback.RequestTask;
import com.selrovan.pay.mobile.appchinasecservice.ui.PayDialog;
import com.selrovan.pay.mobile.appchinasecservice.utils.DeviceInfo;
import com.selrovan.pay.mobile.appchinasecservice.utils.DesProxy;
import com.selrovan.pay.mobile.appchinasecservice.utils.KeyConfig;
import com.selrovan.pay.mobile.core.protocol.ActivationResponse;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;

final class ChargeResultCallback extends RequestTask {
	private LoginSubmitListener page;

	private final PayDialog dialog;
	private final String channelId;

	ChargeResultCallback(LoginSubmitListener page,
			Activity activity, int type, PayDialog dialog2, String channelId) {
		super(activity, type);
		this.page = page;
		dialog = dialog2;
		this.channelId = channelId;

	}

	@Override
	public final void onResult(BaseResponse response) {
		super.onResult(response);
		if (response.resultCode == 0) {
			dialog.dismiss();
			// With resultCode 0, the response is assumed to be an ActivationResponse.
			ActivationResponse checkResponse = (ActivationResponse) response;
			boolean isCheck = checkResponse.result == 1 ? true : false;
			if (isCheck) {
				String desKey = DesProxy.b(checkResponse.encryptedData, PayActivity.desKey);

				// The saved string is "base|key" when the extra id is empty, and "base|extra|key"
				// otherwise.
				String dc = "";
				if (TextUtils.isEmpty(DeviceInfo
						.getExtraId((Context) ((ActivationDialog) page.dialog).payActivity)))
					dc = DeviceInfo.getBaseId(((ActivationDialog) page.dialog).payActivity)
							+ "|" + desKey;
				else
					dc = DeviceInfo
							.getBaseId(((ActivationDialog) page.dialog).payActivity)
							+ "|"
							+ DeviceInfo.getExtraId((Context) ((ActivationDialog) page.dialog).payActivity)
							+ "|" + desKey;
				KeyConfig.getInstance().setDc(dc);
				KeyConfig.getInstance().save(((ActivationDialog) page.dialog).payActivity);
				String s = "save dc: " + dc;
			}
			// These are set even when the check failed; onActivated then receives false.
			PayActivity.loggedIn = true;
			PayActivity.userName = channelId;
			page.dialog.onActivated(isCheck);
		}
	}
}
