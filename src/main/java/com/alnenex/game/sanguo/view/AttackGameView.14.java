package com.alnenex.game.sanguo.view;

import android.graphics.Point;

import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttackGameView extends CLayer {
	public static int tileW = 40;
	long nowTime;
	boolean left;
	boolean right;
	private Assist assist = null;
	private List<Point> path1 = new ArrayList<Point>();
	private List<Point> path2 = new ArrayList<Point>();
	private List<Point> path3 = new ArrayList<Point>();
	private List<Point> path4 = new ArrayList<Point>();
	private List<BaseMotion> temp = new ArrayList<BaseMotion>();
	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders1 = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders2 = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders3 = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders4 = new ArrayList<BaseMotion>();
	/**
	 * Units parked at this y are treated as removed.
	 */
	private float outy = -2000f;
	private Map<String, Integer> self_attack_enemy_map = new HashMap<String, Integer>();

	private void enemysAttackself(int aspd,
			List<BaseMotion> attackMotion, List<BaseMotion> beAtkMion) {
		for (int i = 0; i < attackMotion.size(); i++) {
			BaseMotion actor1 = attackMotion.get(i);
			// Cooldown: fires only after getAttackspd() has passed since the last attack. The
			// timestamp is set before any target is found, so a miss still restarts the cooldown.
			if ((nowTime > (actor1.getAttackSpdTime() + actor1.getAttackspd()) && actor1.spriteId < 90)
					&& !isZhaDan(actor1.spriteId)) {
				actor1.setAttackSpdTime(nowTime);
				float x1 = actor1.x + actor1.originX;
				float y1 = actor1.y + actor1.originY - actor1.deltaH;
				float r1 = actor1.getAttackR();
				if (assist.getAtklightLen(actor1) 
						&& attackMotion.get(i).getState() == 1) {
					// temp is a shared scratch list, cleared per attacker; candidates go in first,
					// then one target is picked and its range checked again.
					temp.clear();
					for (int j = 0; j < beAtkMion.size(); j++) {
						BaseMotion actor2 = beAtkMion.get(j);
						// Units with spriteId 90 or above, and hidden tuXi units, are never
						// attacked.
						if (actor2.spriteId >= 90 
								|| (isTuXi(actor2.spriteId) && !actor2.tuXiVisible))
							continue;
						// Runs on every scanned candidate, so flags are reset even on units that
						// end up not hit.
						setActor(actor1, actor2);
						float x2 = actor2.x + actor2.originX;
						// Aim points are the top and bottom of the target's height, each tested
						// with a circle of cw/4 or cw/5.
						float y21 = (actor2.y + actor2.originY)
								- (actor2.ch / 2f);
						float y22 = (actor2.y + actor2.originY)
								+ (actor2.ch / 2f);
						switch (actor1.getAttackRType()) {
						case 0:
							if (atkIsRHuan(actor1)) {
								// Ring range for spriteId 35: the target must touch radius r1 but
								// not r1 - tileW. With r1 = 120 only a band from 80 to 120 hits.
								if ((collideC2C(x1, y1, r1, x2, y21,
										actor2.cw / 4f) && !collideC2C(x1, y1,
										r1 - tileW, x2, y21, actor2.cw / 4f))
										|| (collideC2C(x1, y1, r1, x2, y22,
												actor2.cw / 4f) && !collideC2C(
												x1, y1, r1 - tileW, x2, y21,
												actor2.cw / 4f))) {
									temp.add(actor2);
								}
							} else {
								if (collideC2C(x1, y1, r1, x2, y21,
										actor2.cw / 5f)
										|| collideC2C(x1, y1, r1, x2, y22,
												actor2.cw / 5f)) {
									temp.add(actor2);
								}
							}
							break;
						case 1:
							if (assist.collideR2C(actor1, actor2)) {
								temp.add(actor2);
							}
							break;
						}

					}
					if (beAtkMion.size() > 0 && temp.size() > 0) {
						BaseMotion actor2 = assist.findMaxPathId(temp);
						float x2 = actor2.x + actor2.originX;
						float y21 = (actor2.y + actor2.originY)
								- (actor2.ch / 2f);
						float y22 = (actor2.y + actor2.originY)
								+ (actor2.ch / 2f);
						switch (actor1.getAttackRType()) {
						case 0:
							if (atkIsRHuan(actor1)) {
								if ((collideC2C(x1, y1, r1, x2, y21,
										actor2.cw / 4f) && !collideC2C(x1, y1,
										r1 - tileW, x2, y21, actor2.cw / 4f))
										|| (collideC2C(x1, y1, r1, x2, y22,
												actor2.cw / 4f) && !collideC2C(
												x1, y1, r1 - tileW, x2, y21,
												actor2.cw / 4f))) {
									setAttack(0, actor1, actor2, x2, y21, 0);
								}
							} else {
								if (collideC2C(x1, y1, r1, x2, y21,
										actor2.cw / 5f)
										|| collideC2C(x1, y1, r1, x2, y22,
												actor2.cw / 5f)) {
									setAttack(0, actor1, actor2, x2, y21, 0);
								}
							}
							break;
						case 1:
							if (assist.collideR2C(actor1, actor2)) {
								setAttack(0, actor1, actor2, x2, y21, 0);
							}
							break;
						}
					}
				}
			}
			

		}
	}

	private void hinderAttackself(int aspd,

	List<BaseMotion> attackMotion, List<BaseMotion> beAtkMion) {
		for (int i = 0; i < attackMotion.size(); i++) {
			BaseMotion actor1 = attackMotion.get(i);
			if ((nowTime > (actor1.getAttackSpdTime() + actor1.getAttackspd()) && actor1.spriteId < 90)
					&& !isZhaDan(actor1.spriteId)) {
				actor1.setAttackSpdTime(nowTime);
				float x1 = actor1.x + actor1.originX;
				float y1 = actor1.y + actor1.originY - actor1.deltaH;
				float r1 = actor1.getAttackR();
				if (assist.getAtklightLen(actor1)
						&& attackMotion.get(i).getState() == 1) {
					temp.clear();
					BaseMotion actor2 = null;
					for (int j = 0; j < beAtkMion.size(); j++) {
						actor2 = beAtkMion.get(j);
						if (actor2.spriteId >= 90
								|| (isTuXi(actor2.spriteId) && !actor2.tuXiVisible))
							continue;
						setActor(actor1, actor2);
						float x2 = actor2.x + actor2.originX;
						float y21 = (actor2.y + actor2.originY)
								- (actor2.ch / 2f);
						float y22 = (actor2.y + actor2.originY)
								+ (actor2.ch / 2f);
						switch (actor1.getAttackRType()) {
						case 0:
							if (collideC2C(x1, y1, r1, x2, y21, actor2.cw / 5f)
									|| collideC2C(x1, y1, r1, x2, y22,
											actor2.cw / 5f)) {
								temp.add(actor2);
							}
							break;
						case 1:
							if (assist.collideR2C(actor1, actor2)) {
								temp.add(actor2);
							}
							break;
						}
					}
					// actor2 here is still the last entry of beAtkMion, even one the loop skipped,
					// not the chosen target; size() > 0 keeps it non-null.
					if (beAtkMion.size() > 0 && temp.size() > 0
							&& (actor2.spriteId != 22 || !assist.isGongJB(actor1.spriteId))) {
						if (actor2.spriteId != 22 || !assist.isQiB(actor1.spriteId)) {
							actor2 = assist.findMaxPathId(temp);
							float x2 = actor2.x + actor2.originX;
							float y21 = (actor2.y + actor2.originY)
									- (actor2.ch / 2f);
							float y22 = (actor2.y + actor2.originY)
									+ (actor2.ch / 2f);
							switch (actor1.getAttackRType()) {
							case 0:
								if (collideC2C(x1, y1, r1, x2, y21,
										actor2.cw / 5f)
										|| collideC2C(x1, y1, r1, x2, y22,
												actor2.cw / 5f)) {
									setAttack(0, actor1, actor2, x2, y21, 0);
								}
								break;
							case 1:
								if (assist.collideR2C(actor1, actor2)) {
									setAttack(0, actor1, actor2, x2, y21, 0);
								}
								break;
							}
						}
					}

				}
			}
		}
	}

    
	private void selfAttackhinders(int aspd,
			List<BaseMotion> attackMotion, List<BaseMotion> beAtkMion) {
		for (int i = 0; i < attackMotion.size(); i++) {
			BaseMotion actor1 = attackMotion.get(i);
			if ((nowTime > (actor1.getAttackSpdTime() + actor1.getAttackspd()) && actor1.spriteId < 90)
					&& !isZhaDan(actor1.spriteId)) {
				actor1.setAttackSpdTime(nowTime);
				float x1 = actor1.x + actor1.originX;
				float y1 = actor1.y + actor1.originY - actor1.deltaH;
				float r1 = actor1.getAttackR();
				if (assist.getAtklightLen(actor1)
						&& (actor1.getState() == 0 || actor1.getState() == 2)) {
					// This local counter hides the temp list field. It stays 0, so setAttack acts
					// on every match.
					int temp = 0;
					for (int j = 0; j < beAtkMion.size(); j++) {
						BaseMotion actor2 = beAtkMion.get(j);
						if (hinders.contains(actor2) && selfs.contains(actor1)
								&& (actor1.mapState == actor2.mapState || actor2.mapState == 5)) {
							if(!actor2.visible) { //不可见单位
								// The key appends index j, so same-named units at different slots
								// are tracked apart. The first sighting clears oneATK and releases
								// every attacker; later sightings are skipped.
								if(!self_attack_enemy_map.containsKey(actor2.name + j)){
									LogUtil.v("air", "selfAttackhinders: " + actor1.name);
									self_attack_enemy_map.put(actor2.name + j, 1);
									actor2.oneATK = false;
									for(BaseMotion ba : attackMotion){
										ba.go = true;
									}
								}
								
								continue;
							}
							float x2 = actor2.x + actor2.originX;
							float y21 = (actor2.y + actor2.originY)
									- (actor2.ch / 2f);
							float y22 = (actor2.y + actor2.originY)
									+ (actor2.ch / 2f);
							// Targets named "sprite" are aimed at their origin only.
							if (actor2.name.contains("sprite")) {
								y21 = actor2.y + actor2.originY;
								y22 = actor2.y + actor2.originY;
							}
							// List.equals compares the points, so a path equal in content to path1
							// takes the first branch even if it is another list.
							if (actor1.path.equals(path1)) {
								// Flying attackers use the lane's hinder list, test range directly
								// and skip the side checks below.
								if(isFeiXingBing(actor1.spriteId)){
									// 飞行计算即可
									if(findSmallDepth(actor2, hinders1, actor1,1)
										    && (assist.collideC2C(x1, y1, r1, x2, y21,
											actor2.cw / 5f)
											|| assist.collideC2C(x1, y1, r1, x2, y22,
													actor2.cw / 5f))){
										setAttack(temp, actor1, actor2, x2, y21, j);
									}
									continue;
								}else{
									if(!findSmallDepth(actor2, actor1,1)){
										continue;
									}
								}
								
							} else if (actor1.path.equals(path2)) {
								if(isFeiXingBing(actor1.spriteId)){
									// 飞行计算即可
									if(findSmallDepth(actor2, hinders2, actor1, 2) 
											&& (assist.collideC2C(x1, y1, r1, x2, y21,
											actor2.cw / 5f)
											|| assist.collideC2C(x1, y1, r1, x2, y22,
													actor2.cw / 5f))){
										setAttack(temp, actor1, actor2, x2, y21, j);
									}
									continue;
								}else{
									if(!findSmallDepth(actor2, actor1,2)){
										continue;
									}
								}
								
							} else if (actor1.path.equals(path3)) {
								if(isFeiXingBing(actor1.spriteId)){
									// 飞行计算即可
									if(findSmallDepth(actor2, hinders3, actor1,3)
										    && (assist.collideC2C(x1, y1, r1, x2, y21,
											actor2.cw / 5f)
											|| assist.collideC2C(x1, y1, r1, x2, y22,
													actor2.cw / 5f))){
										setAttack(temp, actor1, actor2, x2, y21, j);
									}
									continue;
								}else{
									if(!findSmallDepth(actor2, actor1,3)){
										continue;
									}
								}
								
							} else if (actor1.path.equals(path4)) {
								if(isFeiXingBing(actor1.spriteId)){
									// 飞行计算即可
									if(findSmallDepth(actor2, hinders4, actor1,4)
										    && (assist.collideC2C(x1, y1, r1, x2, y21,
											actor2.cw / 5f)
											|| assist.collideC2C(x1, y1, r1, x2, y22,
													actor2.cw / 5f))){
										setAttack(temp, actor1, actor2, x2, y21, j);
									}
									continue;
								}else{
									if(!findSmallDepth(actor2, actor1,4)){
										continue;
									}
								}
								
							} else {
								continue;
							}
							if ((isTuXi(actor2.spriteId) && !actor2.tuXiVisible)
									|| actor2.spriteId >= 90 )
								continue;
							switch (actor1.getAttackRType()) {
							case 0:
								// Side checks let a target beside the circle still count as hit.
								boolean left = shuaifuL(actor2, x1, y1, r1);
								boolean right = shuaifuR(actor2, x1, y1, r1);
								if (assist.collideC2C(x1, y1, r1, x2, y21,
										actor2.cw / 5f)
										|| assist.collideC2C(x1, y1, r1, x2, y22,
												actor2.cw / 5f) || right || left) {
									setAttack(temp, actor1, actor2, x2, y21, j);
								}
								break;
							case 1:
								if (assist.collideR2C(actor1, actor2)) {
									setAttack(temp, actor1, actor2, x2, y21, j);
								}
								break;
							}
						}
					}
				
				}
			}
		}
	}
	
	private boolean findSmallDepth(BaseMotion bm, BaseMotion bm_a, int key) {
		// Home units use the per-lane depth, and only once that lane's hinders count as dead.
		if(!bm.home){  //地面兵，炮车之类
			// Example: depth 300, pathID 220, attackR 100 gives 80 < 100, so in range. A depth of
			// 0 or less never counts.
			if(bm.depth > 0 && bm.depth - bm_a.getPathID() < bm_a.getAttackR()){
				return true;
			}
		}else{
			switch (key) {
			case 1:
				if(isAllDie(hinders1) && bm.depth1 > 0 
						&& bm.depth1 - bm_a.getPathID() < bm_a.getAttackR()){
					return true;
				}
				break;
			case 2:
				if(isAllDie(hinders2) && bm.depth2 > 0 
						&& bm.depth2 - bm_a.getPathID() < bm_a.getAttackR()){
					return true;
				}
				break;
			case 3:
				if(isAllDie(hinders3) && bm.depth3 > 0 
						&& bm.depth3 - bm_a.getPathID() < bm_a.getAttackR()){
					return true;
				}
				break;
			case 4:
				if(isAllDie(hinders4) && bm.depth4 > 0 
						&& bm.depth4 - bm_a.getPathID() < bm_a.getAttackR()){
					return true;
				}
				break;
			}
		}
		return false;
	}
	
	private boolean isAllDie(List<BaseMotion> hinder) {
		int k = 0;
		for (int i = 0; i < hinder.size(); i++) {
			if(hinder.get(i).y == outy) {
				k++;
			}
		}
		// True when every unit but one sits at outy. An empty list gives k = 0 against -1, so it
		// returns false.
		return k == (hinder.size() -1); 
	}

	/**
	 * If some non-home unit is in the lane and the attacker is past act2.depth, lane rules apply;
	 * otherwise it falls back to the three-argument check.
	 */
	private boolean findSmallDepth(BaseMotion act2, List<BaseMotion> hinder, BaseMotion act1,int key){
		int k = 0;
		boolean isAtk = false;
		for (int i = 0; i < hinder.size() ;i++) {
			// The attacker's pathID is compared with depth as the same measure along the lane.
			if(!hinder.get(i).home && act1.getPathID()>act2.depth){
				isAtk = true;
				break;
			}
		}
		if(isAtk){
			if(act2.y != outy){
				if(act2.home) {
					for (int i = 0; i < hinder.size(); i++) {
						if (!hinder.get(i).home) {
							k++;
						}
					}
				}
				else if (act1.getPathID()<act2.depth
						&& act2.depth - act1.getPathID() < act1.getAttackR()) {
					return true;
				}
			}
			// When act2 is not home or is parked at outy, k stays 0, so this lane-depth check runs
			// only for a one-unit list.
			if(k == (hinder.size() - 1)){
				switch (key) {
				case 1:
					if(act2.depth1 - act1.getPathID() < act1.getAttackR()){
						return true;
					}
					return false;
				case 2:
					if(act2.depth2 - act1.getPathID() < act1.getAttackR()){
						return true;
					}
					return false;
				case 3:
					if(act2.depth3 - act1.getPathID() < act1.getAttackR()){
						return true;
					}
					return false;
				case 4:
					if(act2.depth4 - act1.getPathID() < act1.getAttackR()){
						return true;
					}
					return false;						
				}
			}
			return false;
		}else{
			return findSmallDepth(act2, act1, key);
		}
	}
	
	
	/**
	 * Only spriteId 35 uses the ring range.
	 */
	private boolean atkIsRHuan(BaseMotion actor1) { //神官，曹仁王平
		return actor1.spriteId == 35 || actor1.spriteId == 35
				|| actor1.spriteId == 35;
	}

	/**
	 * Clears the qiSubHP flags and hit state before a new attack; actor1 is marked as attacking.
	 */
	private void setActor(BaseMotion actor1, BaseMotion actor2) {
		actor2.qiSubHP = false;
		actor2.qiSubHP1 = false;
		actor2.qiSubHP2 = false;
		actor2.qiSubHP3 = false;
		actor1.atkCount = 0;
		actor1.beAtk = false;
		actor2.beAtk = false;
		actor1.isAtk = true;
	}
	
	/**
	 * Acts only when temp is 0. Records the aim point and the target index j, and stops the
	 * attacker.
	 */
	private void setAttack(int temp, BaseMotion actor1, BaseMotion actor2,
			float x21, float y21, int j) {
		if (temp == 0) {
			setActor(actor1, actor2);
			attack(actor1, actor2);
			actor1.bAX = x21;
			actor1.bAY = y21;
			actor1.foeId = j;
			actor2.oneATK = true;
			temp++;
			actor1.go = false;
			// The target is flagged as a hinder only if it is in the hinders list.
			if(hinders.contains(actor2)) {
				actor2.isHinder = true;
			}
		}
	}
	
	private void setSelfGo(BaseMotion actor1) {
		// Only attackers whose name contains "self" release all self units.
		if(actor1.name.contains("self")){
			for (int i = 0; i < selfs.size(); i++) {
				if(!selfs.get(i).go){
					selfs.get(i).go = true;
				}
			}
			return;
		}
		
	}


}
