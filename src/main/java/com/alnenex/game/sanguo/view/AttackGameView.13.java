package com.alnenex.game.sanguo.view;

import android.graphics.Point;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.FileIO;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.info.GameInfo;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.List;

public class AttackGameView extends CLayer {

	public static int tileH = 40;
	public static int tileW = 40;

	List<GameInfo> gameList;
	int mapLength;

	private BaseMotion handDown = null;

	private boolean teach = false;
	private TeachView teachView = null;

	private Assist assist = null;

	private List<CProgressBar2> coolTime = new ArrayList<CProgressBar2>();

	private int gold = 10000;
	private int morale = 66;

	private List<Point> tempPath = null;

	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();
	private List<BaseMotion> roads = new ArrayList<BaseMotion>();

	/**
	 * Sentinel y for actors moved off the map. setJLPoint compares y against it with exact float
	 * equality, so parked actors must be given this exact value.
	 */
	private float outy =-2000;    //出界的y值 
	
	/**普通层*/
	private CLayer spriteLayer;
	/**地面层*/
	private CLayer bgLayer;
	/**特殊层*/
	private CLayer specialLayer;
	/**UI层*/
	private CLayer uiTopLayer;
	
	/**
	 * Returns a depth taken from the non-zero depths of the list, skipping entries parked at outy.
	 * Normally it is the smallest such depth among entries still on the map. If exactly one entry
	 * is on the map, it is the largest depth overall. An empty list throws at get(0).
	 */
	private int setJLPoint(List<BaseMotion> hinder){
		
		int k = 0;
		int i = 0;
		int m = 0;
		int value = hinder.get(k).depth;
		int valueMax = hinder.get(k).depth;
		
		// Seeds value and valueMax from the first on-map entry with a non-zero depth. If every
		// entry is off the map, entry 0's depth stays, even when it is zero.
		for(i = 0;i < hinder.size();i++){
			
			LogUtil.e("value------------rtrt------------", hinder.size() + "    " + "  " + hinder.size()+" y "+hinder.get(i).y);
				if(hinder.get(i).y == outy || hinder.get(i).depth == 0){
				continue;
		    	}
				value = hinder.get(i).depth;
				valueMax = hinder.get(i).depth;
				LogUtil.e("value------------------------", value + "    " + hinder.get(i).depth + "  " + hinder.size()+" y "+hinder.get(i).y);
			break;
		}
		
		for(i = 0;i < hinder.size();i++){
			LogUtil.e("value------------------------", value + "    " + hinder.get(i).depth + "  " + hinder.get(i).name+" y "+hinder.get(i).y+"hinder.get(i).depth1  "+hinder.get(i).depth1);
			// Off-map entries are only counted and fed into valueMax. They never lower value.
			if(hinder.get(i).y == outy){		
				m++;
				if(hinder.get(i).depth != 0 && hinder.get(i).depth > valueMax){
					valueMax = hinder.get(i).depth;
				}
				
				continue;
			}
			if(hinder.get(i).depth != 0 && hinder.get(i).depth <= value){
			value = hinder.get(i).depth;	
			LogUtil.d("value------------------------", value + "");
			}
			
		}
		
		// Example: depths 3, 5, 2 with the first two at outy gives m = 2 = size - 1, so this
		// returns 5 instead of 2.
		if(m == hinder.size() - 1){
			value = valueMax;
			LogUtil.i("value------------------------", value + "   m  == " + m);
		}
		return value;
	}
	
	/**
	 * 风筝移动到落点后显示跳跃动画
	 */
	private void setKiteMove(final BaseMotion motion) {
		final BaseMotion mtn = motion;
		// Moves the kite over 2 to its landfall point, lifted by twice its originY. The jump is
		// positioned and shown only once that move completes.
		motion.kite.action(Parallel
				.$(
						MoveTo.$(motion.landfallX, motion.landfallY
								+ ((Effect)mtn.kite).originY * 2, 2))
				.setCompletionListener(new OnActionCompleted() {

					@Override
					public void completed(Action act) {
						mtn.setJumpPos();
						mtn.jump.visible = true;
					}
				}));
	}

