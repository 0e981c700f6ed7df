/*
 * Runs one attack battle on a tiled city map. The constructor reads the map, routes and defenders,
 * builds the ground, effect, sprite and UI layers, nests the map layers inside gmLayer and
 * prepares an opening camera pan; act() then calls gameLogic() once per frame. A normal frame
 * moves and animates own units (selfs), enemys and defenders (hinders), picks targets, applies
 * damage through atkFoe and subHp, expires timed buffs, fills cooldown bars, counts the level
 * clock down and redraws the digit sprites. While stopGame is set, only the selected hero's skill
 * cut-scene advances. Dead or spent actors are parked at y = outy, which later checks read as
 * removed, and the result is reported once through sanguo.dispathMsg.
 */
package com.alnenex.game.sanguo.view;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.alnenex.game.engine.CLabel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.engine.CProgressBar;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.CSpriteMotion;
import com.alnenex.game.engine.CTabButton;
import com.alnenex.game.engine.Stage;
import com.alnenex.game.engine.utils.FileIO;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.engine.utils.VibratorUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.NetConnUtil;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.game.sanguo.UIManager;
import com.alnenex.game.sanguo.base.BaseButton;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.data.Et;
import com.alnenex.game.sanguo.data.Frame;
import com.alnenex.game.sanguo.data.MapTile;
import com.alnenex.game.sanguo.data.Value;
import com.alnenex.game.sanguo.info.Constant;
import com.alnenex.game.sanguo.info.GameInfo;
import com.alnenex.game.sanguo.info.GuanKaInfo;
import com.alnenex.game.sanguo.info.HDBJInfo;
import com.alnenex.game.sanguo.info.PitfallInfo;
import com.alnenex.game.sanguo.view.assist.Assist;
import com.alnenex.game.sanguo.view.assist.Road;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Battle layer for one city map. The constructor's order matters: the hero list, layers and map
 * size must exist before the layers are stacked, scaled and the opening pan is worked out.
 *
 * The attack stage is built on four layers: terrain, UI, sprites and special items. Tiles are 40
 * by 40, and routes 1 to 4 each keep their own tile points, path and hinder list.
 *
 * Layer that applies hero skills to own units (selfs) and enemy units (hinders). Each buff sets a
 * flag, saves the pre-buff value in an sl*Value field and the duration in an sl*Time field. Units
 * whose flag is already set are skipped, so a buff never stacks or overwrites the saved value.
 *
 * 关卡游戏界面
 */
public class AttackGameView extends CLayer {
	
	/**
	 * Multiplier that setForeverSkill applies for a favourable unit matchup, for example a fire
	 * unit hitting a TengJB target: 20 damage becomes 3 × 20 = 60.
	 */
	public static float ATTACK_JIACHENG = 3f;
	/**
	 * Divisor that setForeverSkill applies for an unfavourable matchup. subHp truncates the result
	 * to an int, so 20 damage becomes 20 / 3 = 6.67 and then 6.
	 */
	public static float ATTACK_XUERUO = 3f;
	
	/**
	 * Static, so its value carries over into later instances of this view; within this class only
	 * haveHero writes it, setting it to true when btnID contains 13.
	 */
	public static boolean haveZhenJi = false; // 有无甄姬
	//关卡 id 号
	private int[] enemyID;  //关卡敌人id
	/**
	 * Layer for hero talent effects (xd, ys, fq) and the xiaHouSkill and liuBeiSkill auras.
	 * gmLayer stacks it above spriteTopLayer and below spriteLayer, so these effects draw
	 * underneath the units they follow.
	 */
	private CLayer etLayer;

	// 出战武将标记，用于判断天赋组合
	boolean LB, GY, ZF, XQ, ZY,
			YY, ZG, SQ, CC, GJ;
	/**
	 * Set while a skill tooltip opened by skillLongPressListener is showing, so a second long
	 * press does not open another one; longPressOver clears it.
	 */
	boolean showSkillLong;
	/**
	 * Rows read in getWJPic and reordered by sort() to follow the ascending btnID, so index i of
	 * gameList, btnID, price and coolTime all describe the same head button.
	 */
	List<GameInfo> gameList;// 游戏基本信息

	/**
	 * Holds the frames of the spriteId 19 countdown effect. The constructor adds it to this view
	 * after uiLayer, so it draws over the HUD.
	 */
	private CLayer zhouyu_Layer;
	
	/**
	 * Scratch result of setForeverSkill inside subHp: x carries the damage and y the target's HP.
	 */
	Vector2 bar;
	/**
	 * Minutes and seconds of nowlevelsTime, refreshed by setGameInfo and setLevelsTime; 125
	 * seconds gives fen 2 and miao 5.
	 */
	int fen;
	int miao;

	/**
	 * One System.currentTimeMillis() snapshot taken at the start of gameLogic. Every per-frame
	 * timer in this class compares against it, so all of them see the same instant within one
	 * frame.
	 */
	long nowTime;
	//游戏屏幕地砖的的尺寸
	/** 每个格子的宽度 */
	/**
	 * Tile size in pixels. It sizes the Road grid and sets the preview pan speed (40 / 10 - 1 = 3
	 * px per frame).
	 * This is the grid cell size, shared by all instances. It is used for tile snapping and for
	 * shrinking bond radii.
	 * Tile size in pixels: a quarter tile is 10 and half a tile is 20.
	 * 瓦片的大小
	 */
	public static int tileW = 40;
	/** 每个格子的高度 */
	public static int tileH = 40;
	// ui层
	private CLayer uiLayer, uiTopLayer;
	//精灵
	/**普通层*/
	private CLayer spriteTopLayer, spriteLayer;
	//道具etc;
	/**特殊层*/
	private CLayer specialLayer;
	//地形层
	/**地面层*/
	private CLayer bgLayer;
	/**
	 * tempGrain is the cart built by drawGrain and driven by playGrain every frame; tempTrap is
	 * the last trap tapped in HeroClickListener, whose die animation gameLogic keeps stepping.
	 */
	private BaseMotion tempGrain, tempTrap;
	/**
	 * Tile count returned by io.readMap; gameLogic and setRoad look up actors named "bg_black_0"
	 * up to this count minus one in bgLayer.
	 */
	int mapLength; // 地形总长

	/**
	 * Created only when the map defines a grain cart; playGrain sets its show flag when the cart
	 * appears.
	 */
	private HoldView holdView;
	// 撤退符；
	private CSprite retreat; // 撤退
	/**
	 * Makes the bg_black reveal in gameLogic run only once while the tutorial is on.
	 */
	boolean roadFlag;

	// 新手界面
	// 新手教程
	//判断新手引导是否开启
	private boolean teach = false;
	// 新手引导相关字段
	private boolean teachHero = false;
	/**
	 * Set once teachGold has moved the hand onto the first coin; while it is set and teachLC is
	 * not, taps on units, map tiles and buttons are ignored so only the coin can be tapped.
	 */
	private boolean teachGold = false;
	/**
	 * Set by clickGold on the first coin tap, which ends the coin step of the tutorial and lifts
	 * the tap block above.
	 */
	private boolean teachLC = false;
	/**
	 * Decided by initUiLayer from saved preferences; the constructor reads it afterwards to build
	 * teachView and handDown.
	 */
	private boolean isTeach = false;
	/**
	 * Tutorial panel; null when no tutorial runs. act() removes it, together with handDown, twenty
	 * seconds after teachHero has been cleared.
	 */
	private TeachView teachView = null;
	// = gold
	private int goldIsChange = 0; // 判断这一波是否加钱

	/**
	 * creatSprite reads Frame.SANGUO through this name; when a field and a type share a simple
	 * name, Java resolves the name to the field.
	 */
	private Frame Frame = new Frame();

	/**
	 * Layer with a 1000 by 1000 backdrop that the constructor adds on top of everything; a touch
	 * on it in gameLogic dismisses the "teach" overlay and starts the map preview.
	 */
	private CLayer debugTeachLayer = null;

	private int click_count_ceshi = 0;

	//游戏相关逻辑变量
	//新手引导手
	private BaseMotion handDown = null;
	private BaseMotion handMove = null;

	/**
	 * 火烧每秒掉血量
	 */
	private int fireHuoJianBing = 5;
	/**
	 * Burn damage per second when slFireTime is 15; the field above is used when it is 10.
	 * Starts at 15. changeFireOrDu raises it to 35 when a hero with spriteId 10 is on the field.
	 */
	private int fireXuChu = 15;
	/**
	 * 毒武当,太史慈
	 */
	private int duWuDang = 5;
	/**
	 * Poison damage per second that skillDu applies when slDuTime is 10, while duWuDang is used
	 * for 9. changeFireOrDu sets it to 35 when selfs holds a unit with spriteId 22 at that time.
	 */
	private int duTaiShiCi = 15;
	/**
	 * Sprite that the constructor adds on top of spriteLayer.
	 */
	private CSprite mark = new CSprite("mark");

	// 英雄经验值
	public HashMap<Integer, Integer> exp = new HashMap<Integer, Integer>();
	
	// 管卡信息 chengdu
	private GuanKaInfo guanKaInfo = new GuanKaInfo();
	// 关卡信息
	private String mapName = "chengdu";

	/**
	 * Values handed to initXDeft, initYSeft and initFQeft when creatSprite builds a hero's talent
	 * effects.
	 */
	private int xd = 9;
	private int ys = 7;
	private int fq = 8;
	//天赋值
	private int fqAddHp = 50;
	//游戏暂停状态
	public boolean stop = false;

	// 天赋是否生效
	// 技能相关字段
	private boolean XD = false;
	/**
	 * Like XD, these are set once by setTianFuBool from the deployed hero ids; they decide whether
	 * talent effects are built and whether setTianFu runs at all.
	 */
	private boolean YS = false;
	private boolean FQ = false;
	/**
	 * Cleared and recomputed on every setTianFu frame; each is true only while the matching
	 * heroes' shrunken ranges overlap in that frame.
	 */
	private boolean XDQD = false;
	private boolean YSQD = false;
	private boolean FQQD = false;
	/**
	 * Crit chance for XD units: setForeverSkill doubles damage when assist.getRandomNum() is below
	 * xdbj × 100, that is 5.
	 */
	private float xdbj = 0.05f;
	
	/**
	 * road, assist and io are created by initTools, which has to run before initBgLayer uses them.
	 */
	private Road road = null;
	private Assist assist = null;

	/**
	 * Reader whose readMap fills roads, enemys, sprites, hinders and the route points; its taban
	 * and sprites2 lists are wired to tap handlers in setSpriteClick.
	 */
	private FileIO io = null;

	/*************** 我方英雄的信息 *****************/
	private List<CProgressBar2> coolTime = new ArrayList<CProgressBar2>();
	
	//--------数据
	// 游戏内产生的金币
	// 以下3参数应该从具体业务中获取
	private int gold = 10000; // 钱
	/**
	 * Replaced by setGameInfo with the level's values; kills and skills raise it, active and
	 * passive skills spend it.
	 */
	private int morale = 66; // 士气
	/**
	 * Level time from setGameInfo. It stays fixed during play and is what newGeneral compares,
	 * while nowlevelsTime is the running countdown.
	 */
	private int time = 310; // 剩余时间
	

	private int dunLocation = -1;

	/**
	 * Point-by-point route lists from road.findRoad. A unit's pathID and a hinder's depth are
	 * indices into one of these lists, which is how distance along a route is measured in
	 * findSmallDepth and setlandfall.
	 */
	private List<Point> path1 = new ArrayList<Point>();
	private List<Point> path2 = new ArrayList<Point>();
	private List<Point> path3 = new ArrayList<Point>();
	private List<Point> path4 = new ArrayList<Point>();
	// 路线
	private List<Point> tempPath = null;

	/**
	 * Road tiles gathered per route by setSpriteClick before path finding; tiles with mapState 5
	 * are added to all four lists.
	 */
	private List<Point> tempPoint = new ArrayList<Point>();
	private List<Point> tempPoint2 = new ArrayList<Point>();
	private List<Point> tempPoint3 = new ArrayList<Point>();
	private List<Point> tempPoint4 = new ArrayList<Point>();

	/**
	 * Candidate buffer shared by enemysAttackself and hinderAttackself. It is cleared for each
	 * attacker, so it never holds targets across attackers.
	 */
	private List<BaseMotion> temp = new ArrayList<BaseMotion>();
	
	// 敌方
	private List<BaseMotion> enemys = new ArrayList<BaseMotion>();
	/*************** 英雄的信息 *****************/
	//自身单位集合
	// 我方
	/**
	 * 存储对方武将集合
	 */
	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();
	//敌方单位集合
	/**
	 * 存储自己武将集合
	 */
	private List<BaseMotion> hinders = new ArrayList<BaseMotion>();
	/**
	 * Hinders split per route by sethinderToRoad. A hinder on a tile of value 5, or whose name
	 * holds jy or shuaifu, is put in all four lists, once each.
	 */
	private List<BaseMotion> hinders1 = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders2 = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders3 = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders4 = new ArrayList<BaseMotion>();
	/**
	 * Filled by io.readMap.
	 */
	private List<BaseMotion> sprites = new ArrayList<BaseMotion>();
	/**
	 * Road tile motions from readMap; each mapState (1 to 4, or 5 for shared tiles) tells which
	 * route the tile belongs to, and HeroClickListener shows or hides them by that value.
	 */
	private List<BaseMotion> roads = new ArrayList<BaseMotion>();

	// 刷怪计时器用的时间

	private int nowlevelsTime = 0;

	// 总的计时器
	private int timeTotal = 0;

	private long tempNowTime = 0;
	// 刷怪计时器用的计数器
	private int lcTotal = 0;
	// 每一波停留的游戏时间
	private int stopTime = 30000;

	// 移出屏幕时用的 y 坐标
	//出界的y值
	/**
	 * An off-screen y used to park units and effects that have finished.
	 * 出界
	 * Sentinel y for actors moved off the map. setJLPoint compares y against it with exact float
	 * equality, so parked actors must be given this exact value.
	 * Units parked at this y are treated as removed.
	 * Off-screen parking y for dead units and hidden layers.
	 */
	private float outy = -2000;

	// 寻路用的起点和终点
	private Point ps1 = new Point();
	/**
	 * Start points of routes 2 to 4, filled by readMap; pe is the end point, and a route-1 hinder
	 * within one tile of it on both axes becomes home.
	 */
	private Point ps2 = new Point();
	private Point ps3 = new Point();
	private Point ps4 = new Point();
	private Point pe = new Point();

	/**
	 * Eight digit sprites per HUD readout, so a readout shows up to eight digits; all of them
	 * slice the same bigNum frames.
	 */
	private ArrayList<CSpriteMotion> goldImages = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> moraleImages = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> fenImages = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> miaoTimeImages = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> soulImages = new ArrayList<CSpriteMotion>();

	/**
	 * Red minute and second digits, swapped in by uiManager once fen reaches 0.
	 */
	private ArrayList<CSpriteMotion> redFen = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> redMiao = new ArrayList<CSpriteMotion>();

	/**
	 * Three digit sprites per head button price; btnMap indexes these lists by head button 0 to 6.
	 */
	private ArrayList<CSpriteMotion> btn1priceImg = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> btn2priceImg = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> btn3priceImg = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> btn4priceImg = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> btn5priceImg = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> btn6priceImg = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> btn7priceImg = new ArrayList<CSpriteMotion>();

	private Map<Integer, ArrayList<CSpriteMotion>> btnMap = new HashMap<Integer, ArrayList<CSpriteMotion>>();

	/**
	 * Digit frame lists keyed by one name each, so a CSpriteMotion showing frame n shows digit n.
	 */
	private HashMap<String, ArrayList<TextureRegion>> bigNum = new HashMap<String, ArrayList<TextureRegion>>();

	private HashMap<String, ArrayList<TextureRegion>> smallNum = new HashMap<String, ArrayList<TextureRegion>>();
	private HashMap<String, ArrayList<TextureRegion>> redNum = new HashMap<String, ArrayList<TextureRegion>>();

	/**
	 * Sprite that initLayers adds to bgLayer before the map is read.
	 */
	private CSprite spriteMark = new CSprite("mark");
	/**
	 * Draggable motion built by initSpriteLayer with the animations yinbing1, yinbing2 (set while
	 * dragging) and yinbing3 (the landing, during which castSubHP deals damage).
	 */
	private BaseMotion yinbing = null;
	/**
	 * Overlay group named "teach"; the code checks uiLayer.findActor("teach") to tell whether an
	 * overlay is still up.
	 */
	private CLayer tGroup = null;

	// 地形
	// 保存对应可以携带的奔袭数据
	private List<HDBJInfo> hdbjInfoList = new ArrayList<HDBJInfo>();
	// 陷阱
	private List<PitfallInfo> pfInfoList = new ArrayList<PitfallInfo>();

	/**
	 * Trap state: trapHead and pitfallCount come from showPitfall, takePtifall counts traps placed
	 * so far, trapList holds trap motions still on the map, and tempTrapBM and tempTrapEF remember
	 * the last trap that went off.
	 */
	private String trapHead = "";
	private boolean pitfallFlag = false;
	private String trapName = "";
	private int pitfallCount = 0;
	private int takePtifall = 0;
	private List<BaseMotion> trapList = new ArrayList<BaseMotion>();
	private BaseMotion tempTrapBM = null;
	private Effect tempTrapEF = null;
	/**
	 * Shake state used by setShake and addShake: curY is the map y to return to, curTime paces the
	 * 100 ms toggles and curTime2 marks the start of the 2 s shake.
	 */
	private boolean shakeFlag = false;
	private long curTime = System.currentTimeMillis();
	private long curTime2 = System.currentTimeMillis();
	private float curY = 0;

	/**
	 * Grain cart settings read by readMap; a null name means the map has no cart.
	 */
	private GuanKaInfo grainInfo = new GuanKaInfo();

	/**
	 * Previous NATION preference values, read in initUiLayer before the current nation is written.
	 */
	private String weiStr = "";
	private String shuStr = "";
	private String wuStr = "";
	
	/**
	 * Screen position of each head button keyed by unit id, recorded by initUiLayer; initSJSL
	 * places its frames at these points.
	 */
	private Map<String, float[]> effect_pos = new HashMap<String, float[]>();

	/**
	 * Time the last sjsl frame was shown; frames advance once more than 85 ms have passed.
	 */
	private long effect_guojia_curtime = System.currentTimeMillis();
	
	/**
	 * True while the sjsl effect plays over the head buttons; addEffect sets it and showEffect
	 * clears it.
	 */
	private boolean effect_guojia_flag = false;
	
	/**周瑜技能**/
	private float effect_zhouyu_pos[] = new float[2];
	
	/**
	 * Current frame, 0 to 5, of whichever countdown phase is playing.
	 */
	private int cur_zhouyu_frame = 0;
	
	private long effect_zhouyu_curtime = System.currentTimeMillis();
	
	/**
	 * The countdown effect runs its begin, middle and over phases in that order; only one of these
	 * flags is true at a time.
	 */
	private boolean effect_zhouyu_flag_begin = false;
	private boolean effect_zhouyu_flag_middle = false;
	private boolean effect_zhouyu_flag_over = false;
	
	/**郭嘉技能**/
	private Map<String, ArrayList<CSprite>> effect_guojia_sjsl;

	/**
	 * Frame counter per head button for the sjsl effect, sized by initSJSL.
	 */
	private int[] cur_guojia_frame;
	
	/**
	 * Records, by name plus list index, the invisible hinders selfAttackhinders has already met,
	 * so its release step for the attackers runs once per hinder.
	 */
	private Map<String, Integer> self_attack_enemy_map = new HashMap<String, Integer>();
	
	/**
	 * skill_begin marks a cut-scene to be unwound on the next normal frame; skill_zhenji_begin
	 * blocks the spriteId 13 passive until skillKunB expires; skill_ZhuDong_begin keeps passives
	 * from firing during an active skill.
	 */
	private boolean skill_begin = false;
	private boolean skill_zhenji_begin = false;
	private boolean skill_ZhuDong_begin = false;
	
	boolean isPreview = true, toRight = false, toDown = false, toLeft = false;
	/**
	 * Seconds since the preview started; the pan waits until this reaches 3.
	 */
	float previewTime = 0;
	/**
	 * start ends the initial hold; startVector is the gmLayer position the pan finishes at, chosen
	 * by findStartRoad.
	 */
	boolean start = false, toFirstRoad = false;
	Vector2 startVector = new Vector2();
	

	/**
	 * Lets the first drag after a long press place the MobileBox with a parent and scale; later
	 * drags only move it.
	 */
	boolean isShowYinbingBox = true;
	

	/**
	 * Scratch vector for toChildCoordinates results.
	 */
	Vector2 out = new Vector2();
	/**
	 * Shared-cooldown sequence after a purchase: ziBaoTime is the last step time, ziBaoGapTime the
	 * step length in seconds and ziBaoCount the step reached.
	 */
	long ziBaoTime = 0;
	int ziBaoGapTime = 1;
	int ziBaoCount = 0;
	/**
	 * Set once the preview has been skipped, so the skip is applied only once.
	 */
	boolean skip = false;
	
	// /周瑜秒杀
	private boolean timeAdd = true;

	/**
	 * Makes gameLogic bring uiTopLayer to y = 0 on the first battle frame only.
	 */
	boolean isShow = true;

	/**
	 * Set when the preview hold ends; the skip check in gameLogic requires it.
	 */
	boolean firstGameDebug = false;

	float teachTime = 0;
	/**
	 * Set by playDie when a home hinder finishes dying; win() then ends the level.
	 */
	boolean win = false;

	/**
	 * Side results of the last collideIsAll rectangle tests.
	 */
	boolean up, down, left, right;

	/**
	 * True while the yinbing is being dragged; moveMap ignores pans then.
	 */
	public boolean isDrage = false;
	long quakeTime = 0;

	/**
	 * Damage frame indices read from the frame table in creatSprite and copied to each new unit.
	 */
	int subHpFrame;
	int subHpFrame2;

	int quake1 = 0;

	long quakeTime1 = 0;
	boolean quake = !true;

	boolean isQuake = false;
	/**
	 * Animation frame at which setHeroSkill starts the first skill effect; each later effect
	 * starts one frame after the previous.
	 */
	int aniIndex = 10;
	// 上方布助武将的id
	private int[] btnID; // 出战武将 id

	int addHp = 0;
	/**
	 * Armed by buttonClick for spriteId 12, 1 or 5 and by freeBDSkill for 1; the matching BiSha
	 * method deals its area damage once and clears it.
	 */
	boolean simahp = false;

	/**
	 * When true, getGoldPixBigNumber skips the pop animation on its next redraw.
	 */
	private boolean tempFlag = !true;
	
	private boolean isclickGold = false;
	
	/**
	 * Working zoom value in zoomMap; temp1 holds its rounded hundredths.
	 */
	float scale = 0;
	
	int temp1 = 0;
	/**
	 * Set while a skill cut-scene or the retreat banner runs; gameLogic then skips the normal
	 * battle step and only the cut-scene advances.
	 */
	private boolean stopGame = false;
	/**
	 * Starts setClickZiBao's shared cooldown after a purchase.
	 */
	boolean clickZiBao = false;
	
	/**
	 * Facing chosen by getAttackDir for the attack being set up.
	 */
	private int dir = 1;

	HeroBaseMotion hbm = null;

	/**
	 * Last selected or casting hero; the sell and skill buttons and the cut-scene all act on it.
	 */
	BaseMotion lastBm;

	/**
	 * Set from btnID by haveHero; setSkillEtSelf then gives every new unit the matching aura
	 * effect.
	 */
	public boolean haveLiuBei = false;
	public boolean haveZhaoYun = false;
	public boolean haveXiaHou = false;
	public boolean haveYueYing = !true;
	/**
	 * Remembers that a shake was running, so the first frame after it ends resets gmLayer.y and
	 * status once.
	 */
	boolean reSetY = false;
	/**
	 * A burn or poison death of a unit that is not in hinders is queued here by subHp(bm) or
	 * subHpTwo and finished at the end of gameLogic.
	 */
	private boolean beidongDie = false;
	BaseMotion beidongBM = null;
	/**
	 * Heroes credited with experience for burn (spriteId 10) and poison (spriteId 22) kills; each
	 * is looked up on the first such kill.
	 */
	private BaseMotion xuchuTemp = null;
	private BaseMotion taishiciTemp = null;

	/**
	 * Listener that receives numbered messages for screens outside this layer.
	 */
	private SanguoListener sanguo;

	/*** 关卡信息 */
	String nation;

	/**
	 * Normal and red colon between minutes and seconds; uiManager swaps them when fen reaches 0.
	 */
	private Image maohao;
	private Image maohaoRed;
	
	/**
	 * Frames of the begin and over phases of the countdown effect, built by initDJSJ.
	 */
	private List<CSprite> effect_zhouyu_djsj_b;
	private List<CSprite> effect_zhouyu_djsj_o;
	/**
	 * Prices from getPrice; one per head button plus a trailing 75.
	 */
	private int[] price;
	/**
	 * Container for the map layers; panning and zooming move and scale this layer only, so the HUD
	 * added beside it stays fixed.
	 */
	private CLayer gmLayer;

	/**
	 * Scaled map size, gmLayer size times its scale. The pan clamps keep gmLayer.x between sw -
	 * gm_w and 0 and gmLayer.y between sh - gm_h and 0.
	 */
	private float gm_h;
	private float gm_w;
	/**
	 * Font for the price labels; removeBJRes disposes it.
	 */
	private BitmapFont num_font;
	
	/**
	 * Builds the battle. getWJPic must fill btnID and gameList before prices and hero flags are
	 * read; initTools must precede initBgLayer; initLayers creates the layers the later init*
	 * calls add to; initUiLayer must precede initSJSL and initDJSJ because it records effect_pos
	 * and effect_zhouyu_pos, and it decides isTeach, which is read further down.
	 */
	public AttackGameView(String name, float x, float y, float w,
			float h, SanguoListener sanguo, String city, String nation) {
		super(name, x, y, w, h);
		this.sanguo = sanguo;
		this.mapName = city;
		this.nation = nation;
		// setTrapOk and levelType are inherited; with setTrapOk true gameLogic runs the battle
		// until showTrap clears it.
		setTrapOk = true;
		levelType = 1;
		getWJPic();
		price = getPrice(btnID);
		
	       // Ids above 89 get no hero flags, no talent flags and no preloaded animation.
	       for (int i = 0; i < btnID.length; i++) {
               if (btnID[i] <= 89) {
                       LogUtil.i("gmvw", btnID[i] + "");
                       haveHero(btnID[i]);
                       isTianFu(btnID[i]);
                      
                       Assets.loadAni(btnID[i] + "");
               }
       }
       // Must follow the loop, since it combines the flags that every deployed id has set.
       setTianFuBool();
	LogUtil.i("swsh", sw + "          " + sh);

		initTools();
		initLayers();
		
		gmLayer = new CLayer("attacksanguo",0, 0, width, height);
		initNumbers();
		initBgLayer();
		initSpriteLayer();
		initSpriteTopLayer();
		initUiLayer();
		   // For spriteId 14 the sjsl frames are built and for 19 the countdown frames; both rely
		   // on positions initUiLayer has just recorded.
		   for(int i = 0;i< btnID.length;i++){
			   if(btnID[i]==14){
					initSJSL();
				}else if(btnID[i] == 19){
					effect_zhouyu_djsj_b = initDJSJ("djsjbegin");
					effect_zhouyu_djsj_o = initDJSJ("djsjover");
				}
		   }

		
		// Insertion order decides drawing: ground first, then the skill overlay, talent effects,
		// units, and the special layer on top.
		gmLayer.addActor(bgLayer);
		gmLayer.addActor(spriteTopLayer);
		gmLayer.addActor(etLayer);
		gmLayer.addActor(spriteLayer);
		gmLayer.addActor(specialLayer);
		
		// gmLayer takes the ground layer's size, which readMap set, so the pan and zoom limits
		// follow the map.
		gmLayer.height = bgLayer.height;
		gmLayer.width = bgLayer.width;
		// With PIX 2 the map is shown at 1.6 times its size; otherwise the inherited pix value
		// stays as it is.
		if(PIX == 2){
	           pix = 1.6f;
	            gmLayer.scaleX =pix ;
	            gmLayer.scaleY = pix;
		}
		
		 // A 1000 by 600 map at 1.6 gives gm_w 1600 and gm_h 960.
		 gm_h = gmLayer.height*pix;
		 gm_w = gmLayer.width*pix;
		 
	        // zoomMap does nothing while isPreview is set, so it is cleared for this one call,
	        // which snaps the scale and position to their limits, and set again unless the teach
	        // overlay exists.
	        isPreview = false;
	        zoomMap(0);
		if (uiLayer.findActor("teach")==null) {
			isPreview = true;

		}
		spriteLayer.addActor(mark);
		
		// The map container goes in first, then the HUD, then the countdown layer, so the HUD
		// draws over the map and the countdown over both.
		addActor(gmLayer);
		addActor(uiLayer);
		addActor(zhouyu_Layer);
		
		// handDown is cut into 7 frames from the "handdown" region; teach and teachHero start the
		// tutorial flow.
		if (isTeach) {
			teachView = new TeachView("teachView", nation);
			Assets.loadProps("hand");
			handDown = getBM(7, "handdown", "handDown", 12);
			teach = true;
			teachHero = true;
		}
		
		

		// With the overlay up the game starts stopped in status 27; the first ToolClickListener
		// tap only switches status back to 3.
		if (uiLayer.findActor("teach")!=null) {
			UIManager.status = 27;
			LogUtil.e("status==444==", UIManager.status+"||||||||||||");
			stop = true;
		}
		
		// Puts the map's top edge at the top of the screen, since gmLayer.y + gm_h then equals sh.
		gmLayer.y = sh - gm_h;
		// The top bar stays parked until the preview's final move completes.
		uiTopLayer.y = outy;
		
		// Needs gm_w and gm_h, so it runs after they are set.
		findStartRoad();
		// Added last, so this layer lies above all others and receives the first touch.
		debugTeachLayer.x = 0;
		debugTeachLayer.y = 0;
		addActor(debugTeachLayer);
		// Scans selfs as it stands at this point.
		changeFireOrDu();
		
		
		
	}

	/**
	 * Runs only when a trap-setting hero is deployed: sends message 28 with the nation, that
	 * hero's head and the number of trap spots, clears the inherited setTrap flags, and clears
	 * setTrapOk so gameLogic returns early from its battle step until setTrapOk is set again. The
	 * top bar is parked meanwhile.
	 */
	private void showTrap() {

		if (pitfallFlag) {
			Bundle bundle = new Bundle();
			bundle.putString("nation", nation);
			bundle.putString("headName", trapHead);
			bundle.putInt("trapCount", pfInfoList.size());
			sanguo.dispathMsg(28, bundle);
			setTrap = false;
			setTrap1 = false;
			setTrap2 = false;
			setTrap3 = false;
			setTrapOk = !true;
			uiTopLayer.y = outy;
		}
	}

	/**
	 * Chooses the corner the preview ends on from the quadrant of ps1 in unscaled map coordinates,
	 * with y growing upward. For a 1600 by 960 map, ps1 at (1200, 100) is in the right half below
	 * mid-height, so startVector becomes (sw - gm_w, 0), which shows the lower right of the map. A
	 * ps1 beyond the map's width or height can miss every branch, leaving startVector unchanged.
	 */
	private void findStartRoad() {
		LogUtil.i("ssssss","zuo shang"+ ps1.y + "   " + ps1.x+ "    "+gm_w+"    "+gm_h);
		if (ps1.x < gmLayer.width / 2 && ps1.y < gmLayer.height / 2) {// 左上角

			startVector.set(0, 0);
		} else if (ps1.y >= gmLayer.height / 2 && ps1.x < gmLayer.width / 2&&ps1.y <= gmLayer.height) {// 左下角
			startVector.set(0, sh - gm_h);
			
			LogUtil.i("ssssss","zuo shang");
		} else if (ps1.x >= gmLayer.width / 2 && ps1.x <= gmLayer.width&& ps1.y < gmLayer.height / 2 ) {// 右上角
			
			
			startVector.set(sw - gm_w, 0);
		} else if (ps1.x >= gmLayer.width / 2&& ps1.y >= gmLayer.height / 2&& ps1.x <= gmLayer.width && ps1.y <= gmLayer.height) {  // 右下角
			
			startVector.set(sw - gm_w, sh - gm_h);
		}
	}

	/**
	 * Advances one frame when more than 1000 / frames ms have passed since addTempTime; with 12
	 * frames that is every 83 ms, by integer division. A null or hidden motion is left alone.
	 */
	private void playHand(BaseMotion motion) {

		if (motion == null || !motion.visible) {
			return;
		}
		if (nowTime > motion.addTempTime + 1000 / motion.frames) {
			motion.addTempTime = nowTime;
			motion.nextFrame();
		}

	}

	/**
	 * Runs the opening pan one step per frame: a 3-second hold, then moving until the map's right
	 * edge meets the screen's, then raising y to 0, then moving back to x 0, and finally a
	 * one-second MoveTo to startVector. Each leg snaps to its limit before handing over, so the
	 * map never ends off its bounds.
	 */
	private void preview(float delta) {
		if (!start) {
			previewTime += delta;
			if (previewTime >= 3) {
				start = true;
				toRight = start;
				uiLayer.isMovedUp = false;
				firstGameDebug = true;
			}
		}
		if (toRight) {
			// Moving gmLayer left shows more of the map's right side; with gm_w - sw = 600 this
			// leg takes 200 frames.
			gmLayer.x -= tileW / 10 - 1;
			if (gmLayer.x + gm_w <= sw) {
				gmLayer.x = sw - gm_w;
				toDown = true;
				toRight = false;
			}
		}

		if (toDown) {
			gmLayer.y += tileH / 10 - 1;
			if (gmLayer.y >= 0) {
				gmLayer.y = 0;
				toDown = false;
				toLeft = true;
			}
		}
		
		if(toLeft){
			gmLayer.x += tileW/10-1;
			if(gmLayer.x>= 0){
				gmLayer.x = 0;
				toLeft = false;
				toFirstRoad = true;
			}
		}
		// Cleared right after queuing so the MoveTo starts once; its completion ends the preview,
		// shows the top bar, enables traps and then runs showTrap and teach in that order.
		if (toFirstRoad) {
			gmLayer.action(MoveTo.$(startVector.x, startVector.y, 1).setCompletionListener(new OnActionCompleted() {
							
							@Override
							public void completed(Action action) {
								isPreview = false;
								uiTopLayer.y = 0;
								setTrapOk = true;
								showTrap();
								teach();
							}
						}));
			
			toFirstRoad = false;
		}
	}

	/**
	 * && binds tighter than ||, so YS is enabled by any one of the pairs (LB, ZG), (SQ, ZY) and
	 * (CC, GJ), and FQ by (YY, ZG) or (XQ, ZY), while XD needs all three of LB, GY and ZF. The
	 * flags come from isTianFu for ids 0, 1, 2, 5, 6, 8, 14, 16, 19 and 23. Assets.loadTF runs
	 * once per enabled talent.
	 */
	private void setTianFuBool() {
		if (LB && GY && ZF) {
			Assets.loadTF();
			XD = true;
		}
		if (LB && ZG || SQ && ZY || CC && GJ) {
			Assets.loadTF();
			YS = true;
		}
		if (YY && ZG || XQ && ZY) {
			Assets.loadTF();
			FQ = true;
		}
	}

	/**
	 * Creates the empty layers that the constructor fills and stacks. spriteMark goes into bgLayer
	 * before the map tiles, so tiles added later draw over it.
	 */
	private void initLayers() {

		bgLayer = new CLayer("bgLayer");

		bgLayer.addActor(spriteMark);
		spriteLayer = new CLayer("spriteLayer");
		specialLayer = new CLayer("spcialLayer");
		uiLayer = new CLayer("uiLayer");
		etLayer = new CLayer("etLayer");
		zhouyu_Layer = new CLayer("zhouyu");
		 debugTeachLayer = new CLayer("debugTeachLayer");
	}

	

	/**
	 * Road takes the tile size for its grid; all three objects must exist before initBgLayer.
	 */
	private void initTools() {
		road = new Road(tileW, tileH);
		assist = new Assist();
		io = new FileIO();
	}

	/**
	 * Full-map skilleffect overlay, parked at outy. freeSkill, freeBDSkill and setEnemyRetreat
	 * show it by setting y to 0, and the cut-scene and banner ending code parks it again.
	 */
	private void initSpriteTopLayer() {

		spriteTopLayer = new CLayer("spriteTopLayer");
		spriteTopLayer.width = bgLayer.width;
		spriteTopLayer.height = bgLayer.height;
		CSprite skillEffect = new CSprite("skillEffect",
				getTRUI("skilleffect"));
		skillEffect.width = spriteTopLayer.width;
		skillEffect.height = spriteTopLayer.height;

		spriteTopLayer.addActor(skillEffect);
		spriteTopLayer.y = outy;

	}

	
	/**
	 * Slices each digit strip into ten equal cells: a 200 px wide tool13 strip gives 20 px cells
	 * with digit d at x = 20 · d. The red digits reuse tool13's cell size, so both strips must
	 * share one layout.
	 */
	private void initNumbers() {
		lcTotal = 0;

		ArrayList<TextureRegion> l1 = new ArrayList<TextureRegion>();
		ArrayList<TextureRegion> l2 = new ArrayList<TextureRegion>();
		ArrayList<TextureRegion> l3 = new ArrayList<TextureRegion>();

		TextureRegion tf = getTRUI("tool13");
		float h = tf.getRegionHeight();
		float w = tf.getRegionWidth() / 10;

		TextureRegion ts = getTRUI("xiaoshuzi");
		float hh = ts.getRegionHeight();
		float ww = ts.getRegionWidth() / 10;

		int len = 10;

		for (int i = 0; i < len; i++) {

			TextureRegion temp = new TextureRegion(tf, (int) (i * w), 0,
					(int) w, (int) h);
			l1.add(temp);

			TextureRegion temp2 = new TextureRegion(ts, (int) (i * ww), 0,
					(int) ww, (int) hh);
			l2.add(temp2);

			TextureRegion red = getTRUI("tool13red",
					(int) (i * w), 0, (int) w, (int) h);
			l3.add(red);

		}

		bigNum.put("bigNum", l1);

		// Eight sprites per readout, so values of up to eight digits fit.
		for (int k = 0; k < 8; k++) {

			CSpriteMotion bitg = new CSpriteMotion("bitg", bigNum, "bigNum", 0);
			goldImages.add(bitg);

			CSpriteMotion bitc = new CSpriteMotion("bitc", bigNum, "bigNum", 0);
			fenImages.add(bitc);

			CSpriteMotion bita = new CSpriteMotion("bita", bigNum, "bigNum", 0);
			miaoTimeImages.add(bita);

			CSpriteMotion bitm = new CSpriteMotion("bitm", bigNum, "bigNum", 0);
			moraleImages.add(bitm);

			CSpriteMotion bitf = new CSpriteMotion("bitf", bigNum, "bigNum", 0);
			soulImages.add(bitf);

		}

		redNum.put("redNum", l3);
		for (int k = 0; k < 8; k++) {

			CSpriteMotion r1 = new CSpriteMotion("r1", redNum, "redNum", 0);
			redFen.add(r1);

			CSpriteMotion r2 = new CSpriteMotion("r2", redNum, "redNum", 0);
			redMiao.add(r2);

		}

		smallNum.put("smallNum", l2);

		for (int k = 0; k < 3; k++) {

			CSpriteMotion bit1 = new CSpriteMotion("bit1", bigNum, "bigNum", 0);
			btn1priceImg.add(bit1);

			CSpriteMotion bit2 = new CSpriteMotion("bit2", bigNum, "bigNum", 0);
			btn2priceImg.add(bit2);

			CSpriteMotion bit3 = new CSpriteMotion("bit3", bigNum, "bigNum", 0);
			btn3priceImg.add(bit3);

			CSpriteMotion bit4 = new CSpriteMotion("bit4", bigNum, "bigNum", 0);
			btn4priceImg.add(bit4);

			CSpriteMotion bit5 = new CSpriteMotion("bit5", bigNum, "bigNum", 0);
			btn5priceImg.add(bit5);

			CSpriteMotion bit6 = new CSpriteMotion("bit6", bigNum, "bigNum", 0);
			btn6priceImg.add(bit6);

			CSpriteMotion bit7 = new CSpriteMotion("bit7", bigNum, "bigNum", 0);
			btn7priceImg.add(bit7);

		}

		btnMap.put(0, btn1priceImg);
		btnMap.put(1, btn2priceImg);
		btnMap.put(2, btn3priceImg);
		btnMap.put(3, btn4priceImg);
		btnMap.put(4, btn5priceImg);
		btnMap.put(5, btn6priceImg);
		btnMap.put(6, btn7priceImg);

	}


	 /**
	  * readMap must come first: setSpriteClick uses roads and hinders, setGameInfo uses
	  * guanKaInfo, drawPitfall uses pfInfoList and the cart uses grainInfo, all filled by that
	  * call.
	  */
	 private void initBgLayer() {
	         mapLength = io.readMap(roads, bgLayer, assist, spriteLayer,
	                        enemys, sprites, ps1, ps2, ps3, ps4, pe, hinders, mapName,
	                        guanKaInfo, hdbjInfoList, pfInfoList, specialLayer, grainInfo, nation);
	         // 点击事件
	         setSpriteClick(io);
	         // 设置时间、金币、兵力
	         setGameInfo();
	         //显示陷阱
	         drawPitfall();
	         
	         // Kept for removeBJRes, which unloads the assets of these ids.
	         enemyID = io.readEnemyID();
          if (grainInfo.getgName() != null) {
                 drawGrain();
                 holdView = new HoldView("hold", nation);
                 uiLayer.addActor(holdView);
          }
	 }

	 /**
	  * Builds the grain cart, hidden, at the map's cart position lowered by three quarters of its
	  * height: gy 400 with an 80 px tall cart gives y 340. The motion copies the cart's x and y so
	  * its gold animations, inserted right after the cart, line up with it and draw over it.
	  */
	 private void drawGrain() {
	         String gName = "liangche";
	         
	         BaseMotion motion = new BaseMotion(gName, getRegion(gName, gName), gName, 0);
	         motion.initGrain();
	         motion.grain.x = grainInfo.getGx();
	         motion.grain.y = grainInfo.getGy() - motion.grain.height*3.0f/4;
	         assist.setLayer(spriteLayer, bgLayer.height, motion.grain);
	         motion.grain.visible = false;
	         
	         motion.initGoldAni();
	         motion.x = motion.grain.x;
	         motion.originX = motion.grain.originX;
	         motion.y = motion.grain.y;
	         if (motion.goldAni != null) {
                 motion.goldAni.clickUpListener = new HeroClickListener();
                 LogUtil.i("[show]", "drawGrain " +  motion.goldAni.name + ": " + motion.goldAni.x + motion.goldAni.y);
                 motion.setBornPos();
                 motion.setAddSpdPos();
                 spriteLayer.addActorAfter(motion.grain, motion.goldAni);
                 spriteLayer.addActorAfter(motion.grain, motion.goldBorn);
            }
	         this.tempGrain = motion;
	 }
	 
	 /**
	  * Shows the cart when the countdown equals getGranaryTime; each second value of nowlevelsTime
	  * lasts many frames, so the exact match is met. From then on the cart animates and runs its
	  * gold cycle every frame.
	  */
	 public void playGrain(BaseMotion baseMotion) {
	         if (baseMotion != null) {
	                 if (nowlevelsTime == grainInfo.getGranaryTime() && !baseMotion.grain.visible) {
                             holdView.show = true;
                            baseMotion.grain.visible = true;
                    }
	                 
	                 if (baseMotion.grain.visible) {
	                       //正常动画
	                         if (nowTime > baseMotion.grain.tempTime + 1000 /baseMotion.grain.frames) {
	                                baseMotion.grain.tempTime = nowTime;
	                                baseMotion.grain.nextFrame();
	                         }
	                         
	                         playGGoldBorn(baseMotion);
	                 }
	         }         
	 }
	 /**
	  * Gold cycle in three stages. Every addGoldTime seconds, if no coin is showing, goldBorn
	  * plays once; when it hides itself, goldAni appears and loops; after addGoldGapTime seconds
	  * untapped, disappearGold shrinks it away. A timer at 0 or below has not started and is set
	  * to now. With addGoldTime 10 and a gap of 5, a coin appears every 10 s and lasts about 5 s.
	  */
	 public void playGGoldBorn(BaseMotion baseMotion){
                 if(baseMotion.addTempTime <= 0){   
                      baseMotion.addTempTime = nowTime;
                   }
   
                  if(nowTime > baseMotion.addTempTime + baseMotion.addGoldTime * 1000){
                          baseMotion.addTempTime = nowTime;
                            
                           if(!baseMotion.goldAni.visible ){
                                   baseMotion.playBronAni = true;  //  加金币特殊动画
                                 baseMotion. goldBorn.visible = true;
                                 baseMotion.goldAni.addTime = 0;
                                 baseMotion.setAniPos();
                            }
                   }
   
                   if(!baseMotion.goldAni.visible){
                           if (baseMotion.playBronAni) {
                                 if(nowTime > baseMotion.goldBorn.tempTime + 1000 / baseMotion.goldBorn.frames){
                                          baseMotion.goldBorn.tempTime = nowTime;
                                         baseMotion.goldBorn.nextFrameNoLoop();
                                         if (!baseMotion.goldBorn.visible) {
                                                 baseMotion.playBronAni = false;  //  加金币特殊结束，播放加金币正常动画
                                                 baseMotion.goldAni.visible = true;
                                         }
                                 }
                          }
                   }
   
                   if(baseMotion.goldAni.visible){
                         if(nowTime > baseMotion.goldAni.addTempTime + 1000 / baseMotion.goldAni.frames){
                                baseMotion.goldAni.addTempTime = nowTime;
                                 baseMotion.goldAni.nextFrame();
                         }
   
                          if(baseMotion.goldAni.addTime <= 0){      
                              baseMotion.goldAni.addTime = nowTime;
                           }
                          if(nowTime > baseMotion.goldAni.addTime + baseMotion.addGoldGapTime * 1000){
                                  baseMotion.goldAni.addTime = nowTime;
	                                disappearGold(baseMotion.goldAni);
                          }
                 }
         }

	 /**
	  * Centres a trap on each pitfall tile: a tile at (200, 120) gives x = 220 - originX and y =
	  * 140 - originY. Traps only get a tap handler and die effect when showPitfall finds a trap
	  * hero; otherwise they cannot be tapped.
	  */
	 private void drawPitfall(){
           pitfallFlag = showPitfall();
           
           trapName = "dixianjin";
           
           trapList.clear();
           for (int i = 0; i < pfInfoList.size(); i++) {
                    BaseMotion trap = new BaseMotion(trapName + i, getRegion(trapName, trapName), trapName, 0);
                    trap.setPos(pfInfoList.get(i).getX() + tileW / 2 - trap.originX, pfInfoList.get(i).getY() + tileH / 2 - trap.originY);
                    trap.ch = trap.height;
                    trap.cw = trap.width;
                    trap.deltaH = 0;
                    trap.setAtk(trapAtk);
                    trapList.add(trap);
                    
                    LogUtil.e("bbbb", "AAA|||" + trap.name);
                    if (pitfallFlag) {
                            LogUtil.e("bbbb", "AAA|||" + pitfallFlag);
                             trap.clickUpListener = new HeroClickListener();
                             trap.initDie(0);
                     }
                    bgLayer.addActor(trap);
            }
            
	 }
	 
	 /**
	  * Wraps one effect region into a one-frame animation map keyed by name.
	  */
	 private HashMap<String, ArrayList<TextureRegion>> getRegion(String resName, String name){
	         HashMap<String, ArrayList<TextureRegion>> regions = new HashMap<String, ArrayList<TextureRegion>>();
	         ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
	         TextureRegion region = getTREffect(resName);
	         list.clear();
	         list.add(region);
	         
	         regions.clear();
	         regions.put(name, list);
	         return regions;
	 }

	/**
	 * goldIsChange starts equal to gold, so the first uiManager pass neither redraws nor pops the
	 * gold digits. A time of 310 gives fen 5 and miao 10.
	 */
	private void setGameInfo() {
		gold = guanKaInfo.getGold();
		goldIsChange = gold;
		morale = guanKaInfo.getShiqi();
		time = guanKaInfo.getTime();
		nowlevelsTime = time;
		timeTotal = nowlevelsTime;
		fen = nowlevelsTime / 60;
		miao = nowlevelsTime % 60;
		LogUtil.i("mapName", time + "");
	}

	/**
	 * Groups road tiles by route, finds each route's path from its start point, tags hinders with
	 * their route and depth, and wires taps. tempPath starts on path1, so purchases go there until
	 * a route is picked.
	 */
	private void setSpriteClick(FileIO io) {
	         // 路
                int rdsLen = roads.size();
                for (int i = 0; i < rdsLen; i++) {
                          BaseMotion rd = roads.get(i);
                          rd.clickUpListener = new HeroClickListener();
                         Point temp = new Point((int) roads.get(i).x, (int) roads.get(i).y);
                         LogUtil.i("sta", i + "   " + temp.x + "     " + temp.y);
    
                           if(rd.mapState == 1){
                                  tempPoint.add(temp);
                          }else if(rd.mapState == 2){
                                  tempPoint2.add(temp);
                          }else if(rd.mapState == 3){
                                  tempPoint3.add(temp);
                          }else if(rd.mapState == 4){
                                  tempPoint4.add(temp);
                          }else if(rd.mapState == 5){
                                  tempPoint.add(temp);
                                   tempPoint2.add(temp);
                                   tempPoint3.add(temp);
                                   tempPoint4.add(temp);
                          }
                  }
                 
                 LogUtil.e("sta", "   " + ps1.x + "     " + ps1.y);
                 path1 = road.findRoad(tempPoint, ps1);
                 path2 = road.findRoad(tempPoint2, ps2);
                 path3 = road.findRoad(tempPoint3, ps3);
                 path4 = road.findRoad(tempPoint4, ps4);
         
                 tempPath = path1;
                 LogUtil.i("path", hinders.size() + " ");
                 sethinderToRoad(hinders);
                 //深度
                  setHinderDepth(hinders1, path1, 1);
                  setHinderDepth(hinders2, path2, 2);
                  setHinderDepth(hinders3, path3, 3);
                 setHinderDepth(hinders4, path4, 4);
    
                 //伏兵点击事件
                 int len =io.taban.size();

                 // A taban takes the route of the road tile at exactly the same position; one on
                 // no road tile keeps its own mapState.
                 for(int i=0;i<len;i++){
                	BaseMotion taban = io.taban.get(i);
			taban.clickUpListener = new HeroClickListener();
			
			int rdsLen1 = roads.size();
                        for (int j = 0; j < rdsLen1; j++) {
                                BaseMotion rd = roads.get(j);
                                  if(taban.x == rd.x && taban.y == rd.y ){
                                          taban.mapState = rd.mapState;
                                  }
                         }
                 }
                 // Tapping any of these sprites hides every road highlight.
                 for(int i=0;i<io.sprites2.size();i++){
			io.sprites2.get(i).clickListener = new  CSprite.ClickListener() {
				
				@Override
				public void clickDown(CSprite m) {
					setAllRoadHide();
				}
			};
		}
                 
	}
	/**
	 * Gives each hinder a route from the tile under its anchor point. Rows are counted from the
	 * top: with 12 rows, sy 90 is row 12 - 2 - 1 = 9, and sx 130 is column 3. Tile values 1 to 4
	 * select a route, 5 puts the hinder on all four routes and makes it home, and 0 gives no route
	 * list unless the name holds jy or shuaifu.
	 */
	private void sethinderToRoad(List<BaseMotion> hinders){
	        int len = hinders.size();
	        for(int i =0;i<len;i++){
	                float sx = 0;
	                float sy = 0;
	                BaseMotion hinder = hinders.get(i);
	                sx = hinder.x + hinder.originX;
	                // The anchor height depends on the name: "hero" uses the foot minus deltaH, jy
	                // half of originY, shuaifu a quarter of it, and everything else the full
	                // originY.
	                if(hinder.name.contains("hero")){
	                       sy = hinder.y + hinder.originY - hinder.deltaH;
	                }else if(hinder.name.contains("jy")){
	                         sy = hinder.y + hinder.originY / 2 ;
	                }else if(hinder.name.contains("shuaifu")){
	                         sy = hinder.y + hinder.originY / 4;
	                }else{
	                         sy = hinder.y + hinder.originY;
	                }
	                hinder.sx = sx;
	                 hinder.sy = sy;
    
	                 LogUtil.i("home", "out----    hinder.name  : " + hinder.name + "   " + hinder.home);
	                 int rdX = (int) (sx / tileW);
	                 int rdY = MapTile.ATile.length - (int) (sy / tileH) - 1;
	                 if(MapTile.ATile[rdY][rdX] == 1){
	                         LogUtil.i("home", hinder.name + "------------------------->");
	                         hinder.mapState = 1;
	                         hinders1.add(hinder);
	                         // A route-1 hinder less than one tile from pe on both axes becomes
	                         // home with mapState 5, yet it stays only in hinders1.
	                         if(Math.abs(pe.x - sx) < tileW && Math.abs(pe.y - sy) < tileH){
	                                 hinder.home = true;
	                                 LogUtil.v("home", hinder.name);
	                                 hinder.mapState = 5;
	                         }
	                         
	                 }else if(MapTile.ATile[rdY][rdX] == 2){
	                         hinder.mapState = 2;
	                         hinders2.add(hinder);
	                 }else if(MapTile.ATile[rdY][rdX] == 3){
	                         hinder.mapState = 3;
	                         hinders3.add(hinder);
	                 }else if(MapTile.ATile[rdY][rdX] == 4){
	                         hinder.mapState = 4;
	                         hinders4.add(hinder);
	                 }else if(MapTile.ATile[rdY][rdX] == 5){
	                         LogUtil.e("home", hinder.name + "--- x " + pe.x + "--- y " + pe.y);
	                         hinder.mapState = 5;
	                         hinder.home = true;
	                         hinders1.add(hinder);
	                         hinders2.add(hinder);
	                         hinders3.add(hinder);
	                         hinders4.add(hinder);
	                 }
	                 // jy and shuaifu are always home and on every route; contains() keeps them
	                 // from being added to a list twice.
	                 if(hinder.name.contains("jy") || hinder.name.contains("shuaifu")){
	                         hinder.home = true;
	                         hinder.mapState = 5;
	                         if(!hinders1.contains(hinder)){
	                                 hinders1.add(hinder);
	                         }
	                         if(!hinders2.contains(hinder)){
	                                 hinders2.add(hinder);
	                         }
	                         if(!hinders3.contains(hinder)){
	                                 hinders3.add(hinder);
	                         }
	                         if(!hinders4.contains(hinder)){
	                                 hinders4.add(hinder);
	                         }
	                         LogUtil.e("home", "out----    hinder.name  : " + hinder.name + "   " + hinder.home);
	                 }
	                
        
	         }
	}
	/**
	 * With fewer than two hinders on a route nothing is done. Otherwise each hinder is restacked
	 * and compared with every tileH-th path point: when its anchor lies strictly inside the tile
	 * box at point k, its depth becomes k, the last match winning. Home hinders instead get the
	 * route depth size - 1 - tileW / 2, 579 for a 600-point path, and depth 0. The collected
	 * depths are returned sorted ascending.
	 */
	private int[] setHinderDepth(List<BaseMotion> hinder, List<Point> path, int num){
	        int len = hinder.size();
	        int temDepth[] = new int[len];
	         
	        float sx = 0;
	        float sy = 0;
	        LogUtil.e("name", " len" + "--------------------- "  + len + "   " );
	        if(len > 1){
	                 for(int i =0;i<len;i++){
	                         hinderSpriteOverlap(hinder.get(i));
    
	                         sx = hinder.get(i).sx;
	                         sy = hinder.get(i).sy;
	                         LogUtil.i("name", " out-- "   + hinder.get(i).name);
	                         for(int k =0;k<path.size();k+=tileH){
	                                 float px = path.get(k).x;
	                                 float py = path.get(k).y;
    
	                                 if(sx > px && sx < px + tileW && sy > py  && sy < py +tileH){
	                                         hinder.get(i).setDepth(k);
	                                         temDepth[i] = k;
	                                         LogUtil.v("name", k  + "  " + hinder.get(i).name);
	                                 }
	                         }
	                         if(hinder.get(i).home){
	                                 LogUtil.e("name", "  " + hinder.get(i).name);
	                                 switch (num) {
	                                 case 1:
	                                         hinder.get(i).depth1 = path.size() - 1 - tileW / 2;
	                                         LogUtil.e("name", " hinders.get(i).depth1 == "  + hinder.get(i).depth1);
	                                         break;
	                                  case 2:
	                                         hinder.get(i).depth2 = path.size() - 1 - tileW / 2;
	                                         break;
	                                   case 3:
	                                         hinder.get(i).depth3 = path.size() - 1 - tileW / 2;
	                                         break;
	                                   case 4:
	                                         hinder.get(i).depth4 = path.size() - 1 - tileW / 2;
	                                         break;
    
	                                 default:
	                                         break;
	                                 }
	                                 hinder.get(i).depth = 0;
	                         }
	                 }
	                 Arrays.sort(temDepth);
	                 return temDepth;
	         }
	        return temDepth;
	}

	/**
	 * Builds the retreat banner, parked just off the right edge and centred vertically, and the
	 * yinbing motion from three effect strips. This method takes column 0 of each row as the
	 * texture name, columns 1 and 2 as cell width and height and column 4 as the frame count, and
	 * row 12 column 3 as the frame delay.
	 */
	private void initSpriteLayer(){
	        Assets.loadProps("withdraw");
	         TextureRegion temregion = Assets.atlasProps.findRegion("che");
	         retreat = new CSprite("retreat", temregion);
	         retreat.setPos(sw, sh / 2.0f - retreat.originY);
	         uiLayer.addActor(retreat);
	         retreat.visible = false;
    
	         int frames = Integer.parseInt(Et.EFFECTS[11][4].trim());
	         String effectName1 = Et.EFFECTS[11][0].trim();
	         int sw1 = Integer.parseInt(Et.EFFECTS[11][1].trim());
	         int sh1 = Integer.parseInt(Et.EFFECTS[11][2].trim());
	         Integer.parseInt(Et.EFFECTS[11][3].trim());
    
	         String name1 = "yinbing1";
	         String name2 = "yinbing2";
	         String name3 = "yinbing3";
    
	         TextureRegion temregion1 = null;
	         TextureRegion temregion2 = null;
	         TextureRegion temregion3 = null;
	         
	         HashMap<String, ArrayList<TextureRegion>> regions = new HashMap<String, ArrayList<TextureRegion>>();
	         ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
    
	         for (int i = 0; i < frames; i++) {
	                 temregion1 = CLayer.getTREffect(effectName1, i  * sw1, 0, sw1, sh1);
	                 list.add(temregion1);
	         }
	         regions.put(name1, list);
	         ArrayList<TextureRegion> list1 = new ArrayList<TextureRegion>();

	         int frames2 = Integer.parseInt(Et.EFFECTS[12][4].trim());
	         String effectName2 = Et.EFFECTS[12][0].trim();
	         int sw2 = Integer.parseInt(Et.EFFECTS[12][1].trim());
	         int sh2 = Integer.parseInt(Et.EFFECTS[12][2].trim());
	         int delay2 = Integer.parseInt(Et.EFFECTS[12][3].trim());

	         for (int i = 0; i < frames2; i++) {
	                 temregion2 = CLayer.getTREffect(effectName2, i  * sw2, 0, sw2, sh2);
	                 list1.add(temregion2);
	         }
	         regions.put(name2, list1);
    
	         ArrayList<TextureRegion> list2 = new ArrayList<TextureRegion>();
	         int frames3 = Integer.parseInt(Et.EFFECTS[13][4].trim());
	         String effectName3 = Et.EFFECTS[13][0].trim();
	         int sw3 = Integer.parseInt(Et.EFFECTS[13][1].trim());
	         int sh3 = Integer.parseInt(Et.EFFECTS[13][2].trim());
	         // 第三组动画每行 5 帧，超出的帧取自第二行
	         for (int i = 0; i < frames3; i++) {
	                 if (i < 5) {
	                         temregion3 = CLayer.getTREffect(effectName3, i * sw3, 0, sw3,sh3);
	                 }else {
	                         // Frame 7, for example, comes from the second row at x = 2 · sw3, y =
	                         // sh3.
	                         temregion3 = CLayer.getTREffect(effectName3, i % 5 * sw3, 1 * sh3,sw3, sh3);
	                 }
	                         list2.add(temregion3);
	                 }
	         regions.put(name3, list2);
	         yinbing = new BaseMotion("yinbing", regions, "yinbing1", delay2);
	         // yingbingAtk is inherited; castSubHP deals it once per covered point.
	         yinbing.setAtk(yingbingAtk);
	         yinbing.visible = false;
	         spriteLayer.addActor(yinbing);
	}

    /**
     * Ends a drag on the yinbing button: a yinbing that is showing is dropped through reviseCoord,
     * and status returns to 3.
     */
    private class DraggedUpListener implements BaseButton.DraggedUpListener {
		@Override
		public void DraggedUp(BaseButton actor) {
			// Drag-up always ends with the top bar at y = 0, whatever position it was animating
			// through.
			// Undoes the downward shift of uiTopLayer that Dragged applies when a drag begins.
			if (uiTopLayer.y != 0) {         // 判断如果移动没结束
				uiTopLayer.y = 0;
			}
			
			if (actor.name.equals("yingbinbtn")) {
				if (yinbing.visible) {
					reviseCoord();
				}
			}
			UIManager.status = 3;
		}
	}
	/**
	 * Builds the HUD: gold, morale and time readouts, the pause, sound and help bar, one head
	 * button with price label and cooldown bar per gameList row, the yinbing button with its bar
	 * appended last to coolTime, and the tutorial hint sprites. It ends by deciding isTeach from
	 * saved preferences.
	 */
	private void initUiLayer() {
		CLayer group;
        float temp_pix = 1f;
		group = new CLayer("menu");        		  

		tGroup = new CLayer("teach");
		CSprite tgold = new CSprite("tgold", getTRUI("tgold"));
		CSprite tshiqi = new CSprite("tmorale", getTRUI("tshiqi"));
		CSprite ttime = new CSprite("ttime", getTRUI("ttime"));
		CSprite tyinbing = new CSprite("tyinbing", getTRUI("tyinbing"));
		CSprite tpause = new CSprite("tpause", getTRUI("tpause"));
		CSprite tinfo = new CSprite("tinfo", getTRUI("tinfo"));
		CSprite t = new CSprite("t", getTRUI("t"));
		CSprite tjudian[] = new CSprite[hinders.size()];
		
		// temp_pix mirrors the map scale for placing hint markers: 1 for VIEW_ID 1 and 1.6
		// otherwise.
		if (SanguoTD.VIEW_ID == 1) {
			temp_pix = 1f;
		}
		else {
			temp_pix = 1.6f;
		}
		
		// Markers are placed only for jiangling, yongan and xiangyang, each with hand-set offsets;
		// other maps get none.
		for (int i = 0; i < hinders.size(); i++) {
			tjudian[i] = new CSprite("tjudian", getTRUI("tjudian1"));
			tjudian[i] = new CSprite("tjudian", getTRUI("tjudian1"));
			LogUtil.e("judian", "hinders.get(i).name==" + hinders.get(i).name);
			LogUtil.e("judian", "hinders.get(i).x==" + hinders.get(i).x);
			LogUtil.e("judian", "hinders.get(i).y==" + hinders.get(i).y);
			LogUtil.e("judian", "hinders.get(i).width==" + hinders.get(i).width);
			LogUtil.e("judian", "hinders.get(i).height==" + hinders.get(i).height);
			if (SanguoTD.VIEW_ID == 0) {
				if (mapName.equals("jiangling")) {  
					if (i == 2) {
						tjudian[i].x = (hinders.get(i).x + (hinders.get(i).width - tjudian[i].width) / 2 ) * temp_pix + 20;
						tjudian[i].y = hinders.get(i).y + hinders.get(i).height + (sh - gmLayer.height * temp_pix) - 60;
						tGroup.addActor(tjudian[i]);
					}
				}
				else if (mapName.equals("yongan")) {
					if (hinders.get(i).name.equals("hero0")) {
						tjudian[i].x = hinders.get(i).x * temp_pix + 10;
						tjudian[i].y = ((CProgressBar) hinders.get(i).bar).y + (sh - gmLayer.height * temp_pix) - 50;
						tGroup.addActor(tjudian[i]);
					}
					if (hinders.get(i).name.equals("hero29")) {
						tjudian[i].x = hinders.get(i).x * temp_pix + 5;
						tjudian[i].y = ((CProgressBar) hinders.get(i).bar).y + (sh - gmLayer.height * temp_pix) - 20;
						tGroup.addActor(tjudian[i]);
					}
				}
				else if (mapName.equals("xiangyang")) {
					if (hinders.get(i).width == hinders.get(i).height) {
						tjudian[i].x = (hinders.get(i).x + (hinders.get(i).width - tjudian[i].width) / 2) * temp_pix + 20;
						tjudian[i].y = hinders.get(i).y + hinders.get(i).height + (sh - gmLayer.height * temp_pix) - 65;
						tGroup.addActor(tjudian[i]);
					}
				}
			}
			else {
				if (mapName.equals("jiangling")) {  
					if (i == 2) {
						LogUtil.d("judian", "sh - gmLayer.height*temp_pix==" + (sh - gmLayer.height * temp_pix));
						tjudian[i].x = hinders.get(i).x + (hinders.get(i).width - tjudian[i].width) / 2;
						tjudian[i].y = hinders.get(i).y + hinders.get(i).height + (sh - gmLayer.height * temp_pix) - 160;
						tGroup.addActor(tjudian[i]);
					}
				}
				else if (mapName.equals("yongan")) {
					if (hinders.get(i).name.contains("hero")) {
						tjudian[i].x = hinders.get(i).x + (hinders.get(i).width - tjudian[i].width) / 2;
						tjudian[i].y = ((CProgressBar) hinders.get(i).bar).y - 120;
						tGroup.addActor(tjudian[i]);
					}
				}
				else if (mapName.equals("xiangyang")) {
					if (hinders.get(i).width == hinders.get(i).height) {
						tjudian[i].x = hinders.get(i).x + (hinders.get(i).width - tjudian[i].width) / 2;
						tjudian[i].y = hinders.get(i).y + hinders.get(i).height - 195;
						tGroup.addActor(tjudian[i]);
					}
				}
			}
		}
		t.x = (sw - t.width) / 2f;
		t.y = (sh - 18) / 2f;
		tGroup.addActor(t);
		Image image;
		float nx, ny;
		nx = 5;
		float leftx = nx;
		Image imageBg = new Image("abg", getTRUI("abg"));
		imageBg.x = leftx;
		// The readout background sits three of its own heights below the screen top.
		imageBg.y = sh - imageBg.height * 3;
		uiLayer.addActor(imageBg);
	    // Horizontal step between the gold, morale and time icons: a third of the background width
	    // minus 5.
	    float spx = (imageBg.width / 3) - 5;
	    Image debugBg = new Image("debug", getTRUI("back"));
	    debugBg.height = 1000; 
	    debugBg.width = 1000; 
	    debugTeachLayer.addActor(debugBg);
	    
	    if (true) {
			image = new Image("gold", getTRUI("tool16"));
		    nx = imageBg.x + (image.width / 5);
		    ny = imageBg.y + (image.height / 5);
			image.x = nx;
			image.y = ny;
			group.addActor(image);
			
			tgold.x = image.x;
			tgold.y = image.y - tgold.height;
			group.addActor(image);
			tGroup.addActor(tgold);
			// All three readouts share this baseline, the gold icon's vertical centre.
			float num_y = image.y + image.originY;
			assist.setGrade(gold, goldImages, image.x, num_y,
					image.width, fenImages, miaoTimeImages, uiLayer);
			
			image = new Image("morale", getTRUI("tool14"));
			nx = nx + spx;
			image.x = nx;
			image.y = ny;
			group.addActor(image);
			
			tshiqi.x = tgold.x + tgold.width;
			tshiqi.y = image.y - tshiqi.height;
			group.addActor(image);
			tGroup.addActor(tshiqi);
			
			assist.setGrade(morale, moraleImages, image.x, num_y,
					image.width, fenImages, miaoTimeImages, uiLayer);
			
			image = new Image("time", getTRUI("time"));
			nx = nx + spx;
			float w = 0;
			image.x = nx;
			image.y = ny;
			ttime.x = imageBg.x + imageBg.width;
			ttime.y = imageBg.y;
			// Where initDJSJ places the countdown frames: one icon width left of the clock icon
			// and one background height below the background.
			effect_zhouyu_pos[0] = image.x - image.width;
			effect_zhouyu_pos[1] = imageBg.y - imageBg.height;
			group.addActor(image);
			tGroup.addActor(ttime);

			// Colon position: 2.2 clock-icon widths past the icon's left edge for VIEW_ID 1,
			// otherwise 2.3.
			w = image.x + image.width * ((SanguoTD.VIEW_ID == 1) ? 2.2f : 2.3f);
			assist.setGrade(fen, fenImages, image.x, num_y,
					image.width, fenImages, miaoTimeImages, uiLayer);
			assist.setGrade(fen, redFen, image.x, num_y,
					image.width, redFen, redFen, uiLayer);
			maohao = new Image("maohao", getTRUI("timemaohao"));
			maohao.x = w;
			maohao.y = num_y - maohao.height / 3 * 2;
			group.addActor(maohao);
			maohaoRed = new Image("maohaored", getTRUI("timemaohaored"));
			maohaoRed.x = w;
			maohaoRed.y = num_y - maohaoRed.height / 3 * 2;
			assist.setGrade(miao, miaoTimeImages,
					maohao.x, num_y, maohao.width,
					miaoTimeImages, fenImages, uiLayer);
			assist.setGrade(fen, redMiao, maohao.x, num_y,
					maohao.width, redMiao, redMiao, uiLayer);
		}
		
		uiTopLayer = new CLayer("uiTop");
	    float set_span_x, set_span_y;
	    Image tool31;
	    
	    if (true) {	 
			Image image0 = new Image("btn0", getTRUI("setbg"));
			image0.x = leftx;
			image0.y = image0.height / 2;
			uiTopLayer.addActor(image0);
			
			
			set_span_x = image0.width / 3;
			set_span_y = image0.height;	
			
			Image tool = new Image("tool", getTRUI("pause"));				
			
			float num_x = tool.width;
			float num_y = tool.height;
			
			// The pause texture is split in two halves, one for each of the button's regions; help
			// below is built the same way.
			BaseButton b3 = new BaseButton("pause", getTRUI("pause", 0, 0,
					(int) num_x / 2, (int) num_y), getTRUI("pause", (int) tool.width / 2,
					0, (int) tool.width / 2, (int) num_y));
			b3.setPos(b3.width / 2 + leftx, set_span_y);
			b3.clickListener = new ToolClickListener();
			uiTopLayer.addActor(b3);
		
			tool = new Image("tool", getTRUI("music"));
			tpause.x = b3.x - tpause.width / 3;
			tpause.y = b3.y + b3.height;
			tGroup.addActor(tpause);
			CTabButton b4 = new CTabButton("music", getTRUI("music"));   
			b4.setPos(b3.x + set_span_x, set_span_y);
			
			// Shown selected, meaning muted, unless both sound and vibration are on.
			if (MusicUtil.enableSound_SSV && VibratorUtil.enableVibrator_SSV) {
	        	b4.setSelected(false); 
	        } else {
	        	b4.setSelected(true);
	        }
			
			b4.clickListener = new CTabButton.TabButtonClickListener() {

		        @Override
		        public void clicked(CTabButton tabButton) {

		            // 选中时关闭声音和震动，未选中时打开
		            if (tabButton.getSelected()) {

		                MusicUtil.sound_click = true;
		                MusicUtil.enableSound_SSV = false;
		                VibratorUtil.enableVibrator_SSV = false;
		                
		                MusicUtil.pauseMusic(MusicUtil.music_flag);
		            } else {

		                MusicUtil.sound_click = false;
		                MusicUtil.enableSound_SSV = true;
		                VibratorUtil.enableVibrator_SSV = true;
		                
		                MusicUtil.playMusic(MusicUtil.music_flag);
		            }

		        }

		    };
			uiTopLayer.addActor(b4);
			tool31 = new Image("tool", getTRUI("help"));
			BaseButton b5 = new BaseButton("help", getTRUI("help",0,0,(int)tool31.width/2,(int)tool31.height), getTRUI("help",(int)tool31.width/2,0,(int)tool31.width/2, (int)tool31.height));
			b5.setPos(b3.x + set_span_x * 2, set_span_y);
			b5.clickListener = new ToolClickListener();
			uiTopLayer.addActor(b5);
			
		}			
		
		float head_span_x = 12;
		
		if (SanguoTD.VIEW_ID == 1) {
			head_span_x = 6;
		}
		float count =  gameList.size();
		num_font = new BitmapFont(Gdx.files.internal(SanguoTD.str+"/gameview/gamefont.fnt"), false);
		for (int i = 0; i < count; i++) {
			// The size of every head is taken from gameList row 0's image, so all head images are
			// assumed to share one size.
			Image head = new Image("head", getTRPropsLittle(gameList.get(0).getHeadName()));
			LogUtil.e("gameList.get(i).getHeadName()==--==", gameList.get(i).getHeadName() + "");
			BaseButton b1 = new BaseButton("btn" + (i + 1), getTRPropsLittle(gameList.get(i).getHeadName(),0,0,(int)head.width,(int)head.height),
					getTRPropsLittle(gameList.get(i).getHeadName(),0,0,(int)head.width,(int)head.height), Texture.TextureFilter.Nearest,
					Texture.TextureFilter.Nearest);
			// Head buttons are right-aligned: with 60 px buttons, 12 px spacing and sw 800, button
			// 0 is at x 728 and button 1 at 656.
			nx = sw - (b1.width + head_span_x) - i
					* (b1.width + head_span_x);
			ny = set_span_y / 2;
			b1.setPos(nx, ny);
			if (i < count) {
				float[] pos = new float[2];
				pos[0] = nx;
				pos[1] = ny;
				effect_pos.put(gameList.get(i).getId(), pos);
			}
			b1.clickListener = new ToolClickListener();
			b1.setLongPressListener(new HeadLongPressListener(), 1000, false);
			uiTopLayer.addActor(b1);
			CSprite csprite = new CSprite("numbg", getTRUI("numbg"));
			nx = b1.x + b1.width / 2 - 2;
			ny = b1.y - csprite.height / 4 ;
			csprite.x = nx;
			csprite.y = ny;
			// Estimates the label width from the digit count: price 150 has three digits, 33 px at
			// 11 px per digit, so the label starts (csprite.width - 33) / 2 from the badge's left.
			float length = String.valueOf(price[i]).length();
			int num_size = 18;
			if (SanguoTD.VIEW_ID == 1) {
				num_size = 18 - 6;
				length = length * 7;
			}
			else {
				length = length * 11;
			}
			float tempWidth = (csprite.width - (int) length) / 2;
			float tempHeight = (csprite.height - num_size); 
			if (SanguoTD.VIEW_ID == 1) {
				tempHeight = (csprite.height - num_size) * 1.3f;
			}
			float numX = csprite.x + tempWidth;
			float numY = csprite.y + tempHeight;
			CLabel cLable = new CLabel("num" + i, num_font);
			cLable.setText(String.valueOf(price[i]), numX, numY);
		
			tool31 = new Image("cp", getTRBg(SanguoTD.str + "cp"));
			float pX = b1.x + (b1.width - tool31.width) / 2;             //每一个进度条的位置
			float pY = b1.y + (b1.height - tool31.height) / 2;
			CProgressBar2 pro = new CProgressBar2("p" + (i + 1), getTRBg(SanguoTD.str + "cp"),
					getTRBg(SanguoTD.str + "cpbg"), (int) tool31.width,
					(int) tool31.height, pX, pY);

			pro.setProgressBarStyle(1);
			pro.visible = false;
			// Heroes (ids up to 23) keep their bar's default cooldown and get their id; other
			// units take their cooldown in seconds from Value.VALUE[vid][11][0], so 8 becomes 8000
			// ms.
			if (btnID[i] <= 23) {
				pro.id = btnID[i];
			}
			else {
				int vid = assist.findValue(btnID[i]);
				pro.cdTime1 = (int)Value.VALUE[vid][11][0] * 1000;
				pro.setMax(pro.cdTime1);
			}
			// buildCD compares this with gold to show or hide the bar.
			pro.buy = price[i];
			uiTopLayer.addActor(pro);
			coolTime.add(pro);
			
			uiTopLayer.addActor(csprite);
			uiTopLayer.addActor(cLable);
		}
		// With more than five heads the hint is offset by four head widths, otherwise by the head
		// count.
		nx = sw - (count > 5 ? (float) 4 : (float) count) * tool31.width - tinfo.width;
		ny = sh / 3f - tinfo.height * 1.4f;
		tinfo.x = nx;
		tinfo.y = ny;
		tGroup.addActor(tinfo);
		
		TextureRegion region = getTRUI("hunan");
		
		BaseButton b5 = new BaseButton("yingbinbtn", region, region);
		nx = leftx;
		ny = sh / 2f + b5.height / 2;
		b5.setPos(nx, ny);
		b5.draggedListener = new DraggedDownListener();  //拖拽时的运行方法
		b5.draggedUpListener = new DraggedUpListener();
		b5.setLongPressListener(new YinBingLongPress(), 1000, true);  //长按时的运行方法
		
		uiTopLayer.addActor(b5);
		
		// Yinbing charge bar. It is appended after all head bars, and the rest of the class
		// reaches it as coolTime.get(coolTime.size() - 1). It starts at 1.
		CProgressBar2 pro = new CProgressBar2("yinbing", region, (getTRUI("hunzhedang")), region.getRegionWidth(),  //进度条
				region.getRegionHeight(), b5.x, b5.y);
		pro.setProgressBarStyle(2);
		pro.setCur(1);
		pro.visible = true;
		uiTopLayer.addActor(pro);
		coolTime.add(pro);
		
		yinbing.x = pro.x + pro.originX;
		yinbing.y = pro.y + pro.originY;
		
		tyinbing.x = yinbing.x + yinbing.width * 1.3f;
		tyinbing.y = yinbing.y + yinbing.height / 2 - tyinbing.height / 2;
		tGroup.addActor(tyinbing);
		
		tool31 = new Image("soulXnum", getTRUI("cheng"));
		tool31.x = yinbing.x + yinbing.originX - tool31.originX;
		tool31.y = yinbing.y - tool31.height;
		uiTopLayer.addActor(tool31);
		// The number shown beside it is cur / 20: a bar at 60 shows 3.
		setGradeTopUi(coolTime.get(coolTime.size() - 1).getCur() / 20, soulImages, tool31.x, tool31.y + tool31.originY, tool31.originX);
		
		uiLayer.addActor(uiTopLayer);
		uiLayer.addActor(group);
		
		//判断是否是第一次进入游戏
		SharedPreferences shuSp = ((Context)Gdx.app).getSharedPreferences("shu", Context.MODE_PRIVATE);
		// Each nation has its own preference file. The old values are read before the current
		// nation is written, so the very first battle of any nation sees all three null and runs
		// the tutorial, and a stored value "rep" for the current nation runs it again.
		shuStr = shuSp.getString("NATION", null);
		SharedPreferences weiSp = ((Context)Gdx.app).getSharedPreferences("wei", Context.MODE_PRIVATE);
		weiStr = weiSp.getString("NATION", null);
		SharedPreferences wuSp = ((Context)Gdx.app).getSharedPreferences("wu", Context.MODE_PRIVATE);
		wuStr = wuSp.getString("NATION", null);
		if (nation.equals("wei")) {
			SharedPreferences.Editor editor = weiSp.edit();
			editor.putString("NATION", nation);
			editor.commit();
		}
		else if (nation.equals("shu")) {
			SharedPreferences.Editor editor = shuSp.edit();
			editor.putString("NATION", nation);
			editor.commit();
		}
		else if (nation.equals("wu")) {
			SharedPreferences.Editor editor = wuSp.edit();
			editor.putString("NATION", nation);
			editor.commit();
		}
		LogUtil.d("game", "weiStr==" + weiStr);
		LogUtil.d("game", "shuStr==" + shuStr);
		LogUtil.d("game", "wuStr==" + wuStr);
		// The tutorial also brings the top bar in at once; otherwise it stays parked.
		if (weiStr == null && shuStr == null && wuStr == null) {
			isTeach = true;
			uiTopLayer.y = 0;
			LogUtil.w("[show]", "init uiTopLayer 1: " + uiTopLayer.y);
		}
		else if (weiStr != null && weiStr.equals("rep")) {
			if (nation.equals("wei")) {
				isTeach = true;
				uiTopLayer.y = 0;
				LogUtil.w("[show]", "init uiTopLayer 2: " + uiTopLayer.y);
			}
		}
		else if (shuStr != null && shuStr.equals("rep")) {
			if (nation.equals("shu")) {
				isTeach = true;
				uiTopLayer.y = 0;
				LogUtil.w("[show]", "init uiTopLayer 3: " + uiTopLayer.y);
			}
		}
		else if (wuStr != null && wuStr.equals("rep")) {
			if (nation.equals("wu")) {
				isTeach = true;
				uiTopLayer.y = 0;
				LogUtil.w("[show]", "init uiTopLayer 4: " + uiTopLayer.y);
			}
		}
		else {
			uiTopLayer.y = outy;
			LogUtil.w("[show]", "init uiTopLayer 5: " + uiTopLayer.y);
		}
	}

	/**
	 * Puts the yinbing's right edge at the touch point.
	 */
	private void setSprite(float dx, float dy, String name) {
		yinbing.x = dx - yinbing.width;
		yinbing.y = dy;
	}

	/**
	 * Drops the yinbing on its centre tile. On any route tile (1 to 5) it switches to the landing
	 * animation yinbing3, resets its bar to 1 and arms one damage pass; anywhere else it is just
	 * hidden.
	 */
	private void reviseCoord() {
		isDrage = false;
		
		float cx = yinbing.x + yinbing.originX;

		float cy = yinbing.y + yinbing.originY;

		int hang = (int) (cx / tileW);
		// Same row flip as sethinderToRoad: the first index counts rows from the top of ATile.
		int lie = MapTile.ATile.length - (int) (cy / tileH) - 1;
		
		if(MapTile.ATile[lie][hang] >= 1 &&  MapTile.ATile[lie][hang] <= 5){
			
			yinbing.setDirection("yinbing3");
			yinbing.isDrop = false;
			yinbing.x = cx - yinbing.originX;
			yinbing.y = cy - yinbing.originY;
			coolTime.get(coolTime.size() - 1).setCur(1);
			yinbing.subhp = true;
			
		}else{
			yinbing.visible = false;
		}

	}

	/**
	 * Per-frame driver, called from act(). Order: tutorial dismissal, preview skip, then either
	 * the preview pan or the battle step, and finally any queued burn or poison death.
	 */
	public void gameLogic(float delta) {
		
		nowTime = System.currentTimeMillis();
		
		// A touch on the debug backdrop removes the overlay, unpauses and starts the preview; once
		// no overlay is left it removes itself and passes delta 1.5 to preview, adding 1.5 s to
		// the hold on this frame.
		if(debugTeachLayer != null){
			if(debugTeachLayer.isTouchDown){
				
				if(uiLayer.findActor("teach") != null){
					
					uiLayer.removeActor(tGroup);
					isPreview = true;
					stop = false;
					uiTopLayer.y = outy;
					UIManager.status = 3;
					debugTeachLayer.isTouchDown = false;
					LogUtil.e("move", "+");
				}
				if(uiLayer.findActor("teach") == null){
					removeActor(debugTeachLayer);
					delta = 1.5f;
				}
			}
		}
		
		
		// When the HUD has been slid up after the hold, the pan legs are cancelled and only the
		// final move to startVector runs; skip makes this happen once.
		if(uiLayer.isMovedUp && uiLayer.findActor("teach") == null && firstGameDebug && !skip && !stop){
			toRight = false;
			toDown = false;
			toLeft = false;
			toFirstRoad = true;
			skip = true;
			LogUtil.e("move", "+++");
		}

		
		if (!stop && !Constant.back_stop) {
			if (isPreview) {
				preview(delta);
			} else {

					// Reveals the bg_black tiles once while the tutorial runs.
					if (!roadFlag && teach) {
					LogUtil.v("[show]", "play Hand Down ");
					for (int i = 0; i < mapLength; i++) {
						CSprite c = (CSprite) bgLayer.findActor("bg_black_"
								+ i);
						LogUtil.v("[show]", i+ " c: " +c);
						if (c != null) {
							c.visible = true;
						}
					}
					roadFlag = true;
				}


				if (MobileBox.isShow
						&& MobileBox.getInstrans().getLocationActor() != null) {
					MobileBox.get().setLocation();
				}
				playHand(handDown);
				// While a tutorial step is active, the battle itself does not advance.
				if (!teach) {
					if (tempTrap != null) {
						playTrapDie(tempTrap);
					}
					// This return also skips the queued beidongDie handling at the end of the
					// method.
					if (!setTrapOk) {
						return;
					}
						if (isShow) {
							if (uiTopLayer.y != 0) {
								uiTopLayer.y = 0;
							}
							isShow = false;
						}
						
						// During a shake addShake moves the map; reSetY remembers it so the first
						// frame after the shake restores gmLayer.y and status 3.
						if(shakeFlag)
						{
							addShake();
							
							if(!reSetY)
							{
								reSetY = true;
							}
						}
						else
						{
							if(reSetY)
							{
								UIManager.status = 3;
								reSetGmy();
								
									reSetY = false;
							}
						}
						
						if (!stopGame) {
							
							
							// First normal frame after a cut-scene: touch input is given back.
							if (skill_begin) {
								uiLayer.touchable = true;
								spriteLayer.touchable = true;
								skill_ZhuDong_begin = false;
								skill_begin = false;
							}

							playAni_guojia();
							playAni_zhouyu();

							playGrain(tempGrain);
							playYinBing();

							// 己方攻击
							selfAttackhinders(1000, selfs, hinders);
							// Own units move and animate after their targets are chosen, and
							// atkFoe applies damage on the chosen frames; enemies and hinders
							// follow the same choose, animate, damage order.
							setSelfRun(selfs);
							atkFoe(selfs, hinders);
							// 天赋
							setTianFu();

							// 敌人攻击
							enemysAttackself(1000, enemys, selfs);
							setEnemyAttack(enemys);
							atkFoe(enemys, selfs);

							// 障碍攻击
							hinderAttackself(1000, hinders, selfs);
							sethinderPlay(hinders);
							atkFoe(hinders, selfs);
							// 郭嘉
							beiDongGuojia();
							// 减速
							setNvSubSpd(selfs, enemys);
							// Units of the first list are slowed by nv units of the second, so own
							// units are slowed here by enemies and by hinders.
							setNvSubSpd(selfs, hinders);
							// 设置cd
							setClickZiBao();
							buildCD();
							// 时间
							setLevelsTime();
							uiManager();
							setTrapBomb();

						} else {

							// During a cut-scene only the selected hero (id up to 23) in skill
							// state 12 or 13 advances, together with its effects, damage and the
							// deaths it causes.
							if(lastBm != null && lastBm.spriteId <= 23)
							{


								if( lastBm.stateFrame == BaseMotion.SPRITE_STATE[13] || lastBm.stateFrame == BaseMotion.SPRITE_STATE[12])
								{
									skillAni();
									skillAniEffect();
									
									playAddSpd();
									skillDamage((HeroBaseMotion) lastBm);
									
									setHindersDie();

								}
							}
						}
						// Checked every frame; once it fires, stop keeps gameLogic from running
						// again.
						win();
				
				}
			}

			// A death queued by subHp(bm) or subHpTwo for a unit outside hinders is finished here:
			// it enters its die state and, if it is in selfs, its die and soul animations are
			// stepped.
			if (beidongDie) {

							
				if (beidongBM != null) {
					setEnemysDie(beidongBM);
					for (int i = 0; i < selfs.size(); i++) {
						if (beidongBM.equals(selfs.get(i))) {
							playDie(beidongBM, i, selfs);
							break;
						}
					}
					playHun(beidongBM, selfs);

				}
				beidongBM = null;
				beidongDie = false;
			}
		}

	}

	/**
	 * Two steps, one ziBaoGapTime apart. ziBaoTime is 0 at the start, so the first step runs on
	 * the next frame and gives the head bars the shared cooldown; the second, one second later,
	 * ends the sequence and brings the top bar back to y 0.
	 */
	private void setClickZiBao(){
		if(clickZiBao){
			if(nowTime > ziBaoTime + ziBaoGapTime * 1000){
				ziBaoTime = nowTime;
				if(ziBaoCount == 0){
					publicCD();
					ziBaoCount++;
				}else if(ziBaoCount == 1){
					ziBaoCount = 0;
					ziBaoTime = 0;
					clickZiBao = false;
					if(uiTopLayer.y != 0){
						uiTopLayer.y = 0;
					}
				}
			}
		}
	}
	
	private void publicCD(){
		LogUtil.w("cooltime", "---------------");
		for(CProgressBar2 cb : coolTime){
			
			if(cb.name.equals("yinbing")){
			}else{
				if(cb.visible && cb.getCur() == 0){
					
				}else{
					if(cb.getMax() < 1000){
						if(!cb.visible){
							cb.setMax(ziBaoGapTime * 1000);
							cb.setCur(0);
							cb.visible = true;
						}
					}else{
						LogUtil.i("cooltime", "publicCD " + cb.name +": "+ cb.getMax() + ", " + cb.getCur());
						if(cb.getMax() - cb.getCur() < ziBaoGapTime * 1000 || cb.visible == false){
							cb.setMax(ziBaoGapTime * 1000);
							cb.setCur(0);
							cb.visible = true;
						}
					}
				}

			}
			
		}
	}

	private void teach() {
		if (teachView != null) {
			addActor(teachView);
			specialLayer.addActor(handDown);
			teachView.setShow();
			if(PIX == 2){
				handDown.scaleX = 0.6f;
				handDown.scaleY = 0.6f;
			}
			if (!teachGold) {
				handDown.x = path1.get(200).x;
				handDown.y = path1.get(200).y + tileH / 2;
			}

			uiTopLayer.y = outy;
		}
	}

	@Override
	protected void act(float delta) {
		super.act(delta);
		if (this.visible && !GAME_STOP) {
			GAME_TIME += delta;
			gameLogic(delta);
			if (!teachHero) {

				if (teachView != null) {
					teachTime += delta;
					if (teachTime > 15 && teachTime <= 20) {

						teachView.setBack();
					} else if (teachTime > 20) {
						teachView.markToRemove(true);
						handDown.markToRemove(true);
						teachView = null;
						handDown = null;

					}
				}

			}
		}
	}

	private void setTianFu() {
		 
		if (XD || YS || FQ) {
			BaseMotion liubei = null, guanyu = null, zhangfei = null, zhuge = null, caocao = null, guojia = null, zhouyu = null, sunquan = null, yueying = null, xiaoqiao = null;
 		XDQD = false;
			YSQD = false;
			FQQD = false;
		for (int i = 0; i < selfs.size(); i++) {
			BaseMotion self = selfs.get(i);
			if(nation.equals("shu")){
				if (self.spriteId == 0) {
					liubei = self;
				} else if (self.spriteId == 1) {
					guanyu = self;
				} else if (self.spriteId == 2) {
					zhangfei = self;
				}else if (self.spriteId == 5) {
					zhuge = self;
				}else if (self.spriteId == 6) {
					yueying = self;
				}
			} else if(nation.equals("wu")){
				if (self.spriteId == 16) {
					sunquan = self;
				} else if (self.spriteId == 19) {
					zhouyu = self;
				} else if (self.spriteId == 23) {
					xiaoqiao = self;
				}
			} else if(nation.equals("wei")){
				if (self.spriteId == 8) {
					caocao = self;
				} else if (self.spriteId == 14) {
					guojia = self;
				} 
			}
			
			 
		}
		
		 
		if (nation.equals("shu")) { 
			 //玄德技能
			if (liubei != null && zhangfei != null && guanyu != null) {
				 
				float SXcx = liubei.x+liubei.originX;
				float SXcy = liubei.y+liubei.originY-liubei.deltaH;
				float SXCr = liubei.getAttackR() - tileH / 2;
				float GYcx = guanyu.x+guanyu.originX;
				float GYcy = guanyu.y+guanyu.originY-guanyu.deltaH;
				float GYCr = guanyu.getAttackR() - tileH / 2;
				float ZFcx = zhangfei.x+zhangfei.originX;
				float ZFcy = zhangfei.y+zhangfei.originY-zhangfei.deltaH;
				float ZFCr = zhangfei.getAttackR() - tileH / 2;
				
				if ((assist.collideC2C(SXcx, SXcy, SXCr, GYcx, GYcy,GYCr) && assist.collideC2C(SXcx, SXcy, SXCr, ZFcx, ZFcy,
						ZFCr)) || (assist.collideC2C(GYcx, GYcy, GYCr, SXcx, SXcy,SXCr) && assist.collideC2C(GYcx, GYcy, GYCr, ZFcx,	ZFcy,
								ZFCr)) || (assist.collideC2C(ZFcx, ZFcy, ZFCr, SXcx, SXcy,SXCr) && assist.collideC2C(ZFcx, ZFcy, ZFCr, GYcx,	GYcy,
										GYCr)) || (assist.collideC2C(SXcx, SXcy, SXCr, GYcx, GYcy,GYCr) && assist.collideC2C(SXcx, SXcy, SXCr, ZFcx, ZFcy,	ZFCr) && assist.collideC2C(ZFcx, ZFcy, ZFCr, GYcx, GYcy,GYCr))) {
					setVisible(liubei.xd, true);
					setVisible(guanyu.xd, true);
					setVisible(zhangfei.xd, true);
					
					palyTF(liubei.xd);
					palyTF(guanyu.xd);
					palyTF(zhangfei.xd);
						XDQD = true;
				} else {
					setVisible(liubei.xd, false);
					setVisible(guanyu.xd, false);
					setVisible(zhangfei.xd, false);
				}
			} else {
				if (liubei != null && liubei.xd != null) {
					setVisible(liubei.xd, false);
				}
				if (guanyu != null && guanyu.xd != null) {
					setVisible(guanyu.xd, false);
				}
				if (zhangfei != null && zhangfei.xd != null) {
					setVisible(zhangfei.xd, false);
				}
			} 
			//嬴势技能
			if (liubei != null && zhuge != null) {
				float SXcx = liubei.x+liubei.originX;
				float SXcy = liubei.y+liubei.originY-liubei.deltaH;
				float SXCr = liubei.getAttackR() - tileH / 2;
				float ZGcx = zhuge.x+zhuge.originX;
				float ZGcy = zhuge.y+zhuge.originY-zhuge.deltaH;
				float ZGCr = zhuge.getAttackR() - tileH / 2;
				 
				if (assist.collideC2C(SXcx, SXcy, SXCr, ZGcx, ZGcy,ZGCr)) {
					setVisible(liubei.ys, true);
					setVisible(zhuge.ys, true);
					palyTF(liubei.ys);
					palyTF(zhuge.ys);

						YSQD = true;
				} else {
					setVisible(liubei.ys, false);
					setVisible(zhuge.ys, false);
				}
			} else {
				if (liubei != null && liubei.ys != null) {
					setVisible(liubei.ys, false);
				}
				if (zhuge != null && zhuge.ys != null) {
					setVisible(zhuge.ys, false);
				}
			}
			//婺妃技能
			if (yueying != null && zhuge != null) {
				float YYcx = yueying.x+yueying.originX;
				float YYcy = yueying.y+yueying.originY-yueying.deltaH;
				float YYCr = yueying.getAttackR() - tileH / 2;
				float ZGcx = zhuge.x+zhuge.originX;
				float ZGcy = zhuge.y+zhuge.originY-zhuge.deltaH;
				float ZGCr = zhuge.getAttackR() - tileH / 2;
				
				if (assist.collideC2C(YYcx, YYcy, YYCr, ZGcx, ZGcy,ZGCr)) {
					setVisible(yueying.fq, true);
					setVisible(zhuge.fq, true);
					palyTF(yueying.fq);
					palyTF(zhuge.fq);
					FQQD = true;
				} else {
					setVisible(yueying.fq, false);
					setVisible(zhuge.fq, false);
				}
			} else {
				if (yueying != null && yueying.fq != null) {
					setVisible(yueying.fq, false);
				}
				if (zhuge != null && zhuge.fq != null) {
					setVisible(zhuge.fq, false);
				}
			}
		
		} else if (nation.equals("wu")) {
			//孙权技能
			if (sunquan != null && zhouyu != null) {
				float SQcx = sunquan.x+sunquan.originX;
				float SQcy = sunquan.y+sunquan.originY-sunquan.deltaH;
				float SQCr = sunquan.getAttackR() - tileH / 2;
				float ZYcx = zhouyu.x+zhouyu.originX;
				float ZYcy = zhouyu.y+zhouyu.originY-zhouyu.deltaH;
				float ZYCr = zhouyu.getAttackR() - tileH / 2;
				
				if (assist.collideC2C(SQcx, SQcy, SQCr, ZYcx, ZYcy,ZYCr)) {
					setVisible(sunquan.ys, true);
					setVisible(zhouyu.ys, true);
					palyTF(sunquan.ys);
					palyTF(zhouyu.ys);
						YSQD = true;
						
				} else {
					setVisible(sunquan.ys, false);
					setVisible(zhouyu.ys, false);
				}
			} else {
				if (sunquan != null && sunquan.ys != null) {
					setVisible(sunquan.ys, false);
				}
				if (zhouyu != null && zhouyu.ys != null) {
					setVisible(zhouyu.ys, false);
				}
			}
			//小乔技能
			if (xiaoqiao != null && zhouyu != null) {
				float XQcx = xiaoqiao.x+xiaoqiao.originX;
				float XQcy = xiaoqiao.y+xiaoqiao.originY-xiaoqiao.deltaH;
				float XQCr = xiaoqiao.getAttackR() - tileH / 2;
				float ZYcx = zhouyu.x+zhouyu.originX;
				float ZYcy = zhouyu.y+zhouyu.originY-zhouyu.deltaH;
				float ZYCr = zhouyu.getAttackR() - tileH / 2;
				if (assist.collideC2C(XQcx, XQcy, XQCr, ZYcx, ZYcy,ZYCr)) {
					setVisible(xiaoqiao.fq, true);
					setVisible(zhouyu.fq, true);
					palyTF(xiaoqiao.fq);
					palyTF(zhouyu.fq);
					FQQD = true;
				} else {
					setVisible(xiaoqiao.fq, false);
					setVisible(zhouyu.fq, false);
				}
			} else {
				if (xiaoqiao != null && xiaoqiao.fq != null) {
					setVisible(xiaoqiao.fq, false);
				}
				if (zhouyu != null && zhouyu.fq != null) {
					setVisible(zhouyu.fq, false);
				}
			}
		} else if (nation.equals("wei")) {
			//曹操技能
			if (caocao != null && guojia != null) {
				float CCcx = caocao.x+caocao.originX;
				float CCcy = caocao.y+caocao.originY-caocao.deltaH;
				float CCCr = caocao.getAttackR() - tileH / 2;
				float GJcx = guojia.x+guojia.originX;
				float GJcy = guojia.y+guojia.originY-guojia.deltaH;
				float GJCr = guojia.getAttackR() - tileH / 2;
				if (assist.collideC2C(CCcx, CCcy, CCCr, GJcx, GJcy,GJCr)) {
					setVisible(caocao.ys, true);
					setVisible(guojia.ys, true);
					palyTF(caocao.ys);
					palyTF(guojia.ys);
						YSQD = true;
				} else {
					setVisible(caocao.ys, false);
					setVisible(guojia.ys, false);
				}
			} else {
				if (caocao != null && caocao.ys != null) {
					setVisible(caocao.ys, false);
				}
				if (guojia != null && guojia.ys != null) {
					setVisible(guojia.ys, false);
				}
			} 
		}  
 	if (YSQD) {//减士气
			if (nation.equals("shu")) {
				if (liubei != null) {
					((HeroBaseMotion) liubei).subShi();
				}
				if (zhuge != null) {
					((HeroBaseMotion) zhuge).subShi();
				}
			} else if(nation.equals("wei")){
				if (caocao != null) {
					((HeroBaseMotion) caocao).subShi();
				}
				if (guojia != null) {
					((HeroBaseMotion) guojia).subShi();
				}
			}else {
				if (zhouyu != null) {
					((HeroBaseMotion) zhouyu).subShi();
				}
				if (sunquan != null) {
					((HeroBaseMotion) sunquan).subShi();
				}
			}

		} else {
			if (nation.equals("shu")) {
				if (liubei != null) {
					((HeroBaseMotion) liubei).addShi();
				}
				if (zhuge != null) {
					((HeroBaseMotion) zhuge).addShi();
				}
			} else if(nation.equals("wei")){
				if (caocao != null) {
					((HeroBaseMotion) caocao).addShi();
				}
				if (guojia != null) {
					((HeroBaseMotion) guojia).addShi();
				}
			}else {
				if (zhouyu != null) {
					((HeroBaseMotion) zhouyu).addShi();
				}
				if (sunquan != null) {
					((HeroBaseMotion) sunquan).addShi();
				}
			}
			 
		}
		if (FQQD) {//每秒增加天赋值
			if (nation.equals("shu")) {
				if (yueying != null && nowTime > yueying.tianfAddHp + 1000L) {
					yueying.tianfAddHp = nowTime;
					if (yueying.bar.getProcess() + fqAddHp <= yueying.bar.getMax()) {
						yueying.bar.setProcess(yueying.bar.getProcess() + fqAddHp);
					} else {
						yueying.bar.setProcess(yueying.bar.getMax());
					}
				}
				if (zhuge != null && nowTime > zhuge.tianfAddHp + 1000L) {
					zhuge.tianfAddHp = nowTime;
					if (zhuge.bar.getProcess() + fqAddHp <= zhuge.bar.getMax()) {
						zhuge.bar.setProcess(zhuge.bar.getProcess() + fqAddHp);
					} else {
						zhuge.bar.setProcess(zhuge.bar.getMax());
					}

				}
			} else if(nation.equals("wu")){
				if (zhouyu != null && nowTime > zhouyu.tianfAddHp + 1000L) {
					zhouyu.tianfAddHp = nowTime;
					if (zhouyu.bar.getProcess() + fqAddHp <= zhouyu.bar.getMax()) {
						zhouyu.bar.setProcess(zhouyu.bar.getProcess() + fqAddHp);
					} else {
						zhouyu.bar.setProcess(zhouyu.bar.getMax());
					}
				}
				if (xiaoqiao != null && nowTime > xiaoqiao.tianfAddHp + 1000L) {
					xiaoqiao.tianfAddHp = nowTime;
					if (xiaoqiao.bar.getProcess() + fqAddHp <= xiaoqiao.bar.getMax()) {
						xiaoqiao.bar.setProcess(xiaoqiao.bar.getProcess() + fqAddHp);
					} else {
						xiaoqiao.bar.setProcess(xiaoqiao.bar.getMax());
					}

				}
			} 
		}
		if (XDQD) {//玄德技能
			if (liubei != null) {
				liubei.setAtk(liubei.getBaseAtk() * 2.0F);
			}
			if (guanyu != null) {
				guanyu.setAtk(guanyu.getBaseAtk() * 2.0F);
			}
			if (zhangfei != null) {
				zhangfei.setAtk(zhangfei.getBaseAtk() * 2.0F);
			}
		} else {
			if (liubei != null) {
				liubei.setAtk(liubei.getBaseAtk());
			}
			if (guanyu != null) {
				guanyu.setAtk(guanyu.getBaseAtk());
			}
			if (zhangfei != null) {
				zhangfei.setAtk(zhangfei.getBaseAtk());
			}
		}
	}
	}
	private void setVisible(Effect sprite, boolean visible) {
		if (sprite != null) {
			sprite.visible = visible;
		}
	}
	
	private void palyTF(Effect tf) {
		if (tf.visible && nowTime > tf.tempTime + 1000 / tf.frames) {
			tf.tempTime = nowTime;
			tf.nextFrame();

		}
	}
	
	private void setHindersDie() {
		for (int i = 0; i < hinders.size(); i++) {
			playDie(hinders.get(i), i, hinders);
			playHun(hinders.get(i), hinders);
		}
	}
	 
	public void win() {
		if (win) {
			Constant.exp_constant = exp;
			Constant.id_constant=btnID;
			stop = true; 
			Bundle bundle = new Bundle();
			bundle.putString("nation", nation+"|"+mapName+"|"+"A"+"|"+getScore());
			sanguo.dispathMsg(23, bundle);
			uiTopLayer.touchable = false;
		}
	}
	private int getScore(){
		int score = 0;
		int time = fen * 60 + miao;
		if(timeTotal == 240){
			if(time<90){
				score = 1;
			}else if(time <=120){
				score = 2;
			}else if(time <=150){
				score = 3;
			}else{
				if(lcTotal>=2){
					score = 5;
				}else{
					score = 4;
				}
			}
		}else if(timeTotal == 270){
			if(time<90){
				score = 1;
			}else if(time <=120){
				score = 2;
			}else if(time <=150){
				score = 3;
			}else{
				if(lcTotal>=2){
					score = 5;
				}else{
					score = 4;
				}
			}
		}else{
			if(time<90){
				score = 1;
			}else if(time <=120){
				score = 2;
			}else if(time <=150){
				score = 3;
			}else{
				if(lcTotal>=2){
					score = 5;
				}else{
					score = 4;
				}
			}
		}
		LogUtil.w("[show]", "AttackGameview score: "+score);
		return score;			}
	private void playYinBing() {
		if (yinbing.visible && nowTime > yinbing.cRunSpd + 1000 / yinbing.frames) {
			yinbing.cRunSpd = nowTime;
			 if (yinbing.stateFrame == "yinbing1"||yinbing.stateFrame == "yinbing2") {
				yinbing.nextFrame();
			} else if(yinbing.stateFrame == "yinbing3") {
				if (!yinbing.isDrop) {
					yinbing.index = 0;
					yinbing.isDrop = true;
				}

				yinbing.nextFrameNoLoop();
				if (yinbing.index == 3) {
					castSubHP();
				}
				if(!yinbing.visible){
					yinbing.x = 5;
					yinbing.y = 142;
					yinbing.goToFrame("yinbing1", 0);
				}
			}
		}
	}
	private void castSubHP() {
		int bx1 = (int) ((yinbing.x + yinbing.originX) / tileW) * tileW + tileW / 2;// 技能图标中心点
		int by1 = (int) ((yinbing.y + yinbing.originY) / tileH) * tileH + tileH / 2;
		int upx = bx1;
		int upy = by1 + tileH;
		int downx = bx1;
		int downy = by1 - tileH;
		int leftx = bx1 - tileW;
		int lefty = by1;
		int rightx = bx1 + tileW;
		int righty = by1;

		int r2 = 0;
		float atk = yinbing.getAtk();
		if (yinbing.subhp) {
			for (int j = 0; j < hinders.size(); j++) {
				float ex = hinders.get(j).x + hinders.get(j).originX;
				float ey = hinders.get(j).y + hinders.get(j).originY - hinders.get(j).deltaH;
				float r1 = hinders.get(j).cw / 2.0F;
				if (collideC2C(ex, ey, r1, bx1, by1, r2)) {
					subHp(atk, hinders.get(j));
				}
				if (collideC2C(ex, ey, r1, upx, upy, r2)) {
					subHp(atk, hinders.get(j));
				}
				if (collideC2C(ex, ey, r1, downx, downy, r2)) {
					subHp(atk, hinders.get(j));
				}
				if (collideC2C(ex, ey, r1, leftx, lefty, r2)) {
					subHp(atk, hinders.get(j));
				}
				if (collideC2C(ex, ey, r1, rightx, righty, r2)) {
					subHp(atk, hinders.get(j));
				}
			}
			yinbing.subhp = false;
		}
	}

	/**
	 * Damage is truncated to an int. A hit that brings HP to 0 or below kills and grants morale
	 * and gold: 30 HP hit by 30.9 dies.
	 */
	private void subHp(float damage,BaseMotion motion){
		setBloodAndBeAttackVisible(motion);
		int p = motion.getProcess();
		int p1 = (int)damage;
		if(p - p1>0){
			motion.setProcess(p - p1);
		}else{
			motion.setProcess(0);
			if (motion.bar.getProcess() <= 0) {
				setEnemysDie(motion);
			}
			addMorale(motion);
			addGold(motion, false);
			
		}
	}
	private void addMorale(BaseMotion m){
		morale += m.getMorale();
		LogUtil.i("taban", " 2 :"+morale);
	}
	private void addGold(BaseMotion bm,boolean skillMoney){
		if (skillMoney) {
			gold += bm.getGold()*2;
		}else {
			gold += bm.getGold();
		}
	}

	public void newGeneral(){
		for (int i = 0; i < hdbjInfoList.size(); i++) {
			// 可携带奔袭的限制数据
			String gGold = hdbjInfoList.get(i).getBjgold();
			String gTime = hdbjInfoList.get(i).getBjtime();
			String gShiqi = hdbjInfoList.get(i).getBjshiqi();
			String gXdbj = hdbjInfoList.get(i).getBjxdbj();
			boolean goldFlag = false, goldFlag2 = false;
			boolean timeFlag = false, timeFlag2 = false;
			boolean shiqiFlag = false, shiqiFlag2 = false;
			boolean xdbjFlag = false, xdbjFlag2 = false;
			if(gGold!=null && !gGold.equals("") ){
				goldFlag = true;
				if(gold > Integer.parseInt(gGold)){
					goldFlag2 = true;
				}
			}
			
			if(gTime!=null && !gTime.equals("")){
				timeFlag = true;
				if(time > Integer.parseInt(gTime) ){
					timeFlag2 = true;
				}
			}
			if(gShiqi!=null && !gShiqi.equals("")){
				shiqiFlag = true;
				if(morale > Integer.parseInt(gShiqi)){
					shiqiFlag2 = true;
				}
			}
			if(gXdbj!=null && !gXdbj.equals("")){
				xdbjFlag = true;
				if(gXdbj.contains(",")){	//如果需要多个武将，那么以","分割
					String[] s = gXdbj.split(",");
					int count = 0;
					for (int k = 0; k < s.length; k++) {
						for (int j = 0; j < btnID.length; j++) {
							if(Integer.parseInt(s[k]) == btnID[j]){
								count++;
								break;		//每一个id只需要匹配一次
							}
						}
					}
					if(count == s.length)
						xdbjFlag2 = true;
				}else{
					for (int j = 0; j < btnID.length; j++) {
						if(Integer.parseInt(gXdbj) == btnID[j]){
							xdbjFlag2 = true;
						}
					}
				}
			}
			if(goldFlag == goldFlag2 && timeFlag == timeFlag2
					&& shiqiFlag == shiqiFlag2 && xdbjFlag == xdbjFlag2){
				// 当前国家对应的编号
				int nationFlag = -1;
				if(nation.equals("wei")){
					nationFlag = 0;
				}else if(nation.equals("shu")){
					nationFlag = 1;
				}else if(nation.equals("wu")){
					nationFlag = 2;
				}
				try {
					if (!(hdbjInfoList.get(i).getBjCountry()).equals("")) {
						int tempFlag = Integer.parseInt(hdbjInfoList.get(i).getBjCountry());
						if(tempFlag == nationFlag){
							String[] tempS = DBUtil.getBJName(hdbjInfoList.get(i).getBjid());
							Constant.newGeneralList.add(tempS);
						}
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void skillAni(){
		if(lastBm.stateFrame == BaseMotion.SPRITE_STATE[12]){
			lastBm.frames12 = lastBm.frames1;
		}else if(lastBm.stateFrame == BaseMotion.SPRITE_STATE[13]){
			lastBm.frames12 = lastBm.frames2;
		}
		if(nowTime > lastBm.cRunSpd + 1000/lastBm.frames12){
			lastBm.cRunSpd = nowTime;
				lastBm.nextFrameNoVisible();

			if(lastBm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				setHeroSkill();
			}
			if(lastBm.index == 0){
				lastBm.index = 0;
				lastBm.setStopDir(1);
				if(lastBm.stateFrame != BaseMotion.SPRITE_STATE[13]){
					stopGame = false;
					if(spriteTopLayer.y != outy){
						spriteTopLayer.y = outy;
						shakeFlag = false;
					}
				}else{
					if(((HeroBaseMotion)lastBm).skillEffect == null){
						stopGame = false;
						if(spriteTopLayer.y != outy){
							spriteTopLayer.y = outy;
							shakeFlag = false;
						}
					}
				}
			}
		}
	}

	private void setHeroSkill(){
		if(lastBm.spriteId == 13){
			if(lastBm.index >= 6){
				setZhenJiKunB();
			}
		}else if(lastBm.spriteId == 5 || lastBm.spriteId == 12 
				|| lastBm.spriteId == 1 || lastBm.spriteId == 20){
			if(lastBm.spriteId == 20){
				aniIndex = 11;
			}else if(lastBm.spriteId == 1){
				aniIndex = 7;
			}else{
				aniIndex = 10;
			}
			if(((HeroBaseMotion)lastBm).skillEffect != null){
				// 这里实现多个技能特效开启
				for (int k = 0; k < ((HeroBaseMotion)lastBm).skillEffect.length; k++) {
					if(lastBm.index == aniIndex + k){
						if(k == 2 && !shakeFlag){
							setShake();
						}
						if(!((HeroBaseMotion)lastBm).skillEffect[k].visible){
							((HeroBaseMotion)lastBm).skillEffect[k].visible = true;
							if(lastBm.spriteId == 5 || lastBm.spriteId == 12
									){
								final int kk = k;
								final HeroBaseMotion hbm = ((HeroBaseMotion)lastBm);
								((Effect)hbm.skillEffect[kk]).rotation = -45;
								hbm.skillEffect[kk].action(Parallel.$(MoveTo.$(
									((Effect)hbm.skillEffect[kk]).x - sh/4.0f, ((Effect)hbm.skillEffect[kk]).y - sh/4.0f, 0.3f)));
							}
						}
					}
					if(((HeroBaseMotion)lastBm).skillEffect[k].visible){ 
						((HeroBaseMotion)lastBm).skillEffect[k].nextFrameNoLoop();
						if(((HeroBaseMotion)lastBm).skillEffect1 == null && lastBm.spriteId != 20){
							// 特效1的动画播放完毕后，也把战场主循环也设置可以重新运行
							if(k == ((HeroBaseMotion)lastBm).skillEffect.length - 1
									&& !((HeroBaseMotion)lastBm).skillEffect[k].visible){
								stopGame = false;
								if(spriteTopLayer.y != outy){
									spriteTopLayer.y = outy;
								}
							}
						}
						// 如果特效一在一个循环内当前序动画播放完毕后立即跟上特效2序列动画
						if(!((HeroBaseMotion)lastBm).skillEffect[k].visible){
							if(((HeroBaseMotion)lastBm).skillEffect1 != null){
								((Effect)((HeroBaseMotion)lastBm).skillEffect1[k]).x = 
									((Effect)((HeroBaseMotion)lastBm).skillEffect[k]).x - ((Effect)((HeroBaseMotion)lastBm).skillEffect1[k]).originX;
								((Effect)((HeroBaseMotion)lastBm).skillEffect1[k]).y = 
									((Effect)((HeroBaseMotion)lastBm).skillEffect[k]).y + ((Effect)((HeroBaseMotion)lastBm).skillEffect[k]).originY - 
									((Effect)((HeroBaseMotion)lastBm).skillEffect1[k]).originY;
								((HeroBaseMotion)lastBm).skillEffect1[k].visible = true;
							}
							// 设置二维数组上的新坐标
							if(((HeroBaseMotion)lastBm).skillEffectPosTemp != null){
								((Effect)((HeroBaseMotion)lastBm).skillEffect[k]).x = 
									((HeroBaseMotion)lastBm).skillEffectPosTemp[0][k];
								((Effect)((HeroBaseMotion)lastBm).skillEffect[k]).y = 
									((HeroBaseMotion)lastBm).skillEffectPosTemp[1][k];
							}
						}
					}
				}
			}
		}else if(lastBm.spriteId == 2){
			// 第十帧起显示冲刺特效
			if(!((HeroBaseMotion)lastBm).skillEt.visible
					&& lastBm.index == 10){ 
				((HeroBaseMotion)lastBm).skillEt.visible = true;
			}
			if(lastBm.index == lastBm.keyFrames.get(lastBm.stateFrame).size() - 1){
				((HeroBaseMotion)lastBm).skillEt.visible = false;
			}
			playZhangfeiSE(((HeroBaseMotion)lastBm));
		}
	}
	
	private void skillAniEffect(){
		//播放技能特效
		HeroBaseMotion hbm = (HeroBaseMotion)lastBm;
		if(hbm.skillEffect1 != null){
			for (int k = 0; k < hbm.skillEffect1.length; k++) {
				if(hbm.skillEffect1[k].visible){
					if(nowTime > hbm.skillEffect1[k].tempTime + 1000/hbm.skillEffect1[k].frames){
						hbm.skillEffect1[k].tempTime = nowTime;
						hbm.skillEffect1[k].nextFrameNoLoop();
						if(k == hbm.skillEffect1.length - 1 
								&& !hbm.skillEffect1[k].visible){
							stopGame = false;
							if(spriteTopLayer.y != outy){
								spriteTopLayer.y = outy;
							}
						}
					}
				}
			}
		}
	}
	// 播放士兵身上的加速特效动画
	private void playAddSpd(){
		for (int i = 0; i < selfs.size(); i++) {
			if(selfs.get(i).spriteId >= 90){
				if(selfs.get(i).addSpd.visible){
					if(nowTime > selfs.get(i).addSpd.tempTime + 1000/selfs.get(i).addSpd.frames){
						selfs.get(i).addSpd.tempTime = nowTime;
						selfs.get(i).addSpd.nextFrameNoLoop();
					}
				}
			}
		}
	}
	
	private void skillDamage(HeroBaseMotion hbm){
		switch (hbm.spriteId) {
		case 0:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillLiuBei((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillLiuBeiBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 1:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillGuanYu((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillGuanYuBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 2:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillZhangFei((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillZhangFeiBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 3:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillZhaoYun((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillZhaoYunBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 5:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillZhuGe((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillZhuGeBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 6:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillYueYing((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillYueYingBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 8:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillCaoCao((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillCaoCaoBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 9:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillXiaHou((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillXiaHouBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 10:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillXuChu((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillXuChuBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 12:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillSiMa((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillSiMaBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 13:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillZhenJi((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillZhenJiBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 14:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillGuoJia((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillGuoJiaBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 16:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillSunQuan((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillSunQuanBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 17:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillGanNing((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillGanNingBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 19:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillZhouYu((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillZhouYuBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 20:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillHuangGai((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillHuangGaiBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 22:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillTaiShiCi((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillTaiShiCiBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 23:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillXiaoQiao((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillXiaoQiaoBiSha((HeroBaseMotion)lastBm);
			}
			break;
		default:
			break;
		}
	}
	private void skillSunQuan(HeroBaseMotion hbm){
		if(hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1){
			float hx = hbm.x + hbm.originX;
			float hy = hbm.y + hbm.originY - hbm.deltaH;
			float hr = hbm.getAttackR();
			float fx, fy, fr;
			// 范围内敌方单位智力受技能影响
			for (int i = 0; i < hinders.size(); i++) {
				if(!((BaseMotion)hinders.get(i)).skillSoul){
					fx = ((BaseMotion)hinders.get(i)).x + ((BaseMotion)hinders.get(i)).originX;
					fy = ((BaseMotion)hinders.get(i)).y + ((BaseMotion)hinders.get(i)).originY;
					float ch = ((BaseMotion)hinders.get(i)).ch;
					float cw = ((BaseMotion)hinders.get(i)).cw;
					fr = (ch + cw)/4;
					if(assist.collideC2C(hx, hy, hr, fx, fy, fr)){
						// 标记智力技能状态
						((BaseMotion)hinders.get(i)).skillSoul = true;
						((BaseMotion)hinders.get(i)).slSoulValue = ((BaseMotion)hinders.get(i)).getSoul();
						((BaseMotion)hinders.get(i)).setSoul((int) 
								(((BaseMotion)hinders.get(i)).getSoul() + hbm.skill1Value));
						((BaseMotion)hinders.get(i)).slSoulTime = hbm.skill1Time;
					}
				}
			}
			// 范围内己方武将
			for (int i = 0; i < selfs.size(); i++) {
				if(selfs.get(i).spriteId < 90){	//武将
					if(!((BaseMotion)selfs.get(i)).skillSoul){
						fx = ((BaseMotion)selfs.get(i)).x + ((BaseMotion)selfs.get(i)).originX;
						fy = ((BaseMotion)selfs.get(i)).y + ((BaseMotion)selfs.get(i)).originY;
						float ch = ((BaseMotion)selfs.get(i)).ch;
						float cw = ((BaseMotion)selfs.get(i)).cw;
						fr = (ch + cw)/4;
						if(assist.collideC2C(hx, hy, hr, fx, fy, fr)
								&&	selfs.get(i).baseFont != null){
							// 气泡提示效果
							((CSprite)selfs.get(i).baseFont.add).visible = true;
							((CSprite)selfs.get(i).baseFont.soul).visible = true;
							selfs.get(i).baseFont.setVisiBle(selfs.get(i).baseFont.soul);
							selfs.get(i).slSoulTime = hbm.skill1Time;
							selfs.get(i).slSoulValue = selfs.get(i).getSoul();
							selfs.get(i).skillSoul = true;
						}
					}
				}
			}
		}
	}
	private void skillSunQuanBiSha(HeroBaseMotion hbm){
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		float hr = hbm.getAttackR();
		float fx, fy, fr;
		// 范围内敌方单位移动速度降低
		for (int i = 0; i < hinders.size(); i++) {
			if(!((BaseMotion)hinders.get(i)).skillMoveSpd){
				fx = ((BaseMotion)hinders.get(i)).x + ((BaseMotion)hinders.get(i)).originX;
				fy = ((BaseMotion)hinders.get(i)).y + ((BaseMotion)hinders.get(i)).originY;
				float ch = ((BaseMotion)hinders.get(i)).ch;
				float cw = ((BaseMotion)hinders.get(i)).cw;
				fr = (ch + cw)/4;
				if(collideC2C(hx, hy, hr, fx, fy, fr)){
					// 设置减速
					((BaseMotion)hinders.get(i)).skillMoveSpd = true;
					((BaseMotion)hinders.get(i)).slMoveSpdValue = ((BaseMotion)hinders.get(i)).getMovespd();
					((BaseMotion)hinders.get(i)).setMovespd((int) 
							(((BaseMotion)hinders.get(i)).getMovespd()*hbm.skill2Value));
					if(((BaseMotion)hinders.get(i)).getMovespd() <= 1){
						((BaseMotion)hinders.get(i)).setMovespd(1);
					}
					((BaseMotion)hinders.get(i)).slMoveSpdTime = hbm.skill2Time;
				}
			}
		}
	}
	private void skillGanNing(HeroBaseMotion hbm){
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		float hr = hbm.getAttackR();
		float fx, fy, fr;
		// 提升范围内编号75的己方单位攻击力
		for (int i = 0; i < selfs.size(); i++) {
			if(selfs.get(i).spriteId == 75){
				if(!selfs.get(i).skillATK){
					fx = ((BaseMotion)selfs.get(i)).x + ((BaseMotion)selfs.get(i)).originX;
					fy = ((BaseMotion)selfs.get(i)).y + ((BaseMotion)selfs.get(i)).originY;
					float ch = ((BaseMotion)selfs.get(i)).ch;
					float cw = ((BaseMotion)selfs.get(i)).cw;
					fr = (ch + cw)/4;
					if(assist.collideC2C(hx, hy, hr, fx, fy, fr)){
						selfs.get(i).skillATK = true;
						if(selfs.get(i).baseFont != null){
							((CSprite)selfs.get(i).baseFont.add).visible = true;
							((CSprite)selfs.get(i).baseFont.atk).visible = true;
							selfs.get(i).baseFont.setVisiBle(selfs.get(i).baseFont.atk);
						}
						selfs.get(i).slATKValue = selfs.get(i).getAtk();
						BaseMotion motion = selfs.get(i);
						float atk = selfs.get(i).getAtk();
						// Attack rises by a fraction of the saved value, truncated to int. atk 50
						// with 0.2 gives 60.
						motion.setAtk((int) (selfs.get(i).slATKValue * hbm.skill1Value + atk));
						selfs.get(i).slATKTime = hbm.skill1Time;
					}
				}
			}
		}
	}

    /**
     * 执行英雄的大招*/
	private void skillGanNingBiSha(HeroBaseMotion hbm) {
		// 获取甘宁坐标
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		// 甘宁攻击半径
		float hr = hbm.getAttackR();
		for (int i = 0; i < selfs.size(); i++) {
			if (selfs.get(i).spriteId >= 68 && selfs.get(i).spriteId <= 89
					&& !selfs.get(i).skillMoveSpd) {
				// 获取每个自身单位坐标
				float fx = selfs.get(i).x + selfs.get(i).originX;
				float fy = selfs.get(i).y + selfs.get(i).originY;
				// 面颊半径
				float ch = selfs.get(i).ch;
				float fr = (ch + selfs.get(i).cw) / 4.0f;
				// 两个人坐标距离;大于攻击半径+面颊半径,没有攻击效果;小于,才有攻击效果
				if (assist.collideC2C(hx, hy, hr, fx, fy, fr)) {
					// 攻击范围中的自身单位开启移速加成
					selfs.get(i).skillMoveSpd = true;
					// 保存旧的移速
					selfs.get(i).slMoveSpdValue = selfs.get(i).getMovespd();
					selfs.get(i).setMovespd((int)
							(selfs.get(i).getMovespd() +
							selfs.get(i).slMoveSpdValue * hbm.skill2Value));

					selfs.get(i).slMoveSpdTime = hbm.skill2Time;

					// 更新头部的状态图标
					if (selfs.get(i).baseFont != null) {
						((CSprite) selfs.get(i).baseFont.add).visible = true;
						((CSprite) selfs.get(i).baseFont.speed).visible = true;
						selfs.get(i).baseFont
								.setVisiBle(selfs.get(i).baseFont.speed);
					}
				}
			}
		}
	}

	private void skillZhouYu(HeroBaseMotion hbm) {

	}

	private void skillZhouYuBiSha(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
            timeAdd=false;
            if (!effect_zhouyu_flag_begin) {
            LogUtil.d("tou", "skillzhouyu--==--effect_zhouyu_flag_begin==");
                if (effect_zhouyu_flag_over) {
                LogUtil.d("tou", "skillzhouyu--==--if==");
                    effect_zhouyu_flag_over = false;
                    zhouyu_Layer.findActor("djsjover" + cur_zhouyu_frame).remove();

                    cur_zhouyu_frame = 0;
                    zhouyu_Layer.addActor(effect_zhouyu_djsj_b
                            .get(cur_zhouyu_frame));
                    effect_zhouyu_djsj_b.get(cur_zhouyu_frame).visible = false;

                    effect_zhouyu_curtime = System.currentTimeMillis();
                    effect_zhouyu_flag_begin = true;
                } else {
                LogUtil.d("tou", "skillzhouyu--==--else==");
                    zhouyu_Layer.addActor(effect_zhouyu_djsj_b.get(0));
                    // 初始化为不可见
                    effect_zhouyu_djsj_b.get(0).visible = false;
                    effect_zhouyu_flag_begin = true;
                }
            }
        }

    }

	/***
	 * 执行英雄的大招
	 * 
	 */
	private void skillHuangGaiBiSha(HeroBaseMotion hbm) {
		if (hbm.index != hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			return;
		}
		// 获取黄盖坐标
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		// 获取黄盖的攻击半径
		float hr = hbm.getAttackR();
		for (int i = 0; i < hinders.size(); i++) {
			if (hinders.get(i).spriteId < 90 && hinders.get(i).spriteId >= 0) {
				// 获取敌方单位坐标
				float fx = hinders.get(i).x + hinders.get(i).originX;
				float fy = hinders.get(i).y + hinders.get(i).originY;
				// 获取敌方单位的面颊半径
				float ch = hinders.get(i).ch;
				float fr = (ch + hinders.get(i).cw) / 4.0f;
				// 两个人坐标的距离，大于攻击半径+面颊半径，则没有攻击效果，小于，才有攻击效果
				if (assist.collideC2C(hx, hy, hr, fx, fy, fr)
						&& !hinders.get(i).skillStopRun) {
					hinders.get(i).isPlay = true;
					hinders.get(i).slStopRunTime = hbm.skill1Time;
					hinders.get(i).skillStopRun = true;
					// 让我方黄盖放出的大招周围的所有敌方单位从头部的眩晕出现
					hinders.get(i).dizzy.visible = true;

					// 显示敌方单位的血条
					if (!hinders.get(i).bar.visible) {
						hinders.get(i).bar.visible = true;
					}
				}
			}
		}
	}

	/**
	 * 我方黄盖放主技能，需要保存数值
	 */
	private void skillHuangGai(HeroBaseMotion hbm) {
		if (hbm.index != hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			return;
		}
		if (!hbm.skillATK) {
			hbm.skillATK = true;
			// 更新自己头顶的血条攻击的小图标
			if (hbm.baseFont != null) {
				((CSprite) hbm.baseFont.add).visible = true;
				((CSprite) hbm.baseFont.atk).visible = true;

				// 黄盖攻击力提高，更新头顶血条的攻击的状态
				hbm.baseFont.setVisiBle(hbm.baseFont.atk);
			}
			// 设置原攻击力
			hbm.slATKValue = hbm.getAtk();
			// 黄盖攻击力提高
			hbm.setAtk(hbm.skill1Value + hbm.getAtk());
			hbm.slATKTime = hbm.skill1Time;
		}
	}

	private void skillTaiShiCi(HeroBaseMotion hbm) {
	}

	private void skillTaiShiCiBiSha(HeroBaseMotion hbm) {
	}

	private void skillXiaoQiao(HeroBaseMotion hbm) {
		// 获取小乔的坐标
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		// 半径
		float hr = hbm.getAttackR();
		// 遍历自身单位
		for (int i = 0; i < selfs.size(); i++) {
			if (selfs.get(i).spriteId >= 16 && selfs.get(i).spriteId <= 23
					&& !selfs.get(i).skillExp) {
				// 获取每个自身单位坐标
				float fx = selfs.get(i).x + selfs.get(i).originX;
				float fy = selfs.get(i).y + selfs.get(i).originY;
				// 获取面颊半径
				float ch = selfs.get(i).ch;
				float fr = (ch + selfs.get(i).cw) / 4.0f;
				if (assist.collideC2C(hx, hy, hr, fx, fy, fr)) {
					// 开启经验技能，保存持续时间
					selfs.get(i).skillExp = true;
					selfs.get(i).slExpTime = hbm.skill1Time;
				}
			}
		}
	}

	private void skillXiaoQiaoBiSha(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1
				&& !hbm.skillMoney) {
			hbm.skillMoney = true;
			hbm.slMoneyValue = hbm.skill2Value;
			hbm.slMoneyTime = hbm.skill2Time;
		}
	}

	private void skillCaoCao(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			// 获取曹操坐标
			float hx = hbm.x + hbm.originX;
			float hy = hbm.y + hbm.originY - hbm.deltaH;
			// 获取曹操攻击半径
			float hr = hbm.getAttackR();
			for (int i = 0; i < selfs.size(); i++) {
				// 获取自身单位坐标
				float fx = selfs.get(i).x + selfs.get(i).originX;
				float fy = selfs.get(i).y + selfs.get(i).originY;
				// 计算面颊半径
				float ch = selfs.get(i).ch;
				float fr = (ch + selfs.get(i).cw) / 4.0f;
				// 判断是否碰撞
				if (assist.collideC2C(hx, hy, hr, fx, fy, fr)
						&& !selfs.get(i).skillSubHp
						&& selfs.get(i).spriteId != 91) {
					selfs.get(i).skillSubHp = true;
					selfs.get(i).slSubHpTime = 2;
					// 加血
					if (selfs.get(i).bar != null) {
						float f = selfs.get(i).bar.getProcess();
						if (f + hbm.skill1Value <= selfs.get(i).bar.getMax()) {
							selfs.get(i).bar
									.setProcess((int) (selfs.get(i).bar
											.getProcess() + hbm.skill1Value));
						}
						// 设置加血之后,需要更新加血的状态
						if (selfs.get(i).baseFont != null) {
							((CSprite) selfs.get(i).baseFont.add).visible = true;
							((CSprite) selfs.get(i).baseFont.blood).visible = true;
							selfs.get(i).baseFont
									.setVisiBle(selfs.get(i).baseFont.blood);
						}
					}
				}
			}
		}
	}

	private void skillCaoCaoBiSha(HeroBaseMotion hbm) {
		// 获取曹操坐标
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		// 获取曹操攻击半径
		float hr = hbm.getAttackR();
		for (int i = 0; i < selfs.size(); i++) {
			if (selfs.get(i).skillATK || selfs.get(i).spriteId == 91) {
				continue;
			}
			// 获取自身单位坐标
			float fx = selfs.get(i).x + selfs.get(i).originX;
			float fy = selfs.get(i).y + selfs.get(i).originY;
			// 计算面颊半径
			float ch = selfs.get(i).ch;
			float fr = (ch + selfs.get(i).cw) / 4.0f;
			if (assist.collideC2C(hx, hy, hr, fx, fy, fr)) {
				if (assist.getRandomNum() <= (hbm.skill2Glv * 100.0f)) {
					selfs.get(i).skillATK = true;
					if (selfs.get(i).baseFont != null) {
						// 设置加攻击力
						((CSprite) selfs.get(i).baseFont.add).visible = true;
						((CSprite) selfs.get(i).baseFont.atk).visible = true;
						// 更新攻击力的状态
						selfs.get(i).baseFont
								.setVisiBle(selfs.get(i).baseFont.atk);
					}
					// 保存攻击力
					selfs.get(i).slATKValue = selfs.get(i).getAtk();
					// 设置攻击力
					selfs.get(i).setAtk((int) (selfs.get(i).getAtk() + selfs
							.get(i).slATKValue * hbm.skill2Value));
					// 设置持续时间
					selfs.get(i).slATKTime = hbm.skill2Time;
				}
			}
		}
	}

	private void skillXiaHou(HeroBaseMotion hbm) {
		if (hbm.index != hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			return;
		}

		// 获取夏侯坐标
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		// 获取夏侯攻击半径
		float hr = hbm.getAttackR();
		for (int i = 0; i < selfs.size(); i++) {
			if (selfs.get(i).spriteId != 64 || selfs.get(i).skillCBDizzy) {
				continue;
			}
			// 获取自身单位坐标
			float fx = selfs.get(i).x + selfs.get(i).originX;
			float fy = selfs.get(i).y + selfs.get(i).originY;
			// 计算面颊半径
			float ch = selfs.get(i).ch;
			float fr = (ch + selfs.get(i).cw) / 4.0f;
			if (assist.collideC2C(hx, hy, hr, fx, fy, fr)) {
				// 使用时，值设定为true,开启
				selfs.get(i).skillCBDizzy = true;
				if (selfs.get(i).baseFont != null) {
					// 设置眩晕图标
					((CSprite) selfs.get(i).baseFont.add).visible = true;
					((CSprite) selfs.get(i).baseFont.dizzy).visible = true;
					// 更新眩晕的状态
					selfs.get(i).baseFont
							.setVisiBle(selfs.get(i).baseFont.dizzy);
				}
				selfs.get(i).xiaHouSkill.visible = true;
				// 设置原锤爆晕率值
				selfs.get(i).slCBDizzyValue = selfs.get(i).getChuiBDizzy();
				// 设置锤爆晕率
				selfs.get(i).setChuiBDizzy(selfs.get(i).getChuiBDizzy()
						+ hbm.skill1Value);
				selfs.get(i).slCBDizzyTime = hbm.skill1Time;
			}
		}
	}

	private void skillXiaHouBiSha(HeroBaseMotion hbm) {

	}

	private void skillXuChu(HeroBaseMotion hbm) {

	}

	private void skillXuChuBiSha(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1
				&& !hbm.skillATK) {
			hbm.skillATK = true;
			// 更新自己头顶的血条攻击的小图标
			if (hbm.baseFont != null) {
				((CSprite) hbm.baseFont.add).visible = true;
				((CSprite) hbm.baseFont.atk).visible = true;

				// 许褚攻击力提高，更新头顶血条的攻击的状态
				hbm.baseFont.setVisiBle(hbm.baseFont.atk);
			}
			// 保存原攻击力值
			hbm.slATKValue = hbm.getAtk();
			hbm.setAtk(hbm.skill2Value * hbm.slATKValue);
			hbm.slATKTime = hbm.skill2Time;
		}
	}

	private void skillSiMa(HeroBaseMotion hbh) {
	}

	/**
	 * 司马懿大招
	 * 
	 * @param hbm
	 */
	private void skillSiMaBiSha(HeroBaseMotion hbm) {
		if (hbm.index != 20 || !simahp) {
			return;
		}
		// 司马懿的大招释放时，执行敌方更新血条
		for (int i = 0; i < hinders.size(); i++) {
			if (!hinders.get(i).bar.visible) {
				hinders.get(i).bar.visible = true;
			}
			if ((hinders.get(i).bar.getProcess() - hbm.skill2Value) > 0) {
				hinders.get(i).bar
						.setProcess((int) (hinders.get(i).bar.getProcess() - hbm.skill2Value));
			} else {
				hinders.get(i).bar.setProcess(0);
				// 司马懿的大招释放时，删除敌方数据
				setEnemysDie(hinders.get(i));
			}
			simahp = false;
		}
	}

	private void skillZhenJi(HeroBaseMotion hbm) {
		if (hbm.index != hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			return;
		}
		// 获取甄姬坐标
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		// 获取甄姬攻击半径
		float hr = hbm.getAttackR();
		for (int i = 0; i < selfs.size(); i++) {
			if (selfs.get(i).spriteId != 67 || selfs.get(i).skillATKR) {
				continue;
			}
			// 获取自身单位坐标
			float fx = selfs.get(i).x + selfs.get(i).originX;
			float fy = selfs.get(i).y + selfs.get(i).originY;
			// 计算面颊半径
			float ch = selfs.get(i).ch;
			float fr = (ch + selfs.get(i).cw) / 4.0f;
			if (assist.collideC2C(hx, hy, hr, fx, fy, fr)) {
				selfs.get(i).skillATKR = true;
				if (selfs.get(i).baseFont != null) {
					// 设置攻击范围图标
					((CSprite) selfs.get(i).baseFont.add).visible = true;
					((CSprite) selfs.get(i).baseFont.atkR).visible = true;
					// 更新攻击范围的状态
					selfs.get(i).baseFont
							.setVisiBle(selfs.get(i).baseFont.atkR);
				}
				// 保存原攻击范围值
				selfs.get(i).slATKRValue = selfs.get(i).getAttackR();
				selfs.get(i).setAttackR((int) (selfs.get(i).getAttackR() + selfs
						.get(i).slATKRValue * hbm.skill1Value));
				selfs.get(i).setArcHW();
				selfs.get(i).slATKRTime = hbm.skill1Time;
			}
		}
	}

	private void skillZhenJiBiSha(HeroBaseMotion hbm) {
		for (int i = 0; i < hinders.size(); i++) {
			if (hbm.index != hbm.keyFrames.get(hbm.stateFrame).size() - 1
					|| hinders.get(i).skillKunB) {
				continue;
			}
			hinders.get(i).skillKunB = true;
			hinders.get(i).isPlay = true;
			hinders.get(i).slKunBTime = hbm.skill2Time;
		}
	}

	/**
	 * 郭嘉技能，缩短冷却时间
	 * 
	 * @param hbm
	 */
	private void skillGuoJia(HeroBaseMotion hbm) {
		if (hbm.index != hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			return;
		}
		addEffect();
		for (int i = 0; i < coolTime.size(); i++) {
			if (!coolTime.get(i).cdTime) {
				coolTime.get(i).cdTime = true;
				coolTime.get(i).cdValue = coolTime.get(i).cdTime1;
				coolTime.get(i).cdTime1 = (int) (coolTime.get(i).cdTime1 * hbm.skill1Value);
				if (coolTime.get(i).cdTime1 == 0) {
					coolTime.get(i).cdTime1 = 1;
				}
				coolTime.get(i).setMax(coolTime.get(i).cdTime1);
				coolTime.get(i).cxTime = hbm.skill1Time;
			}
		}
	}


	private void skillGuoJiaBiSha(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1
				&& !hbm.skillATKR) {
			if (hbm.baseFont != null) {
				((CSprite) hbm.baseFont.add).visible = true;
				((CSprite) hbm.baseFont.atkR).visible = true;
				hbm.baseFont.setVisiBle(hbm.baseFont.atkR);
			}
			hbm.skillATKR = true;

			hbm.slATKRValue = hbm.getAttackR();
			hbm.setAttackR((int) (hbm.slATKRValue + hbm.slATKRValue * hbm.skill2Value));
			hbm.setArcHW();
			hbm.slATKRTime = hbm.skill2Time;
			LogUtil.d("AttackGameview", "skillGuoJiaBiSha  " + hbm.slATKRTime);
		}
	}

	private void skillZhaoYun(HeroBaseMotion hbm) {
		if (hbm.index != hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			return;
		}
		// 获取赵云坐标
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		// 获取赵云攻击半径
		float hr = hbm.getAttackR();
		for (int i = 0; i < selfs.size(); i++) {
			if (selfs.get(i).spriteId != 38 || selfs.get(i).skillATK) {
				continue;
			}
			// 获取自身单位坐标
			float fx = selfs.get(i).x + selfs.get(i).originX;
			float fy = selfs.get(i).y + selfs.get(i).originY;
			// 计算面颊半径
			float ch = selfs.get(i).ch;
			float fr = (ch + selfs.get(i).cw) / 4.0f;
			if (assist.collideC2C(hx, hy, hr, fx, fy, fr)) {
				selfs.get(i).skillATK = true;
				if (selfs.get(i).baseFont != null) {
					// 设置加攻击力
					((CSprite) selfs.get(i).baseFont.add).visible = true;
					((CSprite) selfs.get(i).baseFont.atk).visible = true;
					// 更新攻击力的状态
					selfs.get(i).baseFont
							.setVisiBle(selfs.get(i).baseFont.atk);
				}
				// 保存原攻击力值
				selfs.get(i).slATKValue = selfs.get(i).getAtk();
				selfs.get(i).setAtk(selfs.get(i).getAtk() + selfs.get(i)
						.getAtk() * hbm.skill1Value);

				selfs.get(i).slATKTime = hbm.skill1Time;
				selfs.get(i).zhaoYunSkill.visible = true;
			}
		}
	}

	private void skillZhaoYunBiSha(HeroBaseMotion hbm) {
	}

	private void skillZhuGeBiSha(HeroBaseMotion hbm) {

		if ((hbm.index != 15) || !simahp) {
			return;
		}
		// 诸葛亮的大招释放时，执行敌方更新血条
		for (int i = 0; i < hinders.size(); i++) {
			if (!hinders.get(i).bar.visible) {
				hinders.get(i).bar.visible = true;
			}
			if ((hinders.get(i).bar.getProcess() - hbm.skill2Value) > 0) {
				hinders.get(i).bar
						.setProcess((int) (hinders.get(i).bar.getProcess() - hbm.skill2Value));
			} else {
				hinders.get(i).bar.setProcess(0);
				// 诸葛亮的大招释放时，删除敌方数据
				setEnemysDie(hinders.get(i));
			}
			simahp = false;
		}
	}

	private void skillZhuGe(HeroBaseMotion hbm) {

	}

	private void skillYueYing(HeroBaseMotion hbm) {
		if (hbm.index != hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			return;
		}
		// 获取月英坐标
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		// 获取月英攻击半径
		float hr = hbm.getAttackR();
		for (int i = 0; i < selfs.size(); i++) {
			if (selfs.get(i).spriteId != 27 || selfs.get(i).skillATKR) {
				continue;
			}
			// 获取自身单位坐标
			float fx = selfs.get(i).x + selfs.get(i).originX;
			float fy = selfs.get(i).y + selfs.get(i).originY;
			// 计算面颊半径
			float ch = selfs.get(i).ch;
			float fr = (ch + selfs.get(i).cw) / 4.0f;
			if (assist.collideC2C(hx, hy, hr, fx, fy, fr)) {
				selfs.get(i).skillATKR = true;
				if (selfs.get(i).baseFont != null) {
					// 设置攻击范围图标
					((CSprite) selfs.get(i).baseFont.add).visible = true;
					((CSprite) selfs.get(i).baseFont.atkR).visible = true;
					// 更新攻击范围的状态
					selfs.get(i).baseFont
							.setVisiBle(selfs.get(i).baseFont.atkR);
				}
				// 设置月英攻击光效
				selfs.get(i).yueYingSkill.visible = true;
				// 保存原攻击范围值
				selfs.get(i).slATKRValue = selfs.get(i).getAttackR();
				selfs.get(i).setAttackR((int) (selfs.get(i).getAttackR() + selfs
						.get(i).slATKRValue * hbm.skill1Value));
				selfs.get(i).setArcHW();
				selfs.get(i).slATKRTime = hbm.skill1Time;
			}
		}
	}

	private void skillYueYingBiSha(HeroBaseMotion  hbm){
		if (hbm.index==hbm.keyFrames.get(hbm.stateFrame).size()-1) {
			float hx = hbm.x+hbm.originX;
			float hy = hbm.y+hbm.originY-hbm.deltaH;
			float hr = hbm.getAttackR();
			for (int i = 0; i < selfs.size(); i++) {
				//范围内的产金单位加快产金
				if (selfs.get(i).spriteId==92&&!selfs.get(i).skillMoney) {
					float fx = selfs.get(i).x+selfs.get(i).originX;
					float fy = selfs.get(i).y+selfs.get(i).originY;
					float fr = (selfs.get(i).cw+selfs.get(i).ch)/4.0f;
					if (assist.collideC2C(hx, hy, hr, fx, fy, fr)) {
						selfs.get(i).skillMoney=true;
						LogUtil.i("xyz", "skillYueYingBiSha"+selfs.get(i).name+": "+selfs.get(i).skillMoney);
						selfs.get(i).slMoneyValue=selfs.get(i).addGoldTime;
						selfs.get(i).addGoldTime=1;
						selfs.get(i).slMoneyTime=hbm.skill2Time;
						selfs.get(i).addSpd.visible=true;
					}
				}
			}
		}
	}

	private void skillZhangFeiBiSha(HeroBaseMotion  hbm){
		if (hbm.index==hbm.keyFrames.get(hbm.stateFrame).size()-1) {
			for (int i = 0; i < hinders.size(); i++) {
				if (!hinders.get(i).skillStopRun&&noSpecial(hinders.get(i).name)&&hinders.get(i).visible) {
					hinders.get(i).isPlay=true;
					hinders.get(i).slStopRunTime=hbm.skill2Time;
					hinders.get(i).skillStopRun=true;
					hinders.get(i).dizzy.visible=true;
					if (!hinders.get(i).bar.visible) {
						hinders.get(i).bar.visible=true;
					}
					if (hinders.get(i).bar.getProcess()-hbm.skill2Value<=0) {
						hinders.get(i).bar.setProcess(0);
						setEnemysDie(hinders.get(i));
					}else{
						hinders.get(i).bar.setProcess((int)(hinders.get(i).bar.getProcess()-hbm.skill2Value));
					}
				}
			}
		}
	}
	private void skillZhangFei(HeroBaseMotion  hbm){
		if (hbm.index==hbm.keyFrames.get(hbm.stateFrame).size()-1&&!hbm.skillATK) {
			hbm.skillATK=true;
			if (hbm.baseFont!=null) {
				((CSprite)hbm.baseFont.add).visible=true;
				((CSprite)hbm.baseFont.atk).visible=true;
				hbm.baseFont.setVisiBle(hbm.baseFont.atk);
			}
			hbm.slATKValue=hbm.getAtk();
			hbm.setAtk(hbm.skill1Value);
			hbm.slATKTime=hbm.skill1Time;
		}
	}
	private void skillLiuBeiBiSha(HeroBaseMotion  hbm){
		if (hbm.index==hbm.keyFrames.get(hbm.stateFrame).size()-1&&!hbm.skillShiQi) {
			hbm.skillShiQi=true;
			if (hbm.baseFont!=null) {
				((CSprite)hbm.baseFont.add).visible=true;
				((CSprite)hbm.baseFont.morale).visible=true;
				hbm.baseFont.setVisiBle(hbm.baseFont.morale);
			}
			hbm.slShiQiValue=hbm.skill2Value;
			hbm.slShiQiTime=hbm.skill2Time;
		}
	}
	private void skillLiuBei(HeroBaseMotion  hbm){
		if (hbm.index==hbm.keyFrames.get(hbm.stateFrame).size()-1) {
			float hx = hbm.x+hbm.originX;
			float hy = hbm.y+hbm.originY-hbm.deltaH;
			float hr = hbm.getAttackR();
			for (int i = 0; i < selfs.size(); i++) {
				//范围内的非产金单位提升攻击力
				if (!selfs.get(i).skillATK&&selfs.get(i).spriteId!=92) {
					float fx = selfs.get(i).x+selfs.get(i).originX;
					float fy = selfs.get(i).y+selfs.get(i).originY;
					float fr = (selfs.get(i).cw+selfs.get(i).ch)/4.0f;
					if (assist.collideC2C(hx, hy, hr, fx, fy, fr)) {
						selfs.get(i).skillATK=true;
						if (selfs.get(i).baseFont!=null) {
							((CSprite)selfs.get(i).baseFont.add).visible=true;
							((CSprite)selfs.get(i).baseFont.atk).visible=true;
							selfs.get(i).baseFont.setVisiBle(selfs.get(i).baseFont.atk);
						}
						selfs.get(i).liuBeiSkill.visible=true;
						selfs.get(i).slATKValue=selfs.get(i).getAtk();
						selfs.get(i).setAtk(selfs.get(i).getAtk()*hbm.skill1Value+selfs.get(i).getAtk());
						selfs.get(i).slATKTime=hbm.skill1Time;
					}
				}
			}
		}
	}
	private void skillGuanYu(HeroBaseMotion  hbm){
		if (hbm.index==hbm.keyFrames.get(hbm.stateFrame).size()-1&&!hbm.skillATK) {
			hbm.skillATK=true;
			if (hbm.baseFont!=null) {
				((CSprite)hbm.baseFont.add).visible=true;
				((CSprite)hbm.baseFont.atk).visible=true;
				hbm.baseFont.setVisiBle(hbm.baseFont.atk);
			}
			hbm.slATKValue=hbm.getAtk();
			hbm.setAtk(hbm.skill1Value+hbm.getAtk());
			hbm.slATKTime=hbm.skill1Time;
		}
	}
	private void skillGuanYuBiSha(HeroBaseMotion  hbm){
		if (hbm.index==19 && simahp) {
			for (int i = 0; i < hinders.size(); i++) {
				if (!hinders.get(i).bar.visible) {
					hinders.get(i).bar.visible=true;
				}
				if (hinders.get(i).bar.getProcess()-hbm.skill2Value>0) {
					hinders.get(i).bar.setProcess((int)(hinders.get(i).bar.getProcess()-hbm.skill2Value));
				}else{
					hinders.get(i).bar.setProcess(0);
					setEnemysDie(hinders.get(i));
				}
				simahp=false;
			}
		}
	}
	private void setEnemy(BaseMotion  bm){
		bm.visible=false;
		bm.decelerate.visible=false;
		bm.dizzy.visible=false;
		bm.bane.visible=false;
		bm.burn.visible=false;
		bm.bar.visible=false;
		bm.beAttack.visible=false;
		if (bm.zhenJiSkill!=null){
			bm.zhenJiSkill.visible=false;
		}
		if (bm.zhaoYunSkill!=null){
			bm.zhaoYunSkill.visible=false;
		}
		if (bm.liuBeiSkill!=null){
			bm.liuBeiSkill.visible=false;
		}
		if (bm.yueYingSkill!=null){
			bm.yueYingSkill.visible=false;
		}
		if (bm.xiaHouSkill!=null){
			bm.xiaHouSkill.visible=false;
		}
		bm.dx=bm.x;
		bm.dy=bm.y;
		bm.y=outy;
		bm.decelerate.y=outy;
		bm.dizzy.y=outy;
		bm.bane.y=outy;
		bm.burn.y=outy;
		bm.bar.y=outy;
		bm.beAttack.y=outy;
	}
	private void playZhangfeiSE(HeroBaseMotion  bm){
		if(bm.skillEt.visible){
			if (nowTime>(bm.skillEt.tempTime+1000/bm.skillEt.frames)) {
				if (!shakeFlag) {
					setShake();
				}
				bm.skillEt.tempTime=nowTime;
				bm.skillEt.nextFrame();
			}
			}
	}
	private void setZhenJiKunB(){
	}
	//游戏时间更新关卡内时间
	private void setLevelsTime(){
		if (timeAdd) {
			if (GAME_TIME>1) {
				GAME_TIME=0;
				nowlevelsTime--;
				fen=nowlevelsTime/60;
				miao=nowlevelsTime%60;
				LogUtil.i("stime", fen+"    "+miao+"     "+nowlevelsTime);
				if (nowlevelsTime<=0) {
					nowlevelsTime=0;
					Assets.unloadProps("trap");
					stop=true;
					NetConnUtil.failCity=mapName+"@"+nation;
					NetConnUtil.fail=true;
					Bundle bundle=new Bundle();
					bundle.putString("nation",nation+"|A");
					sanguo.dispathMsg(19,bundle);
					uiTopLayer.touchable=false;
				}
			}
		}else{
			if (GAME_TIME>30) {
				GAME_TIME=0;
				timeAdd=true;
			}
		}
	}

	private void sethinderPlay(List<BaseMotion> hinders){
		for (int i = 0; i < hinders.size(); i++) {
			if(hinders.get(i).spriteId==-1){
				skillFire(hinders.get(i));
			}	
			
			if (!hinders.get(i).playDie) {
				if (!hinders.get(i).name.contains("sprite")) {
					if (nowTime > hinders.get(i).cRunSpd+assist.getNowFrames(hinders.get(i))) {
						hinders.get(i).cRunSpd = nowTime;
						setQiBing(hinders.get(i));
						hinders.get(i).play();
						skillSustain(hinders.get(i));
						if (hinders.get(i).getState()==2) {
							if (hinders.get(i).getCollideType()==0) {
								if (hinders.get(i).index==hinders.get(i).keyFrames.get(BaseMotion.SPRITE_STATE[4]).size()/2) {
									hinders.get(i).atkLight.visible=true;
								}
							}	
						}
					}

					if (hinders.get(i).getCollideType()==0) {
						playAtkLight(hinders.get(i));
					}
				}
			
				playBane(hinders.get(i));
				playBurn(hinders.get(i));
				playDecel(hinders.get(i));
				playDizzy(hinders.get(i));
				playBeAttack(hinders.get(i));
			}
			else{
				playDie(hinders.get(i), i, hinders);
			}
		}
	}

	private void setEnemyAttack(List<BaseMotion> enemys){
		for (int i = 0; i < enemys.size(); i++) {
			//如果是防御单位
			if(enemys.get(i).spriteId>=90&&enemys.get(i).visible){
				if(nowTime>enemys.get(i).cRunSpd+1000/enemys.get(i).frames){
					enemys.get(i).cRunSpd=nowTime;
					enemys.get(i).nextFrame();
				}
			}else{
				
				//移动动画开关
				if (nowTime > enemys.get(i).cRunSpd+assist.getNowFrames(enemys.get(i))) {
					enemys.get(i).cRunSpd = nowTime;
					setQiBing(enemys.get(i));
					enemys.get(i).play();
					if (enemys.get(i).getState()==2) {
						if (enemys.get(i).getCollideType()==0) {
							if (enemys.get(i).index==enemys.get(i).keyFrames.get(BaseMotion.SPRITE_STATE[4]).size()/2) {
								enemys.get(i).atkLight.visible=true;
							}
						}	
					}
				}
				if (enemys.get(i).getCollideType()==0) {
					playAtkLight(enemys.get(i));
				}
				playBomb(enemys.get(i));
				if (enemys.get(i).spriteId==35||enemys.get(i).spriteId==35) {
					
				}
			}
		}
	}
	private void madeGold(int i,List<BaseMotion> selfs) {
		if (selfs.get(i).addTempTime <= 0) {
			selfs.get(i).addTempTime = nowTime;
		}
		if (nowTime > selfs.get(i).addTempTime
				+ selfs.get(i).addGoldTime * 1000) {
			selfs.get(i).addTempTime = nowTime;
			if (!selfs.get(i).goldAni.visible) {
				selfs.get(i).playBronAni = true;
				selfs.get(i).goldBorn.visible = true;
				selfs.get(i).goldAni.addTime = 0;
				selfs.get(i).setAniPos();
				
			}
		}
		if (!selfs.get(i).goldAni.visible && selfs.get(i).playBronAni) {
			if (nowTime > selfs.get(i).goldBorn.tempTime + 1000
					/ selfs.get(i).goldBorn.frames) {
				selfs.get(i).goldBorn.tempTime = nowTime;
				selfs.get(i).goldBorn.nextFrameNoLoop();
				if (!selfs.get(i).goldBorn.visible) {
					selfs.get(i).playBronAni = false;
					selfs.get(i).goldAni.visible = true;
					teachGold(selfs.get(i));
				}
			}
		}
		if (selfs.get(i).goldAni.visible) {
			if (nowTime > selfs.get(i).goldAni.addTempTime + 1000
					/ selfs.get(i).goldAni.frames) {
				selfs.get(i).goldAni.addTempTime = nowTime;
				selfs.get(i).goldAni.nextFrame();
			}
			if (selfs.get(i).goldAni.addTime <= 0) {
				selfs.get(i).goldAni.addTime = nowTime;
			}
			if (nowTime > selfs.get(i).goldAni.addTime
					+ selfs.get(i).addGoldGapTime * 1000) {
				selfs.get(i).goldAni.addTime = nowTime;				
				disappearGold(selfs.get(i).goldAni);
				
			}
		}
				
	
	}
	private void teachMadeGold(int i,List<BaseMotion> selfs) {
		if (selfs.get(i).addTempTime <= 0) {
			selfs.get(i).addTempTime = nowTime;
		}
		if (nowTime > selfs.get(i).addTempTime
				+ 0) {
			selfs.get(i).addTempTime = nowTime;
			if (!selfs.get(i).goldAni.visible) {
				selfs.get(i).playBronAni = true;
				selfs.get(i).goldBorn.visible = true;
				selfs.get(i).goldAni.addTime = 0;
				selfs.get(i).setAniPos();
				
			}
		}
		if (!selfs.get(i).goldAni.visible && selfs.get(i).playBronAni) {
			if (nowTime > selfs.get(i).goldBorn.tempTime + 1000
					/ selfs.get(i).goldBorn.frames) {
				selfs.get(i).goldBorn.tempTime = nowTime;
				selfs.get(i).goldBorn.nextFrameNoLoop();
				if (!selfs.get(i).goldBorn.visible) {
					selfs.get(i).playBronAni = false;
					selfs.get(i).goldAni.visible = true;
					teachGold(selfs.get(i));
				}
			}
		}
		if (selfs.get(i).goldAni.visible) {
			if (nowTime > selfs.get(i).goldAni.addTempTime + 1000
					/ selfs.get(i).goldAni.frames) {
				selfs.get(i).goldAni.addTempTime = nowTime;
				selfs.get(i).goldAni.nextFrame();
			}
			if (selfs.get(i).goldAni.addTime <= 0) {
				selfs.get(i).goldAni.addTime = nowTime;
			}
			if (nowTime > selfs.get(i).goldAni.addTime
					+ selfs.get(i).addGoldGapTime * 1000) {
				selfs.get(i).goldAni.addTime = nowTime;				
				disappearGold(selfs.get(i).goldAni);
				
			}
		}
				
	
	}
	private void  teachGold(
		BaseMotion bm	
			)
	{
		if (teachView!=null&&!teachGold) {
			teachView.setLableYB();
			teachView.setShow();
			teachMoveMap(bm);
			LogUtil.v("tv", "teachGold "+((Group)handDown.parent).name);
			removeActor(handDown);
			specialLayer.removeActor(handDown);
			gmLayer.addActor(handDown);
			handDown.scaleX=1/gmLayer.scaleX;
			handDown.scaleY=1/gmLayer.scaleY;
			handDown.x=((BaseMotion)bm.goldAni).x+((BaseMotion)bm.goldAni).originX-handDown.width/2;
			handDown.y=((BaseMotion)bm.goldAni).y+((BaseMotion)bm.goldAni).height*0.4f;
			handDown.visible=true;
			teach=true;
			teachGold=true;
		}
	}
	private void playAtkLight(BaseMotion motion){
		if (motion.spriteId<90&&!motion.skillStopRun) {
			if (assist.getAtklightVisble(motion)) {
				if (nowTime>(motion.atkLight.tempTime+1000/motion.atkLight.frames)) {
					motion.atkLight.tempTime=nowTime;
					if (motion.spriteId==35||motion.spriteId==35||motion.spriteId==35) {
						setStonePos(motion);
					}
					else{
						float hx = motion.x+motion.originX;
						float hy = motion.y+ motion.originY-motion.deltaH-0;
						if (assist.isShu_feiNv(motion.spriteId)) {
							if (motion.atkLight1.visible) {
								motion.atkLight1.nextFrame();
								motion.atkLight1.lLen += 5;
								setLightPos(motion.atkLight1);
								float fx = motion.atkLight1.x+motion.atkLight1.originX;
								float fy = motion.atkLight1.y+ motion.atkLight1.originY;
								if(!collideC2C(fx, fy, 3,hx, hy, motion.getAttackR()+tileW)){
									setLight1Hide(motion);
								}
							}
							if (motion.atkLight2.visible) {
								motion.atkLight2.nextFrame();
								motion.atkLight2.lLen += 5;
								setLightPos(motion.atkLight2);
								float fx = motion.atkLight2.x+motion.atkLight2.originX;
								float fy = motion.atkLight2.y+ motion.atkLight2.originY;
								if(!collideC2C(fx, fy, 3,hx, hy, motion.getAttackR()+tileW)){
									setLight2Hide(motion);
								}
							}
							if (motion.atkLight.visible) {
								motion.atkLight.nextFrame();
								motion.atkLight.lLen += 5;
								setLightPos(motion.atkLight);
								float fx = motion.atkLight.x+motion.atkLight.originX;
								float fy = motion.atkLight.y+ motion.atkLight.originY;
								if(!collideC2C(fx, fy, 3,hx, hy, motion.getAttackR()+tileW)){
									setLightHide(motion);
								}
							}
							
							
						}else{
								motion.atkLight.nextFrame();
								motion.atkLight.lLen += 5;
								setLightPos(motion.atkLight);
								float fx = motion.atkLight.x+motion.atkLight.originX;
								float fy = motion.atkLight.y+ motion.atkLight.originY;
								if(!collideC2C(fx, fy, 3,hx, hy, motion.getAttackR()+tileW)){
									setLightHide(motion);
								
							
						}
					}
					}
				}
		
		}
		
		}
	}
	private void setLightHide(BaseMotion motion ){
		motion.setAtkLightPos();
		motion.atkLight.lLen = 0;
		motion.atkLight.visible=false;
	}
	private void setLight1Hide(BaseMotion bm ){
		bm.setAtkLight1Pos();
		bm.atkLight1.lLen = 0;
		bm.atkLight1.visible=false;
		LogUtil.e("---------------------->", "2");
	}
	private void setLight2Hide(BaseMotion bm ){
		bm.setAtkLight2Pos();
		bm.atkLight2.lLen = 0;
		bm.atkLight2.visible=false;
		LogUtil.w("---------------------->", "3");
	}
	
	private void setLightPos(Effect atkLight){
		float angle = atkLight.atkAngle;
		double sX = (Math.PI*angle)/180;
		double sY = (Math.PI*angle)/180;
		float x = (float) (Math.sin(sX)*atkLight.lLen);
		float y = (float) (Math.cos(sY)*atkLight.lLen);
		atkLight.x += x;
		atkLight.y -= y;
	}
	private void setStonePos(BaseMotion bm){
		if (bm.atkLight.lLen==0) {
			setABC(bm);
		}
		setPos(bm);
	}

	private void setPos(BaseMotion bm) {

		if (Math.abs((bm.x + bm.originX) - bm.bAX) <= tileH / 4) {
			bm.tempx += bm.atkLight.lLen;

		} else {

			if ((bm.x + bm.originX) > bm.bAX) {
				bm.tempx -= bm.atkLight.lLen;
				((Effect) bm.atkLight).x -= (bm.atkLight.lLen);
			} else {
				bm.tempx += (bm.atkLight.lLen);
				((Effect) bm.atkLight).x += (bm.atkLight.lLen);
			}

		}

		((Effect) bm.atkLight).y =

		(bm.a * bm.tempx * bm.tempx + bm.b * bm.tempx + bm.c);

		if (!bm.isDrop) {
			if (Math.abs(((Effect) bm.atkLight).y - bm.y0) <= tileH / 4) {
				bm.isDrop = true;
				bm.k = -1;
			}
		}
	}

	// Fits the arc y = a*x^2 + b*x + c through the launch point, the apex and the target.
	private void setABC(BaseMotion bm) {
		float mX = ((Effect) bm.atkLight).x + ((Effect) bm.atkLight).originX;
		float mY = ((Effect) bm.atkLight).y + ((Effect) bm.atkLight).originY;

		float tX = bm.bAX;
		float tY = bm.bAY;

		float rY;
		if (Math.abs(mY - tY) < tileH / 2) {
			rY = mY + bm.getAttackR() * 2 / 3;
		} else {
			if (mY > tY) {
				rY = mY + bm.getAttackR() / 3;
			} else {
				rY = tY + bm.getAttackR() / 3;
			}
		}
		bm.y0 = rY;

		if (Math.abs(mX - tX) < bm.getAttackR()
				&& Math.abs(mX - tX) >= bm.getAttackR() * 3 / 4) {
			bm.atkLight.lLen = 11;

		} else if (Math.abs(mX - tX) < bm.getAttackR() * 3 / 4
				&& Math.abs(mX - tX) >= bm.getAttackR() * 2 / 4) {
			bm.atkLight.lLen = 9;

		} else if (Math.abs(mX - tX) < bm.getAttackR() * 2 / 4
				&& Math.abs(mX - tX) >= bm.getAttackR() / 4) {
			bm.atkLight.lLen = 7;

		} else if (Math.abs(mX - tX) < bm.getAttackR() / 4
				&& Math.abs(mX - tX) >= 0) {
			bm.atkLight.lLen = 5;

		} else {
			bm.atkLight.lLen = 7;
		}

		if (Math.abs(mX - tX) < tileH / 2 && Math.abs(mX - tX) >= 0) {
			tX = mX + tileH;
		}

		bm.tempx = mX;

		float by2 = (mX + tX) / 2;

		bm.b = (((mY - tY) * (mX * mX - by2 * by2) - (mY - rY)
				* (mX * mX - tX * tX)) / ((mX - tX) * (mX * mX - by2 * by2) - (mX - by2)
				* (mX * mX - tX * tX)));
		bm.a = (mY - rY - bm.b * (mX - by2)) / (mX * mX - by2 * by2);
		bm.c = mY - bm.a * mX * mX - bm.b * mX;
		
		LogUtil.i("abcy1y2", bm.a+"     "+bm.b+"     "+bm.c+"     "+mY+"     "+rY+"      "+bm.y0);

	}

	// Same as setABC, but a far target uses the long step.
	private void setABC2(BaseMotion bm) {
		float mX = ((Effect) bm.atkLight).x + ((Effect) bm.atkLight).originX;
		float mY = ((Effect) bm.atkLight).y + ((Effect) bm.atkLight).originY;

		float tX = bm.bAX;
		float tY = bm.bAY;

		float rY;
		if (Math.abs(mY - tY) < tileH / 2) {
			rY = mY + bm.getAttackR() * 2 / 3;
		} else {
			if (mY > tY) {
				rY = mY + bm.getAttackR() / 3;
			} else {
				rY = tY + bm.getAttackR() / 3;
			}
		}
		bm.y0 = rY;

		if (Math.abs(mX - tX) < bm.getAttackR()
				&& Math.abs(mX - tX) >= bm.getAttackR() * 3 / 4) {
			bm.atkLight.lLen = 11;

		} else if (Math.abs(mX - tX) < bm.getAttackR() * 3 / 4
				&& Math.abs(mX - tX) >= bm.getAttackR() * 2 / 4) {
			bm.atkLight.lLen = 9;

		} else if (Math.abs(mX - tX) < bm.getAttackR() * 2 / 4
				&& Math.abs(mX - tX) >= bm.getAttackR() / 4) {
			bm.atkLight.lLen = 7;

		} else if (Math.abs(mX - tX) < bm.getAttackR() / 4
				&& Math.abs(mX - tX) >= 0) {
			bm.atkLight.lLen = 5;

		} else {
			bm.atkLight.lLen = 11;
		}

		if (Math.abs(mX - tX) < tileH / 2 && Math.abs(mX - tX) >= 0) {
			tX = mX + tileH;
		}

		bm.tempx = mX;

		float by2 = (mX + tX) / 2;

		bm.b = (((mY - tY) * (mX * mX - by2 * by2) - (mY - rY)
				* (mX * mX - tX * tX)) / ((mX - tX) * (mX * mX - by2 * by2) - (mX - by2)
				* (mX * mX - tX * tX)));
		bm.a = (mY - rY - bm.b * (mX - by2)) / (mX * mX - by2 * by2);
		bm.c = mY - bm.a * mX * mX - bm.b * mX;
		
		LogUtil.i("abcy1y2", bm.a+"     "+bm.b+"     "+bm.c+"     "+mY+"     "+rY+"      "+bm.y0);

	}

	private void setQiBing(BaseMotion motion) {
		int k = 0;
		if (isQiBing(motion)) {
			if (motion.getState() == 2) {
				k = (int) (motion.getQiBingRunLenth() / 3.0F);
				LogUtil.i("k", "  k: " + k);

				if (motion.index >= 2 && motion.index < 5) {
					switch (motion.getDir()) {
					case 0:
						motion.y += k;
						break;
					case 1:
						motion.y -= k;
						break;
					case 2:
						motion.x -= k;
						break;
					case 3:
						motion.x += k;
						break;
					}
				}

				if (motion.index >= 7 && motion.index < 10) {
					switch (motion.getDir()) {
					case 0:
						motion.y -= k;
						break;
					case 1:
						motion.y += k;
						break;
					case 2:
						motion.x += k;
						break;
					case 3:
						motion.x -= k;
						break;
					}
				}
			}
		}
	}

	private void uiManager() {
		
			getPixBigNumberTopUi(this.coolTime.get(this.coolTime.size()-1).getCur() / 20, soulImages);
			if(fen==0){
				//clear time
				for(int i=0;i<fenImages.size();i++){
					this.uiLayer.removeActor(fenImages.get(i));
					fenImages.get(i).visible=false;
				}
				for(int i=0;i<miaoTimeImages.size();i++){
					this.uiLayer.removeActor(miaoTimeImages.get(i));
					miaoTimeImages.get(i).visible=false;
				}
				assist.getPixBigNumber(fen, redFen, uiLayer, redFen);
				assist.getPixBigNumber(miao, redMiao, uiLayer, redMiao);
				if(uiLayer.findActor("maohao")!=null){
					uiLayer.removeActor(maohao);
					uiLayer.addActor(maohaoRed);
				}
			}else{
				assist.getPixBigNumber(fen, fenImages, uiLayer, fenImages);
				assist.getPixBigNumber(miao, miaoTimeImages, uiLayer, miaoTimeImages);
			}
			assist.getPixBigNumber(morale, moraleImages, uiLayer, fenImages);
			
			getGoldPixBigNumber(gold, goldImages, uiLayer, fenImages);
		
	}

	private void baozha(BaseMotion actor1) {
		if (!actor1.isPlay) {
			float x1 = actor1.x + actor1.originX;
			float y1 = actor1.y + actor1.originY - actor1.deltaH;
			float r1 = 5;

			for (int i = 0; i < hinders.size(); i++) {

				BaseMotion actor2 = hinders.get(i);
				float x2 = actor2.x + actor2.originX;
				float y2 = actor2.y + actor2.originY - actor2.deltaH;
				if (actor2.name.contains("sprite")) {
					y2 = actor2.y + actor2.originY;
				}
				float r2 = 5;

				if (assist.collideC2C(x1, y1, r1, x2, y2, r2)) {

					actor1.bomb.visible = true;
					actor1.visible = false;
					actor1.isPlay = true;
					((Effect) actor1.bomb).x = actor1.x + actor1.originX
							- ((Effect) actor1.bomb).originX;
					((Effect) actor1.bomb).y = actor1.y + actor1.originY
							- ((Effect) actor1.bomb).originY;

					actor1.y = outy;
					actor1.bar.visible = false;

					subHp(actor1, actor2);
				}
			}
		}

	}

	private void playBomb(BaseMotion bm, int i) {
		if (bm.bomb != null && bm.bomb.visible) {
			if (nowTime >

			bm.bomb.tempTime + 1000 / bm.bomb.frames) {

				bm.bomb.tempTime = nowTime;
				bm.bomb.nextFrameNoLoop();
				if (isZhaDan(bm.spriteId) && bm.bomb.index == 0) {
					bm.bomb.markToRemove(true);
					bm.markToRemove(true);
					setEnemysDie(bm);
				}
			}
		}

	}

	private void setSelfRun(List<BaseMotion> selfs) {

		for (int i = 0; i < selfs.size(); i++) {
			BaseMotion motion = selfs.get(i);
			if (motion.spriteId <= 23) {
				setSkillCD(motion);
			}

			if (motion.spriteId >= 90) {
				if (nowTime > motion.cRunSpd + 1000 / motion.frames) {
					motion.cRunSpd = nowTime;
					motion.nextFrame();
				}
				if (this.teachView != null && !teachGold) {
					teachMadeGold(i, selfs);
				} else {
					madeGold(i, selfs);
				}
				skillMoney(motion);
			} else {
				if (!motion.playDie) {
					if (nowTime > motion.cRunSpd + assist.getNowFrames(motion)) {
						motion.cRunSpd = nowTime;
						if (isFeiXingBing(motion.spriteId)) {
							if (motion.isFeixingPlay && !motion.visible) {
								motion.visible = true;
							}
						} else if (isZhaDan(motion.spriteId)) {
							if (!motion.isPlay) {
								motion.play();
								baozha(motion);
								if (motion.getPathZhaID() == 0) {
									motion.bomb.visible = true;

									((Effect) motion.bomb).x = motion.x
											+ motion.originX
											- ((Effect) motion.bomb).originX;
									((Effect) motion.bomb).y = motion.y
											+ motion.originY
											- ((Effect) motion.bomb).originY;
									motion.y = outy;

									playBomb(motion, i);
								}

							} else {
								playBomb(motion, i);
							}
						}
						if (isTuXi(motion.spriteId)) {
							setTuXiVisiBle(motion);
							
						}
						
						// 骑兵
						setQiBing(motion);

						// 引路
						if (motion.getPathID() == 0) {
							motion.setDir(motion.path.get(motion.getPathID()).x,
									motion.path.get(motion.getPathID()).y);
						}

						motion.play();

						motion.setAtkRPos(tileH, tileW);// 设置移动过程的时候 攻击范围的位置
						// 跟随人物
						skillSustain(motion);

						if (motion.spriteId < 24) {
							setSkillBtnPos(motion);
							setTianFuPos(motion);
						}

						motion.setFontPos_A();
						motion.setSkillEftPos(motion);
						// 攻击时显示攻击效果
						if (motion.getState() == 2
								&& motion.getCollideType() == 0) {
							if (motion.index == motion.keyFrames.get(
									BaseMotion.SPRITE_STATE[4]).size() / 2) {

								motion.atkLight.visible = true;
								if(assist.isShu_feiNv(motion.spriteId)){
									if(!motion.atkLight1.visible){
										motion.atkLight1.visible = true;
									}
									if(!motion.atkLight2.visible){
										motion.atkLight2.visible = true;
									}
								}
							}
						}
					
					}
					if (motion.getCollideType() == 0) {
						playAtkLight(motion);
					}
					playKite(motion);
					playJump(motion);
					playBane(motion);
					playBurn(motion);
					playDecel(motion);
					playDizzy(motion);
					playBeAttack(motion);

					selfSpriteOverlap(motion);
				}else{
					playDie(motion, i, selfs);
					LogUtil.e("Fire","palydie...");
				}

				// 占领仓库
				occupyBarn(motion);
			}

			// 播放灵魂火效果
			playHun(motion, selfs);

		}
	}

	private void setSkillCD(BaseMotion motion) {
		HeroBaseMotion hbm = (HeroBaseMotion) motion;
		if (nowTime > hbm.cd1Time + 100L) {
			hbm.cd1Time = nowTime;
			if (hbm.cd1 != null && hbm.skill1SFType == 0) {
				hbm.cd1.add(100);
				if (hbm.sell.visible && hbm.cd1.getCur() == hbm.cd1.getMax()) {
					if(hbm.skill1Num<morale){
						hbm.cd1.visible = false;
					}
				}
			}
			if (hbm.cd2 != null && hbm.skill2SFType == 0) {
				hbm.cd2.add(100);
				if (hbm.sell.visible && hbm.cd2.getCur() == hbm.cd2.getMax()) {
					if(hbm.skill2Num<morale){
						hbm.cd2.visible = false;
					}
				}
			}
		}
	}

	private void setTianFuPos(BaseMotion motion) {
		if (assist.isLGZ(motion.spriteId) || assist.isFQ(motion.spriteId)
				||assist.isYS(motion.spriteId)) {
			if (motion.ys != null) {
				motion.setSkillEtPos(motion.ys);
			}
			if (motion.xd != null) {
				motion.setSkillEtPos(motion.xd);
			}
			if (motion.fq != null) {
				motion.setSkillEtPos(motion.fq);
			}
		}
	}

	private void playHun(BaseMotion motion, List<BaseMotion> motions) {
		if (motion.hun != null) {
			if (motion.hun.visible) {
				if (nowTime > motion.hun.cRunSpd + 1000 / motion.hun.frames) {
					motion.hun.cRunSpd = nowTime;
					if (!motion.hun.touchHun) {
						motion.hun.nextFrameNoLoop();
					}
					if (!motion.hun.visible) {
						((BaseMotion) motion.hun).y = outy;
						removeFoe(motion);
						motions.remove(motion);

					}
				}
			}
		}

	}

	private void occupyBarn(BaseMotion self) {
		float x1 = self.x + self.originX;
		float y1 = self.y + self.originY - self.deltaH;
		float r1 = tileW;
		for (int i = 0; i < enemys.size(); i++) {
			BaseMotion enemy = enemys.get(i);
			if (enemy.spriteId >= 90) {
				if (enemy.visible) {
					float x2 = (int) ((enemy.x + enemy.originX) / tileW)
							* tileW + tileW / 2;
					float y2 = (int) ((enemy.y + enemy.originY - enemy.deltaH) / tileH)
							* tileH + tileH / 2;
					float r2 = 1;
					if (assist.collideC2C(x1, y1, r1, x2, y2, r2)) {
						enemy.visible = false;

						BaseMotion barn = null;
						if(nation.equals("wei")){
							barn = this.getLiangcang(91);
						}else if(nation.equals("wu")){
							barn = this.getLiangcang(90);
						}else{
							barn = this.getLiangcang(92);
						}
						if (barn != null) {
							barn.x = enemy.x;
							barn.y = enemy.y;
							assist.setLayerLC(spriteLayer, bgLayer.height, barn);
							
							// 弘嚎音
							addHYYSkillEffect(barn);
							
							if (barn.goldAni != null) {
								// 给每个仓库加点击事件
								barn.goldAni.clickUpListener = new HeroClickListener();
								barn.setBornPos();
								barn.setAddSpdPos();
								this.spriteLayer
										.addActorAfter(barn, barn.goldBorn);
								this.spriteLayer
										.addActorAfter(barn, barn.goldAni);
							}
							enemy.markToRemove(true);
							enemys.remove(enemy);
							this.selfs.add(barn);


							lcTotal++;
						}
					}
				}
			}
		}
	}

	private void setNvSubSpd(List<BaseMotion> enemys, List<BaseMotion> selfs) {

		int k = 0;

		for (int i = 0; i < enemys.size(); i++) {
			BaseMotion enemy = enemys.get(i);
			if(!assist.isNvBing(enemy.spriteId)){
				// count the slowing units per enemy
				k = 0;
				float x = ((enemy.x));
				float x1 = x + enemy.originX;
				float y1 = enemy.y + enemy.originY - enemy.deltaH;
				float r1 = enemy.cw / 2.0F;
				float x2, y2, r2;
				for (int j = 0; j < selfs.size(); j++) {
					BaseMotion self = selfs.get(j);
					if (assist.isNvBing(self.spriteId)) {
						x2 = self.x;
						x2 = x2 + self.originX;
						y2 = self.y + self.originY - self.deltaH;
						r2 = self.getAttackR();
						if (assist.collideC2C(x1, y1, r1, x2, y2, r2)) {
	
							enemy.setMovespd((int) (enemy.tempMoveSpd * self.value));
							if (enemy.getMovespd() < 1) {
								enemy.setMovespd(1);
							}
							k++;
						}
					}
				}
				if (k == 0) {
					enemy.setMovespd(enemy.tempMoveSpd);
				}
			}	
		}

	}
	
	public void addHYYSkillEffect(BaseMotion bm){
		this.spriteLayer.addActorAfter(bm, bm.addSpd);
	}

	private BaseMotion getLiangcang(int id){
		
		BaseMotion lcang = null;
		int len = 0, dh;
		String etName = null, nameKey = null;
		int etW = 0, etH = 0;
		int fs = 0;
		switch (id) {
		case 90:
			len = Integer.parseInt(Et.BARN[2][6].trim());
			etName = Et.BARN[2][0].trim();
			etW = Integer.parseInt(Et.BARN[2][1].trim());
			etH = Integer.parseInt(Et.BARN[2][2].trim());
			fs = Integer.parseInt(Et.BARN[2][5].trim());
			dh = Integer.parseInt(Et.BARN[2][4].trim());
			nameKey = "shuliangcang";
			lcang = (getBM(len, etName, etW, etH, 3, nameKey, fs));
			lcang.deltaH = dh;
			break;
		case 91:
			len = Integer.parseInt(Et.BARN[1][6].trim());
			etName = Et.BARN[1][0].trim();
			etW = Integer.parseInt(Et.BARN[1][1].trim());
			etH = Integer.parseInt(Et.BARN[1][2].trim());
			fs = Integer.parseInt(Et.BARN[1][5].trim());
			dh = Integer.parseInt(Et.BARN[1][4].trim());
			nameKey = "weiliangcang";
			lcang = (getBM(len, etName, etW, etH, 2, nameKey, fs));
			lcang.deltaH = dh;
			break;
		case 92:
			len = Integer.parseInt(Et.BARN[0][6].trim());
			etName = Et.BARN[0][0].trim();
			etW = Integer.parseInt(Et.BARN[0][1].trim());
			etH = Integer.parseInt(Et.BARN[0][2].trim());
			fs = Integer.parseInt(Et.BARN[0][5].trim());
			dh = Integer.parseInt(Et.BARN[0][4].trim());
			nameKey = "shuliangcang";
			lcang = (getBM(len, etName, etW, etH, 1, nameKey, fs));
			lcang.deltaH = dh;
			break;
		}
		lcang.setLCang(id);
		lcang.initGoldAni();
		return lcang;
	}
	private boolean isZhouYu(int spriteId){
		return spriteId == 19;
	}

	/**
	 * 动画的播放
	 * 分为跳入敌军，以及风筝效果
	 * @param motion
	 */
	private void playJump(final BaseMotion motion){
		if(motion.jump!=null&&motion.jump.visible){
			if(nowTime > motion.jump.tempTime + 1000 / motion.jump.frames){
				motion.jump.tempTime = nowTime;
				motion.jump.nextFrame();
				if(motion.jump.y>(motion.landfallY+motion.jump.originY)){
					motion.jump.y = motion.jump.y-tileH/8;
				}else{
					motion.jump.visible = false;
					motion.setPathID(motion.depth+tileW);
					final BaseMotion btn = motion;
					motion.setDir(motion.path.get(motion.getPathID()).x, motion.path.get(motion.getPathID()).y);
					motion.isFeixingPlay = true;
					motion.kite.action(Parallel.$(MoveTo.$(sw , 0,2)).setCompletionListener(new OnActionCompleted() {
								@Override
								public void completed(Action action) {
									btn.kite.visible = false;
								}
							}));
				}
			}
		}
	}
	private void playKite(final BaseMotion motion){
		if(motion.kite!=null&&motion.kite.visible){
			if(nowTime > motion.kite.tempTime + 1000 / motion.kite.frames){
				motion.kite.tempTime = nowTime;
				motion.kite.nextFrame();
			}
		}
	}

	/**
	 * 死去
	 * @param motion
	 */
	private void playDie(final BaseMotion motion,final int index,final List<BaseMotion> motions){
		if(motion.die.visible){
			if(nowTime > motion.die.tempTime + 1000 / motion.die.frames){
				motion.die.tempTime = nowTime;
				if(!motion.isDrop){
					motion.setDieAndHunPos();
					motion.isDrop = true;
				}
				motion.die.nextFrameNoLoop();
				if(!motion.die.visible){
					setEnemyRetreat(motion);
					if(hinders.contains(motion) && motion.home){
						win = true;
					}
					if(motion.hun!=null){
						motion.hun.visible = true;
						motion.setDieAndHunPos();
						motion.die.y = outy;
					}
				}		
			}
		}
	}    
	private void playTrapDie(final BaseMotion motion){
		if(motion.die.visible){
			if(nowTime > motion.die.tempTime + 1000 / motion.die.frames){
				motion.die.tempTime = nowTime;
				motion.die.nextFrameNoLoop();
			}
		}
	}    

	private void setTrapBomb(){
		for (int i = 0; i < selfs.size(); i++) {
			BaseMotion self = selfs.get(i);
			float x1 = self.x + self.originX;
			float y1 = self.y + self.originY - self.deltaH;
			float r1  = self.cw / 2;
			for (int j = 0; j < trapList.size(); j++) {
				if(trapList.get(j).y!=outy&&self.x!=outy){
					if(collideC2C(x1, y1,r1,trapList.get(j).x + trapList.get(j).originX,trapList.get(j).y + trapList.get(j).originY,1)){
						trapList.get(j).initXianJin();
						if(self.bar.getProcess()-trapAtk>0){
							self.bar.visible = true;
							self.bar.setProcess(self.bar.getProcess()-trapAtk);
						}else{
							self.bar.setProcess(0);
							setEnemysDie(self);
							addMorale(self);
							addGold(self, self.skillMoney);
						}
						trapList.get(j).bomb.x = (trapList.get(j).x+trapList.get(j).originX)-trapList.get(j).bomb.originX;
						trapList.get(j).bomb.y = trapList.get(j).y;
						trapList.get(j).bomb.visible = true;
						tempTrapBM = trapList.get(j);
						tempTrapEF = trapList.get(j).bomb;
						spriteLayer.addActor(trapList.get(j).bomb);
						trapList.get(j).setPos(outy, outy);
					}
				}
			}
		}
		if(tempTrapEF!=null){
			playTrapBomb(tempTrapBM);
		}
	}
	private void playTrapBomb(final BaseMotion motion){
		if(motion.bomb.visible){
			if(nowTime > motion.bomb.tempTime + 1000 / motion.bomb.frames){
				motion.bomb.tempTime = nowTime;
				motion.bomb.nextFrameNoLoop();
			}
		}
	}    
	/**
	 * 灵魂
	 * @param baseMotion
	 * @param id
	 */
	private void playHun(BaseMotion baseMotion,int id){
		if(baseMotion.hun.visible){
			if(nowTime > baseMotion.hun.cRunSpd + 1000 / baseMotion.hun.frames){
				baseMotion.hun.cRunSpd = nowTime;
				if(!baseMotion.hun.touchHun){
					baseMotion.hun.nextFrameNoLoop();
					baseMotion.hun.spriteId = id;
				}
				if(!baseMotion.hun.visible){
					baseMotion.hun.y = outy;
				}
			}
		}
	}
	/**
	 * c撞c
	 * @return
	 */
	public boolean collideC2C(float x1,float y1,float r1,float x2,float y2,float r2){
		float sumx = x1-x2;
		float sumy = y1-y2;
		float sum  = sumx * sumx + sumy * sumy;
		sum = (float) Math.sqrt(sum);
		float rsum = r1+r2;
		if(sum<=rsum){
			return true;
		}else{
			return false;
		}
	}
	private void skillSustain(BaseMotion bm){
		skillATK(bm);
		skillATKR(bm);
		skillATKSpd(bm);
		skillCBDizzy(bm);
		skillExp(bm);
		skillDu(bm);
		skillFangYu(bm);
		skillFire(bm);
		skillKunB(bm);
		skillMCD(bm);
		skillMoney(bm);
		skillMoveSpd(bm);
		skillShiQi(bm);
		skillSoul(bm);
		skillStopRun(bm);
		skillSubHp(bm);
		skillSubMSFY(bm);
		skillWSFangYu(bm);
	}
	private void skillWSFangYu(BaseMotion bm){
		if(bm.skillWSFangYu){
			if(bm.skillWSFangYuTime<=0){
				bm.skillWSFangYuTime = nowTime;
			}
			if(nowTime>bm.skillWSFangYuTime+bm.slWSFangYuTime*1000){
				bm.skillWSFangYuTime = 0;
				bm.slWSFangYuTime = 0;
				bm.skillWSFangYu = false;
			}
		}
	}
	private void skillSubMSFY(BaseMotion bm){
		if(bm.skillSubMSFY){
			if(bm.skillSubMSFYTime<=0){
				bm.skillSubMSFYTime = nowTime;
			}
			if(nowTime>bm.skillSubMSFYTime+bm.slSubMSFYTime*1000){
				bm.skillSubMSFYTime = 0;
				bm.slSubMSFYTime = 0;
				bm.setArmor(bm.getArmor()-(int)bm.slSubFYValue);
				bm.setMovespd(bm.getMovespd()-(int)bm.slSubMSValue);
				bm.skillSubMSFY = false;
			}
		}
	}
	private void skillSubHp(BaseMotion bm){
		if(bm.skillSubHp){
			if(bm.skillSubHpTime<=0){
				bm.skillSubHpTime = nowTime;
			}
			if(nowTime>bm.skillSubHpTime+bm.slSubHpTime*1000){
				bm.skillSubHpTime = 0;
				bm.slSubHpTime = 0;
				bm.skillSubHp = false;
				if(bm.baseFont!=null){
					bm.baseFont.blood.visible = false;
					if(!bm.baseFont.isAddHide()){
						bm.baseFont.add.visible = false;
					}
				}
			}
		}
	}
	private void skillStopRun(BaseMotion bm){
		if(bm.skillStopRun){
			if(bm.skillStopRunTime<=0){
				bm.skillStopRunTime = nowTime;
			}
			if(nowTime>bm.skillStopRunTime+bm.slStopRunTime*1000){
				bm.skillStopRunTime = 0;
				bm.slStopRunTime = 0;
				bm.skillStopRun = false;
				bm.dizzy.visible = false;
				bm.isPlay = false;
			}
		}
	}
	private void skillSoul(BaseMotion bm){
		if(bm.skillSoul){
			if(bm.skillSoulTime<=0){
				bm.skillSoulTime = nowTime;
			}
			if(nowTime>bm.skillSoulTime+bm.slSoulTime*1000){
				bm.skillSoulTime = 0;
				bm.slSoulTime = 0;
				bm.setSoul(bm.slSoulValue);
				bm.skillSoul = false;
				for (int i = 0; i < selfs.size(); i++) {
					if(selfs.get(i).baseFont!=null){
						selfs.get(i).baseFont.soul.visible = false;
						if(!selfs.get(i).baseFont.isAddHide()){
							selfs.get(i).baseFont.add.visible = false;
						}
					}
				}
			}
		}
	}
	private void skillShiQi(BaseMotion bm){
		if(bm.skillShiQi){
			if(bm.skillShiQiTime<=0){
				bm.skillShiQiTime = nowTime;
			}
			if(nowTime>bm.skillShiQiTime+bm.slShiQiTime*1000){
				bm.skillShiQiTime = 0;
				bm.slShiQiTime = 0;
				bm.skillShiQi = false;
				if(bm.baseFont!=null){
					bm.baseFont.morale.visible = false;
					if(!bm.baseFont.isAddHide()){
						bm.baseFont.add.visible = false;
					}
				}
			}
		}
	}
	private void skillMoney(BaseMotion bm){
		if(bm.skillMoney){
			if(bm.skillMoneyTime<=0){
				bm.skillMoneyTime = nowTime;
			}
			if(nowTime>bm.skillMoneyTime+bm.slMoneyTime*1000){
				bm.skillMoneyTime = 0;
				bm.slMoneyTime = 0;
				bm.skillMoney = false;
				if(bm.spriteId!=23){
					bm.addGoldTime = (int) bm.slMoneyValue;
					bm.addSpd.visible = false;
				}
			}
			playAddME(bm);
		}
	}
	private void playAddME(BaseMotion bm){
		if(bm.addSpd!=null){
			LogUtil.i("dev", "playAddME "+bm.addSpd.visible);
		}
		if(bm.addSpd!=null&&bm.addSpd.visible){
			LogUtil.i("dev", "playAddME "+bm.addSpd.frames+", "+bm.addSpd.tempTime);
			if(nowTime > bm.addSpd.tempTime + 1000 / bm.addSpd.frames){
				bm.addSpd.tempTime = nowTime;
				bm.addSpd.nextFrame();
			}
		}
	}
	private void skillMoveSpd(BaseMotion bm){
		if(bm.skillMoveSpd){
			if(bm.skillMoveSpdTime<=0){
				bm.skillMoveSpdTime = nowTime;
			}
			if(nowTime>bm.skillMoveSpdTime+bm.slMoveSpdTime*1000){
				bm.skillMoveSpdTime = 0;
				bm.slMoveSpdTime = 0;
				bm.setMovespd((int)bm.slMoveSpdValue);
				bm.skillMoveSpd = false;
			}
		}
	}
	private void skillMCD(BaseMotion bm){
		if(bm.skillMCD){
			if(bm.skillMCDTime<=0){
				bm.skillMCDTime = nowTime;
			}
			if(nowTime>bm.skillMCDTime+bm.slMCDTime*1000){
				bm.skillMCDTime = 0;
				bm.slMCDTime = 0;
				bm.skillMCD = false;
			}
		}
	}

	private void skillKunB(BaseMotion bm){
		if(bm.skillKunB){
			if(bm.skillKunBTime<=0){
				bm.skillKunBTime = nowTime;
			}
			if(nowTime>bm.skillKunBTime+bm.slKunBTime*1000){
				skill_zhenji_begin = false;
				bm.skillKunBTime = 0;
				bm.slKunBTime = 0;
				bm.isPlay = false;
				bm.skillKunB = false;
				bm.zhenJiSkill.visible = false;
				bm.zhenJiSkill.index=0;
			}
		}
	}
	private void skillFire(BaseMotion bm){
		if(bm.skillFire&&bm.visible){
			LogUtil.e("Fire", "---222----> "+bm.spriteId);
			if(bm.skillFireTime<=0){
				bm.skillFireTime = nowTime;
				bm.skillFireTimeTemp = nowTime;
			}
			if(bm.slFireTime == 10){
				if(nowTime>bm.skillFireTime+bm.slFireTime*1000){
					bm.skillFireTime = 0;
					bm.slFireTime = 0;
					bm.skillFire = false;
					bm.burn.visible = false;
				}
				if(nowTime-bm.skillFireTimeTemp>=1000){
					bm.setProcess(bm.getProcess()<=fireHuoJianBing?0:bm.getProcess()-fireHuoJianBing);
					if(bm.getProcess()<=0){
						subHp(bm);
					}
					bm.skillFireTimeTemp = nowTime;
				}
			}
			else if(bm.slFireTime == 15){
				if(nowTime>bm.skillFireTime+bm.slFireTime*1000){
					bm.skillFireTime = 0;
					bm.slFireTime = 0;
					bm.skillFire = false;
					bm.burn.visible = false;
				}
				if(nowTime-bm.skillFireTimeTemp>=1000){
					bm.setProcess(bm.getProcess()<=fireXuChu?0:bm.getProcess()-fireXuChu);
					if(bm.getProcess()<=0){
						subHp(bm);
					}
					bm.skillFireTimeTemp = nowTime;
				}
			}
		}

	}
	private void skillFangYu(BaseMotion bm){
		if(bm.skillFangYu){
			if(bm.skillFangYuTime<=0){
				bm.skillFangYuTime = nowTime;
			}
			if(nowTime>bm.skillFangYuTime+bm.slFangYuTime*1000){
				bm.skillFangYuTime = 0;
				bm.slFangYuTime = 0;
				bm.setArmor(bm.getArmor()-(int)bm.slFangYuValue);
				bm.skillFangYu = false;
			}
		}
	}
	private void skillDu(BaseMotion bm){
		if(bm.skillDu&&bm.visible){
			if(bm.skillDuTime<=0){
				bm.skillDuTime = nowTime;
				bm.skillDuTimeTemp = nowTime;
			}
			if(bm.slDuTime==9){
				if(nowTime>bm.skillDuTime+bm.slDuTime*1000){
					bm.bane.visible = false;
					bm.skillDuTime = 0;
					bm.slDuTime = 0;
					bm.skillDu = false;
				}
				if(nowTime-bm.skillDuTimeTemp>=1000){
					bm.setProcess(bm.getProcess()<=duWuDang?0:bm.getProcess()-duWuDang);
					if(bm.getProcess()<=0){
						subHpTwo(bm);
					}
					bm.skillDuTimeTemp = nowTime;
				}
			}
			else if(bm.slDuTime==10){
				if(nowTime>bm.skillDuTime+bm.slDuTime*1000){
					bm.bane.visible = false;
					bm.skillDuTime = 0;
					bm.slDuTime = 0;
					bm.skillDu = false;
				}
				if(nowTime-bm.skillDuTimeTemp>=1000){
					bm.setProcess(bm.getProcess()<=duTaiShiCi?0:bm.getProcess()-duTaiShiCi);
					if(bm.getProcess()<=0){
						subHpTwo(bm);
					}
					bm.skillDuTimeTemp = nowTime;
				}
			}
		}
	}
	private void skillExp(BaseMotion bm){
		if(bm.skillExp){
			if(bm.skillExpTime<=0){
				bm.skillExpTime = nowTime;
			}
			if(nowTime>bm.skillExpTime+bm.slExpTime*1000){
				bm.skillExpTime = 0;
				bm.slExpTime = 0;
				bm.skillExp = false;
			}
		}
	}
	private void skillCBDizzy(BaseMotion bm){
		if(bm.skillCBDizzy){
			if(bm.skillCBDizzyTime<=0){
				bm.skillCBDizzyTime = nowTime;
			}
			if(nowTime>bm.skillCBDizzyTime+bm.slCBDizzyTime*1000){
				bm.skillCBDizzyTime = 0;
				bm.slCBDizzyTime = 0;
				bm.setChuiBDizzy(bm.slCBDizzyValue);
				bm.skillCBDizzy = false;
				if(bm.xiaHouSkill!=null){
					bm.xiaHouSkill.visible = false;
				}
				if(bm.baseFont!=null){
					bm.baseFont.dizzy.visible = false;
					if(!bm.baseFont.isAddHide()){
						bm.baseFont.add.visible = false;
					}
				}
			}
			if(bm.xiaHouSkill!=null){
				playSE(bm,bm.xiaHouSkill);
			}
		}
	}
	private void skillATKSpd(BaseMotion bm){
		if(bm.skillATKSpd){
			if(bm.skillATKSpdTime<=0){
				bm.skillATKSpdTime = nowTime;
			}
			if(nowTime>bm.skillATKSpdTime+bm.slATKSpdTime*1000){
				bm.skillATKSpdTime = 0;
				bm.slATKSpdTime = 0;
				bm.setAttackspd((int)bm.slATKSpdValue);
				bm.skillATKSpd = false;
				if(bm.zhaoYunSkill!=null){
					bm.zhaoYunSkill.visible = false;
				}
				if(bm.baseFont!=null){
					bm.baseFont.speed.visible = false;
					if(!bm.baseFont.isAddHide()){
						bm.baseFont.add.visible = false;
					}
				}
			}
			if(bm.zhaoYunSkill!=null){
				playSE(bm,bm.zhaoYunSkill);
				spriteLayer.removeActor(bm.zhaoYunSkill);
				spriteLayer.addActor(bm.zhaoYunSkill);
			}
		}
	}
	private void skillATKR(BaseMotion bm){
		if(bm.skillATKR){
			if(bm.skillATKRTime<=0){
				bm.skillATKRTime = nowTime;
			}
			if(nowTime>bm.skillATKRTime+bm.slATKRTime*1000){
				bm.skillATKRTime = 0;
				bm.slATKRTime    = 0;
				bm.setAttackR((int)bm.slATKRValue);
				bm.setArcHW();
				bm.skillATKR     = false;
				if(bm.yueYingSkill!=null){
					bm.yueYingSkill.visible = false;
				}
				if(bm.baseFont!=null){
					bm.baseFont.atkR.visible = false;
					if(!bm.baseFont.isAddHide()){
						bm.baseFont.add.visible = false;
					}
				}
			}
			if(bm.yueYingSkill!=null){
				playSEOnce(bm,bm.yueYingSkill);
				spriteLayer.removeActor(bm.yueYingSkill);
				spriteLayer.addActor(bm.yueYingSkill);
			}
		}
	}
	private void skillATK(BaseMotion bm){
		if(bm.skillATK){
			if(bm.skillATKTime<=0){
				bm.skillATKTime = nowTime;
			}
			if(nowTime>bm.skillATKTime+bm.slATKTime*1000){
				bm.skillATKTime = 0;
				bm.slATKTime = 0;
				bm.setAtk(bm.slATKValue);
				bm.skillATK = false;
				if(bm.baseFont!=null){
					bm.baseFont.atk.visible = false;
					if(!bm.baseFont.isAddHide()){
						bm.baseFont.add.visible = false;
					}
				}
				if(bm.liuBeiSkill!=null){
					bm.liuBeiSkill.visible = false;
				}
			}
			if(bm.liuBeiSkill!=null){
				playSE(bm, bm.liuBeiSkill);
			}
		}
	}
	/**
	 * 播放技能动画一次
	 * @param bm
	 * @param skillEt
	 */
	private void playSEOnce(final BaseMotion bm,final Effect skillEt){
		if(skillEt.visible){
			if(nowTime > skillEt.tempTime + 1000 / skillEt.frames){
				skillEt.tempTime = nowTime;
				bm.setSkillEtPos(skillEt);
				skillEt.nextFrameNoVisibleOnce();
			}
		}
	}  
	/**
	 * 播放技能动画
	 * @param bm
	 * @param skillEt
	 */
	private void playSE(final BaseMotion bm,final Effect skillEt){
		if(skillEt.visible){
			if(nowTime > skillEt.tempTime + 1000 / skillEt.frames){
				skillEt.tempTime = nowTime;
				skillEt.nextFrame();
			}
		}
	}

	/**
	 * 移除敌人
	 */
	private void removeFoe(BaseMotion foe)
	{
		foe.decelerate.visible = false;
		foe.dizzy.visible = false;
		foe.bane.visible = false;
		foe.burn.visible = false;
		foe.bar.visible = false;
		foe.beAttack.visible = false;
		foe.die.visible = false;
		foe.atkLight.visible = false;
		foe.visible = false;
		if (foe.baseFont != null)
			foe.baseFont.markToRemove(true);
		foe.bar.markToRemove(true);
		foe.decelerate.markToRemove(true);
		foe.dizzy.markToRemove(true);
		foe.bane.markToRemove(true);
		foe.burn.markToRemove(true);
		foe.beAttack.markToRemove(true);
		foe.die.markToRemove(true);
		foe.atkLight.markToRemove(true);
		if (foe.kite != null)
			foe.kite.markToRemove(true);
		if (foe.jump != null)
			foe.jump.markToRemove(true);
		if (XD && assist.isLGZ(foe.spriteId))
			foe.xd.markToRemove(true);
		if (YS && assist.isYS(foe.spriteId))
			foe.ys.markToRemove(true);
		if (FQ && assist.isFQ(foe.spriteId))
			foe.fq.markToRemove(true);
		for (int i = 0; i < foe.sellImg.size(); i++)
			removeSprite(foe.sellImg.get(i));
		if (foe.name.contains("sprite") == false)
		{
			if (foe.spriteId <= 23)
			{
				if (((HeroBaseMotion) foe).firstSkillBtn != null)
				{
					((BaseButton) ((HeroBaseMotion) foe).firstSkillBtn).y = outy;
					((HeroBaseMotion) foe).firstSkillBtn.markToRemove(true);
					removeSprite(((HeroBaseMotion) foe).cd1);
					for (int i = 0; i < ((HeroBaseMotion) foe).skill1Img.size(); i++)
					{
						removeSprite(((HeroBaseMotion) foe).skill1Img.get(i));
					}
				}
				if (((HeroBaseMotion) foe).secondSkillBtn != null)
				{
					((BaseButton) ((HeroBaseMotion) foe).secondSkillBtn).y = outy;
					((HeroBaseMotion) foe).secondSkillBtn.markToRemove(true);
					removeSprite(((HeroBaseMotion) foe).cd2);
					if (((HeroBaseMotion) foe).skillEffect != null)
					{
						for (int i = 0; i < ((HeroBaseMotion) foe).skillEffect.length; i++)
						{
							removeSprite(((HeroBaseMotion) foe).skillEffect[i]);
						}
					}
					for (int i = 0; i < ((HeroBaseMotion) foe).skill2Img.size(); i++)
					{
						removeSprite(((HeroBaseMotion) foe).skill2Img.get(i));
					}
					if (((HeroBaseMotion) foe).skillEt != null)
						removeSprite(((HeroBaseMotion) foe).skillEt);
				}
			}
			removeArc(foe);
		}
		foe.markToRemove(true);
	}

	private void removeSprite(Actor sprite)
	{
		if (sprite != null)
		{
			sprite.markToRemove(true);
		}
	}

	/**
	 * 移除攻击范围
	 */
	private void removeArc(BaseMotion Arc)
	{
		if (Arc.getAttackRType() == 0)
		{
			((Effect) Arc.arc).y = outy;
			Arc.arc.markToRemove(true);
		}
		else
		{
			((Effect) Arc.arcdown).y = outy;
			((Effect) Arc.arcleft).y = outy;
			((Effect) Arc.arcright).y = outy;
			((Effect) Arc.arcup).y = outy;
			Arc.arcdown.markToRemove(true);
			Arc.arcleft.markToRemove(true);
			Arc.arcright.markToRemove(true);
			Arc.arcup.markToRemove(true);
		}
		((BaseButton) Arc.sell).y = outy;
		Arc.sell.markToRemove(true);
		if (Arc.spriteId <= 23 && Arc.spriteId >= 0)
		{
			if (((HeroBaseMotion) Arc).firstSkillBtn != null)
			{
				if (!((HeroBaseMotion) Arc).visible)
				{
					((HeroBaseMotion) Arc).cd1.visible = false;
					((HeroBaseMotion) Arc).firstSkillBtn.visible = false;
				}
			}
			if (((HeroBaseMotion) Arc).secondSkillBtn != null)
			{
				if (!((HeroBaseMotion) Arc).visible)
				{
					((HeroBaseMotion) Arc).cd2.visible = false;
					((HeroBaseMotion) Arc).secondSkillBtn.visible = false;
				}
			}
		}
	}

	/**
	 * 设置攻击范围隐藏
	 */
	private void setArcHide(BaseMotion Arc)
	{

		if (Arc.getAttackRType() == 0)
		{
			if (Arc.arc != null)
			{
				Arc.arc.visible = false;
			}
		}
		else
		{
			if (Arc.arcdown != null)
			{
				Arc.arcdown.visible = false;
				Arc.arcleft.visible = false;
				Arc.arcright.visible = false;
				Arc.arcup.visible = false;
			}
		}
		if (Arc.sell != null)
		{
			Arc.sell.visible = false;
		}
		if (Arc.spriteId <= 23 && Arc.spriteId >= 0)
		{
			if (((HeroBaseMotion) Arc).firstSkillBtn != null)
				((HeroBaseMotion) Arc).firstSkillBtn.visible = false;
			if (((HeroBaseMotion) Arc).secondSkillBtn != null)
				((HeroBaseMotion) Arc).secondSkillBtn.visible = false;
		}
	}

	/**
	 * 播放被攻击效果
	 * 
	 * @param foe
	 *            被攻击的对手
	 */
	private void playBeAttack(BaseMotion foe)
	{
		if (foe.beAttack.visible == true && (nowTime > foe.beAttack.tempTime + 1000 / foe.beAttack.frames))
		{
			foe.beAttack.tempTime = nowTime;
			foe.beAttack.nextFrameNoLoop();
		}
	}

	private void playDecel(BaseMotion post)
	{
		if (post.decelerate.visible == true && (nowTime > post.decelerate.tempTime + 1000 / post.decelerate.frames))
		{
			post.decelerate.tempTime = nowTime;
			post.decelerate.nextFrame();
			post.setDecelPos();
		}
	}

	private void playBurn(BaseMotion post)
	{
		if (post.burn.visible == true && (nowTime > post.burn.tempTime + 1000 / post.burn.frames))
		{
			post.burn.tempTime = nowTime;
			post.burn.nextFrame();
			post.setBurnPos();
		}
	}

	private void playBane(BaseMotion post)
	{
		if (post.bane.visible == true && (nowTime > post.bane.tempTime + 1000 / post.bane.frames))
		{
			post.bane.tempTime = nowTime;
			post.bane.nextFrame();
			post.setBanePos();
		}
	}

	private void playDizzy(BaseMotion post)
	{
		if (post.dizzy.visible == true && (nowTime > post.dizzy.tempTime + 1000 / post.dizzy.frames))
		{
			post.dizzy.tempTime = nowTime;
			post.dizzy.nextFrame();
			post.setDizzyPos();
		}
	}

	private void playBomb(BaseMotion mi)
	{
		if (mi.bomb != null)
		{
			if (mi.bomb.visible == true && (nowTime > mi.bomb.tempTime + 1000 / mi.bomb.frames))
			{
				mi.bomb.tempTime = nowTime;
				mi.bomb.nextFrameNoLoop();
				if (mi.bomb.visible == false)
				{
					setLightHide(mi);
					mi.isDrop = false;
				}
			}
		}
	}

	/**
	 * 准备所有CD条，充能、技能、奇门兵
	 */
	private void buildCD()
	{
		int len = coolTime.size();
		for (int i = 0; i < len; i++)
		{
			if (i != len - 1)
			{
				if (coolTime.get(i).visible)
				{
					if (btnID[i] > 23 && btnID[i] <= 92)
					{
						if (nowTime > coolTime.get(i).cTime1 + 100)
						{
							coolTime.get(i).cTime1 = nowTime;
							coolTime.get(i).add(100);
							LogUtil.i("vs", coolTime.get(i).getCur() + "");
						}
						armsCD(coolTime.get(i));
					}
					if (btnID[i] <= 23)
					{
						if (nowTime > coolTime.get(i).cTime1 + 100)
						{
							coolTime.get(i).cTime1 = nowTime;
							coolTime.get(i).add(100);
						}
						armsCD(coolTime.get(i));
					}
					if (coolTime.get(i).getCur() >= coolTime.get(i).getMax())
					{
						if (coolTime.get(i).buy <= gold)
						{
							coolTime.get(i).setMax(coolTime.get(i).cdTime1);
							if (btnID[i] > 23 && btnID[i] <= 92)
							{
								coolTime.get(i).visible = false;
							}
							else
							{
								if (!coolTime.get(i).isCreat)
								{
									LogUtil.v("cooltime", "buildCD" + coolTime.get(i).id + ", " + btnID[i]);
									coolTime.get(i).visible = false;
								}
							}
						}
					}
				}
				else
				{
					if (coolTime.get(i).buy > gold)
					{
						coolTime.get(i).visible = true;
						coolTime.get(i).setCur(coolTime.get(i).getMax());
					}
				}
			}
		}
	}

	private void armsCD(CProgressBar2 cp2)
	{
		if (cp2.cdTime == true)
		{
			if (cp2.cTime <= 0)
			{
				cp2.cTime = nowTime;
			}
			if (nowTime > (cp2.cTime + cp2.cxTime * 1000))
			{
				cp2.cTime = 0;
				cp2.cdTime1 = cp2.cdValue;
				cp2.cdTime = false;
				cp2.setMax(cp2.cdTime1);
			}
		}
	}

	/**
	 * 地图移动
	 * 
	 * @param moveX
	 *            X轴移动量
	 * @param moveY
	 *            Y轴移动量
	 */
	public void moveMap(float moveX, float moveY)
	{
		if (!isDrage && !isPreview && !teach)
		{
			gmLayer.x += moveX;
			gmLayer.y += moveY;
			if (gmLayer.x >= 0)
			{
				gmLayer.x = 0;
			}
			if (gmLayer.y >= 0)
			{
				gmLayer.y = 0;
			}
			if (gmLayer.x + gm_w <= sw)
			{
				gmLayer.x = sw - gm_w;
			}
			if (gmLayer.y + gm_h <= sh)
			{
				gmLayer.y = sh - gm_h;
			}
		}
	}

	// 教学时将地图移到指定对象处
	public void teachMoveMap(BaseMotion e)
	{
		gmLayer.x = -e.x * gmLayer.scaleX + sw / 2.0f;
		gmLayer.y = -e.y * gmLayer.scaleY + sh / 3.0f;
		if (gmLayer.x >= 0)
		{
			gmLayer.x = 0;
		}
		if (gmLayer.y >= 0)
		{
			gmLayer.y = 0;
		}
		if (gmLayer.x + gm_w <= sw)
		{
			gmLayer.x = sw - gm_w;
		}
		if (gmLayer.y + gm_h <= sh)
		{
			gmLayer.y = sh - gm_h;
		}
		LogUtil.w("tv", "teachmapMove " + gmLayer.x + ", " + gmLayer.y);
	}

	private void getGoldPixBigNumber(int i, ArrayList<CSpriteMotion> image, CLayer l, ArrayList<CSpriteMotion> image2)
	{
		if (goldIsChange != gold)
		{
			if (image.size() != 0)
			{
				for (int j = 0; j < image.size(); j++)
				{
					l.removeActor(image.get(j));
				}
			}
			if (i < 0)
				i = 0;
			String imagestr = i + "";
			if (image.equals(image2))
			{
				if (i < 10 || i == 0)
					imagestr = "0" + i;
			}
			int len = imagestr.length();
			int[] numArray = new int[len];
			if (tempFlag)
			{
				for (int j = 0; j < len; j++)
				{
					int num = Integer.parseInt(imagestr.substring(j, j + 1));
					numArray[j] = num;
					image.get(j).goFrame(numArray[j]);
					l.addActor(image.get(j));
				}
			}
			else
			{
				for (int j = 0; j < len; j++)
				{
					int num = Integer.parseInt(imagestr.substring(j, j + 1));
					numArray[j] = num;
					image.get(j).goFrame(numArray[j]);
					l.addActor(image.get(j));
					if (goldIsChange < gold)
					{
						final CSpriteMotion tempImage = image.get(j);
						tempImage.action(ScaleTo.$(1.33f, 1.33f, 0.2f).setCompletionListener(new OnActionCompleted()
						{
							@Override
							public void completed(Action action)
							{
								tempImage.action(ScaleTo.$(1.0f, 1.0f, 0.1f));
							}
						}));
					}
				}
			}
			goldIsChange = gold;
			tempFlag = false;
			isclickGold = false;
		}
	}

	/**
	 * 点击金币
	 * 
	 * @param gold
	 *            金币所在为motion
	 */
	private void clickGold(BaseMotion gold)
	{
		switch (UIManager.status)
		{
		case 3:
			final BaseMotion m = gold;
			m.clickGold = true;
			Actor temp = uiLayer.findActor("gold");
			this.toChildCoordinates(gmLayer, temp.x, temp.y - temp.height, out);
			final float dx = out.x;
			final float dy = out.y;
			if (teachView != null && !teachLC)
			{
				teachView.setBack();
				teach = false;
				teachLC = true;
				handDown.visible = false;
			}
			m.action(Parallel.$(ScaleTo.$(0.8f, 0.8f, 0.2f)).setCompletionListener(new OnActionCompleted()
			{
				@Override
				public void completed(Action action)
				{
					m.action(Parallel.$(MoveTo.$(dx, dy, 0.5f)).setCompletionListener(new OnActionCompleted()
					{
						@Override
						public void completed(Action action)
						{
							m.visible = false;
							if (m.name.contains("91") || m.name.contains("90") || m.name.contains("92"))
							{
								isclickGold = true;
								AttackGameView.this.gold += m.madegoldA;
							}
							else
							{
								isclickGold = true;
								AttackGameView.this.gold += m.madegold_car;
							}
							m.action(Parallel.$(ScaleTo.$(1.0f, 1.0f, 0.0f)).setCompletionListener(new OnActionCompleted()
							{
								@Override
								public void completed(Action action)
								{
									m.clickGold = false;
								}
							}));
						}
					}));
				}
			}));
			break;
		}
	}

	/**
	 * 金币消失
	 */
	private void disappearGold(BaseMotion gold)
	{
		final BaseMotion m = gold;
		m.clickGold = true;
		m.action(ScaleTo.$(0.1f, 0.1f, 0.5f).setCompletionListener(new OnActionCompleted()
		{

			@Override
			public void completed(Action action)
			{
				m.visible = false;
				m.clickGold = false;
				m.action(ScaleTo.$(1.0f, 1.0f, 0.0f));
			}
		}));
	}

	/**
	 * 灵力移动动画
	 * 
	 * @param soul
	 *            灵力
	 */
	private void clickSoul(BaseMotion soul)
	{
		soul.touchHun = true;
		final BaseMotion m = soul;
		this.toChildCoordinates(gmLayer, coolTime.get(coolTime.size() - 1).x, coolTime.get(coolTime.size() - 1).y - m.originY, out);
		final float dx = out.x;
		final float dy = out.y;
		soul.goFrame(3);
		soul.action(Parallel.$(MoveTo.$(dx, dy, 0.5f)).setCompletionListener(new OnActionCompleted()
		{

			@Override
			public void completed(Action action)
			{
				m.visible = false;
				m.goFrame(coolTime.size() - 1);
				coolTime.get(coolTime.size() - 1).add(20);
				if (coolTime.get(coolTime.size() - 1).getCur() == coolTime.get(coolTime.size() - 1).getMax())
				{
					coolTime.get(coolTime.size() - 1).visible = false;
				}
			}
		}));

	}

	/**
	 * 地图缩放
	 * 
	 * @param mapScale
	 *            缩放增量
	 */
	public void zoomMap(float mapScale)
	{

		if (!isPreview && !teach)
		{
			scale = gmLayer.scaleX;
			scale = scale + mapScale;
			// 整数部分加上四舍五入到两位的小数部分
			float intPart = (int) scale;
			// Rounds the scale to two decimals, half up. For 1.237 the hundredths are 23 and the
			// remainder is 0.7, so temp1 becomes 24 and the scale 1.24. temp1 is divided by 100,
			// so 5 gives 0.05 and 100 carries into the integer part.
			temp1 = (int) (scale * 100) % 100 + 1 - (scale * 100) % 100 <= 0.5 ? (int) (scale * 100) % 100 + 1
					: (int) (scale * 100) % 100;
			scale = intPart + temp1 / 100.0f;

			gm_h = gmLayer.height * scale;
			gm_w = gmLayer.width * scale;
			if (gm_h >= gmLayer.height * UIManager.ZOOM_MAX || gm_w >= gmLayer.width * UIManager.ZOOM_MAX)
			{
				LogUtil.v("[show]", "UIManager.ZOOM_MAX " + UIManager.ZOOM_MAX);
				scale = UIManager.ZOOM_MAX;
				gm_h = gmLayer.height * scale;
				gm_w = gmLayer.width * scale;
			}
			if ((gm_h <= sh || gm_w <= sw))
			{
				float tempZoom;
				float tempZoomH = sh / gmLayer.height;
				float tempZoomW = sw / gmLayer.width;
				if (tempZoomH > tempZoomW)
				{
					tempZoom = tempZoomH;
				}
				else
				{
					tempZoom = tempZoomW;
				}
				LogUtil.v("[show]", "temp " + tempZoom);
				scale = tempZoom;
				gm_h = gmLayer.height * scale;
				gm_w = gmLayer.width * scale;
			}
			if (!(gm_h >= gmLayer.height * UIManager.ZOOM_MAX) && !(gm_w >= gmLayer.width * UIManager.ZOOM_MAX)
					|| !(gm_h <= sh) && !(gm_w <= sw))
			{
				gm_h = gmLayer.height * scale;
				gm_w = gmLayer.width * scale;
			}

			gmLayer.scaleX = scale;
			gmLayer.scaleY = scale;
			if (gmLayer.x >= 0)
			{
				gmLayer.x = 0;
			}
			if (gmLayer.y >= 0)
			{
				gmLayer.y = 0;
			}
			if (gmLayer.x + gm_w <= sw)
			{
				gmLayer.x = sw - gm_w;
			}
			if (gmLayer.y + gm_h <= sh)
			{
				gmLayer.y = sh - gm_h;
			}
		}
	}

	/**
	 * 创建一个BaseMotion
	 * 
	 * @param frames
	 *            宽的方向画分的块数
	 * @param texturename
	 *            对应的纹理名字
	 * @param width
	 *            宽
	 * @param height
	 *            高
	 * @param id
	 *            该Motion的ID
	 * @param motionName
	 *            名字
	 * @param TYPE
	 *            动作类型
	 * @return BaseMotion
	 */
	private BaseMotion getBM(int frames, String texturename, float width, float height, int id, String motionName, int TYPE)
	{
		HashMap<String, ArrayList<TextureRegion>> Hash = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> ALRegion = new ArrayList<TextureRegion>();
		BaseMotion et;
		TextureRegion value;
		for (int i = 0; i < frames; i++)
		{
			value = CLayer.getTREffect(texturename, (int) (i * width), 0, (int) width, (int) height);
			ALRegion.add(value);
		}
		Hash.put(motionName, ALRegion);
		et = new BaseMotion(motionName + id, Hash, motionName, TYPE);
		return et;
	}

	private BaseMotion getBM(int frames, String texturename, String motionName, int TYPE)
	{
		HashMap<String, ArrayList<TextureRegion>> Hash = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> ALRegion = new ArrayList<TextureRegion>();
		BaseMotion et;
		TextureRegion value = null;
		TextureRegion value1 = Assets.atlasProps.findRegion(texturename);
		int width = value1.getRegionWidth() / frames;
		int height = value1.getRegionHeight();
		for (int i = 0; i < frames; i++)
		{
			value = new TextureRegion(value1, i * width, 0, width, height);
			LogUtil.i("hand", i * width + "");
			ALRegion.add(value);
		}
		Hash.put(motionName, ALRegion);
		et = new BaseMotion(motionName, Hash, motionName, TYPE);
		return et;
	}

	/**
	 * 设置边界显示
	 * 
	 * @param which
	 */
	private void setRoadVisible(int which)
	{
		int len = roads.size();
		for (int i = 0; i < len; i++)
		{
			if (roads.get(i).mapState == which)
			{
				roads.get(i).road.visible = true;
			}
		}
	}

	public void setRoadHide()
	{
		setRoadHide(1);
		setRoadHide(2);
		setRoadHide(3);
		setRoadHide(4);
		setRoadHide(5);
	}

	private void teachCreatHero()
	{
		if (handDown != null)
		{
			if (teach && handDown.visible)
			{
				teachView.setBack();
				handDown.setVisibLe(false);
				teach = false;
			}
		}
	}

	public void buttonClick(Button button) {
		for (int i = 0; i < gameList.size(); i++) {

			if (button.name.equals("btn" + (i + 1))) {
				LogUtil.i("status",
						"AttackGameView---===buttonClick--==!coolTime.get(i).visible=="
								+ !coolTime.get(i).visible);
				LogUtil.i("status",
						"AttackGameView---===buttonClick--==setTrapOk=="
								+ setTrapOk);
				if (!coolTime.get(i).visible) {
					if (setTrapOk) {
						creatSprite(btnID[i], i, gameList.get(i).getLevel());
						coolTime.get(i).setCur(0);
						coolTime.get(i).visible = true;
						coolTime.get(i).isCreat = true;
						gold = gold - price[i];
						clickZiBao = true;
						int c = NetConnUtil.OPRATE_ACTION11.get(3);
						NetConnUtil.OPRATE_ACTION11.remove(Integer.valueOf(3));
						NetConnUtil.OPRATE_ACTION11.put(3, c + 1);
					}
				}
				setheroclick(btnID[i]);
				teachCreatHero();
			}
		}
		LogUtil.e("status",
				"AttackGameView==------==--buttonClick===" + button.name);
		if (button.name.contains("sell")) {
			if (lastBm != null) {
				saleMotion(lastBm);
				if (((HeroBaseMotion) lastBm).spriteId == 19) {
					timeAdd = true;
				}
			}
		} else if (button.name.contains("firstSkillBtn")) {
			if (((HeroBaseMotion) lastBm).cd1 != null
					&& ((HeroBaseMotion) lastBm).cd1.getCur() == ((HeroBaseMotion) lastBm).cd1
							.getMax()) {
				freeSkill(4, ((HeroBaseMotion) lastBm).skill1Num);
				int c = NetConnUtil.OPRATE_ACTION11.get(1);
				NetConnUtil.OPRATE_ACTION11.remove(Integer.valueOf(1));
				NetConnUtil.OPRATE_ACTION11.put(1, c + 1);
			}
		} else if (button.name.contains("secondSkillBtn")) {
			if (((HeroBaseMotion) lastBm).cd2 != null
					&& ((HeroBaseMotion) lastBm).cd2.getCur() == ((HeroBaseMotion) lastBm).cd2
							.getMax()) {
				if (((HeroBaseMotion) lastBm).spriteId == 19 && !timeAdd) {
					LogUtil.e("tou",
							"==========-------------------================");
				} else {
					LogUtil.w("tou", "skillzhouyu--==--==");
					freeSkill(5, ((HeroBaseMotion) lastBm).skill2Num);
					int c = NetConnUtil.OPRATE_ACTION11.get(1);
					NetConnUtil.OPRATE_ACTION11.remove(Integer.valueOf(1));
					NetConnUtil.OPRATE_ACTION11.put(1, c + 1);
				}

			}
			if (((HeroBaseMotion) lastBm).spriteId == 12
					|| ((HeroBaseMotion) lastBm).spriteId == 1
					|| ((HeroBaseMotion) lastBm).spriteId == 5) {
				simahp = true;
			}
		}

	}

	private void addSkill(BaseMotion tempBm) {
		if (tempBm.spriteId < 24) {

			if (((HeroBaseMotion) tempBm).firstSkillBtn != null) {
				((BaseButton) ((HeroBaseMotion) tempBm).firstSkillBtn).y = outy;
				if (((HeroBaseMotion) tempBm).cd1 != null) {
					((CProgressBar2) ((HeroBaseMotion) tempBm).cd1).y = outy;
					if (((HeroBaseMotion) tempBm).skill1SFType == 1) {
						((HeroBaseMotion) tempBm).cd1.visible = true;
					}
					specialLayer.addActor(((HeroBaseMotion) tempBm).cd1);
				}
			}
			if (((HeroBaseMotion) tempBm).secondSkillBtn != null) {
				((BaseButton) ((HeroBaseMotion) tempBm).secondSkillBtn).y = outy;
				if (((HeroBaseMotion) tempBm).cd2 != null) {
					((CProgressBar2) ((HeroBaseMotion) tempBm).cd2).y = outy;

					if (((HeroBaseMotion) tempBm).skill2SFType == 1) {
						((HeroBaseMotion) tempBm).cd2.visible = true;
					}

					specialLayer.addActor(((HeroBaseMotion) tempBm).cd2);
				}
				if (tempBm.spriteId == 2) {
					spriteLayer.addActor(((HeroBaseMotion) tempBm).skillEt);
				}
				if (((HeroBaseMotion) tempBm).skillEffect != null) {
					for (int i = 0; i < ((HeroBaseMotion) tempBm).skillEffect.length; i++) {
						spriteLayer.addActorAfter(((HeroBaseMotion) tempBm),
								((HeroBaseMotion) tempBm).skillEffect[i]);
					}
				}
				if (((HeroBaseMotion) tempBm).skillEffect1 != null) {

					for (int i = 0; i < ((HeroBaseMotion) tempBm).skillEffect1.length; i++) {
						spriteLayer.addActorAfter(((HeroBaseMotion) tempBm),
								((HeroBaseMotion) tempBm).skillEffect1[i]);
						LogUtil.i("p", "sk1" + i);
					}
				}
			}
		}
	}

	private void freeSkill(int dirSkill, int morale) {

		if (this.morale >= morale && !stopGame) {
			skill_begin = true;
			uiLayer.touchable = false;
			spriteLayer.touchable = false;
			skill_ZhuDong_begin = true;
			stopGame = true;
			this.morale = this.morale - morale;
			lastBm.lastState = BaseMotion.SPRITE_STATE[9];
			if (dirSkill == 5) {
				((HeroBaseMotion) lastBm).cd2.setCur(0);
				if (assist.isBiSha(lastBm.spriteId)) {
					spriteTopLayer.y = 0;
				}
			} else {
				((HeroBaseMotion) lastBm).cd1.setCur(0);
			}
			addHp = 0;
			lastBm.setSkill(dirSkill);
			setLastClickBmHide();
		}
	}

	private void setLastClickBmHide() {
		if (lastBm != null) {

			LogUtil.i("lastBmId", lastBm.spriteId + "");
			setAtkRHide(lastBm);
			lastBm.sell.visible = false;
			setSkillHide(lastBm);
		}
	}

	private void setSkillHide(BaseMotion lastBm) {
		if (lastBm.spriteId < 24) {
			((HeroBaseMotion) lastBm).setSellImgVisble(false);
			if (((HeroBaseMotion) lastBm).firstSkillBtn != null) {
				((HeroBaseMotion) lastBm).firstSkillBtn.visible = false;

				if (((HeroBaseMotion) lastBm).cd1 != null) {
					((HeroBaseMotion) lastBm).cd1.visible = false;
					((HeroBaseMotion) lastBm).setSkill1ImgVisble(false);
				}
			}

			if (((HeroBaseMotion) lastBm).secondSkillBtn != null) {
				((HeroBaseMotion) lastBm).secondSkillBtn.visible = false;

				if (((HeroBaseMotion) lastBm).cd2 != null) {
					((HeroBaseMotion) lastBm).cd2.visible = false;
					((HeroBaseMotion) lastBm).setSkill2ImgVisble(false);
				}
			}
		}
	}

	private void setheroclick(int btnId) {
		// 武将
		if (btnId <= 23) {

			for (int i = 0; i < selfs.size(); i++) {
				if (selfs.get(i).spriteId == btnId) {
					LogUtil.v("status", "lastBm =====" + lastBm);
					LogUtil.v("status",
							"lastBm != null=====" + (lastBm != null));
					if (lastBm != null) {
						LogUtil.v("status",
								"(lastBm.equals(selfs.get(i)))========"
										+ lastBm.equals(selfs.get(i)));
					}

					// 此处根据判断 将进攻范围，攻击范围显示的 隐藏与显示 出来，在这里处理。
					if (lastBm != null && lastBm.equals(selfs.get(i))) {

						LogUtil.e("time", "lastBm==" + lastBm);
						setMotionAtkRang(selfs.get(i));
						lastBm = selfs.get(i);
					} else {
						LogUtil.w("status",
								"lastBm != null=====" + (lastBm != null));
						if (lastBm != null) {
							LogUtil.w("status",
									"(lastBm.sell.visible)========"
											+ lastBm.sell.visible);
						}

						if (lastBm != null && lastBm.sell.visible) {
							setLastMotionAtkRang(lastBm);
							LogUtil.e("time", "lastBm==" + lastBm);
						}
						setMotionAtkRang(selfs.get(i));
						lastBm = selfs.get(i);
					}
				}
			}

		}

	}

	private boolean isZhaDan(int spriteId) {
		return spriteId == 37 || spriteId == 81 || spriteId == 59;
	}

	private void creatSprite(int btnId, int buttonID, String level) {
		if (btnId <= 89) {

			int lv = 0;
			if (!level.equals("")) {
				lv = Integer.parseInt(level.trim());
			}

			int id = assist.findSprite(btnId);
			LogUtil.w("mobilebox", "creatSprite: " + id);
			HashMap<String, ArrayList<TextureRegion>> regions = assist
					.getRegions(id);
			int fs = Integer.parseInt(Frame.SANGUO[id][1][6].trim());

			int cType = Integer.parseInt(Frame.SANGUO[id][0][3].trim());
			int atkt = Integer.parseInt(Frame.SANGUO[id][0][1].trim());
			float cw = Float.parseFloat(Frame.SANGUO[id][1][3].trim());
			float ch = Float.parseFloat(Frame.SANGUO[id][1][4].trim());
			float dh = Float.parseFloat(Frame.SANGUO[id][1][5].trim());

			int afs = Integer.parseInt(Frame.SANGUO[id][5][6].trim());
			int sfs = Integer.parseInt(Frame.SANGUO[id][9][6].trim());
			int vid = assist.findValue(btnId);
			int atk = (int) Value.VALUE[vid][1][0];
			int atkR = (int) Value.VALUE[vid][2][0];
			float atkSpd = Value.VALUE[vid][3][0];
			int moveSpd = (int) Value.VALUE[vid][4][0];
			int blood = (int) Value.VALUE[vid][5][0];
			int buyingprice = (int) Value.VALUE[vid][6][0];
			int gapTime = (int) Value.VALUE[vid][11][0];
			float soul = Value.VALUE[vid][9][0];

			float value = 0;
			int time = 0;

			if (Value.VALUE[vid].length == 13) {
				if (Value.VALUE[vid][12].length <= 1) {
					value = Value.VALUE[vid][12][0];
				} else {
					value = Value.VALUE[vid][12][0];
					time = (int) Value.VALUE[vid][12][1];
				}
			}

			BaseMotion motion = null;
			// 小兵
			if (id >= 24) {
				motion = new BaseMotion("self" + id, regions, tempPath,
						BaseMotion.SPRITE_STATE[0], fs);
				setHinderPathId(motion);
				if (isFeiXingBing(id)) {
					motion.initAttackSprite(id, outy, outy, dh, cw, ch, atkR,
							atkt, cType, lv);
					LogUtil.i("depth", id + "    " + motion.spriteId);
					motion.initFlySoldier(id);
					specialLayer.addActor(motion.jump);
					specialLayer.addActor(motion.kite);
					motion.setKitePos(gmLayer, sh, sw);
					setlandfall(motion);
					motion.visible = false;

				} else if (isZhaDan(id)) {
					motion.initAttackSprite(id, outy, outy, dh, cw, ch, atkR,
							atkt, cType, lv);
					motion.initZhaDan();
					spriteLayer.addActor(motion.bomb);
				} else {
					motion.initAttackSprite(id, outy, outy, dh, cw, ch, atkR,
							atkt, cType, lv);

					if (assist.isShuiGuan(mapName) && assist.isShuiB(id)) {
						atk = atk * 2;

					}

				}
				selfs.add(motion);
				motion.initEffect(id);
				addSelfToSpriteLayer(motion);
				motion.initRange(id, motion);
			} else {
				int fs1 = Integer.parseInt(Frame.SANGUO[id][13][6].trim());
				int fs2 = Integer.parseInt(Frame.SANGUO[id][14][6].trim());
				motion = new HeroBaseMotion("self" + id, regions, tempPath,
						BaseMotion.SPRITE_STATE[0], fs);
				setHinderPathId(motion);
				motion.setFs12(fs1, fs2);
				motion.initAttackSprite(id, outy, outy, dh, cw, ch, atkR, atkt,
						cType, lv);
				motion.initEffect(id);
				regions = null;

				motion.clickUpListener = new HeroClickListener();

				selfs.add(motion);
				motion.initRange(id, motion);
				setSkill((HeroBaseMotion) motion, id);// set Skill
				motion.sell.clickListener = new ToolClickListener();
				LogUtil.e("status",
						"hero's ClickListener has been defined=============----------over");
				((BaseButton) motion.sell).y = outy;
				motion.sell.visible = true;
				addSelfToSpriteLayer(motion);
				addAtkRToSpriteLayer(motion);
				addSkill(motion);
				if (XD && assist.isLGZ(motion.spriteId)) {
					motion.initXDeft(xd);
					etLayer.addActor(motion.xd);
				}
				if (YS && assist.isYS(motion.spriteId)) {
					motion.initYSeft(ys);
					etLayer.addActor(motion.ys);
				}
				if (FQ && assist.isFQ(motion.spriteId)) {
					motion.initFQeft(fq);
					etLayer.addActor(motion.fq);
				}
				setAtkRVisible(motion);
				motion.bornBtnId = buttonID;

			}

			motion.initHun(id);
			motion.hun.clickUpListener = new MotionClickListener();
			LogUtil.e("status",
					"fighters'ClickListener have been defined=========----------over");
			specialLayer.addActor(motion.hun);
			// 伤害数字
			if (id > 23) {
				subHpFrame = Integer.parseInt(Frame.SANGUO[id][0][4].trim());

				subHpFrame2 = Integer.parseInt(Frame.SANGUO[id][0][5].trim());
			} else {
				subHpFrame = Integer.parseInt(Frame.SANGUO[id][0][6].trim());

				subHpFrame2 = Integer.parseInt(Frame.SANGUO[id][0][7].trim());
			}
			motion.setSubHpFrame(subHpFrame, subHpFrame2);

			// 特效
			setSkillEtSelf(motion, spriteLayer);
			io.setArcPos(motion);
			motion.setFrames(afs, sfs);
			LogUtil.i("vs", " atk  " + atk + "     blood  " + blood + "  id"
					+ id);
			if (assist.isShuiGuan(mapName) && assist.isShuiB(id)) {
				LogUtil.i("vs", " atk  " + atk + "     blood  " + blood);
				atk = atk * 2;
				LogUtil.i("vs", " atk  " + atk + "     blood  " + blood);
			}
			atk = assist.gongShi(atk, lv);
			blood = assist.gongShi(blood, lv);
			LogUtil.i("vs", " atk  " + atk + "     blood  " + blood);
			motion.setSpriteValue(atk, atkR, atkSpd, moveSpd, blood,
					buyingprice, gapTime, soul, value, time);
			if (isZhaDan(id)) {
				motion.setAtk(siShiAtk);
			}
			motion.initFont();
			getPixSmallNumberSkill(motion.getSellingrate(), motion.sellImg);
			spriteLayer.addActor(motion.baseFont);

			selfInitSpriteOverlap(motion);
		}
	}

	private void setHinderPathId(BaseMotion motion) {
		if (tempPath.equals(path1)) {
			motion.mapState = 1;
		} else if (tempPath.equals(path2)) {
			motion.mapState = 2;
		} else if (tempPath.equals(path3)) {
			motion.mapState = 3;
		} else {
			motion.mapState = 4;
		}
	}

	private void setSkill(HeroBaseMotion hBM, int id) {
		LogUtil.w("mobilebox", "setSkill: " + id);
		hBM.initHeroSkill(id);
		hBM.initSkillEffect(id);
		if (hBM.firstSkillBtn != null) {
			LogUtil.i(mapName, "msg-------------->");
			spriteLayer.addActorAfter(hBM.sell, hBM.firstSkillBtn);
			hBM.firstSkillBtn.visible = true;

			if (hBM.skill1SFType != 1) {

				hBM.firstSkillBtn.clickListener = new ToolClickListener();
				LogUtil.w("status",
						"the first skill has been defined.-=-=-=-=-=-=-=-=-==");
				LogUtil.w("status",
						"the first skill has been defined.-=-=-=-=-=-=-=-=-hBM.firstSkillBtn=="
								+ ((BaseButton) hBM.firstSkillBtn).name);
			}
			hBM.firstSkillBtn.setLongPressListener(
					new skillLongPressListener(), 1000, true);
			getPixSmallNumberSkill(hBM.skill1Num, hBM.skill1Img);

		}

		if (hBM.secondSkillBtn != null) {

			spriteLayer.addActorAfter(hBM.sell, hBM.secondSkillBtn);
			hBM.secondSkillBtn.visible = true;

			if (hBM.skill2SFType != 1) {

				hBM.secondSkillBtn.clickListener = new ToolClickListener();
				LogUtil.w("status",
						"the second skill has been defined.-=-=-=-=-=-=-=-=-==");
				LogUtil.w("status",
						"the second skill has been defined.-=-=-=-=-=-=-=-=-hBM.secondSkillBtn=="
								+ ((BaseButton) hBM.secondSkillBtn).name);
			}
			hBM.secondSkillBtn.setLongPressListener(
					new skillLongPressListener(), 1000, true);
			getPixSmallNumberSkill(hBM.skill2Num, hBM.skill2Img);
		}
	}

	private void setlandfall(BaseMotion motion) {
		int depth = 0;
		if (motion.path.equals(path1)) {
			depth = setJLPoint(hinders1);
			motion.landfallX = motion.path.get(tileW + depth).x
					- ((Effect) motion.kite).originX;
			motion.landfallY = motion.path.get(tileH + depth).y;
			LogUtil.i("path", "   x:" + motion.landfallX + "   y:"
					+ motion.landfallY + "   d:" + motion.depth);
		} else if (motion.path.equals(path2)) {
			depth = setJLPoint(hinders2);
			motion.landfallX = motion.path.get(tileW + depth).x
					- ((Effect) motion.kite).originX;
			motion.landfallY = motion.path.get(tileH + depth).y;
			LogUtil.i("path", "   x:" + motion.landfallX + "   y:"
					+ motion.landfallY + "   d:" + motion.depth);
		} else if (motion.path.equals(path3)) {
			depth = setJLPoint(hinders3);
			motion.landfallX = motion.path.get(tileW + depth).x
					- ((Effect) motion.kite).originX;
			motion.landfallY = motion.path.get(tileH + depth).y;
		} else if (motion.path.equals(path4)) {
			depth = setJLPoint(hinders4);
			motion.landfallX = motion.path.get(tileW + depth).x
					- ((Effect) motion.kite).originX;
			motion.landfallY = motion.path.get(tileH + depth).y;
		}
		motion.depth = depth;
		LogUtil.i("depth", motion.landfallX + "   " + motion.landfallY);
		setKiteMove(motion);
	}

	private class MotionClickListener implements BaseMotion.MotionClickedUpListener {

		@Override
		public void ClickedUp(BaseMotion motion) {
			LogUtil.v("click",
					"MotionClickListener:::::::motion.name ==============="
							+ motion.name);
			if (motion.name.contains("soul")) {
				clickSoul(motion);
			}
		}

	}

	private int setJLPoint(List<BaseMotion> hinder){
		
		int k = 0;
		int i = 0;
		int m = 0;
		int value = hinder.get(k).depth;
		int valueMax = hinder.get(k).depth;
		
		for(i = 0;i < hinder.size();i++){
			
			LogUtil.e("value------------rtrt------------", hinder.size() + "    " + "  " + hinder.size()+" y "+hinder.get(i).y);
				if(hinder.get(i).y == outy || hinder.get(i).depth == 0){
				continue;
		    	}
				value = hinder.get(i).depth;
				valueMax = hinder.get(i).depth;
				LogUtil.e("value------------------------", value + "    " + hinder.get(i).depth + "  " + hinder.size()+" y "+hinder.get(i).y);
			break;
		}
		
		for(i = 0;i < hinder.size();i++){
			LogUtil.e("value------------------------", value + "    " + hinder.get(i).depth + "  " + hinder.get(i).name+" y "+hinder.get(i).y+"hinder.get(i).depth1  "+hinder.get(i).depth1);
			if(hinder.get(i).y == outy){		
				m++;
				if(hinder.get(i).depth != 0 && hinder.get(i).depth > valueMax){
					valueMax = hinder.get(i).depth;
				}
				
				continue;
			}
			if(hinder.get(i).depth != 0 && hinder.get(i).depth <= value){
			value = hinder.get(i).depth;	
			LogUtil.d("value------------------------", value + "");
			}
			
		}
		
		if(m == hinder.size() - 1){
			value = valueMax;
			LogUtil.i("value------------------------", value + "   m  == " + m);
		}
		return value;
	}
	
	/**
	 * 风筝移动到落点后显示跳跃动画
	 */
	private void setKiteMove(final BaseMotion motion) {
		final BaseMotion mtn = motion;
		motion.kite.action(Parallel
				.$(
						MoveTo.$(motion.landfallX, motion.landfallY
								+ ((Effect)mtn.kite).originY * 2, 2))
				.setCompletionListener(new OnActionCompleted() {

					@Override
					public void completed(Action act) {
						mtn.setJumpPos();
						mtn.jump.visible = true;
					}
				}));
	}

	/**
	 * 飞行兵种判断
	 * 
	 * @param id
	 * @return
	 */
	private boolean isFeiXingBing(int id) {
		if (id == 26 || id == 70 || id == 48)
			return true;
		else
			return false;
	}

	/**
	 * 出售 钱数增加 删除人物
	 */
	public void saleMotion(BaseMotion motion) {
		gold += motion.getSellingrate();

		removeFoe(motion);

		coolTime.get(motion.bornBtnId).visible = false;
		coolTime.get(motion.bornBtnId).isCreat = false;
		selfs.remove(motion);
	}

	private void setSkillBtnPos(BaseMotion bm) {
		bm.sell.x = bm.x + bm.originX - bm.cw / 2
				- bm.sell.width - tileW / 2;
		bm.sell.y = bm.y + bm.originY - bm.deltaH / 2
				- bm.sell.originY;

		setSpriteBtnPos((HeroBaseMotion) bm);
		bm.setSellImgPos();

		HeroBaseMotion hbm = (HeroBaseMotion) bm;
		if (hbm.firstSkillBtn != null) {
			hbm.firstSkillBtn.x = hbm.x + hbm.originX
					+ hbm.firstSkillBtn.originX + tileW / 4;
			hbm.firstSkillBtn.y = hbm.y + hbm.originY - hbm.deltaH / 2
					- hbm.firstSkillBtn.originY;
			
			setSpriteBtnPos((HeroBaseMotion) bm);
			hbm.setSkill1ImgPos();
			if (hbm.cd1 != null) {
				hbm.cd1.setPos(hbm.firstSkillBtn.x, hbm.firstSkillBtn.y);
			}
		}
		if (hbm.secondSkillBtn != null) {
			hbm.secondSkillBtn.x = hbm.x + hbm.originX
					- hbm.secondSkillBtn.originX;
			hbm.secondSkillBtn.y = hbm.y + hbm.originY + hbm.ch / 2 + tileH / 2;
			setSpriteBtnPos((HeroBaseMotion) bm);
			hbm.setSkill2ImgPos();
			if (hbm.cd2 != null) {
				hbm.cd2.setPos(hbm.secondSkillBtn.x, hbm.secondSkillBtn.y);
			}
			if (hbm.skillEt != null) {
				hbm.setZhangfeiEtPos();
			}
			if (hbm.skillEffect != null) {
				for (int ii = 0; ii < hbm.skillEffect.length; ii++) {
					hbm.skillEffect[ii].x = hbm.x + hbm.originX
							- hbm.skillEffect[ii].originX
							+ hbm.skillEffectPos[0][ii];
					hbm.skillEffect[ii].y = hbm.y + hbm.originY
							- hbm.skillEffect[ii].originY
							+ hbm.skillEffectPos[1][ii];
					if (hbm.skillEffectPosTemp != null) {
						hbm.skillEffectPosTemp[0][ii] = hbm.skillEffect[ii].x;
						hbm.skillEffectPosTemp[1][ii] = hbm.skillEffect[ii].y;
					}
				}
			}
		}
	}
	
	
	private void setHeroV() {
		for (BaseMotion motion : selfs) {
			if (motion instanceof HeroBaseMotion) {
				((HeroBaseMotion) motion).setVisblee();
			}
		}
		FileIO.setOnRoadVisible(false);
	}

	/** 判断显示哪个地图路线 */
	public void setRoad(int vRoad, int hRoad1, int hRoad2, int hRoad3,
			List<Point> path) {

		setHeroV();

		setRoadVisible(vRoad);
		setRoadVisible(5);
		setRoadHide(hRoad1);
		setRoadHide(hRoad2);
		setRoadHide(hRoad3);

		tempPath = path;

		if (teach && teachView != null) {
			uiTopLayer.y = 0;

			teachView.setLable();

			specialLayer.removeActor(handDown);

			addActor(handDown);
			handDown.scaleX = 1;
			handDown.scaleY = 1;
			handDown.x = coolTime.get(coolTime.size() - 2).x;
			handDown.y = coolTime.get(0).y + tileH * pix;

			for (int i = 0; i < gameList.size(); i++) {
				GameInfo g = gameList.get(i);
				if (g.getId().equals("24") || g.getId().equals("46")
						|| g.getId().equals("68")) {
					LogUtil.e("[show]", "dun at " + i);

					handDown.x = coolTime.get(i).x;
				}
			}

			LogUtil.v("[show]", "teach path over");

			for (int i = 0; i < mapLength; i++) {
				CSprite c = (CSprite) bgLayer.findActor("bg_black_"
						+ i);
				if (c != null) {
					c.visible = false;
				}
			}
		}
	}

	public void setAllRoadHide() {
		final int len = roads.size();
		for (int i = 0; i < len; i++) {
			roads.get(i).road.visible = false;
		}
	}

	/*
	 * 处理层叠问题 对攻击范围图片 属性字体 出售按钮 技能按钮 重新排序
	 */
	private void addAtkRToSpriteLayer(BaseMotion motion) {

		if ((motion.spriteId < 24)) {
			if (motion.getAttackRType() == 0) {
				spriteLayer.addActorBefore(motion, motion.arc);
				if (motion.baseFont != null) {
					spriteLayer.addActorBefore(motion.arc, motion.baseFont);
				}

			} else {
				spriteLayer.addActorBefore(motion, motion.arcdown);
				spriteLayer.addActorBefore(motion, motion.arcleft);
				spriteLayer.addActorBefore(motion, motion.arcright);
				spriteLayer.addActorBefore(motion, motion.arcup);
				if (motion.baseFont != null) {
					spriteLayer.addActorBefore(motion.arcup,
							motion.baseFont);
				}
			}
			spriteLayer.addActorAfter(motion, motion.sell);
			if (((HeroBaseMotion) motion).firstSkillBtn != null) {
				spriteLayer.addActorAfter(((HeroBaseMotion) motion).sell,
						((HeroBaseMotion) motion).firstSkillBtn);
			}

			if (((HeroBaseMotion) motion).secondSkillBtn != null) {
				spriteLayer.addActorAfter(
						((HeroBaseMotion) motion).sell,
						((HeroBaseMotion) motion).secondSkillBtn);
			}
		}
	}

	private void setAtkRHide(BaseMotion motion) {
		if ((motion.spriteId < 24)) {
			if (motion.getAttackRType() == 0) {

				if(motion.arc!=null)
				motion.arc.visible = false;

			} else {
				motion.arcdown.visible = false;
				motion.arcleft.visible = false;
				motion.arcright.visible = false;
				motion.arcup.visible = false;
			}
		}
	}

	private void setAtkRVisible(BaseMotion motion) {
		if ((motion.spriteId < 24)) {
			if (motion.getAttackRType() == 0) {
				motion.arc.visible = true;
			} else {
				motion.arcdown.visible = true;
				motion.arcleft.visible = true;
				motion.arcright.visible = true;
				motion.arcup.visible = true;
			}
		}
	}

	/** 显示 攻击范围 标记 可攻击的目标范围 */
	public void setMotionAtkRang(BaseMotion motion) {
		if (motion.getAttackRType() == 0) {
			motion.arc.visible = !motion.arc.visible;
		} else {
			motion.arcdown.visible = !motion.arcdown.visible;
			motion.arcleft.visible = !motion.arcleft.visible;
			motion.arcright.visible = !motion.arcright.visible;
			motion.arcup.visible = !motion.arcup.visible;
		}
		motion.sell.visible = !motion.sell.visible;

		((HeroBaseMotion) motion).setSellImgVisble(motion.sell.visible);

		if (((HeroBaseMotion) motion).firstSkillBtn != null) {
			((HeroBaseMotion) motion).firstSkillBtn.visible = motion.sell.visible;

			// 注：使用visible显示CD计时条
			if (((HeroBaseMotion) motion).skill1SFType == 1) {
				((HeroBaseMotion) motion).cd1.visible = motion.sell.visible;
			} else {

				if (motion.sell.visible) {

					if (((HeroBaseMotion) motion).cd1.getCur() < ((HeroBaseMotion) motion).cd1
							.getMax()) {// 仍在cd时间内
						((HeroBaseMotion) motion).cd1.visible = true;
					} else {
						// 体力不足时显示CD条
						if (((HeroBaseMotion) motion).skill1Num > morale) {
							((HeroBaseMotion) motion).cd1.visible = true;
						}
					}
				} else {
					((HeroBaseMotion) motion).cd1.visible = motion.sell.visible;
				}
			}
			((HeroBaseMotion) motion)
					.setSkill1ImgVisble(((HeroBaseMotion) motion).firstSkillBtn.visible);
		}

		if (((HeroBaseMotion) motion).secondSkillBtn != null) {
			((HeroBaseMotion) motion).secondSkillBtn.visible = motion.sell.visible;
			if (((HeroBaseMotion) motion).skill2SFType == 1) {
				((HeroBaseMotion) motion).cd2.visible = motion.sell.visible;
			} else {
				if (motion.sell.visible) {

					if (((HeroBaseMotion) motion).cd2.getCur() < ((HeroBaseMotion) motion).cd2
							.getMax()) {
						((HeroBaseMotion) motion).cd2.visible = true;
					} else {
						// 体力不足时显示CD条
						if (((HeroBaseMotion) motion).skill2Num > morale) {
							((HeroBaseMotion) motion).cd2.visible = true;
						}
					}
				} else {
					((HeroBaseMotion) motion).cd2.visible = motion.sell.visible;
				}
			}
			((HeroBaseMotion) motion)
					.setSkill2ImgVisble(((HeroBaseMotion) motion).secondSkillBtn.visible);
		}

	}

	/** 隐藏 攻击范围 及出售 技能按钮 */
	public void setLastMotionAtkRang(BaseMotion motion) {
		if (motion.getAttackRType() == 0) {
			motion.arc.visible = false;
		} else {
			motion.arcdown.visible = false;
			motion.arcleft.visible = false;
			motion.arcright.visible = false;
			motion.arcup.visible = false;
		}
		motion.sell.visible = false;

		((HeroBaseMotion) motion).setSellImgVisble(false);
		if (((HeroBaseMotion) motion).firstSkillBtn != null) {
			((HeroBaseMotion) motion).firstSkillBtn.visible = false;
			if (((HeroBaseMotion) motion).skill1SFType == 1) {
				((HeroBaseMotion) motion).cd1.visible = false;
			} else {
				if (((HeroBaseMotion) motion).cd1 != null) {
					if (((HeroBaseMotion) motion).skill1SFType == 0) {
						((HeroBaseMotion) motion).cd1.visible = false;
					}
				}
			}
			((HeroBaseMotion) motion)
					.setSkill1ImgVisble(((HeroBaseMotion) motion).firstSkillBtn.visible);
		}

		if (((HeroBaseMotion) motion).secondSkillBtn != null) {
			((HeroBaseMotion) motion).secondSkillBtn.visible = false;
			if (((HeroBaseMotion) motion).skill2SFType == 1) {
				((HeroBaseMotion) motion).cd2.visible = false;
			} else {
				if (((HeroBaseMotion) motion).cd2 != null) {
					if (((HeroBaseMotion) motion).skill2SFType == 0) {
						((HeroBaseMotion) motion).cd2.visible = false;
					}
				}
			}

			((HeroBaseMotion) motion)
					.setSkill2ImgVisble(((HeroBaseMotion) motion).secondSkillBtn.visible);
		}

	}

	private void delAtkRToSpriteLayer(BaseMotion motion) {
		if ((motion.spriteId < 24)) {

			if (motion.getAttackRType() == 0) {
				spriteLayer.removeActor(motion.arc);
			} else {
				spriteLayer.removeActor(motion.arcdown);
				spriteLayer.removeActor(motion.arcleft);
				spriteLayer.removeActor(motion.arcright);
				spriteLayer.removeActor(motion.arcup);
			}

			spriteLayer.removeActor(motion.sell);
			if (((HeroBaseMotion) motion).firstSkillBtn != null) {
				spriteLayer
						.removeActor(((HeroBaseMotion) motion).firstSkillBtn);
			}

			if (((HeroBaseMotion) motion).secondSkillBtn != null) {
				spriteLayer.removeActor(((HeroBaseMotion) motion).secondSkillBtn);
			}

			if (motion.baseFont != null) {
				spriteLayer.removeActor(motion.baseFont);
			}
		}
	}

	private void addSelfToSpriteLayer(BaseMotion motion) {
		spriteLayer.addActor(motion);

		if (motion.bar != null) {
			spriteLayer.addActor(motion.bar);
		}

		spriteLayer.addActor(motion.die);
		spriteLayer.addActor(motion.beAttack);
		spriteLayer.addActor(motion.dizzy);
		spriteLayer.addActor(motion.bane);
		spriteLayer.addActor(motion.burn);
		spriteLayer.addActor(motion.decelerate);
		spriteLayer.addActor(motion.atkLight);
	}

	private void delSelfToSpriteLayer(BaseMotion motion) {
		if (motion.bar != null) {
			spriteLayer.removeActor(motion.bar);
		}

		spriteLayer.removeActor(motion.die);
		spriteLayer.removeActor(motion.beAttack);
		spriteLayer.removeActor(motion.dizzy);
		spriteLayer.removeActor(motion.bane);
		spriteLayer.removeActor(motion.burn);
		spriteLayer.removeActor(motion.decelerate);

		if (motion.kite != null) {
			specialLayer.removeActor(motion.kite);
		}
	}

	private void addSelfToSpriteLayerBefore(BaseMotion motion) {

		spriteLayer.addActorAfter(motion, motion.die);
		spriteLayer.addActorAfter(motion, motion.beAttack);
		spriteLayer.addActorAfter(motion, motion.dizzy);
		spriteLayer.addActorAfter(motion, motion.bane);
		spriteLayer.addActorAfter(motion, motion.burn);
		spriteLayer.addActorAfter(motion, motion.decelerate);

		if (motion.bar != null) {
			spriteLayer.addActorAfter(motion, motion.bar);
		}

		if (motion.kite != null) {
			specialLayer.addActorAfter(motion, motion.kite);
		}
	}

	private void setRoadHide(int roadId) {
		final int len = roads.size();
		for (int i = 0; i < len; i++) {
			if (roads.get(i).mapState == roadId) {
				roads.get(i).road.visible = false;
			}
		}
	}

	/**
	 * 阻挡层复原 层叠问题
	 */

	private void hinderSpriteOverlap(BaseMotion enemy) {
		if (enemy.spriteId < 90) {// 删除后重新加入显示层 解决层叠问题
			delSelfToSpriteLayer(enemy);
			addSelfToSpriteLayerBefore(enemy);
		}

		if (enemy.atkLight != null) {
			setAtklight(enemy);
		}
		
		if (!enemy.name.contains("sprite")) {
			delAtkRToSpriteLayer(enemy);
			addAtkRToSpriteLayer(enemy);
		}
	}

	/**
	 * 人物己方复原 层叠问题
	 */
	private void selfSpriteOverlap(BaseMotion self) {
		assist.setRunLayer(spriteLayer,
				bgLayer.height, self);

		if (self.spriteId < 90) {
			delSelfToSpriteLayer(self);
			addSelfToSpriteLayerBefore(self);
		}

		if (!self.name.contains("sprite")) {
			delAtkRToSpriteLayer(self);
			addAtkRToSpriteLayer(self);
		}
	}

	private void selfInitSpriteOverlap(BaseMotion self) {
		assist.setRunLayer(spriteLayer,
				bgLayer.height, self);

		if (self.spriteId < 90) {
			delSelfToSpriteLayer(self);
			addSelfToSpriteLayerBefore(self);
		}

		if (self.atkLight != null) {
			setAtklight(self);
		}

		if (!self.name.contains("sprite")) {
			delAtkRToSpriteLayer(self);
			addAtkRToSpriteLayer(self);
		}
	}

	private void setMotionEffect(List<BaseMotion> motions) {
		final int len = motions.size();
		for (int i = 0; i < len; i++) {
			if (motions.get(i).spriteId < 90) {// 删除后重新加入显示层 解决层叠问题
				delSelfToSpriteLayer(motions.get(i));
				addSelfToSpriteLayerBefore(motions.get(i));
			}

			if (motions.get(i).atkLight != null) {
				setAtklight(motions.get(i));
			}
			if (!motions.get(i).name.contains("sprite")) {
				delAtkRToSpriteLayer(motions.get(i));
				addAtkRToSpriteLayer(motions.get(i));
			}
		}
	}

	private void setMotionEffectE(List<BaseMotion> motions) {
		final int len = motions.size();
		for (int i = 0; i < len; i++) {
			if (motions.get(i).atkLight != null) {
				setAtklight(motions.get(i));
			}
		}
	}

	private void setAtklight(BaseMotion baseMotion) {
		if (atkIsRHuan(baseMotion)) {
			spriteLayer.removeActor(baseMotion.atkLight);
			spriteLayer.addActorAfter(spriteLayer.findActor("topMark"),
					baseMotion.atkLight);
		} else if (assist.isShu_feiNv(baseMotion.spriteId)) {
			spriteLayer.removeActor(baseMotion.atkLight);
			spriteLayer.addActorBefore(spriteLayer.findActor("mark0"),
					baseMotion.atkLight);

			spriteLayer.removeActor(baseMotion.atkLight1);
			spriteLayer.addActorBefore(spriteLayer.findActor("mark0"),
					baseMotion.atkLight1);

			spriteLayer.removeActor(baseMotion.atkLight2);
			spriteLayer.addActorBefore(spriteLayer.findActor("mark0"),
					baseMotion.atkLight2);

		} else {
			spriteLayer.removeActor(baseMotion.atkLight);
			spriteLayer.addActorBefore(spriteLayer.findActor("mark0"),
					baseMotion.atkLight);
		}
	}

	private void enemysAttackself(int aspd,
			List<BaseMotion> attackMotion, List<BaseMotion> beAtkMion) {
		for (int i = 0; i < attackMotion.size(); i++) {
			BaseMotion actor1 = attackMotion.get(i);
			if ((nowTime > (actor1.getAttackSpdTime() + actor1.getAttackspd()) && actor1.spriteId < 90)
					&& !isZhaDan(actor1.spriteId)) {
				actor1.setAttackSpdTime(nowTime);
				float x1 = actor1.x + actor1.originX;
				float y1 = actor1.y + actor1.originY - actor1.deltaH;
				float r1 = actor1.getAttackR();
				if (assist.getAtklightLen(actor1) 
						&& attackMotion.get(i).getState() == 1) {
					temp.clear();
					for (int j = 0; j < beAtkMion.size(); j++) {
						BaseMotion actor2 = beAtkMion.get(j);
						if (actor2.spriteId >= 90 
								|| (isTuXi(actor2.spriteId) && !actor2.tuXiVisible))
							continue;
						setActor(actor1, actor2);
						float x2 = actor2.x + actor2.originX;
						float y21 = (actor2.y + actor2.originY)
								- (actor2.ch / 2f);
						float y22 = (actor2.y + actor2.originY)
								+ (actor2.ch / 2f);
						switch (actor1.getAttackRType()) {
						case 0:
							if (atkIsRHuan(actor1)) {
								if ((collideC2C(x1, y1, r1, x2, y21,
										actor2.cw / 4f) && !collideC2C(x1, y1,
										r1 - tileW, x2, y21, actor2.cw / 4f))
										|| (collideC2C(x1, y1, r1, x2, y22,
												actor2.cw / 4f) && !collideC2C(
												x1, y1, r1 - tileW, x2, y22,
												actor2.cw / 4f))) {
									temp.add(actor2);
								}
							} else {
								if (collideC2C(x1, y1, r1, x2, y21,
										actor2.cw / 5f)
										|| collideC2C(x1, y1, r1, x2, y22,
												actor2.cw / 5f)) {
									temp.add(actor2);
								}
							}
							break;
						case 1:
							if (assist.collideR2C(actor1, actor2)) {
								temp.add(actor2);
							}
							break;
						}

					}
					if (beAtkMion.size() > 0 && temp.size() > 0) {
						BaseMotion actor2 = assist.findMaxPathId(temp);
						float x2 = actor2.x + actor2.originX;
						float y21 = (actor2.y + actor2.originY)
								- (actor2.ch / 2f);
						float y22 = (actor2.y + actor2.originY)
								+ (actor2.ch / 2f);
						switch (actor1.getAttackRType()) {
						case 0:
							if (atkIsRHuan(actor1)) {
								if ((collideC2C(x1, y1, r1, x2, y21,
										actor2.cw / 4f) && !collideC2C(x1, y1,
										r1 - tileW, x2, y21, actor2.cw / 4f))
										|| (collideC2C(x1, y1, r1, x2, y22,
												actor2.cw / 4f) && !collideC2C(
												x1, y1, r1 - tileW, x2, y22,
												actor2.cw / 4f))) {
									setAttack(0, actor1, actor2, x2, y21, 0);
								}
							} else {
								if (collideC2C(x1, y1, r1, x2, y21,
										actor2.cw / 5f)
										|| collideC2C(x1, y1, r1, x2, y22,
												actor2.cw / 5f)) {
									setAttack(0, actor1, actor2, x2, y21, 0);
								}
							}
							break;
						case 1:
							if (assist.collideR2C(actor1, actor2)) {
								setAttack(0, actor1, actor2, x2, y21, 0);
							}
							break;
						}
					}
				}
			}
			

		}
	}

	private void hinderAttackself(int aspd,

	List<BaseMotion> attackMotion, List<BaseMotion> beAtkMion) {
		for (int i = 0; i < attackMotion.size(); i++) {
			BaseMotion actor1 = attackMotion.get(i);
			if ((nowTime > (actor1.getAttackSpdTime() + actor1.getAttackspd()) && actor1.spriteId < 90)
					&& !isZhaDan(actor1.spriteId)) {
				actor1.setAttackSpdTime(nowTime);
				float x1 = actor1.x + actor1.originX;
				float y1 = actor1.y + actor1.originY - actor1.deltaH;
				float r1 = actor1.getAttackR();
				if (assist.getAtklightLen(actor1)
						&& attackMotion.get(i).getState() == 1) {
					temp.clear();
					BaseMotion actor2 = null;
					for (int j = 0; j < beAtkMion.size(); j++) {
						actor2 = beAtkMion.get(j);
						if (actor2.spriteId >= 90
								|| (isTuXi(actor2.spriteId) && !actor2.tuXiVisible))
							continue;
						setActor(actor1, actor2);
						float x2 = actor2.x + actor2.originX;
						float y21 = (actor2.y + actor2.originY)
								- (actor2.ch / 2f);
						float y22 = (actor2.y + actor2.originY)
								+ (actor2.ch / 2f);
						switch (actor1.getAttackRType()) {
						case 0:
							if (collideC2C(x1, y1, r1, x2, y21, actor2.cw / 5f)
									|| collideC2C(x1, y1, r1, x2, y22,
											actor2.cw / 5f)) {
								temp.add(actor2);
							}
							break;
						case 1:
							if (assist.collideR2C(actor1, actor2)) {
								temp.add(actor2);
							}
							break;
						}
					}
					// actor2 is set to the chosen target from temp before the immunity checks;
					// temp.size() > 0 keeps it non-null.
					if (beAtkMion.size() > 0 && temp.size() > 0
							&& ((actor2 = assist.findMaxPathId(temp)).spriteId != 22 || !assist.isGongJB(actor1.spriteId))) {
						if (actor2.spriteId != 22 || !assist.isQiB(actor1.spriteId)) {
							actor2 = assist.findMaxPathId(temp);
							float x2 = actor2.x + actor2.originX;
							float y21 = (actor2.y + actor2.originY)
									- (actor2.ch / 2f);
							float y22 = (actor2.y + actor2.originY)
									+ (actor2.ch / 2f);
							switch (actor1.getAttackRType()) {
							case 0:
								if (collideC2C(x1, y1, r1, x2, y21,
										actor2.cw / 5f)
										|| collideC2C(x1, y1, r1, x2, y22,
												actor2.cw / 5f)) {
									setAttack(0, actor1, actor2, x2, y21, 0);
								}
								break;
							case 1:
								if (assist.collideR2C(actor1, actor2)) {
									setAttack(0, actor1, actor2, x2, y21, 0);
								}
								break;
							}
						}
					}

				}
			}
		}
	}

    
	private void selfAttackhinders(int aspd,
			List<BaseMotion> attackMotion, List<BaseMotion> beAtkMion) {
		for (int i = 0; i < attackMotion.size(); i++) {
			BaseMotion actor1 = attackMotion.get(i);
			if ((nowTime > (actor1.getAttackSpdTime() + actor1.getAttackspd()) && actor1.spriteId < 90)
					&& !isZhaDan(actor1.spriteId)) {
				actor1.setAttackSpdTime(nowTime);
				float x1 = actor1.x + actor1.originX;
				float y1 = actor1.y + actor1.originY - actor1.deltaH;
				float r1 = actor1.getAttackR();
				if (assist.getAtklightLen(actor1)
						&& (actor1.getState() == 0 || actor1.getState() == 2)) {
					int temp = 0;
					for (int j = 0; j < beAtkMion.size(); j++) {
						BaseMotion actor2 = beAtkMion.get(j);
						if (hinders.contains(actor2) && selfs.contains(actor1)
								&& (actor1.mapState == actor2.mapState || actor2.mapState == 5)) {
							if(!actor2.visible) { //不可见单位
								if(!self_attack_enemy_map.containsKey(actor2.name + j)){
									LogUtil.v("air", "selfAttackhinders: " + actor1.name);
									self_attack_enemy_map.put(actor2.name + j, 1);
									actor2.oneATK = false;
									for(BaseMotion ba : attackMotion){
										ba.go = true;
									}
								}
								
								continue;
							}
							float x2 = actor2.x + actor2.originX;
							float y21 = (actor2.y + actor2.originY)
									- (actor2.ch / 2f);
							float y22 = (actor2.y + actor2.originY)
									+ (actor2.ch / 2f);
							if (actor2.name.contains("sprite")) {
								y21 = actor2.y + actor2.originY;
								y22 = actor2.y + actor2.originY;
							}
							if (actor1.path.equals(path1)) {
								if(isFeiXingBing(actor1.spriteId)){
									// 飞行计算即可
									if(findSmallDepth(actor2, hinders1, actor1,1)
										    && (assist.collideC2C(x1, y1, r1, x2, y21,
											actor2.cw / 5f)
											|| assist.collideC2C(x1, y1, r1, x2, y22,
													actor2.cw / 5f))){
										setAttack(temp, actor1, actor2, x2, y21, j);
									}
									continue;
								}else{
									if(!findSmallDepth(actor2, actor1,1)){
										continue;
									}
								}
								
							} else if (actor1.path.equals(path2)) {
								if(isFeiXingBing(actor1.spriteId)){
									// 飞行计算即可
									if(findSmallDepth(actor2, hinders2, actor1, 2) 
											&& (assist.collideC2C(x1, y1, r1, x2, y21,
											actor2.cw / 5f)
											|| assist.collideC2C(x1, y1, r1, x2, y22,
													actor2.cw / 5f))){
										setAttack(temp, actor1, actor2, x2, y21, j);
									}
									continue;
								}else{
									if(!findSmallDepth(actor2, actor1,2)){
										continue;
									}
								}
								
							} else if (actor1.path.equals(path3)) {
								if(isFeiXingBing(actor1.spriteId)){
									// 飞行计算即可
									if(findSmallDepth(actor2, hinders3, actor1,3)
										    && (assist.collideC2C(x1, y1, r1, x2, y21,
											actor2.cw / 5f)
											|| assist.collideC2C(x1, y1, r1, x2, y22,
													actor2.cw / 5f))){
										setAttack(temp, actor1, actor2, x2, y21, j);
									}
									continue;
								}else{
									if(!findSmallDepth(actor2, actor1,3)){
										continue;
									}
								}
								
							} else if (actor1.path.equals(path4)) {
								if(isFeiXingBing(actor1.spriteId)){
									// 飞行计算即可
									if(findSmallDepth(actor2, hinders4, actor1,4)
										    && (assist.collideC2C(x1, y1, r1, x2, y21,
											actor2.cw / 5f)
											|| assist.collideC2C(x1, y1, r1, x2, y22,
													actor2.cw / 5f))){
										setAttack(temp, actor1, actor2, x2, y21, j);
									}
									continue;
								}else{
									if(!findSmallDepth(actor2, actor1,4)){
										continue;
									}
								}
								
							} else {
								continue;
							}
							if ((isTuXi(actor2.spriteId) && !actor2.tuXiVisible)
									|| actor2.spriteId >= 90 )
								continue;
							switch (actor1.getAttackRType()) {
							case 0:
								boolean left = shuaifuL(actor2, x1, y1, r1);
								boolean right = shuaifuR(actor2, x1, y1, r1);
								if (assist.collideC2C(x1, y1, r1, x2, y21,
										actor2.cw / 5f)
										|| assist.collideC2C(x1, y1, r1, x2, y22,
												actor2.cw / 5f) || right || left) {
									setAttack(temp, actor1, actor2, x2, y21, j);
								}
								break;
							case 1:
								if (assist.collideR2C(actor1, actor2)) {
									setAttack(temp, actor1, actor2, x2, y21, j);
								}
								break;
							}
						}
					}
				
				}
			}
		}
	}
	
	private boolean findSmallDepth(BaseMotion bm, BaseMotion bm_a, int key) {
		if(!bm.home){  //地面兵，炮车之类
			if(bm.depth > 0 && bm.depth - bm_a.getPathID() < bm_a.getAttackR()){
				return true;
			}
		}else{
			switch (key) {
			case 1:
				if(isAllDie(hinders1) && bm.depth1 > 0 
						&& bm.depth1 - bm_a.getPathID() < bm_a.getAttackR()){
					return true;
				}
				break;
			case 2:
				if(isAllDie(hinders2) && bm.depth2 > 0 
						&& bm.depth2 - bm_a.getPathID() < bm_a.getAttackR()){
					return true;
				}
				break;
			case 3:
				if(isAllDie(hinders3) && bm.depth3 > 0 
						&& bm.depth3 - bm_a.getPathID() < bm_a.getAttackR()){
					return true;
				}
				break;
			case 4:
				if(isAllDie(hinders4) && bm.depth4 > 0 
						&& bm.depth4 - bm_a.getPathID() < bm_a.getAttackR()){
					return true;
				}
				break;
			}
		}
		return false;
	}
	
	private boolean isAllDie(List<BaseMotion> hinder) {
		int k = 0;
		for (int i = 0; i < hinder.size(); i++) {
			if(hinder.get(i).y == outy) {
				k++;
			}
		}
		return k == (hinder.size() -1); 
	}

	private boolean findSmallDepth(BaseMotion act2, List<BaseMotion> hinder, BaseMotion act1,int key){
		int k = 0;
		boolean isAtk = false;
		for (int i = 0; i < hinder.size() ;i++) {
			if(!hinder.get(i).home && act1.getPathID()>act2.depth){
				isAtk = true;
				break;
			}
		}
		if(isAtk){
			if(act2.y != outy){
				if(act2.home) {
					for (int i = 0; i < hinder.size(); i++) {
						if (!hinder.get(i).home) {
							k++;
						}
					}
				}
				else if (act1.getPathID()<act2.depth
						&& act2.depth - act1.getPathID() < act1.getAttackR()) {
					return true;
				}
			}
			if(k == (hinder.size() - 1)){
				switch (key) {
				case 1:
					if(act2.depth1 - act1.getPathID() < act1.getAttackR()){
						return true;
					}
					return false;
				case 2:
					if(act2.depth2 - act1.getPathID() < act1.getAttackR()){
						return true;
					}
					return false;
				case 3:
					if(act2.depth3 - act1.getPathID() < act1.getAttackR()){
						return true;
					}
					return false;
				case 4:
					if(act2.depth4 - act1.getPathID() < act1.getAttackR()){
						return true;
					}
					return false;						
				}
			}
			return false;
		}else{
			return findSmallDepth(act2, act1, key);
		}
	}
	
	
	private boolean atkIsRHuan(BaseMotion actor1) { //神官，曹仁王平
		return actor1.spriteId == 35 || actor1.spriteId == 35
				|| actor1.spriteId == 35;
	}

	private void setActor(BaseMotion actor1, BaseMotion actor2) {
		actor2.qiSubHP = false;
		actor2.qiSubHP1 = false;
		actor2.qiSubHP2 = false;
		actor2.qiSubHP3 = false;
		actor1.atkCount = 0;
		actor1.beAtk = false;
		actor2.beAtk = false;
		actor1.isAtk = true;
	}
	
	private void setAttack(int temp, BaseMotion actor1, BaseMotion actor2,
			float x21, float y21, int j) {
		if (temp == 0) {
			setActor(actor1, actor2);
			attack(actor1, actor2);
			actor1.bAX = x21;
			actor1.bAY = y21;
			actor1.foeId = j;
			actor2.oneATK = true;
			temp++;
			actor1.go = false;
			if(hinders.contains(actor2)) {
				actor2.isHinder = true;
			}
		}
	}
	
	private void setSelfGo(BaseMotion actor1) {
		if(actor1.name.contains("self")){
			for (int i = 0; i < selfs.size(); i++) {
				if(!selfs.get(i).go){
					selfs.get(i).go = true;
				}
			}
			return;
		}
		
	}

    private void attack(BaseMotion atk, BaseMotion beatk) {
        int angle = getAngle(atk, beatk);
        getAttackDir(angle, atk);

        if (atk.getCollideType() == 0) {
            ((Effect) atk.atkLight).rotation = atk.atkLight.atkAngle;
            atk.setAtkLightPos();
            if (assist.isShu_feiNv(atk.spriteId)) {
                ((Effect) atk.atkLight1).rotation = ((Effect) atk.atkLight).rotation + 30;
                atk.atkLight1.atkAngle = ((Effect) atk.atkLight).rotation + 30;
                atk.setAtkLight1Pos();
                ((Effect) atk.atkLight2).rotation = ((Effect) atk.atkLight).rotation - 30;
                atk.atkLight2.atkAngle = ((Effect) atk.atkLight).rotation - 30;
                atk.setAtkLight2Pos();
            }
        }

        atk.setState(2);
        atk.index = 0;

        int attackr = atk.getAttackR();
        if (attackr == 1 && atk.getCollideType() == 2) {
            float atkX = atk.x + atk.originX;
            float atkY = atk.y + atk.originY - atk.deltaH;
            int atkCol = (int) (atkX / tileW);
            int atkRow = MapTile.ATile.length - (int) (atkY / tileH) - 1;

            int haoli;
            if (atk.getAttackRType() == 0) {
                haoli = (atk.getAttackR() - tileH / 2) / tileW + 1;
            } else {
                haoli = atk.getAttackR() / tileW + 1;
            }

            for (int i = 1; i <= haoli; i++) {
                // 逐格检测
                switch (atk.getDir()) {
                    case 0:
                        if (atkRow - i >= 0 && MapTile.ATile[atkRow - i][atkCol] == 1 && i >= 2) {
                            if (MapTile.ATile[atkRow - i + 1][atkCol] != 0 && MapTile.ATile[atkRow - i + 1][atkCol] != 1) {
                                atk(atk, 1);
                            } else {
                                atk.setState(2);
                            }
                        }
                        break;
                    case 1:
                        if (atkRow + i < MapTile.ATile.length && MapTile.ATile[atkRow + i][atkCol] == 1 && i >= 2) {
                            if (MapTile.ATile[atkRow + i - 1][atkCol] != 0 && MapTile.ATile[atkRow + i - 1][atkCol] != 1) {
                                atk(atk, 1);
                            } else {
                                atk.setState(2);
                            }
                        }
                        break;
                    case 2:
                        if (atkCol - i >= 0 && MapTile.ATile[atkRow][atkCol - i] == 1 && i >= 2) {
                            if (MapTile.ATile[atkRow][atkCol - i + 1] != 0 && MapTile.ATile[atkRow][atkCol - i + 1] != 1) {
                                atk(atk, 1);
                            } else {
                                atk.setState(2);
                            }
                        }
                        break;
                    case 3:
                        if (atkCol + i < MapTile.ATile[0].length && MapTile.ATile[atkRow][atkCol + i] == 1 && i >= 2) {
                            if (MapTile.ATile[atkRow][atkCol + i - 1] != 0 && MapTile.ATile[atkRow][atkCol + i - 1] != 1) {
                                atk(atk, 1);
                            } else {
                                atk.setState(2);
                            }
                        }

                        break;

                    default:
                        break;
                }
            }
        }

    }

    private void atk(BaseMotion atk, int state) {
        atk.setState(state);
    }

    /** * 获取攻击角度 ** */
    private int getAngle(BaseMotion atk, BaseMotion beatk) {
        // 角度
        float x1 = atk.x + atk.originX;
        float y1 = atk.y + atk.originY - atk.deltaH;
        float x2 = beatk.x + beatk.originX;
        float y2 = beatk.y + beatk.originY - beatk.deltaH;
        float x = Math.abs(x1 - x2);
        float y = Math.abs(y1 - y2);
        // 两点重合时沿用上一次的角度
        if (x != 0 || y != 0) {
            atk.angle = (float) (Math.atan(y / x) * (180 / Math.PI));
        }

        if (x1 > x2 && y1 >= y2) {
            atk.angle = Math.abs(atk.angle);
        } else if (x1 <= x2 && y1 >= y2) {
            atk.angle = 90 - atk.angle + 90;
        } else if (x1 <= x2 && y1 < y2) {
            atk.angle = 180 + atk.angle;
        } else if (x1 > x2 && y1 < y2) {
            atk.angle = 90 - atk.angle + 270;
        }
        return (int) atk.angle;
    }

    /** * 获取攻击方向 ** */
    private void getAttackDir(int angle, BaseMotion atk) {
        if (angle > 45 && angle <= 135) {
            dir = 1;
            if (atk.getAttackRType() != 0)
                angle = 90;
        } else if (angle > 135 && angle <= 225) {
            dir = 3;
            if (atk.getAttackRType() != 0)
                angle = 180;
        } else if (angle > 225 && angle <= 315) {
            dir = 0;
            if (atk.getAttackRType() != 0)
                angle = 270;
        } else if (angle > 315 && angle <= 360 || angle >= 0 && angle <= 45) {
            dir = 2;
            if (atk.getAttackRType() != 0)
                angle = 360;
        }

        // 旋转角度
        atk.atkLight.atkAngle = angle - 90;
        atk.setDir(dir);

    }

    /** *攻击********** */
    private void atkFoe(List<BaseMotion> atkMion, List<BaseMotion> beAtkMion) {
        for (int i = 0; i < atkMion.size(); i++) {
            BaseMotion atk = atkMion.get(i);

            if (atk.spriteId >= 90)
                continue;

            switch (atk.getAttackRType()) {
                case 0: {
                    // 飞标
                    if (atk.getCollideType() == 0)
                        collideIsBiao(atk, beAtkMion);
                    // 单体
                    else if (atk.getCollideType() == 1)
                        collideIsOne(atk, beAtkMion);
                    // 群体
                    else
                        collideIsCAll(atk, beAtkMion);
                    break;
                }
                case 1: {
                    if (atk.getCollideType() == 0) {
                        collideIsChuanCI(atk, beAtkMion);// 穿刺
                    }
                    // 群体
                    else {
                        collideIsAll(atk, beAtkMion);
                    }

                    break;
                }

                default:
                    break;
            }
        }

    }

    /** 碰撞伤害--------范围-------- */
    private void collideIsAll(BaseMotion atk, List<BaseMotion> beAtkMion) {
        if (atk.getState() == 2) {
            for (int j = 0; j < beAtkMion.size(); j++) {
                BaseMotion bm = beAtkMion.get(j);

                boolean crop = hinders.contains(bm);

                if ((crop ? bm.isHinder : true) && bm.spriteId < 90 && atk.index == atk.subHpFrame && bm.y > -1000) {
                    float x1 = atk.x + atk.originX;
                    float y1 = atk.y + atk.originY - atk.deltaH;
                    float r1 = atk.cw / 4.0F;
                    float x2 = bm.x + bm.originX;
                    float y21 = bm.y + bm.originY + bm.ch / 4.0F - bm.deltaH;
                    float y22 = bm.y + bm.originY - bm.ch / 4.0F - bm.deltaH;
                    float r2 = bm.cw / 2.0F;

                    if (isQiBing(atk)) {
                        // 分三帧各伤害一次
                        if (assist.collideC2C(x1, y1, r1, x2, y21, r2) || assist.collideC2C(x1, y1, r1, x2, y22, r2)) {
                            if (atk.index == 2 || atk.index == 7) {
                                if (!bm.qiSubHP1) {
                                    subHp(atk, bm);
                                    bm.qiSubHP1 = true;
                                }
                            } else if (atk.index == 3 || atk.index == 8) {
                                if (!bm.qiSubHP2) {
                                    subHp(atk, bm);
                                    bm.qiSubHP2 = true;
                                }
                            } else if ((atk.index == 4 || atk.index == 9) && !bm.qiSubHP3) {
                                subHp(atk, bm);
                                bm.qiSubHP3 = true;
                            }
                        }
                        if (atk.index == 5) {
                            bm.qiSubHP1 = false;
                            bm.qiSubHP2 = false;
                            bm.qiSubHP3 = false;
                        }
                    } else {
                        if (atk.index != atk.subHpFrame) {
                            bm.qiSubHP = false;
                        }
                        float b2cx = bm.x + bm.originX;
                        float b2cy = bm.y + bm.originY - bm.deltaH;

                        // 第一伤害帧
                        if (atk.isAtk && atk.index == atk.subHpFrame) {
                            switch (atk.getDir()) {
                                case 0:
                                    up = assist.collideP2S(b2cx, b2cy, ((Effect) atk.arcup).x, ((Effect) atk.arcup).y,
                                            ((Effect) atk.arcup).width, ((Effect) atk.arcup).height + bm.ch / 4.0F);
                                    if (up && !bm.qiSubHP) {
                                        subHp(atk, bm);
                                        bm.qiSubHP = true;
                                    }
                                    break;
                                case 1:
                                    down = assist.collideP2S(b2cx, b2cy, ((Effect) atk.arcdown).x,
                                            ((Effect) atk.arcdown).y - bm.cw / 4.0F, ((Effect) atk.arcdown).width,
                                            ((Effect) atk.arcdown).height + bm.cw / 4.0F);
                                    if (down && !bm.qiSubHP) {
                                        subHp(atk, bm);
                                        bm.qiSubHP = true;
                                    }
                                    break;
                                case 2:
                                    left = assist.collideP2S(b2cx, b2cy, ((Effect) atk.arcleft).x - bm.cw / 4.0F,
                                            ((Effect) atk.arcleft).y, ((Effect) atk.arcleft).width + bm.cw / 4.0F,
                                            ((Effect) atk.arcleft).height);
                                    if (left && !bm.qiSubHP) {
                                        subHp(atk, bm);
                                        bm.qiSubHP = true;
                                    }
                                    break;
                                case 3:
                                    right = assist.collideP2S(b2cx, b2cy, ((Effect) atk.arcright).x,
                                            ((Effect) atk.arcright).y, ((Effect) atk.arcright).width + bm.cw / 4.0F,
                                            ((Effect) atk.arcright).height);
                                    if (right && !bm.qiSubHP) {
                                        subHp(atk, bm);
                                        bm.qiSubHP = true;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        // 第二伤害帧
                        if (atk.subHpFrame != atk.subHpFrame2) {
                            if (atk.index != atk.subHpFrame2) {
                                bm.beAtk = false;
                            }
                            if (atk.index == atk.subHpFrame2) {
                                switch (atk.getDir()) {
                                    case 0:
                                        up = assist.collideP2S(b2cx, b2cy, ((Effect) atk.arcup).x,
                                                ((Effect) atk.arcup).y, ((Effect) atk.arcup).width,
                                                ((Effect) atk.arcup).height + bm.ch / 4.0F);
                                        if (up && !bm.beAtk) {
                                            subHp(atk, bm);
                                            bm.beAtk = true;
                                        }
                                        break;
                                    case 1:
                                        down = assist.collideP2S(b2cx, b2cy, ((Effect) atk.arcdown).x,
                                                ((Effect) atk.arcdown).y - bm.cw / 4.0F,
                                                ((Effect) atk.arcdown).width, ((Effect) atk.arcdown).height);
                                        if (down && !bm.beAtk) {
                                            subHp(atk, bm);
                                            bm.beAtk = true;
                                        }
                                        break;
                                    case 2:
                                        left = assist.collideP2S(b2cx, b2cy,
                                                ((Effect) atk.arcleft).x - bm.cw / 4.0F, ((Effect) atk.arcleft).y,
                                                ((Effect) atk.arcleft).width, ((Effect) atk.arcleft).height);
                                        if (left && !bm.beAtk) {
                                            subHp(atk, bm);
                                            bm.beAtk = true;
                                        }
                                        break;
                                    case 3:
                                        right = assist.collideP2S(b2cx, b2cy, ((Effect) atk.arcright).x,
                                                ((Effect) atk.arcright).y,
                                                ((Effect) atk.arcright).width + bm.cw / 4.0F,
                                                ((Effect) atk.arcright).height);
                                        if (right && !bm.beAtk) {
                                            subHp(atk, bm);
                                            bm.beAtk = true;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** 碰撞伤害--------单体-------- */
    private void collideIsOne(BaseMotion atk, List<BaseMotion> beAtkMion) {

        boolean left = false;
        boolean right = false;
        BaseMotion bm;

        if (atk.getState() == 2 && atk.index == atk.subHpFrame) {
            // 遍历攻击范围碰撞
            float x1 = atk.x + atk.originX;
            float y1 = atk.y + atk.originY - atk.deltaH;
            float r1 = atk.getAttackR();

            for (int j = 0; j < beAtkMion.size(); j++) {
                bm = beAtkMion.get(j);

                boolean crop = hinders.contains(bm);

                if ((crop ? bm.isHinder : bm.oneATK) && bm.spriteId < 90 && bm.y > -1000) {

                    float x2 = bm.x + bm.originX;
                    float y2 = bm.y + bm.originY - bm.ch / 2.0F;
                    float x21 = bm.x + bm.originX;
                    float y21 = bm.y + bm.originY + bm.ch / 2.0F;
                    if (bm.name.contains("sprite")) {
                        y21 = bm.y + bm.originY;
                        y2 = bm.y + bm.originY;
                    }

                    left = shuaifuL(bm, x1, y1, r1);
                    right = shuaifuR(bm, x1, y1, r1);

                    if (assist.collideC2C(x1, y1, r1, x2, y2, bm.cw / 5.0F) || assist.collideC2C(x1, y1, r1, x21, y21, bm.cw / 5.0F) || left || right) {
                        // 攻击
                        if (atk.isAtk) {
                            subHp(atk, bm);
                            atk.isAtk = false;
                            bm.oneATK = false;

                            if (atk.subHpFrame == atk.subHpFrame2)
                                break;
                        }

                        // 第二伤害帧
                        if (atk.subHpFrame != atk.subHpFrame2 && atk.index == atk.subHpFrame2 && !atk.qiSubHP) {
                            subHp(atk, bm);
                            atk.qiSubHP = true;
                            break;
                        }
                    }

                }
            }

        }
    }

    /** 碰撞伤害--------穿刺-------- */
    private void collideIsChuanCI(BaseMotion atk, List<BaseMotion> beAtkMion) {

        if (atk.atkLight.visible) {
            // 遍历攻击范围碰撞
            for (int j = 0; j < beAtkMion.size(); j++) {
                BaseMotion beAtk = beAtkMion.get(j);

                boolean crop = hinders.contains(beAtk);

                if ((crop ? beAtk.isHinder : true) && beAtk.spriteId < 90 && beAtk.y > -1000) {

                    float x1 = ((Effect) atk.atkLight).x + ((Effect) atk.atkLight).originX;
                    float y1 = ((Effect) atk.atkLight).y + ((Effect) atk.atkLight).originY;
                    float w2 = beAtk.cw;
                    float h2 = beAtk.ch;
                    float rectX = beAtk.x + beAtk.originX - w2 / 2;
                    float rectY = beAtk.y + beAtk.originY - h2 / 2;
                    if (isZhongNu(atk)) {
                        if (assist.collideP2S(x1, y1, rectX, rectY, w2, h2)) {
                            if (!beAtk.beAtk) {

                                subHp(atk, beAtk);

                                beAtk.beAtk = true;
                                LogUtil.i("zhongnu", "-------------->+zhongnu");
                            }
                        }
                    } else if (isFeiBiao(atk)) {
                        if (assist.collideP2S(x1, y1, rectX, rectY, w2, h2)) {
                            if (!beAtk.beAtk) {
                                subHp(atk, beAtk);

                                beAtk.beAtk = true;

                                if (selfs.contains(atk)) {
                                    setLightHide(atk);
                                } else {
                                    atk.atkCount++;
                                    if (atk.atkCount >= 2) {
                                        setLightHide(atk);
                                    }
                                }

                                LogUtil.i("zhongnu", "-------------->+feibao" + atk.atkCount);

                            }
                        }
                    } else if (isTaiCi(atk)) {
                        if (assist.collideP2S(x1, y1, rectX, rectY, w2, h2)) {
                            if (!beAtk.beAtk) {
                                subHp(atk, beAtk);

                                beAtk.beAtk = true;
                                if (selfs.contains(atk)) {
                                    setLightHide(atk);
                                } else {
                                    atk.atkCount++;
                                    LogUtil.i("zhongnu", "-------------->+taishici" + atk.atkCount);
                                    if (atk.atkCount >= 3) {
                                        setLightHide(atk);
                                    }

                                }
                            }
                        }
                    }

                }
            }

        }
    }

    /** 碰撞伤害--------群体-------- */
    private void collideIsCAll(BaseMotion atk, List<BaseMotion> beAtkMion) {
        BaseMotion bm;
        if (atk.getState() == 2 && atk.index == atk.subHpFrame) {

            float x1 = atk.x + atk.originX;
            float y1 = atk.y + atk.originY - atk.deltaH;
            float r1 = atk.getAttackR();
            for (int j = 0; j < beAtkMion.size(); j++) {
                bm = beAtkMion.get(j);

                boolean crop = hinders.contains(bm);

                if ((crop ? bm.isHinder : true) && bm.spriteId < 90 && bm.y > -1000) {

                    float x2 = bm.x + bm.originX;
                    float y2 = bm.y + bm.originY - bm.ch / 2.0F;
                    float x21 = bm.x + bm.originX;
                    float y21 = bm.y + bm.originY + bm.ch / 2.0F;
                    if (bm.name.contains("sprite")) {
                        y21 = bm.y + bm.originY;
                        y2 = bm.y + bm.originY;
                    }

                    boolean left = shuaifuL(bm, x1, y1, r1);
                    boolean right = shuaifuR(bm, x1, y1, r1);

                    // 帧开始
                    if (atk.isAtk) {
                        if (assist.collideC2C(x1, y1, r1, x2, y2, bm.cw / 5.0F) || assist.collideC2C(x1, y1, r1, x21, y21, bm.cw / 5.0F) || left || right) {
                            subHp(atk, bm);
                        }
                    }

                }
            }

            atk.isAtk = false;
        }
    }

    /** 左侧碰撞判断（仅 spriteshuaifu） */
    private boolean shuaifuL(BaseMotion bm, float x1, float y1, float r1) {
        boolean left = false;
        if (bm.name.contains("spriteshuaifu")) {
            LogUtil.i("shuaifu--------------", "shuaifu--------------");
            float xl = bm.x + bm.originX + bm.originX * 3.0F / 4.0F;
            float yl = bm.y + bm.originY - bm.originY / 2.0F;
            left = assist.collideC2C(x1, y1, r1, xl, yl, bm.originX / 2.0F);
        }
        return left;
    }

    /** 右侧碰撞判断（仅 spriteshuaifu） */
    private boolean shuaifuR(BaseMotion bm, float x1, float y1, float r1) {
        boolean right = false;
        if (bm.name.contains("spriteshuaifu")) {
            float xr = bm.x + bm.originX - bm.originX * 3.0F / 4.0F;
            float yr = bm.y + bm.originY - bm.originY / 2.0F;
            right = assist.collideC2C(x1, y1, r1, xr, yr, bm.originX / 2.0F);
        }
        return right;
    }

	// 子弹与目标的碰撞检测
	private void collideIsBiao(BaseMotion bm, List<BaseMotion> beAtkMion) {
		BaseMotion atkBm = bm;
		float bx1l = atkBm.atkLight.x;
		float bx2l = bx1l + atkBm.atkLight.originX;
		float by1l = atkBm.atkLight.y;
		float by2l = by1l + atkBm.atkLight.originY; // 设置子弹图片中心坐标
		float bx1r = atkBm.bAX, by1r = atkBm.bAY; // 设置弧线掉落点

		if (assist.getAtklightVisble(atkBm)) {
			for (int j = 0; j < beAtkMion.size(); j++) {
				BaseMotion armorBm = beAtkMion.get(j);
				if (!hinders.contains(armorBm) || armorBm.isHinder) {
					if (armorBm.spriteId > 92 || armorBm.y <= -1000) {
						continue;
					}
					float width = armorBm.cw;
					float height = armorBm.ch;
					float cx = armorBm.x + armorBm.originX - width / 2.0f;
					float cy = armorBm.y + armorBm.originY - height / 2.0f;
					if (atkIsRHuan(atkBm)) {
						if (atkBm.isDrop && by2l <= by1r) {
							castSubHP(bx1r, by1r, atkBm);
						}
					} else if (assist.isShu_feiNv(atkBm.spriteId)) {
						if (assist.collideP2S(bx2l, by2l, cx, cy, width, height)) {
							subHp(bm, armorBm);
							setLightHide(atkBm);
						}

						float v1bx1l = atkBm.atkLight1.x;
						float v1bx2l = v1bx1l + atkBm.atkLight1.originX;
						float v1by1l = atkBm.atkLight1.y;
						float v1by2l = v1by1l + atkBm.atkLight1.originY; // 设置子弹图片中心坐标

						if (assist.collideP2S(v1bx2l, v1by2l, cx, cy, width,
								height)) {
							subHp(bm, armorBm);
							setLight1Hide(atkBm);
						}

						float v2bx1l = atkBm.atkLight2.x;
						bx2l = v2bx1l + atkBm.atkLight2.originX;
						float v2by1l = atkBm.atkLight2.y;
						by2l = v2by1l + atkBm.atkLight2.originY; // 设置子弹图片中心坐标

						if (assist.collideP2S(bx2l, by2l, cx, cy, width,
								height)) {
							subHp(bm, armorBm);
							setLight2Hide(atkBm);
						}

					} else {
						if (assist.collideP2S(bx2l, by2l, cx, cy, width, height)) {
							if (armorBm.spriteId < 90
									&& armorBm.y > -1000) {
								subHp(bm, armorBm);
								setLightHide(atkBm);
							}
						}
					}
				}

			}
			if (beAtkMion.size() == 0) {
				if (atkIsRHuan(atkBm)) {
					if (atkBm.isDrop && by2l <= by1r) {
						castSubHP(bx1r, by1r, atkBm);
					}
				}
			}
		}
	}

	private void subHp(BaseMotion attacker, BaseMotion target) {
		if (hinders.contains(target)) {
			target.isHinder = true;
		}

		setBloodAndBeAttackVisible(target);
		int hp = target.bar.getProcess();
		int damage = (int) attacker.getAtk();
		LogUtil.i("path", "blood:" + hp + "" + "   atk:   " + damage);
		bar = setForeverSkill(attacker, target, damage, hp);
		damage = (int) bar.x;
		hp = (int) bar.y;
		LogUtil.i("path", "blood:" + hp + "" + "   atk:   " + damage);
		// Only a hit that leaves more than zero takes this branch; zero or less runs the death
		// handling below.
		if (hp - damage > 0) {
			target.setProcess(hp - damage);
			if (attacker.spriteId == 29) {
				if (!target.skillFire) {
					target.burn.visible = true;
					target.skillFire = true;
					target.slFireTime = 10;
				}
			}
		} else {
			target.setProcess(0);

			if (target.bar.getProcess() <= 0) {

				teachHero(target);
				setEnemysDie(target);
				setSelfGo(attacker);

			}
			addExperience(attacker, target);
		}
		if (selfs.contains(attacker)) {
			if (!skill_ZhuDong_begin) {
				beiDongSkill(attacker);
			}
		}
	}

	// 引导查看隐藏的英雄如果死了触发的事件
	private void teachHero(BaseMotion motionj) {
		if (hinders1.contains(motionj) && motionj.spriteId < 90
				&& motionj.spriteId >= 24 && teachView != null && teachHero) {
			teachView.setLable3();
			teachView.setShow();
			teachHero = false;
		}
	}

	// /////////////////////////////////击杀敌人增加经验
	private void addExperience(BaseMotion self, BaseMotion enemy) {
		if (selfs.contains(self) && hinders.contains(enemy)) {
			// 名将系列加经验值
			if (self.spriteId <= 23) {
				LogUtil.e("exp", " " + enemy.getEmpiricalvalue());
				if (self.skillExp) {
					if (exp.containsKey(self.spriteId)) {

						exp.put(self.spriteId, exp.get(self.spriteId)
								+ ((int) self.slExpValue)
								* enemy.getEmpiricalvalue());
					} else {
						exp.put(self.spriteId, ((int) self.slExpValue)
								* enemy.getEmpiricalvalue());

					}
					LogUtil.i("exp", " " + String.valueOf(exp.get(self.spriteId)));
				} else {
					if (exp.containsKey(self.spriteId)) {
						exp.put(self.spriteId, exp.get(self.spriteId)
								+ enemy.getEmpiricalvalue());
					} else {
						exp.put(self.spriteId, enemy.getEmpiricalvalue());

					}
					LogUtil.i("exp", " " + String.valueOf(exp.get(self.spriteId)));
				}
			}

			// 加士气
			addMorale(enemy);
			// 加金钱
			addGold(enemy, self.skillMoney);
		}
	}

	private Vector2 setForeverSkill(BaseMotion self, BaseMotion enemy,
			int damage, int hp) {
		Vector2 v = new Vector2(damage, hp);
		if (self.skillWSFangYu) {

			v.x = (int) self.getAtk();
		}
		if (self.skillSubHp) {
			v.x = (int) self.slSubHpValue;
		}

		// //-------------------------> 英雄技能
		if (self.spriteId == 9
				&& (enemy.spriteId == 27 || enemy.spriteId == 71)) {
			if (self.level >= ((HeroBaseMotion) self).skill2Lv) {
				v.x = 2 * v.x;
			}
		} else if (self.spriteId == 66 && noSpecial(enemy.name)) {
			if (!enemy.skillMoveSpd) {
				enemy.skillMoveSpd = true;
				enemy.slMoveSpdValue = enemy.getMovespd();
				enemy.setMovespd((int) (enemy.getMovespd() * self.value));
				if (enemy.getMovespd() <= 1) {
					enemy.setMovespd(1);
				}
				enemy.slMoveSpdTime = (int) self.time;
			}
		} else if (self.spriteId == 3 && noSpecial(enemy.name)) {
			if (self.level >= ((HeroBaseMotion) self).skill2Lv) {
				if (!enemy.skillMoveSpd) {
					enemy.skillMoveSpd = true;
					enemy.slMoveSpdValue = enemy.getMovespd();
					enemy.setMovespd((int) (enemy.getMovespd() * ((HeroBaseMotion) self).skill2Value));
					if (enemy.getMovespd() <= 1) {
						enemy.setMovespd(1);
					}
					enemy.slMoveSpdTime = ((HeroBaseMotion) self).skill2Time;
				}
			}
		} else if (assist.isChuiB(self.spriteId) && noSpecial(enemy.name)) {
			// 眩晕
			if (self.value * 100 > assist.getRandomNum()) {
				if (!enemy.skillStopRun) {
					enemy.isPlay = true;
					enemy.slStopRunTime = (int) self.time;
					enemy.skillStopRun = true;
					enemy.dizzy.visible = true;

				}
			}
		} else if (assist.isXiangB(self.spriteId) && noSpecial(enemy.name)) {
			// 眩晕
			if (self.value * 100 > assist.getRandomNum()) {
				if (!enemy.skillStopRun) {
					enemy.isPlay = true;
					enemy.slStopRunTime = (int) self.time;
					enemy.skillStopRun = true;
					enemy.dizzy.visible = true;

				}
			}
		} else if (assist.isJuLiB(self.spriteId) && noSpecial(enemy.name)) {
			// 眩晕
			if (self.value * 100 > assist.getRandomNum()) {
				if (!enemy.skillStopRun) {
					enemy.isPlay = true;
					enemy.slStopRunTime = (int) self.time;
					enemy.skillStopRun = true;
					enemy.dizzy.visible = true;

				}
			}
		} else if (assist.isWuDangB(self.spriteId) && noSpecial(enemy.name)) {
			// 中毒
			if (self.value * 100 > assist.getRandomNum()) {
				if (!enemy.skillDu) {
					if (!enemy.skillFire) {
						enemy.slDuTime = 9;

						enemy.skillDu = true;
						enemy.bane.visible = true;
					}
				}
			}
		} else if (self.spriteId == 22 && noSpecial(enemy.name)) {
			if (self.level >= ((HeroBaseMotion) self).skill2Lv) {
				if (!enemy.skillDu) {
					if (!enemy.skillFire) {
						enemy.skillDu = true;
						enemy.bane.visible = true;
						enemy.slDuTime = 10;
					}
				}
			}
		} else if (assist.isHuoJian(self.spriteId)) {
			if (!enemy.skillFire) {
				if (!enemy.skillDu) {
					enemy.burn.visible = true;
					enemy.skillFire = true;
					enemy.slFireTime = 10;
				}
			}

			if (assist.isTengJB(enemy.spriteId)) {
				v.x = ATTACK_JIACHENG * v.x;
			}
		} else if (assist.isTengJB(self.spriteId)) {
			if (assist.isHuoJian(enemy.spriteId)) {
				v.x = v.x / ATTACK_XUERUO;
			}
		} else if (self.spriteId == 10) {
			if (!enemy.skillFire) {
				enemy.burn.visible = true;
				enemy.skillFire = true;
				enemy.slFireTime = 15;
			}
		}

		// //-------------------------> 新的兵种克制

		else if (assist.isGongJB(self.spriteId) && assist.isQiangB(enemy.spriteId)) {
			if (assist.isQiangB(enemy.spriteId)) {
				v.x = ATTACK_JIACHENG * v.x;
			}
		} else if (assist.isQiangB(self.spriteId) && assist.isGongJB(enemy.spriteId)) {
			if (assist.isGongJB(enemy.spriteId)) {
				v.x = v.x / ATTACK_XUERUO;
			}
		}
		// 兵种-盾克弓兵
		else if (assist.isGongJB(self.spriteId)) {
			if (assist.isDunB(enemy.spriteId)) {
				v.x = v.x / ATTACK_XUERUO;
			}
		} else if (assist.isDunB(self.spriteId) && assist.isGongJB(enemy.spriteId)) {
			if (assist.isGongJB(enemy.spriteId)) {
				v.x = ATTACK_JIACHENG * v.x;
			}
		}

		else if (assist.isQiB(self.spriteId)) {
			if (assist.isDunB(enemy.spriteId)) {
				v.x = ATTACK_JIACHENG * v.x;
			}
		} else if (assist.isDunB(self.spriteId)) {
			if (assist.isQiB(enemy.spriteId)) {
				v.x = v.x / ATTACK_XUERUO;
			}
		}
		else if (assist.isQiangB(self.spriteId)) {
			if (assist.isGongJB(enemy.spriteId)) {
				v.x = ATTACK_JIACHENG * v.x;
			}
		} else if (assist.isGongJB(self.spriteId)) {
			if (assist.isQiangB(enemy.spriteId)) {
				v.x = v.x / ATTACK_XUERUO;
			}
		}

		// ////////////////////////////////新的天赋导致暴击
		if (XD) {
			if (assist.isLGZ(self.spriteId)) {
				if (assist.getRandomNum() < xdbj * 100) {
					v.x = v.x * 2;
				}
			}

		}

		return v;
	}

	private boolean noSpecial(String name) {
		if (name.contains("jy")) {
			return false;
		}

		if (name.contains("shuaifu")) {
			return false;
		}

		if (name.contains("lujiaodui")) {
			return false;
		}
		return true;
	}

	// 被动技能触发
	private void beiDongSkill(BaseMotion bm) {
		if (bm.spriteId <= 23 && assist.isBeiBong(bm.spriteId)) {
			hbm = (HeroBaseMotion) bm;
			switch (bm.spriteId) {
			case 13:
				if (hbm.level >= hbm.skill2Lv) {
					if (hbm.skill2Sqi <= morale) {
						if (hbm.skill2Glv * 100 > assist.getRandomNum()) {
							if (!skill_zhenji_begin) {
								freeBDSkill(5, hbm,
										hbm.skill2Sqi);
							}
						}
					}
				}

				break;
			case 1:
			case 8:
				if (hbm.level >= hbm.skill2Lv) {
					if (hbm.skill2Sqi <= morale) {
						LogUtil.i("taban", "" + (hbm.skill2Glv * 100) + "     "
								+ hbm.skill2Glv);
						if (hbm.skill2Glv * 100 > assist.getRandomNum()) {
								freeBDSkill(5, hbm,
										hbm.skill2Sqi);
						}
					}
				}
				break;

			default:
				break;
			}
		}
	}

	// 被动技能,郭嘉技能
	private void beiDongGuojia() {
		BaseMotion bm = null;
		for (int i = 0; i < selfs.size(); i++) {
			if (selfs.get(i).spriteId == 14) {
				bm = selfs.get(i);
				break;
			}
		}
		if (bm != null) {
			hbm = (HeroBaseMotion) bm;
			if (hbm.slATKRTime == 0) {
				if (hbm.level >= hbm.skill2Lv) {
					if (hbm.bar != null) {
						if (hbm.bar.getProcess() <= hbm.bar.getMax() / 2) {
							freeBDSkill(5, hbm,
									hbm.skill2Sqi);
						}
					}
				}
			}
		}
	}

	private void freeBDSkill(int skill, HeroBaseMotion hbm, int morale) {
		if (!stopGame) {
			skill_begin = true;
			skill_zhenji_begin = true;
			stopGame = true;
			if (hbm.spriteId == 1) {
				simahp = true;
			}
			hbm.lastState = hbm.stateFrame;
			if (assist.isBiSha(hbm.spriteId)) {
				spriteTopLayer.y = 0;
			}
			this.morale -= morale;
			hbm.setSkill(skill);

			setLastClickBmHide();

			lastBm = hbm;
		}

	}

	private void setEnemyRetreat(BaseMotion motionj) {
		if (hinders.contains(motionj)) {
			if (!motionj.home && !motionj.judian_flag) {
				motionj.judian_flag = true;
				LogUtil.i("air", "setEnemyRetreat: " + motionj.name + "   "
						+ motionj.spriteId);
				if (motionj.spriteId < 0 || motionj.spriteId > 23) {
					return;
				}
				float cx = motionj.dx + motionj.originX;
				float cy = motionj.dy + motionj.originY - motionj.deltaH;
				float cr = 100;
				retreat.visible = true;

				stopGame = true;
				spriteTopLayer.y = 0;
				UIManager.status = -2011;
				retreat.action(MoveTo.$(sw / 2.0f - retreat.originX, retreat.y,
						0.5f).setCompletionListener(new OnActionCompleted() {

					@Override
					public void completed(Action arg0) {
						retreat.action(MoveTo.$(retreat.x, retreat.y, 2)
								.setCompletionListener(new OnActionCompleted() {

									@Override
									public void completed(Action arg0) {
										retreat.action(MoveTo
												.$(sw, retreat.y, 0.5f)
												.setCompletionListener(
														new OnActionCompleted() {

															@Override
															public void completed(
																	Action arg0) {
																retreat.visible = false;
																stopGame = false;
																spriteTopLayer.y = outy;
																UIManager.status = 3;
															}
														}));
									}
								}));
					}
				}));

				for (int i = 0; i < enemys.size(); i++) {
					BaseMotion enemy = enemys.get(i);
					if (enemy.spriteId < 90) {
						float ecx = enemy.x + enemy.originX;
						float ecy = enemy.y + enemy.originY - enemy.deltaH;
						float ecr = 1;
						if (assist.collideC2C(cx, cy, cr, ecx, ecy, ecr)) {
							enemy.visible = false;
							enemy.atkLight.markToRemove(true);

							if (enemy.bomb != null) {
								enemy.bomb.markToRemove(true);
							}
							enemy.markToRemove(true);
							enemys.remove(enemy);
							i--;
						}
					}
				}
			}
		}
	}

	private void setBloodAndBeAttackVisible(BaseMotion motion) {
		if (motion.beAttack != null) {
			if (!motion.beAttack.visible) {
				motion.beAttack.visible = true;
			}
		}
		if (motion.bar != null) {
			if (!motion.bar.visible) {
				motion.bar.visible = true;
			}
		}

	}

	/**
	 * 死亡处理
	 */
	private void setEnemysDie(BaseMotion motion) {
		if (motion.bar.getProcess() <= 0) {
			LogUtil.e("Fire", "---1----> " + motion.spriteId);
			setZhouYuBiSha(motion);
			motion.dx = motion.x;
			motion.dy = motion.y;
			motion.die.visible = true;
			motion.playDie = true;

			motion.y = outy;
			((CProgressBar) motion.bar).y = outy;
			motion.beAttack.y = outy;
			motion.decelerate.y = outy;
			motion.dizzy.y = outy;
			motion.bane.y = outy;
			motion.burn.y = outy;
			motion.atkLight.y = outy;
			setArcHide(motion);
			motion.visible = false;
			setTFRemove(motion);

			if (motion.baseFont != null) {
				motion.baseFont.y = outy;
				motion.baseFont.markToRemove(true);

			}
			if (motion.zhenJiSkill != null) {
				motion.zhenJiSkill.visible = false;
				motion.zhenJiSkill.markToRemove(true);
			}
			if (motion.zhaoYunSkill != null) {
				motion.zhaoYunSkill.visible = false;
				motion.zhaoYunSkill.markToRemove(true);
			}
			if (motion.liuBeiSkill != null) {
				motion.liuBeiSkill.visible = false;
				motion.liuBeiSkill.markToRemove(true);

			}
			if (motion.yueYingSkill != null) {
				motion.yueYingSkill.visible = false;
				motion.yueYingSkill.markToRemove(true);

			}

			if (motion.xiaHouSkill != null) {
				motion.xiaHouSkill.visible = false;
				motion.xiaHouSkill.markToRemove(true);

			}

			if (motion.sellImg != null) {
				for (int i = 0; i < motion.sellImg.size(); i++) {
					if (motion.sellImg.get(i) != null) {
						removeSprite(motion.sellImg.get(i));
					}
				}
			}
			if (!motion.name.contains("sprite")) {
				if (motion.spriteId <= 23) {
					if (((HeroBaseMotion) motion).firstSkillBtn != null) {
						((BaseButton) ((HeroBaseMotion) motion).firstSkillBtn).y = outy;
						((HeroBaseMotion) motion).firstSkillBtn.markToRemove(true);

						removeSprite(((HeroBaseMotion) motion).cd1);
						for (int i = 0; i < ((HeroBaseMotion) motion).skill1Img
								.size(); i++) {
							removeSprite(((HeroBaseMotion) motion).skill1Img
									.get(i));
						}
					}

					if (((HeroBaseMotion) motion).secondSkillBtn != null) {
						((BaseButton) ((HeroBaseMotion) motion).secondSkillBtn).y = outy;
						((HeroBaseMotion) motion).secondSkillBtn.markToRemove(true);

						removeSprite(((HeroBaseMotion) motion).cd2);
						if (((HeroBaseMotion) motion).skillEffect != null) {
							for (int i = 0; i < ((HeroBaseMotion) motion).skillEffect.length; i++) {
								removeSprite(((HeroBaseMotion) motion).skillEffect[i]);
							}
						}

						for (int i = 0; i < ((HeroBaseMotion) motion).skill2Img
								.size(); i++) {
							removeSprite(((HeroBaseMotion) motion).skill2Img
									.get(i));
						}
						if (((HeroBaseMotion) motion).skillEt != null) {
							removeSprite(((HeroBaseMotion) motion).skillEt);
						}
					}
				}

				removeArc(motion);
			}
		}
	}

	private void setTFRemove(BaseMotion motion) {
		if (motion.xd != null && XD) {
			if (assist.isLGZ(motion.spriteId)) {
				motion.xd.markToRemove(true);
			}

		}

		if (motion.ys != null && YS) {
			if (assist.isYS(motion.spriteId)) {
				motion.ys.markToRemove(true);
			}

		}

		if (motion.fq != null && FQ) {
			if (assist.isFQ(motion.spriteId)) {
				motion.fq.markToRemove(true);
			}

		}

	}

	private void setZhouYuBiSha(BaseMotion motion) {
		if (selfs.contains(motion)) {
			if (motion.spriteId == 19) {
				timeAdd = true;
			}
		}
	}

	private void castSubHP(float x, float y,BaseMotion motion) {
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
						float y0 = bulletMotionY + selfs.get(j).originY-selfs.get(j).deltaH;
						float r0 = selfs.get(j).cw/2f;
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
			for(int j=0;j<id.length-i-1;j++){
				if(id[j] > id [j+1]){
					int temp=id[j];
					id[j]=id[j+1];
					id[j+1]=temp;
				}
			}
		}
		List<GameInfo> list1=new ArrayList<GameInfo>();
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
		if(nowTime > bM.tuXiBingTime+bM.tuXiGapTime*1000){
			bM.tuXiBingTime = nowTime;
			bm.tuXiVisible=false;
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
				if(btnID[i]==5||btnID[i]==12||btnID[i]==19){
					trapHead=gameList.get(i).getHeadName();
					try {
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
				image.get(i).x = image.get(i - 1).x + image.get(i).width;
			}
			image.get(i).y = bottomY - image.get(i).originY;
		}
	}

	private void getPixBigNumberTopUi(int num, ArrayList<CSpriteMotion> image) {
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
			temp[i] = Integer.parseInt(pointsStr.substring(i, i + 1));// 将每位数字从string转换成int
			image.get(i).goFrame(temp[i]);
			uiTopLayer.addActor(image.get(i));
		}
	}
	public void removeBJRes(){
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
		if (num_font != null) {
			num_font.dispose();
			num_font = null;
		}
		if (holdView != null) {
			holdView.removeRes();
		}
	}
	
	public void addShake(){
		UIManager.status=-2011;
		if(setStopTime(100)){
			boolean flag=curY>-10?true:false;
			if(gmLayer.y==curY){
				gmLayer.y+=flag?-10:10;
			}else if(gmLayer.y==curY+(flag?-10:10)){
				gmLayer.y+=flag?10:-10;
			}
			curTime=System.currentTimeMillis();
		}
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
		int y = MapTile.ATile.length - (int) (bottomY / tileH) - 1;
		if(y>=0&&y<MapTile.ATile.length
				&&x<MapTile.ATile[0].length&&x>=0){
			if(hbm.spriteId >= 24){
				setSDBtn(x, y, hbm);
			}else{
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
				TextureRegion temp=getAniPicN("sjsl",tr.getRegionWidth()/frame*i,0,tr.getRegionWidth()/frame,tr.getRegionHeight());
				CSprite cs=new CSprite("sjsl"+j+i,temp);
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
		if(cur_guojia_frame[gameList.size()-1]==M){
			effect_guojia_flag = false;
		}else{
			cur_guojia_frame[i]++;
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
		if(cur_zhouyu_frame == 5){
			effect_zhouyu_flag_begin = false;
			effect_zhouyu_flag_middle = true;
		}
	}

	private void showEffectMiddle(){
		if(cur_zhouyu_frame == 5){
			zhouyu_Layer.findActor("djsjbegin" + cur_zhouyu_frame).remove();
			effect_zhouyu_flag_middle = false;
			cur_zhouyu_frame = 0;
			zhouyu_Layer.addActor(effect_zhouyu_djsj_o.get(cur_zhouyu_frame));
			effect_zhouyu_curtime = System.currentTimeMillis();
			effect_zhouyu_flag_over  = true; 
		}
	}
	
	private void showEffectOver(){
		zhouyu_Layer.findActor("djsjover" + cur_zhouyu_frame).remove();
		if(cur_zhouyu_frame == 5){
			effect_zhouyu_flag_over = false;
			cur_zhouyu_frame = 0;
		}else{
			cur_zhouyu_frame ++;
			zhouyu_Layer.addActor(effect_zhouyu_djsj_o.get(cur_zhouyu_frame));
			effect_zhouyu_curtime = System.currentTimeMillis();
		}
	}
	private void playAni_zhouyu(){
		if(effect_zhouyu_flag_begin && setEffectStopTime_zhouyu(85)){
			showEffectBegin();
		}
		if(effect_zhouyu_flag_middle  && timeAdd){
			showEffectMiddle();
		}
		if(effect_zhouyu_flag_over && setEffectStopTime_zhouyu(85)){
			showEffectOver();
		}
	}
	
	public boolean setEffectStopTime_zhouyu(long pauseTime) {
		boolean flag = false;
		long effect_guojia_time = System.currentTimeMillis();
		if (effect_guojia_time - effect_zhouyu_curtime > pauseTime) {
			flag = true;
		}
		return flag;
	}

	private void changeFireOrDu() {
		for (BaseMotion bm : selfs) {
			if (bm.spriteId == 10) {
				fireXuChu = 35;
			}
			if (bm.spriteId == 22) {
				duTaiShiCi = 35;
			}

		}
	}

	public void cheatLose() {
		stop = true;
		Bundle bundle = new Bundle();
		bundle.putString("nation", nation + "|A");
		sanguo.dispathMsg(19, bundle);
		uiTopLayer.touchable = false;
	}

	public void cheat() {
		Constant.exp_constant = exp;
		Constant.id_constant = btnID;
		stop = true;
		Bundle bundle = new Bundle();
		bundle.putString("nation", nation + "|" + mapName + "|" + "A" + "|" + "5");
		sanguo.dispathMsg(23, bundle);
		uiTopLayer.touchable = false;
	}

	private void subHp(BaseMotion bm) {
		boolean flagMe = false;
		LogUtil.e("Fire", "== 0 ==");
		for (BaseMotion temp : hinders) {
			LogUtil.e("Fire", "== 1 ==");
			if (!bm.equals(temp) || !bm.visible) {
				continue;
			}
			flagMe = true;
			LogUtil.e("Fire", "== 2 ==");
			setEnemysDie(bm);
			setHindersDie();
			addMorale(bm);
			addGold(bm, false);
			if (bm.slFireTime == 15) {
				if (xuchuTemp == null) {
					// remember the xuchu hero; experience is added from the next kill on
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
			break;
		}
		if (!flagMe) {
			beidongBM = bm;
			beidongDie = true;
		}
	}

	private void subHpTwo(BaseMotion bm) {
		boolean flagMe = false;
		for (BaseMotion temp : hinders) {
			if (!bm.equals(temp) || !bm.visible) {
				continue;
			}
			flagMe = true;
			setEnemysDie(bm);
			setHindersDie();
			addMorale(bm);
			addGold(bm, false);
			if (bm.slDuTime == 10) {
				if (taishiciTemp == null) {
					// remember the taishici hero; experience is added from the next kill on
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
			break;
		}
		if (!flagMe) {
			beidongBM = bm;
			beidongDie = true;
		}
	}

	private class YinBingLongPress implements BaseButton.LongPressListener {

		public void longPressStart(BaseButton btn) {
			if (uiLayer.findActor("teach") != null)
				return;
			
			LogUtil.e("[show]", "yinbing press START");
			isShowYinbingBox = true;
			Bundle bundle = new Bundle();
			bundle.putSerializable("group", btn.parent);
			bundle.putFloat("x", btn.x);
			bundle.putFloat("y", btn.y + btn.height / 4);
			bundle.putString("txt1", MobileBox.LABEL[2]);
			bundle.putString("txt2", MobileBox.LABEL[3]);
			sanguo.dispathMsg(53, bundle);
		}

		public void longPressOver(BaseButton paramButton) {
			LogUtil.e("[show]", "yinbing press OVER");
			isShowYinbingBox = true;
			sanguo.dispathMsg(54, null);
			paramButton.draggedUpListener.DraggedUp(paramButton);
		}
	}

	private class DraggedDownListener implements BaseButton.DraggedListener {
		
		public void Dragged(BaseButton button) {
			if(stopGame)
				return;
			
			float dx = Gdx.app.getInput().getX() / Stage.WIDTH_ZOMM;
			float dy = sh - (Gdx.app.getInput().getY() / Stage.HEIGHT_ZOOM);
			
			toChildCoordinates(gmLayer, dx, dy, out);

			dx = out.x;
			dy = out.y;

			if (button.create) {
				UIManager.status = 5;
				setLastClickBmHide();
			}

			if (button.name.equals("yingbinbtn")) {
				if (coolTime.get(coolTime.size() - 1).getCur() == coolTime.get(coolTime.size() - 1).getMax()) {

					if (button.create) {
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
				
				LogUtil.v("[show]", "show yinbing box? " + isShowYinbingBox+", "+yinbing.visible);
				if(MobileBox.isShow && yinbing.visible){
					if(isShowYinbingBox){
						MobileBox.get().setPos(yinbing.parent, yinbing.x + yinbing.width,
								yinbing.y - yinbing.height / 2);
						MobileBox.get().setScale(.65f);
						isShowYinbingBox = false;
					}else{
						MobileBox.get().setPos(yinbing.x + yinbing.width,
								yinbing.y - yinbing.height / 2);
					}
				}

			}
		}
	}

	private class HeadLongPressListener implements BaseButton.LongPressListener {

		public void longPressStart(BaseButton btn) {
			if (uiLayer.findActor("teach") != null)
				return;
			
			String t = "";
			if (btn.name.equals("btn" + (gameList.size() + 1))) {
				t = MobileBox.LABEL[1];
			} else {
				int i = Integer.parseInt(btn.name.split("btn")[1]);
				t = MobileBox.NAME[Integer.parseInt(gameList.get(i - 1).getId())];
			}

			Bundle bundle = new Bundle();
			bundle.putSerializable("group", btn.parent);
			bundle.putFloat("x", btn.x);
			bundle.putFloat("y", btn.y + btn.height / 2);
			bundle.putString("txt1", t);
			LogUtil.w("mobilebox", "AttackGameView head: " + t);
			sanguo.dispathMsg(53, bundle);
		}

		public void longPressOver(BaseButton btn) {
			sanguo.dispathMsg(54, null);
		}
	}

	private class skillLongPressListener implements BaseButton.LongPressListener {

		public void longPressStart(BaseButton btn) {
			if (uiLayer.findActor("teach") != null)
				return;
			
			if (showSkillLong)
				return;
			
			LogUtil.e("mobilebox", "start " + btn.name);
			int id = Integer.parseInt(btn.name.split("Btn")[1]);
			int key = 1;
			if (btn.name.contains("first")) {
				key = 0;
			}

			String[] txt = MobileBox.SKILL[id][key].split("@");

			Bundle bundle = new Bundle();
			bundle.putSerializable("group", gmLayer);
			bundle.putFloat("x", btn.x);
			bundle.putFloat("y", btn.y - btn.height / 2);
			bundle.putFloat("scale", Gdx.graphics.getHeight() < 480? .975f : .65f);
			for (int i = 0; i < txt.length; i++) {
				bundle.putString("txt" + (i + 1), txt[i]);
			}
			sanguo.dispathMsg(53, bundle);

			MobileBox.get().setLocationActor(btn);

			showSkillLong = true;

			Constant.bbtemp = btn;
		}

		public void longPressOver(BaseButton btn) {
			if (showSkillLong) {
				LogUtil.e("mobilebox", "over " + btn.name);
				sanguo.dispathMsg(54, null);
				showSkillLong = false;
				Constant.bbtemp = null;
			}

		}
	}

	private class HeroClickListener implements
			BaseMotion.MotionClickedUpListener {

		public void ClickedUp(BaseMotion motion) {
			LogUtil.v("click", "HeroClickListener:::::::motion.name ==============="
							+ motion.name + " " + stopGame);
			if (uiLayer.findActor("teach") != null) {
				uiLayer.removeActor(tGroup);
				stop = false;
				UIManager.status = 3;
			}
			
			if (motion.name.contains("self") && !stopGame) {
				if(teachView != null && teachGold && !teachLC)
					return;
				
				if (lastBm != null && lastBm.sell.visible) {
					setLastMotionAtkRang(lastBm);
				}

				setMotionAtkRang(motion);

				lastBm = motion;

				int len = roads.size();
				for (int i = 0; i < len; i++) {
					roads.get(i).road.visible = false;
				}
			} else {
				if ((motion.name.contains("mapbg") || motion.name.contains("taban"))
						&& !stopGame && !isPreview) {
					
					if(teachView != null && teachGold && !teachLC)
						return;
					
					LogUtil.v("click", "motion.mapState: " + motion.mapState);
					if (motion.mapState == 1) {
						setRoad(1, 2, 3, 4, path1);
					} else if (motion.mapState == 2) {
						setRoad(2, 1, 3, 4, path2);
					} else if (motion.mapState == 3) {
						setRoad(3, 2, 1, 4, path3);
					} else if (motion.mapState == 4) {
						setRoad(4, 2, 3, 1, path4);
					} else {
						setAllRoadHide();
					}
				} else if (motion.name.contains("ani")) {
					LogUtil.e("gold", "motion.name==" + motion.name);
					clickGold(motion);
				} else if (motion.name.contains(trapName)) {
					LogUtil.i("stime", "actor1     " + motion.name + "   "
							+ setTrap + "  " + takePtifall + "   ");
					if(takePtifall < pitfallCount && setTrap) {
						LogUtil.i("stime", "actor2     " + motion.name + "   "
								+ setTrap);
						if (motion.name.equals(trapName + "0")) {
							motion.die.visible = true;
							motion.die.x = motion.x + (motion.width - ((Effect) motion.die).width) / 2;
							motion.die.y = motion.y;
							tempTrap = motion;
							spriteLayer.addActor(motion.die);
							motion.y = outy;
							spriteLayer.removeActor(motion);
							takePtifall++;
							trapList.remove(motion);
						} else if (motion.name.equals(trapName + "1")) {
							motion.die.visible = true;
							motion.die.x = motion.x + (motion.width - ((Effect) motion.die).width) / 2;
							motion.die.y = motion.y;
							tempTrap = motion;
							spriteLayer.addActor(motion.die);
							motion.y = outy;
							spriteLayer.removeActor(motion);
							takePtifall++;
							trapList.remove(motion);
						} else if (motion.name.equals(trapName + "2")) {
							motion.die.visible = true;
							motion.die.x = motion.x + (motion.width - ((Effect) motion.die).width) / 2;
							motion.die.y = motion.y;
							tempTrap = motion;
							spriteLayer.addActor(motion.die);
							motion.y = outy;
							spriteLayer.removeActor(motion);
							takePtifall++;
							trapList.remove(motion);
						}
						LogUtil.i("actor", "msg" + takePtifall);
						switch (takePtifall) {
						case 1:
							setTrap1 = true;
							break;
						case 2:
							setTrap2 = true;
							break;
						case 3:
							setTrap3 = true;
							break;
						default:
							break;
						}
					}
				}
			}
		}
	}
	
	private class ToolClickListener implements Button.ClickListener {

		public void clicked(Button button) {
			LogUtil.d("click", "AttackGameView=--==---------------------------------==status=="+UIManager.status);
			
			LogUtil.v("click", "MotionClickListener:::::::button.name ===============" + button.name);
			switch (UIManager.status) {
			case 3:
				LogUtil.d("status", "AttackGameView=--==--==button.name=="+button.name);
				if (button.name.contains("pause")) {
					LogUtil.d("status", "setinginging");
					stop = true;
					
					int c = NetConnUtil.OPRATE_ACTION11.get(5);
					NetConnUtil.OPRATE_ACTION11.remove(5);
					NetConnUtil.OPRATE_ACTION11.put(5, c+1);
					
					
					Bundle bundle = new Bundle();
					bundle.putString("nation", nation + "_A");
					sanguo.dispathMsg(18, bundle);
				} else if (button.name.contains("help")) {
					Bundle bundle = new Bundle();
					bundle.putString("from", "2|"+nation+"|"+mapName);
					sanguo.dispathMsg(31, bundle);

					sanguo.dispathMsg(37, null);

					
				} else {
					if (teachView == null || !teachGold || teachLC) {
						buttonClick(button);
						setRoadHide();
					}
				}
				break;
			case 27:
				UIManager.status = 3;
				break;

			default:
				break;
			}
		}
	}
}
