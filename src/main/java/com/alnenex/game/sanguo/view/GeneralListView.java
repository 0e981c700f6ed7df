/*
 * Shows a paged grid of up to 18 entries, three per page, with a pop-up description panel, and
 * handles taps and drags on it. The constructor loads the entries from DBUtil and then builds the
 * sprites and labels, lays them out, builds the edge masks and adds everything to the layer, in
 * that order because each step reads positions set by the one before. Touch handlers only set
 * flags such as moveFlag, scaleFlag, firstFlag, secondFlag and thirdFlag, and draw() advances
 * whichever animation is flagged one step per frame. Any running animation, drag or open panel
 * blocks new taps until it finishes.
 */
package com.alnenex.game.sanguo.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.alnenex.game.engine.CLabel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.SanguoTD;

import java.util.ArrayList;
import java.util.List;

public class GeneralListView extends CLayer {
	SanguoListener sanguo;
	Group btGroup;
	CLayer wjGroup;
	CLayer desGroup;
	private Group firstGroup;
	private Group secondGroup;
	private CLayer desMoveGroup;
	CSprite[] wjBg;
	CSprite[] wj;
	String backStr = "back";
	String rightStr = "right";
	String leftStr = "left";
	CSprite wjDes;
	CSprite wjDesBg;
	/**
	 * Each entry is indexed by WJ_NAME, WJ_CN, WJ_INFO and WJ_TIME. Slots past the end of the list
	 * get a "shadow" placeholder sprite and "？" labels.
	 */
	List<String[]> wjList = new ArrayList<String[]>();
	private final int WJ_NAME = 0;
	private final int WJ_CN = 1;
	private final int WJ_INFO = 2;
	private final int WJ_TIME = 3;
	/**
	 * True from the moment a slot is tapped until the next tap closes the panel. addDesGroup reads
	 * it to choose between growing and shrinking.
	 */
	private boolean desIsIn = false;
	private boolean scaleFlag = false;
	private MoveTo moveTo;
	private float moveToX = 0;
	private float moveToY = 0;
	private final int RIGHT = 0;
	private final int LEFT = 1;
	/**
	 * Set by the arrow taps and by the last drag event. RIGHT advances to a later page, which
	 * moves the grid left; LEFT goes back.
	 */
	private int direction = -1;
	/**
	 * Negative page index, clamped to -5..0, which gives six pages of three slots. The page's grid
	 * offset is clickCount * layer_width.
	 */
	private int clickCount = 0;
	private boolean moveFlag = false;
	/**
	 * Snap tolerance. Each animation jumps to its exact target once it is within this distance.
	 */
	private final float move_span_X = SanguoTD.VIEW_ID == 1 ? 2 : 0.5f;
	/**
	 * The row chosen by VIEW_ID has its first cell overwritten in initPosition with the column
	 * step, which is the slot width plus the gap. The side-slide animations shift groups by
	 * multiples of it.
	 */
	private final float wjbg_width[][] = { { 192 }, { 128, 111 } };
	/**
	 * Records which column (1, 2 or 3) the open panel came from, so touchUp can play the matching
	 * closing slide.
	 */
	private int moveStatus = -1;
	private float firstMoveToX = 0;
	private float firstMoveToY = 0;
	MoveTo firstMoveTo;
	private boolean firstFlag = false;
	private float firstX = 0;
	private int firstD = -1;
	private float secondMoveToX1 = 0;
	private float secondMoveToY1 = 0;
	private float secondMoveToX2 = 0;
	private float secondMoveToY2 = 0;
	MoveTo secondMoveTo1;
	MoveTo secondMoveTo2;
	private boolean secondFlag = false;
	private float secondX1 = 0;
	private float secondX2 = 0;
	private int secondD1 = -1;
	private int secondD2 = -1;
	private float thirdMoveToX = 0;
	private float thirdMoveToY = 0;
	MoveTo thirdMoveTo;
	private boolean thirdFlag = false;
	private float thirdX = 0;
	private int thirdD = -1;
	private MoveTo moveTo1;
	private final int WJ_COUNT = 18;
	private final int textSpan = SanguoTD.VIEW_ID == 1 ? 2 : 4;
	public BitmapFont fontName;
	private BitmapFont fontTime;
	private BitmapFont fontInfo;
	private BitmapFont fontQm;
	private CLabel[] nameLabel;
	private CLabel[] timeLabel;
	private CLabel[][] infoLabel;
	/**
	 * Last touch x. touchDragged measures each event's delta from it and then updates it.
	 */
	private float perX = 0;
	/**
	 * Set once a drag passes the threshold. The following touchUp turns it into a page step
	 * instead of a tap.
	 */
	private boolean isMoved = false;
	/**
	 * True while the panel is fully open. It blocks drags and the pressed-button feedback.
	 */
	private boolean isIn = false;
	private CSprite bjText;
	private CSprite viewBg;
	CSprite right;
	CSprite rightGray;
	CSprite back;
	CSprite left;
	CSprite leftGray;
	private CSprite rightBg;
	private CSprite leftBg;
	private float scaleToX;
	private float scaleToY;
	private ScaleTo scaleTo;
	private float moveDesX;
	private float moveDesY;
	/**
	 * Width of one page: three slots, each with a gap on both sides.
	 */
	private float layer_width = 0;
	private MoveTo moveToDes;
	private float bjTextXY[][] = { { 53, 52.5f }, { 37, 33 } };

