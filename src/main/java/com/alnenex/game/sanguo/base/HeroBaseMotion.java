/*
 * Extends the base unit motion with a hero's two skills: values read from the skill table, skill
 * buttons with cooldown bars, a three-digit counter per skill, and per-hero effect sprites.
 * initHeroSkill must run first and in a fixed order: initSkill reads Skill.SKILL and seeds the
 * counters, skillManage builds buttons and bars only when the hero's level reaches each skill's
 * unlock level, and initNumbers builds the digit sprites. setSkillPos later lays buttons, bars and
 * digits out around the hero's origin, and touchUp or setVisblee hides them all again. subShi and
 * addShi switch the counters between a halved and a full snapshot.
 */
package com.alnenex.game.sanguo.base;

import android.graphics.Point;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.engine.CSpriteMotion;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.data.Frame;
import com.alnenex.game.sanguo.data.Skill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HeroBaseMotion extends BaseMotion{
	// 技能类型
	public static final int ADD_ATK=1;
	/**
	 * The groups below reuse the same numbers (TILE_IN, ADD_HUN and TO_TIME are all 2), so a value
	 * only means something within the group it is compared against.
	 */
	public static final int ADD_HUN=2;
	public static final int ADD_MOVESPD=3;
	public static final int ADD_ATKSPD=6;
	public static final int SUB_DEF=0;
	public static final int SUB_MOVESPD=4;
	public static final int SUB_ATKSPD=7;
	
	
	//范围类型
	public static final int TILE_IN =2;//坐标一定范围内
	public static final int ATKR_IN =0;//攻击范围内
	public static final int ATKR_DIED =12;
	public static final int MAP_ALL =1;//地图全图
	public static final int TRAP =5;//陷阱
	
	public static final int ADD_MONEY =9;//加金币



	public static final int ADD_ATKR =10;//增加攻击范围
	public static final int ADD_EXPERIENCE =11;//增加经验
	
	//作用类型
	public static final int TO_SELF =1;//自己
	public static final int TO_ALL_HERO =3;//所有玩家
	public static final int TO_ALL_FOE =0;//所有敌人
	public static final int TO_ALL_SOLDIER =4;//所有士兵
	public static final int TO_SELF_HEROANDSDR =5;
	public static final int TO_SELF_QIANGBING =6;
	public static final int TO_SELF_GONGJBING =7;//弓箭兵
	public static final int TO_SELF_NVBING =8;//弩兵
	public static final int TO_SELF_LIANGCANG =9;//粮仓
	public static final int TO_SELF_HUOJIANBONG =10;//火箭炮
	public static final int TO_FOE_GONGJBING =11;
	public static final int TO_SELF_CHUIBING =12;
	public static final int TO_WUSHI_QIBINGGJIANBING =13;//吴、蜀、魏兵及弓箭兵
	public static final int TO_WUSHI_GJIANBING =14;//吴、蜀、魏兵及弓箭兵
	public static final int TO_SELF_JIBING =15;
	public static final int TO_SELF_DAOBING =16;//刀兵
	





	
	public static final int JIANSU =14;//减速
	public static final int RANSHAO =15;//燃烧
	public static final int XUANYUN =13;//眩晕
	public static final int ZHONGDU =16;//中毒
	public static final int SUB_MSPD_AND_DEF =17;
	public static final int ADD_YUN =18;
	public static final int ADD_SHIQI =19;
	
	
	public static final int SUB_CDTIME =20;// 减技能cd
	
	public static final int SUB_FOEHP =8;// 减敌人血量
	
	public static final int TO_TIME =2;//在一定时间
	
	
	
	public static final int SKILL_ZHUDONG =0;
	public static final int SKILL_BEIDONG =1;
	
	//英雄编号
	public static final int ID_HERO_LIUBEI =0;
	public static final int ID_HERO_GUANYU =1;
	public static final int ID_HERO_ZHANGFEI =2;
	public static final int ID_HERO_ZHAOYUN =3;
	public static final int ID_HERO_HUANGZHONG =4;
	public static final int ID_HERO_ZHUGELIANG =5;
	public static final int ID_HERO_HUANGYUEYING =6;
	public static final int ID_HERO_PANGTONG =7;
	public static final int ID_HERO_CAOCAO =8;
	public static final int ID_HERO_XIAHOUDUN =9;
	public static final int ID_HERO_XUCHU =10;
	public static final int ID_HERO_DIANWEI =11;
	public static final int ID_HERO_SIMAYI =12;
	public static final int ID_HERO_ZHENJI =13;
	public static final int ID_HERO_GUOJIA =14;
	public static final int ID_HERO_ZHANGHE =15;
	public static final int ID_HERO_SUNQUAN =16;
	public static final int ID_HERO_GANNING =17;
	public static final int ID_HERO_SUNSHANGXIANG =18;
	public static final int ID_HERO_ZHOUYU =19;
	public static final int ID_HERO_HUANGGAI =20;
	public static final int ID_HERO_LVMENG =21;
	public static final int ID_HERO_TAISHICI =22;
	public static final int ID_HERO_XIAOQIAO =23;
	

	/**
	 * Rows of SANGUO used here: [i][0][0] holds the sprite id, [i][0][4] and [i][0][5] the skill
	 * icon region names, and [i][15] and [i][16] the effect animation rows.
	 */
	private Frame Frame=new Frame();
	

	/**
	 * Created only in skillManage when level reaches the skill's unlock level, so they stay null
	 * otherwise and every caller that hides them checks for null first.
	 */
	public CProgressBar2 cd1,cd2;
	public long cd1Time,cd2Time;//英雄技能cd冷却效果时间
	public Effect skillEt;//张飞技能独特特效
	
	//奇门遁甲特效
	public Effect[] skillEffect;
	public Effect[] skillEffect1;
	/**
	 * Row 0 holds x offsets and row 1 holds y offsets; each column belongs to the effect with the
	 * same index.
	 */
	public float[][] skillEffectPos;
	public float[][] skillEffectPosTemp;
	
	//技能升级开放等级
	public int skill1Lv;
	public int skill2Lv;
	
	
	//两个技能cd时间
	public int cdTime1=15*1000;
	public int cdTime2=15*1000;
	

	
	//盾牌剩余量
	public int skill1Num=0,skill1TempNum=0,skill1zcTempNum=0;
	/**
	 * Num is the value the digits show; TempNum is half of the loaded value and zcTempNum the full
	 * value, both taken once in initShiqi.
	 */
	public int skill2Num=0,skill2TempNum=0,skill2zcTempNum=0;
	
	public ArrayList<CSpriteMotion> skill1Img=new ArrayList<CSpriteMotion>();
	public ArrayList<CSpriteMotion> skill2Img=new ArrayList<CSpriteMotion>();
	/**
	 * One map shared by all six digit sprites, keyed "smallNum" and holding the ten digit frames.
	 */
	private HashMap<String, ArrayList<TextureRegion>> smallNum=new HashMap<String, ArrayList<TextureRegion>>();
	
	// 技能1、2类型
	public int skill1SFType=0;
	/**
	 * Each pair is filled from row 1 (first skill) or row 2 (second skill) of the hero's
	 * Skill.SKILL entry, columns 0 to 9 in field order; SFType 1 marks an area skill.
	 */
	public int skill2SFType=0;
	public int skill1Type=0;
	public int skill2Type=0;
	public float skill1Value=0;
	public float skill2Value=0;
	public int skill1Time=0;
	public int skill2Time=0;
	public int skill1To=0;
	public int skill2To=0;
	public int skill1Sqi=0;
	public int skill2Sqi=0;
	public int skill1R=0;
	public int skill2R=0;
	
	//技能升级加成
	public float skill1Glv=0;
	public float skill2Glv=0;
	
	public int skill1State=0;
	public int skill2State=0;

	/**
	 * The constructors only forward to BaseMotion; the skill state stays at its defaults until
	 * initHeroSkill runs.
	 */
	public HeroBaseMotion(String name,HashMap<String, ArrayList<TextureRegion>> keyFrames, float x, float y,
                          String state, int attackR, int attackRtype, int nframe) {
		super(name,keyFrames, x, y, state, attackR, attackRtype, nframe);
		
	}
	public HeroBaseMotion(String name,HashMap<String, ArrayList<TextureRegion>> regions, String state, int frameCount) {
		super(name,regions, state, frameCount);
		
	}

	public HeroBaseMotion(String name,HashMap<String, ArrayList<TextureRegion>> keyFrames,List<Point> points, float x, float y,
			String state, int nframe) {
		super(name,keyFrames,points, x, y, state,  nframe);

	}
	public HeroBaseMotion(String name,HashMap<String, ArrayList<TextureRegion>> keyFrames,List<Point> points,
			String state, int nframe) {
		super(name,keyFrames,points, state,  nframe);
		
	}
	private TextureRegion region,region1;
	public BaseButton firstSkillBtn;
	public BaseButton secondSkillBtn;

	/**
	 * Allocates effect arrays by the inherited spriteId, using the raw hero ID numbers above (2
	 * Zhang Fei, 1 Guan Yu, 5 and 12 the eight-trigram pair, 20 Huang Gai). Frames come from
	 * SANGUO row i, so i must be that hero's row.
	 */
	public void initSkillEffect(int i){
		switch (spriteId) {
		case 2: //张飞技能特效
			skillEt=getEffect(2, "zhangfeitexiao", 164, 155, spriteId, "zftx", 12); //初始化
			skillEt.visible=false;
			break;
		case 1:
			skillEffect=new Effect[8];
			skillEffectPos=new float[2][8];
			break;
		case 5:
		case 12:
			skillEffect=new Effect[8];
			skillEffect1=new Effect[8];
			skillEffectPos=new float[2][8];
			skillEffectPosTemp=new float[2][8];
			break;
		case 20:
			skillEffect=new Effect[6];
			skillEffectPos=new float[2][6];
			break;
		}
		// All effects in one array share a single frame map, so every copy plays the same
		// animation and differs only in position and visibility.
		if (skillEffect!=null) {
			HashMap<String, ArrayList<TextureRegion>> re=new HashMap<String, ArrayList<TextureRegion>>();
			ArrayList<TextureRegion> list=new ArrayList<TextureRegion>();
			int tw,th,fs;
			String tName;
			// Column 0 is the texture name, 1 and 2 the frame size, 6 the value passed to Effect
			// as its frame argument, and 7 the frame count. Frame j is cut at x = j*tw along a
			// single strip.
			tw=Integer.parseInt(Frame.SANGUO[i][15][1].trim());
			th=Integer.parseInt(Frame.SANGUO[i][15][2].trim());
			fs=Integer.parseInt(Frame.SANGUO[i][15][6].trim());
			tName=Frame.SANGUO[i][15][0].trim();
			for (int j = 0; j < Integer.parseInt(Frame.SANGUO[i][15][7].trim()); j++) {
				TextureRegion value=CLayer.getTRAnimation(tName, new StringBuilder().append(i).toString(), j*tw, 0 , tw, th);
				list.add(value);
			}
			re.put("skilleffect", list);
			for (int j = 0; j < skillEffect.length; j++) {
				// The name joins spriteId, the animation key and i, so effects of different heroes
				// get different names.
				skillEffect[j]=new Effect(new StringBuilder().append(spriteId).append("skilleffect").append(i).toString(),re, "skilleffect", fs);
				skillEffect[j].visible=false;
			}
		}
		if (skillEffect1!=null) {
			HashMap<String, ArrayList<TextureRegion>> re=new HashMap<String, ArrayList<TextureRegion>>();
			ArrayList<TextureRegion> list=new ArrayList<TextureRegion>();
			int tw,th,fs;
			String tName;
			tw=Integer.parseInt(Frame.SANGUO[i][16][1].trim());
			th=Integer.parseInt(Frame.SANGUO[i][16][2].trim());
			fs=Integer.parseInt(Frame.SANGUO[i][16][6].trim());
			tName=Frame.SANGUO[i][16][0].trim();
			for (int j = 0; j < Integer.parseInt(Frame.SANGUO[i][16][7].trim()); j++) {
				TextureRegion value=CLayer.getTRAnimation(tName, new StringBuilder().append(i).toString(), j*tw, 0 , tw, th);
				list.add(value);
			}
			re.put("skilleffect1", list);
			for (int j = 0; j < skillEffect1.length; j++) {
				skillEffect1[j]=new Effect(new StringBuilder().append(spriteId).append("skilleffect1").append(i).toString(),re, "skilleffect1", fs);
				skillEffect1[j].visible=false;
			}
			LogUtil.i("sk", new StringBuilder().append(skillEffect1.length).toString());
		}
		// Offsets scale with the inherited deltaH; with deltaH=10, Guan Yu's effect 1 sits at
		// (-20, 30) and effect 7 at (0, 40).
		if (spriteId==1) {
			//关羽技能特效的坐标
			skillEffectPos[0][0]=0;  skillEffectPos[1][0]=-deltaH;
			skillEffectPos[0][1]=-deltaH*2; skillEffectPos[1][1]=deltaH*3;
			skillEffectPos[0][2]=deltaH*3/2; skillEffectPos[1][2]=0;
			skillEffectPos[0][3]=-deltaH*2; skillEffectPos[1][3]=deltaH*3/2;
			skillEffectPos[0][4]=deltaH*2; skillEffectPos[1][4]=deltaH*3;
			skillEffectPos[0][5]=-deltaH*3/2; skillEffectPos[1][5]=0;
			skillEffectPos[0][6]=deltaH*2; skillEffectPos[1][6]=deltaH*3/2;
			skillEffectPos[0][7]=0; skillEffectPos[1][7]=4*deltaH;
		} else if (spriteId==5||spriteId==12) {
			//诸葛亮、司马懿的奇门八卦特效的终点坐标
			skillEffectPos[0][0]=-cw; skillEffectPos[1][0]=ch*3;
			skillEffectPos[0][1]=-cw*2; skillEffectPos[1][1]=ch*4;
			skillEffectPos[0][2]=cw*3; skillEffectPos[1][2]=0;
			skillEffectPos[0][3]=cw*2; skillEffectPos[1][3]=ch;
			skillEffectPos[0][4]=ch*3; skillEffectPos[1][4]=ch*3;
			skillEffectPos[0][5]=ch*4; skillEffectPos[1][5]=ch*2;
			skillEffectPos[0][6]=ch*2; skillEffectPos[1][6]=ch*4;
			skillEffectPos[0][7]=ch*5-cw; skillEffectPos[1][7]=ch*5-cw;
		} else if (spriteId==20) {
			//黄盖技能特效的坐标
			skillEffectPos[0][0]=-deltaH*2; skillEffectPos[1][0]=-deltaH*3;
			skillEffectPos[0][1]=deltaH*2; skillEffectPos[1][1]=deltaH*5;
			skillEffectPos[0][2]=deltaH*6; skillEffectPos[1][2]=0;
			skillEffectPos[0][3]=-deltaH*7; skillEffectPos[1][3]=0;
			skillEffectPos[0][4]=deltaH*2; skillEffectPos[1][4]=-deltaH*3;
			skillEffectPos[0][5]=-deltaH*2; skillEffectPos[1][5]=deltaH*5;
					
		}
	}
	
	/**
	 * The order matters: skillManage reads the SFType and Lv values that initSkill sets, and
	 * initSkill also seeds the counter values.
	 */
	public void initHeroSkill(int id){
		initSkill(id);
		skillManage(id);
		initNumbers();
	}

	
	public void setSkillPos(){
		if (firstSkillBtn!=null) {
			// The first button sits one button width right of the hero origin and one height above
			// it; the second sits half a width right, level with the origin. Each cooldown bar is
			// placed over its button.
			firstSkillBtn.x=x+originX+firstSkillBtn.width;
			firstSkillBtn.y=y+originY-firstSkillBtn.height;
			cd1.setPos(firstSkillBtn.x, firstSkillBtn.y);
			setSkill1ImgPos();
		}
		if (secondSkillBtn!=null) {
			secondSkillBtn.x=x+originX+secondSkillBtn.width/2;
			secondSkillBtn.y=y+originY;
			cd2.setPos(secondSkillBtn.x, secondSkillBtn.y);	
			setSkill2ImgPos();
		}
	}
	
	
	/**
	 * Returns spriteId itself when any row's id column matches it, and 0 otherwise, so an unknown
	 * id reads row 0 of Skill.SKILL.
	 */
	private int findSprite(int spriteId){
		int temp=0;
		for (int i = 0; i < Skill.SKILL.length; i++) {
			if (Integer.parseInt(Frame.SANGUO[i][0][0].trim())==spriteId) {
				temp=spriteId;
				break;
			}
		}
		return temp;
	}
	/**
	 * The table lookup uses the argument, but the level-type overrides below test the inherited
	 * spriteId field.
	 */
	private void initSkill(int spriteId2){
		//技能数据加载
		int sId=findSprite(spriteId2);
		skill1SFType=(int) Skill.SKILL[sId][1][0];
		skill2SFType=(int) Skill.SKILL[sId][2][0];
		//曹操、周瑜、郭嘉、甘宁在武将副本里面是范围技能
		if (CLayer.levelType==2) { //武将副本
			// In levelType 2 (the hero dungeon) these heroes get an area skill (SFType 1), which
			// switches skillManage to the square-icon branch with no cooldown max.
			if (spriteId==8) { //曹操
				skill1SFType=1;//范围技能	
			} else if (spriteId==19) {//周瑜
				skill2SFType=1;
			} else if (spriteId==14) {//郭嘉
				skill2SFType=1;
			} else if (spriteId==17) {//感宁
				skill2SFType=1;
			}
		}else if (CLayer.levelType==1) {
			if (spriteId==16) { //孙权
				skill2SFType=1;
			}
		}
		
		// Columns: 1 type, 2 target, 3 value, 4 per-level bonus, 5 counter value, 6 range, 7 time,
		// 8 state, 9 unlock level.
		skill1Type=(int) Skill.SKILL[sId][1][1];
		skill2Type=(int) Skill.SKILL[sId][2][1];
		skill1To=(int) Skill.SKILL[sId][1][2];
		skill2To=(int) Skill.SKILL[sId][2][2];
		skill1Value=(float) (Skill.SKILL[sId][1][3]);
		skill2Value=(float) (Skill.SKILL[sId][2][3]);
		
		skill1Glv=(float) (Skill.SKILL[sId][1][4]);
		skill2Glv=(float) (Skill.SKILL[sId][2][4]);	
		
		
		skill1Sqi=(int) (Skill.SKILL[sId][1][5]);
		skill2Sqi=(int) (Skill.SKILL[sId][2][5]);
		
		skill1R=(int) (Skill.SKILL[sId][1][6]);
		skill2R=(int)( Skill.SKILL[sId][2][6]);
		
		skill1Time=(int) (Skill.SKILL[sId][1][7]);
		skill2Time=(int) (Skill.SKILL[sId][2][7]);
		
		skill1State=(int) (Skill.SKILL[sId][1][8]);
		skill2State=(int) (Skill.SKILL[sId][2][8]);
		
		skill1Lv=(int) (Skill.SKILL[sId][1][9]);
		skill2Lv=(int) (Skill.SKILL[sId][2][9]);
		
		LogUtil.i("sk", "skill   "+skill1Value);
		// Must run after the column 5 values are read, since it copies them into the counters and
		// takes the half and full snapshots.
		setShiQi();
	}
	
	
	/**
	 * Centers the Zhang Fei effect on the hero origin; skillEt is only created by initSkillEffect
	 * for spriteId 2.
	 */
	public void setZhangfeiEtPos(){	
			//张飞技能位置
			skillEt.x=x+originX-skillEt.originX;
			skillEt.y=y+originY-skillEt.originY; 	
	}
	
	@Override
	protected boolean touchUp(float tx, float ty, int pointer) {
		// The hit test uses strict local bounds, so a release exactly on an edge counts as
		// outside. Focus is always cleared, the click listener fires only for a press released
		// inside, and a release outside hides the whole skill overlay.
		boolean flag = (tx > 0 && ty > 0 && tx < width && ty < height);
		if (pressed && flag) {
			parent.focus(null);
			if (clickUpListener != null)
				clickUpListener.ClickedUp(this);
		} else {
			parent.focus(null);
			if (!flag) {
				setVisblee();
			}
		}
		pressed = false;
		return flag;

	}
	
	/**
	 * Hides every optional overlay piece that exists; the digit sprites are forced hidden by the
	 * setters below whatever their counter value.
	 */
	public void setVisblee(){
		if (arc!=null) {
			arc.visible=false;
		}
		if (arcdown!=null) {
			arcdown.visible=false;
		}
		if (arcleft!=null) {
			arcleft.visible=false;
		}
		if (arcright!=null) {
			arcright.visible=false;
		}
		if (arcup!=null) {
			arcup.visible=false;
		}
		
		if (sell!=null) {
			sell.visible=false;
		}
		if (firstSkillBtn!=null) {
			firstSkillBtn.visible=false;
		}
		if (secondSkillBtn!=null) {
			secondSkillBtn.visible=false;	
		}
		if (cd1!=null) {
			cd1.visible=false;
		}
		if (cd2!=null) {
			cd2.visible=false;
		}
		
		setSkill1ImgVisble(false);
		setSkill2ImgVisble(false);
		setSellImgVisble(false);
	}
	
	private void skillManage(int id){
		//技能图标加载
		Assets.loadProps("skillbtn");
		// The "btncp" region is fetched only to set linear filtering on its texture before the bar
		// is built from the same region.
		if (level>=skill1Lv) {
			//第一技能
			region=Assets.atlasProps.findRegion("btncp");
			region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); 
			cd1=new CProgressBar2("cd1"+id,Assets.atlasProps.findRegion("btncp"),Assets.atlasProps.findRegion("btncpbg"));
			cd1.setProgressBarStyle(2);
			//技能是否是单体攻击
			if (skill1SFType!=1) {
				// A single-target icon is a two-frame strip: the left half and the right half
				// become the button's two regions.
				if (Frame.SANGUO[id][0][4]!=null) {
					region=Assets.atlasProps.findRegion(Frame.SANGUO[id][0][4]);
					LogUtil.i("bool", region+"  ");
					firstSkillBtn=new BaseButton("firstSkillBtn"+id, new TextureRegion(region,0,0,region.getRegionWidth()/2,region.getRegionHeight()),new TextureRegion(region,region.getRegionWidth()/2,0,region.getRegionWidth()/2,region.getRegionHeight()));
					firstSkillBtn.visible=false;
					cd1.visible=false;
					cd1.setMax(cdTime1);
					cd1.setCur(cdTime1);
				}
			} else {
				if (Frame.SANGUO[id][0][4]!=null) {
					region=Assets.atlasProps.findRegion(Frame.SANGUO[id][0][4]);
					LogUtil.i("bool", region+"  ");
					// An area skill's icon uses only its left square (side = region height) for
					// both button regions.
					region1=new TextureRegion(region,0,0,region.getRegionHeight(),region.getRegionHeight());
					firstSkillBtn=new BaseButton("firstSkillBtn"+id, region1,region1);
					firstSkillBtn.visible=false;
					cd1.visible=false;	
				}
					// Runs even when no icon name is set; the bar's max is not set on this path,
					// unlike the 15 000 used above.
					cd1.setCur(100);
			}
		}
		
		
		// Same layout as the first skill, using icon column 5 and cdTime2.
		if (level>=skill2Lv) {
			cd2=new CProgressBar2("cd2"+id, Assets.atlasProps.findRegion("btncp"),Assets.atlasProps.findRegion("btncpbg"));
			cd2.setProgressBarStyle(2);
			if (skill2SFType!=1) {
				if (Frame.SANGUO[id][0][5]!=null) {
					region=Assets.atlasProps.findRegion(Frame.SANGUO[id][0][5]);
					secondSkillBtn=new BaseButton("secondSkillBtn"+id,  new TextureRegion(region,0,0,region.getRegionWidth()/2,region.getRegionHeight()),new TextureRegion(region,region.getRegionWidth()/2,0,region.getRegionWidth()/2,region.getRegionHeight()));
					secondSkillBtn.visible=false;
					cd2.visible=false;
					cd2.setMax(cdTime2);
					cd2.setCur(cdTime2);	
					
				}
			} else {
				if (Frame.SANGUO[id][0][5]!=null) {
					region=Assets.atlasProps.findRegion(Frame.SANGUO[id][0][5]);
					region1=new TextureRegion(region,0,0,region.getRegionHeight(),region.getRegionHeight());
					secondSkillBtn=new BaseButton("secondSkillBtn"+id, region1,region1);
					secondSkillBtn.visible=false;
					cd2.visible=false;	
					
				}
					cd2.setCur(100);
			}
				
		}
		
	}
	
	//龟甲盾牌数字
	private void initNumbers() {
		 
		// Cuts ten 10x13 digit frames from "xiaoshuzi"; digit i starts at x = i*10.
		ArrayList<TextureRegion> lists=new ArrayList<TextureRegion>();
		int len=10;
		for (int i = 0; i < len; i++) {
			TextureRegion snum=CLayer.getTREffect("xiaoshuzi", i*10, 0, 10, 13);
			lists.add(snum);
		}
		smallNum.put("smallNum", lists);
		// Three digit sprites per skill, so each counter can show up to three digits.
		for (int i = 0; i < 3; i++) {
			CSpriteMotion sp1=new CSpriteMotion("bit1", smallNum, "smallNum", 0);
			sp1.visible=false;
			skill1Img.add(sp1);
			CSpriteMotion sp2=new CSpriteMotion("bit2", smallNum, "smallNum", 0);
			sp2.visible=false;
			skill2Img.add(sp2);
			
		}
		
	}
	public void setSkill1ImgPos(){
		for (int i = 0; i < skill1Img.size(); i++) {
			// Digits step right from one digit width left of the button's right edge: with the
			// button at x=100, width 40 and digit width 10, they land at 130, 140 and 150, just
			// below the button.
			skill1Img.get(i).x=firstSkillBtn.x+firstSkillBtn.width+skill1Img.get(i).width*(i-1);
			skill1Img.get(i).y=firstSkillBtn.y-skill1Img.get(i).height-skill1Img.get(i).originY;
		}
	}
	
	public void setSkill2ImgPos(){
		for (int i = 0; i < skill2Img.size(); i++) {
			skill2Img.get(i).x=secondSkillBtn.x+secondSkillBtn.width+skill2Img.get(i).width*(i-1);
			skill2Img.get(i).y=secondSkillBtn.y-skill2Img.get(i).height-skill2Img.get(i).originY;
		}
	}
	
	/**
	 * A counter of zero always hides its digits, whatever value is passed in.
	 */
	public void setSkill1ImgVisble(boolean visble){
		if (skill1Num==0) {
			visble=false;
		}
		for (int i = 0; i < skill1Img.size(); i++) {
			skill1Img.get(i).visible=visble;
		}
	}
	
	public void setSkill2ImgVisble(boolean visble){
		if (skill2Num==0) {
			visble=false;	
		}
		for (int i = 0; i < skill2Img.size(); i++) {
			skill2Img.get(i).visible=visble;
		}
	}
	
	/**
	 * Sets the halved snapshot rather than halving the current value, so repeated calls do not
	 * keep shrinking it; e.g. a loaded value of 5 shows 2.
	 */
	public void subShi() {
		skill1Num=skill1TempNum;
		skill2Num=skill2TempNum;
	}
	/**
	 * Restores the full loaded value taken in initShiqi.
	 */
	public void addShi() {
		skill1Num=skill1zcTempNum;
		skill2Num=skill2zcTempNum;
	}
	/**
	 * Integer division rounds down, so 1 becomes 0 and the digits then hide.
	 */
	private void initShiqi() {
		skill1TempNum=skill1Num/2;
		skill2TempNum=skill2Num/2;
		skill1zcTempNum=skill1Num;
		skill2zcTempNum=skill2Num;
	}
	/**
	 * Resets the counters to the skill table values and retakes both snapshots.
	 */
	private void setShiQi() {
		skill1Num=skill1Sqi;
		skill2Num=skill2Sqi;
		initShiqi();
	}
}
