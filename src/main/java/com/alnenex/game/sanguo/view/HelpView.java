/*
 * Builds a full-screen help screen with three tabs (defend, attack, other), each a CLayer three
 * page-widths wide that scrolls sideways and is clipped to the text background. The constructor
 * loads assets, creates the sprites, lays them out three rows to a page, wraps the help text into
 * labels beside each icon, and then attaches the layers. touchDown hit-tests the tab sprites to
 * swap which content layer is attached. Drags and the arrow buttons move the current layer by
 * whole pages through moveToLeft/moveToRight, which keep a page index of 0 to 2 for each tab and
 * gray out the arrows at the ends. The back button removes the view, dispatches a message chosen
 * by the numeric prefix of id, and unloads the help assets.
 */
package com.alnenex.game.sanguo.view;

import android.graphics.Rect;
import android.os.Bundle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.alnenex.game.engine.CButton;
import com.alnenex.game.engine.CLabel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.game.sanguo.UIManager;
import com.alnenex.game.sanguo.base.BaseButton;
import com.alnenex.game.sanguo.info.Constant;

import java.util.ArrayList;
import java.util.List;

public class HelpView extends CLayer {

	private int addCount = 1;

	/**
	 * Icons for each tab in slot order; addCS and initPosition pair element i with tile i of the
	 * matching picBg array, so each list must be at least as long as that array.
	 */
	private List<CSprite> defendList = new ArrayList<CSprite>();
	private List<CSprite> attackList = new ArrayList<CSprite>();
	private List<CSprite> otherList = new ArrayList<CSprite>();

	/**
	 * Each string is both the atlas region key and the actor name; touchDown and the arrow
	 * swapping find actors by these names, so renaming one changes both the texture lookup and the
	 * name matching.
	 */
	private final String BG = "bg";
	private final String TEXT_BG = "helptextbg";
	private final String BACK = "back";
	private final String LEFT = "left";
	private final String RIGHT = "right";
	private final String SELECT_D = "helpd";
	private final String UN_SELECT_D = "unhelpd";
	private final String PIC_BG = "helppicbg";
	private final String GOLD = "helpgold";
	private final String MORALE = "helpmorale";
	private final String BOSHU = "helpboshu";
	private final String LIFE = "helplife";
	private final String YINBING = "helphun";
	private final String GO = "go";
	private final String PAUSE = "pause";
	private final String BJ_LAN = "helpbj";
	private final String WJQF = "wanjianqifa";
	private final String SELECT_A = "helpa";
	private final String UN_SELECT_A = "unhelpa";
	private final String ROAD_BLOCK = "helproadblock";
	private final String TIME = "helptime";
	private final String SELECT_O = "helpo";
	private final String UN_SELECT_O = "unhelpo";
	private final String FEIXING = "feixingbing";
	private final String TUXI = "tuxibing";
	private final String ZHONGNU = "zhongnushou";
	private final String TOUSHI = "toushiche";
	private final String SISHI = "sishi";
	private final String LEFT_GRAY = "leftgray";
	private final String RIGHT_GRAY = "rightgray";

	private CSprite bg;
	private CSprite textBg;
	private CButton back;
	private CButton left;
	private CButton right;
	private CSprite selectedD;
	private CSprite unSelectedD;
	private CSprite[] picBg;

	private CSprite gold;
	private CSprite morale;
	private CSprite boshu;
	private CSprite life;
	private CSprite yinbing;
	private CSprite go;
	private CSprite pause;
	private CSprite bjLan;
	private CSprite wjqf;

	private CLabel playName;
	private CLabel[] playInfo;
	private CLabel[] otherName;
	private CLabel[] otherInfo;
	private CLabel[] picName;
	private CLabel[] picInfo;
	private CLabel[] picInfoFirst;

	private CSprite selectedA;
	private CSprite unSelectedA;
	private CSprite goldA;
	private CSprite moraleA;
	private CSprite yinbingA;
	private CSprite roadblock;
	private CSprite time;
	private CSprite bjLanA;

	private CSprite selectedO;
	private CSprite unSelectedO;
	private CSprite feixing;
	private CSprite tuxi;
	private CSprite tuxi1;
	private CSprite zhongnu;
	private CSprite toushi;
	private CSprite sihi;

	private CSprite rightGray;
	private CSprite leftGray;

	/**
	 * Values for positionFlag, which move() reads to replay the last arrow direction.
	 */
	private final int TO_LEFT = 0;
	private final int TO_RIGHT = 1;

	/**
	 * Stays -1 until an arrow is clicked, and move() matches no case for it.
	 */
	private int positionFlag = -1;

	private enum Layout {
		DEFENT, ATTACK, OTHER
	}

	/**
	 * Selects which content layer touchDragged, moveToLeft and moveToRight act on; touchDown
	 * updates it when a tab is chosen.
	 */
	private Layout cur = Layout.DEFENT;

	/**
	 * Target x of the last page move for the defend layer; the y target is never changed from 0,
	 * so pages move only horizontally.
	 */
	private float moveToXD = 0;
	private float moveToYD = 0;
	/**
	 * Page index of the defend layer, clamped to 0..2 after each move; each tab keeps its own
	 * index so ckeckLR can restore the arrows when the tab is shown again.
	 */
	private int clickCountD = 0;

	private float moveToXA = 0;
	private float moveToYA = 0;
	private int clickCountA = 0;

	private float moveToXO = 0;
	private float moveToYO = 0;
	private int clickCountO = 0;

	/**
	 * x of the previous touch event; touchDragged measures dx from it, and dx keeps the last drag
	 * step, whose sign draggedUp uses to choose a direction.
	 */
	private float curX;
	private float dx;

