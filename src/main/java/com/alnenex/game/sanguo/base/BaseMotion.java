/*
 * Models one sprite on the battle map: its combat stats, its movement along a list of path points,
 * its facing, and the child effects drawn with it (hit, death, burn, dizzy and attack flashes,
 * range indicators, sell button and price digits, gold and grain animations, health bar). A sprite
 * is built by a constructor, then given stats by one of the setSpriteValue overloads, then gets
 * effects from initEffect or an initOther overload. Those init calls must come after spriteId, x,
 * y, ch and deltaH are set, because frame rows, bar width and first positions are read from them.
 * Each tick the owner calls play(), which acts on the current state to move along the path or to
 * step the stop or attack animation. Most effects are only built here; the set...Pos methods place
 * them relative to the sprite and must be called again whenever the sprite moves.
 */
package com.alnenex.game.sanguo.base;

import android.graphics.Point;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar;
import com.alnenex.game.engine.CSpriteMotion;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.data.Et;
import com.alnenex.game.sanguo.view.GameView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Descriptions <p>角色</P>
 */
public class BaseMotion extends CSpriteMotion {
	/**
	 * When true, touchDown and touchUp both report no hit, and touchUp never calls the click
	 * listener.
	 */
	public boolean clickGold=false;
	public boolean yulanguanqia_ed = true;
	public boolean judian_flag = false;
	public String resName;
	
	public float bAX,bAY,landfallX,landfallY;//爆炸
	/**
	 * Position where setDieAndHunPos places the die and hun effects, instead of the current x and
	 * y.
	 */
	public float dx,dy;//死的坐标
	
	public float x0, y0;
	public float tempx;
	public float value, time;
	/**
	 * Filled by setParameter; sw and sh are also copied into the collision box cw and ch there.
	 */
	public float sx, sy, sw, sh;
	public int mapState;
	
	/**
	 * For ATTACK_RANGE_TYPE_C this is a radius: the range circle is 2 * attackR wide. For the
	 * other type it is the length of each of the four range strips.
	 */
	private int attackR;// 攻击范围
	/**
	 * Read by setAtkRPos and setSellPos to choose between moving the single circle and moving the
	 * four strips. initRange reads this value from the motion passed to it, not from itself.
	 */
	protected int attackRType;
	private int collideType;
	/**
	 * Holds one of DIR_UP to DIR_RIGHT. play() uses it to pick the stop or attack animation for
	 * the current facing.
	 */
	private int dir = 1;// 方向
	/**
	 * Reset to attackR by the first constructor and by every setSpriteValue overload that takes an
	 * attack range.
	 */
	private float qiBingRunLenth = 0;// 气兵奔跑距离

	public int depth = 0;
	public int depth1 = 0;
	public int depth2 = 0;
	public int depth3 = 0;
	public int depth4 = 0;
	public int hinderPath = 0;

	/**
	 * play() acts only on STATE_RUN, STATE_STOP and STATE_STOP_ATTACK; for any other value it does
	 * nothing.
	 */
	public final static int STATE_RUN = 0;
	public final static int STATE_STOP = 1;
	public final static int STATE_STOP_ATTACK = 2;
	public final static int STATE_STOP_DIED = 3;
	public final static int STATE_STOP_FADE = 4;
	public final static int STATE_BEATTACK = 5;
	public final static int STATE_UN_BEATTACK = 6;

	public final static int TARGET_BIAO = 0;
	public final static int TARGET_ONE = 1;
	public final static int TARGET_ALL = 2;
	public int newName = 0;
	
	/**
	 * The first four values also index SPRITE_STATE: the run animation is entry dir, attack is dir
	 * + 4 and stop is dir + 8. For example DIR_LEFT (2) gives LEFT_RUN, LEFT_ATTACK and LEFT_STOP.
	 */
	public final static int DIR_UP = 0;
	public final static int DIR_DOWN = 1;
	public final static int DIR_LEFT = 2;
	public final static int DIR_RIGHT = 3;
	public final static int DIR_SKIIL1 = 4;
	public final static int DIR_SKIIL2 = 5;

	public final static int ATTACK_RANGE_TYPE_C = 0;
	public final static int ATTACK_RANGE_TYPE_R = 1;

	public final static int DAZHAO_GLOD = 500;

	/**
	 * The order is fixed: three groups of four, always up, down, left, right, followed by the two
	 * skill and two skill-effect keys. setMoveDir, setAttackDir, setStopDir and setSkill index
	 * this array by position.
	 */
	public final static String[] SPRITE_STATE = { "UP_RUN", "DOWN_RUN",
			"LEFT_RUN", "RIGHT_RUN", "UP_ATTACK", "DOWN_ATTACK", "LEFT_ATTACK",
			"RIGHT_ATTACK", "UP_STOP", "DOWN_STOP", "LEFT_STOP", "RIGHT_STOP",  
			"HERO_SKILL1", "HERO_SKILL2", "SKILL_EFFECT1","SKILL_EFFECT2"	
			};

	public int atkCount = 0;

	private int state = 0;
	public boolean showBar = true;
	private boolean isAttack = false;
	public List<Point> path = null;
	public Effect arc = null;
	public BaseButton sell=null;
	public Effect arcup = null;
	public Effect arcdown = null;
	public Effect arcleft = null;
	public Effect arcright = null;
	public CProgressBar bar = null;
	
	public BaseFont baseFont;

	/**
	 * spriteId values. The helper predicates and setK below compare spriteId with literal numbers,
	 * not with these constants, so editing a constant here does not change them.
	 */
	public final static int ID_SHU_SOLDIER_101=24;
	public final static int ID_SHU_SOLDIER_102=25;
	public final static int ID_SHU_SOLDIER_103=26;
	public final static int ID_SHU_SOLDIER_104=27;
	public final static int ID_SHU_SOLDIER_105=28;
	public final static int ID_SHU_SOLDIER_106=29;
	public final static int ID_SHU_SOLDIER_107=30;
	public final static int ID_SHU_SOLDIER_108=31;
	public final static int ID_SHU_SOLDIER_109=32;
	public final static int ID_SHU_SOLDIER_110=33;
	public final static int ID_SHU_SOLDIER_111=34;
	public final static int ID_SHU_SOLDIER_112=35;
	public final static int ID_SHU_SOLDIER_113=36;
	public final static int ID_SHU_SOLDIER_114=37;
	public final static int ID_SHU_SOLDIER_115=38;
	public final static int ID_SHU_SOLDIER_116=39;
	public final static int ID_SHU_SOLDIER_117=40;
	public final static int ID_SHU_SOLDIER_118=41;
	public final static int ID_SHU_SOLDIER_119=42;
	public final static int ID_SHU_SOLDIER_120=43;
	public final static int ID_SHU_SOLDIER_121=44;
	public final static int ID_SHU_SOLDIER_122=45;

	public final static int ID_WEI_SOLDIER_201=46;
	public final static int ID_WEI_SOLDIER_202=47;
	public final static int ID_WEI_SOLDIER_203=48;
	public final static int ID_WEI_SOLDIER_204=49;
	public final static int ID_WEI_SOLDIER_205=50;
	public final static int ID_WEI_SOLDIER_206=51;
	public final static int ID_WEI_SOLDIER_207=52;
	public final static int ID_WEI_SOLDIER_208=53;
	public final static int ID_WEI_SOLDIER_209=54;
	public final static int ID_WEI_SOLDIER_210=55;
	public final static int ID_WEI_SOLDIER_211=56;
	public final static int ID_WEI_SOLDIER_212=35;
	public final static int ID_WEI_SOLDIER_213=58;
	public final static int ID_WEI_SOLDIER_214=59;
	public final static int ID_WEI_SOLDIER_215=60;
	public final static int ID_WEI_SOLDIER_216=61;
	public final static int ID_WEI_SOLDIER_217=62;
	public final static int ID_WEI_SOLDIER_218=63;
	public final static int ID_WEI_SOLDIER_219=64;
	public final static int ID_WEI_SOLDIER_220=65;
	public final static int ID_WEI_SOLDIER_221=66;
	public final static int ID_WEI_SOLDIER_222=67;

	public final static int ID_WU_SOLDIER_301=68;
	public final static int ID_WU_SOLDIER_302=69;
	public final static int ID_WU_SOLDIER_303=70;
	public final static int ID_WU_SOLDIER_304=71;
	public final static int ID_WU_SOLDIER_305=72;
	public final static int ID_WU_SOLDIER_306=73;
	public final static int ID_WU_SOLDIER_307=74;
	public final static int ID_WU_SOLDIER_308=75;
	public final static int ID_WU_SOLDIER_309=76;
	public final static int ID_WU_SOLDIER_310=77;
	public final static int ID_WU_SOLDIER_311=78;
	public final static int ID_WU_SOLDIER_312=35;
	public final static int ID_WU_SOLDIER_313=80;
	public final static int ID_WU_SOLDIER_314=81;
	public final static int ID_WU_SOLDIER_315=82;
	public final static int ID_WU_SOLDIER_316=83;
	public final static int ID_WU_SOLDIER_317=84;
	public final static int ID_WU_SOLDIER_318=85;
	public final static int ID_WU_SOLDIER_319=86;
	public final static int ID_WU_SOLDIER_320=87;
	public final static int ID_WU_SOLDIER_321=88;
	public final static int ID_WU_SOLDIER_322=89;

	public final static int ID_WEI_LIANGCANG_223=91;
	public final static int ID_WU_LIANGCANG_323=90;

	public final static int ID_SHU_LIANGCANG_123=92;

