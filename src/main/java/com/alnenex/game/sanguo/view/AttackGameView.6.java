package com.alnenex.game.sanguo.view;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.info.Constant;
import com.alnenex.game.sanguo.info.HDBJInfo;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.List;

public class AttackGameView extends CLayer {

	private CLayer spriteTopLayer;
	private Assist assist = null;
	// 以下3参数应该从具体业务中获取
	private int gold = 10000;
	private int morale = 66;
	private int time = 310;
	BaseMotion lastBm;
	
	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders = new ArrayList<BaseMotion>();

	private float outy = -2000;
	// 保存对应可以携带的奔袭数据
	private List<HDBJInfo> hdbjInfoList = new ArrayList<HDBJInfo>();
	// 上方布助武将的id
	private int[] btnID;
	
	long nowTime;
	private boolean shakeFlag = false;
	private boolean stopGame = false;
	HeroBaseMotion hbm = null;
	String nation;
	
	/**
	 * Adds DBUtil.getBJName for every row in hdbjInfoList whose limits are all met and whose
	 * country matches nation. btnID and nation must be set first. A non-numeric gold, time, morale
	 * or id limit throws NumberFormatException out of this method, because only the country parse
	 * is caught.
	 */
	public void newGeneral(){
		for (int i = 0; i < hdbjInfoList.size(); i++) {
			// 可携带奔袭的限制数据
			String gGold = hdbjInfoList.get(i).getBjgold();
			String gTime = hdbjInfoList.get(i).getBjtime();
			String gShiqi = hdbjInfoList.get(i).getBjshiqi();
			String gXdbj = hdbjInfoList.get(i).getBjxdbj();
			boolean goldFlag = false, goldFlag2 = false;
			boolean timeFlag = false, timeFlag2 = false;
			boolean shiqiFlag = false, shiqiFlag2 = false;
			boolean xdbjFlag = false, xdbjFlag2 = false;
			if(gGold!=null && !gGold.equals("") ){
				goldFlag = true;
				// The comparison is strict, so an amount equal to the limit fails. With gold
				// 10000, a limit of "10000" fails and "9999" passes.
				if(gold > Integer.parseInt(gGold)){
					goldFlag2 = true;
				}
			}
			
			if(gTime!=null && !gTime.equals("")){
				timeFlag = true;
				if(time > Integer.parseInt(gTime) ){
					timeFlag2 = true;
				}
			}
			if(gShiqi!=null && !gShiqi.equals("")){
				shiqiFlag = true;
				if(morale > Integer.parseInt(gShiqi)){
					shiqiFlag2 = true;
				}
			}
			if(gXdbj!=null && !gXdbj.equals("")){
				xdbjFlag = true;
				// Every listed id must appear in btnID. A duplicate id in the list needs its own
				// match, which btnID supplies again, so "3,3" passes when 3 is present.
				if(gXdbj.contains(",")){	//如果需要多个武将，那么以","分割
					String[] s = gXdbj.split(",");
					int count = 0;
					for (int k = 0; k < s.length; k++) {
						for (int j = 0; j < btnID.length; j++) {
							if(Integer.parseInt(s[k]) == btnID[j]){
								count++;
								// Counting an id at most once keeps duplicates in btnID from
								// making count reach s.length with another id missing.
								break;		//每一个id只需要匹配一次
							}
						}
					}
					if(count == s.length)
						xdbjFlag2 = true;
				}else{
					for (int j = 0; j < btnID.length; j++) {
						if(Integer.parseInt(gXdbj) == btnID[j]){
							xdbjFlag2 = true;
						}
					}
				}
			}
			// Each pair is equal when the limit is empty (both false) or present and exceeded
			// (both true). So a null or empty limit counts as met, and a present one that is not
			// exceeded rejects the row.
			if(goldFlag == goldFlag2 && timeFlag == timeFlag2
					&& shiqiFlag == shiqiFlag2 && xdbjFlag == xdbjFlag2){
				// 当前国家对应的编号
				int nationFlag = -1;
				// A nation other than these three leaves -1, which only a country value of "-1"
				// would match.
				if(nation.equals("wei")){
					nationFlag = 0;
				}else if(nation.equals("shu")){
					nationFlag = 1;
				}else if(nation.equals("wu")){
					nationFlag = 2;
				}
				try {
					// A row with an empty country is skipped. A non-numeric country is caught
					// below and also skips only that row.
					if (!(hdbjInfoList.get(i).getBjCountry()).equals("")) {
						int tempFlag = Integer.parseInt(hdbjInfoList.get(i).getBjCountry());
						if(tempFlag == nationFlag){
							String[] tempS = DBUtil.getBJName(hdbjInfoList.get(i).getBjid());
							Constant.newGeneralList.add(tempS);
						}
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void skillAni(){
		if(lastBm.stateFrame == BaseMotion.SPRITE_STATE[12]){
			lastBm.frames12 = lastBm.frames1;
		}else if(lastBm.stateFrame == BaseMotion.SPRITE_STATE[13]){
			lastBm.frames12 = lastBm.frames2;
		}
		// Advances one frame when more than 1000/frames12 ms have passed. At 10 frames per second
		// that is 100 ms.
		if(nowTime > lastBm.cRunSpd + 1000/lastBm.frames12){
			lastBm.cRunSpd = nowTime;
				lastBm.nextFrameNoVisible();

			if(lastBm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				setHeroSkill();
			}
			// Index 0 after the advance ends the cycle. For state 13 with skill effects, resuming
			// the battle is left to the effect code in setHeroSkill and skillAniEffect.
			if(lastBm.index == 0){
				lastBm.index = 0;
				lastBm.setStopDir(1);
				if(lastBm.stateFrame != BaseMotion.SPRITE_STATE[13]){
					stopGame = false;
					// Parks the top layer back at outy and clears shakeFlag so the next skill can
					// shake again.
					if(spriteTopLayer.y != outy){
						spriteTopLayer.y = outy;
						shakeFlag = false;
					}
				}else{
					if(((HeroBaseMotion)lastBm).skillEffect == null){
						stopGame = false;
						if(spriteTopLayer.y != outy){
							spriteTopLayer.y = outy;
							shakeFlag = false;
						}
					}
				}
			}
		}
	}
	/**
	 * Effect k is shown at frame aniIndex + k. For sprite 20 the three effects start at frames 11,
	 * 12 and 13.
	 */
	int aniIndex = 10;
	private boolean tempFlag = false;
	private void setHeroSkill(){
		if(lastBm.spriteId == 13){
			if(lastBm.index >= 6){
				setZhenJiKunB();
			}
		}else if(lastBm.spriteId == 5 || lastBm.spriteId == 12 
				|| lastBm.spriteId == 1 || lastBm.spriteId == 20){
			if(lastBm.spriteId == 20){
				aniIndex = 11;
			}else if(lastBm.spriteId == 1){
				aniIndex = 7;
			}else{
				aniIndex = 10;
			}
			if(((HeroBaseMotion)lastBm).skillEffect != null){
				// 这里实现多个技能特效开启
				for (int k = 0; k < ((HeroBaseMotion)lastBm).skillEffect.length; k++) {
					if(lastBm.index == aniIndex + k){
						// Only the third effect triggers the shake, and only while shakeFlag is
						// false.
						if(k == 2 && !shakeFlag){
							setShake();
						}
						if(!((HeroBaseMotion)lastBm).skillEffect[k].visible){
							((HeroBaseMotion)lastBm).skillEffect[k].visible = true;
							if(lastBm.spriteId == 5 || lastBm.spriteId == 12
									){
								// Sprites 5 and 12 tilt the effect by -45 and slide it by sh/4 on
								// both axes over 0.3 s.
								final int kk = k;
								final HeroBaseMotion hbm = ((HeroBaseMotion)lastBm);
								((Effect)hbm.skillEffect[kk]).rotation = -45;
								hbm.skillEffect[kk].action(Parallel.$(MoveTo.$(
									((Effect)hbm.skillEffect[kk]).x - sh/4.0f, ((Effect)hbm.skillEffect[kk]).y - sh/4.0f, 0.3f)));
							}
						}
					}
					if(((HeroBaseMotion)lastBm).skillEffect[k].visible){ 
						((HeroBaseMotion)lastBm).skillEffect[k].nextFrameNoLoop();
						// Without a second effect stage, the end of the last effect resumes the
						// battle. Sprite 20 is excluded here.
						if(((HeroBaseMotion)lastBm).skillEffect1 == null && lastBm.spriteId != 20){
							// 特效1的动画播放完毕后，也把战场主循环也设置可以重新运行
							if(k == ((HeroBaseMotion)lastBm).skillEffect.length - 1
									&& !((HeroBaseMotion)lastBm).skillEffect[k].visible){
								stopGame = false;
								if(spriteTopLayer.y != outy){
									spriteTopLayer.y = outy;
								}
							}
						}
						// 如果特效一在一个循环内当前序动画播放完毕后立即跟上特效2序列动画
						if(!((HeroBaseMotion)lastBm).skillEffect[k].visible){
							// Places the second-stage effect so its origin lines up with the
							// finished first effect before showing it.
							if(((HeroBaseMotion)lastBm).skillEffect1 != null){
								((Effect)((HeroBaseMotion)lastBm).skillEffect1[k]).x = 
									((Effect)((HeroBaseMotion)lastBm).skillEffect[k]).x - ((Effect)((HeroBaseMotion)lastBm).skillEffect1[k]).originX;
								((Effect)((HeroBaseMotion)lastBm).skillEffect1[k]).y = 
									((Effect)((HeroBaseMotion)lastBm).skillEffect[k]).y + ((Effect)((HeroBaseMotion)lastBm).skillEffect[k]).originY - 
									((Effect)((HeroBaseMotion)lastBm).skillEffect1[k]).originY;
								((HeroBaseMotion)lastBm).skillEffect1[k].visible = true;
							}
							// 设置二维数组上的新坐标
							if(((HeroBaseMotion)lastBm).skillEffectPosTemp != null){
								((Effect)((HeroBaseMotion)lastBm).skillEffect[k]).x = 
									((HeroBaseMotion)lastBm).skillEffectPosTemp[0][k];
								((Effect)((HeroBaseMotion)lastBm).skillEffect[k]).y = 
									((HeroBaseMotion)lastBm).skillEffectPosTemp[1][k];
							}
						}
					}
				}
			}
		}else if(lastBm.spriteId == 2){
			// 第十帧起显示冲刺特效
			if(!((HeroBaseMotion)lastBm).skillEt.visible
					&& lastBm.index == 10){ 
				((HeroBaseMotion)lastBm).skillEt.visible = true;
			}
			// The dash effect is hidden on the last keyframe of the current state.
			if(lastBm.index == lastBm.keyFrames.get(lastBm.stateFrame).size() - 1){
				((HeroBaseMotion)lastBm).skillEt.visible = false;
			}
			playZhangfeiSE(((HeroBaseMotion)lastBm));
		}
	}
	
	private void skillAniEffect(){
		//播放技能特效
		HeroBaseMotion hbm = (HeroBaseMotion)lastBm;
		if(hbm.skillEffect1 != null){
			for (int k = 0; k < hbm.skillEffect1.length; k++) {
				if(hbm.skillEffect1[k].visible){
					if(nowTime > hbm.skillEffect1[k].tempTime + 1000/hbm.skillEffect1[k].frames){
						hbm.skillEffect1[k].tempTime = nowTime;
						hbm.skillEffect1[k].nextFrameNoLoop();
						// Only the end of the last second-stage effect resumes the battle and
						// parks the top layer.
						if(k == hbm.skillEffect1.length - 1 
								&& !hbm.skillEffect1[k].visible){
							stopGame = false;
							if(spriteTopLayer.y != outy){
								spriteTopLayer.y = outy;
							}
						}
					}
				}
			}
		}
	}
	// 播放士兵身上的加速特效动画
	private void playAddSpd(){
		for (int i = 0; i < selfs.size(); i++) {
			// Ids of 90 and above are soldiers, as the hero check in skillSunQuan uses below 90.
			if(selfs.get(i).spriteId >= 90){
				if(selfs.get(i).addSpd.visible){
					if(nowTime > selfs.get(i).addSpd.tempTime + 1000/selfs.get(i).addSpd.frames){
						selfs.get(i).addSpd.tempTime = nowTime;
						selfs.get(i).addSpd.nextFrameNoLoop();
					}
				}
			}
		}
	}
	
	/**
	 * State 12 runs the skill and state 13 runs the bisha. Sprite ids without a case do nothing.
	 */
	private void skillDamage(HeroBaseMotion hbm){
		switch (hbm.spriteId) {
		case 0:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillLiuBei((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillLiuBeiBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 1:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillGuanYu((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillGuanYuBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 2:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillZhangFei((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillZhangFeiBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 3:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillZhaoYun((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillZhaoYunBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 5:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillZhuGe((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillZhuGeBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 6:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillYueYing((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillYueYingBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 8:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillCaoCao((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillCaoCaoBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 9:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillXiaHou((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillXiaHouBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 10:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillXuChu((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillXuChuBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 12:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillSiMa((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillSiMaBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 13:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillZhenJi((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillZhenJiBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 14:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillGuoJia((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillGuoJiaBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 16:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillSunQuan((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillSunQuanBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 17:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillGanNing((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillGanNingBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 19:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillZhouYu((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillZhouYuBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 20:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillHuangGai((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillHuangGaiBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 22:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillTaiShiCi((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillTaiShiCiBiSha((HeroBaseMotion)lastBm);
			}
			break;
		case 23:
			// 技能
			if(hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
				skillXiaoQiao((HeroBaseMotion)lastBm);
			}else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
				skillXiaoQiaoBiSha((HeroBaseMotion)lastBm);
			}
			break;
		default:
			break;
		}
	}
	private void skillSunQuan(HeroBaseMotion hbm){
		// The effect is applied only on the last keyframe of the skill state.
		if(hbm.index == hbm.keyFrames.get(hbm.stateFrame).size() - 1){
			float hx = hbm.x + hbm.originX;
			// The caster centre is raised by deltaH. Target centres are not.
			float hy = hbm.y + hbm.originY - hbm.deltaH;
			float hr = hbm.getAttackR();
			float fx, fy, fr;
			// 范围内敌方单位智力受技能影响
			for (int i = 0; i < hinders.size(); i++) {
				// skillSoul prevents stacking. The value before the boost is kept in slSoulValue,
				// and the sum is truncated to int.
				if(!((BaseMotion)hinders.get(i)).skillSoul){
					fx = ((BaseMotion)hinders.get(i)).x + ((BaseMotion)hinders.get(i)).originX;
					fy = ((BaseMotion)hinders.get(i)).y + ((BaseMotion)hinders.get(i)).originY;
					float ch = ((BaseMotion)hinders.get(i)).ch;
					float cw = ((BaseMotion)hinders.get(i)).cw;
					// The target radius is a quarter of height plus width. ch 40 and cw 60 give
					// 25.
					fr = (ch + cw)/4;
					if(assist.collideC2C(hx, hy, hr, fx, fy, fr)){
						// 标记智力技能状态
						((BaseMotion)hinders.get(i)).skillSoul = true;
						((BaseMotion)hinders.get(i)).slSoulValue = ((BaseMotion)hinders.get(i)).getSoul();
						((BaseMotion)hinders.get(i)).setSoul((int) 
								(((BaseMotion)hinders.get(i)).getSoul() + hbm.skill1Value));
						((BaseMotion)hinders.get(i)).slSoulTime = hbm.skill1Time;
					}
				}
			}
			// 范围内己方武将
			for (int i = 0; i < selfs.size(); i++) {
				if(selfs.get(i).spriteId < 90){	//武将
					if(!((BaseMotion)selfs.get(i)).skillSoul){
						fx = ((BaseMotion)selfs.get(i)).x + ((BaseMotion)selfs.get(i)).originX;
						fy = ((BaseMotion)selfs.get(i)).y + ((BaseMotion)selfs.get(i)).originY;
						float ch = ((BaseMotion)selfs.get(i)).ch;
						float cw = ((BaseMotion)selfs.get(i)).cw;
						fr = (ch + cw)/4;
						// Allied heroes only get the bubble, the timer and the flag, and only when
						// baseFont exists. Their soul value is not changed here.
						if(assist.collideC2C(hx, hy, hr, fx, fy, fr)
								&&	selfs.get(i).baseFont != null){
							// 气泡提示效果
							((CSprite)selfs.get(i).baseFont.add).visible = true;
							((CSprite)selfs.get(i).baseFont.soul).visible = true;
							selfs.get(i).baseFont.setVisiBle(selfs.get(i).baseFont.soul);
							selfs.get(i).slSoulTime = hbm.skill1Time;
							selfs.get(i).skillSoul = true;
						}
					}
				}
			}
		}
	}
	private void skillSunQuanBiSha(HeroBaseMotion hbm){
		// Unlike skillSunQuan, there is no keyframe check, so the slow is applied on any call to
		// unflagged targets in range.
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		float hr = hbm.getAttackR();
		float fx, fy, fr;
		// 范围内敌方单位移动速度降低
		for (int i = 0; i < hinders.size(); i++) {
			if(!((BaseMotion)hinders.get(i)).skillMoveSpd){
				fx = ((BaseMotion)hinders.get(i)).x + ((BaseMotion)hinders.get(i)).originX;
				fy = ((BaseMotion)hinders.get(i)).y + ((BaseMotion)hinders.get(i)).originY;
				float ch = ((BaseMotion)hinders.get(i)).ch;
				float cw = ((BaseMotion)hinders.get(i)).cw;
				fr = (ch + cw)/4;
				if(collideC2C(hx, hy, hr, fx, fy, fr)){
					// 设置减速
					((BaseMotion)hinders.get(i)).skillMoveSpd = true;
					((BaseMotion)hinders.get(i)).slMoveSpdValue = ((BaseMotion)hinders.get(i)).getMovespd();
					((BaseMotion)hinders.get(i)).setMovespd((int) 
							(((BaseMotion)hinders.get(i)).getMovespd()*hbm.skill2Value));
					if(((BaseMotion)hinders.get(i)).getMovespd() <= 1){
						((BaseMotion)hinders.get(i)).setMovespd(1);
					}
					((BaseMotion)hinders.get(i)).slMoveSpdTime = hbm.skill2Time;
				}
			}
		}
	}
	private void skillGanNing(HeroBaseMotion hbm){
		float hx = hbm.x + hbm.originX;
		float hy = hbm.y + hbm.originY - hbm.deltaH;
		float hr = hbm.getAttackR();
		float fx, fy, fr;
		// 提升范围内编号75的己方单位攻击力
		for (int i = 0; i < selfs.size(); i++) {
			// Only own units with spriteId 75 are boosted.
			if(selfs.get(i).spriteId == 75){
				if(!selfs.get(i).skillATK){
					fx = ((BaseMotion)selfs.get(i)).x + ((BaseMotion)selfs.get(i)).originX;
					fy = ((BaseMotion)selfs.get(i)).y + ((BaseMotion)selfs.get(i)).originY;
					float ch = ((BaseMotion)selfs.get(i)).ch;
					float cw = ((BaseMotion)selfs.get(i)).cw;
					fr = (ch + cw)/4;
					if(assist.collideC2C(hx, hy, hr, fx, fy, fr)){
						selfs.get(i).skillATK = true;
						if(selfs.get(i).baseFont != null){
							((CSprite)selfs.get(i).baseFont.add).visible = true;
							((CSprite)selfs.get(i).baseFont.atk).visible = true;
							selfs.get(i).baseFont.setVisiBle(selfs.get(i).baseFont.atk);
						}
						selfs.get(i).slATKValue = selfs.get(i).getAtk();
						BaseMotion motion = selfs.get(i);
						float atk = selfs.get(i).getAtk();
						// The int cast covers only the sum, and slATKValue equals atk here, so the
						// result is 2 × atk × skill1Value. atk 50 with 1.2 gives 120.
						motion.setAtk((int) (selfs.get(i).slATKValue + atk)*hbm.skill1Value);
						selfs.get(i).slATKTime = hbm.skill1Time;
					}
				}
			}
		}
	}
	
}
