// Stand-in for libgdx 0.9 com.badlogic.gdx.audio.Sound: a short effect.
package com.badlogic.gdx.audio;

public interface Sound {
	void play();

	void dispose();
}