	public boolean go = true;
	public long tianfAddHp = 0;
	public int spriteId = -1;
	/**
	 * Copied into the bar's maximum and progress by setSpriteValue, setBlood() and initBloodBar.
	 */
	private int blood = 110;
	private float atk = 40;
	private float baseAtk = 40;
	private int moveSpd = 4;
	public int tempMoveSpd = 4;
	/**
	 * Kept in milliseconds. The setSpriteValue overloads multiply the seconds they receive by
	 * 1000, so 1.5 is stored as 1500; setAttackspd stores its argument unchanged.
	 */
	private int attackspd = 3;
	private long attackSpdTime = 0; // 攻速时间
	private int gold = 100;
	private int morale = 100;
	public int madegoldD = 12;
	public int madegoldA = 15;
	public int madegold_car = 45;
	private int empiricalvalue = 0;
	private int armor;
	private int buyingprice;
	/**
	 * Set to half of buyingprice with integer division, so a price of 75 gives 37.
	 */
	private int sellingrate;
	private int gaptime;
	private float chuiBDizzy;

	private float soul = 0.3f;
	public boolean oneATK = false;

	public boolean isHinder = false;
	public boolean skillShiQi = false;
	public boolean skillATK = false;
	public boolean skillSubHp = false;
	public boolean skillStopRun = false;
	public boolean skillATKSpd = false;
	public boolean skillMoveSpd = false;
	public boolean skillATKR = false;
	public boolean skillMCD = false;
	public boolean skillCBDizzy = false;
	public boolean skillWSFangYu = false;
	public boolean skillFire = false;
	public boolean skillKunB = false;
	public boolean skillFangYu = false;
	public boolean skillSoul = false;
	public boolean skillSubMSFY = false;
	public boolean skillDu = false;
	public boolean skillWSQG = false;
	public boolean skillMoney = false;
	public boolean skillExp = false;

	/**
	 * Timestamps that go with the skill flags above. This class only declares them; it never reads
	 * or writes them.
	 */
	public long skillShiQiTime = 0;
	public long skillATKTime = 0;
	public long skillSubHpTime = 0;
	public long skillStopRunTime = 0;
	public long skillATKSpdTime = 0;
	public long skillMoveSpdTime = 0;
	public long skillATKRTime = 0;
	public long skillMCDTime = 0;
	public long skillCBDizzyTime = 0;
	public long skillWSFangYuTime = 0;
	public long skillFireTime = 0;
	public long skillFireTimeTemp = 0;
	public long skillKunBTime = 0;
	public long skillFangYuTime = 0;
	public long skillSoulTime = 0;
	public long skillSubMSFYTime = 0;
	public long skillDuTime = 0;
	public long skillDuTimeTemp = 0;
	public long skillWSQGTime = 0;
	public long skillMoneyTime = 0;
	public long skillExpTime = 0;

	// 升级后技能时间
	public int slShiQiTime = 0;
	public int slATKTime = 0;
	public int slSubHpTime = 0;
	public int slStopRunTime = 0;
	public int slATKSpdTime = 0;
	public int slMoveSpdTime = 0;
	public int slATKRTime = 0;
	public int slMCDTime = 0;
	public int slCBDizzyTime = 0;
	public int slWSFangYuTime = 0;
	public int slFireTime = 0;
	/**
	 * The only sl...Time field that starts non-zero; slShiQiValue likewise starts at 1 while the
	 * other values start at 0.
	 */
	public int slKunBTime = 10;
	public int slFangYuTime = 0;
	public int slSoulTime = 0;
	public int slSubMSFYTime = 0;
	public int slDuTime = 0;
	public int slWSQGTime = 0;
	public int slMoneyTime = 0;
	public int slExpTime = 0;
	// 升级后技能
	public float slShiQiValue = 1;
	public float slATKValue = 0;
	public float slSubHpValue = 0;
	public float slStopRunValue = 0;
	public float slATKSpdValue = 0;
	public float slMoveSpdValue = 0;
	public float slATKRValue = 0;
	public float slMCDValue = 0;
	public float slCBDizzyValue = 0;
	public float slWSFangYuValue = 0;
	public float slFireValue = 0;
	public float slKunBValue = 0;
	public float slFangYuValue = 0;
	public float slSoulValue = 0;
	public float slSubMSValue = 0;
	public float slSubFYValue = 0;
	public float slDuValue = 0;
	public float slWSQGValue = 0;
	public float slMoneyValue = 0;
	public float slMoneyGapValue = 0;
	public float slExpValue = 0;

	public float a, b, c;// 升级后技能

	public boolean isClick = false;

	/**
	 * Animation key that nextFrames restores when an attack cycle ends for a "self" motion in
	 * level type 1. Left null, nothing is restored.
	 */
	public String lastState;
	public float angle = 90;// 角度
	public int k = 1;
	public boolean isDrop = false;
	public boolean subhp = false;
	public boolean playDie = false;
	/**
	 * Child motions made by initRoad, initOther (keyframe overload), initHun and initAni.
	 */
	public BaseMotion road, other, hun, goldAni;
	public boolean palyHun = false;
	public boolean home = false;
	public boolean touchHun = false;

	public BaseMotion bugStone = null;// 石头bug
	public int addGoldTime = 10;
	public int addGoldTimeTemp = 0;
	public int addGoldGapTime = 15;
	public long addTempTime = 0;
	public long addTime = 0;

	public boolean playBronAni = false;

	public long tuXiBingTime = 0;
	public int tuXiGapTime = 8;

	public boolean tuXiVisible = true;// 透明
	public boolean tuXiJianBian = true;// 渐变

	public long cRunSpd = 0;
	public Effect grain = null;
	public Effect goldBorn;
	public BaseMotion gGoldAni = null;
	public Effect gGoldBorn = null;

	public Effect addSpd;
	public Effect bomb = null;
	public String attackLight = "ATTACKLIGHT";
	public Effect atkLight, atkLight1, atkLight2;

	public String beAttackKey = "BEATTACK";
	public Effect beAttack, die, burn, decelerate, bane, dizzy;

	public Effect kite = null, jump = null;
	public Effect zhenJiSkill, xiaHouSkill, zhaoYunSkill, yueYingSkill,
			liuBeiSkill, guanYuSkill;// 英雄技能特效
	public boolean isPlay = false;// 是否播放动画
	public boolean isFeixingPlay = false;// 是否播放动画
	/**
	 * Index into path that spriteRun moves forward; len holds path.size() and is set only by the
	 * path constructors.
	 */
	private int pathID = 0;
	private int len = 0;
	/**
	 * -1 tells spriteZhadanRun that the reverse walk has not started yet, so it begins at the last
	 * path point.
	 */
	private int pathZhaID = -1;
	public int nowPathID, lastIndex;
	/**
	 * Set by touchDown. touchUp fires the click listener only if it is still true.
	 */
	protected boolean pressed = false;// if the button been pressed

	/**
	 * Horizontal offset that setAniPos adds when it places goldAni.
	 */
	public float deltaW;// 变化后W与原W的差距
	public float qBx, qBy;// 气兵坐标
	public float qBOrX, qBOry;// 气兵圆心
	/**
	 * Scratch copy of the current path point, written by spriteRun and spriteZhadanRun.
	 */
	float x1, y1;
	public boolean beAtk = false;
	public boolean isAtk = false;
	public boolean qiSubHP = false;
	public boolean qiSubHP1 = false;
	public boolean qiSubHP2 = false;
	public boolean qiSubHP3 = false;
	public  int subHpFrame = 4;
	public  int subHpFrame2 = 4;
	
	private int special;
	public int level = 0;
	public int foeId;
	/**
	 * Scratch values for setSellPos: cy is the sprite's centre y less deltaH, and hang is the tile
	 * column of its centre x.
	 */
	float cy;
	float hang;
	public int bornBtnId;
	public MotionClickedUpListener clickUpListener;
	public Effect fq,ys,xd;
	/**
	 * Puts the sprite half a tile in from the given x, with its origin on that point, and a
	 * quarter tile down in y. For example, with tileW 64, x 128 and originX 20, this.x = 32 + 128
	 * - 20 = 140.
	 */
	public BaseMotion(String name, HashMap<String, ArrayList<TextureRegion>> value, float x, float y,
			String state, int atkR, int atkType, int frames) {
		super(name, value, state, frames);
		this.x = GameView.tileW / 2 + x - originX;
		this.y = GameView.tileH / 4 + y;
		this.attackR = atkR;
		qiBingRunLenth = this.attackR;
		this.attackRType = atkType;
	}

	/**
	 * No path is set and len stays 0, so spriteRun does nothing for this motion until path is
	 * assigned.
	 */
	public BaseMotion(String name, HashMap<String, ArrayList<TextureRegion>> value, String state,
			int frames) {
		super(name, value, state, frames);
	}


	/**
	 * Caches path.size() in len. Assigning the public path field later without updating len leaves
	 * spriteRun clamping to the old length.
	 */
	public BaseMotion(String name, HashMap<String, ArrayList<TextureRegion>> value,
			List<Point> path, float x, float y, String state, int frames) {
		super(name, value, state, frames);
		this.path = path;
		this.x = GameView.tileW / 2 + x - originX;
		this.y = GameView.tileH / 3 + y - originY;
		len = path.size();
	}

	/**
	 * Same as the constructor above, but x and y keep whatever CSpriteMotion gave them.
	 */
	public BaseMotion(String name, HashMap<String, ArrayList<TextureRegion>> value,
			List<Point> path, String state, int frames) {
		super(name, value, state, frames);
		this.path = path;
		len = path.size();
	}

	/**
	 * The bar is updated only if it already exists; if initBloodBar runs later it copies blood
	 * itself. A value of 0 leaves the earlier value and time in place, so only non-zero effect
	 * values overwrite them.
	 */
	public void setSpriteValue(int atk, int atkR, float atkSpd, int moveSpd,
			int blood, int buyingprice, int gapTime, float soul, float value,
			int time) {
		this.atk = atk;
		this.baseAtk = this.atk;
		this.attackR = atkR;
		this.attackspd = (int) (atkSpd * 1000);
		this.moveSpd = moveSpd;
		if (null != bar) {
			bar.setMax(blood);
			bar.setProcess(blood);
		}
		this.blood = blood;
		this.buyingprice = buyingprice;
		this.sellingrate = this.buyingprice / 2;

		this.gaptime = gapTime;
		this.soul = soul;
		if (value != 0) {
			this.value = value;
			this.time = time;
		}
		qiBingRunLenth = this.attackR;
	}

