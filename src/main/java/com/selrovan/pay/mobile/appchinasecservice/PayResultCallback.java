/*
 * Completion handler for the charge submission. After the base RequestTask handling, a result code
 * of 0 drives the ChargePanel, reached through two owner links. The panel gets onNoChargeType and
 * then onChargeSubmit with its cardTitle. Other codes get only the base handling.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.app.Activity;

import com.selrovan.pay.mobile.protocol.response.BaseResponse;
import com.selrovan.pay.mobile.appchinasecservice.callback.RequestTask;

/**
 * 提交充值结果
 *
 */
final class PayResultCallback extends RequestTask {

    /** 父对象 */
    private ShenzhoufuChargeCallback owner;

    PayResultCallback(ShenzhoufuChargeCallback parent, Activity activity,
            int progressId) {
        super(activity, progressId);
        owner = parent;
    }

    @Override
    public final void onPayResult(BaseResponse response) {
        super.onPayResult(response);

        if (response.resultCode == 0) {// 请求成功
            owner.owner.owner.onNoChargeType();
            owner.owner.owner.onChargeSubmit(owner.owner.owner.cardTitle);
        }
    }

}
