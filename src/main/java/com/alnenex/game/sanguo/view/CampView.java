/*
 * Runs a nation-picking screen for wei, shu and wu. Each nation has a bj and text sprite, a button
 * layer and a choose layer, which holds six carousel sprites drawn from all three sprite arrays.
 * The constructor loads the campview atlas, restores the last saved nation, builds every sprite
 * and layer, attaches only that nation's pair of layers and wires the listeners. A vertical drag
 * recorded in touchDragged, or a tap on another nation's sprite, starts animationUP (wei to shu to
 * wu to wei) or animationDOWN (the reverse) on the visible sprites. When the tweens end, aniOver
 * snaps the sprites back through flushXY, swaps in the next pair of layers and updates nation,
 * with the shared ani_over flag blocking input meanwhile. The buttons report to the SanguoListener
 * through numbered messages, most of them after unloading the atlas.
 */
package com.alnenex.game.sanguo.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.RotateTo;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.alnenex.game.engine.CButton;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.game.sanguo.base.BackButton;
import com.alnenex.game.sanguo.info.Constant;

/**
 * Extends CLayer, whose inherited sw and sh serve as the full-screen size here; bg is stretched to
 * exactly sw by sh.
 */
public class CampView extends CLayer {

	// Decoration Object
	private CSprite bg;
	private CSprite title;
	private CSprite backBg;
	private CSprite reviewGray;
	private CSprite keepOnGray;

	// Layer Object
	private CLayer buttonLayer;
	/**
	 * Button layers: each holds its nation's bj and text sprites plus whichever buttons
	 * setButtonPosition placed in it; only the layer matching nation is attached at a time.
	 */
	private CLayer weiLayer;
	private CLayer shuLayer;
	private CLayer wuLayer;

	/**
	 * Choose layers each hold one sprite per slot 0 to 5: the own nation at slots 0 and 5, the
	 * next nation in wei, shu, wu order at 1 and 3, and the remaining one at 2 and 4, so every
	 * sprite belongs to exactly one layer.
	 */
	private CLayer choseLayerWei;
	private CLayer choseLayerShu;
	private CLayer choseLayerWu;

	private CSprite shubj;
	private CSprite weibj;
	private CSprite wubj;

	private CSprite weiText;
	private CSprite shuText;
	private CSprite wuText;

	/**
	 * Indexed by slot; the same index in all three arrays shares one rest position, and slots 4
	 * and 5 start invisible at 0.8 scale.
	 */
	private CSprite[] wei;
	private CSprite[] shu;
	private CSprite[] wu;

	/**
	 * Number of carousel slots; chose_X and chose_Y keep each slot's rest position so the tweens
	 * can be offset from it and flushXY can return sprites to it.
	 */
	private final int chose_count = 6;
	private float[] chose_X = new float[chose_count];
	private float[] chose_Y = new float[chose_count];

	private BackButton back;
	private CButton replay;
	private CButton begin;
	private CButton keepOn;
	private CButton review;
	private CButton ceshi;

	private final String BACK = "back";
	private final String REPLAY = "replay";
	private final String BEGIN = "begin";
	private final String KEEP_ON = "continue";
	private final String REVIEW = "review";
	private final String BG = "bg";

	/**
	 * Drag state: curY is the reference y, dy the latest offset from it, and isMoved latches once
	 * dy exceeds 5 so touchUp knows a swipe happened.
	 */
	private float curY = 0;
	private float dy = 0;
	private boolean isMoved = false;

	private final String NATION_WEI = "wei";
	private final String NATION_SHU = "shu";
	private final String NATION_WU = "wu";

	SanguoListener sanguo;
	private String nation;
	/**
	 * True while a carousel tween runs; touchDragged stops updating dy and sprite taps are ignored
	 * until aniOver clears it.
	 */
	private boolean ani_over = false;

	public CampView(String name, SanguoListener sanguo, String nation) {
		super(name);

		// Must run before any findRegion or getTRPropsN call below; removeSource unloads the same
		// campview set.
		Assets.loadProps("campview");

		this.sanguo = sanguo;
		this.nation = nation;
		// The saved choice from readChoose replaces the argument just stored; with nothing saved
		// it is wei.
		this.nation = readChoose();

		// Order matters: initLayer allocates the arrays initChose fills, and addCS needs every
		// sprite, button and layer built before attaching them.
		initLayer();
		initButton();
		initWSW();
		initChose();
		addCS();
		initPositon();
		addListener();
		// Clears the static flag that touchDragged checks, so drags on this screen are tracked.
		CButton.camp_b_down = false;
	}

	public void initLayer() {
		bg = new CSprite(BG, Assets.atlasProps.findRegion(BG));
		title = new CSprite("title", Assets.atlasProps.findRegion("title"));
		backBg = new CSprite("backbg", Assets.atlasProps.findRegion("backbg"));

		buttonLayer = new CLayer("button");
		weiLayer = new CLayer("weilayer");
		shuLayer = new CLayer("shulayer");
		wuLayer = new CLayer("wulayer");

		choseLayerWei = new CLayer("chosewei");
		choseLayerShu = new CLayer("choseshu");
		choseLayerWu = new CLayer("chosewu");

		wei = new CSprite[6];
		shu = new CSprite[6];
		wu = new CSprite[6];
	}

