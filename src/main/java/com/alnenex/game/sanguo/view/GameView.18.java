package com.alnenex.game.sanguo.view;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.CSpriteSheet;
import com.alnenex.game.engine.Stage;
import com.alnenex.game.engine.utils.FileIO;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.NetConnUtil;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.UIManager;
import com.alnenex.game.sanguo.base.BaseButton;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.data.MapTile;
import com.alnenex.game.sanguo.info.Constant;
import com.alnenex.game.sanguo.info.GameInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Top-level game layer that tracks the player's gold, the timed effect on each game entry and the
 * two drag listeners. While a drag is active, uiTopLayer is shifted by |outy|, and the drop
 * handler resets it to 0.
 */
public class GameView extends CLayer {
	
	public static int tileH = 40;
	private int[] btnID;
	private int[] cur_guojia_frame;
	public List<GameInfo> gameList;
	private CSpriteSheet dazhao;
	private CLayer uiTopLayer;
	private BaseMotion yinbing = null;
	private float outy = -2000.0F;
	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();
	private List<BaseMotion> temp = new ArrayList<BaseMotion>();
	private List<CProgressBar2> coolTime = new ArrayList<CProgressBar2>();
	private int gold = 3000;
	private FileIO io = null;
	public boolean stop = false;
	private Map<String, float[]> effect_pos = new HashMap<String, float[]>();
	private long effect_guojia_curtime = System.currentTimeMillis();
	private boolean effect_guojia_flag = false;
	private BaseMotion tempBm = null;
	boolean isShowYinbingBox = true;
	boolean isShowDazhaoBox = true;
	Vector2 out = new Vector2();
	private boolean stopGame = false;
	private boolean isDrage = false;
	boolean isShow = true;
	private SanguoListener sanguo;
	
	/**
	 * Lays out a hero's buttons by map cell. lie is compared with the column count
	 * (ATile[0].length) and hang with the row count (ATile.length).
	 */
	private void setHeroBtn(int lie, int hang, HeroBaseMotion hbm){
		// Each button is centred on the hero's origin: button.x = hero.x + hero.originX -
		// button.originX. Its y is offset by half of ch plus twice the button's height.
		if (lie < offset && hang >= offset && hang < MapTile.ATile.length - offset) {
			((BaseButton) hbm.sell).x = hbm.x + hbm.originX
					- ((BaseButton) hbm.sell).originX;
			((BaseButton) hbm.sell).y = hbm.y + hbm.originY
					- hbm.ch / 2.0F - ((BaseButton) hbm.sell).height * 2;

		// zuo shang
		} else if (lie < offset && hang < offset) {
			LogUtil.i("vs", "zuo shang----------------->");

		} else if (lie < offset && hang >= MapTile.ATile.length - offset) {

			// zuo xia

			

		} else if (lie >= MapTile.ATile[0].length - offset && hang < offset) {

			// you shang


		} else if (lie >= MapTile.ATile[0].length - offset && hang >= offset
				&& hang < MapTile.ATile.length - offset) {

			// you
			
			if (hbm.firstSkillBtn != null) {
				((BaseButton) hbm.firstSkillBtn).x = hbm.x
						+ hbm.originX
						- ((BaseButton) hbm.firstSkillBtn).originX;
				((BaseButton) hbm.firstSkillBtn).y = hbm.y
						+ hbm.originY
						- hbm.ch / 2.0F
						- ((BaseButton) hbm.firstSkillBtn).height * 2;
			}

		} else if (lie >= MapTile.ATile[0].length - offset && hang >= MapTile.ATile.length - offset) {

			// you xia

		} else if (hang < offset && lie >= offset && lie < MapTile.ATile[0].length - offset) {

			// shang

			if (hbm.secondSkillBtn != null) {
				((BaseButton) hbm.secondSkillBtn).x = hbm.x
						+ hbm.originX
						- ((BaseButton) hbm.secondSkillBtn).originX;
				((BaseButton) hbm.secondSkillBtn).y = hbm.y
						+ hbm.originY
						- hbm.ch / 2.0F
						- ((BaseButton) hbm.secondSkillBtn).height * 2;
			}

		} else if (hang > MapTile.ATile.length - offset && lie >= offset && lie < MapTile.ATile[0].length) {

			// xia

			
		}
	}

