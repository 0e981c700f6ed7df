/*
 * Builds the victory screen shown after a won stage. The constructor reads the generals who fought
 * from GateSetInfoView.fightName and loads their records through DBUtil into Constant maps. init
 * then lays out one row per general with name, rank, level and experience. When
 * Constant.newGeneralList has entries, a popup listing newly gained generals is prepared and
 * attached once the score animation ends. draw keeps calling showScaleIn to shrink the level-up
 * badges in one after another, while showScore runs the score-bar and token reveal. Leaving
 * through the back button then resets the shared battle lists, sends two listener messages and
 * releases this screen's atlas and fonts.
 */
package com.alnenex.game.sanguo.view;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.alnenex.game.engine.CButton;
import com.alnenex.game.engine.CLabel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.game.sanguo.base.BackButton;
import com.alnenex.game.sanguo.base.BaseSprite;
import com.alnenex.game.sanguo.info.Constant;
import com.alnenex.game.sanguo.info.GeneralInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WinGameView extends CLayer {

	/**
	 * Receives the messages sent when the player leaves this screen through the back button.
	 */
	SanguoListener sanguo;

	/**
	 * Passed back under the key "nation" in the bundle of message 26 when leaving.
	 */
	private String nation;
	/**
	 * Number of evaluation tokens showScore reveals; a value of 1 or less still shows one token,
	 * and 5 or more shows all five.
	 */
	private int score;
	// 评价
	private CSprite[] evaluate = new CSprite[5];
	// 姓名的大小
	private final int nameSize = SanguoTD.VIEW_ID == 1 ? 19 : 25;
	// 数字的大小
	private final int numberSize = SanguoTD.VIEW_ID == 1 ? 14 : 20;
	// 军衔的大小
	private final int JXSize = SanguoTD.VIEW_ID == 1 ? 15 : 21;
	// 新武将名
	private final int newNameSize = SanguoTD.VIEW_ID == 1 ? 14 : 20;
	// 本次战斗出场的武将名
	private String[] generalName = new String[6];
	/**
	 * Count of entries filled in generalName and of rows built by init; it must not exceed six,
	 * the size of generalName and the label arrays.
	 */
	private int gnFlag = 0;

	/**
	 * Construction time in milliseconds, the reference point for setStopTime.
	 */
	private long curTime = System.currentTimeMillis();

	/**
	 * Filled by DBUtil.flushEx with a two-element array per general name; init puts a level-up
	 * badge on a row whose two entries differ.
	 */
	private Map<String, int[]> level = new HashMap<String, int[]>();

	/**
	 * Index into levelUp of the badge whose shrink animation is running or due next.
	 */
	private int i_flag = 0;
	/**
	 * While this and show are true, each draw call starts showScaleIn; showScaleIn clears it at
	 * once so a badge animation starts only once, and a completed animation sets it again to move
	 * on to the next badge.
	 */
	private boolean fade_flag = true;

	/**
	 * Six slots each, matching generalName; only the first gnFlag are created.
	 */
	private CLabel[] lableName;
	private CLabel[] labelJX;
	private CLabel[] labelLevel;
	private CLabel[] labelEx;

	/**
	 * clBg holds the background, list and back button with clTextinfo nested inside; clNewGeneral
	 * is attached to this layer only when the score sequence ends and new generals exist.
	 */
	private CLayer clBg;
	private CLayer clTextinfo;
	private CLayer clNewGeneral;

	/**
	 * Loaded per instance in the constructor and disposed by removeFont when the player leaves.
	 */
	private BitmapFont fontNumber;
	private BitmapFont fontName;
	private BitmapFont fontNewName;
	private BitmapFont fontJX;
	private BitmapFont fontTips;

	private CSprite bg;
	private CButton back;
	private CSprite text_Name;
	private CSprite text_level;
	private CSprite text_jx;
	private CSprite text_ex;
	private CSprite title;
	private CSprite listBg;

	/**
	 * One badge per general whose level entries differ, in row order; only the first is attached
	 * by the constructor, the rest by showScaleIn as each earlier one finishes.
	 */
	private List<CSprite> levelUp;

	private CSprite newBg;
	private BaseSprite newBg_fade;
	private CSprite newTitle;
	private CSprite[] newGeneralBg;
	private CSprite[] newGeneral;
	private CLabel[] newName;

	private CSprite evaluateBack;

	GeneralInfo generalinfo;
	private int[][] propertyArray;

	private CLabel labelTips;

	public WinGameView(String name, SanguoListener sanguo, String nation,
			int score) {
		super(name);
		this.sanguo = sanguo;
		this.nation = nation;
		this.score = score;
		// Closing stays blocked until showScore reaches the end of its token sequence.
		canClose = false;
		// 升级的武将信息
		for (int i = 0; i < Constant.id_constant.length; i++) {
			LogUtil.e("win",
					"id_constant =="
							+ String.valueOf(Constant.exp_constant.get(Integer
									.valueOf(Constant.id_constant[i]))));
		}
		// 提升等级状态
		level = DBUtil.flushEx(Constant.id_constant, Constant.exp_constant);

		// Loads the props atlas for this screen; removeResouce unloads it on exit.
		Assets.loadProps("wingameview");
		Assets.loadCommonPic();

		// 战斗信息
		for (int i = 0; i < GateSetInfoView.fightName.size(); i++) {
			if (!GateSetInfoView.fightName.get(i).contains("soldiers")
					&& !GateSetInfoView.fightName.get(i).contains("fight")) {
				LogUtil.d("aaa", GateSetInfoView.fightName.get(i) + "||||||aaa");
				generalinfo = DBUtil.selectInfo(GateSetInfoView.fightName
						.get(i));
				propertyArray = DBUtil.selectInfoOther(GateSetInfoView.fightName
						.get(i));
				Constant.generalMap.put(GateSetInfoView.fightName.get(i),
						generalinfo);
				Constant.arrayMap.put(GateSetInfoView.fightName.get(i),
						propertyArray);
				generalName[gnFlag] = GateSetInfoView.fightName.get(i);
				gnFlag++;
			}
		}

		lableName = new CLabel[6];
		labelJX = new CLabel[6];
		labelLevel = new CLabel[6];
		labelEx = new CLabel[6];

		clBg = new CLayer("bg");
		clTextinfo = new CLayer("textinfo");
		clNewGeneral = new CLayer("newgeneral");

		fontNumber = new BitmapFont(Gdx.files.internal(SanguoTD.str
				+ "/wingameview/winnumber.fnt"), false);
		fontName = new BitmapFont(Gdx.files.internal(SanguoTD.str
				+ "/wingameview/winname.fnt"), false);
		fontNewName = new BitmapFont(Gdx.files.internal(SanguoTD.str
				+ "/wingameview/newName.fnt"), false);
		fontJX = new BitmapFont(Gdx.files.internal(SanguoTD.str
				+ "/wingameview/winjx.fnt"), false);
		fontTips = new BitmapFont(Gdx.files.internal(SanguoTD.str
				+ "/wingameview/wintips.fnt"), false);

		// bg
		bg = new CSprite("bg", Assets.atlasCommon.findRegion("bg"));

		// back
		TextureRegion tempTR = getTRCommon(BACK);
		// The back texture holds both button images side by side and is split at half its width
		// into two equal regions, the left half passed to CButton first and the right half second;
		// for a 120-pixel-wide region these cover x 0–59 and 60–119.
		TextureRegion pressedRegion = getTRCommon(BACK, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		TextureRegion unpressRegion = getTRCommon(BACK,
				tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight());
		back = new CButton("back", pressedRegion, unpressRegion);
		back.clickListener = new ClickC();

		// 各属性标题
		text_Name = new CSprite("name", Assets.atlasProps.findRegion("name"));
		text_level = new CSprite("level", Assets.atlasProps.findRegion("level"));
		text_jx = new CSprite("jx", Assets.atlasProps.findRegion("jx"));
		text_ex = new CSprite("ex", Assets.atlasProps.findRegion("ex"));

		// 标题
		title = new CSprite("title", Assets.atlasProps.findRegion("title"));
		// 列表bg
		listBg = new CSprite("listbg", Assets.atlasProps.findRegion("listbg"));

		levelUp = new ArrayList<CSprite>();

		// Labels exist only for the generals found above; with none, a single tips label is made
		// instead, which the gnFlag == 0 block below fills.
		if (gnFlag > 0) {
			for (int i = 0; i < gnFlag; i++) {
				lableName[i] = new CLabel("labelName" + i, fontName);
				labelJX[i] = new CLabel("labelJX" + i, fontJX);
				labelLevel[i] = new CLabel("labelLevel" + i, fontNumber);
				labelEx[i] = new CLabel("labelEx" + i, fontNumber);

			}
		} else {
			labelTips = new CLabel("tips", fontTips);
		}

		// Must run after the labels and sprites above exist, since it positions them and reads
		// their sizes.
		init();

		// The popup is built only when the list is non-empty and its first entry has a non-null
		// first field; its arrays hold three slots, so the list must not have more than three
		// entries.
		if (Constant.newGeneralList.size() != 0
				&& Constant.newGeneralList.get(0)[0] != null) {
			// 新武将bg
			newBg = new CSprite("newbg",
					Assets.atlasProps.findRegion("hdxbjbg"));
			newBg_fade = new BaseSprite("newbg",
					Assets.atlasProps.findRegion("bg"));
			// 新武将标题
			newTitle = new CSprite("newhead",
					Assets.atlasProps.findRegion("hdxbj"));

			newGeneralBg = new CSprite[3];
			newGeneral = new CSprite[3];
			newName = new CLabel[3];

			// new_back
			tempTR = getTRProps(BACK);
			pressedRegion = getTRPropsN(BACK, 0, 0,
					tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
			unpressRegion = getTRPropsN(BACK,
					tempTR.getRegionWidth() / 2, 0,
					tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
			new_back = new BackButton("newback", pressedRegion, unpressRegion);
			new_back.clickListener = new Click();

			for (int i = 0; i < Constant.newGeneralList.size(); i++) {
				LogUtil.e("newGeneralList.get(i)[0]==--==",
						Constant.newGeneralList.get(i)[0]);
				newGeneralBg[i] = new CSprite("newGenrealBg",
						Assets.atlasProps.findRegion("ownsinglebg"));
				newGeneral[i] = new CSprite("newGenreal",
						Assets.atlasProps.findRegion(Constant.newGeneralList
								.get(i)[0] + "big"));
				newName[i] = new CLabel("newName" + i, fontNewName);
			}

			initNewGeneral();
		} else {
			// With no new-general popup, the first level-up badge that init hid is shown right
			// away.
			if (levelUp.size() > 0) {
				levelUp.get(0).visible = true;
			}
		}

		if (gnFlag == 0) {
			String text = "本关没有武将出战";
			int i1 = 0;
			if (SanguoTD.VIEW_ID == 1) {
				i1 = 28;
			} else {
				i1 = 34;
			}

			// Centers the message assuming each character is i1 pixels wide; the eight-character
			// text at i1 = 34 on an 800-pixel screen gives tx = (800 − 272) / 2 = 264.
			float tx = (sw - text.length() * i1) / 2f;
			float ty = (sh - i1) / 2f;
			labelTips.setText(text, tx, ty);
			clTextinfo.addActor(labelTips);
		}

		evaluateBack = new CSprite("evaluateBack",
				Assets.atlasProps.findRegion("tiao"));
		// Anchored near the bottom-right corner and enlarged five times; showScore makes it
		// visible and shrinks it to normal size.
		evaluateBack.x = sw * 0.99f - evaluateBack.width;
		evaluateBack.y = sh * 0.01f;
		evaluateBack.scaleX = evaluateBack.scaleY = 5f;
		evaluateBack.visible = false;

		for (int i = 0; i < evaluate.length; i++) {
			evaluate[i] = new CSprite("evaluate_" + i,
					Assets.atlasProps.findRegion("hufu"));
			// Tokens lie on a diagonal across the bar: the horizontal fraction goes from 3/7 ≈
			// 0.43 for the first token to about 0.91 for the fifth in steps of 25.5/210 ≈ 0.12,
			// and the vertical one from 2/21 ≈ 0.10 to about 0.58, each then centered on the
			// token's own size.
			evaluate[i].x = evaluateBack.x
					+ evaluateBack.width
					* (3f / 7f + 25.5f * i / 210f) - evaluate[i].width / 2f;
			evaluate[i].y = evaluateBack.y
					+ evaluateBack.height
					* (2f / 21f + 25.5f * i / 210f) - evaluate[i].height / 2f;
			evaluate[i].scaleX = evaluate[i].scaleY = 5f;
			evaluate[i].visible = false;
		}

		clBg.addActor(bg);
		clBg.addActor(listBg);
		clBg.addActor(title);
		clBg.addActor(back);
		clBg.addActor(clTextinfo);
		this.addActor(clBg);
		this.addActor(evaluateBack);
		for (int i = 0; i < evaluate.length; i++) {
			this.addActor(evaluate[i]);
		}
		// Only the first badge is attached now; showScaleIn attaches each later one when the one
		// before it completes.
		if (levelUp.size() > 0)
			this.addActor(levelUp.get(0));
		// Setting show lets draw begin the badge animation on the next frame.
		show = true;
		actionFlag = true;

	}

	// 初始化
	public void init() {

		// 记录Y轴上间距
		float spanY = SanguoTD.VIEW_ID == 1 ? 5 : 9;

		// bg
		bg.x = 0;
		bg.y = 0;
		bg.width = sw;
		bg.height = sh;

		// 标题的坐标
		title.x = (float) (changeX(bjTextXY[SanguoTD.VIEW_ID][0]));
		// bjTextXY and backXY have two rows indexed by SanguoTD.VIEW_ID, so VIEW_ID must be 0 or
		// 1.
		title.y = sh - changeY(this.bjTextXY[SanguoTD.VIEW_ID][1]);

		// 返回按钮的坐标
		back.x = sw
				- changeX(this.backXY[SanguoTD.VIEW_ID][0] + back.width);
		back.y = title.y
				- (SanguoTD.VIEW_ID == 1 ? 0 : 0.5f);

		// 各列之间的间距
		float text_spanX = changeX(SanguoTD.VIEW_ID == 1 ? 60 : 100);

		// The four column headers run left to right, each starting text_spanX after the previous
		// header's right edge.
		text_Name.x = changeX(SanguoTD.VIEW_ID == 1 ? 60 : 100);
		text_Name.y = sh - changeY(SanguoTD.VIEW_ID == 1 ? 75 : 100);

		text_level.x = text_Name.x + text_Name.width + text_spanX;
		text_level.y = text_Name.y;

		text_jx.x = text_level.x + text_level.width + text_spanX;
		text_jx.y = text_Name.y;

		text_ex.x = text_jx.x + text_jx.width + text_spanX;
		text_ex.y = text_Name.y;

		// The list panel is centered horizontally and placed spanY below the header row.
		listBg.x = (bg.width - listBg.width) / 2;
		listBg.y = text_Name.y - listBg.height - spanY;

		// 保存每个武将的间距
		float tempSpan = changeY(SanguoTD.VIEW_ID == 1 ? 35 : 60);

		// Each name in generalName must already have an entry in Constant.generalMap, put there by
		// the constructor.
		for (int i = 0; i < gnFlag; i++) {
			String nameStr = Constant.generalMap.get(generalName[i])
					.getName_cn();
			String levelStr = String.valueOf(Constant.generalMap
					.get(generalName[i]).getLevel());
			String JXStr = Constant.generalMap.get(generalName[i])
					.getMilitary_rank();
			// Shows current experience, a slash, then the Constant.LevelMap value for the
			// general's current level.
			String exStr = String.valueOf(Constant.generalMap
					.get(generalName[i]).getExperience())
					+ "/"
					+ Constant.LevelMap.get(Constant.generalMap.get(
							generalName[i]).getLevel());

			// Text is centered in its column by estimating its width: nameSize or JXSize per
			// character for name and rank, half of numberSize per character for the digit columns.
			// A two-digit level at numberSize 20 under an 80-pixel header is offset (80 − 20) / 2
			// = 30.
			float dx_Name = text_Name.x
					+ (text_Name.width - nameStr.length() * nameSize)
					/ 2;
			float dx_Level = text_level.x
					+ (text_level.width - levelStr.length()
							* numberSize / 2)
					/ 2;
			float dx_JX = text_jx.x
					+ (text_jx.width - JXStr.length() * JXSize)
					/ 2;
			float dx_EX = text_ex.x
					+ (text_ex.width - exStr.length()
							* numberSize / 2)
					/ 2;

			// Rows step down by tempSpan from one and a half name heights below the top of the
			// list panel.
			float dy = listBg.y + listBg.height - nameSize * 1.5f - i * tempSpan;

			lableName[i].setText(nameStr, dx_Name, dy);
			labelLevel[i].setText(levelStr, dx_Level, dy);
			labelJX[i].setText(JXStr, dx_JX, dy);
			labelEx[i].setText(exStr, dx_EX, dy);

			// Once level holds any data, every displayed general must be a key in it, since both
			// entries are read for each row.
			if (level.size() > 0) {
				if (level.get(generalName[i])[0] != level.get(generalName[i])[1]) {
					CSprite lu = new CSprite("levelup",
							Assets.atlasProps.findRegion("levelup"));
					// The badge starts at twice its size just right of the level number;
					// showScaleIn shrinks it back to scale 1.
					lu.x = ((CLabel) labelLevel[i]).x + numberSize;
					lu.y = (numberSize - lu.height) / 2 + dy;
					lu.scaleX = 2f;
					lu.scaleY = 2f;
					levelUp.add(lu);
					// The first badge is kept hidden during setup; the constructor or the popup's
					// close button makes it visible later.
					levelUp.get(0).visible = false;
				}
			}

			clTextinfo.addActor(lableName[i]);
			clTextinfo.addActor(labelJX[i]);
			clTextinfo.addActor(labelLevel[i]);
			clTextinfo.addActor(labelEx[i]);

		}

		clTextinfo.addActor(text_Name);
		clTextinfo.addActor(text_level);
		clTextinfo.addActor(text_jx);
		clTextinfo.addActor(text_ex);

	}

	public void initNewGeneral() {

		// A full-screen backdrop behind the popup, set to alpha 0.4 by a zero-length fade so the
		// list beneath shows through dimmed.
		newBg_fade.x = 0;
		newBg_fade.y = 0;
		newBg_fade.width = sw;
		newBg_fade.height = sh;

		newBg.x = (sw - newBg.width) / 2;
		newBg.y = (sh - newBg.height) / 2;

		clNewGeneral.addActor(newBg_fade);
		clNewGeneral.addActor(newBg);

		newBg_fade.action(FadeTo.$(0.4f, 0f));

		float span_X = 0;

		if (SanguoTD.VIEW_ID == 1) {
			span_X = 1.5f;
		} else {
			span_X = 2f;
		}

		// span_X multiplies the title and close-button sizes to inset them from the popup's top
		// and right edges.
		newTitle.x = newBg.x + (newBg.width - newTitle.width) / 2;
		newTitle.y = newBg.y + newBg.height - newTitle.height
				* span_X;

		new_back.x = newBg.x + newBg.width
				- new_back.width * span_X;
		new_back.y = newBg.y + newBg.height
				- new_back.height * span_X;

		float spanX = changeX(SanguoTD.VIEW_ID == 1 ? 19 : 30);

		for (int i = 0; i < Constant.newGeneralList.size(); i++) {
			// Centers the row of cards: its width is n card widths plus n − 1 gaps. With 3 cards
			// 150 wide, spanX 30 and a 700-wide popup, the row is 510 wide and starts 95 in from
			// newBg.x.
			float x = newBg.x
					+ (newBg.width - (Constant.newGeneralList.size()
							* newGeneralBg[i].width + (Constant.newGeneralList
							.size() - 1) * spanX))
					/ 2;

			newGeneralBg[i].x = i * (newGeneralBg[i].width + spanX) + x;
			newGeneralBg[i].y = newBg.y
					+ newBg.height
					- newGeneralBg[i].height
					- changeY(SanguoTD.VIEW_ID == 1 ? 45 : 75);

			newGeneral[i].x = newGeneralBg[i].x
					+ (newGeneralBg[i].width - newGeneral[i].width) / 2;
			// The portrait sits two name heights above the card's bottom, leaving room for the
			// name label under it.
			newGeneral[i].y = newGeneralBg[i].y + newNameSize * 2;

			String newNameStr = Constant.newGeneralList.get(i)[1];

			float newName_x = newGeneral[i].x
					+ (newGeneral[i].width - Constant.newGeneralList
							.get(i)[1].length() * newNameSize) / 2;
			float newName_y = newGeneralBg[i].y + newNameSize / 2;
			newName[i].setText(newNameStr, newName_x, newName_y);

			clNewGeneral.addActor(newGeneralBg[i]);
			clNewGeneral.addActor(newGeneral[i]);
			clNewGeneral.addActor(newName[i]);
		}

		clNewGeneral.addActor(newTitle);
		clNewGeneral.addActor(new_back);

	}

	/**
	 * Starts the shrink of the badge at i_flag and clears fade_flag so draw does not restart it on
	 * later frames. On completion it plays sound 4, then either stops after the last badge or
	 * advances i_flag, attaches that badge and sets fade_flag so the next draw starts it. With no
	 * badges it only clears fade_flag, ending the calls from draw.
	 */
	public void showScaleIn() {
		if (levelUp.size() > 0) {
			this.fade_flag = false;
			levelUp.get(i_flag)
					.action(ScaleTo.$(1, 1, 0.3f)
							.setCompletionListener(new OnActionCompleted() {

								@Override
								public void completed(Action action) {
									MusicUtil.playSound(4);
									if (i_flag == levelUp.size() - 1) {
										fade_flag = false;
									} else {
										i_flag++;
										fade_flag = true;
										WinGameView.this
												.addActor(levelUp.get(i_flag));
										LogUtil.d("win", "i_flag===2="
												+ i_flag);
									}
								}
							}));
		} else {
			this.fade_flag = false;
		}
	}

	/**
	 * Runs the score reveal as a chain of completion callbacks: the bar shrinks from scale 5 to 1
	 * over 2 seconds, then tokens appear one by one, each shrinking over 0.7 seconds with sound 0.
	 * After token k the chain stops when score ≤ k, so a score of 3 shows three tokens and a score
	 * of 0 still shows one. At the stop it sets canClose and, if new generals exist, attaches
	 * their popup and disables the back button until the popup is dismissed.
	 */
	public void showScore() {
		LogUtil.e("[show]", "WinGameView showScore");
		actionFlag = false;
		evaluateBack.visible = true;
		evaluateBack.action(ScaleTo.$(1, 1, 2)
				.setCompletionListener(new OnActionCompleted() {

					@Override
					public void completed(Action action) {
						LogUtil.w("[show]",
								"WinGameView showScore evaluateBack action done");
						evaluate[0].visible = true;
						evaluate[0].action(ScaleTo.$(1, 1, 0.7f)
								.setCompletionListener(new OnActionCompleted() {

									@Override
									public void completed(Action action) {
										MusicUtil.playSound(0);
										if (score <= 1) {
											canClose = true;
											if (Constant.newGeneralList.size() != 0
													&& Constant.newGeneralList
															.get(0)[0] != null) {
												WinGameView.this
														.addActor(clNewGeneral);
												back.touchable = false;
											}
										} else {
											evaluate[1].visible = true;
											evaluate[1]
													.action(ScaleTo
															.$(1, 1, 0.7f)
															.setCompletionListener(
																	new OnActionCompleted() {

																		@Override
																		public void completed(
																				Action action) {
																			MusicUtil
																					.playSound(0);
																			if (score <= 2) {
																				canClose = true;
																				if (Constant.newGeneralList
																						.size() != 0
																						&& Constant.newGeneralList
																								.get(0)[0] != null) {
																					WinGameView.this
																							.addActor(clNewGeneral);
																					back.touchable = false;
																				}
																			} else {
																				evaluate[2].visible = true;
																				evaluate[2]
																						.action(ScaleTo
																								.$(1,
																										1,
																										0.7f)
																								.setCompletionListener(
																										new OnActionCompleted() {

																											@Override
																											public void completed(
																													Action action) {
																												MusicUtil
																														.playSound(0);
																												if (score <= 3) {
																													canClose = true;
																													if (Constant.newGeneralList
																															.size() != 0
																															&& Constant.newGeneralList
																																	.get(0)[0] != null) {
																														WinGameView.this
																																.addActor(clNewGeneral);
																														back.touchable = false;
																													}
																												} else {
																													evaluate[3].visible = true;
																													evaluate[3]
																															.action(ScaleTo
																																	.$(1,
																																			1,
																																			0.7f)
																																	.setCompletionListener(
																																			new OnActionCompleted() {

																																				@Override
																																				public void completed(
																																						Action action) {
																																					MusicUtil
																																							.playSound(0);
																																					if (score <= 4) {
																																						canClose = true;
																																						if (Constant.newGeneralList
																																								.size() != 0
																																								&& Constant.newGeneralList
																																										.get(0)[0] != null) {
																																							WinGameView.this
																																									.addActor(clNewGeneral);
																																							back.touchable = false;
																																						}
																																					} else {
																																						evaluate[4].visible = true;
																																						evaluate[4]
																																								.action(ScaleTo
																																										.$(1,
																																												1,
																																												0.7f)
																																										.setCompletionListener(
																																												new OnActionCompleted() {

																																													@Override
																																													public void completed(
																																															Action action) {
																																														MusicUtil
																																																.playSound(0);
																																														canClose = true;
																																														if (Constant.newGeneralList
																																																.size() != 0
																																																&& Constant.newGeneralList
																																																		.get(0)[0] != null) {
																																															WinGameView.this
																																																	.addActor(clNewGeneral);
																																															back.touchable = false;
																																														}
																																													}
																																												}));
																																					}
																																				}
																																			}));
																												}
																											}
																										}));
																			}
																		}
																	}));
										}
									}
								}));
					}
				}));
	}

	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// A new badge animation starts only on frames where fade_flag has been set again by the
		// previous badge's completion.
		if (show && fade_flag) {
			showScaleIn();

		}

	}

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		LogUtil.e("win",
				"WinGameView.this.findActor(newgeneral)==="
						+ this.findActor("newgeneral"));
		// An invisible layer takes no touches, so its buttons cannot fire while hidden.
		return (this.visible) && super.touchDown(x, y, pointer);
	}

	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		return (this.visible) && super.touchUp(x, y, pointer);
	}

	class ClickC implements Button.ClickListener {

		@Override
		public void clicked(Button button) {
			LogUtil.e("win", "button.name=C==" + button.name);
			// Back works only after showScore has set canClose and, through the findActor check,
			// only while the popup is detached. The shared battle lists are reset before the two
			// messages go out, and the atlas and fonts are released last.
			if (canClose == true) {
				if (button.name.equals(BACK)) {
					LogUtil.d(
							"win",
							"this.findActor(newgeneral)=="
									+ WinGameView.this.findActor("newgeneral"));
					if (WinGameView.this.findActor("newgeneral") == null) {
						initFightName();
						Bundle bundle = new Bundle();
						bundle.putString("nation", nation);
						sanguo.dispathMsg(26, bundle);
						sanguo.dispathMsg(44, null);
						removeResouce();
						removeFont();
					}
				}
			}
		}

	}

	class Click implements Button.ClickListener {

		@Override
		public void clicked(Button button) {
			LogUtil.e("win", "button.name=B==" + button.name);
			if (button.name.equals(NEW_BACK)) {
				LogUtil.e(
						"win",
						"WinGameView.this.findActor(newgeneral)==="
								+ WinGameView.this.findActor("newgeneral"));
				// Acts only while the popup is attached: it detaches it, shows the first badge and
				// re-enables back, which showScore disabled.
				if (WinGameView.this.findActor("newgeneral") != null) {
					removeNewGeneral();
					if (levelUp.size() > 0) {
						levelUp.get(0).visible = true;
					}
					// The level-up badge sequence was already started from draw, so it is not
					// restarted here.
					back.touchable = true;
				}
			}
		}

	}

	public void removeNewGeneral() {
		// Detaches the popup layer, named "newgeneral", so findActor no longer finds it and the
		// back button's exit path opens.
		clNewGeneral.markToRemove(true);
		clNewGeneral.remove();
	}

	public void removeFont() {
		// Frees the five fonts loaded in the constructor; called from the back handler on exit.
		fontNumber.dispose();
		fontName.dispose();
		fontNewName.dispose();
		fontJX.dispose();
		fontTips.dispose();
	}

	public void removeResouce() {
		Assets.unloadProps("wingameview");
	}

	/**
	 * Restores GateSetInfoView to its pre-battle state: fightName is cleared and refilled with six
	 * "fight" placeholders, which the constructor's filter skips, while the other lists are
	 * cleared and then set to null. fightName must be non-null, since the refill calls add on it
	 * unconditionally.
	 */
	public void initFightName() {
		if (GateSetInfoView.headName != null) {
			GateSetInfoView.headName.clear();
		}
		if (GateSetInfoView.fightName != null) {
			GateSetInfoView.fightName.clear();
		}
		if (GateSetInfoView.enemyList != null) {
			GateSetInfoView.enemyList.clear();
		}
		if (GateSetInfoView.headNameCN != null) {
			GateSetInfoView.headNameCN.clear();
		}
		for (int i = 0; i < 6; i++) {
			GateSetInfoView.fightName.add("fight");
		}
		GateSetInfoView.idStr = null;
		GateSetInfoView.headName = null;
		GateSetInfoView.headNameCN = null;
		GateSetInfoView.enemyList = null;
	}

	/**
	 * Returns true once more than pauseTime milliseconds have passed since construction; with
	 * pauseTime 2000, a call 2500 ms after construction returns true and one at 1500 ms returns
	 * false.
	 */
	public boolean setStopTime(long pauseTime) {

		boolean flag = false;
		long nowTime = System.currentTimeMillis();
		if (nowTime - curTime > pauseTime) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Divides by the screen width and multiplies by it again, so the result equals x up to float
	 * rounding and the offsets passed in act as pixel values.
	 */
	public float changeX(float x) {
		return x / sw * sw;
	}

	public float changeY(float y) {
		return y / sh * sh;
	}

	// 按钮名
	private final String BACK = "back";
	/**
	 * BACK and NEW_BACK are compared with button names in the click handlers, so they must match
	 * the names given to back and new_back when those are created.
	 */
	private final String NEW_BACK = "newback";

	// 标题的坐标
	private float[][] bjTextXY = { { 53, 52 }, { 37, 33 } };
	// 返回键的坐标
	private float[][] backXY = { { 56.5f }, { 38.5f } };

	/**
	 * Created only when new generals exist; initNewGeneral and the Click handler rely on it being
	 * set.
	 */
	private BackButton new_back;

	/**
	 * Set at the end of the constructor; together with fade_flag it gates the badge animation in
	 * draw.
	 */
	public boolean show = false;
	/**
	 * Set at the last step of showScore; ClickC ignores back presses until then.
	 */
	public boolean canClose = false;
	/**
	 * Set true by the constructor and false as soon as showScore begins.
	 */
	boolean actionFlag = false;
}
