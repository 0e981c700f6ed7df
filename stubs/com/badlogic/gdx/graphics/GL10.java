// Stand-in for libgdx 0.9 com.badlogic.gdx.graphics.GL10: the OpenGL ES 1.0 constants the project uses.
package com.badlogic.gdx.graphics;

public interface GL10 extends GLCommon {
	int GL_DEPTH_BUFFER_BIT = 0x100;
	int GL_COLOR_BUFFER_BIT = 0x4000;
}
