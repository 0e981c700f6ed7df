/*
 * Resolves local avatar file paths and default avatar bitmaps under the app's files directory, and
 * keeps the user level in a static field shared by all instances.
 */
package com.alnenex.uc;

import android.content.Context;
import android.graphics.Bitmap;

import com.alnenex.uc.dao.UCFriendDao;
import com.alnenex.uc.utils.Util;

import java.io.File;

public class UCApi {

	private static int userLevel;
	private String userAvatarPath;
	private String userBigAvatarPath;

	/*
	 * 获得用户的50*50头像
	 */
	public String getUserAvatarPath(Context con) {
		// Returns null when 50.png is absent, so callers must handle a missing small avatar.
		String path = null;
		File file = new File(con.getFilesDir().getPath()
				+ "/uc/avatar/50.png");
		if (file.exists()) {
			path = con.getFilesDir().getPath() + "/uc/avatar/50.png";
		}
		return path;
	}

	/**
	 * Unlike the small avatar, this falls back to the asset url string rather than null when
	 * 120.png is absent.
	 */
	public String getUserBigAvatarPath(Context con) {
		String url = "file:///android_asset/avatar";
		File file = new File(con.getFilesDir().getPath()
				+ "/uc/avatar/120.png");
		if (file.exists()) {
			url = con.getFilesDir().getPath() + "/uc/avatar/120.png";
		}
		return url;
	}

	/*
	 * 获得用户的等级
	 */
	public int getUserLevel() {

		return UCApi.userLevel;
	}

	public void setUserLevel(int ul) {
		UCApi.userLevel = ul;
	}
	
	public static String getFriendAvatarPath(int friendId,Context con){
		String url="";
		// A friend with a stored directory uses its 50.png; otherwise gender 0 picks the girl
		// default and any other value picks the boy default.
		if (Util.isFriendDir(friendId, con)) {
			url=con.getFilesDir().getPath()
					+ "/uc/friend/"
					+ friendId + "/50.png";

		} else {
			// 获得相关朋友的性别
			int f = new UCFriendDao(con).getFriendGender(friendId);
			Util.debug("TAG", f+"");
			if (f == 0) {
				url = con.getFilesDir().getPath()
						+ "/uc/avatar/default/girl.png";
			} else {
				url = con.getFilesDir().getPath()
						+ "/uc/avatar/default/boy.png";
			}
		}
		return url;
	}
	
	/**
	 * Gender 0 loads the girl image and any other value loads the boy image.
	 */
	public static Bitmap getDefaultAvatar(int f, Context con) {
		Bitmap bitmap = null;
		if (f == 0) {
			bitmap = Util.loadBmpFromPngFile(con.getFilesDir().getPath()
					+ "/uc/avatar/default/girl.png");
		} else {
			bitmap = Util.loadBmpFromPngFile(con.getFilesDir().getPath()
					+ "/uc/avatar/default/boy.png");
		}
		return bitmap;
	}
}
