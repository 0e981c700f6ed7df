package com.alnenex.game.engine.utils;

/**
 * The player's vibration setting.
 */
public class VibratorUtil {
	public static boolean enableVibrator_SSV = true;
}
