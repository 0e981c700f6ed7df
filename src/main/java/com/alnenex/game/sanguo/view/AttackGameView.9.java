package com.alnenex.game.sanguo.view;

import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.engine.CSpriteMotion;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.data.Et;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.List;

public class AttackGameView extends CLayer {

	/**
	 * Tile size in pixels: a quarter tile is 10 and half a tile is 20.
	 */
	public static int tileW = 40;

	public static int tileH = 40;

	private boolean teachGold = false;

	private CLayer bgLayer;

	private CLayer spriteLayer;

	private CLayer uiLayer;

	private TeachView teachView = null;

	private Assist assist = null;

	private List<CProgressBar2> coolTime = new ArrayList<CProgressBar2>();

	private int gold = 10000;

	private int morale = 66;

	private List<BaseMotion> enemys = new ArrayList<BaseMotion>();

	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();

	private List<BaseMotion> hinders = new ArrayList<BaseMotion>();

	private int lcTotal = 0;
	
	int fen;

	int miao;

	long nowTime;

	/**
	 * An off-screen y used to park units and effects that have finished.
	 */
	private float outy = -2000;

	private ArrayList<CSpriteMotion> goldImages = new ArrayList<CSpriteMotion>();

	private ArrayList<CSpriteMotion> moraleImages = new ArrayList<CSpriteMotion>();

	private ArrayList<CSpriteMotion> fenImages = new ArrayList<CSpriteMotion>();

	private ArrayList<CSpriteMotion> miaoTimeImages = new ArrayList<CSpriteMotion>();
	
	private ArrayList<CSpriteMotion> soulImages = new ArrayList<CSpriteMotion>();
	
	private ArrayList<CSpriteMotion> redFen = new ArrayList<CSpriteMotion>();
	
	private ArrayList<CSpriteMotion> redMiao = new ArrayList<CSpriteMotion>();
	
	private Image maohao;
	private Image maohaoRed;
	String nation;

	private void setPos(BaseMotion bm) {

		// Within a quarter tile (10 px at 40) of the target x, only tempx advances and the
		// effect's x stays put.
		if (Math.abs((bm.x + bm.originX) - bm.bAX) <= tileH / 4) {
			bm.tempx += bm.atkLight.lLen;

		} else {

			if ((bm.x + bm.originX) > bm.bAX) {
				bm.tempx -= bm.atkLight.lLen;
				((Effect) bm.atkLight).x -= (bm.atkLight.lLen);
			} else {
				bm.tempx += (bm.atkLight.lLen);
				((Effect) bm.atkLight).x += (bm.atkLight.lLen);
			}

		}

		((Effect) bm.atkLight).y =

		(bm.a * bm.tempx * bm.tempx + bm.b * bm.tempx + bm.c);

		// isDrop latches once: the first time y comes within a quarter tile of y0, k becomes -1,
		// and it is never reset here.
		if (!bm.isDrop) {
			if (Math.abs(((Effect) bm.atkLight).y - bm.y0) <= tileH / 4) {
				bm.isDrop = true;
				bm.k = -1;
			}
		}
	}

