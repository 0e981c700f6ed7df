package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.os.Message;
import android.view.View;

import com.selrovan.pay.mobile.protocol.request.OrderRequest;
import com.selrovan.pay.mobile.protocol.request.QueryRequest;

/**
 * 支付界面的消息处理器。<br/>
 *
 */
final class PayMessageHandler extends PayHandler {
  private PayActivity activity;

  /**
   * Constructs a new instance.
   *
   * @param payActivity
   */
  PayMessageHandler(final PayActivity payActivity) {
    super(payActivity);
    activity = payActivity;
  }

  @Override
  public final void handleMessage(final Message message) {
    // Cases 2 and 3 cast pendingRequest, so it must match the message code. Case 2 uses
    // activity.queryParam, not pendingParam.
    switch (message.what) {
      case 1:
        PayActivity.access$3000(activity);
        break;
      case 2:
        PayActivity.access$3200(activity, (QueryRequest) pendingRequest, activity.queryParam);
        break;
      case 3:
        PayActivity.access$3300(activity, (OrderRequest) pendingRequest, pendingParam);
        break;
      case 4:
        // Message 4 only hides the popup. PanelClickListener removes it when it hides the popup
        // itself.
        if (activity.popupView != null) {
          // 隐藏弹出层
          activity.popupView.setVisibility(View.GONE);
        }
        break;
      default:
        break;
    }
  }
}
