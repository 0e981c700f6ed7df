package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.content.DialogInterface;

/**
 * 点击重试对话框时的监听器。<br/>
 *
 */
final class RetryDialogClickListener implements DialogInterface.OnClickListener {
  private PayActivity activity;

  /**
   * Constructs a new instance.
   *
   * @param payActivity
   */
  RetryDialogClickListener(final PayActivity payActivity) {
    activity = payActivity;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    // Shows dialog 1004, then queues message 1 after 5000 ms (5 s), which PayMessageHandler
    // handles with queryStatus.
    activity.showDialog(1004);
    activity.payHandler.sendEmptyMessageDelayed(1, 5000L);
  }
}
