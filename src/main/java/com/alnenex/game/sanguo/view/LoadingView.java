/*
 * Shows the loading screen for a chosen city, nation and aod code while game assets load in the
 * background. The constructor picks a background atlas, builds a progress bar, a row of dots and a
 * tip label, then posts LoadRes to the render thread; LoadRes loads the assets and sets loadOver.
 * Each draw call moves the progress bar one step up to 6, cycling the dot layers, writing a
 * preference flag at step 1 and loading music and sounds at steps 5 and 6. Only when the bar is at
 * 6 and loadOver is true does it dispatch the next view's messages and free its props and font.
 */
package com.alnenex.game.sanguo.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.alnenex.game.engine.CLabel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.SanguoTD;

import java.util.ArrayList;

public class LoadingView extends CLayer {
	long time;
	long nowTime;
	private CLabel text_cLable;
	private BitmapFont font;
	/**
	 * Selects which dot layer addLoading shows: 0 for first, 1 for second, 2 for third.
	 */
	int cFlag = 0;
	/**
	 * 水图地图的地名
	 */
	String[] water = { "fucheng", "chibi", "ruxukou", "hefei", "huaiyin",
			"xiangyang" };
	String city, nation, aod;
	String propsName;
	/**
	 * Hold one, two and three dots, of which exactly one is attached at a time.
	 */
	CLayer first, second, third;
	CSprite bg;
	CProgressBar pb;
	CSprite loading;
	boolean isLoading = true;

	/** 游戏技巧语 */
	private final String[] text = {
			"放置和清除陷阱的个数，与武将等级有关。",
			"进攻关，适合把盾兵等防御力高的兵种放在队伍前面。",
			"部分兵种只能在特定关卡使用，详情在主菜单的帮助中查看。",
			"粮仓掉落的元宝30秒后消失，必须手动点击拾取。",
			"防守关卡点击加速按钮，可以提高到2倍速度。",
			"使用武将技能会消耗士气，士气通过消灭敌人来获得。",
			"部分武将的技能只能在进攻关使用。",
			"拥有同一个天赋的武将，满足一定条件会触发天赋产生作用。",
			"被动技能不需要手动释放，被动技能不消耗士气。",
			"防守关对兵将的操作主要是拖拽。",
			"合理的建造和摆放粮仓是快速获得金钱的关键。",
			"进攻关要注意倒计时沙漏，避免因为时间问题导致游戏失败。",
			"进攻关对兵将的操作主要是点击。",
			"在关卡中，长按武将的技能按钮，显示技能描述。",
			"拖拽万箭齐发图标到敌军行走的路上释放，秒杀所有敌人。",
			"拖拽魂或万箭齐发图标到场景中不释放，可查看其功能描述。",
			"进攻关的士兵不能卖出。", "进攻关适合把士兵排在队伍的前面，武将放在最后压阵。" };
	/** 当前显示的技巧语下标 */
	private int index = 0;
	/** 上次更换技巧语的时间 */
	private double text_time = System.currentTimeMillis();
	/**
	 * Also sets the tip position, which is (1.5*textSize, textSize), so (18, 12) or (30, 20).
	 */
	int textSize = SanguoTD.VIEW_ID == 1 ? 12 : 20;
	/**
	 * Written by LoadRes and read in draw; both run on the render thread because LoadRes is posted
	 * with postRunnable.
	 */
	boolean loadOver = false;
	private SanguoListener sanguo;

