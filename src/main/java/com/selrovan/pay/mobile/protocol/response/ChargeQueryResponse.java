package com.selrovan.pay.mobile.protocol.response;

/** The reply to the pay-result query (0: the order is paid); only its result code is read. */
public class ChargeQueryResponse extends BaseResponse {
}
