/*
 * Builds a purchase dialog layer whose images, text and touch behaviour depend on the id passed
 * in: ids 0 and 1 use the "try1"/"buy" button images, id 2 uses "sure"/"cancle", and the id also
 * selects one of three prompt texts. Construction loads the "shop" atlas, creates and positions
 * the sprites, adds them to shopLayer, then lays out the wrapped prompt, which reads the button
 * and back positions and moves the buttons for id 2, before shopLayer joins this layer. For ids 0
 * and 2 an "already bought" label and icon are shown, and a tap that starts and ends near them
 * starts ToPlatformActivity for a result. Button handlers branch on id; most send message 51, and
 * some start that activity or unload the atlas.
 */
package com.alnenex.game.sanguo.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.alnenex.game.engine.CButton;
import com.alnenex.game.engine.CLabel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.game.sanguo.ToPlatformActivity;
import com.alnenex.game.sanguo.UIManager;
import com.alnenex.game.sanguo.base.BackButton;
import com.alnenex.game.sanguo.base.BaseSprite;

public class ShopView extends CLayer {
	
	private final String BG = "bg";
	/**
	 * Index 0 names button1's image and index 1 names button2's; Click compares button names
	 * against these.
	 */
	private final String[] BUY_TRY ={"try1","buy"};
	private final String[] SURE_CANCLE ={"sure","cancle"};  
	private final String BACK = "back";
	private CButton button1,button2;
	private CLayer shopLayer;
	private CSprite bg;
	private BaseSprite bgfade;
	private BackButton back;
	private BitmapFont font,fontAlready;
	private String[] picName;
	private int textSize;
	
	private CLabel[] label;
	
