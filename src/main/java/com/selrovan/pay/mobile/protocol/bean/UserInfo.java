package com.selrovan.pay.mobile.protocol.bean;

/** A user account's name and DES-encrypted password. */
public class UserInfo {
	public String name;
	public String password;
}
