/*
 * Shows the victory screen after a map battle and records its results. The constructor splits the
 * layer name into nation, city, battle type and score, stores the capture, works out the shop
 * value and queues honour ids into Constant.honour_list through checkLocalHonour, using DBUtil
 * queries and Android SharedPreferences. Once setFade_flag(true) is called, act drives playNext
 * frame by frame through a state machine held in actCount, and completion listeners on scene2d
 * actions advance that state. When the last fade ends, fade_over is set, and either act (after its
 * timer) or a touch sends the follow-up messages and unloads the winview atlas.
 */
package com.alnenex.game.sanguo.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.base.BaseSprite;
import com.alnenex.game.sanguo.info.Constant;

import java.util.List;

/***
 * 战斗胜利后界面
 */

public class WinView extends CLayer{

	
	BaseSprite bg;							//半透明背景
	
	private CSprite tiao;					//胜利条框
	private CSprite wan;					//胜利文字
	private CSprite dian;					//中间感叹号
	private CSprite sheng;					//利文字
	
	private CSprite wanS;					//胜利文字
	private CSprite shengS;					//利文字
	
	private float[][] winXY = 		{		//胜利文字spriteXY坐标
			{97,10,157},
			{58.5f,6,94},
	};	
	
	private final String attackFlag = "A";	//攻城战标识
	private final String defendFlag = "D";	//守城战标识
	/**
	 * Third part of the layer name; only "A" or "D" triggers the general refresh in act and
	 * touchUp.
	 */
	private String attackOrDefend = "";		//攻或守
	private int i_flag = 0;
	
	/**
	 * Set from outside through setFade_flag; while it is true, act calls playNext on every frame
	 * once 50 ms have passed; the final fade listener clears it.
	 */
	private boolean fade_flag = false;		//消失控制
	/**
	 * Set once in the constructor and never reset, so setStopTime always measures from
	 * construction: the 3000 ms check in act counts from when the view was built, not from when
	 * fade_over became true.
	 */
	private double curTime = 0;				//计时器
	/**
	 * Set by the sheng fade listener in playNext case 4; act and touchUp reset it after handling,
	 * so their follow-up runs once.
	 */
	private boolean fade_over = false;		//消失是否结束
	/**
	 * Filled by getHonour from DBUtil.nationKing; when true, the end sends message 35 with honours
	 * 8 to 11 instead of message 16.
	 */
	private boolean king_flag = false;		//所有国家属于同一势力
	SanguoListener sanguo;
	private GameView gameView;
	private AttackGameView attackView;
	
	private String honour = "";
	double temp_time = System.currentTimeMillis();
	private float temp_time_2;
	
	public WinView(String name,SanguoListener sl,GameView gameView,AttackGameView attackView) {
		super(name);
		
		Assets.loadProps("winview");

		this.sanguo = sl;
		this.gameView = gameView;
		this.attackView = attackView;
		
		// The name is expected as nation|city|flag|score, e.g. wei|x|A|120 gives nation wei,
		// battle type A and score 120; fewer than four parts throws ArrayIndexOutOfBoundsException
		// and a non-numeric score throws NumberFormatException.
		String[] sl_temp = name.split("\\|");	
		nation = sl_temp[0];
		city = sl_temp[1];
		attackOrDefend = sl_temp[2];
		score = Integer.parseInt(sl_temp[3]);
		LogUtil.e("nation=--==", nation+"");
		String king = ((Context) Gdx.app).getSharedPreferences(nation+"win", 0).getString("KING", null);
		LogUtil.e("king", "WinView======king=====" + king);
		
		// With a KING entry stored for this nation, the score is raised to column 5 of the first
		// row from selectNation whose column 2 is 2 and whose column 3 names another nation; e.g.
		// own score 80 and that row's 120 gives 120. The loop stops at that first match.
		if (king != null) {
			List list = DBUtil.selectNation(name);
			for (int i = 0; i < list.size(); i++) {
				if (Integer.parseInt(((String[]) list.get(i))[2]) == 2 && !((String[]) list.get(i))[3].equals(nation)) {
					score = Math.max(score, Integer.parseInt(((String[]) list.get(i))[5]));
					break;
				}
			}
			DBUtil.upDateCapture(nation, city, score);
		}
		else {
			DBUtil.upDateCapture(nation, city, score);
		}
		
		initView();
		initPoisiton();
		// The order of addActor sets drawing order: bg lowest, and the wanS and shengS copies
		// beneath wan, dian and sheng.
		addActor(bg);
		
		addActor(tiao);
		addActor(wanS);
		addActor(shengS);
		addActor(wan);
		addActor(dian);
		addActor(sheng);
		
		// bg fades to fully transparent over 0.4 s; playNext case 4 fades it back in.
		bg.action(FadeTo.$(0.4f, 0));
		
		curTime = System.currentTimeMillis();
		
		// The honour checks run after the score is final.
		check2Diff();
		
		getHonour();
		
		checkBeginHonour();
		getPlayedHonour();
	}

