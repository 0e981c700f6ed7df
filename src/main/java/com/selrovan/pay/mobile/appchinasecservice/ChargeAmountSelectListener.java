/*
 * Reacts to the charge-amount spinner: it records the chosen position on the object at
 * owner.owner, reads that entry from its cachedItems as an integer string, divides it by
 * unitValue, and formats the result with decimalDigits places plus unitSuffix. It then shows that
 * text in amountView through the selrovan_pay_chargetotal format string.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;

// 充值金额下拉框选择事件

final class ChargeAmountSelectListener implements AdapterView.OnItemSelectedListener {
    private CarrierSelectedListener owner;
    private final String decimalDigits;
    private final float unitValue;
    private final String unitSuffix;
    private final TextView amountView;

    ChargeAmountSelectListener(CarrierSelectedListener owner, String decimalDigits, float unitValue, String unitSuffix, TextView chargeAmount) {
        this.owner = owner;
        this.decimalDigits = decimalDigits;
        this.unitValue = unitValue;
        this.unitSuffix = unitSuffix;
        this.amountView = chargeAmount;
    }

    @Override
    public final void onItemSelected(AdapterView arg0, View arg1, int arg2, long arg3) {
        // The position goes into the field named maxAmount, and the next line uses that same field
        // as the index into cachedItems.
        this.owner.owner.maxAmount = arg2;

        // Example: entry "1000", unitValue 100 and decimalDigits "1" give the pattern "%1.1f" and
        // the text "10.0". An entry that is not an integer string makes parseInt throw
        // NumberFormatException.
        String amountText = String.format("%1." + this.decimalDigits + "f", Float.valueOf((float) Integer.parseInt((String) this.owner.owner.cachedItems.get(this.owner.owner.maxAmount)) / this.unitValue));
        // Drops only an exact ".0" ending, so "10.0" becomes "10", while with two decimals "10.00"
        // stays as it is.
        if (amountText.endsWith(".0")) {
            amountText = amountText.substring(0, amountText.length() - 2);
        }
        String gold = new StringBuilder(String.valueOf(amountText)).append(this.unitSuffix).toString();

        this.amountView.setText(this.owner.owner.activity.getString(ResourceUtil.getId(this.owner.owner.activity, "string", "selrovan_pay_chargetotal"), new Object[] { gold }));
    }

    @Override
    public final void onNothingSelected(AdapterView arg0) {
        // With nothing selected, the index falls back to 0, the first entry.
        this.owner.owner.maxAmount = 0;
    }
}
