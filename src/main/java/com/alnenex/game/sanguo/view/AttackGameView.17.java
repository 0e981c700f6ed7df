package com.alnenex.game.sanguo.view;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.CSpriteMotion;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.UIManager;
import com.alnenex.game.sanguo.base.BaseButton;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.data.MapTile;
import com.alnenex.game.sanguo.info.GameInfo;
import com.alnenex.game.sanguo.info.PitfallInfo;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttackGameView extends CLayer{
	public boolean	stop		= false;
	private Assist	assist		= null;
	private String trapHead = "";
	List<GameInfo> gameList;
	/** 每个格子的宽度 */
	public static int tileW		= 40;
	/** 每个格子的高度 */
	public static int tileH		= 40;
	public static boolean haveZhenJi=false;
	
	private boolean shakeFlag = false;
	private long curTime= System.currentTimeMillis();
	private long curTime2= System.currentTimeMillis();
	private float curY = 0;
	private Map<String, float[]> effect_pos=new HashMap<String, float[]>();
	/**郭嘉技能**/
	private Map<String, ArrayList<CSprite>> effect_guojia_sjsl;
	private long effect_guojia_curtime = System.currentTimeMillis();
	private boolean effect_guojia_flag = false;
	private int[] 	cur_guojia_frame;
	
	/**周瑜技能**/
	private float[] effect_zhouyu_pos = new float[2];
	private int cur_zhouyu_frame = 0;
	private long effect_zhouyu_curtime = System.currentTimeMillis();
	private boolean effect_zhouyu_flag_begin = false;
	private boolean effect_zhouyu_flag_middle = false;
	
	private List<BaseMotion> temp = new ArrayList<BaseMotion>();
	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();
	private List<PitfallInfo> pfInfoList = new ArrayList<PitfallInfo>();
	boolean LB, GY, ZF, SQ, 
	CC,ZY,ZG,YY,GJ,XQ;
	public boolean haveYueYing = false;
	public boolean haveZhaoYun = false;
	public boolean haveLiuBei = false;
	public boolean haveXiaHou = false;
	private int pitfallCount = 0;
	private CLayer gmLayer,etLayer,specialLayer,uiTopLayer;
	private CLayer spriteLayer,zhouyu_Layer;
	long nowTime;
	private int[] enemyID;
	private int[] btnID;
	private List<CSprite> effect_zhouyu_djsj_b;
	private void castSubHP(float x, float y,BaseMotion motion) {
		// Snaps the point to the centre of its tile, then also tests the four neighbouring tile
		// centres. With tileW 40, x = 95 gives (95/40 = 2) * 40 + 20 = 100.
		int x_draw=(int) (x/tileW)*tileW+tileW/2;
		int y_draw=(int) (y/tileH)*tileH+tileH/2;
		if (motion.atkLight.visible== true) {
			motion.atkLight.visible = false;
			motion.bomb.x = x - ((Effect) motion.bomb).originX;
			motion.bomb.y = y - ((Effect) motion.bomb).originY;
			motion.bomb.visible = true;
			motion.subhp = true;
		}
		int bx1=x_draw;
		int by1=y_draw+tileH;
		int bx2=x_draw ;
		int by2=y_draw-tileH;
		int bx3=x_draw-tileW;
		int by3=y_draw;
		int bx4=x_draw+tileW;
		int by4=y_draw;
		LogUtil.i("xy","selfs.size():    "+selfs.size());
		if(motion.subhp){
			for (int j = 0; j < selfs.size(); j++) {
				if(selfs.get(j)!=null){
					if (selfs.get(j).bar != null) {
						float bulletMotionX = selfs.get(j).x;
						float bulletMotionY = selfs.get(j).y;
						float x0 = bulletMotionX + selfs.get(j).originX;
						// The circle centre is raised by deltaH, so hits are measured against the
						// drawn body, not the sprite's origin.
						float y0 = bulletMotionY + selfs.get(j).originY-selfs.get(j).deltaH;
						float r0 = selfs.get(j).cw/2f;
						// Each of the five points is tested separately, so a target whose circle
						// covers several of them has subHp called once per covered point.
						if (assist.collideC2C(x0, y0, r0, x_draw, y_draw, 0)) {
							subHp(motion,selfs.get(j));
						}
						if (assist.collideC2C(x0, y0, r0, bx1, by1, 0)) {
							subHp(motion,selfs.get(j));
						}
						if (assist.collideC2C(x0, y0, r0, bx2, by2, 0)) {
							subHp(motion,selfs.get(j));
						}
						if (assist.collideC2C(x0, y0, r0, bx3, by3, 0)) {
							subHp(motion,selfs.get(j));
						}
						if (assist.collideC2C(x0, y0, r0, bx4, by4, 0)) {
							subHp(motion,selfs.get(j));
						}
					}
				}
			}
			// Cleared after the sweep so damage is applied once per bomb; later calls do nothing
			// until atkLight is visible again.
			motion.subhp = false;
		}
	}
	
	private boolean isLianNu(int id) {		
		return id==28||id==72||id==50;
	}
	private boolean isZhongNu(BaseMotion bm) {
		return bm.spriteId==33||bm.spriteId==55||bm.spriteId==77;
	}
	private boolean isFeiBiao(BaseMotion bm) {
		return bm.spriteId==39||bm.spriteId==61||bm.spriteId==83;
	}
	private boolean isTaiCi(BaseMotion bm) {
		return bm.spriteId==22;
	}
	private boolean isQiBing(BaseMotion bm) {
		return bm.spriteId==34||bm.spriteId==56||bm.spriteId==78;
	}	
	private void haveHero(int id) {
		switch(id){
		case 0:haveLiuBei = true;break;
		case 3:haveZhaoYun = true;break;
		case 6:haveYueYing = true;break;
		case 9:haveXiaHou = true;break;
		case 13:haveZhenJi = true;
		LogUtil.i("haveZhenji",haveZhenJi+"");break;
		}
	}
	/**
	 * Xiahou and Liubei skill effects go on etLayer, while Yueying and Zhaoyun effects go on the
	 * layer that was passed in.
	 */
	private void setSkillEtSelf(BaseMotion motion,CLayer spriteLayer) {
		if (haveXiaHou) {
			motion.setSkillEt(4);
			etLayer.addActor(motion.xiaHouSkill);
		}
		if (haveYueYing) {
			motion.setSkillEt(3);
			spriteLayer.addActor(motion.yueYingSkill);
		}
		if (haveZhaoYun) {
			motion.setSkillEt(2);
			spriteLayer.addActor(motion.zhaoYunSkill);
		}
		if (haveLiuBei) {
			motion.setSkillEt(5);
			etLayer.addActor(motion.liuBeiSkill);
		}
	}

	public void getWJPic(){
		gameList=DBUtil.selectGameInfo(GateSetInfoView.fightName);
		btnID=new int[gameList.size()];
		for(int k=0;k<gameList.size();k++){
			try {
				// An id that fails to parse leaves 0 in its slot, and it still takes part in the
				// sort.
				btnID[k]=Integer.parseInt(gameList.get(k).getId());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		sort(btnID);
	}
	
	public void sort(int[] id){
		//冒泡法排序
		for(int i=0;i<id.length;i++){
			// Ascending bubble sort. After each pass the largest remaining id sits at the end.
			for(int j=0;j<id.length-i-1;j++){
				if(id[j] > id [j+1]){
					int temp=id[j];
					id[j]=id[j+1];
					id[j+1]=temp;
				}
			}
		}
		List<GameInfo> list1=new ArrayList<GameInfo>();
		// Rebuilds gameList in sorted id order, so index k of gameList matches btnID[k]. Every id
		// that appears twice in the array adds its entry twice.
		for(int i=0;i<id.length;i++){
			for(int j=0;j<gameList.size();j++){
				GameInfo gameInfo=gameList.get(j);
				if(Integer.parseInt(gameInfo.getId())==id[i]){
					list1.add(gameInfo);
				}
			}
		}
		gameList=list1;
	}
	
	public int[] getPrice(int[] id){
		List<Integer> priceList=DBUtil.selectGold(id);
		// The fixed price 75 is always appended last, so the result is one longer than the
		// database list.
		priceList.add(75);
		int[] price=new int[priceList.size()];
		for(int i=0;i<priceList.size();i++){
			price[i]=priceList.get(i);
		}
		return price;
	}
	
	public boolean isStop() {
		return stop;
	}
	
	public void setStop(boolean stop) {
		this.stop = stop;
	}

	public CLayer getSpriteLayer() {
		return spriteLayer;
	}

	public void setSpriteLayer(CLayer spriteLayer) {
		this.spriteLayer = spriteLayer;
	}

	private boolean isTuXi(int id) {
		return id==43||id==65||id==87;
	}

	private void setTuXiVisiBle(final BaseMotion bM) {
		final BaseMotion bm = bM;
		// tuXiGapTime is in seconds. A gap of 5 means at least 5000 ms between cloaks.
		if(nowTime > bM.tuXiBingTime+bM.tuXiGapTime*1000){
			bM.tuXiBingTime = nowTime;
			bm.tuXiVisible=false;
			 // Three chained 2 s fades: fade out, stay at alpha 0 for another 2 s, fade back in.
			 // tuXiVisible turns true only when the last one completes.
			 bm.action(FadeTo.$(0f,2).setCompletionListener(new OnActionCompleted() {
				public void completed(Action arg0) {
					bm.action(FadeTo.$(0f,2).setCompletionListener(new OnActionCompleted() {
						public void completed(Action arg0) {
							bm.action(FadeTo.$(1f, 2).setCompletionListener(new OnActionCompleted() {
								public void completed(Action arg0) {
									bm.tuXiVisible=true;
									bm.action(FadeTo.$(1f,2));
								}
							}));
						}
					}));
				}
			}));
		}
	}
	
	
	
	public boolean showPitfall(){
		boolean showPitfall=false;
		if(pfInfoList.size()>0){
			for(int i=0;i<btnID.length;i++){
				// Only the first matching entry is used, because of the break below.
				if(btnID[i]==5||btnID[i]==12||btnID[i]==19){
					trapHead=gameList.get(i).getHeadName();
					try {
						// Levels 0-2 give one pitfall, 3-5 give two, 6 and above give three. A
						// negative level falls to the default of three. If parsing fails, the
						// earlier pitfallCount is kept, but the method still returns true.
						trapLevel=Integer.parseInt(gameList.get(i).getLevel());
						switch(trapLevel){
							case 0:
							case 1:
							case 2:pitfallCount=1;break;
							case 3:
							case 4:
							case 5:pitfallCount=2;break;
							case 6:pitfallCount=3;break;
							default:pitfallCount=3;break;
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					showPitfall=true;
					break;
				}
			}
		}
		return showPitfall;
	}
	
	private void setGradeTopUi(int num, ArrayList<CSpriteMotion> image, float bottomX, float bottomY,
			float width) {
		getPixBigNumberTopUi(num, image);
		// 设置每个数字的坐标
		int len = image.size();
		for (int i = 0; i < len; i++) {
			LogUtil.i("i", " >>>>>>>>" + i);
			if (i == 0) {
				image.get(i).x = bottomX + width + 10;
			} else {
				// Each digit is placed after the previous one, advanced by its own width. The
				// first digit starts 10 px past bottomX + width.
				image.get(i).x = image.get(i - 1).x + image.get(i).width;
			}
			image.get(i).y = bottomY - image.get(i).originY;
		}
	}

	private void getPixBigNumberTopUi(int num, ArrayList<CSpriteMotion> image) {
		// The old digits are removed first, so a shorter number leaves nothing stale on screen.
		if (image.size() != 0) {
			for (int i = 0; i < image.size(); i++) {
				uiTopLayer.removeActor(image.get(i));
			}
		}
		if (num < 0) {
			num = 0;
		}
		String pointsStr = String.valueOf(num);
		int len = pointsStr.length();
		int[] temp = new int[len];
		for (int i = 0; i < len; i++) {
			// image must hold at least one sprite per digit. For example, 1234 needs four sprites.
			temp[i] = Integer.parseInt(pointsStr.substring(i, i + 1));// 将每位数字从string转换成int
			image.get(i).goFrame(temp[i]);
			uiTopLayer.addActor(image.get(i));
		}
	}
	public void removeBJRes(){
		// btnID ids come first, then enemyID ids. Both arrays must already be set.
		String[] btnIDStr=new String[btnID.length+enemyID.length];
		for(int i=0;i<btnID.length;i++){
			btnIDStr[i]=String.valueOf(btnID[i]);
		}
		for(int i=0;i<enemyID.length;i++){
			btnIDStr[btnID.length+i]=String.valueOf(enemyID[i]);
		}
		Assets.unload(btnIDStr);
		Assets.unloadProps("withdraw");
		Assets.unLoadAniPic();
		Assets.unLoadAniPic_zhouyu();
	}
	
	public void addShake(){
		UIManager.status=-2011;
		if(setStopTime(100)){
			// Moves up 10 when the saved rest position is above -10, otherwise down. Every 100 ms
			// y toggles between curY and that offset.
			boolean flag=curY>-10?true:false;
			if(gmLayer.y==curY){
				gmLayer.y+=flag?-10:10;
			}else if(gmLayer.y==curY+(flag?-10:10)){
				gmLayer.y+=flag?10:-10;
			}
			curTime=System.currentTimeMillis();
		}
		// 2000 ms after setShake the shake ends and the layer returns exactly to curY.
		if(setStopTime2(2000)){
			shakeFlag = false;
			reSetGmy();
		}
	}
	
	private void reSetGmy(){
		if(gmLayer.y != curY){
			gmLayer.y = curY;
		}
	}
	
	
	private void setShake(){
		shakeFlag = true;
		curTime= System.currentTimeMillis();
		curTime2= System.currentTimeMillis();
		curY=gmLayer.y;
	}
	
	
	public boolean setStopTime(long pauseTime){
		boolean flag=false;
		// Compares against nowTime, not the clock, so nowTime must be refreshed before this is
		// called or the pause never ends.
		if(nowTime-curTime > pauseTime){
			flag=true;
		}
		return flag;
	}
	
	public boolean setStopTime2(long pauseTime){
		boolean flag=false;
		if(nowTime-curTime2 > pauseTime){
			flag=true;
		}
		return flag;
	}
	
	private void isTianFu(int i){
		if(i==0){
			LB=true;
		}else if(i==2){
			ZF=true;
		}else if(i==1){
			GY=true;
		}else if(i==5){
			ZG=true;
		}else if(i==8){
			CC=true;
		}else if(i==14){
			GJ=true;
		}else if(i==16){
			SQ=true;
		}else if(i==19){
			ZY=true;
		}else if(i==6){
			YY=true;
		}else if(i==23){
			XQ=true;
		}
	}
	private void getPixSmallNumberSkill(int num, ArrayList<CSpriteMotion> image) {
		if (image.size() != 0) {
			for (int i = 0; i < image.size(); i++) {
				specialLayer.removeActor(image.get(i));
			}
		}
		if (num < 0) {
			num = 0;
		}
		String pointsStr = String.valueOf(num);
		int len = pointsStr.length();
		int[] temp = new int[len];
		for (int i = 0; i < len; i++) {
			temp[i] = Integer.parseInt(pointsStr.substring(i, i + 1));// 将每位数字从string转换成int
			image.get(i).goFrame(temp[i]);
			specialLayer.addActor(image.get(i));
		}
	}
	private void setSpriteBtnPos(BaseMotion hbm) {
		float bottomX = hbm.x + hbm.originX;
		float bottomY = hbm.y + hbm.originY - hbm.deltaH;
		int x = (int) (bottomX / tileW);
		// Rows count down from the top of ATile while bottomY grows upward. With 8 rows, bottomY =
		// 50 and tileH 40 give row 8 - 1 - 1 = 6.
		int y = MapTile.ATile.length - (int) (bottomY / tileH) - 1;
		if(y>=0&&y<MapTile.ATile.length
				&&x<MapTile.ATile[0].length&&x>=0){
			if(hbm.spriteId >= 24){
				setSDBtn(x, y, hbm);
			}else{
				// This cast requires every motion with a spriteId below 24 to be a HeroBaseMotion.
				HeroBaseMotion hbM = (HeroBaseMotion) hbm;
				setHeroBtn(x, y, hbM);
			}
		}
	}

	private void setSDBtn(int x, int y, BaseMotion bm) {
		if(x < offset&&y < offset){
			((BaseButton)bm.sell).x = bm.x+bm.originX+((BaseButton)bm.sell).originX+tileW/4;
			((BaseButton)bm.sell).y=bm.y+bm.originY-bm.deltaH/2f-((BaseButton)bm.sell).originY;
		}else if(y < offset&&x >= offset&&x < MapTile.ATile[0].length-offset){
			((BaseButton)bm.sell).x = bm.x+bm.originX-bm.cw/2f
					-((BaseButton)bm.sell).width-tileW/2;
			((BaseButton)bm.sell).y=bm.y+bm.originY-bm.deltaH/2f-((BaseButton)bm.sell).originY;
		}
	}

	private void setHeroBtn(int x, int y, HeroBaseMotion hbm) {
		if(x < offset && y >= offset && y < MapTile.ATile.length-offset){
			((BaseButton)hbm.sell).x = hbm.x+hbm.originX-((BaseButton)hbm.sell).originX;
			((BaseButton)hbm.sell).y = hbm.y+hbm.originY-hbm.ch/2f-((BaseButton)hbm.sell).height*2;
		}else if((x >= offset || y >= offset)&&
				(x >= offset ||y < MapTile.ATile.length-offset)){
			if(x >= MapTile.ATile[0].length-offset&&y >= offset&&y < MapTile.ATile.length-offset){
				if(((BaseButton)hbm.firstSkillBtn ) != null){
					((BaseButton)hbm.firstSkillBtn ).x = hbm.x+hbm.originX-((BaseButton)hbm.firstSkillBtn).originX;
					((BaseButton)hbm.firstSkillBtn ).y = hbm.y+hbm.originY-hbm.ch/2f-((BaseButton)hbm.firstSkillBtn).height*2;
				}

			}else if((x < MapTile.ATile[0].length-offset || y >= offset)
					&&(x < MapTile.ATile[0].length-offset ||y < MapTile.ATile.length-offset)){
				if(y < offset && x >= offset && x < MapTile.ATile[0].length-offset){
					if(hbm.secondSkillBtn != null){
						((BaseButton)hbm.secondSkillBtn).x = hbm.x+hbm.originX-((BaseButton)hbm.secondSkillBtn ).originX;
						((BaseButton)hbm.secondSkillBtn).y = hbm.y+hbm.originY-hbm.ch/2f-((BaseButton)hbm.secondSkillBtn).height*2;
					}
				}else if(y > MapTile.ATile.length-offset && x >=offset && x < MapTile.ATile[0].length){
				}
			}
		}
	}
	
	private void initSJSL(){
		Assets.loadAniPic("guojia");
		int frame=6;
		effect_guojia_sjsl=new HashMap<String, ArrayList<CSprite>>();
		TextureRegion tr=getAniPicN("sjsl");
		for(int j=0;j<gameList.size();j++){
			ArrayList<CSprite> list=new ArrayList<CSprite>();
			for(int i=0;i<frame;i++){
				// The strip is cut into 6 equal columns. A 600 px wide strip gives 100 px frames,
				// and frame i starts at x = 100*i.
				TextureRegion temp=getAniPicN("sjsl",tr.getRegionWidth()/frame*i,0,tr.getRegionWidth()/frame,tr.getRegionHeight());
				// Names are "sjsl" + entry index + frame. showEffect looks frames up by these
				// names, so indices must follow gameList order.
				CSprite cs=new CSprite("sjsl"+j+i,temp);
				// effect_pos must hold every id in gameList. Otherwise there is no position array
				// to read.
				cs.x=effect_pos.get(gameList.get(j).getId())[0];
				cs.y=effect_pos.get(gameList.get(j).getId())[1];
				list.add(cs);
			}
			effect_guojia_sjsl.put(gameList.get(j).getId(), list);
		}
		cur_guojia_frame=new int[effect_guojia_sjsl.size()];
		
	}
	
	
		
	private void addEffect(){
		if(!effect_guojia_flag){
			for(int i=0;i<effect_guojia_sjsl.size();i++){
				uiTopLayer.addActorAfter(uiTopLayer.findActor("numbg"), effect_guojia_sjsl.get(gameList.get(i).getId()).get(0));
				effect_guojia_sjsl.get(gameList.get(i).getId()).get(0).visible=false;
				cur_guojia_frame[i]=0;
			}
			effect_guojia_flag = true;
			effect_guojia_curtime= System.currentTimeMillis();
		}
	}
	
	
	private void playEffect(){
		for(int i=0;i<effect_guojia_sjsl.size();i++){
			showEffect(i,effect_guojia_sjsl.get(gameList.get(i).getId()));
		}
	}
	
	
	private void showEffect(int i,ArrayList<CSprite> list){
		int M = 5;
		if (cur_guojia_frame[i] == 0) {
			list.get(0).visible=true;
		}		
		uiTopLayer.findActor("sjsl" + i + cur_guojia_frame[i]).remove();
		// All entries advance together on each tick, so the effect stops when the last entry
		// reaches frame 5 (frames 0 to 5).
		if(cur_guojia_frame[gameList.size()-1]==M){
			effect_guojia_flag = false;
		}else{
			cur_guojia_frame[i]++;
			// Added right after "numbg", so each new frame keeps the same draw order relative to
			// it.
			uiTopLayer.addActorAfter(uiTopLayer.findActor("numbg"), list.get(cur_guojia_frame[i]));
			effect_guojia_curtime= System.currentTimeMillis();
		}
	}
	
	public boolean setEffectStopTime(long pauseTime){
		boolean flag=false;
		long effect_guojia_time= System.currentTimeMillis();
		if(effect_guojia_time - effect_guojia_curtime> pauseTime){
			flag=true;
		}
		return flag;
	}
	
	
	private void playAni_guojia(){
		if(effect_guojia_flag){
			// Frames advance every 85 ms of wall-clock time, independent of nowTime.
			if(setEffectStopTime(85)){
				playEffect();
			}
		}
	}
	
	private ArrayList<CSprite> initDJSJ(String name){
		Assets.loadAniPic_zhouyu("zhouyu");		
		int col=3;
		int row=2;
		ArrayList<CSprite> list=new ArrayList<CSprite>();
		TextureRegion tr=getAniPicN_zhouyu(name);
		for(int i=0;i<row;i++){
			for(int j=0;j<col;j++){
				// The sheet is 3 columns by 2 rows, numbered row by row. A 300x200 sheet gives
				// 100x100 cells, and frame 4 sits at (100, 100).
				TextureRegion temp=getAniPicN_zhouyu(name,tr.getRegionWidth()/col*j,tr.getRegionHeight()/row*i,tr.getRegionWidth()/col,tr.getRegionHeight()/row);
				CSprite cs=new CSprite(name+(col*i+j),temp);
				cs.x=effect_zhouyu_pos[0];
				cs.y=effect_zhouyu_pos[1];
				list.add(cs);
			}
		}
		return list;
	}
	
	private void showEffectBegin(){
		LogUtil.d("tou", "cur_zhouyu_frame=="+cur_zhouyu_frame);
		if(cur_zhouyu_frame==0){
			effect_zhouyu_djsj_b.get(0).visible=true;
		}
		(zhouyu_Layer.findActor("djsjbegin"+cur_zhouyu_frame)).remove();
		cur_zhouyu_frame++;
		LogUtil.d("tou", "cur_zhouyu_frame=="+cur_zhouyu_frame);
		zhouyu_Layer.addActor(effect_zhouyu_djsj_b.get(cur_zhouyu_frame));
		effect_zhouyu_curtime = System.currentTimeMillis();
		// Frame 5 is the last begin frame. From there the middle phase takes over.
		if(cur_zhouyu_frame == 5){
			effect_zhouyu_flag_begin = false;
			effect_zhouyu_flag_middle = true;
		}
	}
	
}