	/**
	 * Splits one atlas region into len equal frames laid side by side. len must be above zero.
	 */
	private BaseMotion getBM(int len, String etName, String nameKey, int fs) {
		HashMap<String, ArrayList<TextureRegion>> regions = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
		TextureRegion value1 = Assets.atlasProps.findRegion(etName);
		// Integer division drops the remainder. For example, a 250 px region with len 4 gives 62
		// px frames, and the last 2 px are never used.
		int width = value1.getRegionWidth() / len;
		int height = value1.getRegionHeight();
		TextureRegion value;
		for (int i = 0; i < len; i++) {
			value = new TextureRegion(value1, i * width, 0, width, height);
			LogUtil.i("hand", "" + i * width);
			list.add(value);
		}
		regions.put(nameKey, list);
		BaseMotion et = new BaseMotion(nameKey, regions, nameKey, fs);
		return et;
	}
	
	private BaseMotion handDown = null;
	private TeachViews teachViews = null;
	
	/**
	 * Builds six frame sprites per game entry, named "sjsl" + entry index + frame index, so that
	 * showEffect can find them by name. effect_pos must hold a position for every entry id, or the
	 * lookup below fails. Ids must be distinct, because the map keys on them and cur_guojia_frame
	 * is sized from the map.
	 */
	private void initSJSL(){
		Assets.loadAniPic("guojia");
		int frame = 6;
		effect_guojia_sjsl = new HashMap<String, ArrayList<CSprite>>();
		TextureRegion tr = getAniPicN("sjsl");
		TextureRegion temp;
		CSprite cs;
		for (int j = 0; j < gameList.size(); j++) {
			ArrayList<CSprite> list = new  ArrayList<CSprite>();
			for (int i = 0; i < frame; i++) {
				// Frame i starts at width / 6 * i. For example, a 600 px strip gives frames at x =
				// 0, 100, ..., 500.
				temp = getAniPicN("sjsl", tr.getRegionWidth()
						/ frame * i, 0, tr.getRegionWidth() / frame,
						tr.getRegionHeight());
				cs = new CSprite("sjsl" + j + i, temp);
				
				cs.x = effect_pos.get(gameList.get(j).getId())[0];
				cs.y = effect_pos.get(gameList.get(j).getId())[1];
				
				list.add(cs);
			}
			effect_guojia_sjsl.put(gameList.get(j).getId(), list);
		}
		cur_guojia_frame = new int[effect_guojia_sjsl.size()];
	}
	
	/**
	 * Runs once per effect start; effect_guojia_flag blocks a second start until the sequence
	 * finishes. Frame 0 of each entry goes in hidden after "numbg", so it draws in that position
	 * in the layer order.
	 */
	private void addEffect(){
		if(!effect_guojia_flag){
			LogUtil.w("tou", "=============================");
			for (int i = 0; i < gameList.size(); i++) {
				uiTopLayer.addActorAfter(uiTopLayer.findActor("numbg"), effect_guojia_sjsl.get(gameList.get(i).getId()).get(0));
				effect_guojia_sjsl.get(gameList.get(i).getId()).get(0).visible = false;
				cur_guojia_frame[i] = 0;
			}
			effect_guojia_flag = true; 
			// Restarting the clock makes the first frame step wait a full pause.
			effect_guojia_curtime = System.currentTimeMillis();
		}
	}
	
	private void playEffect(){
		for (int i = 0; i < effect_guojia_sjsl.size(); i++) {
			showEffect(i, effect_guojia_sjsl.get(gameList.get(i).getId()));
		}
	}
	
	/**
	 * Swaps the current frame sprite of entry i for the next one. The sequence ends when the last
	 * entry reaches frame 5, the final one of six. At the 85 ms step this takes about 6 × 85 = 510
	 * ms.
	 */
	private void showEffect(int i, ArrayList<CSprite> list){
		LogUtil.e("tou", "cur_guojia_frame[i]==" + cur_guojia_frame[i]);
		if(cur_guojia_frame[i] == 0){
			list.get(0).visible = true;
		}
		uiTopLayer.findActor("sjsl" + i + cur_guojia_frame[i]).remove();
		if(cur_guojia_frame[gameList.size() - 1] == 5){
			effect_guojia_flag = false;
		} else{
			cur_guojia_frame[i]++;
			uiTopLayer.addActorAfter(uiTopLayer.findActor("numbg"), list.get(cur_guojia_frame[i]));
			effect_guojia_curtime = System.currentTimeMillis();
		}
	}
	
