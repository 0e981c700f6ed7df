package com.alnenex.uc.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alnenex.uc.dao.UserInfoDao;
import com.alnenex.uc.domain.User;
import com.alnenex.uc.utils.Util;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Properties;

/**
 * The games' way into the social platform. Each game's start hands it its Context through
 * {@link #init(Context)}; the rest is called from the games' render thread. The logged-in user is the
 * one row of userinfo; the platform's server is the setting "server" of assets/server.properties.
 */
public class UCSDK {

	private static Context context;
	private static String server;

	public static void init(Context con) {
		context = con;
		provide(con, "uc/avatar/default/girl.png");
		provide(con, "uc/avatar/default/boy.png");
	}

	/**
	 * Logs in again, silently, with the stored user's key.
	 * @return true when the server took the key; otherwise the user is left logged out
	 */
	public static synchronized boolean autoLogin() {
		User user = new UserInfoDao(context).find();
		if (user == null) {
			return false;
		}
		try {
			if (login(context, "uc/relogin", new JSONObject().put("uid", user.getId()).put("key", user.getKey()))) {
				return true;
			}
		} catch (Exception e) {
			Util.debug("uc", "autoLogin: " + e);
		}
		new UserInfoDao(context).setLogin(0);
		return false;
	}

	/** Shows the platform's home screen. */
	public static void openUC() {
		open(UCHomeActivity.class);
	}

	/** Shows the login screen. */
	public static void openLogin() {
		open(UCLoginActivity.class);
	}

	public static synchronized boolean isLogin() {
		return new UserInfoDao(context).isLogin();
	}

	/** The logged-in user's id, or null. */
	public static synchronized String getUid() {
		User user = loggedIn();
		return user == null ? null : String.valueOf(user.getId());
	}

	/** The logged-in user's key, or null. */
	public static synchronized String getKey() {
		User user = loggedIn();
		return user == null ? null : user.getKey();
	}

	private static User loggedIn() {
		return new UserInfoDao(context).isLogin() ? new UserInfoDao(context).find() : null;
	}

	private static void open(final Class<?> screen) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// NEW_TASK lets any Context start it, not only an Activity
				context.startActivity(new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		});
	}

	/**
	 * Sends a login call (uc/login, uc/register or uc/relogin) and keeps the user it answers, logged in.
	 * @return false when the server refused it
	 */
	static boolean login(Context con, String path, JSONObject request) throws Exception {
		JSONObject a = post(con, path, request);
		if (!a.optBoolean("ok")) {
			return false;
		}
		HashMap<String, Object> props = new HashMap<String, Object>();
		for (String k : new String[] { "key", "name", "birthday", "gender", "country", "province", "city",
				"level", "score", "nextscore" }) {
			props.put(k, a.getString(k));
		}
		synchronized (UCSDK.class) {
			new UserInfoDao(con).save(new User(a.getString("key"), a.getString("username"), a.getInt("uid"),
					a.getInt("gender"), a.getString("name"), a.getString("birthday"), a.getInt("country"),
					a.getInt("city"), a.getInt("province"), a.getString("applist")));
			new UserInfoDao(con).firstUpdate(props);
		}
		return true;
	}

	/** POSTs the request to the platform's server and returns its answer. */
	public static JSONObject post(Context con, String path, JSONObject request) throws Exception {
		if (server == null) {
			Properties setting = new Properties();
			InputStream in = con.getAssets().open("server.properties");
			setting.load(in);
			in.close();
			server = setting.getProperty("server");
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(server + path).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		try {
			OutputStream out = conn.getOutputStream();
			out.write(request.toString().getBytes("UTF-8"));
			out.close();
			return new JSONObject(read(conn.getInputStream()).toString("UTF-8"));
		} finally {
			conn.disconnect();
		}
	}

	/** Copies an asset to the same path under files/, unless it is there. */
	private static void provide(Context con, String path) {
		File file = new File(con.getFilesDir(), path);
		if (file.exists()) {
			return;
		}
		file.getParentFile().mkdirs();
		File tmp = new File(file.getPath() + ".tmp");
		try {
			OutputStream out = new FileOutputStream(tmp);
			read(con.getAssets().open(path)).writeTo(out);
			out.close();
			if (!tmp.renameTo(file)) {
				tmp.delete();
			}
		} catch (Exception e) {
			tmp.delete();
			Util.debug("uc", "provide " + path + ": " + e);
		}
	}

	private static ByteArrayOutputStream read(InputStream in) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			b.write(buf, 0, n);
		}
		in.close();
		return b;
	}
}
