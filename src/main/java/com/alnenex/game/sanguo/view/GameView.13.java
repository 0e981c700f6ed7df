package com.alnenex.game.sanguo.view;

import com.badlogic.gdx.Gdx;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.Stage;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.UIManager;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.List;

/**
 * Battle layer: it times skill effects on units, pans and zooms the map layer gmLayer, and runs
 * attack checks from selfs against enemys. Map moves and zooms keep gmLayer.x in [sw - gm_w, 0]
 * and y in [sh - gm_h, 0].
 */
public class GameView extends CLayer {
	public static int tileW = 40;
	private long nowTime;
	private CLayer spriteLayer;
	private boolean teach = false; //判断是否为新手引导关卡
	private int gameSpd = normalSpd;
	private int fireHuoJianBing = 10;
	private int fireXuChu = 35;
	private int duWuDang = 10;
	private int duTaiShiCi = 35;
	private List<BaseMotion> enemys = new ArrayList<BaseMotion>();
	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();
	private List<BaseMotion> temp = new ArrayList<BaseMotion>();
	private Assist assist = null; // 辅助类
	private boolean skill_zhenji_begin = false;
	boolean isPreview = true;// 判断是否为第一次点击进入地图
	private boolean isDrage = false;// 用来判断当前拖动
	float scale = 0.0f;
	int temp1 = 0;
	public CLayer gmLayer;
	private float gm_w, gm_h;

	/**
	 * A skill time of 0 means not started: the first call stamps nowTime. The effect ends once
	 * slKunBTime seconds, divided by gameSpd, have passed. For example, 5 s at gameSpd 2 ends
	 * after 2500 ms.
	 */
	private void skillKunB(BaseMotion bm) {
		if (bm.skillKunB) {
			if (bm.skillKunBTime <= 0) {
				bm.skillKunBTime = nowTime;
			}
			if (nowTime > bm.skillKunBTime + bm.slKunBTime * 1000 / gameSpd) {
				skill_zhenji_begin = false;
				bm.skillKunBTime = 0;
				bm.slKunBTime = 0;
				bm.isPlay = false;
				bm.skillKunB = false;
				bm.zhenJiSkill.visible = false;
				bm.zhenJiSkill.index = 0;
			}
		}
	}

	private void skillFire(BaseMotion bm) {
		if (bm.skillFire && bm.visible) {
			if (bm.skillFireTime <= 0) {
				bm.skillFireTime = nowTime;
				bm.skillFireTimeTemp = nowTime;
			}

			// Only durations 10 and 15 are handled; for any other slFireTime this method changes
			// nothing. 10 burns fireHuoJianBing per tick and 15 burns fireXuChu.
			if (bm.slFireTime == 10) {
				if (nowTime > bm.skillFireTime + bm.slFireTime * 1000 / gameSpd) {
					bm.skillFireTime = 0;
					bm.slFireTime = 0;
					bm.skillFire = false;
					bm.burn.visible = false;
				}

				// One tick every 1000 / gameSpd ms. Process is floored at 0, and subHp runs on
				// every tick that leaves it at 0. For example, process 25 with fireXuChu 35 drops
				// to 0.
				if (nowTime - bm.skillFireTimeTemp >= 1000 / gameSpd) {
					bm.setProcess(bm.getProcess() <= fireHuoJianBing ? 0 : bm
							.getProcess() - fireHuoJianBing);
					if (bm.getProcess() <= 0) {
						subHp(bm);
					}
					bm.skillFireTimeTemp = nowTime;
				}
			} else if (bm.slFireTime == 15) {
				if (nowTime > bm.skillFireTime + bm.slFireTime * 1000 / gameSpd) {
					bm.skillFireTime = 0;
					bm.slFireTime = 0;
					bm.skillFire = false;
					bm.burn.visible = false;
				}
				if (nowTime - bm.skillFireTimeTemp >= 1000 / gameSpd) {
					bm.setProcess(bm.getProcess() <= fireXuChu ? 0 : bm
							.getProcess() - fireXuChu);
					if (bm.getProcess() <= 0) {
						subHp(bm);
					}
					bm.skillFireTimeTemp = nowTime;
				}
			}
		}
	}

