package com.alnenex.uc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.alnenex.R;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Util {

	/** The built-in avatars; a local avatar id n (1-based) is mImageIds[n-1]. */
	public static Integer[] mImageIds = { R.drawable.uc_avatar_1, R.drawable.uc_avatar_2,
			R.drawable.uc_avatar_3, R.drawable.uc_avatar_4 };

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	/** True when the friend's avatar folder holds its 50px avatar. */
	public static boolean isFriendDir(int friendId, Context con) {
		return new File(con.getFilesDir().getPath() + "/uc/friend/" + friendId + "/50.png").exists();
	}

	/** The PNG at that path, or null when it is missing or unreadable. */
	public static Bitmap loadBmpFromPngFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	public static boolean isUrl(String s) {
		return s != null && (s.startsWith("http://") || s.startsWith("https://"));
	}

	/** Downloads an image; fails when it can't be had or isn't an image. */
	public static Bitmap getImage(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("image " + url + ": HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			Bitmap b = BitmapFactory.decodeStream(in);
			in.close();
			if (b == null) {
				throw new Exception("image " + url + ": not an image");
			}
			return b;
		} finally {
			conn.disconnect();
		}
	}
}
