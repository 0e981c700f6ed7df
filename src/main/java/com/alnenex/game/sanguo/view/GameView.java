package com.alnenex.game.sanguo.view;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Vibrator;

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
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.CSpriteMotion;
import com.alnenex.game.engine.CSpriteSheet;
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
import com.alnenex.game.sanguo.view.assist.Assist;
import com.alnenex.game.sanguo.view.assist.Road;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The battle screen layer. It holds the map layers, the UI layers, and the preview scroll that
 * runs before play starts.
 *
 * 游戏视图层
 *
 * 游戏界面视图
 *
 * 游戏逻辑层
 *
 * Battle layer: it times skill effects on units, pans and zooms the map layer gmLayer, and runs
 * attack checks from selfs against enemys. Map moves and zooms keep gmLayer.x in [sw - gm_w, 0]
 * and y in [sh - gm_h, 0].
 *
 * 画面
 *
 * Top-level game layer that tracks the player's gold, the timed effect on each game entry and the
 * two drag listeners. While a drag is active, uiTopLayer is shifted by |outy|, and the drop
 * handler resets it to 0.
 *
 * @description 关卡模块,包括移动模型，阵营等更新逻辑
 */
public class GameView extends CLayer {
    private static final int LC_PRICE = 50;
    //冷却时间基数常量
    private static int LCCDTIME = 30;
    //粮仓最大数量
    private static int LCMAXCOUNT = 5;
    // 每个格子的宽和高
    //一个图块的高
    public static int tileH = 40;
    //一个图块的宽
    //********************
    //常数
    //地图片的 宽高
    public static int tileW = 40;
    //攻击加成 比如枪兵 与弓兵
    public static float ATTACK_JIACHENG = 3.0F;
    //攻击削弱 即要除攻击加成值
    public static float ATTACK_XUERUO = 3.0F;
    /**
     * Eight flags record which hero ids appear in btnID. isTianFu sets them from the constructor:
     * LB for id 0, GY for 1, ZF for 2, ZG for 5, CC for 8, GJ for 14, SQ for 16 and ZY for 19.
     * setTianFuBool then combines them into XD and YS, so they must be filled before it runs.
     */
    boolean CC;
    boolean GJ;
    boolean GY;
    boolean LB;
    boolean SQ;
    boolean ZF;
    boolean ZG;
    boolean ZY;
    long addEnemyGap;
    private long addTempTime;
    private int[] arrFoe;
    /**
     * Scratch distances for getAngle(CSprite, Point), which measures each side point against the
     * road start. They hold only the last pair computed.
     */
    float asx;
    float asy;
    /**
     * Result of setForeverSkill, reused by subHp(int, int). x carries the damage after skill and
     * matchup modifiers and y the enemy's current hit points, so hp minus damage is y - x.
     */
    Vector2 bar;
    /**
     * The first two road tiles chosen in setTrap. Cases 1 and 2 return early when the tapped tile
     * equals either of them, so the second and third traps cannot be set on those tiles.
     */
    BaseMotion baseMotion1;
    BaseMotion baseMotion2;
    //地图层
    private CLayer bgLayer;
    // 总血量
    private int bloodTotal;
    // 武将id
    private int[] btnID;
    /**
     * Gap counter used by addEnemy between waves. When the wave's gap first expires it is 0, so
     * nowBatch advances, the road sign shows and the counter becomes 1. At the second expiry
     * spawning resumes and the counter returns to 0.
     */
    private int count;
    /**
     * Current frame (0 to 5) of the sjsl flash for each unit button. initSJSL sizes it and
     * showEffect steps it.
     */
    private int[] cur_guojia_frame;
    /**
     * Drag marker for the dazhao, built from six huojian frames in initDazhao. playDazhao advances
     * its frame every sixth call while it is visible.
     */
    private CSpriteSheet dazhao;
    private BaseButton dazhaoBtn;
    /**
     * Call counter in playDazhao, kept below 1000. While the marker shows, it paces the marker
     * frames and resets every sixth call. While a dazhao plays it also drives the shake, on
     * multiples of 5 and 10.
     */
    private int dazhaoTime;
    /**
     * Cover over the dazhao button. playDazhao shows it whenever gold is below 500, the amount
     * reviseCoordDazhao charges.
     */
    private CSprite dazhaoZhedang;
    /**
     * Backdrop shown while a dazhao plays. initDazhao sizes it to ten times spriteLayer's size so
     * it covers the whole map at any zoom.
     */
    private CSprite dazhaoback;
    /**
     * These four flags (down, left, right and up) hold the result of the last collideP2S test
     * against one arc rectangle in collideIsAll. They are read right after they are written.
     */
    boolean down;
    /**
     * Six-frame sjsl sprites for each unit button, keyed by the GameInfo id and placed on that
     * button's spot from effect_pos. They are built only when id 14 is in btnID.
     */
    private Map<String, ArrayList<CSprite>> effect_guojia_sjsl;
    /**
     * 动画
     */
    private CLayer etLayer;
    /**
     * Set the first time the fast button is switched on, so the NetConnUtil counter at key 4 is
     * raised once for this GameView.
     */
    boolean fast;
    /**
     * Units the player brought, read in getWJPic and put into btnID order by sort. initUiLayer
     * builds button btn(i+1) and coolTime bar i from entry i, and the barn button comes right
     * after the last entry.
     */
    public List<GameInfo> gameList;
    //经过秒为单位
    private int[] gapTime;
    //指引中选中的冷却条下标
    private int gjb;
    int lastNowBatchValue;
    boolean left;
    //每批怪的数量
    private int[] nowBatchSum;
    //每批已出怪的数量
    private int[] nowBatchValue;
    //游戏时间
    private long nowTime;
    /**
     * Start point of the road for the current wave, picked in setToRoadPlay. The toRoad sign is
     * aimed at it.
     */
    Point p;
    /**
     * Set between waves. While it is true addEnemy spawns nothing, and it is cleared only after
     * the gap logic has run twice.
     */
    private boolean pause;
    // 暂停开始的时间
    private long pauseTime;
    /**
     * One distance per sidePoints entry, measured to the current road start by getAngle(CSprite,
     * Point). findPos then returns the index of the smallest.
     */
    int[] pointCount;
    int pos;
    boolean right;
    /**
     * Road number (1 to 4) for each wave, copied from boShuInFos in setGameInfo. addEnemy passes
     * it to initEnemy to pick that road's path.
     */
    private int[] roadInfo;
    int setRoadOnce;
    /**
     * Set while a skill tooltip is open. longPressStart returns early while it is true and
     * longPressOver clears it, so a second long press cannot open another tooltip on top.
     */
    boolean showSkillLong;
    // 特殊效果是用的层
    //特效层
    /**
     * 附带的UI
     */
    private CLayer specialLayer;
    // 放置精灵的层
    //精灵层
    //SPRITE及地图块层
    /**
     * 精灵层（玩家所在的层）
     */
    private CLayer spriteLayer;
    //标记层
    private CLayer spriteTopLayer;
    /**
     * Frames at which a unit's attack deals damage. createSprite reads them from Frame.SANGUO
     * (columns 4 and 5 for ids above 23, 6 and 7 for heroes) and passes them to setSubHpFrame; the
     * fields only carry them between those steps.
     */
    int subHpFrame;
    int subHpFrame2;
    /**
     * Path handed to the next BaseMotion built. initEnemy points it at path to path4 from the
     * wave's road number, and createSprite passes it to bomb units.
     */
    List<Point> tempPath;
    //ui下层
    private CLayer uiLayer;
    // 顶上层
    //ui上层
    // top层
    private CLayer uiTopLayer;
    boolean up;
    /**
     * Fetched in setGameInfo. getBloodPixBigNumber vibrates for 400 ms when blood changes and
     * MusicUtil.isZhenDong is set.
     */
    private Vibrator vibrator;
    //手
    //指向手
    //***********************
    //变量
    //引导时显示的手势图片
    private BaseMotion handDown = null;
    //指向手移动
    private BaseMotion handMove = null;
    //指引运行标志
    //判断是否为新手引导关卡
    //教学的标志位
    /**
     * 是否教学标记
     */
    private boolean teach = false;
    /**
     * Gold value last drawn. getGoldPixBigNumber redraws the digits only when gold differs from
     * it, and pulses them when gold went up.
     */
    private int goldIsChange = 0;
    /**
     * Blood value last drawn. getBloodPixBigNumber pulses the digits and vibrates once when blood
     * moves away from it, then stores the new value.
     */
    private int bloodIsChange = 0;
    /**
     * Wave index last drawn. It starts at -1, so the first getCoveyPixBigNumber call sees a change
     * because nowBatch is never negative, and the wave digits pulse once at the start.
     */
    private int coveyChange = -1;
    /**
     * Set in initUiLayer when none of the three nation keys was stored yet, or when this nation's
     * stored key equals rep. The constructor then builds TeachViews and the two hand sprites.
     */
    private boolean isTeach = false;
    //指引语
    //引导类
    private TeachViews teachViews = null;
    private Frame Frame = new Frame();
    /**
     * Level data filled by io.readMap in initBgLayer. setGameInfo reads the starting gold, morale,
     * life and wave count from it, and addEnemy reads each wave's road, gap and enemy groups.
     */
    private GuanKaInfo guanKaInfo = new GuanKaInfo();
    /**
     * Arrow sign for the coming wave's road start. setToRoadPlay aims it, and while isSetRoad is
     * on fades it out and back in once per setRoadGapTime.
     */
    private CSprite toRoad = new CSprite("toRoad", getTRUI("zhishi"));
    //敌人创建频率
    private int ADD_ENEMY_Time = 2000;
    /**
     * Speed factors. The fast button sets gameSpd to addSpd (2) and gameAtkSpd to addAtkSpd (3);
     * normal play uses 1 for both. Timers divide by these, so a 1000 ms interval becomes 500 ms at
     * fast speed.
     */
    private int normalSpd = 1;
    private int addSpd = 2;
    private int addAtkSpd = 3;
    /**
     * Divides only the enemy step interval in setEnemysRun, so at fast speed enemies step about
     * three times as often while other timers run twice as fast.
     */
    private int gameAtkSpd = normalSpd;
    //游戏运行速度
    // 倍速
    //游戏速度
    /**
     * gameSpd divides every timer interval and fade duration below, so it must never be 0.
     * Divides every animation frame interval below, so doubling it halves the wait between frames.
     */
    private int gameSpd = normalSpd;
    /** 粮仓按钮点击次数 */
    //记录粮仓的数量
    private int lcCount = 0;
    /**
     * Set when the barn bar fills in buildCD or when the barn count reaches LCMAXCOUNT.
     * changeLcImage(1) reads it to decide which digit list to swap when a barn is sold.
     */
    private boolean lcCdOver = false;
    /**
     * Six digit frames cut from shuzi (lcImage_1) and from shuzihui (lcImage_2). changeLcImage
     * keeps one of them over the barn button to show the barn count.
     */
    private ArrayList<CSprite> lcImage_1 = new ArrayList<>();
    private ArrayList<CSprite> lcImage_2 = new ArrayList<>();
    /** 粮仓按钮点击次数的最大记录 */
    // 全局变量
    // 留存武将过关奖励
    private int lcTotal = 0;
    /**
     * Set once LCMAXCOUNT barns stand. buildCD then stops refilling the barn bar, and removeActor
     * clears it again when a barn is sold from the full count.
     */
    private boolean lcFlag = false;
    private boolean lastLcFlag = false;
    /**
     * Effect indexes handed to initXDeft (xd) and initYSeft (ys) in reviseCoord when XD or YS is
     * on.
     */
    private int xd = 9;
    private int ys = 7;
    private int fq = 8;
    //会心暴击的概率
    private float xdbj = 0.05F;
    /**
     * Set by setMaiFu(String) for maps whose name contains qishan, kuaiji or hulaoguan.
     * spriteCollide then skips attacks by units with a nonzero collide type that stand on a tile
     * saved as 10.
     */
    private boolean isMaiFu = false;
    // 过关奖励之经验
    public HashMap<Integer, Integer> exp = new HashMap<>();
    /**
     * Head name of the unit whose id passes isHaveZGSMZY (5, 19 or 12), recorded in initUiLayer
     * together with trapLevel. When it is set, showTrap sends it out and builds the traps.
     */
    private String trapHead = null;
    // 陷阱1
    // 陷阱
    private BaseMotion trap1 = null;
    /**
     * Traps built in initTrap. trap1 needs trapLevel 0 or more, trap2 needs 3 or more and trap3
     * needs 6 or more. All stay hidden until setTrap places them on a tapped road tile.
     */
    private BaseMotion trap2 = null;
    private BaseMotion trap3 = null;
    /**
     * Map key. The constructor replaces it with city, so the level file, the trap art and the
     * ambush check all use the city name.
     */
    private String mapName = "jianye";
    /**
     * Draggable yinbing unit built in initSelf from effect rows 11 to 13. Dropped on a tile
     * holding 1 to 5, it plays yinbing3 once and at frame 3 hits its tile and the four neighbours.
     */
    private BaseMotion yinbing = null;
    /**
     * 全屏英雄大招
     */
    private CSpriteSheet[] dazhaoEffectHuoqiu = new CSpriteSheet[5];
    /**
     * Ten explosion sheets (this array) and five fireball sheets. dazhaoPlay places them at the
     * fractions in dazhaoLocation, and playDazhao reveals them one after another.
     */
    private CSpriteSheet[] dazhaoEffectBaozha = new CSpriteSheet[10];
    /**
     * True while playDazhao is chaining the effects. It clears once every fireball has fallen and
     * every enemy has been killed.
     */
    private boolean dazhaoPlay = false;
    /**
     * Depth anchor in spriteLayer. The constructor adds it first, and addHYYSkillEffect inserts
     * each barn's addSpd effect right after it.
     */
    private CSprite mark = new CSprite("mark");
    /**
     * Damage per burn or poison tick, one tick per 1000 / gameSpd ms. skillFire uses
     * fireHuoJianBing (10) for slFireTime 10 and fireXuChu (35) for 15; skillDu uses duWuDang (10)
     * for slDuTime 9 and duTaiShiCi (35) for 10. A 10-second burn at 10 per tick removes up to 100
     * hit points.
     */
    private int fireHuoJianBing = 10;
    private int fireXuChu = 35;
    private int duWuDang = 10;
    private int duTaiShiCi = 35;
    /**
     * Highest mapState seen on any road tile in setSpriteClick, so 5 as soon as one shared tile
     * exists.
     */
    private int roadSum = 0;
    //敌人当前批次
    // 现在批次
    private int nowBatch = 0;
    /**
     * Set by haveHero for ids 13, 0, 3, 9 and 6 in btnID. setSkillEt and setSkillEtSelf then
     * attach that hero's effect sprite to every new enemy or placed unit.
     */
    private boolean haveZhenJi = false;
    private boolean haveLiuBei = false;
    private boolean haveZhaoYun = false;
    private boolean haveXiaHou = false;
    private boolean haveYueYing = false;
    //创建敌人
    // 增加敌人
    private boolean addFoe = false;
    public float tempTileH = 40.0F;
    public float tempTileW = 40.0F;
    //uiTopLayer移出屏外的距离，辅助函数的属性
    //死亡时移动到外面的坐标
    /**
     * Pushes a layer far off screen to hide it, since -2000 is well past any screen height.
     * Setting y back to 0 shows it again.
     * 屏幕外的坐标
     * Off-screen coordinate. A trap parked here counts as spent, and the top sprite layer is moved
     * here to hide it.
     */
    private float outy = -2000.0F;
    /**
     * Start coordinate for new enemies in initEnemy, passed to the BaseMotion constructor as both
     * x and y.
     */
    private float sy = 2000.0F;
    /**
     * Start points of roads 1 to 4 (ps1 to ps4) and the end point pe, filled by io.readMap.
     * setSpriteClick builds path to path4 from them.
     */
    private Point ps1 = new Point();
    private Point ps2 = new Point();
    private Point ps3 = new Point();
    private Point ps4 = new Point();
    private Point pe = new Point();
    /**
     * Walking paths for roads 1 to 4, built by road.findRoad in setSpriteClick from the tempPoint
     * lists and the start points.
     */
    private List<Point> path = new ArrayList<>();
    private List<Point> path2 = new ArrayList<>();
    private List<Point> path3 = new ArrayList<>();
    private List<Point> path4 = new ArrayList<>();
    /**
     * Tile positions for each road. A tile with mapState 5 goes into all four lists, so a stretch
     * shared by several roads appears in every path.
     */
    private List<Point> tempPoint = new ArrayList<>();
    private List<Point> tempPoint2 = new ArrayList<>();
    private List<Point> tempPoint3 = new ArrayList<>();
    private List<Point> tempPoint4 = new ArrayList<>();
    /**
     * Points one tile inside the top and bottom bands and the left and right bands of the screen,
     * built in initPoint. getAngle(CSprite, Point) parks the toRoad sign on the one nearest the
     * road start.
     */
    private List<Point> sidePoints = new ArrayList<>();
    /**
     * Three small-digit sprites for each of seven buttons, built in initNumbers. btnMap keys them
     * 0 to 6.
     */
    private ArrayList<CSpriteMotion> btn1priceImg = new ArrayList<>();
    private ArrayList<CSpriteMotion> btn2priceImg = new ArrayList<>();
    private ArrayList<CSpriteMotion> btn3priceImg = new ArrayList<>();
    private ArrayList<CSpriteMotion> btn4priceImg = new ArrayList<>();
    private ArrayList<CSpriteMotion> btn5priceImg = new ArrayList<>();
    private ArrayList<CSpriteMotion> btn6priceImg = new ArrayList<>();
    private ArrayList<CSpriteMotion> btn7priceImg = new ArrayList<>();
    /**
     * Maps button index 0 to 6 to its three price digit sprites.
     */
    private Map<Integer, ArrayList<CSpriteMotion>> btnMap = new HashMap<>();
    //敌人集合
    // 敌方列表
    private List<BaseMotion> enemys = new ArrayList<>();
    /**
     * Enemies grouped by road. addToEnemy moves their members into enemys and spriteLayer through
     * setEnemyOther.
     */
    private List<BaseMotion> enemyRoad1 = new ArrayList<>();
    private List<BaseMotion> enemyRoad2 = new ArrayList<>();
    private List<BaseMotion> enemyRoad3 = new ArrayList<>();
    private List<BaseMotion> enemyRoad4 = new ArrayList<>();
    //我方精灵集合
    // 我方列表
    // 武将列表
    /**
     * 当前场次中 所有玩家英雄
     */
    private List<BaseMotion> selfs = new ArrayList<>();
    /**
     * Scratch list of enemies in range, cleared for each attacker in spriteCollide. findMaxPathId
     * picks the target from it.
     */
    private List<BaseMotion> temp = new ArrayList<>();
    private List<BaseMotion> sprites = new ArrayList<>();
    /**
     * Road tiles filled by io.readMap. setSpriteClick reads each tile's mapState to sort it into
     * road lists.
     */
    private List<BaseMotion> roads = new ArrayList<>();
    // 出兵按钮冷却
    //冷却时间条
    // 冷却计时器
    /**
     * 冷却时间
     * The last bar in this list is the one that collected souls fill.
     */
    private List<CProgressBar2> coolTime = new ArrayList<>();
    /**
     * Digit frame lists keyed bigNum, bigNumRed and smallNum, cut in initNumbers. Each digit
     * sprite shows one frame picked with goFrame(digit).
     */
    private HashMap<String, ArrayList<TextureRegion>> bigNum = new HashMap<>();
    private HashMap<String, ArrayList<TextureRegion>> bigNumRed = new HashMap<>();
    private HashMap<String, ArrayList<TextureRegion>> smallNum = new HashMap<>();
    // 总批次
    // 总回合数
    // 第几波
    private int batch = 10;
    // 金币
    // 金钱
    /**
     * 当前总金币数
     */
    private int gold = 3000;
    // 士气
    //名望值
    private int morale = 100;
    // 波数
    /**
     * Takes the value of batch (10) because batch is declared and initialised first. Moving this
     * line above batch would make it 0.
     * Field initializers run in order, so covey copies batch's value of 10 here.
     */
    private int covey = batch;
    // 生命
    // 血量
    private int blood = 60;
    /* 数字图片 */
    private ArrayList<CSpriteMotion> goldImages = new ArrayList<>();
    private ArrayList<CSpriteMotion> moraleImages = new ArrayList<>();
    private ArrayList<CSpriteMotion> coveyImages = new ArrayList<>();
    /* 波数(红色) */
    private ArrayList<CSpriteMotion> coveyRedImages = new ArrayList<>();
    /**
     * Slash between the current and total wave digits. It pulses with them in
     * getCoveyPixBigNumber.
     */
    private Image coveyXieGang = null;
    /**
     * The total-wave digit sprites, gathered by setGrade so they pulse together with the current
     * wave in getCoveyPixBigNumber.
     */
    private ArrayList<CSpriteMotion> coveyAll = new ArrayList<>();
    /* 总波数 */
    private ArrayList<CSpriteMotion> allCoveyImages = new ArrayList<>();
    private ArrayList<CSpriteMotion> bloodImages = new ArrayList<>();
    /**
     * Digits beside the yinbing button, showing the soul count: the last coolTime bar's value
     * divided by 20.
     */
    private ArrayList<CSpriteMotion> soulImages = new ArrayList<>();
    /*
     * 大招相关
     */
    private ArrayList<CSpriteMotion> dazhaoImages = new ArrayList<>();
    // 仁义宣德
    //会心
    private boolean XD = false;
    // 卧龙运筹
    private boolean YS = false;
    private boolean FQ = false;
    // 宣德契合
    private boolean XDQD = false;
    // 运筹契合
    private boolean YSQD = false;
    private boolean FQQD = false;
    /**
     * FileIO instance made in initTools. It reads the map and toggles the grid and road highlights
     * through setPositionVisible and setOnRoadVisible while a sprite is dragged.
     */
    private FileIO io = null;
    /**
     * Path builder created with the tile size in initTools. findRoad turns each road's tile list
     * and start point into a walking path.
     */
    private Road road = null;
    // 辅助类
    private Assist assist = null;
    /**
     * Tutorial overlay of hint labels, named teach. gameLogic removes it from uiLayer once an
     * actor with that name is found there and this layer is moved up.
     */
    private CLayer tGroup = null;
    /**
     * Unlock rules filled by readMap. newGeneral checks each one against the final gold, blood,
     * morale and owned ids.
     */
    private List<HDBJInfo> hdbjInfoList = new ArrayList<>();
    //游戏运行标志
    // 过关前先停止update，然后播放过关界面。
    public boolean stop = false;
    //震屏标志
    // 画面震动标志
    private boolean shakeFlag = false;
    /**
     * Shake timers. addShake moves gmLayer.y 10 pixels each time 100 ms have passed since curTime,
     * and stops 2000 ms after curTime2. curY is the y to restore afterwards.
     */
    private long curTime = System.currentTimeMillis();
    private long curTime2 = System.currentTimeMillis();
    /**
     * Rest y of gmLayer recorded by setShake; reSetGmy puts the layer back there.
     */
    private float curY = 0.0F;
    /**
     * NATION values stored for each nation, read in initUiLayer before this nation's key is
     * written. All three null means none was stored yet.
     */
    private String weiStr = "";
    private String shuStr = "";
    private String wuStr = "";
    /**
     * Button position for each unit id, saved in initUiLayer and read by initSJSL to place the
     * sjsl frames.
     */
    private Map<String, float[]> effect_pos = new HashMap<>();
    /**
     * Time of the last sjsl frame step. playAni_guojia steps again once 85 ms have passed while
     * effect_guojia_flag is set.
     */
    private long effect_guojia_curtime = System.currentTimeMillis();
    private boolean effect_guojia_flag = false;
    //技能开始的标志
    private boolean skill_begin = false;
    //甄姬技能开始
    private boolean skill_zhenji_begin = false;
    /**
     * Set by freeSkill for a tapped skill and cleared in gameLogic. While it is true, subHp(int,
     * int) skips the passive beiDongSkill roll.
     */
    private boolean skill_ZhuDong_begin = false;
    // 判断是否为第一次点击进入地图
    boolean isPreview = true;
    boolean toRight = false;
    boolean toDown = false;
    boolean toLeft = false;
    /**
     * Seconds the map sits still before the scroll starts; preview begins moving once this reaches
     * 3.
     */
    float previewTime = 0.0F;
    boolean start = false;
    //各种指引前往标志
    boolean toFirstRoad = false;
    /**
     * Layer offset that shows the quadrant holding the first wave's road start, chosen by
     * findStartRoad. The preview ends with a one-second MoveTo to it.
     */
    Vector2 startVector = new Vector2();
    int addCount = 0;
    private int spId = 0;
    //指引中拖出的临时精灵
    private BaseMotion tempBm = null;
    //是否显示查看兵排箱子
    boolean isShowYinbingBox = true;
    //是否显示查看大招箱子
    boolean isShowDazhaoBox = true;
    //辅助函数的属性，输出坐标计算结果用的。
    Vector2 out = new Vector2();
    /**
     * Fractions of gmLayer's width and height for each explosion; the five fireballs use the first
     * five rows. On a 1600 by 960 layer, row 0 lands at (480, 288).
     */
    private float[][] dazhaoLocation = {{0.3F, 0.3F}, {0.7F, 0.2F}, {0.1F, 0.7F}, {0.7F, 0.7F}, {0.5F, 0.55F},
            {0.7F, 0.6F}, {0.3F, 0.7F}, {0.9F, 0.2F}, {0.3F, 0.2F}, {0.2F, 0.3F}};
    //游戏停止标志
    //停止游戏进度
    //游戏是否暂停
    private boolean stopGame = false;
    // 是否正在拖动
    //精灵拖动标志
    // 用来判断当前拖动
    private boolean isDrage = false;
    //时间函数
    float deltaTime = 0.0F;
    //辅助函数的属性，辅助坐标
    Vector2 tempV2 = new Vector2();
    //指引进游戏用时
    private float teachHunTime = 0.0F;
    /*****************[show]*********************/
    //物件进屏幕时间函数
    private int screenTime = 0;
    /**
     * Lets the first frame after the preview put uiTopLayer back at y 0, once.
     */
    boolean isShow = true;
    /**
     * Set when the player moves uiLayer up during the preview. gameLogic then drops the scroll
     * stages and goes straight to the MoveTo toward startVector.
     */
    boolean skip = false;
    /**
     * Set once the 3-second still preview ends. The skip shortcut in gameLogic waits for it.
     */
    boolean firstGameDebug = false;
    /**
     * Timer for clickZiBao. ziBaoTime starts at 0, so setClickZiBao's first expiry comes at once;
     * the second comes ziBaoGapTime seconds later (2 s, 1 s at fast speed) and clears the flag and
     * shows uiTopLayer.
     */
    long ziBaoTime = 0L;
    int ziBaoGapTime = 2;
    int ziBaoCount = 0;
    /**
     * 移动路线指示
     */
    boolean isSetRoad = true;
    /**
     * setToRoadPlay restarts the sign's fade once every setRoadGapTime seconds, divided by
     * gameSpd.
     */
    long setRoadTime = 0L;
    int setRoadGapTime = 1;
    // 设置开始游戏
    boolean setGameStart = true;
    /**
     * setGameStrat turns on enemy spawning at its second timer expiry. The stamp starts at 0, so
     * the first expiry is immediate and the second follows gameStartGapTime (6 s) later; once
     * counts the expiries.
     */
    long gameStartTime = 0L;
    int gameStartGapTime = 6;
    int haveTrapGapTime = 10;
    int once = 0;
    /**
     * Soul count last drawn by uiManager, so the soul digits are rebuilt only when the last bar
     * crosses a multiple of 20.
     */
    int ctimecur = 0;
    int addHp = 0;
    //////////////////技能//////////////////////////
    //司马懿奥义
    //点击特定武将的第二技能按钮时置为true
    boolean simahp = false;
    /**
     * Frame of the hero skill animation at which the first skillEffect sprite appears: 11 for id
     * 20, 7 for id 1 and 10 otherwise. Effect k appears at aniIndex + k.
     */
    int aniIndex = 10;
    //指引是否进行的标志
    boolean teachHun = true;
    long goTime = 0L;
    boolean isAttack = true;
    int rotate = 0;
    /**
     * Working zoom in both zoomMap methods, copied from gmLayer.scaleX and written back.
     */
    float scale = 0.0F;
    /**
     * Rounded hundredths of scale, computed in zoomMap(float).
     */
    int temp1 = 0;
    HeroBaseMotion hbm = null;
    /**
     * Last angle from getAngle(BaseMotion, BaseMotion). Because it is a field, two units at the
     * same spot reuse the previous value instead of dividing 0 by 0.
     */
    private float angle = 90.0F;
    private float angle1 = 90.0F;
    /**
     * Facing code set by getAttackDir: 1 for angles in 45 to 135, 3 for 135 to 225, 0 for 225 to
     * 315 and 2 otherwise.
     */
    private int dir = 1;
    //我方最后一个出场的精灵
    //最新被点击的base对象
    private BaseMotion lastBm = null;
    /**
     * Index of the next trap setTrap places (0, 1 or 2). It stops once trapLevel's allowance is
     * used.
     */
    int trapID = 0;
    //是否点击了金币
    private boolean isclickGold = false;
    //标记是否点击了自爆按钮
    boolean clickZiBao = false;
    /**
     * State for getGoldPixBigNumber; while it is false, the next redraw pulses the digits if gold
     * went up.
     */
    private boolean tempFlag = false;
    /**
     * Set while the screen shakes, so gameLogic restores gmLayer.y once after shakeFlag clears.
     */
    boolean reSetY = false;
    /**
     * The first placed unit with id 10 (xuchuTemp) or 22 (taishiciTemp). It is looked up on the
     * first burn or poison kill, and later such kills add experience to it.
     */
    private BaseMotion xuchuTemp = null;
    private BaseMotion taishiciTemp = null;
    /**
     * Host listener. Every screen change, result and tooltip goes out through sanguo.dispathMsg
     * with a message code and a Bundle.
     */
    private SanguoListener sanguo;
    String city;
    String nation;
    /**
     * Price for each button, from DBUtil.selectGold with 50 appended at the end. initUiLayer
     * prints price[i] under button i and stores it as bar i's buy amount, which placement charges.
     */
    private int[] price;
    /**
     * Enemy ids listed for this map. The constructor loads their animations and removeBJRes
     * unloads them.
     */
    private String[] enemyID;
    /**********************************************/
    // 游戏层
    public CLayer gmLayer;
    /**
     * Scaled map height (gm_h) and width (gm_w), recomputed whenever the zoom changes and used by
     * every pan clamp.
     */
    private float gm_h;
    private float gm_w;
    /**
     * Price label font loaded in initUiLayer and disposed in removeBJRes.
     */
    private BitmapFont num_font;

    public GameView(String name, float x, float y, float w, float h, SanguoListener sanguo, String city, String nation) {
        super(name, x, y, w, h);
        this.sanguo = sanguo;

        // mapName takes city, so the level file, trap art and ambush check all key on the city
        // name.
        this.city = city;
        this.nation = nation;
        this.mapName = city;
        this.levelType = 2;

        // Must come first: it fills gameList and btnID, which getPrice, the loading loops and
        // initUiLayer all index.
        this.getWJPic();
        // 根据gold售价
        price = getPrice(btnID);
        // 从文件中读取出地图的敌人ID
        enemyID = FileIO.readEnemyID(mapName);
        // 加载敌人资源
        for (int i = 0; i < enemyID.length; i++) {
            Assets.loadAni(enemyID[i] + "");
        }
        // 加载有关按钮和点击出现的部队资源
        for (int i = 0; i < btnID.length; i++) {
            // Ids 90 to 92 are the barn buttons, which carry no hero flag and no unit animation,
            // so only ids up to 89 are flagged and loaded here.
            if (btnID[i] <= 89) {
                this.isTianFu(btnID[i]);
                LogUtil.i("gmvw", btnID[i] + "");
                this.haveHero(btnID[i]);
                Assets.loadAni(btnID[i] + "");
            }
        }
        // 初始化天赋技能信息
        this.setTianFuBool();
        // 初始化工具
        this.initTools();
        // 初始化数字
        this.initNumbers();
        // initTools has just created spriteLayer. mark goes in first so actors added later can be
        // ordered relative to it.
        spriteLayer.addActor(mark);

        // 初始化背景层
        this.initBgLayer();
        // 初始化士兵精灵层
        this.initSpriteLayer();
        // 初始化士兵顶层层
        this.initSpriteTopLayer();
        // 初始化UI层
        this.initUiLayer();
        // 拥有14号部队时初始化
        for (int i = 0; i < btnID.length; i++) {
            // initSJSL needs effect_pos, which initUiLayer fills, so it runs after it. It is
            // called once for each slot holding 14.
            if (btnID[i] == 14) {
                this.initSJSL();
            }
        }

        // 地图层，包含背景、士兵和敌人层
        gmLayer = new CLayer("sanguo", 0, 0, width, height);

        // Child order is draw order: background, then the skill overlay, effects, units and
        // specialLayer on top.
        gmLayer.addActor(bgLayer);
        gmLayer.addActor(spriteTopLayer);
        gmLayer.addActor(etLayer);
        gmLayer.addActor(spriteLayer);
        gmLayer.addActor(specialLayer);


        // The layer takes bgLayer's size, so pans and zooms measure the whole map rather than the
        // screen.
        gmLayer.width = bgLayer.width;
        gmLayer.height = bgLayer.height;

        // With PIX 2 the map starts at 1.6 times its size. gm_h and gm_w below use the same pix so
        // the clamps match the scale.
        if (PIX == 2) {
            pix = 1.6f;
            gmLayer.scaleX = pix;
            gmLayer.scaleY = pix;
        }
        gm_h = gmLayer.height * pix;
        gm_w = gmLayer.width * pix;

        // The int overload has no preview guard, so the zoom limits take effect now: the scale is
        // capped at ZOOM_MAX, raised if the map would not cover the screen, and the position is
        // clamped.
        zoomMap(0);

        // 添加bg，ui最上层
        this.addActor(gmLayer);
        // Added after gmLayer so the HUD draws over the map.
        this.addActor(uiLayer);

        LogUtil.v("stime", System.currentTimeMillis() + "");

        // initUiLayer set isTeach from the stored nation keys, so the tutorial objects can only be
        // built here, after it.
        if (isTeach) {
            teachViews = new TeachViews("teachView", nation, this);
            // 加载手指
            Assets.loadProps("hand");
            // Both hands use props art cut into equal frames by getBM(int, String, String, int):
            // seven frames for handdown and five for handleft.
            handDown = getBM(7, "handdown", "handDown", 12);
            handMove = getBM(5, "handleft", "handLeft", 12);
            teach = true;
        }
        // While the teach overlay is found, play stops and UIManager.status is set to 27 until
        // gameLogic removes the overlay.
        if (uiLayer.findActor("teach") != null) {
            UIManager.status = 27;
            LogUtil.e("status==444==", UIManager.status + "||||||||||||");
            stop = true;
        }
        gmLayer.y = -(gm_h - sh);

        // 先判断boshu的位置
        this.findStartRoad();
    }

    /**
     * Runs when the preview MoveTo ends. Only with a trap unit in play: it sends message 28 with
     * the nation, head name and trapCount -1, builds the traps, clears every trap and sign flag,
     * and moves uiTopLayer to outy.
     */
    private void showTrap() {
        if (trapHead != null) {
            Bundle bundle = new Bundle();
            bundle.putString("nation", nation);
            bundle.putString("headName", this.trapHead);
            bundle.putInt("trapCount", -1);
            sanguo.dispathMsg(28, bundle);
            this.initTrap();
            // 恢复陷阱的按钮
            setTrap = false;
            setTrap1 = false;
            setTrap2 = false;
            setTrap3 = false;
            setTrapOk = false;
            isSetRoad = false;
            toRoad.visible = false;
            uiTopLayer.y = outy;
        }
    }

    /**
     * Chooses the layer offset that shows the quadrant of the current wave's start point,
     * comparing against half the unscaled layer size. With a 1600 by 960 map at scale 1 on an 800
     * by 480 screen, start (1200, 100) is right of 800 and below 480, so the third branch gives
     * (-(1600 - 800), 0) = (-800, 0). A point outside every branch leaves startVector unchanged.
     */
    private void findStartRoad() {
        Point ps = null;
        switch (guanKaInfo.boShuInFos.get(nowBatch).getRoad()) {
            case 1:
                ps = ps1;
                break;
            case 2:
                ps = ps2;
                break;
            case 3:
                ps = ps3;
                break;
            case 4:
                ps = ps4;
                break;
        }

        // 在左上
        if (ps.x < gmLayer.width / 2f && ps.y < gmLayer.height / 2f) {
            startVector.set(0, 0);
            // 左下
        } else if (ps.y >= gmLayer.height / 2f && ps.x < gmLayer.width / 2f && ps.y <= gmLayer.height) {
            startVector.set(0, (-(gm_h - sh)));
            // 右上
        } else if (ps.x >= gmLayer.width / 2f && ps.x <= gmLayer.width && ps.y < gmLayer.height / 2f) {
            startVector.set((-(gm_w - sw)), 0);
            // 右下
        } else if (ps.x >= gmLayer.width / 2f && ps.y >= gmLayer.height / 2f && ps.x <= gmLayer.width && ps.y <= gmLayer.height) {
            startVector.set((-(gm_w - sw)), -(gm_h - sh));
        }
    }

    /**
     * XD needs ids 0, 1 and 2 all present. YS needs one of the pairs 0 and 5, 16 and 19, or 8 and
     * 14. Either one loads the talent art through Assets.loadTF.
     */
    private void setTianFuBool() {
        if (LB && GY && ZF) {
            Assets.loadTF();
            XD = true;
        }
        if ((LB && ZG) || (SQ && ZY) || (CC && GJ)) {
            Assets.loadTF();
            YS = true;
        }
    }

    // 地图预览：依次向右、向下、向左滚动，最后移到第一条路的起点
    private void preview(float delta) {
        // For the first 3 seconds only previewTime grows. Then the scroll starts with toRight, and
        // uiLayer.isMovedUp is cleared so a later move-up can be detected as a skip.
        if (!start) {
            previewTime += delta;
            LogUtil.i("previewTime", previewTime + "");
            if (previewTime >= 3) {
                previewTime = 0;
                uiLayer.isMovedUp = false;
                firstGameDebug = true;
                start = true;
                toRight = start;
            }
        }

        // Step per frame: tileW / 10 - 1, which is 3 for 40-pixel tiles. It is cut to a multiple
        // of c, where c is 1 plus the screen-to-stage width ratio; with c = 2 the step is 3 / 2 *
        // 2 = 2 pixels.
        int xx = (tileW / 10) - 1;
        int yy = (tileH / 10) - 1;
        int c = (int) (Gdx.graphics.getWidth() / Stage.SCREEN_WIDTH) + 1;


        if (toRight) {
            gmLayer.x -= xx / c * c;
            // Clamps to the far edge, then hands over to the next stage.
            if (gmLayer.x + gm_w <= sw) {
                gmLayer.x = sw - gm_w;
                toDown = true;
                toRight = false;
            }
        }
        if (toDown) {
            gmLayer.y += yy / c * c;
            if (gmLayer.y >= 0) {
                gmLayer.y = 0;
                toDown = false;
                toLeft = true;
            }
        }

        if (toLeft) {
            gmLayer.x += xx / c * c;
            if (gmLayer.x >= 0) {
                gmLayer.x = 0;
                toLeft = false;
                toFirstRoad = true;
            }
        }
        // Runs once, since the flag is cleared right after the MoveTo is queued. The completion
        // listener ends the preview, shows uiTopLayer, allows trap placement, then calls showTrap
        // and teach.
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

    private void teach() {
        // Only when the constructor built TeachViews; it is added on top of this layer and shown.
        if (teachViews != null) {
            addActor(teachViews);
            teachViews.setShow();
        }
    }

    private void isTianFu(int i) {
        if (i == 0) {
            LB = true;
        } else if (i == 2) {
            ZF = true;
        } else if (i == 1) {
            GY = true;
        } else if (i == 5) {
            ZG = true;
        } else if (i == 8) {
            CC = true;
        } else if (i == 14) {
            GJ = true;
        } else if (i == 16) {
            SQ = true;
        } else if (i == 19) {
            ZY = true;
        }
    }

    // 初始化工具
    private void initTools() {
        // road, assist and io are used by initBgLayer later in the constructor, and the three
        // layers made here receive actors from readMap, so this must run first.
        road = new Road(tileW, tileH);
        assist = new Assist();
        io = new FileIO();

        //士兵管理层
        spriteLayer = new CLayer("spritelayer");
        //特殊武将层
        specialLayer = new CLayer("specialLayer");
        //敌人管理层
        etLayer = new CLayer("etlayer");
    }

    /**
     * Full-map skilleffect overlay kept at outy. freeSkill and freeBDSkill move it to y 0 for
     * heroes that pass isBiSha, and the skill code moves it back when the animation ends.
     */
    private void initSpriteTopLayer() {
        spriteTopLayer = new CLayer("spriteTopLayer");
        spriteTopLayer.width = bgLayer.width;
        spriteTopLayer.height = bgLayer.height;

        CSprite skillEffect = new CSprite("skillEffect", getTRUI("skilleffect"));
        skillEffect.width = spriteTopLayer.width;
        skillEffect.height = spriteTopLayer.height;

        spriteTopLayer.addActor(skillEffect);
        spriteTopLayer.y = outy;
    }

	/**
	 * tool13, tool13red and xiaoshuzi each hold ten digits side by side, cut into equal tenths. A
	 * 300-pixel strip gives 30-pixel digits, with digit d starting at 30 * d.
	 */
	private void initNumbers() {
		lcTotal = 0;
		ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
		ArrayList<TextureRegion> listRed = new ArrayList<TextureRegion>();
		ArrayList<TextureRegion> lists = new ArrayList<TextureRegion>();
		TextureRegion region = getTRUI("tool13");
		TextureRegion regionRed = getTRUI("tool13red");
		TextureRegion sregion = getTRUI("xiaoshuzi");
		float h = region.getRegionHeight();// 仅仅截出工具上的数字
		float w = region.getRegionWidth() / 10;// 仅仅截出工具上的数字
		float sh = sregion.getRegionHeight();// 获取小数字
		float sw = sregion.getRegionWidth() / 10;// 获取小数字
		for (int i = 0, len = 10; i < len; i++) {
			TextureRegion num = new TextureRegion(region, (int) (i * w), 0, (int) w, (int) h);
			list.add(num);
			TextureRegion numRed = new TextureRegion(regionRed, (int) (i * w), 0, (int) (w), (int) h);
			listRed.add(numRed);
			TextureRegion snum = new TextureRegion(sregion, (int) (i * sw), 0, (int) sw, (int) sh);
			lists.add(snum);
		}
		bigNum.put("bigNum", list);
		bigNumRed.put("bigNumRed", listRed);
		// Eight slots per counter, so values of up to eight digits can be drawn; the digit writers
		// fill one slot per digit.
		for (int i = 0; i < 8; i++) {
			CSpriteMotion numImgg = new CSpriteMotion("bitg", bigNum, "bigNum", 0);
			goldImages.add(numImgg);
			CSpriteMotion numImgc = new CSpriteMotion("bitc", bigNum, "bigNum", 0);
			coveyImages.add(numImgc);
			CSpriteMotion numImgcc = new CSpriteMotion("bitcc", bigNumRed, "bigNumRed", 0);
			coveyRedImages.add(numImgcc);
			CSpriteMotion numImga = new CSpriteMotion("bita", bigNum, "bigNum", 0);
			allCoveyImages.add(numImga);
			CSpriteMotion numImgm = new CSpriteMotion("bitm", bigNum, "bigNum", 0);
			moraleImages.add(numImgm);
			CSpriteMotion numImgb = new CSpriteMotion("bitb", bigNum, "bigNum", 0);
			bloodImages.add(numImgb);
			// The same soul digit sprites also go into dazhaoImages, so both lists hold the same
			// actors.
			CSpriteMotion numImgf = new CSpriteMotion("bitf", bigNum, "bigNum", 0);
			soulImages.add(numImgf);
			// 大招相关数字
			dazhaoImages.add(numImgf);
		}
		smallNum.put("smallNum", lists);
		// Three small digits per button allow prices up to 999.
		for (int i = 0; i < 3; i++) {
			CSpriteMotion numImg = new CSpriteMotion("bit1", smallNum, "smallNum", 0);
			 btn1priceImg.add(numImg);
			 CSpriteMotion numImg2 = new CSpriteMotion("bit2", smallNum, "smallNum", 0);
			 btn2priceImg.add(numImg2);
			 CSpriteMotion numImg3 = new CSpriteMotion("bit3", smallNum, "smallNum", 0);
			 btn3priceImg.add(numImg3);
			 CSpriteMotion numImg4 = new CSpriteMotion("bit4", smallNum, "smallNum", 0);
			 btn4priceImg.add(numImg4);
			 CSpriteMotion numImg5 = new CSpriteMotion("bit5", smallNum, "smallNum", 0);
			 btn5priceImg.add(numImg5);
			 CSpriteMotion numImg6 = new CSpriteMotion("bit6", smallNum, "smallNum", 0);
			 btn6priceImg.add(numImg6);
			 CSpriteMotion numImg7 = new CSpriteMotion("bit7", smallNum, "smallNum", 0);
			 btn7priceImg.add(numImg7);

		}
		 // btnMap keys 0 to 6 point at the seven price digit lists.
		 btnMap.put(0,btn1priceImg);
		 btnMap.put(1, btn2priceImg);
		 btnMap.put(2, btn3priceImg);
		 btnMap.put(3, btn4priceImg);
		 btnMap.put(4, btn5priceImg);
		 btnMap.put(5, btn6priceImg);
		 btnMap.put(6, btn7priceImg);
	}

	/**
	 * readMap fills the road and sprite lists, the road start points, guanKaInfo and hdbjInfoList,
	 * so setSpriteClick, setGameInfo and initPoint below must run after it.
	 */
	private void initBgLayer() {

		bgLayer = new CLayer("bgLayer");
		LogUtil.i("mapName",mapName);
		io.readMap(roads, sprites, bgLayer, spriteLayer,ps1,ps2,ps3,ps4,pe, mapName,guanKaInfo,hdbjInfoList,specialLayer,assist,nation);
		setSpriteClick();
		setGameInfo();
		initPoint();
		setMaiFu(mapName);
	}

	/**
	 * Ambush maps are the ones whose name contains one of the three listed keys.
	 */
	private void setMaiFu(String mapName) {// 这几张地图有埋伏
		if(mapName.contains("qishan")||mapName.contains("kuaiji")||mapName.contains("hulaoguan")){
			isMaiFu = true ;
		}
	}
	
	/**
	 * Lays points one scaled tile apart along the screen bands, in screen pixels. With pix 1 on
	 * 800 by 480: x runs 40 to 680 and gives (x, 400) and (x, 40); y runs 40 to 360 and gives
	 * (720, y) and (40, y).
	 */
	private void initPoint() {
		for (int x = tileW; x < sw - tileW * 2 * pix; x += (int) (tileW * pix)) {
			Point p = new Point();
			p.y = (int) (sh - tileH * 2 * pix);
			p.x=x;
			sidePoints.add(p);
			Point p1 = new Point();
			p1.y=(int) (tileH * pix);
			p1.x=x;
			sidePoints.add(p1);
		}
		for (int y = tileH; y < sh - tileH * 2 * pix; y += (int) (tileH * pix)) {
			Point p = new Point();
			p.x = (int) (sw - tileW * 2 * pix);
			p.y = y;
			sidePoints.add(p);
			Point p1 = new Point();
			p1.x = (int) (tileW * pix);
			p1.y = y;
			sidePoints.add(p1);
		}
		// One distance slot per side point, for getAngle to fill.
		pointCount = new int[this.sidePoints.size()];
	};

	/**
	 * 读取关卡信息
	 */
	private void setGameInfo() {
		// Also gets the vibrator. blood and bloodTotal both take the level's life value, and
		// getScore compares them at the end.
		vibrator=(Vibrator)sanguo.context.getSystemService("vibrator");
		gold = guanKaInfo.getGold();
		goldIsChange = gold;
		morale = guanKaInfo.getShiqi();
		blood = bloodTotal = guanKaInfo.getShengMing();
		bloodIsChange = blood;
		// The per-wave arrays are sized by the wave count, so addEnemy's index nowBatch must stay
		// below batch whenever it reads them.
		batch = guanKaInfo.getBoShu();
		covey = batch;
		nowBatchSum = new int[batch];//里面放的是每部分有几个怪 	
		nowBatchValue = new int[batch];//存储每次怪物
		gapTime = new int[batch];
		roadInfo = new int[batch];
		for (int i = 0; i < batch; i++) {
			nowBatchSum[i]=guanKaInfo.boShuInFos.get(i).getBoshuSum();
			gapTime[i] = guanKaInfo.boShuInFos.get(i).getTimeSpan();
			roadInfo[i] = guanKaInfo.boShuInFos.get(i).getRoad();
			LogUtil.i(nowBatchSum[i]+" ",nowBatchSum[i]+" ");
		}
	}

	/**
	 * 按时间间隔逐个放出当前批次的敌人,一批放完后暂停等待下一批
	 */
	private void addEnemy(int time) {
		// time is ADD_ENEMY_Time / gameSpd, that is 2000 or 1000 ms. GAME_TIME counts seconds in
		// act(), so one enemy of the current wave spawns each time GAME_TIME * 1000 passes time,
		// and GAME_TIME then resets to 0.
		if (nowBatch <= batch) {
			// Between waves, once the field is clear. pauseTime is stamped only here, so the first
			// check passes as soon as gapTime[nowBatch] seconds have passed since the last stamp;
			// that pass advances nowBatch and shows the sign. The second pass, one gap later,
			// resumes spawning. A 10-second gap at fast speed waits 10 * 1000 / 2 = 5000 ms.
			if (pause && enemys.size() <= 0) {
				if (nowTime > ((pauseTime + gapTime[nowBatch]*1000 / gameSpd))) {
					pauseTime = nowTime;
					if (count == 1) {
						pause = false;
						count = 0;
						toRoad.visible = false;
						isSetRoad = false;
					} else {
						isSetRoad = true;
						count++;
						nowBatch++;
					}
				}
			}
			if (!pause) {
				if (toRoad.visible) {
					toRoad.visible = false;
				}
				// Refreshed here so the next gap is measured from the current time.
				nowTime = System.currentTimeMillis();
				if (GAME_TIME * 1000 > time) {
					GAME_TIME = 0;
					initEnemy(guanKaInfo.boShuInFos.get(nowBatch).zuHeInfos.get(nowBatchValue[nowBatch]).getId(), roadInfo[nowBatch],
							guanKaInfo.boShuInFos.get(nowBatch).zuHeInfos.get(nowBatchValue[nowBatch]).getLevel(),nowBatch);
					// Moves to the next group of the wave. When the count reaches nowBatchSum the
					// wave is over: the index resets and the gap pause begins.
					nowBatchValue[nowBatch]++;
					if (nowBatchValue[nowBatch] == nowBatchSum[nowBatch]) {
						/*一批结束的时候先暂停,等待下一批*/
						nowBatchValue[nowBatch] = 0;
						pause = true;
						count = 0;
					}
				}
			}
		}
	}

	/**
	 * Moves every enemy from the four road lists into enemys and adds it, with its overlays, to
	 * spriteLayer through setEnemyOther.
	 */
	private void addToEnemy() {
		for (int temp = 0; temp < enemyRoad1.size(); temp++) {
			setEnemyOther(enemyRoad1.get(temp));
		}
		for (int temp = 0; temp < enemyRoad2.size(); temp++) {
			setEnemyOther(enemyRoad2.get(temp));
		}
		for (int temp = 0; temp < enemyRoad3.size(); temp++) {
			setEnemyOther(enemyRoad3.get(temp));
		}
		for (int temp = 0; temp < enemyRoad4.size(); temp++) {
			setEnemyOther(enemyRoad4.get(temp));
		}

	}

	/**
	 * The soul sprite gets a MotionClickListener so taps on it are routed by name.
	 */
	private void setEnemyOther(BaseMotion enemy) {
		enemy.hun.clickUpListener = new MotionClickListener();
		enemys.add(enemy);
		spriteLayer.addActor(enemy);
		spriteLayer.addActor(enemy.bar);
		spriteLayer.addActor(enemy.hun);
		spriteLayer.addActor(enemy.die);
		spriteLayer.addActor(enemy.dizzy);
		spriteLayer.addActor(enemy.bane);
		spriteLayer.addActor(enemy.burn);
		spriteLayer.addActor(enemy.decelerate);
	}

	/**
	 * 为路面设置点击监听,并按 mapState 把路点分到各条路上求出路径
	 */
	private void setSpriteClick() {
		// Gives every road tile a listener so taps can place traps. mapState 1 to 4 puts a tile on
		// that road only, and 5 puts it on all four.
		int len = roads.size();
		for (int i = 0; i < len; i++) {
			FileIO.onRoad.get(i).clickUpListener = new MotionClickListener();
			Point point = new Point();
			point.x=(int) roads.get(i).x;
			point.y=(int) roads.get(i).y;
			if (roads.get(i).mapState == 1) {
				// mapState代表第几条路可行
				tempPoint.add(point);
			} else if (roads.get(i).mapState == 2) {
				tempPoint2.add(point);
			} else if (roads.get(i).mapState == 3) {
				tempPoint3.add(point);
			} else if (roads.get(i).mapState == 4) {
				tempPoint4.add(point);
			} else if(roads.get(i).mapState == 5){
				tempPoint.add(point);
				tempPoint2.add(point);
				tempPoint3.add(point);
				tempPoint4.add(point);
			}
			if (roads.get(i).mapState > roadSum) {
				roadSum = roads.get(i).mapState;
			}
		}

		// Paths come from each road's tile list and start point; tempPath defaults to road 1.
		path = road.findRoad(tempPoint, ps1);
		path2 = road.findRoad(tempPoint2, ps2);
		path3 = road.findRoad(tempPoint3, ps3);
		path4 = road.findRoad(tempPoint4, ps4);
		tempPath = path;
	}

	private void initSpriteLayer() {

		initSelf();

	}


	/**
	 * The six named maps get shuixianjin art and every other map gets dixianjin. trapLevel 0 to 2
	 * builds one trap, 3 to 5 two and 6 or more three; each takes trapAtk and stays hidden until
	 * placed.
	 */
	private void initTrap() {
		boolean trap = true;
		if (trap) {
			String trapName;//陷阱
			if ((!mapName.equals("fucheng")) && (!mapName.equals("chibi")) && (!mapName.equals("ruxukou")) && (!mapName.equals("hefei"))&& (!mapName.equals("huaiyin")) && (!mapName.equals("xiangyang"))) {
				trapName = "dixianjin";
			} else {
				trapName = "shuixianjin";
			}
			if(trapLevel >= 0){
				String nameKey = "trap1";

				 trap1 = getBM(trapName,nameKey);
				 trap1.initXianJin();
				 trap1.setAtk(trapAtk);
				 trap1.visible = false;
			}
			if(trapLevel >= 3){
				String nameKey = "trap2";
				trap2 = getBM(trapName,nameKey);
				trap2.initXianJin();
				trap2.setAtk(trapAtk);
				trap2.visible = false;
			}
			if(trapLevel >= 6){
				String nameKey = "trap3";
				trap3 = getBM(trapName,nameKey);
				trap3.initXianJin();
				trap3.setAtk(trapAtk);
				trap3.visible = false;
			}
		}
	}

	/**
	 * Builds yinbing's three animations from Et.EFFECTS rows 11, 12 and 13. Columns: 0 art name, 1
	 * frame width, 2 frame height, 3 the value passed as fs, 4 frame count.
	 */
	private void initSelf() {// 阴兵的三组动画帧

		HashMap<String, ArrayList<TextureRegion>> trs = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
		int len=Integer.parseInt(Et.EFFECTS[11][4].trim() );
		String etName=Et.EFFECTS[11][0].trim();
		int etW=Integer.parseInt(Et.EFFECTS[11][1].trim() );
		int etH = Integer.parseInt(Et.EFFECTS[11][2].trim() );
		Integer.parseInt(Et.EFFECTS[11][3].trim());
		String nameKey = "yinbing1";
		for (int i = 0; i < len; i++) {
			TextureRegion tempTR = getTREffect(etName, i*etW, 0, etW, etH);
			list.add(tempTR);
		}
		trs.put(nameKey, list);

		ArrayList<TextureRegion> list1 = new ArrayList<TextureRegion>();
		len=Integer.parseInt(Et.EFFECTS[12][4].trim() );
		etName=Et.EFFECTS[12][0].trim();
		etW=Integer.parseInt(Et.EFFECTS[12][1].trim() );
		etH = Integer.parseInt(Et.EFFECTS[12][2].trim() );
		int fs=Integer.parseInt(Et.EFFECTS[12][3].trim());
		nameKey = "yinbing2";
		for (int i = 0; i < len; i++) {
			TextureRegion tempTR = getTREffect(etName, i*etW, 0, etW, etH);
			list1.add(tempTR);
		}
		trs.put(nameKey, list1);

		ArrayList<TextureRegion> list2 = new ArrayList<TextureRegion>();
		len=Integer.parseInt(Et.EFFECTS[13][4].trim() );
		etName=Et.EFFECTS[13][0].trim();
		etW=Integer.parseInt(Et.EFFECTS[13][1].trim() );
		 etH = Integer.parseInt(Et.EFFECTS[13][2].trim() );
		nameKey = "yinbing3";
		// Row 13's art holds frames in rows of five. Frame i of 5 or more comes from the second
		// row at column i % 5, so frame 7 is column 2, row 1.
		for (int i = 0; i < len; i++) {
			int num = 0;
			int row=0;
			if(i>=5){
				num = i%5;
				row=1;
			}else{
				num=i;
			}
			TextureRegion tempTR = getTREffect(etName, num*etW, row*etH, etW, etH);
			list2.add(tempTR);
		}
		trs.put(nameKey, list2);

		// Row 12's fs is used for the whole motion, and yinbing1 is the animation it starts in.
		yinbing = new BaseMotion("yinbing", trs, "yinbing1", fs);
		yinbing.setAtk(yingbingAtk);
		yinbing.visible = false;
		specialLayer.addActor(yinbing);

		// Loads the dazhao art that initDazhao cuts next, so the order matters.
		Assets.loadDazhao();
		initDazhao();

	}



	/**
	 * huojian is cut into six frames for the drag marker, baozha into six for each of ten
	 * explosions, and huoqiu into four for each of five fireballs tilted -45 degrees. Each kind
	 * shares one frame array across its sheets.
	 */
	private void initDazhao() {
		// 火箭
		TextureRegion tr = Assets.atlasDazhao.findRegion("huojian");
		TextureRegion[] trs = new TextureRegion[6];
		for (int i = 0; i < trs.length; i++) {
			trs[i] = new TextureRegion(tr, tr.getRegionWidth() / 6 * i, 0,
					tr.getRegionWidth() / 6, tr.getRegionHeight());
		}
		dazhao = new CSpriteSheet("dazhao", 0.5f, trs);
		dazhao.visible = false;
		specialLayer.addActor(dazhao);
		// 背景
		TextureRegion t = Assets.atlasDazhao.findRegion("back");
		// The backdrop uses a patch 40 percent of the back region's size, starting 40 percent in
		// from the corner.
		dazhaoback = new CSprite(
				"dazhaoBack",
				new TextureRegion(t, (int) (t.getRegionWidth() * 0.4f), (int) (t
						.getRegionHeight() * 0.4f),
						(int) (t.getRegionWidth() * 0.4f), (int) (t
								.getRegionHeight() * 0.4f)));
		dazhaoback.visible = false;
		dazhaoback.width = 10 * spriteLayer.width;
		dazhaoback.height = 10 * spriteLayer.height;
		spriteLayer.addActor(dazhaoback);
		// 爆炸
		tr = Assets.atlasDazhao.findRegion("baozha");
		trs = new TextureRegion[6];
		float trw = tr.getRegionWidth() / 6;
		for (int i = 0; i < trs.length; i++) {
			trs[i] = new TextureRegion(tr, (int) (i * trw), 0, (int) trw,
					tr.getRegionHeight());
		}
		for (int i = 0; i < dazhaoEffectBaozha.length; i++) {
			dazhaoEffectBaozha[i] = new CSpriteSheet("dazhaoEffect_" + i,1f,
					trs);
			dazhaoEffectBaozha[i].visible = false;
			specialLayer.addActor(dazhaoEffectBaozha[i]);
		}
		// 火球
		TextureRegion tr1 = Assets.atlasDazhao.findRegion("huoqiu");
		trs = new TextureRegion[4];
		trw = tr1.getRegionWidth() / 4;
		for (int i = 0; i < trs.length; i++) {
			trs[i] = new TextureRegion(tr1, (int) (i * trw), 0, (int) trw,
					tr1.getRegionHeight());
		}
		for (int i = 0; i < dazhaoEffectHuoqiu.length; i++) {
			dazhaoEffectHuoqiu[i] = new CSpriteSheet("dazhaoEffect_" + i,1f,
					trs);
			dazhaoEffectHuoqiu[i].rotation = -45;
			dazhaoEffectHuoqiu[i].visible = false;
			specialLayer.addActor(dazhaoEffectHuoqiu[i]);

		}

	}

	// Enemy creation and placement, and the skill and hero-ownership handling that goes with it.
	// Members used here but declared elsewhere in the class:
	//   private HashMap<String, ArrayList<TextureRegion>> getRegions(int id)
	//   private int findSprite(int id)
	//   private void enemyInitSpriteOverlap(BaseMotion enemy)
	//   private class MotionClickListener implements BaseMotion.MotionClickedUpListener

	private void initEnemy(int e, int rt, int l, int w) {
		// e is the enemy id, rt its road (1 to 4), l its level and w the wave index. Base stats
		// come from Value.VALUE at the row assist.findValue returns: column 4 move speed, 5 hit
		// points, 9 soul drop chance, 7 gold, 8 morale, 10 experience.
		int en = findSprite(e);
		int value = assist.findValue(e);
		int moveSpeed = (int) Value.VALUE[value][4][0];
		int blood = (int) Value.VALUE[value][5][0];
		float soul = Value.VALUE[value][9][0];
		int gold = (int) Value.VALUE[value][7][0];
		int morale = (int) Value.VALUE[value][8][0];
		int empiricalvalue = (int) Value.VALUE[value][10][0];
		HashMap<String, ArrayList<TextureRegion>> maps = getRegions(en);

		// Frame.SANGUO row 1, column 6 is the pause passed as fs; rows 5 and 9 give the attack and
		// death pauses.
		int fs = Integer.parseInt(Frame.SANGUO[en][1][6].trim());
		int afs = Integer.parseInt(Frame.SANGUO[en][5][6].trim());
		int sfs = Integer.parseInt(Frame.SANGUO[en][9][6].trim());
		// pick the route the enemy walks along
		switch (rt) {
		case 1:
			tempPath = path;
			break;
		case 2:
			tempPath = path2;
			break;
		case 3:
			tempPath = path3;
			break;
		case 4:
			tempPath = path4;
			break;

		// Any other road number keeps the previous tempPath.
		default:
			break;

		}
		BaseMotion motion;
		// Ids of 24 and up are plain units; lower ids are heroes and need HeroBaseMotion.
		if (en >= 24) {
			motion = new BaseMotion("enemy" + en, maps, tempPath, sy, sy, BaseMotion.SPRITE_STATE[0], fs);
		} else {
			motion = new HeroBaseMotion("enemy" + en, maps, tempPath, sy, sy, BaseMotion.SPRITE_STATE[0], fs);
		}
		// Row 1, columns 3, 4 and 5 give the collision width, height and height offset that every
		// range test uses.
		float cw = Float.parseFloat(Frame.SANGUO[en][1][3].trim());
		float ch = Float.parseFloat(Frame.SANGUO[en][1][4].trim());
		float dh = Float.parseFloat(Frame.SANGUO[en][1][5].trim());
		motion.initOther(en, en, cw, ch, dh, en);
		motion.setFrames(afs, sfs);
		setSkillEt(motion);
		motion.hun.clickUpListener = new MotionClickListener();
		LogUtil.i("vs", " empiricalvalue  " + empiricalvalue+"     blood  "+blood+"  "+l);
		// Hit points are scaled by level through gongShi, then by city and wave through zhuanHuan.
		// Experience is scaled by level only.
		blood = assist.gongShi(blood, l);

		blood = assist.zhuanHuan(blood, city, w);
		empiricalvalue = assist.gongShi(empiricalvalue, l);

		LogUtil.e("vs", " empiricalvalue  " + empiricalvalue+"     blood  "+blood+"  "+l);

		motion.setSpriteValue(moveSpeed, blood, soul, gold, morale, empiricalvalue);
		enemys.add(motion);
		spriteLayer.addActor(motion);
		spriteLayer.addActor(motion.bar);
		spriteLayer.addActor(motion.hun);
		spriteLayer.addActor(motion.die);
		spriteLayer.addActor(motion.dizzy);
		spriteLayer.addActor(motion.bane);
		spriteLayer.addActor(motion.burn);
		spriteLayer.addActor(motion.decelerate);
		spriteLayer.addActor(motion.beAttack);
		// Fixes the new enemy's depth after its overlays were appended in creation order.
		enemyInitSpriteOverlap(motion);
	}

	/**
	 * With id 13 in play, every new enemy gets the zhenJiSkill effect, which setZhenJiKunB shows
	 * later.
	 */
	private void setSkillEt(BaseMotion ene)
	{
		if (haveZhenJi) {
			ene.setSkillEt(0);
			spriteLayer.addActor(ene.zhenJiSkill);
		}
	}
	/**
	 * Attaches each owned hero's buff effect to a new unit. The xiaHou, zhaoYun and liuBei effects
	 * go to etLayer and yueYing's to spriteLayer.
	 */
	private void setSkillEtSelf(BaseMotion hero)
	{
		if (haveXiaHou) {
			hero.setSkillEt(4);
			etLayer.addActor(hero.xiaHouSkill);
		}
		if (haveYueYing) {
			hero.setSkillEt(3);
			spriteLayer.addActor(hero.yueYingSkill);
		}
		if (haveZhaoYun) {
			hero.setSkillEt(2);
			etLayer.addActor(hero.zhaoYunSkill);
		}
		if (haveLiuBei) {
			hero.setSkillEt(5);
			etLayer.addActor(hero.liuBeiSkill);
		}
	}
	private void haveHero(int id) {
		switch (id) {
		case 0:
			haveLiuBei = true;
			break;
		case 3:
			haveZhaoYun = true;
			break;
		case 6:
			haveYueYing = true;
			break;
			
		case 9:
			haveXiaHou = true;
			break;
		case 13:
			haveZhenJi = true;
			break;
		}
	}

	/**
	 * Builds the whole HUD: the top counters, the speed, pause, music and help row, the unit and
	 * barn buttons with prices and cooldown bars, the yinbing and dazhao buttons, and the tutorial
	 * hint labels. It ends by deciding from the stored nation keys whether the tutorial runs.
	 */
	private void initUiLayer() {
		uiLayer = new CLayer("uilayer");

		CLayer group = new CLayer("menu");
		tGroup = new CLayer("teach");

		// 引导文字
		CSprite tGold = new CSprite("tgold", getTRUI("tgold"));
		CSprite tShiqi = new CSprite("tmorale", getTRUI("tshiqi"));

		CSprite tFast = new CSprite("tfast", getTRUI("tfast"));
		CSprite tPause = new CSprite("tpause", getTRUI("tpause"));

		CSprite tBjlan = new CSprite("tbjlan", getTRUI("tbjlan"));
		CSprite tBoshu = new CSprite("tboshu", getTRUI("tboshu"));
		CSprite tLife = new CSprite("tife", getTRUI("tlife"));
		CSprite tYinBing = new CSprite("tyinbing", getTRUI("tyinbing"));
		CSprite tDazhao = new CSprite("tDazhao", getTRUI("tdazhao"));

		CSprite label = new CSprite("t", getTRUI("t"));
		label.x = (sw - label.width) / 2;
		label.y = (sh - label.height) / 2;
		tGroup.addActor(label);

		/** ---------------------------------------------------------------------------------------------------------------------------------- */

		/** 顶部面板 */

		float leftx = 5; // 左边起始位置

		// Top panel with four counters (gold, morale, wave and life) spaced a quarter of the panel
		// width apart.
		Image imageBg = new Image("dbg", getTRUI("dbg"));
		imageBg.x = leftx;
		imageBg.y = sh - imageBg.height * 3;
		uiLayer.addActor(imageBg);

		// Quarter of the panel width, the gap between counters.
		float spx = (float) imageBg.width / 4;

		// 金币
		Image image = new Image("gold", getTRUI("tool16"));
		float topX = imageBg.x + image.width / 5;
		float topY = imageBg.y + image.height / 4;
	
		
		image.x = topX;
		image.y = topY;
		group.addActor(image);
		
		tGold.x = image.x;
		tGold.y = image.y - tGold.height;
		tGroup.addActor(tGold);

		// Digits sit at the panel's top edge; setGrade starts them at the icon's x plus its width.
		float num_y = imageBg.y + imageBg.height;
		setGrade(gold, goldImages, image.x, num_y, image.width);

		// 士气
		Image image1 = new Image("morale", getTRUI("tool14"));
		image1.x = topX + spx;
		image1.y = topY;
		group.addActor(image1);
		
		tShiqi.x = tGold.x + tGold.width;
		tShiqi.y = image1.y - tShiqi.height;
		tGroup.addActor(tShiqi);

		setGrade(morale, moraleImages, image1.x, num_y, image1.width);

		// 波数
		Image image2 = new Image("covey", getTRUI("tool15"));
		image2.x = topX + 2 * spx;
		image2.y = topY;
		group.addActor(image2);
		
		tBoshu.x = tShiqi.x + tShiqi.width;
		tBoshu.y = image2.y - tBoshu.height;
		tGroup.addActor(tBoshu);

		// The current wave starts from nowBatch, 0 here. uiManager later shows nowBatch + 1,
		// capped at batch.
		setGrade(nowBatch, coveyRedImages, image2.x, num_y, image2.width);
		// 波数分割线
		float w = image2.width * 2;
		Image image3 = new Image("covey", getTRUI("xiexian"));
		coveyXieGang = image3;
		image3.x = topX + 2 * spx + w;
		image3.y = num_y - image3.height / 2;
		group.addActor(image3);

		// Total waves go right of the slash, laid out with a width 2 pixels narrower than the
		// slash.
		setGrade(covey, allCoveyImages, image3.x, num_y, image3.width - 2);
		// 生命
		Image image4 = new Image("blood", getTRUI("tool17"));
		image4.x = topX + 3 * spx + image4.width / 2;
		image4.y = topY;
		group.addActor(image4);
		
		tLife.x = imageBg.x + imageBg.width;
		tLife.y = imageBg.y - tLife.height / 3;
		tGroup.addActor(tLife);

		setGrade(blood, bloodImages, image4.x, num_y, image4.width);

		/** ---------------------------------------------------------------------------------------------------------------------------------- */
		/** 游戏设置按钮 */

		uiTopLayer = new CLayer("uiTop");

		// 设置左背景
		Image setBg = new Image("btn0", getTRUI("setbg"));
		setBg.width = setBg.region.getRegionWidth() * 1.2f;
		setBg.x = leftx;
		setBg.y = setBg.height / 2;
		uiTopLayer.addActor(setBg);
		// Gap between the buttons in this row: 12 percent of the background width.
		float set_span_x = (float) setBg.width * (0.12f);
		float set_span_y = setBg.height;

		// 加速
		CTabButton tabButton_fast = new CTabButton("addgamespd",
				getTRUI("fast"));
		// Buttons sit in one row at setBg's height, the first a fifth of a button right of the
		// panel.
		float set_start_x = imageBg.x + tabButton_fast.width / 5;
		tabButton_fast.setPos(set_start_x, set_span_y);

		float xxx = set_start_x + tabButton_fast.width;

		tabButton_fast.clickListener = new CTabButton.TabButtonClickListener() {
			@Override
			public void clicked(CTabButton tabButton) {

				// Selected means fast: gameSpd becomes 2 and gameAtkSpd 3 until the tab is
				// deselected.
				if (tabButton.getSelected()) {

					gameSpd = addSpd;
					gameAtkSpd = addAtkSpd;

					// 首次加速时计数
					if (!fast) {
						// The counter at key 4 is read, removed and put back plus one, only on the
						// first switch to fast.
						int c = NetConnUtil.OPRATE_ACTION11.get(4);
						NetConnUtil.OPRATE_ACTION11.remove(4);
						NetConnUtil.OPRATE_ACTION11.put(4, c + 1);
						fast = true;
					}
				} else {
					gameSpd = normalSpd;
					gameAtkSpd = normalSpd;
				}
			}
		};

		uiTopLayer.addActor(tabButton_fast);
		
		tFast.x = tabButton_fast.x - tFast.width / 4;
		tFast.y = tabButton_fast.y + tabButton_fast.height;
		tGroup.addActor(tFast);

		// 暂停
		Image image5 = new Image("tool", getTRUI("pause"));
		num_y = image5.width;
		// The pause art holds the normal and pressed states side by side, each half the image
		// width.
		BaseButton button = new BaseButton("pause", getTRUI("pause", 0, 0,
				(int) image5.width / 2, (int) image5.height), getTRUI("pause",
				(int) image5.width / 2, 0, (int) image5.width / 2,
				(int) image5.height));
		new Image("lcCount", getTRUI("pause"));
		button.setPos(xxx + set_span_x, set_span_y);
		xxx = button.x + button.width;
		button.clickListener = new ToolClickListener();

		uiTopLayer.addActor(button);
		
		tPause.x = button.x - tPause.width / 4;
		tPause.y = button.y + button.height;
		tGroup.addActor(tPause);

		// 音乐开关
		CTabButton tabButton_music = new CTabButton("music", getTRUI("music"));
		tabButton_music.setPos(xxx + set_span_x, set_span_y);
		xxx = tabButton_music.x + tabButton_music.width;

		// Selected means muted. The tab starts selected unless both sound and vibration are on; a
		// click flips both flags and pauses or resumes the current music.
		if (MusicUtil.enableSound_SSV && VibratorUtil.enableVibrator_SSV) {
			tabButton_music.setSelected(false);
		} else {
			tabButton_music.setSelected(true);
		}

		tabButton_music.clickListener = new CTabButton.TabButtonClickListener() {
			@Override
			public void clicked(CTabButton tabButton) {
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
		uiTopLayer.addActor(tabButton_music);

		// 帮助
		Image image7 = new Image("tool", getTRUI("help"));
		button = new BaseButton("help", getTRUI("help", 0, 0,
				(int) image7.width / 2, (int) image7.height), getTRUI("help",
				(int) image7.width / 2, 0, (int) image7.width / 2,
				(int) image7.height));
		button.setPos(xxx + set_span_x, set_span_y);
		button.clickListener = new ToolClickListener();

		uiTopLayer.addActor(button);

		/** ---------------------------------------------------------------------------------------------------------------------------------- */
		/** 右方英雄，数量，数字，粮仓 */

		// 水平还是垂直
		float head_span_x = (SanguoTD.VIEW_ID == 1) ? 6 : 12;// 横竖版图

		// The loop runs once more than gameList.size(), with i == count building the barn button.
		// So there are size + 1 buttons, btn1 to btn(size + 1), laid out from the right edge
		// leftward.
		float count = gameList.size();
		LogUtil.e("count", gameList.size() + "");

		num_font = new BitmapFont(Gdx.files
				.internal(SanguoTD.str + "/gameview/gamefont.fnt"), false);
		int i;

		for (i = 0; i <= count; i++) {
			BaseButton button2;
			Image imagetool;

			if (i == count) {
				imagetool = new Image("liangcang",
						getTRPropsLittle(nation + "liangcang"));
				button2 = new BaseButton("btn" + (i + 1),
						getTRPropsLittle(nation + "liangcang", 0, 0,
								(int) imagetool.width, (int) imagetool.height),
								getTRPropsLittle(nation + "liangcang", 0, 0,
										(int) imagetool.width,
										(int) imagetool.height),
										Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
			} else {

				LogUtil.e("gameList.get(i).getHeadName()==--==",gameList.get(i).getHeadName()+"");
				imagetool = new Image("head",
						getTRPropsLittle(gameList.get(i).getHeadName()));
				button2 = new BaseButton("btn" + (i + 1),
						getTRPropsLittle(gameList.get(i).getHeadName(), 0, 0,
								(int) imagetool.width, (int) imagetool.height),
								getTRPropsLittle(gameList.get(i).getHeadName(), 0,
										0, (int) imagetool.width,
										(int) imagetool.height),
										Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

				// A unit with id 5, 19 or 12 enables traps: its level string becomes trapLevel and
				// its head name trapHead. A later match overwrites an earlier one.
				if (this.isHaveZGSMZY(gameList.get(i).getId())) {
					trapLevel = Integer.parseInt(gameList.get(i).getLevel());
					trapHead = gameList.get(i).getHeadName();

				}
			}

			// With 60-pixel buttons, a span of 12 and sw 800: button 0 is at 800 - 72 = 728,
			// button 1 at 656 and button 2 at 584.
			float buttonX = sw - (button2.width + head_span_x) - i
					* (button2.width + head_span_x);
			float buttonY = set_span_y / 2;
			button2.setPos(buttonX, buttonY);
			// Only unit buttons record a position for the sjsl effect; the barn button does not.
			if (i < count) {
				float[] pos = new float[2];
				pos[0] = buttonX;
				pos[1] = buttonY;
				this.effect_pos.put(gameList.get(i).getId(), pos );
			}

			button2.draggedListener = new DraggedDownListener();
			button2.draggedUpListener = new DraggedUpListener();

			button2.clickListener = new ToolClickListener();
			// Holding a head for 1000 ms opens its tooltip through HeadLongPressListener.
			button2.setLongPressListener(new HeadLongPressListener(), 1000,
					false);
			uiTopLayer.addActor(button2);

			// 选兵数量 粮仓数量
			CSprite csprite = new CSprite(("numbg"), getTRUI("numbg"));
			csprite.x = button2.x + (float) button2.width / 2 - 2;
			csprite.y = button2.y - (float) csprite.height / 4;
			
			
			int num_size = (SanguoTD.VIEW_ID == 1) ? 12 : 18;

			//居中
			float tempWidth= ( (float)csprite.width-(String.valueOf(price[i])).length()*((SanguoTD.VIEW_ID == 1) ? 7 : 11) ) /2;
			LogUtil.i("count", "(price[i]).length() =="+String.valueOf(price[i]).length());
			LogUtil.i("count", "csprite.height - num_size =="+(csprite.height - num_size));
			float tempHeight=(csprite.height - num_size)*((SanguoTD.VIEW_ID == 1) ? 1.3f : 1f);
			
			
			// The label is centred on the badge by estimating 7 pixels per digit (11 when VIEW_ID
			// is not 1). A 40-pixel badge showing 150 starts (40 - 21) / 2 = 9.5 pixels in.
			float numX = csprite.x + tempWidth;
			float numY = (csprite.y + tempHeight);
			CLabel cLable = new CLabel("num" + i, num_font);
			cLable.setText(String.valueOf(price[i]), numX, numY);
			
			

			Image image7_1 = new Image("cp", getTRBg(SanguoTD.str + "cp"));
			float pX = button2.x + (button2.width - image7_1.width) / 2;
			float pY = button2.y + (button2.height - image7_1.height) / 2;

			// The cooldown bar sits centred over the button and starts hidden. A hidden bar means
			// the button can be dragged; a visible one blocks it.
			CProgressBar2 progressBar = new CProgressBar2("p" + (i + 1),
					getTRBg(SanguoTD.str + "cp"), getTRBg(SanguoTD.str + "cpbg")
					, (int) image7_1.width, (int) image7_1.height, pX, pY);

			progressBar.setProgressBarStyle(1);
			// Bar setup by id: ids up to 23 record only their id, so SellClickListener can find a
			// hero's bar by spriteId. Barns (90 to 92) get LCCDTIME seconds and other units Value
			// column 11 in seconds, times 1000; only ids above 23 set the bar's max here.
			progressBar.visible = false;
			//冷却赋值      冷却时间---总
			if( btnID[i]<=23 ){
				progressBar.id = btnID[i];
			}else if( btnID[i] <= 92 && btnID[i] >= 90 ){
				progressBar.cdTime1 = LCCDTIME*1000;
			}else{
				int vid = assist.findValue(btnID[i]);
				progressBar.cdTime1 = (int) Value.VALUE[vid][11][0] * 1000;
			}
			if( btnID[i]>23 ){
				progressBar.setMax(progressBar.cdTime1);
			}
			

			// 兵种价格
			progressBar.buy = price[i];

			// coolTime index i pairs with btnID[i]. buildCD, the drag listeners and reviseCoord
			// all rely on that order.
			uiTopLayer.addActor(progressBar);
			coolTime.add(progressBar);

			uiTopLayer.addActor(csprite);
			uiTopLayer.addActor(cLable);

		}

		// 粮仓数字
		int num_len = 6;

		// shuzi holds six digit frames. The barn button starts with lcImage_1.get(4), the index
		// changeLcImage uses for a count of 0 (LCMAXCOUNT - 0 - 1).
		TextureRegion ttemp1 = getTRUI("shuzi");
		BaseButton actor = (BaseButton) uiTopLayer.findActor("btn"
				+ (gameList.size() + 1));
		for (i = 0; i < num_len; i++) {
			TextureRegion ttemp2 = new TextureRegion(ttemp1,
					ttemp1.getRegionWidth() / num_len * i, 0,
					ttemp1.getRegionWidth() / num_len,
					ttemp1.getRegionHeight());
			CSprite ctemp = new CSprite("liangcang" + (i + 1), ttemp2);
			ctemp.x = actor.x - ctemp.width / 2 + ctemp.width / 3 - ctemp.width
					/ 10;
			ctemp.y = (actor.y + actor.height - ctemp.height / 2 - ctemp.height
					/ 3);

			lcImage_1.add(ctemp);
		}
		// Only this one frame is on the layer at first; changeLcImage swaps it as the count
		// changes.
		uiTopLayer.addActor(lcImage_1.get(4));
		// The same cut from shuzihui gives lcImage_2, which changeLcImage swaps in while the barn
		// bar refills.
		ttemp1 = getTRUI("shuzihui");
		for (i = 0; i < num_len; i++) {
			TextureRegion ttemp2 = new TextureRegion(ttemp1,
					ttemp1.getRegionWidth() / num_len * i, 0,
					ttemp1.getRegionWidth() / num_len,
					ttemp1.getRegionHeight());
			CSprite ctemp = new CSprite("liangcang" + (i + 1), ttemp2);
			ctemp.x = actor.x - ctemp.width / 2 + ctemp.width / 3 - ctemp.width
					/ 10;
			ctemp.y = (actor.y + actor.height - ctemp.height / 2 - ctemp.height
					/ 3);

			lcImage_2.add(ctemp);
		}

		// 引导点击背景色
		tBjlan.x = sw - tBjlan.width;
		tBjlan.y = sh / 3 - tBjlan.height * 1.8f;

		/** 左侧引兵按钮 */

		TextureRegion region = getTRUI("hunan");
		// Left yinbing button. A drag works only while its bar (the last coolTime entry) is full,
		// and YinBingLongPress ends a long press by running the drag-up handler.
		BaseButton button2 = new BaseButton("yingbinbtn", region, region);

		button2.setPos(leftx, sh / 2 + button2.height);
		button2.draggedListener = new DraggedDownListener();
		button2.draggedUpListener = new DraggedUpListener();

		button2.clickListener = new ToolClickListener();
		button2.setLongPressListener(new YinBingLongPress(), 1000, true);
		uiTopLayer.addActor(button2);

		// This bar is appended last, so coolTime.get(coolTime.size() - 1) is the soul bar
		// throughout the class. It uses style 2, starts at 1 and stays visible.
		CProgressBar2 progressBar = new CProgressBar2("yinbing", region,
				getTRUI("hunzhedang"), region.getRegionWidth(),
				region.getRegionHeight(), button2.x, button2.y);

		progressBar.setProgressBarStyle(2);
		progressBar.setCur(1);
		progressBar.visible = true;
		uiTopLayer.addActor(progressBar);
		coolTime.add(progressBar);
				
		// yinbing waits over its button until it is dragged.
		yinbing.x = progressBar.x + progressBar.originX;
		yinbing.y = progressBar.y + progressBar.originY;

		Image image789 = new Image("soulXnum", getTRUI("cheng"));
		image789.x = yinbing.x + yinbing.originX - image789.originX;
		image789.y = yinbing.y - image789.height;

		uiTopLayer.addActor(image789);
		// Soul count is the bar value divided by 20, so 100 shows 5. clickSoul adds 20 per soul
		// collected.
		setGradeTopUi(
				coolTime.get(coolTime.size() - 1).getCur() / 20,
				soulImages, image789.x, image789.y + image789.originY,
				image789.originX);
		
		tYinBing.x = yinbing.x + yinbing.width * 1.3f;
		tYinBing.y = yinbing.y+ yinbing.height /2- tYinBing.height / 2;
		tGroup.addActor(tYinBing);

		/** 大招 */

		region = getTRUI("dazhao");

		// Dragging the dazhao needs 500 gold. The icons under it show half of yuanbao and the
		// tool13 digit frames at indexes 5, 0 and 0.
		dazhaoBtn = new BaseButton("dazhaobtn", region, region);

		dazhaoBtn
		.setPos(leftx, sh / 2 - dazhaoBtn.height);
		dazhaoBtn.draggedListener = new DraggedDownListener();
		dazhaoBtn.draggedUpListener = new DraggedUpListener();

		dazhaoBtn.clickListener = new ToolClickListener();
		dazhaoBtn.setLongPressListener(new dazhaoLongPress(), 1000, true);
		uiTopLayer.addActor(dazhaoBtn);

		TextureRegion t = getTRUI("yuanbao");

		Image image789_1 = new Image("dazhaoXnum", new TextureRegion(t, 0, 0,
				(int) t.getRegionWidth() / 2, (int) t.getRegionHeight()));
		image789_1.x = dazhaoBtn.x + yinbing.originX - image789_1.originX
				- image789_1.width *0.1f;
		image789_1.y = dazhaoBtn.y - image789_1.height;

		uiTopLayer.addActor(image789_1);

		float ww = image789_1.width;
		region = getTRUI("tool13");
		Image image789_2 = new Image("5", new TextureRegion(region,
				region.getRegionWidth() / 10 * 5, 0,
				region.getRegionWidth() / 10, region.getRegionHeight()));
		image789_2.x = (float) (dazhaoBtn.x + yinbing.originX
				- image789_2.originX+0.9f*ww);
		image789_2.y = (dazhaoBtn.y - image789_2.height);

		uiTopLayer.addActor(image789_2);

		float www = image789_2.width;
		Image image789_3 = new Image("0", new TextureRegion(region,
				region.getRegionWidth() / 10 * 0, 0,
				region.getRegionWidth() / 10, region.getRegionHeight()));
		image789_3.x = (float) (dazhaoBtn.x + yinbing.originX
				- image789_3.originX+0.9f*ww+www);
		image789_3.y = (dazhaoBtn.y - image789_3.height);

		uiTopLayer.addActor(image789_3);
		
		Image image789_4 = new Image("0", new TextureRegion(region,
				region.getRegionWidth() / 10 * 0, 0,
				region.getRegionWidth() / 10, region.getRegionHeight()));
		image789_4.x = (float) (dazhaoBtn.x + yinbing.originX
				- image789_4.originX+0.9f*ww+2*www);
		image789_4.y = (dazhaoBtn.y - image789_4.height);
		uiTopLayer.addActor(image789_4);

		region = getTRUI("dazhaozhedang");
		// playDazhao shows this cover while gold is below 500.
		dazhaoZhedang = new CSprite("dazhaoZhedang", region);
		dazhaoZhedang.x = dazhaoBtn.x;
		dazhaoZhedang.y = dazhaoBtn.y
				;

		uiTopLayer.addActor(dazhaoZhedang);
		
		tDazhao.x = dazhaoBtn.x + dazhaoBtn.width*1.1f;
		tDazhao.y = dazhaoBtn.y + dazhaoBtn.height/2 - tDazhao.height / 2;
		tGroup.addActor(tDazhao);

		// 引导SharedPreferences
		SharedPreferences shuSp = ((Context) Gdx.app).getSharedPreferences("shud",
				Context.MODE_PRIVATE);
		// Each nation's stored key is read before this nation's is written, so the tests below see
		// the state from before this battle.
		shuStr = shuSp.getString("NATION", null);

		SharedPreferences weiSp = ((Context) Gdx.app).getSharedPreferences("weid",
				Context.MODE_PRIVATE);
		weiStr = weiSp.getString("NATION", null);

		SharedPreferences wuSp = ((Context) Gdx.app).getSharedPreferences("wud",
				Context.MODE_PRIVATE);
		wuStr = wuSp.getString("NATION", null);

		// Records that this nation has been played.
		if (nation.equals("wei")) {
			SharedPreferences.Editor weiEditor = weiSp.edit();
			weiEditor.putString("NATION", nation);
			weiEditor.commit();
		} else if (nation.equals("shu")) {
			SharedPreferences.Editor shuEditor = shuSp.edit();
			shuEditor.putString("NATION", nation);
			shuEditor.commit();
		} else if (nation.equals("wu")) {
			SharedPreferences.Editor wuEditor = wuSp.edit();
			wuEditor.putString("NATION", nation);
			wuEditor.commit();
		}
		LogUtil.d("game", "weiStr==" + weiStr);
		LogUtil.d("game", "shuStr==" + shuStr);
		LogUtil.d("game", "wuStr==" + wuStr);

		// The tutorial runs when no key was stored before, or when this nation's stored key equals
		// rep. In the last branch uiTopLayer starts off screen.
		if (weiStr == null && shuStr == null && wuStr == null) {

			isTeach = true;
			uiTopLayer.y = 0;// 显示
		} else if (weiStr != null && weiStr.equals("rep")) {
			if (nation.equals("wei")) {

				isTeach = true;
				uiTopLayer.y = 0;
			}
		} else if (shuStr != null && shuStr.equals("rep")) {
			if (nation.equals("shu")) {

				isTeach = true;
				uiTopLayer.y = 0;
			}
		} else if (wuStr != null && wuStr.equals("rep")) {
			if (nation.equals("wu")) {

				isTeach = true;
				uiTopLayer.y = 0;
			}
		} else {
			uiTopLayer.y = outy;
		}

		uiLayer.addActor(uiTopLayer);

		uiLayer.addActor(group);
		// Centred on screen and hidden until setToRoadPlay shows it.
		uiLayer.addActor(toRoad);
		toRoad.setPos(sw / 2, sh / 2);
		toRoad.visible=false;
	}

    /**
     * 设置移动精灵停靠位置
     */
    private void setSprite(float cx, float cy) {
        // Goes on only when the dragged sprite has its range art: one circle arc, or all four
        // rectangle arcs.
        if (tempBm != null && tempBm.arc != null) {
        } else if (tempBm != null && tempBm.arcdown != null && tempBm.arcleft != null && tempBm.arcright != null && tempBm.arcup != null)
            ;
        else
            return;

        // Snaps to the tile centre. cx 95 with 40-pixel tiles gives column 2 and x = 80 + 20 -
        // originX. For y, originY minus deltaH is put on the centre, so the unit's base rests
        // there.
        int hang = (int) (cx / (float) tileW), lie = (int) (cy / (float) tileH);
        tempBm.x = (float) (hang * tileW) + (tileW / 2) - tempBm.originX;
        tempBm.y = (float) (lie * tileH) + (tileH / 2) - (tempBm.originY - tempBm.deltaH);
        LogUtil.e("s", "hang:" + hang + " lie:" + lie);
        // Circle ranges follow the unit; rectangle ranges are laid out around the tile by
        // setAtkRR.
        switch (tempBm.getAttackRType()) {
            case 0:
                setAtkRC();
                break;
            case 1:
                setAtkRR(cy, hang);
                break;
        }
        setSpriteBtnPos(tempBm);
        // Tints the range for the new tile.
        isPlace(tempBm, tempBm.arc);
    }


    /**
     * 设置阴兵精灵停靠位置
     */
    private void setSprite(float cx, float cy, String name) {
        // yinbing sits left of the touch point by its own width, so the finger does not cover it.
        yinbing.x = cx - yinbing.width;
        yinbing.y = cy;
    }

    /**
     * 设置圆圈攻击范围位置
     */
    private void setAtkRC() {
        // The arc's bottom is the centre row's middle minus the radius. A centre y of 130 with
        // 40-pixel tiles is row 3, so y = 140 - getAttackR().
        float cy2 = tempBm.y + tempBm.originY - tempBm.deltaH;//算出the center y
        tempBm.arc.x = tempBm.x + tempBm.originX - tempBm.arc.width / 2;
        tempBm.arc.y = (float) ((int) (cy2 / (float) tileH) * tileH + tileH / 2) - tempBm.getAttackR();
    }

    /**
     * 设置矩形攻击范围的位置
     */
    private void setAtkRR(float cy, float hang) {

        // Four strips around the unit's tile, each getAttackR() deep. For column 2, a 120-pixel
        // row base and radius 80: arcdown at (80, 40), arcup at (80, 160), arcleft at (0, 120) and
        // arcright at (120, 120).
        tempBm.arcdown.x = hang * tileW;
        tempBm.arcdown.y = ((int) (cy / (float) tileH) * tileH) - tempBm.getAttackR();
        tempBm.arcup.x = hang * tileW;
        tempBm.arcup.y = ((int) (cy / (float) tileH) * tileH) + tileH;
        tempBm.arcleft.x = (hang * tileW) - tempBm.getAttackR();
        tempBm.arcleft.y = (int) (cy / (float) tileH) * tileH;
        tempBm.arcright.x = (hang * tileW) + tileW;
        tempBm.arcright.y = (int) (cy / (float) tileH) * tileH;

    }

    /**
     * 看精灵是否能放置在该位置攻击范围是否变绿
     *
     * @param bm
     * @param arc
     */
    private void isPlace(BaseMotion bm, CSpriteMotion arc) {
        float cx2 = bm.x + bm.originX;
        float cy2 = bm.y + bm.originY - bm.deltaH;
        // MapTile.ATile rows run from the top while y runs up, so row = length - 1 - cy / tileH.
        // With 12 rows, cy 30 maps to row 11.
        int hang = (int) (cx2 / (float) tileW), lie = MapTile.ATile.length - (int) (cy2 / (float) tileH) - 1;
        LogUtil.i("s", "hang:" + hang + " lie:" + lie);
        if (lie >= 0 && lie < MapTile.ATile.length && hang < MapTile.ATile[0].length && hang >= 0) {
            // Values 0 and 10 are free tiles and show frame 0. Any other value, or a point off the
            // grid, shows frame 1.
            if (MapTile.ATile[lie][hang] == 0 || MapTile.ATile[lie][hang] == 10) {
                switch (bm.getAttackRType()) {
                    case 0:
                        arc.goFrame(0);
                        break;
                    case 1:
                        bm.arcdown.goFrame(0);
                        bm.arcleft.goFrame(0);
                        bm.arcright.goFrame(0);
                        bm.arcup.goFrame(0);
                        break;
                }
            } else {
                switch (bm.getAttackRType()) {
                    case 0:
                        bm.arc.goFrame(1);
                        break;
                    case 1:
                        bm.arcdown.goFrame(1);
                        bm.arcleft.goFrame(1);
                        bm.arcright.goFrame(1);
                        bm.arcup.goFrame(1);
                        break;
                }
            }
            LogUtil.i("s", "hang:" + hang + " lie:" + lie + " MapTile.ATile[lie][hang]:" + MapTile.ATile[lie][hang]);
        } else {
            switch (bm.getAttackRType()) {
                case 0:
                    bm.arc.goFrame(1);
                    break;
                case 1:
                    bm.arcdown.goFrame(1);
                    bm.arcleft.goFrame(1);
                    bm.arcright.goFrame(1);
                    bm.arcup.goFrame(1);
                    break;
            }

        }
    }

    private boolean isHaveZGSMZY(String id) {
        // Ids 5, 19 and 12 are the ones that make initUiLayer record trapLevel and trapHead.
        int utd = (int) Integer.parseInt(id.trim());
        if (utd == 5 || utd == 19 || utd == 12) {
            return true;
        } else
            return false;
    }

    /**
     * 判断新手教学中能否拖动
     */
    private boolean isTeachDragged() {
        // Outside the tutorial dragging is allowed. During it, only at steps 5 and 11 or once past
        // step 11.
        boolean isDragged = false;
        if (teachViews != null) {
            if (teachViews.btnClick <= 11) {
                if (teachViews.btnClick == 5 || teachViews.btnClick == 11) {
                    isDragged = true;
                }
            } else {
                isDragged = true;
            }
        } else {
            isDragged = true;
        }
        return isDragged;
    }


    private void getSprite(float cx, float cy, int spriteId, String level) {
        // Ids above 92 build nothing. Units below 90 go after the actor named topMark with their
        // attack light (three lights for isShu_feiNv). Barns are appended and also get the addSpd
        // effect after mark.
        if (spriteId <= 92) {
            tempBm = createSprite(cx, cy, spriteId, level);
            if (spriteId < 90) {

                spriteLayer.addActor(tempBm.atkLight);
                if (assist.isShu_feiNv(spriteId)) {
                    spriteLayer.addActor(tempBm.atkLight1);
                    spriteLayer.addActor(tempBm.atkLight2);
                }
                spriteLayer.addActorAfter(spriteLayer.findActor("topMark"), tempBm);
                addAtkR(tempBm);
            } else {
                spriteLayer.addActor(tempBm);
                addAtkR(tempBm);
                addHYYSkillEffect(tempBm);
            }
        }
    }

    private void addAtkR(BaseMotion tempBm) {
        // Range art is inserted before the unit so it draws underneath.
        switch (tempBm.getAttackRType()) {
            case 0:
                spriteLayer.addActorBefore(tempBm, tempBm.arc);
                break;
            case 1:
                spriteLayer.addActorBefore(tempBm, tempBm.arcdown);
                spriteLayer.addActorBefore(tempBm, tempBm.arcleft);
                spriteLayer.addActorBefore(tempBm, tempBm.arcright);
                spriteLayer.addActorBefore(tempBm, tempBm.arcup);
                break;
        }
    }

    private void addSkill(BaseMotion tempBm) {
        // Hero skill buttons start hidden and appear when the hero is tapped. With a second skill,
        // id 2 also gets skillEt, and both effect arrays go right after the hero in depth.
        if (tempBm.spriteId < 24) {// 是英雄
            HeroBaseMotion hbm = (HeroBaseMotion) tempBm;
            if (hbm.firstSkillBtn != null) {
                spriteLayer.addActor(hbm.firstSkillBtn);
                hbm.firstSkillBtn.visible = false;
                if (hbm.cd1 != null) {
                    specialLayer.addActor(hbm.cd1);
                }
            }
            if (hbm.secondSkillBtn != null) {

                spriteLayer.addActor(hbm.secondSkillBtn);
                hbm.secondSkillBtn.visible = false;
                if (hbm.cd2 != null) {
                    specialLayer.addActor(hbm.cd2);
                }
                if (tempBm.spriteId == 2) {
                    spriteLayer.addActor(hbm.skillEt);
                }
// 添加技能特效图片动画
                int i = 0;
                if (hbm.skillEffect != null) {
                    for (i = 0; i < hbm.skillEffect.length; i++) {// 添加技能1的特效
                        spriteLayer.addActorAfter(hbm, hbm.skillEffect[i]);
                    }
                }
                if (hbm.skillEffect1 != null) {

                    for (i = 0; i < hbm.skillEffect1.length; i++) {// 添加技能2的特效
                        spriteLayer.addActorAfter(hbm, hbm.skillEffect1[i]);
                        LogUtil.i("p", "sk1" + i);
                    }
                }
            }
        }
    }

    /**
     * 修正精灵停靠位置
     */
    private void reviseCoord() {
        // Drop handler for yinbing. The tile under its centre must hold 1 to 5; it then switches
        // to yinbing3, resets the soul bar to 1 and sets subhp, so castSubHP deals damage at frame
        // 3. Any other tile, or a drop off the grid, hides it.
        isDrage = false;
        float cx2 = yinbing.x + yinbing.originX;
        float cy2 = yinbing.y + yinbing.originY;
        int hang = (int) (cx2 / (float) tileW), lie = MapTile.ATile.length - (int) (cy2 / (float) tileH) - 1;
        if (lie >= 0 && lie < MapTile.ATile.length && hang < MapTile.ATile[0].length && hang >= 0) {
            if (MapTile.ATile[lie][hang] >= 1 && MapTile.ATile[lie][hang] <= 5) {

                yinbing.setDirection("yinbing3");
                yinbing.isDrop = false;
                yinbing.x = cx2 - yinbing.originX;
                yinbing.y = cy2 - yinbing.originY;
                coolTime.get(coolTime.size() - 1).setCur(1);
                yinbing.subhp = true;

            } else {
                yinbing.visible = false;//不能放置
            }
        } else {
            yinbing.visible = false;//不能放置
        }
    }

    /**
     * 修正大招坐标
     */
    private void reviseCoordDazhao() {

        isDrage = false;
        // Same tile test for the dazhao marker. On a valid tile it starts the effects at the drop
        // point, takes 500 gold, shows the backdrop and sets stopGame, pausing normal updates
        // until playDazhao finishes.
        float cx2 = dazhao.x + dazhao.originX;
        float cy2 = dazhao.y + dazhao.originY;
        int hang = (int) (cx2 / (float) tileW), lie = MapTile.ATile.length - (int) (cy2 / (float) tileH) - 1;
        if (lie >= 0 && lie < MapTile.ATile.length && hang < MapTile.ATile[0].length && hang >= 0) {
            if (MapTile.ATile[lie][hang] >= 1 && MapTile.ATile[lie][hang] <= 5) {
                dazhao.x = cx2 - yinbing.originX;
                dazhao.y = cy2 - yinbing.originY;

                // Must run before stopGame is set below, because dazhaoPlay returns early while
                // stopGame is true.
                dazhaoPlay(cx2, cy2);

                gold -= 500;
                dazhaoback.visible = true;

                stopGame = true;
            } else {
                dazhao.visible = false;//不能放置
                FileIO.setOnRoadVisible(false);
            }
        } else {
            dazhao.visible = false;//不能放置
            FileIO.setOnRoadVisible(false);
        }
        // The marker and the road highlight are hidden whatever the outcome.
        dazhao.visible = false;
        FileIO.setOnRoadVisible(false);
    }

    /**
     * 布置大招的爆炸和火球特效并开始播放
     */
    private void dazhaoPlay(float x, float y) {

        LogUtil.v("[show]", "dazhao play");
        // Cannot start while a hero skill or another dazhao pauses play.
        if (stopGame) {
            return;
        }

        int i = 0;
        // Each explosion moves to its dazhaoLocation spot, hidden, with fre and loop at 0. Only
        // the first one is shown; playDazhao reveals the rest in turn.
        for (CSpriteSheet c : dazhaoEffectBaozha) {
            c.x = dazhaoLocation[i][0] * gmLayer.width;
            c.y = dazhaoLocation[i][1] * gmLayer.height;
            c.visible = false;
            c.fre = 0;
            c.loop = 0;
            LogUtil.v("[show]", "dazhao " + c.parent.name + ", " + c.x + ", " + c.y);
            i++;
        }
        dazhaoEffectBaozha[0].visible = true;


        i = 0;
        Vector2 v = new Vector2();
        // Each fireball's target is converted into its parent's coordinates. moveY is the target y
        // minus half the device height, and the ball starts sw * 0.1 to the right and sh * 0.5
        // above moveY, then falls 4 pixels left and down per frame.
        for (CSpriteSheet c : dazhaoEffectHuoqiu) {
            toChildCoordinates(c.parent, gmLayer.width * dazhaoLocation[i][0], gmLayer.height * dazhaoLocation[i][1], v);
            float xx = v.x;
            float yy = v.y - Gdx.graphics.getHeight() * 0.5f;
            c.x = xx + sw * 0.1f;
            c.moveY = yy;
            c.y = yy + sh * 0.5f;
            c.visible = false;
            i++;
        }
        dazhaoEffectHuoqiu[0].visible = true;

        dazhaoPlay = true;
    }

    /**
     * 播放大招
     */
    private void playDazhao() {

        // Runs every frame after the preview, so the cover and the marker animation update even
        // when no dazhao is playing.
        dazhaoZhedang.visible = gold < 500;
        dazhaoTime++;
        dazhaoTime %= 1000;
        if (dazhao.visible && dazhaoTime > 5) {
            dazhaoTime = 0;
            dazhao.nextFrame();
        }

        // Everything below runs only while a dazhao plays.
        if (!dazhaoPlay) {
            return;
        }

        // Shake: every 10th count raises gmLayer.y by 10 and every other 5th lowers it by 10. A
        // step that would cross the clamp range is turned around by 20 instead.
        if (dazhaoTime % 10 == 0) {
            gmLayer.y += 10;
            if (gmLayer.y >= 0) {
                gmLayer.y -= 20;
            }
        } else if (dazhaoTime % 5 == 0) {
            gmLayer.y -= 10;
            if (gmLayer.y + gm_h <= sh) {
                gmLayer.y += 20;
            }
        }

        int i;
        int fre = 6;
        // Each visible explosion steps a frame every 7 calls (fre above 6) and hides after two
        // loops. On its first step it also shows the next explosion, so they cascade.
        for (i = 0; i < dazhaoEffectBaozha.length; i++) {
            CSpriteSheet c = dazhaoEffectBaozha[i];
            if (c.visible) {
                c.fre++;
                if (c.fre > fre) {
                    c.nextFrame();
                    if (c.loop > 1) {
                        c.visible = false;
                    }
                    if (c.fre > 4 && i < dazhaoEffectBaozha.length - 1) {
                        LogUtil.d("[show]", "dazhaoEffectBaozha " + (i + 1));
                        dazhaoEffectBaozha[i + 1].visible = true;
                    }
                    c.fre = 0;
                }
            }
        }

        boolean next = false;
        int count = 0;
        // Fireballs fall one at a time. A ball that has looped more than 5 times sets next, and
        // the first hidden ball after it becomes visible. A ball below moveY is hidden and marked
        // done (show false); done balls are counted.
        for (CSpriteSheet c : dazhaoEffectHuoqiu) {
            if (!c.show) {
                count++;
                continue;
            }
            // 火球下落
            if (c.visible) {
                c.nextFrame();
                if (c.loop > 5) {
                    next = true;
                }
                c.y -= 4;
                c.x -= 4;
                if (c.y < c.moveY) {
                    c.visible = false;
                    c.show = false;
                }
            } else if (next) {
                c.visible = true;
                next = false;
            }
        }

        // When every fireball is done, each enemy is killed through subHp(i), all sheets reset,
        // and stopGame clears so play resumes.
        if (count >= dazhaoEffectHuoqiu.length) {
            dazhaoback.visible = false;
            for (i = 0; i < enemys.size(); i++) {
                subHp(i);
            }

            for (CSpriteSheet c : dazhaoEffectBaozha) {
                c.visible = false;
                c.show = true;
            }
            for (CSpriteSheet c : dazhaoEffectHuoqiu) {
                c.visible = false;
                c.show = true;
            }
            dazhaoPlay = false;
            stopGame = false;
        }
    }

	/**
	 * 画布上 已释放的精灵 归位
	 * 
	 * @param bm
	 *            被释放的精灵
	 * @param coolIndex
	 *            冷却条的下标
	 */
	private void reviseCoord(BaseMotion bm, int coolIndex) {
		// Drop handler for a dragged unit or barn. Off the grid, or on a tile other than 0 or 10,
		// the unit and its range art are removed. On a free tile the unit joins selfs, its buttons
		// and labels are placed, the tile is marked 8 (its old value kept in mapState for
		// removeActor), the bar restarts, gold pays the bar's buy amount, and talent effects
		// attach.
		isDrage = false;
		io.setPositionVisible(false);
		if (bm.spriteId <= 92) {
			float cx = bm.x + bm.originX, cy = bm.y + bm.originY - bm.deltaH;
			int hang = (int) (cx / tileW), lie = MapTile.ATile.length
					- (int) (cy / tileH) - 1;
			if ((lie >= 0 && lie < MapTile.ATile.length)
					&& hang < MapTile.ATile[0].length && hang >= 0) {// 没有拖出屏幕
				// Any value other than 0 or 10 blocks placement.
				if (MapTile.ATile[lie][hang] != 0
						&& MapTile.ATile[lie][hang] != 10) {// 此处不能摆放
					switch (bm.getAttackRType()) {
					case 0:
						removeSprite(bm.arc);
						bm.arc = null;
						break;
					case 1:
						removeSprite(bm.arcdown);
						removeSprite(bm.arcup);
						removeSprite(bm.arcleft);
						removeSprite(bm.arcright);
						bm.arcdown = null;
						bm.arcleft = null;
						bm.arcright = null;
						bm.arcup = null;
						break;
					default:
						break;
					}
					removeSprite(bm);
					//不让教学继续，即可再次摆放兵法
					if(teachViews!=null&&(teachViews.btnClick==5||teachViews.btnClick==11)){
						// At tutorial steps 5 and 11 a failed drop shows the hand again so the
						// step can be retried.
						handDown.visible=true;
					}
				} else {
					// Barns raise the barn count. lcTotal keeps the highest count reached, which
					// getScore uses.
					if (bm.spriteId >= 90 && bm.spriteId <= 92) {
						changeLcImage(0);
						lcTotal = Math.max(lcCount, lcTotal);
						LogUtil.e("value", "---Up button Count:"+lcCount);
						if (lcCount == LCMAXCOUNT) {
							lcFlag = true;
						}
					}
					
					//允许教学继续
					if(teachViews!=null&&(teachViews.btnClick==5||teachViews.btnClick==11)){
						// A successful drop at step 5 or 11 advances the tutorial and lets play
						// continue.
						teachViews.setBack();
						teachViews.btnClick++;
						teach=false;
						if(teachViews.btnClick==5){
							uiTopLayer.y=outy;
						}
					}
					
					
					// From here the unit is live: spriteCollide, setArmAttack and atkFoe all
					// iterate selfs.
					selfs.add(bm);// 添加到玩家&英雄数组
					switch (bm.getAttackRType()) {
					case 0:
						bm.arc.visible = false;
						break;
					case 1:
						bm.arcdown.visible = false;
						bm.arcleft.visible = false;
						bm.arcright.visible = false;
						bm.arcup.visible = false;
						break;
					default:
						break;
					}
					addSkill(bm);
					// Units (ids 24 and up) show the sell button above them. Heroes show it to the
					// left, with the first skill button to the right and the second above;
					// setSpriteBtnPos can then move them near map edges.
					if (bm.spriteId >= 24) {// 兵法
						((BaseButton) (bm.sell)).x = bm.x + bm.originX
								- ((BaseButton) (bm.sell)).originX;
						((BaseButton) (bm.sell)).y = bm.y + bm.originY
								+ bm.ch / 2 + (float) (tileH / 4) + tileH / 8;
						setSpriteBtnPos(bm);
					} else {// 英雄
						((BaseButton) (bm.sell)).x = bm.x + bm.originX
								- bm.cw / 2 - ((BaseButton) (bm.sell)).width
								- tileW / 2;
						((BaseButton) (bm.sell)).y = bm.y + bm.originY
								- bm.deltaH / 2
								- ((BaseButton) (bm.sell)).originY;
						HeroBaseMotion hbm = (HeroBaseMotion) bm;
						if (hbm.firstSkillBtn != null) {
							((BaseButton) (hbm.firstSkillBtn)).x = hbm.x
									+ hbm.originX
									+ ((BaseButton) (hbm.firstSkillBtn)).originX
									+ tileW / 4;
							((BaseButton) (hbm.firstSkillBtn)).y = hbm.y
									+ hbm.originY - hbm.deltaH / 2
									- ((BaseButton) (hbm.firstSkillBtn)).originY;
							setSpriteBtnPos(hbm);
							// 非群体
							if (hbm.skill1SFType != 1) {
								hbm.firstSkillBtn.clickListener = new SellClickListener();
							}
							hbm.firstSkillBtn.setLongPressListener(
									new skillLongPressListener(), 1000, true);
							hbm.setSkill1ImgPos();
							getPixSmallNumberSkill(hbm.skill1Num, hbm.skill1Img);
							
							if(hbm.cd1 != null){
								hbm.cd1.x = hbm.firstSkillBtn.x;
								hbm.cd1.y = hbm.firstSkillBtn.y;
							}
						}
						if (hbm.secondSkillBtn != null) {
							((BaseButton) (hbm.secondSkillBtn)).x = hbm.x
									+ hbm.originX
									- ((BaseButton) (hbm.secondSkillBtn)).originX;
							((BaseButton) (hbm.secondSkillBtn)).y = hbm.y
									+ hbm.originY + hbm.ch / 2 + (float) (tileH / 4)
									+ tileH / 8;
							setSpriteBtnPos(hbm);

							if (hbm.skill2SFType != 1) {
								hbm.secondSkillBtn.clickListener = new SellClickListener();
							}
							hbm.secondSkillBtn.setLongPressListener(
									new skillLongPressListener(), 1000, true);
							hbm.setSkill2ImgPos();
							getPixSmallNumberSkill(hbm.skill2Num, hbm.skill2Img);
							
							if(hbm.cd2 != null){
								hbm.cd2.x = hbm.secondSkillBtn.x;
								hbm.cd2.y = hbm.secondSkillBtn.y;
							}
							if (hbm.skillEt != null) {
								hbm.setZhangfeiEtPos();
							}
							if (hbm.skillEffect != null) {
								for (int ii = 0; ii < hbm.skillEffect.length; ii++) {
									hbm.skillEffect[ii].x = hbm.x
											+ hbm.originX
											- hbm.skillEffect[ii].originX
											+ hbm.skillEffectPos[0][ii];
									hbm.skillEffect[ii].y = hbm.y
											+ hbm.originY
											- hbm.skillEffect[ii].originY
											+ hbm.skillEffectPos[1][ii];
									// skillEffectPosTemp keeps these home positions so
									// setHeroSkill can move each effect back after it plays.
									if (hbm.skillEffectPosTemp != null) {
										hbm.skillEffectPosTemp[0][ii] = hbm.skillEffect[ii].x;
										hbm.skillEffectPosTemp[1][ii] = hbm.skillEffect[ii].y;
									}
								}
							}

						}
					}
					// The buff labels (baseFont) are inserted before the range art.
					bm.setFontPos();
					if (bm.arc != null) {
						spriteLayer.addActorBefore(bm.arc, bm.baseFont);
					} else if (bm.arcup != null) {
						spriteLayer.addActorBefore(bm.arcup, bm.baseFont);
					}
					setQiBingPos(bm);
					bm.setSellImgPos();
					// The sell price shown is half the buying price, matching the refund in
					// removeActor.
					getPixSmallNumberSkill(
							bm.getBuyingprice() / 2, bm.sellImg);
					if (bm.goldAni != null) {
						bm.goldAni.clickUpListener = new MotionClickListener();
						bm.setBornPos();
						bm.setAddSpdPos();
					}
					bm.clickUpListener = new MotionClickListener();
					bm.sell.clickListener = new SellClickListener();

					// The saved tile value lets removeActor restore the tile on sale; 8 marks it
					// as taken.
					bm.mapState = MapTile.ATile[lie][hang];// 保存该点的地形
					MapTile.ATile[lie][hang] = 8;// 已在此区域放了精灵
					coolTime.get(coolIndex).setCur(0);
					coolTime.get(coolIndex).visible = true;
					// The bar restarts at 0, so buildCD refills it from here.
					gold -= coolTime.get(coolIndex).buy;
					// Heroes set isCreat, which keeps buildCD from hiding their bar until the hero
					// is sold.
					if (bm.spriteId <= 23) {
						coolTime.get(coolIndex).isCreat = true;
					}
					// XD and YS effects go only to units that pass isLGZ or isYS.
					if (XD) {
						if (assist.isLGZ(bm.spriteId)) {
							bm.initXDeft(xd);
							bm.setSkillEtPos(bm.xd);
							etLayer.addActor(bm.xd);
						}
					}
					if (YS) {
						if (assist.isYS(bm.spriteId)) {
							bm.initYSeft(ys);
							bm.setSkillEtPos(bm.ys);
							etLayer.addActor(bm.ys);
						}
					}

					// Reorders the unit's overlays for depth, then adds its bomb and gold sprites.
					selfSpriteOverlap(bm);
					addSpriteToGame(bm);
				}
			} else {// 拖出屏幕
				// Dragged off the grid: the unit and its range art are discarded and nothing is
				// charged.
				switch (bm.getAttackRType()) {
				case 0:
					removeSprite(bm.arc);
					bm.arc = null;
					break;
				case 1:
					removeSprite(bm.arcdown);
					removeSprite(bm.arcup);
					removeSprite(bm.arcleft);
					removeSprite(bm.arcright);
					bm.arcdown = null;
					bm.arcleft = null;
					bm.arcright = null;
					bm.arcup = null;
					break;
				default:
					break;
				}
				removeSprite(bm);
			}
		}
	}

	/***
	 * 设置骑兵在画面中的位置
	 * */
	private void setQiBingPos(BaseMotion bm) {
		if (isQiBing(bm)) {
			bm.setQBPos();
		}
	}

	/**
	 * 是否是重弩
	 * 
	 * @param bm
	 * @return
	 */
	private boolean isZhongNu(BaseMotion bm) {
		// Ids 33, 55 and 77 form one group of three, and isFeiBiao, isQiBing and isSameQiangBing
		// below are the same kind of id test.
		return bm.spriteId == 33 || bm.spriteId == 55 || bm.spriteId == 77;
	}

	/**
	 * 是否是飞镖
	 * 
	 * @param bm
	 * @return
	 */
	private boolean isFeiBiao(BaseMotion bm) {
		return bm.spriteId == 39 || bm.spriteId == 61 || bm.spriteId == 83;
	}

	/**
	 * 是否是太史慈
	 * 
	 * @param bm
	 * @return
	 */
	private boolean isTaiCi(BaseMotion bm) {
		return bm.spriteId == 22;
	}

	/**
	 * 是否是骑兵
	 * 
	 * @param bm
	 * @return
	 */
	private boolean isQiBing(BaseMotion bm) {
		// Cavalry ids; setQiBing makes these lunge during attacks.
		return bm.spriteId == 34 || bm.spriteId == 56 || bm.spriteId == 78;
	}

	/**
	 * 是否是同类枪兵
	 * 
	 * @param bm
	 * @return
	 */
	private boolean isSameQiangBing(BaseMotion bm) {
		return bm.spriteId == 38 || bm.spriteId == 60 || bm.spriteId == 82
				|| bm.spriteId == 2 || bm.spriteId == 3 || bm.spriteId == 22;
	}

	public void addHYYSkillEffect(BaseMotion bm) {
		// Puts the barn's addSpd effect right after mark.
		spriteLayer.addActorAfter(mark, bm.addSpd);
	}

	
	private void addSpriteToGame(BaseMotion bm) {
		// goldBorn goes right after the unit so it draws above it.
		if (bm.bomb != null) {
			spriteLayer.addActor(bm.bomb);
		}
		if (bm.goldBorn != null) {
			spriteLayer.addActorAfter(bm, bm.goldBorn);
		}
		if (bm.goldAni != null) {
			spriteLayer.addActor(bm.goldAni);
		}
	}

	private BaseMotion createSprite(float dx, float dy, int spriteId, String level) {
		// Ids below 90 read stats from Value.VALUE (column 1 attack, 2 radius, 3 attack speed, 6
		// price, 11 cooldown seconds, optional 12 skill value and time) and art from Frame.SANGUO.
		// Ids 90 to 92 become barns through getLiangcang.
		int id = findSprite(spriteId);
		BaseMotion motion = null;
		if (spriteId < 90) {
			int lv=0;
			// An empty level string means level 0.
			if(!level.equals("")){
				lv= Integer.parseInt(level.trim());
			}
			int vid = assist.findValue(spriteId);// 获取该精灵在 Value 数组中的位置
			int atk = (int) Value.VALUE[vid][1][0];// 攻击力
			int atkR = (int) Value.VALUE[vid][2][0];// 攻击半径
			float atkSpd = Value.VALUE[vid][3][0];// 攻击速度
			float value = 0;// 技能能量
			int time = 0;// 技能持续时间
			// Only rows with 13 columns carry a skill. One entry gives the value only; two give
			// the value and its duration.
			if (Value.VALUE[vid].length == 13) {
				if (Value.VALUE[vid][12].length <= 1) {
					value = Value.VALUE[vid][12][0];
				} else {
					value = Value.VALUE[vid][12][0];
					time = (int) Value.VALUE[vid][12][1];
				}
			}
			int cd = (int) Value.VALUE[vid][11][0] * 1000;// 冷却时间
			int buyGold = (int) Value.VALUE[vid][6][0];// 购买价格
			HashMap<String, ArrayList<TextureRegion>> regions = getRegions(id);
			int cType = Integer.parseInt(Frame.SANGUO[id][0][3].trim());
			int atkt = Integer.parseInt(Frame.SANGUO[id][0][1].trim());
			// Damage frames: units read Frame row 0 columns 4 and 5, heroes columns 6 and 7.
			if (spriteId > 23) {
				subHpFrame = Integer.parseInt(Frame.SANGUO[id][0][4].trim());
				subHpFrame2 = Integer.parseInt(Frame.SANGUO[id][0][5].trim());
			}else{
				subHpFrame = Integer.parseInt(Frame.SANGUO[id][0][6].trim());
				subHpFrame2 = Integer.parseInt(Frame.SANGUO[id][0][7].trim());
			}
			
			LogUtil.i("sub", subHpFrame+"    "+subHpFrame2);
			int fs = Integer.parseInt(Frame.SANGUO[id][1][6].trim());// 第一帧停顿帧数
			int afs = Integer.parseInt(Frame.SANGUO[id][5][6].trim());// 攻击时停顿帧数
			int sfs = Integer.parseInt(Frame.SANGUO[id][9][6].trim());// 死亡停顿帧数
			float cw = Float.parseFloat(Frame.SANGUO[id][1][3].trim());
			float ch = Float.parseFloat(Frame.SANGUO[id][1][4].trim());
			float dh = Float.parseFloat(Frame.SANGUO[id][1][5].trim());
			if (id >= 24) {
				// Bomb units are built on tempPath at outy, join selfs right away without a drop,
				// and return early.
				if (isZhaDan(id)) {
					BaseMotion zhaDan = new BaseMotion("self" + id, regions,
							tempPath, outy, outy, BaseMotion.SPRITE_STATE[0],
							fs);
					int spriteId1 = spriteId + 1;
					zhaDan.initOther(cType, spriteId, spriteId1, zhaDan,
							spriteId1 + "", cw, ch, dh,lv);
					zhaDan.setState(0);
					zhaDan.initZhaDan();
					// Added to selfs here rather than in reviseCoord, since bombs are started by
					// tapping their button.
					selfs.add(zhaDan);
					spriteLayer.addActorAfter(
							spriteLayer.findActor("topMark"), zhaDan);
					spriteLayer.addActorAfter(
							spriteLayer.findActor("topMark"), zhaDan.bomb);
					zhaDan.setSpriteValue(atk, atkR, atkSpd, value, time, cd,
							buyGold);
					assist.setLayer(spriteLayer, bgLayer.height, zhaDan);
					return zhaDan;
				} else {
					motion = new BaseMotion("self" + id, regions, dx, dy,
							BaseMotion.SPRITE_STATE[9], atkR, atkt, fs);
					// The second id passed is spriteId + 1.
					int spriteId1 = spriteId + 1;// 下座标
					motion.initOther(cType, spriteId, spriteId1, motion,
							spriteId1 + "", cw, ch, dh,lv);// 必须写在前面，value时要用到
				}
				if (assist.isShuiGuan(mapName)) {
					if (assist.isShuiB(id)) {
						atk *= 2;
					}
				}
			} else {// 英雄
				int fs1 = Integer.parseInt(Frame.SANGUO[id][13][6].trim());// 第一个技能停顿帧数
				int fs2 = Integer.parseInt(Frame.SANGUO[id][14][6].trim());// 第2个技能停顿帧数
				motion = new HeroBaseMotion("self" + id, regions, dx, dy,
						BaseMotion.SPRITE_STATE[9], atkR, atkt, fs);
				int spriteId1 = spriteId + 1;// 下座标
				motion.initOther(cType, spriteId, spriteId1, motion,
						spriteId1 + "", cw, ch, dh,lv);// 必须写在前面，value时要用到
				motion.setFs12(fs1, fs2);
				LogUtil.i("sub", subHpFrame+"    "+atkR);
				((HeroBaseMotion) motion).initHeroSkill(id);
				((HeroBaseMotion) motion).initSkillEffect(id);
			}
			motion.setFrames(afs, sfs);
			motion.setState(1);
			setSkillEtSelf(motion);// 技能特效
			motion.setSubHpFrame(subHpFrame, subHpFrame2);
			
			if (assist.isShuiGuan(mapName)) {
				if (assist.isShuiB(id)) {
					atk *= 2;
				}
			}
			// Level scaling through gongShi comes last, after the map bonus.
			atk = assist.gongShi(atk, lv);
			motion.setSpriteValue(atk, atkR, atkSpd, value, time, cd, buyGold);
			motion.initFont();// 设置第一个index显示LEVEL
		} else {
			// 粮仓
			motion = getLiangcang(spriteId);
			// Barns also get their level label.
			motion.initFont();// 设置第一个index显示LEVEL
		}
		return motion;
	}

	/**
	 * 是否是炸弹
	 * 
	 * @param spriteId
	 * @return
	 */
	private boolean isZhaDan(int spriteId) {
		return spriteId == 37 || spriteId == 81 || spriteId == 59;
	}

	/**
	 * @param id
	 *            兵种的下标
	 */
	private HashMap<String, ArrayList<TextureRegion>> getRegions(int id) {
		TextureRegion value=null;
		// Frame.SANGUO[id] row k (k of 1 or more) describes state k - 1 in
		// BaseMotion.SPRITE_STATE: column 0 art name, 1 and 2 frame size, 7 frame count.
		HashMap<String, ArrayList<TextureRegion>> regions = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> list;
		int lens = Frame.SANGUO[id].length;
		for (int k = 1; k < lens; k++) {
			list = new ArrayList<TextureRegion>();
			int len = Integer.parseInt(Frame.SANGUO[id][k][7].trim());
			for (int j = 0; j < len; j++) {
				LogUtil.i("cd", "  "+k+"    " + id);
				String tName = Frame.SANGUO[id][k][0].trim();
				LogUtil.i("gmvw", tName);
				TextureRegion region = getTRAnimation(tName, id+"");
				int tw = Integer.parseInt(Frame.SANGUO[id][k][1].trim());
				int th = Integer.parseInt(Frame.SANGUO[id][k][2].trim());
				int sy = 0,xj=j;
				int tempk=region.getRegionWidth() / tw;
				// When a strip holds fewer frames per row than the count, frames wrap into rows.
				// With 4 per row, frame 6 is row 1, column 2. Up to six rows are handled.
				if(tempk!=len){
					if(j>=0&&j<tempk){
						sy=0;
					}else if(j>=tempk&&j<tempk*2){
						sy=1;
						xj=j%tempk;
					}else if(j>=tempk*2&&j<tempk*3){
						sy=2;
						xj=j%tempk;
					}else if(j>=tempk*3&&j<tempk*4){
						sy=3;
						xj=j%tempk;
					}else if(j>=tempk*4&&j<tempk*5){
						sy=4;
						xj=j%tempk;
					}else if(j>=tempk*5&&j<tempk*6){
						sy=5;
						xj=j%tempk;
					}
				}
				LogUtil.i("trap", sy+"     "+xj+"           "+j);
				LogUtil.e("trap", tw+"  "+th+"  "+tempk);
				// Ids 1, 5, 12 and 20 cut only their first 8, 16, 16 or 13 frames; later entries
				// repeat the last cut region, so the list length still matches the count.
				if (id == 1){// 只取前8帧
					if(j<8){
						value =getTRAnimation(tName, id+"", xj*tw, sy*th, tw, th);
					}
				}else if(id==5||id==12){// 只取前16帧
					if(j<16){
						value =getTRAnimation(tName, id+"", xj*tw, sy*th, tw, th);
					}
				}else if(id==20){// 只取前13帧
					if(j<13){
						value =getTRAnimation(tName, id+"", xj*tw, sy*th, tw, th);
					}
				}else{
					value =getTRAnimation(tName, id+"", xj*tw, sy*th, tw, th);
				}
				list.add(value);
			}
			// Row k's frames become state k - 1 of the motion.
			regions.put(BaseMotion.SPRITE_STATE[(k - 1)], list);
		}
		return regions;
	}

	/**
	 * 获取粮仓
	 * @param id			粮仓类型
	 * @return
	 */
	private BaseMotion getLiangcang(int id) {
		BaseMotion lcang = null;
		// Ids 90, 91 and 92 read Et.BARN rows 2, 1 and 0: column 0 art, 1 and 2 frame size, 4
		// deltaH, 5 fs, 6 frame count. The motion names come out as shuliangcang3, weiliangcang2
		// and shuliangcang1, which removeActor matches when selling.
		switch (id) {
		case 90:
			int len3 = Integer.parseInt(Et.BARN[2][6].trim());
			String etName3 = Et.BARN[2][0].trim();
			int etW3 = Integer.parseInt(Et.BARN[2][1].trim());
			int etH3 = Integer.parseInt(Et.BARN[2][2].trim());
			int fs3 = Integer.parseInt(Et.BARN[2][5].trim());
			int dh3 = Integer.parseInt(Et.BARN[2][4].trim());
			String nameKey3 = "shuliangcang";
			lcang = getBM(len3, etName3, etW3, etH3, 3,
					nameKey3, fs3);
			lcang.deltaH = dh3;
			break;
		case 91:
			int len2 = Integer.parseInt(Et.BARN[1][6].trim());
			String etName2 = Et.BARN[1][0].trim();
			int etW2 = Integer.parseInt(Et.BARN[1][1].trim());
			int etH2 = Integer.parseInt(Et.BARN[1][2].trim());
			int fs2 = Integer.parseInt(Et.BARN[1][5].trim());
			int dh2 = Integer.parseInt(Et.BARN[1][4].trim());
			String nameKey2 = "weiliangcang";
			lcang = getBM(len2, etName2, etW2, etH2, 2,
					nameKey2, fs2);
			lcang.deltaH = dh2;
			break;
		case 92:
			int len1 = Integer.parseInt(Et.BARN[0][6].trim());
			String etName1 = Et.BARN[0][0].trim();
			int etW1 = Integer.parseInt(Et.BARN[0][1].trim());
			int etH1 = Integer.parseInt(Et.BARN[0][2].trim());
			int fs1 = Integer.parseInt(Et.BARN[0][5].trim());
			int dh1 = Integer.parseInt(Et.BARN[0][4].trim());
			String nameKey1 = "shuliangcang";
			lcang = getBM(len1, etName1, etW1, etH1, 1,
					nameKey1, fs1);
			lcang.deltaH = dh1;
			break;
		default:
			break;
		}
		// Every barn gets sell and range setup with 80, a buying price of 50 and its gold
		// animation.
		lcang.setLCang(id);
		lcang.initSellAndRang(lcang, 80);
		lcang.setBuyingprice(50);
		lcang.initGoldAni();

		return lcang;
	}
	
	/**
	 * 查找精灵
	 * @param id					精灵ID
	 * @return						
	 */
	private int findSprite(int id) {
		// Returns id when some Frame.SANGUO entry's first cell equals it, and 0 otherwise.
		int temp = 0;
		for (int i = 0; i < Frame.SANGUO.length; i++) {
			if (Integer.parseInt(Frame.SANGUO[i][0][0].trim()) == id) {
				temp = id;
				break;
			}
		}
		return temp;
	}
	/** 指向手点击CD按钮 */
	public void btnCount1(){
		// Tutorial hand over the second-to-last bar, the barn button's, one scaled tile above it.
		handDown.x = coolTime.get(coolTime.size() - 2).x;
		handDown.y = coolTime.get(coolTime.size() - 2).y + tileH * pix;
		handDown.visible = true;
		addActor(handDown);
	}
	/** 进入游戏后的指引步骤，按当前步骤移动指向手并拖拽精灵 */
	public void handDraged(float delta) {
		// Tutorial script keyed by teachViews.btnClick. Steps 1 to 4 drag a demo barn with
		// handMove and remove it after 2 s; 5 waits for the player's drop; 6 waits for gold; 7 to
		// 10 repeat the demo with the unit whose id is 27, 49 or 71; 12 waits for a unit on
		// screen.
		if(teachViews!=null){
			switch (teachViews.btnClick) {
			case 1:
				if (handDown.index == 0&&!handDown.visible) {
					handMove.x = coolTime.get(coolTime.size() - 2).x + tileW/2*pix;
					handMove.y = coolTime.get(coolTime.size() - 2).y ;
						handMove.visible = true;
						addActor(handMove);  
						teachViews.btnClick++;
				}
				break;
			case 2:
				// The last btnID slot is the barn, since getWJPic appends it and sorting keeps it
				// last.
				getSprite(handMove.x, handMove.y, btnID[btnID.length - 1],"");
				teachViews.btnClick++;
				io.setPositionVisible(true);
				uiTopLayer.y = outy;
				tempV2.set(handMove.x, handMove.y);
				break;
			case 3:
				// The hand moves one pix left and two up per frame and drags the sprite with it.
				// The step ends once the hand is more than two scaled tiles from its start over a
				// free tile (range frame 0).
				handMove.x -= pix;
				handMove.y += pix * 2;
				toChildCoordinates(gmLayer, handMove.x, handMove.y, out);
				setSprite(out.x, out.y);
				if (tempV2.dst(handMove.x, handMove.y) > tileH * 2 * pix&&tempBm()) {
					teachViews.btnClick++;
				}
				break;
			case 4:
				// The demo sprite stays 2 seconds, then it and its range art are removed and the
				// real step begins.
				if (deltaTime > 2) {
					switch (tempBm.getAttackRType()) {
					case 0:
						removeSprite(tempBm.arc);	
						tempBm.arc = null;
						break;
					case 1:
						removeSprite(tempBm.arcdown);
						removeSprite(tempBm.arcup);
						removeSprite(tempBm.arcleft);
						removeSprite(tempBm.arcright);
						tempBm.arcdown = null;
						tempBm.arcleft = null;
						tempBm.arcright = null;
						tempBm.arcup = null;
						break;
					default:
						break;
					}
					removeSprite(tempBm);
					tempBm = null;

					handDown.visible = true;
					handMove.visible = false;
					io.setPositionVisible(false);
					uiTopLayer.y =0;
					teachViews.btnClick++;
					
				} else {
					deltaTime += delta;
				}
				break;
			case 6:
				// Waits for the player's barn and runs the tutorial gold cycle on it.
				for (BaseMotion bm : selfs) {
					if (bm.spriteId==92||bm.spriteId==90||bm.spriteId==91) {
						teach = true;
						madeGold(bm);
						break;
					}
				}
				break;
			case 7:
				// Waits until the wave has sent two of its groups.
				if(nowBatchValue[nowBatch] ==2){
					teachViews.setLable3();
					teachViews.setShow();
					teach = true;
					gmLayer.removeActor(handDown);
					addActor(handDown);
					handDown.scaleX =1f;
					handDown.scaleY =1f;
					handDown.x = coolTime.get(coolTime.size()-3).x;
					gjb = 0;
					// Points the hand at the unit with id 27, 49 or 71 if there is one, and at the
					// last unit bar otherwise.
					for (int i = 0; i < gameList.size(); i++) {
						GameInfo g = gameList.get(i);
						if(g.getId().equals("27") || g.getId().equals("49") || g.getId().equals("71")){
							handDown.x = coolTime.get(i).x;
							gjb =i;
							LogUtil.e("[show]", "gjb: "+gjb+", "+coolTime.size());
							break;
						}
					}
					handDown.y = coolTime.get(0).y + tileH
							* pix;
					handDown.visible = true;					
					uiTopLayer.y =0;
					deltaTime = 0;
					teachViews.btnClick++;
				}
				break;
			case 8:
				// After 2 seconds, starts the second demo drag with that unit.
				if (deltaTime > 2) {
					handMove.x = coolTime.get(gjb).x + tileW / 2 * pix;
					handMove.y = coolTime.get(coolTime.size() - 3).y;
					tempV2.set(handMove.x,handMove.y);
					handMove.visible = true;
					LogUtil.w("new","handDragged handDown.visible = false");
					handDown.visible = false;
					handMove.index =0;
					getSprite(handMove.x, handMove.y,btnID[gjb], "");
					io.setPositionVisible(true);
					teachViews.btnClick++;
					deltaTime = 0;
					uiTopLayer.y =outy;
				} else {
					deltaTime += delta;
				}
				break;
			case 9:
				handMove.x -= pix*2;
				handMove.y += pix * 2;
				toChildCoordinates(gmLayer, handMove.x, handMove.y, out);
				setSprite(out.x, out.y);
				if (tempV2.dst(handMove.x, handMove.y) > tileH * 2 * pix&&tempBm()) {
					teachViews.btnClick++;
				}
				break;
			case 10:
				if (deltaTime > 2) {
					switch (tempBm.getAttackRType()) {
					case 0:
						removeSprite(tempBm.arc);
						tempBm.arc = null;
						break;
					case 1:
						removeSprite(tempBm.arcdown);
						removeSprite(tempBm.arcup);
						removeSprite(tempBm.arcleft);
						removeSprite(tempBm.arcright);
						tempBm.arcdown = null;
						tempBm.arcleft = null;
						tempBm.arcright = null;
						tempBm.arcup = null;
						break;
					default:
						break;
					}
					removeSprite(tempBm);
					tempBm = null;
					handDown.visible = true;
					handMove.visible = false;
					teachViews.btnClick++;
					uiTopLayer.y =0;
					io.setPositionVisible(false);

				} else {
					deltaTime += delta;
				}
				break;
			case 12:
				// Every 21 calls, checks whether any placed unit is on screen.
				if (nowBatch>=1&&selfs.size()>0) {
					if(screenTime<20){
						screenTime++;
					}else{
						screenTime =0;
						int c = 0;
						for (int i = 0; i < selfs.size(); i++) {
							BaseMotion self = selfs.get(i);
							// Counts off-screen units; stopping at the first visible one leaves c
							// below selfs.size().
							if(!inScreen(self)){
								c++;
								continue;
							}
							break;
						}
						if(c>=selfs.size()){
							LogUtil.e("[show]", "no one in screen");
						}else{
							LogUtil.e("[show]", "someone in screen");
							teachViews.setLable4();
							teachViews.setShow();
							removeActor(handDown);
							specialLayer.addActor(handDown);
							handDown.visible = true;
							// Centres the map on the chosen unit and puts the hand over it.
							BaseMotion b = findMinId();
							teachMoveMap(b);
							handDown.x = b.x +b.originX -handDown.region.getRegionWidth()*0.5f;
							handDown.y = b.y +b.originY;
							teach = true;
							uiTopLayer.y =outy;
							if(PIX==2){
								handDown.scaleX =0.6f;
								handDown.scaleY =0.6f;
							}
							teachViews.btnClick++;
							
						}
					}
				}
				break;
			default:
				break;
			}
			
			//指引中游戏计时用于自动跳过指引
			if(!teachHun && teachHunTime<=15 ){
				teachHunTime+=delta;
				
				if(teachHunTime>15){
					teachViews.setBack();
				}
			}
		}
	}

	private void madeGold(BaseMotion bm) {
		// Tutorial version of the barn gold cycle. It starts the birth animation and, when that
		// ends, shows the bag, centres the map on the barn and moves the hand into gmLayer over
		// the bag.
		bm.addTempTime = nowTime;
		LogUtil.i("vs", "made");
		if(!bm.goldAni.visible){
			bm.playBronAni = true;
			bm.goldBorn.visible =true;
			bm.goldAni.addTime = 0;
			bm.setAniPos();
		}
		// Frame pace: 1000 / frames / gameSpd ms in integer math, so 12 frames at double speed
		// give 1000 / 12 / 2 = 41 ms.
		if(!bm.goldAni.visible && bm.playBronAni&& nowTime>bm.goldBorn.tempTime+1000/bm.goldBorn.frames/gameSpd){
			bm.goldBorn.tempTime = nowTime;
			bm.goldBorn.nextFrameNoLoop();
			if(!bm.goldBorn.visible){
				bm.playBronAni = false;
				bm.goldAni.visible =true;
				LogUtil.d("new", "madeGold handdown.parent: "+((Group)handDown.parent).name);
				teachMoveMap(bm);
				removeActor(handDown);
				gmLayer.addActor(handDown);
				// Inside gmLayer the hand is scaled by 1 / zoom so it keeps its screen size.
				handDown.scaleX = 1/gmLayer.scaleX;
				handDown.scaleY = 1/gmLayer.scaleY;
				handDown.x = bm.goldAni.x+bm.goldAni.originX -handDown.width/2;
				handDown.y = bm.goldAni.y + bm.goldAni.height*0.4f;
				handDown.visible = true;
				teach = true;
				teachViews.setLableYB();
				teachViews.setShow();
			}
		}
		if(bm.goldAni.visible ){
			if(nowTime>bm.goldAni.addTempTime+1000/bm.goldAni.frames/gameSpd){
				bm.goldAni.addTempTime = nowTime;
				bm.goldAni.nextFrame();
			}
			if(bm.goldAni.addTime<=0){
				bm.goldAni.addTime = nowTime; 
			}
		}
	}
	private BaseMotion findMinId() {
		// Returns the last unit in selfs that is on screen, or selfs[0] when none is, and null for
		// an empty list.
		BaseMotion bm = null;
		if(selfs.size()>0){
			bm = selfs.get(0);
			for (BaseMotion b : selfs) {
				if(b.spriteId>=0){
					if(b.spriteId>=0 && inScreen(b)){
						bm = b;
					}
				}
				
			}
			return bm;
		}
		return bm;
	}

	private boolean inScreen(BaseMotion self) {
		// Samples screen points on a 40-pixel grid inside an edge band, converts each into gmLayer
		// coordinates and hit-tests the unit's parent there. On 800 by 480, i runs 1 to 17 and j 1
		// to 9.
		Vector2 out = new Vector2();
		for (int i = 1; i < sw/40f-2; i++) {
			for (int j = 1; j < sh/40f-2; j++) {
				toChildCoordinates(gmLayer, i*40, j*40, out);
				Actor hit = self.parent.hit(out.x, out.y);
				if(hit!=null && hit.equals(self)){
					LogUtil.d("[show]", "hit: "+i+", "+j+", "+out.x+", "+out.y);
					return true;
				} 
			}
		}
		return false;
	}
	/** 检查攻击范围指示是否已回到首帧 */
	private boolean tempBm() {
		// True when the dragged sprite's range shows frame 0, which isPlace sets over a free tile.
		boolean isTeachDown =false;
		switch (tempBm.getAttackRType()) {	
		case 0:
			if (tempBm.arc.index == 0) {
				isTeachDown = true;
			}
			break;
		case 1:
			if (tempBm.arcdown.index == 0) {
				isTeachDown = true;
			}
			break;
		default:
			break;
		}
		return isTeachDown;
	}
	
	private void gameLogic(float delta) {
		// Per-frame update called from act. Until the preview MoveTo ends only preview runs. After
		// setTrapOk the effects, shake, sign and start timers run every frame, and combat runs
		// only when teach, stopGame and isDrage are all false.
		nowTime = System.currentTimeMillis();
		//开始游戏
		if(isMovedUp && uiLayer.findActor("teach")!=null){
			// Leaving the tutorial overlay: play resumes, status returns to 3 and delta is forced
			// to 1.5, so preview's 3-second wait ends in two frames.
			uiLayer.removeActor(tGroup);
			stop =false;
			UIManager.status = 3;
			uiTopLayer.y =outy;
			delta = 1.5f;
		}
		
		// Skip shortcut: once the still period is over, moving uiLayer up jumps straight to the
		// MoveTo toward startVector.
		if(uiLayer.isMovedUp && uiLayer.findActor("teach")==null && firstGameDebug && !skip && !stop){
			toRight= false;
			toDown= false;
			toLeft= false;
			toFirstRoad= true;
			skip=true;
		}
		// Nothing runs while stopped or while Constant.back_stop is set.
		if (!stop && !Constant.back_stop) {
			if(isPreview){
				preview(delta);
			}else {
				// setTrapOk is set when the preview ends; before that only the preview above runs.
				if (setTrapOk) {
					if(isShow){
						if(uiTopLayer.y!=0){
							uiTopLayer.y = 0;
						}
						isShow = false;
					}
					playDazhao();
					playAni_guojia();
					// While shaking, reSetY is raised so gmLayer.y is restored once, after the
					// shake stops.
					if (shakeFlag) {
						addShake();//震屏
						if (!reSetY) {
							reSetY = true;
						}
					} else {
						if (reSetY) {
							UIManager.status = 3;
							reSetGmy();//重置坐标
							reSetY = false;
						}
					}
					setClickZiBao();//自爆
					setToRoadPlay();
					setGameStrat();// 游戏start
					playHand(handMove);
					playHand_Once(handDown);
					// teach pauses play during tutorial steps.
					if (!teach) {
						if (!stopGame) {
							if (!isDrage) {
								// addFoe turns on once setGameStrat's timer has fired twice.
								if (addFoe) {
									addEnemy(ADD_ENEMY_Time / gameSpd);// 敌人造兵
								}
								if (skill_begin) {
									spriteLayer.touchable = true;
									skill_ZhuDong_begin = false;
									skill_begin = false;	
									UIManager.status = 3;					
								}
								// Combat order each frame: pick targets, animate units, move
								// enemies, apply slows, talents, damage, cooldowns, HUD and traps.
								spriteCollide();
								setArmAttack();//精灵攻击
								setEnemysRun();
								setNvSubSpd(enemys, selfs);//减速
								setTianFu();
								atkFoe();// 攻击
								buildCD();//建造cd
								uiManager();
								setTrapAttack();
							}
						} else {
							// During a hero skill only that hero's animation, effects and damage
							// run, and dying enemies keep animating.
							if(lastBm!=null){
								if(lastBm.spriteId<=23&&(lastBm.stateFrame == BaseMotion.SPRITE_STATE[13] || lastBm.stateFrame == BaseMotion.SPRITE_STATE[12])){
									skillAni();								
									skillAniEffect();
									playAddSpd();
									skillDamage((HeroBaseMotion)lastBm);
									setEnemysDie();
								}
							}
						}
						// yinbing and the win check run even while a skill pauses play.
						playYinBing();
						win();
					}
					// Runs even while teach is set, so the tutorial bars update during tutorial
					// steps.
					teachCD();
				}
			}
		}
	}
	/** 按指引步骤设置冷却条的显示 */
	private void teachCD(){
		// Step 1 shows every unit bar (all but the last two, barn and soul). Steps 6 and 9 hide
		// them, and step 5 hides the barn bar so the barn can be dragged.
		if(teachViews!=null){
			if (teachViews.btnClick == 1) {
				for (int m = 0; m < coolTime.size() - 2; m++) {
					coolTime.get(m).visible = true;
				}
				return;
			}
			if (teachViews.btnClick == 6) {
				for (int m = 0; m < coolTime.size() - 2; m++) {
					coolTime.get(m).visible = false;
				}
			} else if (teachViews.btnClick == 9) {
				for (int m = 0; m < coolTime.size() - 2; m++) {
					coolTime.get(m).visible = false;
				}
			} else if (teachViews.btnClick == 5) {
				
				coolTime.get(coolTime.size() - 2).visible = false;

			}
		}
	}
	/** 手移动  */
	private void playHand(BaseMotion motion) {
		// Advances one frame per 1000 / frames / gameSpd ms and hides the hand on its last frame.
		if(motion !=null&& motion.visible&&nowTime>motion.addTempTime+1000/motion.frames/gameSpd){
		motion.addTempTime = nowTime;
		motion.nextFrameNoVisibleLastFrame();
		}
	}
	/** 手按下CD   */
	private void playHand_Once(BaseMotion motion) {
		if(motion !=null&& motion.visible&&nowTime>motion.addTempTime+1000/motion.frames/gameSpd){
		motion.addTempTime = nowTime;
		if (teachViews.btnClick == 5 || teachViews.btnClick == 11
				|| teachViews.btnClick == 13 || teachViews.btnClick == 8 || teachViews.btnClick == 6) {
			motion.nextFrame();
		} else {
			motion.nextFrameNoLoop();
		}
		}
	}
	@Override
	protected void act(float delta) {
		if(visible && !isDrage &&!stopGame && !teach){
			GAME_TIME+=delta;
		}
		super.act(delta);
		gameLogic(delta);
	}

    private void setTianFu() {
        BaseMotion liubei = null;
        BaseMotion guanyu = null;
        BaseMotion zhangfei = null;
        BaseMotion zhuge = null;

        BaseMotion caocao = null;
        BaseMotion guojia = null;

        BaseMotion zhouyu = null;
        BaseMotion sunquan = null;

        if (XD || YS) {
            XDQD = false;
            YSQD = false;
            for (int i = 0; i < selfs.size(); i++) {
                BaseMotion self = selfs.get(i);

                if (nation.equals("shu")) {// 蜀国阵营
                    if (self.spriteId == 0) {// 刘备
                        liubei = self;
                    } else if (self.spriteId == 1) {// 关羽
                        guanyu = self;
                    } else if (self.spriteId == 2) {// 张飞
                        zhangfei = self;
                    } else if (self.spriteId == 5) {// 诸葛亮
                        zhuge = self;
                    }
                } else if (nation.equals("wu")) {// 吴国阵营
                    if (self.spriteId == 16) {// 孙权
                        sunquan = self;
                    } else if (self.spriteId == 19) {// 周瑜
                        zhouyu = self;
                    }
                } else if (nation.equals("wei")) {// 魏国阵营
                    if (self.spriteId == 8) {// 曹操
                        caocao = self;
                    } else if (self.spriteId == 14) {// 郭嘉
                        guojia = self;
                    }
                }
            }
            if (nation.equals("shu")) {
                if (liubei != null && zhangfei != null && guanyu != null) {
                    float x1 = liubei.x + liubei.originX;
                    float y1 = liubei.y + liubei.originY - liubei.deltaH;
                    float r1 = liubei.getAttackR() - tileH / 2;

                    float x2 = guanyu.x + guanyu.originX;
                    float y2 = guanyu.y + guanyu.originY - guanyu.deltaH;
                    float r2 = guanyu.getAttackR() - tileH / 2;

                    float x3 = zhangfei.x + zhangfei.originX;
                    float y3 = zhangfei.y + zhangfei.originY - zhangfei.deltaH;
                    float r3 = zhangfei.getAttackR() - tileH / 2;

                    if ((assist
                            .collideC2C(x1, y1, r1, x2, y2, r2) && assist
                            .collideC2C(x1, y1, r1, x3, y3, r3))
                            || (assist.collideC2C(x2, y2, r2, x1,
                            y1, r1) && assist.collideC2C(x2, y2,
                            r2, x3, y3, r3))
                            || (assist.collideC2C(x3, y3, r3, x1,
                            y1, r1) && assist.collideC2C(x3, y3,
                            r3, x2, y2, r2))
                            || (assist.collideC2C(x1, y1, r1, x2,
                            y2, r2) && assist
                            .collideC2C(x1, y1, r1, x3, y3, r3) && assist
                            .collideC2C(x3, y3, r3, x2, y2, r2))) {
                        setVisible(liubei.xd, true);
                        setVisible(guanyu.xd, true);
                        setVisible(zhangfei.xd, true);
                        palyTF(liubei.xd); // 仁义宣德
                        palyTF(guanyu.xd); // 仁义宣德
                        palyTF(zhangfei.xd);// 仁义宣德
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

                if (liubei != null && zhuge != null) {
                    float x1 = liubei.x + liubei.originX;
                    float y1 = liubei.y + liubei.originY - liubei.deltaH;
                    float r1 = liubei.getAttackR() - tileH / 2;

                    float x2 = zhuge.x + zhuge.originX;
                    float y2 = zhuge.y + zhuge.originY - zhuge.deltaH;
                    float r2 = zhuge.getAttackR() - tileH / 2;

                    if (assist.collideC2C(x1, y1, r1, x2, y2, r2)) {
                        setVisible(liubei.ys, true);
                        setVisible(zhuge.ys, true);
                        palyTF(liubei.ys); // 运筹帷幄
                        palyTF(zhuge.ys); // 运筹帷幄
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

            } else if (nation.equals("wu")) {
                if (sunquan != null && zhouyu != null) {
                    float x1 = sunquan.x + sunquan.originX;
                    float y1 = sunquan.y + sunquan.originY - sunquan.deltaH;
                    float r1 = sunquan.getAttackR() - tileH / 2;

                    float x2 = zhouyu.x + zhouyu.originX;
                    float y2 = zhouyu.y + zhouyu.originY - zhouyu.deltaH;
                    float r2 = zhouyu.getAttackR() - tileH / 2;

                    if (assist.collideC2C(x1, y1, r1, x2, y2, r2)) {
                        setVisible(sunquan.ys, true);
                        setVisible(zhouyu.ys, true);
                        palyTF(sunquan.ys); // 运筹帷幄
                        palyTF(zhouyu.ys); // 运筹帷幄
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
            } else if (nation.equals("wei")) {
                if (caocao != null && guojia != null) {
                    float x1 = caocao.x + caocao.originX;
                    float y1 = caocao.y + caocao.originY - caocao.deltaH;
                    float r1 = caocao.getAttackR() - tileH / 2;

                    float x2 = guojia.x + guojia.originX;
                    float y2 = guojia.y + guojia.originY - guojia.deltaH;
                    float r2 = guojia.getAttackR() - tileH / 2;

                    if (assist.collideC2C(x1, y1, r1, x2, y2, r2)) {
                        setVisible(caocao.ys, true);
                        setVisible(guojia.ys, true);
                        palyTF(caocao.ys); // 运筹帷幄
                        palyTF(guojia.ys); // 运筹帷幄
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

            if (YSQD) {// 运筹帷幄tip减1
                if (nation.equals("shu")) {
                    if (liubei != null) {
                        ((HeroBaseMotion) liubei).subShi();
                    }
                    if (zhuge != null) {
                        ((HeroBaseMotion) zhuge).subShi();
                    }
                } else if (nation.equals("wei")) {
                    if (caocao != null) {
                        ((HeroBaseMotion) caocao).subShi();
                    }
                    if (guojia != null) {
                        ((HeroBaseMotion) guojia).subShi();
                    }
                } else {
                    if (zhouyu != null) {
                        ((HeroBaseMotion) zhouyu).subShi();
                    }
                    if (sunquan != null) {
                        ((HeroBaseMotion) sunquan).subShi();
                    }
                }
            } else {// 运筹帷幄tip加1
                if (nation.equals("shu")) {
                    if (liubei != null) {
                        ((HeroBaseMotion) liubei).addShi();
                    }
                    if (zhuge != null) {
                        ((HeroBaseMotion) zhuge).addShi();
                    }
                } else if (nation.equals("wei")) {
                    if (caocao != null) {
                        ((HeroBaseMotion) caocao).addShi();
                    }
                    if (guojia != null) {
                        ((HeroBaseMotion) guojia).addShi();
                    }
                } else {
                    if (zhouyu != null) {
                        ((HeroBaseMotion) zhouyu).addShi();
                    }
                    if (sunquan != null) {
                        ((HeroBaseMotion) sunquan).addShi();
                    }
                }
            }

            if (XDQD) { // 加攻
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
        if (tf.visible
                && nowTime > (tf.tempTime + (1000 / tf.frames / gameSpd))) {
            tf.tempTime = nowTime;
            tf.nextFrame();
        }
    }

    private void setEnemysDie() {
        for (int i = 0; i < enemys.size(); i++) {
            playDie(i);
            playHun(i);
        }
    }

    private void setNvSubSpd(List<BaseMotion> enemys, List<BaseMotion> selfs) {
        nowTime = System.currentTimeMillis();
        int k = 0;
        for (int i = 0; i < enemys.size(); i++) {
            BaseMotion enemy = enemys.get(i);
            if (!assist.isNvBing(enemy.spriteId)) {
                float x1 = enemy.x + enemy.originX;
                float y1 = enemy.y + enemy.originY - enemy.deltaH;
                float r1 = enemy.cw / 2.0F;
                k = 0;
                for (int j = 0; j < selfs.size(); j++) {
                    BaseMotion self = selfs.get(j);
                    if (assist.isNvBing(self.spriteId)) { // 女兵减速
                        float x2 = self.x + self.originX;
                        float y2 = self.y + self.originY - self.deltaH;
                        float r2 = self.getAttackR();
                        if (assist.collideC2C(x1, y1, r1, x2, y2, r2)) {
                            enemy.setMovespd((int) (enemy.tempMoveSpd * (1 - self.value)));
                            if (enemy.getMovespd() < 1) {
                                enemy.setMovespd(1);
                            }
                            k++;
                        }
                    }
                }
                // k counts overlaps for this enemy. The base speed is restored only when
                // nothing overlapped and no slMoveSpdTime effect is running.
                if (k == 0) {
                    if (enemy.slMoveSpdTime == 0) {
                        enemy.setMovespd(enemy.tempMoveSpd);
                    }
                }
            }
        }

    }

    private void setClickZiBao() {
        if (clickZiBao) {
            if (nowTime > (ziBaoTime + (1000 * ziBaoGapTime) / gameSpd)) {
                ziBaoTime = nowTime;
                if (ziBaoCount == 0) {
                    ziBaoCount++;
                } else if (ziBaoCount == 1) {
                    ziBaoCount = 0;
                    ziBaoTime = 0;
                    clickZiBao = false;
                    if (uiTopLayer.y != 0) {
                        uiTopLayer.y = 0;
                    }
                }
            }
        }
    }

    private void setToRoadPos(CSprite toRoad) {// 设置指示牌
        double L = toRoad.rotation * Math.PI / 180;
        double s = Math.sin(L) * toRoad.len;
        double c = Math.cos(L) * toRoad.len;
        toRoad.x = (toRoad.x + (float) s);
        toRoad.y = (toRoad.y - (float) c);
    }

    private void setToRoadPlay() {// 设置指示牌
        if (isSetRoad) {
            switch (guanKaInfo.boShuInFos.get(nowBatch).getRoad()) {
                case 1:
                    p = ps1;
                    break;
                case 2:
                    p = ps2;
                    break;
                case 3:
                    p = ps3;
                    break;
                case 4:
                    p = ps4;
                    break;

                default:
                    break;
            }
            toRoad.rotation = getAngle(toRoad, p);
            if (nowTime > (setRoadTime + (1000 * setRoadGapTime) / gameSpd)) {
                setRoadTime = nowTime;
                toRoad.visible = true;
                toRoad.action(FadeTo
                        .$(0.00f, 0.5f / gameSpd)
                        .setCompletionListener(
                                new OnActionCompleted() {
                                    @Override
                                    public void completed(Action action) {
                                        toRoad.action(FadeTo
                                                .$(1f,
                                                        0.5f / gameSpd));
                                    }
                                }));
            }
        }
    }

    private void setGameStrat() {
        if (setGameStart) {
            if (trap1 != null) {
                if (setTrapOk) {
                    isSetRoad = true;
                    if (nowTime > (gameStartTime + (1000 * gameStartGapTime) / gameSpd)) {
                        gameStartTime = nowTime;
                        if (once == 1) {
                            addFoe = true;
                            setGameStart = false;
                            setTrap = false;
                            toRoad.visible = false;
                            isSetRoad = false;
                        }
                        once++;
                    }
                }
            } else {
                if (nowTime > (gameStartTime + (1000 * gameStartGapTime) / gameSpd)) {
                    gameStartTime = nowTime;
                    if (once == 1) {
                        addFoe = true;
                        setGameStart = false;
                        toRoad.visible = false;
                        isSetRoad = false;
                    } else {
                        once++;
                    }
                }
            }
        }
    }

    /**
     * 胜利
     */
    public void win() {
        if (blood > 0 && batch == nowBatch) {
            if (enemys.size() == 0) {
                Assets.unloadProps("trap");
                stop = true;
                Constant.exp_constant = exp;
                Constant.id_constant = btnID;
                Bundle bundle = new Bundle();
                bundle.putString("nation", nation + "|" + city + "|"
                        + "D" + "|" + getScore());
                sanguo.dispathMsg(23, bundle);
                uiTopLayer.touchable = false;
            }
        }
    }

    private int getScore() {
        int score = 0;
        if (bloodTotal == 15) {
            if (blood <= 4) {
                score = 1;
            } else if (blood <= 9) {
                score = 2;
            } else if (blood <= 14) {
                score = 3;
            } else {
                if (lcTotal <= 3) {
                    score = 5;
                } else {
                    score = 4;
                }
            }
        } else {
            if (blood <= 6) {
                score = 1;
            } else if (blood <= 12) {
                score = 2;
            } else if (blood <= 19) {
                score = 3;
            } else {
                if (lcTotal <= 3) {
                    score = 5;
                } else {
                    score = 4;
                }
            }
        }
        LogUtil.w("[show]","AttackGameview score: " + score);
        return score;
    }

    /**
     * 新解锁的人
     */
    public void newGeneral() {
        for (int i = 0; i < hdbjInfoList.size(); i++) {
            LogUtil.e("hdbjInfoList.get", hdbjInfoList.get(i).getBjid() + "");
            LogUtil.e("hdbjInfoList.get", hdbjInfoList.get(i).getBjCountry() + "");
            LogUtil.e("hdbjInfoList.get", hdbjInfoList.get(i).getBjgold() + "");
            LogUtil.e("hdbjInfoList.get", hdbjInfoList.get(i).getBjtime() + "");
            LogUtil.e("hdbjInfoList.get", hdbjInfoList.get(i).getBjshengming() + "");
            LogUtil.e("hdbjInfoList.get", hdbjInfoList.get(i).getBjshiqi() + "");
            LogUtil.e("hdbjInfoList.get", hdbjInfoList.get(i).getBjxdbj() + "");

            String gGold = hdbjInfoList.get(i).getBjgold();
            String gShiqi = hdbjInfoList.get(i).getBjshiqi();
            String gLife = hdbjInfoList.get(i).getBjshengming();
            String gXdbj = hdbjInfoList.get(i).getBjxdbj();

            boolean goldFlag = false;
            boolean goldFlag2 = false;
            boolean shengmingFlag = false;
            boolean shengmingFlag2 = false;
            boolean shiqiFlag = false;
            boolean shiqiFlag2 = false;
            boolean xdbjFlag = false;
            boolean xdbjFlag2 = false;
            if (gGold != null && !gGold.equals("")) {
                goldFlag = true;
                if (gold > Integer.parseInt(gGold)) {
                    goldFlag2 = true;
                }
            }
            if (gLife != null && !gLife.equals("")) {
                shengmingFlag = true;
                if (blood > Integer.parseInt(gLife)) {
                    shengmingFlag2 = true;
                }
            }
            if (gShiqi != null && !gShiqi.equals("")) {
                shiqiFlag = true;
                if (morale > Integer.parseInt(gShiqi)) {
                    shiqiFlag2 = true;
                }
            }
            if (gXdbj != null && !gXdbj.equals("")) {
                xdbjFlag = true;
                if (gXdbj.contains(",")) {
                    String[] s = gXdbj.split(",");
                    int count = 0;
                    for (int k = 0; k < s.length; k++) {
                        for (int j = 0; j < btnID.length; j++) {
                            if (Integer.parseInt(s[k]) == btnID[j]) {
                                count++;
                                break;
                            }
                        }
                    }
                    if (count == s.length) {
                        xdbjFlag2 = true;
                    }
                } else {
                    for (int j = 0; j < btnID.length; j++) {
                        if (Integer.parseInt(gXdbj) == btnID[j]) {
                            xdbjFlag2 = true;
                        }
                    }
                }
            }
            if (goldFlag == goldFlag2 && shengmingFlag == shengmingFlag2 && shiqiFlag == shiqiFlag2 && xdbjFlag == xdbjFlag2) {
                int nationFlag = -1;
                if (nation.equals("wei")) {
                    nationFlag = 0;
                } else if (nation.equals("shu")) {
                    nationFlag = 1;
                } else if (nation.equals("wu")) {
                    nationFlag = 2;
                }
                try {
                    if (!hdbjInfoList.get(i).getBjCountry().equals("")) {
                        int tempFlag = Integer.parseInt(hdbjInfoList.get(i).getBjCountry());
                        if (tempFlag == nationFlag) {
                            String[] tempS = DBUtil.getBJName(hdbjInfoList
                                    .get(i).getBjid());
                            Constant.newGeneralList.add(tempS);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 失败后跳转
     */
    private void goOtherView() {
        stop = true;
        Assets.unloadProps("trap");
        NetConnUtil.failCity = city + "@" + nation;
        NetConnUtil.fail = true;
        Bundle bundle = new Bundle();
        bundle.putString("nation", nation + "|" + "D");
        sanguo.dispathMsg(19, bundle);
        uiTopLayer.touchable = false;
    }

    private void playAddSpd(){
        for (int i = 0; i < selfs.size(); i++) {
            if (selfs.get(i).spriteId >= 90 ) {
                if (selfs.get(i).addSpd.visible && nowTime > selfs.get(i).addSpd.tempTime+1000/selfs.get(i).addSpd.frames/gameSpd) {
                    selfs.get(i).addSpd.tempTime = nowTime;
                    selfs.get(i).addSpd.nextFrameNoLoop();
                }
            }
        }
    }
    private void setAddSpdVisible(){
        for (int i = 0; i < selfs.size(); i++) {
            if (selfs.get(i).spriteId >= 90 ) {
                selfs.get(i).addSpd.visible = true;
            }
        }
    }


    private void skillAniEffect(){
        HeroBaseMotion hbm = (HeroBaseMotion)lastBm;
        if (hbm.skillEffect1 != null) {
            for (int k = 0; k < hbm.skillEffect1.length; k++) {
                if (hbm.skillEffect1[k].visible && nowTime > hbm.skillEffect1[k].tempTime + 1000 / hbm.skillEffect1[k].frames / gameSpd) {
                    hbm.skillEffect1[k].tempTime = nowTime;
                    hbm.skillEffect1[k].nextFrameNoLoop();
                    if (k == hbm.skillEffect1.length - 1 && hbm.skillEffect1[k].visible == false) {
                        stopGame = false;
                        if (spriteTopLayer.y != outy) {
                            spriteTopLayer.y = outy;
                        }
                    }
                }
            }

        }
    }
    
    private void setTrapAttack(){
        for (int i = 0; i < this.enemys.size(); i++) {
            BaseMotion actor2 = this.enemys.get(i);
            float x2 = actor2.x + actor2.originX;
            float y2 = actor2.y + actor2.originY - actor2.deltaH;
            float radius2 = actor2.cw / 2.0F;

            if (trap1 != null) {
                float x1 = trap1.x + trap1.originX;
                float y1 = trap1.y + trap1.originY;
                float radius1 = 1;
                boolean c2c = collideC2C(x2, y2, radius2, x1, y1, radius1);
                if (c2c) {
                    LogUtil.i("trap", "xianj");
                    if (trap1.x != outy) {
                        if (actor2.bar.getProcess()-trapAtk>0) {
                            actor2.bar.visible = true;
                            actor2.bar.setProcess(actor2.bar.getProcess()-trapAtk);
                        } else {
                            actor2.bar.setProcess(0);
                            setEnemysDie(i);
                            addMorale(actor2);
                            addGold(actor2);
                        }
                        trap1.bomb.x = trap1.x + trap1.originX - trap1.bomb.originX;
                        trap1.bomb.y = trap1.y;
                        trap1.bomb.visible = true;
                        spriteLayer.addActor(trap1.bomb);
                        trap1.setPos(outy, outy);
                    }
                }
            }
            if (trap3 != null) {
                float x1 = trap3.x + trap3.originX;
                float y1 = trap3.y + trap3.originY;
                float radius1 = 1;
                boolean c2c = collideC2C(x2, y2, radius2, x1, y1, radius1);
                if (c2c) {
                    if (trap3.x != outy) {
                        if (actor2.bar.getProcess()-trapAtk>0) {
                            actor2.bar.visible = true;
                            actor2.bar.setProcess(actor2.bar.getProcess()-trapAtk);
                        } else {
                            actor2.bar.setProcess(0);
                            setEnemysDie(i);
                            addMorale(actor2);
                            addGold(actor2);
                        }
                        trap3.bomb.x = trap3.x + trap3.originX - trap3.bomb.originX;
                        trap3.bomb.y = trap3.y;
                        trap3.bomb.visible = true;
                        spriteLayer.addActor(trap3.bomb);
                        trap3.setPos(outy, outy);
                    }
                }
            }
            if (trap2 != null) {
                float x1 = trap2.x + trap2.originX;
                float y1 = trap2.y + trap2.originY;
                float radius1 = 1;
                boolean c2c = collideC2C(x2, y2, radius2, x1, y1, radius1);
                if (c2c) {
                    if (trap2.x != outy) {
                        if (actor2.bar.getProcess()-trapAtk>0) {
                            actor2.bar.visible = true;
                            actor2.bar.setProcess(actor2.bar.getProcess()-trapAtk);
                        } else {
                            actor2.bar.setProcess(0);
                            setEnemysDie(i);
                            addMorale(actor2);
                            addGold(actor2);
                        }
                        trap2.bomb.x = trap2.x + trap2.originX - trap2.bomb.originX;
                        trap2.bomb.y = trap2.y;
                        trap2.bomb.visible = true;
                        spriteLayer.addActor(trap2.bomb);
                        trap2.setPos(outy, outy);
                    }
                }
            }
        }
        if (trap1 != null) {
            playBomb(trap1, 0);
        }
        if (trap2 != null) {
            playBomb(trap2, 0);
        }
        if (trap3 != null) {
            playBomb(trap3, 0);
        }
    }
    private void playYinBing(){
        if (yinbing.visible && nowTime > yinbing.cRunSpd + 1000/yinbing.frames/gameSpd) {
            yinbing.cRunSpd = nowTime;
            if (yinbing.stateFrame == "yinbing1" || yinbing.stateFrame == "yinbing2") {
                yinbing.nextFrame();
            }else if (yinbing.stateFrame == "yinbing3") {
                if (!yinbing.isDrop) {
                    yinbing.index = 0;
                    yinbing.isDrop = true;
                }
                yinbing.nextFrameNoLoop();
                if (yinbing.index == 3) {
                    castSubHP();
                }
                if (yinbing.visible == false) {
                    yinbing.x = 5;
                    yinbing.y = 142;
                    yinbing.goToFrame("yinbing1", 0);
                }
            }
        }
    }



    private void uiManager(){
        if (nowBatch > batch){ //结束游戏
            goOtherView();
        }
        getCoveyPixBigNumber(nowBatch+1 > batch ? batch : nowBatch+1, coveyRedImages);
        int hun = coolTime.get(coolTime.size()-1).getCur()/20;
        if (ctimecur != hun){
            ctimecur = hun;
            getPixBigNumberTopUi(hun, soulImages);
        }

        getPixBigNumber(morale, moraleImages);
        getGoldPixBigNumber(gold, goldImages);
        getBloodPixBigNumber(blood, bloodImages);
    }

    /**
     * 选择技能释放的逻辑
     */
    private void skillDamage(HeroBaseMotion hbm){
        switch (hbm.spriteId){
            case 0:{//刘备
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillLiuBei((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillLiuBeiBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 1:{//关羽
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillGuanYu((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillGuanYuBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 2:{//张飞
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillZhangFei((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillZhangFeiBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 3:{//赵云
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillZhaoYun((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillZhaoYunBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 5:{//诸葛亮
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillZhuGe((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillZhuGeBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 6:{//月影
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillYueYing((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillYueYingBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 8:{//曹操
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillCaoCao((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillCaoCaoBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 9:{//夏侯敦
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillXiaHou((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillXiaHouBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 10:{//许褚
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillXuChu((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillXuChuBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 12:{//司马懿
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillSiMa((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillSiMaBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 13:{//甄姬
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillZhenJi((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillZhenJiBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 14:{//郭嘉
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillGuoJia((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillGuoJiaBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 16:{//孙权
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillSunQuan((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillSunQuanBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 17:{//甘宁
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillGanNing((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillGanNingBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 19:{//周瑜
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillZhouYu((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillZhouYuBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 20:{//黄盖
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillHuangGai((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillHuangGaiBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 22:{//太史慈
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillTaiShiCi((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillTaiShiCiBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 23:{//小乔
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillXiaoQiao((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillXiaoQiaoBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            default:{
                break;
            }
        }
    }

    /*******************************技能动画结束**********************************************/
    // 吴 孙权
    private void skillSunQuan(HeroBaseMotion hbm){
        if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size()-1){
            float hx = hbm.x + hbm.originX;
            float hy = hbm.y + hbm.originY - hbm.deltaH;
            float hr = hbm.getAttackR();
            int i;
            for (i = 0; i < this.enemys.size(); i++) {
                if (this.enemys.get(i).skillSoul == false){
                    float fx = enemys.get(i).x + enemys.get(i).originX;
                    float fy = enemys.get(i).y + enemys.get(i).originY;
                    float ch = this.enemys.get(i).ch;
                    float fr = (this.enemys.get(i).cw+ch) / 4;
                    boolean c2c = collideC2C(hx, hy, hr, fx, fy, fr);
                    if (c2c){
                        enemys.get(i).skillSoul = true;
                        enemys.get(i).slSoulValue = enemys.get(i).getSoul();
                        // 设置灵魂减值计时器
                        enemys.get(i).setSoul((int)(enemys.get(i).getSoul()+hbm.skill1Value));
                        enemys.get(i).slSoulTime = hbm.skill1Time;
                    }
                }
            }
            // 增加防守方灵魂
            for (i = 0; i < this.selfs.size(); i++) {
                if (this.selfs.get(i).spriteId < 90){
                    float fx = selfs.get(i).x + selfs.get(i).originX;
                    float fy = selfs.get(i).y + selfs.get(i).originY;
                    float ch = this.selfs.get(i).ch;
                    float fr = (this.selfs.get(i).cw+ch) / 4;
                    if (this.selfs.get(i).skillSoul == false && assist.collideC2C(hx, hy, hr, fx, fy, fr)
                            && this.selfs.get(i).baseFont != null){
                        this.selfs.get(i).baseFont.add.visible = true;
                        this.selfs.get(i).baseFont.soul.visible = true;
                        this.selfs.get(i).baseFont.setVisiBle(this.selfs.get(i).baseFont.soul);
                        this.selfs.get(i).skillSoul = true;
                        this.selfs.get(i).slSoulTime = hbm.skill1Time;
                        this.selfs.get(i).slSoulValue = this.selfs.get(i).getSoul();
                        this.selfs.get(i).skillSoul = true;
                    }
                }
            }
        }
    }
    private void skillSunQuanBiSha(HeroBaseMotion hbm){
        float hx = hbm.x + hbm.originX;
        float hy = hbm.y + hbm.originY - hbm.deltaH;
        float hr = hbm.getAttackR();
        int i;
        for (i = 0; i < this.enemys.size(); i++) {
            if (this.enemys.get(i).skillMoveSpd == false){
                float fx = enemys.get(i).x + enemys.get(i).originX;
                float fy = enemys.get(i).y + enemys.get(i).originY;
                float ch = this.enemys.get(i).ch;
                float fr = (this.enemys.get(i).cw+ch) / 4;
                boolean c2c = collideC2C(hx, hy, hr, fx, fy, fr);
                if (c2c){
                    enemys.get(i).skillMoveSpd = true;
                    enemys.get(i).slMoveSpdValue = enemys.get(i).getMovespd();
                    // 设置移速减值计时器
                    enemys.get(i).setMovespd((int)(enemys.get(i).getMovespd()*hbm.skill2Value));
                    if (enemys.get(i).getMovespd() <= 1){
                        enemys.get(i).setMovespd(1);
                    }
                    enemys.get(i).slMoveSpdTime = hbm.skill2Time;
                }
            }
        }
    }
    // 吴 甘宁
    private void skillGanNing(HeroBaseMotion hbm){
        float hx = hbm.x + hbm.originX;
        float hy = hbm.y + hbm.originY - hbm.deltaH;
        float hr = hbm.getAttackR();
        // 增加防守方攻击
        for (int i = 0; i < this.selfs.size(); i++) {
            if (this.selfs.get(i).spriteId==75 && this.selfs.get(i).skillATK == false){
                float fx = selfs.get(i).x + selfs.get(i).originX;
                float fy = selfs.get(i).y + selfs.get(i).originY;
                float ch = this.selfs.get(i).ch;
                float fr = (this.selfs.get(i).cw+ch) / 4;
                boolean c2c = collideC2C(hx, hy, hr, fx, fy, fr);
                if (c2c){
                    this.selfs.get(i).skillATK = true;
                    if (this.selfs.get(i).baseFont != null){
                        this.selfs.get(i).baseFont.add.visible = true;
                        this.selfs.get(i).baseFont.atk.visible = true;
                        this.selfs.get(i).baseFont.setVisiBle(this.selfs.get(i).baseFont.atk);
                    }
                    this.selfs.get(i).slATKValue = this.selfs.get(i).getAtk();
                    // Attack rises by a fraction of the saved value, truncated to int. For
                    // example, atk 20 with 0.5 gives 30.
                    this.selfs.get(i).setAtk((int)(this.selfs.get(i).slATKValue*hbm.skill1Value+this.selfs.get(i).getAtk()));
                    this.selfs.get(i).slATKTime = hbm.skill1Time;
                }
            }
        }
    }
    private void skillGanNingBiSha(HeroBaseMotion hbm){
        float hx = hbm.x + hbm.originX;
        float hy = hbm.y + hbm.originY - hbm.deltaH;
        float hr = hbm.getAttackR();
        // 增加防守方移速
        for (int i = 0; i < this.selfs.size(); i++) {
            if (this.selfs.get(i).spriteId>=68 && this.selfs.get(i).spriteId<=89 && this.selfs.get(i).skillMoveSpd == false){
                float fx = selfs.get(i).x + selfs.get(i).originX;
                float fy = selfs.get(i).y + selfs.get(i).originY;
                float ch = this.selfs.get(i).ch;
                float fr = (this.selfs.get(i).cw+ch) / 4;
                boolean c2c = collideC2C(hx, hy, hr, fx, fy, fr);
                if (c2c){
                    this.selfs.get(i).skillMoveSpd = true;
                    if (this.selfs.get(i).baseFont != null){
                        this.selfs.get(i).baseFont.add.visible = true;
                        this.selfs.get(i).baseFont.speed.visible = true;
                        this.selfs.get(i).baseFont.setVisiBle(this.selfs.get(i).baseFont.speed);
                    }
                    this.selfs.get(i).slMoveSpdValue = this.selfs.get(i).getMovespd();
                    this.selfs.get(i).setMovespd((int)(this.selfs.get(i).slMoveSpdValue*hbm.skill2Value+this.selfs.get(i).getMovespd()));
                    this.selfs.get(i).slMoveSpdTime = hbm.skill2Time;
                }
            }
        }
    }
    // 吴 周瑜
    private void skillZhouYu(HeroBaseMotion hbm){
        
    }
    private void skillZhouYuBiSha(HeroBaseMotion hbm){
        
    }

	// 技能逻辑
	private void skillHuangGaiBiSha(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			if (!hbm.skillStopRun) {
				hbm.skillStopRun = true;
				if (hbm.baseFont != null) {
					((CSprite) hbm.baseFont.add).visible = true;
					((CSprite) hbm.baseFont.dizzy).visible = true;
					hbm.baseFont.setVisiBle(hbm.baseFont.dizzy);
				}
				hbm.slStopRunTime = hbm.skill1Time;
			}
		}
	}

	private void skillHuangGai(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			if (!hbm.skillATK) {
				hbm.skillATK = true;
				if (hbm.baseFont != null) {
					((CSprite) hbm.baseFont.add).visible = true;
					((CSprite) hbm.baseFont.atk).visible = true;
					hbm.baseFont.setVisiBle(hbm.baseFont.atk);
				}
				hbm.slATKValue = hbm.getAtk();
				hbm.setAtk(hbm.skill1Value + hbm.getAtk());
				hbm.slATKTime = hbm.skill1Time;
			}
		}
	}

	private void skillTaiShiCi(HeroBaseMotion hbm) {

	}

	private void skillTaiShiCiBiSha(HeroBaseMotion hbm) {
	}

	private void skillXiaoQiao(HeroBaseMotion hbm) {
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		float hr = hbm.getAttackR();
		for (int i = 0; i < selfs.size(); i++) {
			if ((selfs.get(i).spriteId >= 16 && selfs.get(i).spriteId <= 23)
					&& !selfs.get(i).skillExp) {
				float fx = this.selfs.get(i).x + selfs.get(i).originX;
				float fy = this.selfs.get(i).y + selfs.get(i).originY;
				float ch = selfs.get(i).ch;
				float fr = (selfs.get(i).cw + ch) / 4;
				if (this.collideC2C(hx, hy, hr, fx, fy, fr)) {
					selfs.get(i).skillExp = true;
					selfs.get(i).slExpTime = hbm.skill1Time;
				}
			}
		}
	}

	private void skillXiaoQiaoBiSha(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			if (!hbm.skillMoney) {
				hbm.skillMoney = true;
				hbm.slMoneyValue = hbm.skill2Value;
				hbm.slMoneyTime = hbm.skill2Time;
			}
		}
	}

	private void skillCaoCao(HeroBaseMotion hbm) {

	}

	private void skillCaoCaoBiSha(HeroBaseMotion hbm) {
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		float hr = hbm.getAttackR();
		for (int i = 0; i < selfs.size(); i++) {
			if (!selfs.get(i).skillATK&&selfs.get(i).spriteId!=91) {
				float fx = this.selfs.get(i).x + selfs.get(i).originX;
				float fy = this.selfs.get(i).y + selfs.get(i).originY;
				float ch = selfs.get(i).ch;
				float fr = (selfs.get(i).cw + ch) / 4;
				if (assist.collideC2C(hx, hy, hr, fx, fy, fr)&&assist.getRandomNum()<=hbm.skill2Glv*100) {
					selfs.get(i).skillATK = true;
					if (selfs.get(i).baseFont != null) {
						((CSprite) selfs.get(i).baseFont.add).visible = true;
						((CSprite) selfs.get(i).baseFont.atk).visible = true;
						selfs.get(i).baseFont.setVisiBle(selfs.get(i).baseFont.atk);
					}
					selfs.get(i).slATKValue = selfs.get(i).getAtk();
					selfs.get(i).setAtk((int)(selfs.get(i).slATKValue*hbm.skill2Value + selfs.get(i).getAtk()));
					selfs.get(i).slATKTime = hbm.skill2Time;
				}
			}
			
		}
	}

	private void skillXiaHou(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			float hx = hbm.x + hbm.originX;
			float hy = hbm.y + hbm.originY - hbm.deltaH;
			float hr = hbm.getAttackR();
			for (int i = 0; i < selfs.size(); i++) {
				if (selfs.get(i).spriteId == 64 && !selfs.get(i).skillCBDizzy) {
					float fx = this.selfs.get(i).x + selfs.get(i).originX;
					float fy = this.selfs.get(i).y + selfs.get(i).originY;
					float ch = selfs.get(i).ch;
					float fr = (selfs.get(i).cw + ch) / 4;
					if (this.collideC2C(hx, hy, hr, fx, fy, fr)) {
						selfs.get(i).skillCBDizzy = true;
						selfs.get(i).xiaHouSkill.visible = true;
						if (selfs.get(i).baseFont != null) {
							((CSprite) selfs.get(i).baseFont.add).visible = true;
							((CSprite) selfs.get(i).baseFont.dizzy).visible = true;
							selfs.get(i).baseFont
									.setVisiBle(selfs.get(i).baseFont.dizzy);
						}
						selfs.get(i).slCBDizzyValue = selfs.get(i)
								.getChuiBDizzy();
						selfs.get(i).setChuiBDizzy(selfs.get(i)
								.getChuiBDizzy() + hbm.skill1Value);
						selfs.get(i).slCBDizzyTime = hbm.skill1Time;
					}
				}
			}
		}
	}

	private void skillXiaHouBiSha(HeroBaseMotion hbm) {

	}

	private void skillXuChu(HeroBaseMotion hbm) {

	}

	private void skillXuChuBiSha(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			if (!hbm.skillATK) {
				hbm.skillATK = true;
				if (hbm.baseFont != null) {
					((CSprite) hbm.baseFont.add).visible = true;
					((CSprite) hbm.baseFont.atk).visible = true;
					hbm.baseFont.setVisiBle(hbm.baseFont.atk);
				}
				hbm.slATKValue = hbm.getAtk();
				hbm.setAtk(hbm.skill2Value * hbm.slATKValue);
				hbm.slATKTime = hbm.skill2Time;
			}
		}
	}

	private void skillSiMa(HeroBaseMotion hbm) {
	}

	private void skillSiMaBiSha(HeroBaseMotion hbm) {
		if (hbm.index == 15 && simahp) {
			for (int i = 0; i < enemys.size(); i++) {
				if (!enemys.get(i).bar.visible)
					enemys.get(i).bar.visible = true;
				if (enemys.get(i).bar.getProcess() - hbm.skill2Value > 0) {
					enemys.get(i).bar
							.setProcess((int) (enemys.get(i).bar.getProcess() - hbm.skill2Value));
				} else {
					enemys.get(i).bar.setProcess(0);
					setEnemysDie(i);
				}
				simahp = false;
			}
		}
	}

	private void skillZhenJi(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			float hx = hbm.x + hbm.originX;
			float hy = hbm.y + hbm.originY - hbm.deltaH;
			float hr = hbm.getAttackR();
			for (int i = 0; i < selfs.size(); i++) {
				if (selfs.get(i).spriteId == 67 && !selfs.get(i).skillATKR) {
					LogUtil.e("life", "->" + selfs.get(i).name);
					float fx = this.selfs.get(i).x + selfs.get(i).originX;
					float fy = this.selfs.get(i).y + selfs.get(i).originY;
					float ch = selfs.get(i).ch;
					float fr = (selfs.get(i).cw + ch) / 4;
					if (this.collideC2C(hx, hy, hr, fx, fy, fr)) {
						selfs.get(i).skillATKR = true;
						if (selfs.get(i).baseFont != null) {
							((CSprite) selfs.get(i).baseFont.add).visible = true;
							((CSprite) selfs.get(i).baseFont.atkR).visible = true;
							selfs.get(i).baseFont
									.setVisiBle(selfs.get(i).baseFont.atkR);
						}
						selfs.get(i).slATKRValue = selfs.get(i).getAttackR();
						selfs.get(i).setAttackR((int) (selfs.get(i)
								.getAttackR() + selfs.get(i).slATKRValue
								* hbm.skill1Value));
						selfs.get(i).setArcHW();
						selfs.get(i).slATKRTime = hbm.skill1Time;
					}
				}
			}
		}
	}

	private void skillZhenJiBiSha(HeroBaseMotion hbm) {
		for (int i = 0; i < enemys.size(); i++) {
			if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
				if (!enemys.get(i).skillKunB) {
					enemys.get(i).skillKunB = true;
					enemys.get(i).isPlay = true;
					enemys.get(i).slKunBTime = hbm.skill2Time;
				}
			}
		}
	}

	private void skillGuoJia(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			addEffect();
			for (int i = 0; i < coolTime.size(); i++) {
				if (!coolTime.get(i).cdTime) {
					coolTime.get(i).cdTime = true;
					coolTime.get(i).cdValue = coolTime.get(i).cdTime1;
					coolTime.get(i).cdTime1 *= hbm.skill1Value;
					if (coolTime.get(i).cdTime1 == 0)
						coolTime.get(i).cdTime1 = 1;
					coolTime.get(i).setMax(coolTime.get(i).cdTime1);
					coolTime.get(i).cxTime = hbm.skill1Time;
				}
			}
		}
	}

	private void skillGuoJiaBiSha(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			if (hbm.skillATKR) {
				if (hbm.baseFont != null) {
					((CSprite) hbm.baseFont.add).visible = true;
					((CSprite) hbm.baseFont.atkR).visible = true;
					hbm.baseFont.setVisiBle(hbm.baseFont.atkR);
				}
				hbm.skillATKR = true;
				hbm.setAttackR((int) (hbm.slATKRValue + hbm.slATKRValue
						* hbm.skill2Value));
				hbm.setArcHW();
				hbm.slATKRTime = hbm.skill2Time;
			}
		}
	}

	private void skillZhaoYun(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			float hx = hbm.x + hbm.originX;
			float hy = hbm.y + hbm.originY - hbm.deltaH;
			float hr = hbm.getAttackR();
			for (int i = 0; i < selfs.size(); i++) {
				if (selfs.get(i).spriteId == 38 && !selfs.get(i).skillATK) {
					float fx = this.selfs.get(i).x + selfs.get(i).originX;
					float fy = this.selfs.get(i).y + selfs.get(i).originY;
					float ch = selfs.get(i).ch;
					float fr = (selfs.get(i).cw + ch) / 4;
					if (this.collideC2C(hx, hy, hr, fx, fy, fr)) {
						selfs.get(i).skillATK = true;
						if (selfs.get(i).baseFont != null) {
							((CSprite) selfs.get(i).baseFont.add).visible = true;
							((CSprite) selfs.get(i).baseFont.atk).visible = true;
							selfs.get(i).baseFont
									.setVisiBle(selfs.get(i).baseFont.atk);
						}
						selfs.get(i).slATKValue = selfs.get(i).getAtk();
						selfs.get(i).setAtk(selfs.get(i).getAtk() + selfs
								.get(i).getAtk() * hbm.skill1Value);
						selfs.get(i).slATKTime = hbm.skill1Time;
						selfs.get(i).zhaoYunSkill.visible = true;
					}
				}
			}
		}
	}

	private void skillZhaoYunBiSha(HeroBaseMotion hbm) {

	}

	private void skillZhuGeBiSha(HeroBaseMotion hbm) {
		if (hbm.index == 20 && simahp) {
			for (int i = 0; i < enemys.size(); i++) {
				if (!enemys.get(i).bar.visible)
					enemys.get(i).bar.visible = true;
				if (enemys.get(i).bar.getProcess() - hbm.skill2Value > 0) {
					enemys.get(i).bar
							.setProcess((int) (enemys.get(i).bar.getProcess() - hbm.skill2Value));
				} else {
					enemys.get(i).bar.setProcess(0);
					setEnemysDie(i);
				}
				simahp = false;
			}
		}
	}

	private void skillZhuGe(HeroBaseMotion hbm) {

	}

	private void skillYueYing(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			float hx = hbm.x + hbm.originX;
			float hy = hbm.y + hbm.originY - hbm.deltaH;
			float hr = hbm.getAttackR();
			for (int i = 0; i < selfs.size(); i++) {
				if (selfs.get(i).spriteId == 27 && !selfs.get(i).skillATKR) {
					float fx = this.selfs.get(i).x + selfs.get(i).originX;
					float fy = this.selfs.get(i).y + selfs.get(i).originY;
					float ch = selfs.get(i).ch;
					float fr = (selfs.get(i).cw + ch) / 4;
					if (this.collideC2C(hx, hy, hr, fx, fy, fr)) {
						selfs.get(i).skillATKR = true;
						if (selfs.get(i).baseFont != null) {
							((CSprite) selfs.get(i).baseFont.add).visible = true;
							((CSprite) selfs.get(i).baseFont.atkR).visible = true;
							selfs.get(i).baseFont
									.setVisiBle(selfs.get(i).baseFont.atkR);
						}
						selfs.get(i).yueYingSkill.visible = true;
						selfs.get(i).slATKRValue = selfs.get(i).getAttackR();
						selfs.get(i).setAttackR((int) (selfs.get(i)
								.getAttackR() + selfs.get(i).slATKRValue
								* hbm.skill1Value));
						selfs.get(i).setArcHW();
						selfs.get(i).slATKRTime = hbm.skill1Time;
					}
				}
			}
		}
	}

	private void skillYueYingBiSha(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			float hx = hbm.x + hbm.originX;
			float hy = hbm.y + hbm.originY - hbm.deltaH;
			float hr = hbm.getAttackR();
			for (int i = 0; i < selfs.size(); i++) {
				if (selfs.get(i).spriteId == 92 && !selfs.get(i).skillMoney) {
					float fx = this.selfs.get(i).x + selfs.get(i).originX;
					float fy = this.selfs.get(i).y + selfs.get(i).originY;
					float ch = selfs.get(i).ch;
					float fr = (selfs.get(i).cw + ch) / 4;
					if (this.collideC2C(hx, hy, hr, fx, fy, fr)) {
						selfs.get(i).skillMoney = true;
						selfs.get(i).slMoneyValue = selfs.get(i).addGoldTime;
						selfs.get(i).addGoldTime = 1;
						selfs.get(i).slMoneyTime = hbm.skill2Time;
						selfs.get(i).addSpd.visible = true;
					}
				}
			}
		}
	}

	private void skillZhangFeiBiSha(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			LogUtil.d("bbbb", "zhangfei|||====");
			for (int i = 0; i < enemys.size(); i++) {
				if (!enemys.get(i).skillStopRun) {
					enemys.get(i).isPlay = true;
					enemys.get(i).slStopRunTime = hbm.skill2Time;
					enemys.get(i).skillStopRun = true;
					enemys.get(i).dizzy.visible = true;
					if (!enemys.get(i).bar.visible)
						enemys.get(i).bar.visible = true;
					if (enemys.get(i).bar.getProcess() - hbm.skill2Value <= 0) {
						enemys.get(i).bar.setProcess(0);
						setEnemysDie(i);
					} else {
						enemys.get(i).bar
								.setProcess((int) (enemys.get(i).bar
										.getProcess() - hbm.skill2Value));
					}
				}
			}
		}
	}

	private void setShake() {
		shakeFlag = true;
		curTime = System.currentTimeMillis();
		curTime2 = System.currentTimeMillis();
		curY = gmLayer.y;
	}

	private void skillZhangFei(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			if (!hbm.skillATK) {
				hbm.skillATK = true;
				if (hbm.baseFont != null) {
					((CSprite) hbm.baseFont.add).visible = true;
					((CSprite) hbm.baseFont.atk).visible = true;
					hbm.baseFont.setVisiBle(hbm.baseFont.atk);
				}
				hbm.slATKValue = hbm.getAtk();
				hbm.setAtk((hbm.skill1Value));
				hbm.slATKTime = hbm.skill1Time;
			}
		}
	}

	private void skillLiuBeiBiSha(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			if (!hbm.skillShiQi) {
				hbm.skillShiQi = true;
				if (hbm.baseFont != null) {
					((CSprite) hbm.baseFont.add).visible = true;
					((CSprite) hbm.baseFont.morale).visible = true;
					hbm.baseFont.setVisiBle(hbm.baseFont.morale);
				}
				hbm.slShiQiValue = hbm.skill2Value;
				hbm.slShiQiTime = hbm.skill2Time;
				LogUtil.i("dir", hbm.skill2Value + " ");
			}
		}
	}

	private void skillLiuBei(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			float hx = hbm.x + hbm.originX;
			float hy = hbm.y + hbm.originY - hbm.deltaH;
			float hr = hbm.getAttackR();
			for (int i = 0; i < selfs.size(); i++) {
				if (!selfs.get(i).skillATK&&selfs.get(i).spriteId!=92) {
					float fx = this.selfs.get(i).x + selfs.get(i).originX;
					float fy = this.selfs.get(i).y + selfs.get(i).originY;
					float ch = selfs.get(i).ch;
					float fr = (selfs.get(i).cw + ch) / 4;
					if (this.collideC2C(hx, hy, hr, fx, fy, fr)) {
						selfs.get(i).skillATK = true;
						if (selfs.get(i).baseFont != null) {
							((CSprite) selfs.get(i).baseFont.add).visible = true;
							((CSprite) selfs.get(i).baseFont.atk).visible = true;
							selfs.get(i).baseFont
									.setVisiBle(selfs.get(i).baseFont.atk);
						}
						selfs.get(i).liuBeiSkill.visible = true;
						selfs.get(i).liuBeiSkill.visible = true;
						selfs.get(i).slATKValue = selfs.get(i).getAtk();
						selfs.get(i).setAtk(selfs.get(i).getAtk() + selfs
								.get(i).getAtk() * hbm.skill1Value);
						LogUtil.i("dir", hbm.skill1Value + " ");
						selfs.get(i).slATKTime = hbm.skill1Time;
					}
				}
			}
		}
	}

	private void skillGuanYu(HeroBaseMotion hbm){
		
		if(hbm.index==hbm.keyFrames.get(hbm.stateFrame).size()-1&&!hbm.skillATK){
			hbm.skillATK = true;
			if(hbm.baseFont!=null){
				hbm.baseFont.add.visible = true;
				hbm.baseFont.atk.visible = true;
				hbm.baseFont.setVisiBle(hbm.baseFont.atk);
			}
			hbm.slATKValue = hbm.getAtk();
			hbm.setAtk(hbm.skill1Value+hbm.getAtk());
			hbm.slATKTime = hbm.skill1Time;
			
		}
		
	}
	private void skillGuanYuBiSha(HeroBaseMotion hbm){
		// The area hit lands once on frame 19, while simahp is set. Any bar at or below zero is
		// clamped to 0 and the enemy dies.
		if(hbm.index==19&&simahp){
			for (int i = 0; i < enemys.size(); i++) {
				if(!enemys.get(i).bar.visible){
					enemys.get(i).bar.visible = true;
				}
				if(enemys.get(i).bar.getProcess()-hbm.skill2Value>0){
					enemys.get(i).bar.setProcess((int) (enemys.get(i).bar.getProcess()-hbm.skill2Value));
				}else{
					enemys.get(i).bar.setProcess(0);
					setEnemysDie(i);
				}
				simahp = false;
	
			}
		}
	}

	//播放英雄技能动画，播放完毕后恢复游戏
	private void skillAni(){
		if(lastBm.stateFrame==BaseMotion.SPRITE_STATE[12]){
			lastBm.frames12 = lastBm.frames1;
		}else if(lastBm.stateFrame==BaseMotion.SPRITE_STATE[13]){
			lastBm.frames12 = lastBm.frames2;
		}
		if(nowTime>lastBm.cRunSpd+1000/lastBm.frames12/gameSpd){
			lastBm.cRunSpd = nowTime;
			lastBm.nextFrameNoVisible();
			if(lastBm.stateFrame==BaseMotion.SPRITE_STATE[13]){
				setHeroSkill();
			}
			if(lastBm.index==0){
				lastBm.index = 0;
				lastBm.setStopDir(1);
				lastBm.setState(1);
				if(lastBm.stateFrame!=BaseMotion.SPRITE_STATE[13]){
					stopGame = false;
					if(spriteTopLayer.y!=outy){
						spriteTopLayer.y = outy;
						shakeFlag = false;
					}
				}else if(((HeroBaseMotion)lastBm).skillEffect==null){
					stopGame = false;
					if(spriteTopLayer.y!=outy){
						spriteTopLayer.y = outy;
						shakeFlag = false;
					}
				}
			}
		}
	}

	private void setHeroSkill(){
		if(lastBm.spriteId==13){
			if(lastBm.index>=6){
				setZhenJiKunB();
			}
		}else if(lastBm.spriteId!=5&&lastBm.spriteId!=12&&lastBm.spriteId!=1&&lastBm.spriteId!=20){
			if(lastBm.spriteId==2){
				if(!((HeroBaseMotion)lastBm).skillEt.visible&&lastBm.index==10){
					((HeroBaseMotion)lastBm).skillEt.visible = true;
				}
				if(lastBm.index==lastBm.keyFrames.get(lastBm.stateFrame).size()-1){
					((HeroBaseMotion)lastBm).skillEt.visible = false;
				}
				playZhangfeiSE((HeroBaseMotion)lastBm);
			}else{
				int spriteId = lastBm.spriteId;
			}
		}else{
			//技能特效开始的帧
			if(lastBm.spriteId==20){
				aniIndex = 11;
			}else if(lastBm.spriteId==1){
				aniIndex = 7;
			}else{
				aniIndex = 10;
			}
			if(((HeroBaseMotion)lastBm).skillEffect!=null){
				for (int k = 0; k < ((HeroBaseMotion)lastBm).skillEffect.length; k++) {
					if(lastBm.index==aniIndex+k){
						if(k==2&&!shakeFlag){
							setShake();
						}
						if(!((HeroBaseMotion)lastBm).skillEffect[k].visible){
							((HeroBaseMotion)lastBm).skillEffect[k].visible = true;
							if(lastBm.spriteId==5||lastBm.spriteId==12){
								int kk = k;
								HeroBaseMotion hbm = (HeroBaseMotion)lastBm;
								hbm.skillEffect[kk].rotation = -45.0f;
								hbm.skillEffect[kk].action(Parallel.$(MoveTo.$(hbm.skillEffect[kk].x-sh/4.0f,
										hbm.skillEffect[kk].y-sh/4.0f, 0.3f/gameSpd)));
							}
						}
					}
					if(((HeroBaseMotion)lastBm).skillEffect[k].visible){
						((HeroBaseMotion)lastBm).skillEffect[k].nextFrameNoLoop();
						if(((HeroBaseMotion)lastBm).skillEffect1==null&&lastBm.spriteId!=20
								&&k==((HeroBaseMotion)lastBm).skillEffect.length-1
								&&!((HeroBaseMotion)lastBm).skillEffect[k].visible){
							stopGame = false;
							if(spriteTopLayer.y!=outy){
								spriteTopLayer.y = outy;
							}
						}
						if(!((HeroBaseMotion)lastBm).skillEffect[k].visible){
							if(((HeroBaseMotion)lastBm).skillEffect1!=null){
								((HeroBaseMotion)lastBm).skillEffect1[k].x = ((HeroBaseMotion)lastBm).skillEffect[k].x
										-((HeroBaseMotion)lastBm).skillEffect1[k].originX;
								((HeroBaseMotion)lastBm).skillEffect1[k].y = ((HeroBaseMotion)lastBm).skillEffect[k].y
										+((HeroBaseMotion)lastBm).skillEffect[k].originY
										-((HeroBaseMotion)lastBm).skillEffect1[k].originY;
								((HeroBaseMotion)lastBm).skillEffect1[k].visible = true;
							}
							if(((HeroBaseMotion)lastBm).skillEffectPosTemp!=null){
								((HeroBaseMotion)lastBm).skillEffect[k].x = ((HeroBaseMotion)lastBm).skillEffectPosTemp[0][k];
								((HeroBaseMotion)lastBm).skillEffect[k].y = ((HeroBaseMotion)lastBm).skillEffectPosTemp[1][k];
							}
						}
					}
				}
			}
		}
	}

	private void playZhangfeiSE(HeroBaseMotion bm){
		if(bm.skillEt.visible&&nowTime>bm.skillEt.tempTime+1000/bm.skillEt.frames/gameSpd){
			if(!shakeFlag){
				setShake();
			}
			bm.skillEt.tempTime = nowTime;
			bm.skillEt.nextFrame();
		}
	}

	private void setZhenJiKunB(){
		for (int i = 0; i < enemys.size(); i++) {
			if(!enemys.get(i).zhenJiSkill.visible){
				enemys.get(i).zhenJiSkill.visible = true;
				enemys.get(i).setSkillEtPos(enemys.get(i).zhenJiSkill);
				spriteLayer.removeActor(enemys.get(i).zhenJiSkill);
				spriteLayer.addActor(enemys.get(i).zhenJiSkill);
			}
			playSEOnce(enemys.get(i), enemys.get(i).zhenJiSkill);
		}
	}

	private void playHun(int i){
		if(i<enemys.size()){
			if(enemys.get(i).hun.visible){
				if(nowTime>enemys.get(i).hun.cRunSpd+1000/enemys.get(i).hun.frames/gameSpd){
					enemys.get(i).hun.cRunSpd = nowTime;
					if(!enemys.get(i).hun.touchHun){
						enemys.get(i).hun.nextFrameNoLoop();
						enemys.get(i).hun.spriteId = i;
					}
					if(!enemys.get(i).hun.visible){
						enemys.get(i).hun.y = outy;
						removeFoe(i);
					}
				}
			}else if(enemys.get(i).hun.touchHun){
				enemys.get(i).hun.y = outy;
				removeFoe(i);
			}
		}
	}

	private void playDie(int i){
		if(enemys.get(i).die.visible
				&&nowTime>enemys.get(i).die.tempTime+1000/enemys.get(i).die.frames/gameSpd){
			enemys.get(i).die.tempTime = nowTime;
			if(!enemys.get(i).isDrop){
				enemys.get(i).setDieAndHunPos();
				enemys.get(i).isDrop = true;
			}
			enemys.get(i).die.nextFrameNoLoop();
			if(!enemys.get(i).die.visible){
				//按概率掉落魂
				if(getRandomNum()<enemys.get(i).getSoul()*100.0f&&nowBatch>1){
					enemys.get(i).hun.visible = true;
					enemys.get(i).hun.spriteId = i;
					setDiePos(i);
					if(teachViews!=null&&teachHun){
						teachViews.setLable5();
						teachViews.setShow();
						teachHun = false;
					}
				}else{
					removeFoe(i);
					if(enemys.size()==0||enemys.size()==1){
						skill_zhenji_begin = false;
					}
				}
			}
		}
	}

	private void setDiePos(int i){
		enemys.get(i).die.y = outy;
	}

	private void removeFoe(int i){
		enemys.get(i).decelerate.visible = false;
		enemys.get(i).dizzy.visible = false;
		enemys.get(i).bane.visible = false;
		enemys.get(i).burn.visible = false;
		enemys.get(i).bar.visible = false;
		enemys.get(i).beAttack.visible = false;
		enemys.get(i).hun.visible = false;
		enemys.get(i).die.visible = false;
		enemys.get(i).visible = false;
		if(enemys.get(i).zhenJiSkill!=null){
			enemys.get(i).zhenJiSkill.markToRemove(true);
		}
		if(enemys.get(i).zhaoYunSkill!=null){
			enemys.get(i).zhaoYunSkill.markToRemove(true);
		}
		if(enemys.get(i).liuBeiSkill!=null){
			enemys.get(i).liuBeiSkill.markToRemove(true);
		}
		if(enemys.get(i).yueYingSkill!=null){
			enemys.get(i).yueYingSkill.markToRemove(true);
		}
		if(enemys.get(i).xiaHouSkill!=null){
			enemys.get(i).xiaHouSkill.markToRemove(true);
		}
		enemys.get(i).bar.markToRemove(true);
		enemys.get(i).decelerate.markToRemove(true);
		enemys.get(i).dizzy.markToRemove(true);
		enemys.get(i).bane.markToRemove(true);
		enemys.get(i).burn.markToRemove(true);
		enemys.get(i).beAttack.markToRemove(true);
		enemys.get(i).hun.markToRemove(true);
		enemys.get(i).die.markToRemove(true);
		enemys.get(i).markToRemove(true);
		enemys.remove(i);
	}

	/**
	 * 击杀获得金币，有金币技能时翻倍
	 * @param bm
	 */
	private void addGold(BaseMotion bm){
		if(bm.skillMoney){
			gold += bm.getGold()*2;
		}else{
			gold += bm.getGold();
		}
		
	}

	/***
	 * 取随机数
	 */
	public int getRandomNum() {
		Random random = new Random();
		int m = random.nextInt(100);
		LogUtil.i("         ", m+"");
		return m;
	}

	private void playBeAttack(BaseMotion bm){
		if(bm.beAttack.visible&&nowTime>bm.beAttack.tempTime+1000/bm.beAttack.frames/gameSpd){
			bm.beAttack.tempTime = nowTime;
			bm.beAttack.nextFrameNoLoop();
		}
	}

	private void playDecel(BaseMotion bm){
		if(bm.decelerate.visible&&nowTime>bm.decelerate.tempTime+1000/bm.decelerate.frames/gameSpd){
			bm.decelerate.tempTime = nowTime;
			bm.decelerate.nextFrame();
			bm.setDecelPos();
		}
	}

	private void playBurn(BaseMotion bm){
		if(bm.burn.visible&&nowTime>bm.burn.tempTime+1000/bm.burn.frames/gameSpd){
			bm.burn.tempTime = nowTime;
			bm.burn.nextFrame();
			bm.setBurnPos();
		}
	}

	private void playBane(BaseMotion bm){
		if(bm.bane.visible&&nowTime>bm.bane.tempTime+1000/bm.bane.frames/gameSpd){
			bm.bane.tempTime = nowTime;
			bm.bane.nextFrame();
			bm.setBanePos();
		}
	}

	private void playSEOnce(BaseMotion bm, Effect skillEt){
		if(skillEt.visible&&nowTime>skillEt.tempTime+1000/skillEt.frames/gameSpd){
			skillEt.tempTime = nowTime;
			bm.setSkillEtPos(skillEt);
			skillEt.nextFrameNoVisibleOnce();
		}
	}

	private void playSE(BaseMotion bm, Effect skillEt){
		if(skillEt.visible&&nowTime>skillEt.tempTime+1000/skillEt.frames/gameSpd){
			skillEt.tempTime = nowTime;
			bm.setSkillEtPos(skillEt);
			skillEt.nextFrame();
		}
	}

	private void playDizzy(BaseMotion bm){
		if(bm.dizzy.visible&&nowTime>bm.dizzy.tempTime+1000/bm.dizzy.frames/gameSpd){
			bm.dizzy.tempTime = nowTime;
			bm.dizzy.nextFrame();
			bm.setDizzyPos();
		}
	}

	private void playBomb(BaseMotion bm){
		if(bm.bomb!=null&&bm.bomb.visible&&nowTime>bm.bomb.tempTime+1000/bm.bomb.frames/gameSpd){
			bm.bomb.tempTime = nowTime;
			bm.bomb.nextFrameNoLoop();
			if(!bm.bomb.visible){
				setLightHide(bm);
				bm.isDrop = false;
			}
		}
	}

	private void playBomb(BaseMotion bm, int i){
		if(bm.bomb!=null&&bm.bomb.visible&&nowTime>bm.bomb.tempTime+1000/bm.bomb.frames/gameSpd){
			bm.bomb.tempTime = nowTime;
			bm.bomb.nextFrameNoLoop();
			//炸弹播放完毕后移除
			if(isZhaDan(bm.spriteId)&&bm.bomb.index==0){
				bm.bomb.markToRemove(true);
				bm.markToRemove(true);
			}
		}
	}

	//按钮冷却：24~89为兵种，90~92为粮仓；最后一个按钮不处理
	private void buildCD(){
		int len = coolTime.size();
		for (int i = 0; i < len; i++) {
			if(i!=len-1){
				if(coolTime.get(i).visible){
					if(btnID[i]>23&&btnID[i]<=89){
						if(nowTime>coolTime.get(i).cTime1+100/gameSpd){
							coolTime.get(i).cTime1 = nowTime;
							coolTime.get(i).add(100);
							LogUtil.i("vs", coolTime.get(i).getCur()+"");
						}
						armsCD(coolTime.get(i));
					}else if(btnID[i]>89&&btnID[i]<=92&&!lcFlag){
						if(nowTime>coolTime.get(i).cTime1+100/gameSpd){
							coolTime.get(i).cTime1 = nowTime;
							coolTime.get(i).add(100);
							if(coolTime.get(i).getCur()>=coolTime.get(i).getMax()){
								lcCdOver = true;
							}
						}
						armsCD(coolTime.get(i));
					}
					if(coolTime.get(i).getCur()==coolTime.get(i).getMax()&&coolTime.get(i).buy<=gold){
						if(btnID[i]>23&&btnID[i]<=92){
							coolTime.get(i).visible = false;
							if(btnID[i]>89&&btnID[i]<=92){
								changeLcImage(2);
							}
						}else if(!coolTime.get(i).isCreat){
							coolTime.get(i).visible = false;
						}
					}
				}else if(coolTime.get(i).buy>gold){
					coolTime.get(i).setCur(coolTime.get(i).getMax());
					coolTime.get(i).visible = true;
				}
			}
		}
	}

	//冷却时间变化持续cxTime秒后恢复为cdValue
	private void armsCD(CProgressBar2 pb){
		if(pb.cdTime){
			if(pb.cTime<=0L){
				pb.cTime = nowTime;
			}
			if(nowTime>pb.cTime+pb.cxTime*1000/gameSpd){
				pb.cTime = 0L;
				pb.cdTime1 = pb.cdValue;
				pb.cdTime = false;
				pb.setMax(pb.cdTime1);
			}
		}
	}

	private void setArmAttack(){
		int len = selfs.size();
		for (int i = 0; i < len; i++) {
			BaseMotion self = selfs.get(i);
			if(self.isClick&&!self.sell.visible){
				self.isClick = false;
				selfSpriteOverlap(self);
			}
			if(self.spriteId>=90){
				if(nowTime>self.cRunSpd+assist.getNowFrames(self)/gameSpd){
					self.cRunSpd = nowTime;
					self.nextFrame();
				}
				if(teachViews==null||teachViews.btnClick!=6){
					madeGold(i);
					skillSustain(self);
				}
			}else{
				if(self.spriteId<=23){
					setSkillCD(self);
				}
				if(nowTime>self.cRunSpd+1000/self.frames/gameSpd/gameSpd){
					self.cRunSpd = nowTime;
					if(isZhaDan(self.spriteId)){
						if(!self.isPlay){
							self.play();
							assist.setLayer(spriteLayer, bgLayer.height, self);
							baozha(self);
							if(self.getPathZhaID()==0){
								self.bomb.visible = true;
								self.bomb.x = self.x+self.originX-self.bomb.originX;
								self.bomb.y = self.y+self.originY-self.bomb.originY;
								playBomb(self, i);
							}
						}else{
							playBomb(self, i);
						}
					}else{
						setQiBing(i);
						self.play();
						skillSustain(self);
						//攻击动作播放到一半时显示攻击光效
						if(self.getState()==2&&self.getCollideType()==0
								&&self.index==self.keyFrames.get(BaseMotion.SPRITE_STATE[4]).size()/2){
							self.atkLight.visible = true;
							if(assist.isShu_feiNv(self.spriteId)){
								if(!self.atkLight1.visible){
									self.atkLight1.visible = true;
								}
								if(!self.atkLight2.visible){
									self.atkLight2.visible = true;
								}
							}
						}
					}
					if(self.getCollideType()==0){
						playAtkLight(i);
					}
					playBomb(self);
					if(self.index==self.subHpFrame){
						self.isAtk = true;
					}
				}
			}
		}
	}

	private void setSkillCD(BaseMotion self){
		HeroBaseMotion hbm = (HeroBaseMotion)self;
		if(nowTime>hbm.cd1Time+100/gameSpd){
			hbm.cd1Time = nowTime;
			if(hbm.cd1!=null&&hbm.skill1SFType==0){
				hbm.cd1.add(100);
				if(hbm.sell.visible&&hbm.cd1.getCur()==hbm.cd1.getMax()&&hbm.skill1Num<morale){
					hbm.cd1.visible = false;
				}
			}
			if(hbm.cd2!=null&&hbm.skill2SFType==0){
				hbm.cd2.add(100);
				if(hbm.sell.visible&&hbm.cd2.getCur()==hbm.cd2.getMax()&&hbm.skill2Num<morale){
					hbm.cd2.visible = false;
				}
			}
		}
	}

    private void baozha(BaseMotion actor1) {
        if (!actor1.isPlay) {
            float x1 = actor1.x + actor1.originX;
            float y1 = actor1.y + actor1.originY - actor1.deltaH;
            for (int i = 0; i < enemys.size(); i++) {
                BaseMotion actor2 = enemys.get(i);
                float x2 = actor2.x + actor2.originX;
                float y2 = actor2.y + actor2.originY - actor2.deltaH;
                if (collideC2C(x1, y1, 5, x2, y2, 5)) {
                    actor1.bomb.visible = true;
                    actor1.visible = false;
                    actor1.isPlay = true;
                    ((Effect) actor1.bomb).x = actor1.x + actor1.originX - ((Effect) actor1.bomb).originX;
                    ((Effect) actor1.bomb).y = actor1.y + actor1.originY - ((Effect) actor1.bomb).originY;
                    if (actor2.bar.getProcess() - siShiAtk > 0) {
                        actor2.bar.visible = true;
                        actor2.bar.setProcess(actor2.bar.getProcess() - siShiAtk);
                    } else {
                        actor2.bar.setProcess(0);
                        setEnemysDie(i);
                        addMorale(actor2);
                        addGold(actor2);
                    }
                }
            }
        }
    }

    private void madeGold(int i) {
        if (selfs.get(i).addTempTime <= 0) selfs.get(i).addTempTime = nowTime;
        // 生成/显示金币
        if (nowTime > selfs.get(i).addTempTime + selfs.get(i).addGoldTime * 1000 / gameSpd) {
            selfs.get(i).addTempTime = nowTime;
            LogUtil.i("vs", "made");
            if (!selfs.get(i).goldAni.visible) {
                selfs.get(i).playBronAni = true;
                selfs.get(i).goldBorn.visible = true;
                selfs.get(i).goldAni.addTime = 0;
                selfs.get(i).setAniPos();
            }
        }
        // 金币生成动画
        if (!selfs.get(i).goldAni.visible && selfs.get(i).playBronAni
                && nowTime > selfs.get(i).goldBorn.tempTime + 1000 / selfs.get(i).goldBorn.frames / gameSpd) {
            selfs.get(i).goldBorn.tempTime = nowTime;
            selfs.get(i).goldBorn.nextFrameNoLoop();
            if (!selfs.get(i).goldBorn.visible) {
                selfs.get(i).playBronAni = false;
                selfs.get(i).goldAni.visible = true;
            }
        }
        // 金币滚动
        if (selfs.get(i).goldAni.visible) {
            if (nowTime > selfs.get(i).goldAni.addTempTime + 1000 / selfs.get(i).goldAni.frames / gameSpd) {
                selfs.get(i).goldAni.addTempTime = nowTime;
                selfs.get(i).goldAni.nextFrame();
            }
            // 金币消失
            if (selfs.get(i).goldAni.addTime <= 0) {
                selfs.get(i).goldAni.addTime = nowTime;
            }
            if (nowTime > selfs.get(i).goldAni.addTime + selfs.get(i).addGoldGapTime * 1000 / gameSpd) {
                selfs.get(i).goldAni.addTime = nowTime;
                disappearGold(selfs.get(i).goldAni);
            }
        }
    }

    private void setQiBing(int i) {
        if (isQiBing(selfs.get(i)) && selfs.get(i).getState() == 2) { // 如果是骑兵就把骑兵向攻击方向移
            int k = (int) (selfs.get(i).getQiBingRunLenth() / 3.0F);
            LogUtil.e("name", "  motion.index: " + selfs.get(i).index);
            if (selfs.get(i).index >= 2 && selfs.get(i).index < 5) {
                switch (selfs.get(i).getDir()) {
                    case 0:
                        selfs.get(i).y += k;
                        break;
                    case 1:
                        selfs.get(i).y -= k;
                        break;
                    case 2:
                        selfs.get(i).x -= k;
                        break;
                    case 3:
                        selfs.get(i).x += k;
                        break;
                }
            }
            if (selfs.get(i).index >= 7 && selfs.get(i).index < 10) {
                switch (selfs.get(i).getDir()) {
                    case 0:
                        selfs.get(i).y -= k;
                        break;
                    case 1:
                        selfs.get(i).y += k;
                        break;
                    case 2:
                        selfs.get(i).x += k;
                        break;
                    case 3:
                        selfs.get(i).x -= k;
                        break;
                }
            }
        }
    }

    private void playAtkLight(int i) {
        BaseMotion self = selfs.get(i);
        if (self.spriteId < 90  && assist.getAtklightVisble(self) && self.getCollideType() == 0
                && nowTime > self.atkLight.tempTime + 1000 / self.atkLight.frames / gameSpd) {
            self.atkLight.tempTime = nowTime;
            if (atkIsRHuan(selfs.get(i))) {
                setStonePos(self);
            } else {
                float x2 = self.x + self.originX;
                float y2 = self.y + self.originY - self.deltaH;
                if (assist.isShu_feiNv(self.spriteId)) {
                    if (self.atkLight1.visible) {
                        self.atkLight1.nextFrame();
                        self.atkLight1.lLen += 5;
                        setLightPos(self.atkLight1);
                        float x1= ((Effect) self.atkLight1).x + ((Effect) self.atkLight1).originX;
                        float y1 = ((Effect) self.atkLight1).y + ((Effect) self.atkLight1).originY;
                        if (!collideC2C(x1, y1, 3, x2, y2, self.getAttackR() + tileW)) {
                            setLight1Hide(self);
                        }
                    }
                    if (self.atkLight2.visible) {
                        self.atkLight2.nextFrame();
                        self.atkLight2.lLen += 5;
                        setLightPos(self.atkLight2);
                        float x1 = ((Effect) self.atkLight2).x + ((Effect) self.atkLight2).originX;
                        float y1 = ((Effect) self.atkLight2).y + ((Effect) self.atkLight2).originY;
                        if (!collideC2C(x1, y1, 3, x2, y2, self.getAttackR() + tileW)) {
                            setLight2Hide(self);
                        }
                    }
                    if (self.atkLight.visible) {
                        self.atkLight.nextFrame();
                        self.atkLight.lLen += 5;
                        setLightPos(self.atkLight);
                        float x1 = ((Effect) self.atkLight).x + ((Effect) self.atkLight).originX;
                        float y1 = ((Effect) self.atkLight).y + ((Effect) self.atkLight).originY;
                        if (!collideC2C(x1, y1, 3, x2, y2, self.getAttackR() + tileW)) {
                            setLightHide(self);
                        }
                    }
                } else {
                    self.atkLight.nextFrame();
                    self.atkLight.lLen += 5;
                    setLightPos(self.atkLight);
                    float x1 = ((Effect) self.atkLight).x + ((Effect) self.atkLight).originX;
                    float y1 = ((Effect) self.atkLight).y + ((Effect) self.atkLight).originY;
                    if (!collideC2C(x1, y1, 3, x2, y2, self.getAttackR() + tileW)) {
                        setLightHide(self);
                    }
                }
            }
        }
    }

    // 步兵攻击抛物线
    private void setStonePos(BaseMotion bm) {
        if (bm.atkLight.lLen == 0) {
            setABC(bm);
        }
        setPos(bm);
    }

    private void setABC(BaseMotion bm) {
        float x1 = ((Effect) bm.atkLight).x + ((Effect) bm.atkLight).originX;
        float y1 = ((Effect) bm.atkLight).y + ((Effect) bm.atkLight).originY;
        float x3 = bm.bAX;
        float y3 = bm.bAY;
        float x2;
        float y2;
        if (Math.abs(y1 - y3) < tileH / 2) {
            y2 = y1 + bm.getAttackR() * 2 / 3;
        } else {
            if (y1 > y3) {
                y2 = y1 + bm.getAttackR() / 3;
            } else {
                y2 = y3 + bm.getAttackR() / 3;
            }
        }
        bm.y0 = y2;
        if (Math.abs(x1 - x3) < bm.getAttackR() && Math.abs(x1- x3) >= bm.getAttackR() * 3 / 4) {
            bm.atkLight.lLen = 11;
        } else if (Math.abs(x1 - x3) < bm.getAttackR() * 3 / 4 && Math.abs(x1- x3) >= bm.getAttackR() * 2 / 4) {
            bm.atkLight.lLen = 9;
        } else if (Math.abs(x1 - x3) < bm.getAttackR() * 2 / 4 && Math.abs(x1- x3) >= bm.getAttackR() / 4) {
            bm.atkLight.lLen = 7;
        } else if (Math.abs(x1 - x3) < bm.getAttackR() / 4 && Math.abs(x1- x3) >= 0) {
            bm.atkLight.lLen = 5;
        } else {
            bm.atkLight.lLen = 7;
        }
        if (Math.abs(x1 - x3) < tileH / 2 && Math.abs(x1- x3) >= 0) {
            x3 = x1 + tileH;
        }
        bm.tempx = x1;
        x2 = (x1 + x3) / 2;
        bm.b = ((y1 - y3) * (x1 * x1 - x2 * x2) - (y1 - y2) * (x1 * x1 - x3 * x3))
            / ((x1 - x3) * (x1 * x1 - x2 * x2) - (x1 - x2) * (x1 * x1 - x3 * x3));
        bm.a = (y1 - y2 - bm.b * (x1 - x2)) / (x1 * x1 - x2 * x2);
        bm.c = y1 - bm.a * x1 * x1 - bm.b * x1;
    }

    private void setPos(BaseMotion bm) {
        float x1 = bm.x + bm.originX;
        float x3 = bm.bAX;
        if (Math.abs(x1 - x3) <= tileH / 4) {
            bm.tempx += bm.atkLight.lLen;
        } else {
            if (bm.x + bm.originX > bm.bAX) {
                bm.tempx -= bm.atkLight.lLen;
                ((Effect) bm.atkLight).x = ((Effect) bm.atkLight).x - bm.atkLight.lLen;
            } else {
                bm.tempx += bm.atkLight.lLen;
                ((Effect) bm.atkLight).x = ((Effect) bm.atkLight).x + bm.atkLight.lLen;
            }
        }
        ((Effect) bm.atkLight).y = bm.a * bm.tempx * bm.tempx + bm.b * bm.tempx + bm.c;
        if (bm.isDrop == false && Math.abs(((Effect) bm.atkLight).y - bm.y0) <= tileH / 4) {
            bm.isDrop = true;
            bm.k = -1;
        }
    }

    private void setLightPos(BaseMotion bm) {
        double L = (bm.atkLight.atkAngle) * Math.PI / 180;
        double s = Math.sin(L) * bm.atkLight.lLen;
        double c = Math.cos(L) * bm.atkLight.lLen;
        ((Effect) bm.atkLight).x += s;
        ((Effect) bm.atkLight).y -= c;
    }

    private void setLightPos(Effect atkLight) {
        double L = (atkLight.atkAngle) * Math.PI / 180;
        double s = Math.sin(L) * atkLight.lLen;
        double c = Math.cos(L) * atkLight.lLen;
        atkLight.x += s;
        atkLight.y -= c;
    }

    private void setEnemysRun() {
        for (int i = 0; i < enemys.size(); i++) {
            final BaseMotion enemy = enemys.get(i);
            if (enemy.playDie == false) {
                if (nowTime > enemy.cRunSpd + assist.getNowFrames(enemy) / gameAtkSpd) {
                    enemy.cRunSpd = nowTime;
                    if (enemy.getPathID() == 0) {
                        enemy.setDir(enemy.path.get(enemy.getPathID()).x, enemy.path.get(enemy.getPathID()).y);
                    }
                    enemy.play();
                    enemySpriteOverlap(enemy);
                }
                playBane(enemy);
                playBurn(enemy);
                playDecel(enemy);
                playDizzy(enemy);
                playBeAttack(enemy);
                if (isTuXi(enemy.spriteId)) {
                    setTuXiVisiBle(enemy);
                }
                skillSustain(enemy);
                // 取得怪物所在点
                int foex = (int) (enemy.x + enemy.originX) / tileW * tileW;
                int foey = (int) (enemy.y + enemy.originY - enemy.deltaH) / tileH * tileH;
                // 移动到了终点，killscreen
                int ex = enemy.path.get(enemy.path.size() - 1).x;
                int ey = enemy.path.get(enemy.path.size() - 1).y;
                if (foex == ex && foey == ey) {
                    removeFoe(i);
                    if (enemy.spriteId <= 23) {
                        blood -= 2;
                    } else {
                        blood--;
                    }
                    if (blood <= 0)
                        goOtherView();
                }
            } else {
                playDie(i);
            }
            // 死亡灵魂
            playHun(i);
        }
    }

    // 兔子的隐身与现出
    private void setTuXiVisiBle(final BaseMotion bM) {
        final BaseMotion bm = bM;
        if (nowTime > bM.tuXiBingTime + bM.tuXiGapTime * 1000 / gameSpd) {
            bM.tuXiBingTime = nowTime;
            bm.tuXiVisible = false;
            bm.action(FadeTo.$(0, 2 / gameSpd).setCompletionListener(new OnActionCompleted() {
                @Override
                public void completed(Action arg0) {
                    bm.action(FadeTo.$(0, 2 / gameSpd).setCompletionListener(new OnActionCompleted() {
                        @Override
                        public void completed(Action arg0) {
                            bm.action(FadeTo.$(1, 2 / gameSpd)
                                .setCompletionListener(new OnActionCompleted() {
                                    @Override
                                    public void completed(Action arg0) {
                                        bm.tuXiVisible = true;
                                        bm.action(FadeTo.$(1, 2 / gameSpd));
                                    }
                            }));
                        }
                    }));
                }
            }));
        }
    }

    // 小动物 id 在数组的下标
    private boolean isTuXi(int id) {
        if (id == 43 || id == 65 || id == 87) return true;
        return false;
    }

    // 都在游戏中起作用的技能效果，比如猛火，扣血持续效果，各种buff （不在这里的技能效果都在主角释放技能是进行操作）
    private void skillSustain(BaseMotion bm) {
        // 攻击力
        skillATK(bm);
        // 攻击范围
        skillATKR(bm);
        // 攻击速度
        skillATKSpd(bm);
        // 巨斧
        skillCBDizzy(bm);
        // 满斗
        skillExp(bm);
        // 毒刃
        skillDu(bm);
        // 降防盾
        skillFangYu(bm);
        // 猛火
        skillFire(bm);
        // 封印
        skillKunB(bm);
        // 乱舞
        skillMCD(bm);
        // 速生
        skillMoney(bm);
        // 迅捷
        skillMoveSpd(bm);
        // 不屈之志
        skillShiQi(bm);
        // 灵修
        skillSoul(bm);
        // 鸣沙
        skillStopRun(bm);
        // mb 分身 就是等分你的当前血量
        skillSubHp(bm);
        // mb 割肉
        skillSubMSFY(bm);
        // 万兽法阵
        skillWSFangYu(bm);
    }

    // 万兽法阵
    private void skillWSFangYu(BaseMotion bm) {
        if (bm.skillWSFangYu) {
            if (bm.skillWSFangYuTime <= 0)
                bm.skillWSFangYuTime = nowTime;
            if (nowTime > bm.skillWSFangYuTime + bm.slWSFangYuTime * 1000 / gameSpd) {
                bm.skillWSFangYuTime = 0;
                bm.slWSFangYuTime = 0;
                bm.skillWSFangYu = false;
            }
        }
    }

    // 割肉
    private void skillSubMSFY(BaseMotion bm) {
        if (bm.skillSubMSFY) {
            if (bm.skillSubMSFYTime <= 0)
                bm.skillSubMSFYTime = nowTime;
            if (nowTime > bm.skillSubMSFYTime + bm.slSubMSFYTime * 1000 / gameSpd) {
                bm.skillSubMSFYTime = 0;
                bm.slSubMSFYTime = 0;
                bm.setArmor(bm.getArmor() - (int) bm.slSubFYValue);
                bm.setMovespd(bm.getMovespd() - (int) bm.slSubMSValue);
                bm.skillSubMSFY = false;
            }
        }
    }

    // mb 分身 就是等分你的当前血量
    private void skillSubHp(BaseMotion bm) {
        if (bm.skillSubHp) {
            if (bm.skillSubHpTime <= 0)
                bm.skillSubHpTime = nowTime;
            if (nowTime > bm.skillSubHpTime + bm.slSubHpTime * 1000 / gameSpd) {
                bm.skillSubHpTime = 0;
                bm.slSubHpTime = 0;
                bm.skillSubHp = false;
            }
        }
    }

    // 鸣沙
    private void skillStopRun(BaseMotion bm) {
        if (bm.skillStopRun) {
            if (bm.skillStopRunTime <= 0)
                bm.skillStopRunTime = nowTime;
            if (nowTime > bm.skillStopRunTime + bm.slStopRunTime * 1000 / gameSpd) {
                bm.skillStopRunTime = 0;
                bm.slStopRunTime = 0;
                bm.skillStopRun = false;
                if (bm.dizzy != null) {
                    bm.dizzy.visible = false;
                }
                if (bm.baseFont != null) {
                    ((CSprite) bm.baseFont.dizzy).visible = false;
                    if (!bm.baseFont.isAddHide()) {
                        ((CSprite) bm.baseFont.add).visible = false;
                    }
                }
                bm.isPlay = false;
            }
        }
    }

    // 灵修
    private void skillSoul(BaseMotion bm) {
        if (bm.skillSoul) {
            if (bm.skillSoulTime <= 0)
                bm.skillSoulTime = nowTime;
            if (nowTime > bm.skillSoulTime + bm.slSoulTime * 1000 / gameSpd) {
                bm.skillSoulTime = 0;
                bm.slSoulTime = 0;
                bm.setSoul(bm.slSoulValue);
                bm.skillSoul = false;
                for (int i = 0; i < selfs.size(); i++) {
                    if (selfs.get(i).baseFont != null) {
                        ((CSprite) selfs.get(i).baseFont.soul).visible = false;
                        if (!selfs.get(i).baseFont.isAddHide()) {
                            ((CSprite) selfs.get(i).baseFont.add).visible = false;
                        }
                    }
                }
                return;
            }
        }
    }

    // 不屈之志
    private void skillShiQi(BaseMotion bm) {
        if (bm.skillShiQi) {
            if (bm.skillShiQiTime <= 0)
                bm.skillShiQiTime = nowTime;
            if (nowTime > bm.skillShiQiTime + bm.slShiQiTime * 1000 / gameSpd) {
                bm.skillShiQiTime = 0;
                bm.slShiQiTime = 0;
                bm.skillShiQi = false;
                if (bm.baseFont != null) {
                    ((CSprite) bm.baseFont.morale).visible = false;
                    if (!bm.baseFont.isAddHide()) {
                        ((CSprite) bm.baseFont.add).visible = false;
                    }
                }
            }
        }
    }

    // 速生
    private void skillMoney(BaseMotion bm) {
        if (bm.skillMoney) {
            if (bm.skillMoneyTime <= 0)
                bm.skillMoneyTime = nowTime;
            if (nowTime > bm.skillMoneyTime + bm.slMoneyTime * 1000 / gameSpd) {
                bm.skillMoneyTime = 0;
                bm.slMoneyTime = 0;
                bm.skillMoney = false;// 韩当应该不再起作用了
                if (bm.spriteId != 23) { bm.addGoldTime = (int) bm.slMoneyValue; bm.addSpd.visible = false; }
            }
            playAddME(bm);
        }
    }

    // 速生
    private void playAddME(BaseMotion bm) {
        if (bm.addSpd != null && bm.addSpd.visible)
            if (nowTime > bm.addSpd.tempTime + 1000 / bm.addSpd.frames / gameSpd) {
                bm.addSpd.tempTime = nowTime;
                bm.addSpd.nextFrame();
            }
    }

    // 迅捷
    private void skillMoveSpd(BaseMotion bm) {
        if (bm.skillMoveSpd) {
            if (bm.skillMoveSpdTime <= 0)
                bm.skillMoveSpdTime = nowTime;
            if (nowTime > bm.skillMoveSpdTime + bm.slMoveSpdTime * 1000 / gameSpd) {
                bm.skillMoveSpdTime = 0;
                bm.slMoveSpdTime = 0;
                if (bm.baseFont != null) {
                    ((CSprite) bm.baseFont.speed).visible = false;
                    if (!bm.baseFont.isAddHide()) {
                        ((CSprite) bm.baseFont.add).visible = false;
                    }
                }
                bm.setMovespd((int) bm.slMoveSpdValue);
                bm.skillMoveSpd = false;
            }
        }
    }

    // 乱舞
    private void skillMCD(BaseMotion bm) {
        if (bm.skillMCD) {
            if (bm.skillMCDTime <= 0)
                bm.skillMCDTime = nowTime;
            if (nowTime > bm.skillMCDTime + bm.slMCDTime * 1000 / gameSpd) {
                bm.skillMCDTime = 0;
                bm.slMCDTime = 0;
                bm.skillMCD = false;
            }
        }
    }

	private void skillKunB(BaseMotion bm) {
		if (bm.skillKunB) {
			if (bm.skillKunBTime <= 0) {
				bm.skillKunBTime = nowTime;
			}
			if (nowTime > bm.skillKunBTime + bm.slKunBTime * 1000 / gameSpd) {
				skill_zhenji_begin = false;
				bm.skillKunBTime = 0;
				bm.slKunBTime = 0;
				bm.isPlay = false;
				bm.skillKunB = false;
				bm.zhenJiSkill.visible = false;
				bm.zhenJiSkill.index = 0;
			}
		}
	}

	private void skillFire(BaseMotion bm) {
		if (bm.skillFire && bm.visible) {
			if (bm.skillFireTime <= 0) {
				bm.skillFireTime = nowTime;
				bm.skillFireTimeTemp = nowTime;
			}

			if (bm.slFireTime == 10) {
				if (nowTime > bm.skillFireTime + bm.slFireTime * 1000 / gameSpd) {
					bm.skillFireTime = 0;
					bm.slFireTime = 0;
					bm.skillFire = false;
					bm.burn.visible = false;
				}

				if (nowTime - bm.skillFireTimeTemp >= 1000 / gameSpd) {
					bm.setProcess(bm.getProcess() <= fireHuoJianBing ? 0 : bm
							.getProcess() - fireHuoJianBing);
					if (bm.getProcess() <= 0) {
						subHp(bm);
					}
					bm.skillFireTimeTemp = nowTime;
				}
			} else if (bm.slFireTime == 15) {
				if (nowTime > bm.skillFireTime + bm.slFireTime * 1000 / gameSpd) {
					bm.skillFireTime = 0;
					bm.slFireTime = 0;
					bm.skillFire = false;
					bm.burn.visible = false;
				}
				if (nowTime - bm.skillFireTimeTemp >= 1000 / gameSpd) {
					bm.setProcess(bm.getProcess() <= fireXuChu ? 0 : bm
							.getProcess() - fireXuChu);
					if (bm.getProcess() <= 0) {
						subHp(bm);
					}
					bm.skillFireTimeTemp = nowTime;
				}
			}
		}
	}

	private void skillFangYu(BaseMotion bm) {
		if (bm.skillFangYu) {
			if (bm.skillFangYuTime <= 0) {
				bm.skillFangYuTime = nowTime;
			}
			if (nowTime > bm.skillFangYuTime + bm.slFangYuTime * 1000 / gameSpd) {
				bm.skillFangYuTime = 0;
				bm.slFangYuTime = 0;
				bm.setArmor(bm.getArmor() - (int) bm.slFangYuValue);
				bm.skillFangYu = false;
			}
		}
	}

	private void skillDu(BaseMotion bm) {
		if (bm.skillDu && bm.visible) {
			if (bm.skillDuTime <= 0) {
				bm.skillDuTime = nowTime;
				bm.skillDuTimeTemp = nowTime;
			}
			if (bm.slDuTime == 9) {
				if (nowTime > bm.skillDuTime + bm.slDuTime * 1000 / gameSpd) {
					bm.bane.visible = false;
					bm.skillDuTime = 0;
					bm.slDuTime = 0;
					bm.skillDu = false;
				}

				if (nowTime - bm.skillDuTimeTemp >= 1000 / gameSpd) {
					bm.setProcess(bm.getProcess() <= duWuDang ? 0 : bm
							.getProcess() - duWuDang);
					if (bm.getProcess() <= 0) {
						subHpTwo(bm);
					}
					bm.skillDuTimeTemp = nowTime;
				}
			} else if (bm.slDuTime == 10) {
				if (nowTime > bm.skillDuTime + bm.slDuTime * 1000 / gameSpd) {
					bm.bane.visible = false;
					bm.skillDuTime = 0;
					bm.slDuTime = 0;
					bm.skillDu = false;
				}

				if (nowTime - bm.skillDuTimeTemp >= 1000 / gameSpd) {
					bm.setProcess(bm.getProcess() <= duTaiShiCi ? 0 : bm
							.getProcess() - duTaiShiCi);
					if (bm.getProcess() <= 0) {
						subHpTwo(bm);
					}
					bm.skillDuTimeTemp = nowTime;
				}
			}
		}
	}

	private void skillExp(BaseMotion bm) {
		if (bm.skillExp) {
			if (bm.skillExpTime <= 0) {
				bm.skillExpTime = nowTime;
			}
			if (nowTime > bm.skillExpTime + bm.slExpTime * 1000 / gameSpd) {
				bm.skillExpTime = 0;
				bm.slExpTime = 0;
				bm.skillExp = false;
			}
		}
	}

	private void skillCBDizzy(BaseMotion bm) {
		if (bm.skillCBDizzy) {
			if (bm.skillCBDizzyTime <= 0) {
				bm.skillCBDizzyTime = nowTime;
			}
			if (nowTime > bm.skillCBDizzyTime + bm.slCBDizzyTime * 1000
					/ gameSpd) {
				bm.skillCBDizzyTime = 0;
				bm.slCBDizzyTime = 0;
				bm.setChuiBDizzy(bm.slCBDizzyValue);
				bm.skillCBDizzy = false;
				if (bm.baseFont != null) {
					((CSprite) bm.baseFont.dizzy).visible = false;
					if (!bm.baseFont.isAddHide()) {
						((CSprite) bm.baseFont.add).visible = false;
					}
				}
				if (bm.xiaHouSkill != null) {
					bm.xiaHouSkill.visible = false;
				}
			}
			if (bm.xiaHouSkill != null) {
				playSE(bm, bm.xiaHouSkill);
			}
		}
	}

	private void skillATKSpd(BaseMotion bm) {
		if (bm.skillATKSpd) {
			if (bm.skillATKSpdTime <= 0) {
				bm.skillATKSpdTime = nowTime;
			}

			if (nowTime > bm.skillATKSpdTime + bm.slATKSpdTime * 1000 / gameSpd) {
				bm.skillATKSpdTime = 0;
				bm.slATKSpdTime = 0;
				bm.setAttackspd((int) bm.slATKSpdValue);
				bm.skillATKSpd = false;
				if (bm.baseFont != null) {
					((CSprite) bm.baseFont.speed).visible = false;
					if (!bm.baseFont.isAddHide()) {
						((CSprite) bm.baseFont.add).visible = false;
					}
				}

				if (bm.zhaoYunSkill != null) {
					bm.zhaoYunSkill.visible = false;
				}
			}
			if (bm.zhaoYunSkill != null) {
				playSE(bm, bm.zhaoYunSkill);
				spriteLayer.removeActor(bm.zhaoYunSkill);
				spriteLayer.addActor(bm.zhaoYunSkill);
			}
		}
	}

	private void skillATKR(BaseMotion bm) {
		if (bm.skillATKR) {
			if (bm.skillATKRTime <= 0) {
				bm.skillATKRTime = nowTime;
			}

			if (nowTime > bm.skillATKRTime + bm.slATKRTime * 1000 / gameSpd) {
				bm.skillATKRTime = 0;
				bm.slATKRTime = 0;
				bm.setAttackR((int) bm.slATKRValue);
				bm.setArcHW(); // 攻击范围改变，此处重新计算宽高

				if (bm.baseFont != null) {
					((CSprite) bm.baseFont.atkR).visible = false;
					if (!bm.baseFont.isAddHide()) {
						((CSprite) bm.baseFont.add).visible = false;
					}
				}

				bm.skillATKR = false;
				if (bm.yueYingSkill != null) {
					bm.yueYingSkill.visible = false;
				}
			}
			if (bm.yueYingSkill != null) {
				playSEOnce(bm, bm.yueYingSkill);
				spriteLayer.removeActor(bm.yueYingSkill);
				spriteLayer.addActor(bm.yueYingSkill);
			}

			if (bm.zhenJiSkill != null) {
				playSEOnce(bm, bm.zhenJiSkill);
				spriteLayer.removeActor(bm.zhenJiSkill);
				spriteLayer.addActor(bm.zhenJiSkill);
			}

		}
	}

	private void skillATK(BaseMotion bm) {
		if (bm.skillATK) {
			if (bm.skillATKTime <= 0) {
				bm.skillATKTime = nowTime;
			}

			if (nowTime > bm.skillATKTime + bm.slATKTime * 1000 / gameSpd) {
				bm.skillATKTime = 0;
				bm.slATKTime = 0;
				bm.setAtk(bm.slATKValue);
				bm.skillATK = false;

				if (bm.baseFont != null) {
					((CSprite) bm.baseFont.atk).visible = false;
					if (!bm.baseFont.isAddHide()) {
						((CSprite) bm.baseFont.add).visible = false;
					}
				}

				if (bm.liuBeiSkill != null) {
					bm.liuBeiSkill.visible = false;
				}
			}
			if (bm.liuBeiSkill != null) {
				playSE(bm, bm.liuBeiSkill);
			}
		}
	}

	/**
	 * @param dx
	 *            x增量
	 * @param dy
	 *            y增量
	 */
	public void moveMap(float dx, float dy) {
		if (!isDrage && !isPreview && !teach && Stage.isTouchUp) {
			int xx = (int) dx;
			int yy = (int) dy;
			int c;
			c = (int) (Gdx.graphics.getWidth() / Stage.SCREEN_WIDTH) + 1;
			gmLayer.x += xx / c * c;
			gmLayer.y += yy / c * c;
			if (gmLayer.x >= 0) {
				gmLayer.x = 0;
			}

			if (gmLayer.y >= 0) {
				gmLayer.y = 0;
			}

			if (gmLayer.x + gm_w <= sw) {
				gmLayer.x = sw - gm_w;
			}

			if (gmLayer.y + gm_h <= sh) {
				gmLayer.y = sh - gm_h;
			}
		}
	}

	/**
	 * 根据精灵的坐标来移动地图
	 * 
	 * */
	public void teachMoveMap(BaseMotion bm) {
		gmLayer.x = -bm.x * gmLayer.scaleX + sw / 2.0f;
		gmLayer.y = -bm.y * gmLayer.scaleY + sh / 3.0f;
		LogUtil.v("tv", "teachmapMove " + gmLayer.x + ", " + gmLayer.y);
		if (gmLayer.x >= 0) {
			gmLayer.x = 0;
		}

		if (gmLayer.y >= 0) {
			gmLayer.y = 0;
		}

		if (gmLayer.x + gm_w <= sw) {
			gmLayer.x = sw - gm_w;
		}

		if (gmLayer.y + gm_h <= sh) {
			gmLayer.y = sh - gm_h;
		}
		LogUtil.w("tv", "teachmapMove " + gmLayer.x + ", " + gmLayer.y);
	}

	/**
	 * @param zoom
	 *            传入缩放大小
	 * */
	public void zoomMap(float zoom) {
		if (!isPreview && !teach) {
			scale = gmLayer.scaleX;
			scale += zoom;
			float f = (int) scale;

			// 将小数部分四舍五入到两位
			temp1 = (int) (scale * 100) % 100 + 1 - scale * 100 % 100 <= 0.5 ? (int) (scale * 100) % 100 + 1
					: (int) (scale * 100) % 100;
			scale = f + temp1 / 100.0f;
			LogUtil.e("zoom", "Scale is : " + scale);
			gm_h = gmLayer.height * scale;
			gm_w = gmLayer.width * scale;
			if (gm_h >= gmLayer.height * UIManager.ZOOM_MAX
					|| gm_w >= gmLayer.width * UIManager.ZOOM_MAX) {
				scale = UIManager.ZOOM_MAX;
				gm_h = gmLayer.height * scale;
				gm_w = gmLayer.width * scale;
				LogUtil.e("zoom", "--1--");
			}
			// 出现空白
			if (gm_h <= sh || gm_w <= sw) {
				// 宽度字高一点还是高度字高一点进行缩放
				float tempZoomW = sw / gmLayer.width;
				float tempZoomH = sh / gmLayer.height;
				float temp = (tempZoomH > tempZoomW) ? tempZoomH : tempZoomW;
				scale = temp;
				gm_h = gmLayer.height * scale;
				gm_w = gmLayer.width * scale;
				LogUtil.e("zoom", "--2--");
			}

			// 再检测一遍看是否还可以继续放大
			if (!((gm_h >= gmLayer.height * UIManager.ZOOM_MAX) || (gm_w >= gmLayer.width
					* UIManager.ZOOM_MAX))
					|| !((gm_h <= sh) || (gm_w <= sw))) {
				gm_h = gmLayer.height * scale;
				gm_w = gmLayer.width * scale;
				LogUtil.e("zoom", "--3--");
			}

			gmLayer.scaleX = scale;
			gmLayer.scaleY = scale;

			if (gmLayer.x >= 0) {
				gmLayer.x = 0;
			}

			if (gmLayer.y >= 0) {
				gmLayer.y = 0;
			}

			if (gmLayer.x + gm_w <= sw) {
				gmLayer.x = sw - gm_w;
			}

			if (gmLayer.y + gm_h <= sh) {
				gmLayer.y = sh - gm_h;
			}
		}
	}

	/**
	 * 整数缩放，不检查预览与教学状态
	 * @param zoom 传入缩放大小
	 * */
	public void zoomMap(int zoom) { 
		scale = gmLayer.scaleX;
		scale += zoom;
		gm_h = gmLayer.height * scale;
		gm_w = gmLayer.width * scale;
		if (gm_h >= gmLayer.height * UIManager.ZOOM_MAX
				|| gm_w >= gmLayer.width * UIManager.ZOOM_MAX) {
			scale = UIManager.ZOOM_MAX;
			gm_h = gmLayer.height * scale;
			gm_w = gmLayer.width * scale;
		}
		// 出现空白
		if (gm_h <= sh || gm_w <= sw) {
			// 宽度字高一点还是高度字高一点进行缩放
			float tempZoomW = sw / gmLayer.width;
			float tempZoomH = sh / gmLayer.height;
			float temp = (tempZoomH > tempZoomW) ? tempZoomH : tempZoomW;
			scale = temp;
			gm_h = gmLayer.height * scale;
			gm_w = gmLayer.width * scale;
		}

		// 再检测一遍看是否还可以继续放大
		if (!((gm_h >= gmLayer.height * UIManager.ZOOM_MAX) || (gm_w >= gmLayer.width
				* UIManager.ZOOM_MAX))
				|| !((gm_h <= sh) || (gm_w <= sw))) {
			gm_h = gmLayer.height * scale;
			gm_w = gmLayer.width * scale;
		}

		gmLayer.scaleX = scale;
		gmLayer.scaleY = scale;

		if (gmLayer.x >= 0) {
			gmLayer.x = 0;
		}

		if (gmLayer.y >= 0) {
			gmLayer.y = 0;
		}

		if (gmLayer.x + gm_w <= sw) {
			gmLayer.x = sw - gm_w;
		}

		if (gmLayer.y + gm_h <= sh) {
			gmLayer.y = sh - gm_h;
		}
	}

	private void spriteCollide() {
		// 仅自己的角色参与碰撞
		for (int i = 0; i < selfs.size(); i++) {
			BaseMotion actor1 = selfs.get(i);
			if (!setMaiFu(actor1)
					&& nowTime > actor1.getAttackSpdTime()
							+ actor1.getAttackspd() / gameSpd) { // 不处于埋伏时才进行攻击
				if (actor1.spriteId < 90
						&& !isZhaDan(actor1.spriteId)) {
					actor1.setAttackSpdTime(nowTime);

					if (assist.getAtklightLen(actor1)
							&& actor1.getState() == 1) { // 处于攻击状态时才检测碰撞
						float x1 = 0.0f, y1 = 0.0f; // 圆心1坐标
						float r1 = 0.0f; // 半径1坐标
						float x2 = 0.0f, y2 = 0.0f, y1_temp = 0.0f, y2_temp = 0.0f; // 圆心2坐标
						float l1 = 0.0f;// 左边或者下边
						x1 = actor1.x + actor1.originX;
						y1 = actor1.y + actor1.originY - actor1.deltaH;
						r1 = actor1.getAttackR();
						temp.clear();
						for (int j = 0; j < enemys.size(); j++) {
							BaseMotion actor2 = enemys.get(j);
							if (!isTuXi(actor2.spriteId) || actor2.tuXiVisible) { // 突袭单位仅在可见时参与碰撞
								setActor(actor1, actor2);
								x2 = actor2.x + actor2.originX;
								y2 = actor2.y + actor2.originY - actor2.ch / 2.0f;
								y1_temp = x2;
								y2_temp = actor2.y + actor2.originY + actor2.ch
										/ 2.0f;
								l1 = actor2.cw / 4.0f;
								switch (actor1.getAttackRType()) {
								case 0:
									if (atkIsRHuan(actor1)) { // 攻击半径为 半环的武将
										if (((collideC2C(x1, y1, r1, x2, y2, l1)) && (!collideC2C(
												x1, y1, r1 - tileW, x2, y2, l1)))
												|| ((collideC2C(x1, y1, r1,
														y1_temp, y2_temp, l1)) && (!collideC2C(
														x1, y1, r1 - tileW, y1_temp,
														y2_temp, l1)))) {
											temp.add(actor2);
										}
									} else { // 攻击半径为全环的武将
										if (collideC2C(x1, y1, r1, x2, y2,
												actor2.cw / 5.0f)
												|| collideC2C(x1, y1, r1,
														y1_temp, y2_temp,
														actor2.cw / 5.0f)) {
											temp.add(actor2);
										}
									}
									break;
								case 1:
									if (actor1 != null && actor2 != null
											&& collideR2C(actor1, actor2)) {
										temp.add(actor2);
									}
									break;
								default:
									break;
								}
							}
						}
						if (enemys.size() > 0 && temp.size() > 0) {
							BaseMotion a2 = assist.findMaxPathId(temp);
							x2 = a2.x + a2.originX;
							y2 = a2.y + a2.originY - a2.ch / 2.0f;
							y1_temp = x2;
							y2_temp = a2.y + a2.originY + a2.ch / 2.0f;

							switch (actor1.getAttackRType()) {
							case 0:
								if (atkIsRHuan(actor1)) {
									if ((((collideC2C(x1, y1, r1, x2, y2, a2.cw / 4.0f)) && (!collideC2C(
											x1, y1, r1 - tileW, x2, y2, a2.cw / 4.0f)))
											|| (((collideC2C(x1, y1, r1,
													y1_temp, y2_temp,
													a2.cw / 4.0f)) && (!collideC2C(
													x1, y1, r1 - tileW, y1_temp, y2_temp,
													a2.cw / 4.0f))))))
										if (atkIsRHuan(actor1)) {
											setAttack(actor1, a2, x2, -1);
										} else {
											setAttack(actor1, a2, x2, y2, -1);
										}
								} else {
									if ((collideC2C(x1, y1, r1, x2, y2,
											a2.cw / 5.0f))
											|| (collideC2C(x1, y1, r1,
													y1_temp, y2_temp,
													a2.cw / 5.0f)))
										if (atkIsRHuan(actor1)) {
											setAttack(actor1, a2, x2, -1);
										} else {
											setAttack(actor1, a2, x2, y2, -1);
										}
								}
								break;
							case 1:
								if (collideR2C(actor1, a2))
									setAttack(actor1, a2, x2, y2, -1);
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

	public void setAttack(BaseMotion actor1, BaseMotion actor2, float x2,
			float y2, int j) {
		attack(actor1, actor2);
		actor1.bAX = x2;
		actor1.bAY = y2;
		actor1.foeId = j;
		actor2.oneATK = true;
	}

	/*
	 * 此函数调用了attack函数
	 */
	public void setAttack(BaseMotion actor1,BaseMotion actor2,float x2,int j){
		attack(actor1, actor2);
		if(actor1.bugStone==null){
			actor1.bAX = x2;
			actor1.bAY = actor2.y + actor2.originY - actor2.deltaH;
			actor1.bugStone = actor2;
		}
		actor1.foeId = j;
		actor1.foeId = j;
		actor2.oneATK = true;
	}

	private void setActor(BaseMotion actor1,BaseMotion actor2){
		actor2.beAtk = false;
		actor2.qiSubHP = false;
		actor2.qiSubHP1 = false;
		actor2.qiSubHP2 = false;
		actor2.qiSubHP3 = false;
		
		actor1.atkCount= 0;//将atkCount 清零
		actor1.beAtk = false;
		actor1.isAtk = true;
		actor1.qiSubHP = false;
	}

	private boolean setMaiFu(BaseMotion actor1){
		if(isMaiFu){
			if(actor1.getCollideType()!=0){
				float cx = actor1.x + actor1.originX;
				float cy = actor1.y + actor1.originY - actor1.deltaH;
				int i = (int)(cx/tileW);
				int mapWidth = MapTile.ATile.length;
				int j =  mapWidth - (int)(cy/tileH)-1;
				if(actor1.mapState == 10)
					return true;
			}
		}
		return false;
	}
	
	
	private boolean atkIsRHuan(BaseMotion actor1){
		return  (actor1.spriteId == 35||
				actor1.spriteId == 35||
				actor1.spriteId == 35);
	}
	
	private int setCount(int temp,int apower,BaseMotion actor1,BaseMotion actor2,int j){
		if(temp == 0){
			attack(actor1, actor2);
			actor1.bAX = actor2.x + actor2.originX;
			actor1.bAY = actor2.y + actor2.originY ;
			
			int temp1=enemys.get(j).getProcess();
			if(temp1-apower>=0){
				temp ++;
			}
		}
		return temp;
	}

	/*
	 * 按攻击类型与碰撞类型对敌军进行碰撞检测和扣血处理
	 */
	private void atkFoe() {
		
		//我方碰撞敌方
		for (int i = 0; i < selfs.size(); i++) {
			BaseMotion bm = selfs.get(i);
			if(bm.spriteId>=90)
				continue;
			if(isZhaDan(bm.spriteId))
				continue;
			switch (bm.getAttackRType()) {
			
			case 0:
				switch (bm.getCollideType()) {
				
				case 0:
					collideIsBiao(i);
					break;
					
				case 1:
					collideIsOne(i);
					break;
					
				default:
					collideIsCAll(i);
					break;
				}
				break;
				
			case 1:
				switch (bm.getCollideType()) {
				
				case 0:
					collideIsChuanCI(i);
					break;
					default:
						collideIsAll(i);
					break;
				}
				break;
			default:
				break;
			}
			bm.isAtk = false;
		}
	}
	
	private void collideIsCAll(int i) {
		BaseMotion self = selfs.get(i);
		if(self.getState()==2){
			if(self.index==self.subHpFrame){
				float x=self.x;
				float x2=x+self.originX;
				float y2=self.y+self.originY-self.deltaH;
				float r1=self.getAttackR(); 
					for (int j = 0; j < enemys.size(); j++) {
						BaseMotion actor2 = enemys.get(j);
						float x1=actor2.x;
						
						float x1_=x1+actor2.originX;
						float y1_=actor2.y+actor2.originY - actor2.ch/2.0F;
						float x4=actor2.x+actor2.originX;
						float y4=actor2.y+actor2.originY+actor2.ch/2.0F;
						if(collideC2C(x2, y2, r1, x1_, y1_, actor2.cw/5.0F)||
								collideC2C(x2, y2, r1, x4, y4, actor2.cw/5.0F)){
						 if(self.isAtk){
							 subHp(i,j);
							LogUtil.v("vs", "call"+self.subHpFrame+"   "+self.index);
						 }
							 
							
						 }
					}
				}
			}
	}

	private void collideIsOne(int i) {
		BaseMotion self = selfs.get(i);
		if(self.getState()==2){
			if(self.index==self.subHpFrame){
				float x2=self.x+self.originX;
				float y2=self.y+self.originY-self.deltaH;
				float r1=self.getAttackR(); 
					for (int j = 0; j < enemys.size(); j++) {
						BaseMotion actor2 = enemys.get(j);
						if(actor2.oneATK){
							 subHp(i,j);
							 actor2.oneATK = false;
						 }
					}
				}
			}
	}

	private void collideIsChuanCI(int k) {
		BaseMotion atkBm = selfs.get(k);
		
		if(atkBm.atkLight.visible){
			for (int j = 0; j < enemys.size(); j++) {
				BaseMotion armorBm = enemys.get(j);
				
				float x1 = ((Effect) atkBm.atkLight).x;
				float x1_ = x1 + ((Effect) atkBm.atkLight).originX;
				float y1 = ((Effect) atkBm.atkLight).y;
				float y1_ = y1 + ((Effect) atkBm.atkLight).originY;
				float cw2 = armorBm.cw;
				float ch2 = armorBm.ch;
				float x2_ = (armorBm.x + armorBm.originX) - cw2/2.0F;
				float y2_ = (armorBm.y + armorBm.originY) - ch2/2.0F;
 
				if(isZhongNu(atkBm)){
					 if(collideP2S(x1_, y1_, x2_, y2_, cw2, ch2)){
						 if(armorBm.beAtk == false){
							 subHp(k,j);
							 armorBm.beAtk = true;
							 LogUtil.i("zhongnu", "-------------->+zhongnu");
						 }
					 }
				}else if(isFeiBiao(atkBm)){
					if(collideP2S(x1_, y1_, x2_, y2_, cw2, ch2) ){
						if(armorBm.beAtk == false){
							subHp(k,j);
							 armorBm.beAtk = true;
							atkBm.atkCount ++;
							if(atkBm.atkCount>=2)
								setLightHide(atkBm);
							LogUtil.i("zhongnu", "-------------->+feibao"+atkBm.atkCount);
						}
					}
				}else if(isTaiCi(atkBm)){
					if(collideP2S(x1_, y1_, x2_, y2_, cw2, ch2) ){
						if(armorBm.beAtk == false){
							subHp(k,j);
							 armorBm.beAtk = true;
							 atkBm.atkCount ++;
							LogUtil.i("zhongnu", "-------------->+zhongnu"+atkBm.atkCount);
							if(atkBm.atkCount>=1)
								setLightHide(atkBm);
						}
					}
				}
			}
		}
	}
 
	/*
	 * 对敌方群体攻击
	 */
	private void collideIsAll(int k){
		BaseMotion self = selfs.get(k);		
		if(self.getState()==2){
			for (int j = 0; j < enemys.size(); j++) {
				
				BaseMotion enemy = enemys.get(j);
				
				float x1=self.x+self.originX;
				float y1=self.y+self.originY-self.deltaH;
				float r1=self.cw/4.0F;
				
				float x2=enemy.x+enemy.originX;
				float y2=enemy.y+enemy.originY+enemy.ch/4.0F;
				float y2_=enemy.y+enemy.originY-enemy.ch/4.0F;
				float r2=enemy.cw/2.0F;
				
				if(isQiBing(self)){
					if(assist.collideC2C(x1,y1,r1,x2, y2, r2)||
							assist.collideC2C(x1,y1,r1,x2, y2_, r2)){
	
						 if(self.index==2||self.index==7){
							 if(!enemy.qiSubHP1){
								 subHp(k,j);
								 enemy.qiSubHP1 = true;
							 }
						 }else if(self.index==3||self.index == 8){
							 if(!enemy.qiSubHP2){
								 subHp(k,j);
								 enemy.qiSubHP2 = true;
							 }
						 }else if(self.index==4||self.index==9){
							 if(!enemy.qiSubHP3){
								 subHp(k,j);
								 enemy.qiSubHP3 = true;
							 }
						 }
					}
					if(self.index==6){
						enemy.qiSubHP1 = false;
						enemy.qiSubHP2 = false;
						enemy.qiSubHP3 = false;
					}
				}else{

					 if(self.index!=self.subHpFrame){
						 enemy.qiSubHP = false;
					 }
					 
					 float b2cx = enemy.x+enemy.originX;
					 float b2cy = enemy.y+enemy.originY-enemy.deltaH/2.0F;
					 if(self.isAtk)
						 if(self.index==self.subHpFrame)
							 switch (self.getDir()) {
							 case 0:
								 up = collideP2S(b2cx,b2cy,((Effect)self.arcup).x,((Effect)self.arcup).y,
										 ((Effect)self.arcup).width,((Effect)self.arcup).height+enemy.ch/4.0F);
								 if(up){
									 if(!enemy.qiSubHP){
										 subHp(k,j);
										 enemy.qiSubHP = true;
									 }
								 }
								 break;
							 case 1:
								 down = collideP2S(b2cx,b2cy,
										 ((Effect)self.arcdown).x,((Effect)self.arcdown).y-enemy.cw/4.0F,
										 ((Effect)self.arcdown).width,((Effect)self.arcdown).height);
								 if(down){
									 if(!enemy.qiSubHP){
										 subHp(k,j);
										 enemy.qiSubHP = true;
									 }
								 }
								break;
							 case 2:
								 left = collideP2S(b2cx,b2cy,
										 ((Effect)self.arcleft).x-enemy.cw/4.0F,((Effect)self.arcleft).y,
										 ((Effect)self.arcleft).width,((Effect)self.arcleft).height);
								 if(left){
									 if(!enemy.qiSubHP){
										 subHp(k,j);
										 enemy.qiSubHP = true;
									 }
								 }
								 break;
							 case 3:
								 right = collideP2S(b2cx,b2cy,
										 ((Effect)self.arcright).x,((Effect)self.arcright).y,
										 ((Effect)self.arcright).width+enemy.cw/4.0F,
										 ((Effect)self.arcright).height);
								 if(right){
									 if(!enemy.qiSubHP){
										 subHp(k,j);
										 enemy.qiSubHP = true;
									 }
								 }
								 break;

							default:
								break;
							}
					 
					if(self.subHpFrame!=self.subHpFrame2){
						if(self.index!=self.subHpFrame2){
							enemy.beAtk = false;
						}
						if (self.index==self.subHpFrame2) {
							switch (self.getDir()) {
							 case 0:
								 up = collideP2S(b2cx,b2cy,((Effect)self.arcup).x,((Effect)self.arcup).y,
										 ((Effect)self.arcup).width,((Effect)self.arcup).height+enemy.ch/4.0F);
								 if(up){
									 if(!enemy.beAtk){
										 subHp(k,j);
										 enemy.beAtk = true;
									 }
								 }
								 break;
							 case 1:
								 down = collideP2S(b2cx,b2cy,
										 ((Effect)self.arcdown).x,((Effect)self.arcdown).y-enemy.cw/4.0F,
										 ((Effect)self.arcdown).width,((Effect)self.arcdown).height);
								 if(down){
									 if(!enemy.beAtk){
										 subHp(k,j);
										 enemy.beAtk = true;
									 }
								 }
								break;
							 case 2:
								 left = collideP2S(b2cx,b2cy,
										 ((Effect)self.arcleft).x-enemy.cw/4.0F,((Effect)self.arcleft).y,
										 ((Effect)self.arcleft).width,((Effect)self.arcleft).height);
								 if(left){
									 if(!enemy.beAtk){
										 subHp(k,j);
										 enemy.beAtk = true;
									 }
								 }
								 break;
							 case 3:
								 right = collideP2S(b2cx,b2cy,
										 ((Effect)self.arcright).x,((Effect)self.arcright).y,
										 ((Effect)self.arcright).width+enemy.cw/4.0F,
										 ((Effect)self.arcright).height);
								 if(right){
									 if(!enemy.beAtk){
										 subHp(k,j);
										 enemy.beAtk = true;
									 }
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

	private void collideIsBiao(int i){
		 BaseMotion atkBm = selfs.get(i);
		float x1 = ((Effect) atkBm.atkLight).x;
		float x1_ = x1 + ((Effect) atkBm.atkLight).originX;
		float y1 = ((Effect) atkBm.atkLight).y;
		float y1_ = y1 + ((Effect) atkBm.atkLight).originY;
		float cury = atkBm.bAY;
		float curx = atkBm.bAX;
		boolean  li = assist.getAtklightVisble(atkBm);
		if(li){
			for (int j = 0; j < enemys.size(); j++) {
				BaseMotion armorBm = enemys.get(j);
				float cw2 = armorBm.cw;
				float ch2 = armorBm.ch;
				float x2_ = (armorBm.x + armorBm.originX) - cw2/2.0F;
				float y2_ = (armorBm.y + armorBm.originY) - ch2/2.0F;
				
				if(atkIsRHuan(atkBm)){
					if(atkBm.isDrop&&y1_<=cury){
						castSubHP(curx, cury, i);
						selfs.get(i).bugStone = null;
					}
				}else if(assist.isShu_feiNv(atkBm.spriteId)){
					if (collideP2S(x1_, y1_, x2_, y2_, cw2, ch2) ) {
						subHp(i,j);
						setLightHide(atkBm);
					}
					x1 = ((Effect) atkBm.atkLight1).x;
					x1_ = x1 + ((Effect) atkBm.atkLight1).originX;
					y1 = ((Effect) atkBm.atkLight1).y;
					y1_ = y1 + ((Effect) atkBm.atkLight1).originY;
					if (collideP2S(x1_, y1_, x2_, y2_, cw2, ch2) ) {
						subHp(i,j);
						setLight1Hide(atkBm);
					}
	
					x1 = ((Effect) atkBm.atkLight2).x;
					x1_ = x1 + ((Effect) atkBm.atkLight2).originX;
					y1 = ((Effect) atkBm.atkLight2).y;
					y1_ = y1 + ((Effect) atkBm.atkLight2).originY;
					if (collideP2S(x1_, y1_, x2_, y2_, cw2, ch2) ) {
						subHp(i,j);
						setLight2Hide(atkBm);
					}
				}else{
					if (collideP2S(x1_, y1_, x2_, y2_, cw2, ch2) ) {
						subHp(i,j);
						setLightHide(atkBm);
					}
				}
			}			
			
			
			/**
			 * 敌方已经没人时 石头落地仍然触发爆炸
			 */
			if(!(enemys.size()>0)){
				if(atkIsRHuan(atkBm)){
					if(atkBm.isDrop&&y1_<=cury){
						castSubHP(curx, cury, i);
						selfs.get(i).bugStone = null;
					}
				}
			}
		}
	
	} 
	
	private void castSubHP(float curx, float cury,int i) {
		 int beganx = (int)(curx/tileW)*tileW+tileW/2;
		 int bugy = (int)(cury/tileH)*tileH+tileH/2;
		if(selfs.get(i).atkLight.visible==true){
			selfs.get(i).atkLight.visible = false;
			((Effect) selfs.get(i).bomb).x = curx - ((Effect) selfs.get(i).bomb).originX;
			((Effect) selfs.get(i).bomb).y = cury - ((Effect) selfs.get(i).bomb).originY;
			selfs.get(i).bomb.visible = true;
			selfs.get(i).subhp = true;
		}
		//落点所在格及上下左右四格
		int upx = beganx;
		int upy =	bugy+tileH;
		int downx	=beganx	;	
		int downy	=bugy-tileH	;
		int leftx	=beganx-tileW	;
		int lefty	=bugy	;
		int rightx	=beganx+tileW	;
		int righty	 =bugy	;
		
		int flag = 0;
	 
		if(selfs.get(i).subhp==true){
			for (int j = 0; j < enemys.size(); j++) {
				float x2=enemys.get(j).x+enemys.get(j).originX;
				float y2=enemys.get(j).y+enemys.get(j).originY-enemys.get(j).deltaH;
				float r2=enemys.get(j).cw/2.0F;
				
				if(collideC2C(x2, y2, r2, beganx, bugy, flag)){
					subHp(i,j);
				}
				if(collideC2C(x2, y2, r2, upx, upy, flag)){
					subHp(i,j);
				}
				if(collideC2C(x2, y2, r2,downx, downy, flag)){
					subHp(i,j);
				}
				if(collideC2C(x2, y2, r2,leftx, lefty, flag)){
					subHp(i,j);
				}
				if(collideC2C(x2, y2, r2,rightx, righty, flag)){
					subHp(i,j);
				}
			}
			selfs.get(i).subhp = false;
		}
	}
	private void castSubHP() {
		 int beganx = (int) ((yinbing.x + yinbing.originX) / tileW) * tileW
					+ tileW / 2 ;
		 int bugy = (int) ((yinbing.y + yinbing.originY) / tileH) * tileH
					+ tileH / 2 ;
			//所在格及上下左右四格
			int upx = beganx;
			int upy =	bugy+tileH;
			int downx	=beganx	;	
			int downy	=bugy-tileH	;
			int leftx	=beganx-tileW	;
			int lefty	=bugy	;
			int rightx	=beganx+tileW	;
			int righty	 =bugy	;
			int flag = 0;
			float i = yinbing.getAtk();
			if(yinbing.subhp==true){
				for (int j = 0; j < enemys.size(); j++) {
					float x2=enemys.get(j).x+enemys.get(j).originX;
					float y2=enemys.get(j).y+enemys.get(j).originY-enemys.get(j).deltaH;
					float r2=enemys.get(j).cw/2.0F;
					
					if(collideC2C(x2, y2, r2, beganx, bugy, flag))
						subHp(i,j);
					if(collideC2C(x2, y2, r2, upx, upy, flag))
						subHp(i,j);
					if(collideC2C(x2, y2, r2,downx, downy, flag))
						subHp(i,j);
					if(collideC2C(x2, y2, r2,leftx, lefty, flag))
						subHp(i,j);
					if(collideC2C(x2, y2, r2,rightx, righty, flag))
						subHp(i,j);
				}
			yinbing.subhp = false;
			}
	}

	/*
	 * 按给定攻击力对敌方扣血，打死时加士气和金币
	 */
	private void subHp(float i,int j){
		setBloodAndBeAttackVisible(j);
		int temp1=enemys.get(j).getProcess();
		int atk=(int) i;
		// Only a hit that leaves more than 0 takes this branch; 0 or less kills below.
		if((temp1-atk)>0){
			enemys.get(j).setProcess(temp1-atk);
		}else{
			enemys.get(j).setProcess(0);
			if(enemys.get(j).bar.getProcess()<=0){
				setEnemysDie(j);
			}
			addMorale(enemys.get(j));
			addGold(enemys.get(j));
		}
	}

	/**
	 * 我方单位攻击敌方单位扣血，如果被攻击兵的血没有 则杀之
	 * @param i
	 * @param j
	 */
	private void subHp(int i,int j){
		setBloodAndBeAttackVisible(j);
		//扣血
		int tempm = enemys.get(j).getProcess();
		int bbDef = (int) selfs.get(i).getAtk();
		bar = setForeverSkill(selfs.get(i), enemys.get(j), bbDef, tempm);
		tempm = (int) bar.x;
		bbDef=(int) bar.y;
		
		int temp1=bbDef-tempm;
		// Only a positive difference keeps the enemy alive; 0 or less takes the kill branch
		// below.
		if((temp1)>0){//此处扣血
			enemys.get(j).setProcess(temp1);
		}else{
			
			if(selfs.get(i).spriteId == 23&&selfs.get(i).skillMoney){
				enemys.get(j).skillMoney = true;
			}
			if(selfs.get(i).skillShiQi){//士气按倍数变化
				enemys.get(j).setMorale((int)(enemys.get(j).getMorale()*selfs.get(i).slShiQiValue));
			}
			enemys.get(j).setProcess(0);
			if(enemys.get(j).bar.getProcess()<=0){//杀兵
				setEnemysDie(j);
			}
			addExperience(selfs.get(i), enemys.get(j));
		}
		if(!skill_ZhuDong_begin)
			beiDongSkill(selfs.get(i));
	}

	/*
	 * 直接杀死敌方单位，加士气和金币
	 */
	private void subHp(int j){
		enemys.get(j).setProcess(0);
		setEnemysDie(j);
		addMorale(enemys.get(j));
		addGold(enemys.get(j));
	}
	
	private void beiDongSkill(BaseMotion bm){
		if(bm.spriteId<=23){
			if(assist.isBeiBong(bm.spriteId)){
				hbm = (HeroBaseMotion) bm;
				switch (bm.spriteId) {
				case 1:
				case 8:
				case 16:
					if(hbm.level>=hbm.skill2Lv&&hbm.skill2Sqi<=morale){
						LogUtil.i("taban", String.valueOf(hbm.skill2Glv*100.0F)+"     ");
						if(hbm.skill2Glv*100>assist.getRandomNum()){
							freeBDSkill(5, hbm, hbm.skill2Sqi);
						}
					}
				break;
				case 13:
					if(hbm.level>=hbm.skill2Lv&&hbm.skill2Sqi<=morale){
						if(hbm.skill2Glv*100>assist.getRandomNum()){
							if(!skill_zhenji_begin)
							freeBDSkill(5, hbm, hbm.skill2Sqi);
						}
					}
				break;
				default:
					break;
				}
			}
		}
	}

	///////////技能end//////////////////////////
	
	private void freeBDSkill(int skill,HeroBaseMotion hbm,int morale){
		if(!stopGame){
			skill_begin = true;
			skill_zhenji_begin = true;
			stopGame = true;
			//额外处理
			if(hbm.spriteId == 1){
				simahp = true;
			}
			hbm.lastState = hbm.stateFrame; //记录当前动画帧
			
			if(assist.isBiSha(hbm.spriteId)){
				spriteTopLayer.y = 0;
			}
		
			this.morale -= morale;
			//释放奥意技能
			hbm.setSkill(skill);
			setLastClickBmHide();
			lastBm = hbm;
		}
	}
	
	private Vector2 setForeverSkill(BaseMotion self, BaseMotion enemy
									  ,int startX,int startY){
	
		Vector2 v = new Vector2(startX,startY);
		
		if(self.skillWSFangYu){
			v.x = (int)self.getAtk();
		}
		if(self.skillSubHp){
			v.x = (int)self.slSubHpValue;
		}
		
		if(self.spriteId == 9 && (enemy.spriteId == 27 || enemy.spriteId == 71)){
			
			if(self.level >= 6){
				v.x *= 2;
			}
			
		}else if(self.spriteId == 66){ //降低敌人移动速度
			if(!enemy.skillMoveSpd){
				enemy.skillMoveSpd = true;
				enemy.slMoveSpdValue = enemy.getMovespd();
				enemy.setMovespd((int)(enemy.getMovespd() * self.value));
				if(enemy.getMovespd() <= 1){
					enemy.setMovespd(1);
				}
				enemy.slMoveSpdTime = (int)self.time;
			}
		}else if(self.spriteId == 3){   //达到技能等级后降低敌人移动速度
			
			if(self.level >= ((HeroBaseMotion)self).skill2Lv){
				
				if(!enemy.skillMoveSpd){
					enemy.skillMoveSpd = true;
					
					enemy.slMoveSpdValue = enemy.getMovespd();
					float f = enemy.getMovespd();
					
					enemy.setMovespd((int)(f * ((HeroBaseMotion)self).skill2Value));
					if(enemy.getMovespd() <= 1){
						enemy.setMovespd(1);
					}
					enemy.slMoveSpdTime = ((HeroBaseMotion)self).skill2Time;
				}
			}
		}else if(assist.isChuiB(self.spriteId)){ //锤兵击中 眩晕
			
			LogUtil.i("taban", self.value + "");
			if(self.value * 100 > assist.getRandomNum()){
				if(!enemy.skillStopRun){
					enemy.isPlay = true;
					enemy.slStopRunTime = (int)self.time;
					enemy.skillStopRun = true;
					enemy.dizzy.visible = true; 	//显示眩晕特效
				}
			}
			
		}else if(assist.isXiangB(self.spriteId)){ //象兵击中 眩晕
			
			
			if(self.value * 100 > assist.getRandomNum()){
				if(!enemy.skillStopRun){
					enemy.isPlay = true;
					enemy.slStopRunTime = (int)self.time;
					enemy.skillStopRun = true;
					enemy.dizzy.visible = true; 	//显示眩晕特效
				}
			}
				
		}else if(assist.isJuLiB(self.spriteId)){
			
			if(self.value * 100 > assist.getRandomNum()){
				if(!enemy.skillStopRun){
					enemy.isPlay = true;
					enemy.slStopRunTime = (int)self.time;
					enemy.skillStopRun = true;
					enemy.dizzy.visible = true; 	//显示眩晕特效
				}
			}
			
		}else if(assist.isWuDangB(self.spriteId)){ 	//无当兵
			
			if(self.value * 100 > assist.getRandomNum()){
				if(!enemy.skillDu && !enemy.skillFire){
					enemy.slDuTime = 9; 
					enemy.skillDu = true;
					enemy.bane.visible = true; 	//显示中毒特效
				}
			}
			
		}else if(self.spriteId == 22){  	//达到技能等级后使敌人中毒
			if(self.level >= ((HeroBaseMotion)self).skill2Lv){
				if(!enemy.skillDu && !enemy.skillFire){
					enemy.skillDu = true;
					enemy.bane.visible = true; 	//显示中毒特效
					enemy.slDuTime = 10; 
					LogUtil.w("taishici", "enemy got the bane");
				}
			}
		}else if(assist.isHuoJian(self.spriteId)){ //中火兵火
			if(!enemy.skillFire && !enemy.skillDu){
				enemy.burn.visible = true; 	//显示火特
				enemy.skillFire = true;
				enemy.slFireTime = 10; 		//烧10个单位时间
				if(assist.isTengJB(enemy.spriteId)){
					v.x = (ATTACK_JIACHENG + 1) * v.x;
				}
			}
		}else if(assist.isTengJB(self.spriteId)){ //藤甲兵攻击火箭兵 削弱
			
			if(assist.isHuoJian(enemy.spriteId)){
				v.x = v.x / ATTACK_XUERUO;
			}
			
		}else if(self.spriteId == 10){ //火兵
			if(!enemy.skillFire){
				enemy.burn.visible = true; 	//显示火特
				enemy.skillFire = true;
				enemy.slFireTime = 15; 		//烧15个单位时间
			}
		}else if(assist.isGongJB(self.spriteId) && assist.isQiangB(enemy.spriteId)){ //弓兵攻击枪兵 加成
			if(assist.isQiangB(enemy.spriteId)){
				v.x = v.x * ATTACK_JIACHENG;
			}
		}else if(assist.isQiangB(self.spriteId) && assist.isGongJB(enemy.spriteId)){ //枪兵攻击弓兵 削弱
			if(assist.isGongJB(enemy.spriteId)){
				v.x = v.x / ATTACK_XUERUO;
			}
		}else if(assist.isGongJB(self.spriteId)){ //弓兵攻击盾兵 削弱
			if(assist.isDunB(enemy.spriteId)){
				v.x = v.x / ATTACK_XUERUO;
			}
		}else if(assist.isDunB(self.spriteId) && assist.isGongJB(enemy.spriteId)){ //盾兵攻击弓兵 加成
			if(assist.isGongJB(enemy.spriteId)){
				v.x = v.x * ATTACK_JIACHENG;
			}
		}else if(assist.isQiB(self.spriteId) && assist.isDunB(enemy.spriteId)){ //骑兵攻击盾兵 加成
			if(assist.isDunB(enemy.spriteId)){
				v.x = v.x * ATTACK_JIACHENG;
			}
		}else if(assist.isDunB(self.spriteId)){ //盾兵攻击骑兵 削弱
			if(assist.isQiB(enemy.spriteId)){
				v.x = v.x / ATTACK_XUERUO;
			}
		}else if(assist.isQiangB(self.spriteId)){ //枪兵攻击骑兵 加成
			if(assist.isQiB(enemy.spriteId)){
				v.x = v.x * ATTACK_JIACHENG;
			}
		}else if(assist.isQiB(self.spriteId)){ //骑兵攻击枪兵 削弱
			if(assist.isQiangB(enemy.spriteId)){
				v.x = v.x / ATTACK_XUERUO;
			}
		}else if(self.spriteId == 20){ //眩晕
			
			if(self.skillStopRun){
				if(!enemy.skillStopRun){
					enemy.isPlay = true;
					enemy.slStopRunTime = ((HeroBaseMotion)self).skill2Time;
					enemy.skillStopRun = true;
					enemy.dizzy.visible = true; 	//显示眩晕特效
				}
			}
			
		}
		
		
		if(XD){ //会心一击
			
			if(assist.isLGZ(self.spriteId)){ //会心一击 双倍攻击
				
				if(assist.getRandomNum() < (xdbj * 100)){
					v.x = v.x * 2;
				}
			
			}
			
		}
		
		
		
		return v;
	}

	//添加经验
	private void addExperience(BaseMotion self,BaseMotion enemy){
		
		if(self.spriteId <= 23){ 
			LogUtil.e("exp", " " + enemy.getEmpiricalvalue());
			if(self.skillExp){ //经验加成
				
				if(exp.containsKey(self.spriteId)){
					exp.put(self.spriteId, exp.get(self.spriteId) +  ( enemy.getEmpiricalvalue()  * (int)self.slExpValue  ));
				}else{
					exp.put(self.spriteId, enemy.getEmpiricalvalue() * (int)self.slExpValue);
				}
				LogUtil.i("exp", " " + exp.get(self.spriteId));
			}else{
			
				if(exp.containsKey(self.spriteId)){
					exp.put(self.spriteId, exp.get(self.spriteId) + enemy.getEmpiricalvalue());
				}else{
					exp.put(self.spriteId, enemy.getEmpiricalvalue());
				}	
				LogUtil.i("exp", " " + exp.get(self.spriteId));
			
			}
		}
		
		//加乱舞气
		addMorale(enemy);
		
		//加金币
		addGold(enemy);
	}


	private void setEnemysDie(int j){
		if(enemys.get(j).bar.getProcess() <= 0){
			enemys.get(j).visible = false;
			enemys.get(j).dx = enemys.get(j).x; 
			enemys.get(j).dy = enemys.get(j).y; 
			enemys.get(j).bar.visible = false;
			enemys.get(j).die.visible = true;
			
			enemys.get(j).setDieAndHunPos();
			enemys.get(j).playDie = true;
			
			enemys.get(j).y = outy;
			enemys.get(j).bar.y = outy;
			enemys.get(j).beAttack.y = outy;
			enemys.get(j).decelerate.y = outy;
			enemys.get(j).dizzy.y = outy; //眩晕
			
			enemys.get(j).bane.y = outy; //毒
			enemys.get(j).burn.y = outy; //火
		}
	}
	
	private void setEnemysDie(BaseMotion bm){
		if(bm.bar.getProcess() <= 0){
			bm.visible = false;
			bm.dx = bm.x; 
			bm.dy = bm.y; 
			bm.bar.visible = false;
			bm.die.visible = true;
			
			bm.setDieAndHunPos();
			bm.playDie = true;
			
			bm.y = outy;
			bm.bar.y = outy;
			bm.beAttack.y = outy;
			bm.decelerate.y = outy;
			bm.dizzy.y = outy; //眩晕
			
			bm.bane.y = outy; //毒
			bm.burn.y = outy; //火
		}
	}
		
	private void addMorale(BaseMotion m){
		this.morale += m.getMorale();
		LogUtil.i("sk", " 2 :" + morale);
	}
	
	private void setBloodAndBeAttackVisible(int id){
		if(!enemys.get(id).beAttack.visible){
			enemys.get(id).beAttack.visible = true;
		}
		if(!enemys.get(id).bar.visible){
			enemys.get(id).bar.visible = true;
		}
	}
	
	private boolean p2pLength(float x1,float y1,float x2,float y2,float length){
		
		double d = Math.sqrt(((x1 - x2) * (x1 - x2)) + ((y1 - y2) * (y1 - y2)));
		return (d >= length);
	}
	
	private void setLightHide(BaseMotion bm){
		bm.setAtkLightPos();
		bm.atkLight.lLen = 0;
		bm.atkLight.visible = false;
		LogUtil.i("---------------------->","1");
	}
	
	
	private void setLight1Hide(BaseMotion bm){
		bm.setAtkLight1Pos();
		bm.atkLight1.lLen = 0;
		bm.atkLight1.visible = false;
		LogUtil.e("---------------------->","2");
	}
	
	private void setLight2Hide(BaseMotion bm){
		bm.setAtkLight2Pos();
		bm.atkLight2.lLen = 0;
		bm.atkLight2.visible = false;
		LogUtil.w("---------------------->","3");
	}
	
	
	
	
	
	private void attack(BaseMotion b1,BaseMotion b2){
		
		 getAttackDir(getAngle(b1, b2),b1);
		
		 if(b1.getCollideType() == 0){
		 	((Effect)b1.atkLight).rotation = b1.atkLight.atkAngle;
		 	b1.setAtkLightPos();
		 	
		 	if(assist.isShu_feiNv(b1.spriteId)){
				((Effect)b1.atkLight1).rotation = ((Effect)b1.atkLight).rotation + 30;
				b1.atkLight1.atkAngle = ((Effect)b1.atkLight).rotation + 30;
				b1.setAtkLight1Pos();
				
				((Effect)b1.atkLight2).rotation = ((Effect)b1.atkLight).rotation - 30;
				b1.atkLight2.atkAngle = ((Effect)b1.atkLight).rotation - 30;
				b1.setAtkLight2Pos();
			}
		 }
		 
		 b1.setState(2);
		 b1.index = 0;
		 
		 if(b1.getAttackR() != 1){
			
			 return;
			 
		 }else{
			 //只处理碰撞类型为2的
			 if(b1.getCollideType() != 2)
				 return;
		 }
		 
		 float cx = b1.x + b1.originX;
		 float cy = b1.y + b1.originY - b1.deltaH;
		 
		 int lie = (int) (cx / tileW);
		 int hang = MapTile.ATile.length - (int)(cy / tileH) - 1;
		 
		 int d;
		 
		 if(b1.getAttackRType() == 0)
			 d = ((b1.getAttackR() - (tileH/2))/tileW) +1;
		 else
			 d = (b1.getAttackR()/tileW) +1;
		 
		 for (int i = 1; i <= d; i++) {
			 
			 switch (b1.getDir()) {
			 
			 case 0:
				 
				 if(hang - i >= 0)
					 if(MapTile.ATile[hang - i][lie] == 1)
						 if(i >= 2){
							 if(MapTile.ATile[hang - i +1][lie] != 0 && MapTile.ATile[hang - i +1][lie] != 1)
								 atk(b1,1);
							 else
								 b1.setState(2);
						 }
				 break;
				 
			 case 1:
				 
				if(hang + i < MapTile.ATile.length)
					if(MapTile.ATile[hang + i][lie] == 1)
						if(i >= 2){
							 if(MapTile.ATile[hang + i - 1][lie] != 0 && MapTile.ATile[hang + i - 1][lie] != 1)
								 atk(b1,1);
							 else
								 b1.setState(2);
						 }
				break;
			 
			 case 2:
				 
				 if(lie - i >= 0) 
					 if(MapTile.ATile[hang][lie - i] == 1)
						 if(i >= 2){
							 if(MapTile.ATile[hang][lie - i + 1] != 0 && MapTile.ATile[hang][lie - i + 1] != 1)
								 atk(b1,1);
							 else
								 b1.setState(2);
						 }
				break;
					
					
			 case 3:
				
				if(lie + i < MapTile.ATile[0].length) 
					if(MapTile.ATile[hang][lie + i] == 1)
						if(i >= 2){
							 if(MapTile.ATile[hang][lie + i - 1] != 0 && MapTile.ATile[hang][lie + i - 1] != 1)
								 atk(b1,1);
							 else
								 b1.setState(2);
						 }
				break;

			}
			
		}
	}
	

	private void atk(BaseMotion b1,int state){
		b1.setState(state);
	}
	
	
	//////////////////////////////////
	/*	
	 * 点与矩形
	 */
	public boolean collideP2S(float px,float py,float sx,float sy,float sw,float sh){
	
		int ax = (int) sx;
		int aX = (int) (sx + sw);
		int ay = (int) sy;
		int aY = (int) (sy + sh);
		
		if (px > aX) return false;
		if (px < ax) return false;
		if (py > aY) return false;
		if (py < ay) return false;
		
		return true;
	}
	
	//////////////////////////////////
	/*	
	 * 圆与圆
	 */
	public boolean collideC2C(float x1,float y1,float r1,float x2,float y2,float r2){

		float sumx = x1 - x2;
		float sumy = y1 - y2;
		float sum = (sumx * sumx) + (sumy * sumy);
		sum = (float) Math.sqrt(sum);
		float rsum = r1 + r2;
		
		return sum <= rsum;
	}
	
        ////////////////////////////////////
	/*	
	 * 攻击范围矩形与目标中心点
	 */
	public boolean collideR2C(BaseMotion b1,BaseMotion b2){
		
		float b2cx = b2.x + b2.originX;
		float b2cy = b2.y + b2.originY - (b2.deltaH / 2);
		
		boolean up = collideP2S(b2cx, b2cy, ((Effect)b1.arcup).x, ((Effect)b1.arcup).y, ((Effect)b1.arcup).width, ((Effect)b1.arcup).height + (b2.ch / 4f));
		
		boolean down = collideP2S(b2cx, b2cy, ((Effect)b1.arcdown).x, ((Effect)b1.arcdown).y - (b2.cw / 4f), ((Effect)b1.arcdown).width, ((Effect)b1.arcdown).height);
		
		boolean left = collideP2S(b2cx, b2cy, ((Effect)b1.arcleft).x - (b2.cw / 4f), ((Effect)b1.arcleft).y, ((Effect)b1.arcleft).width, ((Effect)b1.arcleft).height);
		
		boolean right = collideP2S(b2cx, b2cy, ((Effect)b1.arcright).x, ((Effect)b1.arcright).y, ((Effect)b1.arcright).width + (b2.cw / 4f), ((Effect)b1.arcright).height);
		
		return (up || left || right || down);
	
	}

	private int getAngle(BaseMotion b1,BaseMotion b2){
		float b1x = b1.x + b1.originX;
		float b1y = b1.y + b1.originY - b1.deltaH;
		
		float b2x = b2.x + b2.originX;
		float b2y = b2.y + b2.originY - b2.deltaH;
		
	
		float absx = Math.abs(b1x - b2x);
		float absy = Math.abs(b1y - b2y);
	
		if(absx != 0 || absy != 0){
			angle = (float) (Math.atan(absy/absx) * (180/Math.PI));
		}
		if((b1x > b2x) && (b1y >= b2y)){
			angle = Math.abs(angle);
		}else if((b1x <= b2x) && (b1y >= b2y)){
			angle = 90 - angle +90;
		}else if((b1x <= b2x) && (b1y < b2y)){
			angle += 180;
		}else if((b1x > b2x) && (b1y < b2y)){
			angle = 90 - angle +270;
		}
		
		return (int) angle;
	}

	public int findPos(int arr[]) {
	    int min = arr[0];        //假设 目标下标为    pos=0;
	    int pos = 0;
	    for (int i = 0; i < arr.length; i++) {
	        if (arr[i] < min) {        //如果 现值比假设的要小，则改变假设的 目标下标
	            min = arr[i];
	            pos = i;
	        }
	    }
	    return pos;
	}
	
	
	private int getAngle(CSprite b1,Point b2){
		Vector2 v2 = new Vector2();
		toChildCoordinates(gmLayer, b1.x + b1.originX, b1.y + b1.originY, v2);
		float b1x = v2.x;
		float b1y = v2.y;
		
		float b2x = b2.x + (tileW/2);
		float b2y = b2.y + (tileH/2);

		float absx = Math.abs(b1x - b2x);
		float absy = Math.abs(b1y - b2y);
		
		for (int i = 0; i < sidePoints.size(); i++) {
			
			 asx = Math.abs(sidePoints.get(i).x - b2x);
			 asy = Math.abs(sidePoints.get(i).y - b2y);
			 
			 pointCount[i] = (int) Math.sqrt((asy * asy) + (asx * asx));
		}
		pos = findPos(pointCount);
	
		b1.x = sidePoints.get(pos).x;
		b1.y = sidePoints.get(pos).y;
		
		if(absx != 0 || absy != 0){
			angle1 = (float) (Math.atan(absy/absx) * (180/Math.PI));
		}
		if((b1x > b2x) && (b1y >= b2y)){
			angle1 = Math.abs(angle1);
		}else if((b1x <= b2x) && (b1y >= b2y)){
			angle1 = 90 - angle1 +90;
		}else if((b1x <= b2x) && (b1y < b2y)){
			angle1 += 180;
		}else if((b1x > b2x) && (b1y < b2y)){
			angle1 = 90 - angle1 +270;
		}
		
		return (int) angle1 - 90;
	}
	
	private void getAttackDir(int angle,BaseMotion m){
		
		if((angle > 45) && (angle <= 135)){ 
			
			this.dir = 1;
			if(m.getAttackRType() != 0)
					angle = 90;
			
		}else if((angle > 135) && (angle <= 225)){
			
			this.dir = 3;
			if(m.getAttackRType() != 0)
				angle = 180;
			
		}else if((angle > 225) && (angle <= 315)){
			
			this.dir = 0;
			if(m.getAttackRType() != 0)
				angle = 270;
			
		}else if(((angle > 315) && (angle <= 360)) || ((angle >= 0) && (angle <= 45))){
			
			this.dir = 2;
			if(m.getAttackRType() != 0)
				angle = 360;
		}
		
		m.atkLight.atkAngle = angle - 90;
		m.setDir(dir);
	}
	
	private void enemySpriteOverlap(BaseMotion enemy){
		
		assist.setLayer(spriteLayer, bgLayer.height, enemy);
		
		//在重叠层中删除
		delSelfToSpriteLayer(enemy);
		
		//从新正确层中添加
		addSelfToSpriteLayerBefore(enemy);
        
	}
	
	private void enemyInitSpriteOverlap(BaseMotion enemy){
		
		assist.setLayer(spriteLayer, bgLayer.height, enemy);
		
		//在重叠层中删除
		delSelfToSpriteLayer(enemy);
		
		//从新正确层中添加
		addSelfToSpriteLayerBefore(enemy);
        
	}

	
	private void selfSpriteOverlap(BaseMotion self){
		
		assist.setLayer(spriteLayer, bgLayer.height, self);
		
		if(self.sell.visible){
			if(self.spriteId >= 90 && self.spriteId <= 92){
				if(lcFlag)
					lastLcFlag = true;
			}
			//先删除再添加进攻击范围
			delAtkRToSpriteLayer(self);
			addAtkRToSpriteLayer(self);
		}
		if (self.atkLight != null) {
			if (atkIsRHuan(self)) {
				spriteLayer.removeActor(self.atkLight);
				spriteLayer.addActor(self.atkLight);
			} else {
				setAtklight(self);
			}
		}
	}

    //让精灵返回原来的特效
    private void setMotionEffect(List<BaseMotion> motions) {
        int len = motions.size();
        for (int I = 0; I < len; I++) {
            delSelfToSpriteLayer(motions.get(I));
            addSelfToSpriteLayerBefore(motions.get(I));
        }
    }

    //处理点击或离开主将 的 范围图片
    private void setMotionA(List<BaseMotion> motions) {
        int len = motions.size();

        for (int i = 0; i < len; i++) {
            if (motions.get(i).atkLight != null)
                setAtklight(motions.get(i));
            if (motions.get(i).isClick) {
                delAtkRToSpriteLayer(motions.get(i));
                addAtkRToSpriteLayer(motions.get(i));
            }
            if (motions.get(i).atkLight != null) {
                if (atkIsRHuan(motions.get(i))) {
                    spriteLayer.removeActor(motions.get(i).atkLight);
                    spriteLayer.addActor(motions.get(i).atkLight);
                }
            }
        }
    }

    //设置攻击的图片在精灵之前
    private void setAtklight(BaseMotion motion) {
        if (assist.isShu_feiNv(motion.spriteId)) {
            spriteLayer.removeActor(motion.atkLight);
            spriteLayer.addActorBefore(motion, motion.atkLight);
            spriteLayer.removeActor(motion.atkLight1);
            spriteLayer.addActorBefore(motion, motion.atkLight1);
            spriteLayer.removeActor(motion.atkLight2);
            spriteLayer.addActorBefore(motion, motion.atkLight2);
        } else {
            spriteLayer.removeActor(motion.atkLight);
            spriteLayer.addActorBefore(motion, motion.atkLight);
        }
    }

    private void addSelfToSpriteLayerBefore(BaseMotion motion) {
        spriteLayer.addActorAfter(motion, motion.die);            //人物的死亡动画
        spriteLayer.addActorAfter(motion, motion.beAttack);        //被攻击动画
        spriteLayer.addActorAfter(motion, motion.dizzy);
        spriteLayer.addActorAfter(motion, motion.bane);
        spriteLayer.addActorAfter(motion, motion.burn);
        spriteLayer.addActorAfter(motion, motion.decelerate);    // 减速动画
        spriteLayer.addActorAfter(motion, motion.bar);            //血条
        if (motion.kite != null)                                //亲卫风筝
            spriteLayer.addActorAfter(motion, motion.kite);
    }

    private void delSelfToSpriteLayer(BaseMotion motion) {    //把精灵的死亡等动画移出主舞台
        spriteLayer.removeActor(motion.bar);
        spriteLayer.removeActor(motion.die);
        spriteLayer.removeActor(motion.beAttack);
        spriteLayer.removeActor(motion.dizzy);
        spriteLayer.removeActor(motion.bane);
        spriteLayer.removeActor(motion.burn);
        spriteLayer.removeActor(motion.decelerate);
        if (motion.kite != null)
            spriteLayer.removeActor(motion.kite);
    }

    public void setTrap(BaseMotion basemotion) {
        LogUtil.e("debug", "setTrap()");
        if (!setTrap) {
            LogUtil.e("trap", " Trap 2 : ");
            return;
        }
        switch (this.trapID) {
            case 0: {
                LogUtil.e("trap", " Trap 3 : ");
                trap1.visible = true;
                trap1.setPos(basemotion.x + basemotion.originX - trap1.originX, basemotion.y + basemotion.originY - trap1.originY);
                this.bgLayer.addActor(trap1);
                setTrap1 = true;
                FileIO.setOnRoadVisible(false);
            }
            break;

            case 1: {

                if ((baseMotion1 != null && baseMotion1.equals(basemotion)) || (baseMotion2 != null && baseMotion2.equals(basemotion))) {
                    return;
                }
                LogUtil.e("trap", " Trap 4 : ");
                //send traps
                trap2.visible = true;
                trap2.setPos(basemotion.x + basemotion.originX - trap2.originX, basemotion.y + basemotion.originY - trap2.originY);
                this.bgLayer.addActor(trap2);
                setTrap2 = true;
                FileIO.setOnRoadVisible(false);
            }
            break;

            case 2: {
                if ((baseMotion1 != null && baseMotion1.equals(basemotion)) || (baseMotion2 != null && baseMotion2.equals(basemotion))) {
                    return;
                }
                LogUtil.e("trap", " Trap 5 : ");
                //send traps
                trap3.visible = true;
                trap3.setPos(basemotion.x + basemotion.originX - trap3.originX, basemotion.y + basemotion.originY - trap3.originY);
                this.bgLayer.addActor(trap3);
                setTrap3 = true;
                FileIO.setOnRoadVisible(false);
            }
            break;
        }

        this.trapID++;
        switch (trapLevel) {
            case 0:
            case 1:
            case 2:
                if (this.trapID >= 1) {
                    this.trapID = 0;
                    setTrap = false;
                }
                break;
            case 3:
            case 4:
            case 5:
                if (this.trapID >= 2) {
                    this.trapID = 1;
                    setTrap = false;
                }
                break;
            case 6:
                if (this.trapID >= 3) {
                    this.trapID = 2;
                    setTrap = false;
                }
                break;

        }
        if (baseMotion1 == null) {
            baseMotion1 = basemotion;
        } else {
            baseMotion2 = basemotion;
        }
    }

    //点击金币
    private void clickGold(final BaseMotion b) {
        b.clickGold = true;
        Actor temp = uiLayer.findActor("gold");
        toChildCoordinates(gmLayer, temp.x, temp.y - temp.height, out);
        final float dx = out.x;
        final float dy = out.y;
        if (teachViews != null)
            if (teachViews.btnClick == 6) {
                teachViews.btnClick++;
                teach = false;
                LogUtil.w("new", "clickGold handDown.visible = false");
                handDown.visible = false;
                teachViews.setBack();
            }
        b.action(
                Parallel.$(
                        ScaleTo.$(0.8f, 0.8f, 0.2f / gameSpd)
                ).setCompletionListener(new OnActionCompleted() {
                    public void completed(Action action) {
                        b.action(
                                Parallel.$(
                                        MoveTo.$(dx, dy, 0.5f / gameSpd)
                                ).setCompletionListener(new OnActionCompleted() {
                                    public void completed(Action action) {
                                        isclickGold = true;
                                        b.visible = false;
                                        gold += b.madegoldD;
                                        b.action(
                                                Parallel.$(
                                                        ScaleTo.$(1.0f, 1.0f, 0)
                                                ).setCompletionListener(new OnActionCompleted() {
                                                    public void completed(Action action) {
                                                        b.clickGold = false;
                                                    }
                                                })
                                        );
                                    }
                                })
                        );
                    }
                })
        );
    }

    //钱袋生命周期结束时的事件处理
    private void disappearGold(final BaseMotion b) {
        b.clickGold = true;
        b.action(
                ScaleTo.$(0.1f, 0.1f, 0.5f / gameSpd).setCompletionListener(new OnActionCompleted() {
                    public void completed(Action action) {
                        b.visible = false;
                        b.clickGold = false;
                        b.action(ScaleTo.$(1.0f, 1.0f, 0));
                    }
                })
        );
    }


    //点击技能魂
    private void clickSoul(BaseMotion b) {
        final BaseMotion m = b;
        b.touchHun = true;
        toChildCoordinates(gmLayer, coolTime.get(coolTime.size() - 1).x, coolTime.get(coolTime.size() - 1).y - m.originY, out);
        final float dx = out.x;
        final float dy = out.y;
        b.goFrame(3);
        b.action(
                Parallel.$(
                        MoveTo.$(dx, dy, 0.5f / gameSpd)
                ).setCompletionListener(new OnActionCompleted() {
                    public void completed(Action action) {
                        m.visible = false;
                        m.goFrame(coolTime.size() - 1);
                        coolTime.get(coolTime.size() - 1).add(20);
                        if (coolTime.get(coolTime.size() - 1).getCur() == coolTime.get(coolTime.size() - 1).getMax()) {
                            coolTime.get(coolTime.size() - 1).visible = false;
                        }
                    }
                })
        );
    }

    //点击粮仓或是精灵
    private void clickLiangCangOrSprite(BaseMotion b) {
        if (stopGame)
            return;
        setLastClickBmHide();
        spriteLayer.removeActor(b);
        spriteLayer.addActor(b);
        b.isClick = true;

        //显示
        delAtkRToSpriteLayer(b);
        addAtkRToSpriteLayer(b);
        setAtkRVisble(b);
        setSkillVisible(b);
        specialLayer.visible = true;
        b.sell.visible = true;
        b.setSellImgVisble(true);
        lastBm = b;
    }

    //把攻击范围和一些图片从主舞台移出
    private void delAtkRToSpriteLayer(BaseMotion m) {
        if (m.getAttackRType() == 0)
            spriteLayer.removeActor(m.arc);
        else {
            spriteLayer.removeActor(m.arcdown);
            spriteLayer.removeActor(m.arcleft);
            spriteLayer.removeActor(m.arcright);
            spriteLayer.removeActor(m.arcup);
        }
        spriteLayer.removeActor(m.sell);
        //删除技能图片
        if (m.spriteId < 24) {
            if (((HeroBaseMotion) m).firstSkillBtn != null)
                spriteLayer.removeActor(((HeroBaseMotion) m).firstSkillBtn);
            if (((HeroBaseMotion) m).secondSkillBtn != null)
                spriteLayer.removeActor(((HeroBaseMotion) m).secondSkillBtn);
        }
        spriteLayer.removeActor(m.sell);
        spriteLayer.removeActor(m.baseFont);
    }

    private void addAtkRToSpriteLayer(BaseMotion m) {
        if (m.getAttackRType() == 0) {
            spriteLayer.addActorBefore(m, m.arc);
            spriteLayer.addActorAfter(m, m.sell);
            spriteLayer.addActorBefore(m.arc, m.baseFont);
        } else {
            spriteLayer.addActorBefore(m, m.arcdown);
            spriteLayer.addActorBefore(m, m.arcleft);
            spriteLayer.addActorBefore(m, m.arcright);
            spriteLayer.addActorBefore(m, m.arcup);
            spriteLayer.addActorBefore(m.arcup, m.baseFont);
            spriteLayer.addActorAfter(m, m.sell);
        }

        //添加技能图片
        if (m.spriteId < 24) {
            if (((HeroBaseMotion) m).firstSkillBtn != null)
                spriteLayer.addActorAfter(((HeroBaseMotion) m), ((HeroBaseMotion) m).firstSkillBtn);
            if (((HeroBaseMotion) m).secondSkillBtn != null)
                spriteLayer.addActorAfter(((HeroBaseMotion) m), ((HeroBaseMotion) m).secondSkillBtn);
        }
    }

    private void setLastClickBmHide() {
        if (lastBm != null) {
            setAtkRHide(lastBm);
            lastBm.sell.visible = false;
            lastBm.setSellImgVisble(false);
            setSkillHide(lastBm);
        }
    }

    private void setAtkRHide(BaseMotion lastBm) {
        switch (lastBm.getAttackRType()) {

            case 0:
                lastBm.arc.visible = false;
                break;

            case 1:
                lastBm.arcdown.visible = false;
                lastBm.arcleft.visible = false;
                lastBm.arcright.visible = false;
                lastBm.arcup.visible = false;
                break;

        }
    }

    private void setAtkRVisble(BaseMotion lastBm) {
        switch (lastBm.getAttackRType()) {

            case 0:
                lastBm.arc.visible = true;
                break;

            case 1:
                lastBm.arcdown.visible = true;
                lastBm.arcleft.visible = true;
                lastBm.arcright.visible = true;
                lastBm.arcup.visible = true;
                break;

        }
    }

    private void setSkillHide(BaseMotion lastBm) {
        if (lastBm.spriteId < 24) {
            if (((HeroBaseMotion) lastBm).firstSkillBtn != null) {
                ((HeroBaseMotion) lastBm).firstSkillBtn.visible = false;
                ((HeroBaseMotion) lastBm).setSkill1ImgVisble(false);
                if (((HeroBaseMotion) lastBm).cd1 != null)
                    ((HeroBaseMotion) lastBm).cd1.visible = false;
            }

            if (((HeroBaseMotion) lastBm).secondSkillBtn != null) {
                ((HeroBaseMotion) lastBm).secondSkillBtn.visible = false;
                ((HeroBaseMotion) lastBm).setSkill2ImgVisble(false);
                if (((HeroBaseMotion) lastBm).cd2 != null)
                    ((HeroBaseMotion) lastBm).cd2.visible = false;
            }

        }
    }

    private void setSkillVisible(BaseMotion lastBm) {
        if (lastBm.spriteId < 24) {
            if (((HeroBaseMotion) lastBm).firstSkillBtn != null) {
                ((HeroBaseMotion) lastBm).firstSkillBtn.visible = true;
                ((HeroBaseMotion) lastBm).setSkill1ImgVisble(true);
                if (((HeroBaseMotion) lastBm).cd1 != null) {
                    if (((HeroBaseMotion) lastBm).skill1SFType == 1)
                        ((HeroBaseMotion) lastBm).cd1.visible = true;
                    else {
                        if (((HeroBaseMotion) lastBm).cd1.getCur() < ((HeroBaseMotion) lastBm).cd1.getMax())
                            ((HeroBaseMotion) lastBm).cd1.visible = true;
                        else {
                            if (((HeroBaseMotion) lastBm).skill1Num > morale)
                                ((HeroBaseMotion) lastBm).cd1.visible = true;
                        }
                    }
                }
            }

            if (((HeroBaseMotion) lastBm).secondSkillBtn != null) {
                ((HeroBaseMotion) lastBm).secondSkillBtn.visible = true;
                ((HeroBaseMotion) lastBm).setSkill2ImgVisble(true);
                if (((HeroBaseMotion) lastBm).cd2 != null) {
                    if (((HeroBaseMotion) lastBm).skill2SFType == 1)
                        ((HeroBaseMotion) lastBm).cd2.visible = true;
                    else {
                        if (((HeroBaseMotion) lastBm).cd2.getCur() < ((HeroBaseMotion) lastBm).cd2.getMax())
                            ((HeroBaseMotion) lastBm).cd2.visible = true;
                        else {
                            if (((HeroBaseMotion) lastBm).skill2Num > morale)
                                ((HeroBaseMotion) lastBm).cd2.visible = true;
                        }
                    }
                }
            }

        }
    }

    //消耗名望值释放技能
    private void freeSkill(int dirSkill, int morale) {
        if (this.morale < morale || stopGame)
            return;
        //棋盘静止
        stopGame = true;
        skill_begin = true;
        spriteLayer.touchable = false;
        skill_ZhuDong_begin = true;
        this.morale -= morale;
        lastBm.lastState = BaseMotion.SPRITE_STATE[9];
        if (dirSkill == 5) {
            ((HeroBaseMotion) lastBm).cd2.setCur(0);
            if (assist.isBiSha(lastBm.spriteId)) {
                spriteTopLayer.y = 0;
            }
        } else
            ((HeroBaseMotion) lastBm).cd1.setCur(0);
        addHp = 0;
        lastBm.setSkill(dirSkill);
        setLastClickBmHide();
    }

    private void removeActor() {
        if (null == lastBm)
            return;
        gold += lastBm.getBuyingprice() / 2;
        LogUtil.e("value", "Remove:" + lastBm.name);
        if (lastBm.name.equals("shuliangcang1") || lastBm.name.equals("weiliangcang2") || lastBm.name.equals("shuliangcang3")) {

            changeLcImage(1);

            if (lcCount == LCMAXCOUNT - 1 && lcFlag) {
                lcFlag = false;
                lastLcFlag = true;
            }

            if (lastBm.addSpd != null)
                lastBm.addSpd.markToRemove(true);
        }

        float cx, cy;
        if (isQiBing(lastBm)) {
            LogUtil.i("vs", "    " + lastBm.qBx + "    " + lastBm.qBy);
            cx = lastBm.qBx + lastBm.qBOrX;
            cy = lastBm.qBy + lastBm.qBOry - lastBm.deltaH;
        } else {
            cx = lastBm.x + lastBm.originX;
            cy = lastBm.y + lastBm.originY - lastBm.deltaH;
        }
        int hang = (int) (cx / tileW);
        int lie = MapTile.ATile.length - (int) (cy / tileH) - 1;        //代表行列的数组和坐标系相反，且减一防止越界

        if (XD && assist.isLGZ(lastBm.spriteId)) {
            removeSprite(lastBm.xd);
        }

        if (YS && assist.isYS(lastBm.spriteId)) {
            removeSprite(lastBm.ys);
        }

        MapTile.ATile[lie][hang] = lastBm.mapState;

        for (int i = 0; i < lastBm.sellImg.size(); i++) {
            removeSprite(lastBm.sellImg.get(i));
        }
        removeSprite(lastBm.baseFont);

        removeBmToSelf();
        removeAtkR(lastBm);
        removeSkill(lastBm);
        removeToGame(lastBm);
        removeSkillEt(lastBm);
        removeSprite(lastBm);
    }

    private void removeSkillEt(BaseMotion m) {
        if (m.zhenJiSkill != null)
            m.zhenJiSkill.markToRemove(true);

        if (m.zhaoYunSkill != null)
            m.zhaoYunSkill.markToRemove(true);

        if (m.liuBeiSkill != null)
            m.liuBeiSkill.markToRemove(true);

        if (m.yueYingSkill != null)
            m.yueYingSkill.markToRemove(true);

        if (m.xiaHouSkill != null)
            m.xiaHouSkill.markToRemove(true);
    }

    private void removeToGame(BaseMotion m) {
        if (m.atkLight != null)
            removeSprite(m.atkLight);
        if (m.atkLight1 != null)
            removeSprite(m.atkLight1);
        if (m.atkLight2 != null)
            removeSprite(m.atkLight2);
        removeSprite(m.sell);
        if (m.bomb != null)
            removeSprite(m.bomb);

        if (m.goldAni != null)
            removeSprite(m.goldAni);

        if (m.goldBorn != null)
            removeSprite(m.goldBorn);
    }

    private void removeAtkR(BaseMotion m) {
        switch (m.getAttackRType()) {
            case 0:
                removeSprite(m.arc);
                break;
            case 1:
                removeSprite(m.arcdown);
                removeSprite(m.arcup);
                removeSprite(m.arcleft);
                removeSprite(m.arcright);
                break;
        }
    }

	private void removeSkill(BaseMotion lastBm) {
		if (lastBm.spriteId < 24) {
			if (((HeroBaseMotion) lastBm).firstSkillBtn != null) {
				removeSprite(((HeroBaseMotion) lastBm).firstSkillBtn);
				removeSprite(((HeroBaseMotion) lastBm).cd1);
				for (int i = 0; i < ((HeroBaseMotion) lastBm).skill1Img.size(); i++) {
					removeSprite(((HeroBaseMotion) lastBm).skill1Img.get(i));
				}
			}
			if (((HeroBaseMotion) lastBm).secondSkillBtn != null) {
				removeSprite(((HeroBaseMotion) lastBm).secondSkillBtn);
				removeSprite(((HeroBaseMotion) lastBm).cd2);
				if (((HeroBaseMotion) lastBm).skillEffect != null) {
					for (int i = 0; i < ((HeroBaseMotion) lastBm).skillEffect.length; i++) {
						removeSprite(((HeroBaseMotion) lastBm).skillEffect[i]);
					}
				}
				for (int i = 0; i < ((HeroBaseMotion) lastBm).skill2Img.size(); i++) {
					removeSprite(((HeroBaseMotion) lastBm).skill2Img.get(i));
				}
				if (((HeroBaseMotion) lastBm).skillEt != null) {
					removeSprite(((HeroBaseMotion) lastBm).skillEt);
				}
			}
		}
	}

	private void removeSprite(Actor cd1) {
		if (cd1 != null) {
			cd1.markToRemove(true);
		}
	}

	private void removeBmToSelf() {
		for (int i = 0; i < selfs.size(); i++) {
			if (selfs.get(i).equals(lastBm)) {

				selfs.remove(i);
			}
		}

	}

	private void getPixBigNumber(int num, ArrayList<CSpriteMotion> image) {
		if (image.size() != 0) {
			for (int i = 0; i < image.size(); i++) {
				uiLayer.removeActor(image.get(i));
			}
		}
		if (num < 0)
			num = 0;
		String nums = num + "";
		if (image.equals(coveyImages)) {
			if (num < 10) {
				nums = "0" + nums;
			}
		} else if (image.equals(coveyRedImages)) {
			if (num < 10) {
				nums = "0" + nums;
			}
		}
		int len = nums.length();
		int[] numArr = new int[len];
		for (int i = 0; i < len; i++) {
			numArr[i] = Integer.parseInt(nums.substring(i, i + 1));
			image.get(i).goFrame(numArr[i]);
			uiLayer.addActor(image.get(i));
		}
	}

	private void getCoveyPixBigNumber(int num, ArrayList<CSpriteMotion> image) {
		if (image.size() != 0) {
			for (int i = 0; i < image.size(); i++) {
				uiLayer.removeActor(image.get(i));
			}
		}
		if (num < 0)
			num = 0;
		String nums = num + "";
		if (image.equals(coveyRedImages)) {
			if (num < 10) {
				nums = "0" + nums;
			}
		}
		int len = nums.length();
		final int[] numArr = new int[len];
		for (int i = 0; i < len; i++) {
			numArr[i] = Integer.parseInt(nums.substring(i, i + 1));
			image.get(i).goFrame(numArr[i]);
			uiLayer.addActor(image.get(i));
			if (coveyChange != nowBatch || coveyChange == batch - 1) {
				LogUtil.e("covey", "=size= " + image.size());
				final CSpriteMotion tempImage = image.get(i);
				tempImage.action(ScaleTo.$(1.33f, 1.33f, 0.2f)
						.setCompletionListener(new OnActionCompleted() {

							@Override
							public void completed(Action arg0) {
								tempImage.action(ScaleTo.$(1, 1, 0.1f));
							}
						}));
				final CSpriteMotion tempImage2 = coveyAll.get(i);
				tempImage2.action(ScaleTo.$(1.33f, 1.33f, 0.2f)
						.setCompletionListener(new OnActionCompleted() {

							@Override
							public void completed(Action arg0) {
								LogUtil.e("covey", "===1===");
								tempImage2.action(ScaleTo.$(1, 1, 0.1f));
							}
						}));
				final Image tempImage3 = coveyXieGang;
				tempImage3.action(ScaleTo.$(1.33f, 1.33f, 0.2f)
						.setCompletionListener(new OnActionCompleted() {

							@Override
							public void completed(Action arg0) {
								LogUtil.e("covey", "===2===");
								tempImage3.action(ScaleTo.$(1, 1, 0.1f));
							}
						}));
				if (coveyChange == batch - 1 && nowBatch >= batch) {
					nowBatch = batch;
				}
			}
		}
		coveyChange = nowBatch;
	}

	private void getBloodPixBigNumber(int num, ArrayList<CSpriteMotion> image) {
		if (image.size() != 0) {
			for (int i = 0; i < image.size(); i++) {
				uiLayer.removeActor(image.get(i));
			}
		}
		if (num < 0)
			num = 0;
		String nums = num + "";
		if (image.equals(coveyImages)) {
			if (num < 10) {
				nums = "0" + nums;
			}
		}
		int len = nums.length();
		final int[] numArr = new int[len];
		for (int i = 0; i < len; i++) {
			numArr[i] = Integer.parseInt(nums.substring(i, i + 1));
			image.get(i).goFrame(numArr[i]);
			uiLayer.addActor(image.get(i));

			if (bloodIsChange != blood) {
				LogUtil.e("life", "-------------------"
						+ image.get(i).name);
				final CSpriteMotion tempImage = image.get(i);
				tempImage.action(ScaleTo.$(1.33f, 1.33f, 0.2f)
						.setCompletionListener(new OnActionCompleted() {

							@Override
							public void completed(Action arg0) {
								tempImage.action(ScaleTo.$(1, 1, 0.1f));
							}
						}));
			}
		}
		if (bloodIsChange != blood) {
			if (MusicUtil.isZhenDong) {
				vibrator.vibrate(400);
			}
			bloodIsChange = blood;
		}
	}

	private void getGoldPixBigNumber(int num, ArrayList<CSpriteMotion> image) {
		if (goldIsChange != gold) {
			if (image.size() != 0) {
				for (int i = 0; i < image.size(); i++) {
					uiLayer.removeActor(image.get(i));
				}
			}
			if (num < 0)
				num = 0;
			String nums = num + "";
			if (image.equals(coveyImages)) {
				if (num < 10) {
					nums = "0" + nums;
				}
			}

			int len = nums.length();
			int[] numArr = new int[len];
			if (tempFlag) {
				for (int i = 0; i < len; i++) {
					numArr[i] = Integer.parseInt(nums.substring(i, i + 1));
					image.get(i).goFrame(numArr[i]);
					uiLayer.addActor(image.get(i));
				}
			} else {
				for (int i = 0; i < len; i++) {
					tempFlag = true;
					numArr[i] = Integer.parseInt(nums.substring(i, i + 1));
					image.get(i).goFrame(numArr[i]);
					uiLayer.addActor(image.get(i));
					if (goldIsChange < gold) {
						final CSpriteMotion tempImage = image.get(i);
						tempImage.action(ScaleTo.$(1.33f, 1.33f, 0.2f)
								.setCompletionListener(new OnActionCompleted() {

									@Override
									public void completed(Action arg0) {
										tempImage.action(ScaleTo.$(1, 1, 0.1f));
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

	private void getPixBigNumberTopUi(int num, ArrayList<CSpriteMotion> image) {
		if (image.size() != 0) {
			for (int i = 0; i < image.size(); i++) {
				uiTopLayer.removeActor(image.get(i));
			}
		}
		if (num < 0)
			num = 0;
		String nums = num + "";
		if (image.equals(coveyImages)) {
			if (num < 10) {
				nums = "0" + nums;
			}
		}
		int len = nums.length();
		int[] numArr = new int[len];
		for (int i = 0; i < len; i++) {
			numArr[i] = Integer.parseInt(nums.substring(i, i + 1));
			image.get(i).goFrame(numArr[i]);
			uiTopLayer.addActor(image.get(i));
		}
	}

	private void getPixSmallNumber(int num, ArrayList<CSpriteMotion> image) {
		if (image.size() != 0) {
			for (int i = 0; i < image.size(); i++) {
				uiTopLayer.removeActor(image.get(i));
			}
		}
		String nums = num + "";
		int len = nums.length();
		int[] numArr = new int[len];
		for (int i = 0; i < len; i++) {
			numArr[i] = Integer.parseInt(nums.substring(i, i + 1));
			image.get(i).goFrame(numArr[i]);
			uiTopLayer.addActor(image.get(i));
		}

	}

	private void getPixSmallNumberSkill(int num, ArrayList<CSpriteMotion> image) {
		if (image.size() != 0) {
			for (int i = 0; i < image.size(); i++) {
				specialLayer.removeActor(image.get(i));
			}
		}
		if (num < 0)
			num = 0;
		String nums = num + "";
		int len = nums.length();
		int[] numArr = new int[len];
		for (int i = 0; i < len; i++) {
			numArr[i] = Integer.parseInt(nums.substring(i, i + 1));
			image.get(i).goFrame(numArr[i]);
			specialLayer.addActor(image.get(i));
		}

	}

	private void setGrade(int num, ArrayList<CSpriteMotion> image, float x,
			float y, float width) {
		getPixBigNumber(num, image);
		int len = image.size();
		for (int i = 0; i < len; i++) {
			LogUtil.i("i", " >>>>>>>>" + i);
			if (i == 0) {
				if (image.equals(coveyRedImages)) {
					if (num < 10) {
						image.get(i).x = x + width;
					} else {
						image.get(i).x = x + width;
					}
				}
				if (image.equals(allCoveyImages)) {
					image.get(i).x = x + width;
					coveyAll.add(image.get(i));
				} else if (image.equals(coveyImages)) {
					if (num < 10) {
						image.get(i).x = x + width;
					} else {
						image.get(i).x = x + width;
					}
				} else {
					image.get(i).x = x + width;
				}
			} else {
				image.get(i).x = image.get(i - 1).x + image.get(i).width;
				if (image.equals(allCoveyImages)) {
					coveyAll.add(image.get(i));
				}
			}
			image.get(i).y = y - image.get(i).originY;
		}
	}

	private void setGradeTopUi(int num, ArrayList<CSpriteMotion> image,
			float x, float y, float width) {
		getPixBigNumberTopUi(num, image);
		int len = image.size();
		for (int i = 0; i < len; i++) {
			LogUtil.i("i", " >>>>>>>>" + i);
			if (i == 0) {
				if (image.equals(allCoveyImages)) {
					image.get(i).x = x + width;
				} else if (image.equals(coveyImages)) {
					if (num < 10) {
						image.get(i).x = x + width + 8;
					} else {
						image.get(i).x = x + width + 10;
					}
				} else {
					image.get(i).x = x + width + 10;
				}
			} else {
				image.get(i).x = image.get(i - 1).x + image.get(i).width;
			}
			image.get(i).y = y - image.get(i).originY;
		}
	}

	private void setNum(int num, ArrayList<CSpriteMotion> image, float x,
			float y, float width) {
		getPixSmallNumber(num, image);
		int len = image.size();
		for (int i = 0; i < len; i++) {
			if (i == 0) {
				if (num > 99 && num < 1000) {
					image.get(i).x = x + width;
				} else if (num > 9 && num < 100) {
					image.get(i).x = x + width + image.get(i).width / 2.0f;
				} else if (num >= 0 && num < 10) {
					image.get(i).x = x + width + image.get(i).width;
				}
			} else {
				image.get(i).x = image.get(i - 1).x + image.get(i).width;
			}
			image.get(i).y = y;
		}
	}

	private BaseMotion getBM(int len, String etName, float etW, float etH,
			int m, String nameKey, int fs) {
		HashMap<String, ArrayList<TextureRegion>> regions = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
		for (int j = 0; j < len; j++) {
			TextureRegion value = getTREffect(etName, (int) (j * etW), 0,
					(int) etW, (int) etH);
			list.add(value);
		}
		regions.put(nameKey, list);
		BaseMotion et = new BaseMotion(nameKey + m, regions, nameKey, fs);

		return et;
	}

	private BaseMotion getBM(String etName, String nameKey) {
		HashMap<String, ArrayList<TextureRegion>> regions = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
		TextureRegion value = getTREffect(etName);
		list.add(value);
		regions.put(nameKey, list);
		BaseMotion et = new BaseMotion(etName, regions, nameKey, 0);

		return et;
	}

	public void getWJPic() {

		gameList = DBUtil.selectGameInfo(GateSetInfoView.fightName);
		btnID = new int[gameList.size() + 1];
		for (int k = 0; k < gameList.size(); k++) {
			try {
				btnID[k] = Integer.parseInt(((GameInfo) gameList.get(k))
						.getId());
				LogUtil.e("btnID[k]==-11-==", btnID[k] + "");
				if (btnID[k] == 57 || btnID[k] == 79) {
					btnID[k] = 35;
					((GameInfo) gameList.get(k)).setId("35");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (nation.equals("shu")) {
			btnID[gameList.size()] = 92;
		} else if (nation.equals("wei")) {
			btnID[gameList.size()] = 91;
		} else if (nation.equals("wu")) {
			btnID[gameList.size()] = 90;
		}
		sort(btnID);
	}

	public void sort(int[] id) {
		for (int i = 0; i < id.length; i++) {

			for (int j = 0; j < id.length - i - 1; j++) {

				if (id[j] > id[j + 1]) {

					int temp = id[j];

					id[j] = id[j + 1];

					id[j + 1] = temp;

				}

			}

		}
		List<GameInfo> list = new ArrayList<GameInfo>();
		for (int i = 0; i < id.length; i++) {
			for (int j = 0; j < gameList.size(); j++) {
				GameInfo gameInfo = gameList.get(j);
				if (Integer.parseInt(gameInfo.getId()) == id[i]) {
					list.add(gameInfo);
				}

			}
		}
		gameList = list;
	}

	public int[] getPrice(int[] id) {
		List<Integer> list = DBUtil.selectGold(id);
		list.add(50);
		int[] arr = new int[list.size()];
		for (int i = 0; i < list.size(); i++) {
			arr[i] = list.get(i);
		}
		return arr;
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

	public void removeBJRes() {
		String[] btnIDStr = new String[btnID.length + enemyID.length];
		for (int i = 0; i < btnID.length; i++) {
			btnIDStr[i] = btnID[i] + "";
		}
		for (int i = 0; i < enemyID.length; i++) {
			btnIDStr[btnID.length + i] = enemyID[i];
		}
		Assets.unload(btnIDStr);
		Assets.unLoadAniPic();
		Assets.unload();
		if (num_font != null) {
			num_font.dispose();
			num_font = null;
		}
	}

	public void addShake() {
		UIManager.status = -2011;
		if (setStopTime(100)) {
			boolean flag = curY > -10 ? true : false;
			if ((gmLayer).y == curY) {
				(gmLayer).y += flag ? -10 : 10;
			} else if ((gmLayer).y == curY + (flag ? -10 : 10)) {
				(gmLayer).y += flag ? 10 : -10;
			}
			curTime = System.currentTimeMillis();
		}
		if (setStopTime2(2000)) {
			shakeFlag = false;
			reSetGmy();
		}
	}

	private void reSetGmy() {
		if ((gmLayer).y != curY)
			(gmLayer).y = curY;
	}

	public boolean setStopTime(long pauseTime) {
		boolean flag = false;
		if (nowTime - curTime > pauseTime) {
			flag = true;
		}
		return flag;
	}

	public boolean setStopTime2(long pauseTime) {
		boolean flag = false;
		if (nowTime - curTime2 > pauseTime) {
			flag = true;
		}
		return flag;
	}

	private void setSpriteBtnPos(BaseMotion hbm) {
		float cx = hbm.x + hbm.originX;
		float cy = hbm.y + hbm.originY - hbm.deltaH;
		int lie = (int) (cx / tileW);
		int hang = MapTile.ATile.length - (int) (cy / tileH) - 1;

		if (hang >= 0 && hang < MapTile.ATile.length && lie < MapTile.ATile[0].length
				&& lie >= 0) {
			if (hbm.spriteId >= 24) {
				setSDBtn(lie, hang, hbm);
			} else {
				setHeroBtn(lie, hang, (HeroBaseMotion) hbm);
			}
		}
	}

	private void setSDBtn(int lie, int hang, BaseMotion bm) {
		if (lie < offset && hang < offset) {
			((BaseButton) bm.sell).x = bm.x + bm.originX
					+ ((BaseButton) bm.sell).originX + tileW / 4;
			((BaseButton) bm.sell).y = bm.y + bm.originY - bm.deltaH / 2.0f
					- ((BaseButton) bm.sell).originY;
		} else if (hang < offset && lie >= offset
				&& lie < MapTile.ATile[0].length - offset) {
			((BaseButton) bm.sell).x = bm.x + bm.originX - bm.cw / 2.0f
					- ((BaseButton) bm.sell).width - tileW / 2;
			((BaseButton) bm.sell).y = bm.y + bm.originY - bm.deltaH / 2.0f
					- ((BaseButton) bm.sell).originY;
		}
	}

	private void setHeroBtn(int lie, int hang, HeroBaseMotion hbm){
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

	private BaseMotion getBM(int len, String etName, String nameKey, int fs) {
		HashMap<String, ArrayList<TextureRegion>> regions = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
		TextureRegion value1 = Assets.atlasProps.findRegion(etName);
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
	
	private void addEffect(){
		if(!effect_guojia_flag){
			LogUtil.w("tou", "=============================");
			for (int i = 0; i < gameList.size(); i++) {
				uiTopLayer.addActorAfter(uiTopLayer.findActor("numbg"), effect_guojia_sjsl.get(gameList.get(i).getId()).get(0));
				effect_guojia_sjsl.get(gameList.get(i).getId()).get(0).visible = false;
				cur_guojia_frame[i] = 0;
			}
			effect_guojia_flag = true; 
			effect_guojia_curtime = System.currentTimeMillis();
		}
	}
	
	private void playEffect(){
		for (int i = 0; i < effect_guojia_sjsl.size(); i++) {
			showEffect(i, effect_guojia_sjsl.get(gameList.get(i).getId()));
		}
	}
	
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

		if (i == 2) {
			LogUtil.e("lc", "=== Over === " + lcCdOver);
			uiTopLayer.removeActor(lcImage_2.get(LCMAXCOUNT - lcCount - 1));
			uiTopLayer.addActor(lcImage_1.get(LCMAXCOUNT - lcCount - 1));
		}
	}

	public void cheatLose() { // 游戏失败
		stop = true;
		Assets.unloadProps("trap");
		Bundle bundle = new Bundle();
		bundle.putString("nation", nation + "|D");
		sanguo.dispathMsg(19, bundle);
		uiTopLayer.touchable = false;
	}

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
		boolean wasVisible = bm.visible;
		bm.setProcess(0);
		setEnemysDie(bm);
		addMorale(bm);
		addGold(bm);
		
		if (bm.slFireTime == 15 && wasVisible) {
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

	private void subHpTwo(BaseMotion bm) {
		boolean wasVisible = bm.visible;
		bm.setProcess(0);
		setEnemysDie(bm);
		addMorale(bm);
		addGold(bm);
		
		if (bm.slDuTime == 10 && wasVisible) {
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

	private class DraggedDownListener implements BaseButton.DraggedListener {
		@Override
		public void Dragged(BaseButton button) {
			if(stopGame)
				return;
			if(setTrapOk)
			if (isTeachDragged()) {
			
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
					if(isShowYinbingBox){
						MobileBox.get().setPos(yinbing.parent, yinbing.x + yinbing.width, yinbing.y -  yinbing.height / 2);
						MobileBox.getInstrans().setScale(0.65f);
						isShowYinbingBox = false;
					} else {
						MobileBox.get().setPos(yinbing.x + yinbing.width, yinbing.y - yinbing.height / 2);
					}
				} 
			} else if (button.name.equals("dazhaobtn")) {
				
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

	private class DraggedUpListener implements BaseButton.DraggedUpListener {
		@Override
		public void DraggedUp(BaseButton button) {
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

	private class HeadLongPressListener implements BaseButton.LongPressListener {

		@Override
		public void longPressStart(BaseButton btn) {
			if (uiLayer.findActor("teach") != null) {
				return;
			}
			String t;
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
			sanguo.dispathMsg(53, bundle);
		}

		@Override
		public void longPressOver(BaseButton btn) {
			sanguo.dispathMsg(54, null);
		}
	}
	
	private class MotionClickListener implements BaseMotion.MotionClickedUpListener {

		@Override
		public void ClickedUp(BaseMotion motion) {
			LogUtil.i("debug",  "MotionClickListener motion.name: " + motion.name);
			if(!motion.visible)
				return;
			if(motion.name.contains("self") || motion.name.contains("liangcang")){
				 if (teachViews!=null) {
					 if (teachViews.btnClick == 6) {
						 return;
					 }
				 }

				clickLiangCangOrSprite(motion);	
				
				// 教学第13步：点击后结束引导并移除手势提示
				if (teachViews!=null) {
					if (teachViews.btnClick == 13) {
						teachViews.setBack();
						teach = false;
						uiTopLayer.y = 0;
						LogUtil.w("new", "MotionClickListener handDown.visible = false");
						handDown.visible = false;
						handDown.markToRemove(true);
					}
				}
			}else if (motion.name.contains("soul")) {
				clickSoul(motion);
			}else if(motion.name.contains("ani")){
				if (teachViews!=null) {
					if (teachViews.btnClick == 6 && !teachViews.isShow()) {
						return;
					}
				 }
				clickGold(motion);
			}else if(motion.name.contains("onRoad")){
				setTrap(motion);
			}
		}

	}
	
	private class ToolClickListener implements Button.ClickListener {

		@Override
		public void clicked(Button button) {
			switch (UIManager.status) {
			case 3:
				LogUtil.i("click", "ToolClickListener:::::::" + "GameView=======status=========" + UIManager.status);
				LogUtil.i("click", "ToolClickListener:::::::arg0.name===============" +button.name);
				setLastClickBmHide();
				if (button.name.contains("pause")) {
					stop = true;
					
					int c = NetConnUtil.OPRATE_ACTION11.get(5);  
					NetConnUtil.OPRATE_ACTION11.remove(5);  
					NetConnUtil.OPRATE_ACTION11.put(5, c+1);  
					
					Bundle bundle = new Bundle();
					bundle.putString("nation", nation+"_D");
					sanguo.dispathMsg(18, bundle);
				}else if (button.name.contains("help")) {
					Bundle bundle = new Bundle();
					bundle.putString("from",  "3|"+ nation+ "|"+mapName);
					sanguo.dispathMsg(31, bundle);
					sanguo.dispathMsg(36, null);
				}
				for (int i = 0; i <= gameList.size(); i++) {
					if (isZhaDan(btnID[i])) {
						if (button.name.equals("btn" + (i + 1))) {
							if (!coolTime.get(i).visible) {
								getSprite(0, 0, btnID[i], gameList.get(i).getLevel());
								clickZiBao = true;
								coolTime.get(i).setCur(0);
								coolTime.get(i).visible = true;
								gold = gold - coolTime.get(i).buy;
								if (tempBm.spriteId <= 23) {	
									coolTime.get(i).isCreat = true;
								}
							}
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}
		
	private class skillLongPressListener implements BaseButton.LongPressListener{

		@Override
		public void longPressStart(BaseButton btn) {
			if (uiLayer.findActor("teach") != null) {
				return;
			}
			if (showSkillLong)
				return;
			LogUtil.e("mobilebox", "start " + btn.name);
			int id = Integer.parseInt(btn.name.split("Btn")[1]);
			int key = 1;
			if (btn.name.contains("first"))
				key = 0;
			String[] txt = MobileBox.SKILL[id][key].split("@");
			Bundle bundle = new Bundle();
			bundle.putSerializable("group", gmLayer);
			bundle.putFloat("x", btn.x);
			bundle.putFloat("y", btn.y - btn.height / 2);
			bundle.putFloat("scale", Gdx.graphics.getHeight() < 480 ? 0.975f
					: 0.65f);
			for (int i = 0; i < txt.length; i++) {
				bundle.putString("txt" + (i + 1), txt[i]);
			}
			sanguo.dispathMsg(53, bundle);
			showSkillLong = true;
			Constant.bbtemp = btn;
		}

		@Override
		public void longPressOver(BaseButton btn) {
			if (!showSkillLong) {
				LogUtil.e("mobilebox", "over return");
				return;
			}
			LogUtil.e("mobilebox", "over " + btn.name);
			sanguo.dispathMsg(54, null);
			showSkillLong = false;
			Constant.bbtemp = null;
		}
	}
	
	private class YinBingLongPress implements BaseButton.LongPressListener {
		@Override
		public void longPressStart(BaseButton btn) {
			if (uiLayer.findActor("teach") != null) {
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("group", btn.parent);
			if (Gdx.graphics.getHeight() < 480) {
				bundle.putFloat("x", btn.x + btn.width * 1.5f);
				bundle.putFloat("y", btn.y - btn.height);
			} else {
				bundle.putFloat("x", btn.x);
				bundle.putFloat("y", btn.y - btn.height * 0.1f);
			}
			bundle.putString("txt1", MobileBox.LABEL[2]);
			bundle.putString("txt2", MobileBox.LABEL[3]);
			sanguo.dispathMsg(53, bundle);
		}

		@Override
		public void longPressOver(BaseButton btn) {
			isShowYinbingBox = true;
			sanguo.dispathMsg(54, null);
			btn.draggedUpListener.DraggedUp(btn);
		}
	}
	
	private class dazhaoLongPress implements BaseButton.LongPressListener {
		@Override
		public void longPressStart(BaseButton btn) {
			if (uiLayer.findActor("teach") != null) {
				return;
			}
			isShowDazhaoBox = true;
			LogUtil.e("UIManager", "dazhao box start");
			Bundle bundle = new Bundle();
			bundle.putSerializable("group", btn.parent);
			bundle.putFloat("x", btn.x);
			bundle.putFloat("y", btn.y + btn.height/4);
			bundle.putString("txt1", MobileBox.LABEL[4]);
			bundle.putString("txt2", MobileBox.LABEL[5]);
			sanguo.dispathMsg(53, bundle);
		}

		@Override
		public void longPressOver(BaseButton btn) {
			isShowDazhaoBox = true;
			LogUtil.e("[show]", "longPressOver "+btn.name);
			LogUtil.e("UIManager", "dazhao long press over");
			sanguo.dispathMsg(54, null);
			btn.draggedUpListener.DraggedUp(btn);
		}
	}

	private class SellClickListener implements Button.ClickListener{

		@Override
		public void clicked(Button button) {
			LogUtil.v("click", "SellClickListener:::::::" + "arg0.name===============" +button.name);

			//出售按钮
			if (button.name.contains("sellbtn")){
				removeActor();

				for (int i = 0; i < coolTime.size()-1; i++) {
					if (coolTime.get(i).id == lastBm.spriteId) {
						coolTime.get(i).visible = false;
						coolTime.get(i).isCreat = false;
					}
				}
				LogUtil.v("sell", "selfs.size(): " + selfs.size() +"<--------->" +button.name + "   " + lastBm.name );
			}
			//第一技能按钮
			else if (button.name.contains("firstSkillBtn")){
				LogUtil.v("click", "SellClickListener:::::::" + "(HeroBaseMotion)lastBm.cd1 ===============" +((HeroBaseMotion)lastBm).cd1);
				LogUtil.v("click", "SellClickListener:::::::" + "((HeroBaseMotion)lastBm).cd1.getCur() ===============" +((HeroBaseMotion)lastBm).cd1.getCur());
				LogUtil.v("click", "SellClickListener:::::::" + "((HeroBaseMotion)lastBm).cd1.getMax() ===============" +((HeroBaseMotion)lastBm).cd1.getMax());
				if (((HeroBaseMotion)lastBm).cd1 != null && ((HeroBaseMotion)lastBm).cd1.getCur() == ((HeroBaseMotion)lastBm).cd1.getMax()) {
					freeSkill(4, ((HeroBaseMotion)lastBm).skill1Num);

					int c = NetConnUtil.OPRATE_ACTION11.get(1);  
					NetConnUtil.OPRATE_ACTION11.remove(1);  
					NetConnUtil.OPRATE_ACTION11.put(1, ++c);  
				}
				

			}
			//第二技能按钮
			else if (button.name.contains("secondSkillBtn")){
				LogUtil.v("click", "SellClickListener:::::::" + "(HeroBaseMotion)lastBm.cd2 ===============" +((HeroBaseMotion)lastBm).cd2);
				LogUtil.v("click", "SellClickListener:::::::" + "((HeroBaseMotion)lastBm).cd2.getCur() ===============" +((HeroBaseMotion)lastBm).cd2.getCur());
				LogUtil.v("click", "SellClickListener:::::::" + "((HeroBaseMotion)lastBm).cd2.getMax() ===============" +((HeroBaseMotion)lastBm).cd2.getMax());
				if (((HeroBaseMotion)lastBm).cd2 != null && ((HeroBaseMotion)lastBm).cd2.getCur() == ((HeroBaseMotion)lastBm).cd2.getMax()) {
					freeSkill(5, ((HeroBaseMotion)lastBm).skill2Num);

					int c = NetConnUtil.OPRATE_ACTION11.get(1);  
					NetConnUtil.OPRATE_ACTION11.remove(1);  
					NetConnUtil.OPRATE_ACTION11.put(1, ++c);  
				}
				
				if(((HeroBaseMotion)lastBm).spriteId==12 ||((HeroBaseMotion)lastBm).spriteId==1 ||((HeroBaseMotion)lastBm).spriteId==5  ){
					simahp=true;
				}
			}
		}
		
	}
}
