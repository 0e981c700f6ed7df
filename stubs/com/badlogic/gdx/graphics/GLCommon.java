// Stand-in for libgdx 0.9 com.badlogic.gdx.graphics.GLCommon: the GL calls the project makes (the renderer stand-in draws nothing).
package com.badlogic.gdx.graphics;

public interface GLCommon {
	void glClear(int mask);

	void glClearColor(float red, float green, float blue, float alpha);
}
