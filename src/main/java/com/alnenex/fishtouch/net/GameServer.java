package com.alnenex.fishtouch.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

/** The game's server: the setting "server" of assets/server.properties, called with JSON over POST. */
public class GameServer {
	/** POSTs the request to the path and returns the answer. */
	public static JSONObject post(Context context, String path, JSONObject request) throws IOException, JSONException {
		Properties setting = new Properties();
		InputStream in = context.getAssets().open("server.properties");
		setting.load(in);
		in.close();
		HttpURLConnection conn = (HttpURLConnection) new URL(setting.getProperty("server") + path).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		try {
			OutputStream out = conn.getOutputStream();
			out.write(request.toString().getBytes("UTF-8"));
			out.close();
			in = conn.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				answer.write(buf, 0, n);
			in.close();
			return new JSONObject(answer.toString("UTF-8"));
		} finally {
			conn.disconnect();
		}
	}
}
