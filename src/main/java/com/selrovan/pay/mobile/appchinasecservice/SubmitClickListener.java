/*
 * Forwards a click to owner.onNoChargeType, the same call PayResultCallback makes first after a
 * successful result.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

    private ChargePanel owner;

    SubmitClickListener(ChargePanel parent) {
        owner = parent;
    }

    @Override
    public final void onClick(View view) {
        owner.onNoChargeType();
    }

}