	private final int ZERO=0,FIRST=1,SECOND=2;
	/**
	 * Indexed directly by id, so id must be 0, 1 or 2.
	 */
	private final String[] text={
		"游戏中提供了部分关卡让您免费体验，享受完整版只需5元，是否立刻购买？",
		"感谢您的支持，您已经购买过完整版，请您继续享受游戏。",
		"试玩时间已到，购买完整版才能继续统一大业，享受完整版只需5元，是否购买？"
	};
	private CLabel labelAlready;
	private CSprite csAlready;
	private final String alreadyBuy="已购买过";
	private int id;
	private SanguoListener sanguo;
	/**
	 * id must be 0, 1 or 2: any other value leaves picName null and initCS(picName[0], …) throws.
	 */
	public ShopView(String name, SanguoListener sanguo,int id) {
		super(name);
		Assets.loadProps("shop");
		this.sanguo=sanguo;
		this.id=id;
		checkStr(id);
		initCS(picName[0], picName[1]);
		initPosition();
		addCS();
		initText();
		
		addListener();
		
		addActor(shopLayer);
	}
	/**
	 * Ids 0 and 1 share the same two button images; only id 2 gets the confirm/cancel pair.
	 */
	private void checkStr(int id){
		switch(id){
		case ZERO:
		case FIRST:
			picName=BUY_TRY;
			break;
		case SECOND:
			picName=SURE_CANCLE;
			break;
		}
	}
	private void initCS(String picName1,String picName2){
		font = new BitmapFont(Gdx.files.internal(SanguoTD.str+"/font/shop.fnt"), false);
		shopLayer = new CLayer("shop");
		
		bgfade = new BaseSprite(BG, Assets.atlasProps.findRegion("bgfade"));
		bg = new CSprite(BG, Assets.atlasProps.findRegion(BG));
		
		// Each image holds the unpressed state in its left half and the pressed state in its right
		// half.
		TextureRegion tempTR = getTRPropsN(picName1);
		TextureRegion unpressedRegion = getTRPropsN(picName1, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		TextureRegion pressedRegion = getTRPropsN(picName1,
				tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight());
		button1 = new CButton(picName1, unpressedRegion, pressedRegion);
		
		tempTR = getTRPropsN(picName2);
		unpressedRegion = getTRPropsN(picName2, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		pressedRegion = getTRPropsN(picName2, tempTR.getRegionWidth() / 2, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		button2 = new CButton(picName2, unpressedRegion, pressedRegion);
		
		tempTR = getTRPropsN(BACK);
		unpressedRegion = getTRPropsN(BACK, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		pressedRegion = getTRPropsN(BACK, tempTR.getRegionWidth() / 2, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		back = new BackButton(BACK, unpressedRegion, pressedRegion);
	}
	private void initPosition(){
		bgfade.x = 0;
		bgfade.y = 0;
		bgfade.width = sw;
		bgfade.height = sh;
		
		// Sets the full-screen fade sprite to alpha 0.4 immediately.
		bgfade.action(FadeTo.$(0.4f, 0));
		
		final float spanX=10;

		bg.x = (sw - bg.width) / 2;
		bg.y = (sh - bg.height) / 2;
		
		// button1's right edge lands 20 px right of the panel centre and button2 starts 30 px
		// right of it, leaving a 10 px gap, e.g. bg.x 100, width 400, button1 width 120 gives
		// button1.x 200 (right edge 320) and button2.x 330.
		button1.x=bg.x+bg.width/2+2*spanX-button1.width;
		button1.y=bg.y+button1.height*0.9f;
		
		button2.x=bg.x+bg.width/2+3*spanX;
		button2.y=button1.y;
		
		back.x = bg.x + bg.width - back.width * 1.8f;
		back.y = bg.y + bg.height - back.height * 2.5f;
		
	}
	public void initText(){
		textSize = SanguoTD.VIEW_ID == 1 ? 16 : 24;
		String text = this.text[id];
		
		// Wraps the prompt into 14-character lines: row counts full lines and one more label is
		// made for the remainder, e.g. 30 characters gives row 2 and lines of 14, 14 and 2; a
		// length that is an exact multiple of 14 leaves the last label empty.
		int col = 14;
		int row = text.length() / col;
		label = new CLabel[row + 1];
		float x = button1.x + textSize * (SanguoTD.VIEW_ID == 1 ? 1 : 2);
		// The first line starts just below the back button; lines then step downward.
		float y = back.y - textSize * 1.2f;
		if(id==ZERO||id==SECOND){
			fontAlready=new BitmapFont(Gdx.files.internal(SanguoTD.str+"/font/shopalready.fnt"), false);
			labelAlready=new CLabel("labelAlready",fontAlready);
			labelAlready.setText(alreadyBuy, button1.x+button1.width*0.7f, button1.y-textSize);
			shopLayer.addActor(labelAlready);
			
			csAlready = new CSprite("csAlready", Assets.atlasProps.findRegion("ask"));
			// The icon sits to the right of the label, with offsets scaled by textSize so both
			// screen sizes keep the same layout.
			csAlready.x = labelAlready.x + textSize* 3.7f;
			csAlready.y = labelAlready.y + textSize* 0.42f-csAlready.height*0.6f;
		
			shopLayer.addActor(csAlready);
		}
		
		// Id 1 shows no buttons, so its text starts lower, three text heights below the back
		// button.
		if(id==FIRST){y=back.y-textSize*3;}
		if(id==SECOND){
			// For id 2 the buttons are moved after addCS, overriding initPosition: button1's right
			// edge sits 5 px right of the panel centre and button2 starts 45 px right of it.
			x=button1.x-(SanguoTD.VIEW_ID==1?textSize:0);
			button1.x  =bg.x + bg.width/2 +5-button1.width;
			button2.x =bg.x + bg.width/2+45;
		}
		
		// Integer arithmetic: 16 gives a span of 10 and a line pitch of 26; 24 gives 16 and 40.
		float span=textSize*2/3;
		for (int i = 0; i < row + 1; i++) {
			label[i] = new CLabel("text", font);
			String temp_text = text.substring(
					col * i,
					(i + 1) * col > text.length() ? text.length() : (i + 1)
							* col);
			label[i].setText(temp_text, 
					i == row ? (x + (textSize * col - temp_text.length()
							* textSize) / 2) : x,
					y - (textSize+span) * i);
			
			shopLayer.addActor(label[i]);
			
		}
	
	}
	
	
	private void addCS(){
		shopLayer.addActor(bgfade);
		shopLayer.addActor(bg);
		// Id 1 shows only the text and the back button, so Click never fires for it.
		if(id!=FIRST){
			shopLayer.addActor(button1);
			shopLayer.addActor(button2);
		}
		shopLayer.addActor(back);
		

		
	}
	
	
	
	/**
	 * True while the current touch began inside the zone around csAlready and has not been dragged
	 * out of it.
	 */
	private boolean onReady = false;
	
	@Override
	protected boolean touchDown(float x, float y, int pointer){
		// The zone runs from 5 text sizes left of the icon to twice its width right of it, and
		// half its height below to 1.5 heights above, so it also covers the label; with textSize
		// 16 that reaches 80 px left of the icon.
		if(csAlready!=null){
			if(x<csAlready.x-textSize*5||x>csAlready.x+csAlready.width*2
				||y<csAlready.y-csAlready.height*0.5f||y>csAlready.y+csAlready.height*1.5f){
				onReady = false;
				LogUtil.w("[show]", "ShopView touchDown onReady "+ onReady);
			}else{
				onReady = true;
				LogUtil.w("[show]", "ShopView touchDown onReady "+ onReady);
			}
			return super.touchDown(x, y, pointer);
		}else{return super.touchDown(x, y, pointer);}
		
	}
	@Override
	protected boolean touchDragged(float x, float y, int pointer){
		if(csAlready!=null){
			// Dragging outside the zone cancels the pending tap; dragging back in does not restore
			// it.
			if(onReady){
				if(x<csAlready.x-textSize*5||x>csAlready.x+csAlready.width*2
						||y<csAlready.y-csAlready.height*0.5f||y>csAlready.y+csAlready.height*1.5f){
					onReady = false;
					LogUtil.w("[show]", "ShopView touchDragged onReady "+ onReady);
				}		
			}
			return super.touchDragged(x, y, pointer);
		}else{return super.touchDragged(x, y, pointer);}
		
	}
	@Override
	protected boolean touchUp(float x, float y, int pointer){
		if(csAlready!=null){
			// Lifting inside the zone after a touch that began there sets status 11, sends message
			// 51, starts ToPlatformActivity with action 1 and unloads the atlas; onReady is
			// cleared either way.
			if(onReady){
				if(x<csAlready.x-textSize*5||x>csAlready.x+csAlready.width*2
						||y<csAlready.y-csAlready.height*0.5f||y>csAlready.y+csAlready.height*1.5f){
					}else{
						// 已经支付过，直接跳转
						UIManager.status=11;
						sanguo.dispathMsg(51, null);
						Context context = sanguo.context;
						Intent intent = new Intent();
						intent.putExtra("action", 1);
						intent.setClass(context,ToPlatformActivity.class);
						((SanguoTD)context).startActivityForResult(intent, SanguoTD.PAY_CODE);
						removeRes();
					}
				onReady = false;
			}
			return super.touchUp(x, y, pointer);
		}else{return super.touchUp(x, y, pointer);}
	}
	private void addListener() {
		button1.clickListener = new Click();
		button2.clickListener = new Click();
		back.clickListener = new BackClick();
	}

	

	
	class BackClick implements Button.ClickListener {

		@Override
		public void clicked(Button button) {
			// Ids 0 and 1 send message 51, id 2 runs the cancel path, and every id, including
			// unknown ones, unloads the atlas afterwards.
			if (button.name.equals(BACK)) {
				switch (id) {
				case ZERO:
				case FIRST:
					LogUtil.e("mainmenu", "back=="+back);
					sanguo.dispathMsg(51, null);
					break;
				case SECOND:
					cancleFuc();
					break;

				default:
					break;
				}
				
				removeRes();
			}
		}
	}
	private void cancleFuc(){
		// The cast requires Gdx.app to be an Android Context.
		SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences("buy",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Commits an editor on the "buy" preferences without putting any value, then sends message
		// 51.
		editor.commit();
		sanguo.dispathMsg(51, null);
	}
	private void buyFuc(){
		SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences(
				"buy", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Stores "buy" under key BUY, sends message 51, then sets MainMenuView.cancleShoppingCar.
		editor.putString("BUY",
				"buy");
		editor.commit();
	
		sanguo.dispathMsg(51, null);
		
		MainMenuView.cancleShoppingCar=true;
		
	}
	private void reButton(){
		// 魏
		SharedPreferences spwei = ((Context) Gdx.app).getSharedPreferences(
				"wei", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor_wei = spwei.edit();
		// Putting null for a SharedPreferences key removes it; the same is done for NATION in all
		// six files: wei, shu and wu and their "d" variants.
		editor_wei.putString("NATION", null);
		editor_wei.commit();
		SharedPreferences spweiD = ((Context) Gdx.app).getSharedPreferences(
				"weid", Context.MODE_PRIVATE);
		SharedPreferences.Editor editorD_wei = spweiD.edit();
		editorD_wei.putString("NATION", null);
		editorD_wei.commit();

		// 蜀
		SharedPreferences spshu = ((Context) Gdx.app).getSharedPreferences(
				"shu", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor_shu = spshu.edit();
		editor_shu.putString("NATION", null);
		editor_shu.commit();
		SharedPreferences spshuD = ((Context) Gdx.app).getSharedPreferences(
				"shud", Context.MODE_PRIVATE);
		SharedPreferences.Editor editorD_shu = spshuD.edit();
		editorD_shu.putString("NATION", null);
		editorD_shu.commit();

		// 吴
		SharedPreferences spwu = ((Context) Gdx.app).getSharedPreferences(
				"wu", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor_wu = spwu.edit();
		editor_wu.putString("NATION", null);
		editor_wu.commit();
		SharedPreferences spwuD = ((Context) Gdx.app).getSharedPreferences(
				"wud", Context.MODE_PRIVATE);
		SharedPreferences.Editor editorD_wu = spwuD.edit();
		editorD_wu.putString("NATION", null);
		editorD_wu.commit();
		
		
	}

	class Click implements Button.ClickListener {

		@Override
		public void clicked(Button button) {
			// Buttons are named after picName entries, so the same names mean different actions
			// per id: id 0 "try1" sets status 7, id 2 "sure" sets status 11 and starts the payment
			// activity; both send message 51 and unload the atlas.
			if (button.name.equals(picName[0])) {
				
				switch (id) {
				case ZERO:
					LogUtil.e("mainmenu", "picName[0]=="+picName[0]);
					UIManager.status = 7;
					sanguo.dispathMsg(51, null);
					break;
				case SECOND:
					UIManager.status=11;
					sanguo.dispathMsg(51, null);
					
					Context context = sanguo.context;
					Intent intent = new Intent();
					intent.putExtra("action", 1);
					intent.setClass(context, ToPlatformActivity.class);
					((SanguoTD)context).startActivityForResult(intent, SanguoTD.PAY_CODE);
					break;
				default:
					break;
				}
				
				removeRes();
			} else if(button.name.equals(picName[1])){

				// Id 0 "buy" sets status 7, sends message 51 and starts ToPlatformActivity for a
				// result; id 2 "cancle" runs cancleFuc.
				switch (id) {
				case ZERO:
					LogUtil.e("mainmenu", "picName[1]=="+picName[1]);
					UIManager.status = 7;
					sanguo.dispathMsg(51, null);
					Context context = sanguo.context;
					Intent intent = new Intent();
					intent.putExtra("action", 1);
					intent.setClass(context, ToPlatformActivity.class);
					((SanguoTD)context).startActivityForResult(intent, SanguoTD.PAY_CODE);
					
					break;
				case SECOND:
					cancleFuc();
					break;

				default:
					break;
				}
			}

		}

	}
	private void removeRes() {

		Assets.unloadProps("shop");
	
	}

}
