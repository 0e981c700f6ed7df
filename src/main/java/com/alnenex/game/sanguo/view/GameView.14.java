package com.alnenex.game.sanguo.view;

import android.graphics.Point;
import com.badlogic.gdx.math.Vector2;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.data.MapTile;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.List;

public class GameView extends CLayer {

	public static int tileW = 40;
	public static int tileH = 40;

	private boolean isMaiFu=false;
	private BaseMotion yinbing = null;
 
	private List<BaseMotion> enemys = new ArrayList<BaseMotion>();
	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();
	private int morale = 100;
	private Assist assist = null;
	private boolean skill_zhenji_begin = false; 
	private boolean skill_ZhuDong_begin = false;
	HeroBaseMotion hbm = null;
 
	Vector2 bar;
	Point p;
	boolean up;
	boolean down;
	boolean left;
	boolean right;
	/*
	 * 此函数调用了attack函数
	 */
	public void setAttack(BaseMotion actor1,BaseMotion actor2,float x2,int j){
		attack(actor1, actor2);
		if(actor1.bugStone==null){
			actor1.bAX = x2;
			actor1.bAY = actor2.y + actor2.originY - actor2.deltaH;
			// The target point and bugStone are set only while no stone is in flight, so a stone
			// keeps its first target.
			actor1.bugStone = actor2;
		}
		actor1.foeId = j;
		actor1.foeId = j;
		// oneATK marks the enemy that collideIsOne will damage once.
		actor2.oneATK = true;
	}

	private void setActor(BaseMotion actor1,BaseMotion actor2){
		actor2.beAtk = false;
		actor2.qiSubHP = false;
		actor2.qiSubHP1 = false;
		actor2.qiSubHP2 = false;
		actor2.qiSubHP3 = false;
		
		// atkCount is reset so piercing projectiles count hits from zero on each new attack.
		actor1.atkCount= 0;//将atkCount 清零
		actor1.beAtk = false;
		actor1.isAtk = true;
		actor1.qiSubHP = false;
	}

	/**
	 * True only when the flag is set, the unit's collide type is not 0 and its mapState is 10.
	 */
	private boolean setMaiFu(BaseMotion actor1){
		if(isMaiFu){
			if(actor1.getCollideType()!=0){
				float cx = actor1.x + actor1.originX;
				float cy = actor1.y + actor1.originY - actor1.deltaH;
				int i = (int)(cx/tileW);
				int mapWidth = MapTile.ATile.length;
				int j =  mapWidth - (int)(cy/tileH)-1;
				if(actor1.mapState == 10)
					return true;
			}
		}
		return false;
	}
	
	
	private boolean atkIsRHuan(BaseMotion actor1){
		return  (actor1.spriteId == 35||
				actor1.spriteId == 35||
				actor1.spriteId == 35);
	}
	
	/**
	 * temp is raised only from 0, and only if enemy j has at least apower left.
	 */
	private int setCount(int temp,int apower,BaseMotion actor1,BaseMotion actor2,int j){
		if(temp == 0){
			attack(actor1, actor2);
			actor1.bAX = actor2.x + actor2.originX;
			actor1.bAY = actor2.y + actor2.originY ;
			
			int temp1=enemys.get(j).getProcess();
			if(temp1-apower>=0){
				temp ++;
			}
		}
		return temp;
	}

	/*
	 * 按攻击类型与碰撞类型对敌军进行碰撞检测和扣血处理
	 */
	private void atkFoe() {
		
		//我方碰撞敌方
		for (int i = 0; i < selfs.size(); i++) {
			BaseMotion bm = selfs.get(i);
			// Sprite ids of 90 and above and bombs are skipped here.
			if(bm.spriteId>=90)
				continue;
			if(isZhaDan(bm.spriteId))
				continue;
			switch (bm.getAttackRType()) {
			
			case 0:
				switch (bm.getCollideType()) {
				
				case 0:
					collideIsBiao(i);
					break;
					
				case 1:
					collideIsOne(i);
					break;
					
				default:
					collideIsCAll(i);
					break;
				}
				break;
				
			case 1:
				switch (bm.getCollideType()) {
				
				case 0:
					collideIsChuanCI(i);
					break;
					default:
						collideIsAll(i);
					break;
				}
				break;
			default:
				break;
			}
			// isAtk is cleared after every pass, so hits gated on it land only on the first pass
			// after setActor sets it.
			bm.isAtk = false;
		}
	}
	