	/**
	 * Sets attack, reward and blood fields but leaves moveSpd, buyingprice and gaptime unchanged.
	 */
	public void setSpriteValue(int atk, int atkR, float attackspeed,
			int blood, float soul, int gold, int morale, int empiricalvalue,
			float value,int time) {
		this.atk = atk;
		this.baseAtk = this.atk;
		this.attackR = atkR;
		this.attackspd = (int) (attackspeed * 1000);
		this.gold = gold;
		this.morale = morale;
		this.empiricalvalue = empiricalvalue;
		if (null != bar) {
			bar.setMax(blood);
			bar.setProcess(blood);
		}
		this.blood = blood;
		this.soul = soul;
		if (value != 0) {
			this.value = value;
			this.time = time;
		}
		qiBingRunLenth = this.attackR;
	}


	/**
	 * Sets both the maximum and the progress to blood, so a bar showing damage is filled again.
	 */
	public void setBlood() {
		if (null != bar) {
			bar.setMax(blood);
			bar.setProcess(blood);
		}
	}

	/**
	 * Leaves blood and the bar unchanged; cd goes into gaptime.
	 */
	public void setSpriteValue(int atk, int atkR, float atkSpd, float value,
			int time, int cd, int buyingprice) {
		this.atk = atk;
		this.baseAtk = this.atk;
		this.attackR = atkR;
		this.attackspd = (int) (atkSpd * 1000);

		if (value != 0) {
			this.value = value;
			this.time = time;
		}
		this.gaptime = cd;
		this.buyingprice = buyingprice;
		qiBingRunLenth = this.attackR;
	}

	/**
	 * Leaves attack values, attackR and qiBingRunLenth unchanged.
	 */
	public void setSpriteValue(int moveSpd, int blood, float soul, int gold,
			int morale, int empiricalvalue) {
		this.moveSpd = moveSpd;
		this.soul = soul;
		this.gold = gold;
		this.morale = morale;
		this.empiricalvalue = empiricalvalue;

		if (null != bar) {
			bar.setMax(blood);
			bar.setProcess(blood);
		}
		this.blood = blood;
	}
	/**
	 * These private predicates test spriteId against fixed lists of literals. All of them return
	 * false while spriteId is still -1.
	 */
	private boolean isDu() {
		return spriteId == 44;
	}
	private boolean isSubSpd() {
		return spriteId == 45 || spriteId == 67 || spriteId == 89
				|| spriteId == 66;
	}
	private boolean isFire() {
		return spriteId == 29 || spriteId == 51 || spriteId == 73
				|| spriteId == 10;
	}
	private boolean isYun() {
		return spriteId == 88 || spriteId == 86 || spriteId == 80||spriteId==64||spriteId==58||spriteId==42||spriteId==36;
	}

	/**
	 * Only sets fields and builds no effects. Unlike the constructors, x and y are stored as
	 * given, with no tile or origin offset.
	 */
	public void initAttackSprite(int id, float x, float y, float dh, float cw,
			float ch, int atkR, int atkT, int ctype, int level) {
		spriteId = id;
		this.x = x;
		this.y = y;
		this.deltaH=dh;
		this.cw = cw;
		this.ch = ch;
		this.attackR = atkR;
		this.attackRType = atkT;
		collideType = ctype;
		this.level = level;
	}

	/**
	 * spriteId is assigned before initRange and initAttackLight because both choose frames by it.
	 * The range shape comes from bm's range type, and initRange also creates the sell button and
	 * price digits.
	 */
	public void initOther(int ctype, int id, int m, BaseMotion bm,
			String name, float cw, float ch, float dh, int level) {
		spriteId = id;
		collideType = ctype;

		initRange(m, bm);// 攻击范围
		this.cw = cw;
		this.ch = ch;
		this.deltaH=dh;
		initAttackLight(m);
		this.level = level;
	}
	
	public void setSubHpFrame(int shf1,int shf2){
		subHpFrame = shf1;
		subHpFrame2 = shf2;
	}

	/**
	 * Call after spriteId, position, ch and deltaH are set. initBloodBar picks the bar width from
	 * spriteId and positions the bar from them, and initBeAttack positions its effect from x and
	 * y. Every effect ends up hidden.
	 */
	public void initEffect(int id) {
		initBloodBar(id);// 血条
		initBeAttack(id);// 被攻击效果
		initAttackLight(id);// 攻击时特效
		initBane(id);
		initBurn(id);
		initDecel(id);
		initDizzy(id);
		initDie(id);// 死亡
	}

	/**
	 * Like the overload above, but it takes attackR and range type directly and builds no range
	 * indicators or sell button.
	 */
	public void initOther(int ctype, int id, int m, String name, float cw,
			float ch, float dh, int atkR, int atkt, int level) {
		this.level = level;
		spriteId = id;
		collideType = ctype;

		this.cw = cw;
		this.ch = ch;
		this.deltaH=dh;
		this.attackR = atkR;// 攻击范围
		this.attackRType = atkt;
		initAttackLight(m);
	}

	/**
	 * cw, ch and deltaH are assigned before initBloodBar because the bar's first y is y + originY
	 * - deltaH + ch. initBeAttack runs earlier and uses only x, y and origin.
	 */
	public void initOther(int id, int i, float cw, float ch,float dh,int level) {
		this.level = level;
		spriteId = id; 
		initBeAttack(i);// 被攻击效果
		initDie(i);// 死亡
		initHun(i);// 精魄

		this.cw = cw;
		this.ch = ch;
		this.deltaH=dh;
		initBloodBar(i);
		initBurn(i);
		initDecel(i);
		initDizzy(i);
		initBane(i);
	}

	/**
	 * 初始化
	 * 
	 * @param bm
	 * @param atkR
	 */
	public void initSellAndRang(BaseMotion bm, int atkR) {
		// Sets this motion's own range to a circle of radius atkR, but initRange chooses the
		// indicator shape from bm's range type. m is 0, so the effect names end in 0.
		this.setAttackRType(ATTACK_RANGE_TYPE_C);
		this.setAttackR(atkR);
		initRange(0, bm);
	}

	/**
	 * 设置良仓
	 * 
	 * @param id
	 */
	public void setLCang(int id) {
		// Makes the collision box the full sprite size.
		spriteId = id;
		ch = height;
		cw = width;
	}
	/**
	 * 初始化金币ai(Animation+Ani+Born) 
	 */
	public void initGoldAni() {
		// Only builds the three pieces. Before setAniPos or setAddSpdPos, call setBornPos, because
		// both read goldBorn's position.
		initBorn();
		initAni();
		initAddSpdAni();
	}
	/**
	 * 初始化良田周围buff效果
	 */
	private void initAddSpdAni() {
		// Et.BARN row 6 columns: 0 sheet name, 1 frame width, 2 frame height, 3 frame rate, 4
		// frame count. m = -1 makes getEffect cut the sheet as a grid.
		int len=Integer.parseInt(Et.BARN[6][4].trim());
		String bmName=Et.BARN[6][0].trim();
		int bmW=Integer.parseInt(Et.BARN[6][1].trim());
		int bmH=Integer.parseInt(Et.BARN[6][2].trim());
		int fs=Integer.parseInt(Et.BARN[6][3].trim());
		
		String nameKey="addspd";
		addSpd=getEffect(len, bmName, bmW, bmH, -1, nameKey, fs);
		addSpd.visible=false;
	}
	/**
	 * Et.SKILL row id columns: 0 sheet name, 1 width, 2 height, 3 deltaH, 4 frame rate, 5 frame
	 * count. getTF cuts one horizontal strip, and the effect is left visible, unlike setSkillEt.
	 */
	public void initXDeft(int id){
		int len=Integer.parseInt(Et.SKILL[id][5].trim());
		String bmName=Et.SKILL[id][0].trim();
		int bmW=Integer.parseInt(Et.SKILL[id][1].trim());
		int bmH=Integer.parseInt(Et.SKILL[id][2].trim());
		int fs=Integer.parseInt(Et.SKILL[id][4].trim());
		int dh=Integer.parseInt(Et.SKILL[id][3].trim());
		String nameKey = "xsEt";
		xd=getTF(len, bmName, bmW, bmH, id, nameKey, fs);
		xd.deltaH = dh;
	}
	public void initFQeft(int id){
		int len=Integer.parseInt(Et.SKILL[id][5].trim());
		String bmName=Et.SKILL[id][0].trim();
		int bmW=Integer.parseInt(Et.SKILL[id][1].trim());
		int bmH=Integer.parseInt(Et.SKILL[id][2].trim());
		int fs=Integer.parseInt(Et.SKILL[id][4].trim());
		int dh=Integer.parseInt(Et.SKILL[id][3].trim());
		
		String nameKey = "fqEt";
		fq=getTF(len, bmName, bmW, bmH, id, nameKey, fs);
		fq.deltaH = dh;
	}
	public void initYSeft(int id){
		int len=Integer.parseInt(Et.SKILL[id][5].trim());
		String bmName=Et.SKILL[id][0].trim();
		int bmW=Integer.parseInt(Et.SKILL[id][1].trim());
		int bmH=Integer.parseInt(Et.SKILL[id][2].trim());
		int fs=Integer.parseInt(Et.SKILL[id][4].trim());
		int dh=Integer.parseInt(Et.SKILL[id][3].trim());
		
		String nameKey = "ysEt";
		ys=getTF(len, bmName, bmW, bmH, id, nameKey, fs);
		ys.deltaH = dh;
	}
	/**
	 * 设置技能特效
	 * @param id 技能id
	 */
	public void setSkillEt(int id){
		// Builds the effect hidden. Only ids 0, 2, 3, 4 and 5 keep it in a field; for any other id
		// it is dropped when the method returns.
		int len=Integer.parseInt(Et.SKILL[id][5].trim());
		String bmName=Et.SKILL[id][0].trim();
		int bmW=Integer.parseInt(Et.SKILL[id][1].trim());
		int bmH=Integer.parseInt(Et.SKILL[id][2].trim());
		int fs=Integer.parseInt(Et.SKILL[id][4].trim());
		int dh=Integer.parseInt(Et.SKILL[id][3].trim());
		
		String nameKey = "SkillEt";
		Effect et = getEffect(len, bmName, bmW, bmH, id, nameKey, fs);
		et.deltaH = dh;
		et.visible = false;
		switch(id){
		case 0:
			zhenJiSkill = et;
			break;
		case 2:
			zhaoYunSkill = et;
			break;
		case 3:
			yueYingSkill = et;
			break;
		case 4:
			xiaHouSkill = et;
			break;
		case 5:
			liuBeiSkill = et;
			break;
		}
	}
	public void setSkillEtPos(Effect et){
		// Centres et horizontally on the sprite. Vertically it sits at the sprite's centre,
		// shifted by et.deltaH - this.deltaH. For example, y 100, originY 30, deltaH 10, et.deltaH
		// 40 and et.originY 25 give 100 + 30 - 10 + 40 - 25 = 135.
		et.x=this.x+originX-et.originX;
		et.y = this.y + this.originY - this.deltaH + et.deltaH - et.originY;
	}
	
