package com.alnenex.fishtouch.nmgv;

/** Arms the fish: while it lasts, the attack animation fires Bullets. */
public class Lightning extends Nmgv {
	public Lightning() {
		super("lightning");
	}
}