	//地图战争结束，提示胜利或失败
	String nation,city;
	private int score;
	/**
	 * 获取人物狂处于何种身份
	 */
	public void getHonour() {
		
		king_flag = DBUtil.nationKing(nation);
		honour = DBUtil.nationDead2(nation, city);
		// Only three exact strings from nationDead2 map to honours 5, 6 and 7; any other non-empty
		// value queues nothing.
		if (!honour.equals("")) {
			LogUtil.e("king", "honour==" + honour);
			if (honour.equals("00001000000")) {
				checkLocalHonour(5);
			} else if (honour.equals("00000100000")) {
				checkLocalHonour(6);
			} else if (honour.equals("00000010000")) {
				checkLocalHonour(7);
			}
		}
		
		// Honours 1 to 3 depend on the player's nation, and 4 needs getHonourKing true for all
		// three nations; both can be queued in one call.
		if (DBUtil.getHonourKing(nation)) {
			if (nation.equals("wei")) {
				LogUtil.e("king", "wei==");
				checkLocalHonour(1);
			}
			else if (nation.equals("shu")) {
				LogUtil.e("king", "shu==");
				checkLocalHonour(2);
			}
			else if (nation.equals("wu")){
				LogUtil.e("king", "wu==");
				checkLocalHonour(3);
			}
		}
		if (DBUtil.getHonourKing("wei") && DBUtil.getHonourKing("shu") && DBUtil.getHonourKing("wu")) {
			LogUtil.e("king", "wei shu wu==");
			checkLocalHonour(4);
		}
		
	}
	
	  
	private void checkBeginHonour() {

		// When selectBegin holds and the stored BEGIN entry for this nation is not "begin", the
		// entries for all three nations are overwritten with "4" plus the nation name, and that
		// nation's honour 12, 13 or 14 is queued.
		boolean begin = DBUtil.selectBegin(nation);
		
		if (begin) {
			SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences("BEGIN", 0);
			String str = sp.getString("BEGIN" + nation, null);
			if (str == null || !str.equals("begin")) {
				SharedPreferences.Editor edit = sp.edit();
				edit.putString("BEGINwei", "4" + "wei");
				edit.putString("BEGINshu", "4" + "shu");
				edit.putString("BEGINwu", "4" + "wu");
				edit.commit();
				
				if (nation.equals("wei")) {
					checkLocalHonour(12);
				} else if (nation.equals("shu")) {
					checkLocalHonour(13);
				} else if (nation.equals("wu")) {
					checkLocalHonour(14);
				}
			}
		}
	}
	
	private void getPlayedHonour() {
		
		// Only the exact counts 7, 10 and 15 queue honours 15, 16 and 17, and counts in between
		// queue nothing; each is guarded by its own PLAYED_n flag, so it is queued at most once
		// while that flag stays stored.
		int played = DBUtil.played(nation);
		if (played == 7) {
			SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences("PLAYED", 0);
			String str = sp.getString("PLAYED_7", null);
			if (str == null || !str.equals("played")) {
				SharedPreferences.Editor edit = sp.edit();
				edit.putString("PLAYED_7", "played");
				edit.commit();
				checkLocalHonour(15);
			}
		}
		else if (played == 10) {
			SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences("PLAYED", 0);
			String str = sp.getString("PLAYED_10", null);
			if (str == null || !str.equals("played")) {
				SharedPreferences.Editor edit = sp.edit();
				edit.putString("PLAYED_10", "played");
				edit.commit();
				checkLocalHonour(16);
			}
		}
		else if (played == 15) {
			SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences("PLAYED", 0);
			String str = sp.getString("PLAYED_15", null);
			if (str == null || !str.equals("played")) {
				SharedPreferences.Editor edit = sp.edit();
				edit.putString("PLAYED_15", "played");
				edit.commit();
				
				checkLocalHonour(17);
			}
		}
	}
	
	
	/**
	 * 初始化Sprite实例
	 */
	public void initView() {
		// All six sprites start hidden; initPoisiton shows tiao, and playNext shows the rest as
		// the sequence reaches them.
		bg = new BaseSprite("bg", Assets.atlasProps.findRegion("bg"));
		
		tiao = new CSprite("tiao", Assets.atlasProps.findRegion("tiao"));
		wan = new CSprite("tiao", Assets.atlasProps.findRegion("wan"));
		dian = new CSprite("tiao", Assets.atlasProps.findRegion("dian"));
		sheng = new CSprite("tiao", Assets.atlasProps.findRegion("sheng"));
		
		wanS = new CSprite("tiao", Assets.atlasProps.findRegion("wan"));
		shengS = new CSprite("tiao", Assets.atlasProps.findRegion("sheng"));
		
		tiao.visible = false;
		wan.visible = false;
		dian.visible = false;
		sheng.visible = false;
		
		wanS.visible = false;
		shengS.visible = false;
	}
	