	public void setBornPos(){
		// goldBorn is centred on the sprite horizontally and keeps the sprite's bottom y.
		goldBorn.x=x+originX-goldBorn.originX;
		goldBorn.y=y;
	}
	public void setAniPos(){
		// goldAni sits on goldBorn's centre, moved right by its deltaW and down by its deltaH.
		// With goldBorn.x 50, originX 20, deltaW 5 and goldAni.originX 10, goldAni.x = 65.
		goldAni.x=goldBorn.x+goldBorn.originX+goldAni.deltaW-goldAni.originX;
		goldAni.y=goldBorn.y + goldBorn.originY - goldAni.deltaH;
	}
	public void setAddSpdPos(){
		addSpd.x=goldBorn.x+goldBorn.originX -addSpd.originX;
		addSpd.y=goldBorn.y + goldBorn.originY -addSpd.originY;
	}
	
	/**良田粮食特效
	 * 
	 */
	public void initGrain(){
		// Et.BARN row 3 columns: 0 name, 1 width, 2 height, 4 deltaH, 5 frame rate, 6 frame count;
		// column 3 is not read. m = -1 selects grid slicing.
		int len=Integer.parseInt(Et.BARN[3][6].trim());
		String etName=Et.BARN[3][0].trim();
		int etW=Integer.parseInt(Et.BARN[3][1].trim());
		int etH=Integer.parseInt(Et.BARN[3][2].trim());
		int fs=Integer.parseInt(Et.BARN[3][5].trim());
		int dh=Integer.parseInt(Et.BARN[3][4].trim());
		String nameKey="grain";
		grain=getEffect(len, etName, etW, etH, -1, nameKey, fs);
		grain.deltaH=dh;
		grain.visible=false;
	}
	/**
	 * 获取金币特效
	 */
	public void intiGBorn(){
		// Reads the same BARN row 4 as initBorn but stores the result in gGoldBorn, not goldBorn.
		int len=Integer.parseInt(Et.BARN[4][6].trim());
		String etName=Et.BARN[4][0].trim();
		int etW=Integer.parseInt(Et.BARN[4][1].trim());
		int etH=Integer.parseInt(Et.BARN[4][2].trim());
		int fs=Integer.parseInt(Et.BARN[4][5].trim());
		int dh=Integer.parseInt(Et.BARN[4][4].trim());
		String nameKey="born";
		gGoldBorn=getEffect(len, etName, etW, etH, -1, nameKey, fs);
		gGoldBorn.deltaH=dh;
		gGoldBorn.visible=false;
	}
	
	/**
	 * Built as a BaseMotion by getBM rather than as an Effect, with its collision box set to its
	 * full frame size. Column 3 of BARN row 5 gives deltaW. y is set to -2000 until setAniPos
	 * moves it.
	 */
	private void initAni() {
		int len=Integer.parseInt(Et.BARN[5][6].trim());
		String bmName=Et.BARN[5][0].trim();
		int bmW=Integer.parseInt(Et.BARN[5][1].trim());
		int bmH=Integer.parseInt(Et.BARN[5][2].trim());
		int fs=Integer.parseInt(Et.BARN[5][5].trim());
		int dh=Integer.parseInt(Et.BARN[5][4].trim());
		int dw=Integer.parseInt(Et.BARN[5][3].trim());
		
		String nameKey="ani";
		goldAni=getBM(len, bmName, bmW, bmH, -1, nameKey, fs);
		goldAni.deltaH=dh;
		goldAni.deltaW=dw;
		goldAni.cw=goldAni.width;
		goldAni.ch=goldAni.height;
		goldAni.visible=false;
		goldAni.y=-2000;
	}

	private void initBorn() {
		int len=Integer.parseInt(Et.BARN[4][6].trim());
		String etName=Et.BARN[4][0].trim();
		int etW=Integer.parseInt(Et.BARN[4][1].trim());
		int etH=Integer.parseInt(Et.BARN[4][2].trim());
		int fs=Integer.parseInt(Et.BARN[4][5].trim());
		int dh=Integer.parseInt(Et.BARN[4][4].trim());
		
		String nameKey="born";
		goldBorn=getEffect(len, etName, etW, etH, -1, nameKey, fs);
		goldBorn.deltaH=dh;
		goldBorn.visible=false;
	}
	

	/**
	 * setFontPos and setFontPos_A dereference baseFont, so this must run first.
	 */
	public void initFont() {
		baseFont = new BaseFont("baseFont");
	}

	public void setFontPos() {

		// Moves the font left by three quarters of its width and places it half the collision
		// height plus a quarter tile from the centre. setFontPos_A is the same but adds half a
		// tile.
		baseFont.x=x+originX-baseFont.width*3/4;
		baseFont.y=y+originY+ch/2+GameView.tileH/4;
	}
	public void setFontPos_A() {
		
		baseFont.x=x+originX-baseFont.width*3/4;
		baseFont.y=y+originY+ch/2+GameView.tileH/2;
	}

	/**
	 * The shape comes from bm.getAttackRType(), while the circle textures are chosen by this
	 * motion's spriteId. Each range list holds two regions; an Effect built with frame rate 0
	 * starts on the first. Any other range type builds no indicator, but initPosition still
	 * creates the sell button. The return value is arc, which stays null for the strip type unless
	 * it was set earlier.
	 */
	public Effect initRange(int m, BaseMotion bm) {
		HashMap<String, ArrayList<TextureRegion>> regions = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> watch = new ArrayList<TextureRegion>();
		TextureRegion on;
		switch (bm.getAttackRType()) {
		case ATTACK_RANGE_TYPE_C:
			if (spriteId == 39 || spriteId == 83||spriteId==61) {
				on = CLayer.getTREffect("atkfeibiao");
				watch.add(on);

				on = CLayer.getTREffect("atkfeibiaoup");
				watch.add(on);
			} else if (spriteId == 35 || spriteId == 35||spriteId==35) {
				on = CLayer.getTREffect("atktoushi");
				watch.add(on);

				on = CLayer.getTREffect("atktoushiup");
				watch.add(on);
			} else {
				on = CLayer.getTREffect("tool6");
				watch.add(on);

				on = CLayer.getTREffect("tool7");
				watch.add(on);
			}
			regions.put("rc", watch);
			// The circle is sized from this motion's attackR in setArcHW, while the strips below
			// use bm.getAttackR().
			arc = new Effect("arc" + m, regions, "rc", 0);
			// 范围圆
			setArcHW();
			break;
		case 1:
			// 远程范围
			on = CLayer.getTREffect("rangd");
			watch.add(on);

			on = CLayer.getTREffect("unrangd");
			watch.add(on);

			regions.put("rc", watch);

			// All four strips share one regions map. Up and down are a tile wide and attackR tall;
			// left and right are attackR wide and a tile tall.
			arcup = new Effect("arcup" + m, regions, "rc", 0);
			arcup.width = GameView.tileW;
			arcup.height = bm.getAttackR();
			
			arcdown = new Effect("arcdown" + m, regions, "rc", 0);
			arcdown.width = GameView.tileW;
			arcdown.height = bm.getAttackR();
			
			arcleft = new Effect("arcleft" + m, regions, "rc", 0);
			arcleft.width = bm.getAttackR();
			arcleft.height = GameView.tileH;

			arcright = new Effect("arcright" + m, regions, "rc", 0);
			arcright.width = bm.getAttackR();
			arcright.height = GameView.tileH;
			break;
		}

		initPosition();
		return arc;
	}

	public void setArcHW() {
		// Centres a square of side 2 * attackR on the sprite centre lifted by deltaH. With attackR
		// 100, x 200 and originX 20, the square is 200 wide and arc.x = 120.
		arc.width = attackR * 2;
		arc.height = arc.width;
		arc.x = x + originX - attackR;
		arc.y = y + originY - deltaH - attackR;
	}

	public void initAttackLight(int m) {
		// The EFFECTS row comes from setK. For the spriteId tested below, a bomb effect is first
		// built from row 10 and k is then forced to 8, overriding setK. EFFECTS columns: 0 name, 1
		// width, 2 height, 3 frame rate, 4 frame count.
		int k= setK();
		int len,etW,etH,fs;
		String etName;
		if (spriteId==35||spriteId==35||spriteId==35) {
			 len=Integer.parseInt(Et.EFFECTS[10][4].trim());
			 etName=Et.EFFECTS[10][0].trim();
			 etW=Integer.parseInt(Et.EFFECTS[10][1].trim());
			 etH=Integer.parseInt(Et.EFFECTS[10][2].trim());
			 fs=Integer.parseInt(Et.EFFECTS[10][3].trim());

			String nameKey="bomb";
			bomb=getEffect(len, etName, etW, etH, m, nameKey, fs);
			bomb.visible=false;
			k=8;
		}
		 len=Integer.parseInt(Et.EFFECTS[k][4].trim());
		 etName=Et.EFFECTS[k][0].trim();
		 etW=Integer.parseInt(Et.EFFECTS[k][1].trim());
		 etH=Integer.parseInt(Et.EFFECTS[k][2].trim());
		 fs=Integer.parseInt(Et.EFFECTS[k][3].trim());

		String nameKey="atkLight";
		atkLight=getEffect(len, etName, etW, etH, m, nameKey, fs);
		atkLight.visible=false;
		
		// Only spriteId 45 gets two more flashes built from the same frames, to be placed by
		// setAtkLight1Pos and setAtkLight2Pos.
		if(spriteId == 45){
			atkLight1=getEffect(len, etName, etW, etH, m, nameKey, fs);
			atkLight1.visible=false;
			
			atkLight2=getEffect(len, etName, etW, etH, m, nameKey, fs);
			atkLight2.visible=false;
		}
	}

