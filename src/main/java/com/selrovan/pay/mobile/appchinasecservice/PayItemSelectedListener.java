/*
 * Copies the selected spinner entry into the ChargePanel: the value at that position becomes
 * cardNumber and the label becomes cardType.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class PayItemSelectedListener implements AdapterView.OnItemSelectedListener {

    private ChargePanel owner;

    /**
     * Parallel to labelList, index for index. Both lists must have an element at every position
     * the spinner can report.
     */
    private final ArrayList valueList;

    private final ArrayList labelList;

    PayItemSelectedListener(ChargePanel parent,
            ArrayList valueList, ArrayList labelList) {
        owner = parent;
        this.valueList = valueList;
        this.labelList = labelList;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position,
            long rowId) {
        owner.cardNumber = (String) valueList.get(position);
        owner.cardType = (String) labelList.get(position);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }

}
