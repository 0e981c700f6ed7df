/*
 * Live preview of the charge total. Every edit of the amount field is parsed as a number,
 * multiplied by 100, divided by the unit value and formatted. The result is written into the
 * result view through the panel's "chargetotal" string resource. Only onTextChanged does any work;
 * the before and after callbacks are empty. Input that fails to parse leaves the result view
 * blank.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;

final class AmountTextWatcher implements TextWatcher {

    private ChargePanel owner;

    private final EditText amountInput;

    /**
     * Used as the precision in a %1.Nf format pattern, so it must hold a digit string.
     */
    private final String decimalDigits;

    /**
     * Divisor applied after the entered amount has been scaled by 100.
     */
    private final float unitValue;

    private final String unitSuffix;

    private final TextView resultView;

    AmountTextWatcher(ChargePanel parent, EditText amountInput,
            String decimalDigits, float unitValue,
            String unitSuffix, TextView resultView) {
        owner = parent;
        this.amountInput = amountInput;
        this.decimalDigits = decimalDigits;
        this.unitValue = unitValue;
        this.unitSuffix = unitSuffix;
        this.resultView = resultView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String v = amountInput.getText().toString();
        String logMessage = "v:" + v;
        try {
            float temp = Float.parseFloat(v) * 100;
            String ts = String.format("%1." + decimalDigits + "f", temp
                    / unitValue);
            // Only a single trailing ".0" is removed, so "20.0" becomes "20" but "20.00" stays.
            // For example, input "2" with unit value 10 and one decimal digit gives 2 * 100 / 10 =
            // 20, formatted "20.0" and trimmed to "20".
            if (ts.endsWith(".0")) {
                ts = ts.substring(0, ts.length() - 2);
            }
            String message = owner.activity.getString(ResourceUtil.getResourceId(
                    owner.activity, "string", "selrovan_pay_chargetotal"),
                    ts + unitSuffix);
            resultView.setText(message);
        } catch (Exception e) {
            // 如果转换失败则意味着输入不是数字，清空显示的应用豆数量
            resultView.setText("");
        }
    }

}
