package com.selrovan.pay.mobile.protocol.response;

/** The reply to the bean payment; only its result code is read. */
public class AccountPaymentResponse extends BaseResponse {
}