	/**
	 * True only once strictly more than pauseTime ms have passed since the last frame step.
	 */
	public boolean setEffectStopTime(long pauseTime){
		boolean flag = false;
		long effect_guojia_time = System.currentTimeMillis();
		if((effect_guojia_time - effect_guojia_curtime) > pauseTime){
			flag = true;
		}
		return flag;
	}
	
	private void playAni_guojia(){
		if(effect_guojia_flag){
			if(setEffectStopTime(85) == true)
				playEffect();
		}
	}
	
	private int lcCount = 0;
	private boolean lcCdOver = false;
	private static int LCMAXCOUNT = 5;

	/**
	 * lcCount runs from 0 to LCMAXCOUNT, and the slot shown is LCMAXCOUNT - lcCount - 1. With i ==
	 * 0 and lcCount 2, lcImage_1.get(2) is removed, lcCount becomes 3 and lcImage_2.get(1) is
	 * added. At lcCount 5 slot 5 of lcImage_1 is shown instead, so lcImage_1 needs six entries.
	 */
	public void changeLcImage(int i) {

		if (i == 0) {
			lcCdOver = false;
			uiTopLayer.removeActor(lcImage_1.get(LCMAXCOUNT - lcCount - 1));
			lcCount++;
			uiTopLayer
					.addActor(lcCount == 5 ? lcImage_1.get(5)
							: lcImage_2.get(LCMAXCOUNT - lcCount - 1));
			LogUtil.e("lc", "=== Jian === " + lcCdOver);
			if (lcCount == LCMAXCOUNT) {
				lcCdOver = true;
			}
		}

		// Steps the count back down. When the count was at its maximum, slot 5 of lcImage_1 is
		// replaced by slot 0 of lcImage_2.
		if (i == 1) {
			if (lcCdOver) {
				LogUtil.e("lc", "=== Shan Wu === " + lcCdOver);
				uiTopLayer
						.removeActor(lcCount == 5 ? lcImage_1.get(5)
								: lcImage_1.get(LCMAXCOUNT - lcCount - 1));
				lcCount--;
				uiTopLayer
						.addActor(lcCount == 4 ? lcImage_2.get(LCMAXCOUNT
								- lcCount - 1) : lcImage_1.get(LCMAXCOUNT
								- lcCount - 1));
				if (lcCount == LCMAXCOUNT - 1) {
					lcCdOver = false;
				}
			} else {
				LogUtil.e("lc", "=== Shan You === ");
				uiTopLayer.removeActor(lcImage_2.get(LCMAXCOUNT - lcCount - 1));
				lcCount--;
				uiTopLayer.addActor(lcImage_2.get(LCMAXCOUNT - lcCount - 1));
				lcCdOver = false;
			}
		}

		// Needs lcCount of 4 or less, otherwise the slot index goes below 0.
		if (i == 2) {
			LogUtil.e("lc", "=== Over === " + lcCdOver);
			uiTopLayer.removeActor(lcImage_2.get(LCMAXCOUNT - lcCount - 1));
			uiTopLayer.addActor(lcImage_1.get(LCMAXCOUNT - lcCount - 1));
		}
	}
	
	private ArrayList<CSprite> lcImage_1 = new ArrayList<CSprite>();
	private ArrayList<CSprite> lcImage_2 = new ArrayList<CSprite>();
	private Map<String, ArrayList<CSprite>> effect_guojia_sjsl;
	public HashMap<Integer, Integer> exp = new HashMap<Integer, Integer>();
	
	/**
	 * Sends message 19 with "nation|D" and disables touches on the top layer so no more drags
	 * start.
	 */
	public void cheatLose() { // 游戏失败
		stop = true;
		Assets.unloadProps("trap");
		Bundle bundle = new Bundle();
		bundle.putString("nation", nation + "|D");
		sanguo.dispathMsg(19, bundle);
		uiTopLayer.touchable = false;
	}
	
	String city;
	String nation;
	
	public CLayer gmLayer;
	
