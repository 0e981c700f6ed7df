/*
 * Shows a sliding tutorial panel: a row of background pieces, a nation leader's portrait, two text
 * lines and an optional button. The constructor loads the "trap" props and picks the portrait.
 * initRes assembles the panel right to left inside trapLayer, which starts off-screen to the
 * right. setShow slides it in and setBack slides it out. The setLable methods replace the tip text
 * and show or hide the button for each tutorial step.
 */
package com.alnenex.game.sanguo.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.alnenex.game.engine.CLabel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.game.sanguo.base.BaseButton;

public class TeachView extends CLayer {

	private CSprite fontBgRt;
	private CSprite fontBgMd;
	private CSprite fontBgLt;
	private CSprite headBg;
	private CSprite head;
	private BaseButton button;

	private CLabel label1;
	private CLabel label2;

	private String attackStr1 = "点击路面，选择出兵路线。";
	private String attackStr2 = "点击兵将头像，派兵将出战。";
	private String attackStr31 = "点击武将可以查看他的攻击范围，卖出或释放技";
	private String attackStr32 = "能。";
	private String attackStr41 = "点击元宝，能获得金钱。如果不及时拾取，15秒";
	private String attackStr42 = "后将会消失。";

	/**
	 * Multiplier for the fixed pixel offsets; it becomes 1.5 when PIX is 2.
	 */
	private float gap = 1;

	private String trapHead = null;

	/**
	 * Parent of the background and text layers, so a single MoveTo on it slides the whole panel.
	 */
	private CLayer trapLayer;

	private CLayer trapBgLayer;

	private CLayer trapFontLayer;

	public TeachView(String name, String nation) {
		super(name);
		Assets.loadProps("trap");
		// Any nation other than "shu" or "wu" gets the "caocao" portrait.
		if (nation.equals("shu")) {
			trapHead = "liubei";
		} else if (nation.equals("wu")) {
			trapHead = "sunquan";
		} else {
			trapHead = "caocao";
		}
		if (PIX == 2) {
			gap = 1.5f;
		}
		trapLayer = new CLayer("trapLayer");
		// The width starts at 0 and initRes adds each background piece's width, so it ends as the
		// panel's total width.
		trapLayer.width = 0;
		trapLayer.height = 0;
		trapBgLayer = new CLayer("bgLayer");
		trapFontLayer = new CLayer("fontLayer");
		initRes();
		addActor(trapLayer);
		trapLayer.addActor(trapBgLayer);
		trapLayer.addActor(trapFontLayer);
	}