	/**
	 * Maps spriteId to an Et.EFFECTS row for the attack flash; any id not listed gets row 3.
	 * Several ids share a row, for example 29, 51 and 73 all give 19.
	 */
	private int setK() {
		int k = 3;
		switch (spriteId) {
		case 5:
			k = 16;
			break;
		case 6:
			k = 21;
			break;
		case 12:
			k = 25;
			break;
		case 14:
			k = 26;
			break;
		case 44:
			k = 27;
			break;
		case 22:
			k = 23;
			break;
		case 23:
			k = 22;
			break;
		case 45:
			k = 18;
			break;
		case 19:
			k = 24;
			break;
		case 29:
		case 51:
		case 73:
			k = 19;
			break;
		case 27:
		case 49:
		case 71:
			k = 7;
			break;
		case 33:
			k = 28;
			break;

		case 28:
		case 50:
		case 72:
			k = 17;
			break;
		case 77:
			k = 30;
			break;
		case 39:
		case 61:
		case 83:
			k = 20;
			break;
		case 55:
			k = 29;
			break;
		case 67:
			k = 32;
			break;
		default:
			break;
		}
		return k;
	}

	public void initPosition() {
		// setFilter changes the texture behind the region, so linear filtering applies to every
		// region cut from that texture. The button gets the same region for both of its states.
		TextureRegion trSell=CLayer.getTREffect("sell");
		trSell.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		sell=new BaseButton("sellbtn", trSell, trSell);
		// Called on every initRange, so each call adds three more digit sprites to sellImg.
		initNumbers();
		sell.visible=false;
	}
	
	/**
	 * Frame count, size and rate come from EFFECTS row 14, but the sheet name is picked by
	 * spriteId: 26, 48, and any other id. kite comes from row 15 and is left visible, while jump
	 * is hidden.
	 */
	public void initFlySoldier(int m) {
		int len=Integer.parseInt(Et.EFFECTS[14][4].trim());
		String etName = null;
		if(spriteId == 26){
			etName=	"shufeixingbingtiaoyue";
		}else if(spriteId == 48){
			etName=	"weifeixingtiaoyue";
		}else{
			etName=	"wufeixingtiaoyue";
		}
		
		int etW=Integer.parseInt(Et.EFFECTS[14][1].trim());
		int etH=Integer.parseInt(Et.EFFECTS[14][2].trim());
		int fs=Integer.parseInt(Et.EFFECTS[14][3].trim());
		
		String nameKey = "jump";
		jump = getEffect(len, etName, etW, etH, m, nameKey, fs);
		jump.visible = false;

		len=Integer.parseInt(Et.EFFECTS[15][4].trim());
		 etName=Et.EFFECTS[15][0].trim();
		 etW=Integer.parseInt(Et.EFFECTS[15][1].trim());
		 etH=Integer.parseInt(Et.EFFECTS[15][2].trim());
		 fs=Integer.parseInt(Et.EFFECTS[15][3].trim());

		nameKey="kite";
		kite=getEffect(len, etName, etW, etH, m, nameKey, fs);
	}

	public void setKitePos(CLayer gmLayer, float sh, float sw) {
		// Both branches of each test give the same result: kite.x = |layer.x| - kite.width and
		// kite.y = |layer.y| + sh / 2. For example, layer.y -300 and sh 480 give kite.y 540.
		float gmX = Math.abs(gmLayer.x);
		float gmY = Math.abs(gmLayer.y);
		if (gmX > kite.width) {
			kite.x = gmX - kite.width;
		} else {
			kite.x = -(kite.width - gmX);
		}

		if (gmY > kite.height) {
			kite.y = gmY - kite.height + sh / 2 + kite.height;
		} else {
			kite.y = -(kite.height - gmY) + sh / 2 + kite.height;
		}
	}

	public void setJumpPos() {
		// Reads kite's position, so call it after setKitePos.
		jump.x = kite.x + kite.originX;
		jump.y = kite.y;
	}

	public void initBeAttack(int m) {
		int len=Integer.parseInt(Et.EFFECTS[0][4].trim());
		String etName=Et.EFFECTS[0][0].trim();
		int etW=Integer.parseInt(Et.EFFECTS[0][1].trim());
		int etH=Integer.parseInt(Et.EFFECTS[0][2].trim());
		int fs=Integer.parseInt(Et.EFFECTS[0][3].trim());
		
		// Places the effect on the sprite centre once; spriteRun and spriteZhadanRun move it
		// again, half a deltaH lower, on every step.
		String nameKey="beAttackKey";
		beAttack=getEffect(len, etName, etW, etH, m, nameKey, fs);
		beAttack.x = x + originX - beAttack.originX;
		beAttack.y = y + originY - beAttack.originY;
		beAttack.visible = false;
	}

	public void initDie(int m) {
		int len=Integer.parseInt(Et.EFFECTS[1][4].trim());
		String etName=Et.EFFECTS[1][0].trim();
		int etW=Integer.parseInt(Et.EFFECTS[1][1].trim());
		int etH=Integer.parseInt(Et.EFFECTS[1][2].trim());
		int fs=Integer.parseInt(Et.EFFECTS[1][3].trim());
		
		String nameKey="die";
		// Not positioned here; setDieAndHunPos places it at dx, dy.
		die=getEffect(len, etName, etW, etH, m, nameKey, fs);
		die.visible = false;
	}

	public void initHun(int m) {
		int len=Integer.parseInt(Et.EFFECTS[2][4].trim());
		String bmName=Et.EFFECTS[2][0].trim();
		int bmW=Integer.parseInt(Et.EFFECTS[2][1].trim());
		int bmH=Integer.parseInt(Et.EFFECTS[2][2].trim());
		int fs=Integer.parseInt(Et.EFFECTS[2][3].trim());
		
		String nameKey="soul";
		// Built as a BaseMotion with a collision box the size of its frame and a scale of 1, so it
		// can be hit-tested like other motions.
		hun=getBM(len, bmName, bmW, bmH, m, nameKey, fs);
		hun.visible = false;
		hun.cw = hun.width;
		hun.ch = hun.height;
		hun.scaleX = 1.0f;
		hun.scaleY = 1.0f;
	}

	private void initDecel(int m) {
		int len=Integer.parseInt(Et.EFFECTS[5][4].trim());
		String etName=Et.EFFECTS[5][0].trim();
		int etW=Integer.parseInt(Et.EFFECTS[5][1].trim());
		int etH=Integer.parseInt(Et.EFFECTS[5][2].trim());
		int fs=Integer.parseInt(Et.EFFECTS[5][3].trim());
		
		String nameKey="Decel";
		decelerate=getEffect(len, etName, etW, etH, m, nameKey, fs);
		decelerate.visible = false;
	}

	private void initBurn(int m) {
		
		int len=Integer.parseInt(Et.EFFECTS[4][4].trim());
		String etName=Et.EFFECTS[4][0].trim();
		int etW=Integer.parseInt(Et.EFFECTS[4][1].trim());
		int etH=Integer.parseInt(Et.EFFECTS[4][2].trim());
		int fs=Integer.parseInt(Et.EFFECTS[4][3].trim());
		
		String nameKey="Burn";
		burn=getEffect(len, etName, etW, etH, m, nameKey, fs);
		burn.visible = false;
	}

	private void initBane(int m) {
		
		int len=Integer.parseInt(Et.EFFECTS[5][4].trim());//瘟疫
		String etName=Et.EFFECTS[5][0].trim();
		int etW=Integer.parseInt(Et.EFFECTS[5][1].trim());
		int etH=Integer.parseInt(Et.EFFECTS[5][2].trim());
		int fs=Integer.parseInt(Et.EFFECTS[5][3].trim());
		
		String nameKey="Bane";
		bane=getEffect(len, etName, etW, etH, m, nameKey, fs);
		bane.visible = false;
		
	}

	private void initDizzy(int m) {
		
		// Et.EFFECTS row 6; setDizzyPos places it two thirds of ch above the centre.
		int len=Integer.parseInt(Et.EFFECTS[6][4].trim());//昏迷
		String etName=Et.EFFECTS[6][0].trim();
		int etW=Integer.parseInt(Et.EFFECTS[6][1].trim());
		int etH=Integer.parseInt(Et.EFFECTS[6][2].trim());
		int fs=Integer.parseInt(Et.EFFECTS[6][3].trim());
		
		String nameKey="Dizzy";
		dizzy=getEffect(len, etName, etW, etH, m, nameKey, fs);
		dizzy.visible = false;
	}

	public void setAtkRPos(int tileW, int tileH) {
		// The circle is centred as in setArcHW. For the strips, with tileW 64, tileH 64, attackR
		// 128 and a centre (less deltaH) of (200, 300): arcdown covers y 140 to 268, arcup starts
		// at y 332, arcleft covers x 40 to 168, and arcright starts at x 232.
		if (attackRType == ATTACK_RANGE_TYPE_C) {
			arc.x = x + originX - attackR;
			arc.y = y + originY - deltaH - attackR;
		} else {
			arcdown.x = x + originX - tileW / 2;
			arcdown.y = y + originY- deltaH - tileH/2 - attackR;
			
			arcup.x = x + originX - tileW / 2;
			arcup.y = y + originY - deltaH + tileH/2 ;

			arcleft.x = x + originX -tileW / 2 - attackR;
			arcleft.y = y + originY- deltaH - tileH/2;
			
			arcright.x = x + originX + tileW/2;
			arcright.y = y + originY- deltaH - tileH/2;
		}
	}
	/**设置按钮位置
	 * 
	 */
	public void setSellPos() {
		// Puts the sell button two of its widths left of the centre and one height below it.
		sell.x = x + originX - sell.width*2;
		sell.y = y + originY - sell.height;
	}

