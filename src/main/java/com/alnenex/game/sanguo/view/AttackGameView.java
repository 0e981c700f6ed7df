package com.alnenex.game.sanguo.view;
import android.graphics.Point;
import android.os.Bundle;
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
import com.alnenex.game.engine.utils.FileIO;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.UIManager;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.data.Frame;
import com.alnenex.game.sanguo.info.GameInfo;
import com.alnenex.game.sanguo.info.GrainInfo;
import com.alnenex.game.sanguo.info.GuanKaInfo;
import com.alnenex.game.sanguo.info.HDBJInfo;
import com.alnenex.game.sanguo.info.PitfallInfo;
import com.alnenex.game.sanguo.view.assist.Assist;
import com.alnenex.game.sanguo.view.assist.Road;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Battle layer for one city map. The constructor's order matters: the hero list, layers and map
 * size must exist before the layers are stacked, scaled and the opening pan is worked out.
 */
public class AttackGameView extends CLayer {
	
	public static float ATTACK_JIACHENG = 3f;
	public static float ATTACK_XUERUO = 3f;
	
	public static boolean haveZhenJi = false; // 有无甄姬
	private int[] enemyID;  //关卡敌人id
	private CLayer etLayer;

	// 出战武将标记，用于判断天赋组合
	boolean LB, GY, ZF, XQ, ZY,
			YY, ZG, SQ, CC, GJ;
	boolean showSkillLong;
	List<GameInfo> gameList;// 游戏基本信息

	private CLayer zhouyu_Layer;
	
	Vector2 bar;
	int fen;

	long nowTime;
	/**
	 * Tile size in pixels. It sizes the Road grid and sets the preview pan speed (40 / 10 - 1 = 3
	 * px per frame).
	 */
	public static int tileW = 40;
	public static int tileH = 40;
	// ui层
	private CLayer uiLayer, uiTopLayer;
	private CLayer spriteTopLayer, spriteLayer;
	private CLayer specialLayer;
	private CLayer bgLayer;
	private BaseMotion tempGrain, tempTrap;
	int mapLength; // 地形总长

	private HoldView holdView;
	private CSprite retreat; // 撤退
	boolean roadFlag;

	// 新手界面
	private boolean teach = false;
	private boolean teachHero = false;
	private boolean teachGold = false;
	private boolean teachLC = false;
	private boolean isTeach = false;
	private TeachView teachView = null;
	private int goldIsChange = 0; // 判断这一波是否加钱

	private Frame Frame = new Frame();

	private CLayer debugTeachLayer = null;

	private int click_count_ceshi = 0;

	private BaseMotion handDown = null;
	private BaseMotion handMove = null;

	private int fireHuoJianBing = 5;
	private int fireXuChu = 15;
	private int duWuDang = 5;
	private int duTaiShiCi = 15;
	private CSprite mark = new CSprite("mark");

	public HashMap<Integer, Integer> exp = new HashMap<Integer, Integer>();
	
	private GuanKaInfo guanKaInfo = new GuanKaInfo();
	// 关卡信息
	private String mapName = "chengdu";

	private int xd = 9;
	private int ys = 7;
	private int fq = 8;
	private int fqAddHp = 50;
	public boolean stop = false;

	// 天赋是否生效
	private boolean XD = false;
	private boolean YS = false;
	private boolean FQ = false;
	private boolean XDQD = false;
	private boolean YSQD = false;
	private boolean FQQD = false;
	private float xdbj = 0.05f;
	
	private Road road = null;
	private Assist assist = null;

	private FileIO io = null;

	private List<CProgressBar2> coolTime = new ArrayList<CProgressBar2>();
	
	//--------数据
	private int gold = 10000; // 钱
	private int morale = 66; // 士气
	private int time = 310; // 剩余时间
	

	private int dunLocation = -1;

	private List<Point> path1 = new ArrayList<Point>();
	private List<Point> path2 = new ArrayList<Point>();
	private List<Point> path3 = new ArrayList<Point>();
	private List<Point> path4 = new ArrayList<Point>();
	private List<Point> tempPath = null;

