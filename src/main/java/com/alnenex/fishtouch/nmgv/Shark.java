package com.alnenex.fishtouch.nmgv;

/** Turns the fish into a shark that eats the enemies it touches. */
public class Shark extends Nmgv {
	public Shark() {
		super("shark");
	}
}
