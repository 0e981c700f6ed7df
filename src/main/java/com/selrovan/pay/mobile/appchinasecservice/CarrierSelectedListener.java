/*
 * Reconfigures the charge panel when a carrier is picked. It stores the position in
 * owner.minAmount and loads that carrier's denomination list from PluginConfig into
 * owner.cachedItems. It also sets the length bounds and regular expressions that
 * CardSubmitClickListener checks later. It then rebuilds the denomination labels, puts a new
 * adapter on the stored spinner and installs a fresh ChargeAmountSelectListener, replacing any
 * earlier one.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.selrovan.pay.mobile.appchinasecservice.payplugin.PluginConfig;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;

import java.util.ArrayList;

final class CarrierSelectedListener implements AdapterView.OnItemSelectedListener {

    /**
     * Left package-visible; a ChargeAmountSelectListener is created with this listener as its
     * parent.
     */
    final ChargePanel owner;

    /**
     * Shared list that backs the spinner adapter; it is cleared and refilled on every selection.
     */
    private final ArrayList labelList;

    private final Spinner carrierSpinner;

    private final String decimalDigits;

    private final float unitValue;

    private final String unitSuffix;

    private final TextView amountView;

    CarrierSelectedListener(ChargePanel parent,
            ArrayList labelList, Spinner carrierSpinner,
            String decimalDigits, float unitValue, String unitSuffix,
            TextView amountView) {
        owner = parent;
        this.labelList = labelList;
        this.carrierSpinner = carrierSpinner;
        this.decimalDigits = decimalDigits;
        this.unitValue = unitValue;
        this.unitSuffix = unitSuffix;
        this.amountView = amountView;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position,
            long rowId) {
        // 更新选中的运营商信息
        owner.minAmount = position;
        labelList.clear();
        owner.cachedItems.clear();
        // Positions above 2 match no branch, so cachedItems stays empty after the clear above and
        // the spinner gets no entries. The earlier bounds and patterns remain in place.
        if (position == 0) {
            // 如果是神州行
            owner.cachedItems = PluginConfig.getInstance(owner.activity).getValues("shenzhoufu_pay_szx");
            // For this carrier the card number may be 10 to 17 characters long and the password 8
            // to 21. CardSubmitClickListener replaces these ranges with fixed lengths because
            // minAmount is 0.
            owner.selectedIndex = 10;
            owner.pendingCount = 17;
            owner.retryCount = 8;
            owner.currentPosition = 21;
            owner.gameName = "^[0-9]+$";
            owner.gameArea = "^[0-9]+$";
        } else if (position == 1) {
            // 如果是联通
            owner.cachedItems = PluginConfig.getInstance(owner.activity).getValues("shenzhoufu_pay_unicom");
            owner.selectedIndex = 15;
            owner.pendingCount = 15;
            owner.retryCount = 19;
            owner.currentPosition = 19;
            owner.gameName = "^[0-9]+$";
            owner.gameArea = "^[0-9]+$";
        } else if (position == 2) {
            // 如果是电信
            owner.cachedItems = PluginConfig.getInstance(owner.activity).getValues("shenzhoufu_pay_telecom");
            owner.selectedIndex = 19;
            owner.pendingCount = 19;
            owner.retryCount = 18;
            owner.currentPosition = 18;
            // Letters are allowed in the card number here; the password stays digits only.
            owner.gameName = "^[A-Za-z0-9]+$";
            owner.gameArea = "^[0-9]+$";
        }

        // 更新面额选项
        labelList.clear();
        for (String item : (ArrayList<String>) owner.cachedItems) {
            // Entries are integer strings in cents. Integer division drops any fraction, so "5000"
            // becomes "50元" and "550" becomes "5元".
            String label = String.valueOf(Integer.parseInt(item) / 100) + "元";
            labelList.add(label);
        }
        ArrayAdapter adapter = new ArrayAdapter(owner.activity, ResourceUtil
                .getResourceId(owner.activity, "layout",
                        "selrovan_pay_spinner_selected_view"), labelList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        carrierSpinner.setAdapter(adapter);
        carrierSpinner
                .setOnItemSelectedListener(new ChargeAmountSelectListener(
                        this, decimalDigits, unitValue, unitSuffix,
                        amountView));
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }

}
