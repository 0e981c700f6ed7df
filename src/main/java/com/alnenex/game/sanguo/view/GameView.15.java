package com.alnenex.game.sanguo.view;

import android.graphics.Point;

import com.badlogic.gdx.math.Vector2;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.data.MapTile;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameView extends CLayer{
	public static int tileW = 40;
	public static int tileH = 40;
	
	public CLayer gmLayer;
	
	private CLayer bgLayer; //地图层
	private CLayer spriteLayer; //SPRITE及地图块层
	private CLayer spriteTopLayer; //标记层
	
	
	private boolean lcFlag = false;
	private boolean lastLcFlag = false;
	
	private float xdbj = 0.05f; //会心暴击的概率
	public HashMap<Integer,Integer> exp = new HashMap<Integer,Integer>(); 
	
	private float outy = -2000;  //死亡时移动到外面的坐标
	
	private List<Point> sidePoints = new ArrayList<Point>();
	private List<BaseMotion> enemys  = new ArrayList<BaseMotion>();

	private int morale = 100;  //士气
	private boolean XD = false;  //会心
	
	private Assist assist = null;

	private boolean skill_begin = false;
	
	private boolean skill_zhenji_begin = false;
	
	private boolean stopGame = false;
	
	private BaseMotion lastBm = null;

	//////////////////技能//////////////////////////
	
	boolean simahp = false;			//司马懿奥义
	
	public static float ATTACK_JIACHENG = 3; //攻击加成 比如枪兵 与弓兵
	public static float ATTACK_XUERUO = 3; 	//攻击削弱 即要除攻击加成值
	
	///////////技能end//////////////////////////
	
	private void freeBDSkill(int skill,HeroBaseMotion hbm,int morale){
		// stopGame blocks a second skill from starting until it is cleared; morale is taken
		// without a check against the current amount.
		if(!stopGame){
			skill_begin = true;
			skill_zhenji_begin = true;
			stopGame = true;
			//额外处理
			if(hbm.spriteId == 1){
				simahp = true;
			}
			hbm.lastState = hbm.stateFrame; //记录当前动画帧
			
			if(assist.isBiSha(hbm.spriteId)){
				spriteTopLayer.y = 0;
			}
		
			this.morale -= morale;
			//释放奥意技能
			hbm.setSkill(skill);
			setLastClickBmHide();
			lastBm = hbm;
		}
	}
	
	private Vector2 setForeverSkill(BaseMotion self, BaseMotion enemy
									  ,int startX,int startY){
	
		Vector2 v = new Vector2(startX,startY);
		
		if(self.skillWSFangYu){
			v.x = (int)self.getAtk();
		}
		// Applied after the defence check, so skillSubHp wins when both flags are set.
		if(self.skillSubHp){
			v.x = (int)self.slSubHpValue;
		}
		
		// This is one else-if chain: only the first branch matching self runs, so the order of the
		// branches decides which rule applies.
		if(self.spriteId == 9 && (enemy.spriteId == 27 || enemy.spriteId == 71)){
			
			if(self.level >= 6){
				v.x *= 2;
			}
			
		}else if(self.spriteId == 66){ //降低敌人移动速度
			// The original speed is saved and the slow applied only once, so repeated hits do not
			// compound. Example: speed 4 and value 0.5 give 2; speed 2 and value 0.3 give 0.6,
			// which truncates to 0 and is raised to 1.
			if(!enemy.skillMoveSpd){
				enemy.skillMoveSpd = true;
				enemy.slMoveSpdValue = enemy.getMovespd();
				enemy.setMovespd((int)(enemy.getMovespd() * self.value));
				if(enemy.getMovespd() <= 1){
					enemy.setMovespd(1);
				}
				enemy.slMoveSpdTime = (int)self.time;
			}
		}else if(self.spriteId == 3){   //达到技能等级后降低敌人移动速度
			
			if(self.level >= ((HeroBaseMotion)self).skill2Lv){
				
				if(!enemy.skillMoveSpd){
					enemy.skillMoveSpd = true;
					
					enemy.slMoveSpdValue = enemy.getMovespd();
					float f = enemy.getMovespd();
					
					enemy.setMovespd((int)(f * ((HeroBaseMotion)self).skill2Value));
					if(enemy.getMovespd() <= 1){
						enemy.setMovespd(1);
					}
					enemy.slMoveSpdTime = ((HeroBaseMotion)self).skill2Time;
				}
			}
		}else if(assist.isChuiB(self.spriteId)){ //锤兵击中 眩晕
			
			LogUtil.i("taban", self.value + "");
			// value is compared as a percentage against assist.getRandomNum(); an already stunned
			// enemy keeps its current stun time.
			if(self.value * 100 > assist.getRandomNum()){
				if(!enemy.skillStopRun){
					enemy.isPlay = true;
					enemy.slStopRunTime = (int)self.time;
					enemy.skillStopRun = true;
					enemy.dizzy.visible = true; 	//显示眩晕特效
				}
			}
			
		}else if(assist.isXiangB(self.spriteId)){ //象兵击中 眩晕
			
			
			if(self.value * 100 > assist.getRandomNum()){
				if(!enemy.skillStopRun){
					enemy.isPlay = true;
					enemy.slStopRunTime = (int)self.time;
					enemy.skillStopRun = true;
					enemy.dizzy.visible = true; 	//显示眩晕特效
				}
			}
				
		}else if(assist.isJuLiB(self.spriteId)){
			
			if(self.value * 100 > assist.getRandomNum()){
				if(!enemy.skillStopRun){
					enemy.isPlay = true;
					enemy.slStopRunTime = (int)self.time;
					enemy.skillStopRun = true;
					enemy.dizzy.visible = true; 	//显示眩晕特效
				}
			}
			
		}else if(assist.isWuDangB(self.spriteId)){ 	//无当兵
			
			if(self.value * 100 > assist.getRandomNum()){
				// Poison and fire exclude each other here: an enemy already burning or poisoned is
				// left as is.
				if(!enemy.skillDu && !enemy.skillFire){
					enemy.slDuTime = 9; 
					enemy.skillDu = true;
					enemy.bane.visible = true; 	//显示中毒特效
				}
			}
			
		}else if(self.spriteId == 22){  	//达到技能等级后使敌人中毒
			if(self.level >= ((HeroBaseMotion)self).skill2Lv){
				if(!enemy.skillDu && !enemy.skillFire){
					enemy.skillDu = true;
					enemy.bane.visible = true; 	//显示中毒特效
					enemy.slDuTime = 10; 
					LogUtil.w("taishici", "enemy got the bane");
				}
			}
		}else if(assist.isHuoJian(self.spriteId)){ //中火兵火
			if(!enemy.skillFire && !enemy.skillDu){
				enemy.burn.visible = true; 	//显示火特
				enemy.skillFire = true;
				enemy.slFireTime = 10; 		//烧10个单位时间
				if(assist.isTengJB(enemy.spriteId)){
					// Only on the hit that sets the fire: (3 + 1) times, e.g. 10 becomes 40.
					v.x = (ATTACK_JIACHENG + 1) * v.x;
				}
			}
		}else if(assist.isTengJB(self.spriteId)){ //藤甲兵攻击火箭兵 削弱
			
			if(assist.isHuoJian(enemy.spriteId)){
				// Divides by ATTACK_XUERUO, e.g. 30 becomes 10.
				v.x = v.x / ATTACK_XUERUO;
			}
			
		}else if(self.spriteId == 10){ //火兵
			// Unlike the fire arrow branch, this ignores poison, so an enemy can end up both
			// poisoned and burning.
			if(!enemy.skillFire){
				enemy.burn.visible = true; 	//显示火特
				enemy.skillFire = true;
				enemy.slFireTime = 15; 		//烧15个单位时间
			}
		}else if(assist.isGongJB(self.spriteId)){ //弓兵攻击枪兵 加成
			if(assist.isQiangB(enemy.spriteId)){
				v.x = v.x * ATTACK_JIACHENG;
			}
		}else if(assist.isQiangB(self.spriteId)){ //枪兵攻击弓兵 削弱
			if(assist.isGongJB(enemy.spriteId)){
				v.x = v.x / ATTACK_XUERUO;
			}
		}else if(assist.isGongJB(self.spriteId)){ //弓兵攻击盾兵 削弱
			if(assist.isDunB(enemy.spriteId)){
				v.x = v.x / ATTACK_XUERUO;
			}
		}else if(assist.isDunB(self.spriteId)){ //盾兵攻击弓兵 加成
			if(assist.isGongJB(enemy.spriteId)){
				v.x = v.x * ATTACK_JIACHENG;
			}
		}else if(assist.isQiB(self.spriteId)){ //骑兵攻击盾兵 加成
			if(assist.isDunB(enemy.spriteId)){
				v.x = v.x * ATTACK_JIACHENG;
			}
		}else if(assist.isDunB(self.spriteId)){ //盾兵攻击骑兵 削弱
			if(assist.isQiB(enemy.spriteId)){
				v.x = v.x / ATTACK_XUERUO;
			}
		}else if(assist.isQiangB(self.spriteId)){ //枪兵攻击骑兵 加成
			if(assist.isQiB(enemy.spriteId)){
				v.x = v.x * ATTACK_JIACHENG;
			}
		}else if(assist.isQiB(self.spriteId)){ //骑兵攻击枪兵 削弱
			if(assist.isQiangB(enemy.spriteId)){
				v.x = v.x / ATTACK_XUERUO;
			}
		}else if(self.spriteId == 20){ //眩晕
			
			if(self.skillStopRun){
				if(!enemy.skillStopRun){
					enemy.isPlay = true;
					enemy.slStopRunTime = ((HeroBaseMotion)self).skill2Time;
					enemy.skillStopRun = true;
					enemy.dizzy.visible = true; 	//显示眩晕特效
				}
			}
			
		}
		
		
		if(XD){ //会心一击
			
			if(assist.isLGZ(self.spriteId)){ //会心一击 双倍攻击
				
				// xdbj 0.05 gives a threshold of 5 against the random number; the crit doubles
				// whatever the type rules above produced.
				if(assist.getRandomNum() < (xdbj * 100)){
					v.x = v.x * 2;
				}
			
			}
			
		}
		
		
		
		return v;
	}

	//添加经验
	private void addExperience(BaseMotion self,BaseMotion enemy){
		
		// Only sprite ids up to 23 collect experience; morale and gold below are added for every
		// kill.
		if(self.spriteId <= 23){ 
			LogUtil.e("exp", " " + enemy.getEmpiricalvalue());
			if(self.skillExp){ //经验加成
				
				if(exp.containsKey(self.spriteId)){
					// slExpValue is truncated to int, so 1.5 acts as 1; example: enemy worth 10
					// with value 2 adds 20.
					exp.put(self.spriteId, exp.get(self.spriteId) +  ( enemy.getEmpiricalvalue()  * (int)self.slExpValue  ));
				}else{
					exp.put(self.spriteId, enemy.getEmpiricalvalue() * (int)self.slExpValue);
				}
				LogUtil.i("exp", " " + exp.get(self.spriteId));
			}else{
			
				if(exp.containsKey(self.spriteId)){
					exp.put(self.spriteId, exp.get(self.spriteId) + enemy.getEmpiricalvalue());
				}else{
					exp.put(self.spriteId, enemy.getEmpiricalvalue());
				}	
				LogUtil.i("exp", " " + exp.get(self.spriteId));
			
			}
		}
		
		//加乱舞气
		addMorale(enemy);
		
		//加金币
		addGold(enemy);
	}


	/**
	 * dx/dy and setDieAndHunPos take the real position before y and every effect are moved to
	 * outy, so the death plays where the enemy fell.
	 */
	private void setEnemysDie(int j){
		if(enemys.get(j).bar.getProcess() <= 0){
			enemys.get(j).visible = false;
			enemys.get(j).dx = enemys.get(j).x; 
			enemys.get(j).dy = enemys.get(j).y; 
			enemys.get(j).bar.visible = false;
			enemys.get(j).die.visible = true;
			
			enemys.get(j).setDieAndHunPos();
			enemys.get(j).playDie = true;
			
			enemys.get(j).y = outy;
			enemys.get(j).bar.y = outy;
			enemys.get(j).beAttack.y = outy;
			enemys.get(j).decelerate.y = outy;
			enemys.get(j).dizzy.y = outy; //眩晕
			
			enemys.get(j).bane.y = outy; //毒
			enemys.get(j).burn.y = outy; //火
		}
	}
	
	private void setEnemysDie(BaseMotion bm){
		if(bm.bar.getProcess() <= 0){
			bm.visible = false;
			bm.dx = bm.x; 
			bm.dy = bm.y; 
			bm.bar.visible = false;
			bm.die.visible = true;
			
			bm.setDieAndHunPos();
			bm.playDie = true;
			
			bm.y = outy;
			bm.bar.y = outy;
			bm.beAttack.y = outy;
			bm.decelerate.y = outy;
			bm.dizzy.y = outy; //眩晕
			
			bm.bane.y = outy; //毒
			bm.burn.y = outy; //火
		}
	}
		
	private void addMorale(BaseMotion m){
		this.morale += m.getMorale();
		LogUtil.i("sk", " 2 :" + morale);
	}
	
	private void setBloodAndBeAttackVisible(int id){
		if(!enemys.get(id).beAttack.visible){
			enemys.get(id).beAttack.visible = true;
		}
		if(!enemys.get(id).bar.visible){
			enemys.get(id).bar.visible = true;
		}
	}
	
	private boolean p2pLength(float x1,float y1,float x2,float y2,float length){
		
		double d = Math.sqrt(((x1 - x2) * (x1 - x2)) + ((y1 - y2) * (y1 - y2)));
		// True when the points are at least length apart.
		return (d >= length);
	}
	
	private void setLightHide(BaseMotion bm){
		bm.setAtkLightPos();
		bm.atkLight.lLen = 0;
		bm.atkLight.visible = false;
		LogUtil.i("---------------------->","1");
	}
	
	
	private void setLight1Hide(BaseMotion bm){
		bm.setAtkLight1Pos();
		bm.atkLight1.lLen = 0;
		bm.atkLight1.visible = false;
		LogUtil.e("---------------------->","2");
	}
	
	private void setLight2Hide(BaseMotion bm){
		bm.setAtkLight2Pos();
		bm.atkLight2.lLen = 0;
		bm.atkLight2.visible = false;
		LogUtil.w("---------------------->","3");
	}
	
	
	
	
	
	private void attack(BaseMotion b1,BaseMotion b2){
		
		 getAttackDir(getAngle(b1, b2),b1);
		
		 if(b1.getCollideType() == 0){
		 	((Effect)b1.atkLight).rotation = b1.atkLight.atkAngle;
		 	b1.setAtkLightPos();
		 	
		 	// Two extra lights fan out at plus and minus 30 degrees from the main one.
		 	if(assist.isShu_feiNv(b1.spriteId)){
				((Effect)b1.atkLight1).rotation = ((Effect)b1.atkLight).rotation + 30;
				b1.atkLight1.atkAngle = ((Effect)b1.atkLight).rotation + 30;
				b1.setAtkLight1Pos();
				
				((Effect)b1.atkLight2).rotation = ((Effect)b1.atkLight).rotation - 30;
				b1.atkLight2.atkAngle = ((Effect)b1.atkLight).rotation - 30;
				b1.setAtkLight2Pos();
			}
		 }
		 
		 b1.setState(2);
		 b1.index = 0;
		 
		 // Only attackers with attack range 1 and collide type 2 go on to the tile scan; all
		 // others stop here with state 2 already set.
		 if(b1.getAttackR() != 1){
			
			 return;
			 
		 }else{
			 //只处理碰撞类型为2的
			 if(b1.getCollideType() != 2)
				 return;
		 }
		 
		 float cx = b1.x + b1.originX;
		 float cy = b1.y + b1.originY - b1.deltaH;
		 
		 int lie = (int) (cx / tileW);
		 // Rows are counted from the end of ATile, so y 0 maps to the last row. Example: cy 50, 10
		 // rows gives 10 - 1 - 1 = 8.
		 int hang = MapTile.ATile.length - (int)(cy / tileH) - 1;
		 
		 int d;
		 
		 if(b1.getAttackRType() == 0)
			 d = ((b1.getAttackR() - (tileH/2))/tileW) +1;
		 else
			 d = (b1.getAttackR()/tileW) +1;
		 
		 for (int i = 1; i <= d; i++) {
			 
			 switch (b1.getDir()) {
			 
			 case 0:
				 
				 if(hang - i >= 0)
					 if(MapTile.ATile[hang - i][lie] == 1)
						 if(i >= 2){
							 // Switches to state 1 only when the wall tile is reached and the tile
							 // just before it is neither 0 nor 1.
							 if(MapTile.ATile[hang - i +1][lie] != 0 && MapTile.ATile[hang - i +1][lie] != 1)
								 atk(b1,1);
							 else
								 b1.setState(2);
						 }
				 break;
				 
			 case 1:
				 
				if(hang + i < MapTile.ATile.length)
					if(MapTile.ATile[hang + i][lie] == 1)
						if(i >= 2){
							 if(MapTile.ATile[hang + i - 1][lie] != 0 && MapTile.ATile[hang + i - 1][lie] != 1)
								 atk(b1,1);
							 else
								 b1.setState(2);
						 }
				break;
			 
			 case 2:
				 
				 if(lie - i >= 0) 
					 if(MapTile.ATile[hang][lie - i] == 1)
						 if(i >= 2){
							 if(MapTile.ATile[hang][lie - i + 1] != 0 && MapTile.ATile[hang][lie - i + 1] != 1)
								 atk(b1,1);
							 else
								 b1.setState(2);
						 }
				break;
					
					
			 case 3:
				
				if(lie + i < MapTile.ATile[0].length) 
					if(MapTile.ATile[hang][lie + i] == 1)
						if(i >= 2){
							 if(MapTile.ATile[hang][lie + i - 1] != 0 && MapTile.ATile[hang][lie + i - 1] != 1)
								 atk(b1,1);
							 else
								 b1.setState(2);
						 }
				break;

			}
			
		}
	}
	

	private void atk(BaseMotion b1,int state){
		b1.setState(state);
	}
	
	
	//////////////////////////////////
	/*	
	 * 点与矩形
	 */
	public boolean collideP2S(float px,float py,float sx,float sy,float sw,float sh){
	
		// Bounds are truncated to int and edges count as inside.
		int ax = (int) sx;
		int aX = (int) (sx + sw);
		int ay = (int) sy;
		int aY = (int) (sy + sh);
		
		if (px > aX) return false;
		if (px < ax) return false;
		if (py > aY) return false;
		if (py < ay) return false;
		
		return true;
	}
	
	//////////////////////////////////
	/*	
	 * 圆与圆
	 */
	public boolean collideC2C(float x1,float y1,float r1,float x2,float y2,float r2){

		float sumx = x1 - x2;
		float sumy = y1 - y2;
		float sum = (sumx * sumx) + (sumy * sumy);
		sum = (float) Math.sqrt(sum);
		float rsum = r1 + r2;
		
		// Touching circles count as a hit.
		return sum <= rsum;
	}
	
        ////////////////////////////////////
	/*	
	 * 攻击范围矩形与目标中心点
	 */
	public boolean collideR2C(BaseMotion b1,BaseMotion b2){
		
		float b2cx = b2.x + b2.originX;
		// The target point is its centre raised by half of deltaH; each arc box is widened by a
		// quarter of the target's size on one side.
		float b2cy = b2.y + b2.originY - (b2.deltaH / 2);
		
		boolean up = collideP2S(b2cx, b2cy, ((Effect)b1.arcup).x, ((Effect)b1.arcup).y, ((Effect)b1.arcup).width, ((Effect)b1.arcup).height + (b2.ch / 4f));
		
		boolean down = collideP2S(b2cx, b2cy, ((Effect)b1.arcdown).x, ((Effect)b1.arcdown).y - (b2.cw / 4f), ((Effect)b1.arcdown).width, ((Effect)b1.arcdown).height);
		
		boolean left = collideP2S(b2cx, b2cy, ((Effect)b1.arcleft).x - (b2.cw / 4f), ((Effect)b1.arcleft).y, ((Effect)b1.arcleft).width, ((Effect)b1.arcleft).height);
		
		boolean right = collideP2S(b2cx, b2cy, ((Effect)b1.arcright).x, ((Effect)b1.arcright).y, ((Effect)b1.arcright).width + (b2.cw / 4f), ((Effect)b1.arcright).height);
		
		return (up || left || right || down);
	
	}
	

	private float angle =90,angle1 = 90;
	private int dir = 1;
	
	private int getAngle(BaseMotion b1,BaseMotion b2){
		float b1x = b1.x + b1.originX;
		float b1y = b1.y + b1.originY - b1.deltaH;
		
		float b2x = b2.x + b2.originX;
		float b2y = b2.y + b2.originY - b2.deltaH;
		
	
		float absx = Math.abs(b1x - b2x);
		float absy = Math.abs(b1y - b2y);
	
		if(absx != 0 || absy != 0){
			// absy/absx gives 0..90 degrees; with absx 0 it is infinite and yields 90. When both
			// are 0 the angle from the previous call is kept. Example: b1 (100,100), b2 (60,60)
			// gives atan(1) = 45, which the first quadrant branch keeps as 45.
			angle = (float) (Math.atan(absy/absx) * (180/Math.PI));
		}
		// Maps the 0..90 value onto 0..360 by which side of b1 the target lies on; e.g. target
		// right of and below b1 at 45 becomes 180 - 45 = 135.
		if((b1x > b2x) && (b1y >= b2y)){
			angle = Math.abs(angle);
		}else if((b1x <= b2x) && (b1y >= b2y)){
			angle = 90 - angle +90;
		}else if((b1x <= b2x) && (b1y < b2y)){
			angle += 180;
		}else if((b1x > b2x) && (b1y < b2y)){
			angle = 90 - angle +270;
		}
		
		return (int) angle;
	}

	float asx;
	float asy;
	int pos; 
	int[] pointCount;
	
	/**
	 * The first minimum wins on ties; an empty array throws on arr[0].
	 */
	public int findPos(int arr[]) {
	    int min = arr[0];        //假设 目标下标为    pos=0;
	    int pos = 0;
	    for (int i = 0; i < arr.length; i++) {
	        if (arr[i] < min) {        //如果 现值比假设的要小，则改变假设的 目标下标
	            min = arr[i];
	            pos = i;
	        }
	    }
	    return pos;
	}
	
	
	/**
	 * Moves b1 to the side point nearest the tile centre, but the angle still uses b1's position
	 * from before the move.
	 */
	private int getAngle(CSprite b1,Point b2){
		Vector2 v2 = new Vector2();
		toChildCoordinates(gmLayer, b1.x + b1.originX, b1.y + b1.originY, v2);
		float b1x = v2.x;
		float b1y = v2.y;
		
		float b2x = b2.x + (tileW/2);
		float b2y = b2.y + (tileH/2);

		float absx = Math.abs(b1x - b2x);
		float absy = Math.abs(b1y - b2y);
		
		// pointCount must hold at least sidePoints.size() entries, and findPos scans the whole
		// array, so entries past the list size also take part.
		for (int i = 0; i < sidePoints.size(); i++) {
			
			 asx = Math.abs(sidePoints.get(i).x - b2x);
			 asy = Math.abs(sidePoints.get(i).y - b2y);
			 
			 pointCount[i] = (int) Math.sqrt((asy * asy) + (asx * asx));
		}
		pos = findPos(pointCount);
	
		b1.x = sidePoints.get(pos).x;
		b1.y = sidePoints.get(pos).y;
		
		if(absx != 0 || absy != 0){
			angle1 = (float) (Math.atan(absy/absx) * (180/Math.PI));
		}
		if((b1x > b2x) && (b1y >= b2y)){
			angle1 = Math.abs(angle1);
		}else if((b1x <= b2x) && (b1y >= b2y)){
			angle1 = 90 - angle1 +90;
		}else if((b1x <= b2x) && (b1y < b2y)){
			angle1 += 180;
		}else if((b1x > b2x) && (b1y < b2y)){
			angle1 = 90 - angle1 +270;
		}
		
		// Shifted by 90, so the result lies in -90..270.
		return (int) angle1 - 90;
	}
	
	private void getAttackDir(int angle,BaseMotion m){
		
		// Upper bounds are inclusive, so 45 goes to dir 2 and 135 to dir 1. When the range type is
		// not 0, the angle snaps to the sector centre, giving atkAngle 0, 90, 180 or 270.
		if((angle > 45) && (angle <= 135)){ 
			
			this.dir = 1;
			if(m.getAttackRType() != 0)
					angle = 90;
			
		}else if((angle > 135) && (angle <= 225)){
			
			this.dir = 3;
			if(m.getAttackRType() != 0)
				angle = 180;
			
		}else if((angle > 225) && (angle <= 315)){
			
			this.dir = 0;
			if(m.getAttackRType() != 0)
				angle = 270;
			
		}else if(((angle > 315) && (angle <= 360)) || ((angle >= 0) && (angle <= 45))){
			
			this.dir = 2;
			if(m.getAttackRType() != 0)
				angle = 360;
		}
		
		m.atkLight.atkAngle = angle - 90;
		m.setDir(dir);
	}
	
	private void enemySpriteOverlap(BaseMotion enemy){
		
		assist.setLayer(spriteLayer, bgLayer.height, enemy);
		
		//在重叠层中删除
		delSelfToSpriteLayer(enemy);
		
		//从新正确层中添加
		addSelfToSpriteLayerBefore(enemy);
        
	}
	
	private void enemyInitSpriteOverlap(BaseMotion enemy){
		
		assist.setLayer(spriteLayer, bgLayer.height, enemy);
		
		//在重叠层中删除
		delSelfToSpriteLayer(enemy);
		
		//从新正确层中添加
		addSelfToSpriteLayerBefore(enemy);
        
	}

	
	private void selfSpriteOverlap(BaseMotion self){
		
		assist.setLayer(spriteLayer, bgLayer.height, self);
		
		if(self.sell.visible){
			if(self.spriteId >= 90 && self.spriteId <= 92){
				if(lcFlag)
					lastLcFlag = true;
			}
			//先删除再添加进攻击范围
			delAtkRToSpriteLayer(self);
			addAtkRToSpriteLayer(self);
		}
		if (self.atkLight != null) {
			if (atkIsRHuan(self)) {
				// Removing and re-adding puts the light last in the layer, so it is drawn on top.
				spriteLayer.removeActor(self.atkLight);
				spriteLayer.addActor(self.atkLight);
			} else {
				setAtklight(self);
			}
		}
	}

}
