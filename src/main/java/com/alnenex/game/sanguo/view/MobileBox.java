/*
 * A popup panel layer drawn as a left cap, a stretched middle sprite and a right cap around
 * stacked text labels and an optional row of five star sprites. Callers obtain the shared instance
 * through get() and call show(), which adds one label per text and then the stars, attaches the
 * layer to a group and clamps it inside the group. Every add() calls init(), which resizes the
 * frame from all actors added so far. hide() marks every child and the layer itself for removal
 * and empties the list, so show() must run again before the panel is reused.
 */
package com.alnenex.game.sanguo.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.alnenex.game.engine.CLabel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoTD;

import java.util.Vector;

public class MobileBox extends CLayer {
	public static final String TAG = "mobilebox";
	
	private static MobileBox mb;
	/**
	 * The three frame sprites are created when the field initialisers run, so the atlas must
	 * already be loaded; get() loads it before the constructor runs.
	 */
	private CSprite imageLeft = new CSprite("left",Assets.atlasMobileBox.findRegion("trapLeft"));
	private CSprite imageRight = new CSprite("right",Assets.atlasMobileBox.findRegion("trapRight"));
	private CSprite imageMiddle = new CSprite("middle",Assets.atlasMobileBox.findRegion("trapzhong"));
	
	private BitmapFont bmf,bmfScore;
	/**
	 * Not final: the constructor lowers it to 12 on screens shorter than 480 pixels, and that
	 * value then holds for every later layout.
	 */
	private static float FONT_HEIGHT = 18;
	private static final float CSPRITE_HEIGHT = 10;
	private static final float LABEL_HEIGHT = 10;
	private Actor locationActor;
	private int score;
	private Group group;
	/**
	 * Static, so it reflects only the single shared panel; show() sets it and hide() clears it.
	 */
	public static boolean isShow;
	private String[] txt;
	private float scale;
	/**
	 * Labels and stars in the order they were added; the sizing loops in init() and setLocation()
	 * walk this list.
	 */
	private Vector<Actor> actors;
	
	public static final String []  LABEL = {"关卡评价", "粮仓", "消灭敌兵收集他们掉落的魂魄，集齐5个，",
		                              "可以拖动到敌人身上进行攻击。",
		                              "金钱满500时可以拖拽这个图标到敌军",
		                              "行走的路上释放，秒杀所有敌人。"
       };
  