	/**
	 * Stores exp and btnID in Constant before sending message 23 with "nation|city|D|5".
	 */
	public void cheat() { // 游戏结束
		stop = true;

		// 胜利 存值-----
		
		Constant.exp_constant = exp;
		Constant.id_constant = btnID;
		
		Bundle bundle = new Bundle();
		bundle.putString("nation", nation + "|" + city + "|" + "D" + "|" + "5");
		sanguo.dispathMsg(23, bundle);
		uiTopLayer.touchable = false;
	}
	
	private void subHp(BaseMotion bm) {
		bm.setProcess(0);
		setEnemysDie(bm);
		addMorale(bm);
		addGold(bm);
		
		// The call that first finds the hero with spriteId 10 only caches it; experience is added
		// from the following qualifying calls on. If no such hero exists, none is ever added.
		if (bm.slFireTime == 15 && bm.visible) {
			if (xuchuTemp == null) {
				for (BaseMotion self : selfs) {
					if (self.spriteId == 10) {
						xuchuTemp = self;
						break;
					}
				}
			} else {
				addExperience(xuchuTemp, bm);
			}
		}
	}
	
	private BaseMotion xuchuTemp = null;
	
	private void subHpTwo(BaseMotion bm) {
		bm.setProcess(0);
		setEnemysDie(bm);
		addMorale(bm);
		addGold(bm);
		
		// Same rule as subHp, for slDuTime 10 and the hero with spriteId 22.
		if (bm.slDuTime == 10 && bm.visible) {
			if (taishiciTemp == null) {
				for (BaseMotion self : selfs) {
					if (self.spriteId == 22) {
						taishiciTemp = self;
						break;
					}
				}
			} else {
				addExperience(taishiciTemp, bm);
			}
		}
		
	}
	
	private BaseMotion taishiciTemp = null;
	
	private class DraggedDownListener implements BaseButton.DraggedListener {
		@Override
		public void Dragged(BaseButton button) {
			if(stopGame)
				return;
			if(setTrapOk)
			if (isTeachDragged()) {
			
			// Converts the touch from screen pixels to stage units. libGDX input y grows downward,
			// so it is flipped, and tileH lifts the dragged item above the finger.
			float dx = Gdx.app.getInput().getX() / Stage.WIDTH_ZOMM;
			float dy = sh - Gdx.app.getInput().getY() / Stage.HEIGHT_ZOOM + tileH;
			toChildCoordinates(gmLayer, dx, dy, out);
			dx = out.x;
			dy = out.y;
				if (button.create) {
					LogUtil.d("bbbb", "GameView==||button.create==" + button.create);
					setLastClickBmHide();
				}
				for (int i = 0; i <= gameList.size(); i++) {
					if(!isZhaDan(btnID[i]) && button.name.equals(("btn" + (i+1)))){
						LogUtil.e("show", "gameList size:" + gameList.size());
						LogUtil.e("show", "Button name:" + button.name);
					if (!coolTime.get(i).visible) {
					
						// create is true only on the first drag event, so the sprite is made once
						// and later events just move it.
						if (button.create) {
							UIManager.status = 5;
							if(btnID[i] < 90)
								getSprite(dx, dy, btnID[i], gameList.get(i).getLevel());
							else
								getSprite(dx, dy, btnID[i], "");
						
						if(teachViews != null && (teachViews.btnClick == 5 || teachViews.btnClick == 11)){
							LogUtil.w("new", "DraggedDownListener handDown.visible = false");
							handDown.visible = false;
						}
						
						button.create = false;
						// Shifts the top UI off screen while dragging; DraggedUp sets y back to 0.
						uiTopLayer.y -= Math.abs(outy);
						io.setPositionVisible(true);
						isDrage = true;
					}
					setSprite(dx, dy);
				}
			  }
			}
			if (button.name.equals("yingbinbtn")) {
				LogUtil.d("bbbb", "GameView|YinBin|" + (coolTime.get(coolTime.size() - 1).getCur() == coolTime.get(coolTime.size() - 1).getMax()));
					
				// The last cool-time bar belongs to "yingbinbtn", and the drag only starts when it
				// is full.
				if (coolTime.get(coolTime.size() - 1).getCur() == 
						coolTime.get(coolTime.size() - 1).getMax()) {
					if (button.create) {
						UIManager.status = 5;
						coolTime.get(coolTime.size() - 1).visible = true;
						yinbing.setDirection("yinbing2");
						yinbing.x = coolTime.get(coolTime.size() - 1).x - yinbing.width;
						yinbing.y = coolTime.get(coolTime.size() - 1).y + yinbing.height;
						
						yinbing.visible = true;
						uiTopLayer.y -= Math.abs(outy);
						isDrage = true;
					}
					setSprite(dx, dy, "yingbinbtn");
				}
				
				if(MobileBox.isShow && yinbing.visible){
					LogUtil.v("mobilebox", "show yinbing box? " + isShowYinbingBox);
					// The first show attaches the box to yinbing's parent and scales it; later
					// events only move it.
					if(isShowYinbingBox){
						MobileBox.get().setPos(yinbing.parent, yinbing.x + yinbing.width, yinbing.y -  yinbing.height / 2);
						MobileBox.getInstrans().setScale(0.65f);
						isShowYinbingBox = false;
					} else {
						MobileBox.get().setPos(yinbing.x + yinbing.width, yinbing.y - yinbing.height / 2);
					}
				} 
			} else if (button.name.equals("dazhaobtn")) {
				
				// Needs at least 500 gold; gold starts at 3000.
				if (gold >= 500) {
					if (button.create) {
						UIManager.status = 5;
						toChildCoordinates(dazhao.parent, dx, dy, out);
						dazhao.x = out.x;
						dazhao.y = out.y;
						dazhao.visible = true;
						io.setOnRoadVisible(true);
						uiTopLayer.y -= Math.abs(outy);
						isDrage = true;
					}
				}
				
			    if(MobileBox.isShow && dazhao.visible){
			    	if(isShowDazhaoBox){
			    		MobileBox.get().setPos(dazhao.parent, dazhao.x + dazhao.width , dazhao.y - dazhao.height / 2 );
			    		MobileBox.getInstrans().setScale(0.65f);
			    		isShowDazhaoBox = false;
			    		MobileBox.get().setPos(dazhao.x + dazhao.width , dazhao.y - dazhao.height / 2 );
			    	} else {
			    		MobileBox.get().setPos(dazhao.x + dazhao.width , dazhao.y - dazhao.height / 2 );
			    	}
				} else if(MobileBox.isShow && yinbing.visible){
			    	if(isShowDazhaoBox){
			    		MobileBox.get().setPos(yinbing.parent, yinbing.x + yinbing.width , yinbing.y - yinbing.height / 2 );
			    		MobileBox.getInstrans().setScale(0.65f);
			    		isShowDazhaoBox = false;
			    		return;
			    	} else {
			    		MobileBox.get().setPos(yinbing.x + yinbing.width , yinbing.y - yinbing.height / 2 );
			    	}
			    	
				}
			}
			}
		}
	}

