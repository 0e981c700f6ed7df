/*
 * Stands in for the fish game's server: the score upload of com.alnenex.fishtouch.net.UpdateScore, which keeps
 * each user's best in StandInServer's best scores (the platform's leaderboard), and the list of the other games
 * shown by com.alnenex.fishtouch.MoreGameActivity. State in memory.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

class FishServer {

	/** The games the platform offers, id -> name: the two of this project. */
	private static final Map<String, String> games = new LinkedHashMap<String, String>();

	static void register() {
		games.put("sanguo", "三国塔防");
		games.put("fishtouch", "Fish Touch");
		StandInServer.on("/fish/score", FishServer::score);
		StandInServer.on("/fish/games", FishServer::games);
	}

	/**
	 * {uid, key, score}: {taken, best}, taken when the score beats the logged-in user's best, which it then
	 * becomes; not taken for a uid and key that are no login.
	 */
	private static JSONObject score(JSONObject req) throws Exception {
		String name = UcServer.userOf(req.optInt("uid"), req.optString("key"));
		if (name == null) {
			return new JSONObject().put("taken", false).put("error", "not logged in");
		}
		int score = req.getInt("score");
		synchronized (FishServer.class) {
			Integer best = StandInServer.bestScores().get(name);
			boolean taken = best == null || score > best;
			if (taken) {
				StandInServer.bestScores().put(name, score);
			}
			return new JSONObject().put("taken", taken).put("best", taken ? score : best);
		}
	}

	/** {game}: {games: [{id, name, avatar}]}, every game but the asking one; no game has a picture of its own. */
	private static JSONObject games(JSONObject req) throws Exception {
		JSONArray list = new JSONArray();
		for (Map.Entry<String, String> g : games.entrySet()) {
			if (!g.getKey().equals(req.optString("game"))) {
				list.put(new JSONObject().put("id", g.getKey()).put("name", g.getValue()).put("avatar", ""));
			}
		}
		return new JSONObject().put("games", list);
	}
}