	/**
	 * 初始化坐标值
	 */
	public void initPoisiton() {						
		bg.x = 0;
		bg.y = 0;
		// bg covers the whole sw by sh screen.
		bg.width = sw;
		bg.height = sh;
		
		float width;
		float height;
		tiao.visible = true;
		width = tiao.width;
		height = tiao.height;
		tiao.x = sw / 2 - width / 2;
		tiao.y = sh / 2 - height / 2;
		// tiao starts squashed to 5% of its height; playNext case 0 grows it.
		tiao.scaleY = 0.05f;
	}
	
	/**
	 * State of playNext: 0 to 5 select a step, and -1 matches no case, so calls wait until an
	 * action completion listener sets the next state.
	 */
	int actCount = 0;
	
	private void playNext () 
	{
		switch (actCount)
		{
		case 0:
			// From 0.05 the scale goes to 0.55, then 1.05, and the third call clamps it to 1 and
			// moves to state 1.
			if (tiao.scaleY < 1) {
				tiao.scaleY += 0.5f;
			} else {
				tiao.scaleY = 1;
				actCount = 1;
			}
			break;
		case 1:
			// Set to -1 first so later frames wait for dian's scale listener instead of repeating
			// this step.
			actCount = -1;
			float cx = sw / 2 - dian.width / 2;
			float cy = sh / 2 - dian.height / 2;
			float dianW = dian.width;
			dian.x = cx;
			dian.y = cy;
			dian.scaleX = 3.0f;
			dian.scaleY = 3.0f;
			dian.visible = true;
			dian.action(ScaleTo.$(1.0f, 1.0f, 0.2f).setCompletionListener(new OnActionCompleted() {
				public void completed(Action action) {
					actCount = 2;
				}
			}));
			
			// wan slides in from off the left edge and ends against dian's left side; sheng starts
			// off the right edge and ends at dian's right side, using dianW.
			wan.x = -wan.width;
			wan.y = sh / 2 - wan.height / 2;
			wan.visible = true;
			wan.action(MoveTo.$(cx - wan.width, wan.y, 0.2f));
			
			sheng.x = sw + sheng.width;
			sheng.y = sh / 2 - sheng.height / 2;
			sheng.visible = true;
			sheng.action(MoveTo.$(cx + dianW, sheng.y, 0.2f));
			break;
		case 2:
			// State 5 runs on the next frame while the copies are still fading, then waits at -1;
			// the shengS listener later sets 3, so after state 2 the order is 5, then 3.
			actCount = 5;
			// wanS and shengS are copies placed over wan and sheng that scale to 1.5 and fade out
			// over 0.5 s as an echo.
			wanS.x = wan.x;
			wanS.y = wan.y;
			wanS.visible = true;
			wanS.action(ScaleTo.$(1.5f, 1.5f, 0.5f));
			wanS.action(FadeTo.$(0, 0.5f));
			
			shengS.x = sheng.x;
			shengS.y = sheng.y;
			shengS.visible = true;
			shengS.action(ScaleTo.$(1.5f, 1.5f, 0.5f));
			shengS.action(FadeTo.$(0, 0.5f).setCompletionListener(new OnActionCompleted() {
				public void completed(Action action) {
					actCount = 3;
				}
			}));
			break;
		case 3:
			actCount = -1;
			// dian fades to full opacity over 1.5 s, and its listener moves to state 4, so this
			// step acts as a pause before the exit.
			dian.action(FadeTo.$(1.0f, 1.5f).setCompletionListener(new OnActionCompleted() {
				public void completed(Action action) {
					actCount = 4;
				}
			}));
			break;
		case 4:
			actCount = -1;
			wanS.visible = false;
			
			shengS.visible = false;
			// bg returns to opaque while the others fade out; the sheng fade listener ends the
			// sequence by setting fade_over and stopping the playNext calls.
			bg.action(FadeTo.$(1, 0.4f));
			tiao.action(FadeTo.$(0, 0.4f));
			wan.action(ScaleTo.$(1.5f, 1.5f, 0.4f));
			wan.action(FadeTo.$(0, 0.4f));
			dian.action(FadeTo.$(0, 0.4f));
			sheng.action(ScaleTo.$(1.5f, 1.5f, 0.4f));
			sheng.action(FadeTo.$(0, 0.4f).setCompletionListener(new OnActionCompleted() {
				public void completed(Action action) {
					fade_over = true;
					fade_flag = false;
				}
			}));
			break;
		case 5:
			actCount = -1;
			// Plays sound 3 once dian's 0.3 s fade finishes.
			dian.action(FadeTo.$(1.0f, 0.3f).setCompletionListener(new OnActionCompleted() {
				public void completed(Action action) {
					MusicUtil.playSound(3);
				}
			}));
			break;
		}
	}
	
