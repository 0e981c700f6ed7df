package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selrovan.pay.mobile.protocol.model.FeeOption;
import com.selrovan.pay.mobile.appchinasecservice.utils.MoneyFormatter;

/**
 * 选择充值金额时的监听器。<br/>
 *
 */
final class FeeSelectionListener implements AdapterView.OnItemSelectedListener {
  private PayActivity activity;

  /**
   * Constructs a new instance.
   *
   * @param payActivity
   */
  FeeSelectionListener(final PayActivity payActivity) {
    activity = payActivity;
  }

  @Override
  public final void onItemSelected(final AdapterView adapterView, final View view, final int i, final long l) {
    // Position i indexes payConfig.feeOptions directly, so the spinner items must keep the same
    // order as that list.
    activity.selectedFee = (FeeOption) activity.payConfig.feeOptions.get(i);
    final String str = "fee = " + activity.selectedFee.fee;
    // 更新金额显示
    if (activity.selectedFee.feeType == 0) {
      activity.amountText.setText(MoneyFormatter.format(activity.amount, "\u5143"));
    } else {
      activity.amountText.setText(MoneyFormatter.format(activity.selectedFee.fee, "\u5143"));
    }
    // The state is recomputed after selectedFee changes and before updateViews, so the views
    // follow the new fee.
    activity.selectionState = activity.computeSelectionState();
    activity.updateViews();
  }

  @Override
  public final void onNothingSelected(final AdapterView<?> adapterView) {
  }
}