	// Fits the arc y = a*x^2 + b*x + c through the launch point, the apex and the target.
	private void setABC(BaseMotion bm) {
		float mX = ((Effect) bm.atkLight).x + ((Effect) bm.atkLight).originX;
		float mY = ((Effect) bm.atkLight).y + ((Effect) bm.atkLight).originY;

		float tX = bm.bAX;
		float tY = bm.bAY;

		// The apex height rY sits a third of the attack range past the higher end. It uses two
		// thirds when both ends are within half a tile vertically, so a flat shot still arcs.
		float rY;
		if (Math.abs(mY - tY) < tileH / 2) {
			rY = mY + bm.getAttackR() * 2 / 3;
		} else {
			if (mY > tY) {
				rY = mY + bm.getAttackR() / 3;
			} else {
				rY = tY + bm.getAttackR() / 3;
			}
		}
		// setPos compares the effect's y against y0 to decide when the shot starts dropping.
		bm.y0 = rY;

		// The step per frame grows with horizontal distance. With an attack range of 120, a
		// distance of 90 to 120 steps 11, 60 to 90 steps 9, 30 to 60 steps 7, and under 30 steps
		// 5.
		if (Math.abs(mX - tX) < bm.getAttackR()
				&& Math.abs(mX - tX) >= bm.getAttackR() * 3 / 4) {
			bm.atkLight.lLen = 11;

		} else if (Math.abs(mX - tX) < bm.getAttackR() * 3 / 4
				&& Math.abs(mX - tX) >= bm.getAttackR() * 2 / 4) {
			bm.atkLight.lLen = 9;

		} else if (Math.abs(mX - tX) < bm.getAttackR() * 2 / 4
				&& Math.abs(mX - tX) >= bm.getAttackR() / 4) {
			bm.atkLight.lLen = 7;

		} else if (Math.abs(mX - tX) < bm.getAttackR() / 4
				&& Math.abs(mX - tX) >= 0) {
			bm.atkLight.lLen = 5;

		} else {
			// A target at or beyond the attack range steps 7 here; setABC2 uses 11 for that case.
			bm.atkLight.lLen = 7;
		}

		// A target within half a tile horizontally is moved one tile to the side, so mX never
		// equals tX or by2 and the denominators below stay non-zero; tY is kept.
		if (Math.abs(mX - tX) < tileH / 2 && Math.abs(mX - tX) >= 0) {
			tX = mX + tileH;
		}

		bm.tempx = mX;

		float by2 = (mX + tX) / 2;

		// Solves y = a*x^2 + b*x + c through (mX, mY), the apex (by2, rY) and (tX, tY) by
		// eliminating c, then a. Example: mX=0, mY=0, tX=100, tY=0, rY=50 gives by2=50, b=2,
		// a=-0.02, c=0, and y(50)=50.
		bm.b = (((mY - tY) * (mX * mX - by2 * by2) - (mY - rY)
				* (mX * mX - tX * tX)) / ((mX - tX) * (mX * mX - by2 * by2) - (mX - by2)
				* (mX * mX - tX * tX)));
		bm.a = (mY - rY - bm.b * (mX - by2)) / (mX * mX - by2 * by2);
		bm.c = mY - bm.a * mX * mX - bm.b * mX;
		
		LogUtil.i("abcy1y2", bm.a+"     "+bm.b+"     "+bm.c+"     "+mY+"     "+rY+"      "+bm.y0);

	}

	// Same as setABC, but a far target uses the long step.
	private void setABC2(BaseMotion bm) {
		float mX = ((Effect) bm.atkLight).x + ((Effect) bm.atkLight).originX;
		float mY = ((Effect) bm.atkLight).y + ((Effect) bm.atkLight).originY;

		float tX = bm.bAX;
		float tY = bm.bAY;

		float rY;
		if (Math.abs(mY - tY) < tileH / 2) {
			rY = mY + bm.getAttackR() * 2 / 3;
		} else {
			if (mY > tY) {
				rY = mY + bm.getAttackR() / 3;
			} else {
				rY = tY + bm.getAttackR() / 3;
			}
		}
		bm.y0 = rY;

		if (Math.abs(mX - tX) < bm.getAttackR()
				&& Math.abs(mX - tX) >= bm.getAttackR() * 3 / 4) {
			bm.atkLight.lLen = 11;

		} else if (Math.abs(mX - tX) < bm.getAttackR() * 3 / 4
				&& Math.abs(mX - tX) >= bm.getAttackR() * 2 / 4) {
			bm.atkLight.lLen = 9;

		} else if (Math.abs(mX - tX) < bm.getAttackR() * 2 / 4
				&& Math.abs(mX - tX) >= bm.getAttackR() / 4) {
			bm.atkLight.lLen = 7;

		} else if (Math.abs(mX - tX) < bm.getAttackR() / 4
				&& Math.abs(mX - tX) >= 0) {
			bm.atkLight.lLen = 5;

		} else {
			bm.atkLight.lLen = 11;
		}

		if (Math.abs(mX - tX) < tileH / 2 && Math.abs(mX - tX) >= 0) {
			tX = mX + tileH;
		}

		bm.tempx = mX;

		float by2 = (mX + tX) / 2;

		// Same three-point solve as setABC; it relies on the same tile shift above to keep the
		// denominators non-zero.
		bm.b = (((mY - tY) * (mX * mX - by2 * by2) - (mY - rY)
				* (mX * mX - tX * tX)) / ((mX - tX) * (mX * mX - by2 * by2) - (mX - by2)
				* (mX * mX - tX * tX)));
		bm.a = (mY - rY - bm.b * (mX - by2)) / (mX * mX - by2 * by2);
		bm.c = mY - bm.a * mX * mX - bm.b * mX;
		
		LogUtil.i("abcy1y2", bm.a+"     "+bm.b+"     "+bm.c+"     "+mY+"     "+rY+"      "+bm.y0);

	}