	/**
	 * Becomes true only once a single drag step exceeds 5 pixels, so small jitters after touchDown
	 * do not scroll the page.
	 */
	private boolean isMoved = false;

	/**
	 * Compared against id in the back-button handler; FROM_SET has no case there, so that origin
	 * only removes the view and unloads assets.
	 */
	private final int FROM_MAIN = 0, FROM_SET = 1, FROM_ATTACK = 2,
			FROM_DEFFEND = 3;

	/**
	 * Width of one page, textBg.width plus left.width, set in initPosition; it is 0 until then, so
	 * page offsets computed earlier collapse to zero.
	 */
	private float layer_width = 0;

	/**
	 * Entry i titles icon tile i of the defend tab; its character count sets the label offset and
	 * the wrap width in drawText.
	 */
	public final String[] titleD = { "金钱：", "士气：", "波数：", "生命：", "阴兵：", "加速：",
			"暂停：", "兵将栏：", "万箭齐发：" };
	public final String[] titleA = { "金钱：", "士气：", "阴兵：", "据点：", "沙漏：",
			"兵将栏：", };
	public final String[] titleO = { "飞行兵：", "突袭兵：", "重弩手：", "投石车：", "突袭兵：",
			"死士：" };
	/**
	 * Paired by index with infoOP and drawn as a text-only list on the third page of the other
	 * tab.
	 */
	public final String[] titleOP = { "克制：", "回顾游戏：", "山崖地形：", "陷阱：" };

	public final String[] infoD = {
			"建造粮仓或消灭敌兵获得。",
			"消灭敌人获得，是武将释放技能的必须品。",
			"关卡中敌人出现的总数。抵挡住所有敌人的进攻，生命不为0时，游戏胜利。",
			"玩家军营的生命值。生命为0时，战役失利，游戏结束。",
			"消灭敌兵收集他们掉落的魂魄，集齐5个，可以拖动到敌人身上，进行攻击。",
			"切换游戏速度。",
			"可以暂停游戏。",
			"拖动兵将头像到场景中，可以建造成塔，每个兵将都有一定的冷却时间，冷却完成后才可以再造。点击场景中建好的兵将塔可以对他们进行卖出或是释放技能的操作。",
			"金钱达到500时，玩家可以使用。拖拽图标到敌军行走的路上然后释放，秒杀场景内所有敌人。防守关专用。" };

	public final String[] infoA = {
			"建造粮仓或消灭敌兵获得。",
			"消灭敌人获得，是武将释放技能的必须品。",
			"消灭敌兵收集他们掉落的魂魄，集齐5个，可以拖动到敌人身上，进行攻击。",
			"在玩家路线上阻挡前进的路障，可能是鹿角或是兵将。如果是兵将，他们会攻击玩家的军队。",
			"本场战役的限定时间，它为0时，战役结束，如果这时玩家没能攻下敌人最后一个据点，那么游戏失败。反之游戏胜利。",
			"玩家士兵出现在关卡中的方式，首先在场景中点击选择出兵路线，然后点击兵将栏上想要派出的兵将图标，他们会自动进入场景。" };

	public final String[] infoO = { "该兵种只能在进攻关卡使用。", "该兵种只能在进攻关卡使用。",
			"该兵种只能在防守关卡使用。", "该兵种只能在防守关卡使用。",
			"该兵种可以隐身，隐身的时候，不能被攻击。",
			"在游戏关卡中，对该兵种的操作方式有些特殊。无论是进攻还是防守关卡，只要点击即可，不需要拖拽。" };

	/**
	 * The first element is drawn as a heading and the rest as wrapped rules on the third page of
	 * the attack tab.
	 */
	public final String[] infoAP = {
			"进攻规则：",
			"1，场景中只有一条路时，兵将会默认在这条路上出现。",
			"2，派出的兵将发现自己的攻击范围内出现据点的时候，会停下攻击据点，消灭据点后才会继续前进。",
			"3，玩家可以对武将进行卖出或是释放技能的操作，但不能对士兵做任何操作。",
			"4，这个模式中武将被消灭后，将不能再造。", "5，在进攻关卡中，兵将行走路两侧的敌兵不能被攻击。",
			"6，敌方粮仓可以被玩家抢占。关卡中也会随机出现粮车增援。" };
	public final String[] infoOP = {
			"游戏中多个兵种之间都存在克制关系，需要玩家合理的组合与安排。",
			"回顾游戏在通关后会开启，关卡全部开启，玩家可以反复的玩。",
			"在这种关卡中，山顶只能摆放远程攻击的兵将。如果摆放了近身攻击的兵将，则无法攻击到敌人。",
			"拥有陷阱技能的武将出战，游戏将会提示放置陷阱或清除陷阱。防守关卡中，点击敌兵行走的路线就可以放置陷阱。进攻关卡中，直接点击陷阱就可以完成清除。放置或清除都有10秒钟的时间，放置和清除陷阱的个数与武将的等级有关。" };

