package com.selrovan.pay.mobile.protocol.response;

/** The reply to the phone binding; only its result code is read. */
public class BindResponse extends BaseResponse {
}
