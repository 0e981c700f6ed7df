package com.alnenex.fishtouch.net;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.alnenex.uc.sdk.UCSDK;

import org.json.JSONException;
import org.json.JSONObject;

/** Uploads a finished game's score for the logged-in user; the server keeps each user's best (its leaderboard). */
public class UpdateScore {
	/**
	 * @return true when the server took the score as the user's new best; false when it was not better than the
	 *         best it has
	 * @throws JSONException when the server could not be reached or its answer not read
	 */
	public boolean update(int score) throws JSONException {
		JSONObject request = new JSONObject().put("uid", UCSDK.getUid()).put("key", UCSDK.getKey()).put("score", score);
		try {
			return UCSDK.post((Context) Gdx.app, "fish/score", request).getBoolean("taken");
		} catch (Exception e) {
			throw new JSONException(e.toString());
		}
	}
}
