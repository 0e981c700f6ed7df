package com.selrovan.pay.mobile.protocol.response;

/** The reply to the charge-status request; only its result code is read. */
public class ChargeStatusResponse extends BaseResponse {
}
