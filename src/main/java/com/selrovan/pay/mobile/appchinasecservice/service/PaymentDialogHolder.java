/*
 * Wraps a retry dialog listener in a response object so it can travel through the payment result
 * callback. RetryDialogListener creates this holder and sets its resultCode to -2 before
 * delivering it.
 */
package com.selrovan.pay.mobile.appchinasecservice.service;

import com.selrovan.pay.mobile.protocol.response.BaseResponse;

/**
 * 支付对话框控制响应.
 */
final class PaymentDialogHolder extends BaseResponse {

    // 重试对话框控制器
    private RetryDialogListener listener;

    /**
     * 创建一个支付对话框控制响应.
     * 
     * @param listener
     *            重试对话框控制器
     */
    PaymentDialogHolder(RetryDialogListener listener) {
        this.listener = listener;
    }
}
