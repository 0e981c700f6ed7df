package com.selrovan.pay.mobile.protocol.entity;

/** One way to charge for an item: type 0 is the host's price per unit; other types are packages. */
public class FeeOption {
	public String id;
	public String name;
	public int type;
	/** In cents. */
	public int unitPrice;
}
