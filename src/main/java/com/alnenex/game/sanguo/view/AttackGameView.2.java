package com.alnenex.game.sanguo.view;

import android.graphics.Point;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.FileIO;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.data.Et;
import com.alnenex.game.sanguo.data.MapTile;
import com.alnenex.game.sanguo.info.GrainInfo;
import com.alnenex.game.sanguo.info.GuanKaInfo;
import com.alnenex.game.sanguo.info.HDBJInfo;
import com.alnenex.game.sanguo.info.PitfallInfo;
import com.alnenex.game.sanguo.view.assist.Assist;
import com.alnenex.game.sanguo.view.assist.Road;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The attack stage is built on four layers: terrain, UI, sprites and special items. Tiles are 40
 * by 40, and routes 1 to 4 each keep their own tile points, path and hinder list.
 */
public class AttackGameView extends CLayer {

	private CLayer bgLayer;//地形层
	private CLayer uiLayer;//UI层
	private CLayer spriteLayer;//精灵
	private CLayer specialLayer;//道具etc;

	// 管卡信息 chengdu
	private GuanKaInfo guanKaInfo = new GuanKaInfo();
	private String mapName = "chengdu";

	private Road road = null;
	private Assist assist = null;
	private FileIO io = null;

	private List<BaseMotion> roads = new ArrayList<BaseMotion>();
	
	private List<Point> path1 = new ArrayList<Point>();
	private List<Point> path2 = new ArrayList<Point>();
	private List<Point> path3 = new ArrayList<Point>();
	private List<Point> path4 = new ArrayList<Point>();
	private List<Point> tempPath =null;// 路线

	private List<Point> tempPoint = new ArrayList<Point>();
	private List<Point> tempPoint2 = new ArrayList<Point>();
	private List<Point> tempPoint3 = new ArrayList<Point>();
	private List<Point> tempPoint4 = new ArrayList<Point>();

	private List<BaseMotion> enemys = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders1 = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders2 = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders3 = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders4 = new ArrayList<BaseMotion>();
	private List<BaseMotion> sprites = new ArrayList<BaseMotion>();

	private Point ps1 = new Point();
	private Point ps2 = new Point();
	private Point ps3 = new Point();
	private Point ps4 = new Point();
	private Point pe = new Point();

	public static int tileW = 40;
	public static int tileH = 40;

	private int morale = 66;
	private int time = 310;
	private int nowlevelsTime = 0;
	private int timeTotal = 0;
	long nowTime;
	private BaseMotion tempGrain;
	private List<BaseMotion> trapList = new ArrayList<BaseMotion>();

	String nation;

	 private void initBgLayer() {
	         // The lists, points and info objects passed here are the ones every later step reads.
	         // This call has to come first.
	         mapLength = io.readMap(roads, bgLayer, assist, spriteLayer,
	                        enemys, sprites, ps1, ps2, ps3, ps4, pe, hinders, mapName,
	                        guanKaInfo, hdbjInfoList, pfInfoList, specialLayer, grainInfo, nation);
	         // 点击事件
	         setSpriteClick(io);
	         // 设置时间、金币、兵力
	         setGameInfo();
	         //显示陷阱
	         drawPitfall();
	         
	         enemyID = io.readEnemyID();
          // The grain cart and its HoldView exist only when the level names a grain. In that case
          // tempGrain stays null, and playGrain ignores null.
          if (grainInfo.getgName() != null) {
                 drawGrain();
                 holdView = new HoldView("hold", nation);
                 uiLayer.addActor(holdView);
          }
	 }
	 private HoldView holdView;

