package com.alnenex.game.sanguo.view;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.engine.utils.FileIO;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.UIManager;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.data.Et;
import com.alnenex.game.sanguo.data.Frame;
import com.alnenex.game.sanguo.info.Constant;
import com.alnenex.game.sanguo.info.GameInfo;

import java.util.ArrayList;
import java.util.List;

/** 游戏界面视图 */
public class GameView extends CLayer {
	public static int tileW = 40;				//一个图块的宽						
	public static int tileH = 40;				//一个图块的高					

	private BaseMotion handDown = null;			//指向手
	private BaseMotion handMove = null;			//指向手移动
	private boolean teach = false;				//指引运行标志
	private TeachViews teachViews = null;		//指引语
	
	private Frame Frame = new Frame();
	
	private int ADD_ENEMY_Time = 2000;			//敌人创建频率
	private int gameSpd = normalSpd;			//游戏运行速度
	private int nowBatch = 0;					//敌人当前批次
	private boolean addFoe = false;				//创建敌人
	private float outy = -2000f;				//uiTopLayer移出屏外的距离，辅助函数的属性
	private List<BaseMotion> enemys = new ArrayList<BaseMotion>();	//敌人集合					
	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();	//我方精灵集合				
	private List<CProgressBar2> coolTime = new ArrayList<CProgressBar2>();//冷却时间条       

	private FileIO io = null;
	private CLayer tGroup = null;
	public boolean stop = false;		//游戏运行标志
	private boolean shakeFlag = false;	//震屏标志
	private boolean skill_begin = false; 
	private boolean skill_ZhuDong_begin = false; 
	boolean isPreview = true;	
	boolean toRight = false;
	boolean toDown = false;
	boolean toLeft = false;
	boolean toFirstRoad = false;			//各种指引前往标志
	private BaseMotion tempBm = null;		//指引中拖出的临时精灵
	Vector2 out = new Vector2();			//辅助函数的属性，输出坐标计算结果用的。
	private boolean stopGame = false;		//游戏停止标志
	private boolean isDrage = false;		//精灵拖动标志

	float deltaTime = 0;					//时间函数
	
	Vector2 tempV2 = new Vector2();			//辅助函数的属性，辅助坐标
	private float teachHunTime = 0;			//指引进游戏用时
	