	/**
	 * Ends a drag: restores the top layer, places whatever was dragged, and sets UIManager.status
	 * from the dragging value 5 to 3.
	 */
	private class DraggedUpListener implements BaseButton.DraggedUpListener {
		@Override
		public void DraggedUp(BaseButton button) {
			// A dragged sprite for which isZhaDan is true ends the drop here, before any
			// placement.
			if(tempBm != null){
				if(isZhaDan(tempBm.spriteId)){
					return;
				}
			}
			if(stopGame)
				return;
			if(setTrapOk)
			if (isTeachDragged()) {
			
			if (uiTopLayer.y != 0) {
				uiTopLayer.y = 0;
			}
			for (int i = 0; i <= gameList.size(); i++) {
				if(button.name.equals(("btn" + (i+1))) ){
					LogUtil.e("show", "---Up button name:" + button.name);
					if (!coolTime.get(i).visible) {
						LogUtil.e("show", "===coolTime.get(i).visible:" + coolTime.get(i).visible);
						if(tempBm != null){
							reviseCoord(tempBm, i);
							// Counts a placed sprite under key 2 of OPRATE_ACTION11. The entry
							// must already exist, because get() is unboxed into an int.
							int c = NetConnUtil.OPRATE_ACTION11.get(2);
							NetConnUtil.OPRATE_ACTION11.remove(Integer.valueOf(2));
							NetConnUtil.OPRATE_ACTION11.put(2, c + 1);
						}
					}
				}
			}
			if (button.name.equals("yingbinbtn")) {
				if (yinbing.visible) {
					reviseCoord();
				}
			} else if (button.name.equals("dazhaobtn")) {
				if (dazhao.visible) {
					reviseCoordDazhao();
				}
			}
			UIManager.status = 3;
			}
		}
	}
	
}
