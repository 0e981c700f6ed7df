package com.alnenex.game.sanguo.info;

/**
 * Where a map puts a pitfall.
 */
public class PitfallInfo {
	private float x;
	private float y;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
}
