package com.selrovan.pay.mobile.protocol.request;

/** Asks for the charge status. */
public class ChargeRequest extends BaseRequest {
}
