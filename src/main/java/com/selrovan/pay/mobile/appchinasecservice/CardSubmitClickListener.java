/*
 * Checks a prepaid card number and password against the rules that CarrierSelectedListener stored
 * on the ChargePanel, then submits a charge request. Checks run in a fixed order, and the first
 * failure shows a toast and ends the click. When owner.minAmount is 0, the per-field length ranges
 * are skipped and fixed length sets and pairings apply instead. Once both fields also match the
 * panel's regular expressions, a PayInfo is sent through PaymentRequestManager. The request
 * carries a ShenzhoufuChargeCallback holding the card data and amount.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selrovan.pay.mobile.protocol.request.PayInfo;
import com.selrovan.pay.mobile.appchinasecservice.service.PaymentRequestManager;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;

final class CardSubmitClickListener implements View.OnClickListener {

    /**
     * Package-visible so that callbacks built with this listener can reach the panel;
     * PayResultCallback reaches it through owner.owner.owner.
     */
    final ChargePanel owner;

    private final EditText passwordInput;

    private final EditText cardNoInput;

    CardSubmitClickListener(ChargePanel parent,
            EditText passwordInput, EditText cardNoInput) {
        owner = parent;
        this.passwordInput = passwordInput;
        this.cardNoInput = cardNoInput;
    }

    @Override
    public final void onClick(View view) {
        ChargePanel.hideSoftInput(owner);
        // The trimmed copies feed the length-range checks. The raw copies below feed the emptiness
        // checks, the fixed length checks and the submission.
        String card_password = passwordInput.getText().toString().trim();
        String card_no = cardNoInput.getText().toString().trim();
        String rightCardNo = cardNoInput.getText().toString();
        String rightCardPwd = passwordInput.getText().toString();
        // True when the first carrier position is selected, because CarrierSelectedListener stores
        // the spinner position in minAmount.
        boolean bl = false;
        if (owner.minAmount == 0) {
            bl = true;
        }

        if (TextUtils.isEmpty(rightCardNo)) {
            Toast.makeText(owner.activity,
                    ResourceUtil.getResourceId(owner.activity, "string",
                            "selrovan_pay_pleast_input_id"),
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(rightCardPwd)) {
            Toast.makeText(owner.activity,
                    ResourceUtil.getResourceId(owner.activity, "string",
                            "selrovan_pay_pleast_input_pwd"),
                    Toast.LENGTH_SHORT).show();
        } else if (!((card_no.length() >= owner.selectedIndex && card_no
                .length() <= owner.pendingCount) || bl)) {
            // 卡号错误
            Toast.makeText(owner.activity,
                    ResourceUtil.getResourceId(owner.activity, "string",
                            "selrovan_pay_error_cardno"),
                    Toast.LENGTH_SHORT).show();
        } else if (!((card_password.length() >= owner.retryCount && card_password
                .length() <= owner.currentPosition) || bl)) {
            // 密码错误
            Toast.makeText(owner.activity,
                    ResourceUtil.getResourceId(owner.activity, "string",
                            "selrovan_pay_error_cardpassword"),
                    Toast.LENGTH_SHORT).show();
        } else if (bl && rightCardNo.length() != 10 && rightCardNo.length() != 16
                && rightCardNo.length() != 17) {
            Toast.makeText(owner.activity,
                    ResourceUtil.getResourceId(owner.activity, "string",
                            "selrovan_pay_error_cardno"),
                    Toast.LENGTH_SHORT).show();
        } else if (bl && rightCardPwd.length() != 8 && rightCardPwd.length() != 17
                && rightCardPwd.length() != 18 && rightCardPwd.length() != 21) {
            Toast.makeText(owner.activity,
                    ResourceUtil.getResourceId(owner.activity, "string",
                            "selrovan_pay_error_cardpassword"),
                    Toast.LENGTH_SHORT).show();
        } else if (bl
                && (rightCardNo.length() != 17 || rightCardPwd.length() != 18)
                && (rightCardNo.length() != 10 || rightCardPwd.length() != 8)
                && (rightCardNo.length() != 16 || rightCardPwd.length() != 17)
                && (rightCardNo.length() != 16 || rightCardPwd.length() != 21)) {
            Toast.makeText(owner.activity,
                    ResourceUtil.getResourceId(owner.activity, "string",
                            "selrovan_pay_error_pwd_to_cardno"),
                    Toast.LENGTH_SHORT).show();
        } else if (ChargePanel.matchesInput(owner, owner.gameName, rightCardNo, "卡号") && ChargePanel.matchesInput(owner, owner.gameArea, rightCardPwd, "密码")) {
            // 提交充值

            int count = Integer.valueOf((String) owner.cachedItems.get(owner.maxAmount));
            // The amount is the cachedItems entry at index owner.maxAmount, parsed as an integer.
            // clientType, serviceType and payType are fixed values for this card path.
            PayInfo seccCPayInfo = new PayInfo();
            seccCPayInfo.amount = count;
            seccCPayInfo.clientType = 3;
            seccCPayInfo.serviceType = 7;
            seccCPayInfo.payType = 2;
            PaymentRequestManager.getInstance().submitAccountInfo(
                    owner.activity, seccCPayInfo,
                    new ShenzhoufuChargeCallback(this, owner.activity,
                            ResourceUtil.getResourceId(owner.activity, "string",
                                    "selrovan_pay_getting_chr_trans_id"),
                            rightCardNo, rightCardPwd, count));

        }
    }

}
