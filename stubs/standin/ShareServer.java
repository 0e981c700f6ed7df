/*
 * Stands in for the servers of the two share services (microblogs) that the strategy game shares to. The
 * first: /share/authorize gives an app (its key, secret and redirect address) an access token, /share/post
 * takes a post made with a token it gave and the app's secret. The second: /share/second takes a post by
 * app key. Each post taken is kept, in memory.
 */
package standin;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ShareServer {

	/** Access token -> the secret of the app it was given to. */
	private static final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
	private static final List<JSONObject> posts = Collections.synchronizedList(new ArrayList<JSONObject>());

	static void register() {
		StandInServer.on("/share/authorize", ShareServer::authorize);
		StandInServer.on("/share/post", ShareServer::post);
		StandInServer.on("/share/second", ShareServer::second);
	}

	/** Each post taken, oldest first: {service 1 or 2, app, status, and picture (its size in bytes) when one came}. */
	public static List<JSONObject> posts() {
		return posts;
	}

	/** {client_id, client_secret, redirect_uri}: {access_token, expires_in (s)}, or {error}. */
	private static JSONObject authorize(JSONObject req) throws Exception {
		if (req.optString("client_id").isEmpty() || req.optString("client_secret").isEmpty()
				|| req.optString("redirect_uri").isEmpty()) {
			return new JSONObject().put("error", "app key, secret and redirect address are needed");
		}
		String token = UUID.randomUUID().toString();
		tokens.put(token, req.getString("client_secret") + "\n" + req.getString("client_id"));
		return new JSONObject().put("access_token", token).put("expires_in", "86400");
	}

	/** {access_token, secret, status, picture (base64, optional)}: {id}, or {error} for a token not given to that secret. */
	private static JSONObject post(JSONObject req) throws Exception {
		String app = tokens.get(req.optString("access_token"));
		if (app == null || !app.startsWith(req.optString("secret") + "\n")) {
			return new JSONObject().put("error", "not authorized");
		}
		JSONObject post = new JSONObject().put("service", 1).put("app", app.substring(app.indexOf('\n') + 1))
				.put("status", req.getString("status"));
		if (req.has("picture")) {
			post.put("picture", java.util.Base64.getDecoder().decode(req.getString("picture")).length);
		}
		return keep(post);
	}

	/** {appkey, status}: {id}, or {error} without an app key. */
	private static JSONObject second(JSONObject req) throws Exception {
		if (req.optString("appkey").isEmpty()) {
			return new JSONObject().put("error", "no app key");
		}
		return keep(new JSONObject().put("service", 2).put("app", req.getString("appkey")).put("status", req.getString("status")));
	}

	private static JSONObject keep(JSONObject post) throws Exception {
		posts.add(post);
		return new JSONObject().put("id", posts.size());
	}
}
