package com.alnenex.fishtouch.nmgv;

/** Heals the fish (GameLoop adds 50 blood). */
public class HealingPotion extends Nmgv {
	public HealingPotion() {
		super("healingPotion");
	}
}
