package com.selrovan.pay.mobile.protocol.request;

/** Ends the session on the server. */
public class VerifyCodeRequest extends BaseRequest {
}
