/*
 * Handles a click on the cancel button by sending two tracking events through EventTracker and
 * then closing the pay activity with result 0.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.view.View;

import com.selrovan.pay.stats.EventTracker;

/**
 * 为取消按钮设置单击事件的监听器。<br/>
 *
 */
final class CancelClickListener implements View.OnClickListener {
  private PayActivity activity;

  /**
   * Constructs a new instance.
   *
   * @param payActivity
   */
  CancelClickListener(final PayActivity payActivity) {
    activity = payActivity;
  }

  @Override
  public final void onClick(final View view) {
    // 前端事件追踪
    EventTracker.getInstance(activity).onEvent(15, "");
    // Both events are sent before finishWithResult runs.
    EventTracker.getInstance(activity).onEvent(6, "");
    activity.finishWithResult(0);
  }
}
