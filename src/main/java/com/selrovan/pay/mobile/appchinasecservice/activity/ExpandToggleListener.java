/*
 * Opens or closes an expandable section of the pay activity on each click. The activity's shared
 * expanded flag decides the direction. When the flag is set, the content and extra views are
 * hidden and the arrow points down. Otherwise a tracking event is sent, both views are shown and
 * the arrow points up. The flag is flipped before the views change, so it always matches what the
 * views show.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.view.View;
import android.widget.ImageView;

import com.selrovan.pay.stats.EventTracker;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;

/**
 * 展开或收起附加内容的事件监听器。<br/>
 *
 */
final class ExpandToggleListener implements View.OnClickListener {
  private final View contentView;
  private final View extraView;
  private PayActivity activity;
  private final ImageView arrowView;

  /**
   * Constructs a new instance.
   *
   * @param parent   parent
   * @param content       内容
   * @param extra    tips
   * @param arrow    箭头
   */
  ExpandToggleListener(final PayActivity parent, final View content, final View extra, final ImageView arrow) {
    activity = parent;
    contentView = content;
    extraView = extra;
    arrowView = arrow;
  }

  @Override
  public final void onClick(final View view) {
    // The flag lives on the activity, so any other code that reads expanded sees the state this
    // click left.
    if (activity.expanded) {
      activity.expanded = false;
      contentView.setVisibility(View.GONE);
      extraView.setVisibility(View.GONE);
      arrowView.setImageResource(ResourceUtil.getId(activity, "drawable", "selrovan_pay_arrow_down"));
    } else {
      // 前端事件追踪
      EventTracker.getInstance(activity).onEvent(10, "");
      activity.expanded = true;
      contentView.setVisibility(View.VISIBLE);
      extraView.setVisibility(View.VISIBLE);
      arrowView.setImageResource(ResourceUtil.getId(activity, "drawable", "selrovan_pay_arrow_up"));
    }
  }
}