	private void setQiBing(BaseMotion motion) {
		int k = 0;
		if (isQiBing(motion)) {
			if (motion.getState() == 2) {
				// Frames 2 to 4 shift the unit by k along its direction and frames 7 to 9 shift it
				// back by k. Each window spans three frames, so the net move over one attack cycle
				// is zero.
				k = (int) (motion.getQiBingRunLenth() / 3.0F);
				LogUtil.i("k", "  k: " + k);

				if (motion.index >= 2 && motion.index < 5) {
					switch (motion.getDir()) {
					case 0:
						motion.y += k;
						break;
					case 1:
						motion.y -= k;
						break;
					case 2:
						motion.x -= k;
						break;
					case 3:
						motion.x += k;
						break;
					}
				}

				if (motion.index >= 7 && motion.index < 10) {
					switch (motion.getDir()) {
					case 0:
						motion.y -= k;
						break;
					case 1:
						motion.y += k;
						break;
					case 2:
						motion.x += k;
						break;
					case 3:
						motion.x -= k;
						break;
					}
				}
			}
		}
	}

	private void uiManager() {
		
			// The last cooldown bar, divided by 20, drives the soul counter.
			getPixBigNumberTopUi(this.coolTime.get(this.coolTime.size()-1).getCur() / 20, soulImages);
			// At zero minutes the timer switches to the red digit sets.
			if(fen==0){
				//clear time
				for(int i=0;i<fenImages.size();i++){
					this.uiLayer.removeActor(fenImages.get(i));
					fenImages.get(i).visible=false;
				}
				for(int i=0;i<miaoTimeImages.size();i++){
					this.uiLayer.removeActor(miaoTimeImages.get(i));
					miaoTimeImages.get(i).visible=false;
				}
				assist.getPixBigNumber(fen, redFen, uiLayer, redFen);
				assist.getPixBigNumber(miao, redMiao, uiLayer, redMiao);
				// The colon swap runs only while the "maohao" actor is still on the layer, so it
				// happens once.
				if(uiLayer.findActor("maohao")!=null){
					uiLayer.removeActor(maohao);
					uiLayer.addActor(maohaoRed);
				}
			}else{
				assist.getPixBigNumber(fen, fenImages, uiLayer, fenImages);
				assist.getPixBigNumber(miao, miaoTimeImages, uiLayer, miaoTimeImages);
			}
			assist.getPixBigNumber(morale, moraleImages, uiLayer, fenImages);
			
			getGoldPixBigNumber(gold, goldImages, uiLayer, fenImages);
		
	}

	private void baozha(BaseMotion actor1) {
		if (!actor1.isPlay) {
			float x1 = actor1.x + actor1.originX;
			float y1 = actor1.y + actor1.originY - actor1.deltaH;
			float r1 = 5;

			for (int i = 0; i < hinders.size(); i++) {

				BaseMotion actor2 = hinders.get(i);
				float x2 = actor2.x + actor2.originX;
				float y2 = actor2.y + actor2.originY - actor2.deltaH;
				// Hinders named "sprite" collide at their ground point without the deltaH lift.
				if (actor2.name.contains("sprite")) {
					y2 = actor2.y + actor2.originY;
				}
				float r2 = 5;

				if (assist.collideC2C(x1, y1, r1, x2, y2, r2)) {

					actor1.bomb.visible = true;
					actor1.visible = false;
					actor1.isPlay = true;
					((Effect) actor1.bomb).x = actor1.x + actor1.originX
							- ((Effect) actor1.bomb).originX;
					((Effect) actor1.bomb).y = actor1.y + actor1.originY
							- ((Effect) actor1.bomb).originY;

					// The exploded unit is parked at outy so it leaves the field while its bomb
					// effect plays.
					actor1.y = outy;
					actor1.bar.visible = false;

					subHp(actor1, actor2);
				}
			}
		}

	}

