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
 * Layer that applies hero skills to own units (selfs) and enemy units (hinders). Each buff sets a
 * flag, saves the pre-buff value in an sl*Value field and the duration in an sl*Time field. Units
 * whose flag is already set are skipped, so a buff never stacks or overwrites the saved value.
 */
public class AttackGameView extends CLayer {
	private Assist assist = null;
	/*************** 我方英雄的信息 *****************/

	private List<CProgressBar2> coolTime = new ArrayList<CProgressBar2>();

	/*************** 英雄的信息 *****************/
	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();	//自身单位集合
	private List<BaseMotion> hinders = new ArrayList<BaseMotion>(); //敌方单位集合
	private CLayer zhouyu_Layer;
	private int cur_zhouyu_frame = 0;
	private long effect_zhouyu_curtime = System.currentTimeMillis();
	private boolean effect_zhouyu_flag_begin = false;
    private boolean effect_zhouyu_flag_over = false;
	
    private boolean timeAdd = true;
    
    /**
     * 执行英雄的大招*/
	private void skillGanNingBiSha(HeroBaseMotion hbm) {
		// 获取甘宁坐标
		float hx = hbm.x + hbm.originX;
		// The hero's centre is raised by deltaH; target centres are not, so range checks measure
		// from that raised point.
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		// 甘宁攻击半径
		float hr = hbm.getAttackR();
		for (int i = 0; i < selfs.size(); i++) {
			// Only own units with spriteId 68..89 that have no speed buff yet. This method has no
			// last-frame check, so it is applied on every call.
			if (selfs.get(i).spriteId >= 68 && selfs.get(i).spriteId <= 89
					&& !selfs.get(i).skillMoveSpd) {
				// 获取每个自身单位坐标
				float fx = selfs.get(i).x + selfs.get(i).originX;
				float fy = selfs.get(i).y + selfs.get(i).originY;
				// 面颊半径
				float ch = selfs.get(i).ch;
				// Body radius is a quarter of height plus width. For example, ch 40 and cw 60 give
				// 25.
				float fr = (ch + selfs.get(i).cw) / 4.0f;
				// 两个人坐标距离;大于攻击半径+面颊半径,没有攻击效果;小于,才有攻击效果
				if (assist.collideC2C(hx, hy, hr, fx, fy, fr)) {
					// 攻击范围中的自身单位开启移速加成
					selfs.get(i).skillMoveSpd = true;
					// 保存旧的移速
					selfs.get(i).slMoveSpdValue = selfs.get(i).getMovespd();
					// The old speed is saved first, so the bonus is relative to it. For example,
					// speed 100 with skill2Value 0.5 gives 150, truncated to int.
					selfs.get(i).setMovespd((int)
							(selfs.get(i).getMovespd() +
							selfs.get(i).slMoveSpdValue * hbm.skill2Value));

					selfs.get(i).slMoveSpdTime = hbm.skill2Time;

					// 更新头部的状态图标
					if (selfs.get(i).baseFont != null) {
						((CSprite) selfs.get(i).baseFont.add).visible = true;
						((CSprite) selfs.get(i).baseFont.speed).visible = true;
						selfs.get(i).baseFont
								.setVisiBle(selfs.get(i).baseFont.speed);
					}
				}
			}
		}
	}

	private void skillZhouYu(HeroBaseMotion hbm) {

	}