	public void setSellPos(int tileW, int tileH) {
		// Unlike setAtkRPos, the strips are snapped to the tile grid around the sprite's tile. For
		// example, centre x 150 with tileW 64 gives column 2, so arcup.x = 128. The (int) casts
		// truncate toward zero, so negative coordinates round toward zero rather than down.
		if (attackRType == ATTACK_RANGE_TYPE_C) {
			
			arc.x = x + originX - attackR;
			arc.y = y + originY - deltaH - attackR;
		
		} else {
			
			cy = y + originY - deltaH;
			hang = (int) ((x + originX) / tileW);
			
			arcdown.x = hang * tileW ;
			arcdown.y = ((int) (cy / tileH)) * tileH -attackR;
			
			arcup.x = hang * tileW ;
			arcup.y = (int) (cy / tileH) * tileH +tileH;

			arcleft.x = hang * tileW  - attackR;
			arcleft.y = (int) (cy / tileH) * tileH;
			
			arcright.x = hang * tileW  + tileW ;
			arcright.y = (int) (cy / tileH) * tileH;
		
		}
	}
	public void initBloodBar(int i) {
		ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
		ArrayList<TextureRegion> listbg = new ArrayList<TextureRegion>();
		TextureRegion regionbgl = Assets.atlasBg.findRegion("bloodbgl");
		listbg.add(regionbgl);
		TextureRegion regionbgm = Assets.atlasBg.findRegion("bloodbgm");
		listbg.add(regionbgm);
		TextureRegion regionbgr = Assets.atlasBg.findRegion("bloodbgr");
		LogUtil.i("System.out", "reg:" + regionbgr);
		listbg.add(regionbgr);

		TextureRegion regionl = Assets.atlasBg.findRegion("bloodl");
		list.add(regionl);
		TextureRegion regionm = Assets.atlasBg.findRegion("bloodm");
		list.add(regionm);
		TextureRegion regionr = Assets.atlasBg.findRegion("bloodr");
		list.add(regionr);

		// spriteId values of 24 and above get a 30-pixel background with a 29-pixel fill; lower
		// ids, including -1, get 40 and 39. The fill is one pixel taller than the middle region.
		if (spriteId >= 24) {
			bar = new CProgressBar("bar" + i, listbg, list, 30,
					regionbgl.getRegionHeight(), 29, regionm.getRegionHeight()+1);
		} else {
			bar = new CProgressBar("bar" + i, listbg, list, 40,
					regionbgl.getRegionHeight(), 39, regionm.getRegionHeight()+1);
		}
		// The bar starts centred on the sprite, ch above its lowered centre, full and hidden.
		bar.setPos(x + originX - bar.width0 / 2, y + originY - deltaH + ch);

		bar.setMax(blood);
		bar.setProcess(blood);
		bar.visible = false;
		
	}
	public void setBarPos(){
		// Uses half of originY plus the sprite height, a different height from the ch / 2 + 10
		// that spriteRun uses.
		bar.setPos(x + originX - bar.width0 / 2, y + originY / 2+height );
	}
	/**长期动画
	 * 
	 * @param len  总帧数
	 * @param bmName 素材名
	 * @param bmW 单帧宽
	 * @param bmH 单帧高
	 * @param m SpriteID
	 * @param nameKey 效果标示
	 * @param fs 播放帧率
	 * @return 精灵
	 */
	private BaseMotion getBM(int len, String bmName, float bmW, float bmH,int m,String nameKey,int fs) {
		HashMap<String, ArrayList<TextureRegion>> regions = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> watch = new ArrayList<TextureRegion>();
		TextureRegion on;
		
		for (int j = 0; j < len; j++) {
			on= CLayer.getTREffect(bmName, (int)(j*bmW), 0,
					(int) bmW, (int) bmH);
			watch.add(on);
		}
		regions.put(nameKey, watch);
		return new BaseMotion(spriteId +nameKey+ m, regions, nameKey, fs);
	}
	/**
	 * 特效获取 播放一次，m小于0时按行列切分素材
	 */
	protected Effect getEffect(int len, String etName, float etW, float etH,int m,String nameKey,int fs) {
		HashMap<String, ArrayList<TextureRegion>> regions = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> watch = new ArrayList<TextureRegion>();
		TextureRegion on;
		for (int j = 0; j < len; j++) {

				if(m>=0){
					on= CLayer.getTREffect(etName, (int)(j*etW), 0,
							(int) etW, (int) etH);
				}else{
					TextureRegion region=CLayer.getTREffect(etName);
					int tw=(int) etW;
					int th=(int) etH;
					int sy=0;//开始Y
					int ex=0;//开始X
					int xj=j;
					int tempk=region.getRegionWidth()/tw;
					if(tempk!=len){
						if (j >= 0 && j < tempk) {
							xj=j;
							sy=0;
						} else if(j >= tempk && j < tempk * 2) {
							xj=j%tempk;
							sy=1;
						} else if (j >= tempk * 2 && j < tempk * 3) {
							xj=j%tempk;
							sy=2;
						} else if(j >= tempk * 3 && j < tempk * 4) {
							xj=j%tempk;
							sy=3;
						} else if(j >= tempk * 4 && j < tempk * 5) {
							xj=j%tempk;
							sy=4;
						}
					}
					ex=xj*tw;
					on= CLayer.getTREffect(etName, ex, sy*th, (int) etW, (int) etH);
				}
			watch.add(on);
		}
		regions.put(nameKey, watch);
		return new Effect(spriteId +nameKey+ m, regions, nameKey, fs);
	}
	
	/**
	 * 单张素材动画
	 * @param m 关联id
	 * @param nameKey 动画标示
	 * @param fs 播放速率
	 * @return
	 */
	protected Effect getTF(int len, String etName, float etW, float etH,int m,String nameKey,int fs) {
		HashMap<String, ArrayList<TextureRegion>> regions = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> watch = new ArrayList<TextureRegion>();
		TextureRegion on;
		for (int j = 0; j < len; j++) {
			  on= CLayer.getTF(etName, (int)(j*etW), 0,
					(int) etW, (int) etH);
			watch.add(on);
		}
		regions.put(nameKey, watch);
		return new Effect(spriteId +nameKey+ m, regions, nameKey, fs);
	}
	/**获得按钮
	 * 
	 * @param name  按钮名
	 * @param bmpName bmp名
	 * @return
	 */
	private BaseButton getButton(String name, String bmpName) {
		TextureRegion region = CLayer.getTRUI(bmpName);
		// The first state is the whole named region; the second is a region of the same size
		// starting right after its right edge in the texture.
		TextureRegion region2 = new TextureRegion(region, 0, 0,
				region.getRegionWidth(), region.getRegionHeight());
		TextureRegion region3 = new TextureRegion(region,
				region.getRegionWidth(), 0, region.getRegionWidth(),
				region.getRegionHeight());
		BaseButton button = new BaseButton(name, region2, region3);
		return button;
	}

	public void setDizzyPos() {
		dizzy.x = x + originX - dizzy.originX;
		// Two thirds of the collision height above the centre, lowered by deltaH. With ch 60, that
		// is 40 above.
		dizzy.y = y + originY + (ch * 2) / 3 - deltaH - dizzy.originY;
	}
	public void setBanePos() {
		bane.x = x + originX - bane.originX;
		bane.y = y + originY - bane.originY;
	}
	public void setBurnPos() {
		burn.x = x + originX - burn.originX;
		burn.y = y + originY - burn.originY;
	}
	public void setDecelPos() {
		decelerate.x = x + originX - decelerate.originX;
		decelerate.y = y + originY - decelerate.originY;
	}

	public void setProcess(int process) {
		// Both this and getProcess need bar, so initBloodBar must have run.
		bar.setProcess(process);
	}

	public int getProcess() {
		return bar.getProcess();
	}



	/**
	 * Motions with these ids do not move in STATE_RUN until isFeixingPlay is set.
	 */
	private boolean isFeiXingBing(int id) {
		return id == 26 || id == 70 || id == 48;
	}
	private boolean isZhaDan() {
		return spriteId == 37 || spriteId == 81 || spriteId == 59;
	}

	public void play() {
		// Called once per tick. isPlay blocks all three branches. In level type 1 every motion
		// walks forward; in other level types the ids accepted by isZhaDan walk the path
		// backwards.
		switch (state) {
		case STATE_RUN:
			if (isFeiXingBing(spriteId) && !isFeixingPlay) {
				return;
			}
			if (!isPlay) {
				if(CLayer.levelType==1){
					spriteRun(moveSpd);
				}else{
					if(isZhaDan()){
						spriteZhadanRun(moveSpd);
					}else{
						spriteRun(moveSpd);	
					}
				}
			}
			break;
		case STATE_STOP:
			if (!isPlay) {
				setStopDir(dir);
			}
			break;
		case STATE_STOP_ATTACK:
			if (!isPlay) {
				setAttackDir(dir);
			}
			break;
		}
	}

	public int getPathID() {
		return pathID;
	}

	public void setPathID(int pathID) {
		this.pathID = pathID;
	}
	/**
	 * Moves spd path points per call and clamps at the last point. With len 100, pathID 98 and spd
	 * 4, pathID becomes 102 and is clamped to 99. Facing is not updated on the last point, because
	 * setDir reads the next point. With no path nothing moves and no frame advances.
	 */
	private void spriteRun(int spd) {
		if (path != null) {
			pathID += spd;
			if (pathID >= len) {
				pathID = len - 1;
			}
			if (pathID < len) {
				x1 = path.get(pathID).x;
				y1 = path.get(pathID).y;
				if (pathID!=len-1) {
					setDir(x1, y1);
				}
				// Centres the sprite's origin half a tile into the point's tile, lowered by
				// deltaH, and drags the health bar and hit effect along with it.
				x = x1+GameView.tileW/2 - originX ;
				y = y1+GameView.tileH/2 - originY + deltaH ;
				if (null != bar) {
					bar.setPos(x + originX - bar.width0 / 2, y + originY + ch / 2+10);
				}

				if (null != beAttack) {
					beAttack.x = x + originX - beAttack.originX;
					beAttack.y = y + originY - beAttack.originY - deltaH / 2;
				}
			}
			nextFrame();

		}

	}
	public int getPathZhaID() {
		return pathZhaID;
	}