	private void collideIsCAll(int i) {
		BaseMotion self = selfs.get(i);
		if(self.getState()==2){
			if(self.index==self.subHpFrame){
				float x=self.x;
				float x2=x+self.originX;
				float y2=self.y+self.originY-self.deltaH;
				float r1=self.getAttackR(); 
					for (int j = 0; j < enemys.size(); j++) {
						BaseMotion actor2 = enemys.get(j);
						float x1=actor2.x;
						
						float x1_=x1+actor2.originX;
						float y1_=actor2.y+actor2.originY - actor2.ch/2.0F;
						float x4=actor2.x+actor2.originX;
						float y4=actor2.y+actor2.originY+actor2.ch/2.0F;
						// Tests two circles of radius cw/5, half the enemy height above and below
						// its centre.
						if(collideC2C(x2, y2, r1, x1_, y1_, actor2.cw/5.0F)||
								collideC2C(x2, y2, r1, x4, y4, actor2.cw/5.0F)){
						 if(self.isAtk){
							 subHp(i,j);
							LogUtil.v("vs", "call"+self.subHpFrame+"   "+self.index);
						 }
							 
							
						 }
					}
				}
			}
	}

	private void collideIsOne(int i) {
		BaseMotion self = selfs.get(i);
		if(self.getState()==2){
			if(self.index==self.subHpFrame){
				float x2=self.x+self.originX;
				float y2=self.y+self.originY-self.deltaH;
				float r1=self.getAttackR(); 
					for (int j = 0; j < enemys.size(); j++) {
						BaseMotion actor2 = enemys.get(j);
						// Only enemies marked by setAttack are hit, and the flag is cleared so
						// each mark deals one hit.
						if(actor2.oneATK){
							 subHp(i,j);
							 actor2.oneATK = false;
						 }
					}
				}
			}
	}

	private void collideIsChuanCI(int k) {
		BaseMotion atkBm = selfs.get(k);
		
		if(atkBm.atkLight.visible){
			for (int j = 0; j < enemys.size(); j++) {
				BaseMotion armorBm = enemys.get(j);
				
				float x1 = ((Effect) atkBm.atkLight).x;
				float x1_ = x1 + ((Effect) atkBm.atkLight).originX;
				float y1 = ((Effect) atkBm.atkLight).y;
				float y1_ = y1 + ((Effect) atkBm.atkLight).originY;
				float cw2 = armorBm.cw;
				float ch2 = armorBm.ch;
				float x2_ = (armorBm.x + armorBm.originX) - cw2/2.0F;
				float y2_ = (armorBm.y + armorBm.originY) - ch2/2.0F;
 
				// This projectile never hides here, so it can pass through and hit every enemy
				// once.
				if(isZhongNu(atkBm)){
					 if(collideP2S(x1_, y1_, x2_, y2_, cw2, ch2)){
						 // beAtk stops one projectile from hitting the same enemy on every frame
						 // it overlaps; setActor clears it for the next attack.
						 if(armorBm.beAtk == false){
							 subHp(k,j);
							 armorBm.beAtk = true;
							 LogUtil.i("zhongnu", "-------------->+zhongnu");
						 }
					 }
				}else if(isFeiBiao(atkBm)){
					if(collideP2S(x1_, y1_, x2_, y2_, cw2, ch2) ){
						if(armorBm.beAtk == false){
							subHp(k,j);
							 armorBm.beAtk = true;
							atkBm.atkCount ++;
							// This projectile hides after its second hit.
							if(atkBm.atkCount>=2)
								setLightHide(atkBm);
							LogUtil.i("zhongnu", "-------------->+feibao"+atkBm.atkCount);
						}
					}
				}else if(isTaiCi(atkBm)){
					if(collideP2S(x1_, y1_, x2_, y2_, cw2, ch2) ){
						if(armorBm.beAtk == false){
							subHp(k,j);
							 armorBm.beAtk = true;
							 atkBm.atkCount ++;
							LogUtil.i("zhongnu", "-------------->+zhongnu"+atkBm.atkCount);
							// This projectile hides after its first hit.
							if(atkBm.atkCount>=1)
								setLightHide(atkBm);
						}
					}
				}
			}
		}
	}
 
