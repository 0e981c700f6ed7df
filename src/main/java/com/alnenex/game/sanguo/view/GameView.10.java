package com.alnenex.game.sanguo.view;

import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏逻辑层
 * */
public class GameView extends CLayer {
	private List<BaseMotion> enemys = new ArrayList<BaseMotion>();
	// 武将列表
	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();
	// 冷却计时器
	private List<CProgressBar2> coolTime = new ArrayList<CProgressBar2>();
	private Assist assist = null;
	// 游戏层
	public CLayer gmLayer;
	// 画面震动标志
	private boolean shakeFlag = false;
	/**
	 * Shake timing base, reset by setShake.
	 */
	private long curTime = System.currentTimeMillis();
	private long curTime2 = System.currentTimeMillis();
	private float curY = 0f;

	// 技能逻辑
	private void skillHuangGaiBiSha(HeroBaseMotion hbm) {
		// Applied once, on the last key frame of the current state's animation. The flag stops it
		// repeating while that frame is held.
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
				// Additive bonus: attack 20 with skill1Value 5 gives 25. The old attack is saved
				// first.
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
			// There is no key-frame check here. Each call marks every ally with spriteId 16 to 23
			// that is in range and not yet marked.
			if ((selfs.get(i).spriteId >= 16 && selfs.get(i).spriteId <= 23)
					&& !selfs.get(i).skillExp) {
				float fx = this.selfs.get(i).x + selfs.get(i).originX;
				float fy = this.selfs.get(i).y + selfs.get(i).originY;
				float ch = selfs.get(i).ch;
				// The target radius is a quarter of width plus height, so 40 by 60 gives 25. The
				// hero's centre is lifted by deltaH, the target's is not.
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
			// Allies with spriteId 91 are left out, and allies with an attack buff already running
			// are not buffed again.
			if (!selfs.get(i).skillATK&&selfs.get(i).spriteId!=91) {
				float fx = this.selfs.get(i).x + selfs.get(i).originX;
				float fy = this.selfs.get(i).y + selfs.get(i).originY;
				float ch = selfs.get(i).ch;
				float fr = (selfs.get(i).cw + ch) / 4;
				// Unlike most skills, this runs on every call, not just on the last key frame.
				// skill2Glv is scaled by 100 before the comparison, so 0.3 passes when the random
				// number is 30 or less.
				if (assist.collideC2C(hx, hy, hr, fx, fy, fr)&&assist.getRandomNum()<=hbm.skill2Glv*100) {
					selfs.get(i).skillATK = true;
					if (selfs.get(i).baseFont != null) {
						((CSprite) selfs.get(i).baseFont.add).visible = true;
						((CSprite) selfs.get(i).baseFont.atk).visible = true;
						selfs.get(i).baseFont.setVisiBle(selfs.get(i).baseFont.atk);
					}
					selfs.get(i).slATKValue = selfs.get(i).getAtk();
					// The bonus is a fraction of the saved attack: 50 with skill2Value 0.2 gives
					// 60, truncated to int.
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
				// Only allies with spriteId 64 in range are affected. Their previous value is
				// saved in slCBDizzyValue before skill1Value is added.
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
				// Multiplies the saved attack: 20 with skill2Value 2 gives 40.
				hbm.setAtk(hbm.skill2Value * hbm.slATKValue);
				hbm.slATKTime = hbm.skill2Time;
			}
		}
	}

	private void skillSiMa(HeroBaseMotion hbm) {
	}

	boolean simahp = false;

	private void skillSiMaBiSha(HeroBaseMotion hbm) {
		// Fires on key frame 15 only while simahp is set. simahp is cleared inside the loop, yet
		// every enemy is still hit once, because the flag is tested only before the loop starts.
		// With no enemies, simahp stays set.
		if (hbm.index == 15 && simahp) {
			for (int i = 0; i < enemys.size(); i++) {
				if (!enemys.get(i).bar.visible)
					enemys.get(i).bar.visible = true;
				// The bar never goes below 0; an enemy whose bar would end at 0 or less dies.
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
				// Only allies with spriteId 67 that have no range buff running are affected.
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
						// The radius grows by a fraction of its saved value: 100 with skill1Value
						// 0.5 gives 150. setArcHW is called after every radius change.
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
			// The key-frame test sits inside the loop, so either all enemies are affected in a
			// call or none are.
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
					// cdValue keeps the cooldown from before scaling.
					coolTime.get(i).cdValue = coolTime.get(i).cdTime1;
					coolTime.get(i).cdTime1 *= hbm.skill1Value;
					// Scaling can bring the cooldown down to 0, so it is raised back to 1 to keep
					// the bar's maximum positive. For example, 10 scaled by 0.5 gives 5.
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
			// Acts only when a range buff is already active. The new radius is rebuilt from the
			// saved slATKRValue, so repeating it does not compound: 100 with skill2Value 0.3 gives
			// 130.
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
				// Only allies with spriteId 38 are affected. Attack rises by a fraction of itself:
				// 40 with skill1Value 0.5 gives 60.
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
		// Works like skillSiMaBiSha but on key frame 20. Both share the simahp flag, so whichever
		// runs first uses it up.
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
				// Same range buff as skillZhenJi, but for allies with spriteId 27.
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
						// The current addGoldTime is saved before it is forced to 1.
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
				// Enemies that are already stopped are skipped, so they are neither stunned again
				// nor damaged.
				if (!enemys.get(i).skillStopRun) {
					enemys.get(i).isPlay = true;
					enemys.get(i).slStopRunTime = hbm.skill2Time;
					enemys.get(i).skillStopRun = true;
					enemys.get(i).dizzy.visible = true;
					if (!enemys.get(i).bar.visible)
						enemys.get(i).bar.visible = true;
					// Damage takes the bar down to 0 at most, and reaching 0 kills the enemy
					// through setEnemysDie.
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

	/**
	 * Records the start times and the layer's current y, giving the shake a base position.
	 */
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
				// Attack is replaced by skill1Value, not added to it. The attack from before is
				// kept in slATKValue.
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
				// Morale bonus and its duration come from the second skill values.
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
				// Allies with spriteId 92 get no attack buff.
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

}
