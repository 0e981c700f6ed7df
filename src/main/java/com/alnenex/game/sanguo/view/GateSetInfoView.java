/*
 * Builds the pre-battle setup screen for one city, where the player picks up to six units from a
 * paged grid, views the six enemies, and then starts or leaves the battle. The constructor parses
 * "city|nation" and fills static lists through DBUtil and FileIO, which are kept across instances
 * until initList clears them. It then calls the init methods in order: create sprites, place them,
 * and add them to child layers. The touch handlers and the Click listener scroll pages, fill and
 * empty the six slots in selectedLayer, and swap the grid for the enemy view. act polls timestamps
 * to drive the guide-hand animation and, after the fight animation ends, hands off to battle.
 */
package com.alnenex.game.sanguo.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.alnenex.game.engine.CLabel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.FileIO;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.NetConnUtil;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.game.sanguo.base.BaseButton;
import com.alnenex.game.sanguo.info.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This layer is the root of the screen; views are switched by adding and removing whole child
 * layers rather than toggling visibility.
 */
public class GateSetInfoView extends CLayer {
	/**
	 * choseLayer holds the scrollable unit grid and is clipped to the band between the arrows;
	 * enemyCLayer is only attached while the enemy tab is active.
	 */
	private CLayer buttonLayer, selectedLayer, choseLayer, enemyCLayer,
			enemyTextCLayer;
	/**
	 * Actor names; click and lookup code compares them with name.equals, so each must match the
	 * name given when the sprite or button was built.
	 */
	private final String FIGHTING = "fighting";
	private final String BACK = "back";
	private final String RIGHT = "right";
	private final String LEFT = "left";
	private final String FIGHT = "fight";
	private final String FIGHT_GARY = "fightgary";
	private final String SELECT_BG = "selected";
	/**
	 * Chosen small heads in slot order, so entry k is drawn at selectedBg[k]; its size is the
	 * number of filled slots and touchUp keeps it at six or fewer.
	 */
	private List<CSprite> selectedHead = new ArrayList<CSprite>();
	private CSprite gameBg, fight_ok, tab, fight_gray[];
	private BaseButton fighting, back, right, left, fight[];
	private CSprite rightGray, leftGray;
	private CSprite[] delete, choseBg, choseBg_selected, enemyInfoBg,
			enemyHead, smallHead, bigHead, selectedBg;
	/**
	 * One row per enemy, holding the wrapped lines of that enemy's description.
	 */
	private CLabel[][] enemyLabel;
	/**
	 * Width of one page of four grid columns, including two spacings per column; the grid's target
	 * x is layer_width * clickCount.
	 */
	private float layer_width = 0;
	/**
	 * Grid entry names, static so they survive a new instance; the value "shadow" marks a locked
	 * card that has no small head.
	 */
	public static List<String> headName;
	/**
	 * Always six entries: "fight" marks an empty slot, and any other value is the small-head name
	 * chosen for that slot.
	 */
	public static List<String> fightName = new ArrayList<String>(); // 已选武将名
	/**
	 * Each entry holds the enemy's head region name at [0] and its description text at [1].
	 */
	static List<String[]> enemyList;
	private BitmapFont enemyFont, nameFont;
	/**
	 * Direction that move() applies, either TO_RIGHT or TO_LEFT.
	 */
	private int positionFlag = -1;
	/**
	 * Current page as 0, -1, -2 or -3; 0 is the first page, and more negative values shift the
	 * grid further left.
	 */
	private int clickCount = 0;
	private final int TO_RIGHT = 0;
	private final int TO_LEFT = 1;
	private float MoveToX = 0f;
	CLabel[] labelName;
	/**
	 * Tab state: tempI equals perPosition while the grid is shown and aftPosition while the enemy
	 * view is shown.
	 */
	private int perPosition = 0;
	private int aftPosition = 1;
	private int tempI = perPosition;
	/**
	 * x of the previous touch point, used by touchDragged to work out each drag step; 0 is treated
	 * as "no previous point".
	 */
	private float curX = 0;
	/**
	 * Set once a drag passes 10 px; touchUp then snaps to a page instead of treating the touch as
	 * a tap.
	 */
	private boolean isMoved = false;
	/**
	 * Last non-zero drag step; its sign picks the page direction in isMovedUp.
	 */
	private float move_dx = 0;
	/**
	 * True while a page MoveTo runs; touchUp returns early and the grid's fight buttons ignore
	 * clicks meanwhile.
	 */
	private boolean move_flag = false;
	/**
	 * Set when the fight animation completes; act waits 500 ms after it before leaving the screen.
	 */
	private long curTime = System.currentTimeMillis();
	private boolean fight_ok_flag = false;
	public String cityName;
	public String nation;
	/**
	 * Number of equal frames the "finger" region is cut into horizontally.
	 */
	private int finger_frame = 5;
	private List<CSprite> finger_list = new ArrayList<CSprite>();
	/**
	 * Index of the hand frame currently in finger_layer.
	 */
	private int finger_frame_flag = 0;
	/**
	 * Guide ticks so far; every finger_frame ticks make one cycle of the hand animation.
	 */
	private int finger_click_count = 0;
	/**
	 * Time of the last guide tick; act advances the guide only after 100 ms have passed.
	 */
	private long finger_time = System.currentTimeMillis();
	/**
	 * Indexed first by SanguoTD.VIEW_ID and then by x or y.
	 */
	private float[][] tabXY = { { 53, 53 }, { 37, (float) 33.5 } };
	private float[][] backXY = { { (float) 56.5 }, { (float) 38.5 } };
	/**
	 * Reset when the user goes back to the first page or to the grid tab; the guide starts only
	 * after 3000 ms with no such reset.
	 */
	private long before_time = System.currentTimeMillis();
	/**
	 * Set when the user taps a card or the fight button while the hand is hidden; once set, act
	 * stops starting the guide.
	 */
	private boolean fight_flag = false;
	/**
	 * Set by the fighting button when nothing is chosen; it keeps the guide ticking in act without
	 * the idle checks.
	 */
	private boolean finger_flag = false;
	/**
	 * Set on the guide's last cycle so that act turns touch back on in the next frame.
	 */
	private boolean ani_over_flag = false;
	/**
	 * True while the guide or the fight animation plays; it blocks selection, tab switching and
	 * dragging.
	 */
	private boolean ani_begin_flag = false;
	private boolean tab_flag = false;
	/**
	 * Set after the guide completes; from then on, tapping the hand starts the fight, and
	 * returning to the grid tab no longer resets before_time.
	 */
	private boolean enter_fight_flag = false;
	SanguoListener sanguo;
	private CLayer finger_layer;
	/**
	 * Maps between unit names (with the "big" suffix) and numeric ids, loaded per nation.
	 */
	private static Map<String, Integer> bjBigNI = new HashMap<String, Integer>();
	private static Map<Integer, String> bjBigIN = new HashMap<Integer, String>();
	/**
	 * Enemy ids for the city, sorted numerically in place before the enemy query.
	 */
	static String[] idStr = null;

