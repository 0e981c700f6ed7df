package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selrovan.pay.mobile.protocol.entity.FeeOption;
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
    // Position i indexes orderInfo.feeOptions directly, so the spinner items must keep the same
    // order as that list.
    activity.selectedFee = (FeeOption) activity.orderInfo.feeOptions.get(i);
    final String str = "fee = " + activity.selectedFee.unitPrice;
    // 更新金额显示
    if (activity.selectedFee.type == 0) {
      activity.priceView.setText(MoneyFormatter.format(activity.totalAmount, "\u5143"));
    } else {
      activity.priceView.setText(MoneyFormatter.format(activity.selectedFee.unitPrice, "\u5143"));
    }
    // The state is recomputed after selectedFee changes and before setupPayGrid, so the views
    // follow the new fee.
    activity.payOptions = activity.filterPayOptions();
    activity.setupPayGrid();
  }

  @Override
  public final void onNothingSelected(final AdapterView<?> adapterView) {
  }
}