	/**
	 * 消失动画
	 */
	@Override
	protected void act(float delta) {
		super.act(delta);
		temp_time_2 += delta; 
		
		// Because curTime is never reset, this check passes on every frame after the first 50 ms,
		// so playNext runs once per frame.
		if (setStopTime(50)) {
			if (fade_flag) {
				playNext();
			}
		}
		if (fade_over) {
			// Unless a touch handled it first, this runs on the first frame with fade_over set
			// once 3000 ms have passed since construction.
			if (setStopTime(3000)) {
				// Defend battles send message 7 and refresh gameView, and attack battles send 6
				// and refresh attackView; both clear Constant.newGeneralList first.
				if (attackOrDefend.equals(defendFlag)) {
					sanguo.dispathMsg(7, null);
					Constant.newGeneralList.clear();
					gameView.newGeneral();
				}
				else if (attackOrDefend.equals(attackFlag)) {
					sanguo.dispathMsg(6, null);
					Constant.newGeneralList.clear();
					attackView.newGeneral();
				}
				
				sanguo.dispathMsg(43, null);
				removeResouce();
				// Cleared so this block runs only once.
				fade_over = false;
				Bundle bundle = new Bundle();
				bundle.putString("nation", nation);
				bundle.putInt("score", score);
				// In the king case, honour 8, 9 or 10 by nation, plus 11 when all three nations
				// are kings, are queued before message 35; otherwise only message 16 is sent with
				// the bundle.
				if (king_flag) {
					if (nation.equals("wei")) {
						checkLocalHonour(8);
					}
					else if (nation.equals("shu")) {
						checkLocalHonour(9);
					}
					else if (nation.equals("wu")) {
						checkLocalHonour(10);
					}
					if (DBUtil.nationKing("wei") && DBUtil.nationKing("shu") && DBUtil.nationKing("wu")) {
						checkLocalHonour(11);
					}
					sanguo.dispathMsg(35, bundle);
				} else {
					sanguo.dispathMsg(16, bundle);
				}
			}
		}
	}