	public LoadingView(String name, SanguoListener sanguo, String city,
			String nation, String aod) {
		super(name);
		this.sanguo = sanguo;
		this.city = city;
		this.nation = nation;
		this.aod = aod;
		first = new CLayer("first");
		second = new CLayer("second");
		third = new CLayer("third");
		// 地图
		LogUtil.d("aod aod", aod + "");
		// For example nation "wei" with aod "D" gives "weid".
		String bgName = nation + aod.toLowerCase();
		// 检查是否为水景图
		for (int i = 0; i < water.length; i++) {
			if (city.equals(water[i])) {
				bgName = nation + "water";
				// Only the parameter changes, so the field this.aod keeps the caller's value for
				// the attack check in draw.
				aod = "w";
				break;
			}
		}
		// For a water city of nation "wei" this is "loadwei/w", which is also unloaded when
		// loading ends.
		propsName = "load" + nation + "/" + aod.toLowerCase();
		Assets.loadProps(propsName);
		bg = new CSprite(bgName, Assets.atlasProps.findRegion(bgName));
		bg.width = sw;
		bg.height = sh;

		// 进度条，前景，加载条，背景
		ArrayList<TextureRegion> regions = new ArrayList<TextureRegion>();
		regions.add(SanguoListener.findPropsRegion("loadingtext"));
		regions.add(SanguoListener.findPropsRegion("loadingtext"));
		regions.add(SanguoListener.findPropsRegion("loadingtext"));
		ArrayList<TextureRegion> bgregion = new ArrayList<TextureRegion>();
		// Cuts the 250x46 region into a 5-pixel left cap, a 240-pixel middle and a 5-pixel right
		// cap.
		bgregion.add(new TextureRegion(SanguoListener
				.findPropsRegion("loadingtext"), 0, 0, 5, 46));
		bgregion.add(new TextureRegion(SanguoListener
				.findPropsRegion("loadingtext"), 5, 0, 240, 46));
		bgregion.add(new TextureRegion(SanguoListener
				.findPropsRegion("loadingtext"), 245, 0, 5, 46));
		pb = new CProgressBar("process", bgregion, regions, 250, 46, 245, 40);
		// Six steps match the six cases in draw, one step per frame.
		pb.setMax(6);
		// 初始化位置
		pb.setPos((width - pb.width0) / 2, (height - pb.height0) / 2);
		pb.visible = false;
		// 等待加载
		loading = new CSprite("loadingtext", Assets.atlasProps
				.findRegion("loadingtext"));
		// Puts the label two of its widths in from the right edge and half its height up from the
		// bottom.
		loading.x = sw - loading.width * 2;
		loading.y = loading.height / 2;
		// loading动态效果
		int speed = 10;
		// 0
		CSprite loading2 = new CSprite("loading2", Assets.atlasProps
				.findRegion("loading2"));
		// Places the single dot at loading's right edge plus 10 plus one dot width, the same x as
		// the first dot of the other two layers.
		loading2.x = loading.x + loading.width + speed + loading2.width;
		loading2.y = (loading.y + (loading.height - loading2.height) / 2);
		first.addActor(loading2);
		// 00
		for (int i = 0; i < 2; i++) {
			CSprite loading21 = new CSprite("loading2", Assets.atlasProps
					.findRegion("loading2"));
			// For i = 0, 1, 2 the dots sit at (width + 10) times 1, 2 and 3 past loading's right
			// edge.
			loading21.x = loading.x + loading.width + (loading21.width + speed)
					* (i + 1);
			loading21.y = (loading.y + (loading.height - loading21.height) / 2);
			second.addActor(loading21);
		}
		// 000
		for (int i = 0; i < 3; i++) {
			CSprite loading21 = new CSprite("loading2", Assets.atlasProps
					.findRegion("loading2"));
			loading21.x = loading.x + loading.width + (loading21.width + speed)
					* (i + 1);
			loading21.y = (loading.y + (loading.height - loading21.height) / 2);
			third.addActor(loading21);
		}

		addActor(bg);
		addActor(pb);
		addActor(loading);
		// Only first is attached at the start; addLoading swaps in the other layers later.
		addActor(first);

		// 现在加入的只是加载语,
		initText();
		// 加载
		Gdx.app.postRunnable(new LoadRes());
	}

	public void initText() {
		font = new BitmapFont(Gdx.files.internal(SanguoTD.str
				+ "/load/load.fnt"), false);
		// 修改text_index
		index = (int) (Math.random() * 100) % text.length;
		text_cLable = new CLabel("text", font);
		// The random number from 0 to 99 taken modulo the tip count gives any index from 0 to 17,
		// and a tip can repeat.
		float x = 1.5f * textSize;
		float y = 1.0f * textSize;
		text_cLable.setText(text[index], x, y);
		this.addActor(text_cLable);
	}

