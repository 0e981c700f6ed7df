package com.selrovan.pay.mobile.appchinasecservice.activity;

import com.selrovan.pay.mobile.appchinasecservice.ActivationDialog;

/**
 * 激活对话框的结果回调。<br/>
 *
 */
final class PaymentSwitchListener extends ActivationDialog {
  private ActivityHolder outer;

  /**
   * Constructs a new instance.
   * @param outer    指定外部类
   * @param activity activity
   */
  PaymentSwitchListener(final ActivityHolder outer, final PayActivity activity) {
    super(activity, false);
    this.outer = outer;
  }

  @Override
  public final void onActivated(boolean restart) {
    // A restart runs requestPricing, the call ResultResponseHandler makes on result code 0. Otherwise
    // showLoggedIn runs.
    if (restart) {
      PayActivity.requestPricing(outer.activity);
    } else {
      PayActivity.showLoggedIn(outer.activity);
    }
  }
}