	/**
	 * 点击提前结束动画
	 */
	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		
		LogUtil.e("king", DBUtil.nationKing(nation) + "");
		// A touch after the sequence runs the same follow-up as act at once and also removes this
		// layer; message 43 is sent only by the act path.
		if (fade_over) {
			remove();
			removeResouce();
			if (attackOrDefend.equals(defendFlag)) {
				sanguo.dispathMsg(7, null);
				Constant.newGeneralList.clear();
				gameView.newGeneral();
			}
			else if (attackOrDefend.equals(attackFlag)) {
				sanguo.dispathMsg(6, null);
				Constant.newGeneralList.clear();
				attackView.newGeneral();
			}
			Bundle bundle = new Bundle();
			bundle.putString("nation", nation);
			bundle.putInt("score", score);
			LogUtil.w("[show]","winView score: "+score);
			if (king_flag) {
				if (nation.equals("wei")) {
					checkLocalHonour(8);
				}
				else if (nation.equals("shu")) {
					checkLocalHonour(9);
				}
				else if (nation.equals("wu")) {
					checkLocalHonour(10);
				}
				
				if (DBUtil.nationKing("wei") && DBUtil.nationKing("shu") && DBUtil.nationKing("wu")) {
					LogUtil.e("king", "====== DA Yi Tong======");
					checkLocalHonour(11);
				}
				sanguo.dispathMsg(35, bundle);
			} else {
				sanguo.dispathMsg(16, bundle);
			}
			// Clearing fade_over stops act from running the follow-up again.
			fade_over = false;
		}
		// A hidden layer reports the touch as unhandled.
		return visible && super.touchUp(x, y, pointer);
	}
	
	/**
	 * 释放资源
	 */
	public void removeResouce() {
		Assets.unloadProps("winview");
	}
	
	/*** 
	 * 等比修正X坐标值 
	 */ 
	public float changeX(float value){
		// Divides and multiplies by the same screen width, so the result equals value up to float
		// rounding; changeY does the same with the height.
		float width = value/sw*sw;
		return width;
	}
	/** 
	 * 等比修正Y坐标值 
	 */ 
	public float changeY(float value){
		float height = value/sh*sh;
		return height;
	} 
	/**** 
	 * 制作定时器 
	 * @param pauseTime 计时器延时 
	 * @return 
	 */ 
	public boolean setStopTime(long pauseTime){ 
		// Returns true once more than pauseTime ms have passed since curTime; nothing here resets
		// curTime.
		boolean flag = false; 
		long nowTime = System.currentTimeMillis(); 
		if(nowTime - curTime > pauseTime){ 
			flag = true; 
		} 
		return flag; 
	}
	public boolean isFade_flag() {
		return fade_flag;
	}
	public void setFade_flag(boolean fadeFlag) {
		fade_flag = fadeFlag;
	}
	
	private void check2Diff() {
		SharedPreferences spp = ((Context) Gdx.app).getSharedPreferences("diff", 0);
		int diff = spp.getInt("diff", 0);
		int send1 = spp.getInt("send_1", 0);
		int send2 = spp.getInt("send_2", 0);
		int send3 = spp.getInt("send_3", 0);
		int sendHonour1 = spp.getInt("honour_1", 0);
		int sendHonour2 = spp.getInt("honour_2", 0);
		int sendHonour3 = spp.getInt("honour_3", 0);
		
		// SHOP_DIFF starts at 7 and gains 3 for diff, 1 for each send_n and 2 for each honour_n
		// stored as 100, so it ranges from 7 to 19; e.g. diff and honour_1 at 100 give 12.
		Constant.SHOP_DIFF = 7;
		
		if (diff == 100) {
			Constant.SHOP_DIFF += 3;
		}
		if (send1 == 100) {
			Constant.SHOP_DIFF ++;
		}
		if (send2 == 100) {
			Constant.SHOP_DIFF ++;
		}
		if (send3 == 100) {
			Constant.SHOP_DIFF ++;
		}
		if (sendHonour1 == 100) {
			Constant.SHOP_DIFF += 2;
		}
		if (sendHonour2 == 100) {
			Constant.SHOP_DIFF += 2;
		}
		if (sendHonour3 == 100) {
			Constant.SHOP_DIFF += 2;
		}
		
		boolean flag1 = DBUtil.selectDiff(nation);	
		LogUtil.d("mainmenu", "flag==" + flag1);
		
		// When selectDiff holds and the BUY entry for this nation is not "buy", it stores
		// SHOP_DIFF followed by the nation, e.g. "12wei".
		if (flag1) {
			SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences("buy", 0);
			String str = sp.getString("BUY" + nation, null);
			if (str == null || !str.equals("buy")) {
				SharedPreferences.Editor edit = sp.edit();
				edit.putString("BUY" + nation, Constant.SHOP_DIFF + nation);
				edit.commit();
			}
		}
	}
	
	/**
	 * Queues honourId unless the stored HONOUR string has '1' at index honourId, and with no
	 * stored string every id is queued. The stored string must be longer than honourId (ids here
	 * reach 17), or the array read throws. honour_list itself is not checked, so repeated calls
	 * add the id again.
	 */
	public void checkLocalHonour(int honourId) {
		SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences("honour", 0);
		String str = sp.getString("HONOUR", null);
		if (str == null) {
			Constant.honour_list.add(honourId);
		}
		else {
			LogUtil.e("user", "====== Jiang Yao ======" + str);
			char[] chr = str.toCharArray();
			if (!(chr[honourId] + "").equals("1")) {
				Constant.honour_list.add(honourId);
			}
		}
	}
}
