/*
 * Builds a tutorial tip banner: a portrait, a stretched text background, two text lines and a
 * button, all inside one container layer that starts past the right screen edge. setShow slides
 * the container in to x 0 and setBack slides it out again, and each sets the isshow flag only when
 * its move completes. The game view picks the message with the setLable methods. The button's
 * click listener also calls back into that view to move the tutorial on. Each frame, act passes
 * the time step on to the view's drag handling.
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
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.game.sanguo.base.BaseButton;

public class TeachViews extends CLayer {
	/**
	 * Container that the slide actions move; initRes sets its width to the sum of the background
	 * pieces' widths and its height to the right cap's height.
	 */
	private CLayer trapLayer;
	private CLayer trapBgLayer, trapFontLayer;
	private CSprite fontBgLt, fontBgMd, fontBgRt, headBg, head;
	private CLabel label1, label2;
	private BaseButton button;

	/**
	 * Written only inside action completion callbacks, so it changes only after a slide has
	 * finished, not when it starts.
	 */
	private boolean isshow;

	private String armorStr1 = "敌兵来袭，需要迅速排兵布阵。";
	private String armorStr2 = "首先要建造粮仓，这样能更快的获得金钱。";
	private String armorStr31 = "用手指拖拽兵将头像到关卡地图上，摆放兵将位";
	private String armorStr32 = "置。";
	private String armorStr41 = "点击兵将，可以查看他们的攻击范围，卖出或释";
	private String armorStr42 = "放技能。";
	private String armorStr51 = "收集齐5个兵将魂魄后，可以拖拽到敌人身上进";
	private String armorStr52 = "行攻击。";
	private String armorStr61 = "点击元宝，能获得金钱。如果不及时拾取，15秒";
	private String armorStr62 = "后将会消失。";
	private GameView gv;

	/**
	 * Scale for offsets, 1 by default and 1.5 when PIX is 2, so a 100-pixel offset becomes 150.
	 */
	private float gap = 1;
	private String trapHead = null;
	/**
	 * Counts button clicks made while the lesson-five message is not showing; only the first click
	 * has an effect.
	 */
	public int btnClick = 0; 
	/**
	 * Set by setLable5 so that the next button click slides the banner away instead of counting.
	 */
	boolean isLable5 = false;
	public TeachViews(String name, String nation,GameView gv) {
		super(name);
		this.gv=gv;
		Assets.loadProps("trap");
		// Any nation other than "shu" or "wu" gets the "caocao" portrait; a null nation throws
		// here.
		if (nation.equals("shu")) {
			trapHead = "liubei";
		} else if (nation.equals("wu")) {
			trapHead = "sunquan";
		} else {
			trapHead = "caocao";
		}
		if (PIX == 2)
			gap = 1.5f;

		trapLayer = new CLayer("trapLayer");
		// Zeroed because initRes adds each background piece's width to it.
		trapLayer.width=0;
		trapLayer.height=0;
		
		trapBgLayer = new CLayer("bgLayer");
		trapFontLayer = new CLayer("fontLayer");
		initRes();

		addActor(trapLayer);
		trapLayer.addActor(trapBgLayer);
		trapLayer.addActor(trapFontLayer);
	}

	private void initRes() {
		fontBgRt = new CSprite("rt", Assets.atlasProps.findRegion("trapRight"));
		// The right cap sits flush with the right edge; with gap 1.5 its y is sh - 150.
		fontBgRt.setPos(sw - fontBgRt.width, sh - 100 * gap);
		trapBgLayer.addActor(fontBgRt);
		trapLayer.width+=fontBgRt.width;
		trapLayer.height=fontBgRt.height;

		fontBgMd = new CSprite("md1",
				Assets.atlasProps.findRegion("trapzhong"));
		// Middle segments are placed leftwards at one, two, up to five segment widths from the
		// right cap's x.
		fontBgMd.setPos(fontBgRt.x - fontBgMd.width, fontBgRt.y);
		trapBgLayer.addActor(fontBgMd);
		trapLayer.width+=fontBgMd.width;

		fontBgMd = new CSprite("md2",
				Assets.atlasProps.findRegion("trapzhong"));
		fontBgMd.setPos(fontBgRt.x - fontBgMd.width * 2, fontBgRt.y);
		trapBgLayer.addActor(fontBgMd);
		trapLayer.width+=fontBgMd.width;
		
		fontBgMd = new CSprite("md3",
				Assets.atlasProps.findRegion("trapzhong"));
		fontBgMd.setPos(fontBgRt.x - fontBgMd.width * 3, fontBgRt.y);
		trapBgLayer.addActor(fontBgMd);
		trapLayer.width+=fontBgMd.width;
		
		fontBgMd = new CSprite("md4",
				Assets.atlasProps.findRegion("trapzhong"));
		fontBgMd.setPos(fontBgRt.x - fontBgMd.width * 4, fontBgRt.y);
		trapBgLayer.addActor(fontBgMd);
		trapLayer.width+=fontBgMd.width;
		
		fontBgMd = new CSprite("md5",
				Assets.atlasProps.findRegion("trapzhong"));
		fontBgMd.setPos(fontBgRt.x - fontBgMd.width * 5, fontBgRt.y);
		trapBgLayer.addActor(fontBgMd);
		trapLayer.width+=fontBgMd.width;

		fontBgLt = new CSprite("lt", Assets.atlasProps.findRegion("trapLeft"));
		// fontBgMd now refers to md5, the leftmost segment, so the left cap is placed against it.
		fontBgLt.setPos(fontBgMd.x - fontBgLt.width, fontBgRt.y);
		trapBgLayer.addActor(fontBgLt);
		trapLayer.width+=fontBgLt.width;

		headBg = new CSprite("headBg", Assets.atlasProps.findRegion("trapHead"));
		headBg.setPos(fontBgLt.x - headBg.width, fontBgRt.y);
		trapBgLayer.addActor(headBg);
		trapLayer.width+=headBg.width;

		head = new CSprite("head", Assets.atlasProps.findRegion(trapHead));
		// Aligns the portrait's origin point with the frame's origin point, so the portrait sits
		// over its frame.
		head.setPos(headBg.x + headBg.originX - head.originX, headBg.y
				+ headBg.originY - head.originY);
		trapBgLayer.addActor(head);

		TextureRegion region2 = Assets.atlasProps.findRegion("trapBtn");
		// One atlas region is cut in two: the left half is the first image and the right half the
		// second.
		button = new BaseButton("button", new TextureRegion(region2, 0, 0,
				region2.getRegionWidth() / 2, region2.getRegionHeight()),
				new TextureRegion(region2, region2.getRegionWidth() / 2, 0,
						region2.getRegionWidth() / 2, region2.getRegionHeight()));
		// The button sits at the right cap's left edge, raised by half its origin height.
		button.setPos(fontBgRt.x - button.width,
				fontBgMd.y + button.originY / 2);
		button.clickListener = new Button.ClickListener() {
			@Override
			public void clicked(Button button) {
				// Clicks are ignored while the button is hidden.
				if (TeachViews.this.button.visible) {
					// After lesson five, a click slides the banner out and hides the button
					// without touching btnClick.
					if (isLable5) {
						setBack();
						isLable5 = false;
						TeachViews.this.button.visible = false;
					} else {
						btnClick++;
						// Only the first click does anything: it shows the second message,
						// notifies the game view and hides the button. Later counts fall to
						// default.
						switch (btnClick) {
						case 1:
							label1.setText(armorStr2, fontBgLt.x + fontBgLt.width - 6 * gap,fontBgLt.y + fontBgLt.height - 20* gap);
							gv.btnCount1();
							TeachViews.this.button.visible = false;
							break;

						default:
							break;
						}
						LogUtil.i("btnClick", "btnClick  : "+btnClick);
					}
				}
			}
		};

		trapFontLayer.addActor(button);

		// A single font is shared by both labels.
		BitmapFont font = new BitmapFont(
				Gdx.files.internal(SanguoTD.str + "/font/armor.fnt"), false);
		label1 = new CLabel("tipText1", font);
		label1.setText(armorStr1, fontBgLt.x + fontBgLt.width - 6 * gap,
				fontBgLt.y + fontBgLt.height - 20 * gap);
		trapFontLayer.addActor(label1);

		label2 = new CLabel("tipText2", font);
		// The second line sits 15 * gap below the first, for example 22.5 pixels when gap is 1.5.
		label2.setText("", label1.x, label1.y - 15 * gap);
		trapFontLayer.addActor(label2);

		// Starts one screen width to the right, so the banner stays off-screen until setShow runs.
		trapLayer.x=sw;
		LogUtil.i("tv", "initRes "+trapLayer.x);
	}  
	
	public void setBack() {
		// Half-second slide back to x = sw; isshow turns false only when the slide ends.
		trapLayer.action(MoveTo.$(sw, trapLayer.y, 0.5f)
				.setCompletionListener(new OnActionCompleted() {
					@Override
					public void completed(Action action) {
						isshow = false;
					}
				}));
	}

	/**
	 * Second message; its text fits on one line, so line two is cleared.
	 */
	public void setLable() {
		label1.setText(armorStr2, fontBgLt.x + fontBgLt.width - 6 * gap,
				fontBgLt.y + fontBgLt.height - 20 * gap);
		label2.setText("", label1.x, label1.y - 15 * gap);
	}

	public void setLable3() {
		label1.setText(armorStr31, fontBgLt.x + fontBgLt.width - 6 * gap,
				fontBgLt.y + fontBgLt.height - 20 * gap);
		label2.setText(armorStr32, label1.x, label1.y - 15 * gap);
	}

	public void setLable4() {
		label1.setText(armorStr41, fontBgLt.x + fontBgLt.width - 6 * gap,
				fontBgLt.y + fontBgLt.height - 20 * gap);
		label2.setText(armorStr42, label1.x, label1.y - 15 * gap);
	}

	public void setLable5() {
		label1.setText(armorStr51, fontBgLt.x + fontBgLt.width - 6 * gap,
				fontBgLt.y + fontBgLt.height - 20 * gap);
		label2.setText(armorStr52, label1.x, label1.y - 15 * gap);
		// Shows the button and arms isLable5, so the next click dismisses the banner.
		button.setVisible(true);
		isLable5 = true;
	}

	public void setLableYB() {
		label1.setText(armorStr61, fontBgLt.x + fontBgLt.width - 6 * gap,
				fontBgLt.y + fontBgLt.height - 20 * gap);
		label2.setText(armorStr62, label1.x, label1.y - 15 * gap);
		// Hides the button but leaves isLable5 as it was.
		button.setVisible(false);
	}

	public void setShow() {
		LogUtil.i("tv", "setShow 1 "+trapLayer.x);
		// A zero-length move to the current spot whose completion starts the one-second slide to x
		// 0; isshow becomes true only after that slide.
		trapLayer.action(MoveTo.$(trapLayer.x, trapLayer.y, 0)
				.setCompletionListener(new OnActionCompleted() {
					@Override
					public void completed(Action action) {
						LogUtil.i("tv", "setShow 2 "+trapLayer.x);
	
						trapLayer.action(MoveTo.$(0, trapLayer.y, 1)
								.setCompletionListener(new OnActionCompleted() {
									@Override
									public void completed(Action action) {
										isshow = true;
									}
								}));
					}
				}));  
	}
	
	/**
	 * Sets the inherited visible flag directly.
	 */
	public void setVisibLe(boolean b){
		visible=b;
	}

	public boolean isShow() {
		return isshow;
	}
	
	/**
	 * After the layer's own actions run, the frame time step is passed to the game view's drag
	 * handling.
	 */
	protected void act(float delta) {
		super.act(delta);
		gv.handDraged(delta);
	}
	
}
