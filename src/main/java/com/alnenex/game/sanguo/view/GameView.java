package com.alnenex.game.sanguo.view;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Vibrator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.CSpriteMotion;
import com.alnenex.game.engine.CSpriteSheet;
import com.alnenex.game.engine.Stage;
import com.alnenex.game.engine.utils.FileIO;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.UIManager;
import com.alnenex.game.sanguo.base.BaseButton;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.data.Frame;
import com.alnenex.game.sanguo.info.GameInfo;
import com.alnenex.game.sanguo.info.GuanKaInfo;
import com.alnenex.game.sanguo.info.HDBJInfo;
import com.alnenex.game.sanguo.view.assist.Assist;
import com.alnenex.game.sanguo.view.assist.Road;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The battle screen layer. It holds the map layers, the UI layers, and the preview scroll that
 * runs before play starts.
 */
public class GameView extends CLayer {
    private static final int LC_PRICE = 50;
    private static int LCCDTIME = 30;
    private static int LCMAXCOUNT = 5;
    public static int tileH = 40;
    public static int tileW = 40;
    public static float ATTACK_JIACHENG = 3.0F;
    public static float ATTACK_XUERUO = 3.0F;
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
    float asx;
    float asy;
    Vector2 bar;
    BaseMotion baseMotion1;
    BaseMotion baseMotion2;
    private CLayer bgLayer;
    private int bloodTotal;
    private int[] btnID;
    private int count;
    private int[] cur_guojia_frame;
    private CSpriteSheet dazhao;
    private BaseButton dazhaoBtn;
    private int dazhaoTime;
    private CSprite dazhaoZhedang;
    private CSprite dazhaoback;
    boolean down;
    private Map<String, ArrayList<CSprite>> effect_guojia_sjsl;
    private CLayer etLayer;
    boolean fast;
    public List<GameInfo> gameList;
    private int[] gapTime;
    private int gjb;
    int lastNowBatchValue;
    boolean left;
    private int[] nowBatchSum;
    private int[] nowBatchValue;
    private long nowTime;
    Point p;
    private boolean pause;
    private long pauseTime;
    int[] pointCount;
    int pos;
    boolean right;
    private int[] roadInfo;
    int setRoadOnce;
    boolean showSkillLong;
    private CLayer specialLayer;
    private CLayer spriteLayer;
    private CLayer spriteTopLayer;
    int subHpFrame;
    int subHpFrame2;
    List<Point> tempPath;
    private CLayer uiLayer;
    private CLayer uiTopLayer;
    boolean up;
    private Vibrator vibrator;
    private BaseMotion handDown = null;
    private BaseMotion handMove = null;
    private boolean teach = false;
    private int goldIsChange = 0;
    private int bloodIsChange = 0;
    private int coveyChange = -1;
    private boolean isTeach = false;
    private TeachViews teachViews = null;
    private Frame Frame = new Frame();
    private GuanKaInfo guanKaInfo = new GuanKaInfo();
    /**
     * Field initializers run before the constructor body, so getTRUI is called before getWJPic and
     * the asset loading below.
     */
    private CSprite toRoad = new CSprite("toRoad", getTRUI("zhishi"));
    private int ADD_ENEMY_Time = 2000;
    private int normalSpd = 1;
    private int addSpd = 2;
    private int addAtkSpd = 3;
    private int gameAtkSpd = normalSpd;
    private int gameSpd = normalSpd;
    private int lcCount = 0;
    private boolean lcCdOver = false;
    private ArrayList<CSprite> lcImage_1 = new ArrayList<>();
    private ArrayList<CSprite> lcImage_2 = new ArrayList<>();
    private int lcTotal = 0;
    private boolean lcFlag = false;
    private boolean lastLcFlag = false;
    private int xd = 9;
    private int ys = 7;
    private int fq = 8;
    private float xdbj = 0.05F;
    private boolean isMaiFu = false;
    public HashMap<Integer, Integer> exp = new HashMap<>();
    private String trapHead = null;
    private BaseMotion trap1 = null;
    private BaseMotion trap2 = null;
    private BaseMotion trap3 = null;
    private String mapName = "jianye";
    private BaseMotion yinbing = null;
    private CSpriteSheet[] dazhaoEffectHuoqiu = new CSpriteSheet[5];
    private CSpriteSheet[] dazhaoEffectBaozha = new CSpriteSheet[10];
    private boolean dazhaoPlay = false;
    private CSprite mark = new CSprite("mark");
    private int fireHuoJianBing = 10;
    private int fireXuChu = 35;
    private int duWuDang = 10;
    private int duTaiShiCi = 35;
    private int roadSum = 0;
    private int nowBatch = 0;
    private boolean haveZhenJi = false;
    private boolean haveLiuBei = false;
    private boolean haveZhaoYun = false;
    private boolean haveXiaHou = false;
    private boolean haveYueYing = false;
    private boolean addFoe = false;
    public float tempTileH = 40.0F;
    public float tempTileW = 40.0F;
    /**
     * Pushes a layer far off screen to hide it, since -2000 is well past any screen height.
     * Setting y back to 0 shows it again.
     */
    private float outy = -2000.0F;
    private float sy = 2000.0F;
    private Point ps1 = new Point();
    private Point ps2 = new Point();
    private Point ps3 = new Point();
    private Point ps4 = new Point();
    private Point pe = new Point();
    private List<Point> path = new ArrayList<>();
    private List<Point> path2 = new ArrayList<>();
    private List<Point> path3 = new ArrayList<>();
    private List<Point> path4 = new ArrayList<>();
    private List<Point> tempPoint = new ArrayList<>();
    private List<Point> tempPoint2 = new ArrayList<>();
    private List<Point> tempPoint3 = new ArrayList<>();
    private List<Point> tempPoint4 = new ArrayList<>();
    private List<Point> sidePoints = new ArrayList<>();
    private ArrayList<CSpriteMotion> btn1priceImg = new ArrayList<>();
    private ArrayList<CSpriteMotion> btn2priceImg = new ArrayList<>();
    private ArrayList<CSpriteMotion> btn3priceImg = new ArrayList<>();
    private ArrayList<CSpriteMotion> btn4priceImg = new ArrayList<>();
    private ArrayList<CSpriteMotion> btn5priceImg = new ArrayList<>();
    private ArrayList<CSpriteMotion> btn6priceImg = new ArrayList<>();
    private ArrayList<CSpriteMotion> btn7priceImg = new ArrayList<>();
    private Map<Integer, ArrayList<CSpriteMotion>> btnMap = new HashMap<>();
    private List<BaseMotion> enemys = new ArrayList<>();
    private List<BaseMotion> enemyRoad1 = new ArrayList<>();
    private List<BaseMotion> enemyRoad2 = new ArrayList<>();
    private List<BaseMotion> enemyRoad3 = new ArrayList<>();
    private List<BaseMotion> enemyRoad4 = new ArrayList<>();
    private List<BaseMotion> selfs = new ArrayList<>();
    private List<BaseMotion> temp = new ArrayList<>();
    private List<BaseMotion> sprites = new ArrayList<>();
    private List<BaseMotion> roads = new ArrayList<>();
    private List<CProgressBar2> coolTime = new ArrayList<>();
    private HashMap<String, ArrayList<TextureRegion>> bigNum = new HashMap<>();
    private HashMap<String, ArrayList<TextureRegion>> bigNumRed = new HashMap<>();
    private HashMap<String, ArrayList<TextureRegion>> smallNum = new HashMap<>();
    private int batch = 10;
    private int gold = 3000;
    private int morale = 100;
    /**
     * Takes the value of batch (10) because batch is declared and initialised first. Moving this
     * line above batch would make it 0.
     */
    private int covey = batch;
    private int blood = 60;
    private ArrayList<CSpriteMotion> goldImages = new ArrayList<>();
    private ArrayList<CSpriteMotion> moraleImages = new ArrayList<>();
    private ArrayList<CSpriteMotion> coveyImages = new ArrayList<>();
    private ArrayList<CSpriteMotion> coveyRedImages = new ArrayList<>();
    private Image coveyXieGang = null;
    private ArrayList<CSpriteMotion> coveyAll = new ArrayList<>();
    private ArrayList<CSpriteMotion> allCoveyImages = new ArrayList<>();
    private ArrayList<CSpriteMotion> bloodImages = new ArrayList<>();
    private ArrayList<CSpriteMotion> soulImages = new ArrayList<>();
    private ArrayList<CSpriteMotion> dazhaoImages = new ArrayList<>();
    private boolean XD = false;
    private boolean YS = false;
    private boolean FQ = false;
    private boolean XDQD = false;
    private boolean YSQD = false;
    private boolean FQQD = false;
    private FileIO io = null;
    private Road road = null;
    private Assist assist = null;
    private CLayer tGroup = null;
    private List<HDBJInfo> hdbjInfoList = new ArrayList<>();
    public boolean stop = false;
    private boolean shakeFlag = false;
    private long curTime = System.currentTimeMillis();
    private long curTime2 = System.currentTimeMillis();
    private float curY = 0.0F;
    private String weiStr = "";
    private String shuStr = "";
    private String wuStr = "";
    private Map<String, float[]> effect_pos = new HashMap<>();
    private long effect_guojia_curtime = System.currentTimeMillis();
    private boolean effect_guojia_flag = false;
    private boolean skill_begin = false;
    private boolean skill_zhenji_begin = false;
    private boolean skill_ZhuDong_begin = false;
    boolean isPreview = true;
    boolean toRight = false;
    boolean toDown = false;
    boolean toLeft = false;
    float previewTime = 0.0F;
    boolean start = false;
    boolean toFirstRoad = false;
    Vector2 startVector = new Vector2();
    int addCount = 0;
    private int spId = 0;
    private BaseMotion tempBm = null;
    boolean isShowYinbingBox = true;
    boolean isShowDazhaoBox = true;
    Vector2 out = new Vector2();
    private float[][] dazhaoLocation = {{0.3F, 0.3F}, {0.7F, 0.2F}, {0.1F, 0.7F}, {0.7F, 0.7F}, {0.5F, 0.55F},
            {0.7F, 0.6F}, {0.3F, 0.7F}, {0.9F, 0.2F}, {0.3F, 0.2F}, {0.2F, 0.3F}};
    private boolean stopGame = false;
    private boolean isDrage = false;
    float deltaTime = 0.0F;
    Vector2 tempV2 = new Vector2();
    private float teachHunTime = 0.0F;
    private int screenTime = 0;
    boolean isShow = true;
    boolean skip = false;
    boolean firstGameDebug = false;
    long ziBaoTime = 0L;
    int ziBaoGapTime = 2;
    int ziBaoCount = 0;
    boolean isSetRoad = true;
    long setRoadTime = 0L;
    int setRoadGapTime = 1;
    boolean setGameStart = true;
    long gameStartTime = 0L;
    int gameStartGapTime = 6;
    int haveTrapGapTime = 10;
    int once = 0;
    int ctimecur = 0;
    int addHp = 0;
    boolean simahp = false;
    int aniIndex = 10;
    boolean teachHun = true;
    long goTime = 0L;
    boolean isAttack = true;
    int rotate = 0;
    float scale = 0.0F;
    int temp1 = 0;
    HeroBaseMotion hbm = null;
    private float angle = 90.0F;
    private float angle1 = 90.0F;
    private int dir = 1;
    private BaseMotion lastBm = null;
    int trapID = 0;
    private boolean isclickGold = false;
    boolean clickZiBao = false;
    private boolean tempFlag = false;
    boolean reSetY = false;
    private BaseMotion xuchuTemp = null;
    private BaseMotion taishiciTemp = null;
    private SanguoListener sanguo;
    String city;
    String nation;
    private int[] price;
    private String[] enemyID;
    public CLayer gmLayer;
    private float gm_h;
    private float gm_w;

