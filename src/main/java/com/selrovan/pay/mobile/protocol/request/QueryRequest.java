package com.selrovan.pay.mobile.protocol.request;

/** Refreshes the account. */
public class QueryRequest extends BaseRequest {
}