	/**
	 * 飞行兵种判断
	 * 
	 * @param id
	 * @return
	 */
	private boolean isFeiXingBing(int id) {
		if (id == 26 || id == 70 || id == 48)
			return true;
		else
			return false;
	}

	/**
	 * 出售 钱数增加 删除人物
	 */
	public void saleMotion(BaseMotion motion) {
		// The sale gives back getSellingrate() and hides the unit's cool-time bar. Clearing
		// isCreat resets the creation flag for that slot, so bornBtnId must be a valid coolTime
		// index.
		gold += motion.getSellingrate();

		removeFoe(motion);

		coolTime.get(motion.bornBtnId).visible = false;
		coolTime.get(motion.bornBtnId).isCreat = false;
		selfs.remove(motion);
	}

	/**
	 * Casts to HeroBaseMotion without a check, so only hero motions may be passed.
	 */
	private void setSkillBtnPos(BaseMotion bm) {
		// The sell button sits left of the body, half a tile further out. With tileW = 40 that is
		// an extra 20.
		bm.sell.x = bm.x + bm.originX - bm.cw / 2
				- bm.sell.width - tileW / 2;
		bm.sell.y = bm.y + bm.originY - bm.deltaH / 2
				- bm.sell.originY;

		setSpriteBtnPos((HeroBaseMotion) bm);
		bm.setSellImgPos();

		HeroBaseMotion hbm = (HeroBaseMotion) bm;
		if (hbm.firstSkillBtn != null) {
			// The first skill button goes to the right, a quarter tile past its origin (10 with
			// tileW = 40).
			hbm.firstSkillBtn.x = hbm.x + hbm.originX
					+ hbm.firstSkillBtn.originX + tileW / 4;
			hbm.firstSkillBtn.y = hbm.y + hbm.originY - hbm.deltaH / 2
					- hbm.firstSkillBtn.originY;
			
			setSpriteBtnPos((HeroBaseMotion) bm);
			hbm.setSkill1ImgPos();
			if (hbm.cd1 != null) {
				hbm.cd1.setPos(hbm.firstSkillBtn.x, hbm.firstSkillBtn.y);
			}
		}
		if (hbm.secondSkillBtn != null) {
			hbm.secondSkillBtn.x = hbm.x + hbm.originX
					- hbm.secondSkillBtn.originX;
			// The second skill button goes below the body, half a tile under its lower edge.
			hbm.secondSkillBtn.y = hbm.y + hbm.originY + hbm.ch / 2 + tileH / 2;
			setSpriteBtnPos((HeroBaseMotion) bm);
			hbm.setSkill2ImgPos();
			if (hbm.cd2 != null) {
				hbm.cd2.setPos(hbm.secondSkillBtn.x, hbm.secondSkillBtn.y);
			}
			if (hbm.skillEt != null) {
				hbm.setZhangfeiEtPos();
			}
			if (hbm.skillEffect != null) {
				for (int ii = 0; ii < hbm.skillEffect.length; ii++) {
					hbm.skillEffect[ii].x = hbm.x + hbm.originX
							- hbm.skillEffect[ii].originX
							+ hbm.skillEffectPos[0][ii];
					hbm.skillEffect[ii].y = hbm.y + hbm.originY
							- hbm.skillEffect[ii].originY
							+ hbm.skillEffectPos[1][ii];
					// Keeps a copy of the final effect positions when a temp array exists.
					if (hbm.skillEffectPosTemp != null) {
						hbm.skillEffectPosTemp[0][ii] = hbm.skillEffect[ii].x;
						hbm.skillEffectPosTemp[1][ii] = hbm.skillEffect[ii].y;
					}
				}
			}
		}
	}
	
	
	private void setHeroV() {
		for (BaseMotion motion : selfs) {
			if (motion instanceof HeroBaseMotion) {
				((HeroBaseMotion) motion).setVisblee();
			}
		}
		FileIO.setOnRoadVisible(false);
	}

