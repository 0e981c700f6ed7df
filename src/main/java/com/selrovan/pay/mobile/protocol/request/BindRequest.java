package com.selrovan.pay.mobile.protocol.request;

/** Binds a phone number to the account. */
public class BindRequest extends BaseRequest {
}