	private void skillFangYu(BaseMotion bm) {
		if (bm.skillFangYu) {
			if (bm.skillFangYuTime <= 0) {
				bm.skillFangYuTime = nowTime;
			}
			if (nowTime > bm.skillFangYuTime + bm.slFangYuTime * 1000 / gameSpd) {
				bm.skillFangYuTime = 0;
				bm.slFangYuTime = 0;
				// Expiry subtracts slFangYuValue, truncated to int, from the armor.
				bm.setArmor(bm.getArmor() - (int) bm.slFangYuValue);
				bm.skillFangYu = false;
			}
		}
	}

	private void skillDu(BaseMotion bm) {
		if (bm.skillDu && bm.visible) {
			if (bm.skillDuTime <= 0) {
				bm.skillDuTime = nowTime;
				bm.skillDuTimeTemp = nowTime;
			}
			// As with fire, only durations 9 (duWuDang) and 10 (duTaiShiCi) are handled. A tick
			// that reaches 0 calls subHpTwo.
			if (bm.slDuTime == 9) {
				if (nowTime > bm.skillDuTime + bm.slDuTime * 1000 / gameSpd) {
					bm.bane.visible = false;
					bm.skillDuTime = 0;
					bm.slDuTime = 0;
					bm.skillDu = false;
				}

				if (nowTime - bm.skillDuTimeTemp >= 1000 / gameSpd) {
					bm.setProcess(bm.getProcess() <= duWuDang ? 0 : bm
							.getProcess() - duWuDang);
					if (bm.getProcess() <= 0) {
						subHpTwo(bm);
					}
					bm.skillDuTimeTemp = nowTime;
				}
			} else if (bm.slDuTime == 10) {
				if (nowTime > bm.skillDuTime + bm.slDuTime * 1000 / gameSpd) {
					bm.bane.visible = false;
					bm.skillDuTime = 0;
					bm.slDuTime = 0;
					bm.skillDu = false;
				}

				if (nowTime - bm.skillDuTimeTemp >= 1000 / gameSpd) {
					bm.setProcess(bm.getProcess() <= duTaiShiCi ? 0 : bm
							.getProcess() - duTaiShiCi);
					if (bm.getProcess() <= 0) {
						subHpTwo(bm);
					}
					bm.skillDuTimeTemp = nowTime;
				}
			}
		}
	}

	private void skillExp(BaseMotion bm) {
		if (bm.skillExp) {
			if (bm.skillExpTime <= 0) {
				bm.skillExpTime = nowTime;
			}
			if (nowTime > bm.skillExpTime + bm.slExpTime * 1000 / gameSpd) {
				bm.skillExpTime = 0;
				bm.slExpTime = 0;
				bm.skillExp = false;
			}
		}
	}

	private void skillCBDizzy(BaseMotion bm) {
		if (bm.skillCBDizzy) {
			if (bm.skillCBDizzyTime <= 0) {
				bm.skillCBDizzyTime = nowTime;
			}
			if (nowTime > bm.skillCBDizzyTime + bm.slCBDizzyTime * 1000
					/ gameSpd) {
				bm.skillCBDizzyTime = 0;
				bm.slCBDizzyTime = 0;
				// Expiry writes slCBDizzyValue back through setChuiBDizzy. The shared "add" font
				// is hidden only when isAddHide() is false.
				bm.setChuiBDizzy(bm.slCBDizzyValue);
				bm.skillCBDizzy = false;
				if (bm.baseFont != null) {
					((CSprite) bm.baseFont.dizzy).visible = false;
					if (!bm.baseFont.isAddHide()) {
						((CSprite) bm.baseFont.add).visible = false;
					}
				}
				if (bm.xiaHouSkill != null) {
					bm.xiaHouSkill.visible = false;
				}
			}
			// Runs on every call while active, including the one that expires the effect.
			if (bm.xiaHouSkill != null) {
				playSE(bm, bm.xiaHouSkill);
			}
		}
	}

