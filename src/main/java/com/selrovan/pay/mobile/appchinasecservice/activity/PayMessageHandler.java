package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.os.Message;
import android.view.View;

import com.selrovan.pay.mobile.protocol.request.OrderRequest;
import com.selrovan.pay.mobile.protocol.request.ChargeRequest;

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
    // Cases 2 and 3 cast request, so it must match the message code. Case 2 uses
    // activity.requestTask, not callback.
    switch (message.what) {
      case 1:
        PayActivity.queryStatus(activity);
        break;
      case 2:
        PayActivity.sendCharge(activity, (ChargeRequest) request, activity.requestTask);
        break;
      case 3:
        PayActivity.sendQuery(activity, (OrderRequest) request, callback);
        break;
      case 4:
        // Message 4 only hides the popup. PanelClickListener removes it when it hides the popup
        // itself.
        if (activity.cpInfoView != null) {
          // 隐藏弹出层
          activity.cpInfoView.setVisibility(View.GONE);
        }
        break;
      default:
        break;
    }
  }
}
