// Stand-in for libgdx 0.9 com.badlogic.gdx.Audio: makes music and sounds from files.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public interface Audio {
	Music newMusic(FileHandle file);

	Sound newSound(FileHandle file);
}
