package com.alnenex.game.sanguo;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.uc.sdk.UCSDK;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's statistics, gathered while it runs and sent in the background to the server of
 * assets/server.properties (sanguo/stat): the first start, a battle tried again after a defeat,
 * the answers to the platform and share offers, and at the end the session.
 */
public class NetConnUtil {
	/** The first start was reported (this run). */
	public static boolean SEND_ACTION1;
	/** "city@nation" of the last battle begun. */
	public static String CITY_ACTION3;
	/** The screen last shown (a code 1-19), where a player who quits left. */
	public static int QUIT_INTERFACE_ACTION4;
	/** The player opened the platform of their own accord. */
	public static boolean CONSCIOUSLY_ACTION5;
	/** General or soldier id -> battles it was taken into. */
	public static Map<Integer, Integer> SOLDER_USER_ACTION8 = new HashMap<Integer, Integer>();
	/** After a defeat: 1 the same city was tried again, 2 another one. */
	public static int FAIL_ACTION9;
	/** Buttons of the battles (1-6) -> times pressed. */
	public static Map<Integer, Integer> OPRATE_ACTION11 = new HashMap<Integer, Integer>();
	public static long GAME_START_TIME;
	/** A battle was lost (at failCity, "city@nation") and the next one is not reported yet. */
	public static boolean fail;
	public static String failCity;

	static {
		for (int i = 1; i <= 6; i++)
			OPRATE_ACTION11.put(i, 0);
	}

	/** Reports the first start; once it is taken, the preference "send" keeps it from being sent again. */
	public static void sendEnter() {
		send(true, "enter");
	}

	/** Reports what the player did after the defeat. */
	public static void sendFail() {
		fail = false;
		send(false, "fail", "city", failCity, "action", FAIL_ACTION9);
	}

	/** Reports an answer to an offer: 1 upload, 2 declined, 3 and 4 the two shares. */
	public static void sendFeed(int answer) {
		send(false, "feed", "answer", answer);
	}

	/** Reports the session as the game ends. */
	public static void sendQuit() {
		send(false, "quit", "screen", QUIT_INTERFACE_ACTION4, "city", CITY_ACTION3, "platform", CONSCIOUSLY_ACTION5,
				"units", SOLDER_USER_ACTION8.toString(), "buttons", OPRATE_ACTION11.toString(), "seconds",
				(System.currentTimeMillis() - GAME_START_TIME) / 1000);
	}

	/** Sends {"kind": kind, key: value, ...} on a thread of its own. */
	private static void send(final boolean enter, String kind, Object... keyValues) {
		Map<String, Object> stat = new HashMap<String, Object>();
		stat.put("kind", kind);
		for (int i = 0; i < keyValues.length; i += 2)
			stat.put((String) keyValues[i], keyValues[i + 1]);
		final JSONObject json = new JSONObject(stat);
		new Thread() {
			public void run() {
				if (post("sanguo/stat", json) != null && enter)
					((Context) Gdx.app).getSharedPreferences("send", 0).edit().putString("send", "send").commit();
			}
		}.start();
	}

	/** POSTs the JSON object to the path of the game's server; its answer, or null when it can't be had. */
	public static JSONObject post(String path, JSONObject request) {
		try {
			return UCSDK.post((Context) Gdx.app, path, request);
		} catch (Exception e) {
			LogUtil.w("net", path + ": " + e);
			return null;
		}
	}
}
