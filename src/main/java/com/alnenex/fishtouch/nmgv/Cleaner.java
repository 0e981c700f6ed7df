package com.alnenex.fishtouch.nmgv;

/** A magnet that pulls the gold to the fish; its effect (130x180 frames) surrounds the fish. */
public class Cleaner extends Nmgv {
	public Cleaner() {
		super("cleaner");
		setNmgvUseList(frames("cleanerUse", "nmgv/cleanerUse.png", 8, 130, 180));
	}
}
