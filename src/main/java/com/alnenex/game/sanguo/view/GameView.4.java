package com.alnenex.game.sanguo.view;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.alnenex.game.engine.CLabel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.CSpriteMotion;
import com.alnenex.game.engine.CTabButton;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.engine.utils.VibratorUtil;
import com.alnenex.game.sanguo.NetConnUtil;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.game.sanguo.base.BaseButton;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.data.Value;
import com.alnenex.game.sanguo.info.GameInfo;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameView extends CLayer {

	/**
	 * Base cooldown in seconds; it is multiplied by 1000 where it is used as milliseconds.
	 */
	private static int LCCDTIME=30;//冷却时间基数常量
	private CLayer uiLayer;
	private int gold = 3000;
	private int morale = 100;
	private int covey = batch;
	private int blood = 60;

	private int[] btnID;
	private BaseButton dazhaoBtn;
	private CSprite dazhaoZhedang;
	private boolean isTeach = false;
	private CLayer tGroup = null;
	private CSprite toRoad = new CSprite("toRoad", getTRUI("zhishi"));
	private int normalSpd = 1;
	private int addSpd = 2;
	private int addAtkSpd = 3;
	private int gameAtkSpd = normalSpd;
	private int gameSpd = normalSpd;
	private ArrayList<CSprite> lcImage_1 = new ArrayList<CSprite>();
	private ArrayList<CSprite> lcImage_2 = new ArrayList<CSprite>();
	private String trapHead = null;
	private BaseMotion yinbing = null;
	private int nowBatch = 0;
	private float outy = -2000f;
	private CLayer uiTopLayer;
	private List<CProgressBar2> coolTime = new ArrayList<CProgressBar2>();// 出兵按钮冷却
	private ArrayList<CSpriteMotion> goldImages = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> moraleImages = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> coveyRedImages = new ArrayList<CSpriteMotion>();
	private Image coveyXieGang = null;
	private ArrayList<CSpriteMotion> allCoveyImages = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> bloodImages = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> soulImages = new ArrayList<CSpriteMotion>();
	private Assist assist = null;
	private String weiStr = "";
	private String shuStr = "";
	private String wuStr = "";
	private Map<String, float[]> effect_pos = new HashMap<String, float[]>();

	private int[]price;
	String nation;

	public List<GameInfo> gameList;
	boolean fast;
	int pos;

	/**
	 * Builds the battle HUD: top stats, settings buttons, hero and granary buttons with cooldown
	 * bars, the soul and ultimate buttons, and the guide overlay. gameList, price, btnID, nation,
	 * yinbing and assist must be set first.
	 */
	private void initUiLayer() {
		uiLayer = new CLayer("uilayer");

		CLayer group = new CLayer("menu");
		tGroup = new CLayer("teach");

		// 引导文字
		CSprite tGold = new CSprite("tgold", getTRUI("tgold"));
		CSprite tShiqi = new CSprite("tmorale", getTRUI("tshiqi"));

		CSprite tFast = new CSprite("tfast", getTRUI("tfast"));
		CSprite tPause = new CSprite("tpause", getTRUI("tpause"));

		CSprite tBjlan = new CSprite("tbjlan", getTRUI("tbjlan"));
		CSprite tBoshu = new CSprite("tboshu", getTRUI("tboshu"));
		CSprite tLife = new CSprite("tife", getTRUI("tlife"));
		CSprite tYinBing = new CSprite("tyinbing", getTRUI("tyinbing"));
		CSprite tDazhao = new CSprite("tDazhao", getTRUI("tdazhao"));

		CSprite label = new CSprite("t", getTRUI("t"));
		label.x = (sw - label.width) / 2;
		label.y = (sh - label.height) / 2;
		tGroup.addActor(label);

		/** ---------------------------------------------------------------------------------------------------------------------------------- */

		/** 顶部面板 */

		float leftx = 5; // 左边起始位置

		Image imageBg = new Image("dbg", getTRUI("dbg"));
		imageBg.x = leftx;
		// The background is placed three of its own heights below the top of the screen.
		imageBg.y = sh - imageBg.height * 3;
		uiLayer.addActor(imageBg);

		// The panel is split into four slots: gold, morale, wave and life.
		float spx = (float) imageBg.width / 4;

		// 金币
		Image image = new Image("gold", getTRUI("tool16"));
		float topX = imageBg.x + image.width / 5;
		float topY = imageBg.y + image.height / 4;
	
		
		image.x = topX;
		image.y = topY;
		group.addActor(image);
		
		tGold.x = image.x;
		tGold.y = image.y - tGold.height;
		tGroup.addActor(tGold);

		float num_y = imageBg.y + imageBg.height;
		setGrade(gold, goldImages, image.x, num_y, image.width);

		// 士气
		Image image1 = new Image("morale", getTRUI("tool14"));
		image1.x = topX + spx;
		image1.y = topY;
		group.addActor(image1);
		
		tShiqi.x = tGold.x + tGold.width;
		tShiqi.y = image1.y - tShiqi.height;
		tGroup.addActor(tShiqi);

		setGrade(morale, moraleImages, image1.x, num_y, image1.width);

		// 波数
		Image image2 = new Image("covey", getTRUI("tool15"));
		image2.x = topX + 2 * spx;
		image2.y = topY;
		group.addActor(image2);
		
		tBoshu.x = tShiqi.x + tShiqi.width;
		tBoshu.y = image2.y - tBoshu.height;
		tGroup.addActor(tBoshu);

		setGrade(nowBatch, coveyRedImages, image2.x, num_y, image2.width);
		// 波数分割线
		float w = image2.width * 2;
		Image image3 = new Image("covey", getTRUI("xiexian"));
		coveyXieGang = image3;
		image3.x = topX + 2 * spx + w;
		image3.y = num_y - image3.height / 2;
		group.addActor(image3);

		setGrade(covey, allCoveyImages, image3.x, num_y, image3.width - 2);
		// 生命
		Image image4 = new Image("blood", getTRUI("tool17"));
		image4.x = topX + 3 * spx + image4.width / 2;
		image4.y = topY;
		group.addActor(image4);
		
		tLife.x = imageBg.x + imageBg.width;
		tLife.y = imageBg.y - tLife.height / 3;
		tGroup.addActor(tLife);

		setGrade(blood, bloodImages, image4.x, num_y, image4.width);

		/** ---------------------------------------------------------------------------------------------------------------------------------- */
		/** 游戏设置按钮 */

		uiTopLayer = new CLayer("uiTop");

		// 设置左背景
		Image setBg = new Image("btn0", getTRUI("setbg"));
		// Widens the settings background to 1.2 times its region width.
		setBg.width = setBg.region.getRegionWidth() * 1.2f;
		setBg.x = leftx;
		setBg.y = setBg.height / 2;
		uiTopLayer.addActor(setBg);
		float set_span_x = (float) setBg.width * (0.12f);
		float set_span_y = setBg.height;

		// 加速
		CTabButton tabButton_fast = new CTabButton("addgamespd",
				getTRUI("fast"));
		float set_start_x = imageBg.x + tabButton_fast.width / 5;
		tabButton_fast.setPos(set_start_x, set_span_y);

		float xxx = set_start_x + tabButton_fast.width;

		tabButton_fast.clickListener = new CTabButton.TabButtonClickListener() {
			@Override
			public void clicked(CTabButton tabButton) {

				if (tabButton.getSelected()) {

					gameSpd = addSpd;
					gameAtkSpd = addAtkSpd;

					// 首次加速时计数
					if (!fast) {
						// Counts only the first switch to fast speed in this view; the fast flag
						// blocks later increments. Key 4 must already be in the map, since
						// unboxing a missing value throws.
						int c = NetConnUtil.OPRATE_ACTION11.get(4);
						NetConnUtil.OPRATE_ACTION11.remove(4);
						NetConnUtil.OPRATE_ACTION11.put(4, c + 1);
						fast = true;
					}
				} else {
					gameSpd = normalSpd;
					gameAtkSpd = normalSpd;
				}
			}
		};

		uiTopLayer.addActor(tabButton_fast);
		
		tFast.x = tabButton_fast.x - tFast.width / 4;
		tFast.y = tabButton_fast.y + tabButton_fast.height;
		tGroup.addActor(tFast);

		// 暂停
		Image image5 = new Image("tool", getTRUI("pause"));
		num_y = image5.width;
		BaseButton button = new BaseButton("pause", getTRUI("pause", 0, 0,
				(int) image5.width / 2, (int) image5.height), getTRUI("pause",
				(int) image5.width / 2, 0, (int) image5.width / 2,
				(int) image5.height));
		new Image("lcCount", getTRUI("pause"));
		button.setPos(xxx + set_span_x, set_span_y);
		xxx = button.x + button.width;
		button.clickListener = new ToolClickListener();

		uiTopLayer.addActor(button);
		
		tPause.x = button.x - tPause.width / 4;
		tPause.y = button.y + button.height;
		tGroup.addActor(tPause);

		// 音乐开关
		CTabButton tabButton_music = new CTabButton("music", getTRUI("music"));
		tabButton_music.setPos(xxx + set_span_x, set_span_y);
		xxx = tabButton_music.x + tabButton_music.width;

		// For this toggle, selected means muted. It starts unselected only when both sound and
		// vibration are on.
		if (MusicUtil.enableSound_SSV && VibratorUtil.enableVibrator_SSV) {
			tabButton_music.setSelected(false);
		} else {
			tabButton_music.setSelected(true);
		}

		tabButton_music.clickListener = new CTabButton.TabButtonClickListener() {
			@Override
			public void clicked(CTabButton tabButton) {
				// Sound and vibration are switched together, so the initial check above stays
				// consistent with what this sets.
				if (tabButton.getSelected()) {
					MusicUtil.sound_click = true;
					MusicUtil.enableSound_SSV = false;
					VibratorUtil.enableVibrator_SSV = false;
					MusicUtil.pauseMusic(MusicUtil.music_flag);
				} else {
					MusicUtil.sound_click = false;
					MusicUtil.enableSound_SSV = true;
					VibratorUtil.enableVibrator_SSV = true;
					MusicUtil.playMusic(MusicUtil.music_flag);
				}
			}
		};
		uiTopLayer.addActor(tabButton_music);

		// 帮助
		Image image7 = new Image("tool", getTRUI("help"));
		button = new BaseButton("help", getTRUI("help", 0, 0,
				(int) image7.width / 2, (int) image7.height), getTRUI("help",
				(int) image7.width / 2, 0, (int) image7.width / 2,
				(int) image7.height));
		button.setPos(xxx + set_span_x, set_span_y);
		button.clickListener = new ToolClickListener();

		uiTopLayer.addActor(button);

		/** ---------------------------------------------------------------------------------------------------------------------------------- */
		/** 右方英雄，数量，数字，粮仓 */

		// 水平还是垂直
		float head_span_x = (SanguoTD.VIEW_ID == 1) ? 6 : 12;// 横竖版图

		float count = gameList.size();
		LogUtil.e("count", gameList.size() + "");

		BitmapFont num_font = new BitmapFont(Gdx.files
				.internal(SanguoTD.str + "/gameview/gamefont.fnt"), false);
		int i;

		// Runs one step past the last hero: the extra pass (i == count) builds the granary button.
		// So price and btnID need at least gameList.size() + 1 entries.
		for (i = 0; i <= count; i++) {
			BaseButton button2;
			Image imagetool;

			// The granary button is named "btn" + (count + 1). The lookup after the loop finds it
			// by that name, so the two must stay in step.
			if (i == count) {
				imagetool = new Image("liangcang",
						getTRPropsLittle(nation + "liangcang"));
				button2 = new BaseButton("btn" + (i + 1),
						getTRPropsLittle(nation + "liangcang", 0, 0,
								(int) imagetool.width, (int) imagetool.height),
								getTRPropsLittle(nation + "liangcang", 0, 0,
										(int) imagetool.width,
										(int) imagetool.height),
										Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
			} else {

				LogUtil.e("gameList.get(i).getHeadName()==--==",gameList.get(i).getHeadName()+"");
				imagetool = new Image("head",
						getTRPropsLittle(gameList.get(i).getHeadName()));
				button2 = new BaseButton("btn" + (i + 1),
						getTRPropsLittle(gameList.get(i).getHeadName(), 0, 0,
								(int) imagetool.width, (int) imagetool.height),
								getTRPropsLittle(gameList.get(i).getHeadName(), 0,
										0, (int) imagetool.width,
										(int) imagetool.height),
										Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

				// A hero whose id passes isHaveZGSMZY sets the trap level and head; if several
				// match, the last one wins. The level must be a decimal string, or parseInt
				// throws.
				if (this.isHaveZGSMZY(gameList.get(i).getId())) {
					trapLevel = Integer.parseInt(gameList.get(i).getLevel());
					trapHead = gameList.get(i).getHeadName();

				}
			}

			// Buttons are laid out right to left from the screen edge. With a button width of 60
			// and a gap of 12, i = 0 sits at sw - 72 and i = 1 at sw - 144.
			float buttonX = sw - (button2.width + head_span_x) - i
					* (button2.width + head_span_x);
			float buttonY = set_span_y / 2;
			button2.setPos(buttonX, buttonY);
			// Only heroes get an effect position. The granary pass has no gameList entry, so
			// get(i) would go out of range there.
			if (i < count) {
				float[] pos = new float[2];
				pos[0] = buttonX;
				pos[1] = buttonY;
				this.effect_pos.put(gameList.get(i).getId(), pos );
			}

			button2.draggedListener = new DraggedDownListener();
			button2.draggedUpListener = new DraggedUpListener();

			button2.clickListener = new ToolClickListener();
			// A press held for 1000 ms on a head fires the long-press listener.
			button2.setLongPressListener(new HeadLongPressListener(), 1000,
					false);
			uiTopLayer.addActor(button2);

			// 选兵数量 粮仓数量
			CSprite csprite = new CSprite(("numbg"), getTRUI("numbg"));
			csprite.x = button2.x + (float) button2.width / 2 - 2;
			csprite.y = button2.y - (float) csprite.height / 4;
			
			
			int num_size = (SanguoTD.VIEW_ID == 1) ? 12 : 18;

			//居中
			float tempWidth= ( (float)csprite.width-(String.valueOf(price[i])).length()*((SanguoTD.VIEW_ID == 1) ? 7 : 11) ) /2;
			LogUtil.i("count", "(price[i]).length() =="+String.valueOf(price[i]).length());
			LogUtil.i("count", "csprite.height - num_size =="+(csprite.height - num_size));
			// The vertical offset is scaled by 1.3 only when VIEW_ID is 1.
			float tempHeight=(csprite.height - num_size)*((SanguoTD.VIEW_ID == 1) ? 1.3f : 1f);
			
			
			float numX = csprite.x + tempWidth;
			float numY = (csprite.y + tempHeight);
			CLabel cLable = new CLabel("num" + i, num_font);
			cLable.setText(String.valueOf(price[i]), numX, numY);
			
			

			Image image7_1 = new Image("cp", getTRBg(SanguoTD.str + "cp"));
			float pX = button2.x + (button2.width - image7_1.width) / 2;
			float pY = button2.y + (button2.height - image7_1.height) / 2;

			CProgressBar2 progressBar = new CProgressBar2("p" + (i + 1),
					getTRBg(SanguoTD.str + "cp"), getTRBg(SanguoTD.str + "cpbg")
					, (int) image7_1.width, (int) image7_1.height, pX, pY);

			progressBar.setProgressBarStyle(1);
			progressBar.visible = false;
			//冷却赋值      冷却时间---总
			if( btnID[i]<=23 ){
				progressBar.id = btnID[i];
			}else if( btnID[i] <= 92 && btnID[i] >= 90 ){
				progressBar.cdTime1 = LCCDTIME*1000;
			}else{
				int vid = assist.findValue(btnID[i]);
				progressBar.cdTime1 = (int) Value.VALUE[vid][11][0] * 1000;
			}
			// Only ids above 23 get a maximum. Bars with smaller ids keep whatever maximum
			// CProgressBar2 starts with.
			if( btnID[i]>23 ){
				progressBar.setMax(progressBar.cdTime1);
			}
			

			// 兵种价格
			progressBar.buy = price[i];

			uiTopLayer.addActor(progressBar);
			coolTime.add(progressBar);

			uiTopLayer.addActor(csprite);
			uiTopLayer.addActor(cLable);

		}

		// 粮仓数字
		int num_len = 6;

		TextureRegion ttemp1 = getTRUI("shuzi");
		// Relies on the granary button created in the loop above; it is cast to BaseButton.
		BaseButton actor = (BaseButton) uiTopLayer.findActor("btn"
				+ (gameList.size() + 1));
		// Cuts the digit strip into six equal columns. For a 120 px region each slice is 20 px,
		// and slice i = 3 starts at x = 60. All slices share one position over the granary button.
		for (i = 0; i < num_len; i++) {
			TextureRegion ttemp2 = new TextureRegion(ttemp1,
					ttemp1.getRegionWidth() / num_len * i, 0,
					ttemp1.getRegionWidth() / num_len,
					ttemp1.getRegionHeight());
			CSprite ctemp = new CSprite("liangcang" + (i + 1), ttemp2);
			ctemp.x = actor.x - ctemp.width / 2 + ctemp.width / 3 - ctemp.width
					/ 10;
			ctemp.y = (actor.y + actor.height - ctemp.height / 2 - ctemp.height
					/ 3);

			lcImage_1.add(ctemp);
		}
		// Only the fifth slice is shown now. The rest, and the grey set in lcImage_2, are kept in
		// the lists but not added here.
		uiTopLayer.addActor(lcImage_1.get(4));
		ttemp1 = getTRUI("shuzihui");
		for (i = 0; i < num_len; i++) {
			TextureRegion ttemp2 = new TextureRegion(ttemp1,
					ttemp1.getRegionWidth() / num_len * i, 0,
					ttemp1.getRegionWidth() / num_len,
					ttemp1.getRegionHeight());
			CSprite ctemp = new CSprite("liangcang" + (i + 1), ttemp2);
			ctemp.x = actor.x - ctemp.width / 2 + ctemp.width / 3 - ctemp.width
					/ 10;
			ctemp.y = (actor.y + actor.height - ctemp.height / 2 - ctemp.height
					/ 3);

			lcImage_2.add(ctemp);
		}

		// 引导点击背景色
		tBjlan.x = sw - tBjlan.width;
		tBjlan.y = sh / 3 - tBjlan.height * 1.8f;

		/** 左侧引兵按钮 */

		TextureRegion region = getTRUI("hunan");
		BaseButton button2 = new BaseButton("yingbinbtn", region, region);

		button2.setPos(leftx, sh / 2 + button2.height);
		button2.draggedListener = new DraggedDownListener();
		button2.draggedUpListener = new DraggedUpListener();

		button2.clickListener = new ToolClickListener();
		button2.setLongPressListener(new YinBingLongPress(), 1000, true);
		uiTopLayer.addActor(button2);

		CProgressBar2 progressBar = new CProgressBar2("yinbing", region,
				getTRUI("hunzhedang"), region.getRegionWidth(),
				region.getRegionHeight(), button2.x, button2.y);

		progressBar.setProgressBarStyle(2);
		progressBar.setCur(1);
		progressBar.visible = true;
		uiTopLayer.addActor(progressBar);
		coolTime.add(progressBar);
				
		// yinbing must be created before this method runs, since it is positioned from the bar.
		yinbing.x = progressBar.x + progressBar.originX;
		yinbing.y = progressBar.y + progressBar.originY;

		Image image789 = new Image("soulXnum", getTRUI("cheng"));
		image789.x = yinbing.x + yinbing.originX - image789.originX;
		image789.y = yinbing.y - image789.height;

		uiTopLayer.addActor(image789);
		// The soul count shown is the bar's current value divided by 20.
		setGradeTopUi(
				coolTime.get(coolTime.size() - 1).getCur() / 20,
				soulImages, image789.x, image789.y + image789.originY,
				image789.originX);
		
		tYinBing.x = yinbing.x + yinbing.width * 1.3f;
		tYinBing.y = yinbing.y+ yinbing.height /2- tYinBing.height / 2;
		tGroup.addActor(tYinBing);

		/** 大招 */

		region = getTRUI("dazhao");

		dazhaoBtn = new BaseButton("dazhaobtn", region, region);

		dazhaoBtn
		.setPos(leftx, sh / 2 - dazhaoBtn.height);
		dazhaoBtn.draggedListener = new DraggedDownListener();
		dazhaoBtn.draggedUpListener = new DraggedUpListener();

		dazhaoBtn.clickListener = new ToolClickListener();
		dazhaoBtn.setLongPressListener(new dazhaoLongPress(), 1000, true);
		uiTopLayer.addActor(dazhaoBtn);

		TextureRegion t = getTRUI("yuanbao");

		// Uses only the left half of the yuanbao region.
		Image image789_1 = new Image("dazhaoXnum", new TextureRegion(t, 0, 0,
				(int) t.getRegionWidth() / 2, (int) t.getRegionHeight()));
		image789_1.x = dazhaoBtn.x + yinbing.originX - image789_1.originX
				- image789_1.width *0.1f;
		image789_1.y = dazhaoBtn.y - image789_1.height;

		uiTopLayer.addActor(image789_1);

		float ww = image789_1.width;
		region = getTRUI("tool13");
		// tool13 is a ten-column digit strip. This takes column 5, and the next two images take
		// column 0, each placed one digit width further right.
		Image image789_2 = new Image("5", new TextureRegion(region,
				region.getRegionWidth() / 10 * 5, 0,
				region.getRegionWidth() / 10, region.getRegionHeight()));
		image789_2.x = (float) (dazhaoBtn.x + yinbing.originX
				- image789_2.originX+0.9f*ww);
		image789_2.y = (dazhaoBtn.y - image789_2.height);

		uiTopLayer.addActor(image789_2);

		float www = image789_2.width;
		Image image789_3 = new Image("0", new TextureRegion(region,
				region.getRegionWidth() / 10 * 0, 0,
				region.getRegionWidth() / 10, region.getRegionHeight()));
		image789_3.x = (float) (dazhaoBtn.x + yinbing.originX
				- image789_3.originX+0.9f*ww+www);
		image789_3.y = (dazhaoBtn.y - image789_3.height);

		uiTopLayer.addActor(image789_3);
		
		Image image789_4 = new Image("0", new TextureRegion(region,
				region.getRegionWidth() / 10 * 0, 0,
				region.getRegionWidth() / 10, region.getRegionHeight()));
		image789_4.x = (float) (dazhaoBtn.x + yinbing.originX
				- image789_4.originX+0.9f*ww+2*www);
		image789_4.y = (dazhaoBtn.y - image789_4.height);
		uiTopLayer.addActor(image789_4);

		region = getTRUI("dazhaozhedang");
		dazhaoZhedang = new CSprite("dazhaoZhedang", region);
		dazhaoZhedang.x = dazhaoBtn.x;
		dazhaoZhedang.y = dazhaoBtn.y
				;

		uiTopLayer.addActor(dazhaoZhedang);
		
		tDazhao.x = dazhaoBtn.x + dazhaoBtn.width*1.1f;
		tDazhao.y = dazhaoBtn.y + dazhaoBtn.height/2 - tDazhao.height / 2;
		tGroup.addActor(tDazhao);

		// 引导SharedPreferences
		SharedPreferences shuSp = ((Context) Gdx.app).getSharedPreferences("shud",
				Context.MODE_PRIVATE);
		shuStr = shuSp.getString("NATION", null);

		SharedPreferences weiSp = ((Context) Gdx.app).getSharedPreferences("weid",
				Context.MODE_PRIVATE);
		weiStr = weiSp.getString("NATION", null);

		SharedPreferences wuSp = ((Context) Gdx.app).getSharedPreferences("wud",
				Context.MODE_PRIVATE);
		wuStr = wuSp.getString("NATION", null);

		if (nation.equals("wei")) {
			SharedPreferences.Editor weiEditor = weiSp.edit();
			weiEditor.putString("NATION", nation);
			weiEditor.commit();
		} else if (nation.equals("shu")) {
			SharedPreferences.Editor shuEditor = shuSp.edit();
			shuEditor.putString("NATION", nation);
			shuEditor.commit();
		} else if (nation.equals("wu")) {
			SharedPreferences.Editor wuEditor = wuSp.edit();
			wuEditor.putString("NATION", nation);
			wuEditor.commit();
		}
		LogUtil.d("game", "weiStr==" + weiStr);
		LogUtil.d("game", "shuStr==" + shuStr);
		LogUtil.d("game", "wuStr==" + wuStr);

		// The guide is shown when no nation has a stored value, or when the first value found
		// equal to "rep" belongs to the nation now played. Only the last else hides the top layer.
		if (weiStr == null && shuStr == null && wuStr == null) {

			isTeach = true;
			// A y of 0 keeps the top layer on screen for the guide.
			uiTopLayer.y = 0;// 显示
		} else if (weiStr != null && weiStr.equals("rep")) {
			if (nation.equals("wei")) {

				isTeach = true;
				uiTopLayer.y = 0;
			}
		} else if (shuStr != null && shuStr.equals("rep")) {
			if (nation.equals("shu")) {

				isTeach = true;
				uiTopLayer.y = 0;
			}
		} else if (wuStr != null && wuStr.equals("rep")) {
			if (nation.equals("wu")) {

				isTeach = true;
				uiTopLayer.y = 0;
			}
		} else {
			// outy (-2000) moves the top layer off screen instead of removing it.
			uiTopLayer.y = outy;
		}

		uiLayer.addActor(uiTopLayer);

		uiLayer.addActor(group);
		uiLayer.addActor(toRoad);
		// The route marker is placed at the screen center and hidden until used.
		toRoad.setPos(sw / 2, sh / 2);
		toRoad.visible=false;
	}
}