	private void skillATKSpd(BaseMotion bm) {
		if (bm.skillATKSpd) {
			if (bm.skillATKSpdTime <= 0) {
				bm.skillATKSpdTime = nowTime;
			}

			if (nowTime > bm.skillATKSpdTime + bm.slATKSpdTime * 1000 / gameSpd) {
				bm.skillATKSpdTime = 0;
				bm.slATKSpdTime = 0;
				bm.setAttackspd((int) bm.slATKSpdValue);
				bm.skillATKSpd = false;
				if (bm.baseFont != null) {
					((CSprite) bm.baseFont.speed).visible = false;
					if (!bm.baseFont.isAddHide()) {
						((CSprite) bm.baseFont.add).visible = false;
					}
				}

				if (bm.zhaoYunSkill != null) {
					bm.zhaoYunSkill.visible = false;
				}
			}
			if (bm.zhaoYunSkill != null) {
				playSE(bm, bm.zhaoYunSkill);
				// Removing and re-adding moves the effect to the end of spriteLayer's children, so
				// it draws over the units each frame.
				spriteLayer.removeActor(bm.zhaoYunSkill);
				spriteLayer.addActor(bm.zhaoYunSkill);
			}
		}
	}

	private void skillATKR(BaseMotion bm) {
		if (bm.skillATKR) {
			if (bm.skillATKRTime <= 0) {
				bm.skillATKRTime = nowTime;
			}

			if (nowTime > bm.skillATKRTime + bm.slATKRTime * 1000 / gameSpd) {
				bm.skillATKRTime = 0;
				bm.slATKRTime = 0;
				bm.setAttackR((int) bm.slATKRValue);
				bm.setArcHW(); // 攻击范围改变，此处重新计算宽高

				if (bm.baseFont != null) {
					((CSprite) bm.baseFont.atkR).visible = false;
					if (!bm.baseFont.isAddHide()) {
						((CSprite) bm.baseFont.add).visible = false;
					}
				}

				bm.skillATKR = false;
				if (bm.yueYingSkill != null) {
					bm.yueYingSkill.visible = false;
				}
			}
			if (bm.yueYingSkill != null) {
				playSEOnce(bm, bm.yueYingSkill);
				spriteLayer.removeActor(bm.yueYingSkill);
				spriteLayer.addActor(bm.yueYingSkill);
			}

			if (bm.zhenJiSkill != null) {
				playSEOnce(bm, bm.zhenJiSkill);
				spriteLayer.removeActor(bm.zhenJiSkill);
				spriteLayer.addActor(bm.zhenJiSkill);
			}

		}
	}

	private void skillATK(BaseMotion bm) {
		if (bm.skillATK) {
			if (bm.skillATKTime <= 0) {
				bm.skillATKTime = nowTime;
			}

			if (nowTime > bm.skillATKTime + bm.slATKTime * 1000 / gameSpd) {
				bm.skillATKTime = 0;
				bm.slATKTime = 0;
				bm.setAtk(bm.slATKValue);
				bm.skillATK = false;

				if (bm.baseFont != null) {
					((CSprite) bm.baseFont.atk).visible = false;
					if (!bm.baseFont.isAddHide()) {
						((CSprite) bm.baseFont.add).visible = false;
					}
				}

				if (bm.liuBeiSkill != null) {
					bm.liuBeiSkill.visible = false;
				}
			}
			if (bm.liuBeiSkill != null) {
				playSE(bm, bm.liuBeiSkill);
			}
		}
	}

