package com.alnenex.game.sanguo.view;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameView extends CLayer {

	private CLayer bgLayer;
	private int[] btnID;
	private long nowTime;
	private CLayer spriteLayer;
	private CLayer spriteTopLayer;
	private TeachViews teachViews = null;

	private int gameSpd = normalSpd;
	private boolean lcCdOver = false;
	private boolean lcFlag = false;
	private int nowBatch = 0;
	private float outy = -2000.0F;

	private List<BaseMotion> enemys = new ArrayList<BaseMotion>();
	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();

	private List<CProgressBar2> coolTime = new ArrayList<CProgressBar2>();
	private int gold = 3000;
	private int morale = 100;
	private Assist assist = null;
	private boolean shakeFlag = false;
	
	private boolean skill_zhenji_begin = false; //甄姬技能开始
	private boolean stopGame = false; //停止游戏进度 

	boolean simahp = false;
	int aniIndex = 10;
	boolean teachHun = true;
	HeroBaseMotion hbm = null;
	private BaseMotion lastBm = null;

	private void skillGuanYu(HeroBaseMotion hbm){
		
		// The buff is applied once, on the last frame of the current state. slATKValue keeps the
		// attack from before the buff.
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
		// The area hit lands on frame 19. Any bar at or below zero is clamped to 0 and the enemy
		// dies.
		if(hbm.index==19){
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
		// Integer frame interval in ms: frames12 of 12 at gameSpd 2 gives 1000/12 = 83, then 83/2
		// = 41 ms between frames.
		if(nowTime>lastBm.cRunSpd+1000/lastBm.frames12/gameSpd){
			lastBm.cRunSpd = nowTime;
			lastBm.nextFrameNoVisible();
			if(lastBm.stateFrame==BaseMotion.SPRITE_STATE[13]){
				setHeroSkill();
			}
			// Index back to 0 means the cast finished. State 13 heroes with skillEffect only
			// resume the game when their last effect ends, inside setHeroSkill.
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
					// Effect k shows at frame aniIndex+k. For sprite 1, effect 0 starts at frame 7
					// and effect 2 at frame 9, which also starts the shake.
					if(lastBm.index==aniIndex+k){
						if(k==2&&!shakeFlag){
							setShake();
						}
						if(!((HeroBaseMotion)lastBm).skillEffect[k].visible){
							((HeroBaseMotion)lastBm).skillEffect[k].visible = true;
							// Sprites 5 and 12 tilt -45 degrees and slide sh/4 left and down in
							// 0.3/gameSpd seconds.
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
						// Resume only after the last effect ends, and only for heroes with no
						// follow-up skillEffect1, excluding sprite 20.
						if(((HeroBaseMotion)lastBm).skillEffect1==null&&lastBm.spriteId!=20
								&&k==((HeroBaseMotion)lastBm).skillEffect.length-1
								&&!((HeroBaseMotion)lastBm).skillEffect[k].visible){
							stopGame = false;
							if(spriteTopLayer.y!=outy){
								spriteTopLayer.y = outy;
							}
						}
						// When an effect ends, its follow-up is aligned on it by origins, and
						// skillEffectPosTemp restores the start position for the next cast.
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
				// Removing and re-adding moves the effect to the end of spriteLayer's actors.
				spriteLayer.removeActor(enemys.get(i).zhenJiSkill);
				spriteLayer.addActor(enemys.get(i).zhenJiSkill);
			}
			playSEOnce(enemys.get(i), enemys.get(i).zhenJiSkill);
		}
	}

	private void playHun(int i){
		// The list can shrink through removeFoe, so i may already be past the end.
		if(i<enemys.size()){
			if(enemys.get(i).hun.visible){
				if(nowTime>enemys.get(i).hun.cRunSpd+1000/enemys.get(i).hun.frames/gameSpd){
					enemys.get(i).hun.cRunSpd = nowTime;
					// A touched soul stops advancing, and it is removed on the next tick.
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
			// isDrop makes the death and soul positions be set only on the first death frame.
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
					// Zhen Ji's skill flag clears once at most one enemy remains.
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
		// Removal shifts every later enemy down one index, so callers indexing by position must
		// recheck size.
		enemys.remove(i);
	}

	/**
	 * 击杀获得金币，有金币技能时翻倍
	 * @param bm
	 */
	private void addGold(BaseMotion bm){
		if(bm.skillMoney){
			// A kill by a sprite with skillMoney pays double: 50 becomes 100.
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
		// Returns 0..99.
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
			// When the blast ends, the lights hide and isDrop clears.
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
						// Bars gain 100 every 100/gameSpd ms: every 50 ms at gameSpd 2.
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
					// A button is only freed when its bar is full and its price fits the gold. Ids
					// outside 24..92 stay covered while isCreat is set.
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
		// A cTime of 0 means the timer is not started. After cxTime seconds, scaled by gameSpd (5
		// s at speed 2 is 2500 ms), max returns to cdValue.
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
			// Clicks are ignored while the sell panel is visible.
			if(self.isClick&&!self.sell.visible){
				self.isClick = false;
				selfSpriteOverlap(self);
			}
			// Sprites with id 90 and up make gold. That pauses while the teaching step is on
			// button 6.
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
				// Ids 23 and below are cast to HeroBaseMotion in setSkillCD, so they must be
				// heroes.
				if(self.spriteId<=23){
					setSkillCD(self);
				}
				// Heroes and soldiers divide by gameSpd twice here, so speed-ups act squared:
				// frames 10 at gameSpd 2 gives 1000/10/2/2 = 25 ms per frame, against 100 ms at
				// gameSpd 1.
				if(nowTime>self.cRunSpd+1000/self.frames/gameSpd/gameSpd){
					self.cRunSpd = nowTime;
					if(isZhaDan(self.spriteId)){
						if(!self.isPlay){
							self.play();
							assist.setLayer(spriteLayer, bgLayer.height, self);
							baozha(self);
							// With path id 0 the bomb appears at once, centred on the sprite by
							// their origins.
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
				// The skill cover hides only when the bar is full and morale strictly exceeds the
				// skill cost.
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


}