	private void playBomb(BaseMotion bm, int i) {
		if (bm.bomb != null && bm.bomb.visible) {
			if (nowTime >

			bm.bomb.tempTime + 1000 / bm.bomb.frames) {

				bm.bomb.tempTime = nowTime;
				bm.bomb.nextFrameNoLoop();
				// A bomb unit is removed once its explosion's index reads 0 after a non-looping
				// advance.
				if (isZhaDan(bm.spriteId) && bm.bomb.index == 0) {
					bm.bomb.markToRemove(true);
					bm.markToRemove(true);
					setEnemysDie(bm);
				}
			}
		}

	}

	private void setSelfRun(List<BaseMotion> selfs) {

		for (int i = 0; i < selfs.size(); i++) {
			BaseMotion motion = selfs.get(i);
			// Ids up to 23 are heroes with skill cooldowns; ids from 90 are barns that produce
			// gold.
			if (motion.spriteId <= 23) {
				setSkillCD(motion);
			}

			if (motion.spriteId >= 90) {
				if (nowTime > motion.cRunSpd + 1000 / motion.frames) {
					motion.cRunSpd = nowTime;
					motion.nextFrame();
				}
				// The teaching gold routine is used while a teach view exists and teachGold is
				// false.
				if (this.teachView != null && !teachGold) {
					teachMadeGold(i, selfs);
				} else {
					madeGold(i, selfs);
				}
				skillMoney(motion);
			} else {
				if (!motion.playDie) {
					if (nowTime > motion.cRunSpd + assist.getNowFrames(motion)) {
						motion.cRunSpd = nowTime;
						if (isFeiXingBing(motion.spriteId)) {
							if (motion.isFeixingPlay && !motion.visible) {
								motion.visible = true;
							}
						} else if (isZhaDan(motion.spriteId)) {
							if (!motion.isPlay) {
								motion.play();
								baozha(motion);
								if (motion.getPathZhaID() == 0) {
									motion.bomb.visible = true;

									((Effect) motion.bomb).x = motion.x
											+ motion.originX
											- ((Effect) motion.bomb).originX;
									((Effect) motion.bomb).y = motion.y
											+ motion.originY
											- ((Effect) motion.bomb).originY;
									motion.y = outy;

									playBomb(motion, i);
								}

							} else {
								playBomb(motion, i);
							}
						}
						if (isTuXi(motion.spriteId)) {
							setTuXiVisiBle(motion);
							
						}
						
						// 骑兵
						setQiBing(motion);

						// 引路
						if (motion.getPathID() == 0) {
							motion.setDir(motion.path.get(motion.getPathID()).x,
									motion.path.get(motion.getPathID()).y);
						}

						motion.play();

						motion.setAtkRPos(tileH, tileW);// 设置移动过程的时候 攻击范围的位置
						// 跟随人物
						skillSustain(motion);

						if (motion.spriteId < 24) {
							setSkillBtnPos(motion);
							setTianFuPos(motion);
						}

						motion.setFontPos_A();
						motion.setSkillEftPos(motion);
						// 攻击时显示攻击效果
						if (motion.getState() == 2
								&& motion.getCollideType() == 0) {
							// The attack light appears on the middle keyframe of the attack state.
							if (motion.index == motion.keyFrames.get(
									BaseMotion.SPRITE_STATE[4]).size() / 2) {

								motion.atkLight.visible = true;
								if(assist.isShu_feiNv(motion.spriteId)){
									if(!motion.atkLight1.visible){
										motion.atkLight1.visible = true;
									}
									if(!motion.atkLight2.visible){
										motion.atkLight2.visible = true;
									}
								}
							}
						}
					
					}
					if (motion.getCollideType() == 0) {
						playAtkLight(motion);
					}
					playKite(motion);
					playJump(motion);
					playBane(motion);
					playBurn(motion);
					playDecel(motion);
					playDizzy(motion);
					playBeAttack(motion);

					selfSpriteOverlap(motion);
				}else{
					playDie(motion, i, selfs);
					LogUtil.e("Fire","palydie...");
				}

				// 占领仓库
				occupyBarn(motion);
			}

			// 播放灵魂火效果
			playHun(motion, selfs);

		}
	}

