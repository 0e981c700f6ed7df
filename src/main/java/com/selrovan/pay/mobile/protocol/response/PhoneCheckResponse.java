package com.selrovan.pay.mobile.protocol.response;

/** The reply to the phone check; only its result code is read. */
public class PhoneCheckResponse extends BaseResponse {
}