	/**
	 * @param dx
	 *            x增量
	 * @param dy
	 *            y增量
	 */
	public void moveMap(float dx, float dy) {
		if (!isDrage && !isPreview && !teach && Stage.isTouchUp) {
			int xx = (int) dx;
			int yy = (int) dy;
			int c;
			c = (int) (Gdx.graphics.getWidth() / Stage.SCREEN_WIDTH) + 1;
			// Drag steps are cut to a multiple of c. For example, a 960 px wide screen with
			// SCREEN_WIDTH 480 gives c = 3, so dx 7 moves 6 and dx 2 moves nothing.
			gmLayer.x += xx / c * c;
			gmLayer.y += yy / c * c;
			if (gmLayer.x >= 0) {
				gmLayer.x = 0;
			}

			if (gmLayer.y >= 0) {
				gmLayer.y = 0;
			}

			// This runs after the zero clamp, so when the map is narrower than the screen it wins
			// and x ends up at sw - gm_w.
			if (gmLayer.x + gm_w <= sw) {
				gmLayer.x = sw - gm_w;
			}

			if (gmLayer.y + gm_h <= sh) {
				gmLayer.y = sh - gm_h;
			}
		}
	}

	/**
	 * 根据精灵的坐标来移动地图
	 * 
	 * */
	public void teachMoveMap(BaseMotion bm) {
		// Puts the sprite at half the screen width and a third of the screen height, then clamps
		// to the map edges. It ignores the preview, teach and drag flags.
		gmLayer.x = -bm.x * gmLayer.scaleX + sw / 2.0f;
		gmLayer.y = -bm.y * gmLayer.scaleY + sh / 3.0f;
		LogUtil.v("tv", "teachmapMove " + gmLayer.x + ", " + gmLayer.y);
		if (gmLayer.x >= 0) {
			gmLayer.x = 0;
		}

		if (gmLayer.y >= 0) {
			gmLayer.y = 0;
		}

		if (gmLayer.x + gm_w <= sw) {
			gmLayer.x = sw - gm_w;
		}

		if (gmLayer.y + gm_h <= sh) {
			gmLayer.y = sh - gm_h;
		}
		LogUtil.w("tv", "teachmapMove " + gmLayer.x + ", " + gmLayer.y);
	}

	/**
	 * @param zoom
	 *            传入缩放大小
	 * */
	public void zoomMap(float zoom) {
		if (!isPreview && !teach) {
			scale = gmLayer.scaleX;
			scale += zoom;
			float f = (int) scale;

			// 将小数部分四舍五入到两位
			temp1 = (int) (scale * 100) % 100 + 1 - scale * 100 % 100 <= 0.5 ? (int) (scale * 100) % 100 + 1
					: (int) (scale * 100) % 100;
			scale = f
					+ Float.parseFloat("0."
							+ ((temp1 / 10 == 0) ? ("0" + temp1) : temp1));
			LogUtil.e("zoom", "Scale is : " + scale);
			gm_h = gmLayer.height * scale;
			gm_w = gmLayer.width * scale;
			if (gm_h >= gmLayer.height * UIManager.ZOOM_MAX
					|| gm_w >= gmLayer.width * UIManager.ZOOM_MAX) {
				scale = UIManager.ZOOM_MAX;
				gm_h = gmLayer.height * scale;
				gm_w = gmLayer.width * scale;
				LogUtil.e("zoom", "--1--");
			}
			// 出现空白
			if (gm_h <= sh || gm_w <= sw) {
				// 宽度字高一点还是高度字高一点进行缩放
				float tempZoomW = sw / gmLayer.width;
				float tempZoomH = sh / gmLayer.height;
				float temp = (tempZoomH > tempZoomW) ? tempZoomH : tempZoomW;
				scale = temp;
				gm_h = gmLayer.height * scale;
				gm_w = gmLayer.width * scale;
				LogUtil.e("zoom", "--2--");
			}

			// 再检测一遍看是否还可以继续放大
			if (!((gm_h >= gmLayer.height * UIManager.ZOOM_MAX) || (gm_w >= gmLayer.width
					* UIManager.ZOOM_MAX))
					|| !((gm_h <= sh) || (gm_w <= sw))) {
				gm_h = gmLayer.height * scale;
				gm_w = gmLayer.width * scale;
				LogUtil.e("zoom", "--3--");
			}

			gmLayer.scaleX = scale;
			gmLayer.scaleY = scale;

			if (gmLayer.x >= 0) {
				gmLayer.x = 0;
			}

			if (gmLayer.y >= 0) {
				gmLayer.y = 0;
			}

			if (gmLayer.x + gm_w <= sw) {
				gmLayer.x = sw - gm_w;
			}

			if (gmLayer.y + gm_h <= sh) {
				gmLayer.y = sh - gm_h;
			}
		}
	}

