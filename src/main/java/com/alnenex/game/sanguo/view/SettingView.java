/*
 * Builds a pause overlay for a running battle: a translucent full-screen backdrop and a centred
 * panel with a pause title and three stacked buttons. The constructor splits its nation argument
 * into a nation and a mode letter, loads the "setview" prop atlas, then creates, positions and
 * adds the sprites and wires their listeners, in that order, since positioning reads the created
 * sprites' sizes. Continue resumes the AttackGameView or the GameView according to the mode,
 * unloads the atlas and removes the layer. The other two buttons disable input and send message 29
 * with an "info" string.
 */
package com.alnenex.game.sanguo.view;

import android.os.Bundle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.game.sanguo.UIManager;
import com.alnenex.game.sanguo.base.BaseButton;
import com.alnenex.game.sanguo.base.BaseSprite;

public class SettingView extends CLayer {
	private final String BG = "bg";
	public BaseSprite bg;
	private final String BGSETING = "settingbg",PAUSE = "pause";
	private CSprite setBg,pause;
	private final String CONTINUE_GAME = "continue", CHOSE = "chose", BACK_MAIN = "backmain";
	private BaseButton continueGame;
	private BaseButton chose;
	private BaseButton backMain;
	private final String A = "A", D = "D";
	/**
	 * Mode letter compared against A or D; it picks which of att and gv is resumed and goes into
	 * the message strings.
	 */
	private String aod;
	private String nation;//魏蜀吴 
	private AttackGameView att;
	private GameView gv;
	SanguoListener sanguo;

	public SettingView(String name, SanguoListener sanguo,String nation,AttackGameView att,GameView gv) {
		super(name);
		this.sanguo=sanguo;
		// The argument must hold an underscore, e.g. "shu_D" gives nation "shu" and aod "D";
		// without one, index 1 throws ArrayIndexOutOfBoundsException.
		this.nation=nation.split("_")[0];
		this.aod=nation.split("_")[1];
		this.att=att;
		this.gv=gv;
		// Must run before initView, because every findRegion call reads Assets.atlasProps.
		Assets.loadProps("setview");
		initView();
		initPosition();
		addView();
		addClick();

	}

