package com.alnenex.game.sanguo.view;
import android.graphics.Point;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.UIManager;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.data.MapTile;
import com.alnenex.game.sanguo.info.Constant;

import java.util.ArrayList;
import java.util.List;

public class AttackGameView extends CLayer {
	public static int tileW = 40;
	public static int tileH = 40;
	private CLayer uiLayer;
	private CLayer uiTopLayer;
	private CLayer specialLayer;
	private CLayer spriteLayer;
	private CLayer bgLayer;
	private CLayer debugTeachLayer = null;

	private BaseMotion handDown = null;

	 boolean roadFlag;
	int mapLength;

	private boolean teach = false; // 新手教程
	private boolean teachHero = false;
	private boolean teachGold = false;
	private TeachView teachView = null;

	public boolean stop = false;
	
	private BaseMotion tempGrain;
	private BaseMotion tempTrap;
	
	private List<CProgressBar2> coolTime = new ArrayList<CProgressBar2>();
	
	private List<Point> path1 = new ArrayList<Point>();
	
	
	private List<BaseMotion> enemys = new ArrayList<BaseMotion>();
	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders = new ArrayList<BaseMotion>();

	
	private float outy = -2000f;
	
	
	private BaseMotion yinbing = null;
	
	private CLayer tGroup=null;
	
	private boolean shakeFlag = false;
	
	private boolean skill_begin = false;
	private boolean skill_ZhuDong_begin = false;
	boolean isPreview = true;
	boolean toRight = false;
	boolean toDown = false;
	boolean toLeft = false;
	boolean toFirstRoad = false;

	private void setSprite(float dx, float dy, String name) {
		yinbing.x = dx - yinbing.width;
		yinbing.y = dy;
	}

	private void reviseCoord() {
		isDrage = false;
		
		float cx = yinbing.x + yinbing.originX;

		float cy = yinbing.y + yinbing.originY;

		// The sprite's centre picks the tile. Rows are flipped because ATile row 0 is the top
		// while y grows upward: with 12 rows, tileH 40 and cy 100, lie = 12 - 2 - 1 = 9. The
		// centre must lie inside the map or the array index throws.
		int hang = (int) (cx / tileW);
		int lie = MapTile.ATile.length - (int) (cy / tileH) - 1;
		
		// Only tile values 1 to 5 accept a drop. Any other tile just hides the sprite.
		if(MapTile.ATile[lie][hang] >= 1 &&  MapTile.ATile[lie][hang] <= 5){
			
			yinbing.setDirection("yinbing3");
			yinbing.isDrop = false;
			yinbing.x = cx - yinbing.originX;
			yinbing.y = cy - yinbing.originY;
			// Restarts the cooldown of the last bar in coolTime.
			coolTime.get(coolTime.size() - 1).setCur(1);
			yinbing.subhp = true;
			
		}else{
			yinbing.visible = false;
		}

	}


	public boolean isDrage = false;
	private boolean stopGame = false;
	public void gameLogic(float delta) {
		
		// Taken once per frame so that setClickZiBao and any other timing check use the same
		// timestamp.
		nowTime = System.currentTimeMillis();
		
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
				// This is checked again after the removal above, so one touch can close the teach
				// group and the debug layer in the same frame.
				if(uiLayer.findActor("teach") == null){
					removeActor(debugTeachLayer);
					// Gives preview a fixed 1.5 step for this frame instead of the real frame
					// time.
					delta = 1.5f;
				}
			}
		}
		
		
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
				if (!teach) {
					if (tempTrap != null) {
						playTrapDie(tempTrap);
					}
					if (!setTrapOk) {
						// Returning here also skips the beidongDie handling below until the trap
						// is set.
						return;
					}
						if (isShow) {
							if (uiTopLayer.y != 0) {
								uiTopLayer.y = 0;
							}
							isShow = false;
						}
						
						if(shakeFlag)
						{
							addShake();
							
							// Remembers that a shake ran, so the reset below happens only once
							// after shaking stops.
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
							setNvSubSpd(selfs, hinders);
							// 设置cd
							setClickZiBao();
							buildCD();
							// 时间
							setLevelsTime();
							uiManager();
							setTrapBomb();

						} else {

							// Skill effects run only while the stopped game's last actor has
							// spriteId 23 or less and is in sprite state 12 or 13.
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
						win();
				
				}
			}

			if (beidongDie) {

							
				if (beidongBM != null) {
					setEnemysDie(beidongBM);
					// Only the first match in selfs is played as dead.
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

	boolean win = false;

	BaseMotion lastBm;
	
	long nowTime;
	boolean reSetY =false;
	
	boolean clickZiBao = false;
	
	long ziBaoTime = 0;
	int ziBaoGapTime = 1;
	int ziBaoCount = 0;
	
	private void setClickZiBao(){
		if(clickZiBao){
			// This runs in two steps, each after ziBaoGapTime seconds (1 gives 1000 ms). The first
			// step starts the shared cooldown and the second clears the state. ziBaoTime starts at
			// 0, so the first step fires at once.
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
			
			// The yinbing bar is never touched, and neither is a visible bar still at 0.
			if(cb.name.equals("yinbing")){
			}else{
				if(cb.visible && cb.getCur() == 0){
					
				}else{
					// Short bars are restarted only when hidden. A longer bar is replaced when max
					// - cur is under the gap: max 5000 with cur 4500 leaves 500, so it becomes a
					// 1000 ms bar.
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


	boolean skip = false;
	boolean isShow = true;
	boolean firstGameDebug = false;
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
				// path1 must hold at least 201 points. The hand sits half a tile above point 200.
				handDown.x = path1.get(200).x;
				handDown.y = path1.get(200).y + tileH / 2;
			}

			uiTopLayer.y = outy;
		}
	}

	float teachTime = 0;

	private boolean beidongDie = false;
	BaseMotion beidongBM = null;

	@Override
	protected void act(float delta) {
		super.act(delta);
		if (this.visible && !GAME_STOP) {
			// Game time and teach time grow only while the layer is visible and GAME_STOP is off.
			GAME_TIME += delta;
			gameLogic(delta);
			if (!teachHero) {

				if (teachView != null) {
					teachTime += delta;
					if (teachTime > 15) {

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
	

}
