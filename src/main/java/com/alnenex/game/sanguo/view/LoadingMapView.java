/*
 * A loading screen shown before the map for one nation: it loads that nation's loading art, shows
 * a hidden progress bar, a "loading" label with one to three dots, and a random tip. Each draw
 * advances the bar one step. At steps 10, 20, 40 and 80 it loads more asset packs, and when no
 * INSERTMAP preference was stored in select type 0 it also seeds database tables. At 100 it stores
 * that preference, removes itself, sends message 5 with the nation and frees its own atlas and
 * font.
 */
package com.alnenex.game.sanguo.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.alnenex.game.engine.CLabel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.engine.utils.RepThread;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.info.Constant;

import java.util.ArrayList;
import java.util.HashMap;

public class LoadingMapView extends CLayer{
	long nowTime;
	long time;
	boolean isLoading = true;
	int cFlag = 0;
	private BitmapFont font;
	private CLabel text_cLable;
	private final String text[] = {"进攻关点击兵将栏的武将头像，可以直接选中该武将。","防守关被杀死的敌人有一定的几率掉落魂魄。","在魂魄消失之前，点击它拾取，收集齐5个，可以用来攻击。","魂魄集齐5个之后，拖动它到敌人身上，可以造成伤害。"
		,"郭嘉，赵云，周瑜分别是三个国家的隐藏人物。","通关之后，点击回顾游戏，所有关卡都可以反复的挑战。","武将列传中可以查看武将的故事和获得时间。","女兵对所有男兵都有减速效果。","盾牌代表的是防守关卡，交叉的双剑代表进攻关卡。","所有地图都可以缩小和放大。"
		,"完成一个级别的所有关卡之后，下一级别的关卡才会开启。","山崖地形关卡，山上只有摆放远程兵种才能攻击。","粮仓最多只能建造5个。","粮仓的建造个数与游戏评价有关。"
		,"在地图界面长按关卡，显示本关的评价。","在关卡中，长按兵将栏的兵将头像，显示兵将的名字。","登录用户中心可以查看自己的积分与成就。","进攻关所剩时间和防守关所剩生命值，影响关卡评价。"};
	private int index = 0;
	/**
	 * Start time of the current tip; setStopTime compares against it and draw resets it on every
	 * tip change.
	 */
	private double text_time = System.currentTimeMillis();
    /**
     * Scales the tip position, so the label sits at (30, 20) when textSize is 20.
     */
    int textSize = SanguoTD.VIEW_ID==1?12:20;
    SanguoListener sanguo;
    String nation;
    CLayer first,second,third;
    SharedPreferences sp;
    String lastTimeStr;
	public LoadingMapView(String name,SanguoListener sanguo,String nation) {
		super(name);
		this.sanguo = sanguo;
		this.nation = nation;
		first = new CLayer("first");
		second = new CLayer("second");
		third = new CLayer("third");
		Assets.loadProps("loadmap/"+nation);
		// Preferences are read only for select type 0; otherwise sp stays null, and the write at
		// the end is guarded by the same test.
		if(SanguoTD.SELECT_TYPE==0){
			sp = ((Context)Gdx.app).getSharedPreferences("loadmap", Context.MODE_PRIVATE);
			lastTimeStr = sp.getString("INSERTMAP", null);
			LogUtil.e("dbutil", "lastTimeStr====="+lastTimeStr);
		}
		bg = new CSprite(nation+"cz", Assets.atlasProps.findRegion(nation+"cz"));
		bg.width = sw;
		bg.height = sh;
		ArrayList<TextureRegion> regions = new ArrayList<TextureRegion>();
		regions.add(SanguoListener.findPropsRegion("loadingtext"));
		regions.add(SanguoListener.findPropsRegion("loadingtext"));
		regions.add(SanguoListener.findPropsRegion("loadingtext"));
		ArrayList<TextureRegion> bgregion = new ArrayList<TextureRegion>();
		// Left cap, middle and right cap widths 5 + 240 + 5 add up to the bar's 250 width.
		bgregion.add(new TextureRegion(SanguoListener.findPropsRegion("loadingtext"), 0, 0, 5, 46));
		bgregion.add(new TextureRegion(SanguoListener.findPropsRegion("loadingtext"), 5, 0, 240,46));
		bgregion.add(new TextureRegion(SanguoListener.findPropsRegion("loadingtext"), 245, 0, 5, 46));
		pb = new CProgressBar("process", bgregion, regions, 250.0f,46.0f, 245.0f, 40.0f);
		pb.setMax(100);
		pb.setPos((width-pb.width0)/2.0f, (height-pb.height0)/2.0f);
		pb.visible = false;
		pb.action(FadeIn.$(0.1f));
		loading = new CSprite("loadingtext", Assets.atlasProps.findRegion("loadingtext"));
		loading.x = sw - loading.width*2;
		loading.y = loading.height/2;
		
		float spanY = 10.0f;
		CSprite loading1 = new CSprite("loading2", Assets.atlasProps.findRegion("loading2"));
		// Same x as the first dot in the loops below (one dot width plus spanY past the label), so
		// every dot layer starts at one point.
		loading1.x = loading.x+loading.width + spanY+loading1.width;
		loading1.y = loading.y+(loading.height - loading1.height)/2;
		first.addActor(loading1);
		// The second layer holds two dots and the third holds three, so swapping layers animates
		// one, two, three dots.
		for(int i=0;i<2;i++){
			CSprite loading2 = new CSprite("loading2", Assets.atlasProps.findRegion("loading2"));
			loading2.x = loading.x+loading.width + (loading2.width+spanY)*(i+1);
			loading2.y = loading.y+(loading.height - loading2.height)/2;
			second.addActor(loading2);
		}
		for(int j=0;j<3;j++){
			CSprite loading2 = new CSprite("loading2", Assets.atlasProps.findRegion("loading2"));
			loading2.x = loading.x+loading.width + (loading2.width+spanY)*(j+1);
			loading2.y = loading.y+(loading.height - loading2.height)/2;
			third.addActor(loading2);
		}
		addActor(bg);
		addActor(pb);
		addActor(loading);
		addActor(first);
		initText();
	}
	