	private float backXY[][] = { { 56.5f }, { 38.5f } };

	/**
	 * The resources must be loaded and wjList read before initView, because the sprites and labels
	 * are built from both.
	 */
	public GeneralListView(String name, SanguoListener sanguo) {
		super(name);
		Assets.loadProps("glistview");
		Assets.loadCommonPic();
		this.sanguo = sanguo;
		wjList = DBUtil.selectGeneralName();
		btGroup = new Group("bt");
		wjGroup = new CLayer("wj");
		desGroup = new CLayer("des");
		firstGroup = new Group("first");
		secondGroup = new Group("second");
		desMoveGroup = new CLayer("desmove");
		wjBg = new CSprite[WJ_COUNT];
		wj = new CSprite[WJ_COUNT];
		fontName = new BitmapFont(Gdx.files.internal(SanguoTD.str
				+ "/glistview/glistName.fnt"), false);
		fontTime = new BitmapFont(Gdx.files.internal(SanguoTD.str
				+ "/glistview/glistTime.fnt"), false);
		fontInfo = new BitmapFont(Gdx.files.internal(SanguoTD.str
				+ "/glistview/glistInfo.fnt"), false);
		fontQm = new BitmapFont(Gdx.files.internal(SanguoTD.str
				+ "/glistview/qm.fnt"), false);
		nameLabel = new CLabel[WJ_COUNT];
		timeLabel = new CLabel[WJ_COUNT];
		infoLabel = new CLabel[WJ_COUNT][8];
		initView();
		initPosition();
		cutBG();
		addCS();
	}

	/**
	 * Each arrow and the back button shows the left half of its texture region as the normal
	 * state. touchDown swaps in the right half as the pressed state.
	 */
	public void initView() {
		viewBg = new CSprite("bg",
				Assets.atlasCommon.findRegion("bg"));
		bjText = new CSprite("wjlb",
				Assets.atlasProps.findRegion("glisttitle"));
		rightGray = new CSprite("rightgray",
				Assets.atlasCommon.findRegion("rightgray"));
		leftGray = new CSprite("leftgray",
				Assets.atlasCommon.findRegion("leftgray"));
		TextureRegion tempTR = getTRCommon(backStr);
		back = new CSprite(backStr, getTRCommon(backStr, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight()));
		tempTR = getTRCommon(rightStr);
		right = new CSprite(rightStr, getTRCommon(rightStr, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight()));
		tempTR = getTRCommon(leftStr);
		left = new CSprite(leftStr, getTRCommon(leftStr, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight()));
		int i;
		for (i = 0; i < wjBg.length; i++) {
			wjBg[i] = new CSprite("glistbg" + i,
					Assets.atlasProps.findRegion("glistbg"));
		}
		// A slot's sprite and name come from its entry's WJ_NAME. Extra slots all share the name
		// "shadow", which touchUp uses to ignore taps on them.
		for (i = 0; i < wj.length; i++) {
			if (i < wjList.size()) {
				wj[i] = new CSprite(wjList.get(i)[WJ_NAME],
						Assets.atlasProps.findRegion(wjList.get(i)[WJ_NAME]));
			} else {
				wj[i] = new CSprite("shadow",
						Assets.atlasProps.findRegion("glistshadow"));
			}
		}
		wjDes = new CSprite("des", Assets.atlasProps.findRegion("glistinfo"));
		wjDesBg = new CSprite("desbg",
				Assets.atlasProps.findRegion("glistinfobg"));
		for (i = 0; i < WJ_COUNT; i++) {
			if (i < wjList.size()) {
				// This name text is only a placeholder. initPosition replaces it with the WJ_CN
				// string.
				nameLabel[i] = new CLabel(wjList.get(i)[WJ_NAME], fontName);
				timeLabel[i] = new CLabel(wjList.get(i)[WJ_TIME], fontTime);
			} else {
				nameLabel[i] = new CLabel("???", fontQm);
				timeLabel[i] = new CLabel("???", fontQm);
			}
		}
	}

	/**
	 * Builds full-height masks from the left screen edge to the arrow columns. Because btGroup is
	 * added after wjGroup, these masks hide slots that slide under the arrows. This must run after
	 * initPosition, since it reads left.x and right.x.
	 */
	public void cutBG() {
		int tempSpan = 2;
		leftBg = new CSprite("bgleft",
				Assets.atlasProps.findRegion("leftbg"));
		rightBg = new CSprite("bgright",
				Assets.atlasProps.findRegion("rightbg"));
		leftBg.x = SanguoTD.VIEW_ID == 1 ? -2 : -4;
		leftBg.y = 0;
		leftBg.width = left.x + left.width;
		leftBg.height = sh;

		rightBg.x = right.x + tempSpan;
		rightBg.y = 0;
		rightBg.width = (left.x + left.width)
				+ (SanguoTD.VIEW_ID == 1 ? 0 : 4);
		rightBg.height = sh;

	}

