package com.alnenex.game.sanguo.view;

import android.graphics.Point;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.data.Frame;
import com.alnenex.game.sanguo.data.Value;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Enemy creation and placement, and the skill and hero-ownership handling that goes with it.
// Members used here but declared elsewhere in the class:
//   private HashMap<String, ArrayList<TextureRegion>> getRegions(int id)
//   private int findSprite(int id)
//   private void enemyInitSpriteOverlap(BaseMotion enemy)
//   private class MotionClickListener implements BaseMotion.MotionClickedUpListener
public class GameView extends CLayer {
	private CLayer spriteLayer;
	private CLayer etLayer;
	List<Point> tempPath;
	
	private List<BaseMotion> enemys = new ArrayList<BaseMotion>();
	
	private Frame Frame = new Frame();

	private boolean haveZhenJi = false;
	private boolean haveLiuBei = false;
	private boolean haveZhaoYun = false;
	private boolean haveXiaHou = false;
	private boolean haveYueYing = false;
	private float sy = 2000.0F;
	private Assist assist = null;
	String city;
	
	private void initEnemy(int e, int rt, int l, int w) {
		// en is the sprite index used for the Frame tables and the name; value indexes the Value
		// stats table.
		int en = findSprite(e);
		int value = assist.findValue(e);
		int moveSpeed = (int) Value.VALUE[value][4][0];
		int blood = (int) Value.VALUE[value][5][0];
		float soul = Value.VALUE[value][9][0];
		int gold = (int) Value.VALUE[value][7][0];
		int morale = (int) Value.VALUE[value][8][0];
		int empiricalvalue = (int) Value.VALUE[value][10][0];
		HashMap<String, ArrayList<TextureRegion>> maps = getRegions(en);

		// Column 6 of rows 1, 5 and 9 holds frame counts. Text that is not a number after trim
		// throws NumberFormatException.
		int fs = Integer.parseInt(Frame.SANGUO[en][1][6].trim());
		int afs = Integer.parseInt(Frame.SANGUO[en][5][6].trim());
		int sfs = Integer.parseInt(Frame.SANGUO[en][9][6].trim());
		// pick the route the enemy walks along
		switch (rt) {
		case 1:
			// Routes 1 to 4 map to path to path4. Any other rt leaves tempPath as the previous
			// call left it, which is null before the first assignment.
			tempPath = path;
			break;
		case 2:
			tempPath = path2;
			break;
		case 3:
			tempPath = path3;
			break;
		case 4:
			tempPath = path4;
			break;

		default:
			break;

		}
		BaseMotion motion;
		// Sprite indices 24 and up get a plain BaseMotion; lower ones get a HeroBaseMotion.
		if (en >= 24) {
			motion = new BaseMotion("enemy" + en, maps, tempPath, sy, sy, BaseMotion.SPRITE_STATE[0], fs);
		} else {
			motion = new HeroBaseMotion("enemy" + en, maps, tempPath, sy, sy, BaseMotion.SPRITE_STATE[0], fs);
		}
		float cw = Float.parseFloat(Frame.SANGUO[en][1][3].trim());
		float ch = Float.parseFloat(Frame.SANGUO[en][1][4].trim());
		float dh = Float.parseFloat(Frame.SANGUO[en][1][5].trim());
		motion.initOther(en, en, cw, ch, dh, en);
		motion.setFrames(afs, sfs);
		setSkillEt(motion);
		motion.hun.clickUpListener = new MotionClickListener();
		LogUtil.i("vs", " empiricalvalue  " + empiricalvalue+"     blood  "+blood+"  "+l);
		// Blood is scaled by gongShi with l first, then by zhuanHuan with city and w. Experience
		// gets only the gongShi step.
		blood = assist.gongShi(blood, l);

		blood = assist.zhuanHuan(blood, city, w);
		empiricalvalue = assist.gongShi(empiricalvalue, l);

		LogUtil.e("vs", " empiricalvalue  " + empiricalvalue+"     blood  "+blood+"  "+l);

		motion.setSpriteValue(moveSpeed, blood, soul, gold, morale, empiricalvalue);
		enemys.add(motion);
		spriteLayer.addActor(motion);
		spriteLayer.addActor(motion.bar);
		spriteLayer.addActor(motion.hun);
		spriteLayer.addActor(motion.die);
		spriteLayer.addActor(motion.dizzy);
		spriteLayer.addActor(motion.bane);
		spriteLayer.addActor(motion.burn);
		spriteLayer.addActor(motion.decelerate);
		spriteLayer.addActor(motion.beAttack);
		enemyInitSpriteOverlap(motion);
	}

	/**
	 * On enemies, only the ZhenJi skill effect is attached, and only once that hero is owned.
	 */
	private void setSkillEt(BaseMotion ene)
	{
		if (haveZhenJi) {
			ene.setSkillEt(0);
			spriteLayer.addActor(ene.zhenJiSkill);
		}
	}
	/**
	 * XiaHou, ZhaoYun and LiuBei effects go on etLayer; YueYing goes on spriteLayer.
	 */
	private void setSkillEtSelf(BaseMotion hero)
	{
		if (haveXiaHou) {
			hero.setSkillEt(4);
			etLayer.addActor(hero.xiaHouSkill);
		}
		if (haveYueYing) {
			hero.setSkillEt(3);
			spriteLayer.addActor(hero.yueYingSkill);
		}
		if (haveZhaoYun) {
			hero.setSkillEt(2);
			etLayer.addActor(hero.zhaoYunSkill);
		}
		if (haveLiuBei) {
			hero.setSkillEt(5);
			etLayer.addActor(hero.liuBeiSkill);
		}
	}
	/**
	 * Only ids 0, 3, 6, 9 and 13 set a flag; other ids change nothing. Flags are only ever set to
	 * true here.
	 */
	private void haveHero(int id) {
		switch (id) {
		case 0:
			haveLiuBei = true;
			break;
		case 3:
			haveZhaoYun = true;
			break;
		case 6:
			haveYueYing = true;
			break;
			
		case 9:
			haveXiaHou = true;
			break;
		case 13:
			haveZhenJi = true;
			break;
		}
	}
	private List<Point> path = new ArrayList<Point>();
	private List<Point> path2 = new ArrayList<Point>();
	private List<Point> path3 = new ArrayList<Point>();
	private List<Point> path4 = new ArrayList<Point>();
	
}
