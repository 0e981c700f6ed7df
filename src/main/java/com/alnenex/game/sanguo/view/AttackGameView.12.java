package com.alnenex.game.sanguo.view;

import android.graphics.Point;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.engine.utils.FileIO;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.NetConnUtil;
import com.alnenex.game.sanguo.base.BaseButton;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.data.Frame;
import com.alnenex.game.sanguo.data.Value;
import com.alnenex.game.sanguo.info.GameInfo;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttackGameView extends CLayer {
	/**
	 * 瓦片的大小
	 */
	public static int tileW = 40;
	public static int tileH = 40;

	private Frame Frame = new Frame();
	private String mapName = "chengdu";
	private int xd = 9;
	private int ys = 7;
	private int fq = 8;
	private boolean XD = false;
	private boolean YS = false;
	private boolean FQ = false;
	private Assist assist = null;
	private FileIO io = null;

	List<GameInfo> gameList;

	int subHpFrame;
	int subHpFrame2;
	private CLayer spriteLayer;
	private CLayer spriteTopLayer;
	private CLayer etLayer;
	private CLayer specialLayer;
	private CLayer uiLayer;
	private CLayer gmLayer;
	private int btnID[];
	private List<CProgressBar2> coolTime = new ArrayList<CProgressBar2>();
	private int gold = 10000;

	private int morale = 66;
	private int time = 310;

	private List<Point> path1 = new ArrayList<Point>();
	private List<Point> path2 = new ArrayList<Point>();
	private List<Point> path3 = new ArrayList<Point>();
	private List<Point> path4 = new ArrayList<Point>();
	private List<Point> tempPath = null;
	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders1 = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders2 = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders3 = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders4 = new ArrayList<BaseMotion>();

	BaseMotion lastBm;

	private float outy = -2000;

	private boolean skill_begin = false;
	private boolean skill_ZhuDong_begin = false;
	private boolean timeAdd = true;
	int addHp = 0;

	boolean simahp = false;
	private boolean stopGame = false;
	boolean clickZiBao = false;

	private int[] price;

	/**
	 * Button names "btn1".."btnN" map to index i = n - 1 in gameList, coolTime, btnID and price,
	 * so those four must stay in the same order and be at least gameList.size() long.
	 */
	public void buttonClick(Button button) {
		for (int i = 0; i < gameList.size(); i++) {

			if (button.name.equals("btn" + (i + 1))) {
				LogUtil.i("status",
						"AttackGameView---===buttonClick--==!coolTime.get(i).visible=="
								+ !coolTime.get(i).visible);
				LogUtil.i("status",
						"AttackGameView---===buttonClick--==setTrapOk=="
								+ setTrapOk);
				// A visible cooldown bar means the slot is still recharging, so nothing is
				// created. setTrapOk must also hold before gold is spent.
				if (!coolTime.get(i).visible) {
					if (setTrapOk) {
						creatSprite(btnID[i], i, gameList.get(i).getLevel());
						coolTime.get(i).setCur(0);
						coolTime.get(i).visible = true;
						coolTime.get(i).isCreat = true;
						// Gold is taken after creation with no floor check here, so gold can go
						// below zero if price[i] exceeds it.
						gold = gold - price[i];
						clickZiBao = true;
						// The counter for key 3 is unboxed to int, so the key must already be in
						// OPRATE_ACTION11 or this throws. The remove and put together store c + 1.
						int c = NetConnUtil.OPRATE_ACTION11.get(3);
						NetConnUtil.OPRATE_ACTION11.remove(Integer.valueOf(3));
						NetConnUtil.OPRATE_ACTION11.put(3, c + 1);
					}
				}
				// This runs for every matching button, even when no sprite was created, so
				// clicking a hero's slot selects that hero.
				setheroclick(btnID[i]);
				teachCreatHero();
			}
		}
		LogUtil.e("status",
				"AttackGameView==------==--buttonClick===" + button.name);
		if (button.name.contains("sell")) {
			if (lastBm != null) {
				saleMotion(lastBm);
				// lastBm is cast to HeroBaseMotion, so only heroes may be held in lastBm when the
				// sell button is shown. Selling sprite 19 restores timeAdd so its second skill can
				// fire again.
				if (((HeroBaseMotion) lastBm).spriteId == 19) {
					timeAdd = true;
				}
			}
		} else if (button.name.contains("firstSkillBtn")) {
			// These skill branches assume lastBm is non-null and a hero. A skill fires only when
			// its cooldown bar is full (cur == max).
			if (((HeroBaseMotion) lastBm).cd1 != null
					&& ((HeroBaseMotion) lastBm).cd1.getCur() == ((HeroBaseMotion) lastBm).cd1
							.getMax()) {
				freeSkill(4, ((HeroBaseMotion) lastBm).skill1Num);
				int c = NetConnUtil.OPRATE_ACTION11.get(1);
				NetConnUtil.OPRATE_ACTION11.remove(Integer.valueOf(1));
				NetConnUtil.OPRATE_ACTION11.put(1, c + 1);
			}
		} else if (button.name.contains("secondSkillBtn")) {
			if (((HeroBaseMotion) lastBm).cd2 != null
					&& ((HeroBaseMotion) lastBm).cd2.getCur() == ((HeroBaseMotion) lastBm).cd2
							.getMax()) {
				// Sprite 19's second skill is blocked while timeAdd is false.
				if (((HeroBaseMotion) lastBm).spriteId == 19 && !timeAdd) {
					LogUtil.e("tou",
							"==========-------------------================");
				} else {
					LogUtil.w("tou", "skillzhouyu--==--==");
					freeSkill(5, ((HeroBaseMotion) lastBm).skill2Num);
					int c = NetConnUtil.OPRATE_ACTION11.get(1);
					NetConnUtil.OPRATE_ACTION11.remove(Integer.valueOf(1));
					NetConnUtil.OPRATE_ACTION11.put(1, c + 1);
				}

			}
			// Sprites 12, 1 and 5 set simahp whenever the second skill button is pressed, whether
			// or not the skill actually fired.
			if (((HeroBaseMotion) lastBm).spriteId == 12
					|| ((HeroBaseMotion) lastBm).spriteId == 1
					|| ((HeroBaseMotion) lastBm).spriteId == 5) {
				simahp = true;
			}
		}

	}

	/**
	 * Ids below 24 are heroes, and the code casts them to HeroBaseMotion. Buttons and cooldown
	 * bars start parked at outy (-2000) so they stay offscreen until positioned.
	 */
	private void addSkill(BaseMotion tempBm) {
		if (tempBm.spriteId < 24) {

			if (((HeroBaseMotion) tempBm).firstSkillBtn != null) {
				((BaseButton) ((HeroBaseMotion) tempBm).firstSkillBtn).y = outy;
				if (((HeroBaseMotion) tempBm).cd1 != null) {
					((CProgressBar2) ((HeroBaseMotion) tempBm).cd1).y = outy;
					// Only skills whose SFType is 1 show their cooldown bar from the start.
					if (((HeroBaseMotion) tempBm).skill1SFType == 1) {
						((HeroBaseMotion) tempBm).cd1.visible = true;
					}
					specialLayer.addActor(((HeroBaseMotion) tempBm).cd1);
				}
			}
			if (((HeroBaseMotion) tempBm).secondSkillBtn != null) {
				((BaseButton) ((HeroBaseMotion) tempBm).secondSkillBtn).y = outy;
				if (((HeroBaseMotion) tempBm).cd2 != null) {
					((CProgressBar2) ((HeroBaseMotion) tempBm).cd2).y = outy;

					if (((HeroBaseMotion) tempBm).skill2SFType == 1) {
						((HeroBaseMotion) tempBm).cd2.visible = true;
					}

					specialLayer.addActor(((HeroBaseMotion) tempBm).cd2);
				}
				if (tempBm.spriteId == 2) {
					spriteLayer.addActor(((HeroBaseMotion) tempBm).skillEt);
				}
				if (((HeroBaseMotion) tempBm).skillEffect != null) {
					for (int i = 0; i < ((HeroBaseMotion) tempBm).skillEffect.length; i++) {
						// addActorAfter puts each effect right after the hero in spriteLayer's
						// order, so effects draw above it.
						spriteLayer.addActorAfter(((HeroBaseMotion) tempBm),
								((HeroBaseMotion) tempBm).skillEffect[i]);
					}
				}
				if (((HeroBaseMotion) tempBm).skillEffect1 != null) {

					for (int i = 0; i < ((HeroBaseMotion) tempBm).skillEffect1.length; i++) {
						spriteLayer.addActorAfter(((HeroBaseMotion) tempBm),
								((HeroBaseMotion) tempBm).skillEffect1[i]);
						LogUtil.i("p", "sk1" + i);
					}
				}
			}
		}
	}

	/**
	 * dirSkill 5 is the second skill and any other value is the first. Example: with morale 66 and
	 * a cost of 30, 36 is left.
	 */
	private void freeSkill(int dirSkill, int morale) {

		// stopGame is set inside, so no second skill can start until something clears it. Touch on
		// the UI and sprite layers is switched off for the same span.
		if (this.morale >= morale && !stopGame) {
			skill_begin = true;
			uiLayer.touchable = false;
			spriteLayer.touchable = false;
			skill_ZhuDong_begin = true;
			stopGame = true;
			this.morale = this.morale - morale;
			lastBm.lastState = BaseMotion.SPRITE_STATE[9];
			if (dirSkill == 5) {
				((HeroBaseMotion) lastBm).cd2.setCur(0);
				if (assist.isBiSha(lastBm.spriteId)) {
					((CLayer) spriteTopLayer).y = 0;
				}
			} else {
				((HeroBaseMotion) lastBm).cd1.setCur(0);
			}
			addHp = 0;
			lastBm.setSkill(dirSkill);
			setLastClickBmHide();
		}
	}

	private void setLastClickBmHide() {
		// Without this guard, a click before any hero has been selected would throw.
		if (lastBm != null) {

			LogUtil.i("lastBmId", lastBm.spriteId + "");
			setAtkRHide(lastBm);
			lastBm.sell.visible = false;
			setSkillHide(lastBm);
		}
	}

	private void setSkillHide(BaseMotion lastBm) {
		if (lastBm.spriteId < 24) {
			((HeroBaseMotion) lastBm).setSellImgVisble(false);
			if (((HeroBaseMotion) lastBm).firstSkillBtn != null) {
				((HeroBaseMotion) lastBm).firstSkillBtn.visible = false;

				if (((HeroBaseMotion) lastBm).cd1 != null) {
					((HeroBaseMotion) lastBm).cd1.visible = false;
					((HeroBaseMotion) lastBm).setSkill1ImgVisble(false);
				}
			}

			if (((HeroBaseMotion) lastBm).secondSkillBtn != null) {
				((HeroBaseMotion) lastBm).secondSkillBtn.visible = false;

				if (((HeroBaseMotion) lastBm).cd2 != null) {
					((HeroBaseMotion) lastBm).cd2.visible = false;
					((HeroBaseMotion) lastBm).setSkill2ImgVisble(false);
				}
			}
		}
	}

	/**
	 * Ids up to 23 are heroes. If several selfs share btnId, lastBm ends as the last match in the
	 * list.
	 */
	private void setheroclick(int btnId) {
		// 武将
		if (btnId <= 23) {

			for (int i = 0; i < selfs.size(); i++) {
				if (selfs.get(i).spriteId == btnId) {
					LogUtil.v("status", "lastBm =====" + lastBm);
					LogUtil.v("status",
							"lastBm != null=====" + (lastBm != null));
					if (lastBm != null) {
						LogUtil.v("status",
								"(lastBm.equals(selfs.get(i)))========"
										+ lastBm.equals(selfs.get(i)));
					}

					// 此处根据判断 将进攻范围，攻击范围显示的 隐藏与显示 出来，在这里处理。
					if (lastBm != null && lastBm.equals(selfs.get(i))) {

						LogUtil.e("time", "lastBm==" + lastBm);
						setMotionAtkRang(selfs.get(i));
						lastBm = selfs.get(i);
					} else {
						LogUtil.w("status",
								"lastBm != null=====" + (lastBm != null));
						if (lastBm != null) {
							LogUtil.w("status",
									"(lastBm.sell.visible)========"
											+ lastBm.sell.visible);
						}

						// The previous hero's range is only handed to setLastMotionAtkRang while
						// its sell button is showing.
						if (lastBm != null && lastBm.sell.visible) {
							setLastMotionAtkRang(lastBm);
							LogUtil.e("time", "lastBm==" + lastBm);
						}
						setMotionAtkRang(selfs.get(i));
						lastBm = selfs.get(i);
					}
				}
			}

		}

	}

	private boolean isZhaDan(int spriteId) {
		return spriteId == 37 || spriteId == 81 || spriteId == 59;
	}

	private void creatSprite(int btnId, int buttonID, String level) {
		// btnId above 89 creates nothing. An empty level means level 0, and non-numeric text
		// throws NumberFormatException.
		if (btnId <= 89) {

			int lv = 0;
			if (!level.equals("")) {
				lv = Integer.parseInt(level.trim());
			}

			int id = assist.findSprite(btnId);
			LogUtil.w("mobilebox", "creatSprite: " + id);
			HashMap<String, ArrayList<TextureRegion>> regions = assist
					.getRegions(id);
			// Frame.SANGUO holds text cells, so every cell read here must be numeric after trim().
			int fs = Integer.parseInt(Frame.SANGUO[id][1][6].trim());

			int cType = Integer.parseInt(Frame.SANGUO[id][0][3].trim());
			int atkt = Integer.parseInt(Frame.SANGUO[id][0][1].trim());
			float cw = Float.parseFloat(Frame.SANGUO[id][1][3].trim());
			float ch = Float.parseFloat(Frame.SANGUO[id][1][4].trim());
			float dh = Float.parseFloat(Frame.SANGUO[id][1][5].trim());

			int afs = Integer.parseInt(Frame.SANGUO[id][5][6].trim());
			int sfs = Integer.parseInt(Frame.SANGUO[id][9][6].trim());
			int vid = assist.findValue(btnId);
			int atk = (int) Value.VALUE[vid][1][0];
			int atkR = (int) Value.VALUE[vid][2][0];
			float atkSpd = Value.VALUE[vid][3][0];
			int moveSpd = (int) Value.VALUE[vid][4][0];
			int blood = (int) Value.VALUE[vid][5][0];
			int buyingprice = (int) Value.VALUE[vid][6][0];
			int gapTime = (int) Value.VALUE[vid][11][0];
			float soul = Value.VALUE[vid][9][0];

			float value = 0;
			int time = 0;

			// Row 12 is optional. With one entry only value is set, with two time is set too, and
			// without the row both stay 0.
			if (Value.VALUE[vid].length == 13) {
				if (Value.VALUE[vid][12].length <= 1) {
					value = Value.VALUE[vid][12][0];
				} else {
					value = Value.VALUE[vid][12][0];
					time = (int) Value.VALUE[vid][12][1];
				}
			}

			BaseMotion motion = null;
			// 小兵
			if (id >= 24) {
				motion = new BaseMotion("self" + id, regions, tempPath,
						BaseMotion.SPRITE_STATE[0], fs);
				// tempPath must be chosen before creation, because both the motion's path and its
				// mapState come from it.
				setHinderPathId(motion);
				if (isFeiXingBing(id)) {
					motion.initAttackSprite(id, outy, outy, dh, cw, ch, atkR,
							atkt, cType, lv);
					LogUtil.i("depth", id + "    " + motion.spriteId);
					motion.initFlySoldier(id);
					specialLayer.addActor(motion.jump);
					specialLayer.addActor(motion.kite);
					motion.setKitePos(gmLayer, sh, sw);
					setlandfall(motion);
					motion.visible = false;

				} else if (isZhaDan(id)) {
					motion.initAttackSprite(id, outy, outy, dh, cw, ch, atkR,
							atkt, cType, lv);
					motion.initZhaDan();
					spriteLayer.addActor(motion.bomb);
				} else {
					motion.initAttackSprite(id, outy, outy, dh, cw, ch, atkR,
							atkt, cType, lv);

					if (assist.isShuiGuan(mapName) && assist.isShuiB(id)) {
						atk = atk * 2;

					}

				}
				selfs.add(motion);
				motion.initEffect(id);
				addSelfToSpriteLayer(motion);
				motion.initRange(id, motion);
			} else {
				int fs1 = Integer.parseInt(Frame.SANGUO[id][13][6].trim());
				int fs2 = Integer.parseInt(Frame.SANGUO[id][14][6].trim());
				motion = new HeroBaseMotion("self" + id, regions, tempPath,
						BaseMotion.SPRITE_STATE[0], fs);
				setHinderPathId(motion);
				motion.setFs12(fs1, fs2);
				motion.initAttackSprite(id, outy, outy, dh, cw, ch, atkR, atkt,
						cType, lv);
				motion.initEffect(id);
				regions = null;

				motion.clickUpListener = new HeroClickListener();

				selfs.add(motion);
				motion.initRange(id, motion);
				setSkill((HeroBaseMotion) motion, id);// set Skill
				motion.sell.clickListener = new ToolClickListener();
				LogUtil.e("status",
						"hero's ClickListener has been defined=============----------over");
				((BaseButton) motion.sell).y = outy;
				motion.sell.visible = true;
				addSelfToSpriteLayer(motion);
				addAtkRToSpriteLayer(motion);
				addSkill(motion);
				if (XD && assist.isLGZ(motion.spriteId)) {
					motion.initXDeft(xd);
					etLayer.addActor(motion.xd);
				}
				if (YS && assist.isYS(motion.spriteId)) {
					motion.initYSeft(ys);
					etLayer.addActor(motion.ys);
				}
				if (FQ && assist.isFQ(motion.spriteId)) {
					motion.initFQeft(fq);
					etLayer.addActor(motion.fq);
				}
				setAtkRVisible(motion);
				motion.bornBtnId = buttonID;

			}

			motion.initHun(id);
			motion.hun.clickUpListener = new MotionClickListener();
			LogUtil.e("status",
					"fighters'ClickListener have been defined=========----------over");
			specialLayer.addActor(motion.hun);
			// 伤害数字
			if (id > 23) {
				// Damage-number frames come from row 0 at columns 4 and 5 for soldiers, and 6 and
				// 7 for heroes.
				subHpFrame = Integer.parseInt(Frame.SANGUO[id][0][4].trim());

				subHpFrame2 = Integer.parseInt(Frame.SANGUO[id][0][5].trim());
			} else {
				subHpFrame = Integer.parseInt(Frame.SANGUO[id][0][6].trim());

				subHpFrame2 = Integer.parseInt(Frame.SANGUO[id][0][7].trim());
			}
			motion.setSubHpFrame(subHpFrame, subHpFrame2);

			// 特效
			setSkillEtSelf(motion, spriteLayer);
			io.setArcPos(motion);
			motion.setFrames(afs, sfs);
			LogUtil.i("vs", " atk  " + atk + "     blood  " + blood + "  id"
					+ id);
			if (assist.isShuiGuan(mapName) && assist.isShuiB(id)) {
				LogUtil.i("vs", " atk  " + atk + "     blood  " + blood);
				atk = atk * 2;
				LogUtil.i("vs", " atk  " + atk + "     blood  " + blood);
			}
			// Level scaling runs after any doubling, so the doubled value is what gets scaled.
			atk = assist.gongShi(atk, lv);
			blood = assist.gongShi(blood, lv);
			LogUtil.i("vs", " atk  " + atk + "     blood  " + blood);
			motion.setSpriteValue(atk, atkR, atkSpd, moveSpd, blood,
					buyingprice, gapTime, soul, value, time);
			if (isZhaDan(id)) {
				// This must follow setSpriteValue, which would otherwise overwrite the bomb's
				// attack.
				motion.setAtk(siShiAtk);
			}
			motion.initFont();
			getPixSmallNumberSkill(motion.getSellingrate(), motion.sellImg);
			spriteLayer.addActor(motion.baseFont);

			selfInitSpriteOverlap(motion);
		}
	}

	/**
	 * Lists are compared with equals (by contents), so a path whose points equal path1 counts as
	 * path 1. Any unmatched path becomes 4.
	 */
	private void setHinderPathId(BaseMotion motion) {
		if (tempPath.equals(path1)) {
			motion.mapState = 1;
		} else if (tempPath.equals(path2)) {
			motion.mapState = 2;
		} else if (tempPath.equals(path3)) {
			motion.mapState = 3;
		} else {
			motion.mapState = 4;
		}
	}

	private void setSkill(HeroBaseMotion hBM, int id) {
		LogUtil.w("mobilebox", "setSkill: " + id);
		hBM.initHeroSkill(id);
		hBM.initSkillEffect(id);
		if (hBM.firstSkillBtn != null) {
			LogUtil.i(mapName, "msg-------------->");
			// Skill buttons are placed right after the sell button in spriteLayer's order.
			spriteLayer.addActorAfter(hBM.sell, hBM.firstSkillBtn);
			hBM.firstSkillBtn.visible = true;

			// An SFType of 1 gets no click listener, only the long press.
			if (hBM.skill1SFType != 1) {

				hBM.firstSkillBtn.clickListener = new ToolClickListener();
				LogUtil.w("status",
						"the first skill has been defined.-=-=-=-=-=-=-=-=-==");
				LogUtil.w("status",
						"the first skill has been defined.-=-=-=-=-=-=-=-=-hBM.firstSkillBtn=="
								+ ((BaseButton) hBM.firstSkillBtn).name);
			}
			hBM.firstSkillBtn.setLongPressListener(
					new skillLongPressListener(), 1000, true);
			getPixSmallNumberSkill(hBM.skill1Num, hBM.skill1Img);

		}

		if (hBM.secondSkillBtn != null) {

			spriteLayer.addActorAfter(hBM.sell, hBM.secondSkillBtn);
			hBM.secondSkillBtn.visible = true;

			if (hBM.skill2SFType != 1) {

				hBM.secondSkillBtn.clickListener = new ToolClickListener();
				LogUtil.w("status",
						"the second skill has been defined.-=-=-=-=-=-=-=-=-==");
				LogUtil.w("status",
						"the second skill has been defined.-=-=-=-=-=-=-=-=-hBM.secondSkillBtn=="
								+ ((BaseButton) hBM.secondSkillBtn).name);
			}
			hBM.secondSkillBtn.setLongPressListener(
					new skillLongPressListener(), 1000, true);
			getPixSmallNumberSkill(hBM.skill2Num, hBM.skill2Img);
		}
	}

	/**
	 * The landing point is read at index tileW + depth for x and tileH + depth for y. With both
	 * set to 40, a depth of 5 reads point 45. The path needs more than 40 + depth points or get()
	 * throws.
	 */
	private void setlandfall(BaseMotion motion) {
		int depth = 0;
		if (motion.path.equals(path1)) {
			depth = setJLPoint(hinders1);
			motion.landfallX = motion.path.get(tileW + depth).x
					- ((Effect) motion.kite).originX;
			motion.landfallY = motion.path.get(tileH + depth).y;
			LogUtil.i("path", "   x:" + motion.landfallX + "   y:"
					+ motion.landfallY + "   d:" + motion.depth);
		} else if (motion.path.equals(path2)) {
			depth = setJLPoint(hinders2);
			motion.landfallX = motion.path.get(tileW + depth).x
					- ((Effect) motion.kite).originX;
			motion.landfallY = motion.path.get(tileH + depth).y;
			LogUtil.i("path", "   x:" + motion.landfallX + "   y:"
					+ motion.landfallY + "   d:" + motion.depth);
		} else if (motion.path.equals(path3)) {
			depth = setJLPoint(hinders3);
			motion.landfallX = motion.path.get(tileW + depth).x
					- ((Effect) motion.kite).originX;
			motion.landfallY = motion.path.get(tileH + depth).y;
		} else if (motion.path.equals(path4)) {
			depth = setJLPoint(hinders4);
			motion.landfallX = motion.path.get(tileW + depth).x
					- ((Effect) motion.kite).originX;
			motion.landfallY = motion.path.get(tileH + depth).y;
		}
		// If the path matches none of the four, landfall is left as it was and depth is 0.
		motion.depth = depth;
		LogUtil.i("depth", motion.landfallX + "   " + motion.landfallY);
		setKiteMove(motion);
	}

	private class MotionClickListener implements BaseMotion.MotionClickedUpListener {

		@Override
		public void ClickedUp(BaseMotion motion) {
			LogUtil.v("click",
					"MotionClickListener:::::::motion.name ==============="
							+ motion.name);
			// Only motions whose name contains "soul" react to this click.
			if (motion.name.contains("soul")) {
				clickSoul(motion);
			}
		}

	}
}