	public void initPosition() {
		viewBg.x = 0;
		viewBg.y = 0;
		viewBg.width = sw;
		viewBg.height = sh;
		bjText.x = changeX(bjTextXY[SanguoTD.VIEW_ID][0]);
		bjText.y = sh - changeY(bjTextXY[SanguoTD.VIEW_ID][1]);
		// Left arrow sits half its width from the edge, with its bottom at sh/2 - height. The
		// right arrow mirrors it at sw - 1.5 * width.
		left.x = left.width * 0.5f;
		left.y = sh / 2.0f - left.height;
		leftGray.x = left.x;
		leftGray.y = left.y;
		right.x = sw - right.width * 1.5f;
		right.y = left.y;
		rightGray.x = right.x;
		rightGray.y = right.y;
		back.x = sw - changeX(backXY[SanguoTD.VIEW_ID][0] + back.width);
		back.y = bjText.y;
		float spanX = SanguoTD.VIEW_ID == 1 ? 10 : 30;
		float layer_spanWidth = changeX(spanX);
		int layer_col = 3;
		// For example, with a slot width w and gap s, one page is (w + 2s) * 3. That is wider than
		// the three in-page steps of (w + s), so pages are separated by an extra margin.
		layer_width = (wjBg[0].width + layer_spanWidth * 2) * layer_col;
		wjbg_width[SanguoTD.VIEW_ID][0] = wjBg[0].width + layer_spanWidth;
		float startX;
		if (SanguoTD.VIEW_ID == 1) {
			startX = 0.9f;
		} else {
			startX = 1.7f;
		}
		// Slot i lands in column i % 3 of page i / 3. For example, i = 7 gives column 1 of page 2:
		// the base x plus (w + s) plus 2 * layer_width.
		for (int i = 0; i < wjBg.length; i++) {
			wjBg[i].x = changeX(left.x + left.width * startX)
					+ (wjBg[i].width + layer_spanWidth) * (i % layer_col)
					+ ((i / layer_col) * layer_width);
			wjBg[i].y = left.y + (left.height - wjBg[i].height) / 2;
			wj[i].x = wjBg[i].x + (wjBg[i].width - wj[i].width) / 2;
			wj[i].y = left.y - changeY(left.height * 1.3f);
		}
		// The panel is laid out to the right of slot 0. desGroup starts at the panel's top-left
		// corner, which is also where addDesGroup collapses it back to.
		wjDesBg.x = wjBg[0].x + wjBg[0].width;
		wjDesBg.y = wjBg[0].y;
		wjDes.x = wjDesBg.x + (wjDesBg.width - wjDes.width) / 2;
		wjDes.y = wjDesBg.y + wjDesBg.height - wjDes.height * 1.5f;
		desGroup.x = wjDesBg.x;
		desGroup.y = wjDesBg.y + wjDesBg.height;
		for (int i = 0; i < WJ_COUNT; i++) {
			int textSize;
			if (SanguoTD.VIEW_ID == 1) {
				textSize = 14;
			} else {
				textSize = 21;
			}
			int textLength;
			if (i < wjList.size()) {
				textLength = wjList.get(i)[WJ_CN].length();

				// Centres the name by assuming each character is textSize wide. For example, with
				// 3 characters, size 21 and width 128, x is bg.x + (128 - 63) / 2 = bg.x + 32.5.
				float x = wjBg[i].x + (wjBg[i].width - textSize * textLength)
						/ 2;

				float y = wjBg[i].y + textSize + textSpan * 3;
				nameLabel[i].setText(wjList.get(i)[WJ_CN], x, y);
			} else {
				textLength = "？".length();
				float x = wjBg[i].x + (wjBg[i].width - textSize * textLength)
						/ 2;
				float y = wjBg[i].y + textSize + textSpan * 5;
				nameLabel[i].setText("？", x, y);
			}
			if (SanguoTD.VIEW_ID == 1) {
				textSize = 10;
			} else {
				textSize = 16;
			}
			float tempXS = SanguoTD.VIEW_ID == 1 ? 0 : 18;
			if (i < wjList.size()) {
				textLength = wjList.get(i)[WJ_TIME].length();
				// Time text is centred assuming half-width glyphs. The integer product is halved
				// before the float arithmetic.
				float x = wjBg[i].x + (wjBg[i].width - textLength * textSize / 2)
						/ 2 - tempXS;
				float y = wjBg[i].y + textSpan * 3;
				timeLabel[i].setText(wjList.get(i)[WJ_TIME], x, y);
			} else {
				textLength = "?".length();
				float x = wjBg[i].x + (wjBg[i].width - textLength * textSize / 2)
						/ 2;
				float y = wjBg[i].y + textSpan * 3;
				timeLabel[i].setText(
						"",
						x,
						y);
			}
			textLength = 0;
			int spanY = 5;
			if (SanguoTD.VIEW_ID == 1) {
				textSize = 14;
			} else {
				textSize = 21;
			}
			if (i < wjList.size()) {
				textLength = wjList.get(i)[WJ_INFO].length();
			}
			if (textLength != 0) {

				int col;
				if (SanguoTD.VIEW_ID == 1) {
					col = 13;
				} else {
					col = 16;
				}
				// Splits the info text into lines of col characters, with one label per line. For
				// example, 30 characters with col 13 give row 2, and j = 0..2 takes substrings
				// 0-13, 13-26 and 26-30. Each line is placed textSize + spanY lower than the one
				// before.
				int row = textLength / col;
				float x = wjDesBg.x + (wjDesBg.width - col * textSize) / 2;
				float y = wjDes.y - textSize * 2;
				for (int j = 0; j <= row; j++) {
					infoLabel[i][j] = new CLabel(wjList.get(i)[WJ_INFO],
							fontInfo);
					infoLabel[i][j].setText(
							wjList.get(i)[WJ_INFO].substring(j * col,
									(j + 1) * col > textLength ? textLength
											: (j + 1) * col), x, y
									- (textSize + spanY) * j);
				}
			}
		}
	}