	/**
	 * 整数缩放，不检查预览与教学状态
	 * @param zoom 传入缩放大小
	 * */
	public void zoomMap(int zoom) { 
		scale = gmLayer.scaleX;
		scale += zoom;
		gm_h = gmLayer.height * scale;
		gm_w = gmLayer.width * scale;
		if (gm_h >= gmLayer.height * UIManager.ZOOM_MAX
				|| gm_w >= gmLayer.width * UIManager.ZOOM_MAX) {
			scale = UIManager.ZOOM_MAX;
			gm_h = gmLayer.height * scale;
			gm_w = gmLayer.width * scale;
		}
		// 出现空白
		if (gm_h <= sh || gm_w <= sw) {
			// 宽度字高一点还是高度字高一点进行缩放
			float tempZoomW = sw / gmLayer.width;
			float tempZoomH = sh / gmLayer.height;
			float temp = (tempZoomH > tempZoomW) ? tempZoomH : tempZoomW;
			scale = temp;
			gm_h = gmLayer.height * scale;
			gm_w = gmLayer.width * scale;
		}

		// 再检测一遍看是否还可以继续放大
		if (!((gm_h >= gmLayer.height * UIManager.ZOOM_MAX) || (gm_w >= gmLayer.width
				* UIManager.ZOOM_MAX))
				|| !((gm_h <= sh) || (gm_w <= sw))) {
			gm_h = gmLayer.height * scale;
			gm_w = gmLayer.width * scale;
		}

		gmLayer.scaleX = scale;
		gmLayer.scaleY = scale;

		if (gmLayer.x >= 0) {
			gmLayer.x = 0;
		}

		if (gmLayer.y >= 0) {
			gmLayer.y = 0;
		}

		if (gmLayer.x + gm_w <= sw) {
			gmLayer.x = sw - gm_w;
		}

		if (gmLayer.y + gm_h <= sh) {
			gmLayer.y = sh - gm_h;
		}
	}