	 private void drawGrain() {
	         String gName = "liangche";
	         
	         BaseMotion motion = new BaseMotion(gName, getRegion(gName, gName), gName, 0);
	         motion.initGrain();
	         motion.grain.x = grainInfo.getGx();
	         // The cart is offset by three quarters of its height from the grain point. With
	         // height 80, y = gy - 60.
	         motion.grain.y = grainInfo.getGy() - motion.grain.height*3.0f/4;
	         assist.setLayer(spriteLayer, bgLayer.height, motion.grain);
	         motion.grain.visible = false;
	         
	         motion.initGoldAni();
	         motion.x = motion.grain.x;
	         motion.originX = motion.grain.originX;
	         motion.y = motion.grain.y;
	         // The gold hooks are attached only when initGoldAni produced goldAni. playGGoldBorn
	         // reads goldAni without a null check.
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
	 
	 public void playGrain(BaseMotion baseMotion) {
	         if (baseMotion != null) {
	                 // The cart appears only on the tick when nowlevelsTime equals the granary
	                 // time exactly, and only once, since it then stays visible.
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
	 public void playGGoldBorn(BaseMotion baseMotion){
                 // A zero time means the timer has not started. The first call stamps it, so the
                 // first gold waits a full period.
                 if(baseMotion.addTempTime <= 0){   
                      baseMotion.addTempTime = nowTime;
                   }
   
                  // Every addGoldTime seconds (5 gives 5000 ms), a new gold starts its birth
                  // animation if no gold is showing.
                  if(nowTime > baseMotion.addTempTime + baseMotion.addGoldTime * 1000){
                          baseMotion.addTempTime = nowTime;
                            
                           if(!baseMotion.goldAni.visible ){
                                   baseMotion.playBronAni = true;  //  加金币特殊动画
                                 baseMotion. goldBorn.visible = true;
                                 baseMotion.goldAni.addTime = 0;
                                 baseMotion.setAniPos();
                            }
                   }
   
                   // The birth animation runs once without looping. When it hides itself, the
                   // normal gold animation takes over.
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
   
                          // Set to 0 when a new gold is born, so it is stamped on the first
                          // visible tick.
                          if(baseMotion.goldAni.addTime <= 0){      
                              baseMotion.goldAni.addTime = nowTime;
                           }
                          // A gold left showing for addGoldGapTime seconds is removed through
                          // disappearGold.
                          if(nowTime > baseMotion.goldAni.addTime + baseMotion.addGoldGapTime * 1000){
                                  baseMotion.goldAni.addTime = nowTime;
	                                disappearGold(baseMotion.goldAni);
                          }
                 }
         }

	 private List<HDBJInfo> hdbjInfoList = new ArrayList<HDBJInfo>();
         private List<PitfallInfo> pfInfoList = new ArrayList<PitfallInfo>();
         private boolean pitfallFlag = false;
         private String trapName = "";
         
	 private void drawPitfall(){
           pitfallFlag = showPitfall();
           
           trapName = "dixianjin";
           
           // Cleared so a second call does not keep traps from an earlier draw.
           trapList.clear();
           for (int i = 0; i < pfInfoList.size(); i++) {
                    BaseMotion trap = new BaseMotion(trapName + i, getRegion(trapName, trapName), trapName, 0);
                    // Centres the trap on its tile. Tile corner + 20 - the trap's originX (and
                    // likewise for y).
                    trap.setPos(pfInfoList.get(i).getX() + tileW / 2 - trap.originX, pfInfoList.get(i).getY() + tileH / 2 - trap.originY);
                    trap.ch = trap.height;
                    trap.cw = trap.width;
                    trap.deltaH = 0;
                    trap.setAtk(trapAtk);
                    trapList.add(trap);
                    
                    LogUtil.e("bbbb", "AAA|||" + trap.name);
                    // Traps are clickable and get their die animation only when showPitfall allows
                    // it.
                    if (pitfallFlag) {
                            LogUtil.e("bbbb", "AAA|||" + pitfallFlag);
                             trap.clickUpListener = new HeroClickListener();
                             trap.initDie(0);
                     }
                    bgLayer.addActor(trap);
            }
            
	 }
	 
	 /**
	  * Builds a single-frame animation set keyed by name, for sprites with one still image.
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

	private void setGameInfo() {
		gold = guanKaInfo.getGold();
		// goldIsChange starts equal to gold.
		goldIsChange = gold;
		morale = guanKaInfo.getShiqi();
		time = guanKaInfo.getTime();
		nowlevelsTime = time;
		timeTotal = nowlevelsTime;
		// Splits seconds into minutes and seconds. 310 gives fen 5 and miao 10.
		fen = nowlevelsTime / 60;
		miao = nowlevelsTime % 60;
		LogUtil.i("mapName", time + "");
	}

	private void setSpriteClick(FileIO io) {
	         // 路
                int rdsLen = roads.size();
                for (int i = 0; i < rdsLen; i++) {
                          BaseMotion rd = roads.get(i);
                          rd.clickUpListener = new HeroClickListener();
                         Point temp = new Point((int) roads.get(i).x, (int) roads.get(i).y);
                         LogUtil.i("sta", i + "   " + temp.x + "     " + temp.y);
    
                           // State 5 road tiles are shared, so their points join all four route
                           // lists.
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
                 // Each route is built from its own tile points and its own start point.
                 // sethinderToRoad and setHinderDepth below rely on these paths.
                 path1 = road.findRoad(tempPoint, ps1);
                 path2 = road.findRoad(tempPoint2, ps2);
                 path3 = road.findRoad(tempPoint3, ps3);
                 path4 = road.findRoad(tempPoint4, ps4);
         
                 // The active route starts as route 1.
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

                 for(int i=0;i<len;i++){
                	BaseMotion taban = io.taban.get(i);
			taban.clickUpListener = new HeroClickListener();
			
			int rdsLen1 = roads.size();
                        for (int j = 0; j < rdsLen1; j++) {
                                BaseMotion rd = roads.get(j);
                                  // An ambush unit takes the mapState of the road tile at exactly
                                  // its position. The last match wins, and with no match it keeps
                                  // its own.
                                  if(taban.x == rd.x && taban.y == rd.y ){
                                          taban.mapState = rd.mapState;
                                  }
                         }
                 }
                 for(int i=0;i<io.sprites2.size();i++){
			io.sprites2.get(i).clickListener = new  CSprite.ClickListener() {
				
				@Override
				public void clickDown(CSprite m) {
					// Tapping any of these sprites hides every road highlight.
					setAllRoadHide();
				}
			};
		}
                 
	}
	private void sethinderToRoad(List<BaseMotion> hinders){
	        int len = hinders.size();
	        for(int i =0;i<len;i++){
	                float sx = 0;
	                float sy = 0;
	                BaseMotion hinder = hinders.get(i);
	                // The anchor used for the tile lookup depends on the name. Heroes subtract
	                // deltaH, "jy" uses half of originY, "shuaifu" uses a quarter, and everything
	                // else uses the full originY.
	                sx = hinder.x + hinder.originX;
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
	                 // Map rows are counted from the top, while sy grows upward, so the row is
	                 // flipped. With 12 rows and sy = 85, 85 / 40 = 2 and the row is 12 - 2 - 1 =
	                 // 9. sx and sy must fall inside the grid, or the array access throws.
	                 int rdY = MapTile.ATile.length - (int) (sy / tileH) - 1;
	                 if(MapTile.ATile[rdY][rdX] == 1){
	                         LogUtil.i("home", hinder.name + "------------------------->");
	                         hinder.mapState = 1;
	                         hinders1.add(hinder);
	                         // A tile-1 hinder within one tile of pe in both x and y becomes home
	                         // with mapState 5. It is still only added to hinders1.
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
	                 // "jy" and "shuaifu" are always home on all four routes. The contains checks
	                 // stop a second entry when the tile lookup already added them as state 5.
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
	private int[] setHinderDepth(List<BaseMotion> hinder, List<Point> path, int num){
	        int len = hinder.size();
	        int temDepth[] = new int[len];
	         
	        float sx = 0;
	        float sy = 0;
	        LogUtil.e("name", " len" + "--------------------- "  + len + "   " );
	        // With zero or one hinder nothing is positioned, and an all-zero array of that length
	        // comes back. hinderSpriteOverlap is skipped too.
	        if(len > 1){
	                 for(int i =0;i<len;i++){
	                         hinderSpriteOverlap(hinder.get(i));
    
	                         sx = hinder.get(i).sx;
	                         sy = hinder.get(i).sy;
	                         LogUtil.i("name", " out-- "   + hinder.get(i).name);
	                         // Only path indices 0, 40, 80, ... are tested. When several match,
	                         // the last one wins, because setDepth is called again.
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
	                                         // Home hinders sit near the end of the route, half a
	                                         // tile back. For a path of 500 points: 500 - 1 - 20 =
	                                         // 479. The generic depth is then reset to 0.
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
	private CSprite retreat;// 撤退符；
	int mapLength;
	private BaseMotion yinbing = null;
	private void initSpriteLayer(){
	        Assets.loadProps("withdraw");
	         TextureRegion temregion = Assets.atlasProps.findRegion("che");
	         retreat = new CSprite("retreat", temregion);
	         // Placed at x = sw, centred vertically, and hidden until needed.
	         retreat.setPos(sw, sh / 2.0f - retreat.originY);
	         uiLayer.addActor(retreat);
	         retreat.visible = false;
    
	         // The columns of an EFFECTS row are used as 0 name, 1 frame width, 2 frame height, 3
	         // delay, 4 frame count.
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
	                 // Frames are read left to right along the top row of the sheet.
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
	                         // Frame 7 comes from column 2 of the second row: x = 2 * sw3, y =
	                         // sh3.
	                         temregion3 = CLayer.getTREffect(effectName3, i % 5 * sw3, 1 * sh3,sw3, sh3);
	                 }
	                         list2.add(temregion3);
	                 }
	         regions.put(name3, list2);
	         // Starts on "yinbing1" and uses the delay from group 12 for all three animations.
	         yinbing = new BaseMotion("yinbing", regions, "yinbing1", delay2);
	         yinbing.setAtk(yingbingAtk);
	         yinbing.visible = false;
	         spriteLayer.addActor(yinbing);
	}

	 int fen;
	 int miao;
	 private int gold = 10000;// 游戏内产生的金币
	 private int goldIsChange = 0;// = gold

	private GrainInfo grainInfo = new GrainInfo();

	private int[] enemyID;//关卡 id 号

}