	private List<Point> tempPoint = new ArrayList<Point>();
	private List<Point> tempPoint2 = new ArrayList<Point>();
	private List<Point> tempPoint3 = new ArrayList<Point>();
	private List<Point> tempPoint4 = new ArrayList<Point>();

	private List<BaseMotion> temp = new ArrayList<BaseMotion>();
	
	private List<BaseMotion> enemys = new ArrayList<BaseMotion>();
	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders1 = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders2 = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders3 = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders4 = new ArrayList<BaseMotion>();
	private List<BaseMotion> sprites = new ArrayList<BaseMotion>();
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
	private float outy = -2000;

	// 寻路用的起点和终点
	private Point ps1 = new Point();
	private Point ps2 = new Point();
	private Point ps3 = new Point();
	private Point ps4 = new Point();
	private Point pe = new Point();

	private ArrayList<CSpriteMotion> goldImages = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> moraleImages = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> fenImages = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> miaoTimeImages = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> soulImages = new ArrayList<CSpriteMotion>();

	private ArrayList<CSpriteMotion> redFen = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> redMiao = new ArrayList<CSpriteMotion>();

	private ArrayList<CSpriteMotion> btn1priceImg = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> btn2priceImg = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> btn3priceImg = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> btn4priceImg = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> btn5priceImg = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> btn6priceImg = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> btn7priceImg = new ArrayList<CSpriteMotion>();

	private Map<Integer, ArrayList<CSpriteMotion>> btnMap = new HashMap<Integer, ArrayList<CSpriteMotion>>();

	private HashMap<String, ArrayList<TextureRegion>> bigNum = new HashMap<String, ArrayList<TextureRegion>>();

	private HashMap<String, ArrayList<TextureRegion>> smallNum = new HashMap<String, ArrayList<TextureRegion>>();
	private HashMap<String, ArrayList<TextureRegion>> redNum = new HashMap<String, ArrayList<TextureRegion>>();

	private CSprite spriteMark = new CSprite("mark");
	private BaseMotion yinbing = null;
	private CLayer tGroup = null;

	// 地形
	private List<HDBJInfo> hdbjInfoList = new ArrayList<HDBJInfo>();
	// 陷阱
	private List<PitfallInfo> pfInfoList = new ArrayList<PitfallInfo>();

	private String trapHead = "";
	private boolean pitfallFlag = false;
	private String trapName = "";
	private int pitfallCount = 0;
	private int takePtifall = 0;
	private List<BaseMotion> trapList = new ArrayList<BaseMotion>();
	private BaseMotion tempTrapBM = null;
	private Effect tempTrapEF = null;
	private boolean shakeFlag = false;
	private long curTime = System.currentTimeMillis();
	private long curTime2 = System.currentTimeMillis();
	private float curY = 0;

	private GrainInfo grainInfo = new GrainInfo();

	private String weiStr = "";
	private String shuStr = "";
	private String wuStr = "";
	
	private Map<String, float[]> effect_pos = new HashMap<String, float[]>();

	private long effect_guojia_curtime = System.currentTimeMillis();
	
	private boolean effect_guojia_flag = false;
	
	private float effect_zhouyu_pos[] = new float[2];
	
	private int cur_zhouyu_frame = 0;
	
	private long effect_zhouyu_curtime = System.currentTimeMillis();
	
	private boolean effect_zhouyu_flag_begin = false;
	private boolean effect_zhouyu_flag_middle = false;
	private boolean effect_zhouyu_flag_over = false;
	
	private Map<String, ArrayList<CSprite>> effect_guojia_sjsl;

	private int[] cur_guojia_frame;
	
	private Map<String, Integer> self_attack_enemy_map = new HashMap<String, Integer>();
	
	private boolean skill_begin = false;
	private boolean skill_zhenji_begin = false;
	private boolean skill_ZhuDong_begin = false;
	
	boolean isPreview = true, toRight = false, toDown = false, toLeft = false;
	float previewTime = 0;
	boolean start = false, toFirstRoad = false;
	Vector2 startVector = new Vector2();
	

	boolean isShowYinbingBox = true;
	

