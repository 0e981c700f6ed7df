package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selrovan.pay.mobile.appchinasecservice.payplugin.alipay.AlipayHandler;
import com.selrovan.pay.mobile.appchinasecservice.payplugin.alipay.AlipayOrder;
import com.selrovan.pay.mobile.appchinasecservice.payplugin.channel.ChannelPayHandler;
import com.selrovan.pay.mobile.appchinasecservice.payplugin.liandong.SmsPaymentDialogHelper;
import com.selrovan.pay.mobile.model.PayOption;
import com.selrovan.pay.mobile.protocol.request.PluginPayRequest;

/**
 * A pay option chosen: 7 pays from the bean balance (after login, and after a top-up when it is too
 * low), 2 with the online wallet, 3 by SMS, 4 and 5 with a channel plug-in; the wallet and plug-ins
 * end in polling the pay result. Any other option tops up the account first. Fee types that need an
 * account (reg_fee_type) ask to log in first.
 */
final class PayGridItemClickListener implements AdapterView.OnItemClickListener {
	private final PayActivity activity;

	PayGridItemClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PayOption option = activity.selectedOptions.get(position);
		int amount = activity.getAmount(option);
		if (!PayActivity.loggedIn
				&& (option.getType() == 7 || activity.regFeeTypes.contains(String.valueOf(activity.selectedFee.type)))) {
			new PaymentSwitchListener(new ActivityHolder(activity), activity).showActivationDialog();
			return;
		}
		switch (option.getType()) {
		case 7:
			if (activity.beanBalance < amount) {
				PayActivity.showBeanWarning(activity);
			} else {
				PayActivity.showBeanPayDialog(activity);
			}
			break;
		case 2:
			AlipayOrder order = new AlipayOrder();
			order.subject = activity.orderInfo.payName;
			order.body = activity.orderInfo.content;
			order.price = String.format("%2.2f", amount / 100.0);
			order.outTradeNo = activity.orderInfo.orderNo;
			new AlipayHandler(activity, order, false) {
				@Override
				public void onPayFinish() {
					activity.pollPayResult();
				}
			}.start();
			break;
		case 3:
			new SmsPaymentDialogHelper(activity, activity.orderInfo.orderNo, amount).start();
			break;
		case 4:
		case 5:
			PluginPayRequest request = new PluginPayRequest();
			request.amount = amount;
			request.chargeId = activity.orderInfo.orderNo;
			request.subject = activity.orderInfo.payName;
			new ChannelPayHandler(activity, request) {
				@Override
				public void onPluginFinish() {
					activity.pollPayResult();
				}
			}.start();
			break;
		default:
			LinkSpan.openCharge(activity, true);
			break;
		}
	}
}
