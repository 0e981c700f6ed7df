package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.view.View;
import android.view.ViewGroup;

import com.selrovan.pay.mobile.appchinasecservice.ChargePanel;

/**
 * 充值面板的回调实现，切换支付界面与充值界面的显示。<br/>
 *
 */
final class StatusCallback extends ChargePanel {
  private ActivityHolder outer;

  /**
   * Constructs a new instance.
   *
   * @param outer   指定外部类
   * @param activity activity
   * @param container    容器
   */
  StatusCallback(final ActivityHolder outer, final PayActivity activity, final ViewGroup container) {
    super(activity, container, null);
    this.outer = outer;
  }

  @Override
  public final void loadData() {
    // Hides the pay view and shows the charge container. mainShown tracks which one is on screen,
    // and onNoChargeType undoes all three steps.
    outer.activity.mainShown = false;
    outer.activity.tab1Layout.setVisibility(View.GONE);
    outer.activity.tab2Layout.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onChargeSubmit(final String str) {
    // The amount is stored on the activity first, then queryStatus runs, the same call
    // PayMessageHandler makes for message 1.
    outer.activity.orderId = str;
    PayActivity.queryStatus(outer.activity);
  }

  @Override
  public final void onNoChargeType() {
    outer.activity.mainShown = true;
    outer.activity.tab1Layout.setVisibility(View.VISIBLE);
    outer.activity.tab2Layout.setVisibility(View.GONE);
  }
}
