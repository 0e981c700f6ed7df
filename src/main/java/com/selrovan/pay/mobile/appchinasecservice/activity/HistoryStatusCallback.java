/*
 * History page that reaches the pay activity through an ActivityHolder. showContent hides
 * mainPanel1, empties mainPanel2 and makes it visible. showLoading makes mainPanel1 visible again,
 * hides mainPanel2 and marks the main view as shown.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.selrovan.pay.mobile.appchinasecservice.activity.page.HistoryPage;

/**
 * 获取消费历史记录时所弹出的历史消费记录面板。<br/>
 *
 */
final class HistoryStatusCallback extends HistoryPage {
  private ActivityHolder outer;

  /**
   * Constructs a new instance.
   *
   * @param holder   目标对象的持有者
   * @param activity parent
   * @param container    容器
   */
  HistoryStatusCallback(final ActivityHolder holder, final Activity activity, final ViewGroup container) {
    super(activity, container);
    this.outer = holder;
  }

  @Override
  public final void showContent() {
    outer.activity.mainShown = false;
    outer.activity.mainPanel1.setVisibility(View.GONE);
    // Any views left in mainPanel2 from earlier are removed each time the content is shown.
    outer.activity.mainPanel2.removeAllViews();
    outer.activity.mainPanel2.setVisibility(View.VISIBLE);
  }

  @Override
  public final void showLoading() {
    outer.activity.mainShown = true;
    outer.activity.mainPanel1.setVisibility(View.VISIBLE);
    outer.activity.mainPanel2.setVisibility(View.GONE);
  }
}
