package com.selrovan.pay.mobile.protocol.response;

/** The reply to the password reset; only its result code is read. */
public class PasswordResetResponse extends BaseResponse {
}
