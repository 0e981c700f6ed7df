package com.alnenex.game.sanguo.view;

import android.os.Bundle;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.info.Constant;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttackGameView extends CLayer {


	
	
	

	/**
	 * This is the grid cell size, shared by all instances. It is used for tile snapping and for
	 * shrinking bond radii.
	 */
	public static int tileW = 40, tileH = 40;
	public HashMap<Integer, Integer> exp = new HashMap<Integer, Integer>();
	private String mapName ="chengdu";
 
	 
	
	private CLayer uiTopLayer;
	//天赋值
	private int fqAddHp = 50;
	
 

	public boolean stop = false;
	private boolean XD = false;
	private boolean YS = false;
	private boolean FQ = false;
	private boolean XDQD = false, YSQD = false, FQQD = false;
	private Assist assist = null;

	private int gold = 10000;
	private int morale = 66;
 
	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders = new ArrayList<BaseMotion>();
	private int timeTotal = 0;
 
	private int lcTotal = 0;
 
	 
	boolean win = false;
 
	private int[] btnID;
	private SanguoListener sanguo;
	String  nation;
	private BaseMotion yinbing = null; 
	int fen;
	int miao; 
	long nowTime;
	/**
	 * Runs only while at least one of XD, YS or FQ is set; otherwise the bond flags and attack
	 * values keep whatever the last call left. Each hero is found by spriteId, and only ids
	 * belonging to the current nation are looked at.
	 */
	private void setTianFu() {
		 
		if (XD || YS || FQ) {
			BaseMotion liubei = null, guanyu = null, zhangfei = null, zhuge = null, caocao = null, guojia = null, zhouyu = null, sunquan = null, yueying = null, xiaoqiao = null;
 		// Cleared on every call so that a bond counts only while its heroes are in range on this
 		// tick.
 		XDQD = false;
			YSQD = false;
			FQQD = false;
		for (int i = 0; i < selfs.size(); i++) {
			BaseMotion self = selfs.get(i);
			if(nation.equals("shu")){
				if (self.spriteId == 0) {
					liubei = self;
				} else if (self.spriteId == 1) {
					guanyu = self;
				} else if (self.spriteId == 2) {
					zhangfei = self;
				}else if (self.spriteId == 5) {
					zhuge = self;
				}else if (self.spriteId == 6) {
					yueying = self;
				}
			} else if(nation.equals("wu")){
				if (self.spriteId == 16) {
					sunquan = self;
				} else if (self.spriteId == 19) {
					zhouyu = self;
				} else if (self.spriteId == 23) {
					xiaoqiao = self;
				}
			} else if(nation.equals("wei")){
				if (self.spriteId == 8) {
					caocao = self;
				} else if (self.spriteId == 14) {
					guojia = self;
				} 
			}
			
			 
		}
		
		 
		if (nation.equals("shu")) { 
			 //玄德技能
			if (liubei != null && zhangfei != null && guanyu != null) {
				 
				float SXcx = liubei.x+liubei.originX;
				float SXcy = liubei.y+liubei.originY-liubei.deltaH;
				// The range circle is the attack radius shrunk by half a tile; with tileH 40 and
				// an attack radius of 120 the circle is 100.
				float SXCr = liubei.getAttackR() - tileH / 2;
				float GYcx = guanyu.x+guanyu.originX;
				float GYcy = guanyu.y+guanyu.originY-guanyu.deltaH;
				float GYCr = guanyu.getAttackR() - tileH / 2;
				float ZFcx = zhangfei.x+zhangfei.originX;
				float ZFcy = zhangfei.y+zhangfei.originY-zhangfei.deltaH;
				float ZFCr = zhangfei.getAttackR() - tileH / 2;
				
				// Fires when one hero's circle is reported to touch both of the other two, trying
				// each hero in turn as the centre.
				if ((assist.collideC2C(SXcx, SXcy, SXCr, GYcx, GYcy,GYCr) && assist.collideC2C(SXcx, SXcy, SXCr, ZFcx, ZFcy,
						ZFCr)) || (assist.collideC2C(GYcx, GYcy, GYCr, SXcx, SXcy,SXCr) && assist.collideC2C(GYcx, GYcy, GYCr, ZFcx,	ZFcy,
								ZFCr)) || (assist.collideC2C(ZFcx, ZFcy, ZFCr, SXcx, SXcy,SXCr) && assist.collideC2C(ZFcx, ZFcy, ZFCr, GYcx,	GYcy,
										GYCr)) || (assist.collideC2C(SXcx, SXcy, SXCr, GYcx, GYcy,GYCr) && assist.collideC2C(SXcx, SXcy, SXCr, ZFcx, ZFcy,	ZFCr) && assist.collideC2C(ZFcx, ZFcy, ZFCr, GYcx, GYcy,GYCr))) {
					setVisible(liubei.xd, true);
					setVisible(guanyu.xd, true);
					setVisible(zhangfei.xd, true);
					
					palyTF(liubei.xd);
					palyTF(guanyu.xd);
					palyTF(zhangfei.xd);
						XDQD = true;
				} else {
					setVisible(liubei.xd, false);
					setVisible(guanyu.xd, false);
					setVisible(zhangfei.xd, false);
				}
			} else {
				if (liubei != null && liubei.xd != null) {
					setVisible(liubei.xd, false);
				}
				if (guanyu != null && guanyu.xd != null) {
					setVisible(guanyu.xd, false);
				}
				if (zhangfei != null && zhangfei.xd != null) {
					setVisible(zhangfei.xd, false);
				}
			} 
			//嬴势技能
			if (liubei != null && zhuge != null) {
				float SXcx = liubei.x+liubei.originX;
				float SXcy = liubei.y+liubei.originY-liubei.deltaH;
				float SXCr = liubei.getAttackR() - tileH / 2;
				float ZGcx = zhuge.x+zhuge.originX;
				float ZGcy = zhuge.y+zhuge.originY-zhuge.deltaH;
				float ZGCr = zhuge.getAttackR() - tileH / 2;
				 
				if (assist.collideC2C(SXcx, SXcy, SXCr, ZGcx, ZGcy,ZGCr)) {
					setVisible(liubei.ys, true);
					setVisible(zhuge.ys, true);
					palyTF(liubei.ys);
					palyTF(zhuge.ys);

						YSQD = true;
				} else {
					setVisible(liubei.ys, false);
					setVisible(zhuge.ys, false);
				}
			} else {
				if (liubei != null && liubei.ys != null) {
					setVisible(liubei.ys, false);
				}
				if (zhuge != null && zhuge.ys != null) {
					setVisible(zhuge.ys, false);
				}
			}
			//婺妃技能
			if (yueying != null && zhuge != null) {
				float YYcx = yueying.x+yueying.originX;
				float YYcy = yueying.y+yueying.originY-yueying.deltaH;
				float YYCr = yueying.getAttackR() - tileH / 2;
				float ZGcx = zhuge.x+zhuge.originX;
				float ZGcy = zhuge.y+zhuge.originY-zhuge.deltaH;
				float ZGCr = zhuge.getAttackR() - tileH / 2;
				
				if (assist.collideC2C(YYcx, YYcy, YYCr, ZGcx, ZGcy,ZGCr)) {
					setVisible(yueying.fq, true);
					setVisible(zhuge.fq, true);
					palyTF(yueying.fq);
					palyTF(zhuge.fq);
					FQQD = true;
				} else {
					setVisible(yueying.fq, false);
					setVisible(zhuge.fq, false);
				}
			} else {
				if (yueying != null && yueying.fq != null) {
					setVisible(yueying.fq, false);
				}
				if (zhuge != null && zhuge.fq != null) {
					setVisible(zhuge.fq, false);
				}
			}
		
		} else if (nation.equals("wu")) {
			//孙权技能
			if (sunquan != null && zhouyu != null) {
				float SQcx = sunquan.x+sunquan.originX;
				float SQcy = sunquan.y+sunquan.originY-sunquan.deltaH;
				float SQCr = sunquan.getAttackR() - tileH / 2;
				float ZYcx = zhouyu.x+zhouyu.originX;
				float ZYcy = zhouyu.y+zhouyu.originY-zhouyu.deltaH;
				float ZYCr = zhouyu.getAttackR() - tileH / 2;
				
				if (assist.collideC2C(SQcx, SQcy, SQCr, ZYcx, ZYcy,ZYCr)) {
					setVisible(sunquan.ys, true);
					setVisible(zhouyu.ys, true);
					palyTF(sunquan.ys);
					palyTF(zhouyu.ys);
						YSQD = true;
						
				} else {
					setVisible(sunquan.ys, false);
					setVisible(zhouyu.ys, false);
				}
			} else {
				if (sunquan != null && sunquan.ys != null) {
					setVisible(sunquan.ys, false);
				}
				if (zhouyu != null && zhouyu.ys != null) {
					setVisible(zhouyu.ys, false);
				}
			}
			//小乔技能
			if (xiaoqiao != null && zhouyu != null) {
				float XQcx = xiaoqiao.x+xiaoqiao.originX;
				float XQcy = xiaoqiao.y+xiaoqiao.originY-xiaoqiao.deltaH;
				float XQCr = xiaoqiao.getAttackR() - tileH / 2;
				float ZYcx = zhouyu.x+zhouyu.originX;
				float ZYcy = zhouyu.y+zhouyu.originY-zhouyu.deltaH;
				float ZYCr = zhouyu.getAttackR() - tileH / 2;
				if (assist.collideC2C(XQcx, XQcy, XQCr, ZYcx, ZYcy,ZYCr)) {
					setVisible(xiaoqiao.fq, true);
					setVisible(zhouyu.fq, true);
					palyTF(xiaoqiao.fq);
					palyTF(zhouyu.fq);
					FQQD = true;
				} else {
					setVisible(xiaoqiao.fq, false);
					setVisible(zhouyu.fq, false);
				}
			} else {
				if (xiaoqiao != null && xiaoqiao.fq != null) {
					setVisible(xiaoqiao.fq, false);
				}
				if (zhouyu != null && zhouyu.fq != null) {
					setVisible(zhouyu.fq, false);
				}
			}
		} else if (nation.equals("wei")) {
			//曹操技能
			if (caocao != null && guojia != null) {
				float CCcx = caocao.x+caocao.originX;
				float CCcy = caocao.y+caocao.originY-caocao.deltaH;
				float CCCr = caocao.getAttackR() - tileH / 2;
				float GJcx = guojia.x+guojia.originX;
				float GJcy = guojia.y+guojia.originY-guojia.deltaH;
				float GJCr = guojia.getAttackR() - tileH / 2;
				if (assist.collideC2C(CCcx, CCcy, CCCr, GJcx, GJcy,GJCr)) {
					setVisible(caocao.ys, true);
					setVisible(guojia.ys, true);
					palyTF(caocao.ys);
					palyTF(guojia.ys);
						YSQD = true;
				} else {
					setVisible(caocao.ys, false);
					setVisible(guojia.ys, false);
				}
			} else {
				if (caocao != null && caocao.ys != null) {
					setVisible(caocao.ys, false);
				}
				if (guojia != null && guojia.ys != null) {
					setVisible(guojia.ys, false);
				}
			} 
		}  
 	// Wu is handled by the else branches because the nation is neither shu nor wei. These heroes
 	// must be HeroBaseMotion instances, or the cast throws.
 	if (YSQD) {//减士气
			if (nation.equals("shu")) {
				if (liubei != null) {
					((HeroBaseMotion) liubei).subShi();
				}
				if (zhuge != null) {
					((HeroBaseMotion) zhuge).subShi();
				}
			} else if(nation.equals("wei")){
				if (caocao != null) {
					((HeroBaseMotion) caocao).subShi();
				}
				if (guojia != null) {
					((HeroBaseMotion) guojia).subShi();
				}
			}else {
				if (zhouyu != null) {
					((HeroBaseMotion) zhouyu).subShi();
				}
				if (sunquan != null) {
					((HeroBaseMotion) sunquan).subShi();
				}
			}

		} else {
			if (nation.equals("shu")) {
				if (liubei != null) {
					((HeroBaseMotion) liubei).addShi();
				}
				if (zhuge != null) {
					((HeroBaseMotion) zhuge).addShi();
				}
			} else if(nation.equals("wei")){
				if (caocao != null) {
					((HeroBaseMotion) caocao).addShi();
				}
				if (guojia != null) {
					((HeroBaseMotion) guojia).addShi();
				}
			}else {
				if (zhouyu != null) {
					((HeroBaseMotion) zhouyu).addShi();
				}
				if (sunquan != null) {
					((HeroBaseMotion) sunquan).addShi();
				}
			}
			 
		}
		// Each hero heals at most once per 1000 ms, tracked by tianfAddHp, and is capped at the
		// bar maximum. For example, 180 of 200 plus 50 gives 200. Wei has no heal branch.
		if (FQQD) {//每秒增加天赋值
			if (nation.equals("shu")) {
				if (yueying != null && nowTime > yueying.tianfAddHp + 1000L) {
					yueying.tianfAddHp = nowTime;
					if (yueying.bar.getProcess() + fqAddHp <= yueying.bar.getMax()) {
						yueying.bar.setProcess(yueying.bar.getProcess() + fqAddHp);
					} else {
						yueying.bar.setProcess(yueying.bar.getMax());
					}
				}
				if (zhuge != null && nowTime > zhuge.tianfAddHp + 1000L) {
					zhuge.tianfAddHp = nowTime;
					if (zhuge.bar.getProcess() + fqAddHp <= zhuge.bar.getMax()) {
						zhuge.bar.setProcess(zhuge.bar.getProcess() + fqAddHp);
					} else {
						zhuge.bar.setProcess(zhuge.bar.getMax());
					}

				}
			} else if(nation.equals("wu")){
				if (zhouyu != null && nowTime > zhouyu.tianfAddHp + 1000L) {
					zhouyu.tianfAddHp = nowTime;
					if (zhouyu.bar.getProcess() + fqAddHp <= zhouyu.bar.getMax()) {
						zhouyu.bar.setProcess(zhouyu.bar.getProcess() + fqAddHp);
					} else {
						zhouyu.bar.setProcess(zhouyu.bar.getMax());
					}
				}
				if (xiaoqiao != null && nowTime > xiaoqiao.tianfAddHp + 1000L) {
					xiaoqiao.tianfAddHp = nowTime;
					if (xiaoqiao.bar.getProcess() + fqAddHp <= xiaoqiao.bar.getMax()) {
						xiaoqiao.bar.setProcess(xiaoqiao.bar.getProcess() + fqAddHp);
					} else {
						xiaoqiao.bar.setProcess(xiaoqiao.bar.getMax());
					}

				}
			} 
		}
		// Attack is set from the base value each time, so it stays at double and never compounds:
		// base 30 gives 60. When the bond breaks, the base value is restored.
		if (XDQD) {//玄德技能
			if (liubei != null) {
				liubei.setAtk(liubei.getBaseAtk() * 2.0F);
			}
			if (guanyu != null) {
				guanyu.setAtk(guanyu.getBaseAtk() * 2.0F);
			}
			if (zhangfei != null) {
				zhangfei.setAtk(zhangfei.getBaseAtk() * 2.0F);
			}
		} else {
			if (liubei != null) {
				liubei.setAtk(liubei.getBaseAtk());
			}
			if (guanyu != null) {
				guanyu.setAtk(guanyu.getBaseAtk());
			}
			if (zhangfei != null) {
				zhangfei.setAtk(zhangfei.getBaseAtk());
			}
		}
	}
	}
	private void setVisible(Effect sprite, boolean visible) {
		if (sprite != null) {
			sprite.visible = visible;
		}
	}
	
	/**
	 * tf must not be null, unlike in setVisible. One frame is advanced after 1000 / frames ms, so
	 * 10 frames means 100 ms. The division is an integer division, and frames must not be 0.
	 */
	private void palyTF(Effect tf) {
		if (tf.visible && nowTime > tf.tempTime + 1000 / tf.frames) {
			tf.tempTime = nowTime;
			tf.nextFrame();

		}
	}
	
	private void setHindersDie() {
		for (int i = 0; i < hinders.size(); i++) {
			playDie(hinders.get(i), i, hinders);
			playHun(hinders.get(i), hinders);
		}
	}
	 
	/**
	 * Does nothing until win is set. Before the result is sent, exp and btnID are left in
	 * Constant, and touch on the top layer is switched off afterwards.
	 */
	public void win() {
		if (win) {
			Constant.exp_constant = exp;
			Constant.id_constant=btnID;
			stop = true; 
			Bundle bundle = new Bundle();
			// The payload is nation|map|A|score, for example "shu|chengdu|A|3".
			bundle.putString("nation", nation+"|"+mapName+"|"+"A"+"|"+getScore());
			sanguo.dispathMsg(23, bundle);
			uiTopLayer.touchable = false;
		}
	}
	private int getScore(){
		int score = 0;
		// Total seconds. fen 2 and miao 10 give 130, which scores 3.
		int time = fen * 60 + miao;
		// All three branches use the same thresholds: under 90 scores 1, 90 to 120 scores 2, 121
		// to 150 scores 3, and above 150 scores 4, or 5 when lcTotal is at least 2.
		if(timeTotal == 240){
			if(time<90){
				score = 1;
			}else if(time <=120){
				score = 2;
			}else if(time <=150){
				score = 3;
			}else{
				if(lcTotal>=2){
					score = 5;
				}else{
					score = 4;
				}
			}
		}else if(timeTotal == 270){
			if(time<90){
				score = 1;
			}else if(time <=120){
				score = 2;
			}else if(time <=150){
				score = 3;
			}else{
				if(lcTotal>=2){
					score = 5;
				}else{
					score = 4;
				}
			}
		}else{
			if(time<90){
				score = 1;
			}else if(time <=120){
				score = 2;
			}else if(time <=150){
				score = 3;
			}else{
				if(lcTotal>=2){
					score = 5;
				}else{
					score = 4;
				}
			}
		}
		LogUtil.w("[show]", "AttackGameview score: "+score);
		return score;			}
	/**
	 * yinbing must be set before this is called. cRunSpd holds the time of the last frame step.
	 * The first two states loop. The third plays once from index 0, which is reset on the first
	 * entry through isDrop.
	 */
	private void playYinBing() {
		if (yinbing.visible && nowTime > yinbing.cRunSpd + 1000 / yinbing.frames) {
			yinbing.cRunSpd = nowTime;
			 if (yinbing.stateFrame == "yinbing1"||yinbing.stateFrame == "yinbing2") {
				yinbing.nextFrame();
			} else if(yinbing.stateFrame == "yinbing3") {
				if (!yinbing.isDrop) {
					yinbing.index = 0;
					yinbing.isDrop = true;
				}

				yinbing.nextFrameNoLoop();
				// Damage is dealt on frame index 3 of the drop; castSubHP clears subhp so that it
				// lands only once.
				if (yinbing.index == 3) {
					castSubHP();
				}
				// Once the one-shot animation has finished, the unit goes back to (5, 142) and the
				// first state, ready for the next cast.
				if(!yinbing.visible){
					yinbing.x = 5;
					yinbing.y = 142;
					yinbing.goToFrame("yinbing1", 0);
				}
			}
		}
	}
	private void castSubHP() {
		// Snaps to the centre of the tile: 95 / 40 = 2, then 2 * 40 + 20 gives 100.
		int bx1 = (int) ((yinbing.x + yinbing.originX) / tileW) * tileW + tileW / 2;// 技能图标中心点
		int by1 = (int) ((yinbing.y + yinbing.originY) / tileH) * tileH + tileH / 2;
		int upx = bx1;
		int upy = by1 + tileH;
		int downx = bx1;
		int downy = by1 - tileH;
		int leftx = bx1 - tileW;
		int lefty = by1;
		int rightx = bx1 + tileW;
		int righty = by1;

		// A radius of 0 makes each of the five probes a point: the centre tile and its four
		// neighbours.
		int r2 = 0;
		float atk = yinbing.getAtk();
		if (yinbing.subhp) {
			for (int j = 0; j < hinders.size(); j++) {
				float ex = hinders.get(j).x + hinders.get(j).originX;
				float ey = hinders.get(j).y + hinders.get(j).originY - hinders.get(j).deltaH;
				float r1 = hinders.get(j).cw / 2.0F;
				// Each probe is tested on its own, so an enemy that covers several probe points
				// takes the damage once per point, up to five times.
				if (collideC2C(ex, ey, r1, bx1, by1, r2)) {
					subHp(atk, hinders.get(j));
				}
				if (collideC2C(ex, ey, r1, upx, upy, r2)) {
					subHp(atk, hinders.get(j));
				}
				if (collideC2C(ex, ey, r1, downx, downy, r2)) {
					subHp(atk, hinders.get(j));
				}
				if (collideC2C(ex, ey, r1, leftx, lefty, r2)) {
					subHp(atk, hinders.get(j));
				}
				if (collideC2C(ex, ey, r1, rightx, righty, r2)) {
					subHp(atk, hinders.get(j));
				}
			}
			yinbing.subhp = false;
		}
	}

	/**
	 * Damage is truncated to an int. Morale and gold are granted only when the hit exceeds the
	 * remaining HP. A hit that brings HP to exactly 0 sets it to 0 but grants nothing: 30 HP hit
	 * by 30.9 ends at 0 with no reward.
	 */
	private void subHp(float damage,BaseMotion motion){
		setBloodAndBeAttackVisible(motion);
		int p = motion.getProcess();
		int p1 = (int)damage;
		if(p - p1>=0){
			motion.setProcess(p - p1);
		}else{
			motion.setProcess(0);
			if (motion.bar.getProcess() <= 0) {
				setEnemysDie(motion);
			}
			addMorale(motion);
			addGold(motion, false);
			
		}
	}
	private void addMorale(BaseMotion m){
		morale += m.getMorale();
		LogUtil.i("taban", " 2 :"+morale);
	}
	/**
	 * Skill kills pay double gold.
	 */
	private void addGold(BaseMotion bm,boolean skillMoney){
		if (skillMoney) {
			gold += bm.getGold()*2;
		}else {
			gold += bm.getGold();
		}
	}
 

}
