/*
 * Runs the title screen: it loads the logo atlases, builds a background, a dao sprite, a logo, a
 * blinking begin button and three layers of three scrolling sprites each. On a launch where the
 * "time" preferences lack TIME it calls DBUtil.updateZG, and it always stores TIME after that.
 * Each draw moves the scrolling sprites one pixel, toggles begin every 500 ms and, while
 * NetConnUtil.SEND_ACTION1 is false, sends the enter notice if the "send" preference is missing. A
 * touch shows the right half of the begin image; lifting the touch restores the left half, removes
 * the resources and dispatches message 21.
 */
package com.alnenex.game.sanguo.view;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.NetConnUtil;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.SanguoTD;

import java.util.ArrayList;
import java.util.List;

/**
 * LOGO模块
 */
public class LogoView extends CLayer {

	// 闪烁层
	private CLayer sha1_layer, sha2_layer, sha3_layer;
	private CSprite bg, dao, logo, begin;
	// 闪烁(装饰)
	private List<CSprite> sha1 = new ArrayList<CSprite>();
	private List<CSprite> sha2 = new ArrayList<CSprite>();
	private List<CSprite> sha3 = new ArrayList<CSprite>();

	/**
	 * Every sha list holds this many sprites; shaGo reads indexes 0 to 2, so it must stay at least
	 * 3.
	 */
	private int sha_count = 3;

	private final String BEGIN = "begin";
	private double curTime = System.currentTimeMillis();
	/**
	 * A copy of sw taken at construction, used for the scroll positions and their wrap point.
	 */
	private final float screen_width;
	SanguoListener sanguo;

	public LogoView(String name, SanguoListener sanguo) {
		super(name);
		this.screen_width = sw;
		this.sanguo = sanguo;
		// 1,载入动画图片
		Assets.loadProps("logo");
		Assets.loadLogoPic();

		
		sha1_layer = new CLayer("sha1");
		sha2_layer = new CLayer("sha2");
		sha3_layer = new CLayer("sha3");

		// 3,初始化视图
		initView();
		// 4,初始化位置
		initPosition();
		// 5,加入视图
		addCS();
		
		
		// 首次启动时更新数据，并记录已启动
		SharedPreferences sp = ((Context)Gdx.app).getSharedPreferences("time", 0);  
    	String lastTimeStr = sp.getString("TIME", null);
    	LogUtil.e("22222222222222222222222222222222222222","lastTimeStr=="+lastTimeStr);
    	if(lastTimeStr==null){
    		DBUtil.updateZG();
    	}
    	SharedPreferences.Editor editor = sp.edit();  
        editor.putString("TIME", "time");  
        editor.commit();
	}

	public void initView() {
		bg = new CSprite("bg", Assets.atlasLogo.findRegion("bg"));
		dao = new CSprite("dao", Assets.atlasLogo.findRegion("dao"));
		logo = new CSprite("logo", Assets.atlasProps.findRegion("logo"));
		TextureRegion tempTR = getTRProps(BEGIN);
		// The begin image holds two frames side by side; the left half is the idle frame.
		begin = new CSprite(BEGIN, getTRProps(BEGIN, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight()));

		CSprite sha = null;
		// 初始化闪电
		sha1 = initSha(sha, "sha1");
		sha2 = initSha(sha, "sha2");
		sha3 = initSha(sha, "sha3");
	}

	public List<CSprite> initSha(CSprite sha, String name) {
		List<CSprite> list = new ArrayList<CSprite>();
		// Names each sprite name plus its index, such as sha10, sha11 and sha12, all using one
		// atlas region.
		for (int i = 0; i < sha_count; i++) {
			CSprite sha1 = new CSprite(name + i, Assets.atlasLogo
					.findRegion(name));
			list.add(sha1);
		}
		return list;
	}

	public void initPosition() {
		bg.x = 0;
		bg.y = 0;
		bg.width = sw;
		bg.height = sh;
		dao.x = sw - dao.width;
		dao.y = sh - dao.height;
		begin.x = (sw - begin.width) / 2;
		// Counts down from the top edge; changeY scales the offset to the screen height.
		begin.y = sh - changeY(SanguoTD.VIEW_ID == 1 ? 263 : 400)
				- begin.height;

		// 对于各种不同的分辨率，如何处理
		logo.x = changeX(SanguoTD.VIEW_ID == 1 ? 126 : 210);
		logo.y = sh - changeY(SanguoTD.VIEW_ID == 1 ? 11 : 18) - logo.height;

		for (int i = 0; i < sha_count; i++) {
			// With sw = 800 the three sprites start at -1600, -800 and 0, each one screen wide, so
			// together they span three screens.
			sha1.get(i).x = screen_width * -2 + screen_width * i;
			sha1.get(i).y = -sha1.get(i).height / 4;
			sha1.get(i).width = sw;
		}
		for (int i = 0; i < sha_count; i++) {
			sha2.get(i).x = screen_width * -2 + screen_width * i;
			// Stacks each sha2 sprite half a sha1 height above the matching sha1 sprite, and sha3
			// the same way above sha2.
			sha2.get(i).y = sha1.get(i).y + sha1.get(i).height / 2;
			sha2.get(i).width = sw;
		}
		for (int i = 0; i < sha_count; i++) {
			sha3.get(i).x = screen_width * -2 + screen_width * i;
			sha3.get(i).y = sha2.get(i).y + sha2.get(i).height / 2;
			sha3.get(i).width = sw;
		}
	}

