/*
 * Builds a full-screen layer with one soldier's details: portrait, camp badge, gold cost, attack
 * and life bars, a 4×5 star grid and wrapped feature text. The constructor parses a
 * "name|city|nation" key and loads the nation's prop atlas. It takes the soldier data from
 * Constant's caches, or from DBUtil when they miss. It then runs initGroupBJ, initGroupSingle,
 * initGroupProperty and initFeature in that order, because the later layouts read the RWBg
 * position that initGroupBJ sets. The arrow buttons step to the neighbouring entry of
 * GateSetInfoView.headName or fightName by sending message 14 or 15 and removing this layer; back
 * sends 13 and removes it.
 */
package com.alnenex.game.sanguo.view;

import android.os.Bundle;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.alnenex.game.engine.CLabel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.game.sanguo.base.BackButton;
import com.alnenex.game.sanguo.info.Constant;
import com.alnenex.game.sanguo.info.SoldierInfo;

public class SoldierInfoView extends CLayer {
	/**
	 * Star values per property row and column: 0 empty, 1 full, 2 half. It indexes the 4×5 star
	 * grids, so it must have at most 4 rows of at most 5 columns.
	 */
	private int[][] propertyArray;
	private Group groupBJ, groupProperty, groupFeature;
	private CSprite gameWrappage, back, featureBg, title, RWBg, nation, gold, RW, infoText, powerProgressBg, lifeProgressBg,
			littleRightGray, littleLeftGray;
	private BackButton littleRight, littleLeft;
	/**
	 * Three sprite grids share the same cell positions; initGroupProperty adds one or two of them
	 * per cell, chosen by propertyArray.
	 */
	private CSprite[][] star = new CSprite[4][5];
	private CSprite[][] starHalf = new CSprite[4][5];
	private CSprite[][] starEmpty = new CSprite[4][5];
	private CSprite lifeProgressRight, lifeProgressMiddle, lifeProgressLeft, attProgressRight, attProgressMiddle, attProgressLeft;
	private String city, name, goldStr, nationStr, attCurrentStr, lifeCurrentStr;
	/**
	 * Hold the bar maxima, 600 for attack and 7000 for life, as set in initGroupProperty.
	 */
	private float attTotalStr, lifeTotalStr;
	private CLabel labelName, labelGold, labelAtt, labelLife, feature_title;
	private CLabel[] feature;
	/**
	 * Pixel sizes chosen by VIEW_ID; used only to offset and vertically centre the name and number
	 * labels.
	 */
	private final int nameSize = SanguoTD.VIEW_ID == 1 ? 17 : 22, numberSize = SanguoTD.VIEW_ID == 1 ? 12 : 18;
	/**
	 * Each table's first index is SanguoTD.VIEW_ID, so VIEW_ID must be 0 or 1; the inner values
	 * are x then y offsets passed through changeX/changeY, and backXY holds only an x.
	 */
	private float[][] titleXY = { { 53, 52.5f }, { 37, 33 } }, backXY = { { 56.5f }, { 38.5f } },
			RWBGXY = { { 70, 75 }, { 42, 45 } }, infoTextXY = { { 70, 84 }, { 42, 50 } }, info_spanXY = { { 20, 12 }, { 12, 8 } };
	SanguoListener sanguo;
	SoldierInfo soldierInfo;

