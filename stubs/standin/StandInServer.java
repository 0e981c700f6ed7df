/*
 * Stands in for the games' servers (the social platform, score upload, statistics, payment): one plain
 * HTTP server on loopback, at the port of the setting src/main/assets/server.properties. Each call is a
 * JSON object POSTed to a path and answered with a JSON object. Each part keeps its calls in a class of
 * its own (UcServer for the platform) that registers them through on(path, call): one line in start().
 * All state is in memory.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

	/** One call of the server: the request in, the answer out. */
	public interface Call {
		JSONObject answer(JSONObject request) throws Exception;
	}

	private static final Map<String, Call> calls = new ConcurrentHashMap<String, Call>();
	/** Each user name's best score; the leaderboard is built from it. */
	private static final Map<String, Integer> scores = new ConcurrentHashMap<String, Integer>();
	private static HttpServer server;

	/** Starts the server, once per JVM; later calls do nothing. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		UcServer.register();
		FishServer.register();
		PayServer.register();
		SanguoServer.register();
		ShareServer.register();
		Properties setting = new Properties();
		InputStream in = new FileInputStream("src/main/assets/server.properties");
		setting.load(in);
		in.close();
		int port = URI.create(setting.getProperty("server")).getPort();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", StandInServer::handle);
		server.start();
	}

	/** Answers requests to that path (e.g. "/uc/login") with the call. */
	public static void on(String path, Call call) {
		calls.put(path, call);
	}

	/** User name -> best score, for the parts that take scores in and the leaderboard. */
	public static Map<String, Integer> bestScores() {
		return scores;
	}

	private static void handle(HttpExchange ex) throws IOException {
		Call call = calls.get(ex.getRequestURI().getPath());
		int status = 200;
		String answer;
		try {
			if (call == null) {
				status = 404;
				answer = new JSONObject().put("error", "no call " + ex.getRequestURI().getPath()).toString();
			} else {
				String request = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				answer = call.answer(new JSONObject(request)).toString();
			}
		} catch (Exception e) {
			status = 400;
			answer = JSONObject.quote(String.valueOf(e));
		}
		byte[] out = answer.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}
}