	Vector2 out = new Vector2();
	long ziBaoTime = 0;
	int ziBaoGapTime = 1;
	int ziBaoCount = 0;
	boolean skip = false;
	
	private boolean timeAdd = true;

	boolean isShow = true;

	boolean firstGameDebug = false;

	float teachTime = 0;
	boolean win = false;

	boolean up, down, left, right;

	public boolean isDrage = false;
	long quakeTime = 0;

	int subHpFrame;
	int subHpFrame2;

	int quake1 = 0;

	long quakeTime1 = 0;
	boolean quake = !true;

	boolean isQuake = false;
	int aniIndex = 10;
	private int[] btnID; // 出战武将 id

	int addHp = 0;
	boolean simahp = false;

	private boolean tempFlag = !true;
	
	private boolean isclickGold = false;
	
	float scale = 0;
	
	int temp1 = 0;
	private boolean stopGame = false;
	boolean clickZiBao = false;
	
	private int dir = 1;

	HeroBaseMotion hbm = null;

	public boolean haveLiuBei = false;
	public boolean haveZhaoYun = false;
	public boolean haveXiaHou = false;
	public boolean haveYueYing = !true;
	boolean reSetY = false;
	private boolean beidongDie = false;
	BaseMotion beidongBM = null;
	private BaseMotion xuchuTemp = null;
	private BaseMotion taishiciTemp = null;

	private SanguoListener sanguo;

	String nation;

	private Image maohao;
	private Image maohaoRed;
	
	private List<CSprite> effect_zhouyu_djsj_b;
	private List<CSprite> effect_zhouyu_djsj_o;
	private int[] price;
	private CLayer gmLayer;

	private float gm_h;
	private float gm_w;
	
	public AttackGameView(String name, float x, float y, float w,
			float h, SanguoListener sanguo, String city, String nation) {
		super(name, x, y, w, h);
		this.sanguo = sanguo;
		this.mapName = city;
		this.nation = nation;
		setTrapOk = true;
		levelType = 1;
		// btnID is read on the next line and in the loops below, so it must be set by this point.
		getWJPic();
		price = getPrice(btnID);
		
	       // Only ids up to 89 set hero and talent flags and load an animation. Larger ids are
	       // skipped here but still get a price.
	       for (int i = 0; i < btnID.length; i++) {
               if (btnID[i] <= 89) {
                       LogUtil.i("gmvw", btnID[i] + "");
                       haveHero(btnID[i]);
                       isTianFu(btnID[i]);
                      
                       Assets.loadAni(btnID[i] + "");
               }
       }
       // Must run after the loop above, because it reads the flags that haveHero/isTianFu set.
       setTianFuBool();
	LogUtil.i("swsh", sw + "          " + sh);

		initTools();
		initLayers();
		
		gmLayer = new CLayer("attacksanguo",0, 0, width, height);
		initNumbers();
		// bgLayer has to be built before initSpriteTopLayer, which copies its width and height.
		initBgLayer();
		initSpriteLayer();
		initSpriteTopLayer();
		initUiLayer();
		   for(int i = 0;i< btnID.length;i++){
			   if(btnID[i]==14){
					initSJSL();
				}else if(btnID[i] == 19){
					effect_zhouyu_djsj_b = initDJSJ("djsjbegin");
					effect_zhouyu_djsj_o = initDJSJ("djsjover");
				}
		   }

		
		// Children are drawn in the order they are added: background first, the special layer last
		// and on top.
		gmLayer.addActor(bgLayer);
		gmLayer.addActor(spriteTopLayer);
		gmLayer.addActor(etLayer);
		gmLayer.addActor(spriteLayer);
		gmLayer.addActor(specialLayer);
		
		gmLayer.height = bgLayer.height;
		gmLayer.width = bgLayer.width;
		// On PIX == 2 the whole map is scaled by 1.6, so a 480 px tall map fills 768 px on screen.
		if(PIX == 2){
	           pix = 1.6f;
	            gmLayer.scaleX =pix ;
	            gmLayer.scaleY = pix;
		}
		
		 // Screen-space map size. It is computed after scaling because findStartRoad and the
		 // preview pan clamp against it.
		 gm_h = gmLayer.height*pix;
		 gm_w = gmLayer.width*pix;
		 
	        // zoomMap runs with preview off. Preview is then switched back on unless a "teach"
	        // actor is present.
	        isPreview = false;
	        zoomMap(0);
		if (uiLayer.findActor("teach")==null) {
			isPreview = true;

		}
		spriteLayer.addActor(mark);
		
		addActor(gmLayer);
		addActor(uiLayer);
		addActor(zhouyu_Layer);
		
		if (isTeach) {
			teachView = new TeachView("teachView", nation);
			Assets.loadProps("hand");
			handDown = getBM(7, "handdown", "handDown", 12);
			teach = true;
			teachHero = true;
		}
		
		

		// When a teach screen is shown, the game starts stopped and the UI status is set to 27.
		if (uiLayer.findActor("teach")!=null) {
			UIManager.status = 27;
			LogUtil.e("status==444==", UIManager.status+"||||||||||||");
			stop = true;
		}
		
		// Puts the map's bottom edge on the screen's bottom edge. The value is negative when the
		// map is taller than the screen.
		gmLayer.y = sh - gm_h;
		uiTopLayer.y = outy;
		
		// Needs gm_w/gm_h from above. Its result is the target of the last preview move.
		findStartRoad();
		debugTeachLayer.x = 0;
		debugTeachLayer.y = 0;
		addActor(debugTeachLayer);
		changeFireOrDu();
		
		
		
	}

