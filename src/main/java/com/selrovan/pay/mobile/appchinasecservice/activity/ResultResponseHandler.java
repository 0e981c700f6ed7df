package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.app.Activity;

import com.selrovan.pay.mobile.protocol.response.BaseResponse;
import com.selrovan.pay.mobile.appchinasecservice.ProgressCallback;

/**
 * 请示激活是否成功的回调。<br/>
 *
 */
final class ResultResponseHandler extends ProgressCallback {
  private PayActivity activity;

  /**
   * Constructs a new instance.
   *
   * @param payActivity
   * @param activity1    parent
   * @param i       resource id
   */
  ResultResponseHandler(final PayActivity payActivity, final Activity activity1, final int i) {
    super(activity1, i);
    activity = payActivity;
  }

  @Override
  public final void onResult(final BaseResponse baseResponse) {
    // The superclass handles the response first. Code 0 runs requestPricing, and any other code
    // or a null response calls onPayFailed.
    super.onResult(baseResponse);
    if (baseResponse != null && baseResponse.resultCode == 0) {
      PayActivity.requestPricing(activity);
    } else {
      activity.onPayFailed();
    }
  }
}
