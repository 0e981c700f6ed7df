// Stand-in for libgdx 0.9 com.badlogic.gdx.audio.Music: a streamed tune.
package com.badlogic.gdx.audio;

public interface Music {
	void play();

	void pause();

	void stop();

	void setLooping(boolean looping);

	void setVolume(float volume);

	void dispose();
}