  //武将与兵种名称
	public static final String []  NAME={"刘备","关羽","张飞","赵云","黄忠","诸葛亮","黄月英","庞统","曹操","夏侯惇","许褚",
		                                 "典韦","司马懿","甄姬","郭嘉","张郃","孙权","甘宁","孙尚香","周瑜","黄盖","吕蒙","太史慈",
		                                   "小乔","盾兵","水兵","飞行兵","弓箭兵","连弩兵","火箭兵","戟兵","刀兵","藤甲兵","重弩手",
		                                 "西凉铁骑","投石车","象兵","死士","枪兵","飞标军","斧兵","虎豹骑","锤兵","突袭兵","无当飞兵",
		                                 "飞刀女兵","盾兵","水兵","飞行兵","弓箭兵","连弩兵","火箭兵","戟兵","刀兵","藤甲兵","重弩手",
		                                 "西凉铁骑","投石车","象兵","死士","枪兵","飞标军","斧兵","虎豹骑","锤兵","突袭兵","玄戟骑兵",
		                                 "奏乐女兵","盾兵","水兵","飞行兵","弓箭兵","连弩兵","火箭兵","戟兵","刀兵","藤甲兵","重弩手",
		                                 "西凉铁骑","投石车","象兵","死士","枪兵","飞标军","斧兵","虎豹骑","锤兵","突袭兵","巨力兵","双剑女兵"
     };
     
     
     public static final String [][]  SKILL= {
     	     {"仁德：主动技能。提升兵将攻击力２０％，@持续５秒，消耗士气２５。"   ,    "聚义:主动技能。杀敌后获得５倍士@气，持续１５秒，消耗士气２０。",},
    	     {"武圣技：主动技能。增加自身攻击力@５００，持续１０秒，消耗士气７０。", "青龙斩：被动技能。２％的几率触发，@给所有敌人造成１２００点伤害。"},
    	     {"重伤：主动技能。给敌人造成３００点的@伤害，持续１５秒，消耗士气１００。", "咆哮：主动技能。所有敌人停止１０秒，@并减少生命１０００，消耗士气２５０"},
         {"银枪闪烁：主动技能。提高枪兵攻击力@４０％，持续１０秒，消耗士气２５。", "霸王枪：被动技能。降低敌人的移动@速度５０％，持续１５秒。"},
     			 {"",""},
     	     {"致命陷阱：被动技能。放置陷阱（防守）和@清除陷阱（进攻）。与武将等级有关。", "乾坤一击：主动技能。给场景内的所有@敌人造成１０００点伤害，消耗士气１５０。"},
     	     {"流星箭：主动技能。提高弓箭兵攻击@范围３０％，持续１５秒，消耗士气２５。", "谷米满仓：主动技能。提高粮仓产金钱@的速度４０％，持续１５秒，消耗士气７０。"},
     	        {"",""},
     	     {"苍穹之血：主动技能。给攻击范围内的@兵将生命增加１００，消耗士气２５。", "奸雄之力：被动技能。兵将有５％的几@率，打出２倍伤害，持续１０秒。"},
     	     {"独眼：主动技能。提高锤兵打出眩晕@效果几率２０％，持续１０秒，消耗士气５０。", "仇恨：被动技能。对弓箭兵的伤害@加倍。"},
          {"火爆：被动技能。武将攻击附带燃烧@效果，持续１５秒。", "虎痴：主动技能。给敌人造成自己攻@击力２倍的伤害，１０秒，消耗士气７０。"},
         {"",""},   
          {"致命陷阱：被动技能。放置陷阱（防守）和@清除陷阱（进攻）。与武将等级有关。", "魂归九天：主动技能。给场景内的所@有敌人造成１０００点伤害，消耗士气１５０。"},
     	     {"巾帼风采：主动技能。提高女兵的攻击@范围２０％，持续１０秒，消耗士气２５。", "凤舞蔷薇：被动技能。４％几率触发，所@有敌人都无法行动，持续１０秒。"},
          {"时间沙漏：主动技能。缩短兵将的冷却@时间５０％，持续１０秒，消耗士气７０。", "书生意气：被动技能。生命值低于５０％时@触发，提高攻击范围４０％，１５秒。"},
          {"",""},
          {"阴魂不散：主动技能。增加杀敌掉魂的@几率５０％，持续１０秒，消耗士气２５。", "仲谋之术：被动技能。１０％几率降低敌人@的移动速度３０％，持续１５秒。"},
          {"刀光剑影：主动技能。提高刀兵的攻击@力２０％，持续１０秒。消耗士气２５。", "幻影移形：主动技能。提高士兵的移动@速度２０％，持续１５秒，消耗士气５０。"},
          {"",""},
    	     {"致命陷阱：被动技能。放置陷阱（防守）和@清除陷阱（进攻）。与武将等级有关。", "冻结时间：主动技能。进攻模式专用，使@关卡倒计时停止３０秒，消耗士气１５０。"},
 {"天生神力：主动技能。给敌人造成每秒２５０点@的伤害，持续１０秒，消耗士气１００。", "横扫千军：主动技能。造成攻击范围内@的敌人眩晕，持续１０秒，消耗士气１５０。"},
     	     {"",""},
    	     {"神功护体：被动技能。无视西凉铁骑@和弓箭兵的攻击。"      ,"五毒俱全：被动技能。攻击中就附带@毒效果，持续１０秒。"},
 {"花魁：被动技能。使攻击范围内的武将@获得的经验为基础的２倍。"    ,"富可敌国：主动技能。杀敌获得的金钱是@基础的２倍，持续时间３０秒，消耗士气７０。"},
 };
     

	


	/**
	 * The atlas is reloaded on every call, so a reused instance must point its frame sprites at
	 * the fresh regions through initActors().
	 */
	public static MobileBox get(){
		Assets.loadMobileBox();
		if(mb == null){
			mb = new MobileBox();
		}else{
			mb.initActors();
		}
	
		return mb;
	}
	
	/**
	 * Returns null until get() has been called once.
	 */
	public static MobileBox getInstrans(){
		return mb;
	}
	private MobileBox(){
		super("mobileBox");
		addActor(imageLeft);
		addActor(imageRight);
		addActor(imageMiddle);
		
	bmf = new BitmapFont(Gdx.files.internal(SanguoTD.str+"/font/mobilebox.fnt"), false);
	bmfScore = new BitmapFont(Gdx.files.internal(SanguoTD.str+"/font/score.fnt"), false);
		actors = new Vector<Actor>();
		if(Gdx.graphics.getHeight() < 480){
			FONT_HEIGHT = 12;
		}
	}
	