	private void setSkillCD(BaseMotion motion) {
		HeroBaseMotion hbm = (HeroBaseMotion) motion;
		// Cooldowns tick every 100 ms by 100 units. A full bar is hidden only while sell is
		// visible and the skill cost is below the current morale.
		if (nowTime > hbm.cd1Time + 100L) {
			hbm.cd1Time = nowTime;
			if (hbm.cd1 != null && hbm.skill1SFType == 0) {
				hbm.cd1.add(100);
				if (hbm.sell.visible && hbm.cd1.getCur() == hbm.cd1.getMax()) {
					if(hbm.skill1Num<morale){
						hbm.cd1.visible = false;
					}
				}
			}
			if (hbm.cd2 != null && hbm.skill2SFType == 0) {
				hbm.cd2.add(100);
				if (hbm.sell.visible && hbm.cd2.getCur() == hbm.cd2.getMax()) {
					if(hbm.skill2Num<morale){
						hbm.cd2.visible = false;
					}
				}
			}
		}
	}

	private void setTianFuPos(BaseMotion motion) {
		if (assist.isLGZ(motion.spriteId) || assist.isFQ(motion.spriteId)
				||assist.isYS(motion.spriteId)) {
			if (motion.ys != null) {
				motion.setSkillEtPos(motion.ys);
			}
			if (motion.xd != null) {
				motion.setSkillEtPos(motion.xd);
			}
			if (motion.fq != null) {
				motion.setSkillEtPos(motion.fq);
			}
		}
	}

	private void playHun(BaseMotion motion, List<BaseMotion> motions) {
		if (motion.hun != null) {
			if (motion.hun.visible) {
				if (nowTime > motion.hun.cRunSpd + 1000 / motion.hun.frames) {
					motion.hun.cRunSpd = nowTime;
					if (!motion.hun.touchHun) {
						motion.hun.nextFrameNoLoop();
					}
					if (!motion.hun.visible) {
						((BaseMotion) motion.hun).y = outy;
						removeFoe(motion);
						motions.remove(motion);

					}
				}
			}
		}

	}

	private void occupyBarn(BaseMotion self) {
		float x1 = self.x + self.originX;
		float y1 = self.y + self.originY - self.deltaH;
		float r1 = tileW;
		for (int i = 0; i < enemys.size(); i++) {
			BaseMotion enemy = enemys.get(i);
			if (enemy.spriteId >= 90) {
				if (enemy.visible) {
					// The barn centre snaps to the middle of its tile. Example: 95 gives
					// (int)(95/40)=2, then 2*40+20=100.
					float x2 = (int) ((enemy.x + enemy.originX) / tileW)
							* tileW + tileW / 2;
					float y2 = (int) ((enemy.y + enemy.originY - enemy.deltaH) / tileH)
							* tileH + tileH / 2;
					float r2 = 1;
					if (assist.collideC2C(x1, y1, r1, x2, y2, r2)) {
						enemy.visible = false;

						BaseMotion barn = null;
						// wei maps to 91, wu to 90, and every other nation to 92.
						if(nation.equals("wei")){
							barn = this.getLiangcang(91);
						}else if(nation.equals("wu")){
							barn = this.getLiangcang(90);
						}else{
							barn = this.getLiangcang(92);
						}
						if (barn != null) {
							barn.x = enemy.x;
							barn.y = enemy.y;
							assist.setLayerLC(spriteLayer, bgLayer.height, barn);
							
							// 弘嚎音
							addHYYSkillEffect(barn);
							
							if (barn.goldAni != null) {
								// 给每个仓库加点击事件
								barn.goldAni.clickUpListener = new HeroClickListener();
								barn.setBornPos();
								barn.setAddSpdPos();
								this.spriteLayer
										.addActorAfter(barn, barn.goldBorn);
								this.spriteLayer
										.addActorAfter(barn, barn.goldAni);
							}
							// The captured enemy barn is replaced by our own barn at its position,
							// which now counts as one of ours and in lcTotal.
							enemy.markToRemove(true);
							enemys.remove(enemy);
							this.selfs.add(barn);


							lcTotal++;
						}
					}
				}
			}
		}
	}

