// Stand-in for libgdx 0.9 com.badlogic.gdx.Input: where touch and key events go.
package com.badlogic.gdx;

public interface Input {
	void setInputProcessor(InputProcessor processor);

	/** The last touch, in screen pixels, y from the top. */
	int getX();

	int getY();

	public static class Keys {
		public static final int BACK = 4;
	}
}
