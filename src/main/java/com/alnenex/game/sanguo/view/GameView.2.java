package com.alnenex.game.sanguo.view;

import android.graphics.Point;
import android.os.Vibrator;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.CSpriteMotion;
import com.alnenex.game.engine.CSpriteSheet;
import com.alnenex.game.engine.utils.FileIO;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.data.Et;
import com.alnenex.game.sanguo.info.GuanKaInfo;
import com.alnenex.game.sanguo.info.HDBJInfo;
import com.alnenex.game.sanguo.view.assist.Assist;
import com.alnenex.game.sanguo.view.assist.Road;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameView extends CLayer {
	public static  int tileW = 40;
	public static  int tileH = 40;
	private CLayer specialLayer;// 特殊效果是用的层
	private CLayer spriteLayer;// 放置精灵的层
	private CLayer bgLayer;
	private int batch = 10;
	private int gold = 3000;// 金币
	private int morale = 100;// 士气
	/**
	 * Field initializers run in order, so covey copies batch's value of 10 here.
	 */
	private int covey =  batch; // 波数
	private int blood = 60;// 生命
	private int goldIsChange = 0;
	private int bloodIsChange = 0;
	private long nowTime;
	Point p;
	List<Point> tempPath;

	private GuanKaInfo guanKaInfo = new GuanKaInfo();

	private int gameSpd = normalSpd;
	private int lcTotal = 0;
	

	private boolean isMaiFu = false;
	private BaseMotion trap1 = null;
	private BaseMotion trap2 = null;
	private BaseMotion trap3 = null;
	private String mapName = "jianye";
	private BaseMotion yinbing = null;
	
	int[] pointCount;
	

	
	/* 数字图片 */
	private ArrayList<CSpriteMotion> goldImages = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> moraleImages = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> coveyImages = new ArrayList<CSpriteMotion>();
	/* 波数(红色) */
	private ArrayList<CSpriteMotion> coveyRedImages = new ArrayList<CSpriteMotion>();
	/* 总波数 */
	private ArrayList<CSpriteMotion> allCoveyImages = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> bloodImages = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> soulImages = new ArrayList<CSpriteMotion>();
	/*
	 * 大招相关
	 */
	private ArrayList<CSpriteMotion> dazhaoImages = new ArrayList<CSpriteMotion>();
	
	
	private Vibrator vibrator =null;

	private int count;

	String nation;

	private void initNumbers() {
		lcTotal = 0;
		ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
		ArrayList<TextureRegion> listRed = new ArrayList<TextureRegion>();
		ArrayList<TextureRegion> lists = new ArrayList<TextureRegion>();
		TextureRegion region = getTRUI("tool13");
		TextureRegion regionRed = getTRUI("tool13red");
		TextureRegion sregion = getTRUI("xiaoshuzi");
		float h = region.getRegionHeight();// 仅仅截出工具上的数字
		// Each strip holds the digits 0 to 9 side by side. The width is divided as an int before
		// widening, so a 305 px strip gives 30 px per digit, and digit 7 starts at x = 210.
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
		// The key "bigNum" must match the key passed to the CSpriteMotion constructors below. The
		// same applies to "bigNumRed" and "smallNum".
		bigNum.put("bigNum", list);
		bigNumRed.put("bigNumRed", listRed);
		// Each big counter gets 8 digit slots.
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
			CSpriteMotion numImgf = new CSpriteMotion("bitf", bigNum, "bigNum", 0);
			soulImages.add(numImgf);
			// 大招相关数字
			dazhaoImages.add(numImgf);
		}
		smallNum.put("smallNum", lists);
		// Each button price gets 3 digit slots.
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
		 // Button index 0..6 maps to the price digits of buttons 1..7.
		 btnMap.put(0,btn1priceImg);
		 btnMap.put(1, btn2priceImg);
		 btnMap.put(2, btn3priceImg);
		 btnMap.put(3, btn4priceImg);
		 btnMap.put(4, btn5priceImg);
		 btnMap.put(5, btn6priceImg);
		 btnMap.put(6, btn7priceImg);
	}

	private void initBgLayer() {

		bgLayer = new CLayer("bgLayer");
		LogUtil.i("mapName",mapName);
		// readMap fills roads, sprites, the ps1..ps4 and pe points, guanKaInfo and hdbjInfoList.
		// setSpriteClick and setGameInfo read them, so this call must come first.
		io.readMap(roads, sprites, bgLayer, spriteLayer,ps1,ps2,ps3,ps4,pe, mapName,guanKaInfo,hdbjInfoList,specialLayer,assist,nation);
		setSpriteClick();
		setGameInfo();
		initPoint();
		setMaiFu(mapName);
	}

	private void setMaiFu(String mapName) {// 这几张地图有埋伏
		// This is a substring match, so any map name containing one of these gets an ambush. It
		// only ever sets the flag to true.
		if(mapName.contains("qishan")||mapName.contains("kuaiji")||mapName.contains("hulaoguan")){
			isMaiFu = true ;
		}
	}
	
	private void initPoint() {
		// Builds points along the four screen edges, one tile apart after scaling by pix.
		// (int)(tileW * pix) must be at least 1, or the loop never advances.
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
		// pointCount keeps one counter per side point, so it is sized only after the list is
		// complete.
		pointCount = new int[this.sidePoints.size()];
	};

	/**
	 * 读取关卡信息
	 */
	private void setGameInfo() {
		vibrator=(Vibrator)sanguo.context.getSystemService("vibrator");
		gold = guanKaInfo.getGold();
		// The *IsChange copies start equal to the current values.
		goldIsChange = gold;
		morale = guanKaInfo.getShiqi();
		// bloodTotal keeps the starting life of the level.
		blood = bloodTotal = guanKaInfo.getShengMing();
		bloodIsChange = blood;
		batch = guanKaInfo.getBoShu();
		covey = batch;
		// All per-batch arrays have length batch, so boShuInFos must hold at least batch entries
		// or get(i) fails.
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
		// Spawns enemies of the current batch one at a time, spaced by time. When a batch finishes
		// it sets pause, and the next batch waits until no enemies remain on the field.
		if (nowBatch <= batch) {
			if (pause && enemys.size() <= 0) {
				// After a batch empties, two waits of gapTime[nowBatch]*1000/gameSpd ms pass
				// before spawning resumes. The first advances nowBatch and sets isSetRoad; the
				// second clears the pause and hides toRoad. With a gap of 5 s and gameSpd 2, each
				// wait is 2500 ms.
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
				nowTime = System.currentTimeMillis();
				// GAME_TIME is scaled by 1000 and compared with time, then reset to 0 after each
				// spawn, so time is the spacing between two enemies of a batch.
				if (GAME_TIME * 1000 > time) {
					GAME_TIME = 0;
					initEnemy(guanKaInfo.boShuInFos.get(nowBatch).zuHeInfos.get(nowBatchValue[nowBatch]).getId(), roadInfo[nowBatch],
							guanKaInfo.boShuInFos.get(nowBatch).zuHeInfos.get(nowBatchValue[nowBatch]).getLevel(),nowBatch);
					nowBatchValue[nowBatch]++;
					// nowBatchValue[nowBatch] walks through zuHeInfos of the batch. When it
					// reaches nowBatchSum it goes back to 0 and count restarts the two-step wait.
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

	private void addToEnemy() {
		// Enemies are added road by road, in order 1 to 4.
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

	private void setEnemyOther(BaseMotion enemy) {
		// Each enemy's body and its attached status sprites are added to spriteLayer together with
		// it.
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
		int len = roads.size();
		for (int i = 0; i < len; i++) {
			// FileIO.onRoad is indexed with the same i as roads, so both lists must have the same
			// size and order.
			FileIO.onRoad.get(i).clickUpListener = new MotionClickListener();
			Point point = new Point();
			point.x=(int) roads.get(i).x;
			point.y=(int) roads.get(i).y;
			// mapState 1 to 4 puts a tile on that one road. 5 puts it on all four roads.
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
			// roadSum is the largest mapState seen, so a tile with state 5 makes it 5.
			if (roads.get(i).mapState > roadSum) {
				roadSum = roads.get(i).mapState;
			}
		}

		path = road.findRoad(tempPoint, ps1);
		path2 = road.findRoad(tempPoint2, ps2);
		path3 = road.findRoad(tempPoint3, ps3);
		path4 = road.findRoad(tempPoint4, ps4);
		// tempPath starts as the path of road 1.
		tempPath = path;
	}

	private void initSpriteLayer() {

		initSelf();

	}


	private void initTrap() {
		boolean trap = true;
		if (trap) {
			String trapName;//陷阱
			// Maps in this list use the water trap, and every other map uses the ground trap.
			if ((!mapName.equals("fucheng")) && (!mapName.equals("chibi")) && (!mapName.equals("ruxukou")) && (!mapName.equals("hefei"))&& (!mapName.equals("huaiyin")) && (!mapName.equals("xiangyang"))) {
				trapName = "dixianjin";
			} else {
				trapName = "shuixianjin";
			}
			// trapLevel 0, 3 and 6 unlock the first, second and third trap.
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

	private void initSelf() {// 阴兵的三组动画帧

		HashMap<String, ArrayList<TextureRegion>> trs = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
		// Each EFFECTS row is read as name, frame width, frame height, frame speed, frame count.
		// The speed in row 11 is parsed but not kept.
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
		// fs from row 12 is the speed passed to the whole yinbing motion.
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
		for (int i = 0; i < len; i++) {
			int num = 0;
			int row=0;
			// Row 13 frames are laid out five per row, so frame 7 is column 2 of row 1. Every
			// frame from 5 on uses row 1.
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

		// The motion starts on the "yinbing1" frames.
		yinbing = new BaseMotion("yinbing", trs, "yinbing1", fs);
		yinbing.setAtk(yingbingAtk);
		yinbing.visible = false;
		specialLayer.addActor(yinbing);

		// The dazhao atlas must be loaded before initDazhao calls findRegion on it.
		Assets.loadDazhao();
		initDazhao();

	}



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
		dazhaoback = new CSprite(
				"dazhaoBack",
				new TextureRegion(t, (int) (t.getRegionWidth() * 0.4f), (int) (t
						.getRegionHeight() * 0.4f),
						(int) (t.getRegionWidth() * 0.4f), (int) (t
								.getRegionHeight() * 0.4f)));
		dazhaoback.visible = false;
		dazhaoback.width = 10 * spriteLayer.width;
		dazhaoback.height = 10 * spriteLayer.height;
		// The backdrop goes on spriteLayer, while the other dazhao sprites go on specialLayer.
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


	private CSpriteSheet dazhao;
	private CSprite dazhaoback;
	private CSpriteSheet[] dazhaoEffectHuoqiu = new CSpriteSheet[5];
	private CSpriteSheet[] dazhaoEffectBaozha = new CSpriteSheet[10];

	private int roadSum = 0;
	private int nowBatch = 0;
	private Point ps1 = new Point();
	private Point ps2 = new Point();
	private Point ps3 = new Point();
	private Point ps4 = new Point();
	private Point pe = new Point();
	private List<Point> path = new ArrayList<Point>();
	private List<Point> path2 = new ArrayList<Point>();
	private List<Point> path3 = new ArrayList<Point>();
	private List<Point> path4 = new ArrayList<Point>();

	private List<Point> tempPoint = new ArrayList<Point>();
	private List<Point> tempPoint2 = new ArrayList<Point>();
	private List<Point> tempPoint3 = new ArrayList<Point>();
	private List<Point> tempPoint4 = new ArrayList<Point>();
	private List<Point> sidePoints =new ArrayList<Point>();

	private ArrayList<CSpriteMotion> btn1priceImg = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> btn2priceImg = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> btn3priceImg = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> btn4priceImg = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> btn5priceImg = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> btn6priceImg = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> btn7priceImg = new ArrayList<CSpriteMotion>();
	private Map<Integer,ArrayList<CSpriteMotion>> btnMap = new HashMap<Integer,ArrayList<CSpriteMotion>>() ;


	private boolean pause = false;
	private List<BaseMotion> enemys = new ArrayList<BaseMotion>();
	private List<BaseMotion> enemyRoad1 = new ArrayList<BaseMotion>();
	private List<BaseMotion> enemyRoad2 = new ArrayList<BaseMotion>();
	private List<BaseMotion> enemyRoad3 = new ArrayList<BaseMotion>();
	private List<BaseMotion> enemyRoad4 = new ArrayList<BaseMotion>();
	private List<BaseMotion> sprites = new ArrayList<BaseMotion>();
	private List<BaseMotion> roads = new ArrayList<BaseMotion>();
	private CSprite toRoad = new CSprite("toRoad", getTRUI("zhishi"));

	private long pauseTime;// 暂停开始的时间
	private int[] nowBatchSum;//每批怪的数量
	private int[] nowBatchValue;//每批已出怪的数量
	private int[] gapTime;//经过秒为单位
	private int[] roadInfo;
	private int bloodTotal;

	private HashMap<String, ArrayList<TextureRegion>> bigNum = new HashMap<String, ArrayList<TextureRegion>>();
	private HashMap<String, ArrayList<TextureRegion>> bigNumRed = new HashMap<String, ArrayList<TextureRegion>>();
	private HashMap<String, ArrayList<TextureRegion>> smallNum = new HashMap<String, ArrayList<TextureRegion>>();

	private FileIO io = null;
	private Road road = null;
	private Assist assist = null;
	private List<HDBJInfo> hdbjInfoList =new ArrayList<HDBJInfo>();

	private SanguoListener sanguo;
	boolean isSetRoad = true;
	

}
