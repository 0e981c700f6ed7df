/*
 * Dialog button listener that closes the pay activity with result 0, the same exit
 * CancelClickListener takes after its tracking events.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.content.DialogInterface;

/**
 * 点击对话框上的Return按钮的响应方法。<br/>
 *
 */
final class ReturnDialogClickListener implements DialogInterface.OnClickListener {
  private PayActivity activity;

  /**
   * Constructs a new instance.
   *
   * @param payActivity
   */
  ReturnDialogClickListener(final PayActivity payActivity) {
    activity = payActivity;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    activity.finishWithResult(0);
  }
}