	private void initActors(){
		imageLeft.setImage(Assets.atlasMobileBox.findRegion("trapLeft"));
		imageRight.setImage(Assets.atlasMobileBox.findRegion("trapRight"));
		imageMiddle.setImage(Assets.atlasMobileBox.findRegion("trapzhong"));
		
		
	}
	/**
	 * 根据已添加的actor计算边框的宽度和高度
	 * @param actor 新添加的actor
	 */
	private void init(Actor actor){
		float h = LABEL_HEIGHT;
		float w = 0;
	
		// Each label adds one row of FONT_HEIGHT+LABEL_HEIGHT and widens the frame to its
		// character count times FONT_HEIGHT. For example, labels of 5 and 8 characters give h = 10
		// + 2*28 = 66 and w = max(90, 144) = 144.
		for(Actor a : actors){
			if(a instanceof CLabel){
				h += (FONT_HEIGHT+LABEL_HEIGHT);
				LogUtil.v(TAG,"text： "+((CLabel) a).text.length()+", "+FONT_HEIGHT+", "+LABEL_HEIGHT);
				w = Math.max(w,((CLabel) a).text.length() * FONT_HEIGHT);
			}else{
				// A star adds only a fifth of its height plus spacing. Five stars share one row,
				// so together they add one row's worth of height, and the width is taken as five
				// stars plus the left cap.
				h += (a.height+LABEL_HEIGHT)/5;
				w = Math.max(w, (a.width * 5 + imageLeft.width));
				actors.get(0).x = (w/2 - ((CLabel)actors.get(0)).text.length()*10*1.167f/2);
			}
		}
		// The middle sprite spans the content width, and the right cap is placed right after it,
		// so the layer's width is the sum of all three parts.
		imageMiddle.height = imageRight.height = imageLeft.height = h;
		
		imageMiddle.width = w;
		imageMiddle.x = imageLeft.width;
		imageRight.x = imageLeft.width + imageMiddle.width;
		width = imageLeft.width + imageMiddle.width + imageRight.width;
		height = imageMiddle.height;
	
	}
	
	/**
	 * 添加一个actor
	 * @param actor
	 */
	private void add(Actor actor){
		addActor(actor);
		actors.add(actor);
		init(actor);
	}
	
	private void addFont(String txt,int location){
		if(txt != null){//关卡评价使用bmfScore显示，其他文字使用bmf
			// Per the check on LABEL[0], that text gets the score font and a fixed x offset.
			CLabel lable = new CLabel("txt_"+location,txt.equals(LABEL[0])?bmfScore:bmf);
			lable.setText(txt,imageLeft.width,FONT_HEIGHT+12.5f);
			if(txt.equals(LABEL[0])){
				lable.x=FONT_HEIGHT*1.5f;
			}

			// Labels added earlier move up one row (28 units at the default font height) to make
			// room for the new one.
			for(Actor a : actors){
				if(a instanceof CLabel){
					a.y +=(LABEL_HEIGHT +FONT_HEIGHT);
				}
			}
			add(lable);
		}
	}
	
	private void addSprite(int score,int location){
		Assets.loadMobileStar();
		CSprite star = new CSprite("star_"+location);
		TextureRegion tr = Assets.atlasMobileStar.findRegion("hufu");
		// The star image is one half of the "hufu" region. With score 2, locations 1 and 2 take
		// the left half and locations 3 to 5 take the right half.
		if(location > score){
			star.setImage(new TextureRegion(tr,tr.getRegionWidth()/2, 0, tr.getRegionWidth()/2, tr.getRegionHeight()));
		}else{
			star.setImage(new TextureRegion(tr,0, 0, tr.getRegionWidth()/2, tr.getRegionHeight()));
		}
		// Stars are laid out left to right with a 3-unit gap. For example, location 3 sits at
		// 2*(width+3) past the left cap.
		star.x = (location -1) * (star.width + 3) + imageLeft.width;
		star.y = 5;

		// Only the first star lifts the existing labels, by the star row height plus half a font
		// height, so the stars sit below the text.
		if(location == 1){
			for(Actor a : actors){
				((CLabel)a).y += star.y + tr.getRegionHeight() + FONT_HEIGHT/2;
			}
		}
		add(star);
	}
	
	
	public void show(Group group,float x,float y,int score,float scale,String ...txt){
		this.group = group;
		this.score = score;
		this.scale = scale;
		this.txt = txt;
		locationActor = null;
		for(int i=0; i<txt.length; i++){
			addFont(txt[i],i);
		}
		
		
		// A score of 0 shows text only, with no star row.
		if(score!=0){
			for(int i=0; i<5; i++){
				addSprite(score,i+1);
			}
		}
		
		this.scaleX = this.scaleY = scale;
		
		this.group.addActor(this);
		LogUtil.v(TAG, "init: "+x+", "+group.width+", "+this.width);
		
		// The layer is clamped against its scaled width. For example, with group width 800, width
		// 200 and scale 1, x = 700 becomes 600.
		if(x > group.width - width * scale){
			this.x = group.width - width * scale;
		}else{
			this.x = x;
		}
		
		this.y = height + y;
		// If the panel would pass the top of the group, it is pinned to the top and flipped to the
		// left of x, with a floor of 0.
		if(this.y > group.height - height * scale){//如果出去屏幕
			this.y = group.height - height * scale;
			this.x = x - width * scale;//反向出现
			if(this.x <= 0){
				this.x = 0;
			}
			
		}
		
		isShow = true;
	}
	
