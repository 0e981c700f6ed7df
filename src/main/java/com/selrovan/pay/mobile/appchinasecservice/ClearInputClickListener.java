/*
 * Empties one given input field, hides the keyboard and returns the charge panel to its first
 * layout with the title reset. This is the same view change BackToChargeClickListener makes.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.view.View;
import android.widget.EditText;

final class ClearInputClickListener implements View.OnClickListener {

    private ChargePanel owner;

    private final EditText inputField;

    ClearInputClickListener(ChargePanel parent, EditText inputField) {
        owner = parent;
        this.inputField = inputField;
    }

    @Override
    public final void onClick(View view) {
        ChargePanel.hideSoftInput(owner);
        inputField.setText(""); // 清空输入框
        // Layout 1 stays the only visible one of the four.
        owner.chargeLayout1.setVisibility(View.VISIBLE);
        owner.chargeLayout2.setVisibility(View.GONE);
        owner.chargeLayout3.setVisibility(View.GONE);
        owner.chargeLayout4.setVisibility(View.GONE);
        owner.titleView.setText("应用豆充值");
    }

}
