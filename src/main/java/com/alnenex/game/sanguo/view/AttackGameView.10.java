package com.alnenex.game.sanguo.view;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;

import java.util.ArrayList;
import java.util.List;

public class AttackGameView extends CLayer{
	public static int tileW = 40;
	public static int tileH = 40;

	long nowTime;

	private CLayer spriteLayer;


	/**
	 * 火烧每秒掉血量
	 */
	private int fireHuoJianBing = 5;
	/**
	 * Burn damage per second when slFireTime is 15; the field above is used when it is 10.
	 */
	private int fireXuChu = 15;

	/**
	 * 毒武当,太史慈
	 */
	private int duWuDang = 5;
	/**
	 * Poison damage per second when slDuTime is 10; duWuDang is used when it is 9.
	 */
	private int duTaiShiCi = 15;

	/**
	 * 存储对方武将集合
	 */
	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();
	/**
	 * 存储自己武将集合
	 */
	private List<BaseMotion> hinders = new ArrayList<BaseMotion>();
	/**
	 * 出界
	 */
	private float outy = -2000;

	/**
	 * 动画的播放
	 * 分为跳入敌军，以及风筝效果
	 * @param motion
	 */
	private void playJump(final BaseMotion motion){
		// While visible, the jump sprite drops tileH/8 px per frame, which is 5 px with the
		// default 40, until it reaches landfallY plus its originY. Then it hides, the unit takes
		// its place on the path and the kite flies off.
		if(motion.jump!=null&&motion.jump.visible){
			// Frame pacing used throughout: a frame advances only once more than 1000/frames ms
			// has passed since tempTime, so 8 frames give about 125 ms per frame.
			if(nowTime > motion.jump.tempTime + 1000 / motion.jump.frames){
				motion.jump.tempTime = nowTime;
				motion.jump.nextFrame();
				if(motion.jump.y>(motion.landfallY+motion.jump.originY)){
					motion.jump.y = motion.jump.y-tileH/8;
				}else{
					motion.jump.visible = false;
					// The unit resumes its path at index depth+tileW and turns to face that point
					// before the kite leaves.
					motion.setPathID(motion.depth+tileW);
					final BaseMotion btn = motion;
					motion.setDir(motion.path.get(motion.getPathID()).x, motion.path.get(motion.getPathID()).y);
					motion.isFeixingPlay = true;
					// The kite moves to (sw, 0) over 2 seconds and is hidden when the move
					// completes.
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
	boolean win = false;
	/**
	 * 死去
	 * @param motion
	 */
	private void playDie(final BaseMotion motion,final int index,final List<BaseMotion> motions){
		if(motion.die.visible){
			if(nowTime > motion.die.tempTime + 1000 / motion.die.frames){
				motion.die.tempTime = nowTime;
				// isDrop makes the die and soul positions get set only once, on the first death
				// frame.
				if(!motion.isDrop){
					motion.setDieAndHunPos();
					motion.isDrop = true;
				}
				motion.die.nextFrameNoLoop();
				// Once the non-looping death animation has ended, the death is settled on this
				// same tick.
				if(!motion.die.visible){
					setEnemyRetreat(motion);
					// The battle is won only when a unit from hinders that has the home flag dies.
					if(hinders.contains(motion) && motion.home){
						win = true;
					}
					if(motion.hun!=null){
						motion.hun.visible = true;
						motion.setDieAndHunPos();
						// The soul takes over, and the corpse sprite is parked off screen at outy.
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
	private List<BaseMotion> trapList = new ArrayList<BaseMotion>();
	private BaseMotion tempTrapBM = null;
	private Effect tempTrapEF = null;
	private void setTrapBomb(){
		// Every unit in selfs is tested against every trap. A trap that fires is moved to outy, so
		// it cannot fire again.
		for (int i = 0; i < selfs.size(); i++) {
			BaseMotion self = selfs.get(i);
			float x1 = self.x + self.originX;
			// The hit point is the unit's origin raised by deltaH; the trap counts as a circle of
			// radius 1.
			float y1 = self.y + self.originY - self.deltaH;
			float r1  = self.cw / 2;
			for (int j = 0; j < trapList.size(); j++) {
				if(trapList.get(j).y!=outy&&self.x!=outy){
					if(collideC2C(x1, y1,r1,trapList.get(j).x + trapList.get(j).originX,trapList.get(j).y + trapList.get(j).originY,1)){
						trapList.get(j).initXianJin();
						// If the damage would take the bar to zero or below, the bar is clamped to
						// 0, and the kill pays out morale and skillMoney gold.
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
		// Only the most recently triggered trap's bomb is animated. Because these fields are not
		// reset here, it keeps animating on later calls.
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
			// The soul uses cRunSpd as its frame timestamp. Its frames stay frozen while touchHun
			// is set.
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
	/**
	 * Advances every timed effect on bm by one tick. Each handler checks its own flag, so units
	 * with no active effect are left unchanged.
	 */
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
			// Shared timer pattern: a start time of 0 means not started, so the first tick stamps
			// nowTime. The effect ends after sl...Time seconds, and both fields go back to 0 so
			// the next cast starts fresh.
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
				// Expiry takes the buff back off by subtracting the stored amounts, unlike the
				// handlers that restore a saved value.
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
				bm.setSoul(bm.getSoul()-bm.slSoulValue);
				bm.skillSoul = false;
				// The soul label is hidden on every unit in selfs, not only on bm.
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
				// Units with spriteId 23 keep their addSpd effect and do not get addGoldTime
				// restored.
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
				// slMoveSpdValue holds the speed to restore, not a delta. The same holds for the
				// attack speed, range and attack values below.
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
	private boolean skill_zhenji_begin = false;
	private void skillKunB(BaseMotion bm){
		if(bm.skillKunB){
			if(bm.skillKunBTime<=0){
				bm.skillKunBTime = nowTime;
			}
			if(nowTime>bm.skillKunBTime+bm.slKunBTime*1000){
				// Clears the shared skill_zhenji_begin flag and rewinds the zhenJi effect to its
				// first frame.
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
			// The duration also selects the damage source: 10 uses fireHuoJianBing and 15 uses
			// fireXuChu.
			if(bm.slFireTime == 10){
				if(nowTime>bm.skillFireTime+bm.slFireTime*1000){
					bm.skillFireTime = 0;
					bm.slFireTime = 0;
					bm.skillFire = false;
					bm.burn.visible = false;
				}
				// Damage is dealt once per full second and clamped at 0. For example, 12 hp
				// against fireXuChu 15 gives 0, and then subHp runs.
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
			// The duration selects the poison damage: 9 uses duWuDang and 10 uses duTaiShiCi.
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
				// Removing and re-adding the actor puts it last in the layer, so it draws on top
				// of the other sprites.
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
				// The arc size depends on attack range, so it is recomputed after the range is
				// restored.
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
				// The effect is placed at bm on every frame and plays through a single time.
				// playSE below loops instead.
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
}