	/**
	 * Does nothing unless pitfallFlag is set. Otherwise it sends message 28 with the nation, trap
	 * head and trap count, clears every trap-placement flag and hides the top UI.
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
	 * Picks the map corner nearest the first path start ps1 and stores the layer offset that shows
	 * that corner. The quadrant test uses the unscaled layer size, but the offset uses the scaled
	 * size. Example: sw = 800 and gm_w = 1280 give x = -480. If ps1 lies outside the layer, no
	 * branch matches and startVector keeps its earlier value, (0, 0) by default.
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
	 * Hidden or null motions are ignored. Otherwise it advances one frame each time more than 1000
	 * / frames ms have passed. With 12 frames, integer division gives 83 ms per frame.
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
	 * Opening camera tour, driven by delta in seconds. After a 3 s wait the map pans right, then
	 * down, then left, and each leg is clamped to the map edge. A 1 s MoveTo then brings the view
	 * to the start corner.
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
			gmLayer.x -= tileW / 10 - 1;
			// The right edge of the map has reached the right edge of the screen, so this leg
			// stops.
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
		if (toFirstRoad) {
			// The completion listener ends the preview, brings the top UI back on screen and only
			// then offers trap placement and the tutorial.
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
			
			// Cleared in the same frame, so the MoveTo action is queued only once.
			toFirstRoad = false;
		}
	}

	private void setTianFuBool() {
		// && binds tighter than ||, so each talent needs at least one complete pair (or trio) of
		// heroes. loadTF may run more than once when several talents apply.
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

	

	private void initTools() {
		road = new Road(tileW, tileH);
		assist = new Assist();
		io = new FileIO();
	}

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
	 * Splits each digit strip into ten equal glyphs laid out left to right. Because of integer
	 * division, a 205 px wide strip gives 20 px glyphs.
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

			// The red digits are cut with the white strip's glyph size, so tool13red must have the
			// same layout as tool13.
			TextureRegion red = getTRUI("tool13red",
					(int) (i * w), 0, (int) w, (int) h);
			l3.add(red);

		}

		bigNum.put("bigNum", l1);

		// Eight digit sprites per counter, which caps each displayed value at eight digits.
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

		// Three digits per button price. All of them share the bigNum regions, so smallNum is
		// stored but not used here.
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

		// Keys 0 to 6 are button slots, and each key maps to that slot's price digits.
		btnMap.put(0, btn1priceImg);
		btnMap.put(1, btn2priceImg);
		btnMap.put(2, btn3priceImg);
		btnMap.put(3, btn4priceImg);
		btnMap.put(4, btn5priceImg);
		btnMap.put(5, btn6priceImg);
		btnMap.put(6, btn7priceImg);

	}

}
