package com.alnenex.fishtouch.nmgv;

/** A bubble (110x150 frames around the fish) that takes one hit for it. */
public class InvincibleBubble extends Nmgv {
	private float x;
	private float y;

	public InvincibleBubble() {
		super("invincible");
		setNmgvUseList(frames("bubble", "nmgv/invincibleUse.png", 8, 110, 150));
	}

	/** Where the bubble is shown, kept as it follows the fish. */
	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}
}
