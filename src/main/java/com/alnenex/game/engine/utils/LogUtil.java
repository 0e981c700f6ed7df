package com.alnenex.game.engine.utils;

import android.util.Log;

/**
 * The game's log, on Android's.
 */
public class LogUtil {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	/** A message from a line of the caller's source, tagged with the caller's class. */
	public static void logMsg(int line, String msg, Object from) {
		Log.d(from.getClass().getSimpleName(), line + ": " + msg);
	}
}
