// Stand-in for libgdx 0.9 com.badlogic.gdx.graphics.Color: an RGBA colour, components 0..1.
package com.badlogic.gdx.graphics;

public class Color {
	public static final Color RED = new Color(1, 0, 0, 1);
	public static final Color GREEN = new Color(0, 1, 0, 1);

	public float r, g, b, a;

	public Color(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
