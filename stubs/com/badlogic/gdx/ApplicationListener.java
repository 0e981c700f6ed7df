// Stand-in for libgdx 0.9 com.badlogic.gdx.ApplicationListener: what the backend drives.
package com.badlogic.gdx;

public interface ApplicationListener {
	void create();

	void resize(int width, int height);

	void render();

	void pause();

	void resume();

	void dispose();
}
