package com.alnenex.game.sanguo.view;
import android.graphics.Point;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.Stage;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.NetConnUtil;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.UIManager;
import com.alnenex.game.sanguo.base.BaseButton;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.info.Constant;
import com.alnenex.game.sanguo.info.GameInfo;
import com.alnenex.game.sanguo.view.assist.Road;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttackGameView extends CLayer {

	private CLayer uiLayer;
	private CLayer uiTopLayer;
	private CLayer spriteLayer;

	BaseMotion lastBm;
	
	boolean showSkillLong;
	
	private BaseMotion tempTrap;
	
	private boolean teachGold = false;
	private boolean teachLC = false;
	
	private TeachView teachView = null;
	
	private int[] btnID;
	
	private CLayer zhouyu_Layer;
	
	
	/*** 关卡信息 */
	String nation;

	private SanguoListener sanguo;

	private CLayer gmLayer;

	/**
	 * Starts at 15. changeFireOrDu raises it to 35 when a hero with spriteId 10 is on the field.
	 */
	private int fireXuChu = 10 + 5;
	private int duTaiShiCi = 10 + 5;

	public HashMap<Integer, Integer> exp = new HashMap<Integer, Integer>();

	private String mapName = "chengdu";

	public boolean stop = false;

	private Road road = null;
	private List<CProgressBar2> coolTime = new ArrayList<CProgressBar2>();

	private List<Point> path1 = new ArrayList<Point>();
	private List<Point> path2 = new ArrayList<Point>();
	private List<Point> path3 = new ArrayList<Point>();
	private List<Point> path4 = new ArrayList<Point>();

	private List<BaseMotion> temp = new ArrayList<BaseMotion>();
	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();
	private List<BaseMotion> hinders = new ArrayList<BaseMotion>();
	private List<BaseMotion> roads = new ArrayList<BaseMotion>();

	private float outy = -2000;

	private BaseMotion yinbing = null;

	private CLayer tGroup = null;

	private String trapName = "";
	private int pitfallCount = 0;
	private int takePtifall = 0;
	private List<BaseMotion> trapList = new ArrayList<BaseMotion>();

	List<GameInfo> gameList;
	
	private int cur_zhouyu_frame = 0;
	private long effect_zhouyu_curtime = System.currentTimeMillis();
	private boolean effect_zhouyu_flag_begin = false; 
	private boolean effect_zhouyu_flag_middle = false; 
	private boolean effect_zhouyu_flag_over = false; 
	private List<CSprite> effect_zhouyu_djsj_o;

	private boolean beidongDie = false;
	BaseMotion beidongBM = null;
	private BaseMotion xuchuTemp = null;
	private BaseMotion taishiciTemp = null;
	
	
	/**
	 * Acts only once the begin frames have reached index 5. It removes that last "djsjbegin"
	 * sprite, restarts at frame 0 of the over sprites, resets the timer and hands control to the
	 * over phase.
	 */
	private void showEffectMiddle(){
		if(cur_zhouyu_frame == 5){
			zhouyu_Layer.findActor("djsjbegin" + cur_zhouyu_frame).remove();
			effect_zhouyu_flag_middle = false;
			cur_zhouyu_frame = 0;
			zhouyu_Layer.addActor(effect_zhouyu_djsj_o.get(cur_zhouyu_frame));
			effect_zhouyu_curtime = System.currentTimeMillis();
			effect_zhouyu_flag_over  = true; 
		}
	}
	
	/**
	 * Removes the current "djsjover" sprite, then either shows the next one or ends the phase.
	 * Each frame from 0 to 5 stays up for more than 85 ms, so the phase lasts over 6 × 85 = 510
	 * ms. The list must hold at least six sprites.
	 */
	private void showEffectOver(){
		zhouyu_Layer.findActor("djsjover" + cur_zhouyu_frame).remove();
		// No sprite is added on the last frame, so the layer is left empty when the phase ends.
		if(cur_zhouyu_frame == 5){
			effect_zhouyu_flag_over = false;
			cur_zhouyu_frame = 0;
		}else{
			cur_zhouyu_frame ++;
			zhouyu_Layer.addActor(effect_zhouyu_djsj_o.get(cur_zhouyu_frame));
			effect_zhouyu_curtime = System.currentTimeMillis();
		}
	}
	/**
	 * The begin and over phases advance at most one frame per 85 ms. The middle phase is not timed
	 * and runs whenever timeAdd is set.
	 */
	private void playAni_zhouyu(){
		if(effect_zhouyu_flag_begin && setEffectStopTime_zhouyu(85)){
			showEffectBegin();
		}
		if(effect_zhouyu_flag_middle  && timeAdd){
			showEffectMiddle();
		}
		if(effect_zhouyu_flag_over && setEffectStopTime_zhouyu(85)){
			showEffectOver();
		}
	}
	
	/**
	 * True only when strictly more than pauseTime ms have passed. The timestamp is never reset
	 * here; the callers reset effect_zhouyu_curtime after each frame.
	 */
	public boolean setEffectStopTime_zhouyu(long pauseTime) {
		boolean flag = false;
		long effect_guojia_time = System.currentTimeMillis();
		if (effect_guojia_time - effect_zhouyu_curtime > pauseTime) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Only raises the values to 35 and never lowers them, so calling it again has no further
	 * effect.
	 */
	private void changeFireOrDu() {
		for (BaseMotion bm : selfs) {
			if (bm.spriteId == 10) {
				fireXuChu = 35;
			}
			if (bm.spriteId == 22) {
				duTaiShiCi = 35;
			}

		}
	}

	/**
	 * stop and touchable are set so that no further game or UI input follows message 19.
	 */
	public void cheatLose() {
		stop = true;
		Bundle bundle = new Bundle();
		bundle.putString("nation", nation + "|A");
		sanguo.dispathMsg(19, bundle);
		uiTopLayer.touchable = false;
	}

	/**
	 * exp and btnID go into Constant before message 23 is sent, so whatever handles that message
	 * can read them.
	 */
	public void cheat() {
		Constant.exp_constant = exp;
		Constant.id_constant = btnID;
		stop = true;
		Bundle bundle = new Bundle();
		bundle.putString("nation", nation + "|" + mapName + "|" + "A" + "|" + "5");
		sanguo.dispathMsg(23, bundle);
		uiTopLayer.touchable = false;
	}

	/**
	 * Acts only on a visible bm that is in hinders. The break handles at most one match. Any other
	 * bm is kept in beidongBM, with beidongDie set, for later handling.
	 */
	private void subHp(BaseMotion bm) {
		boolean flagMe = false;
		LogUtil.e("Fire", "== 0 ==");
		for (BaseMotion temp : hinders) {
			LogUtil.e("Fire", "== 1 ==");
			if (!bm.equals(temp) || !bm.visible) {
				continue;
			}
			flagMe = true;
			LogUtil.e("Fire", "== 2 ==");
			setEnemysDie(bm);
			setHindersDie();
			addMorale(bm);
			addGold(bm, false);
			// Experience counts only when slFireTime is exactly 15. The first such kill only
			// records the spriteId 10 hero, so experience starts from the second one.
			if (bm.slFireTime == 15) {
				if (xuchuTemp == null) {
					// remember the xuchu hero; experience is added from the next kill on
					for (BaseMotion self : selfs) {
						if (self.spriteId == 10) {
							xuchuTemp = self;
							break;
						}
					}
				} else {
					addExperience(xuchuTemp, bm);
				}
			}
			break;
		}
		if (!flagMe) {
			beidongBM = bm;
			beidongDie = true;
		}
	}

	/**
	 * Same flow as subHp, keyed on slDuTime == 10 and the spriteId 22 hero.
	 */
	private void subHpTwo(BaseMotion bm) {
		boolean flagMe = false;
		for (BaseMotion temp : hinders) {
			if (!bm.equals(temp) || !bm.visible) {
				continue;
			}
			flagMe = true;
			setEnemysDie(bm);
			setHindersDie();
			addMorale(bm);
			addGold(bm, false);
			if (bm.slDuTime == 10) {
				if (taishiciTemp == null) {
					// remember the taishici hero; experience is added from the next kill on
					for (BaseMotion self : selfs) {
						if (self.spriteId == 22) {
							taishiciTemp = self;
							break;
						}
					}
				} else {
					addExperience(taishiciTemp, bm);
				}
			}
			break;
		}
		if (!flagMe) {
			beidongBM = bm;
			beidongDie = true;
		}
	}
	
	boolean isPreview = true;
	boolean isShowYinbingBox = true;
	
	
	Vector2 out = new Vector2();
	private boolean timeAdd = true;

	private class YinBingLongPress implements BaseButton.LongPressListener {

		public void longPressStart(BaseButton btn) {
			if (uiLayer.findActor("teach") != null)
				return;
			
			LogUtil.e("[show]", "yinbing press START");
			isShowYinbingBox = true;
			Bundle bundle = new Bundle();
			bundle.putSerializable("group", btn.parent);
			bundle.putFloat("x", btn.x);
			bundle.putFloat("y", btn.y + btn.height / 4);
			bundle.putString("txt1", MobileBox.LABEL[2]);
			bundle.putString("txt2", MobileBox.LABEL[3]);
			sanguo.dispathMsg(53, bundle);
		}

		public void longPressOver(BaseButton paramButton) {
			LogUtil.e("[show]", "yinbing press OVER");
			isShowYinbingBox = true;
			sanguo.dispathMsg(54, null);
			// Ending a long press runs the button's drag-end handling, so draggedUpListener must
			// be set on this button.
			paramButton.draggedUpListener.DraggedUp(paramButton);
		}
	}

	private class DraggedUpListener implements BaseButton.DraggedUpListener {
		public void DraggedUp(BaseButton button) {
			// Undoes the downward shift of uiTopLayer that Dragged applies when a drag begins.
			if(uiTopLayer.y != 0){
				uiTopLayer.y = 0;
			}
			if (button.name.equals("yingbinbtn") && yinbing.visible) {
				reviseCoord();

			}
			// Status 3 is the only state in which ToolClickListener handles tool buttons.
			UIManager.status = 3;
		}
	}

	boolean isShow = true;

	public boolean isDrage = false;

	private class DraggedDownListener implements BaseButton.DraggedListener {
		
		public void Dragged(BaseButton button) {
			if(stopGame)
				return;
			
			// Touch y runs downward, so it is scaled and flipped against sh before being mapped
			// into gmLayer.
			float dx = Gdx.app.getInput().getX() / Stage.WIDTH_ZOMM;
			float dy = sh - (Gdx.app.getInput().getY() / Stage.HEIGHT_ZOOM);
			
			// The shared out vector avoids allocating on every drag event.
			toChildCoordinates(gmLayer, dx, dy, out);

			dx = out.x;
			dy = out.y;

			if (button.create) {
				UIManager.status = 5;
				setLastClickBmHide();
			}

			if (button.name.equals("yingbinbtn")) {
				// The last cool-time bar belongs to the yinbing button. Placement only starts when
				// it is full (cur == max), so coolTime must not be empty.
				if (coolTime.get(coolTime.size() - 1).getCur() == coolTime.get(coolTime.size() - 1).getMax()) {

					if (button.create) {
						coolTime.get(coolTime.size() - 1).visible = true;
						yinbing.setDirection("yinbing2");
						yinbing.x = coolTime.get(coolTime.size() - 1).x - yinbing.width;
						yinbing.y = coolTime.get(coolTime.size() - 1).y + yinbing.height;
						yinbing.visible = true;
						uiTopLayer.y -= Math.abs(outy);
						isDrage = true;
					}
					setSprite(dx, dy, "yingbinbtn");

				}
				
				LogUtil.v("[show]", "show yinbing box? " + isShowYinbingBox+", "+yinbing.visible);
				if(MobileBox.isShow && yinbing.visible){
					// The first drag after a long press re-parents the box onto yinbing's group at
					// scale 0.65. Later drags only move it.
					if(isShowYinbingBox){
						MobileBox.get().setPos(yinbing.parent, yinbing.x + yinbing.width,
								yinbing.y - yinbing.height / 2);
						MobileBox.get().setScale(.65f);
						isShowYinbingBox = false;
					}else{
						MobileBox.get().setPos(yinbing.x + yinbing.width,
								yinbing.y - yinbing.height / 2);
					}
				}

			}
		}
	}
	
	private boolean stopGame = false;

	private class HeadLongPressListener implements BaseButton.LongPressListener {

		public void longPressStart(BaseButton btn) {
			if (uiLayer.findActor("teach") != null)
				return;
			
			String t = "";
			// "btn" + (size + 1) is the extra entry. Any other "btnN" reads gameList.get(N - 1);
			// for example, "btn3" uses entry 2. That entry's id must parse as an index into
			// MobileBox.NAME.
			if (btn.name.equals("btn" + (gameList.size() + 1))) {
				t = MobileBox.LABEL[1];
			} else {
				int i = Integer.parseInt(btn.name.split("btn")[1]);
				t = MobileBox.NAME[Integer.parseInt(gameList.get(i - 1).getId())];
			}

			Bundle bundle = new Bundle();
			bundle.putSerializable("group", btn.parent);
			bundle.putFloat("x", btn.x);
			bundle.putFloat("y", btn.y + btn.height / 2);
			bundle.putString("txt1", t);
			LogUtil.w("mobilebox", "AttackGameView head: " + t);
			sanguo.dispathMsg(53, bundle);
		}

		public void longPressOver(BaseButton btn) {
			sanguo.dispathMsg(54, null);
		}
	}

	private class skillLongPressListener implements BaseButton.LongPressListener {

		public void longPressStart(BaseButton btn) {
			if (uiLayer.findActor("teach") != null)
				return;
			
			if (showSkillLong)
				return;
			
			LogUtil.e("mobilebox", "start " + btn.name);
			// The name must contain "Btn" followed by an integer. "firstBtn2" gives id 2 and key
			// 0; names without "first" use key 1.
			int id = Integer.parseInt(btn.name.split("Btn")[1]);
			int key = 1;
			if (btn.name.contains("first")) {
				key = 0;
			}

			String[] txt = MobileBox.SKILL[id][key].split("@");

			Bundle bundle = new Bundle();
			bundle.putSerializable("group", gmLayer);
			bundle.putFloat("x", btn.x);
			bundle.putFloat("y", btn.y - btn.height / 2);
			bundle.putFloat("scale", Gdx.graphics.getHeight() < 480? .975f : .65f);
			for (int i = 0; i < txt.length; i++) {
				bundle.putString("txt" + (i + 1), txt[i]);
			}
			sanguo.dispathMsg(53, bundle);

			MobileBox.get().setLocationActor(btn);

			// Blocks repeated starts until longPressOver clears the flag and Constant.bbtemp.
			showSkillLong = true;

			Constant.bbtemp = btn;
		}

		public void longPressOver(BaseButton btn) {
			if (showSkillLong) {
				LogUtil.e("mobilebox", "over " + btn.name);
				sanguo.dispathMsg(54, null);
				showSkillLong = false;
				Constant.bbtemp = null;
			}

		}
	}

	private class HeroClickListener implements
			BaseMotion.MotionClickedUpListener {

		public void ClickedUp(BaseMotion motion) {
			LogUtil.v("click", "HeroClickListener:::::::motion.name ==============="
							+ motion.name + " " + stopGame);
			// Any click while the teach overlay is shown dismisses it and resumes the game.
			if (uiLayer.findActor("teach") != null) {
				uiLayer.removeActor(tGroup);
				stop = false;
				UIManager.status = 3;
			}
			
			if (motion.name.contains("self") && !stopGame) {
				// Hero clicks are ignored during the gold teaching step (teachGold set, teachLC
				// not yet set).
				if(teachView != null && teachGold && !teachLC)
					return;
				
				// The previous hero's range is hidden first, so only one range shows at a time.
				if (lastBm != null && lastBm.sell.visible) {
					setLastMotionAtkRang(lastBm);
				}

				setMotionAtkRang(motion);

				lastBm = motion;

				int len = roads.size();
				for (int i = 0; i < len; i++) {
					roads.get(i).road.visible = false;
				}
			} else {
				if ((motion.name.contains("mapbg") || motion.name.contains("taban"))
						&& !stopGame && !isPreview) {
					
					if(teachView != null && teachGold && !teachLC)
						return;
					
					LogUtil.v("click", "motion.mapState: " + motion.mapState);
					// The first argument is the chosen road and the rest are the others. Any
					// mapState outside 1 to 4 hides all roads.
					if (motion.mapState == 1) {
						setRoad(1, 2, 3, 4, path1);
					} else if (motion.mapState == 2) {
						setRoad(2, 1, 3, 4, path2);
					} else if (motion.mapState == 3) {
						setRoad(3, 2, 1, 4, path3);
					} else if (motion.mapState == 4) {
						setRoad(4, 2, 3, 1, path4);
					} else {
						setAllRoadHide();
					}
				} else if (motion.name.contains("ani")) {
					LogUtil.e("gold", "motion.name==" + motion.name);
					clickGold(motion);
				} else if (motion.name.contains(trapName)) {
					LogUtil.i("stime", "actor1     " + motion.name + "   "
							+ setTrap + "  " + takePtifall + "   ");
					// Traps are accepted only while setTrap is set and fewer than pitfallCount
					// have been taken. The three branches are identical for names ending in 0, 1
					// and 2.
					if(takePtifall < pitfallCount && setTrap) {
						LogUtil.i("stime", "actor2     " + motion.name + "   "
								+ setTrap);
						if (motion.name.equals(trapName + "0")) {
							motion.die.visible = true;
							// Centres the die effect on the trap: x = motion.x + (motion.width −
							// die.width) / 2. For example, widths 80 and 40 give motion.x + 20.
							motion.die.x = motion.x + (motion.width - ((Effect) motion.die).width) / 2;
							motion.die.y = motion.y;
							tempTrap = motion;
							spriteLayer.addActor(motion.die);
							motion.y = outy;
							spriteLayer.removeActor(motion);
							takePtifall++;
							trapList.remove(motion);
						} else if (motion.name.equals(trapName + "1")) {
							motion.die.visible = true;
							motion.die.x = motion.x + (motion.width - ((Effect) motion.die).width) / 2;
							motion.die.y = motion.y;
							tempTrap = motion;
							spriteLayer.addActor(motion.die);
							motion.y = outy;
							spriteLayer.removeActor(motion);
							takePtifall++;
							trapList.remove(motion);
						} else if (motion.name.equals(trapName + "2")) {
							motion.die.visible = true;
							motion.die.x = motion.x + (motion.width - ((Effect) motion.die).width) / 2;
							motion.die.y = motion.y;
							tempTrap = motion;
							spriteLayer.addActor(motion.die);
							motion.y = outy;
							spriteLayer.removeActor(motion);
							takePtifall++;
							trapList.remove(motion);
						}
						LogUtil.i("actor", "msg" + takePtifall);
						// Counts 1 to 3 each set their own flag; any higher count sets nothing.
						switch (takePtifall) {
						case 1:
							setTrap1 = true;
							break;
						case 2:
							setTrap2 = true;
							break;
						case 3:
							setTrap3 = true;
							break;
						default:
							break;
						}
					}
				}
			}
		}
	}
	
	private class ToolClickListener implements Button.ClickListener {

		public void clicked(Button button) {
			LogUtil.d("click", "AttackGameView=--==---------------------------------==status=="+UIManager.status);
			
			LogUtil.v("click", "MotionClickListener:::::::button.name ===============" + button.name);
			switch (UIManager.status) {
			case 3:
				LogUtil.d("status", "AttackGameView=--==--==button.name=="+button.name);
				if (button.name.contains("pause")) {
					LogUtil.d("status", "setinginging");
					stop = true;
					
					// Increments the counter at key 5. The key must already be present, because
					// unboxing a missing value throws.
					int c = NetConnUtil.OPRATE_ACTION11.get(5);
					NetConnUtil.OPRATE_ACTION11.remove(5);
					NetConnUtil.OPRATE_ACTION11.put(5, c+1);
					
					
					Bundle bundle = new Bundle();
					bundle.putString("nation", nation + "_A");
					sanguo.dispathMsg(18, bundle);
				} else if (button.name.contains("help")) {
					Bundle bundle = new Bundle();
					bundle.putString("from", "2|"+nation+"|"+mapName);
					sanguo.dispathMsg(31, bundle);

					sanguo.dispathMsg(37, null);

					
				} else {
					if (teachView == null || !teachGold || teachLC) {
						buttonClick(button);
						setRoadHide();
					}
				}
				break;
			// Status 27 swallows this click and only returns to status 3.
			case 27:
				UIManager.status = 3;
				break;

			default:
				break;
			}
		}
	}

	private class MotionClickListener implements BaseMotion.MotionClickedUpListener {

		public void ClickedUp(BaseMotion motion) {
			LogUtil.v("click", "MotionClickListener:::::::motion.name ===============" + motion.name);
			if (motion.name.contains("soul")) {
				clickSoul(motion);
			}
		}
	}
	
}
