package com.alnenex.game.sanguo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.sanguo.view.DBUtil;
import com.alnenex.game.sanguo.view.MainMenuView;
import com.alnenex.uc.sdk.UCSDK;

/**
 * The game's activity. It picks the layout for the screen (VIEW_ID 1 and the assets of data480 on
 * screens 320 high or less, else 0 and data), sets the database up on the first launch, starts the
 * game at its logo, and keeps the full version once the payment answers that it is paid.
 */
public class SanguoTD extends AndroidApplication {
	/** 0 the large layout, 1 the small one. */
	public static int VIEW_ID;
	/** The folder of the layout's assets. */
	public static String str = "data";
	/** 0: the database is made and filled by the game; else it is the ready file databaseFileName. */
	public static int SELECT_TYPE = 0;
	public static String databaseFileName = "/data/data/com.alnenex.game.sanguo/sanguo";
	public static SanguoTD sanguoTD;
	/** The share offer waiting to be taken (0: none). */
	public static int weiboJumpNum;
	/** The request code of the payment. */
	public static final int PAY_CODE = 8;
	/** Takes the share requests (3, 4). */
	public Handler hd = new Handler(Looper.getMainLooper());
	private SanguoListener listener;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sanguoTD = this;
		android.util.DisplayMetrics screen = getResources().getDisplayMetrics();
		VIEW_ID = Math.min(screen.widthPixels, screen.heightPixels) <= 320 ? 1 : 0;
		str = VIEW_ID == 1 ? "data480" : "data";
		weiboJumpNum = getSharedPreferences("weiboJumpNum", MODE_PRIVATE).getInt("weiboJumpNum", 0);
		UCSDK.init(this);
		if (SELECT_TYPE == 0 && getSharedPreferences("time", 0).getString("TIME", null) == null)
			DBUtil.initInsert();
		listener = new SanguoListener(this);
		initialize(listener, false);
		// the logo, on the render thread once the listener is created
		postRunnable(new Runnable() {
			public void run() {
				MusicUtil.loadMusic("mainmenu", 0);
				listener.dispathMsg(25, null);
			}
		});
	}

	public void onBackPressed() {
		postRunnable(new Runnable() {
			public void run() {
				listener.back();
			}
		});
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PAY_CODE && resultCode == RESULT_OK) {
			SharedPreferences.Editor buy = getSharedPreferences("buy", MODE_PRIVATE).edit();
			buy.putString("BUYshu", "buy").putString("BUYwei", "buy").commit();
			MainMenuView.cancleShoppingCar = true;
		}
	}

	protected void onDestroy() {
		NetConnUtil.sendQuit();
		super.onDestroy();
	}
}
