/*
 * Dialog confirm handler that passes the stored response to the charge callback when both are
 * non-null, then dismisses the dialog.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.content.DialogInterface;

import com.selrovan.pay.mobile.protocol.response.BaseResponse;

// 确认按钮被点击事件

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	 private CryptoKeyPair keyPair;
    private final ChargeCallback callback;
    private final BaseResponse result;

    ConfirmClickListener(CryptoKeyPair keyPair, ChargeCallback callback, BaseResponse result) {
        this.keyPair=keyPair;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (null != callback && null != result) {
            this.callback.onResult(this.result);
        }
        // Dismisses even when nothing was forwarded, so the dialog always closes on confirm.
        dialog.dismiss();
    }
}
