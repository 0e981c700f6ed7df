package com.selrovan.pay.mobile.protocol.request;

/** One page of the purchase history. */
public class PageRequest extends BaseRequest {
	/** Offset of the first record. */
	public int pageIndex;
	public int pageSize;
}
