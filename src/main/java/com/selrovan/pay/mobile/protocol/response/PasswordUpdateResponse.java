package com.selrovan.pay.mobile.protocol.response;

/** The reply to the game-card top-up; only its result code is read. */
public class PasswordUpdateResponse extends BaseResponse {
}
