package com.alnenex.game.sanguo.view;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.UIManager;
import com.alnenex.game.sanguo.base.BaseButton;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttackGameView extends CLayer {

	public static float ATTACK_JIACHENG = 3;
	public static float ATTACK_XUERUO = 3;
	private CLayer spriteTopLayer;
	private CSprite retreat;

	// 新手引导相关字段
	private boolean teachHero = false;
	private TeachView teachView = null;
	// 英雄经验值
	public HashMap<Integer, Integer> exp = new HashMap<Integer, Integer>();

	// 技能相关字段
	private boolean XD = false;
	private boolean YS = false;
	private boolean FQ = false;
	private float xdbj = 0.05f;
	private Assist assist = null;

	/**
	 * Passive skills spend this, and they only fire when skill2Sqi <= morale.
	 */
	private int morale = 66;

	private List<BaseMotion> enemys = new ArrayList<BaseMotion>();
	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders1 = new ArrayList<BaseMotion>();
	/**
	 * Off-screen parking y for dead units and hidden layers.
	 */
	private float outy = -2000;
	private boolean skill_begin = false, skill_zhenji_begin = false;
	private boolean skill_ZhuDong_begin = false;

	// /周瑜秒杀
	private boolean timeAdd = true;

	private boolean stopGame = false;

	HeroBaseMotion hbm = null;

	// 子弹与目标的碰撞检测
	private void collideIsBiao(BaseMotion bm, List<BaseMotion> beAtkMion) {
		BaseMotion atkBm = bm;
		float bx1l = atkBm.atkLight.x;
		float bx2l = bx1l + atkBm.atkLight.originX;
		float by1l = atkBm.atkLight.y;
		float by2l = by1l + atkBm.atkLight.originY; // 设置子弹图片中心坐标
		float bx1r = atkBm.bAX, by1r = atkBm.bAY; // 设置弧线掉落点

		if (assist.getAtklightVisble(atkBm)) {
			for (int j = 0; j < beAtkMion.size(); j++) {
				BaseMotion armorBm = beAtkMion.get(j);
				// Hinder units are only hit after subHp has flagged them with isHinder. All other
				// targets are always checked.
				if (!hinders.contains(armorBm) || armorBm.isHinder) {
					// Dead units are parked at outy (-2000), so y <= -1000 skips them.
					if (armorBm.spriteId > 92 || armorBm.y <= -1000) {
						continue;
					}
					float width = armorBm.ch;
					float height = armorBm.ch;
					float cx = armorBm.x + armorBm.originX - width / 2.0f;
					float cy = armorBm.y + armorBm.originY - height / 2.0f;
					if (atkIsRHuan(atkBm)) {
						if (atkBm.isDrop && by2l <= by1r) {
							castSubHP(bx1r, by1r, atkBm);
						}
					} else if (assist.isShu_feiNv(atkBm.spriteId)) {
						if (assist.collideP2S(bx2l, by2l, cx, cy, width, height)) {
							subHp(bm, armorBm);
							setLightHide(atkBm);
						}

						float v1bx1l = atkBm.atkLight1.x;
						float v1bx2l = v1bx1l + atkBm.atkLight1.originX;
						float v1by1l = atkBm.atkLight1.y;
						float v1by2l = v1by1l + atkBm.atkLight1.originY; // 设置子弹图片中心坐标

						if (assist.collideP2S(v1bx2l, v1by2l, cx, cy, width,
								height)) {
							subHp(bm, armorBm);
							setLight1Hide(atkBm);
						}

						float v2bx1l = atkBm.atkLight2.x;
						bx2l = v2bx1l + atkBm.atkLight2.originX;
						float v2by1l = atkBm.atkLight2.y;
						by2l = v2by1l + atkBm.atkLight2.originY; // 设置子弹图片中心坐标

						if (assist.collideP2S(bx2l, by2l, cx, cy, width,
								height)) {
							subHp(bm, armorBm);
							setLight2Hide(atkBm);
						}

					} else {
						if (assist.collideP2S(bx2l, by2l, cx, cy, width, height)) {
							if (armorBm.spriteId < 90
									&& armorBm.y > -1000) {
								subHp(bm, armorBm);
								setLightHide(atkBm);
							}
						}
					}
				}

			}
			// With no targets at all, the arc shot still deals its landing damage.
			if (beAtkMion.size() == 0) {
				if (atkIsRHuan(atkBm)) {
					if (atkBm.isDrop && by2l <= by1r) {
						castSubHP(bx1r, by1r, atkBm);
					}
				}
			}
		}
	}

	Vector2 bar;

	private void subHp(BaseMotion attacker, BaseMotion target) {
		if (hinders.contains(target)) {
			target.isHinder = true;
		}

		setBloodAndBeAttackVisible(target);
		int hp = target.bar.getProcess();
		int damage = (int) attacker.getAtk();
		LogUtil.i("path", "blood:" + hp + "" + "   atk:   " + damage);
		bar = setForeverSkill(attacker, target, damage, hp);
		damage = (int) bar.x;
		hp = (int) bar.y;
		LogUtil.i("path", "blood:" + hp + "" + "   atk:   " + damage);
		// A hit that leaves exactly zero takes this branch, so the death handling below runs only
		// when the damage is larger than the remaining HP.
		if (hp - damage >= 0) {
			target.setProcess(hp - damage);
			if (attacker.spriteId == 29) {
				if (!target.skillFire) {
					target.burn.visible = true;
					target.skillFire = true;
					target.slFireTime = 10;
				}
			}
		} else {
			target.setProcess(0);

			if (target.bar.getProcess() <= 0) {

				teachHero(target);
				setEnemysDie(target);
				setSelfGo(attacker);

			}
			addExperience(attacker, target);
		}
		// Only own units trigger passive skills, and not while an active skill is running.
		if (selfs.contains(attacker)) {
			if (!skill_ZhuDong_begin) {
				beiDongSkill(attacker);
			}
		}
	}

	// 引导查看隐藏的英雄如果死了触发的事件
	private void teachHero(BaseMotion motionj) {
		// Fires once: the flag is cleared after the guide is shown.
		if (hinders1.contains(motionj) && motionj.spriteId < 90
				&& motionj.spriteId >= 24 && teachView != null && teachHero) {
			teachView.setLable3();
			teachView.setShow();
			teachHero = false;
		}
	}

	// /////////////////////////////////击杀敌人增加经验
	private void addExperience(BaseMotion self, BaseMotion enemy) {
		// Only own units killing hinder targets earn rewards. Experience goes only to heroes
		// (spriteId <= 23), while morale and gold go to every own unit.
		if (selfs.contains(self) && hinders.contains(enemy)) {
			// 名将系列加经验值
			if (self.spriteId <= 23) {
				LogUtil.e("exp", " " + enemy.getEmpiricalvalue());
				if (self.skillExp) {
					if (exp.containsKey(self.spriteId)) {

						// slExpValue is truncated before multiplying, so 1.5 * 20 gives 20.
						exp.put(self.spriteId, exp.get(self.spriteId)
								+ ((int) self.slExpValue)
								* enemy.getEmpiricalvalue());
					} else {
						exp.put(self.spriteId, ((int) self.slExpValue)
								* enemy.getEmpiricalvalue());

					}
					LogUtil.i("exp", " " + String.valueOf(exp.get(self.spriteId)));
				} else {
					if (exp.containsKey(self.spriteId)) {
						exp.put(self.spriteId, exp.get(self.spriteId)
								+ enemy.getEmpiricalvalue());
					} else {
						exp.put(self.spriteId, enemy.getEmpiricalvalue());

					}
					LogUtil.i("exp", " " + String.valueOf(exp.get(self.spriteId)));
				}
			}

			// 加士气
			addMorale(enemy);
			// 加金钱
			addGold(enemy, self.skillMoney);
		}
	}

	private Vector2 setForeverSkill(BaseMotion self, BaseMotion enemy,
			int damage, int hp) {
		// Returns (damage, hp) packed as x and y. Only x is ever changed here. subHp truncates x
		// to int, so 40 / ATTACK_XUERUO gives 13.
		Vector2 v = new Vector2(damage, hp);
		if (self.skillWSFangYu) {

			v.x = (int) self.getAtk();
		}
		if (self.skillSubHp) {
			v.x = (int) self.slSubHpValue;
		}

		// //-------------------------> 英雄技能
		if (self.spriteId == 9
				&& (enemy.spriteId == 27 || enemy.spriteId == 71)) {
			// Only the first matching branch of this else-if chain applies. Hero-specific rules
			// are checked before the unit counters.
			if (self.level >= ((HeroBaseMotion) self).skill2Lv) {
				v.x = 2 * v.x;
			}
		} else if (self.spriteId == 66 && noSpecial(enemy.name)) {
			if (!enemy.skillMoveSpd) {
				enemy.skillMoveSpd = true;
				enemy.slMoveSpdValue = enemy.getMovespd();
				// The original speed is saved in slMoveSpdValue so it can be restored. The slowed
				// speed is truncated and floored at 1, so 5 * 0.3 = 1.5 becomes 1. A slowed enemy
				// is not slowed again.
				enemy.setMovespd((int) (enemy.getMovespd() * self.value));
				if (enemy.getMovespd() <= 1) {
					enemy.setMovespd(1);
				}
				enemy.slMoveSpdTime = (int) self.time;
			}
		} else if (self.spriteId == 3 && noSpecial(enemy.name)) {
			if (self.level >= ((HeroBaseMotion) self).skill2Lv) {
				if (!enemy.skillMoveSpd) {
					enemy.skillMoveSpd = true;
					enemy.slMoveSpdValue = enemy.getMovespd();
					enemy.setMovespd((int) (enemy.getMovespd() * ((HeroBaseMotion) self).skill2Value));
					if (enemy.getMovespd() <= 1) {
						enemy.setMovespd(1);
					}
					enemy.slMoveSpdTime = ((HeroBaseMotion) self).skill2Time;
				}
			}
		} else if (assist.isChuiB(self.spriteId) && noSpecial(enemy.name)) {
			// 眩晕
			if (self.value * 100 > assist.getRandomNum()) {
				if (!enemy.skillStopRun) {
					enemy.isPlay = true;
					enemy.slStopRunTime = (int) self.time;
					enemy.skillStopRun = true;
					enemy.dizzy.visible = true;

				}
			}
		} else if (assist.isXiangB(self.spriteId) && noSpecial(enemy.name)) {
			// 眩晕
			if (self.value * 100 > assist.getRandomNum()) {
				if (!enemy.skillStopRun) {
					enemy.isPlay = true;
					enemy.slStopRunTime = (int) self.time;
					enemy.skillStopRun = true;
					enemy.dizzy.visible = true;

				}
			}
		} else if (assist.isJuLiB(self.spriteId) && noSpecial(enemy.name)) {
			// 眩晕
			if (self.value * 100 > assist.getRandomNum()) {
				if (!enemy.skillStopRun) {
					enemy.isPlay = true;
					enemy.slStopRunTime = (int) self.time;
					enemy.skillStopRun = true;
					enemy.dizzy.visible = true;

				}
			}
		} else if (assist.isWuDangB(self.spriteId) && noSpecial(enemy.name)) {
			// 中毒
			if (self.value * 100 > assist.getRandomNum()) {
				if (!enemy.skillDu) {
					// Poison is not applied to a burning enemy, and the fire arrow branch below
					// skips poisoned ones. Sprites 10 and 29 set fire without this check.
					if (!enemy.skillFire) {
						enemy.slDuTime = 9;

						enemy.skillDu = true;
						enemy.bane.visible = true;
					}
				}
			}
		} else if (self.spriteId == 22 && noSpecial(enemy.name)) {
			if (self.level >= ((HeroBaseMotion) self).skill2Lv) {
				if (!enemy.skillDu) {
					if (!enemy.skillFire) {
						enemy.skillDu = true;
						enemy.bane.visible = true;
						enemy.slDuTime = 10;
					}
				}
			}
		} else if (assist.isHuoJian(self.spriteId)) {
			if (!enemy.skillFire) {
				if (!enemy.skillDu) {
					enemy.burn.visible = true;
					enemy.skillFire = true;
					enemy.slFireTime = 10;
				}
			}

			if (assist.isTengJB(enemy.spriteId)) {
				// With ATTACK_JIACHENG at 3, a 40 damage fire hit on this unit type becomes 120.
				v.x = ATTACK_JIACHENG * v.x;
			}
		} else if (assist.isTengJB(self.spriteId)) {
			if (assist.isHuoJian(enemy.spriteId)) {
				v.x = v.x / ATTACK_XUERUO;
			}
		} else if (self.spriteId == 10) {
			if (!enemy.skillFire) {
				enemy.burn.visible = true;
				enemy.skillFire = true;
				enemy.slFireTime = 15;
			}
		}

		// //-------------------------> 新的兵种克制

		else if (assist.isGongJB(self.spriteId)) {
			if (assist.isQiangB(enemy.spriteId)) {
				v.x = ATTACK_JIACHENG * v.x;
			}
		} else if (assist.isQiangB(self.spriteId)) {
			if (assist.isGongJB(enemy.spriteId)) {
				v.x = v.x / ATTACK_XUERUO;
			}
		}
		// 兵种-盾克弓兵
		else if (assist.isGongJB(self.spriteId)) {
			if (assist.isDunB(enemy.spriteId)) {
				v.x = v.x / ATTACK_XUERUO;
			}
		} else if (assist.isDunB(self.spriteId)) {
			if (assist.isGongJB(enemy.spriteId)) {
				v.x = ATTACK_JIACHENG * v.x;
			}
		}

		else if (assist.isQiB(self.spriteId)) {
			if (assist.isDunB(enemy.spriteId)) {
				v.x = ATTACK_JIACHENG * v.x;
			}
		} else if (assist.isDunB(self.spriteId)) {
			if (assist.isQiB(enemy.spriteId)) {
				v.x = v.x / ATTACK_XUERUO;
			}
		}
		else if (assist.isQiangB(self.spriteId)) {
			if (assist.isGongJB(enemy.spriteId)) {
				v.x = ATTACK_JIACHENG * v.x;
			}
		} else if (assist.isGongJB(self.spriteId)) {
			if (assist.isQiangB(enemy.spriteId)) {
				v.x = v.x / ATTACK_XUERUO;
			}
		}

		// ////////////////////////////////新的天赋导致暴击
		if (XD) {
			if (assist.isLGZ(self.spriteId)) {
				// xdbj 0.05 is scaled to 5 before the random comparison.
				if (assist.getRandomNum() < xdbj * 100) {
					v.x = v.x * 2;
				}
			}

		}

		return v;
	}

	private boolean noSpecial(String name) {
		// Names containing any of these substrings are immune to slow, stun and poison. A null
		// name would throw here.
		if (name.contains("jy")) {
			return false;
		}

		if (name.contains("shuaifu")) {
			return false;
		}

		if (name.contains("lujiaodui")) {
			return false;
		}
		return true;
	}

	// 被动技能触发
	private void beiDongSkill(BaseMotion bm) {
		// Heroes are assumed to be spriteId 0..23, which makes the HeroBaseMotion cast valid.
		if (bm.spriteId <= 23 && assist.isBeiBong(bm.spriteId)) {
			hbm = (HeroBaseMotion) bm;
			switch (bm.spriteId) {
			case 13:
				if (hbm.level >= hbm.skill2Lv) {
					if (hbm.skill2Sqi <= morale) {
						if (hbm.skill2Glv * 100 > assist.getRandomNum()) {
							// Only sprite 13 is blocked by skill_zhenji_begin. Sprites 1 and 8
							// rely on freeBDSkill's stopGame guard.
							if (!skill_zhenji_begin) {
								freeBDSkill(5, hbm,
										hbm.skill2Sqi);
							}
						}
					}
				}

				break;
			case 1:
			case 8:
				if (hbm.level >= hbm.skill2Lv) {
					if (hbm.skill2Sqi <= morale) {
						LogUtil.i("taban", "" + (hbm.skill2Glv * 100) + "     "
								+ hbm.skill2Glv);
						if (hbm.skill2Glv * 100 > assist.getRandomNum()) {
								freeBDSkill(5, hbm,
										hbm.skill2Sqi);
						}
					}
				}
				break;

			default:
				break;
			}
		}
	}

	// 被动技能,郭嘉技能
	private void beiDongGuojia() {
		BaseMotion bm = null;
		for (int i = 0; i < selfs.size(); i++) {
			// Only the first own unit with spriteId 14 is considered.
			if (selfs.get(i).spriteId == 14) {
				bm = selfs.get(i);
				break;
			}
		}
		if (bm != null) {
			hbm = (HeroBaseMotion) bm;
			if (hbm.slATKRTime == 0) {
				if (hbm.level >= hbm.skill2Lv) {
					if (hbm.bar != null) {
						// Fires once HP is at or below half of max, but only while slATKRTime is
						// 0.
						if (hbm.bar.getProcess() <= hbm.bar.getMax() / 2) {
							freeBDSkill(5, hbm,
									hbm.skill2Sqi);
						}
					}
				}
			}
		}
	}

	/**
	 * The morale parameter is the cost and shadows the field. this.morale is the value reduced.
	 */
	private void freeBDSkill(int skill, HeroBaseMotion hbm, int morale) {
		// stopGame guards against a second skill starting while the game is already paused.
		if (!stopGame) {
			skill_begin = true;
			skill_zhenji_begin = true;
			stopGame = true;
			// The current frame state is saved so it can be restored once the skill finishes.
			hbm.lastState = hbm.stateFrame;
			if (assist.isBiSha(hbm.spriteId)) {
				spriteTopLayer.y = 0;
			}
			this.morale -= morale;
			hbm.setSkill(skill);

			setLastClickBmHide();

			lastBm = hbm;
		}

	}

	BaseMotion lastBm;

	private void setEnemyRetreat(BaseMotion motionj) {
		if (hinders.contains(motionj)) {
			if (!motionj.home && !motionj.judian_flag) {
				// The flag is set before the hero check, so non-heroes are also marked and never
				// reconsidered.
				motionj.judian_flag = true;
				LogUtil.i("air", "setEnemyRetreat: " + motionj.name + "   "
						+ motionj.spriteId);
				if (motionj.spriteId < 0 || motionj.spriteId > 23) {
					return;
				}
				float cx = motionj.dx + motionj.originX;
				float cy = motionj.dy + motionj.originY - motionj.deltaH;
				float cr = 100;
				retreat.visible = true;

				stopGame = true;
				spriteTopLayer.y = 0;
				UIManager.status = -2011;
				// The banner slides to the screen centre in 0.5s and holds for 2s (a MoveTo to its
				// own position). It then leaves in 0.5s, and only then does the game resume.
				retreat.action(MoveTo.$(sw / 2.0f - retreat.originX, retreat.y,
						0.5f).setCompletionListener(new OnActionCompleted() {

					@Override
					public void completed(Action arg0) {
						retreat.action(MoveTo.$(retreat.x, retreat.y, 2)
								.setCompletionListener(new OnActionCompleted() {

									@Override
									public void completed(Action arg0) {
										retreat.action(MoveTo
												.$(sw, retreat.y, 0.5f)
												.setCompletionListener(
														new OnActionCompleted() {

															@Override
															public void completed(
																	Action arg0) {
																retreat.visible = false;
																stopGame = false;
																spriteTopLayer.y = outy;
																UIManager.status = 3;
															}
														}));
									}
								}));
					}
				}));

				// Enemies whose centre lies within radius 100 (+1) of the retreating hero's last
				// position are removed.
				for (int i = 0; i < enemys.size(); i++) {
					BaseMotion enemy = enemys.get(i);
					if (enemy.spriteId < 90) {
						float ecx = enemy.x + enemy.originX;
						float ecy = enemy.y + enemy.originY - enemy.deltaH;
						float ecr = 1;
						if (assist.collideC2C(cx, cy, cr, ecx, ecy, ecr)) {
							enemy.visible = false;
							enemy.atkLight.markToRemove(true);

							if (enemy.bomb != null) {
								enemy.bomb.markToRemove(true);
							}
							enemy.markToRemove(true);
							enemys.remove(enemy);
							// Step back because the removal shifted the next element into slot i.
							i--;
						}
					}
				}
			}
		}
	}

	private void setBloodAndBeAttackVisible(BaseMotion motion) {
		if (motion.beAttack != null) {
			if (!motion.beAttack.visible) {
				motion.beAttack.visible = true;
			}
		}
		if (motion.bar != null) {
			if (!motion.bar.visible) {
				motion.bar.visible = true;
			}
		}

	}

	/**
	 * 死亡处理
	 */
	private void setEnemysDie(BaseMotion motion) {
		if (motion.bar.getProcess() <= 0) {
			LogUtil.e("Fire", "---1----> " + motion.spriteId);
			setZhouYuBiSha(motion);
			// The position is kept in dx/dy before the unit is moved off-screen. setEnemyRetreat
			// reads it from there.
			motion.dx = motion.x;
			motion.dy = motion.y;
			motion.die.visible = true;
			motion.playDie = true;

			motion.y = outy;
			((CProgressBar) motion.bar).y = outy;
			motion.beAttack.y = outy;
			motion.decelerate.y = outy;
			motion.dizzy.y = outy;
			motion.bane.y = outy;
			motion.burn.y = outy;
			motion.atkLight.y = outy;
			setArcHide(motion);
			motion.visible = false;
			setTFRemove(motion);

			if (motion.baseFont != null) {
				motion.baseFont.y = outy;
				motion.baseFont.markToRemove(true);

			}
			if (motion.zhenJiSkill != null) {
				motion.zhenJiSkill.visible = false;
				motion.zhenJiSkill.markToRemove(true);
			}
			if (motion.zhaoYunSkill != null) {
				motion.zhaoYunSkill.visible = false;
				motion.zhaoYunSkill.markToRemove(true);
			}
			if (motion.liuBeiSkill != null) {
				motion.liuBeiSkill.visible = false;
				motion.liuBeiSkill.markToRemove(true);

			}
			if (motion.yueYingSkill != null) {
				motion.yueYingSkill.visible = false;
				motion.yueYingSkill.markToRemove(true);

			}

			if (motion.xiaHouSkill != null) {
				motion.xiaHouSkill.visible = false;
				motion.xiaHouSkill.markToRemove(true);

			}

			if (motion.sellImg != null) {
				for (int i = 0; i < motion.sellImg.size(); i++) {
					if (motion.sellImg.get(i) != null) {
						removeSprite(motion.sellImg.get(i));
					}
				}
			}
			// Units named with "sprite" skip hero button cleanup and arc removal.
			if (!motion.name.contains("sprite")) {
				// The cast assumes every spriteId <= 23 is a HeroBaseMotion.
				if (motion.spriteId <= 23) {
					if (((HeroBaseMotion) motion).firstSkillBtn != null) {
						((BaseButton) ((HeroBaseMotion) motion).firstSkillBtn).y = outy;
						((HeroBaseMotion) motion).firstSkillBtn.markToRemove(true);

						removeSprite(((HeroBaseMotion) motion).cd1);
						for (int i = 0; i < ((HeroBaseMotion) motion).skill1Img
								.size(); i++) {
							removeSprite(((HeroBaseMotion) motion).skill1Img
									.get(i));
						}
					}

					if (((HeroBaseMotion) motion).secondSkillBtn != null) {
						((BaseButton) ((HeroBaseMotion) motion).secondSkillBtn).y = outy;
						((HeroBaseMotion) motion).secondSkillBtn.markToRemove(true);

						removeSprite(((HeroBaseMotion) motion).cd2);
						if (((HeroBaseMotion) motion).skillEffect != null) {
							for (int i = 0; i < ((HeroBaseMotion) motion).skillEffect.length; i++) {
								removeSprite(((HeroBaseMotion) motion).skillEffect[i]);
							}
						}

						for (int i = 0; i < ((HeroBaseMotion) motion).skill2Img
								.size(); i++) {
							removeSprite(((HeroBaseMotion) motion).skill2Img
									.get(i));
						}
						if (((HeroBaseMotion) motion).skillEt != null) {
							removeSprite(((HeroBaseMotion) motion).skillEt);
						}
					}
				}

				removeArc(motion);
			}
		}
	}

	private void setTFRemove(BaseMotion motion) {
		if (motion.xd != null && XD) {
			if (assist.isLGZ(motion.spriteId)) {
				motion.xd.markToRemove(true);
			}

		}

		if (motion.ys != null && YS) {
			if (assist.isYS(motion.spriteId)) {
				motion.ys.markToRemove(true);
			}

		}

		if (motion.fq != null && FQ) {
			if (assist.isFQ(motion.spriteId)) {
				motion.fq.markToRemove(true);
			}

		}

	}

	private void setZhouYuBiSha(BaseMotion motion) {
		if (selfs.contains(motion)) {
			// timeAdd is reset when own sprite 19 dies.
			if (motion.spriteId == 19) {
				timeAdd = true;
			}
		}
	}

}