	static {
		// Seeds the six slots as empty before any instance exists.
		for (int i = 0; i < 6; i++) {
			fightName.add("fight");
		}
	}

	/**
	 * Mode string for the city: "D" blocks units named with feixing or tuxi, and "A" blocks units
	 * named with toushi or zhongnu (see setLNF).
	 */
	private String aod;
	/**
	 * Display names keyed by grid entry name.
	 */
	public static Map<String, String> headNameCN;
	/**
	 * Stored "FINGER" preference; when it is null, the guide animation is enabled.
	 */
	private String finger_str;
	/**
	 * True when the press began on the fighting button, so the drag does not scroll the grid.
	 */
	boolean touchOnButton = false;
	/**
	 * Gates dragging and page snapping; setTouchable keeps it in step with the buttons.
	 */
	boolean touchAbleFlag = true;// 触摸是否可用

	/**
	 * zhenXing is expected as "city|nation"; the pipe is escaped because split takes a regex. If
	 * there is no second part, the exception is caught and nation stays null.
	 */
	public GateSetInfoView(String zhenXing, SanguoListener sanguo) {
		super(zhenXing);
		this.sanguo = sanguo;
		
		try {
			String[] s = zhenXing.split("\\|");
			cityName = s[0];
			nation = s[1];
			LogUtil.d("nation===", nation);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The atlas is reloaded when the static lists were reset or when the gate background is
		// missing, for example after clearRes unloaded it.
		if ((headName == null)
				|| (Assets.atlasProps.findRegion("gatebg") == null)) {
			Assets.loadProps("gatesetview");
			LogUtil.e("gate", "Assets.atlasProps==1==" + Assets.atlasProps);
		}

		// Data is loaded only once per headName lifetime; idStr is sorted here, before enemyList
		// is queried from it.
		if (headName == null ) {
			headName = DBUtil.getWJName(nation);
			bjBigNI = DBUtil.getWJNameID(nation);
			bjBigIN = DBUtil.getWJIDName(nation);
			idStr = FileIO.readEnemyID(cityName);
			sortEnemyID(idStr);
		}
		
	
		// Reads six ids, as initEnemyLayer does with six enemyList entries, so the city is
		// expected to have at least six enemies.
		LogUtil.e("idStr=-2-=", idStr[0] + "||" + idStr[1] + "||" + idStr[2]
				+ "||" + idStr[3] + "||" + idStr[4] + "||" + idStr[5] + "||"
				+ idStr.length);

		LogUtil.d("headNameCN=", headNameCN + "aaa");

		if (headNameCN == null) {
			headNameCN = DBUtil.selectCNName(nation);
			LogUtil.d("headNameCN=", headNameCN.size() + "|||||");
		}

		// Unlike the cached lists, the mode is queried again for every instance.
		aod = DBUtil.selectAD(cityName);
		LogUtil.d("enemyList", enemyList + "||||");
		// enemyList is reused while non-null, so it is cleared only through initList.
		if (enemyList == null) {
			enemyList = DBUtil.selectEnemy(idStr);
		}

		// Order matters: initPosition moves sprites made by the earlier calls, cutFinger places
		// its frames at fight[0]'s final position, and addCS adds those frames, so it must run
		// last.
		initCLayer();
		initButtonLayer();
		initSelectedLayer();
		initChoseLayer();
		initEnemyLayer();
		initHead();
		initPosition();

		// The Android application object is used as a Context to read the private "finger"
		// preferences.
		finger_str = ((Context) Gdx.app).getSharedPreferences("finger",
				Context.MODE_PRIVATE).getString("FINGER", null);
		addListener();
		cutFinger();
		addCS();
	}

	/**
	 * Creates the child layers and the two bitmap fonts; the fonts are disposed when the screen is
	 * left by fight or by back.
	 */
	public void initCLayer() {
		buttonLayer = new CLayer("button");
		selectedLayer = new CLayer("selected");
		choseLayer = new CLayer("chose");
		enemyCLayer = new CLayer("enemy");
		enemyTextCLayer = new CLayer("enemytext");


		enemyFont = new BitmapFont(Gdx.files.internal(SanguoTD.str
				+ "/gatesetview/enemy.fnt"), false);
		nameFont = new BitmapFont(Gdx.files.internal(SanguoTD.str
				+ "/gatesetview/gatename.fnt"), false);

		finger_layer = new CLayer("finger");

	}

	public void initButtonLayer() {
		gameBg = new CSprite("bg", Assets.atlasCommon.findRegion("bg"));
		fight_ok = new CSprite("fightpic",
				Assets.atlasProps.findRegion("fightpic"));
		// Each button texture is a strip with the unpressed state in its left half and the pressed
		// state in its right half; tab uses its left half for the grid tab and its right half for
		// the enemy tab.
		TextureRegion tempTR = getTRPropsN("tab");
		tab = new CSprite("tab", getTRPropsN("tab", 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight()));

		tempTR = getTRPropsN("fighting");
		TextureRegion unpressedRegion = getTRPropsN("fighting", 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		TextureRegion pressedRegion = getTRPropsN("fighting",
				tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight());
		fighting = new BaseButton("fighting", unpressedRegion, pressedRegion);

		tempTR = getTRCommon(BACK);
		unpressedRegion = getTRCommon(BACK, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		pressedRegion = getTRCommon(BACK, tempTR.getRegionWidth() / 2, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		back = new BaseButton(BACK, unpressedRegion, pressedRegion);

		tempTR = getTRCommon(RIGHT);
		unpressedRegion = getTRCommon(RIGHT, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		pressedRegion = getTRCommon(RIGHT, tempTR.getRegionWidth() / 2, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		right = new BaseButton(RIGHT, unpressedRegion, pressedRegion);

		tempTR = getTRCommon(LEFT);
		unpressedRegion = getTRCommon(LEFT, 0, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight());
		pressedRegion = getTRCommon(LEFT, tempTR.getRegionWidth() / 2, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		left = new BaseButton(LEFT, unpressedRegion, pressedRegion);

		rightGray = new CSprite("rightgray",
				Assets.atlasCommon.findRegion("rightgray"));
		leftGray = new CSprite("leftgray",
				Assets.atlasCommon.findRegion("leftgray"));
	}

	/**
	 * Six empty slot frames, and six delete marks that are shown as slots fill.
	 */
	public void initSelectedLayer() {
		selectedBg = new CSprite[6];
		delete = new CSprite[6];
		for (int i = 0; i < selectedBg.length; i++) {
			selectedBg[i] = new CSprite("notselect",
					Assets.atlasProps.findRegion("notselect"));
			delete[i] = new CSprite("delete", Assets.atlasProps
					.findRegion("delete"));
		}
	}

	/**
	 * Each card's background is named after its grid entry, so a hit on the card returns that
	 * name. The card's overlay is "selected"+i and its buttons are "fight"+i and "fightgary"+i.
	 */
	public void initChoseLayer() {
		int headNum = headName.size();
		LogUtil.d("gate", "headNum==" + headNum);

		choseBg = new CSprite[headNum];
		choseBg_selected = new CSprite[headNum];
		fight = new BaseButton[headNum];
		fight_gray = new CSprite[headNum];
		TextureRegion tempTR = getTRPropsN(FIGHT);

		for (int i = 0; i < choseBg.length; i++) {
			choseBg[i] = new CSprite(headName.get(i), Assets.atlasProps
					.findRegion("chosebg"));
			// Whether this overlay is in choseLayer is the card's chosen-or-blocked state, which
			// findActor checks throughout.
			choseBg_selected[i] = new CSprite(SELECT_BG + i, Assets.atlasProps
					.findRegion("nofight"));// 未装备时状态
			tempTR = getTRPropsN(FIGHT);
			TextureRegion unpressedRegion = getTRPropsN(FIGHT, 0, 0,
					tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
			TextureRegion pressedRegion = getTRPropsN(FIGHT, tempTR
					.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2,
					tempTR.getRegionHeight());
			fight[i] = new BaseButton(FIGHT + i, unpressedRegion,
					pressedRegion);
			fight_gray[i] = new CSprite(FIGHT_GARY + i, Assets.atlasProps
					.findRegion("fightgray"));
		}
	}

	/**
	 * The region for each enemy's head is named by that enemy's entry [0].
	 */
	public void initEnemyLayer() {
		enemyInfoBg = new CSprite[6];
		enemyHead = new CSprite[6];
		for (int i = 0; i < enemyInfoBg.length; i++) {
			enemyInfoBg[i] = new CSprite("infobg", Assets.atlasProps
					.findRegion("enemyinfobg"));
			LogUtil.i("gate", "enemyList.get(i)[0])==" + enemyList.get(i)[0]);
			enemyHead[i] = new CSprite("enemy", Assets.atlasProps
					.findRegion(enemyList.get(i)[0]));
		}
	}

	/**
	 * A small head's name is the entry name minus its last three characters, so "abcbig" gives
	 * "abc". Locked "shadow" entries leave smallHead[i] null, which touchUp checks.
	 */
	public void initHead() {
		int count = headName.size();
		bigHead = new CSprite[count];
		smallHead = new CSprite[count];
		for (int i = 0; i < count; i++) {
			bigHead[i] = new CSprite(headName.get(i),
					getTRPropsN(headName.get(i)));
			LogUtil.e("gate", "headName.get(i)=" + headName.get(i));

			if (!headName.get(i).equals("shadow")) {
				String smallName = headName.get(i).substring(0,
						headName.get(i).length() - 3);
				smallHead[i] = new CSprite(smallName, Assets.atlasProps
						.findRegion(smallName));
			}
		}
	}

	public void initPosition() {
		gameBg.x = 0;
		gameBg.y = 0;
		gameBg.width = sw;
		gameBg.height = sh;

		fight_ok.x = (sw - fight_ok.width) / 2;
		fight_ok.y = (sh - fight_ok.height) / 2;

		tab.x = changeX(tabXY[SanguoTD.VIEW_ID][0]);
		tab.y = sh - changeY(tabXY[SanguoTD.VIEW_ID][1]);

		back.x = sw - changeX(backXY[SanguoTD.VIEW_ID][0] + back.width);
		back.y = tab.y;

		left.x = left.width * 0.5f;
		left.y = sh / 2 - left.height * 1.2f;

		right.x = sw - right.width * 1.5f;
		right.y = left.y;

		rightGray.x = right.x;
		rightGray.y = right.y;
		leftGray.x = left.x;
		leftGray.y = left.y;

		// Limits drawing of the grid to the strip between the left and right arrows, so pages that
		// scroll off are hidden.
		choseLayer
				.clipSize(new Rect((int) (left.x + left.width), 0,
						(int) (right.x - left.x - left.width), (int) sh));

		fighting.x = (sw - fighting.width) / 2;
		fighting.y = fighting.height / (SanguoTD.VIEW_ID == 1 ? 3 : 5);

		float startX_select, spanX_select, selectedSpan;
		startX_select = (SanguoTD.VIEW_ID == 1 ? 1.4f : 2.3f);
		spanX_select = (SanguoTD.VIEW_ID == 1 ? 15.5f : 25.5f);
		selectedSpan = changeX(spanX_select);

		for (int i = 0; i < selectedBg.length; i++) {
			// Six slots in one row near the top, each offset by its width plus the spacing.
			selectedBg[i].x = changeX(left.x + left.width * startX_select)
					+ (selectedBg[i].width + selectedSpan) * i;
			selectedBg[i].y = sh - selectedBg[i].height * 1.7f;
			delete[i].x = selectedBg[i].x + selectedBg[i].width
					- delete[i].width - 1;
			delete[i].y = selectedBg[i].y + 1;
		}

		int groupCol = 4;
		int groupRow = 2;

		int spanX = (SanguoTD.VIEW_ID == 1 ? 10 : 20);
		float choseSpanX = changeX(spanX);
		float choseSpanY = changeY(5);
		// For example, a card 100 wide with a spacing of 20 gives (100 + 40) * 4 = 560 per page.
		layer_width = (choseBg[0].width + choseSpanX * 2) * groupCol;
		labelName = new CLabel[choseBg.length];

		float startX_chose;
		startX_chose = (SanguoTD.VIEW_ID == 1 ? 0.9f : 1.8f);

		for (int i = 0; i < choseBg.length; i++) {
			// Column is i % 4, row is (i / 4) % 2 and page is i / 8. For i = 9 this gives column
			// 1, row 0 and page 1, so the card sits one layer_width further right.
			choseBg[i].x = changeX(left.x + left.width * startX_chose)
					+ (choseBg[i].width + choseSpanX) * (i % groupCol)
					+ (i / (groupRow * groupCol)) * layer_width;
			// Rows go down from the middle of the arrows, with row 1 one card height plus spacing
			// lower.
			choseBg[i].y = left.y + left.height / 2 - (i / groupCol) % groupRow
					* (choseBg[i].height + choseSpanY);

			fight[i].x = choseBg[i].x + (choseBg[i].width - fight[i].width) / 2;
			fight[i].y = choseBg[i].y + fight[i].height / 10;
			fight_gray[i].x = choseBg[i].x
					+ (choseBg[i].width - fight[i].width) / 2;
			fight_gray[i].y = choseBg[i].y + fight[i].height / 10;

			int nameSize = (SanguoTD.VIEW_ID == 1 ? 10 : 16);
			String name;
			// Locked cards show "not obtained" instead of a display name.
			if (headName.get(i).equals("shadow")) {
				name = "未获得";
			} else name = headNameCN.get(headName.get(i));

			labelName[i] = new CLabel(headName.get(i), nameFont);
			labelName[i]
					.setText(name, choseBg[i].x
							+ (choseBg[i].width - name.length() * nameSize) / 2,
							fight[i].y + fight[i].height + nameSize / 3);

			bigHead[i].x = choseBg[i].x
					+ (choseBg[i].width - bigHead[i].width) / 2;
			bigHead[i].y = fight[i].y + fight[i].height
					* (SanguoTD.VIEW_ID == 1 ? 1.7f : 1.8f);

			// The overlay is sized and placed to cover the big head exactly.
			choseBg_selected[i].width = bigHead[i].width;
			choseBg_selected[i].height = bigHead[i].height;
			choseBg_selected[i].x = bigHead[i].x;
			choseBg_selected[i].y = bigHead[i].y;

		}

		int enemyRow = 3;
		float startX_enemy, startY_enemy;
		startX_enemy = SanguoTD.VIEW_ID == 1 ? 0.8f : 1f;
		startY_enemy = SanguoTD.VIEW_ID == 1 ? 40 : 60;

		float spanX_enemy = SanguoTD.VIEW_ID == 1 ? 22 : 33;
		float spanY_enemy = SanguoTD.VIEW_ID == 1 ? 6 : 10;

		float startX = left.x + left.width * startX_enemy;
		float startY = sh - changeY(startY_enemy);
		float enemySpanX = changeX(spanX_enemy);
		float enemySpanY = changeY(spanY_enemy);

		enemyLabel = new CLabel[6][6];
		for (int i = 0; i < enemyInfoBg.length; i++) {
			// Three cards per column: i = 4 is in column 1, row 1.
			enemyInfoBg[i].x = (i / enemyRow)
					* (enemyInfoBg[i].width + enemySpanX) + startX;
			enemyInfoBg[i].y = startY
					- enemyInfoBg[i].height
				- (enemyInfoBg[i].height + enemySpanY)
					* (i % enemyRow);

			enemyHead[i].x = enemyInfoBg[i].x - enemyHead[i].width / 3
					- enemyHead[i].x / enemyRow;
			enemyHead[i].y = enemyInfoBg[i].y + enemyInfoBg[i].height
					- enemyHead[i].height;

			// col is the number of characters per line, and the loop runs row + 1 times with the
			// end clamped to the text length. With col 13 and 30 characters, the lines are 0–13,
			// 13–26 and 26–30; with exactly 26 characters, the third line is empty.
			int col = SanguoTD.VIEW_ID == 1 ? 10 : 13;

			int row = enemyList.get(i)[1].length() / col;

			int textSize = (SanguoTD.VIEW_ID == 1 ? 14 : 20);
			float x2 = enemyHead[i].x + enemyHead[i].width + textSize / 2;
			float y2 = enemyInfoBg[i].y + enemyInfoBg[i].height
					- textSize * 1.2f;
			for (int j = 0; j <= row; j++) {
				enemyLabel[i][j] = new CLabel(enemyList.get(i)[0],
						enemyFont);
				if (SanguoTD.VIEW_ID == 0) {
					enemyLabel[i][j].setText(
						enemyList
								.get(i)[1].substring(
										j * col,
										(j + 1) * col > enemyList.get(i)[1]
												.length() ? enemyList
												.get(i)[1].length() : (j + 1)
												* col),
							x2, y2 - (textSize + 5) * j);
				} else {
					enemyLabel[i][j].setTextN(
						enemyList
								.get(i)[1].substring(
										j * col,
										(j + 1) * col > enemyList.get(i)[1]
												.length() ? enemyList
												.get(i)[1].length() : (j + 1)
												* col),
							x2, y2 - (textSize + 5) * j);
				}
				enemyTextCLayer.addActor(enemyLabel[i][j]);
			}
		}

	}

	/**
	 * Later additions draw on top. Page 0 starts with the right arrow active and the left arrow
	 * gray, and enemyCLayer is attached later by the tab.
	 */
	public void addCS() {
		buttonLayer.addActor(fighting);
		buttonLayer.addActor(right);
		buttonLayer.addActor(leftGray);

		for (CSprite temp : selectedBg) {
			selectedLayer.addActor(temp);
		}

		for (int i = 0; i < choseBg.length; i++) {
			choseLayer.addActor(choseBg[i]);
			choseLayer.addActor(fight[i]);
			choseLayer.addActor(labelName[i]);
			choseLayer.addActor(bigHead[i]);
			// Runs after the card's own actors are added, so the lock and overlay icons sit above
			// them.
			setLNF(i);
		}

		for (int i = 0; i < enemyInfoBg.length; i++) {
			enemyCLayer.addActor(enemyInfoBg[i]);
			enemyCLayer.addActor(enemyHead[i]);
		}
		enemyCLayer.addActor(enemyTextCLayer);

		addActor(gameBg);
		addActor(selectedLayer);
		addActor(choseLayer);
		addActor(tab);
		addActor(back);
		addActor(buttonLayer);

		// Only the first hand frame is attached, and it stays hidden until palyFinger first shows
		// it.
		if (finger_str == null) {
			finger_layer.addActor(finger_list.get(finger_frame_flag));
			finger_list.get(finger_frame_flag).visible = false;
		}
		addActor(finger_layer);
	}

	/**
	 * Locked cards get a lock icon and a gray fight button instead of the live one. Cards blocked
	 * by the mode get the overlay and a nofight2 icon. The fight button is removed and re-added
	 * after the overlay so it stays above it and can still be tapped.
	 */
	public void setLNF(int i) {
		CSprite lock, noFight2;

		if (choseBg[i].name.equals("shadow")) {
			lock = new CSprite("lock", Assets.atlasProps.findRegion("lock"));
			lock.x = bigHead[i].x - lock.width / 3f;
			lock.y = bigHead[i].y - lock.height / 3f;
			choseLayer.addActor(lock);
			if (choseLayer.findActor(FIGHT + i) != null) {
				choseLayer.removeActor(fight[i]);
				choseLayer.addActor(fight_gray[i]);
			}
		}
		if (aod.equals("D")
				&& (headName.get(i).contains("feixing") || headName.get(i)
						.contains("tuxi"))) {
			noFight2 = new CSprite("nofight2",
					Assets.atlasProps.findRegion("nofight2"));
			noFight2.x = bigHead[i].x - noFight2.width / 2f;
			noFight2.y = bigHead[i].y - noFight2.height / 2f;
			if (choseLayer.findActor(SELECT_BG + i) == null) {
				choseLayer.removeActor(fight[i]);
				choseLayer.addActor(choseBg_selected[i]);
				choseLayer.addActor(fight[i]);
			}
			choseLayer.addActor(noFight2);
		} else if (aod.equals("A")
				&& (headName.get(i).contains("toushi") || headName.get(i)
						.contains("zhongnu"))) {
			noFight2 = new CSprite("nofight2",
					Assets.atlasProps.findRegion("nofight2"));
			noFight2.x = bigHead[i].x - noFight2.width / 2f;
			noFight2.y = bigHead[i].y - noFight2.height / 2f;
			if (choseLayer.findActor(SELECT_BG + i) == null) {
				choseLayer.removeActor(fight[i]);
				choseLayer.addActor(choseBg_selected[i]);
				choseLayer.addActor(fight[i]);
			}
			choseLayer.addActor(noFight2);
		}

	}

	@Override
	protected void draw(SpriteBatch spriteBatch, float parentAlpha) {
		super.draw(spriteBatch, parentAlpha);

	}

	@Override
	protected void act(float delta) {
		super.act(delta);

		// The guide starts only when it is enabled, 100 ms have passed since the last tick, no
		// fight is starting, 3 s have passed idle, the user has not acted, the enemy tab is
		// closed, and the grid is on page 0 unless the guide already finished.
		if (finger_str == null) {
			if (setFingerStopTime(100) && !fight_ok_flag && setBeforeTime(3000)
					&& !fight_flag && !tab_flag
					&& (clickCount == 0 || enter_fight_flag)) {// 3秒内不战斗
				palyFinger();// 播放引导动画
			}
		}

		// Runs once, 500 ms after the fight animation: it frees resources, dispatches message 1
		// with "city|nation|mode", stores the city action and updates per-unit counters.
		if (fight_ok_flag && setStopTime(500)) {
			LogUtil.e("gate", "fight_ok_flag");
			remove();
			clearRes();
			enemyFont.dispose();
			nameFont.dispose();
			Constant.removeFont();

			Bundle bundle = new Bundle();
			bundle.putString("game", cityName + "|" + nation + "|" + aod);
			sanguo.dispathMsg(1, bundle);

			NetConnUtil.CITY_ACTION3 = cityName + "@" + nation;
			SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences(
					"send", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("city_action3",
					NetConnUtil.CITY_ACTION3);
			editor.commit();

			for (String n : fightName) {
				if (!n.equals("fight")) {// 已选武将
					// Adds back the "big" suffix removed in initHead so the name matches a bjBigNI
					// key.
					n = n + "big";
					int id = bjBigNI.get(n);
					// A missing count counts as 0, so each chosen unit's count goes up by one; for
					// example, 2 becomes 3.
					int i = NetConnUtil.SOLDER_USER_ACTION8.get(id) == null ? 0
						: NetConnUtil.SOLDER_USER_ACTION8.get(id);
					if ( i != 0) {
						NetConnUtil.SOLDER_USER_ACTION8.remove(id);
					}
					NetConnUtil.SOLDER_USER_ACTION8.put(id, i + 1);
				}
			}

			if (NetConnUtil.fail) {
				// Reports 1 when the pending failure is for this same city and nation, and 2
				// otherwise.
				if (NetConnUtil.failCity.equals(cityName + "@" + nation)) {
					NetConnUtil.FAIL_ACTION9 = 1;
				} else {
					NetConnUtil.FAIL_ACTION9 = 2;
				}
				NetConnUtil.sendFail();
			}

			fight_ok_flag = false;
		}

		// Drives the guide started by the fighting button, one tick every 100 ms.
		if (finger_flag && setFingerStopTime(100)) {
			palyFinger();
		}
		if (ani_over_flag) {
			ani_over_flag = false;
			setTouchable(true);
		}
	}

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		// Stores the starting x so the first drag step is measured from here.
		curX = x;
		Actor button = hit(x, y);
		if ((button != null) && (button.name.equals("fighting"))) {
			touchOnButton = true;
		} else {
			touchOnButton = false;
		}

		// Resets the pressed card's background to the full chosebg region unless its overlay is
		// showing.
		if ((button != null) && (button.name.contains("big"))) {
			for (int i = 0; i < choseBg.length; i++) {
				if (choseBg[i].name.equals(button.name)) {
					if (choseLayer.findActor(choseBg_selected[i].name) == null) {
						TextureRegion tempTR = getTRPropsN("chosebg");
						choseBg[i].setImage(getTRPropsN("chosebg", 0, 0,
								tempTR.getRegionWidth(), tempTR
										.getRegionHeight()));
					}

				}

			}
		}

		return visible && super.touchDown(x, y, pointer);
	}

	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		Actor button = hit(x, y);
		// Every card background is reset to the full chosebg region on release.
		for (int i = 0; i < choseBg.length; i++) {
			choseBg[i].setImage(getTRPropsN("chosebg", 0, 0,
					getTRProps("chosebg").getRegionWidth(), getTRProps(
							"chosebg").getRegionHeight()));
		}

		// Taps during a page animation are swallowed.
		if (move_flag) {
			return true;
		} else {

			if (isMoved) {// 响应layer滑动
				isMovedUp();
			} else {
				if (button != null && button.name.equals("tab")) {
					if (!ani_begin_flag) {
						// The right half of the tab opens the enemy view and the left half returns
						// to the grid; the tempI checks make a repeat tap on the current half do
						// nothing.
						if ((tempI != aftPosition)
								&& (x > tab.x + tab.width / 2)) {
							tab_flag = true;
							tab.setImage(getTRPropsN("tab", getTRPropsN("tab")
									.getRegionWidth() / 2, 0, getTRPropsN(
									"tab").getRegionWidth() / 2,
									getTRPropsN("tab").getRegionHeight()));

							addActor(enemyCLayer);
							removeActor(choseLayer);
							removeActor(selectedLayer);
							removeActor(buttonLayer);
							removeActor(finger_layer);
							tempI = aftPosition;
						} else if ((tempI != perPosition)
								&& (x <= tab.x + tab.width / 2)) {
							tab_flag = false;
							if (!enter_fight_flag) {
								before_time = System.currentTimeMillis();
							}
							tab.setImage(getTRPropsN("tab", 0, 0,
									getTRPropsN("tab").getRegionWidth() / 2,
									getTRPropsN("tab").getRegionHeight()));
							addActor(choseLayer);
							addActor(selectedLayer);
							addActor(buttonLayer);
							addActor(finger_layer);
							removeActor(enemyCLayer);
							tempI = perPosition;
						}
					}
				} else if (button != null && (button.name.contains("big"))) {// 选择武将
					// A tap counts as the user acting only while the guide hand is hidden.
					if (!finger_list.get(0).visible) {
						fight_flag = true;
					}

					if (!ani_begin_flag) {

						for (int i = 0; i < bigHead.length; i++) {
							if ((button.name.equals(bigHead[i].name))
								&& (choseLayer
										.findActor(choseBg_selected[i].name) == null)) {
								LogUtil.e("gate", "button.name=" + button.name);
								LogUtil.e("gate", "button=" + button);
								// Fills the next free slot only while fewer than six are chosen
								// and the card has a small head. Once six are chosen, every card
								// without an overlay gets one so nothing more can be picked.
								if (selectedHead.size() < 6) { // 只有选中不满六个，才能选中
									if (smallHead[i] != null) {
										flushSLayer(i);

										LogUtil.e("gate",
												"buttonLayer.findActor(FIGHT+i)=="
														+ choseBg_selected[i].name);
										Log.e("gate",
												"buttonLayer.findActor(FIGHT+i)=="
														+ choseLayer
																.findActor(choseBg_selected[i].name));
										LogUtil.v("gate", "i=" + i);
										if (choseLayer
												.findActor(choseBg_selected[i].name) == null) {
											choseLayer.removeActor(fight[i]);
											choseLayer
													.addActor(choseBg_selected[i]);
											choseLayer.addActor(fight[i]);
										}
									}
								}
								if (selectedHead.size() == 6) {
									for (int j = 0; j < fight.length; j++) {
										if (choseLayer.findActor(FIGHT + j) != null
												&& choseLayer
														.findActor(choseBg_selected[j].name) == null) {
											choseLayer.removeActor(fight[j]);
											choseLayer
													.addActor(choseBg_selected[j]);
											choseLayer.addActor(fight[j]);
										}
									}
								}
								break;
							}
						}
					}
				} else if (button != null && (button.name.contains("head"))) {
					// Removes the tapped small head from the slots by name, then removes the
					// overlay of the first matching card that has a gray fight button.
					flushSLayerR(button.name);
					for (int i = 0; i < choseBg.length; i++) {
						if (choseBg[i].name.contains(button.name)) {
							if (choseLayer.findActor(FIGHT_GARY + i) != null) {
								choseLayer
										.removeActor(choseBg_selected[i]);
								break;
							}
						}
					}

				} else if (enter_fight_flag && button.name.contains("finger")) {
					if (!ani_begin_flag) {
						if (selectedHead.size() > 0) {
							if (finger_str == null
									|| findActor("finger") != null) {
								removeActor(finger_layer);
							}
							setTouchable(false);
							ani_begin_flag = true;
							fight_ok.scaleX = 2;
							fight_ok.scaleY = 2;
							addActor(fight_ok);
							fight_ok.action(ScaleTo.$(1, 1, 0.3f)
									.setCompletionListener(
											new OnActionCompleted() {

												@Override
												public void completed(
														Action action) {
													fight_ok_flag = true;
													curTime = System
															.currentTimeMillis();
												}
											}));
						}
					}
				}
			}
		}

		return visible && super.touchUp(x, y, pointer);
	}

	private float dx;

	@Override
	protected boolean touchDragged(float x, float y, int pointer) {
		if (!ani_begin_flag) {// 正在播放动画时，希望不能滑动
			if (touchAbleFlag && !touchOnButton) {
				// A drag step counts only when there was a previous point. Scrolling begins after
				// 10 px, and only on the grid tab.
				dx = x - curX;
				if (curX == 0) {
					dx = 0;
				}
				float span = 10;
				if (!isMoved) {
					if (Math.abs(dx) > span) {
						if (tempI != aftPosition) {
							isMoved = true;
						}
					}
				}
				if (dx != 0) {
					move_dx = dx;
				}

				if (isMoved) {
					// Keeps the grid between page 0 and page -3: with layer_width 400 and x at
					// -1150, a step of -100 gives -1250, which is clamped to -1200.
					float tempX = choseLayer.x + dx;
					if (tempX > 0) {
						tempX = 0;
					} else if (tempX < -layer_width * 3) {
						tempX = -layer_width * 3;
					}
					choseLayer.x = tempX;
				}
				curX = x;
			}
		}
		return visible && super.touchDragged(x, y, pointer);
	}

	public void isMovedUp() {
		LogUtil.i("gate", "isMovedUp|||isMove==" + isMoved);
		LogUtil.i("gate", "isMovedUp|||dx==" + dx);

		// A rightward drag goes back one page, capped at page 0, and a leftward drag goes forward
		// one page, capped at -3; for example, page -1 dragged right becomes page 0.
		if ((isMoved) && (touchAbleFlag)) {
			if (move_dx > 0) { // 向左
				if (!enter_fight_flag) {
					before_time = System.currentTimeMillis();
				}

				clickCount++;

				if (clickCount > 0) {
					clickCount = 0;
				}
				positionFlag = TO_RIGHT;
				move();
			} else if (move_dx < 0) {
				clickCount--;
				if (clickCount < -3) {
					clickCount = -3;
				}
				positionFlag = TO_LEFT;
				move();
			}

		}
		isMoved = false;
	}

	/**
	 * Both directions animate the grid to layer_width * clickCount over 0.5 s and clear move_flag
	 * when done; only the arrow update differs.
	 */
	public void move() {
		switch (positionFlag) {
		case TO_RIGHT:
			MoveToX = layer_width * clickCount;
			move_flag = true;
			choseLayer.action(MoveTo.$(MoveToX, 0, 0.5f)
					.setCompletionListener(new OnActionCompleted() {

						@Override
						public void completed(Action action) {
							move_flag = false;
						}
					}));

			changeLRToRight(clickCount);
			break;
		case TO_LEFT:
			MoveToX = layer_width * clickCount;
			move_flag = true;
			choseLayer.action(MoveTo.$(MoveToX, 0, 0.5f)
					.setCompletionListener(new OnActionCompleted() {

						@Override
						public void completed(Action action) {
							move_flag = false;
						}
					}));
			changeLRToLeft(clickCount);
			break;
		}
	}

	public void flushSLayer(int i) {
		selectedLayer.addActor(smallHead[i]);
		flushSLPosition(i);
	}

	/**
	 * The slot index is the size of selectedHead before the add, so it must be below six. The
	 * matching fightName entry is replaced, which keeps the list at six.
	 */
	public void flushSLPosition(int i) {
		int count = selectedHead.size();
		LogUtil.d("gate", ("count= =" + count));
		selectedLayer.addActor(delete[count]);
		smallHead[i].x = selectedBg[count].x;
		smallHead[i].y = selectedBg[count].y;
		selectedHead.add(smallHead[i]);
		fightName.remove(count);
		fightName.add(count, smallHead[i].name);
	}

	/**
	 * Drops the last delete mark because one slot fewer is filled. fightName loses index i and
	 * gains "fight" at the end, so [a,b,c,fight,fight,fight] minus b becomes
	 * [a,c,fight,fight,fight,fight].
	 */
	public void flushSLayerR(String name) {
		for (int i = 0; i < selectedHead.size(); i++) {
			if (selectedHead.get(i).name.equals(name)) {
				selectedLayer.removeActor(selectedHead.get(i));
				selectedLayer.removeActor(delete[selectedHead.size() - 1]);
				selectedHead.remove(i);
				fightName.remove(i);

				fightName.add(FIGHT);
				LogUtil.i("gate", "fightName.size()================"
						+ fightName.size());
				break;
			}
		}

		LogUtil.i("gate", "selectedHead.size()================"
				+ selectedHead.size());

		// Below six, overlays are cleared from every card that is not locked or mode-blocked, then
		// added back for cards still chosen, matched by their big name containing the small name.
		if (selectedHead.size() < 6) {
			for (int j = 0; j < fight.length; j++) {
				if (choseLayer.findActor(choseBg_selected[j].name) != null) {
					if (!headName.get(j).equals("shadow")) {
						if ((aod.equals("D")
								&& (!headName.get(j).contains("feixing") && !headName
										.get(j).contains("tuxi")))
								|| ((aod.equals("A") && (!headName.get(j)
										.contains("toushi") && !headName.get(j)
										.contains("zhongnu"))))) {
							choseLayer.removeActor(choseBg_selected[j]);
						}
					}
				}
			}
			for (int i = 0; i < selectedHead.size(); i++) {
				for (int j = 0; j < fight.length; j++) {
					if (bigHead[j].name.contains(selectedHead.get(i).name)
							&& (choseLayer.findActor(choseBg_selected[j].name) == null)) {
						choseLayer.removeActor(fight[j]);
						choseLayer.addActor(choseBg_selected[j]);
						choseLayer.addActor(fight[j]);
					}
				}
			}
		}

		flushSLPositonR();
	}

	/**
	 * Packs the remaining heads into slots 0 to n-1 and re-adds each delete mark so it draws above
	 * its head.
	 */
	public void flushSLPositonR() {
		for (int i = 0; i < selectedHead.size(); i++) {
			selectedHead.get(i).x = selectedBg[i].x;
			selectedHead.get(i).y = selectedBg[i].y;
			selectedLayer.removeActor(delete[i]);
			selectedLayer.addActor(delete[i]);
		}
	}

	/**
	 * Page -3 is the last page, so the right arrow turns gray there; any other page enables the
	 * left arrow.
	 */
	public void changeLRToLeft(int count) {
		if (count != -3) {
			if (buttonLayer.findActor(LEFT) == null) {
				buttonLayer.removeActor(leftGray);
				buttonLayer.addActor(left);
			}
		} else {
			if (buttonLayer.findActor(RIGHT) != null) {
				buttonLayer.removeActor(right);
				buttonLayer.addActor(rightGray);
			}
		}
	}

	/**
	 * Page 0 grays the left arrow and restores the right arrow; any other page enables the right
	 * arrow.
	 */
	public void changeLRToRight(int count) {
		if (count != 0) {
			if (buttonLayer.findActor(RIGHT) == null) {
				buttonLayer.removeActor(rightGray);
				buttonLayer.addActor(right);
			}
		} else {
			if (buttonLayer.findActor(LEFT) != null) {
				buttonLayer.removeActor(left);
				buttonLayer.addActor(leftGray);
			}
			if (buttonLayer.findActor(rightGray.name) != null) {
				buttonLayer.removeActor(rightGray);
				buttonLayer.addActor(right);
			}
		}
	}

	/**
	 * Divides by the screen width and multiplies back, so the result equals the input up to float
	 * rounding.
	 */
	public float changeX(float x) {
		return x / sw * sw;
	}

	public float changeY(float y) {
		return y / sh * sh;
	}

	/**
	 * Names missing from bjBigNI get id 1900+i, the ids are bubble-sorted ascending, and ids
	 * without a name come back as "shadow". For example, [b=5, x unknown, a=3] gives [5,1901,3],
	 * then [3,5,1901], then [a,b,shadow].
	 */
	public List<String> sort() {
		List<String> tempList = new ArrayList<String>();
		int[] id = new int[headName.size()];

		for (int i = 0; i < headName.size(); i++) {
			if (bjBigNI.containsKey(headName.get(i))) {
				id[i] = bjBigNI.get(headName.get(i));
			} else
				id[i] = i + 1900;

		}

		for (int i = 0; i < id.length; i++) {
			for (int j = 0; j < id.length - i - 1; j++) {
				if (id[j] > id[j + 1]) {
					int temp = id[j];
					id[j] = id[j + 1];
					id[j + 1] = temp;
				}
			}
		}

		for (int i = 0; i < id.length; i++) {
			if (bjBigIN.containsKey(id[i])) {
				tempList.add(bjBigIN.get(id[i]));
			} else
				tempList.add("shadow");
		}
		return tempList;
	}

	/**
	 * 根据id对enemy重新排序
	 * 
	 * @param id
	 */
	public void sortEnemyID(String[] id) {
		// Bubble-sorts in place by numeric value, so ["12","3","7"] becomes ["3","7","12"]. A
		// non-numeric id throws, is caught, and leaves the array partly sorted.
		try {
			for (int i = 0; i < id.length; i++) {
				for (int j = 0; j < id.length - i - 1; j++) {
					if (Integer.parseInt(id[j]) > Integer.parseInt(id[j + 1])) {
						String temp = id[j];
						id[j] = id[j + 1];
						id[j + 1] = temp;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One listener class serves every button and branches on the button's name.
	 */
	class Click implements Button.ClickListener {
		@Override
		public void clicked(Button button) {
			LogUtil.i("gate", "clicked");
			if (button.name.equals(FIGHTING)) {// 战斗
				if (!finger_list.get(0).visible) {
					fight_flag = true;
				}
				// With at least one unit chosen, the fight stamp scales from 2 to 1 over 0.3 s,
				// and its completion arms the 500 ms hand-off in act.
				if (selectedHead.size() > 0) { // 选择了武将，显示标签，进入战斗
					if (finger_str == null || findActor("finger") != null) {
						removeActor(finger_layer);
					}
					setTouchable(false);
					ani_begin_flag = true;
					fight_ok.scaleX = 2;
					fight_ok.scaleY = 2;
					addActor(fight_ok);
					fight_ok.action(ScaleTo.$(1, 1, 0.3f)
							.setCompletionListener(new OnActionCompleted() {

								@Override
								public void completed(Action action) {
									fight_ok_flag = true;
									curTime = System.currentTimeMillis();

									MusicUtil.playSound(0);
								}
							}));
				} else {
					// With nothing chosen, the grid scrolls back to page 0 first, then the guide
					// hand is shown on fight[0]. The duration grows with distance: page -2 takes 1
					// second.
					if(clickCount != 0){
						setTouchable(false);
						float tempC = clickCount;
						clickCount = 0;
						MoveToX = layer_width * clickCount;
						move_flag = true;
						choseLayer.action(MoveTo.$(MoveToX, 0, -0.5f * tempC)
								.setCompletionListener(new OnActionCompleted() {

									@Override
									public void completed(Action action) {
										move_flag = false;

										finger_click_count = 0;
										if (finger_layer
												.findActor("finger0") == null) {
											finger_layer
													.removeActor(finger_list
															.get(finger_frame_flag));
											finger_frame_flag = 0;
											finger_layer
													.addActor(finger_list
															.get(finger_frame_flag));
										}
										setFingerPosition(0);
										finger_flag = true;
									}
								}));
						changeLRToRight(clickCount);
					}else{

						finger_click_count = 0;
						if (finger_layer
								.findActor("finger0") == null) {
							finger_layer
									.removeActor(finger_list
											.get(finger_frame_flag));
							finger_frame_flag = 0;
							finger_layer
									.addActor(finger_list
											.get(finger_frame_flag));
						}
						setFingerPosition(0);
						finger_flag = true;
					
					}
				
				}
			} else if (button.name.equals("back")) {
				remove();
				enemyFont.dispose();
				nameFont.dispose();
				Bundle bundle = new Bundle();
				bundle.putString("nation", nation);
				sanguo.dispathMsg(5, bundle);

				initList();
			} else if (button.name.equals("right")) {// 左移武将框
				clickCount--;
				if (clickCount < -3) {
					clickCount = -3;
				}
				positionFlag = TO_LEFT;
				move();

			} else if (button.name.equals("left")) {// 右移武将框

				before_time = System.currentTimeMillis();
				clickCount++;
				if (clickCount > 0) {
					clickCount = 0;
				}
				positionFlag = TO_RIGHT;
				move();

			} else if ((button != null) && (button.name.contains(FIGHT))
					&& (!move_flag)) { // choseLayer装备显示
				for (int i = 0; i < fight.length; i++) {
					if (button.name.equals(FIGHT + i)) {
						if (bigHead[i].name.contains("soldiers")) { // 进入兵营

							Bundle bundle = new Bundle();
							bundle.putString("name", bigHead[i].name + "|"
									+ cityName + "|" + nation);
							LogUtil.d("gate", bigHead[i].name + "|" + cityName
									+ "|" + nation);

							sanguo.dispathMsg(15, bundle);
						} else {
							Bundle bundle = new Bundle();
							bundle.putString("name", bigHead[i].name + "|"
									+ cityName + "|" + nation);
							LogUtil.d("gate", bigHead[i].name + "|" + cityName
									+ "|" + nation);

							sanguo.dispathMsg(14, bundle);
						}
						remove();

						break;
					}
				}
			}

		}
	}

	/**
	 * fightName is reseeded instead of nulled because it is used without a null check; the other
	 * lists are nulled so the constructor reloads them.
	 */
	public void initList() {
		headName.clear();
		fightName.clear();
		enemyList.clear();
		headNameCN.clear();
		for (int i = 0; i < 6; i++) {
			fightName.add(FIGHT);
		}

		idStr = null;
		headName = null;
		headNameCN = null;
		enemyList = null;

	}

	/**
	 * Called again at the end of the guide, which replaces each button's listener with a new
	 * Click.
	 */
	public void addListener() {
		fighting.clickListener = new Click();
		back.clickListener = new Click();
		right.clickListener = new Click();
		left.clickListener = new Click();
		for (BaseButton bb : fight) {
			bb.clickListener = new Click();
		}
	}

	/**
	 * Also switches touchAbleFlag, which gates dragging and page snapping.
	 */
	public void setTouchable(boolean flag) {
		touchAbleFlag = flag;
		fighting.touchable = flag;
		back.touchable = flag;
		right.touchable = flag;
		left.touchable = flag;
		for (BaseButton bb : fight) {
			bb.touchable = flag;
		}
	}

	/**
	 * True once more than pauseTime ms have passed since curTime: with curTime 1000 and now 1600,
	 * a pause of 500 gives true.
	 */
	public boolean setStopTime(long pauseTime) {
		boolean flag = false;
		long nowTime = System.currentTimeMillis();
		if (nowTime - curTime > pauseTime) {
			flag = true;
		}
		return flag;
	}

	public boolean setFingerStopTime(long pauseTime) {
		boolean flag = false;
		long nowTime = System.currentTimeMillis();
		if (nowTime - finger_time > pauseTime) {
			flag = true;
		}
		return flag;
	}

	public boolean setBeforeTime(long pauseTime) {
		boolean flag = false;
		long nowTime = System.currentTimeMillis();
		if (nowTime - before_time > pauseTime) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Unloads the atlases and common images this screen and the earlier screens loaded.
	 */
	public void clearRes() {
		Assets.unloadProps("mapview");
		Assets.unloadProps("gatesetview");
		Assets.unloadProps(nation + "bjinfoview");
		Assets.unLoadCommonPic();
		Assets.unloadLinear();
		LogUtil.e("clear", "clear");
	}

	/**
	 * Cuts the strip into equal frames using integer width, so a width of 250 gives frames 50 wide
	 * at x = 50 * i. Each frame is named "finger"+i and placed over fight[0].
	 */
	private void cutFinger() {
		TextureRegion tr = getTRPropsN("finger");
		for (int i = 0; i < finger_frame; i++) {
			TextureRegion temp = getTRPropsN("finger", tr.getRegionWidth()
					/ finger_frame * i, 0, tr.getRegionWidth() / finger_frame,
					tr.getRegionHeight());
			CSprite cs = new CSprite("finger" + i, temp);
			cs.x = fight[0].x
					+ (fight[0].width - cs.width)
					/ 3
					* 2;
			cs.y = fight[0].y
					+ cs.height
				  * (SanguoTD.VIEW_ID == 1 ? 0.5f : 1);
			finger_list.add(cs);
		}
	}

	private void palyFinger() {
		// The first tick shows the hand and locks touch until the guide ends.
		if (finger_click_count == 0) {
			finger_list.get(finger_frame_flag).visible = true;
			setTouchable(false);
			ani_begin_flag = true;
		}
		finger_layer.removeActor(finger_list.get(finger_frame_flag));
		finger_click_count++;
		int begin = finger_click_count % finger_frame;
		int flag = finger_click_count / finger_frame;
		// Every fifth tick ends a cycle. Cycles 1 to 3 move the hand to fight[cycle] and choose
		// card cycle-1; cycle 4 chooses card 3, moves the hand to the fighting button and unlocks
		// input. For example, tick 5 moves the hand to fight[1] and chooses card 0. This relies on
		// the first four cards having small heads.
		if ((begin == 0) && (flag != 0)) {
			if (flag < 4) {
				setFingerPosition(flag);
			} else if (flag == 4) {
				ani_over_flag = true;
				enter_fight_flag = true;
				ani_begin_flag = false;
				setFingerPosition();
				addListener();
			}

			if (flag < 5) {
				setFingerHead(flag - 1);
			}
		}
		finger_frame_flag = finger_click_count % finger_frame;
		finger_layer.addActor(finger_list.get(finger_frame_flag));
		finger_time = System.currentTimeMillis();

	}

	/**
	 * Puts every hand frame over the grid's fight button at index flag.
	 */
	private void setFingerPosition(int flag) {
		for (int i = 0; i < finger_list.size(); i++) {
			finger_list.get(i).x = fight[flag].x
					+ (fight[flag].width - finger_list.get(i).width) / 3 * 2;
			finger_list.get(i).y = fight[flag].y
					+ finger_list.get(i).height
				  * (SanguoTD.VIEW_ID == 1 ? 0.5f : 1);
		}
	}

	/**
	 * Puts every hand frame over the fighting button, nudged right by an amount that depends on
	 * VIEW_ID.
	 */
	private void setFingerPosition() {
		for (int i = 0; i < finger_list.size(); i++) {
			finger_list.get(i).x = fighting.x
					+ (fighting.width - finger_list.get(i).width) / 2
					+ (SanguoTD.VIEW_ID == 1 ? 10 : 15);
			finger_list.get(i).y = fighting.y - finger_list.get(i).height
					/ (SanguoTD.VIEW_ID == 1 ? 2 : 4);
		}
	}

	/**
	 * Chooses card flag as if it were tapped and shows its overlay beneath its fight button.
	 */
	private void setFingerHead(int flag) {
		flushSLayer(flag);
		LogUtil.e("gate", "buttonLayer.findActor(FIGHT+i)=="
				+ choseLayer.findActor(choseBg_selected[flag].name));
		LogUtil.e("gate", "(flag - 1)" + flag);
		if (choseLayer.findActor(choseBg_selected[flag].name) == null) {
			choseLayer.removeActor(fight[flag]);
			choseLayer.addActor(choseBg_selected[flag]);
			choseLayer.addActor(fight[flag]);
		}
	}

}
