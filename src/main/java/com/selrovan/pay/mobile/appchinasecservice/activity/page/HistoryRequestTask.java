/*
 * Callback for the first page of consumption history. After the superclass handles the response,
 * it stores the parsed items when the result code is 0. It then builds the view and calls
 * showContent whatever the result code.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity.page;

import android.app.Activity;

import com.selrovan.pay.mobile.protocol.response.BaseResponse;
import com.selrovan.pay.mobile.appchinasecservice.callback.RequestTask;

/**
 * 历史消费记录第一页数据的回调。<br/>
 */
final class HistoryRequestTask extends RequestTask {
  private HistoryPage owner;

  /**
   * Constructs a new instance.
   *
   * @param owner   指定所属对象
   * @param activity parent
   * @param responseId resId
   */
  HistoryRequestTask(final HistoryPage owner, final Activity activity, final int responseId) {
    super(activity, responseId);
    this.owner = owner;
  }

  @Override
  public final void onResponse(final BaseResponse baseResponse) {
    super.onResponse(baseResponse);
    if (baseResponse.resultCode == 0) {
      // 获取第一页数据
      owner.items = owner.parseItems(baseResponse);
    }
    // On any other result code the items are left as they were, and if they are null or empty the
    // page shows its no-history text.
    owner.buildView();
    // 显示历史消费记录
    owner.showContent();
  }
}
