/*
 * Submits an amount-based charge. Once owner.validateAmount accepts the field and the network is
 * available, it sends a PayInfo built from owner.amountCents through PaymentRequestManager with an
 * AlipayChargeCallback. Without a network it shows a non-cancelable alert whose only button is
 * handled by FinishActivityClickListener. A rejected amount does nothing further here.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.selrovan.pay.mobile.protocol.request.PayInfo;
import com.selrovan.pay.mobile.appchinasecservice.utils.DeviceInfo;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;
import com.selrovan.pay.mobile.appchinasecservice.service.PaymentRequestManager;

final class ConfirmPayClickListener2 implements View.OnClickListener {

    /**
     * Package-visible so that the callback and button listener built with this listener can reach
     * the panel.
     */
    final ChargePanel owner;

    private final EditText amountInput;

    private final int payType;

    ConfirmPayClickListener2(ChargePanel parent, EditText amountInput, int payType) {
        owner = parent;
        this.amountInput = amountInput;
        this.payType = payType;
    }

    @Override
    public final void onClick(View view) {
        ChargePanel.hideSoftInput(owner);
        if (owner.validateAmount(amountInput)) {// 金额为合法数字才允许提交充值
            if (DeviceInfo.isNetworkAvailable(owner.activity)) {
                String logMessage = "aliAmount:" + owner.amountCents;
                PayInfo ip = new PayInfo();
                // amountCents is read only after validateAmount has returned true.
                ip.amount = owner.amountCents;
                ip.serviceType = 7;
                // The PayInfo payType is always 1 here; the payType field goes only to the
                // callback.
                ip.payType = 1;
                ip.clientType = 3;
                PaymentRequestManager.getInstance().submitAccountInfo(
                        owner.activity,
                        ip,
                        new AlipayChargeCallback(this,
                                owner.activity,
                                ResourceUtil
                                        .getResourceId(owner.activity, "string",
                                                "selrovan_pay_getting_chr_trans_id"),
                                payType));
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        owner.activity);
                builder.setTitle(ResourceUtil.getResourceId(
                        owner.activity, "string",
                        "selrovan_pay_client_title"));
                builder.setIcon(ResourceUtil.getResourceId(
                        owner.activity, "drawable",
                        "selrovan_pay_title_icon"));
                builder.setMessage(ResourceUtil.getResourceId(
                        owner.activity, "string",
                        "selrovan_pay_network_unconnent"));
                // Back presses cannot dismiss the alert, so the button listener handles closing
                // it.
                builder.setCancelable(false);
                builder.setNegativeButton(
                        ResourceUtil.getResourceId(owner.activity,
                                "string", "selrovan_pay_btn_sure"),
                        new FinishActivityClickListener(this));
                // Skipped while the activity is finishing, so no window is shown for an activity
                // that is going away.
                if (!owner.activity.isFinishing()) {
                    builder.create().show();
                }
            }
        }
    }

}