    public GameView(String name, float x, float y, float w, float h, SanguoListener sanguo, String city, String nation) {
        super(name, x, y, w, h);
        this.sanguo = sanguo;

        this.city = city;
        this.nation = nation;
        this.mapName = city;
        this.levelType = 2;

        // btnID is read right after this call by getPrice and both loops, so it must be filled by
        // then.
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
            // Only IDs up to 89 set talent flags, check for a hero and load an animation. Larger
            // IDs are skipped here.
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
        // spriteLayer is created in initTools, so this must come after that call.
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
            // This runs once for each 14 in btnID, so a duplicate entry calls initSJSL again.
            if (btnID[i] == 14) {
                this.initSJSL();
            }
        }

        // 地图层，包含背景、士兵和敌人层
        gmLayer = new CLayer("sanguo", 0, 0, width, height);

        // Children are drawn in the order they are added, so enemies draw over the top layer and
        // special units draw over soldiers.
        gmLayer.addActor(bgLayer);
        gmLayer.addActor(spriteTopLayer);
        gmLayer.addActor(etLayer);
        gmLayer.addActor(spriteLayer);
        gmLayer.addActor(specialLayer);


        // Sizes the map to the background, so scroll limits follow the map and not the screen.
        gmLayer.width = bgLayer.width;
        gmLayer.height = bgLayer.height;