	/**
	 * Add order is draw order: background, then grid, then buttons and masks, then the panel
	 * holder, each on top of the one before. The left arrow starts grayed because the view opens
	 * on the first page.
	 */
	public void addCS() {

		addActor(viewBg);
		btGroup.addActor(bjText);
		btGroup.addActor(leftBg);
		btGroup.addActor(rightBg);
		btGroup.addActor(leftGray);
		btGroup.addActor(right);
		btGroup.addActor(back);

		for (int i = 0; i < WJ_COUNT; i++) {
			wjGroup.addActor(wjBg[i]);
			wjGroup.addActor(wj[i]);
			wjGroup.addActor(nameLabel[i]);
			wjGroup.addActor(timeLabel[i]);
		}
		addActor(wjGroup);
		addActor(btGroup);
		addActor(desMoveGroup);
	}

	/**
	 * Children are drawn first, then each flagged animation gets one step, so every animation
	 * advances once per rendered frame.
	 */
	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {

		super.draw(batch, parentAlpha);
		if (moveFlag) {
			changeView();
		}
		if (scaleFlag) {
			addDesGroup();
		}
		if (firstFlag) {
			firstMove();
		}
		if (secondFlag) {
			secondMove();
		}
		if (thirdFlag) {
			thirdMove();
		}
	}

	/**
	 * Called from touchUp after a drag. It steps one page in the last drag direction, exactly like
	 * an arrow tap, and then animates from wherever the drag left the grid.
	 */
	public void touchMove() {
		LogUtil.d("direction==", direction + "|||");
		switch (direction) {
		case RIGHT:
			clickCount--;
			LogUtil.d("clickCount=-------=", clickCount + "|||");
			if (clickCount < -5) {
				clickCount = -5;
			}
			// Leaving the first page re-enables the left arrow. Reaching the last page grays the
			// right arrow, and the findActor check stops the gray sprite from being added twice.
			if (clickCount == -1) {
				btGroup.removeActor(leftGray);
				btGroup.addActor(left);
			}

			if (clickCount == -5 && btGroup.findActor("rightgray") == null) {
				btGroup.removeActor(right);
				btGroup.addActor(rightGray);
			}
			break;
		case LEFT:
			clickCount++;

			LogUtil.d("clickCount=+++++++++=", clickCount + "|||");
			if (clickCount > 0) {
				clickCount = 0;
			}
			// Returning to page 0 grays the left arrow again. Stepping back from the last page (-5
			// to -4) restores the right arrow.
			if (clickCount == 0 && btGroup.findActor("leftgray") == null) {
				btGroup.removeActor(left);
				btGroup.addActor(leftGray);
			}
			if (clickCount == -4) {
				btGroup.removeActor(rightGray);
				btGroup.addActor(right);
			}

			break;
		}

		moveFlag = true;
		// Reset here so the next touch is treated as a tap unless it drags again.
		isMoved = false;
	}

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		super.touchDown(x, y, pointer);
		this.perX = x;
		Actor tempActor = hit(x, y);
	