	/**
	 * Each button texture holds two states side by side: the left half is the unpressed image and
	 * the right half the pressed one; e.g. a 200x60 region gives (0,0,100,60) and (100,0,100,60),
	 * and the integer division drops the last column of an odd width.
	 */
	public void initButton() {
		TextureRegion tempTR = getTRPropsN("replay");
		TextureRegion unpressedRegion = getTRPropsN("replay",
				0, 0, tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		TextureRegion pressedRegion = getTRPropsN("replay",
				tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight());
		// Uses the replay texture under the name ceshi, which Click matches by name.
		ceshi = new CButton("ceshi", unpressedRegion, pressedRegion);

		tempTR = getTRPropsN(BEGIN);
		unpressedRegion = getTRPropsN(BEGIN, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		pressedRegion = getTRPropsN(BEGIN,
				tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight());
		begin = new CButton(BEGIN, unpressedRegion, pressedRegion);

		tempTR = getTRPropsN(REPLAY);
		unpressedRegion = getTRPropsN(REPLAY, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		pressedRegion = getTRPropsN(REPLAY,
				tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight());
		replay = new CButton(REPLAY, unpressedRegion, pressedRegion);

		tempTR = getTRPropsN(KEEP_ON);
		unpressedRegion = getTRPropsN(KEEP_ON, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		pressedRegion = getTRPropsN(KEEP_ON,
				tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight());
		keepOn = new CButton(KEEP_ON, unpressedRegion, pressedRegion);

		tempTR = getTRPropsN(REVIEW);
		unpressedRegion = getTRPropsN(REVIEW, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		pressedRegion = getTRPropsN(REVIEW,
				tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight());
		review = new CButton(REVIEW, unpressedRegion, pressedRegion);

		tempTR = getTRPropsN(BACK);
		unpressedRegion = getTRPropsN(BACK, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		pressedRegion = getTRPropsN(BACK,
				tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight());
		back = new BackButton(BACK, unpressedRegion, pressedRegion);

		reviewGray = new CSprite("hggray",
				Assets.atlasProps.findRegion("hggray"));

		keepOnGray = new CSprite("jxgray",
				Assets.atlasProps.findRegion("jxgray"));
	}

	public void initWSW() {
		weibj = new CSprite("weibj", Assets.atlasProps.findRegion("weibj"));
		weiText = new CSprite("weitext", Assets.atlasProps.findRegion("weitext"));
		
		shubj = new CSprite("shubj", Assets.atlasProps.findRegion("shubj"));
		shuText = new CSprite("shutext", Assets.atlasProps.findRegion("shutext"));
		
		wubj = new CSprite("wubj", Assets.atlasProps.findRegion("wubj"));
		wuText = new CSprite("wutext", Assets.atlasProps.findRegion("wutext"));
	}

	/**
	 * Slots 4 and 5 reuse the textures of slots 1 and 3 under their own names, and one listener
	 * instance serves all eighteen sprites.
	 */
	public void initChose() {
		CSpriteClickListener ccl = new CSpriteClickListener();
		for (int i = 0; i < chose_count; i++) {

			if (i == 4) {
				wei[i] = new CSprite("wei" + 4,
						Assets.atlasProps.findRegion("wei" + 1));
				shu[i] = new CSprite("shu" + 4,
						Assets.atlasProps.findRegion("shu" + 1));
				wu[i] = new CSprite("wu" + 4,
						Assets.atlasProps.findRegion("wu" + 1));
			} else if (i == 5) {
				wei[i] = new CSprite("wei" + 5,
						Assets.atlasProps.findRegion("wei" + 3));
				shu[i] = new CSprite("shu" + 5,
						Assets.atlasProps.findRegion("shu" + 3));
				wu[i] = new CSprite("wu" + 5,
						Assets.atlasProps.findRegion("wu" + 3));
			} else {
				wei[i] = new CSprite("wei" + i,
						Assets.atlasProps.findRegion("wei" + i));
				shu[i] = new CSprite("shu" + i,
						Assets.atlasProps.findRegion("shu" + i));
				wu[i] = new CSprite("wu" + i,
						Assets.atlasProps.findRegion("wu" + i));
			}

			wei[i].clickListener = ccl;
			shu[i].clickListener = ccl;
			wu[i].clickListener = ccl;
		}
	}

	public void initPositon() {
		bg.x = 0;
		bg.y = 0;
		bg.width = sw;
		bg.height = sh;

		title.x = title.width
				/ (SanguoTD.VIEW_ID == 1 ? 9 : 7);
		title.y = sh - title.height * 1.8f;

		// The back background sits at the right edge, one of its own heights below the top; back
		// is then centered inside it on both axes.
		backBg.x = sw - backBg.width;
		backBg.y = sh - backBg.height * 2;

		back.x = backBg.x + (backBg.width - back.width) / 2;
		back.y = backBg.y + (backBg.height - back.height) / 2;

		float spanX;
		if (SanguoTD.VIEW_ID == 1) {
			spanX = 8.5f;
		} else {
			spanX = 10.5f;
		}
		

		// Button row: y is two thirds of the review height, and xCenter leaves room for two button
		// widths plus two gaps at the right; e.g. sw 800, both widths 120 and spanX 10.5 give
		// xCenter 539, xRight 539 + 80 = 619 and xLeft 539 - 120 + 40 = 459.
		yAll = 2 * (review.height / 3);

		xCenter = sw - review.width - spanX - keepOn.width - spanX;
		xRight = xCenter + 2 * (review.width / 3);
		xLeft = xCenter - review.width + review.width / 3;

		review.x = xLeft;
		review.y = yAll;

		// Parked at sw + 10, sh + 10, just past the top-right corner and out of view.
		reviewGray.x = sw + 10;
		reviewGray.y = sh + 10;

		keepOn.x = xLeft;
		keepOn.y = yAll;

		keepOnGray.x = sw + 10;
		keepOnGray.y = sh + 10;

		begin.x = xCenter;
		begin.y = yAll;

		replay.x = xRight;
		replay.y = yAll;
		
		ceshi.x = 0;
		ceshi.y = 0;

		// Each text sprite is right-aligned 2 * spanX from the edge, half a review height above
		// the button row; its bj sprite is centered on it horizontally with its bottom one tenth
		// of the text height below the text's top, so the two overlap slightly.
		weiText.x = sw - weiText.width
				- 2 * spanX;
		weiText.y = yAll + review.height / 2;
		weibj.x = weiText.x + (weiText.width - weibj.width) / 2;
		weibj.y = weiText.y + weiText.height - weiText.height / 10;
		
		shuText.x = sw - shuText.width
				- 2 * spanX;
		shuText.y = yAll + review.height / 2;
		shubj.x = shuText.x + (shuText.width - shubj.width) / 2;
		shubj.y = shuText.y + shuText.height - shuText.height / 10;
		
		wuText.x = sw - wuText.width
				- 2 * spanX;
		wuText.y = yAll + review.height / 2;
		wubj.x = wuText.x + (wuText.width - wubj.width) / 2;
		wubj.y = wuText.y + wuText.height - wuText.height / 10;

		// choseY pulls slot 2 down against slot 0's top; spanY_480x800 is subtracted in every
		// slot's x (0 when VIEW_ID is 1), and since slots 2, 3 and 5 build on earlier slots the
		// shift accumulates along the chain.
		float choseY = SanguoTD.VIEW_ID == 1 ? 15 : 20;
		float spanY_480x800 = SanguoTD.VIEW_ID == 1 ? 0 : 30;

		// 1
		chose_X[1] = wei[1].x = shu[1].x = wu[1].x = weibj.x
				- wei[1].width - spanY_480x800;
		// Each chained assignment gives the same slot of all three arrays one position and records
		// it in chose_X and chose_Y; slots 0 and 1 share an x just left of the bj sprite, slot 1
		// at a quarter of the review height and slot 0 one sprite height up.
		chose_Y[1] = wei[1].y = shu[1].y = wu[1].y = review.height / 4;

		// 0
		chose_X[0] = wei[0].x = shu[0].x = wu[0].x = weibj.x
				- wei[0].width - spanY_480x800;
		chose_Y[0] = wei[0].y = shu[0].y = wu[0].y = wei[1].height;

		// 2
		chose_X[2] = wei[2].x = shu[2].x = wu[2].x = wei[0].x
				+ wei[0].width
				/ (SanguoTD.VIEW_ID == 1 ? 3 : 2)
				- spanY_480x800;
		// Slot 2 starts from slot 0: a third (VIEW_ID 1) or half of its width to the right, and at
		// slot 0's top edge less choseY.
		chose_Y[2] = wei[2].y = shu[2].y = wu[2].y = wei[0].y
				+ wei[0].height - choseY;

		// 3
		chose_X[3] = wei[3].x = shu[3].x = wu[3].x = wei[2].x
				+ 2
				* wei[2].width
				/ (SanguoTD.VIEW_ID == 1 ? 3f : 2.3f)
				- spanY_480x800;
		// Slot 3 sits half a slot-2 height above slot 2.
		chose_Y[3] = wei[3].y = shu[3].y = wu[3].y = wei[2].y
				+ wei[2].height / 2;

		// 4
		chose_X[4] = wei[4].x = shu[4].x = wu[4].x = wei[1].x
				+ (SanguoTD.VIEW_ID == 1 ? 10 : 20)
				- spanY_480x800;
		// Slot 4 hangs two thirds of its own height below slot 1; with 0.8 scale and a
		// zero-duration fade to 0 it stays invisible until animationUP fades it in.
		chose_Y[4] = wei[4].y = shu[4].y = wu[4].y = wei[1].y
				- wei[4].height / 3 * 2;

		wu[4].scaleX = 0.8f;
		shu[4].scaleX = 0.8f;
		wei[4].scaleX = 0.8f;
		wu[4].scaleY = 0.8f;
		shu[4].scaleY = 0.8f;
		wei[4].scaleY = 0.8f;

		wei[4].action(FadeTo.$(0, 0));
		shu[4].action(FadeTo.$(0, 0));
		wu[4].action(FadeTo.$(0, 0));

		// 5
		chose_X[5] = wei[5].x = shu[5].x = wu[5].x = chose_X[3]
				+ (SanguoTD.VIEW_ID == 1 ? 30 : 40);
		// Slot 5 is 30 or 40 right of slot 3 and 1.1 slot-3 heights above it, made invisible and
		// scaled like slot 4 until animationDOWN fades it in.
		chose_Y[5] = wei[5].y = shu[5].y = wu[5].y = chose_Y[3]
				+ wei[3].height
				* ((SanguoTD.VIEW_ID == 1 ? 1.1f : 1.1f));

		LogUtil.i("camp", "wei[5].x=" + wei[5].x);
		LogUtil.i("camp", "wei[5].y=" + wei[5].y);
		
		wei[5].action(FadeTo.$(0, 0));
		shu[5].action(FadeTo.$(0, 0));
		wu[5].action(FadeTo.$(0, 0));

		wu[5].scaleX = 0.8f;
		shu[5].scaleX = 0.8f;
		wei[5].scaleX = 0.8f;
		wu[5].scaleY = 0.8f;
		shu[5].scaleY = 0.8f;
		wei[5].scaleY = 0.8f;
	}

	/**
	 * Picks the wei button group from three preference files: a NATION entry in wei or weid that
	 * is present and not rep selects group 2 (continue and replay), otherwise group 1 (begin
	 * alone); a KING entry in weiwin then switches to group 3.
	 */
	public void changeButtonGroupWei() {

		SharedPreferences spwei = ((Context) Gdx.app).getSharedPreferences("wei", 0);
		SharedPreferences spweiD = ((Context) Gdx.app).getSharedPreferences("weid", 0);
		SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences("weiwin", 0);
		
		String aStrwei = spwei.getString("NATION", null);
		String dStrwei = spweiD.getString("NATION", null);
		String king = sp.getString("KING", null);
		
		// Added before the buttons so the buttons draw above them.
		weiLayer.addActor(weibj);
		weiLayer.addActor(weiText);

		if ((aStrwei != null && !aStrwei.equals("rep"))
				|| (dStrwei != null && !dStrwei.equals("rep"))) {
			setButtonPosition(weiLayer, 2);
		} else {
			setButtonPosition(weiLayer, 1);
		}
		
		// Runs after group 1 or 2 was placed: case 3 parks begin offscreen and removes keepOn, so
		// only review and replay remain in view.
		if(king != null){
			setButtonPosition(weiLayer, 3);
		}
		
	}

	/**
	 * Same rule as changeButtonGroupWei, read from the shu, shud and shuwin preference files.
	 */
	public void changeButtonGroupShu() {

		SharedPreferences spshu = ((Context) Gdx.app).getSharedPreferences("shu",0);
		SharedPreferences spshuD = ((Context) Gdx.app).getSharedPreferences("shud",0);
		SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences("shuwin", 0);
		
		String aStrshu = spshu.getString("NATION", null);
		String dStrshu = spshuD.getString("NATION", null);
		String king = sp.getString("KING", null);
		
		shuLayer.addActor(shubj);
		shuLayer.addActor(shuText);

		if ((aStrshu != null && !aStrshu.equals("rep"))
				|| (dStrshu != null && !dStrshu.equals("rep"))) {
			setButtonPosition(shuLayer, 2);
		} else {
			setButtonPosition(shuLayer, 1);
		}
		
		if(king != null){
			setButtonPosition(shuLayer, 3);
		}
	}

	/**
	 * Same rule as changeButtonGroupWei, read from the wu, wud and wuwin preference files.
	 */
	public void changeButtonGroupWu() {

		SharedPreferences spwu = ((Context) Gdx.app).getSharedPreferences("wu",
				0);
		SharedPreferences spwuD = ((Context) Gdx.app).getSharedPreferences("wud",
				0);
		SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences("wuwin", 0);

		String aStrwu = spwu.getString("NATION", null);
		String dStrwu = spwuD.getString("NATION", null);
		String king = sp.getString("KING", null);
		wuLayer.addActor(wubj);
		wuLayer.addActor(wuText);

		if ((aStrwu != null && !aStrwu.equals("rep"))
				|| (dStrwu != null && !dStrwu.equals("rep"))) {
			setButtonPosition(wuLayer, 2);
		} else {
			setButtonPosition(wuLayer, 1);
		}
		
		if(king != null){
			setButtonPosition(wuLayer, 3);
		}
	}

	/**
	 * bg and title go in first so they draw beneath everything; buttonLayer is added last so back
	 * stays on top.
	 */
	public void addCS() {

		addActor(bg);
		addActor(title);
		
		buttonLayer.addActor(backBg);
		buttonLayer.addActor(back);

		choseLayerWei.addActor(wei[5]);
		choseLayerWei.addActor(shu[3]);
		choseLayerWei.addActor(shu[1]);
		choseLayerWei.addActor(wu[4]);
		choseLayerWei.addActor(wu[2]);
		choseLayerWei.addActor(wei[0]);

		choseLayerShu.addActor(shu[5]);
		choseLayerShu.addActor(wu[3]);
		choseLayerShu.addActor(wu[1]);
		choseLayerShu.addActor(wei[4]);
		choseLayerShu.addActor(wei[2]);
		choseLayerShu.addActor(shu[0]);

		choseLayerWu.addActor(wu[5]);
		choseLayerWu.addActor(wei[3]);
		choseLayerWu.addActor(wei[1]);
		choseLayerWu.addActor(shu[4]);
		choseLayerWu.addActor(shu[2]);
		choseLayerWu.addActor(wu[0]);


		// All three button layers are filled up front so aniOver can swap them in without
		// rebuilding.
		changeButtonGroupWei();
		changeButtonGroupShu();
		changeButtonGroupWu();

		// Only the saved nation's layer pair is attached; a nation matching none of the three
		// leaves no choose layer attached, and touchUp then never animates.
		if (nation.equals(NATION_WEI)) {
			addActor(choseLayerWei);
			addActor(weiLayer);
		} else if (nation.equals(NATION_SHU)) {
			addActor(choseLayerShu);
			addActor(shuLayer);
		} else if (nation.equals(NATION_WU)) {
			addActor(choseLayerWu);
			addActor(wuLayer);
		}
		addActor(buttonLayer);
	}

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		return super.touchDown(x, y, pointer);
	}

	@Override
	protected boolean touchUp(float x, float y, int pointer) {

		LogUtil.i("camp", "isMoved----touchUp=" + isMoved);
		LogUtil.i("camp", "ani_over----touchUp=" + ani_over);
		
		if (isMoved) {

			isMoved = false;

			// Locks input only when there is a direction; a zero dy leaves ani_over false and no
			// tween starts.
			if (dy != 0) {
				ani_over = true;
				setButtonTouch(!ani_over);
			}

			// The attached choose layer tells which nation is showing; the arrays go in as
			// current, next, third, next, third, current so that each array index picks exactly
			// that layer's sprite for the slot.
			if (findActor("chosewei") != null) {

				if (dy > 0) {
					animationUP(wei, shu, wu, shu, wu, wei, dy);
				} else if (dy < 0) {
					animationDOWN(wei, shu, wu, shu, wu, wei, dy);
				}
			} else if (findActor("choseshu") != null) {

				if (dy > 0) {
					animationUP(shu, wu, wei, wu, wei, shu, dy);
				} else if (dy < 0) {
					animationDOWN(shu, wu, wei, wu, wei, shu, dy);
				}
			} else if (findActor("chosewu") != null) {

				if (dy > 0) {
					animationUP(wu, wei, shu, wei, shu, wu, dy);
				} else if (dy < 0) {
					animationDOWN(wu, wei, shu, wei, shu, wu, dy);
				}
			}
		}

		// Short-circuits, so a hidden layer does not forward the touch to CLayer.
		return visible && super.touchUp(x, y, pointer);
	}

	@Override
	protected boolean touchDragged(float x, float y, int pointer) {

		LogUtil.e("camp", "CButton.camp_b_down----touchUp=" + CButton.camp_b_down);
		// Skipped while the static CButton.camp_b_down is true and for every pointer but the
		// first, index 0.
		if (CButton.camp_b_down == false) {
			if (pointer < 1) {

				// camp_curY is inherited and is the reference the offset is measured against; e.g.
				// camp_curY 200 and y 212 give dy 12, above the threshold of 5, so isMoved latches
				// and touchUp animates up.
				curY = camp_curY;

				LogUtil.e("camp", "ani_over----touchD=" + ani_over);
				LogUtil.e("camp", "pointer----touchD=" + pointer);
				if (!ani_over) {

					dy = y - curY;

					// A zero reference counts as no reference, so that sample yields no movement.
					if (curY == 0) {
						dy = 0;
					}

					float span = 5;

					// isMoved only latches; dy keeps tracking later samples, so the sign at
					// release picks the direction.
					if (!isMoved && Math.abs(dy) > span) {
						isMoved = true;
					}

					curY = y;
				}
			}
		}
		return visible && super.touchDragged(x, y, pointer);
	}

	/**
	 * Button row coordinates computed in initPositon and reused by setButtonPosition for whichever
	 * buttons a group shows.
	 */
	private float yAll;
	private float xCenter;
	private float xLeft;
	private float xRight;

	/**
	 * Completion step for both tweens: flushXY restores the rest pose first, then the nation in
	 * arr1's slot-0 name and the sign of dy choose the next pair of layers, up going wei to shu to
	 * wu to wei and down the reverse. flag is 0 after animationUP and 1 after animationDOWN. A dy
	 * of 0 resets the sprites but swaps nothing.
	 */
	public void aniOver(final CSprite[] arr1, final CSprite[] arr2,
			final CSprite[] arr3, final CSprite[] arr4, final CSprite[] arr5,
			final CSprite[] arr6, final int flag, float dy) {

		LogUtil.i("camp", "Over===arr1" + arr1[0].name);

		flushXY(arr1, arr2, arr3, arr4, arr5, arr6, flag);
		if (arr1[0].name.contains("wei")) {

			LogUtil.i("camp", "Over==wei=arr1" + arr1[0].name);

			if (dy > 0) {
				removeActor(choseLayerWei);
				addActor(choseLayerShu);
				
				removeActor(weiLayer);
				addActor(shuLayer);

				nation = NATION_SHU;
			} else if (dy < 0) {
				removeActor(choseLayerWei);
				addActor(choseLayerWu);

				removeActor(weiLayer);
				addActor(wuLayer);
				
				nation = NATION_WU;
			}

		} else if (arr1[0].name.contains("shu")) {

			LogUtil.i("camp", "Over==shu=arr1" + arr1[0].name);

			if (dy > 0) {
				removeActor(choseLayerShu);
				addActor(choseLayerWu);

				removeActor(shuLayer);
				addActor(wuLayer);
				
				nation = NATION_WU;
			} else if (dy < 0) {
				removeActor(choseLayerShu);
				addActor(choseLayerWei);
				
				removeActor(shuLayer);
				addActor(weiLayer);

				nation = NATION_WEI;
			}

		} else if (arr1[0].name.contains("wu")) {

			LogUtil.i("camp", "Over==wu=arr1" + arr1[0].name);

			if (dy > 0) {
				removeActor(choseLayerWu);
				addActor(choseLayerWei);

				removeActor(wuLayer);
				addActor(weiLayer);
				
				nation = NATION_WEI;
			} else if (dy < 0) {
				removeActor(choseLayerWu);
				addActor(choseLayerShu);

				removeActor(wuLayer);
				addActor(shuLayer);
				
				nation = NATION_SHU;
			}

		}

		// Cleared last, so buttons and input come back only after the new layers are in place.
		ani_over = false;
		LogUtil.w("camp", "ani_over===" + ani_over);
		setButtonTouch(!ani_over);
	}

	/**
	 * Tweens the visible layer one step forward over 0.5 seconds: slot 1 grows to 1.2 or 1.15 and
	 * moves near slot 0, slot 0 shrinks to 0.6 toward slot 2 at half opacity, slot 2 moves near
	 * slot 3 at 0.7 or 0.65, slot 3 moves up and right, shrinks to 0.5 and fades to 0.2, and the
	 * invisible slot 4 moves to slot 1 and fades in at full size.
	 */
	public void animationUP(final CSprite[] arr1, final CSprite[] arr2,
			final CSprite[] arr3, final CSprite[] arr4, final CSprite[] arr5,
			final CSprite[] arr6, float dy) {

		LogUtil.i("camp", "animation===arr1===" + arr1[0].name);

		float moveX0, moveY0;
		float moveX1, moveY1;
		float moveX2, moveY2;
		float moveX3, moveY3;
		float moveX4, moveY4;

		moveX0 = chose_X[0] + (SanguoTD.VIEW_ID == 1 ? 10 : 18);
		moveY0 = chose_Y[0] + (SanguoTD.VIEW_ID == 1 ? 5 : 8);

		moveX1 = chose_X[3] + (SanguoTD.VIEW_ID == 1 ? 25 : 45);
		moveY1 = chose_Y[3] + (SanguoTD.VIEW_ID == 1 ? 20 : 30);

		moveX2 = chose_X[2] - (SanguoTD.VIEW_ID == 1 ? 35 : 45);
		moveY2 = chose_Y[2] - (SanguoTD.VIEW_ID == 1 ? 22 : 30);

		moveX3 = chose_X[3] - (SanguoTD.VIEW_ID == 1 ? 15 : 20);
		moveY3 = chose_Y[3]
				- (SanguoTD.VIEW_ID == 1 ? 5 : 5);

		moveX4 = chose_X[1];
		moveY4 = chose_Y[1];

		arr1[0].action(MoveTo.$(moveX2, moveY2, 0.5f));
		arr2[1].action(MoveTo.$(moveX0, moveY0, 0.5f));
		arr3[2].action(MoveTo.$(moveX3, moveY3, 0.5f));
		arr4[3].action(MoveTo.$(moveX1, moveY1, 0.5f));
		arr5[4].action(MoveTo.$(moveX4, moveY4, 0.5f));

		float scaleX0, scaleY0;
		float scaleX1, scaleY1;
		float scaleX2, scaleY2;
		float scaleX3, scaleY3;
		float scaleX4, scaleY4;

		scaleX0 = SanguoTD.VIEW_ID == 1 ? 1.2f : 1.15f;
		scaleY0 = SanguoTD.VIEW_ID == 1 ? 1.2f : 1.15f;

		scaleX1 = 0.5f;
		scaleY1 = 0.5f;

		scaleX2 = SanguoTD.VIEW_ID == 1 ? 0.6f : 0.6f;
		scaleY2 = SanguoTD.VIEW_ID == 1 ? 0.6f : 0.6f;

		scaleX3 = SanguoTD.VIEW_ID == 1 ? 0.7f : 0.65f;
		scaleY3 = SanguoTD.VIEW_ID == 1 ? 0.7f : 0.65f;

		scaleX4 = 1.0f;
		scaleY4 = 1.0f;

		arr1[0].action(ScaleTo.$(scaleX2, scaleY2, 0.5f));
		arr2[1].action(ScaleTo.$(scaleX0, scaleY0, 0.5f));
		arr3[2].action(ScaleTo.$(scaleX3, scaleY3, 0.5f));
		arr4[3].action(ScaleTo.$(scaleX1, scaleY1, 0.5f));
		arr5[4].action(ScaleTo.$(scaleX4, scaleY4, 0.5f));

		float alpha0, alpha2, alpha3;

		alpha0 = 0.5f;
		alpha2 = 0.2f;
		alpha3 = 1;

		arr1[0].action(FadeTo.$(alpha0, 0.5f));
		arr4[3].action(FadeTo.$(alpha2, 0.5f));
		arr5[4].action(FadeTo.$(alpha3, 0.5f));

		final float rotate0, rotate1, rotate2, rotate3;

		if (SanguoTD.VIEW_ID == 1) {
		}

		// Angles are given in radians and converted, since scene2d rotation is in degrees; e.g.
		// -0.3 rad is about -17.2 degrees.
		rotate0 = (float) Math.toDegrees(-(0.3f));
		rotate1 = (float) Math.toDegrees(-(0.5f));
		rotate2 = (float) Math.toDegrees(-(0.4f));
		rotate3 = (float) Math.toDegrees(-(0.4f));

		arr1[0].action(RotateTo.$(rotate2, 0.5f));
		arr2[1].action(RotateTo.$(rotate0, 0.5f));
		arr3[2].action(RotateTo.$(rotate3, 0.5f));

		// Only slot 3's rotation carries the completion listener; every tween lasts 0.5 seconds,
		// so it fires once when the step is done and passes flag 0 to aniOver.
		arr4[3].action(RotateTo.$(rotate1, 0.5f)
				.setCompletionListener(new OnActionCompleted() {

					@Override
					public void completed(Action action) {
						LogUtil.i("camp", "completed===arr1===" + arr1[0].name);
						aniOver(arr1, arr2, arr3, arr4, arr5, arr6, 0, dy);
					}
				}));
	}

	/**
	 * Tweens one step backward over 0.5 seconds: slot 2 grows to 1.7 or 1.65 toward slot 0, slot 3
	 * grows to 1.5 or 1.4 near slot 2, slot 0 shrinks to 0.85 toward slot 1 at 0.7 opacity, slot 1
	 * shrinks to 0.7 and drops below slot 1, and the invisible slot 5 moves to slot 3 and fades in
	 * at full size.
	 */
	public void animationDOWN(final CSprite[] arr1, final CSprite[] arr2,
			final CSprite[] arr3, final CSprite[] arr4, final CSprite[] arr5,
			final CSprite[] arr6, float dy) {

		LogUtil.i("camp", "animation===arr1===" + arr1[0].name);
		float moveX0, moveY0;
		float moveX1, moveY1;
		float moveX2, moveY2;
		float moveX3, moveY3;
		float moveX4, moveY4;

		moveX0 = chose_X[0] + (SanguoTD.VIEW_ID == 1 ? 30 : 45);
		moveY0 = chose_Y[0] + (SanguoTD.VIEW_ID == 1 ? 15 : 25);

		moveX1 = chose_X[1] - (SanguoTD.VIEW_ID == 1 ? 10 : 16);
		moveY1 = chose_Y[1]
				- (SanguoTD.VIEW_ID == 1 ? 5 : 5);

		moveX2 = chose_X[2] + (SanguoTD.VIEW_ID == 1 ? 13 : 18);
		moveY2 = chose_Y[2] + (SanguoTD.VIEW_ID == 1 ? 2 : 5);

		moveX3 = chose_X[1] + (SanguoTD.VIEW_ID == 1 ? 20 : 25);
		// Lowered by two thirds of the sprite's height, the same drop slot 4 uses below slot 1.
		moveY3 = chose_Y[1] - arr2[1].height / 3 * 2;

		moveX4 = chose_X[3]
				- (SanguoTD.VIEW_ID == 1 ? 0 : 0);
		moveY4 = chose_Y[3]
				- (SanguoTD.VIEW_ID == 1 ? 0 : 0);

		arr1[0].action(MoveTo.$(moveX1, moveY1, 0.5f));
		arr2[1].action(MoveTo.$(moveX3, moveY3, 0.5f));
		arr3[2].action(MoveTo.$(moveX0, moveY0, 0.5f));
		arr4[3].action(MoveTo.$(moveX2, moveY2, 0.5f));
		arr6[5].action(MoveTo.$(moveX4, moveY4, 0.5f));

		float scaleX0, scaleY0;
		float scaleX1, scaleY1;
		float scaleX2, scaleY2;
		float scaleX3, scaleY3;
		float scaleX4, scaleY4;

		scaleX0 = SanguoTD.VIEW_ID == 1 ? 1.7f : 1.65f;
		scaleY0 = SanguoTD.VIEW_ID == 1 ? 1.7f : 1.65f;

		scaleX1 = 0.85f;
		scaleY1 = 0.85f;

		scaleX2 = SanguoTD.VIEW_ID == 1 ? 1.5f : 1.4f;
		scaleY2 = SanguoTD.VIEW_ID == 1 ? 1.5f : 1.4f;

		scaleX3 = 0.7f;
		scaleY3 = 0.7f;

		scaleX4 = 1.0f;
		scaleY4 = 1.0f;

		arr1[0].action(ScaleTo.$(scaleX1, scaleY1, 0.5f));
		arr2[1].action(ScaleTo.$(scaleX3, scaleY3, 0.5f));
		arr3[2].action(ScaleTo.$(scaleX0, scaleY0, 0.5f));
		arr4[3].action(ScaleTo.$(scaleX2, scaleY2, 0.5f));
		arr6[5].action(ScaleTo.$(scaleX4, scaleY4, 0.5f));

		float alpha0, alpha3;

		alpha0 = 0.7f;
		alpha3 = 1;

		arr1[0].action(FadeTo.$(alpha0, 0.5f));
		arr6[5].action(FadeTo.$(alpha3, 0.5f));

		final float rotate0, rotate1, rotate2, rotate3;

		if (SanguoTD.VIEW_ID == 1) {
		}

		// Positive radians here, so the sprites turn the opposite way to animationUP; 0.5 rad is
		// about 28.6 degrees.
		rotate0 = (float) Math.toDegrees(0.4);
		rotate1 = (float) Math.toDegrees(0.3);
		rotate2 = (float) Math.toDegrees(0.5);
		rotate3 = (float) Math.toDegrees(0.2);

		arr1[0].action(RotateTo.$(rotate1, 0.5f));
		arr2[1].action(RotateTo.$(rotate3, 0.5f));
		arr3[2].action(RotateTo.$(rotate0, 0.5f));

		// Same single completion hook as in animationUP, passing flag 1.
		arr4[3].action(RotateTo.$(rotate2, 0.5f)
				.setCompletionListener(new OnActionCompleted() {

					@Override
					public void completed(Action action) {
						aniOver(arr1, arr2, arr3, arr4, arr5, arr6, 1, dy);
					}
				}));
	}

	/**
	 * Snaps the sprites just animated back to their rest pose with zero-duration actions, so the
	 * layer looks right the next time it is attached: slots 0 to 3 return to their recorded
	 * positions at scale 1, no rotation and full opacity, and the slot revealed by the tween goes
	 * back to invisible at 0.8.
	 */
	public void flushXY(CSprite[] arr1, CSprite[] arr2, CSprite[] arr3,
			CSprite[] arr4, CSprite[] arr5, CSprite[] arr6, final int flag) {

		float alpha0 = 1;

		arr1[0].action(FadeTo.$(alpha0, 0));

		// flag 0 follows animationUP, which faded slot 3 and revealed slot 4; flag 1 follows
		// animationDOWN, which revealed slot 5.
		switch (flag) {
		case 0:
			arr4[3].action(FadeTo.$(alpha0, 0));
			arr5[4].action(FadeTo.$(0, 0));
			break;
		case 1:
			arr6[5].action(FadeTo.$(0, 0));
			break;
		}
		
		LogUtil.d("camp", "flush=1=arr1==" + arr1[0]);

		LogUtil.d("camp", "flush=1=arr1==" + arr1[0].scaleX);

		float moveX0, moveY0;
		float moveX1, moveY1;
		float moveX2, moveY2;
		float moveX3, moveY3;
		float moveX4, moveY4;
		float moveX5, moveY5;

		moveX0 = chose_X[0];
		moveY0 = chose_Y[0];

		moveX1 = chose_X[1];
		moveY1 = chose_Y[1];

		moveX2 = chose_X[2];
		moveY2 = chose_Y[2];

		moveX3 = chose_X[3];
		moveY3 = chose_Y[3];

		moveX4 = chose_X[4];
		moveY4 = chose_Y[4];

		moveX5 = chose_X[5];
		moveY5 = chose_Y[5];

		arr1[0].action(MoveTo.$(moveX0, moveY0, 0));
		arr2[1].action(MoveTo.$(moveX1, moveY1, 0));
		arr3[2].action(MoveTo.$(moveX2, moveY2, 0));
		arr4[3].action(MoveTo.$(moveX3, moveY3, 0));
		
		switch (flag) {
			case 0:
				arr5[4].action(MoveTo.$(moveX4, moveY4, 0));
				break;
			case 1:
				LogUtil.d("camp", "moveToX5==" + moveX5);
				LogUtil.d("camp", "moveToY5==" + moveY5);
				
				// Slot 5 is placed by direct assignment rather than a MoveTo action, unlike the
				// other slots.
				arr6[5].x = moveX5;
				arr6[5].y = moveY5;
				break;
		}
		


		float scaleX0, scaleY0;
		float scaleX1, scaleY1;
		float scaleX2, scaleY2;
		float scaleX3, scaleY3;
		float scaleX4, scaleY4;
		float scaleX5, scaleY5;

		scaleX0 = 1.0f;
		scaleY0 = 1.0f;

		scaleX1 = 1.0f;
		scaleY1 = 1.0f;

		scaleX2 = 1.0f;
		scaleY2 = 1.0f;

		scaleX3 = 1.0f;
		scaleY3 = 1.0f;

		scaleX4 = 0.8f;
		scaleY4 = 0.8f;

		scaleX5 = 0.8f;
		scaleY5 = 0.8f;

		arr1[0].action(ScaleTo.$(scaleX0, scaleY0, 0));
		arr2[1].action(ScaleTo.$(scaleX1, scaleY1, 0));
		arr3[2].action(ScaleTo.$(scaleX2, scaleY2, 0));
		arr4[3].action(ScaleTo.$(scaleX3, scaleY3, 0));
		
		switch (flag) {
			case 0:
				arr5[4].action(ScaleTo.$(scaleX4, scaleY4, 0));
				break;
			case 1:
				arr6[5].action(ScaleTo.$(scaleX5, scaleY5, 0));
				break;
		}

		float rotate0, rotate1, rotate2, rotate3;

		rotate0 = (float) Math.toDegrees(0);
		rotate1 = (float) Math.toDegrees(0);
		rotate2 = (float) Math.toDegrees(0);
		rotate3 = (float) Math.toDegrees(0);

		arr1[0].action(RotateTo.$(rotate0, 0));
		arr2[1].action(RotateTo.$(rotate1, 0));
		arr3[2].action(RotateTo.$(rotate2, 0));
		arr4[3].action(RotateTo.$(rotate3, 0));

		LogUtil.e("camp", "flush=2=arr1==" + arr1[0]);
	}

	/**
	 * Writes rep into NATION in both preference files of the given nation; changeButtonGroup*
	 * treats rep like a missing entry, so the next build shows group 1 unless a KING entry exists.
	 * A nation outside the three writes nothing.
	 */
	public void reButton(String nation) {
		if (nation.equals(NATION_WEI)) {
			SharedPreferences spwei = ((Context) Gdx.app).getSharedPreferences("wei", 0);
	        SharedPreferences.Editor editor = spwei.edit();
	        editor.putString("NATION", "rep");
	        editor.commit();
	        SharedPreferences spweiD = ((Context) Gdx.app).getSharedPreferences("weid", 0);
	        SharedPreferences.Editor editorD = spweiD.edit();
	        editorD.putString("NATION", "rep");
	        editorD.commit();
		} else if (nation.equals(NATION_SHU)) {
			SharedPreferences spshu = ((Context) Gdx.app).getSharedPreferences("shu", 0);
	        SharedPreferences.Editor editor = spshu.edit();
	        editor.putString("NATION", "rep");
	        editor.commit();
	        SharedPreferences spshuD = ((Context) Gdx.app).getSharedPreferences("shud", 0);
	        SharedPreferences.Editor editorD = spshuD.edit();
	        editorD.putString("NATION", "rep");
	        editorD.commit();
		} else if (nation.equals(NATION_WU)) {
			SharedPreferences spwu = ((Context) Gdx.app).getSharedPreferences("wu", 0);
	        SharedPreferences.Editor editor = spwu.edit();
	        editor.putString("NATION", "rep");
	        editor.commit();
			SharedPreferences spwuD = ((Context) Gdx.app).getSharedPreferences("wud", 0);
	        SharedPreferences.Editor editorD = spwuD.edit();
	        editorD.putString("NATION", "rep");
	        editorD.commit();
		}
	}
	
	/**
	 * Turns a tap on a sprite into a one-step rotation toward that sprite's nation, forward with
	 * dy 10 or backward with dy -10, whichever reaches it in one step; only the sign of dy matters
	 * to aniOver, and tapping the nation already shown starts nothing.
	 */
	class CSpriteClickListener implements CSprite.ClickListener {

		@Override
		public void clickDown(CSprite sprite) {
			
			if (!ani_over) {

				if (sprite.name.contains(NATION_WEI)) {
					if (findActor("chosewu") != null) {
						ani_over = true;
						animationUP(wu, wei, shu, wei, shu, wu, 10);

					} else if (findActor("choseshu") != null) {
						ani_over = true;
						animationDOWN(shu, wu, wei, wu, wei, shu, -10);
					}
				} else if (sprite.name.contains(NATION_SHU)) {
					if (findActor("chosewei") != null) {
						ani_over = true;
						animationUP(wei, shu, wu, shu, wu, wei, 10);
					} else if (findActor("chosewu") != null) {
						ani_over = true;
						animationDOWN(wu, wei, shu, wei, shu, wu, -10);
					}
				} else if (sprite.name.contains(NATION_WU)) {
					if (findActor("choseshu") != null) {
						ani_over = true;
						animationUP(shu, wu, wei, wu, wei, shu, 10);
					} else if (findActor("chosewei") != null) {
						ani_over = true;
						animationDOWN(wei, shu, wu, shu, wu, wei, -10);	
					}
				}
				// Also runs when no tween started; ani_over is then still false and the buttons
				// stay touchable.
				setButtonTouch(!ani_over);
			}
		}
	}

	/**
	 * Attached only to back, in addListener; the atlas is unloaded between messages 41 and 21.
	 */
	class ClickB implements Button.ClickListener {
		@Override
		public void clicked(Button button) {
			LogUtil.d("backbutton", "Camp|out||back==" + back);
			if (button.name.equals(BACK)) {
				LogUtil.d("backbutton", "Camp|in||back==" + back);
				sanguo.dispathMsg(41, null);
				removeSource();
				sanguo.dispathMsg(21, null);
			}
		}
	}

	/**
	 * Each of the four buttons gets its own Click instance, which branches on the button name.
	 */
	public void addListener() {

		back.clickListener = new ClickB();

		begin.clickListener = new Click();
		keepOn.clickListener = new Click();
		review.clickListener = new Click();
		replay.clickListener = new Click();
	}

	/**
	 * Called with !ani_over, so all five buttons go untouchable while a tween runs and come back
	 * in aniOver.
	 */
	public void setButtonTouch(boolean flag) {
		back.touchable = flag;

		begin.touchable = flag;
		keepOn.touchable = flag;
		review.touchable = flag;
		replay.touchable = flag;
	}

	class Click implements Button.ClickListener {
		@Override
		public void clicked(Button button) {
			// Begin and continue act the same: save nation as the next default choice, send 41,
			// unload the atlas, stop and dispose the music, then send 26 with the nation under key
			// nation.
			if (button.name.equals(BEGIN)) {

				// Each branch clears the static camp_b_down so later drags on this screen are
				// tracked again.
				CButton.camp_b_down = false;
				
				LogUtil.d("camp", "begin");

				saveChoose(nation);

				sanguo.dispathMsg(41, null);
				removeSource();
				Bundle bundle = new Bundle();
				bundle.putString("nation", nation);
				
				removeMusic();
				sanguo.dispathMsg(26, bundle);
			} else if (button.name.equals(KEEP_ON)) {

				CButton.camp_b_down = false;
				
				LogUtil.d("camp", "continue");
				saveChoose(nation);

				sanguo.dispathMsg(41, null);
				removeSource();
				
				Bundle bundle = new Bundle();
				bundle.putString("nation", nation);
				
				removeMusic();
				sanguo.dispathMsg(26, bundle);
			} else if (button.name.equals(REVIEW)) {

				// Unlocks keys 1 to 6 for this nation through DBUtil, then leaves like begin but
				// without saving the choice.
				CButton.camp_b_down = false;
				
				LogUtil.d("camp", "review");
				DBUtil.upDateUnLock("1", nation);
				DBUtil.upDateUnLock("2", nation);
				DBUtil.upDateUnLock("3", nation);
				DBUtil.upDateUnLock("4", nation);
				DBUtil.upDateUnLock("5", nation);
				DBUtil.upDateUnLock("6", nation);

				sanguo.dispathMsg(41, null);
				removeSource();
				
				Bundle bundle = new Bundle();
				bundle.putString("nation", nation);
				
				removeMusic();
				sanguo.dispathMsg(26, bundle);
			} else if (button.name.equals(REPLAY)) {

				// Leaves the atlas and music loaded and sends 29 with info built as nation|r|2,
				// e.g. shu|r|2.
				CButton.camp_b_down = false;
				
				LogUtil.d("camp", "replay");
				Bundle bundle = new Bundle();
				LogUtil.e("nation==--==", nation);
				bundle.putString("info", nation
						+ "|" + "r" + "|" + 2);
				sanguo.dispathMsg(29, bundle);
			}
			else if(button.name.equals("ceshi")){
				// Locks keys 2 to 6 (key 1 is not touched), calls DBUtil.updateBJSetTo for the
				// nation and empties Constant.generalMap when it exists.
				CButton.camp_b_down = false;
				DBUtil.upDateLock("2", nation);
				DBUtil.upDateLock("3", nation);
				DBUtil.upDateLock("4", nation);
				DBUtil.upDateLock("5", nation);
				DBUtil.upDateLock("6", nation);
				DBUtil.updateBJSetTo(nation);
				if(Constant.generalMap != null){
					Constant.generalMap.clear();
				}
			}
		}
	}

	/**
	 * Pairs with the constructor's Assets.loadProps for the same name.
	 */
	public void removeSource() {
		Assets.unloadProps("campview");
	}

	/**
	 * Stops before disposing the music selected by MusicUtil.music_flag.
	 */
	public void removeMusic() {
		MusicUtil.stopMusic(MusicUtil.music_flag);
		MusicUtil.disposeMusic(MusicUtil.music_flag);
	}

	/**
	 * The four buttons are shared instances, so each call repositions them for every layer: shown
	 * buttons go to xLeft, xCenter or xRight on the yAll row, the rest are parked at sw + 10, sh +
	 * 10. Group 1 shows begin, 2 continue and replay, 3 review and replay; any other key does
	 * nothing.
	 */
	private void setButtonPosition(CLayer thisLayer,int key) {
		switch (key) {
		case 1:
			begin.x = xCenter;
			begin.y = yAll;

			keepOn.x = sw + 10;
			keepOn.y = sh + 10;

			replay.x = sw + 10;
			replay.y = sh + 10;
			
			review.x = sw + 10;
			review.y = sh + 10;

			thisLayer.addActor(begin);

			break;

		case 2:

			begin.x = sw + 10;
			begin.y = sh + 10;

			keepOn.x = xLeft;
			keepOn.y = yAll;

			replay.x = xRight;
			replay.y = yAll;

			review.x = sw + 10;
			review.y = sh + 10;

			if (thisLayer.findActor(REVIEW) != null) {
				thisLayer.removeActor(review);
			}

			thisLayer.addActor(keepOn);
			thisLayer.addActor(replay);

			break;

		case 3:

			begin.x = sw + 10;
			begin.y = sh + 10;

			review.x = xLeft;
			review.y = yAll;

			replay.x = xRight;
			replay.y = yAll;

			keepOn.x = sw + 10;
			keepOn.y = sh + 10;

			if (thisLayer.findActor(KEEP_ON) != null) {
				thisLayer.removeActor(keepOn);
			}

			thisLayer.addActor(review);
			thisLayer.addActor(replay);

			break;
		}
	}
	
	/**
	 * Reads choose from the db preferences, falling back to wei when it was never saved.
	 */
	private String readChoose() {
		SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences("db", 0);
		String nation = "wei";
		nation = sp.getString("choose", nation);
		LogUtil.v("CampView", "read nation: " + nation);
		return nation;
	}
	
	/**
	 * commit writes synchronously, so the choice is stored before the begin and continue handlers
	 * go on to send their messages.
	 */
	private void saveChoose(String nation) {
        SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences("db", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("choose", nation);
        editor.commit();
	}
}