        if (PIX == 2) {
            pix = 1.6f;
            gmLayer.scaleX = pix;
            gmLayer.scaleY = pix;
        }
        // These are the on-screen sizes after scaling. For example, an 800-wide map at pix 1.6
        // gives gm_w 1280.
        gm_h = gmLayer.height * pix;
        gm_w = gmLayer.width * pix;

        zoomMap(0);

        // 添加bg，ui最上层
        this.addActor(gmLayer);
        // Added after gmLayer so the UI draws above the map.
        this.addActor(uiLayer);

        LogUtil.v("stime", System.currentTimeMillis() + "");

        if (isTeach) {
            teachViews = new TeachViews("teachView", nation, this);
            // 加载手指
            Assets.loadProps("hand");
            handDown = getBM(7, "handdown", "handDown", 12);
            handMove = getBM(5, "handleft", "handLeft", 12);
            teach = true;
        }
        // A "teach" actor in the UI halts the game through stop and sets status 27.
        if (uiLayer.findActor("teach") != null) {
            UIManager.status = 27;
            LogUtil.e("status==444==", UIManager.status + "||||||||||||");
            stop = true;
        }
        // Offsets the map by how much it overflows the screen height. For example, gm_h 1280 and
        // sh 480 give y = -800, where the preview's downward pass starts.
        gmLayer.y = -(gm_h - sh);