	public void addCS() {
		addActor(bg);
		for (int i = 0; i < sha_count; i++) {
			sha1_layer.addActor(sha1.get(i));
			sha2_layer.addActor(sha2.get(i));
			sha3_layer.addActor(sha3.get(i));
		}
		// Puts sha3 and sha2 behind dao and the logo and sha1 in front of them, with begin drawn
		// last on top.
		addActor(sha3_layer);
		addActor(sha2_layer);
		addActor(dao);
		addActor(logo);
		addActor(sha1_layer);
		addActor(begin);
	}

	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// 闪烁(装饰)
		shaGo(sha1);
		shaGo(sha2);
		shaGo(sha3);

		// Adds begin if it is missing and removes it if present, so it blinks with a period of
		// about one second.
		if (setStopTime(500)) {
			if (findActor(BEGIN) == null)
				addActor(begin);
			else
				removeActor(begin);
			curTime = System.currentTimeMillis();
		}
		// 尚未发送时，发送一次进入游戏的通知
		if (!NetConnUtil.SEND_ACTION1) {
			SharedPreferences sharedPreferences = ((Context) Gdx.app)
					.getSharedPreferences("send", 0);
			String user = sharedPreferences.getString("send",
					null);
			if (user == null) {
				NetConnUtil.sendEnter();
			}
			// Set even when no notice is sent, so the preference check runs only until the first
			// draw in which the flag is false.
			NetConnUtil.SEND_ACTION1 = true;
		}
	}


	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		MusicUtil.playSound(0);
		TextureRegion tempTR = getTRProps(BEGIN);
		begin.setImage(getTRProps(BEGIN, tempTR.getRegionWidth() / 2, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight()));
		// The click sound plays even when the layer is not visible.
		return this.visible && super.touchDown(x, y, pointer);
	}
	

	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		TextureRegion tempTR = getTRProps(BEGIN);
		begin.setImage(getTRProps(BEGIN, 0, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight()));

		// Dispatches message 38 and unloads the logo props before message 21 is sent; the logo and
		// begin sprites stay attached.
		this.removeRes();
		sanguo.dispathMsg(21, null);
		LogUtil .e("logo","Click");
		return this.visible && super.touchUp(x, y, pointer);
	}

	/**
	 * 移除资源
	 */
	public void removeRes() {
		bg.remove();
		dao.remove();
		sha1_layer.remove();
		sha2_layer.remove();
		sha3_layer.remove();
		sanguo.dispathMsg(38, null);

		Assets.unloadProps("logo");
	}

	/**
	 * 闪烁方法
	 */
	public void shaGo(List<CSprite> sha) {
		float spanX = 1;
		float tempX1 = sha.get(0).x;
		float tempX2 = sha.get(1).x;
		float tempX3 = sha.get(2).x;
		// A sprite whose x equals screen_width jumps to -2 * screen_width before the step, so with
		// sw = 800 it moves from 800 to -1599.
		if (tempX1 == screen_width)
			tempX1 = -2 * screen_width;
		if (tempX2 == screen_width)
			tempX2 = -2 * screen_width;
		if (tempX3 == screen_width)
			tempX3 = -2 * screen_width;
		sha.get(0).x = tempX1 + spanX;
		sha.get(1).x = tempX2 + spanX;
		sha.get(2).x = tempX3 + spanX;
	}

	public boolean setStopTime(long pauseTime) {
		// 设置当前时间
		boolean flag = false;
		long nowTime = System.currentTimeMillis();
		if (nowTime - curTime > pauseTime) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 适配元素大小
	 */
	public float changeX(float x) {
		// Scales a coordinate given for a width of 800 or less: with sw = 1280, 210 becomes
		// 210/800*1280 = 336, and when sw is 800 or less x comes back unchanged.
		float w = sw;
		if (sw > 800)
			w = 800;
		return (x / w) * sw;
	}

	public float changeY(float y) {
		// Works like changeX with a height of 480: with sh = 720, 400 becomes 600.
		float h = sh;
		if (h > 480)
			h = 480;
		return (y / h) * sh;
	}
}