	/** 判断显示哪个地图路线 */
	public void setRoad(int vRoad, int hRoad1, int hRoad2, int hRoad3,
			List<Point> path) {

		setHeroV();

		// Roads are shown first and then hidden, so a road named in both vRoad and an hRoad ends
		// up hidden. Road 5 is always shown.
		setRoadVisible(vRoad);
		setRoadVisible(5);
		setRoadHide(hRoad1);
		setRoadHide(hRoad2);
		setRoadHide(hRoad3);

		tempPath = path;

		if (teach && teachView != null) {
			uiTopLayer.y = 0;

			teachView.setLable();

			// In teach mode the hand actor moves from specialLayer to this view so it draws above
			// the UI.
			specialLayer.removeActor(handDown);

			addActor(handDown);
			handDown.scaleX = 1;
			handDown.scaleY = 1;
			// The hand defaults to the second-to-last cool-time button, so coolTime needs at least
			// two entries.
			handDown.x = coolTime.get(coolTime.size() - 2).x;
			handDown.y = coolTime.get(0).y + tileH * pix;

			// gameList index i maps to coolTime index i. The last entry with id 24, 46 or 68
			// decides where the hand points.
			for (int i = 0; i < gameList.size(); i++) {
				GameInfo g = gameList.get(i);
				if (g.getId().equals("24") || g.getId().equals("46")
						|| g.getId().equals("68")) {
					LogUtil.e("[show]", "dun at " + i);

					handDown.x = coolTime.get(i).x;
				}
			}

			LogUtil.v("[show]", "teach path over");

			for (int i = 0; i < mapLength; i++) {
				CSprite c = (CSprite) bgLayer.findActor("bg_black_"
						+ i);
				if (c != null) {
					c.visible = false;
				}
			}
		}
	}

	public void setAllRoadHide() {
		final int len = roads.size();
		for (int i = 0; i < len; i++) {
			roads.get(i).road.visible = false;
		}
	}

	/*
	 * 处理层叠问题 对攻击范围图片 属性字体 出售按钮 技能按钮 重新排序
	 */
	private void addAtkRToSpriteLayer(BaseMotion motion) {

		// Only spriteIds below 24 get range, sell and skill actors. They are cast to
		// HeroBaseMotion here.
		if ((motion.spriteId < 24)) {
			// Range markers are inserted before the motion, so they draw beneath it. The font goes
			// beneath the range.
			if (motion.getAttackRType() == 0) {
				spriteLayer.addActorBefore(motion, motion.arc);
				if (motion.baseFont != null) {
					spriteLayer.addActorBefore(motion.arc, motion.baseFont);
				}

			} else {
				spriteLayer.addActorBefore(motion, motion.arcdown);
				spriteLayer.addActorBefore(motion, motion.arcleft);
				spriteLayer.addActorBefore(motion, motion.arcright);
				spriteLayer.addActorBefore(motion, motion.arcup);
				if (motion.baseFont != null) {
					spriteLayer.addActorBefore(motion.arcup,
							motion.baseFont);
				}
			}
			spriteLayer.addActorAfter(motion, motion.sell);
			if (((HeroBaseMotion) motion).firstSkillBtn != null) {
				spriteLayer.addActorAfter(((HeroBaseMotion) motion).sell,
						((HeroBaseMotion) motion).firstSkillBtn);
			}

			// Both skill buttons are inserted right after sell, so the second one ends up before
			// the first.
			if (((HeroBaseMotion) motion).secondSkillBtn != null) {
				spriteLayer.addActorAfter(
						((HeroBaseMotion) motion).sell,
						((HeroBaseMotion) motion).secondSkillBtn);
			}
		}
	}

	private void setAtkRHide(BaseMotion motion) {
		if ((motion.spriteId < 24)) {
			if (motion.getAttackRType() == 0) {

				// Only the single-arc branch checks for null.
				if(motion.arc!=null)
				motion.arc.visible = false;

			} else {
				motion.arcdown.visible = false;
				motion.arcleft.visible = false;
				motion.arcright.visible = false;
				motion.arcup.visible = false;
			}
		}
	}

	private void setAtkRVisible(BaseMotion motion) {
		if ((motion.spriteId < 24)) {
			if (motion.getAttackRType() == 0) {
				motion.arc.visible = true;
			} else {
				motion.arcdown.visible = true;
				motion.arcleft.visible = true;
				motion.arcright.visible = true;
				motion.arcup.visible = true;
			}
		}
	}

