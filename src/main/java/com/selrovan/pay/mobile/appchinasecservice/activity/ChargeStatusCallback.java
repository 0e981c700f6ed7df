/*
 * Charge panel that reaches the pay activity through the ChargeCallback that created it. Loading
 * its data hides tab1Layout and shows tab2Layout, and having no charge type reverses that swap.
 * Submitting a charge stores the given string as the order id and starts a status query.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.view.View;
import android.view.ViewGroup;

import com.selrovan.pay.mobile.appchinasecservice.ChargePanel;

/**
 * 充值面板的回调实现，切换支付界面与充值界面的显示。<br/>
 *
 */
final class ChargeStatusCallback extends ChargePanel {
  private ChargeCallback outer;

  /**
   * Constructs a new instance.
   * @param outer   指定外部类
   * @param activity activity
   * @param container    容器
   */
  ChargeStatusCallback(final ChargeCallback outer, final PayActivity activity, final ViewGroup container) {
    super(activity, container, null);
    this.outer = outer;
  }

  @Override
  public final void loadData() {
    // mainShown is false while tab2Layout is shown and is set back to true in onNoChargeType.
    outer.activity.mainShown = false;
    outer.activity.tab1Layout.setVisibility(View.GONE);
    outer.activity.tab2Layout.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onChargeSubmit(final String str) {
    // The amount is stored before queryStatus runs.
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
