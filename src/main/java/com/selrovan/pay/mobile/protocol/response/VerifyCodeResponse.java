package com.selrovan.pay.mobile.protocol.response;

/** The reply to the end of the session; only its result code is read. */
public class VerifyCodeResponse extends BaseResponse {
}