	/*
	 * 对敌方群体攻击
	 */
	private void collideIsAll(int k){
		BaseMotion self = selfs.get(k);		
		if(self.getState()==2){
			for (int j = 0; j < enemys.size(); j++) {
				
				BaseMotion enemy = enemys.get(j);
				
				float x1=self.x+self.originX;
				float y1=self.y+self.originY-self.deltaH;
				float r1=self.cw/4.0F;
				
				float x2=enemy.x+enemy.originX;
				float y2=enemy.y+enemy.originY+enemy.ch/4.0F;
				float y2_=enemy.y+enemy.originY-enemy.ch/4.0F;
				float r2=enemy.cw/2.0F;
				
				if(isQiBing(self)){
					if(assist.collideC2C(x1,y1,r1,x2, y2, r2)||
							assist.collideC2C(x1,y1,r1,x2, y2_, r2)){
	
						 // Each frame pair has its own flag, so one charge hits an enemy at most
						 // three times.
						 if(self.index==2||self.index==7){
							 if(!enemy.qiSubHP1){
								 subHp(k,j);
								 enemy.qiSubHP1 = true;
							 }
						 }else if(self.index==3||self.index == 8){
							 if(!enemy.qiSubHP2){
								 subHp(k,j);
								 enemy.qiSubHP2 = true;
							 }
						 }else if(self.index==4||self.index==9){
							 if(!enemy.qiSubHP3){
								 subHp(k,j);
								 enemy.qiSubHP3 = true;
							 }
						 }
					}
					// Frame 6 clears the flags so the frames after it can hit again.
					if(self.index==6){
						enemy.qiSubHP1 = false;
						enemy.qiSubHP2 = false;
						enemy.qiSubHP3 = false;
					}
				}else{

					 // qiSubHP is cleared on every other frame, so each cycle deals one hit on
					 // subHpFrame.
					 if(self.index!=self.subHpFrame){
						 enemy.qiSubHP = false;
					 }
					 
					 float b2cx = enemy.x+enemy.originX;
					 float b2cy = enemy.y+enemy.originY-enemy.deltaH/2.0F;
					 if(self.isAtk)
						 if(self.index==self.subHpFrame)
							 switch (self.getDir()) {
							 case 0:
								 // Each arc box is widened by a quarter of the enemy size in the
								 // attack direction.
								 up = collideP2S(b2cx,b2cy,((Effect)self.arcup).x,((Effect)self.arcup).y,
										 ((Effect)self.arcup).width,((Effect)self.arcup).height+enemy.ch/4.0F);
								 if(up){
									 if(!enemy.qiSubHP){
										 subHp(k,j);
										 enemy.qiSubHP = true;
									 }
								 }
								 break;
							 case 1:
								 down = collideP2S(b2cx,b2cy,
										 ((Effect)self.arcdown).x,((Effect)self.arcdown).y-enemy.cw/4.0F,
										 ((Effect)self.arcdown).width,((Effect)self.arcdown).height);
								 if(down){
									 if(!enemy.qiSubHP){
										 subHp(k,j);
										 enemy.qiSubHP = true;
									 }
								 }
								break;
							 case 2:
								 left = collideP2S(b2cx,b2cy,
										 ((Effect)self.arcleft).x-enemy.cw/4.0F,((Effect)self.arcleft).y,
										 ((Effect)self.arcleft).width,((Effect)self.arcleft).height);
								 if(left){
									 if(!enemy.qiSubHP){
										 subHp(k,j);
										 enemy.qiSubHP = true;
									 }
								 }
								 break;
							 case 3:
								 right = collideP2S(b2cx,b2cy,
										 ((Effect)self.arcright).x,((Effect)self.arcright).y,
										 ((Effect)self.arcright).width+enemy.cw/4.0F,
										 ((Effect)self.arcright).height);
								 if(right){
									 if(!enemy.qiSubHP){
										 subHp(k,j);
										 enemy.qiSubHP = true;
									 }
								 }
								 break;

							default:
								break;
							}
					 
					// A second hit frame is used only when it differs from the first and is
					// tracked with beAtk, not qiSubHP.
					if(self.subHpFrame!=self.subHpFrame2){
						if(self.index!=self.subHpFrame2){
							enemy.beAtk = false;
						}
						if (self.index==self.subHpFrame2) {
							switch (self.getDir()) {
							 case 0:
								 up = collideP2S(b2cx,b2cy,((Effect)self.arcup).x,((Effect)self.arcup).y,
										 ((Effect)self.arcup).width,((Effect)self.arcup).height+enemy.ch/4.0F);
								 if(up){
									 if(!enemy.beAtk){
										 subHp(k,j);
										 enemy.beAtk = true;
									 }
								 }
								 break;
							 case 1:
								 down = collideP2S(b2cx,b2cy,
										 ((Effect)self.arcdown).x,((Effect)self.arcdown).y-enemy.cw/4.0F,
										 ((Effect)self.arcdown).width,((Effect)self.arcdown).height);
								 if(down){
									 if(!enemy.beAtk){
										 subHp(k,j);
										 enemy.beAtk = true;
									 }
								 }
								break;
							 case 2:
								 left = collideP2S(b2cx,b2cy,
										 ((Effect)self.arcleft).x-enemy.cw/4.0F,((Effect)self.arcleft).y,
										 ((Effect)self.arcleft).width,((Effect)self.arcleft).height);
								 if(left){
									 if(!enemy.beAtk){
										 subHp(k,j);
										 enemy.beAtk = true;
									 }
								 }
								 break;
							 case 3:
								 right = collideP2S(b2cx,b2cy,
										 ((Effect)self.arcright).x,((Effect)self.arcright).y,
										 ((Effect)self.arcright).width+enemy.cw/4.0F,
										 ((Effect)self.arcright).height);
								 if(right){
									 if(!enemy.beAtk){
										 subHp(k,j);
										 enemy.beAtk = true;
									 }
								 }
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

	private void collideIsBiao(int i){
		 BaseMotion atkBm = selfs.get(i);
		float x1 = ((Effect) atkBm.atkLight).x;
		float x1_ = x1 + ((Effect) atkBm.atkLight).originX;
		float y1 = ((Effect) atkBm.atkLight).y;
		float y1_ = y1 + ((Effect) atkBm.atkLight).originY;
		float cury = atkBm.bAY;
		float curx = atkBm.bAX;
		boolean  li = assist.getAtklightVisble(atkBm);
		if(li){
			for (int j = 0; j < enemys.size(); j++) {
				BaseMotion armorBm = enemys.get(j);
				float cw2 = armorBm.cw;
				float ch2 = armorBm.ch;
				float x2_ = (armorBm.x + armorBm.originX) - cw2/2.0F;
				float y2_ = (armorBm.y + armorBm.originY) - ch2/2.0F;
				
				if(atkIsRHuan(atkBm)){
					// The stone explodes once its light has fallen to the target height stored in
					// bAY; clearing bugStone lets setAttack pick a new target.
					if(atkBm.isDrop&&y1_<=cury){
						castSubHP(curx, cury, i);
						selfs.get(i).bugStone = null;
					}
				}else if(assist.isShu_feiNv(atkBm.spriteId)){
					if (collideP2S(x1_, y1_, x2_, y2_, cw2, ch2) ) {
						subHp(i,j);
						setLightHide(atkBm);
					}
					// The box of armorBm is reused for the second and third projectile.
					x1 = ((Effect) atkBm.atkLight1).x;
					x1_ = x1 + ((Effect) atkBm.atkLight1).originX;
					y1 = ((Effect) atkBm.atkLight1).y;
					y1_ = y1 + ((Effect) atkBm.atkLight1).originY;
					if (collideP2S(x1_, y1_, x2_, y2_, cw2, ch2) ) {
						subHp(i,j);
						setLight1Hide(atkBm);
					}
	
					x1 = ((Effect) atkBm.atkLight2).x;
					x1_ = x1 + ((Effect) atkBm.atkLight2).originX;
					y1 = ((Effect) atkBm.atkLight2).y;
					y1_ = y1 + ((Effect) atkBm.atkLight2).originY;
					if (collideP2S(x1_, y1_, x2_, y2_, cw2, ch2) ) {
						subHp(i,j);
						setLight2Hide(atkBm);
					}
				}else{
					if (collideP2S(x1_, y1_, x2_, y2_, cw2, ch2) ) {
						subHp(i,j);
						setLightHide(atkBm);
					}
				}
			}			
			
			
			/**
			 * 敌方已经没人时 石头落地仍然触发爆炸
			 */
			if(!(enemys.size()>0)){
				if(atkIsRHuan(atkBm)){
					if(atkBm.isDrop&&y1_<=cury){
						castSubHP(curx, cury, i);
						selfs.get(i).bugStone = null;
					}
				}
			}
		}
	
	} 
	
	private void castSubHP(float curx, float cury,int i) {
		 // The landing point snaps to its tile centre, e.g. curx 95 gives (95/40)*40+20 = 100.
		 int beganx = (int)(curx/tileW)*tileW+tileW/2;
		 int bugy = (int)(cury/tileH)*tileH+tileH/2;
		// Only a visible stone arms subhp, so later calls for the same drop deal no damage.
		if(selfs.get(i).atkLight.visible==true){
			selfs.get(i).atkLight.visible = false;
			((Effect) selfs.get(i).bomb).x = curx - ((Effect) selfs.get(i).bomb).originX;
			((Effect) selfs.get(i).bomb).y = cury - ((Effect) selfs.get(i).bomb).originY;
			selfs.get(i).bomb.visible = true;
			selfs.get(i).subhp = true;
		}
		//落点所在格及上下左右四格
		int upx = beganx;
		int upy =	bugy+tileH;
		int downx	=beganx	;	
		int downy	=bugy-tileH	;
		int leftx	=beganx-tileW	;
		int lefty	=bugy	;
		int rightx	=beganx+tileW	;
		int righty	 =bugy	;
		
		int flag = 0;
	 
		if(selfs.get(i).subhp==true){
			for (int j = 0; j < enemys.size(); j++) {
				float x2=enemys.get(j).x+enemys.get(j).originX;
				float y2=enemys.get(j).y+enemys.get(j).originY-enemys.get(j).deltaH;
				float r2=enemys.get(j).cw/2.0F;
				
				// With radius 0 this tests whether the cell centre lies inside the enemy circle;
				// an enemy wide enough to cover several centres is hit once per centre.
				if(collideC2C(x2, y2, r2, beganx, bugy, flag)){
					subHp(i,j);
				}
				if(collideC2C(x2, y2, r2, upx, upy, flag)){
					subHp(i,j);
				}
				if(collideC2C(x2, y2, r2,downx, downy, flag)){
					subHp(i,j);
				}
				if(collideC2C(x2, y2, r2,leftx, lefty, flag)){
					subHp(i,j);
				}
				if(collideC2C(x2, y2, r2,rightx, righty, flag)){
					subHp(i,j);
				}
			}
			// Clearing subhp limits the blast to one damage pass per drop.
			selfs.get(i).subhp = false;
		}
	}
	private void castSubHP() {
		 int beganx = (int) ((yinbing.x + yinbing.originX) / tileW) * tileW
					+ tileW / 2 ;
		 int bugy = (int) ((yinbing.y + yinbing.originY) / tileH) * tileH
					+ tileH / 2 ;
			//所在格及上下左右四格
			int upx = beganx;
			int upy =	bugy+tileH;
			int downx	=beganx	;	
			int downy	=bugy-tileH	;
			int leftx	=beganx-tileW	;
			int lefty	=bugy	;
			int rightx	=beganx+tileW	;
			int righty	 =bugy	;
			int flag = 0;
			// The area damage goes through subHp(float,int), so kills here give morale and gold
			// rather than experience.
			float i = yinbing.getAtk();
			if(yinbing.subhp==true){
				for (int j = 0; j < enemys.size(); j++) {
					float x2=enemys.get(j).x+enemys.get(j).originX;
					float y2=enemys.get(j).y+enemys.get(j).originY-enemys.get(j).deltaH;
					float r2=enemys.get(j).cw/2.0F;
					
					if(collideC2C(x2, y2, r2, beganx, bugy, flag))
						subHp(i,j);
					if(collideC2C(x2, y2, r2, upx, upy, flag))
						subHp(i,j);
					if(collideC2C(x2, y2, r2,downx, downy, flag))
						subHp(i,j);
					if(collideC2C(x2, y2, r2,leftx, lefty, flag))
						subHp(i,j);
					if(collideC2C(x2, y2, r2,rightx, righty, flag))
						subHp(i,j);
				}
			yinbing.subhp = false;
			}
	}

	/*
	 * 按给定攻击力对敌方扣血，打死时加士气和金币
	 */
	private void subHp(float i,int j){
		setBloodAndBeAttackVisible(j);
		int temp1=enemys.get(j).getProcess();
		// The damage is truncated toward zero, e.g. 12.9 becomes 12.
		int atk=(int) i;
		// A hit that leaves exactly 0 takes this branch, so no death, morale or gold is given
		// here.
		if((temp1-atk)>=0){
			enemys.get(j).setProcess(temp1-atk);
		}else{
			enemys.get(j).setProcess(0);
			if(enemys.get(j).bar.getProcess()<=0){
				setEnemysDie(j);
			}
			addMorale(enemys.get(j));
			addGold(enemys.get(j));
		}
	}

	/**
	 * 我方单位攻击敌方单位扣血，如果被攻击兵的血没有 则杀之
	 * @param i
	 * @param j
	 */
	private void subHp(int i,int j){
		setBloodAndBeAttackVisible(j);
		//扣血
		int tempm = enemys.get(j).getProcess();
		int bbDef = (int) selfs.get(i).getAtk();
		// setForeverSkill may rewrite both values; x is read back into tempm and y into bbDef, and
		// the difference of the rewritten values decides the hit.
		bar = setForeverSkill(selfs.get(i), enemys.get(j), bbDef, tempm);
		tempm = (int) bar.x;
		bbDef=(int) bar.y;
		
		int temp1=bbDef-tempm;
		// A difference of exactly 0 still takes this branch, so the kill rewards below need a
		// negative result.
		if((temp1)>=0){//此处扣血
			enemys.get(j).setProcess(temp1);
		}else{
			
			if(selfs.get(i).spriteId == 23&&selfs.get(i).skillMoney){
				enemys.get(j).skillMoney = true;
			}
			if(selfs.get(i).skillShiQi){//士气按倍数变化
				enemys.get(j).setMorale((int)(enemys.get(j).getMorale()*selfs.get(i).slShiQiValue));
			}
			enemys.get(j).setProcess(0);
			// The unit dies only if its bar also reads 0; experience is awarded either way.
			if(enemys.get(j).bar.getProcess()<=0){//杀兵
				setEnemysDie(j);
			}
			addExperience(selfs.get(i), enemys.get(j));
		}
		// Passive skills roll after every hit, but not while an active skill is running.
		if(!skill_ZhuDong_begin)
			beiDongSkill(selfs.get(i));
	}

	/*
	 * 直接杀死敌方单位，加士气和金币
	 */
	private void subHp(int j){
		// Kills outright without checking the remaining value.
		enemys.get(j).setProcess(0);
		setEnemysDie(j);
		addMorale(enemys.get(j));
		addGold(enemys.get(j));
	}
	
	private void beiDongSkill(BaseMotion bm){
		// Only sprite ids up to 23 are treated as heroes; the cast below relies on that.
		if(bm.spriteId<=23){
			if(assist.isBeiBong(bm.spriteId)){
				hbm = (HeroBaseMotion) bm;
				switch (bm.spriteId) {
				case 1:
				case 8:
				case 16:
					if(hbm.level>=hbm.skill2Lv&&hbm.skill2Sqi<=morale){
						LogUtil.i("taban", String.valueOf(hbm.skill2Glv*100.0F)+"     ");
						// The chance is scaled by 100 before the roll, e.g. skill2Glv 0.25 becomes
						// 25.
						if(hbm.skill2Glv*100>assist.getRandomNum()){
							freeBDSkill(5, hbm, hbm.skill2Sqi);
						}
					}
				break;
				case 13:
					if(hbm.level>=hbm.skill2Lv&&hbm.skill2Sqi<=morale){
						if(hbm.skill2Glv*100>assist.getRandomNum()){
							// This hero's passive cannot start while skill_zhenji_begin is set.
							if(!skill_zhenji_begin)
							freeBDSkill(5, hbm, hbm.skill2Sqi);
						}
					}
				break;
				default:
					break;
				}
			}
		}
	}
 
}
