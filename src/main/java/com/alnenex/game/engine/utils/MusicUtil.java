package com.alnenex.game.engine.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * The game's music, in numbered slots loaded by name (data/music/NAME.ogg), and its sounds by
 * index (data/sound/INDEX.ogg). Nothing plays while the sound is switched off.
 */
public class MusicUtil {
	private static final Music[] music = new Music[6];
	private static final Sound[] sounds = new Sound[5];
	/** The slot last played. */
	public static int music_flag;
	/** The player switched the sound off. */
	public static boolean sound_click;
	/** Sound (music and effects) is on. */
	public static boolean enableSound_SSV = true;
	/** The pause menu is open: a resumed game keeps its music paused. */
	public static boolean inSetting;
	/** The battle shakes the device when the city loses life. */
	public static boolean isZhenDong;

	public static void loadMusic(String name, int slot) {
		disposeMusic(slot);
		music[slot] = Gdx.app.getAudio().newMusic(Gdx.files.internal("data/music/" + name + ".ogg"));
		music[slot].setLooping(true);
	}

	public static void playMusic(int slot) {
		music_flag = slot;
		if (enableSound_SSV && music[slot] != null)
			music[slot].play();
	}

	public static void pauseMusic(int slot) {
		if (music[slot] != null)
			music[slot].pause();
	}

	public static void stopMusic(int slot) {
		if (music[slot] != null)
			music[slot].stop();
	}

	public static void disposeMusic(int slot) {
		if (music[slot] != null)
			music[slot].dispose();
		music[slot] = null;
	}

	/** Loads the battle's sounds: 2 lost, 3 won, 4 the score. */
	public static void loadSound2() {
		for (int i = 2; i < sounds.length; i++)
			load(i);
	}

	/** Plays a sound (0 is the click), loading it on its first use. */
	public static void playSound(int index) {
		if (enableSound_SSV)
			load(index).play();
	}

	private static Sound load(int index) {
		if (sounds[index] == null)
			sounds[index] = Gdx.app.getAudio().newSound(Gdx.files.internal("data/sound/" + index + ".ogg"));
		return sounds[index];
	}
}