        // 先判断boshu的位置
        this.findStartRoad();
    }

    /**
     * Does nothing unless trapHead is set. Otherwise it sends message 28 with trapCount -1, clears
     * every trap flag, hides the road marker and parks uiTopLayer off screen.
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
     * Picks the screen corner to scroll to for the current batch's road. The road must be 1 to 4;
     * any other value leaves ps null and the test below throws. nowBatch must also index into
     * boShuInFos.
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
            // The tests use unscaled gmLayer sizes, but the offsets use scaled gm_w and gm_h, so
            // the scroll reaches the scaled map edge.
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
     * XD needs all three of LB, GY and ZF. YS needs any one of three pairs. If both hold, loadTF
     * is called twice.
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
        // Waits 3 seconds of accumulated delta before the scroll starts. Until then only the timer
        // advances.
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

        // With tiles of 40, this step is 40 / 10 - 1 = 3 pixels per frame.
        int xx = (tileW / 10) - 1;
        int yy = (tileH / 10) - 1;
        // This is integer maths, so xx / c * c rounds the step down to a multiple of c. For
        // example, c = 1 gives 3 and c = 2 gives 2.
        int c = (int) (Gdx.graphics.getWidth() / Stage.SCREEN_WIDTH) + 1;


        if (toRight) {
            // Scrolls left until the map's right edge meets the screen edge, then snaps exactly to
            // sw - gm_w and hands over to the downward pass.
            gmLayer.x -= xx / c * c;
            if (gmLayer.x + gm_w <= sw) {
                gmLayer.x = sw - gm_w;
                toDown = true;
                toRight = false;
            }
        }
        if (toDown) {
            gmLayer.y += yy / c * c;
            // Clamps at 0 so the map never shows a gap below its edge.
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
        if (toFirstRoad) {
            // Glides to the first road's corner over 1 second. toFirstRoad is cleared right after,
            // so the action is queued only once.
            gmLayer.action(MoveTo.$(startVector.x, startVector.y, 1).setCompletionListener(new OnActionCompleted() {
                @Override
                public void completed(Action action) {
                    isPreview = false;
                    // The UI is shown first. showTrap may then park it off screen again when a
                    // trap is pending.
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
        if (teachViews != null) {
            addActor(teachViews);
            teachViews.setShow();
        }
    }

    /**
     * Maps button IDs to the hero flags used by setTianFuBool. Any other ID sets nothing.
     */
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
     * Copies bgLayer's size, so initBgLayer must run first. The layer starts hidden off screen.
     */
    private void initSpriteTopLayer() {
        spriteTopLayer = new CLayer("spriteTopLayer");
        spriteTopLayer.width = bgLayer.width;
        spriteTopLayer.height = bgLayer.height;

        CSprite skillEffect = new CSprite("skillEffect", getTRUI("skilleffect"));
        // Stretched over the whole map, so the effect covers every tile.
        skillEffect.width = spriteTopLayer.width;
        skillEffect.height = spriteTopLayer.height;

        spriteTopLayer.addActor(skillEffect);
        spriteTopLayer.y = outy;
    }
}
