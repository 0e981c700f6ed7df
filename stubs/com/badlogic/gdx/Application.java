// Stand-in for libgdx 0.9 com.badlogic.gdx.Application: the running app's services.
package com.badlogic.gdx;

public interface Application {
	Audio getAudio();

	Files getFiles();

	Input getInput();

	Graphics getGraphics();

	/** Runs the runnable on the render thread before the next frame. */
	void postRunnable(Runnable runnable);
}
