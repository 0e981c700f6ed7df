package com.selrovan.pay.mobile.appchinasecservice.activity.page;

import android.view.View;

/**
 * Query history handler.<br/>
 *
 */
final class HistoryCloseListener implements View.OnClickListener {
  /**
   * 所属对象。
   */
  private HistoryPage owner;

  /**
   * Constructs a new instance.
   *
   * @param owner 指定所属对象
   */
  HistoryCloseListener(final HistoryPage owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(final View view) {
    // showLoading restores the main view first, then the history list is removed from the
    // container.
    owner.showLoading();
    owner.container.removeAllViews();
  }
}
