// Stand-in for libgdx 0.9 com.badlogic.gdx.math.Vector2: a 2D point.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x, y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public float dst(float x, float y) {
		return (float) Math.hypot(x - this.x, y - this.y);
	}
}
