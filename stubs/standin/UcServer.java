/*
 * Stands in for the social platform's server, the calls of com.alnenex.uc.sdk (UCSDK and its screens):
 * register, log in (a wrong password is refused), log in again by the key of the last login, and the
 * leaderboard built from StandInServer's best scores. A user's level follows the best score: one level
 * each 100 points. There is no profile call, so a new user's name is the user name, its gender 1
 * (the boy avatar), its birthday and place unknown. Users live in memory.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class UcServer {

	private static class Account {
		int uid;
		String password;
		String key;
	}

	private static final Map<String, Account> accounts = new HashMap<String, Account>();

	static void register() {
		StandInServer.on("/uc/register", UcServer::signUp);
		StandInServer.on("/uc/login", UcServer::login);
		StandInServer.on("/uc/relogin", UcServer::relogin);
		StandInServer.on("/uc/charts", UcServer::charts);
	}

	/** {username, password}: a new user, logged in; refused when the name is taken or either is empty. */
	private static synchronized JSONObject signUp(JSONObject req) throws Exception {
		String name = req.optString("username");
		String password = req.optString("password");
		if (name.isEmpty() || password.isEmpty() || accounts.containsKey(name)) {
			return new JSONObject().put("ok", false);
		}
		Account a = new Account();
		a.uid = accounts.size() + 1;
		a.password = password;
		accounts.put(name, a);
		StandInServer.bestScores().putIfAbsent(name, 0);
		return session(name, a);
	}

	/** {username, password}: the user with a new key, or refused. */
	private static synchronized JSONObject login(JSONObject req) throws Exception {
		String name = req.optString("username");
		Account a = accounts.get(name);
		if (a == null || !a.password.equals(req.optString("password"))) {
			return new JSONObject().put("ok", false);
		}
		return session(name, a);
	}

	/** {uid, key}: the user again, when the key is the one of its last login. */
	private static synchronized JSONObject relogin(JSONObject req) throws Exception {
		for (Map.Entry<String, Account> e : accounts.entrySet()) {
			Account a = e.getValue();
			if (a.uid == req.optInt("uid") && a.key.equals(req.optString("key"))) {
				return user(e.getKey(), a);
			}
		}
		return new JSONObject().put("ok", false);
	}

	/** The user name whose last login gave that uid and key, or null: other parts' calls check their users by it. */
	static synchronized String userOf(int uid, String key) {
		for (Map.Entry<String, Account> e : accounts.entrySet()) {
			if (e.getValue().uid == uid && e.getValue().key.equals(key)) {
				return e.getKey();
			}
		}
		return null;
	}

	/** The leaderboard: {rows: [{order, name, avatar, gender, exp}]}, best score first. */
	private static JSONObject charts(JSONObject req) throws Exception {
		List<Map.Entry<String, Integer>> best = new ArrayList<Map.Entry<String, Integer>>(
				StandInServer.bestScores().entrySet());
		best.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
		JSONArray rows = new JSONArray();
		for (Map.Entry<String, Integer> e : best) {
			rows.put(new JSONObject().put("order", rows.length() + 1).put("name", e.getKey())
					.put("avatar", "null").put("gender", 1).put("exp", String.valueOf(e.getValue())));
		}
		return new JSONObject().put("ok", true).put("rows", rows);
	}

	private static JSONObject session(String name, Account a) throws Exception {
		a.key = UUID.randomUUID().toString();
		return user(name, a);
	}

	private static JSONObject user(String name, Account a) throws Exception {
		int score = StandInServer.bestScores().getOrDefault(name, 0);
		int level = 1 + score / 100;
		return new JSONObject().put("ok", true).put("key", a.key).put("uid", a.uid).put("username", name)
				.put("name", name).put("gender", 1).put("birthday", "").put("country", 0).put("province", 0)
				.put("city", 0).put("applist", "").put("level", level).put("score", score)
				.put("nextscore", level * 100);
	}
}
