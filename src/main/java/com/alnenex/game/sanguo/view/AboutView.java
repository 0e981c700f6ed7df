/*
 * Builds a static about screen on a CLayer. The constructor loads shared and page props, then runs
 * initView, initPosition, addCS and drawText in that order: positioning reads sprite sizes created
 * in initView, and drawText reads textBg.x set in initPosition. Pressing back sends two messages
 * to the listener, then disposes the fonts and unloads the page props. Layout values are chosen by
 * SanguoTD.VIEW_ID, which indexes two-row arrays, so it must be 0 or 1.
 */
package com.alnenex.game.sanguo.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.alnenex.game.engine.CLabel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.game.sanguo.base.BaseButton;

public class AboutView extends CLayer {

	/**
	 * One row per VIEW_ID: the title's x and its distance below the top edge.
	 */
	private float[][] titleXY = {
			{ 53, 56 },
			{ 37, 33.5f }
	};
	/**
	 * One value per VIEW_ID: the gap kept to the right of the back button.
	 */
	private float[][] backXY = {{56.5f},{38.5f}};

	/** 公司标题 */
	private CLabel cTitle;

	/** 返回按钮 */
	private final String BACK = "back";

	/** 公司名称 */
	private final String textTitle = "星河游戏工作室";
	/** 公司简介 */
	private final String[] text = {
			"我们成立于2008年初，由多位来自互联网社区和网络游|戏领域的专家创办。是国内领先的Social Game研发与运营|商，有丰富的技术研发和社区运营经验，提供的游戏服务运|行于国内各大知名的社交网站。",
			"我们成立于2008年初，由多位来自互联网社区和网|络游戏领域的专家创办。是国内领先的Social Game研|发与运营商，有丰富的技术研发和社区运营经验，提供|的游戏服务运行于国内各大知名的社交网站。" };

	private SanguoListener sanguo;
	private CSprite bg;

	private BaseButton back;

	private CSprite title;
	private CSprite textBg;
	private BitmapFont font;
	private BitmapFont titleFont;
	private CLabel[] cText;

	public AboutView(String name, SanguoListener sanguo) {
		super(name);
		Assets.loadCommonPic();
		Assets.loadProps("aboutview");
		this.sanguo = sanguo;
		initView();
		initPosition();
		addCS();
		drawText();
	}

	public void initView() {
		// 背景
		bg = new CSprite("bg", Assets.atlasCommon.findRegion("bg"));
		// 返回按钮
		TextureRegion tempTR = getTRCommon(BACK);
		// The back image holds both states side by side: the left half, full height, is the
		// unpressed look and the right half the pressed look.
		TextureRegion unpressedRegion = getTRCommon(BACK, 0, 0, tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		TextureRegion pressedRegion = getTRCommon(BACK, tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		back = new BaseButton(BACK, unpressedRegion, pressedRegion);
		back.clickListener = new Click();
		// 公司介绍背景
		textBg = new CSprite("textbg", Assets.atlasProps.findRegion("textbg"));
		// 标题
		title = new CSprite("title", Assets.atlasProps.findRegion("title"));
		// 字体
		font = new BitmapFont(Gdx.files.internal(SanguoTD.str + "/font/about.fnt"), false);
		titleFont = new BitmapFont(Gdx.files.internal(SanguoTD.str + "/font/abouttitle.fnt"), false);
	}

	public void initPosition() {
		// VIEW_ID 1 takes the smaller sizes throughout; here the text background sits 45 instead
		// of 75 below the top.
		int spanY = (SanguoTD.VIEW_ID == 1) ? 45 : 75;
		// 背景
		bg.width = sw;
		bg.height = sh;
		bg.x = 0;
		bg.y = 0;
		// 标题
		title.x = titleXY[SanguoTD.VIEW_ID][0];
		title.y = sh - titleXY[SanguoTD.VIEW_ID][1];
		// 公司介绍
		textBg.x = (sw - textBg.width)/2;
		textBg.y = sh - spanY - textBg.height;
		// 返回按钮
		back.x = sw - (backXY[SanguoTD.VIEW_ID][0] + back.width);
		back.y = title.y + (SanguoTD.VIEW_ID == 1 ? 0.5f : 3);
	}

	public void addCS() {
		addActor(bg);
		addActor(back);
		addActor(title);
		addActor(textBg);
	}

	class Click implements Button.ClickListener{

		@Override
		public void clicked(Button button) {
			// Compares names because this listener is attached to the button built with the BACK
			// name.
			if (button.name.equals(BACK)) {
				sanguo.dispathMsg(49, null);
				sanguo.dispathMsg(21, null);
				// The fonts are disposed here, so the view's labels must not be drawn after back
				// is pressed.
				removeRes();
			}
		}
		
	}
	
	public void drawText() {
		// For VIEW_ID 1: textSize 16 and gap 8 give a title y of sh/2 + 56 + 16 = sh/2 + 72, and
		// the body starts 48 below the title.
		int textSize = (SanguoTD.VIEW_ID == 1) ? 16 : 24;
		float tempSpanY = (SanguoTD.VIEW_ID == 1) ? 8 : 13;
		float x = textBg.x + textSize *((SanguoTD.VIEW_ID == 1) ? 0.5f : 1);
		float y = sh / 2 + (textSize * 3.5f + 2 * tempSpanY);
		// 标题
		cTitle = new CLabel("2", titleFont);
		// Shifting left by seven text sizes from sw/2 roughly centres the title.
		cTitle.setText(textTitle, sw / 2 - textSize * 7, y);
		addActor(cTitle);
		// 内容
		y = cTitle.y - 3 * textSize;
		// Each '|' in a text entry ends a line; it is escaped because split takes a regular
		// expression.
		String[] tempText = text[SanguoTD.VIEW_ID].split("\\|");
		int row = tempText.length;
		cText = new CLabel[row];
		for (int j = 0; j < cText.length; j++) {
			cText[j] = new CLabel("1", font);
			// The first line is indented a further 1.7 text sizes; each later line sits textSize +
			// tempSpanY lower, 24 units apart for VIEW_ID 1.
			cText[j].setText(tempText[j], (j == 0 ? textSize * 1.7f + x : x), y - (textSize + tempSpanY) * j);
			addActor(cText[j]);
		}
	}
	
	public void removeRes(){
		// The fonts are set to null after disposal, so removeRes can run only once: a second call
		// reaches a null font.
		font.dispose();
		font = null;
		titleFont.dispose();
		titleFont = null;
		Assets.unloadProps("aboutview");
	}
}
