/*
 * The way the stand-ins of outside SDKs (the share services' SDKs) reach the stand-in server: a JSON object
 * POSTed to a path of the setting "server" in assets/server.properties, its JSON answer back.
 */
package standin;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class StandInClient {

	/** The server's answer; null when it can't be reached. */
	public static JSONObject post(Context con, String path, JSONObject request) {
		try {
			Properties setting = new Properties();
			InputStream in = con.getAssets().open("server.properties");
			setting.load(in);
			in.close();
			HttpURLConnection conn = (HttpURLConnection) new URL(setting.getProperty("server") + path).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(request.toString().getBytes(StandardCharsets.UTF_8));
			out.close();
			InputStream answer = conn.getInputStream();
			String text = new String(answer.readAllBytes(), StandardCharsets.UTF_8);
			answer.close();
			conn.disconnect();
			return new JSONObject(text);
		} catch (Exception e) {
			return null;
		}
	}
}
