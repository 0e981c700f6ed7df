package com.selrovan.pay.mobile.protocol.request;

/** Resets the account password. */
public class PasswordResetRequest extends BaseRequest {
}