	public void setPos(float x,float y){
		// Unlike show(), this clamp ignores scale, and it needs group to have been set by an
		// earlier show().
		if(x > group.width - width){
			this.x = group.width - width;
		}else{	
			this.x = x;
		}
		
		this.y = height + y;
	}
	
	public void setPos(Group group,float x,float y){
	
		// Rebuilds the panel from the score, scale and texts stored by the last show(). hide()
		// first clears the old actors so that labels are not duplicated.
		hide();
		
		show(group,x, y, score, scale, txt);
		LogUtil.v(TAG, "setPos: "+imageMiddle.width+", "+this.width);
		// Moves the middle sprite and sets scaleX so that its region is stretched across the
		// computed width. hide() resets scaleX to 1.
		imageMiddle.x = imageRight.x-imageMiddle.region.getRegionWidth() - imageMiddle.width/2 + imageLeft.width*2.2f;
		imageMiddle.scaleX = imageMiddle.width / imageMiddle.region.getRegionWidth();
	}
	
	public void setScale(float scale){
		// On short screens the requested scale is enlarged. For example, 0.8 becomes 1.2.
		if(Gdx.graphics.getHeight() < 480){
			scale *= 1.5f; 
		}
		scaleX = scaleY = scale;
	}
	

	public Actor getLocationActor(){
		return locationActor;
	}
	
	public void setLocationActor(Actor actor){
		locationActor = actor;
		
	}
	
	/**
	 * Re-measures the frame the same way init() does, but adds LABEL_HEIGHT to label widths and a
	 * 3-unit gap to star widths. It then anchors the panel just above locationActor, which must be
	 * set beforehand.
	 */
	public void setLocation(){
		float h = LABEL_HEIGHT;
		float w = 0;
	
		for(Actor a : actors){
			if(a instanceof CLabel){
				h += (FONT_HEIGHT+LABEL_HEIGHT);
				LogUtil.v(TAG,"text: "+((CLabel) a).text.length()+", "+FONT_HEIGHT+", "+LABEL_HEIGHT);
				w = Math.max(w,((CLabel) a).text.length() * FONT_HEIGHT + LABEL_HEIGHT);
			}else{
				h += (a.height+LABEL_HEIGHT)/5;
				w = Math.max(w, ((a.width+3) * 5));
				
			}
			
			
		}

		imageMiddle.height = imageRight.height = imageLeft.height = h;
		
		imageMiddle.width = w;
		imageMiddle.x = imageLeft.width;
		imageRight.x = imageLeft.width + imageMiddle.width;
		width = imageLeft.width + imageMiddle.width + imageRight.width;
		height = imageMiddle.height;
		
		x = locationActor.x;
		if(x > group.width - width * scaleX){
			x = group.width - width * scaleX;
		}
		y = locationActor.y + locationActor.height;
	}
	
	public void hide(){
		imageMiddle.scaleX = 1;
		locationActor = null;
		// Moves the layer far outside the visible area while its removal is pending.
		x  = -100000;
		y = 10000;
		
		for(Actor a : actors){
			a.markToRemove(true);
		}
		LogUtil.v(TAG, "hide  x: "+x);
		actors.clear();
		isShow = false;
		this.markToRemove(true);
	}
		
}