	private void initRes() {

		fontBgRt = new CSprite("rt", Assets.atlasProps.findRegion("trapRight"));
		fontBgRt.setPos(sw - fontBgRt.width, sh - 100 * gap);
		trapBgLayer.addActor(fontBgRt);
		trapLayer.width += fontBgRt.width;
		trapLayer.height = fontBgRt.height;

		fontBgMd = new CSprite("md1", Assets.atlasProps.findRegion("trapzhong"));
		fontBgMd.setPos(fontBgRt.x - fontBgMd.width, fontBgRt.y);
		trapBgLayer.addActor(fontBgMd);
		trapLayer.width += fontBgMd.width;

		fontBgMd = new CSprite("md2", Assets.atlasProps.findRegion("trapzhong"));
		// Each middle piece is shifted left by one more piece-width. With 60 px pieces, md1 sits
		// 60 px left of the right cap and md5 sits 300 px left of it.
		fontBgMd.setPos(fontBgRt.x - fontBgMd.width * 2, fontBgRt.y);
		trapBgLayer.addActor(fontBgMd);
		trapLayer.width += fontBgMd.width;

		fontBgMd = new CSprite("md3", Assets.atlasProps.findRegion("trapzhong"));
		fontBgMd.setPos(fontBgRt.x - fontBgMd.width * 3, fontBgRt.y);
		trapBgLayer.addActor(fontBgMd);
		trapLayer.width += fontBgMd.width;

		fontBgMd = new CSprite("md4", Assets.atlasProps.findRegion("trapzhong"));
		fontBgMd.setPos(fontBgRt.x - fontBgMd.width * 4, fontBgRt.y);
		trapBgLayer.addActor(fontBgMd);
		trapLayer.width += fontBgMd.width;

		fontBgMd = new CSprite("md5", Assets.atlasProps.findRegion("trapzhong"));
		fontBgMd.setPos(fontBgRt.x - fontBgMd.width * 5, fontBgRt.y);
		trapBgLayer.addActor(fontBgMd);
		trapLayer.width += fontBgMd.width;

		fontBgLt = new CSprite("lt", Assets.atlasProps.findRegion("trapLeft"));
		// After the loop-like block fontBgMd refers to md5, the leftmost middle piece, so the left
		// cap attaches to its left edge.
		fontBgLt.setPos(fontBgMd.x - fontBgLt.width, fontBgRt.y);
		trapBgLayer.addActor(fontBgLt);
		trapLayer.width += fontBgLt.width;

		headBg = new CSprite("headBg", Assets.atlasProps.findRegion("trapHead"));
		headBg.setPos(fontBgLt.x - headBg.width, fontBgRt.y);
		trapBgLayer.addActor(headBg);
		trapLayer.width += headBg.width;

		head = new CSprite("head", Assets.atlasProps.findRegion(trapHead));
		// Aligns the portrait's origin with the head frame's origin, whatever the two sizes are.
		head.setPos(headBg.x + headBg.originX - head.originX, headBg.y
				+ headBg.originY - head.originY);
		trapBgLayer.addActor(head);

		TextureRegion buttonRegion = Assets.atlasProps.findRegion("trapBtn");
		// Left half of "trapBtn" is the unpressed frame, right half the pressed one.
		button = new BaseButton("button", new TextureRegion(buttonRegion, 0, 0,
				buttonRegion.getRegionWidth() / 2, buttonRegion
						.getRegionHeight()), new TextureRegion(buttonRegion,
				buttonRegion.getRegionWidth() / 2, 0, buttonRegion
						.getRegionWidth() / 2,
				buttonRegion.getRegionHeight()));
		button.setPos(fontBgRt.x - button.width, fontBgMd.y + button.originY
				/ 2f);
		button.clickListener = new Button.ClickListener() {
			@Override
			public void clicked(Button btn) {
				if (button.visible) {
					setBack();
				}
			}
		};
		trapFontLayer.addActor(button);
		// Hidden until setLable3; the click handler also checks visibility, so a hidden button
		// does nothing.
		button.visible = false;

		BitmapFont font1 = new BitmapFont(Gdx.files.internal(SanguoTD.str
				+ "/font/attack.fnt"), false);
		label1 = new CLabel("tipText1", font1);
		// The text starts just inside the left cap's right edge, 20×gap below the panel top. At
		// gap 1.5 the offsets are 9 px and 30 px.
		label1.setText(attackStr1, fontBgLt.x + fontBgLt.width - 6f * gap,
				fontBgLt.y + fontBgLt.height - 20f * gap);
		trapFontLayer.addActor(label1);

		label2 = new CLabel("tipText2", font1);
		// The second line sits 15×gap below the first and is blank for one-line tips.
		label2.setText("", label1.x, label1.y - 15f * gap);
		trapFontLayer.addActor(label2);

		// 初始时提示面板位于屏幕右侧之外
		trapLayer.x = sw;
	}

	public void setBack() {
		// Slides the panel back off the right edge over half a second.
		trapLayer.action(MoveTo.$(sw, trapLayer.y, 0.5f));
	}

	public void setLable() {
		label1.setText(attackStr2, fontBgLt.x + fontBgLt.width - 6f * gap,
				fontBgLt.y + fontBgLt.height - 20f * gap);
		label2.setText("", label1.x, label1.y - 15f * gap);
	}

	public void setLable3() {
		label1.setText(attackStr31, fontBgLt.x + fontBgLt.width - 6f * gap,
				fontBgLt.y + fontBgLt.height - 20f * gap);
		label2.setText(attackStr32, label1.x, label1.y - 15f * gap);
		// Only this step shows the button, which lets the player slide the panel away.
		button.visible = true;
	}

	public void setLableYB() {
		label1.setText(attackStr41, fontBgLt.x + fontBgLt.width - 6f * gap,
				fontBgLt.y + fontBgLt.height - 20f * gap);
		label2.setText(attackStr42, label1.x, label1.y - 15f * gap);
		// The coin tip hides the button again.
		button.visible = false;
	}

	public void setShow() {
		// A zero-length move to the current spot whose completion listener starts the 1-second
		// slide to x = 0.
		trapLayer.action(MoveTo.$(trapLayer.x, trapLayer.y, 0).setCompletionListener(new OnActionCompleted(){

			@Override
			public void completed(Action action) {
				trapLayer.action(MoveTo.$(0, trapLayer.y, 1f));
			}}));
	}
	/**
	 * Sets the visibility of the whole layer; trapLayer's position is left as it is.
	 */
	public void setVisibLe(boolean visible){
		this.visible = visible;
	}
}
