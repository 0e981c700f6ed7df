/*
 * On click, hides the cpInfoView pop-up if it is showing, then starts a ContentLoader on
 * mainPanel2 with the order's activity infos.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.view.View;

/**
 * 点击后收起弹出层并打开新页面的监听器。<br/>
 *
 */
final class PanelClickListener implements View.OnClickListener
{
    final PayActivity activity;

    /**
     * Constructs a new instance.
     *
     * @param payActivity
     */
    PanelClickListener(final PayActivity payActivity)
    {
        activity = payActivity;
    }

    @Override
    public final void onClick(final View view)
    {
        // 如果弹出层为显示状态，则需要先隐藏
        if (activity.cpInfoView.getVisibility() == 0)
        {
            activity.cpInfoView.setVisibility(View.GONE);
            // Message 4 is the one PayMessageHandler uses to hide cpInfoView, so it is dropped
            // once the view is already hidden.
            activity.payHandler.removeMessages(4);
        }
        // 打开页面
        new ContentLoader(this, activity, activity.mainPanel2, activity.orderInfo.activityInfos).start();
    }
}
