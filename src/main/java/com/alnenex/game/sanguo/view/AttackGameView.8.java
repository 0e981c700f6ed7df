package com.alnenex.game.sanguo.view;

import android.os.Bundle;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.NetConnUtil;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.List;

public class AttackGameView extends CLayer {
	//游戏屏幕地砖的的尺寸
	public static int tileW=40;
	//游戏相关逻辑变量
	private BaseMotion handDown=null;//新手引导手
	private boolean teach=false;//判断新手引导是否开启
	private boolean teachGold=false;
	private CLayer specialLayer;
	private CLayer uiTopLayer;
	private CLayer gmLayer;
	private TeachView teachView=null;
	private String mapName="chengdu";
	public 	boolean stop=false;//游戏暂停状态
	private Assist assist=null;
	private List<BaseMotion> enemys=new ArrayList<BaseMotion>();
	private List<BaseMotion> selfs=new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders=new ArrayList<BaseMotion>();
	private int nowlevelsTime=0;
	int fen;
	int miao;
	long nowTime;
	private float outy=-2000;
	private boolean shakeFlag=false;
	private boolean timeAdd=true;
	boolean simahp=false;
	private SanguoListener sanguo;

	String nation;

	private void skillYueYingBiSha(HeroBaseMotion  hbm){
		// Fires when the animation reaches the last key frame of the current state. The per-unit
		// skillMoney flag stops a unit being boosted twice while that frame holds.
		if (hbm.index==hbm.keyFrames.get(hbm.stateFrame).size()-1) {
			float hx = hbm.x+hbm.originX;
			// Only the hero centre is lifted by deltaH; target centres below are not.
			float hy = hbm.y+hbm.originY-hbm.deltaH;
			float hr = hbm.getAttackR();
			for (int i = 0; i < selfs.size(); i++) {
				//范围内的产金单位加快产金
				if (selfs.get(i).spriteId==92&&!selfs.get(i).skillMoney) {
					float fx = selfs.get(i).x+selfs.get(i).originX;
					float fy = selfs.get(i).y+selfs.get(i).originY;
					// Target radius is a quarter of width plus height: a 40x60 sprite gives
					// (40+60)/4 = 25.
					float fr = (selfs.get(i).cw+selfs.get(i).ch)/4.0f;
					if (assist.collideC2C(hx, hy, hr, fx, fy, fr)) {
						selfs.get(i).skillMoney=true;
						LogUtil.i("xyz", "skillYueYingBiSha"+selfs.get(i).name+": "+selfs.get(i).skillMoney);
						// The old addGoldTime is kept in slMoneyValue, then set to 1. madeGold
						// then drops a coin every 1000 ms for slMoneyTime.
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
				// Hidden targets, special names and units already stunned are skipped, so stun and
				// damage land once per target.
				if (!hinders.get(i).skillStopRun&&noSpecial(hinders.get(i).name)&&hinders.get(i).visible) {
					hinders.get(i).isPlay=true;
					hinders.get(i).slStopRunTime=hbm.skill2Time;
					hinders.get(i).skillStopRun=true;
					hinders.get(i).dizzy.visible=true;
					if (!hinders.get(i).bar.visible) {
						hinders.get(i).bar.visible=true;
					}
					// A hit that would take the bar to 0 or below sets it to 0 and kills the unit.
					// Otherwise the rest is cut to an int: 50 minus 12.5 gives 37.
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
			// Attack is replaced outright by skill1Value, not added to or scaled. The previous
			// attack is kept in slATKValue.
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
						// Attack is scaled up by skill1Value: attack 100 with skill1Value 0.2
						// gives 100*0.2+100 = 120. The old value is kept in slATKValue.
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
			// Attack is raised by adding skill1Value: attack 100 with skill1Value 30 gives 130.
			hbm.setAtk(hbm.skill1Value+hbm.getAtk());
			hbm.slATKTime=hbm.skill1Time;
		}
	}
	private void skillGuanYuBiSha(HeroBaseMotion  hbm){
		// This is tied to fixed frame 19, not the last frame. It hits every hinder, whatever its
		// range or visibility.
		if (hbm.index==19) {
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
		// The position is saved in dx/dy before the unit and its overlays are moved to outy
		// (-2000). Only the skill overlays may be null.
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
			// The frame interval in ms is 1000/frames, so 10 frames means 100 ms. The shake starts
			// only when none is running.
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
			// Each tick lowers the level clock by one. fen and miao split it, so 125 gives 2 and
			// 5.
			if (GAME_TIME>1) {
				GAME_TIME=0;
				nowlevelsTime--;
				fen=nowlevelsTime/60;
				miao=nowlevelsTime%60;
				LogUtil.i("stime", fen+"    "+miao+"     "+nowlevelsTime);
				// When time runs out, the clock is clamped at 0, the game is paused and the
				// failure is recorded as mapName@nation. Touch on the top UI is then disabled.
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
			// While timeAdd is false the countdown is held until GAME_TIME passes 30, then it
			// resumes.
			if (GAME_TIME>30) {
				GAME_TIME=0;
				timeAdd=true;
			}
		}
	}

	private void sethinderPlay(List<BaseMotion> hinders){
		for (int i = 0; i < hinders.size(); i++) {
			// Fire is applied before the die check, so dying units get it too.
			if(hinders.get(i).spriteId==-1){
				skillFire(hinders.get(i));
			}	
			
			if (!hinders.get(i).playDie) {
				// Names containing "sprite" skip movement and attack lights but still play status
				// overlays.
				if (!hinders.get(i).name.contains("sprite")) {
					if (nowTime > hinders.get(i).cRunSpd+assist.getNowFrames(hinders.get(i))) {
						hinders.get(i).cRunSpd = nowTime;
						setQiBing(hinders.get(i));
						hinders.get(i).play();
						skillSustain(hinders.get(i));
						if (hinders.get(i).getState()==2) {
							if (hinders.get(i).getCollideType()==0) {
								// The attack light switches on at the middle of the attack key
								// frames: with 8 frames, at index 4.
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
		// An addTempTime of 0 or less means not started. Seeding it here puts the first coin
		// addGoldTime seconds later: 5 gives 5000 ms.
		if (selfs.get(i).addTempTime <= 0) {
			selfs.get(i).addTempTime = nowTime;
		}
		if (nowTime > selfs.get(i).addTempTime
				+ selfs.get(i).addGoldTime * 1000) {
			selfs.get(i).addTempTime = nowTime;
			// A new coin starts only while no coin is showing.
			if (!selfs.get(i).goldAni.visible) {
				selfs.get(i).playBronAni = true;
				selfs.get(i).goldBorn.visible = true;
				selfs.get(i).goldAni.addTime = 0;
				selfs.get(i).setAniPos();
				
			}
		}
		// The birth animation plays once. When it hides itself, the coin becomes visible and the
		// tutorial hook runs.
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
			// A coin left showing for addGoldGapTime seconds is removed.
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
		// The delay is 0, so the coin starts as soon as nowTime moves past the seeded time.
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
		// The teachGold flag makes this run once. handDown must be non-null whenever teachView is
		// set.
		if (teachView!=null&&!teachGold) {
			teachView.setLableYB();
			teachView.setShow();
			teachMoveMap(bm);
			LogUtil.v("tv", "teachGold "+((Group)handDown.parent).name);
			removeActor(handDown);
			specialLayer.removeActor(handDown);
			gmLayer.addActor(handDown);
			// The inverse scale keeps the hand its own size inside gmLayer: a layer scale of 2
			// gives 0.5.
			handDown.scaleX=1/((CLayer)gmLayer).scaleX;
			handDown.scaleY=1/((CLayer)gmLayer).scaleY;
			// The hand is centred over the coin and raised by 40% of the coin's height.
			handDown.x=((BaseMotion)bm.goldAni).x+((BaseMotion)bm.goldAni).originX-handDown.width/2;
			handDown.y=((BaseMotion)bm.goldAni).y+((BaseMotion)bm.goldAni).height*0.4f;
			handDown.visible=true;
			teach=true;
			teachGold=true;
		}
	}
	private void playAtkLight(BaseMotion motion){
		// Units with spriteId 90 or more, and stunned units, never advance their projectiles.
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
								// lLen grows by 5 on every step and is added to the position each
								// time, so the step lengths run 5, 10, 15 and the projectile
								// speeds up.
								motion.atkLight1.lLen += 5;
								setLightPos(motion.atkLight1);
								float fx = motion.atkLight1.x+motion.atkLight1.originX;
								float fy = motion.atkLight1.y+ motion.atkLight1.originY;
								// The projectile is a 3-unit circle. It is hidden and reset once
								// it leaves the attack radius plus one tile (tileW 40) around the
								// shooter's raised centre.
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
		// setABC runs only at launch, while lLen is still 0.
		if (bm.atkLight.lLen==0) {
			setABC(bm);
		}
		setPos(bm);
	}

	}
