package com.selrovan.pay.mobile.protocol.response;

/** The reply to the phone-card top-up; only its result code is read. */
public class AccountQueryResponse extends BaseResponse {
}
