/*
 * Returns the charge panel to its first layout: it hides the keyboard, shows layout 1, hides
 * layouts 2 to 4 and resets the title text.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.view.View;

final class BackToChargeClickListener implements View.OnClickListener {

    private ChargePanel owner;

    BackToChargeClickListener(ChargePanel parent) {
        owner = parent;
    }

    @Override
    public final void onClick(View view) {
        ChargePanel.hideSoftInput(owner);
        owner.chargeLayout1.setVisibility(View.VISIBLE);
        owner.chargeLayout2.setVisibility(View.GONE);
        owner.chargeLayout3.setVisibility(View.GONE);
        owner.chargeLayout4.setVisibility(View.GONE);
        owner.titleView.setText("应用豆充值");
    }

}