	public void setPathZhaID(int pathZhaID) {
		this.pathZhaID = pathZhaID;
	}
	private void spriteZhadanRun(int spd) {
		// On the first call pathZhaID moves from -1 to the last index, so the walk runs from the
		// end of the path toward index 0.
		if (pathZhaID<0) {
			pathZhaID=path.size()-1;
		}
		if (path != null) {
			// Counts down spd points per call and clamps at 0. At index 0 facing is left
			// unchanged, because setDirZhaDan reads index - 1.
			pathZhaID -= spd;
			if (pathZhaID <=0) {
				pathZhaID = 0;
			}
			if (pathZhaID>=0) {
				x1 = path.get(pathZhaID).x;
				y1 = path.get(pathZhaID).y;
				if(pathZhaID!=0){
					setDirZhaDan(x1, y1);
				}
				x = x1+GameView.tileW/2 - originX ;
				y = y1+GameView.tileH/2 - originY + deltaH ;
				if (null != bar) {
					bar.setPos(x + originX - bar.width0
							/ 2, y + originY + ch / 2+10);
				}

				if (null != beAttack) {
					beAttack.x = x + originX - beAttack.originX;
					beAttack.y = y + originY - beAttack.originY - deltaH / 2;
				}

			}
			nextFrame();
		}

	}

	private void setDirZhaDan(float x1, float y1) {
		// Compares the next point in walking order (index - 1) with the current one. Only moves
		// along one axis change dir; a diagonal step or a repeated point keeps the old facing.
		// Example: current (64, 0) and next (128, 0) give x0 - x1 = 64, so dir is 3 (right).
		float x0 = path.get(pathZhaID - 1).x;
		float y0 = path.get(pathZhaID - 1).y;
		if (x0 - x1 > 0 && y0 - y1 == 0) {// 右走
			dir = 3;
		} else if (x0 - x1 < 0 && y0 - y1 == 0) {// 左走
			dir = 2;
		} else if (x0 - x1 == 0 && y0 - y1 < 0) {// 下走
			dir = 1;
		} else if (x0 - x1 == 0 && y0 - y1 > 0) {// 上走
			dir = 0;
		}
		setMoveDir(dir);
	}

	public void initZhaDan(){
		// Frames come from CLayer.getTRAnimation keyed by spriteId as a string, always sliced as a
		// grid, and the effect name uses spriteId as m.
		int len=Integer.parseInt(Et.EFFECTS[31][4].trim());
		String etName=Et.EFFECTS[31][0].trim();
		int etW=Integer.parseInt(Et.EFFECTS[31][1].trim());
		int etH=Integer.parseInt(Et.EFFECTS[31][2].trim());
		int fs=Integer.parseInt(Et.EFFECTS[31][3].trim());
		
		String nameKey="zhaDan";
		bomb=getZhaDanEffect(len, etName, etW, etH, spriteId, nameKey, fs);
		bomb.visible=false;
	}
	public void initXianJin(){
		// Stored in bomb like initZhaDan, but taken from EFFECTS row 9. Because m is spriteId, a
		// sprite whose id is still -1 gets grid slicing instead of strip slicing.
		int len=Integer.parseInt(Et.EFFECTS[9][4].trim());
		String etName=Et.EFFECTS[9][0].trim();
		int etW=Integer.parseInt(Et.EFFECTS[9][1].trim());
		int etH=Integer.parseInt(Et.EFFECTS[9][2].trim());
		int fs=Integer.parseInt(Et.EFFECTS[9][3].trim());
		
		String nameKey="zhaDan";
		bomb=getEffect(len, etName, etW, etH, spriteId, nameKey, fs);
		bomb.visible=false;
	}
	public void setDir(float x1, float y1) {
		// Looks ahead to pathID + 1. spriteRun skips this call at the last index, which keeps the
		// lookup inside the list.
		float x0 = path.get(pathID + 1).x;
		float y0 = path.get(pathID + 1).y;		
		if (x0 - x1 > 0 && y0 - y1 == 0) {// 右走
			dir = 3;
		} else if (x0 - x1 < 0 && y0 - y1 == 0) {// 左走
			dir = 2;
		} else if (x0 - x1 == 0 && y0 - y1 < 0) {// 下走
			dir = 1;
		} else if (x0 - x1 == 0 && y0 - y1 > 0) {// 上走
			dir = 0;
		}
		setMoveDir(dir);
	}

	/**
	 * A dir outside 0 to 3 is stored but leaves the current animation unchanged.
	 */
	private void setMoveDir(int dir) {
		this.dir = dir;
		switch (this.dir) {
		case DIR_UP:
			setDirection(SPRITE_STATE[0]);
			break;
		case DIR_DOWN:
			setDirection(SPRITE_STATE[1]);
			break;
		case DIR_LEFT:
			setDirection(SPRITE_STATE[2]);
			break;
		case DIR_RIGHT:
			setDirection(SPRITE_STATE[3]);
			break;
		}
	}

	public void setAttackDir(int dir) {
		this.dir = dir;
		switch (this.dir) {
		case DIR_UP:
			setDirection(SPRITE_STATE[4]);
			break;
		case DIR_DOWN:
			setDirection(SPRITE_STATE[5]);
			break;
		case DIR_LEFT:
			setDirection(SPRITE_STATE[6]);
			break;
		case DIR_RIGHT:
			setDirection(SPRITE_STATE[7]);
			break;
		}
		// Unlike the run and stop setters, this steps with nextFrames, which can also change state
		// when the attack cycle ends.
		nextFrames();
	}
	
	/**
	 * 技能时精灵
	 * @param dir
	 */
	public void setSkill(int dir) {
		// Resets index so the skill animation starts on its first frame. dir is used only to
		// choose the key and is not stored.
		index=0;
		switch (dir) {
		case DIR_SKIIL1:
			setDirection(SPRITE_STATE[12]);
			break;
		case DIR_SKIIL2:
			setDirection(SPRITE_STATE[13]);
			break;
		}
	}
	
	
	
	/**
	 * Resumes from temp_index when it is non-zero, wrapping past the end. After the last frame is
	 * shown: in level type 1, a "self" motion with go set returns to STATE_RUN and restores
	 * lastState, and any other motion goes to STATE_STOP; in level type 2 every motion goes to
	 * STATE_STOP; other level types keep looping. Example: 6 frames with index 5 shows frame 5,
	 * index becomes 6 and the cycle ends.
	 */
	private void nextFrames() {
		if (temp_index != 0)
			index = temp_index;
		if (index >= keyFrames.get(stateFrame).size()) {
			 index = 0;
		}
		region = keyFrames.get(stateFrame).get(index);
		index++;
		if (index >= keyFrames.get(stateFrame).size()) {
			if(CLayer.levelType==1){
				if (this.name.contains("self")) {
					if (go) {
						index = 0;
						state=0;
						if (lastState!=null) {
							setDirection(lastState);
						}
					}
				}else{
					index = 0;
					state=1;
				}
			}else if(CLayer.levelType==2){
				index = 0;
				state=1;
			}
			index = 0;
			
		}
		temp_index = index;
	}

	public void setStopDir(int dir) {
		this.dir = dir;
		switch (this.dir) {
		case DIR_UP:
			setDirection(SPRITE_STATE[8]);
			break;
		case DIR_DOWN:
			setDirection(SPRITE_STATE[9]);
			break;
		case DIR_LEFT:
			setDirection(SPRITE_STATE[10]);
			break;
		case DIR_RIGHT:
			setDirection(SPRITE_STATE[11]);
			break;
		}
		// Uses the engine's nextFrame, so stopping never changes state the way nextFrames can.
		nextFrame();
	}

	public void setDieAndHunPos() {
		// Uses the recorded death point dx, dy rather than x, y. die must already exist; hun may
		// be absent.
		die.x =dx + originX - die.originX;
		die.y = dy + originY - die.originY;

		if (hun != null) { 
			hun.x = dx + originX - hun.originX;
			hun.y = dy+ originY - hun.originY;
		}
	}
	

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		// x and y are compared with a cw by ch box centred on the origin, with strict bounds, so a
		// point on the edge misses. For cw 40 and originX 30 the hit range is 10 < x < 50. Focus
		// is taken on a hit even when the sprite is hidden or clickGold is set, but the method
		// then returns false.
		boolean result;
		if (x > originX - cw /2 && y > originY - ch/2
				&& x < originX + cw/2 && y < originY + ch/2) {
			result = true;
		} else {
			result = false;
		}