	private void skillZhouYuBiSha(HeroBaseMotion hbm) {
		// Runs only on the last keyframe of the current state.
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
            timeAdd=false;
            if (!effect_zhouyu_flag_begin) {
            LogUtil.d("tou", "skillzhouyu--==--effect_zhouyu_flag_begin==");
                // A finished earlier run left a "djsjover" actor for cur_zhouyu_frame; it is
                // removed and the effect restarts from frame 0.
                if (effect_zhouyu_flag_over) {
                LogUtil.d("tou", "skillzhouyu--==--if==");
                    effect_zhouyu_flag_over = false;
                    zhouyu_Layer.findActor("djsjover" + cur_zhouyu_frame).remove();

                    cur_zhouyu_frame = 0;
                    zhouyu_Layer.addActor(effect_zhouyu_djsj_b
                            .get(cur_zhouyu_frame));
                    effect_zhouyu_djsj_b.get(cur_zhouyu_frame).visible = false;

                    // Restarts the effect clock so timing counts from this cast.
                    effect_zhouyu_curtime = System.currentTimeMillis();
                    // The begin flag stops later last-frame calls from adding frame 0 to the layer
                    // again.
                    effect_zhouyu_flag_begin = true;
                } else {
                LogUtil.d("tou", "skillzhouyu--==--else==");
                    zhouyu_Layer.addActor(effect_zhouyu_djsj_b.get(0));
                    // 初始化为不可见
                    effect_zhouyu_djsj_b.get(0).visible = false;
                    effect_zhouyu_flag_begin = true;
                }
            }
        }

    }
    /**
     * Must hold at least one sprite before skillZhouYuBiSha reaches its last frame; index 0 is
     * read unconditionally.
     */
    private List<CSprite> effect_zhouyu_djsj_b;

	/***
	 * 执行英雄的大招
	 * 
	 */
	private void skillHuangGaiBiSha(HeroBaseMotion hbm) {
		if (hbm.index != hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			return;
		}
		// 获取黄盖坐标
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		// 获取黄盖的攻击半径
		float hr = hbm.getAttackR();
		for (int i = 0; i < hinders.size(); i++) {
			// Only enemies with spriteId 0..89 can be stopped.
			if (hinders.get(i).spriteId < 90 && hinders.get(i).spriteId >= 0) {
				// 获取敌方单位坐标
				float fx = hinders.get(i).x + hinders.get(i).originX;
				float fy = hinders.get(i).y + hinders.get(i).originY;
				// 获取敌方单位的面颊半径
				float ch = hinders.get(i).ch;
				float fr = (ch + hinders.get(i).cw) / 4.0f;
				// 两个人坐标的距离，大于攻击半径+面颊半径，则没有攻击效果，小于，才有攻击效果
				if (assist.collideC2C(hx, hy, hr, fx, fy, fr)
						&& !hinders.get(i).skillStopRun) {
					hinders.get(i).isPlay = true;
					hinders.get(i).slStopRunTime = hbm.skill1Time;
					hinders.get(i).skillStopRun = true;
					// 让我方黄盖放出的大招周围的所有敌方单位从头部的眩晕出现
					hinders.get(i).dizzy.visible = true;

					// 显示敌方单位的血条
					if (!hinders.get(i).bar.visible) {
						hinders.get(i).bar.visible = true;
					}
				}
			}
		}
	}

	/**
	 * 我方黄盖放主技能，需要保存数值
	 */
	private void skillHuangGai(HeroBaseMotion hbm) {
		if (hbm.index != hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			return;
		}
		if (!hbm.skillATK) {
			hbm.skillATK = true;
			// 更新自己头顶的血条攻击的小图标
			if (hbm.baseFont != null) {
				((CSprite) hbm.baseFont.add).visible = true;
				((CSprite) hbm.baseFont.atk).visible = true;

				// 黄盖攻击力提高，更新头顶血条的攻击的状态
				hbm.baseFont.setVisiBle(hbm.baseFont.atk);
			}
			// 设置原攻击力
			hbm.slATKValue = hbm.getAtk();
			// 黄盖攻击力提高
			hbm.setAtk(hbm.skill1Value + hbm.getAtk());
			hbm.slATKTime = hbm.skill1Time;
		}
	}

	private void skillTaiShiCi(HeroBaseMotion hbm) {
	}

	private void skillTaiShiCiBiSha(HeroBaseMotion hbm) {
	}

	private void skillXiaoQiao(HeroBaseMotion hbm) {
		// 获取小乔的坐标
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		// 半径
		float hr = hbm.getAttackR();
		// 遍历自身单位
		for (int i = 0; i < selfs.size(); i++) {
			// Only own units with spriteId 16..23. No value is saved, only the duration, and there
			// is no last-frame check.
			if (selfs.get(i).spriteId >= 16 && selfs.get(i).spriteId <= 23
					&& !selfs.get(i).skillExp) {
				// 获取每个自身单位坐标
				float fx = selfs.get(i).x + selfs.get(i).originX;
				float fy = selfs.get(i).y + selfs.get(i).originY;
				// 获取面颊半径
				float ch = selfs.get(i).ch;
				float fr = (ch + selfs.get(i).cw) / 4.0f;
				if (assist.collideC2C(hx, hy, hr, fx, fy, fr)) {
					// 开启经验技能，保存持续时间
					selfs.get(i).skillExp = true;
					selfs.get(i).slExpTime = hbm.skill1Time;
				}
			}
		}
	}

	private void skillXiaoQiaoBiSha(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1
				&& !hbm.skillMoney) {
			hbm.skillMoney = true;
			hbm.slMoneyValue = hbm.skill2Value;
			hbm.slMoneyTime = hbm.skill2Time;
		}
	}

	private void skillCaoCao(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			// 获取曹操坐标
			float hx = hbm.x + hbm.originX;
			float hy = hbm.y + hbm.originY - hbm.deltaH;
			// 获取曹操攻击半径
			float hr = hbm.getAttackR();
			for (int i = 0; i < selfs.size(); i++) {
				// 获取自身单位坐标
				float fx = selfs.get(i).x + selfs.get(i).originX;
				float fy = selfs.get(i).y + selfs.get(i).originY;
				// 计算面颊半径
				float ch = selfs.get(i).ch;
				float fr = (ch + selfs.get(i).cw) / 4.0f;
				// 判断是否碰撞
				if (assist.collideC2C(hx, hy, hr, fx, fy, fr)
						&& !selfs.get(i).skillSubHp
						&& selfs.get(i).spriteId != 91) {
					selfs.get(i).skillSubHp = true;
					// Duration is fixed at 2, not taken from the hero's skill time.
					selfs.get(i).slSubHpTime = 2;
					// 加血
					if (selfs.get(i).bar != null) {
						float f = selfs.get(i).bar.getProcess();
						// The heal is skipped entirely when it would pass the maximum; it is not
						// clamped. With 90 of 100 and skill1Value 20, nothing is added.
						if (f + hbm.skill1Value <= selfs.get(i).bar.getMax()) {
							selfs.get(i).bar
									.setProcess((int) (selfs.get(i).bar
											.getProcess() + hbm.skill1Value));
						}
						// 设置加血之后,需要更新加血的状态
						if (selfs.get(i).baseFont != null) {
							((CSprite) selfs.get(i).baseFont.add).visible = true;
							((CSprite) selfs.get(i).baseFont.blood).visible = true;
							selfs.get(i).baseFont
									.setVisiBle(selfs.get(i).baseFont.blood);
						}
					}
				}
			}
		}
	}

	private void skillCaoCaoBiSha(HeroBaseMotion hbm) {
		// 获取曹操坐标
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		// 获取曹操攻击半径
		float hr = hbm.getAttackR();
		for (int i = 0; i < selfs.size(); i++) {
			// Units already holding an attack buff, and spriteId 91, are never rolled.
			if (selfs.get(i).skillATK || selfs.get(i).spriteId == 91) {
				continue;
			}
			// 获取自身单位坐标
			float fx = selfs.get(i).x + selfs.get(i).originX;
			float fy = selfs.get(i).y + selfs.get(i).originY;
			// 计算面颊半径
			float ch = selfs.get(i).ch;
			float fr = (ch + selfs.get(i).cw) / 4.0f;
			if (assist.collideC2C(hx, hy, hr, fx, fy, fr)) {
				// skill2Glv is scaled by 100 before comparing with the random number; 0.3 gives a
				// threshold of 30. A unit that fails is rolled again on later calls, since there
				// is no last-frame check.
				if (assist.getRandomNum() <= (hbm.skill2Glv * 100.0f)) {
					selfs.get(i).skillATK = true;
					if (selfs.get(i).baseFont != null) {
						// 设置加攻击力
						((CSprite) selfs.get(i).baseFont.add).visible = true;
						((CSprite) selfs.get(i).baseFont.atk).visible = true;
						// 更新攻击力的状态
						selfs.get(i).baseFont
								.setVisiBle(selfs.get(i).baseFont.atk);
					}
					// 保存攻击力
					selfs.get(i).slATKValue = selfs.get(i).getAtk();
					// 设置攻击力
					selfs.get(i).setAtk((int) (selfs.get(i).getAtk() + selfs
							.get(i).slATKValue * hbm.skill2Value));
					// 设置持续时间
					selfs.get(i).slATKTime = hbm.skill2Time;
				}
			}
		}
	}

	private void skillXiaHou(HeroBaseMotion hbm) {
		if (hbm.index != hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			return;
		}

		// 获取夏侯坐标
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		// 获取夏侯攻击半径
		float hr = hbm.getAttackR();
		for (int i = 0; i < selfs.size(); i++) {
			// Only own units with spriteId 64 take this buff.
			if (selfs.get(i).spriteId != 64 || selfs.get(i).skillCBDizzy) {
				continue;
			}
			// 获取自身单位坐标
			float fx = selfs.get(i).x + selfs.get(i).originX;
			float fy = selfs.get(i).y + selfs.get(i).originY;
			// 计算面颊半径
			float ch = selfs.get(i).ch;
			float fr = (ch + selfs.get(i).cw) / 4.0f;
			if (assist.collideC2C(hx, hy, hr, fx, fy, fr)) {
				// 使用时，值设定为true,开启
				selfs.get(i).skillCBDizzy = true;
				if (selfs.get(i).baseFont != null) {
					// 设置眩晕图标
					((CSprite) selfs.get(i).baseFont.add).visible = true;
					((CSprite) selfs.get(i).baseFont.dizzy).visible = true;
					// 更新眩晕的状态
					selfs.get(i).baseFont
							.setVisiBle(selfs.get(i).baseFont.dizzy);
				}
				selfs.get(i).xiaHouSkill.visible = true;
				// 设置原锤爆晕率值
				selfs.get(i).slCBDizzyValue = selfs.get(i).getChuiBDizzy();
				// 设置锤爆晕率
				selfs.get(i).setChuiBDizzy(selfs.get(i).getChuiBDizzy()
						+ hbm.skill1Value);
				selfs.get(i).slCBDizzyTime = hbm.skill1Time;
			}
		}
	}

	private void skillXiaHouBiSha(HeroBaseMotion hbm) {

	}

	private void skillXuChu(HeroBaseMotion hbm) {

	}

	private void skillXuChuBiSha(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1
				&& !hbm.skillATK) {
			hbm.skillATK = true;
			// 更新自己头顶的血条攻击的小图标
			if (hbm.baseFont != null) {
				((CSprite) hbm.baseFont.add).visible = true;
				((CSprite) hbm.baseFont.atk).visible = true;

				// 许褚攻击力提高，更新头顶血条的攻击的状态
				hbm.baseFont.setVisiBle(hbm.baseFont.atk);
			}
			// 保存原攻击力值
			hbm.slATKValue = hbm.getAtk();
			// Attack is multiplied, not added. An attack of 100 with skill2Value 1.5 gives 150.
			hbm.setAtk(hbm.skill2Value * hbm.slATKValue);
			hbm.slATKTime = hbm.skill2Time;
		}
	}

	private void skillSiMa(HeroBaseMotion hbh) {
	}

	boolean simahp = false;

	/**
	 * 司马懿大招
	 * 
	 * @param hbm
	 */
	private void skillSiMaBiSha(HeroBaseMotion hbm) {
		// Fires only at frame 20 and only while simahp is set. This damage ignores range and hits
		// every enemy.
		if (hbm.index != 20 || !simahp) {
			return;
		}
		// 司马懿的大招释放时，执行敌方更新血条
		for (int i = 0; i < hinders.size(); i++) {
			if (!hinders.get(i).bar.visible) {
				hinders.get(i).bar.visible = true;
			}
			if ((hinders.get(i).bar.getProcess() - hbm.skill2Value) > 0) {
				hinders.get(i).bar
						.setProcess((int) (hinders.get(i).bar.getProcess() - hbm.skill2Value));
			} else {
				// Health that would drop to zero or below is set to 0 and the enemy is handed to
				// setEnemysDie.
				hinders.get(i).bar.setProcess(0);
				// 司马懿的大招释放时，删除敌方数据
				setEnemysDie(hinders.get(i));
			}
			// simahp is cleared inside the loop. With no enemies it stays set, so a later frame-20
			// call still applies.
			simahp = false;
		}
	}

	private void skillZhenJi(HeroBaseMotion hbm) {
		if (hbm.index != hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			return;
		}
		// 获取甄姬坐标
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		// 获取甄姬攻击半径
		float hr = hbm.getAttackR();
		for (int i = 0; i < selfs.size(); i++) {
			// Only own units with spriteId 67 take the range buff.
			if (selfs.get(i).spriteId != 67 || selfs.get(i).skillATKR) {
				continue;
			}
			// 获取自身单位坐标
			float fx = selfs.get(i).x + selfs.get(i).originX;
			float fy = selfs.get(i).y + selfs.get(i).originY;
			// 计算面颊半径
			float ch = selfs.get(i).ch;
			float fr = (ch + selfs.get(i).cw) / 4.0f;
			if (assist.collideC2C(hx, hy, hr, fx, fy, fr)) {
				selfs.get(i).skillATKR = true;
				if (selfs.get(i).baseFont != null) {
					// 设置攻击范围图标
					((CSprite) selfs.get(i).baseFont.add).visible = true;
					((CSprite) selfs.get(i).baseFont.atkR).visible = true;
					// 更新攻击范围的状态
					selfs.get(i).baseFont
							.setVisiBle(selfs.get(i).baseFont.atkR);
				}
				// 保存原攻击范围值
				selfs.get(i).slATKRValue = selfs.get(i).getAttackR();
				// For example, a range of 100 with skill1Value 0.2 gives 120.
				selfs.get(i).setAttackR((int) (selfs.get(i).getAttackR() + selfs
						.get(i).slATKRValue * hbm.skill1Value));
				// Runs after setAttackR, following the new range.
				selfs.get(i).setArcHW();
				selfs.get(i).slATKRTime = hbm.skill1Time;
			}
		}
	}

	private void skillZhenJiBiSha(HeroBaseMotion hbm) {
		for (int i = 0; i < hinders.size(); i++) {
			// The frame check sits inside the loop. Every enemy is bound regardless of distance,
			// and enemies already bound keep their remaining time.
			if (hbm.index != hbm.keyFrames.get(hbm.stateFrame).size() - 1
					|| hinders.get(i).skillKunB) {
				continue;
			}
			hinders.get(i).skillKunB = true;
			hinders.get(i).isPlay = true;
			hinders.get(i).slKunBTime = hbm.skill2Time;
		}
	}

	/**
	 * 郭嘉技能，缩短冷却时间
	 * 
	 * @param hbm
	 */
	private void skillGuoJia(HeroBaseMotion hbm) {
		if (hbm.index != hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			return;
		}
		addEffect();
		for (int i = 0; i < coolTime.size(); i++) {
			// Bars already shortened are skipped, so the reduction never compounds.
			if (!coolTime.get(i).cdTime) {
				coolTime.get(i).cdTime = true;
				// cdValue keeps the unscaled cooldown.
				coolTime.get(i).cdValue = coolTime.get(i).cdTime1;
				// For example, a cooldown of 7 with skill1Value 0.5 gives 3.
				coolTime.get(i).cdTime1 = (int) (coolTime.get(i).cdTime1 * hbm.skill1Value);
				// A cooldown that truncates to 0 is raised to 1, so setMax never receives 0.
				if (coolTime.get(i).cdTime1 == 0) {
					coolTime.get(i).cdTime1 = 1;
				}
				coolTime.get(i).setMax(coolTime.get(i).cdTime1);
				coolTime.get(i).cxTime = hbm.skill1Time;
			}
		}
	}


	private void skillGuoJiaBiSha(HeroBaseMotion hbm) {
		if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1
				&& !hbm.skillATKR) {
			if (hbm.baseFont != null) {
				((CSprite) hbm.baseFont.add).visible = true;
				((CSprite) hbm.baseFont.atkR).visible = true;
				hbm.baseFont.setVisiBle(hbm.baseFont.atkR);
			}
			hbm.skillATKR = true;

			hbm.slATKRValue = hbm.getAttackR();
			// The bonus is relative to the saved range. For example, 100 with skill2Value 0.2
			// gives 120.
			hbm.setAttackR((int) (hbm.slATKRValue + hbm.slATKRValue * hbm.skill2Value));
			hbm.setArcHW();
			hbm.slATKRTime = hbm.skill2Time;
			LogUtil.d("AttackGameview", "skillGuoJiaBiSha  " + hbm.slATKRTime);
		}
	}

	private void skillZhaoYun(HeroBaseMotion hbm) {
		if (hbm.index != hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			return;
		}
		// 获取赵云坐标
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		// 获取赵云攻击半径
		float hr = hbm.getAttackR();
		for (int i = 0; i < selfs.size(); i++) {
			// Only own units with spriteId 38 take this attack buff.
			if (selfs.get(i).spriteId != 38 || selfs.get(i).skillATK) {
				continue;
			}
			// 获取自身单位坐标
			float fx = selfs.get(i).x + selfs.get(i).originX;
			float fy = selfs.get(i).y + selfs.get(i).originY;
			// 计算面颊半径
			float ch = selfs.get(i).ch;
			float fr = (ch + selfs.get(i).cw) / 4.0f;
			if (assist.collideC2C(hx, hy, hr, fx, fy, fr)) {
				selfs.get(i).skillATK = true;
				if (selfs.get(i).baseFont != null) {
					// 设置加攻击力
					((CSprite) selfs.get(i).baseFont.add).visible = true;
					((CSprite) selfs.get(i).baseFont.atk).visible = true;
					// 更新攻击力的状态
					selfs.get(i).baseFont
							.setVisiBle(selfs.get(i).baseFont.atk);
				}
				// 保存原攻击力值
				selfs.get(i).slATKValue = selfs.get(i).getAtk();
				// The bonus is computed from the current attack times skill1Value, with no int
				// cast.
				selfs.get(i).setAtk(selfs.get(i).getAtk() + selfs.get(i)
						.getAtk() * hbm.skill1Value);

				selfs.get(i).slATKTime = hbm.skill1Time;
				selfs.get(i).zhaoYunSkill.visible = true;
			}
		}
	}

	private void skillZhaoYunBiSha(HeroBaseMotion hbm) {
	}

	private void skillZhuGeBiSha(HeroBaseMotion hbm) {

		// Fires only at frame 15 and shares the simahp gate with skillSiMaBiSha.
		if ((hbm.index != 15) || !simahp) {
			return;
		}
		// 诸葛亮的大招释放时，执行敌方更新血条
		for (int i = 0; i < hinders.size(); i++) {
			if (!hinders.get(i).bar.visible) {
				hinders.get(i).bar.visible = true;
			}
			if ((hinders.get(i).bar.getProcess() - hbm.skill2Value) > 0) {
				hinders.get(i).bar
						.setProcess((int) (hinders.get(i).bar.getProcess() - hbm.skill2Value));
			} else {
				hinders.get(i).bar.setProcess(0);
				// 诸葛亮的大招释放时，删除敌方数据
				setEnemysDie(hinders.get(i));
			}
			simahp = false;
		}
	}

	private void skillZhuGe(HeroBaseMotion hbm) {

	}

	private void skillYueYing(HeroBaseMotion hbm) {
		if (hbm.index != hbm.keyFrames.get(hbm.stateFrame).size() - 1) {
			return;
		}
		// 获取月英坐标
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		// 获取月英攻击半径
		float hr = hbm.getAttackR();
		for (int i = 0; i < selfs.size(); i++) {
			// Only own units with spriteId 27 take this range buff.
			if (selfs.get(i).spriteId != 27 || selfs.get(i).skillATKR) {
				continue;
			}
			// 获取自身单位坐标
			float fx = selfs.get(i).x + selfs.get(i).originX;
			float fy = selfs.get(i).y + selfs.get(i).originY;
			// 计算面颊半径
			float ch = selfs.get(i).ch;
			float fr = (ch + selfs.get(i).cw) / 4.0f;
			if (assist.collideC2C(hx, hy, hr, fx, fy, fr)) {
				selfs.get(i).skillATKR = true;
				if (selfs.get(i).baseFont != null) {
					// 设置攻击范围图标
					((CSprite) selfs.get(i).baseFont.add).visible = true;
					((CSprite) selfs.get(i).baseFont.atkR).visible = true;
					// 更新攻击范围的状态
					selfs.get(i).baseFont
							.setVisiBle(selfs.get(i).baseFont.atkR);
				}
				// 设置月英攻击光效
				selfs.get(i).yueYingSkill.visible = true;
				// 保存原攻击范围值
				selfs.get(i).slATKRValue = selfs.get(i).getAttackR();
				selfs.get(i).setAttackR((int) (selfs.get(i).getAttackR() + selfs
						.get(i).slATKRValue * hbm.skill1Value));
				selfs.get(i).setArcHW();
				selfs.get(i).slATKRTime = hbm.skill1Time;
			}
		}
	}
}
