package com.selrovan.pay.mobile.appchinasecservice.activity.page;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

/**
 * 将列表页面加入容器的handler.<br/>
 *
 */
final class ListLayoutHandler extends Handler {
  private BaseListPage owner;

  /**
   * Constructs a new instance.
   *
   * @param owner page
   */
  ListLayoutHandler(final BaseListPage owner) {
    this.owner = owner;
  }

  @Override
  public final void handleMessage(final Message message) {
    switch (message.what) {
      // Only code 0 adds the view, filling the container both ways. Other codes are ignored.
      case 0:
        // 将列表页面加入容器
        owner.container.addView((View) message.obj, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        break;
      default:
        break;
    }
  }
}
