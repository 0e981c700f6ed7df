package com.selrovan.pay.mobile.protocol.request;

/** Checks a phone number. */
public class PhoneCheckRequest extends BaseRequest {
}