		LogUtil.v("dir", this.name + "   " + result);
		pressed = result;
		if (pressed) {
			parent.focus(this);
		}
		return visible && result && !clickGold;
	}

	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		boolean result;
		if (x > originX - cw / 2 && y > originY - ch / 2
				&& x < originX + cw / 2 && y < originY + ch / 2) {
			result = true;
		} else {
			result = false;
		}
		parent.focus(null);

		// The listener fires only when the press began inside this sprite and the release is also
		// inside. Releasing outside the box hides the range indicators, sell button and price
		// digits. Focus is cleared on both paths.
		if (pressed && result && !clickGold) {
			pressed = false;
			if (clickUpListener != null) {
				clickUpListener.ClickedUp(this);
			}
		} else {
			parent.focus(null);
			pressed = false;
			if (!result) {
				setVisble();// 让读取范围消失
			}
		}
		return result && !clickGold;
	}

	/**
	 * Each indicator is checked for null because initRange builds either the circle or the four
	 * strips, never both.
	 */
	public void setVisble() {
		if (null != arc) {
			arc.visible = false;
		}
		if(arcdown!=null){
			arcdown.visible=false;
		}
		if(arcleft!= null){
			arcleft.visible = false;
		}
		if(arcright!=null){
			arcright.visible = false;
		}
		
		if(arcup!=null){
			arcup.visible = false;
		}
		if (null != sell) {
			sell.visible = false;
		}
		setSellImgVisble(false);
	
	}

	/**
	 * Called from touchUp after a press and release that both land inside the sprite.
	 */
	public interface MotionClickedUpListener {
		public void ClickedUp(BaseMotion sprite);
	}

	public void setParameter(String resName, float sx, float sy, float sw,
			float sh, int state) {
		this.resName = resName;
		this.sx = sx;
		this.sy = sy;
		this.sw = sw;
		this.sh = sh;
		mapState = state;
		this.cw = sw;
		this.ch = sh;

	}

	public void initRoad(HashMap<String, ArrayList<TextureRegion>> keyframes,
			String name, String state) {
		// Child with frame rate 0; setRoadPos copies this sprite's x and y to it, so the two share
		// the same corner, not the same centre.
		road = new BaseMotion(name, keyframes, state, 0);

	}

	public void initOther(HashMap<String, ArrayList<TextureRegion>> keyframes,
			String name, String state) {
		other = new BaseMotion(name, keyframes, state, 0);

	}

	public void setRoadPos() {
		road.x = this.x;
		road.y = this.y;
	}

	public void setOtherPos() {
		other.x = this.x;
		other.y = this.y;
	}

	public void setAtkLightPos() {
		atkLight.x = x + originX - atkLight.originX;
		atkLight.y = y + originY - atkLight.originY;
	}
	public void setAtkLight1Pos() {
		atkLight1.x = x + originX - atkLight1.originX;
		atkLight1.y = y + originY - atkLight1.originY;
	}
	public void setAtkLight2Pos() {
		atkLight2.x = x + originX - atkLight2.originX;
		atkLight2.y = y + originY - atkLight2.originY;
	}

	public void setQBPos() {
		// Records the current position and origin for later use through the public qB fields.
		qBx = this.x;
		qBy = this.y;

		qBOrX = this.originX;
		qBOry = this.originY;
	}

	public int getBlood() {
		return blood;
	}

	public void setBlood(int blood) {
		this.blood = blood;
	}

	public float getAtk() {
		return atk;
	}

	/**
	 * Does not change baseAtk, which only the setSpriteValue overloads set, so getBaseAtk keeps
	 * the last configured value while atk changes.
	 */
	public void setAtk(float atk) {
		this.atk = atk;
	}

	public float getBaseAtk() {
		return baseAtk;
	}

	public int getMovespd() {
		return moveSpd;
	}

	public void setMovespd(int movespd) {
		this.moveSpd = movespd;
	}

	public int getAttackspd() {
		return attackspd;
	}

	/**
	 * Takes milliseconds directly; the setSpriteValue overloads take seconds.
	 */
	public void setAttackspd(int attackspd) {
		this.attackspd = attackspd;
	}

	public int getArmor() {
		return armor;
	}

	public void setArmor(int armor) {
		this.armor = armor;
	}

	public int getBuyingprice() {
		return buyingprice;
	}

	public void setBuyingprice(int buyingprice) {
		this.buyingprice = buyingprice;
	}

	public int getSellingrate() {
		return sellingrate;
	}

	public void setSellingrate(int sellingrate) {
		this.sellingrate = sellingrate;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getMorale() {
		return morale;
	}

	public void setMorale(int morale) {
		this.morale = morale;
	}

	public int getGaptime() {
		return gaptime;
	}

	public void setGaptime(int gaptime) {
		this.gaptime = gaptime;
	}

	public int getEmpiricalvalue() {
		return empiricalvalue;
	}

	public void setEmpiricalvalue(int empiricalvalue) {
		this.empiricalvalue = empiricalvalue;
	}

	public float getSoul() {
		return soul;
	}

	public void setSoul(float soul) {
		this.soul = soul;
	}

	public int getSpecial() {
		return special;
	}

	public void setSpecial(int special) {
		this.special = special;
	}

	public int getDir() {
		return dir;
	}

	public void setDir(int dir) {
		this.dir = dir;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getAttackR() {
		return attackR;
	}
	

	public void setAttackR(int attackR) {
		this.attackR = attackR;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public boolean isAttack() {
		return isAttack;
	}

	public void setAttack(boolean isAttack) {
		this.isAttack = isAttack;
	}

	public int getAttackRType() {
		return attackRType;
	}

	public void setAttackRType(int attackRType) {
		this.attackRType = attackRType;
	}

	public int getFrames() {
		return frames;
	}

	public void setFrames(int frames) {
		this.frames = frames;
	}

	public int getCollideType() {
		return collideType;
	}

	public void setCollideType(int collideType) {
		this.collideType = collideType;
	}

	public float getQiBingRunLenth() {
		return qiBingRunLenth;
	}

	public void setQiBingRunLenth(float qiBingRunLenth) {
		this.qiBingRunLenth = qiBingRunLenth;
	}

	public float getChuiBDizzy() {
		return chuiBDizzy;
	}

	public void setChuiBDizzy(float chuiBDizzy) {
		// Also overwrites value, the effect value the setSpriteValue overloads fill.
		this.chuiBDizzy = chuiBDizzy;
		this.value=chuiBDizzy;
	}

	public void setPos(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public long getAttackSpdTime() {
		return attackSpdTime;
	}

	/**
	 * 设置动画播放
	 * 
	 * @param afs
	 * @param sfs
	 */
	public void setFrames(int afs, int sfs) {
		// aframes and sframes are frame-rate fields inherited from CSpriteMotion.
		aframes = afs;
		sframes = sfs;
	}

	public void setAttackSpdTime(long attackSpdTime) {
		this.attackSpdTime = attackSpdTime;
	}
	
	/**
	 * Same grid slicing as the m < 0 case of getEffect, but the sheet comes from
	 * CLayer.getTRAnimation keyed by spriteId and is read once before the loop. Grid mode is used
	 * whatever m is.
	 */
	protected Effect getZhaDanEffect(int len, String etName, float etW, float etH,int m,String nameKey,int fs) {
		HashMap<String, ArrayList<TextureRegion>> regions = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> watch = new ArrayList<TextureRegion>();
		TextureRegion on;
		TextureRegion region=CLayer.getTRAnimation(etName, ""+spriteId);
		for (int j = 0; j < len; j++) {
					int tw=(int) etW;
					int th=(int) etH;
					int sy=0;//开始Y
					int ex=0;//开始X
					int xj=j;
					int tempk=region.getRegionWidth()/tw;
					if(tempk!=len){
						if (j >= 0 && j < tempk) {
							xj=j;
							sy=0;
						} else if(j >= tempk && j < tempk * 2) {
							xj=j%tempk;
							sy=1;
						} else if (j >= tempk * 2 && j < tempk * 3) {
							xj=j%tempk;
							sy=2;
						} else if(j >= tempk * 3 && j < tempk * 4) {
							xj=j%tempk;
							sy=3;
						} else if(j >= tempk * 4 && j < tempk * 5) {
							xj=j%tempk;
							sy=4;
						}
					}
					ex=xj*tw;
					on= CLayer.getTRAnimation(etName, spriteId+"", ex, sy*th, (int) etW, (int) etH);
			watch.add(on);
		}
		regions.put(nameKey, watch);
		return new Effect(spriteId +nameKey+ m, regions, nameKey, fs);
	}
	/**
	 * 设置frames1和frames2的帧频率
	 * @param fs1
	 * @param fs2
	 */
	public void setFs12(int fs1,int fs2){
		frames1 = fs1;
		frames2 = fs2;
	}
	/**
	 * One frame map shared by all the price digit sprites in sellImg.
	 */
	private HashMap<String, ArrayList<TextureRegion>> smallNum=new HashMap<String, ArrayList<TextureRegion>>();
	public ArrayList<CSpriteMotion> sellImg=new ArrayList<CSpriteMotion>();
	private void initNumbers() {
		ArrayList<TextureRegion> lists = new ArrayList<TextureRegion>();
		// Glyph i is cut at x = i * 10 from a 10 by 13 grid of "xiaoshuzi". The three digit
		// sprites share smallNum and start hidden. sellImg is never cleared, so it holds three
		// sprites per call.
		int p = 10;
		for (int i = 0; i < p; i++) {
			TextureRegion snum = CLayer.getTREffect("xiaoshuzi", i * 10,
					0, 10, 13);
			lists.add(snum);
		}
		smallNum.put("smallNum", lists);
		for (int k = 0; k < 3; k++) {
			CSpriteMotion sm = new CSpriteMotion("sellNum", smallNum,
					"smallNum", 0);
			sm.visible = false;
			sellImg.add(sm);
		}
	}

	public void setSellImgPos() {
		// The offset (i - 1) places the first digit one digit width left of the button's right
		// edge. For example, sell.x 100, sell.width 40 and digit width 10 give x 130, 140 and 150.
		for (int i = 0; i < sellImg.size(); i++) {
			sellImg.get(i).x = sell.x + sell.width
					+ (sellImg.get(i).width * (i - 1));
			sellImg.get(i).y = sell.y - sellImg.get(i).height
					- sellImg.get(i).originY;
		}
	}

	public void setSellImgVisble(boolean d) {
		for (int i = 0; i < sellImg.size(); i++) {
			sellImg.get(i).visible = d;
		}
	}
	
	/**
	 * 更新技能
	 * @param bs
	 */
	public void setSkillEftPos(BaseMotion bs){
		if (bs.xiaHouSkill!=null) {
			bs.setSkillEtPos(bs.xiaHouSkill);
		}
	}
	
	/**
	 * Changes only this sprite's visibility; unlike setVisble it leaves range indicators and the
	 * sell button alone.
	 */
	public void setVisibLe(boolean d){
		this.visible=d;
	}
}
