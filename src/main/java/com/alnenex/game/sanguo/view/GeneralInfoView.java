/*
 * Builds a full-screen detail panel for one unit. The panel shows a portrait with rank, level,
 * gold and an experience bar, attack and life bars, a 3×5 star grid, and two skills and two inborn
 * entries, each in its own Group. The constructor parses a "name|city|nation" string and picks the
 * nation's props atlas, from cache or by loading it. It reads the unit's record and star grid from
 * Constant's maps, or from DBUtil on first use, then runs initGroupBJ, initGroupSingle,
 * initGroupProperty and initGroupSkill in that order, because later layouts read RWBg's position
 * and the arrows' sizes. The arrow buttons and the back button use the static lists in
 * GateSetInfoView to pick a neighbouring entry, send it through the SanguoListener, and remove
 * this layer.
 */
package com.alnenex.game.sanguo.view;

import android.os.Bundle;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.alnenex.game.engine.CLabel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.engine.utils.MathUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.game.sanguo.base.BackButton;
import com.alnenex.game.sanguo.info.Constant;
import com.alnenex.game.sanguo.info.GeneralInfo;

public class GeneralInfoView extends CLayer{
	
	/**
	 * Receives every outgoing message: 13 from the back button, and 14 or 15 from the arrow
	 * buttons.
	 */
	SanguoListener sanguo;
	//大背景
	private CSprite bg;
	//按钮
	private CSprite back;
	private BackButton littleRight;
	private BackButton littleLeft;
	//留白区
	private CSprite title,littleRightGray,littleLeftGray;
	//人物背景区
	private CSprite RWBg;
	private CSprite nation;
	private CSprite gold;
	private CSprite RW;
	private CSprite RWProgressBg;
	private String jxStr;
	private CLabel labelJX;
	/**
	 * These sizes are picked by SanguoTD.VIEW_ID: 1 uses the smaller values and any other id the
	 * larger ones. They are used only as layout offsets around the labels, not to set font sizes.
	 */
	private final int jxSize=SanguoTD.VIEW_ID==1?14:20;
	private final int nameSize=SanguoTD.VIEW_ID==1?17:22;
	private final int numberSize=SanguoTD.VIEW_ID==1?12:18;
	private String BJName;
	private CLabel labelName;
	private String goldStr;
	private CLabel labelGold;
	private String name;
	private String cityName;
	private String nationStr;
	private String levelStr;
	private CLabel labelLevel;
	private CSprite exProgressRight;
	private CSprite exProgressMiddle;
	private CSprite exProgressLeft;
	private String exCurrentStr;
	/**
	 * Experience needed for the current level, from Constant.LevelMap. It is shown after the slash
	 * in labelExStr and used as the divisor for the bar width.
	 */
	private int exTotalStr;
	private String labelExStr;
	private CLabel labelEx;
	//属性展示区
	private CSprite infoText;//按怒气展示
	private CSprite powerProgressBg;//怒气基底
	private CSprite attProgressRight;
	private CSprite attProgressMiddle;
	private CSprite attProgressLeft;
	private float attTotalStr;
	private String attCurrentStr;
	private CLabel labelAtt;
	
	private float lifeTotalStr;
	private String lifeCurrentStr;
	private CLabel labelAttLife;
	private CSprite lifeProgressBg;
	private CSprite lifeProgressRight;
	private CSprite lifeProgressMiddle;
	private CSprite lifeProgressLeft;
	/**
	 * One 3×5 grid per star state, all at the same positions. initGroupProperty adds only the
	 * sprite that matches each cell of propertyArray.
	 */
	private CSprite[][] star = new CSprite[3][5];
	private CSprite[][] starHalf = new CSprite[3][5];
	private CSprite[][] starEmpty = new CSprite[3][5];
	//技能显示区
	private CSprite skill1;
	private CSprite skill2;
	private CSprite skillBg1;
	private CSprite skillBg2;
	private CSprite skillText1;
	private CSprite skillText2;
	private CSprite skillNo1;
	private CSprite skillNo2;
	private CSprite[]inborn;
	String[]born = null;
	String[]born2 = null;
	private CSprite bornBg1;
	private CSprite bornBg2;
	private CSprite bornText1;
	private CSprite bornText2;
	private CSprite born1No;
	private CSprite born2No;
	GeneralInfo generalinfo;
	/**
	 * Star states per cell: 1 adds a full star, 0 an empty star, and 2 an empty star with a half
	 * star drawn over it.
	 */
	private int[][] propertyArray;
	//缓存区
	private Group groupBJ;
	private Group groupProperty;
	private Group groupSkill;
	private Group groupInborn;
	private Group skillGroup1;
	private Group skillGroup2;
	//x,y
	private float[][] titleXY = new float[][]{{53,52.5f},{37,33f}};
	/**
	 * Each layout table has one row per SanguoTD.VIEW_ID value (0 or 1). Offsets are measured from
	 * the left edge, or down from the top edge where a y is computed as sh minus the value. backXY
	 * holds only an x.
	 */
	private float[][] backXY = new float[][]{{56.5f},{38.5f}};
	private float[][] RWBGXY = new float[][]{{70,75},{42,45}};
	private float[][] infoTextXY = new float[][]{{70,84},{42,50}};
	private float[][] info_spanXY = new float[][]{{20,12},{12,8}};
	private float[][] skillXY = new float[][]{{45,32},{8,20}};
	//inborn
	CLabel isbornName1,isbornName2;
	CLabel[] isbornFactorStr1,isbornFactorStr2,skillInfo1,skillInfo2;
	CLabel noBorn1,noBorn2;
	CLabel skillName1,skillName2;
	