	public void initText(){
		font = new BitmapFont(Gdx.files.internal(SanguoTD.str+"/loadmap/loadmap.fnt"),false);
		// Picks a tip from 0 to 99 modulo the 18 tips; for example 0.537 gives 53, and 53 % 18 =
		// 17, the last tip.
		index=(int)(Math.random()*100)%text.length;
		text_cLable = new CLabel("text", font);
		float x = (1.5f*textSize);
		float y = (1.0f*textSize);
		text_cLable.setText(text[index], x, y);
		addActor(text_cLable);
	}
	
	public void addLoading(){
		// Shows only the dot layer matching cFlag and removes the one shown before it, in the
		// cycle first, second, third, first.
		switch(cFlag){
		case 0:
			removeActor(third);
			addActor(first);
			break;
		case 1:
			removeActor(first);
			addActor(second);
			break;
		case 2:
			removeActor(second);
			addActor(third);
			break;
		}
	}
	
	@Override
	protected void draw(SpriteBatch spriteBatch, float parentAlpha) {
		super.draw(spriteBatch, parentAlpha);
		// Once more than 3000 ms pass, a new random tip replaces the old one, which may be the
		// same tip again.
		boolean st = setStopTime(3000);
		if(st){
			index=(int)(Math.random()*100)%text.length;
			removeActor(text_cLable);
			text_cLable.setText(text[index], (1.5f*textSize), (1.0f*textSize));
			addActor(text_cLable);
			text_time = System.currentTimeMillis();
		}
		if(isLoading){
			// One step per frame, so loading takes at least 100 frames.
			if(pb.getProcess()<100){
				pb.setProcess(pb.getProcess()+1);
				switch(pb.getProcess()){
				case 10:
					Assets.loadProps("mapview");
					// From cFlag 0 the steps 10, 20, 40, 80 and 90 give 1, 2, 0, 1, 2.
					cFlag = (cFlag+1)%3;
					addLoading();
					if(lastTimeStr==null&&SanguoTD.SELECT_TYPE==0){
						DBUtil.insertBJ();
					}
					break;
				case 20:
					Assets.loadProps("gatesetview");
					cFlag = (cFlag+1)%3;
					addLoading();
					Constant.createFont();
					if(lastTimeStr==null&&SanguoTD.SELECT_TYPE==0){
						DBUtil.insertMap();
					}
					break;
				case 40:
					Assets.loadProps(nation+"bjinfoview");
					Assets.loadCommonPic();
					cFlag = (cFlag+1)%3;
					addLoading();
					if(lastTimeStr==null&&SanguoTD.SELECT_TYPE==0){
						DBUtil.insertEnemy();
					}
					break;
				case 80:
					Assets.loadPropsLittle("littlehead");
					cFlag = (cFlag+1)%3;
					addLoading();
					addMusic();
					break;
				case 90:
					cFlag = (cFlag+1)%3;
					addLoading();
					// hold the bar back until the background thread has finished
					if(!RepThread.thread_flag){
						pb.setProcess(85);
					}
					break;
				}
			}else{
				if(SanguoTD.SELECT_TYPE==0){
					// Marks the seeding as done, so later runs read a non-null lastTimeStr and
					// skip the DBUtil inserts.
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("INSERTMAP", "insert");
					editor.commit();
				}
				pb.markToRemove(true);
				// Clearing isLoading stops all further steps; resources are freed after the
				// message is sent, and the bar is reset to 0.
				isLoading = false;
				this.remove();
				Bundle bundle = new Bundle();
				bundle.putString("nation", nation);
				sanguo.dispathMsg(5, bundle);
				removeRes();
				pb.setProcess(0);
			}
		}
	}
	