	private void spriteCollide() {
		// 仅自己的角色参与碰撞
		for (int i = 0; i < selfs.size(); i++) {
			BaseMotion actor1 = selfs.get(i);
			if (!setMaiFu(actor1)
					&& nowTime > actor1.getAttackSpdTime()
							+ actor1.getAttackspd() / gameSpd) { // 不处于埋伏时才进行攻击
				if (actor1.spriteId < 90
						&& !isZhaDan(actor1.spriteId)) {
					// The cooldown is stamped before the range and state checks, so a unit with no
					// target still waits a full getAttackspd() / gameSpd.
					actor1.setAttackSpdTime(nowTime);

					if (assist.getAtklightLen(actor1)
							&& actor1.getState() == 1) { // 处于攻击状态时才检测碰撞
						float x1 = 0.0f, y1 = 0.0f; // 圆心1坐标
						float r1 = 0.0f; // 半径1坐标
						float x2 = 0.0f, y2 = 0.0f, y1_temp = 0.0f, y2_temp = 0.0f; // 圆心2坐标
						float l1 = 0.0f;// 左边或者下边
						x1 = actor1.x + actor1.originX;
						y1 = actor1.y + actor1.originY - actor1.deltaH;
						r1 = actor1.getAttackR();
						// temp is shared and cleared for each attacker. It holds the enemies in
						// range, and findMaxPathId then picks one of them.
						temp.clear();
						for (int j = 0; j < enemys.size(); j++) {
							BaseMotion actor2 = enemys.get(j);
							if (!isTuXi(actor2.spriteId) || actor2.tuXiVisible) { // 突袭单位仅在可见时参与碰撞
								setActor(actor1, actor2);
								x2 = actor2.x + actor2.originX;
								// Each enemy is tested at two points, x2 with y - ch/2 and x2 with
								// y + ch/2. y1_temp carries the x of the second point.
								y2 = actor2.y + actor2.originY - actor2.ch / 2.0f;
								y1_temp = x2;
								y2_temp = actor2.y + actor2.originY + actor2.ch
										/ 2.0f;
								l1 = actor2.cw / 4.0f;
								switch (actor1.getAttackRType()) {
								case 0:
									if (atkIsRHuan(actor1)) { // 攻击半径为 半环的武将
										// Half-ring attackers hit only the band between r1 - tileW
										// and r1, so a 40 px ring. Targets inside the inner radius
										// are skipped.
										if (((collideC2C(x1, y1, r1, x2, y2, l1)) && (!collideC2C(
												x1, y1, r1 - tileW, x2, y2, l1)))
												|| ((collideC2C(x1, y1, r1,
														y1_temp, y2_temp, l1)) && (!collideC2C(
														x1, y1, r1 - tileW, x2,
														y2, l1)))) {
											temp.add(actor2);
										}
									} else { // 攻击半径为全环的武将
										// Full-ring attackers use a smaller target radius, cw/5
										// against cw/4 for half-ring.
										if (collideC2C(x1, y1, r1, x2, y2,
												actor2.cw / 5.0f)
												|| collideC2C(x1, y1, r1,
														y1_temp, y2_temp,
														actor2.cw / 5.0f)) {
											temp.add(actor2);
										}
									}
									break;
								case 1:
									if (actor1 != null && actor2 != null
											&& collideR2C(actor1, actor2)) {
										temp.add(actor2);
									}
									break;
								default:
									break;
								}
							}
						}
						if (enemys.size() > 0 && temp.size() > 0) {
							// The chosen target is tested again with the same shape before
							// setAttack is called. Half-ring attackers use the overload without
							// y2.
							BaseMotion a2 = assist.findMaxPathId(temp);
							x2 = a2.x + a2.originX;
							y2 = a2.y + a2.originY - a2.ch / 2.0f;
							y1_temp = x2;
							y2_temp = a2.y + a2.originY + a2.ch / 2.0f;

							switch (actor1.getAttackRType()) {
							case 0:
								if (atkIsRHuan(actor1)) {
									if ((((collideC2C(x1, y1, r1, x2, y2, a2.cw / 4.0f)) && (!collideC2C(
											x1, y1, r1 - tileW, x2, y2, a2.cw / 4.0f)))
											|| (((collideC2C(x1, y1, r1,
													y1_temp, y2_temp,
													a2.cw / 4.0f)) && (!collideC2C(
													x1, y1, r1 - tileW, x2, y2,
													a2.cw / 4.0f))))))
										if (atkIsRHuan(actor1)) {
											setAttack(actor1, a2, x2, -1);
										} else {
											setAttack(actor1, a2, x2, y2, -1);
										}
								} else {
									if ((collideC2C(x1, y1, r1, x2, y2,
											a2.cw / 5.0f))
											|| (collideC2C(x1, y1, r1,
													y1_temp, y2_temp,
													a2.cw / 5.0f)))
										if (atkIsRHuan(actor1)) {
											setAttack(actor1, a2, x2, -1);
										} else {
											setAttack(actor1, a2, x2, y2, -1);
										}
								}
								break;
							case 1:
								if (collideR2C(actor1, a2))
									setAttack(actor1, a2, x2, y2, -1);
								break;
							default:
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Stores the aim point in bAX/bAY and j in foeId; the callers here always pass -1. It also
	 * flags the target with oneATK.
	 */
	public void setAttack(BaseMotion actor1, BaseMotion actor2, float x2,
			float y2, int j) {
		attack(actor1, actor2);
		actor1.bAX = x2;
		actor1.bAY = y2;
		actor1.foeId = j;
		actor2.oneATK = true;
	}

}
