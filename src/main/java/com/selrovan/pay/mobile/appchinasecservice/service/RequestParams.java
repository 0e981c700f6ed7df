package com.selrovan.pay.mobile.appchinasecservice.service;

import android.content.Context;

import com.selrovan.pay.mobile.protocol.request.BaseRequest;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;
import com.selrovan.pay.mobile.appchinasecservice.callback.PayCallback;

/**
 * 请求参数.
 */
final class RequestParams {

    // 应用程序上下文
    public Context          context;
    // 请求种类
    public String           kind;
    // 请求参数
    public BaseRequest request;
    // 响应解析器
    public BaseResponse parser;
    // 请求结果监听器
    public PayCallback listener;

    /**
     * 创建一个请求参数.
     * 
     * @param context
     *            应用程序上下文
     * @param kind
     *            请求种类
     * @param request
     *            请求参数
     * @param parser
     *            响应解析器
     * @param listener
     *            请求结果监听器
     */
    public RequestParams(Context context, String kind, BaseRequest request,
            BaseResponse parser, PayCallback listener) {
        this.context = context;
        this.kind = kind;
        this.request = request;
        // parser is public and mutable: RetryDialogListener replaces it with a
        // PaymentDialogHolder, so the object later passed to listener.onResult may not be the one
        // given here.
        this.parser = parser;
        this.listener = listener;
    }
}