	/** 显示 攻击范围 标记 可攻击的目标范围 */
	public void setMotionAtkRang(BaseMotion motion) {
		if (motion.getAttackRType() == 0) {
			motion.arc.visible = !motion.arc.visible;
		} else {
			motion.arcdown.visible = !motion.arcdown.visible;
			motion.arcleft.visible = !motion.arcleft.visible;
			motion.arcright.visible = !motion.arcright.visible;
			motion.arcup.visible = !motion.arcup.visible;
		}
		// The new sell visibility drives the skill buttons and, for type-1 skills, their CD bars.
		motion.sell.visible = !motion.sell.visible;

		((HeroBaseMotion) motion).setSellImgVisble(motion.sell.visible);

		if (((HeroBaseMotion) motion).firstSkillBtn != null) {
			((HeroBaseMotion) motion).firstSkillBtn.visible = motion.sell.visible;

			// 注：使用visible显示CD计时条
			if (((HeroBaseMotion) motion).skill1SFType == 1) {
				((HeroBaseMotion) motion).cd1.visible = motion.sell.visible;
			} else {

				// For other skill types, a shown panel displays the CD bar while cooling or while
				// the skill costs more than the current morale. Otherwise the bar keeps its
				// previous visibility.
				if (motion.sell.visible) {

					if (((HeroBaseMotion) motion).cd1.getCur() < ((HeroBaseMotion) motion).cd1
							.getMax()) {// 仍在cd时间内
						((HeroBaseMotion) motion).cd1.visible = true;
					} else {
						// 体力不足时显示CD条
						if (((HeroBaseMotion) motion).skill1Num > morale) {
							((HeroBaseMotion) motion).cd1.visible = true;
						}
					}
				} else {
					((HeroBaseMotion) motion).cd1.visible = motion.sell.visible;
				}
			}
			((HeroBaseMotion) motion)
					.setSkill1ImgVisble(((HeroBaseMotion) motion).firstSkillBtn.visible);
		}

		if (((HeroBaseMotion) motion).secondSkillBtn != null) {
			((HeroBaseMotion) motion).secondSkillBtn.visible = motion.sell.visible;
			if (((HeroBaseMotion) motion).skill2SFType == 1) {
				((HeroBaseMotion) motion).cd2.visible = motion.sell.visible;
			} else {
				if (motion.sell.visible) {

					if (((HeroBaseMotion) motion).cd2.getCur() < ((HeroBaseMotion) motion).cd2
							.getMax()) {
						((HeroBaseMotion) motion).cd2.visible = true;
					} else {
						// 体力不足时显示CD条
						if (((HeroBaseMotion) motion).skill2Num > morale) {
							((HeroBaseMotion) motion).cd2.visible = true;
						}
					}
				} else {
					((HeroBaseMotion) motion).cd2.visible = motion.sell.visible;
				}
			}
			((HeroBaseMotion) motion)
					.setSkill2ImgVisble(((HeroBaseMotion) motion).secondSkillBtn.visible);
		}

	}

	/** 隐藏 攻击范围 及出售 技能按钮 */
	public void setLastMotionAtkRang(BaseMotion motion) {
		if (motion.getAttackRType() == 0) {
			motion.arc.visible = false;
		} else {
			motion.arcdown.visible = false;
			motion.arcleft.visible = false;
			motion.arcright.visible = false;
			motion.arcup.visible = false;
		}
		motion.sell.visible = false;

		((HeroBaseMotion) motion).setSellImgVisble(false);
		if (((HeroBaseMotion) motion).firstSkillBtn != null) {
			((HeroBaseMotion) motion).firstSkillBtn.visible = false;
			// cd1 is hidden without a null check for type 1. For other types it is hidden only
			// when non-null and the type is 0.
			if (((HeroBaseMotion) motion).skill1SFType == 1) {
				((HeroBaseMotion) motion).cd1.visible = false;
			} else {
				if (((HeroBaseMotion) motion).cd1 != null) {
					if (((HeroBaseMotion) motion).skill1SFType == 0) {
						((HeroBaseMotion) motion).cd1.visible = false;
					}
				}
			}
			((HeroBaseMotion) motion)
					.setSkill1ImgVisble(((HeroBaseMotion) motion).firstSkillBtn.visible);
		}

		if (((HeroBaseMotion) motion).secondSkillBtn != null) {
			((HeroBaseMotion) motion).secondSkillBtn.visible = false;
			if (((HeroBaseMotion) motion).skill2SFType == 1) {
				((HeroBaseMotion) motion).cd2.visible = false;
			} else {
				if (((HeroBaseMotion) motion).cd2 != null) {
					if (((HeroBaseMotion) motion).skill2SFType == 0) {
						((HeroBaseMotion) motion).cd2.visible = false;
					}
				}
			}

			((HeroBaseMotion) motion)
					.setSkill2ImgVisble(((HeroBaseMotion) motion).secondSkillBtn.visible);
		}

	}