	public void addMusic(){
		LogUtil.d("music", "music|||LoadMapView");
		MusicUtil.loadMusic("map",1);
	}
	
	CSprite loading,bg;
	CProgressBar pb;
	
	/**
	 * Builds a len-frame Effect. With m >= 0, frame j is cut from a single horizontal strip at x =
	 * j*etW. Otherwise the props region is a grid with tempk = regionWidth/etW columns; if that
	 * differs from len, frame j takes row j/tempk (rows 0 to 4) and column j%tempk. For example,
	 * width 200, etW 50 and len 10 give tempk 4, so j = 6 is row 1, column 2.
	 */
	protected Effect getEffect(int len, String etName, float etW, float etH,
			int m, String nameKey, int fs) {
		HashMap<String, ArrayList<TextureRegion>> regions = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
		TextureRegion v = null;
		for (int j = 0; j < len; j++) {
			if (m >= 0) {
				v = getTRUI(etName, (int) (j * etW), 0, (int) etW, (int) etH);
			} else {
				v = getTRProps(etName);
				int tw = (int) etW, th = (int) etH;
				int sy=0;
				int xj = j;
				int tempk = v.getRegionWidth() / tw;
				if (tempk!= len) {
					if(j>=0&&j<tempk){
						sy = 0;
					}else if(j>=tempk&&j<tempk*2){
						sy = 1;
						xj = j % tempk;
					}else if(j>=tempk*2&&j<tempk*3){
						sy = 2;
						xj = j % tempk;
					}else if(j>=tempk*3&&j<tempk*4){
						sy = 3;
						xj = j % tempk;
					}else if(j>=tempk*4&&j<tempk*5){
						sy = 4;
						xj = j % tempk;
					}
				}
				v =getTRProps(etName, xj * tw, sy * th, tw, th);
			}
			list.add(v);
		}
		regions.put(nameKey, list);
		// The effect's name is nameKey followed by m.
		return new Effect(nameKey + m, regions, nameKey, fs);
	}
	
	public void removeRes(){
		Assets.unloadProps("loadmap/"+nation);
		font.dispose();
		font = null;
	}
	
	/**
	 * True once more than pauseTime ms have passed since text_time; the local nowTime hides the
	 * field of the same name.
	 */
	private boolean setStopTime(long pauseTime){
		boolean flag = false;
		long nowTime = System.currentTimeMillis();
		if((nowTime-text_time)>pauseTime){
			flag = true;
		}
		return flag;
	}
}