	/**
	 * The name must contain at least two '|' separators, or reading nameInfo[1] or nameInfo[2]
	 * throws. For example "xbig|c|n" gives name "xbig", city "c" and nation "n".
	 */
	public GeneralInfoView(String name,SanguoListener sanguo) {
		super(name);
		this.sanguo = sanguo;
		String[]nameInfo = name.split("\\|");
		this.name = nameInfo[0];
		this.cityName = nameInfo[1];
		this.nationStr = nameInfo[2];
		
		Assets.loadLinear();
		// A cached nation atlas is copied into Assets.atlasProps only when the current props atlas
		// has no "bjxxbg" region; otherwise it is loaded. Every later findRegion call here reads
		// Assets.atlasProps.
		if(Assets.atlasPripsMap.containsKey(nationStr + "bjinfoview")){
			if(Assets.atlasProps.findRegion("bjxxbg") == null){
				Assets.atlasProps = Assets.atlasPripsMap.get(nationStr + "bjinfoview");
			}
		}else {
			Assets.loadProps(nationStr + "bjinfoview");
		}
		String name_info = null;
		// The "big" marker is removed by cutting the last three characters, so it must be a
		// suffix: "xbig" becomes the lookup key "x".
		if(this.name.contains("big")){
			name_info=this.name.substring(0, this.name.length()-3);
		}else{
			name_info = this.name;
		}
		// The first view of a unit queries DBUtil once and stores both the record and the star
		// grid under the same key. Later views reuse them without a query.
		if(Constant.generalMap.get(name_info) == null){
			generalinfo = DBUtil.selectInfo(name_info);
			propertyArray= DBUtil.selectInfoOther(name_info);
			Constant.generalMap.put(name_info, generalinfo);
			Constant.arrayMap.put(name_info, propertyArray);
		}else{
			generalinfo = Constant.generalMap.get(name_info);
			propertyArray =  Constant.arrayMap.get(name_info);
		}
		// Slot 0 and slot 1 hold the icons of the two inborn entries. A slot stays null when its
		// text has no '|'.
		inborn = new CSprite[2];
		
		groupBJ = new Group("rwbj");
		groupProperty = new Group("property");
		groupSkill = new Group("skill");
		groupInborn = new Group("inborn");
		skillGroup1 = new Group("skill1");
		skillGroup2 = new Group("skill2");
		//大背景
		bg = new CSprite("bg", Assets.atlasCommon.findRegion("bg"));
		bg.x = 0;
		bg.y = 0;
		// Stretched to the layer's full size sw×sh, so it covers everything added after it.
		bg.width= sw;
		bg.height = sh;
		addActor(bg);
		//按钮
		TextureRegion tempTR = getTRCommon("back");
		
		// The back texture holds two frames side by side. The left half is the resting frame, and
		// touchDown swaps in the right half.
		back = new CSprite("back",getTRCommon("back", 0, 0, tempTR.getRegionWidth()/2, tempTR.getRegionHeight()));
		
		tempTR=getTRPropsN("littleright");
		tempTR = getTRPropsN("littleright");
		// The arrow textures are split the same way: the left half is passed as pressRegion and
		// the right half as unpressRegion.
		TextureRegion pressRegion = getTRPropsN("littleright",0,0,tempTR.getRegionWidth()/2, tempTR.getRegionHeight());
		TextureRegion unpressRegion = getTRPropsN("littleright",tempTR.getRegionWidth()/2,0,tempTR.getRegionWidth()/2, tempTR.getRegionHeight());
		littleRight = new BackButton("littleright", pressRegion, unpressRegion);
		
		tempTR = getTRPropsN("littleleft");
		pressRegion = getTRPropsN("littleleft",0,0,tempTR.getRegionWidth()/2, tempTR.getRegionHeight());
		unpressRegion = getTRPropsN("littleleft",tempTR.getRegionWidth()/2,0,tempTR.getRegionWidth()/2, tempTR.getRegionHeight());
		littleLeft = new BackButton("littleleft", pressRegion, unpressRegion);
		
		// Both arrows share one Click listener, which tells them apart by button name.
		littleRight.clickListener = new Click();
		littleLeft.clickListener = new Click();
		
		
		title = new CSprite("title", Assets.atlasProps.findRegion("bjinfo"));		
		littleRightGray = new CSprite("littlerightgray", Assets.atlasProps.findRegion("littlerightgray"));
		littleLeftGray = new CSprite("littleleftgray", Assets.atlasProps.findRegion("littleleftgray"));
		
		
		
		RWBg = new CSprite("rwbg", Assets.atlasProps.findRegion("bjbg"));
		String nationPicName = "camptext"+nationStr + "1";
		nation = new CSprite("nation", Assets.atlasProps.findRegion(nationPicName));
		gold = new CSprite("gold", Assets.atlasProps.findRegion("gold"));
		String tempRWStr = generalinfo.getName();
		RW = new CSprite(tempRWStr, Assets.atlasProps.findRegion(tempRWStr));
		
		jxStr = generalinfo.getMilitary_rank();
		labelJX = new CLabel("jx", Constant.fontJX);
		BJName = generalinfo.getName_cn();
		labelName = new CLabel("name", Constant.fontName);
		goldStr = generalinfo.getGold();
		labelGold = new CLabel("gold", Constant.fontLevel);
		levelStr = "Lv."+generalinfo.getLevel();
		labelLevel = new CLabel("lv",Constant.fontLevel);
		
		RWProgressBg = new CSprite("exprogress", Assets.atlasProps.findRegion("exprogress"));
		exProgressRight = new CSprite("exright", Assets.atlasProps.findRegion("exright"));
		exProgressMiddle = new CSprite("exmiddle", Assets.atlasProps.findRegion("exmiddle"));
		exProgressLeft = new CSprite("exleft", Assets.atlasProps.findRegion("exleft"));
		exCurrentStr = generalinfo.getExperience();
		// The Integer from LevelMap is auto-unboxed, so a level with no entry throws a
		// NullPointerException here.
		exTotalStr = Constant.LevelMap.get(generalinfo.getLevel());
		labelExStr = exCurrentStr+"/"+exTotalStr;
		labelEx = new CLabel("ex", Constant.fontNumber);
		Group tempGroupEx = new Group("ex");
		// Experience must be numeric, or this parse throws from the constructor. At zero, no bar
		// pieces and no labelEx are added, yet draw() still renders labelExStr at labelEx's
		// position.
		if(Integer.parseInt(exCurrentStr)!=0){
			tempGroupEx.addActor(exProgressLeft);
			tempGroupEx.addActor(exProgressMiddle);
			tempGroupEx.addActor(exProgressRight);
			tempGroupEx.addActor(labelEx);
		}
		
		groupBJ.addActor(RWBg);
		groupBJ.addActor(nation);
		groupBJ.addActor(gold);
		groupBJ.addActor(RW);
		groupBJ.addActor(labelName);
		groupBJ.addActor(labelJX);
		groupBJ.addActor(labelGold);
		groupBJ.addActor(labelLevel);
		groupBJ.addActor(RWProgressBg);
		groupBJ.addActor(tempGroupEx);
		
		// The order is required: initGroupSingle and initGroupProperty read RWBg's coordinates,
		// which initGroupBJ sets.
		initGroupBJ();
		initGroupSingle();
		initGroupProperty();
		initGroupSkill();
		addActor(groupBJ);
		addActor(groupProperty);
		addActor(groupSkill);
		addActor(groupInborn);
		
		addActor(title);
		addActor(back);
		// Because && binds tighter than ||, both arrows turn gray when either of two cases holds:
		// a normal unit is the only entry in fightName, or a "big" unit's list has "shadow" at
		// index 1.
		if(!this.name.contains("big")&&GateSetInfoView.fightName.size()==1||
				this.name.contains("big")&&GateSetInfoView.headName.get(1).equals("shadow")){
			addActor(littleRightGray);
			addActor(littleLeftGray);
		}
		else if(!this.name.contains("big")&&GateSetInfoView.fightName.indexOf(this.name)==5||
				this.name.contains("big")&&GateSetInfoView.headName.indexOf(this.name)==30){
			// Index 5 in fightName, or index 30 in headName, is treated as the last entry: right
			// gray, left active.
			addActor(littleRightGray);
			addActor(littleLeft);
		}
		else {
			// The right arrow is active unless the next entry is the placeholder "shadow"
			// (headName) or "fight" (fightName). If the name is absent, indexOf returns -1 and the
			// entry at index 0 is the one checked.
			if(this.name.contains("big")&&!GateSetInfoView.headName.get(GateSetInfoView.headName.indexOf(this.name)+1).equals("shadow")||
					!this.name.contains("big")&&!GateSetInfoView.fightName.get(GateSetInfoView.fightName.indexOf(this.name)+1).equals("fight")){
				addActor(littleRight);
			}else{
				addActor(littleRightGray);
			}
			if(this.name.contains("big")&&GateSetInfoView.headName.indexOf(this.name)==0||
					!this.name.contains("big")&&GateSetInfoView.fightName.indexOf(this.name)==0){
				addActor(littleLeftGray);
			}else{
				addActor(littleLeft);
			}
		}
		
	}
	public void initGroupSingle(){
		//右方向键
		littleRight.x = RWBg.x+RWBg.width+ littleRight.width/2;
		littleRight.y = RWBg.y+(RWBg.height-littleRight.height)/2;
		//左方向键
		littleLeft.x = RWBg.x-1.5f* littleLeft.width;
		littleLeft.y = littleRight.y;
		//留白区：标题、关闭
		title.x = changeX(titleXY[SanguoTD.VIEW_ID][0]);
		title.y = sh-changeY(titleXY[SanguoTD.VIEW_ID][1]);
		// Right-aligned: the button's right edge sits backXY pixels from the screen's right edge,
		// on the same row as the title.
		back.x = sw-changeX(backXY[SanguoTD.VIEW_ID][0]+back.width);
		back.y = title.y;
		littleRightGray.x = littleRight.x;
		littleRightGray.y = littleRight.y;
		littleLeftGray.x = littleLeft.x;
		littleLeftGray.y = littleLeft.y;
		
	}
	/**
	 * Lays out the portrait card relative to RWBg's top-left corner: the nation badge is inset 2
	 * from the top-right, and the portrait is centred vertically on the left.
	 */
	public void initGroupBJ(){
		RWBg.x = changeX(RWBGXY[SanguoTD.VIEW_ID][0]);
		RWBg.y = sh-(changeY(RWBGXY[SanguoTD.VIEW_ID][1])+RWBg.height);
		//阵营
		nation.x = RWBg.x+RWBg.width-nation.width-changeX(2);
		nation.y = RWBg.y+changeY(2);
		//人物头像
		RW.x = RWBg.x;
		RW.y = RWBg.y+(RWBg.height-RW.height)/2f;
		//姓名、等级、军衔
		float RW_spanY=changeY(6);
		// Sets the text and the position. The name label starts half a nameSize right of the
		// portrait and 1.5 nameSize below RWBg's top.
		labelName.setText(BJName, RW.x+RW.width+nameSize/2, RWBg.y+RWBg.height-nameSize*1.5f);
		LogUtil.d("info", "RW.height=="+RW.height);
		LogUtil.d("info", "labelName.y=="+labelName.y);
		labelJX.setText(jxStr, labelName.x, labelName.y-(jxSize+RW_spanY));
		// The level label shares the rank label's baseline, 4.5 jxSize further right.
		labelLevel.setText(levelStr, labelJX.x+4.5f*jxSize, labelJX.y);
		//经验
		RWProgressBg.x = labelName.x;
		RWProgressBg.y = labelJX.y-(RWProgressBg.height+1.5f*RW_spanY);
		exProgressLeft.x = RWProgressBg.x+1;
		exProgressLeft.y = RWProgressBg.y+(RWProgressBg.height-exProgressLeft.height)/2f-1;
		exProgressRight.y=exProgressLeft.y;
		exProgressMiddle.y = exProgressLeft.y;
		float scaleNum = 1;
		// The fill width is the background width minus both caps and 1 pixel, times current/total.
		// Example: background 200, caps 5 each, 30 of 100 → 189 × 0.3 = 56.7. If the parse fails,
		// the width stays 1.
		float extotal = exTotalStr;
		float excurrent ;
		try {
			excurrent = Integer.parseInt(exCurrentStr);
			scaleNum= (RWProgressBg.width-exProgressLeft.width-exProgressRight.width-1)*excurrent/extotal;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The middle piece stretches to the fill width, and the right cap is placed right after
		// it, so the bar looks continuous at any length.
		exProgressMiddle.x = exProgressLeft.x+exProgressLeft.width;
		exProgressMiddle.width=scaleNum;
		exProgressRight.x = exProgressMiddle.x+exProgressMiddle.width;
		// On VIEW_ID 1 the label is raised by 2 extra pixels.
		labelEx.setText(labelExStr, exProgressLeft.x+exProgressLeft.width/2,exProgressLeft.y+(exProgressLeft.height-10)/2+(SanguoTD.VIEW_ID==1?2:0));
		//金币
		gold.x = labelName.x;
		gold.y = RWProgressBg.y-(gold.height+RW_spanY);
		labelGold.setText(goldStr, gold.x+gold.width, gold.y+(gold.height-numberSize)/2f);
		
	}
	
	/**
	 * Builds the attack and life bars, their numeric labels and the star grid. It positions
	 * everything from RWBg's right edge and the infoTextXY offsets.
	 */
	public void initGroupProperty(){
		//左方
		infoText = new CSprite("infotext", Assets.atlasProps.findRegion("infotext"));
		powerProgressBg = new CSprite("powerProgressBg", Assets.atlasProps.findRegion("progress"));
		// Sets Linear filtering on the texture behind the linear atlas, so the stretched middle
		// pieces scale smoothly. The setting applies to every region on that texture.
		Assets.atlasLinear.findRegion("progressright").getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		attProgressRight = new CSprite("attright", Assets.atlasLinear.findRegion("progressright"));
		attProgressMiddle = new CSprite("attmiddle", Assets.atlasLinear.findRegion("progressmiddle"));
		attProgressLeft = new CSprite("attleft", Assets.atlasLinear.findRegion("progressleft"));
		infoText.x = RWBg.x+RWBg.width+changeX(infoTextXY[SanguoTD.VIEW_ID][0]);
		infoText.y = sh-(changeY(infoTextXY[SanguoTD.VIEW_ID][1])+infoText.height);
		float info_spanX = changeX(info_spanXY[SanguoTD.VIEW_ID][0]),info_spanY = changeY(info_spanXY[SanguoTD.VIEW_ID][1]);
		powerProgressBg.x = infoText.x+infoText.width+info_spanX;
		powerProgressBg.y = infoText.y+infoText.height-powerProgressBg.height;
		
		attProgressLeft.x = powerProgressBg.x+1;
		attProgressLeft.y = powerProgressBg.y+(powerProgressBg.height-attProgressLeft.height)/2f;
		attProgressRight.y=attProgressLeft.y;
		attProgressMiddle.y = attProgressLeft.y;
		// The caps and the middle piece take the left cap's height so the three pieces line up.
		attProgressRight.height=attProgressMiddle.height=attProgressLeft.height;
		// Fixed full-scale values: the attack bar is full at 600 and the life bar at 8000.
		attTotalStr = 600;
		try {
			// The shown attack is MathUtil.getAttackPower(level, base). If the base is not an
			// integer, the raw stored string is shown instead.
			attCurrentStr = ""+MathUtil.getAttackPower(generalinfo.getLevel(), Integer.parseInt(generalinfo.getAtt_power()));
		} catch (NumberFormatException e1) {
			attCurrentStr = generalinfo.getAtt_power();
			e1.printStackTrace();
		}
		LogUtil.e("general", "attCurrentStr="+attCurrentStr);
		LogUtil.e("general", "attTotalStr="+attTotalStr);
		float scaleNum = 1;
		try {
			float total = attTotalStr;
			float current = Integer.parseInt(attCurrentStr);
			scaleNum= (powerProgressBg.width-attProgressLeft.width-attProgressRight.width-1)*current/total;
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}
		attProgressMiddle.x = attProgressLeft.x+attProgressLeft.width;
		attProgressMiddle.width=scaleNum;
		attProgressRight.x = attProgressMiddle.x+attProgressMiddle.width;
		// One CLayer holds the pieces of both bars. A zero value leaves its pieces out, while its
		// numeric label is still added below.
		CLayer tempGroup = new CLayer("att");
		if(Integer.parseInt(attCurrentStr)!=0){
			tempGroup.addActor(attProgressLeft);
			tempGroup.addActor(attProgressMiddle);
			tempGroup.addActor(attProgressRight);
		}
		labelAtt = new CLabel("att",Constant.fontNumber);
		labelAtt.setText(attCurrentStr, attProgressLeft.x+attProgressLeft.width/2, attProgressLeft.y+(powerProgressBg.height-numberSize)/2f);
		
		
		lifeProgressBg = new CSprite("powerProgressBg", Assets.atlasProps.findRegion("progress"));
		lifeProgressBg.x = powerProgressBg.x;
		// The life bar sits one bar height plus info_spanY below the attack bar.
		lifeProgressBg.y =  powerProgressBg.y-(lifeProgressBg.height+info_spanY);
		lifeProgressRight = new CSprite("attright", Assets.atlasLinear.findRegion("progressright"));
		lifeProgressMiddle = new CSprite("attmiddle", Assets.atlasLinear.findRegion("progressmiddle"));
		lifeProgressLeft = new CSprite("attleft", Assets.atlasLinear.findRegion("progressleft"));
		lifeProgressLeft.x = lifeProgressBg.x+1;
		lifeProgressLeft.y=lifeProgressRight.y=lifeProgressMiddle.y = lifeProgressBg.y+(lifeProgressBg.height-lifeProgressLeft.height)/2f;
		try {
			lifeCurrentStr = ""+MathUtil.getLife(generalinfo.getLevel(), Integer.parseInt(generalinfo.getLife_power()));
		} catch (NumberFormatException e1) {
			lifeCurrentStr = generalinfo.getLife_power();
			e1.printStackTrace();
		}
		lifeTotalStr = 8000;
		LogUtil.e("general", "lifeCurrentStr="+lifeCurrentStr);
		LogUtil.e("general", "lifeTotalStr="+lifeTotalStr);
		// This reuses scaleNum, so if the parse here fails, the life bar keeps the attack bar's
		// fill width.
		try {
			float total = lifeTotalStr;
			float current = Integer.parseInt(lifeCurrentStr);
			scaleNum= (lifeProgressBg.width-lifeProgressLeft.width-lifeProgressRight.width-1)*current/total;
		} catch (Exception e) {
			e.printStackTrace();
		}
		lifeProgressMiddle.x = lifeProgressLeft.x+lifeProgressLeft.width;
		// At level 1 the fill width is doubled: a computed width of 40 becomes 80.
		lifeProgressMiddle.width=(generalinfo.getLevel()>1?1:2)*scaleNum;
		lifeProgressRight.x = lifeProgressMiddle.x+lifeProgressMiddle.width;
		if(Integer.parseInt(lifeCurrentStr)!=0){
			tempGroup.addActor(lifeProgressLeft);
			tempGroup.addActor(lifeProgressMiddle);
			tempGroup.addActor(lifeProgressRight);
		}
		labelAttLife = new CLabel("lefe", Constant.fontNumber);
		labelAttLife.setText(lifeCurrentStr, (labelAtt.x)+lifeProgressLeft.width/2, lifeProgressLeft.y+(lifeProgressBg.height-numberSize)/2f);
		float startSpanX = changeX(SanguoTD.VIEW_ID==1?4f:6.1f);
		// Row i sits (i+1)×(star height + info_spanY) below the life bar, and column j sits
		// j×(star width + startSpanX) to its right.
		for(int i=0;i<star.length;i++){
			for(int j=0;j<star[i].length;j++){
				star[i][j] = new CSprite("star", Assets.atlasProps.findRegion("star"));
				star[i][j].x = lifeProgressBg.x+j*(star[i][j].width+startSpanX);
				star[i][j].y =  lifeProgressBg.y-(i+1)*(star[i][j].height+info_spanY);;
			}
		}
		for(int i=0;i<starHalf.length;i++){
			for(int j=0;j<starHalf[i].length;j++){
				starHalf[i][j] = new CSprite("starHalf", Assets.atlasProps.findRegion("starhalf"));
				starHalf[i][j].x = star[i][j].x;
				starHalf[i][j].y =  star[i][j].y;
			}
		}
		for(int i=0;i<starEmpty.length;i++){
			for(int j=0;j<starEmpty[i].length;j++){
				starEmpty[i][j] = new CSprite("starEmpty", Assets.atlasProps.findRegion("starempty"));
				starEmpty[i][j].x = star[i][j].x;
				starEmpty[i][j].y =  star[i][j].y;
			}
		}
		groupProperty.addActor(infoText);
		groupProperty.addActor(powerProgressBg);
		groupProperty.addActor(lifeProgressBg);
		groupProperty.addActor(tempGroup);
		groupProperty.addActor(labelAtt);
		groupProperty.addActor(labelAttLife);
		LogUtil.e("propertyArray.length=="+propertyArray.length, "propertyArray.length[0]=="+propertyArray[0].length);
		// propertyArray must fit the 3×5 star arrays, or indexing throws. A cell value other than
		// 0, 1 or 2 adds nothing.
		for(int i=0;i<propertyArray.length;i++){
			for(int j=0;j<propertyArray[i].length;j++){
				LogUtil.e("i==="+i, "j=="+j);
				if(propertyArray[i][j]==1){
				groupProperty.addActor(star[i][j]);
				}
				if(propertyArray[i][j]==0){
					groupProperty.addActor(starEmpty[i][j]);
				}
				if(propertyArray[i][j]==2){
					groupProperty.addActor(starEmpty[i][j]);
					groupProperty.addActor(starHalf[i][j]);
				}
			}
		}
	}
	
	/**
	 * Each skill text is read as "icon_level|title|description", where description lines are
	 * separated by the literal "/n". A skill whose level exceeds the unit's level gets the skillno
	 * overlay, its title is not added, and its description is replaced by the notHave text centred
	 * in the background.
	 */
	public void initGroupSkill(){
		float skillX =changeX(skillXY[SanguoTD.VIEW_ID][0]) ,skillY=RWBg.y-changeY(skillXY[SanguoTD.VIEW_ID][1]);
		String[]skillArr = generalinfo.getSkill_info().split("\\|");
		String[]skillArr2 = generalinfo.getSkill_info_two().split("\\|");
		// Example: "abc_5|T|d1/nd2" gives icon "abc", level 5, title "T" and two description rows.
		String skillStr1 = skillArr[0].split("_")[0],skillStr2 = skillArr2[0].split("_")[0];
		int skillLevel1 = 0,skillLevel2=0;
		// If the first parse fails, the second is skipped and both levels stay 0, which never
		// exceeds a positive unit level, so both skills show as unlocked.
		try {
			skillLevel1 = Integer.parseInt(skillArr[0].split("_")[1]);
			skillLevel2 = Integer.parseInt(skillArr2[0].split("_")[1]);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		LogUtil.d("skillStr1", skillStr1);
		float skill_spanX = changeX(8);
		skill1 = new CSprite(skillStr1, 
				Assets.atlasProps.findRegion(skillStr1));
		skill2 = new CSprite(skillStr2,Assets.atlasProps.findRegion(skillStr2));
		skillNo1 = new CSprite("skillno1", Assets.atlasProps.findRegion("skillno"));
		skillNo2 = new CSprite("skillno2", Assets.atlasProps.findRegion("skillno"));
		skillBg1 = new CSprite("skillBg1", Assets.atlasProps.findRegion("skillbg"));
		skillBg2 = new CSprite("skillBg2", Assets.atlasProps.findRegion("skillbg"));
		skillText1= new CSprite("skilltext1", Assets.atlasProps.findRegion("skilltext"));
		skillText2= new CSprite("skilltext2", Assets.atlasProps.findRegion("skilltext"));
		
		skill1.x = skillX;
		//bg.x为每一小块的左下角
		skill1.y = skillY-skill1.height+(skillBg1.height-skill1.height);
		skillText1.x = skill1.x+(skill1.width-skillText1.width)/2f;
		skillText1.y = skill1.y-skillText1.height/2f;
		
		skillBg1.x = skill1.x+skill1.width;
		skillBg1.y = skillY-skill1.height;
		// The second skill starts half of skill_spanX after the first skill's background.
		skill2.x = skillBg1.x+skillBg1.width+skill_spanX/2;
		skill2.y = skill1.y;
		skillText2.x = skill2.x+(skill2.width-skillText2.width)/2f;
		skillText2.y = skill2.y-skillText2.height/2f;
		skillBg2.x = skill2.x+skill2.width;
		skillBg2.y = skillBg1.y;
		
		skillNo1.x = skillX;
		skillNo1.y = skill1.y;
		skillNo2.x = skill2.x;
		skillNo2.y = skill2.y;
		
		skillGroup1.addActor(skill1);
		skillGroup1.addActor(skillBg1);
		skillGroup2.addActor(skill2);
		skillGroup2.addActor(skillBg2);
		// Locked skills get the skillno overlay on top of their icon inside that skill's group.
		if(skillLevel1>generalinfo.getLevel()){
			skillGroup1.addActor(skillNo1);
		}
		if(skillLevel2>generalinfo.getLevel()){
			skillGroup2.addActor(skillNo2);
		}
		
		skillGroup1.addActor(skillText1);
		skillGroup2.addActor(skillText2);
		groupSkill.addActor(skillGroup1);
		groupSkill.addActor(skillGroup2);
		
		
		
		// textSize is 12 or 20 depending on VIEW_ID. 3×textSize is the width assumed when centring
		// the notHave text and the no-inborn text.
		float textSize = SanguoTD.VIEW_ID==1?12:20;
		int tempSpan = 3;
		String notHave="未获得";
		//技能信息
		float x,y;
		int row;
		int col=14;
		String[]skillArr_n;
		LogUtil.d("skillGroup1.findActor()===", skillGroup1.findActor("skillno1")+"|||");
		if(skillLevel1>generalinfo.getLevel()){
			skillArr[2] = notHave;
		}
		// The description is split on the two-character text "/n", not on a newline. Each piece
		// becomes one label row.
		if(skillArr[2].contains("/n")){
			skillArr_n = skillArr[2].split("/n");
			row = skillArr_n.length;
		}else{
			row=1;
			skillArr_n = new String[row];
			skillArr_n[0]=skillArr[2];
		}
		skillName1 = new CLabel(skillStr1, Constant.fontSkillName);
		LogUtil.e("skillArr[1].length()===",skillArr[1].length()+"||||"+skillArr[1].length()+"|||"+skill2.width);
		float tempSkill1X = skillBg1.x+textSize;
		float tempSkill1Y = skillBg1.y+skillBg1.height-textSize*1.2f;
		float tempSkill2X = skillBg2.x+textSize;
		float tempSkill2Y = skillBg2.y+skillBg2.height-textSize*1.2f;
		skillName1.setTextN(skillArr[1], tempSkill1X, tempSkill1Y);
		skillName2 = new CLabel(skillStr2, Constant.fontSkillName);
		skillName2.setTextN(skillArr2[1], tempSkill2X, tempSkill2Y);
		skillInfo1 = new CLabel[row];
		x=skillName1.x;
		// The first description row is tempSpan+textSize+2 below the title, and each later row is
		// a further tempSpan+textSize lower.
		y= skillName1.y-(tempSpan+textSize+2);
		if(skillLevel1>generalinfo.getLevel()){
			x= skillBg1.x+(skillBg1.width-3*textSize)/2f;
			y= skillBg1.y+(skillBg1.height-textSize)/2f;
		}else{
			groupSkill.addActor(skillName1);
		}
		for(int i=0;i<skillInfo1.length;i++){
			skillInfo1[i] = new CLabel(skillStr1, Constant.fontSkillIsborn);
			String str = skillArr_n[i];
			skillInfo1[i].setTextN(str, x, y-(tempSpan+textSize)*i);
			groupSkill.addActor(skillInfo1[i]);
		}
		
		LogUtil.d("skillGroup2.findActor()===", skillGroup2.findActor("skillno2")+"|||");
		x=skillName2.x;
		y= skillName2.y-(tempSpan+textSize+2);
		if(skillLevel2>generalinfo.getLevel()){
			skillArr2[2] = notHave;
			x= skillBg2.x+(skillBg2.width-3*textSize)/2f;
			y= skillBg2.y+(skillBg2.height-textSize)/2f;
		}else{
			groupSkill.addActor(skillName2);
		}
		if(skillArr2[2].contains("/n")){
			skillArr_n = skillArr2[2].split("/n");
			row = skillArr_n.length;
		}else{
			row=1;
			skillArr_n = new String[row];
			skillArr_n[0]=skillArr2[2];
		}
		skillInfo2 = new CLabel[row];
		for(int i=0;i<skillInfo2.length;i++){
			skillInfo2[i] = new CLabel(skillStr1, Constant.fontSkillIsborn);
			String str = skillArr_n[i];
			// Here tempSpan/2 is integer division, giving 1, so the second skill's rows step
			// textSize+1 instead of textSize+3.
			skillInfo2[i].setTextN(str, x, y-(tempSpan/2+textSize)*i);
			groupSkill.addActor(skillInfo2[i]);
		}
		
		//天赋1
		float bornX = skill1.x,bornY = skillBg1.y-changeY(2);
		// The inborn text is read as "icon|title|text". A null or empty value shows the "wu"
		// placeholder with a fixed no-inborn label instead.
		bornBg1 = new CSprite("bornbg1", Assets.atlasProps.findRegion("skillbg"));
		
		bornBg1.x = skillBg1.x;
		bornBg1.y = bornY-bornBg1.height;
		groupInborn.addActor(bornBg1);
		bornText1 = new CSprite("borntext1", Assets.atlasProps.findRegion("borntext"));
		if(generalinfo.getInborn_info()==null||generalinfo.getInborn_info().equals("")){
			born1No =new CSprite("bornBg1No", Assets.atlasProps.findRegion("wu"));
			born1No.x = bornX;
			born1No.y = bornY-born1No.height;
			bornText1.x = born1No.x+(born1No.width-bornText1.width)/2f;
			bornText1.y = born1No.y-bornText1.height/2f;
			x=bornBg1.x+(bornBg1.width-3*textSize)/2f;
			y= bornBg1.y+(skillBg1.height-textSize)/2f;
			noBorn1 = new CLabel("", Constant.fontSkillIsborn);
			noBorn1.setTextN("无天赋", x, y);
			groupInborn.addActor(born1No);
			groupInborn.addActor(bornText1);
			groupInborn.addActor(noBorn1);
		}else{
			// A non-empty entry needs '|' and at least three parts, because the lines after this
			// block read isbornName1 and born[2], which are set only here.
			if(generalinfo.getInborn_info().contains("|")){
				born = generalinfo.getInborn_info().split("\\|");
				inborn[0] = new CSprite(born[0], Assets.atlasProps.findRegion(born[0]));
				isbornName1 = new CLabel(skillStr1, Constant.fontSkillName);
				inborn[0].x=bornX;
				inborn[0].y=bornY- inborn[0].height;
				bornText1.x = inborn[0].x+(inborn[0].width-bornText1.width)/2f;
				bornText1.y = inborn[0].y-bornText1.height/2f;
				LogUtil.e("born[1].length()===",born[1].length()+"||||"+born[1].length()*2+"|||"+inborn[0].width);
				float tempInborn1X = bornBg1.x+textSize;
				float tempInborn1Y = bornBg1.y+bornBg1.height-textSize*1.2f;
				isbornName1.setTextN(born[1], tempInborn1X, tempInborn1Y);
				groupInborn.addActor(inborn[0]);
				groupInborn.addActor(bornText1);
				groupInborn.addActor(isbornName1);
				
			}
			x=isbornName1.x;
			y= isbornName1.y-(tempSpan+textSize);
			col=13;
			// The text is wrapped into 13-character chunks with row+1 labels. A length of 30 gives
			// rows 0–13, 13–26 and 26–30. A length of 26 gives a third, empty row.
			row = born[2].length()/col;
			isbornFactorStr1 = new CLabel[row+1];
			for(int i=0;i<isbornFactorStr1.length;i++){
				isbornFactorStr1[i] = new CLabel(born[0], Constant.fontSkillIsborn);
				String str = born[2].substring(i*col, (i+1)*col>born[2].length()?born[2].length():(i+1)*col);
				isbornFactorStr1[i].setTextN(str, x, y-(tempSpan+textSize)*i);
				groupInborn.addActor(isbornFactorStr1[i]);
			}
		}
		bornBg2 = new CSprite("bornbg2", Assets.atlasProps.findRegion("skillbg"));
		bornBg2.x = skillBg2.x;
		bornBg2.y = bornBg1.y;
		groupInborn.addActor(bornBg2);
		bornText2 = new CSprite("borntext2", Assets.atlasProps.findRegion("borntext"));
		// The second entry wraps with col as left above: 13 if the first entry's text branch ran,
		// but still 14 if the first entry was empty.
		if(generalinfo.getInborn_info_two()==null||generalinfo.getInborn_info_two().equals("")){
			born2No =new CSprite("bornBg2No", Assets.atlasProps.findRegion("wu"));
			born2No.x = skill2.x;
			born2No.y = bornY-born2No.height;
			// The placeholder's x comes from skill2.x, which is the same value as born2No.x.
			bornText2.x = skill2.x+(this.born2No.width-bornText2.width)/2f;
			bornText2.y = born2No.y-bornText2.height/2f;
			x=bornBg2.x+(bornBg2.width-3*textSize)/2f;
			y= bornBg2.y+(bornBg2.height-textSize)/2f;
			noBorn2 = new CLabel("", Constant.fontSkillIsborn);
			noBorn2.setTextN("无天赋", x, y);
			groupInborn.addActor(born2No);
			groupInborn.addActor(bornText2);
			groupInborn.addActor(noBorn2);
		}else{
			if(generalinfo.getInborn_info_two().contains("|")){
				born2 = generalinfo.getInborn_info_two().split("\\|");
				inborn[1] = new CSprite(born2[0], Assets.atlasProps.findRegion(born2[0]));
				isbornName2 = new CLabel(skillStr1, Constant.fontSkillName);
				inborn[1].x=skill2.x;
				inborn[1].y=bornY- inborn[1].height;
				bornText2.x = inborn[1].x+(inborn[1].width-bornText2.width)/2f;
				bornText2.y = inborn[1].y-bornText2.height/2f;
				LogUtil.e("born2[1].length()===",born2[1].length()+"||||"+born2[1].length()*2+"|||"+inborn[1].width);
				float tempInborn2X = bornBg2.x+textSize;
				float tempInborn2Y = bornBg2.y+bornBg2.height-textSize*1.2f;
				isbornName2.setTextN(born2[1], tempInborn2X, tempInborn2Y);
				groupInborn.addActor(inborn[1]);
				groupInborn.addActor(bornText2);
				groupInborn.addActor(isbornName2);
			}
			x=isbornName2.x;
			y= isbornName2.y-(tempSpan+textSize);
			row = born2[2].length()/col;
			isbornFactorStr2 = new CLabel[row+1];
			for(int i=0;i<isbornFactorStr2.length;i++){
				isbornFactorStr2[i] = new CLabel(born2[0], Constant.fontSkillIsborn);
				String str = born2[2].substring(i*col, (i+1)*col>born2[2].length()?born2[2].length():(i+1)*col);
				isbornFactorStr2[i].setTextN(str, x, y-(tempSpan+textSize)*i);
				groupInborn.addActor(isbornFactorStr2[i]);
			}
		}
		
	}
	
	/**
	 * Draws the children first, then writes five strings directly with the shared Constant fonts
	 * at their labels' coordinates. The gold amount is drawn with fontJX.
	 */
	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.enableBlending();
		Constant.fontJX.draw(batch, jxStr, labelJX.x, labelJX.y);
		Constant.fontJX.draw(batch, goldStr, labelGold.x, labelGold.y);
		Constant.fontName.draw(batch, BJName, labelName.x, labelName.y);
		Constant.fontLevel.draw(batch, levelStr, labelLevel.x, labelLevel.y);
		Constant.fontNumber.draw(batch, labelExStr, labelEx.x, labelEx.y);
	}
	
	/**
	 * Swaps the skill area to the first skill: it removes the second skill's group, title and
	 * description rows, then adds the first skill's.
	 */
	public void flushSkill(){
		int i=0;
		groupSkill.removeActor(skillGroup2);
		groupSkill.removeActor(skillName2);
		for(i=0;i<skillInfo2.length;i++){
			groupSkill.removeActor(skillInfo2[i]);
		}
		
		groupSkill.addActor(skillGroup1);
		groupSkill.addActor(skillName1);
		for(i=0;i<skillInfo1.length;i++){
			groupSkill.addActor(skillInfo1[i]);
		}
	}
	
	/**
	 * A touch that hits nothing is consumed by returning true. A touch on back shows the
	 * right-half pressed frame before the normal dispatch, which happens only while the layer is
	 * visible.
	 */
	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		Actor tempActor = hit(x, y);
		
		if(tempActor == null){
			return true;
		}else{
			if(tempActor.name.equals("back")){
				TextureRegion tempTR = getTRCommon("back");
				back.setImage(getTRCommon("back", tempTR.getRegionWidth()/2, 0, tempTR.getRegionWidth()/2, tempTR.getRegionHeight()));
			}
			
			return visible&&super.touchDown(x, y, pointer);
		}
	}
	
	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		super.touchUp(x, y, pointer);
		// The resting frame is restored before the hit test, so releasing outside the button still
		// resets its look.
		TextureRegion tempTR = getTRCommon("back");
		back.setImage(getTRCommon("back", 0, 0, tempTR.getRegionWidth()/2, tempTR.getRegionHeight()));
		Actor tempActor = hit(x, y);
		if(tempActor == null){
			return true;
		}else{
			LogUtil.d("tempActor", tempActor+"||||||InfoView");
			// Releasing on back removes this layer and sends message 13 with "city|nation".
			if(tempActor.name.equals("back")){
				remove();
				Bundle bundle = new Bundle();
				bundle.putString("id", cityName+"|"+nationStr);
				sanguo.dispathMsg(13, bundle);
			}
			
			return visible&&super.touchUp(x, y, pointer);
		}
	}
	
	/**
	 * 修改显示的后一张图片
	 * @param group
	 * @param array
	 * @param positionPer
	 * @param positionAft
	 */
	public void changePicArray(Group group,CSprite[]array,int positionPer,int positionAft){
		// Puts array[positionAft] at the position of array[positionPer], removes the old sprite
		// from the group and adds the new one in its place.
		float tempX = array[positionPer].x;
		float tempY = array[positionPer].y;
		group.removeActor(array[positionPer]);
		array[positionAft].x = tempX;
		array[positionAft].y = tempY;
		group.addActor(array[positionAft]);
	}
	
	/**
	 * Valid only when the first inborn entry went through its '|' branch, since inborn[0],
	 * isbornName1 and isbornFactorStr1 are set only there.
	 */
	public void addInborn1(){
		groupInborn.addActor(inborn[0]);
		groupInborn.addActor(isbornName1);
		for(int j=0;j<isbornFactorStr1.length;j++){
			groupInborn.addActor(isbornFactorStr1[j]);
		}
	}
	public void addInborn2(){
		groupInborn.addActor(inborn[1]);
		groupInborn.addActor(isbornName2);
		for(int j=0;j<isbornFactorStr2.length;j++){
			groupInborn.addActor(isbornFactorStr2[j]);
		}
	}
	/**
	 * Removes the same three parts that addInborn1 adds, so the two calls can be used to toggle
	 * the first inborn entry.
	 */
	public void removeInborn1(){
		groupInborn.removeActor(inborn[0]);
		groupInborn.removeActor(isbornName1);
		for(int j=0;j<isbornFactorStr1.length;j++){
			groupInborn.removeActor(isbornFactorStr1[j]);
		}
	}
	/**
	 * Releases the nation-specific atlas the constructor loaded under the same key.
	 */
	public void removeResouce(){
		Assets.unloadProps(nationStr+"bjinfoview");
	}
	/**
	 * Handles both arrows. It finds this view's name in headName ("big" units) or fightName, picks
	 * the neighbour one step right or left, and sends "neighbour|city|nation" under key "name":
	 * message 15 if the neighbour contains "soldiers", otherwise 14. It then removes this view.
	 */
	class Click implements Button.ClickListener{
		@Override
		public void clicked(Button button) {
			if(button.name.equals("littleright")){
				Bundle bundle = new Bundle();
				int index = 0;
				// Names containing "big" move through headName, and all other names move through
				// fightName.
				if(name.contains("big")){
					//头领的图片右移
					index = GateSetInfoView.headName.indexOf(name);
					//判断当前image与下一个image的属性
					if(GateSetInfoView.headName.get(index+1).equals("shadow")||index==GateSetInfoView.headName.size()){
						//最后一张则隐藏并停止循环移动
						removeActor(littleRight);
						// When the next entry is "shadow", the right arrow is swapped for its gray
						// copy and nothing is sent.
						addActor(littleRightGray);
					}else {
						//不同属性展示不同图片，逻辑移动
						if(GateSetInfoView.headName.get(index+1).contains("soldiers")){
							String bundleStr = GateSetInfoView.headName.get(index+1)+"|"+cityName+"|"+nationStr;
							bundle.putString("name", bundleStr);
							sanguo.dispathMsg(15, bundle);
						}else{
							String bundleStr = GateSetInfoView.headName.get(index+1)+"|"+cityName+"|"+nationStr;
							bundle.putString("name", bundleStr);
							sanguo.dispathMsg(14, bundle);
						}
						remove();
					}
				}else{
					index = GateSetInfoView.fightName.indexOf(name);
					// In fightName the entry "fight" marks the end, handled the same way as
					// "shadow" above.
					if(GateSetInfoView.fightName.get(index+1).equals("fight")||index==GateSetInfoView.fightName.size()){
						removeActor(littleRight);
						addActor(littleRightGray);
					}else {
						//不同属性展示不同图片，逻辑移动
						if(GateSetInfoView.fightName.get(index+1).contains("soldiers")){
							String bundleStr = GateSetInfoView.fightName.get(index+1)+"|"+cityName+"|"+nationStr;
							bundle.putString("name", bundleStr);
							sanguo.dispathMsg(15, bundle);
						}else{
							String bundleStr = GateSetInfoView.fightName.get(index+1)+"|"+cityName+"|"+nationStr;
							bundle.putString("name", bundleStr);
							sanguo.dispathMsg(14, bundle);
						}
						remove();
					}
				}
			}else if(button.name.equals("littleleft")){
				Bundle bundle = new Bundle();
				int index = 0;
				// Moving left uses index−1. At index 0, nothing is sent and the view stays.
				if(name.contains("big")){
					index = GateSetInfoView.headName.indexOf(name);
					if(index==0){
						removeActor(littleRight);
						addActor(littleRightGray);
					}else{
						//不同属性展示不同图片，逻辑移动
						if(GateSetInfoView.headName.get(index-1).contains("soldiers")){
							String bundleStr = GateSetInfoView.headName.get(index-1)+"|"+cityName+"|"+nationStr;
							bundle.putString("name", bundleStr);
							sanguo.dispathMsg(15, bundle);
						}else{
							String bundleStr = GateSetInfoView.headName.get(index-1)+"|"+cityName+"|"+nationStr;
							bundle.putString("name", bundleStr);
							sanguo.dispathMsg(14, bundle);
						}
						remove();
					}
				}else{
					index = GateSetInfoView.fightName.indexOf(name);
					if(index==0){
						removeActor(littleRight);
						addActor(littleRightGray);
					}else {
						//不同属性展示不同图片，逻辑移动
						if(GateSetInfoView.fightName.get(index-1).contains("soldiers")){
							String bundleStr = GateSetInfoView.fightName.get(index-1)+"|"+cityName+"|"+nationStr;
							bundle.putString("name", bundleStr);
							sanguo.dispathMsg(15, bundle);
						}else{
							String bundleStr = GateSetInfoView.fightName.get(index-1)+"|"+cityName+"|"+nationStr;
							bundle.putString("name", bundleStr);
							sanguo.dispathMsg(14, bundle);
						}
						remove();
					}
				}
			}
		}
	}
	
	/**
	 * Dividing by sw and multiplying back returns x up to float rounding, so the layout offsets
	 * are used as plain pixels. changeY does the same with sh.
	 */
	public float changeX(float x){
		return x/sw*sw;
	}
	public float changeY(float y){
		return y/sh*sh;
	}
}
