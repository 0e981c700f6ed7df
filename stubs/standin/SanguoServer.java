/*
 * Stands in for the strategy game's server: the achievement upload of com.alnenex.game.engine.utils.UserUtil,
 * which keeps each logged-in user's achievements, and the statistics of com.alnenex.game.sanguo.NetConnUtil,
 * which it keeps as they come. State in memory.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

class SanguoServer {

	/** User name -> numbers of the achievements uploaded. */
	private static final Map<String, TreeSet<Integer>> efforts = new HashMap<String, TreeSet<Integer>>();
	private static final List<JSONObject> stats = new ArrayList<JSONObject>();

	static void register() {
		StandInServer.on("/sanguo/effort", SanguoServer::effort);
		StandInServer.on("/sanguo/stat", SanguoServer::stat);
	}

	/** {uid, key, effort, id}: {status 100, efforts: every number kept}; status 101 for a uid and key that are no login. */
	private static synchronized JSONObject effort(JSONObject req) throws Exception {
		String name = UcServer.userOf(req.optInt("uid"), req.optString("key"));
		if (name == null) {
			return new JSONObject().put("status", 101).put("error", "not logged in");
		}
		if (!efforts.containsKey(name)) {
			efforts.put(name, new TreeSet<Integer>());
		}
		efforts.get(name).add(req.getInt("id"));
		return new JSONObject().put("status", 100).put("efforts", new JSONArray(efforts.get(name)));
	}

	/** {kind, ...}: {status 100, count: statistics kept so far}. */
	private static synchronized JSONObject stat(JSONObject req) throws Exception {
		req.getString("kind");
		stats.add(req);
		return new JSONObject().put("status", 100).put("count", stats.size());
	}
}
