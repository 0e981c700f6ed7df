/*
 * Dialog button listener whose click does nothing, for buttons that need no action beyond what the
 * dialog does itself.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.content.DialogInterface;

/**
 * 对话框按钮的空响应。<br/>
 *
 */
final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
  private PayActivity activity;

  /**
   * Constructs a new instance.
   *
   * @param payActivity
   */
  EmptyDialogClickListener(final PayActivity payActivity) {
    activity = payActivity;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    // nothing
  }
}
