package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.widget.Toast;

import com.selrovan.pay.mobile.protocol.response.BaseResponse;
import com.selrovan.pay.mobile.protocol.response.ChargeResponse;
import com.selrovan.pay.mobile.appchinasecservice.callback.PayCallback;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;

/**
 * Charge回调。<br/>
 *
 */
final class ChargeCallback implements PayCallback {
  final PayActivity activity;

  /**
   * Constructs a new instance.
   *
   * @param payActivity
   */
  ChargeCallback(final PayActivity payActivity) {
    activity = payActivity;
  }

  @Override
  public final void onStart() {
  }

  @Override
  public final void onResponse(final BaseResponse resultResponse) {
    // Dialog 1004 is removed on every response, including null, before any branch runs.
    activity.removeDialog(1004);
    // Only code 0 is cast to ChargeResponse. A null response or an unknown code falls to the last
    // branch.
    if (resultResponse != null && resultResponse.resultCode == 0) {
      final ChargeResponse chargeResponse = (ChargeResponse) resultResponse;
      // 显示成功提示信息
      Toast.makeText(activity,
          ResourceUtil.getId(activity, "string", "selrovan_pay_card_charge_succ"),
          Toast.LENGTH_SHORT).show();
      final String str = chargeResponse.result;
      PayActivity.onCardChargeSuccess(activity, Integer.parseInt(str));
    } else if (resultResponse != null && resultResponse.resultCode == 309) {
      // Code 309 only shows dialog 1005; no charge panel is built.
      activity.showDialog(1005);
    } else {
      // Any other outcome builds a new charge panel. With a preset amount, the price of the
      // order is filled in before the panel is shown.
      activity.chargePanel = new ChargeStatusCallback(this, activity, activity.tab2Layout);
      if (activity.amountPreset) {
        activity.chargePanel.setAmount(activity.totalAmount);
      }
      activity.chargePanel.show2();
    }
  }
}
