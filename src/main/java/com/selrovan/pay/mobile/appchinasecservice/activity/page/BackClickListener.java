/*
 * Back button listener for a static list page: it runs the page's onBackClicked hook first and
 * then empties the page's container.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity.page;

import android.view.View;

/**
 * 处理返回按钮的单击事件。<br/>
 *
 */
final class BackClickListener implements View.OnClickListener {
  private StaticListPage owner;

  /**
   * Constructs a new instance.
   * @param owner 指定所属对象
   */
  BackClickListener(final StaticListPage owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(final View view) {
    owner.onBackClicked();
    owner.container.removeAllViews();
  }
}
