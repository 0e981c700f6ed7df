package com.selrovan.pay.mobile.protocol.response;

/** The reply to the account refresh; only its result code is read. */
public class AccountRefreshResponse extends BaseResponse {
}