	private void setNvSubSpd(List<BaseMotion> enemys, List<BaseMotion> selfs) {

		int k = 0;

		for (int i = 0; i < enemys.size(); i++) {
			BaseMotion enemy = enemys.get(i);
			if(!assist.isNvBing(enemy.spriteId)){
				// count the slowing units per enemy
				k = 0;
				float x = ((enemy.x));
				float x1 = x + enemy.originX;
				float y1 = enemy.y + enemy.originY - enemy.deltaH;
				float r1 = enemy.cw / 2.0F;
				float x2, y2, r2;
				for (int j = 0; j < selfs.size(); j++) {
					BaseMotion self = selfs.get(j);
					if (assist.isNvBing(self.spriteId)) {
						x2 = self.x;
						x2 = x2 + self.originX;
						y2 = self.y + self.originY - self.deltaH;
						r2 = self.getAttackR();
						if (assist.collideC2C(x1, y1, r1, x2, y2, r2)) {
	
							// Each overlapping slowing unit sets the speed from tempMoveSpd, so
							// effects do not stack and the last match wins. Example: 5 * 0.5 gives
							// 2, and 5 * 0.1 gives 0, which is raised to the minimum of 1.
							enemy.setMovespd((int) (enemy.tempMoveSpd * self.value));
							if (enemy.getMovespd() < 1) {
								enemy.setMovespd(1);
							}
							k++;
						}
					}
				}
				// The base speed comes back only when no slowing unit overlaps this enemy in this
				// pass.
				if (k == 0) {
					enemy.setMovespd(enemy.tempMoveSpd);
				}
			}	
		}

	}
	
	public void addHYYSkillEffect(BaseMotion bm){
		this.spriteLayer.addActorAfter(bm, bm.addSpd);
	}

	private BaseMotion getLiangcang(int id){
		
		BaseMotion lcang = null;
		int len = 0, dh;
		String etName = null, nameKey = null;
		int etW = 0, etH = 0;
		int fs = 0;
		switch (id) {
		case 90:
			// Ids 90, 91 and 92 read BARN rows 2, 1 and 0. Columns 0, 1, 2, 4, 5 and 6 are name,
			// width, height, deltaH, fs and len. Ids 90 and 92 share the same name key.
			len = Integer.parseInt(Et.BARN[2][6].trim());
			etName = Et.BARN[2][0].trim();
			etW = Integer.parseInt(Et.BARN[2][1].trim());
			etH = Integer.parseInt(Et.BARN[2][2].trim());
			fs = Integer.parseInt(Et.BARN[2][5].trim());
			dh = Integer.parseInt(Et.BARN[2][4].trim());
			nameKey = "shuliangcang";
			lcang = (getBM(len, etName, etW, etH, 3, nameKey, fs));
			lcang.deltaH = dh;
			break;
		case 91:
			len = Integer.parseInt(Et.BARN[1][6].trim());
			etName = Et.BARN[1][0].trim();
			etW = Integer.parseInt(Et.BARN[1][1].trim());
			etH = Integer.parseInt(Et.BARN[1][2].trim());
			fs = Integer.parseInt(Et.BARN[1][5].trim());
			dh = Integer.parseInt(Et.BARN[1][4].trim());
			nameKey = "weiliangcang";
			lcang = (getBM(len, etName, etW, etH, 2, nameKey, fs));
			lcang.deltaH = dh;
			break;
		case 92:
			len = Integer.parseInt(Et.BARN[0][6].trim());
			etName = Et.BARN[0][0].trim();
			etW = Integer.parseInt(Et.BARN[0][1].trim());
			etH = Integer.parseInt(Et.BARN[0][2].trim());
			fs = Integer.parseInt(Et.BARN[0][5].trim());
			dh = Integer.parseInt(Et.BARN[0][4].trim());
			nameKey = "shuliangcang";
			lcang = (getBM(len, etName, etW, etH, 1, nameKey, fs));
			lcang.deltaH = dh;
			break;
		}
		lcang.setLCang(id);
		lcang.initGoldAni();
		return lcang;
	}
	private boolean isZhouYu(int spriteId){
		return spriteId == 19;
	}
}
