/*
 * Listener for the only button of the no-network dialog in HistoryPage; its click does nothing, so
 * no history request is sent.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity.page;

import android.content.DialogInterface;

/**
 * 加载历史记录失败时按下取消按钮。<br/>
 *
 */
final class HistoryCancelListener implements DialogInterface.OnClickListener {
  private HistoryPage owner;

  /**
   * Constructs a new instance.
   * @param owner 指定所属对象
   */
  HistoryCancelListener(final HistoryPage owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(final DialogInterface dialogInterface, final int i) {
    // nothing
  }
}