	/*****************[show]*********************/
	private int screenTime = 0;				//物件进屏幕时间函数
	boolean isShow = true;
	boolean skip = false;
	boolean firstGameDebug = false;
	boolean teachHun = true;				//指引是否进行的标志
	private BaseMotion lastBm = null;		//我方最后一个出场的精灵
	boolean reSetY = false;	
	/**********************************************/
	public CLayer gmLayer;
	private CLayer uiTopLayer;				//ui上层
	private CLayer uiLayer;					//ui下层
	private long nowTime;					//游戏时间
	private CLayer specialLayer;			//特效层		
	private CLayer spriteLayer;				//精灵层
	private int[] btnID;
	public List<GameInfo> gameList;
	private int[] nowBatchValue;
	private int gjb;						//指引中选中的冷却条下标
	/**
	 * 获取粮仓
	 * @param id			粮仓类型
	 * @return
	 */
	private BaseMotion getLiangcang(int id) {
		BaseMotion lcang = null;
		switch (id) {
		case 90:
			// Row columns used: 0 name, 1 width, 2 height, 4 deltaH, 5 fs, 6 length; each must
			// parse as an int after trimming.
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
		// Only ids 90, 91 and 92 build a barn (rows 2, 1 and 0 of Et.BARN); any other id leaves
		// lcang null and this call throws NullPointerException.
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
		// Returns the id itself when a row's first cell matches it, otherwise 0, so 0 means "not
		// found".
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
		// Needs at least two cooldown bars; the hand sits tileH * pix above the second-to-last
		// one.
		handDown.x = coolTime.get(coolTime.size() - 2).x;
		handDown.y = coolTime.get(coolTime.size() - 2).y + tileH * pix;
		handDown.visible = true;
		addActor(handDown);
	}
	/** 进入游戏后的指引步骤，按当前步骤移动指向手并拖拽精灵 */
	public void handDraged(float delta) {
		if(teachViews!=null){
			// Tutorial state machine keyed on btnClick. Each case advances it by one when its
			// condition is met; steps 5 and 11 do nothing here.
			switch (teachViews.btnClick) {
			case 1:
				// Waits until the non-looping press animation has ended (frame 0 and hidden).
				if (handDown.index == 0&&!handDown.visible) {
					handMove.x = coolTime.get(coolTime.size() - 2).x + tileW/2*pix;
					handMove.y = coolTime.get(coolTime.size() - 2).y ;
						handMove.visible = true;
						addActor(handMove);  
						teachViews.btnClick++;
				}
				break;
			case 2:
				getSprite(handMove.x, handMove.y, btnID[btnID.length - 1],"");
				teachViews.btnClick++;
				io.setPositionVisible(true);
				uiTopLayer.y = outy;
				tempV2.set(handMove.x, handMove.y);
				break;
			case 3:
				// Moves the hand by (-pix, +2*pix) per tick. It advances once the hand is over two
				// tiles from its start and the range indicator is back on frame 0. With pix 1 that
				// is a distance above 80 at about 2.24 per tick, so roughly 36 ticks.
				handMove.x -= pix;
				handMove.y += pix * 2;
				toChildCoordinates(gmLayer, handMove.x, handMove.y, out);
				setSprite(out.x, out.y);
				if (tempV2.dst(handMove.x, handMove.y) > tileH * 2 * pix&&tempBm()) {
					teachViews.btnClick++;
				}
				break;
			case 4:
				// deltaTime is in seconds, so the dragged sprite stays on show for just over 2
				// seconds. It is not reset here; step 7 resets it before step 8 waits again.
				if (deltaTime > 2) {
					// The range indicators must be removed as well as the sprite, and which ones
					// exist depends on the attack range type.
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
				for (BaseMotion bm : selfs) {
					if (bm.spriteId==92||bm.spriteId==90||bm.spriteId==91) {
						teach = true;
						madeGold(bm);
						break;
					}
				}
				break;
			case 7:
				// Waits until the current enemy batch value is 2.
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
					// The cooldown bar index is taken to match the gameList index. If none of ids
					// 27, 49 or 71 is found, the hand stays on the third-from-last bar and gjb
					// stays 0.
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
				if (nowBatch>=1&&selfs.size()>0) {
					// Checks only every 21st tick, since screenTime counts 0 to 20 and then
					// resets.
					if(screenTime<20){
						screenTime++;
					}else{
						screenTime =0;
						int c = 0;
						// c counts the sprites before the first one on screen, so c equal to the
						// size means none is visible.
						for (int i = 0; i < selfs.size(); i++) {
							BaseMotion self = selfs.get(i);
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
		bm.addTempTime = nowTime;
		LogUtil.i("vs", "made");
		if(!bm.goldAni.visible){
			bm.playBronAni = true;
			bm.goldBorn.visible =true;
			bm.goldAni.addTime = 0;
			bm.setAniPos();
		}
		// Frame interval in ms is 1000 / frames / gameSpd with integer division, e.g. 10 frames at
		// speed 2 gives 50 ms. frames 0 throws ArithmeticException.
		if(!bm.goldAni.visible && bm.playBronAni&& nowTime>bm.goldBorn.tempTime+1000/bm.goldBorn.frames/gameSpd){
			bm.goldBorn.tempTime = nowTime;
			bm.goldBorn.nextFrameNoLoop();
			// goldBorn hides itself after its last frame; only then is the looping gold icon shown
			// and the hand moved onto it.
			if(!bm.goldBorn.visible){
				bm.playBronAni = false;
				bm.goldAni.visible =true;
				LogUtil.d("new", "madeGold handdown.parent: "+((Group)handDown.parent).name);
				teachMoveMap(bm);
				removeActor(handDown);
				gmLayer.addActor(handDown);
				// The hand moves into gmLayer, so the inverse scale keeps its on-screen size
				// unchanged.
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
	/**
	 * Returns the last on-screen sprite with spriteId >= 0, or the first sprite if none is on
	 * screen. Returns null when selfs is empty.
	 */
	private BaseMotion findMinId() {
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
		Vector2 out = new Vector2();
		// Samples a grid of points 40 px apart, skipping the outer cells. With sw 800, x runs from
		// 40 to 680. The result is true only if self is the topmost hit at some point.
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
		boolean isTeachDown =false;
		// Attack range types other than 0 and 1 always give false, so tutorial steps 3 and 9 would
		// never advance for them.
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
		nowTime = System.currentTimeMillis();
		//开始游戏
		if(isMovedUp && uiLayer.findActor("teach")!=null){
			uiLayer.removeActor(tGroup);
			stop =false;
			UIManager.status = 3;
			uiTopLayer.y =outy;
			delta = 1.5f;
		}
		
		if(uiLayer.isMovedUp && uiLayer.findActor("teach")==null && firstGameDebug && !skip && !stop){
			toRight= false;
			toDown= false;
			toLeft= false;
			toFirstRoad= true;
			skip=true;
		}
		if (!stop && !Constant.back_stop) {
			if(isPreview){
				preview(delta);
			}else {
				if (setTrapOk) {
					if(isShow){
						if(uiTopLayer.y!=0){
							uiTopLayer.y = 0;
						}
						isShow = false;
					}
					playDazhao();
					playAni_guojia();
					if (shakeFlag) {
						addShake();//震屏
						// Marks that a shake happened, so the coordinates are reset exactly once
						// after shaking ends.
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
					// While teach is set, enemy creation, combat and win checks all pause; teachCD
					// still runs.
					if (!teach) {
						if (!stopGame) {
							if (!isDrage) {
								if (addFoe) {
									addEnemy(ADD_ENEMY_Time / gameSpd);// 敌人造兵
								}
								if (skill_begin) {
									spriteLayer.touchable = true;
									skill_ZhuDong_begin = false;
									skill_begin = false;	
									UIManager.status = 3;					
								}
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
							if(lastBm!=null){
								// The skill effects play only for the last hero with spriteId up
								// to 23 while it is in state 12 or 13.
								if(lastBm.spriteId<=23&&(lastBm.stateFrame == BaseMotion.SPRITE_STATE[13] || lastBm.stateFrame == BaseMotion.SPRITE_STATE[12])){
									skillAni();								
									skillAniEffect();
									playAddSpd();
									skillDamage((HeroBaseMotion)lastBm);
									setEnemysDie();
								}
							}
						}
						playYinBing();
						win();
					}
					teachCD();
				}
			}
		}
	}
	/** 按指引步骤设置冷却条的显示 */
	private void teachCD(){
		if(teachViews!=null){
			if (teachViews.btnClick == 1) {
				// Step 1 shows every bar except the last two and returns.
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
		if(motion !=null&& motion.visible&&nowTime>motion.addTempTime+1000/motion.frames/gameSpd){
		motion.addTempTime = nowTime;
		motion.nextFrameNoVisibleLastFrame();
		}
	}
	/** 手按下CD   */
	private void playHand_Once(BaseMotion motion) {
		if(motion !=null&& motion.visible&&nowTime>motion.addTempTime+1000/motion.frames/gameSpd){
		motion.addTempTime = nowTime;
		// In these steps the press animation loops; in all others it plays once and stops, which
		// step 1 relies on.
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
		// Game time counts only while the view is visible and not dragging, stopped or teaching.
		// super.act runs before gameLogic.
		if(visible && !isDrage &&!stopGame && !teach){
			GAME_TIME+=delta;
		}
		super.act(delta);
		gameLogic(delta);
	}

}
