package com.alnenex.game.sanguo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.alnenex.R;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.sanguo.view.DBUtil;
import com.alnenex.game.sanguo.view.MainMenuView;
import com.alnenex.uc.sdk.UCSDK;
import com.tencent.weibo.WeiboShare;
import com.weibo.net.WeiboListener;

import java.io.InputStream;
import java.util.Properties;

import m.qimi.weibo.Weibo_qm;

/**
 * The game's activity. It picks the layout for the screen (VIEW_ID 1 and the assets of data480 on
 * screens 320 high or less, else 0 and data), sets the database up on the first launch, starts the
 * game at its logo, keeps the full version once the payment answers that it is paid, and shares through the
 * two share services when asked (messages 3 and 4 to hd).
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
	/** Takes the share requests: 3 through the first service, 4 the second, "type" picking the text. */
	public Handler hd = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			if (msg.what == 3 || msg.what == 4)
				share(msg.what, msg.getData().getInt("type"));
		}
	};
	/** The type of the last share asked for (0 the map's own, 1-3 an achievement's). */
	private int sharing;
	/** A share through the first service waits for its authorisation. */
	private boolean authorizing;
	/**
	 * A share's answer. The first share of an achievement grants 2 trial stages (honour_N), each of the first
	 * three of the map's own 1 (send_1-3), kept in the preferences "diff"; the campaign map then tells how many.
	 * A share taken ends the offer waiting for it (weiboJumpNum).
	 */
	private final WeiboListener shared = new WeiboListener() {
		public void weiboFinish(boolean flag, String info) {
			SharedPreferences diff = getSharedPreferences("diff", MODE_PRIVATE);
			// the map's own: the first of send_1-3 not yet granted (send_3 once all are)
			String bonus = sharing == 0 ? "send_3" : "honour_" + sharing;
			for (int i = 3; sharing == 0 && i >= 1; i--)
				if (diff.getInt("send_" + i, 0) != 100)
					bonus = "send_" + i;
			if (flag && diff.getInt(bonus, 0) != 100) {
				diff.edit().putInt(bonus, 100).commit();
				UIManager.weiboSuccType = sharing == 0 ? 1 : 2;
				UIManager.showWeiboSucc = true;
			} else
				Toast.makeText(SanguoTD.this, info, Toast.LENGTH_LONG).show();
			if (flag && sharing == weiboJumpNum) {
				weiboJumpNum = 0;
				getSharedPreferences("weiboJumpNum", MODE_PRIVATE).edit().putInt("weiboJumpNum", 0).commit();
			}
		}
	};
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

	/** Shares the type's text as the game's app on the service, as the setting share.properties names it. */
	private void share(int service, int type) {
		sharing = type;
		final String text = getResources().getStringArray(R.array.share_texts)[type];
		try {
			final Properties setting = new Properties();
			InputStream in = getAssets().open("share.properties");
			setting.load(in);
			in.close();
			if (service == 4) {
				new Thread() {
					public void run() {
						final boolean ok = WeiboShare.share(SanguoTD.this, setting.getProperty("second.key"),
								text + getString(R.string.share_suffix));
						hd.post(new Runnable() {
							public void run() {
								shared.weiboFinish(ok, getString(ok ? R.string.share_done : R.string.share_failed));
							}
						});
					}
				}.start();
				return;
			}
			Weibo_qm weibo = Weibo_qm.getInstance(this);
			weibo.setCommunication(setting.getProperty("first.key"), setting.getProperty("first.secret"),
					setting.getProperty("first.redirect"));
			weibo.setWeiboListener(shared);
			authorizing = !weibo.judgeAuthorize();
			if (authorizing)
				weibo.authorize();
			else
				weibo.sendWeibo(text, null, getString(R.string.share_suffix));
		} catch (Exception e) {
			shared.weiboFinish(false, getString(R.string.share_failed) + ": " + e.getMessage());
		}
	}

	/** Back from the first service's authorisation: the share waiting goes on if it was allowed. */
	protected void onResume() {
		super.onResume();
		if (authorizing) {
			authorizing = false;
			if (Weibo_qm.getInstance(this).judgeAuthorize())
				share(3, sharing);
		}
	}

	protected void onDestroy() {
		NetConnUtil.sendQuit();
		super.onDestroy();
	}
}