	public SoldierInfoView(String name, SanguoListener sanguo) {
		super(name);
		this.sanguo = sanguo;
		LogUtil.d("name=-=-=-=-=-=-=", name);

		// The key splits on '|' into soldier name, city and nation; a key with fewer than three
		// parts throws ArrayIndexOutOfBoundsException here.
		String[] tempS = name.split("\\|");
		String soldierName = tempS[0];
		this.name = soldierName;
		this.city = tempS[1];
		this.nationStr = tempS[2];
		// 加载该国的兵种信息图片资源
		Assets.loadLinear();
		// A nation atlas already in the map is reinstalled as atlasProps only when the current
		// atlasProps has no bjxxbg region; a missing one is loaded through loadProps.
		if (Assets.atlasPripsMap.containsKey(nationStr + "bjinfoview")) {
			if (Assets.atlasProps.findRegion("bjxxbg") == null) // 如果当前的Props无有关信息图片
				Assets.atlasProps = Assets.atlasPripsMap.get(nationStr + "bjinfoview");
		} else
			Assets.loadProps(nationStr + "bjinfoview");

		// Names containing big drop their last three characters for the data lookup, while
		// this.name keeps them for the headName checks further down.
		if (this.name.contains("big")) {
			soldierName = this.name.substring(0, this.name.length() - 3);
		}
		// On the first view of a soldier, both its info and its star grid are read and stored in
		// Constant's maps, so later views of the same soldier skip the database.
		if (Constant.soldierMap.get(soldierName) == null) { // 缓存中无该兵数据，从数据库读取
			soldierInfo = DBUtil.selectSoldierInfo(soldierName);
			propertyArray = DBUtil.selectInfoOther(soldierName);
			Constant.soldierMap.put(soldierName, soldierInfo);
			Constant.soldierArrayMap.put(soldierName, propertyArray);
		} else { // 缓存中已有该兵数据
			soldierInfo = Constant.soldierMap.get(soldierName);
			propertyArray = Constant.soldierArrayMap.get(soldierName);
		}

		groupBJ = new Group("soldierBJ");
		groupProperty = new Group("soldierProperty");
		groupFeature = new Group("groupFeature");

		TextureRegion tempTR;
		TextureRegion leftTR, rightTR;

		// 背景图案
		gameWrappage = new CSprite("bg", Assets.atlasCommon.findRegion("bg"));
		gameWrappage.x = 0;
		gameWrappage.y = 0;
		gameWrappage.width = sw;
		gameWrappage.height = sh;
		addActor(gameWrappage);

		// back
		tempTR = getTRCommon("back"); // 求得按键图片的总尺寸
		// The back image holds two states side by side; the left half is the normal look and the
		// right half is the pressed look that touchDown shows.
		back = new CSprite("back", getTRCommon("back", 0, 0, tempTR.getRegionWidth() / 2, tempTR.getRegionHeight()));

		// littleRight
		tempTR = getTRPropsN("littleright"); // 求得按键图片的总尺寸
		// Each arrow image is split the same way, and its left and right halves are handed to
		// BackButton as its two states.
		leftTR = getTRPropsN("littleright", 0, 0, tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		rightTR = getTRPropsN("littleright", tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		littleRight = new BackButton("littleright", leftTR, rightTR);
		// littleLeft
		tempTR = getTRPropsN("littleleft"); // 求得按键图片的总尺寸
		leftTR = getTRPropsN("littleleft", 0, 0, tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		rightTR = getTRPropsN("littleleft", tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		littleLeft = new BackButton("littleleft", leftTR, rightTR);

		// Each arrow gets its own Click; clicked tells them apart by button name.
		littleRight.clickListener = new Click();
		littleLeft.clickListener = new Click();

		title = new CSprite("title", Assets.atlasProps.findRegion("bjinfo"));
		littleRightGray = new CSprite("littlerightgray", Assets.atlasProps.findRegion("littlerightgray"));
		littleLeftGray = new CSprite("littleleftgray", Assets.atlasProps.findRegion("littleleftgray"));
		RWBg = new CSprite("rwbg", Assets.atlasProps.findRegion("bjbg"));
		nation = new CSprite("nation", Assets.atlasProps.findRegion("camptext" + nationStr + "1"));
		gold = new CSprite("gold", Assets.atlasProps.findRegion("gold"));

		String tempRWStr = soldierInfo.getName();
		LogUtil.d("tempRWStr=", tempRWStr);
		// The portrait region and sprite name both come from soldierInfo.getName(), so the nation
		// atlas must contain a region of that name.
		RW = new CSprite(tempRWStr, Assets.atlasProps.findRegion(tempRWStr));

		labelName = new CLabel(this.name, Constant.fontName);
		goldStr = soldierInfo.getGold();
		labelGold = new CLabel("labelgold", Constant.fontLevel);

		// Must run before initGroupSingle, initGroupProperty and initFeature, which all place
		// their actors relative to RWBg.
		initGroupBJ(); // 设置Group里的所有Actor的坐标

		initGroupSingle();

		groupBJ.addActor(RWBg);
		groupBJ.addActor(nation);
		groupBJ.addActor(gold);
		groupBJ.addActor(RW);
		groupBJ.addActor(labelName);
		groupBJ.addActor(labelGold);

		initGroupProperty();

		initFeature();

		addActor(title);
		addActor(back);
		addActor(groupBJ);
		addActor(groupProperty);
		addActor(groupFeature);
		// The arrow state follows the soldier's place in its list: big names use headName, others
		// use fightName. With a single fight entry, or with shadow straight after the first head
		// entry, both arrows are grey.
		if (((!this.name.contains("big") && GateSetInfoView.fightName.size() == 1)) // 副将只有1个兵
				|| (this.name.contains("big") && GateSetInfoView.headName.get(1).equals("shadow"))) { // 主将之后没有其他兵
			addActor(littleRightGray);
			addActor(littleLeftGray);
		} else if ((!this.name.contains("big") && GateSetInfoView.fightName.indexOf(this.name) == 5) // 副将第六个兵
				|| (this.name.contains("big") && GateSetInfoView.headName.indexOf(this.name) == GateSetInfoView.headName.size() - 1)) { // 主将的倒数的第一个兵
			addActor(littleRightGray);
			addActor(littleLeft);
		} else {
			// Otherwise the right arrow is live unless the next entry is the placeholder shadow or
			// fight, and the left arrow is live unless this is the first entry.
			if ((this.name.contains("big") && !GateSetInfoView.headName.get(GateSetInfoView.headName.indexOf(this.name) + 1).equals(
					"shadow"))
					|| (!this.name.contains("big") && !GateSetInfoView.fightName.get(GateSetInfoView.fightName.indexOf(this.name) + 1)
							.equals("fight")))
				addActor(littleRight);
			else
				addActor(littleRightGray);
			if ((this.name.contains("big") && GateSetInfoView.headName.indexOf(this.name) != 0)
					|| (!this.name.contains("big") && GateSetInfoView.fightName.indexOf(this.name) != 0))
				addActor(littleLeft);
			else
				addActor(littleLeftGray);
		}
	}

	/**
	 * 单独的Group
	 */
	public void initGroupSingle() {
		title.x = changeX(titleXY[SanguoTD.VIEW_ID][0]);
		// Offsets are measured down from the top edge, so y is sh minus the offset.
		title.y = sh - changeY(titleXY[SanguoTD.VIEW_ID][1]);

		// back is right-aligned: its right edge sits the table offset in from the screen's right
		// edge, and it shares the title's y.
		back.x = sw - changeX(backXY[SanguoTD.VIEW_ID][0] + back.width);
		back.y = title.y;

		// The right arrow starts half its own width past RWBg's right edge, and the left arrow
		// ends half its width before RWBg's left edge; both are centred on RWBg vertically.
		// Example: RWBg x 70, width 200, arrow width 40 gives a right x of 290 and a left x of 10.
		littleRight.x = RWBg.x + RWBg.width + littleRight.width / 2;
		littleRight.y = RWBg.y + (RWBg.height - littleRight.height) / 2;

		littleLeft.x = RWBg.x - littleLeft.width * 1.5f;
		littleLeft.y = littleRight.y;

		// The grey sprites take the live arrows' positions so the constructor or Click can swap
		// either one in.
		littleRightGray.x = littleRight.x;
		littleRightGray.y = littleRight.y;
		littleLeftGray.x = littleLeft.x;
		littleLeftGray.y = littleLeft.y;
	}

	/**
	 * 兵图案band块
	 */
	public void initGroupBJ() {
		RWBg.x = changeX(RWBGXY[SanguoTD.VIEW_ID][0]); // 兵种的带兵图案
		// The table offset runs from the screen top to RWBg's top edge.
		RWBg.y = sh - (changeY(RWBGXY[SanguoTD.VIEW_ID][1]) + RWBg.height);

		// With libGDX's upward y, the badge sits in RWBg's bottom-right corner, inset by 2 on each
		// axis.
		nation.x = RWBg.x + RWBg.width - nation.width - changeX(2); // 阵营图案
		nation.y = RWBg.y + changeY(2);

		RW.x = RWBg.x; // 兵种的带兵形象图案
		// The portrait is left-aligned in RWBg and centred vertically.
		RW.y = RWBg.y + (RWBg.height - RW.height) / 2;

		float RW_spanY = changeY(6);

		// The name starts half a name-size right of the portrait and two name-sizes below RWBg's
		// top.
		labelName.setText(soldierInfo.getName_cn(), RW.x + RW.width + (nameSize / 2), RWBg.y + RWBg.height - nameSize * 2); // 名称
		LogUtil.d("info", "RW.height==" + RW.height);
		LogUtil.d("info", "labelName.y==" + labelName.y);
		gold.x = labelName.x;
		// The gold icon sits below the name by twice RW_spanY plus its own height.
		gold.y = labelName.y - (RW_spanY * 2 + gold.height);

		// The amount is placed right of the icon and centred on it: with a 30-high icon and
		// numberSize 18, it is raised by 6.
		labelGold.setText(goldStr, gold.x + gold.width, gold.y + (gold.height - numberSize) / 2); // 金钱
	}

	/**
	 * 兵属性值的group
	 */
	public void initGroupProperty() {
		infoText = new CSprite("infotext", Assets.atlasProps.findRegion("infotext"));
		powerProgressBg = new CSprite("powerProgressBg", Assets.atlasProps.findRegion("progress"));
		// Sets linear min and mag filtering on the texture behind progressright, so that texture
		// is sampled smoothly when a bar piece is stretched.
		Assets.atlasLinear.findRegion("progressright").getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		attProgressRight = new CSprite("attright", Assets.atlasLinear.findRegion("progressright"));
		attProgressMiddle = new CSprite("attmiddle", Assets.atlasLinear.findRegion("progressmiddle"));
		attProgressLeft = new CSprite("attleft", Assets.atlasLinear.findRegion("progressleft"));

		infoText.x = RWBg.x + RWBg.width + changeX(infoTextXY[SanguoTD.VIEW_ID][0]);
		// infoText sits right of RWBg, and its top is offset from the screen top.
		infoText.y = sh - (changeY(infoTextXY[SanguoTD.VIEW_ID][1]) + infoText.height);

		float info_spanX = changeX(info_spanXY[SanguoTD.VIEW_ID][0]);
		float info_spanY = changeY(info_spanXY[SanguoTD.VIEW_ID][1]);

		// The attack background follows infoText after a gap, with the two top edges aligned.
		powerProgressBg.x = infoText.x + infoText.width + info_spanX;
		powerProgressBg.y = infoText.y + infoText.height - powerProgressBg.height;

		// The left cap sits one pixel inside the background, and all three pieces share one y that
		// centres them in it.
		attProgressLeft.x = powerProgressBg.x + 1;
		attProgressLeft.y = attProgressMiddle.y = attProgressRight.y = powerProgressBg.y
				+ (powerProgressBg.height - attProgressLeft.height) / 2;

		attCurrentStr = soldierInfo.getAtt_power();
		attTotalStr = 600; // 最大值为600
		float attTotal = attTotalStr;
		float attCurrent = 0;
		float attScaleNum = 1;

		try {
			attCurrent = Integer.parseInt(attCurrentStr);
			// The room left between the caps, scaled by value/600. Example: background 200 wide
			// with two 5-wide caps gives 189; attack 90 gives 189*90/600 = 28.35.
			attScaleNum = (powerProgressBg.width - attProgressLeft.width - attProgressRight.width - 1) * attCurrent / attTotal;
			LogUtil.e("info", "attScaleNum == " + attScaleNum);
		} catch (Exception e) {
			e.printStackTrace();
		}
		attProgressMiddle.x = attProgressLeft.x + attProgressLeft.width;
		// The middle piece is doubled when attack is 100 or less and kept as is above 100: 28.35
		// becomes 56.7, while attack 300 gives 94.5 unchanged.
		attProgressMiddle.width = (attCurrent > 100 ? 1 : (float) 2) * attScaleNum;
		attProgressRight.x = attProgressMiddle.x + attProgressMiddle.width;

		Group tempGroupAtt = new Group("att");
		// A zero value leaves the bar out and shows only the background; this parse is outside the
		// try, so non-numeric text throws from the constructor.
		if (Integer.parseInt(attCurrentStr) != 0) {
			tempGroupAtt.addActor(attProgressLeft);
			tempGroupAtt.addActor(attProgressMiddle);
			tempGroupAtt.addActor(attProgressRight);
		}

		labelAtt = new CLabel("labelatt", Constant.fontNumber);
		// The number is drawn from the middle of the left cap.
		labelAtt.setText(attCurrentStr, attProgressLeft.x + attProgressLeft.width / 2, attProgressLeft.y
				+ (powerProgressBg.height - numberSize) / 2);

		lifeProgressBg = new CSprite("powerProgressBg", Assets.atlasProps.findRegion("progress"));
		lifeProgressBg.x = powerProgressBg.x;
		// The life background sits directly below the attack one, separated by info_spanY.
		lifeProgressBg.y = powerProgressBg.y - (lifeProgressBg.height + info_spanY);

		lifeProgressRight = new CSprite("attright", Assets.atlasLinear.findRegion("progressright"));
		lifeProgressMiddle = new CSprite("attmiddle", Assets.atlasLinear.findRegion("progressmiddle"));
		lifeProgressLeft = new CSprite("attleft", Assets.atlasLinear.findRegion("progressleft"));

		lifeProgressLeft.x = lifeProgressBg.x + 1;
		lifeProgressLeft.y = lifeProgressMiddle.y = lifeProgressRight.y = lifeProgressBg.y
				+ (lifeProgressBg.height - lifeProgressLeft.height) / 2;

		lifeCurrentStr = soldierInfo.getLife_power();
		lifeTotalStr = 7000; // 最大值为7000
		// Reuses the attack locals; if the life parse fails, they keep the attack values.
		attTotal = lifeTotalStr;
		try {
			attCurrent = Integer.parseInt(lifeCurrentStr);
			attScaleNum = (lifeProgressBg.width - lifeProgressLeft.width - lifeProgressRight.width - 1) * attCurrent / attTotal;
		} catch (Exception e) {
			e.printStackTrace();
		}
		lifeProgressMiddle.x = lifeProgressLeft.x + lifeProgressLeft.width;
		// Scaled by value/7000 and then by 3.5 when life is exactly 300, otherwise by 2.5.
		// Example: inner width 189 and life 1000 give 27, then 67.5.
		lifeProgressMiddle.width = (attCurrent == 300 ? (float) 3.5 : (float) 2.5) * attScaleNum;
		lifeProgressRight.x = lifeProgressMiddle.x + lifeProgressMiddle.width;

		if (Integer.parseInt(lifeCurrentStr) != 0) {
			tempGroupAtt.addActor(lifeProgressLeft);
			tempGroupAtt.addActor(lifeProgressMiddle);
			tempGroupAtt.addActor(lifeProgressRight);
		}

		labelLife = new CLabel("labellife", Constant.fontNumber);
		// Shares labelAtt's x so both numbers line up.
		labelLife.setText(lifeCurrentStr, labelAtt.x, lifeProgressLeft.y + (lifeProgressBg.height - numberSize) / 2);

		float startSpanX = changeX(SanguoTD.VIEW_ID == 1 ? 4 : 6.1f);

		for (int i = 0; i < star.length; i++) {// 星星
			for (int j = 0; j < star[i].length; j++) {
				star[i][j] = new CSprite("star", Assets.atlasProps.findRegion("star"));
				star[i][j].x = lifeProgressBg.x + j * (star[i][j].width + startSpanX);
				// Row i sits (i+1) star heights plus gaps below the life background, and column j
				// steps right by width plus startSpanX. Example: 20-wide stars with a 6 gap put
				// column 3 at x + 78.
				star[i][j].y = lifeProgressBg.y - (i + 1) * (star[i][j].height + info_spanY);
			}
		}
		for (int i = 0; i < starHalf.length; i++) {
			for (int j = 0; j < starHalf[i].length; j++) {
				starHalf[i][j] = new CSprite("starHalf", Assets.atlasProps.findRegion("starhalf"));
				// The half and empty stars copy the full star's cell positions so any of them can
				// fill a cell.
				starHalf[i][j].x = star[i][j].x;
				starHalf[i][j].y = star[i][j].y;
			}
		}
		for (int i = 0; i < starEmpty.length; i++) {
			for (int j = 0; j < starEmpty[i].length; j++) {
				starEmpty[i][j] = new CSprite("starEmpty", Assets.atlasProps.findRegion("starempty"));
				starEmpty[i][j].x = star[i][j].x;
				starEmpty[i][j].y = star[i][j].y;
			}
		}

		// Add order is draw order: backgrounds first, then the bars over them, then the labels.
		groupProperty.addActor(infoText);
		groupProperty.addActor(powerProgressBg);
		groupProperty.addActor(lifeProgressBg);
		groupProperty.addActor(tempGroupAtt);
		groupProperty.addActor(labelAtt);
		
		LogUtil.e("propertyArray.length==" + propertyArray.length, "propertyArray.length[0]==" + propertyArray[0].length);
		for (int i = 0; i < propertyArray.length; i++) {
			for (int j = 0; j < propertyArray[i].length; j++) {
				LogUtil.e("i===" + i, "j==" + j);
				if (propertyArray[i][j] == 1) {
					groupProperty.addActor(star[i][j]);
				}

				// Values other than 0, 1 and 2 add nothing to that cell.
				if (propertyArray[i][j] == 0) {
					groupProperty.addActor(starEmpty[i][j]);
				}

				if (propertyArray[i][j] == 2) {
					// The empty star goes first so the half star draws over it and shows a
					// half-filled cell.
					groupProperty.addActor(starEmpty[i][j]);
					groupProperty.addActor(starHalf[i][j]);
				}
			}
		}

		// Added after the stars, so it draws above them.
		groupProperty.addActor(labelLife);
	}

	/**
	 * 兵种特点
	 */
	public void initFeature() {
		int temp_Y;
		if (SanguoTD.VIEW_ID == 1) {
			temp_Y = 20;
		} else {
			temp_Y = 3;
		}
		// The vertical gap between RWBg and the feature panel.
		float feature_spanY = changeY(temp_Y);

		featureBg = new CSprite("featureBg", Assets.atlasProps.findRegion("sbg"));
		featureBg.x = RWBg.x;
		// The feature panel sits below RWBg, left-aligned with it.
		featureBg.y = RWBg.y - feature_spanY - featureBg.height;

		groupFeature.addActor(featureBg);

		int textSize;
		if (SanguoTD.VIEW_ID == 1) {
			textSize = 14;
		} else {
			textSize = 22;
		}

		feature_title = new CLabel("title", Constant.fontFeature_title);
		// The heading is inset one text size from the panel's left and two from its top.
		feature_title.setTextN("兵种特点：", featureBg.x + textSize, featureBg.y + featureBg.height - textSize * 2);
		groupFeature.addActor(feature_title);

		// Keeps the text between the first and second full-width colon; text with no such colon
		// throws ArrayIndexOutOfBoundsException.
		String sFeature = soldierInfo.getFeature().split("：")[1];
		int length = sFeature.length();
		int col;
		if (SanguoTD.VIEW_ID == 1) {
			col = 27;
		} else {
			col = 31;
		}

		// Lines hold col characters each, and row+1 labels are made. Example: 60 characters with
		// col 27 give row 2 and lines of 27, 27 and 6; at exactly 54 characters, the third line is
		// empty.
		int row = length / col;
		float tempSpan = 5; // 行间距

		feature = new CLabel[row + 1];
		float x = featureBg.x + textSize;
		float y = featureBg.y - textSize;
		// One line is centred in the panel, two start from the panel's middle, and more start one
		// text size below the panel's y.
		if (row == 0) {
			y = featureBg.y + (featureBg.height - textSize) / 2;
		} else if (row == 1) {
			y = featureBg.y + featureBg.height / 2;
		}

		// Each line steps down by textSize plus half the 5-pixel tempSpan; the end index is
		// clamped to length for the last line.
		for (int i = 0; i < row + 1; i++) {
			feature[i] = new CLabel(i + "", Constant.fontFeature);
			feature[i].setText(sFeature.substring(i * col, (i + 1) * col > length ? length : (i + 1) * col), x, y - (textSize + tempSpan / 2)
					* i);
			groupFeature.addActor(feature[i]);
		}
	}

	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
		// Only delegates; the actors added to the layer do all the drawing.
		super.draw(batch, parentAlpha);

	}

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		// A touch that hits no actor is consumed by returning true; touching back shows its
		// pressed right half.
		Actor tempActor = hit(x, y);
		if (tempActor == null)
			return true;

		if (tempActor.name.equals("back")) {
			TextureRegion tempTR = getTRCommon("back"); // 求得按键图片的总尺寸
			back.setImage(getTRCommon("back", tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2, tempTR.getRegionHeight()));
		}
		// A hidden layer reports the event as unhandled.
		return visible && super.touchDown(x, y, pointer);
	}

	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		TextureRegion tempTR = getTRCommon("back"); // 求得按键图片的总尺寸
		// The normal back image is restored before the hit test, so it resets even when the finger
		// slides off the button.
		back.setImage(getTRCommon("back", 0, 0, tempTR.getRegionWidth() / 2, tempTR.getRegionHeight()));

		Actor tempActor = hit(x, y);
		if (tempActor == null)
			return true;

		LogUtil.d("tempActor", tempActor + "||||||Soldiers---Up");

		// Releasing on back sends message 13 with the city and nation, then removes this layer.
		if (tempActor.name.equals("back")) {
			Bundle bundle = new Bundle();
			bundle.putString("id", city + "|" + nationStr);
			sanguo.dispathMsg(13, bundle);
			remove();
		}
		return visible && super.touchUp(x, y, pointer);
	}

	/**
	 * Swaps the sprite at positionPer for the one at positionAft in the same group, moving the new
	 * sprite to the old one's place.
	 */
	public void changePicArray(Group group, CSprite[] array, int positionPer, int positionAft) {
		float tempX = array[positionPer].x;
		float tempY = array[positionPer].y;

		group.removeActor(array[positionPer]);
		array[positionAft].x = tempX;
		array[positionAft].y = tempY;
		group.addActor(array[positionAft]);
	}

	/**
	 * 移除资源
	 */
	public void removeResource() {
		// Unloads the nation atlas that the constructor loads under the same key.
		Assets.unloadProps(nationStr + "bjinfoview");
	}

	public float changeX(float x) {
		// Divides by sw and multiplies by the same field, so for any non-zero sw the input comes
		// back unchanged.
		return x / sw * this.sw;
	}

	public float changeY(float y) {
		return y / sh * this.sh;
	}

	/**
	 * Handles both arrows; each navigation sends a "name" key in the constructor's
	 * name|city|nation form and then removes this layer.
	 */
	class Click implements Button.ClickListener {
		@Override
		public void clicked(Button button) {
			if (button.name.equals("littleright")) { // 向右滑
				int index; // 这个兵在这个兵种数组中的index
				Bundle bundle = new Bundle();
				if (name.contains("big")) {
					index = GateSetInfoView.headName.indexOf(name);
					if (GateSetInfoView.headName.get(index + 1).equals("shadow")
							|| index == GateSetInfoView.headName.size()) {
						removeActor(littleRight);
						addActor(littleRightGray);
					} else {
						// Next entries containing soldiers open the troop-type view (15); others
						// open a single soldier view (14).
						if (GateSetInfoView.headName.get(index + 1).contains("soldiers")) {
							String bundleStr = GateSetInfoView.headName.get(index + 1) + "|" + city + "|" + nationStr;
							bundle.putString("name", bundleStr);
							sanguo.dispathMsg(15, bundle); // 跳到兵种View
						} else {
							String bundleStr = GateSetInfoView.headName.get(index + 1) + "|" + city + "|" + nationStr;
							bundle.putString("name", bundleStr);
							sanguo.dispathMsg(14, bundle); // 跳到兵的具体View
						}
						remove();
					}
				} else {
					index = GateSetInfoView.fightName.indexOf(name);
					if (GateSetInfoView.fightName.get(index + 1).equals("fight")
							|| index == GateSetInfoView.fightName.size()) {
						removeActor(littleRight);
						addActor(littleRightGray);
					} else {
						if (GateSetInfoView.fightName.get(index + 1).contains("soldiers")) {
							String bundleStr = GateSetInfoView.fightName.get(index + 1) + "|" + city + "|" + nationStr;
							bundle.putString("name", bundleStr);
							sanguo.dispathMsg(15, bundle); // 跳到兵种View
						} else {
							String bundleStr = GateSetInfoView.fightName.get(index + 1) + "|" + city + "|" + nationStr;
							bundle.putString("name", bundleStr);
							sanguo.dispathMsg(14, bundle); // 跳到该兵View
						}
						remove();
					}
				}
			}

			else if (button.name.equals("littleleft")) {
				int index; // 这个兵在这个兵种数组中的index
				Bundle bundle = new Bundle();
				if (name.contains("big")) {
					index = GateSetInfoView.headName.indexOf(name);
					// At the first entry, nothing is sent and the layer stays open; only arrow
					// sprites are swapped.
					if (index == 0) {
						removeActor(littleRight);
						addActor(littleRightGray);
					} else {
						if (GateSetInfoView.headName.get(index - 1).contains("soldiers")) {
							String bundleStr = GateSetInfoView.headName.get(index - 1) + "|" + city + "|" + nationStr;
							bundle.putString("name", bundleStr);
							sanguo.dispathMsg(15, bundle); // 跳到兵种View
						} else {
							String bundleStr = GateSetInfoView.headName.get(index - 1) + "|" + city + "|" + nationStr;
							bundle.putString("name", bundleStr);
							sanguo.dispathMsg(14, bundle); // 跳到兵的具体View
						}
						remove();
					}

				} else {
					index = GateSetInfoView.fightName.indexOf(name);
					if (index == 0) {
						removeActor(littleRight);
						addActor(littleRightGray);
					} else {
						if (GateSetInfoView.fightName.get(index - 1).contains("soldiers")) {
							String bundleStr = GateSetInfoView.fightName.get(index - 1) + "|" + city + "|" + nationStr;
							bundle.putString("name", bundleStr);
							sanguo.dispathMsg(15, bundle); // 跳到兵种View
						} else {
							String bundleStr = GateSetInfoView.fightName.get(index - 1) + "|" + city + "|" + nationStr;
							bundle.putString("name", bundleStr);
							sanguo.dispathMsg(14, bundle); // 跳到兵的具体View
						}
						remove();
					}
				}
			}
		}
	}
}