	/**
	 * id is expected as "number|nation|city"; the number picks where the back button returns to,
	 * and nation and city are sent back joined in the reverse order.
	 */
	public HelpView(String group, SanguoListener s, String id) {
		super(group);
		this.sanguo = s;

		try {
			// split takes a regular expression, so the bar is escaped; an unescaped "|" would
			// split between every character.
			String[] arr = id.split("\\|");
			this.id = Integer.parseInt(arr[0]);
			nation = arr[1];
			city = arr[2];
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		// The atlases must be loaded before initView calls findRegion on them, and the help fonts
		// must exist before any CLabel is built.
		Assets.loadProps("helpview");
		Assets.loadCommonPic();
		Constant.createHelpFont();

		buttonGroup = new CLayer("button");
		defend = new CLayer("defend");
		attack = new CLayer("attack");
		other = new CLayer("other");

		// The arrays are sized here because initView fills them and initPosition lays them out by
		// length.
		picBg = new CSprite[9];
		picBgA = new CSprite[6];
		picBgO = new CSprite[6];

		initView();

		// Must run before drawText, which places text relative to the tile positions and
		// layer_width set here.
		initPosition();

		// Each call overwrites the shared picName and picInfoFirst arrays; the no-argument
		// drawText then reuses picInfoFirst from the last call, so this order must hold.
		drawText(picBg, titleD, infoD, defend);
		drawText(picBgA, titleA, infoA, attack);
		drawText(picBgO, titleO, infoO, other);
		drawText();
		// Runs after initPosition because the clip rectangle uses textBg's final position.
		cutBg();
		addCS();
		addClickLisntener();
	}

	public void initView() {
		bg = new CSprite(BG, Assets.atlasCommon.findRegion(BG));
		textBg = new CSprite(TEXT_BG, Assets.atlasProps.findRegion(TEXT_BG));

		// The back, left and right textures are two-frame strips: the left half is the unpressed
		// state and the right half is the pressed state.
		TextureRegion tempTR = getTRCommon(BACK);
		TextureRegion unpressedRegion = getTRCommon(BACK, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		TextureRegion pressedRegion = getTRCommon(BACK,
				tempTR.getRegionWidth() / 2, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		back = new BaseButton(BACK, unpressedRegion, pressedRegion);

		tempTR = getTRCommon(LEFT);
		unpressedRegion = getTRCommon(LEFT, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		pressedRegion = getTRCommon(LEFT, tempTR.getRegionWidth() / 2, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		left = new BaseButton(LEFT, unpressedRegion, pressedRegion);

		tempTR = getTRCommon(RIGHT);
		unpressedRegion = getTRCommon(RIGHT, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		pressedRegion = getTRCommon(RIGHT, tempTR.getRegionWidth() / 2, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		right = new BaseButton(RIGHT, unpressedRegion, pressedRegion);

		// Both tab sprites are cut from the SELECT_D strip (left half selected, right half
		// unselected); only the actor name differs, and touchDown matches on that name.
		tempTR = getTRProps(SELECT_D);
		selectedD = new CSprite(SELECT_D, getTRProps(SELECT_D, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight()));
		unSelectedD = new CSprite(UN_SELECT_D, getTRProps(SELECT_D,
				tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight()));
		// One sprite per tile, because each actor holds a single position.
		for (int i = 0; i < picBg.length; i++) {
			picBg[i] = new CSprite(PIC_BG, Assets.atlasProps.findRegion(PIC_BG));
		}
		gold = new CSprite(GOLD, Assets.atlasProps.findRegion(GOLD));
		morale = new CSprite(MORALE, Assets.atlasProps.findRegion(MORALE));
		boshu = new CSprite(BOSHU, Assets.atlasProps.findRegion(BOSHU));
		life = new CSprite(LIFE, Assets.atlasProps.findRegion(LIFE));
		yinbing = new CSprite(YINBING, Assets.atlasProps.findRegion(YINBING));
		go = new CSprite(GO, Assets.atlasProps.findRegion(GO));
		pause = new CSprite(PAUSE, Assets.atlasProps.findRegion(PAUSE));
		bjLan = new CSprite(BJ_LAN, Assets.atlasProps.findRegion(BJ_LAN));
		wjqf = new CSprite(WJQF, Assets.atlasProps.findRegion(WJQF));

		defendList.add(gold);
		defendList.add(morale);
		defendList.add(boshu);
		defendList.add(life);
		defendList.add(yinbing);
		defendList.add(go);
		defendList.add(pause);
		defendList.add(bjLan);
		defendList.add(wjqf);

		tempTR = getTRProps(SELECT_A);
		selectedA = new CSprite(SELECT_A, getTRProps(SELECT_A, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight()));
		unSelectedA = new CSprite(UN_SELECT_A, getTRProps(SELECT_A,
				tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight()));
		for (int i = 0; i < picBgA.length; i++) {
			picBgA[i] = new CSprite(PIC_BG, Assets.atlasProps.findRegion(PIC_BG));
		}
		goldA = new CSprite(GOLD, Assets.atlasProps.findRegion(GOLD));
		moraleA = new CSprite(MORALE, Assets.atlasProps.findRegion(MORALE));
		yinbingA = new CSprite(YINBING, Assets.atlasProps.findRegion(YINBING));
		roadblock = new CSprite(ROAD_BLOCK,
				Assets.atlasProps.findRegion(ROAD_BLOCK));
		time = new CSprite(TIME, Assets.atlasProps.findRegion(TIME));
		bjLanA = new CSprite(BJ_LAN, Assets.atlasProps.findRegion(BJ_LAN));

		attackList.add(goldA);
		attackList.add(moraleA);
		attackList.add(yinbingA);
		attackList.add(roadblock);
		attackList.add(time);
		attackList.add(bjLanA);

		tempTR = getTRProps(SELECT_O);
		selectedO = new CSprite(SELECT_O, getTRProps(SELECT_O, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight()));
		unSelectedO = new CSprite(UN_SELECT_O, getTRProps(SELECT_O,
				tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight()));
		for (int i = 0; i < picBgO.length; i++) {
			picBgO[i] = new CSprite(PIC_BG, Assets.atlasProps.findRegion(PIC_BG));
		}
		feixing = new CSprite(FEIXING, Assets.atlasProps.findRegion(FEIXING));
		tuxi = new CSprite(TUXI, Assets.atlasProps.findRegion(TUXI));
		// A second sprite from the same region fills the fifth slot of the other tab, since one
		// actor cannot sit in two tiles.
		tuxi1 = new CSprite(TUXI, Assets.atlasProps.findRegion(TUXI));
		zhongnu = new CSprite(ZHONGNU, Assets.atlasProps.findRegion(ZHONGNU));
		toushi = new CSprite(TOUSHI, Assets.atlasProps.findRegion(TOUSHI));
		sihi = new CSprite(SISHI, Assets.atlasProps.findRegion(SISHI));

		otherList.add(feixing);
		otherList.add(tuxi);
		otherList.add(zhongnu);
		otherList.add(toushi);
		otherList.add(tuxi1);
		otherList.add(sihi);

		// Gray arrows share the position of the live arrows and are swapped in by name when a page
		// end is reached.
		rightGray = new CSprite(RIGHT_GRAY,
				Assets.atlasCommon.findRegion(RIGHT_GRAY));
		leftGray = new CSprite(LEFT_GRAY,
				Assets.atlasCommon.findRegion(LEFT_GRAY));
	}

	/**
	 * Wraps each info string into labels to the right of its tile. The first line sits beside the
	 * title and holds up to col characters, and the rest wraps at a wider width. For example, with
	 * VIEW_ID 1, title "金钱：" and a 30-character info: col is 19, the first line takes 19
	 * characters, 11 remain, row = 11/22 = 0, and one more label is placed 19 px (14 + 5) lower.
	 */
	public void drawText(CSprite[] pic, String[] name, String[] info,
			CLayer layer) {
		int col = 0;
		int textSize = SanguoTD.VIEW_ID == 1 ? 14 : 20;
		int tempP = 0;
		float tempSpanY = SanguoTD.VIEW_ID == 1 ? 5 : 9;
		float x;
		float y;

		picName = new CLabel[pic.length];
		picInfoFirst = new CLabel[pic.length];

		int flag;
		// The last entry is handled after the loop with a fixed first-line width of 18/22,
		// whatever the length of its title.
		for (int i = 0; i < pic.length - 1; i++) {

			col = SanguoTD.VIEW_ID == 1 ? 19 : 23;
			// A four-character title such as "兵将栏：" pushes the first line one character further
			// right, so it fits one character fewer.
			if (name[i].length() == 4) {
				col = SanguoTD.VIEW_ID == 1 ? 18 : 22;
			}

			// Text starts half a character width right of the tile, and its baseline sits one text
			// height below the tile's top.
			x = pic[i].x + pic[i].width + textSize / 2;
			y = pic[i].y + pic[i].height - textSize;

			picName[i] = new CLabel("name", Constant.nameFont);
			picName[i].setText(name[i], x, y);

			// Caps the first line at the string length so substring never runs past the end of a
			// short info.
			flag = col > info[i].length() ? info[i].length() : col;
			picInfoFirst[i] = new CLabel("1", Constant.infoFont);
			picInfoFirst[i].setText(info[i].substring(0, flag),
					x + textSize * name[i].length(), y);

			tempP = info[i].length() - flag;
			if (tempP != 0) {
				col = SanguoTD.VIEW_ID == 1 ? 22 : 26;

				// row+1 labels are created; when the remainder is an exact multiple of col, the
				// last label gets an empty substring.
				int row = tempP / col;

				String tempS = info[i]
						.substring(flag, info[i].length());

				// picInfo is replaced for each entry; the labels stay reachable only through the
				// layer they are added to.
				picInfo = new CLabel[row + 1];
				for (int j = 0; j < picInfo.length; j++) {
					picInfo[j] = new CLabel("info", Constant.infoFont);
					picInfo[j].setText(
							tempS.substring(j * col,
									(j + 1) * col > tempS.length() ? tempS
											.length() : (j + 1) * col), x, y
									- (textSize + tempSpanY) * (j + 1));

					layer.addActor(picInfo[j]);
				}
			}

			layer.addActor(picName[i]);
			layer.addActor(picInfoFirst[i]);

		}
		col = SanguoTD.VIEW_ID == 1 ? 18 : 22;

		x = pic[pic.length - 1].x + pic[pic.length - 1].width
				+ textSize / 2;
		y = pic[pic.length - 1].y + pic[pic.length - 1].height - textSize;

		picName[pic.length - 1] = new CLabel("name", Constant.nameFont);
		picName[pic.length - 1].setText(name[pic.length - 1], x, y);

		flag = col > info[pic.length - 1].length() ? info[pic.length - 1]
				.length() : col;
		picInfoFirst[pic.length - 1] = new CLabel("1", Constant.infoFont);
		picInfoFirst[pic.length - 1].setText(info[pic.length - 1].substring(0,
				flag), x + textSize * name[pic.length - 1].length(), y);

		tempP = info[pic.length - 1].length() - flag;
		if (tempP != 0) {
			col = SanguoTD.VIEW_ID == 1 ? 22 : 26;

			int row = tempP / col;
			String tempS = info[pic.length - 1].substring(flag,
					info[pic.length - 1].length());

			picInfo = new CLabel[row + 1];
			for (int j = 0; j < picInfo.length; j++) {
				picInfo[j] = new CLabel("info", Constant.infoFont);
				picInfo[j].setText(
						tempS.substring(j * col, (j + 1) * col > tempS.length() ? tempS
								.length() : (j + 1) * col), x, y
								- (textSize + tempSpanY) * (j + 1));

				layer.addActor(picInfo[j]);
			}
		}

		layer.addActor(picName[pic.length - 1]);
		layer.addActor(picInfoFirst[pic.length - 1]);
	}

	/**
	 * Fills the text-only third page of the attack and other tabs, offsetting x by two layer
	 * widths so the text lands on page index 2.
	 */
	public void drawText() {
		int col = SanguoTD.VIEW_ID == 1 ? 27 : 31;
		int textSize = SanguoTD.VIEW_ID == 1 ? 14 : 20;
		int tempP = 0;
		float tempSpanY = SanguoTD.VIEW_ID == 1 ? 8 : 13;
		float x;
		float y;

		x = textBg.x + left.width / 2 + layer_width * 2;
		y = picBg[0].y + picBg[0].height - textSize;

		playName = new CLabel("name", Constant.nameFont);
		playName.setText(infoAP[0], x, y);

		// Each rule wraps at col characters, and y first steps down by the number of lines the
		// previous entry took.
		for (int i = 1; i < infoAP.length; i++) {

			int row = infoAP[i].length() / col;
			playInfo = new CLabel[row + 1];

			// For example, with VIEW_ID 1, col 27 and a 40-character previous entry, 40/27+1 = 2
			// lines, so y drops 2 × (14 + 8) = 44.
			y -= (infoAP[i - 1].length() / col + 1)
					* (textSize + tempSpanY);
			for (int j = 0; j < playInfo.length; j++) {

				playInfo[j] = new CLabel("1", Constant.infoFont);
				playInfo[j]
						.setText(infoAP[i].substring(
								j * col,
								(j + 1) * col > infoAP[i].length() ? infoAP[i]
										.length()
										: (j + 1) * col), x, y
								- (textSize + tempSpanY) * j);

				attack.addActor(playInfo[j]);
			}

		}

		attack.addActor(playName);

		tempSpanY = SanguoTD.VIEW_ID == 1 ? 5 : 9;
		x = textBg.x + left.width / 2 + layer_width * 2;
		y = picBg[0].y + picBg[0].height - textSize;
		for (int i = 0; i < titleOP.length; i++) {
			// A three-character title leaves room for 24/28 characters on the first line; longer
			// titles leave 22/26.
			if (titleOP[i].length() == 3) {
				col = SanguoTD.VIEW_ID == 1 ? 24 : 28;
			} else {
				col = SanguoTD.VIEW_ID == 1 ? 22 : 26;
			}

			otherName = new CLabel[titleOP.length];
			otherName[i] = new CLabel("i", Constant.nameFont);
			otherName[i].setText(titleOP[i], x, y);

			int flag = col > infoOP[i].length() ? infoOP[i].length() : col;
			// Writes into picInfoFirst left by the last drawText call (six entries), which is
			// large enough for the four entries here.
			picInfoFirst[i] = new CLabel("1", Constant.infoFont);
			picInfoFirst[i].setText(infoOP[i].substring(0, flag), x + textSize
					* titleOP[i].length(), y);

			tempP = infoOP[i].length() - flag;

			// Moves y below the first line; the continuation lines start there.
			y = picInfoFirst[i].y - textSize - tempSpanY;

			if (tempP != 0) {
				col = SanguoTD.VIEW_ID == 1 ? 27 : 31;

				int row = tempP / col;

				String tempS = infoOP[i].substring(flag, infoOP[i].length());

				otherInfo = new CLabel[row + 1];
				for (int j = 0; j < otherInfo.length; j++) {
					otherInfo[j] = new CLabel("info", Constant.infoFont);
					String drawStr = tempS.substring(j * col,
							(j + 1) * col > tempS.length() ? tempS.length()
									: (j + 1) * col);

					otherInfo[j].setText(drawStr, x, y
							- (textSize + tempSpanY) * j);

					other.addActor(otherInfo[j]);
				}
				// After a wrapped entry, the next title starts one line plus an extra gap below
				// its last line.
				y = otherInfo[otherInfo.length - 1].y - textSize - 2
						* tempSpanY;
			}

			other.addActor(otherName[i]);
			other.addActor(picInfoFirst[i]);
		}
	}

	/**
	 * Positions everything for the current screen size sw × sh, with y counted upward from the
	 * bottom.
	 */
	public void initPosition() {

		float spanY = SanguoTD.VIEW_ID == 1 ? 45 : 75;

		bg.x = 0;
		bg.y = 0;
		bg.width = sw;
		bg.height = sh;

		// Centres the text background horizontally and hangs it spanY below the top edge.
		textBg.x = (sw - textBg.width) / 2;
		textBg.y = sh - spanY - textBg.height;

		// Keeps half an arrow width of margin at each edge, and centres both arrows vertically on
		// the text background.
		left.x = left.width * 0.5f;
		left.y = textBg.y + (textBg.height - left.height) / 2;

		leftGray.x = left.x;
		leftGray.y = left.y;

		right.x = sw - right.width * 1.5f;
		right.y = left.y;
		rightGray.x = right.x;
		rightGray.y = right.y;

		// The three tab sprites sit side by side starting at titleXY for this VIEW_ID, with the
		// selected and unselected sprites of a tab stacked at the same spot.
		selectedD.x = changeX(titleXY[SanguoTD.VIEW_ID][0]);
		selectedD.y = sh - changeY(titleXY[SanguoTD.VIEW_ID][1]);

		unSelectedD.x = selectedD.x;
		unSelectedD.y = selectedD.y;
		selectedA.x = selectedD.x + selectedD.width;
		selectedA.y = selectedD.y;

		unSelectedA.x = selectedA.x;
		unSelectedA.y = selectedA.y;
		selectedO.x = selectedA.x + selectedD.width;
		selectedO.y = selectedD.y;

		unSelectedO.x = selectedO.x;
		unSelectedO.y = selectedO.y;
		// The back button is aligned from the right edge, backXY plus its own width in from sw.
		back.x = sw - changeX(backXY[SanguoTD.VIEW_ID][0] + back.width);
		back.y = selectedD.y + (SanguoTD.VIEW_ID == 1 ? 0.5f : 3f);

		float picBgSpan = 15f;
		float pic_span_y = changeY(5f);
		int row = 3;

		// A page is the text background plus one arrow width, so a page move of layer_width keeps
		// the left margin in line.
		layer_width = textBg.width + left.width;
		for (int i = 0; i < picBg.length; i++) {
			// Tiles fill columns of three from the top, one column per page. For example, i = 4
			// gives page 4/3 = 1 (shifted one layer_width) and row 4%3 = 1, which is the second
			// tile down.
			picBg[i].x = textBg.x + left.width / 2 + layer_width * (i / row);
			picBg[i].y = textBg.y + textBg.height
					- (picBg[i].height + picBgSpan) * (i % row + 1) - pic_span_y;
		}
		// Each icon is centred inside its tile.
		for (int i = 0; i < defendList.size(); i++) {
			defendList.get(i).x = picBg[i].x
					+ (picBg[i].width - defendList.get(i).width) / 2;
			defendList.get(i).y = picBg[i].y
					+ (picBg[i].height - defendList.get(i).height) / 2;
		}

		for (int i = 0; i < picBgA.length; i++) {
			picBgA[i].x = textBg.x + left.width / 2 + layer_width * (i / row);
			picBgA[i].y = textBg.y + textBg.height
					- (picBgA[i].height + picBgSpan) * (i % row + 1) - pic_span_y;
		}
		for (int i = 0; i < attackList.size(); i++) {
			attackList.get(i).x = picBgA[i].x
					+ (picBgA[i].width - attackList.get(i).width) / 2;
			attackList.get(i).y = picBgA[i].y
					+ (picBgA[i].height - attackList.get(i).height) / 2;
		}

		for (int i = 0; i < picBgO.length; i++) {
			picBgO[i].x = textBg.x + left.width / 2 + layer_width * (i / row);
			picBgO[i].y = textBg.y + textBg.height
					- (picBgO[i].height + picBgSpan) * (i % row + 1) - pic_span_y;
		}
		for (int i = 0; i < otherList.size(); i++) {
			otherList.get(i).x = picBgO[i].x
					+ (picBgO[i].width - otherList.get(i).width) / 2;
			otherList.get(i).y = picBgO[i].y
					+ (picBgO[i].height - otherList.get(i).height) / 2;
		}
	}

	/**
	 * Clips every content layer to the text background's horizontal span, so pages scrolled aside
	 * stay hidden.
	 */
	public void cutBg() {
		defend.clipSize(new Rect((int) textBg.x, 0,
				(int) (textBg.width), (int) sh));
		attack.clipSize(new Rect((int) textBg.x, 0,
				(int) (textBg.width), (int) sh));
		other.clipSize(new Rect((int) textBg.x, 0,
				(int) (textBg.width), (int) sh));
	}

	/**
	 * The starting state matches the defend tab on page 0: left arrow gray, right arrow live,
	 * defend tab selected.
	 */
	public void addCS() {
		buttonGroup.addActor(back);
		buttonGroup.addActor(leftGray);
		buttonGroup.addActor(right);
		buttonGroup.addActor(selectedD);
		buttonGroup.addActor(unSelectedA);
		buttonGroup.addActor(unSelectedO);

		for (int i = 0; i < picBg.length; i++) {
			defend.addActor(picBg[i]);
			defend.addActor(defendList.get(i));
		}
		for (int i = 0; i < picBgA.length; i++) {
			attack.addActor(picBgA[i]);
			attack.addActor(attackList.get(i));
		}
		for (int i = 0; i < picBgO.length; i++) {
			other.addActor(picBgO[i]);
			other.addActor(otherList.get(i));
		}

		// Order sets draw order: background, text panel, content, then buttons on top.
		addActor(bg);
		addActor(textBg);
		addActor(defend);
		addActor(buttonGroup);
	}

	/**
	 * Handles tab switching. The three content layers are removed and added so that only the
	 * chosen one is attached, and the arrows are set from that tab's saved page index.
	 */
	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		// Records the start x so the first drag step measures from the touch point.
		curX = x;
		Actor tempActor = hit(x, y);
		// Returns true on empty space so the gesture is still consumed and later drags are
		// delivered.
		if (tempActor == null) {
			return true;
		} else {
			if (tempActor.name.equals(UN_SELECT_D)) {
				if (findActor("attack") != null) {
					removeActor(attack);
					buttonGroup.removeActor(selectedA);
				}
				if (findActor("other") != null) {
					removeActor(other);
					buttonGroup.removeActor(selectedO);
				}
				addActor(defend);
				// Removing and re-adding buttonGroup puts it after the newly added content layer,
				// so the buttons draw above it.
				removeActor(buttonGroup);
				addActor(buttonGroup);
				// The selected sprite is added last so it draws over the unselected sprite that
				// shares its position.
				buttonGroup.addActor(unSelectedO);
				buttonGroup.addActor(unSelectedA);
				buttonGroup.addActor(selectedD);

				cur = Layout.DEFENT;

				ckeckLR(clickCountD);
			} else if (tempActor.name.equals(UN_SELECT_A)) {
				if (findActor("defend") != null) {
					removeActor(defend);
					buttonGroup.removeActor(selectedD);
				}
				if (findActor("other") != null) {
					removeActor(other);
					buttonGroup.removeActor(selectedO);
				}
				addActor(attack);
				removeActor(buttonGroup);
				addActor(buttonGroup);
				buttonGroup.addActor(unSelectedO);
				buttonGroup.addActor(selectedA);
				buttonGroup.addActor(unSelectedD);

				cur = Layout.ATTACK;

				ckeckLR(clickCountA);
			} else if (tempActor.name.equals(UN_SELECT_O)) {
				if (findActor("defend") != null) {
					removeActor(defend);
					buttonGroup.removeActor(selectedD);
				}
				if (findActor("attack") != null) {
					removeActor(attack);
					buttonGroup.removeActor(selectedA);
				}
				addActor(other);
				removeActor(buttonGroup);
				addActor(buttonGroup);
				buttonGroup.addActor(selectedO);
				buttonGroup.addActor(unSelectedA);
				buttonGroup.addActor(unSelectedD);

				cur = Layout.OTHER;

				ckeckLR(clickCountO);
			}
		}

		return visible && super.touchDown(x, y, pointer);
	}

	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
		// The snap runs after the frame is drawn, and clearing isMovedUp makes it happen once per
		// release.
		super.draw(batch, parentAlpha);
		// once the drag has been released, snap the page into place
		if (isMovedUp) {
			draggedUp();
			isMovedUp = false;
		}
	}

	/**
	 * Drags the current layer directly with the finger. Touches over or beyond the arrows are
	 * ignored, and the layer x is clamped to [-2 × layer_width, 0], the three pages.
	 */
	@Override
	protected boolean touchDragged(float x, float y, int pointer) {
		LogUtil.d("x===" + x, "curX====" + curX);
		if (x < (left.x + left.width) || x > right.x) {
			return true;
		} else {
			dx = x - curX;
			// A stored x of 0 is treated as having no previous point, so the first step does not
			// jump.
			if (curX == 0) {
				dx = 0;
			}

			float span = 5;
			if (!isMoved && Math.abs(dx) > span) {
				isMoved = true;
			}

			if (isMoved) {
				switch (cur) {
				case DEFENT:
					float tempXD = defend.x + dx;
					// For example, with layer_width 500 and defend.x at -980, a drag of -40 gives
					// -1020, which is clamped to -1000.
					if (tempXD > 0) {
						tempXD = 0;
					}
					if (tempXD < -2 * layer_width) {
						tempXD = -2 * layer_width;
					}
					defend.x = tempXD;
					break;

				case ATTACK:
					float tempXA = attack.x + dx;

					if (tempXA > 0) {
						tempXA = 0;
					}
					if (tempXA < -2 * layer_width) {
						tempXA = -2 * layer_width;
					}
					attack.x = tempXA;
					break;
				case OTHER:
					float tempXO = other.x + dx;

					if (tempXO > 0) {
						tempXO = 0;
					}
					if (tempXO < -2 * layer_width) {
						tempXO = -2 * layer_width;
					}
					other.x = tempXO;
					break;

				}
			}
			// Updated after every accepted step, so dx is always the step since the last event,
			// not the total drag.
			curX = x;

			return visible && super.touchDragged(x, y, pointer);
		}
	}

	/**
	 * Snaps one page in the direction of the last drag step: a positive dx (finger moving right)
	 * goes back a page, anything else goes forward; nothing moves unless the 5-pixel threshold was
	 * crossed.
	 */
	public void draggedUp() {
		LogUtil.e("isMoved===", isMoved + "|||");

		if (isMoved) {
			if (dx > 0) {
				moveToRight();
			} else {
				moveToLeft();
			}
		}
		isMoved = false;
	}

	/**
	 * Repeats the direction of the last arrow click.
	 */
	public void move() {
		switch (positionFlag) {
		case TO_LEFT:
			moveToLeft();
			break;
		case TO_RIGHT:
			moveToRight();
			break;
		}
	}

	/**
	 * Advances the current tab one page. The arrows are updated with the unclamped count, so a
	 * count of 3 still re-enables the left arrow; the count is then clamped to 2 and the layer
	 * animates to -layer_width × count over 0.5 s.
	 */
	public void moveToLeft() {
		switch (cur) {
		case DEFENT:
			clickCountD++;
			changeLRToLeft(clickCountD);
			if (clickCountD > 2) {
				clickCountD = 2;
			}
			moveToXD = -layer_width * clickCountD;
			// The target is absolute, so repeated moves at the last page animate to the same x.
			defend.action(MoveTo.$(moveToXD, moveToYD, 0.5f));
			break;

		case ATTACK:
			clickCountA++;
			changeLRToLeft(clickCountA);
			if (clickCountA > 2) {
				clickCountA = 2;
			}
			moveToXA = -layer_width * clickCountA;
			attack.action(MoveTo.$(moveToXA, moveToYA, 0.5f));
			break;

		case OTHER:
			clickCountO++;
			changeLRToLeft(clickCountO);
			if (clickCountO > 2) {
				clickCountO = 2;
			}
			moveToXO = -layer_width * clickCountO;
			other.action(MoveTo.$(moveToXO, moveToYO, 0.5f));
			break;
		}
	}

	/**
	 * Goes back one page, mirroring moveToLeft; the count may reach -1 before it is clamped to 0.
	 */
	public void moveToRight() {
		switch (cur) {
		case DEFENT:
			clickCountD--;
			changeLRToRight(clickCountD);
			if (clickCountD < 0) {
				clickCountD = 0;
			}
			moveToXD = -layer_width * clickCountD;
			defend.action(MoveTo.$(moveToXD, moveToYD, 0.5f));
			break;

		case ATTACK:
			clickCountA--;
			changeLRToRight(clickCountA);
			if (clickCountA < 0) {
				clickCountA = 0;
			}
			moveToXA = -layer_width * clickCountA;
			attack.action(MoveTo.$(moveToXA, moveToYA, 0.5f));
			break;

		case OTHER:
			clickCountO--;
			changeLRToRight(clickCountO);

			if (clickCountO < 0) {
				clickCountO = 0;
			}
			moveToXO = -layer_width * clickCountO;
			other.action(MoveTo.$(moveToXO, moveToYO, 0.5f));
			break;

		}
	}

	/**
	 * Reaching page 2 swaps the right arrow for its gray sprite; any other count makes sure the
	 * live left arrow is shown.
	 */
	public void changeLRToLeft(int count) {
		if (count == 2) {
			if (buttonGroup.findActor(RIGHT) != null) {
				buttonGroup.removeActor(right);
				buttonGroup.addActor(rightGray);
			}
		} else {
			if (buttonGroup.findActor(LEFT) == null) {
				buttonGroup.removeActor(leftGray);
				buttonGroup.addActor(left);
			}
		}
	}

	/**
	 * Reaching page 0 swaps the left arrow for its gray sprite; any other count, including -1,
	 * makes sure the live right arrow is shown.
	 */
	public void changeLRToRight(int count) {
		if (count == 0) {
			if (buttonGroup.findActor(LEFT) != null) {
				buttonGroup.removeActor(left);
				buttonGroup.addActor(leftGray);
			}
		} else {
			if (buttonGroup.findActor(RIGHT) == null) {
				buttonGroup.removeActor(rightGray);
				buttonGroup.addActor(right);
			}
		}
	}

	/**
	 * Sets both arrows from scratch for a page index of 0, 1 or 2, checking by name before each
	 * swap so repeated calls do not add an arrow twice. Other values leave the arrows as they are.
	 */
	public void ckeckLR(int count) {
		if (count == 0) {
			if (buttonGroup.findActor(LEFT_GRAY) == null) {
				if (buttonGroup.findActor(LEFT) != null) {
					buttonGroup.removeActor(left);
				}
				buttonGroup.addActor(leftGray);
			}
			if (buttonGroup.findActor(RIGHT) == null) {
				if (buttonGroup.findActor(RIGHT_GRAY) != null) {
					buttonGroup.removeActor(rightGray);
				}
				buttonGroup.addActor(right);
			}
		}
		if (count == 1) {
			if (buttonGroup.findActor(LEFT) == null) {
				if (buttonGroup.findActor(LEFT_GRAY) != null) {
					buttonGroup.removeActor(leftGray);
				}
				buttonGroup.addActor(left);
			}
			if (buttonGroup.findActor(RIGHT) == null) {
				if (buttonGroup.findActor(RIGHT_GRAY) != null) {
					buttonGroup.removeActor(rightGray);
				}
				buttonGroup.addActor(right);
			}
		}
		if (count == 2) {
			if (buttonGroup.findActor(LEFT) == null) {
				if (buttonGroup.findActor(LEFT_GRAY) != null) {
					buttonGroup.removeActor(leftGray);
				}
				buttonGroup.addActor(left);
			}
			if (buttonGroup.findActor(RIGHT_GRAY) == null) {
				if (buttonGroup.findActor(RIGHT) != null) {
					buttonGroup.removeActor(right);
				}
				buttonGroup.addActor(rightGray);
			}
		}
	}

	/**
	 * Releases the atlas loaded under the same key in the constructor.
	 */
	public void removeRes() {
		Assets.unloadProps("helpview");
	}

	/**
	 * Each button gets its own listener instance; all of them branch on the button name.
	 */
	public void addClickLisntener() {
		back.clickListener = new click();
		left.clickListener = new click();
		right.clickListener = new click();
	}

	class click implements Button.ClickListener {

		@Override
		public void clicked(Button button) {
			LogUtil.d("aaa", String.valueOf(button.name));

			// The view is removed before the message is dispatched, and the assets are unloaded
			// after the switch whatever id is.
			if (button.name.equals(BACK)) {
				remove();
				switch (id) {
				case FROM_MAIN:
					sanguo.dispathMsg(21, null);
					break;
				case FROM_ATTACK:// 进攻界面
					Bundle game = new Bundle();
					// The bundle carries "city|nation", reversing the order of the id string
					// parsed in the constructor.
					game.putString("game", city + "|" + nation);
					sanguo.dispathMsg(33, game);
					UIManager.status = 3;
					break;
				case FROM_DEFFEND:
					Bundle defend = new Bundle();
					defend.putString("game", city + "|" + nation);
					sanguo.dispathMsg(34, defend);
					UIManager.status = 3;
					break;
				}
				removeRes();
			} else if (button.name.equals(LEFT)) {
				// The left arrow shows the previous page (moveToRight), and the right arrow shows
				// the next page (moveToLeft).
				positionFlag = TO_RIGHT;
				moveToRight();

			} else if (button.name.equals(RIGHT)) {
				positionFlag = TO_LEFT;
				moveToLeft();
			}

		}
	}

	public float changeX(float x) {
		return x / sw * sw;
	}

	public float changeY(float y) {
		return y / sh * sh;
	}

	SanguoListener sanguo;
	private int id;
	private CLayer buttonGroup;
	private CLayer defend;
	private CLayer attack;
	private CLayer other;

	private CSprite[] picBgA;
	private CSprite[] picBgO;

	/**
	 * One row per VIEW_ID value, holding the x of the first tab and its distance down from the top
	 * edge.
	 */
	private float[][] titleXY = { { 53, 56 }, { 37, 33.5f } };
	private float[][] backXY = { { 56.5f }, { 38.5f } }; // 只有x

	private String nation;
	private String city;
}
