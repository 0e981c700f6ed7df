package com.selrovan.pay.mobile.protocol.request;

import com.selrovan.pay.mobile.protocol.bean.UserInfo;

/** Logs in or registers a user account. */
public class AccountRequest extends BaseRequest {
	/** 1 logs in, 0 registers. */
	public int action;
	public int accountType;
	public UserInfo userInfo;
}