	public void addLoading() {
		// Removes the layer shown before the current one and adds the current one; a cFlag outside
		// 0 to 2 changes nothing.
		switch (cFlag) {
		case 0:
			this.removeActor(third);
			addActor(first);
			break;
		case 1:
			removeActor(first);
			addActor(second);
			break;
		case 2:
			removeActor(second);
			addActor(third);
			break;
		}
	}

	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		nowTime = System.currentTimeMillis();
		// True once more than 3000 ms have passed since text_time, which is reset below so the tip
		// changes about every three seconds.
		if (setStopTime(3000)) {
			// 修改text_index
			index = (int) (Math.random() * 100) % text.length;
			this.removeActor(text_cLable);
			text_cLable.setText(text[index], 1.5f * textSize, 1.0f * textSize);
			this.addActor(text_cLable);
			text_time = System.currentTimeMillis();
		}
		if (isLoading) {
			// cFlag runs 1, 2, 0, 1, 2 over steps 1 to 5, so the dots show two, three, one, two,
			// three.
			if (pb.getProcess() < 6) {
				pb.setProcess(pb.getProcess() + 1);
				switch (pb.getProcess()) {
				case 1:
					writeFinger();
					cFlag = (cFlag + 1) % 3;
					addLoading();
					break;
				case 2:
					cFlag = (cFlag + 1) % 3;
					addLoading();
					break;
				case 3:
					cFlag = (cFlag + 1) % 3;
					addLoading();
					break;
				case 4:
					cFlag = (cFlag + 1) % 3;
					addLoading();
					break;
				case 5:
					cFlag = (cFlag + 1) % 3;
					addLoading();
					addMusic();
					break;
				// cFlag becomes 0 here without a swap; the else branch then calls addLoading each
				// frame, which keeps one dot shown.
				case 6:
					MusicUtil.loadSound2();
					cFlag = (cFlag + 1) % 3;
					break;
				}
			} else {
				addLoading();
				// Without loadOver the screen stays at step 6 and checks again on the next frame.
				if (loadOver) {
					/** 移除进度条 */
					pb.markToRemove(true);
					isLoading = false;
					sanguo.dispathMsg(2, null);
					Bundle bundle = new Bundle();
					bundle.putString("game", city + "|" + nation);
					// "A" sends message 4 and any other code sends 3, each with a bundle such as
					// "chibi|wei".
					if (aod.equals("A"))
						sanguo.dispathMsg(4, bundle);
					else
						sanguo.dispathMsg(3, bundle);
					Assets.unloadProps(propsName);
					font.dispose();
					font = null;
					// With isLoading now false, later frames only rotate tips and run no loading
					// logic.
					pb.setProcess(0);
				}
			}
			LogUtil.logMsg(154, loadOver + "    " + pb.getProcess(), this);
		}
	}

	public void addMusic() {
		// Pairs of form values share a track, and any unlisted value falls back to forestcity.
		int form = DBUtil.selectForm(city);
		switch (form) {
		case 0:
		case 2:
			MusicUtil.loadMusic("forestcity", 2);
			break;
		case 1:
		case 5:
			MusicUtil.loadMusic("swamplurk", 3);
			break;
		case 3:
		case 4:
			MusicUtil.loadMusic("snowdesert", 5);
			break;
		case 6:
		case 7:
			MusicUtil.loadMusic("plainwater", 4);
			break;
		default:
			MusicUtil.loadMusic("forestcity", 2);
			break;
		}
	}

	/**
	 * Loads the four asset groups in order and sets loadOver only after all of them have returned.
	 */
	class LoadRes implements Runnable {
		@Override
		public void run() {
			Assets.loadBg();
			Assets.loadTop();
			Assets.loadUi();
			Assets.loadEffects();
			loadOver = true;
			LogUtil.logMsg(225, loadOver + "    " + pb.getProcess(), this);
		}
	}

	/**
	 * 写入判断是否是第一次进入游戏的标记
	 */
	private void writeFinger() {
		// Casts the libGDX application to an Android Context, and commit writes the string to
		// "finger" right away.
		SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences("finger", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("FINGER", "finger");
		editor.commit();
	}

	/**
	 * 判断距上次更换技巧语是否已超过pauseTime毫秒
	 */
	private boolean setStopTime(long pauseTime) {
		// 设置当前时间
		boolean flag = false;
		long nowTime = System.currentTimeMillis();
		// Uses a local time value, so the nowTime field set in draw plays no part here.
		if (nowTime - text_time > pauseTime) {
			flag = true;
		}
		return flag;
	}
}
