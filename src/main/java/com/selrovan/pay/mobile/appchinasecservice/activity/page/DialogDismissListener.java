/*
 * Button listener that dismisses the detail dialog built by ListItemClickListener; each instance
 * holds the one PayDialog it closes.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity.page;

import android.view.View;

import com.selrovan.pay.mobile.appchinasecservice.ui.PayDialog;

/**
 * 关闭详细信息提示对话框的监听器.<br/>
 *
 */
final class DialogDismissListener implements View.OnClickListener {
  private final PayDialog dialog;
  private StaticListPage owner;

  /**
   * Constructs a new instance.
   * @param activity1 所属页面
   * @param payDialog 对话框
   */
  DialogDismissListener(final StaticListPage activity1, final PayDialog payDialog) {
    owner = activity1;
    dialog = payDialog;
  }

  @Override
  public final void onClick(final View view) {
    // This button is the way out, because that dialog is made non-cancelable.
    dialog.dismiss();
  }
}