			// Pressed feedback is shown only when nothing is animating, no drag is under way and
			// the panel is closed. This matches the cases in which touchUp would act on the tap.
			if (tempActor != null
					&& !(firstFlag || scaleFlag || secondFlag || thirdFlag
							|| moveFlag || isMoved || isIn)) {
				if (tempActor.name.equals(backStr)) {
					TextureRegion tempTR = getTRCommon(backStr);
					back.setImage(getTRCommon(backStr,
							tempTR.getRegionWidth() / 2, 0,
							tempTR.getRegionWidth() / 2,
							tempTR.getRegionHeight()));
				} else if (tempActor.name.equals(rightStr)) {
					TextureRegion tempTR = getTRCommon(rightStr);
					right.setImage(getTRCommon(rightStr,
							tempTR.getRegionWidth() / 2, 0,
							tempTR.getRegionWidth() / 2,
							tempTR.getRegionHeight()));
				} else if (tempActor.name.equals(leftStr)) {
					TextureRegion tempTR = getTRCommon(leftStr);
					left.setImage(getTRCommon(leftStr,
							tempTR.getRegionWidth() / 2, 0,
							tempTR.getRegionWidth() / 2,
							tempTR.getRegionHeight()));
				}
			}
		return true;
	}

	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		LogUtil.e("UPUPUPUP==", "isMoved==" + isMoved);
		TextureRegion tempTR = getTRCommon(leftStr);
		left.setImage(getTRCommon(leftStr, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight()));
		tempTR = getTRCommon(rightStr);
		right.setImage(getTRCommon(rightStr, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight()));
		tempTR = getTRCommon(backStr);
		back.setImage(getTRCommon(backStr, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight()));
		if (firstFlag || scaleFlag || secondFlag || thirdFlag || moveFlag) {
			return true;
		}
		// While the panel is open, any tap closes it. The side slide from setFGroup, setSGroup or
		// setTGroup is reversed by flipping its direction field, and the panel shrinks because
		// desIsIn becomes false.
		if (desIsIn) {
			switch (moveStatus) {
			case 1:
				firstD = 1;
				firstFlag = true;
				break;
			case 2:
				secondD1 = 0;
				secondD2 = 1;
				secondFlag = true;
				break;
			case 3:
				thirdD = 0;
				thirdFlag = true;
				break;
			}
			scaleFlag = true;
			desIsIn = false;
			return true;
		}
		if (isMoved) {
			LogUtil.e("draw", "draw");
			touchMove();
		} else {
			Actor tempActor = hit(x, y);
			if (tempActor == null) {
				return true;
			}
			LogUtil.d("tempActor", tempActor.name);
			// The resources are released only after the first message is sent and before the
			// second. The fonts are disposed and nulled, so this view must not draw its labels
			// again.
			if (tempActor.name.equals(backStr)) {

				sanguo.dispathMsg(40, null);
				removeRes();
				removeFont();
				sanguo.dispathMsg(21, null);
			} else if (tempActor.name.equals(rightStr)) {
				direction = RIGHT;
				clickCount--;
				if (clickCount < -5) {
					clickCount = -5;
				}
				moveFlag = true;
				if (clickCount == -1) {
					btGroup.removeActor(leftGray);
					btGroup.addActor(left);
				}

				if (clickCount == -5 && btGroup.findActor("rightgray") == null) {
					btGroup.removeActor(right);
					btGroup.addActor(rightGray);
				}
			} else if (tempActor.name.equals(leftStr)) {
				direction = LEFT;
				clickCount++;
				if (clickCount > 0) {
					clickCount = 0;
				}
				moveFlag = true;
				if (clickCount == 0 && btGroup.findActor("leftgray") == null) {
					btGroup.removeActor(left);
					btGroup.addActor(leftGray);
				}
				if (clickCount == -4) {
					btGroup.removeActor(rightGray);
					btGroup.addActor(right);
				}

			} else {
				// A slot's column, i % 3, decides how the row rearranges to make room for the
				// panel. In every case the tapped slot's panel is added into desGroup at near-zero
				// scale and then grown by addDesGroup.
				for (int i = 0; i < wj.length; i++) {

					if (tempActor.name.equals(wj[i].name)
							&& !tempActor.name.equals("shadow")) {
						if (i % 3 == 0) {
							LogUtil.d("i==", i + "");
							moveStatus = 1;
							setFGroup(i);
							desMoveGroup.x = 0;
							desGroup.addActor(wjDesBg);
							desGroup.addActor(wjDes);
							for (int j = 0; j < infoLabel[i].length; j++) {
								if (infoLabel[i][j] != null) {
									desGroup.addActor(infoLabel[i][j]);
								}
							}
							// Column 0 starts at 0.01 rather than 0. The panel is already next to
							// this slot, so desMoveGroup stays at 0 and only the other two columns
							// slide away.
							desGroup.scaleX = 0.01f;
							desGroup.scaleY = 0.01f;
							desMoveGroup.addActor(desGroup);
							desIsIn = true;
							scaleFlag = true;
						} else if (i % 3 == 1) {
							moveStatus = 2;
							setSGroup(i);
							// The panel starts one column step to the right, beside the tapped
							// slot. secondMove then slides it back to 0 together with that slot.
							desMoveGroup.x = wjbg_width[SanguoTD.VIEW_ID][0];
							desGroup.addActor(wjDesBg);
							desGroup.addActor(wjDes);
							for (int j = 0; j < infoLabel[i].length; j++) {
								if (infoLabel[i][j] != null) {
									desGroup.addActor(infoLabel[i][j]);
								}
							}
							desGroup.scaleX = 0;
							desGroup.scaleY = 0;
							desMoveGroup.addActor(desGroup);
							desIsIn = true;
							scaleFlag = true;
						} else if (i % 3 == 2) {
							moveStatus = 3;
							setTGroup(i);
							// Starts two column steps to the right. thirdMove slides both the
							// panel and the row left until the tapped slot reaches column 0.
							desMoveGroup.x = wjbg_width[SanguoTD.VIEW_ID][0] * 2;
							desGroup.addActor(wjDesBg);
							desGroup.addActor(wjDes);
							for (int j = 0; j < infoLabel[i].length; j++) {
								if (infoLabel[i][j] != null) {
									desGroup.addActor(infoLabel[i][j]);
								}
							}
							desGroup.scaleX = 0;
							desGroup.scaleY = 0;
							desMoveGroup.addActor(desGroup);
							desIsIn = true;
							scaleFlag = true;
						}
					}
				}
			}
		}
		return visible && super.touchUp(x, y, pointer);
	}

	@Override
	protected boolean touchDragged(float x, float y, int pointer) {
		LogUtil.e("x==" + x, "y==" + y);
		// Drags are taken only in the band between the two arrows, and only when nothing is
		// animating and the panel is closed.
		if (x < left.x + left.width || x > right.x || firstFlag || scaleFlag
				|| secondFlag || thirdFlag || moveFlag || isIn) {
			return true;
		}
		float dx = x - perX;
		float span = 5;
		// perX is updated on every event, so a single event must move more than 5 units to start a
		// drag.
		if (!isMoved && Math.abs(dx) > span) {
			isMoved = true;
		}
		if (isMoved) {
			// The grid is clamped between 0 (first page) and minus the distance from slot 0 to
			// slot 15 (column 0 of the last page), which is 5 * layer_width.
			float tempX = wjGroup.x + dx;
			if (tempX > 0) {
				tempX = 0;
			}
			if (tempX < -(wjBg[WJ_COUNT - 3].x - wjBg[0].x)) {
				tempX = -(wjBg[WJ_COUNT - 3].x - wjBg[0].x);
			}
			if (tempX <= 0 && tempX >= -(wjBg[WJ_COUNT - 3].x - wjBg[0].x)) {
				if (dx > 0) {
					direction = LEFT;
				} else {
					direction = RIGHT;
				}
			}
			wjGroup.x = tempX;
		}
		perX = x;
		return visible && super.touchDragged(x, y, pointer);
	}

	/**
	 * Moves the tapped slot (column 0) into secondGroup so it stays put, and its two neighbours
	 * into firstGroup, which firstMove slides right. Both groups copy wjGroup's offset so their
	 * children keep their on-screen positions. btGroup is removed and re-added to keep the buttons
	 * and masks drawn above the new groups. The i + 1 and i + 2 slots exist because i is a
	 * column-0 index.
	 */
	public void setFGroup(int i) {
		firstGroup.x = wjGroup.x;
		firstGroup.y = wjGroup.y;
		secondGroup.x = wjGroup.x;
		secondGroup.y = wjGroup.y;

		secondGroup.addActor(wjBg[i]);
		secondGroup.addActor(wj[i]);
		secondGroup.addActor(nameLabel[i]);
		secondGroup.addActor(timeLabel[i]);
		firstGroup.addActor(wjBg[i + 1]);
		firstGroup.addActor(wjBg[i + 2]);
		firstGroup.addActor(wj[i + 1]);
		firstGroup.addActor(wj[i + 2]);
		firstGroup.addActor(nameLabel[i + 1]);
		firstGroup.addActor(nameLabel[i + 2]);
		firstGroup.addActor(timeLabel[i + 1]);
		firstGroup.addActor(timeLabel[i + 2]);
		firstX = wjGroup.x;
		firstD = 0;
		addActor(secondGroup);
		addActor(firstGroup);
		removeActor(btGroup);
		addActor(btGroup);
		removeActor(wjGroup);
		firstFlag = true;
	}

	/**
	 * Columns 0 and 1 go into firstGroup, which slides left one step so the tapped slot takes
	 * column 0's place. Column 2 goes into secondGroup, which slides right. The direction codes
	 * are opposite to each other: 1 means left and 0 means right.
	 */
	public void setSGroup(int i) {
		firstGroup.x = wjGroup.x;
		firstGroup.y = wjGroup.y;
		secondGroup.x = wjGroup.x;
		secondGroup.y = wjGroup.y;
		firstGroup.addActor(wjBg[i - 1]);
		firstGroup.addActor(wjBg[i]);
		firstGroup.addActor(wj[i - 1]);
		firstGroup.addActor(wj[i]);
		firstGroup.addActor(nameLabel[i - 1]);
		firstGroup.addActor(nameLabel[i]);
		firstGroup.addActor(timeLabel[i - 1]);
		firstGroup.addActor(timeLabel[i]);

		secondGroup.addActor(wjBg[i + 1]);
		secondGroup.addActor(wj[i + 1]);
		secondGroup.addActor(nameLabel[i + 1]);
		secondGroup.addActor(timeLabel[i + 1]);

		secondX1 = wjGroup.x;
		secondX2 = wjGroup.x;
		secondD2 = 0;
		secondD1 = 1;
		addActor(secondGroup);
		addActor(firstGroup);
		removeActor(btGroup);
		addActor(btGroup);
		removeActor(wjGroup);
		secondFlag = true;
	}

	/**
	 * All three columns of the page go into firstGroup, which slides left two steps so the tapped
	 * slot reaches column 0.
	 */
	public void setTGroup(int i) {
		firstGroup.x = wjGroup.x;
		firstGroup.y = wjGroup.y;
		secondGroup.x = wjGroup.x;
		secondGroup.y = wjGroup.y;
		firstGroup.addActor(wjBg[i]);
		firstGroup.addActor(wjBg[i - 1]);
		firstGroup.addActor(wjBg[i - 2]);
		firstGroup.addActor(wj[i]);
		firstGroup.addActor(wj[i - 1]);
		firstGroup.addActor(wj[i - 2]);
		firstGroup.addActor(nameLabel[i]);
		firstGroup.addActor(nameLabel[i - 1]);
		firstGroup.addActor(nameLabel[i - 2]);
		firstGroup.addActor(timeLabel[i]);
		firstGroup.addActor(timeLabel[i - 1]);
		firstGroup.addActor(timeLabel[i - 2]);
		thirdX = wjGroup.x;
		thirdD = 1;
		addActor(firstGroup);
		removeActor(btGroup);
		addActor(btGroup);
		removeActor(wjGroup);
		thirdFlag = true;
	}

	/**
	 * Case 0 opens by sliding firstGroup right by two column steps, plus 30 when VIEW_ID is not 1,
	 * and snaps it there. Case 1 slides it back when closing. On arrival it restores wjGroup,
	 * re-raises btGroup, and detaches and empties both temporary groups.
	 */
	public void firstMove() {
		float tempX_480x800 = SanguoTD.VIEW_ID == 1 ? 0 : 30;
		switch (firstD) {
		case 0:
			firstMoveToX = firstX + wjbg_width[SanguoTD.VIEW_ID][0] * 2
					+ tempX_480x800;
			firstMoveToY = 0;
			// Building a fresh MoveTo with duration 2 and advancing it by 0.5 moves the group a
			// quarter of the remaining distance each frame. The group therefore eases in, and the
			// threshold check ends the animation.
			firstMoveTo = MoveTo.$(firstMoveToX, firstMoveToY, 2);
			firstMoveTo.setTarget(firstGroup);
			firstMoveTo.act(0.5f);
			if (firstGroup.x > firstMoveToX - move_span_X) {
				firstGroup.x = firstMoveToX;
				firstFlag = false;
				firstX = firstGroup.x;
			}
			break;
		case 1:
			firstMoveToX = firstX - wjbg_width[SanguoTD.VIEW_ID][0] * 2
					- tempX_480x800;
			firstMoveToY = 0;
			firstMoveTo = MoveTo.$(firstMoveToX, firstMoveToY, 2);
			firstMoveTo.setTarget(firstGroup);
			firstMoveTo.act(0.5f);
			if (firstGroup.x < firstMoveToX + move_span_X) {
				firstFlag = false;
				addActor(wjGroup);
				removeActor(btGroup);
				addActor(btGroup);
				removeActor(secondGroup);
				removeActor(firstGroup);
				secondGroup.clear();
				firstGroup.clear();
			}
			break;
		}
	}

	/**
	 * Drives the two groups built by setSGroup independently. The firstGroup branch (secondD1)
	 * decides when the whole animation ends, and it also moves desMoveGroup so the panel travels
	 * with the tapped slot.
	 */
	public void secondMove() {
		float tempX_480x800 = SanguoTD.VIEW_ID == 1 ? 0 : 30;
		switch (secondD1) {
		case 0:
			secondMoveToX1 = secondX1 + wjbg_width[SanguoTD.VIEW_ID][0];
			secondMoveToY1 = 0;
			secondMoveTo1 = MoveTo.$(secondMoveToX1, secondMoveToY1, 2);
			secondMoveTo1.setTarget(firstGroup);
			secondMoveTo1.act(0.5f);
			// Closing is finished once firstGroup is back at its original x. wjGroup then replaces
			// the temporary groups, and btGroup is re-added to stay on top.
			if (firstGroup.x > secondMoveToX1 - move_span_X) {
				secondFlag = false;
				addActor(wjGroup);
				removeActor(btGroup);
				addActor(btGroup);
				removeActor(secondGroup);
				removeActor(firstGroup);
				secondGroup.clear();
				firstGroup.clear();
			}
			moveTo1 = MoveTo.$(wjbg_width[SanguoTD.VIEW_ID][0], secondMoveToY1,
					2);
			moveTo1.setTarget(desMoveGroup);
			moveTo1.act(0.5f);
			break;
		case 1:
			secondMoveToX1 = secondX1 - wjbg_width[SanguoTD.VIEW_ID][0];
			secondMoveToY1 = 0;
			secondMoveTo1 = MoveTo.$(secondMoveToX1, secondMoveToY1, 2);
			secondMoveTo1.setTarget(firstGroup);
			secondMoveTo1.act(0.5f);
			if (firstGroup.x < secondX1 - wjbg_width[SanguoTD.VIEW_ID][0]
					+ move_span_X) {
				firstGroup.x = secondX1 - wjbg_width[SanguoTD.VIEW_ID][0];
				secondFlag = false;
				secondX1 = firstGroup.x;
			}
			moveTo1 = MoveTo.$(0, secondMoveToY1, 2);
			moveTo1.setTarget(desMoveGroup);
			moveTo1.act(0.5f);
			break;
		}
		switch (secondD2) {
		case 0:
			secondMoveToX2 = secondX2 + wjbg_width[SanguoTD.VIEW_ID][0]
					+ tempX_480x800;
			secondMoveToY2 = 0;
			secondMoveTo2 = MoveTo.$(secondMoveToX2, secondMoveToY2, 2);
			secondMoveTo2.setTarget(secondGroup);
			secondMoveTo2.act(0.5f);
			// secondGroup also snaps to its target once the firstGroup branch has cleared
			// secondFlag during this frame.
			if (!secondFlag || secondGroup.x > secondMoveToX2 - move_span_X) {
				secondGroup.x = secondMoveToX2;
				secondX2 = secondGroup.x;
			}
			break;
		case 1:
			secondMoveToX2 = secondX2 - wjbg_width[SanguoTD.VIEW_ID][0]
					- tempX_480x800;
			secondMoveToY2 = 0;
			secondMoveTo2 = MoveTo.$(secondMoveToX2, secondMoveToY2, 2);
			secondMoveTo2.setTarget(secondGroup);
			secondMoveTo2.act(0.5f);
			break;
		}
	}

	/**
	 * Case 1 opens by sliding all three columns and the panel left by two column steps. Case 0
	 * slides them back and, on arrival, restores wjGroup and empties firstGroup.
	 */
	public void thirdMove() {
		switch (thirdD) {
		case 0:
			thirdMoveToX = thirdX + wjbg_width[SanguoTD.VIEW_ID][0] * 2;
			thirdMoveToY = 0;
			thirdMoveTo = MoveTo.$(thirdMoveToX, thirdMoveToY, 2);
			thirdMoveTo.setTarget(firstGroup);
			thirdMoveTo.act(0.5f);
			if (firstGroup.x > thirdX + wjbg_width[SanguoTD.VIEW_ID][0] * 2
					- move_span_X) {
				thirdFlag = false;
				addActor(wjGroup);
				removeActor(btGroup);
				addActor(btGroup);
				removeActor(firstGroup);
				firstGroup.clear();
			}
			moveTo1 = MoveTo.$(wjbg_width[SanguoTD.VIEW_ID][0] * 2,
					thirdMoveToY, 2);
			moveTo1.setTarget(desMoveGroup);
			moveTo1.act(0.5f);
			break;
		case 1:
			thirdMoveToX = thirdX - wjbg_width[SanguoTD.VIEW_ID][0] * 2;
			thirdMoveToY = 0;
			thirdMoveTo = MoveTo.$(thirdMoveToX, thirdMoveToY, 2);
			thirdMoveTo.setTarget(firstGroup);
			thirdMoveTo.act(0.5f);
			if (firstGroup.x < thirdX - wjbg_width[SanguoTD.VIEW_ID][0] * 2
					+ move_span_X) {
				firstGroup.x = thirdX - wjbg_width[SanguoTD.VIEW_ID][0] * 2;
				thirdFlag = false;
				thirdX = firstGroup.x;
			}
			moveTo1 = MoveTo.$(0, thirdMoveToY, 2);
			moveTo1.setTarget(desMoveGroup);
			moveTo1.act(0.5f);
			break;
		}
	}

	/**
	 * Eases wjGroup toward the page offset clickCount * layer_width. For example, clickCount -2
	 * targets -2 * layer_width, which shows slots 6 to 8. It snaps once within move_span_X of that
	 * offset.
	 */
	public void changeView() {
		switch (direction) {
		case RIGHT:
			moveToX = clickCount * layer_width;
			moveToY = 0;
			moveTo = MoveTo.$(moveToX, moveToY, 2);
			moveTo.setTarget(wjGroup);
			moveTo.act(0.5f);
			if (wjGroup.x < clickCount * layer_width + move_span_X) {
				wjGroup.x = clickCount * layer_width;
				moveFlag = false;
			}
			break;
		case LEFT:
			moveToX = clickCount * layer_width;
			moveToY = 0;
			moveTo = MoveTo.$(moveToX, moveToY, 2);
			moveTo.setTarget(wjGroup);
			moveTo.act(0.5f);
			if (wjGroup.x > clickCount * layer_width - move_span_X) {
				wjGroup.x = clickCount * layer_width;
				moveFlag = false;
			}
			break;
		}
	}

	/**
	 * Growing moves desGroup from the panel's top-left corner to 0,0 while its scale rises to 1,
	 * so the panel appears to unfold from that corner. It sets isIn once the scale passes 0.99.
	 * Shrinking reverses this and, once the scale is below 0.01, empties desGroup so the next tap
	 * can fill it with another slot's text.
	 */
	public void addDesGroup() {
		float moveToD = 1.8f;
		float scaleToD = 2f;
		if (desIsIn) {
			scaleToX = 1;
			scaleToY = 1;
			scaleTo = ScaleTo.$(scaleToY, scaleToX, scaleToD);
			scaleTo.setTarget(desGroup);
			scaleTo.act(0.5f);
			moveDesX = 0;
			moveDesY = 0;
			moveToDes = MoveTo.$(moveDesX, moveDesY, moveToD);
			moveToDes.setTarget(desGroup);
			moveToDes.act(0.5f);
			if (desGroup.scaleX > 0.99f) {
				desGroup.scaleX = 1;
				desGroup.x = moveDesX;
				desGroup.y = moveDesY;
				scaleFlag = false;
				isIn = true;
			}
		} else {
			scaleToX = 0;
			scaleToY = 0;
			scaleTo = ScaleTo.$(scaleToY, scaleToX, scaleToD);
			scaleTo.setTarget(desGroup);
			scaleTo.act(0.5f);
			moveDesX = wjDesBg.x;
			moveDesY = wjDesBg.y + wjDesBg.height;
			moveToDes = MoveTo.$(moveDesX, moveDesY, moveToD);
			moveToDes.setTarget(desGroup);
			moveToDes.act(0.5f);
			if (desGroup.scaleX < 0.01f) {
				desGroup.scaleX = 0;
				desGroup.x = moveDesX;
				desGroup.y = moveDesY;
				scaleFlag = false;
				isIn = false;
				desGroup.clear();
				removeActor(desGroup);
			}
		}
	}

	public float changeX(float x) {
		return x / sw * sw;
	}

	public float changeY(float y) {
		return y / sh * sh;
	}

	public void removeRes() {
		Assets.unloadProps("glistview");
	}

	/**
	 * The fields are nulled after dispose so no disposed font stays referenced by this view.
	 */
	public void removeFont() {
		fontName.dispose();
		fontTime.dispose();
		fontInfo.dispose();
		fontQm.dispose();
		fontQm = null;
		fontName = null;
		fontTime = null;
		fontInfo = null;
	}
}