	public void initView() {
		bg = new BaseSprite(BG, Assets.atlasProps.findRegion(BG));
		setBg=new CSprite("setbg", Assets.atlasProps.findRegion(BGSETING));
		pause=new CSprite(PAUSE, Assets.atlasProps.findRegion(PAUSE));
		
		// Each button image holds both states side by side: for a 200 px wide region the left 100
		// px half is unpressed and the right half, starting at x 100, is pressed.
		TextureRegion tempTR = getTRProps(CONTINUE_GAME);
		TextureRegion unpressedRegion = getTRProps(CONTINUE_GAME, 0, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight());
		TextureRegion pressedRegion = getTRProps(CONTINUE_GAME, tempTR.getRegionWidth() / 2, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		continueGame = new BaseButton(CONTINUE_GAME, unpressedRegion, pressedRegion);
		
		tempTR = getTRProps(CHOSE);
		unpressedRegion = getTRProps(CHOSE, 0, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight());
		pressedRegion = getTRProps(CHOSE, tempTR.getRegionWidth() / 2, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		chose = new BaseButton(CHOSE, unpressedRegion, pressedRegion);

		tempTR = getTRProps(BACK_MAIN);
		unpressedRegion = getTRProps(BACK_MAIN, 0, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight());
		pressedRegion = getTRProps(BACK_MAIN, tempTR.getRegionWidth() / 2, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		backMain = new BaseButton(BACK_MAIN, unpressedRegion, pressedRegion);
		
	}

	public void initPosition() {

		// Vertical gap between the panel's elements, in pixels.
		float spanY = SanguoTD.VIEW_ID == 1 ? 18 : 27;
		// 背景layer
		bg.x=0;
		bg.y=0;
		bg.width=sw;
		bg.height=sh;
		// 背景
		setBg.x = ((sw-setBg.width) / 2);
		setBg.y = ((sh-setBg.height)/2);
		// pause
		pause.x=setBg.x+(setBg.width-pause.width)/2;
		// The pause title's top edge sits spanY below the panel's top edge.
		pause.y=setBg.y+setBg.height-spanY-pause.height;
		// 选关
		chose.x = setBg.x+(setBg.width-chose.width) / 2;
		// chose is centred in the panel; continue goes above it and back below, each spanY away,
		// e.g. panel y 100, height 300, chose height 60 gives chose.y 220 and continueGame.y 220 +
		// 60 + 18 = 298 when spanY is 18.
		chose.y = setBg.y +(setBg.height-chose.height)/2;
		// 继续
		continueGame.x = setBg.x + (setBg.width - continueGame.width) / 2;
		continueGame.y = chose.y+chose.height+spanY;
		// 回到menu
		backMain.x = setBg.x+(setBg.width-backMain.width) / 2;
		backMain.y = chose.y-spanY-backMain.height;

	

	}

	public void addView() {
		// Sets the backdrop's alpha to 0.4 over zero seconds, so it is translucent at once; adding
		// it first draws it beneath the panel and buttons.
		bg.action(FadeTo.$(0.4f, 0));
		addActor(bg);
		addActor(setBg);
		addActor(pause);
		addActor(continueGame);
		addActor(chose);
		addActor(backMain);
	}

	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		super.touchDown(x, y, pointer);
		// A touch that hits no actor returns true, reporting it as handled; a hit is passed to the
		// superclass a second time only while the layer is visible, otherwise false is returned.
		Actor tempActor = hit(x, y);
		if (tempActor == null) {
			return true;
		} else {
			LogUtil.d("tempActor  Down", tempActor.name + "");
			if (visible)
				return super.touchDown(x, y, pointer);
			return false;
		}
	}
	
	public void removeResouce(){
		Assets.unloadProps("setview");
	}

	public void addClick() {
		continueGame.clickListener = new Click();
		chose.clickListener = new Click();
		backMain.clickListener = new Click();
	}
	
	/**
	 * Lets the level-select and main-menu branches block further taps on all three buttons after a
	 * choice.
	 */
	public void setTouchable(boolean flag) {
		continueGame.touchable = flag;
		chose.touchable = flag;
		backMain.touchable = flag;
	}

	class Click implements Button.ClickListener {
		@Override
		public void clicked(Button button) {
			if (button.name.equals(CONTINUE_GAME)) {// 继续游戏
				// If aod is neither A nor D, no view is resumed, but the rest of the branch still
				// runs.
				if(aod.equals(A)){
					att.setStop(false);
				}else if(aod.equals(D)){
					gv.setStop(false);
				}
				UIManager.moveStage = true;
				UIManager.status = 3;
				removeResouce();
				// Music is restarted only when MusicUtil.sound_click is false.
				if(!MusicUtil.sound_click){
					MusicUtil.playMusic(MusicUtil.music_flag);
				}
				MusicUtil.inSetting=false;
				remove();
			} else if (button.name.equals(CHOSE)) {// 选关
				setTouchable(false);
				Bundle bundle=new Bundle();
				// For nation "wei" this sends "wei|r|6" (a defence restart) or "wei|r|7" (an attack one).
				bundle.putString("info", nation+"|"+"r|"+(aod.equals(A)?7:6));
				sanguo.dispathMsg(29, bundle);
				
			}else if(button.name.equals(BACK_MAIN)){
				setTouchable(false);
				Bundle bundle=new Bundle();
				// E.g. nation "wu" in mode D sends "wu|D|0"; the backdrop is then hidden while the
				// layer itself stays attached.
				bundle.putString("info", nation+"|"+aod+"|"+0);
				sanguo.dispathMsg(29, bundle);
				bg.visible=false;
				
			}
		}

	}
	
	public CSprite getBg() {
		return bg;
	}

}
