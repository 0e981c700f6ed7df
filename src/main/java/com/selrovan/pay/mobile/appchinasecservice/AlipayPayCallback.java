/*
 * Alipay payment handler that, when payment finishes, calls onNoChargeType on the object reached
 * through its AlipayChargeCallback parent's owner.owner chain.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import com.selrovan.pay.mobile.appchinasecservice.activity.PayActivity;
import com.selrovan.pay.mobile.appchinasecservice.payplugin.alipay.AlipayHandler;
import com.selrovan.pay.mobile.appchinasecservice.payplugin.alipay.AlipayOrder;

final class AlipayPayCallback extends AlipayHandler {
    private AlipayChargeCallback parent;

    AlipayPayCallback(AlipayChargeCallback parent, PayActivity parent2, AlipayOrder result) {
        super(parent2, result, true);
        this.parent = parent;
    }

    @Override
    public final void onPayFinish() {
        // Two levels up from the parent, so both owner links must be set before payment finishes.
        this.parent.owner.owner.onNoChargeType();
    }
}
