/*
 * Handles the server's reply to a client update check inside the pay flow. A null or failed reply
 * closes the waiting dialog if the host shows one, and finishes the pay activity. A reply with an
 * update URL shows an update prompt instead of going on. Any other reply wipes the stored key
 * config and three preference files, then sets a fresh DES key. It also stores the app id and key
 * from the client info and the server key and key version from the reply, saves them, and only
 * then asks the owner to start the payment.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selrovan.pay.mobile.appchinasecservice.callback.PayCallback;
import com.selrovan.pay.mobile.appchinasecservice.utils.ClientInfo;
import com.selrovan.pay.mobile.appchinasecservice.utils.DesProxy;
import com.selrovan.pay.mobile.appchinasecservice.utils.KeyConfig;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;
import com.selrovan.pay.mobile.protocol.response.UpdateResponse;

final class CryptoKeyPair implements PayCallback {

	// 宿主的支付框架
	private PayFlowManager owner;
	// 宿主的回调函数
	private final ChargeCallback host;
	// 客户端信息
	private final ClientInfo clientInfo;
	
	/**
	 * The only constructor sets this to true, and it is handed to startPayment.
	 */
	private final boolean finishOnClose;

	CryptoKeyPair(PayFlowManager owner,
			ChargeCallback host, ClientInfo clientInfo) {
		this.owner = owner;
		this.host = host;
		this.clientInfo = clientInfo;
		this.finishOnClose = true;
	}

	/**
	 * Cancelling does nothing here; the flow only moves on from onResult.
	 */
	@Override
	public void onCancel() {
	}

	@Override
	public void onResult(BaseResponse response) {
		if (response == null || response.resultCode != 0) {
			// 关闭等待状态
			if (host != null && host instanceof ProgressCallback) {
				((ProgressCallback) host).dismissDialog();
			}
			owner.activity.finish();
			return;
		}
		// Past the failure check the reply must be an UpdateResponse, or this cast throws
		// ClassCastException.
		UpdateResponse updateResponse = (UpdateResponse) response;
		// 若是不需要进行升级，便直接进行下一步操作
		String updateUrl = updateResponse.updateUrl;
		// TextUtils.isEmpty treats null and "" alike, so a reply without an update URL goes
		// straight to the key reset.
		if (!TextUtils.isEmpty(updateUrl)) {
			// 重要更新提示
			if (owner.isServiceApp) {
				owner.showUpdateDialog(
						updateUrl,
						ResourceUtil.getResourceId(owner.activity,
								"string", "selrovan_pay_important_update"),
						true, host, null, true);
			} else {
				AlertDialog.Builder b = new AlertDialog.Builder(owner.activity);

				b.setTitle(ResourceUtil.getResourceId(
						owner.activity, "string", "selrovan_pay_client_update"));
				b.setIcon(ResourceUtil.getResourceId(owner.activity, "drawable",
						"selrovan_pay_title_icon"));
				b.setMessage(ResourceUtil.getResourceId(owner.activity,
						"string", "selrovan_pay_is_overdue"));

				// On this path no keys are reset and no payment starts here; what follows the tap
				// is left to ConfirmClickListener, which gets this callback, the host and the
				// reply.
				b.setPositiveButton(
						ResourceUtil.getResourceId(owner.activity, "string",
								"selrovan_pay_btn_sure"),
						new ConfirmClickListener(
								this, host, response));
				b.show();
			}
		} else {
			{
				Context context = owner.activity;
				// Old key state is wiped before the new keys are set, and each commit writes its
				// cleared file synchronously before the next step.
				KeyConfig.getInstance().reset();
				KeyConfig.getInstance().clearStorage(context);

				SharedPreferences.Editor editor = context.getSharedPreferences(
						"selrovan_pay_default",
						Context.MODE_PRIVATE).edit();
				editor.clear();
				editor.commit();

				editor = context.getSharedPreferences(
						"selrovan_pay_tmpkeyfile", Context.MODE_PRIVATE)
						.edit();
				editor.clear();
				editor.commit();

				editor = context.getSharedPreferences(
						"HelpInfo",
						Context.MODE_PRIVATE).edit();
				editor.clear();
				editor.commit();
			}

			// 生成Des密钥
			int desKey = DesProxy.d();
			// 设置Des密钥
			KeyConfig.getInstance().setDesKey(desKey);

		
			KeyConfig.getInstance()
					.setAppId(clientInfo.getAppId());
			KeyConfig.getInstance().setAppKey(clientInfo.getAppKey());
			KeyConfig.getInstance().setServerKey(updateResponse.serverKey);
			KeyConfig.getInstance().setKeyVersion(updateResponse.keyVersion);
			// Saving comes before startPayment, so the payment step starts with the new keys
			// already stored.
			KeyConfig.getInstance().save(owner.activity);
			owner.startPayment(host, finishOnClose);
		}
	}
}