	/**
	 * Removes exactly what addAtkRToSpriteLayer adds, under the same spriteId < 24 condition.
	 */
	private void delAtkRToSpriteLayer(BaseMotion motion) {
		if ((motion.spriteId < 24)) {

			if (motion.getAttackRType() == 0) {
				spriteLayer.removeActor(motion.arc);
			} else {
				spriteLayer.removeActor(motion.arcdown);
				spriteLayer.removeActor(motion.arcleft);
				spriteLayer.removeActor(motion.arcright);
				spriteLayer.removeActor(motion.arcup);
			}

			spriteLayer.removeActor(motion.sell);
			if (((HeroBaseMotion) motion).firstSkillBtn != null) {
				spriteLayer
						.removeActor(((HeroBaseMotion) motion).firstSkillBtn);
			}

			if (((HeroBaseMotion) motion).secondSkillBtn != null) {
				spriteLayer.removeActor(((HeroBaseMotion) motion).secondSkillBtn);
			}

			if (motion.baseFont != null) {
				spriteLayer.removeActor(motion.baseFont);
			}
		}
	}

	private void addSelfToSpriteLayer(BaseMotion motion) {
		spriteLayer.addActor(motion);

		if (motion.bar != null) {
			spriteLayer.addActor(motion.bar);
		}

		spriteLayer.addActor(motion.die);
		spriteLayer.addActor(motion.beAttack);
		spriteLayer.addActor(motion.dizzy);
		spriteLayer.addActor(motion.bane);
		spriteLayer.addActor(motion.burn);
		spriteLayer.addActor(motion.decelerate);
		spriteLayer.addActor(motion.atkLight);
	}

	/**
	 * Leaves the motion and its atkLight in place. Only the attached effect actors and the kite
	 * are removed.
	 */
	private void delSelfToSpriteLayer(BaseMotion motion) {
		if (motion.bar != null) {
			spriteLayer.removeActor(motion.bar);
		}

		spriteLayer.removeActor(motion.die);
		spriteLayer.removeActor(motion.beAttack);
		spriteLayer.removeActor(motion.dizzy);
		spriteLayer.removeActor(motion.bane);
		spriteLayer.removeActor(motion.burn);
		spriteLayer.removeActor(motion.decelerate);

		if (motion.kite != null) {
			specialLayer.removeActor(motion.kite);
		}
	}

	private void addSelfToSpriteLayerBefore(BaseMotion motion) {

		// Each actor is inserted directly after the motion, so the final order is reversed. That
		// order is bar, decelerate, burn, bane, dizzy, beAttack, then die.
		spriteLayer.addActorAfter(motion, motion.die);
		spriteLayer.addActorAfter(motion, motion.beAttack);
		spriteLayer.addActorAfter(motion, motion.dizzy);
		spriteLayer.addActorAfter(motion, motion.bane);
		spriteLayer.addActorAfter(motion, motion.burn);
		spriteLayer.addActorAfter(motion, motion.decelerate);

		if (motion.bar != null) {
			spriteLayer.addActorAfter(motion, motion.bar);
		}

		if (motion.kite != null) {
			specialLayer.addActorAfter(motion, motion.kite);
		}
	}

	private void setRoadHide(int roadId) {
		final int len = roads.size();
		for (int i = 0; i < len; i++) {
			if (roads.get(i).mapState == roadId) {
				roads.get(i).road.visible = false;
			}
		}
	}

