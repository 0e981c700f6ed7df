// Stand-in for libgdx 0.9 com.badlogic.gdx.Graphics: the screen size and the frame time.
package com.badlogic.gdx;

public interface Graphics {
	int getWidth();

	int getHeight();

	/** Seconds since the previous frame. */
	float getDeltaTime();
}
