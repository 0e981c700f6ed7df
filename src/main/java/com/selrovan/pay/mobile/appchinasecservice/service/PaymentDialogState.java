/*
 * Response object that holds a payment task, so a task can be passed anywhere a BaseResponse is
 * expected.
 */
package com.selrovan.pay.mobile.appchinasecservice.service;

import com.selrovan.pay.mobile.protocol.response.BaseResponse;

/**
 * 支付对话框状态.
 */
final class PaymentDialogState extends BaseResponse {

    // 支付任务
    private PaymentTask task;

    /**
     * 创建一个支付对话框状态.
     * 
     * @param task
     *            支付任务
     */
    PaymentDialogState(PaymentTask task) {
        this.task = task;
    }
}