	/**
	 * 阻挡层复原 层叠问题
	 */

	private void hinderSpriteOverlap(BaseMotion enemy) {
		// Removing and re-adding puts the effects straight after the enemy again, so they stay
		// drawn over it.
		if (enemy.spriteId < 90) {// 删除后重新加入显示层 解决层叠问题
			delSelfToSpriteLayer(enemy);
			addSelfToSpriteLayerBefore(enemy);
		}

		if (enemy.atkLight != null) {
			setAtklight(enemy);
		}
		
		if (!enemy.name.contains("sprite")) {
			delAtkRToSpriteLayer(enemy);
			addAtkRToSpriteLayer(enemy);
		}
	}

	/**
	 * 人物己方复原 层叠问题
	 */
	private void selfSpriteOverlap(BaseMotion self) {
		// setRunLayer runs before the effects are re-attached. Unlike selfInitSpriteOverlap, this
		// version does not move atkLight.
		assist.setRunLayer(spriteLayer,
				((CLayer) bgLayer).height, self);

		if (self.spriteId < 90) {
			delSelfToSpriteLayer(self);
			addSelfToSpriteLayerBefore(self);
		}

		if (!self.name.contains("sprite")) {
			delAtkRToSpriteLayer(self);
			addAtkRToSpriteLayer(self);
		}
	}

	private void selfInitSpriteOverlap(BaseMotion self) {
		assist.setRunLayer(spriteLayer,
				((CLayer) bgLayer).height, self);

		if (self.spriteId < 90) {
			delSelfToSpriteLayer(self);
			addSelfToSpriteLayerBefore(self);
		}

		if (self.atkLight != null) {
			setAtklight(self);
		}

		if (!self.name.contains("sprite")) {
			delAtkRToSpriteLayer(self);
			addAtkRToSpriteLayer(self);
		}
	}

	private void setMotionEffect(List<BaseMotion> motions) {
		final int len = motions.size();
		for (int i = 0; i < len; i++) {
			if (motions.get(i).spriteId < 90) {// 删除后重新加入显示层 解决层叠问题
				delSelfToSpriteLayer(motions.get(i));
				addSelfToSpriteLayerBefore(motions.get(i));
			}

			if (motions.get(i).atkLight != null) {
				setAtklight(motions.get(i));
			}
			if (!motions.get(i).name.contains("sprite")) {
				delAtkRToSpriteLayer(motions.get(i));
				addAtkRToSpriteLayer(motions.get(i));
			}
		}
	}

	/**
	 * Only re-layers attack lights. The body effects and range actors are left where they are.
	 */
	private void setMotionEffectE(List<BaseMotion> motions) {
		final int len = motions.size();
		for (int i = 0; i < len; i++) {
			if (motions.get(i).atkLight != null) {
				setAtklight(motions.get(i));
			}
		}
	}

	private void setAtklight(BaseMotion baseMotion) {
		// Each light is removed before being re-added, so it is never listed twice. Ring-type
		// lights draw after "topMark", while all others go before "mark0".
		if (atkIsRHuan(baseMotion)) {
			spriteLayer.removeActor(baseMotion.atkLight);
			spriteLayer.addActorAfter(spriteLayer.findActor("topMark"),
					baseMotion.atkLight);
		} else if (assist.isShu_feiNv(baseMotion.spriteId)) {
			spriteLayer.removeActor(baseMotion.atkLight);
			spriteLayer.addActorBefore(spriteLayer.findActor("mark0"),
					baseMotion.atkLight);

			spriteLayer.removeActor(baseMotion.atkLight1);
			spriteLayer.addActorBefore(spriteLayer.findActor("mark0"),
					baseMotion.atkLight1);

			spriteLayer.removeActor(baseMotion.atkLight2);
			spriteLayer.addActorBefore(spriteLayer.findActor("mark0"),
					baseMotion.atkLight2);

		} else {
			spriteLayer.removeActor(baseMotion.atkLight);
			spriteLayer.addActorBefore(spriteLayer.findActor("mark0"),
					baseMotion.atkLight);
		}
	}

}
