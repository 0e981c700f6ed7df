package com.alnenex.game.sanguo.view;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.NetConnUtil;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.UIManager;
import com.alnenex.game.sanguo.base.BaseButton;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.info.Constant;
import com.alnenex.game.sanguo.info.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class GameView extends CLayer
{
	private CLayer uiLayer;
	private int[] btnID;
	private SanguoListener sanguo;
	String nation;
	public List<GameInfo> gameList;
	private CLayer uiTopLayer;
	private BaseMotion handDown = null;
	private boolean teach = false;
	private TeachViews teachViews=null;
	private String mapName = "jianye";
	private List<BaseMotion> selfs = new  ArrayList<BaseMotion>();
	private List<CProgressBar2> coolTime = new ArrayList<CProgressBar2>();
	private int gold = 3000;
	public boolean stop=false;
	private BaseMotion tempBm = null;
	
	boolean isShowYinbingBox = true;//是否显示查看兵排箱子
	boolean isShowDazhaoBox = true;//是否显示查看大招箱子
	boolean isShow = true;
	boolean simahp=false;//点击特定武将的第二技能按钮时置为true
	private BaseMotion lastBm = null;//最新被点击的base对象
	boolean clickZiBao = false;//标记是否点击了自爆按钮
	public CLayer gmLayer;
	boolean showSkillLong ;
	
	private class HeadLongPressListener implements BaseButton.LongPressListener {

		@Override
		public void longPressStart(BaseButton btn) {
			// While a "teach" actor is on the UI layer, long presses show no info box.
			if (uiLayer.findActor("teach") != null) {
				return;
			}
			String t;
			// The extra button after the hero list is named "btn" + (gameList.size() + 1). The
			// other "btnN" names hold a 1-based index into gameList, so "btn3" reads
			// gameList.get(2).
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
			sanguo.dispathMsg(53, bundle);
		}

		@Override
		public void longPressOver(BaseButton btn) {
			sanguo.dispathMsg(54, null);
		}
	}
	
	private class MotionClickListener implements BaseMotion.MotionClickedUpListener {

		@Override
		public void ClickedUp(BaseMotion motion) {
			LogUtil.i("debug",  "MotionClickListener motion.name: " + motion.name);
			// Hidden motions ignore clicks.
			if(!motion.visible)
				return;
			// Names are matched with contains, in this order. A name holding both "self" and
			// "soul" takes the first branch.
			if(motion.name.contains("self") || motion.name.contains("liangcang")){
				 if (teachViews!=null) {
					 // Tutorial step 6 blocks clicks on own units and granaries.
					 if (teachViews.btnClick == 6) {
						 return;
					 }
				 }

				clickLiangCangOrSprite(motion);	
				
				// 教学第13步：点击后结束引导并移除手势提示
				if (teachViews!=null) {
					// Step 13 ends the tutorial, restores the top layer position and removes the
					// hand hint.
					if (teachViews.btnClick == 13) {
						teachViews.setBack();
						teach = false;
						((CLayer) uiTopLayer).y = 0;
						LogUtil.w("new", "MotionClickListener handDown.visible = false");
						handDown.visible = false;
						handDown.markToRemove(true);
					}
				}
			}else if (motion.name.contains("soul")) {
				clickSoul(motion);
			}else if(motion.name.contains("ani")){
				if (teachViews!=null) {
					// At tutorial step 6, gold clicks only go through while the teach view is
					// showing.
					if (teachViews.btnClick == 6 && !teachViews.isShow()) {
						return;
					}
				 }
				clickGold(motion);
			}else if(motion.name.contains("onRoad")){
				setTrap(motion);
			}
		}

	}
	
	private class ToolClickListener implements Button.ClickListener {

		@Override
		public void clicked(Button button) {
			switch (UIManager.status) {
			case 3:
				LogUtil.i("click", "ToolClickListener:::::::" + "GameView=======status=========" + UIManager.status);
				LogUtil.i("click", "ToolClickListener:::::::arg0.name===============" +button.name);
				setLastClickBmHide();
				if (button.name.contains("pause")) {
					stop = true;
					
					// The count for key 5 is raised by one on each pause. The key must already be
					// in the map, because unboxing a missing value throws.
					int c = NetConnUtil.OPRATE_ACTION11.get(5);  
					NetConnUtil.OPRATE_ACTION11.remove(5);  
					NetConnUtil.OPRATE_ACTION11.put(5, c+1);  
					
					Bundle bundle = new Bundle();
					bundle.putString("nation", nation+"_D");
					sanguo.dispathMsg(18, bundle);
				}else if (button.name.contains("help")) {
					Bundle bundle = new Bundle();
					bundle.putString("from",  "3|"+ nation+ "|"+mapName);
					sanguo.dispathMsg(31, bundle);
					sanguo.dispathMsg(36, null);
				}
				// The loop runs up to gameList.size() inclusive, so btnID and coolTime need at
				// least size + 1 entries.
				for (int i = 0; i <= gameList.size(); i++) {
					if (isZhaDan(btnID[i])) {
						if (button.name.equals("btn" + (i + 1))) {
							// A visible cooldown bar means the slot is still cooling, so the click
							// does nothing until the bar is hidden.
							if (!coolTime.get(i).visible) {
								getSprite(0, 0, btnID[i], gameList.get(i).getLevel());
								clickZiBao = true;
								coolTime.get(i).setCur(0);
								coolTime.get(i).visible = true;
								// The cost is taken from gold once per accepted click, at the same
								// moment the cooldown restarts from 0.
								gold = gold - coolTime.get(i).buy;
								// Only sprite ids up to 23 mark the cooldown as created.
								if (tempBm.spriteId <= 23) {	
									coolTime.get(i).isCreat = true;
								}
							}
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}
		
	private class skillLongPressListener implements BaseButton.LongPressListener{

		@Override
		public void longPressStart(BaseButton btn) {
			if (uiLayer.findActor("teach") != null) {
				return;
			}
			// showSkillLong pairs start with over. A second start is ignored while a box is open,
			// and an over with no start sends nothing.
			if (showSkillLong)
				return;
			LogUtil.e("mobilebox", "start " + btn.name);
			// "firstSkillBtn7" gives id 7 and key 0. Any name without "first" uses key 1.
			int id = Integer.parseInt(btn.name.split("Btn")[1]);
			int key = 1;
			if (btn.name.contains("first"))
				key = 0;
			// Each "@"-separated part of the skill text becomes txt1, txt2, and so on, in order.
			String[] txt = MobileBox.SKILL[id][key].split("@");
			Bundle bundle = new Bundle();
			bundle.putSerializable("group", gmLayer);
			bundle.putFloat("x", btn.x);
			bundle.putFloat("y", btn.y - btn.height / 2);
			// Screens under 480 pixels high use scale 0.975. Taller screens use 0.65.
			bundle.putFloat("scale", Gdx.graphics.getHeight() < 480 ? 0.975f
					: 0.65f);
			for (int i = 0; i < txt.length; i++) {
				bundle.putString("txt" + (i + 1), txt[i]);
			}
			sanguo.dispathMsg(53, bundle);
			showSkillLong = true;
			Constant.bbtemp = btn;
		}

		@Override
		public void longPressOver(BaseButton btn) {
			if (!showSkillLong) {
				LogUtil.e("mobilebox", "over return");
				return;
			}
			LogUtil.e("mobilebox", "over " + btn.name);
			sanguo.dispathMsg(54, null);
			showSkillLong = false;
			Constant.bbtemp = null;
		}
	}
	
	private class YinBingLongPress implements BaseButton.LongPressListener {
		@Override
		public void longPressStart(BaseButton btn) {
			if (uiLayer.findActor("teach") != null) {
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("group", btn.parent);
			if (Gdx.graphics.getHeight() < 480) {
				bundle.putFloat("x", btn.x + btn.width * 1.5f);
				bundle.putFloat("y", btn.y - btn.height);
			} else {
				bundle.putFloat("x", btn.x);
				bundle.putFloat("y", btn.y - btn.height * 0.1f);
			}
			bundle.putString("txt1", MobileBox.LABEL[2]);
			bundle.putString("txt2", MobileBox.LABEL[3]);
			sanguo.dispathMsg(53, bundle);
		}

		@Override
		public void longPressOver(BaseButton btn) {
			// Reset on every release, whether or not the teach layer stopped the box from opening.
			isShowYinbingBox = true;
			sanguo.dispathMsg(54, null);
			// On release the button's drag-up handler also runs, so the long press still ends as a
			// drag.
			btn.draggedUpListener.DraggedUp(btn);
		}
	}
	
	private class dazhaoLongPress implements BaseButton.LongPressListener {
		@Override
		public void longPressStart(BaseButton btn) {
			if (uiLayer.findActor("teach") != null) {
				return;
			}
			isShowDazhaoBox = true;
			LogUtil.e("UIManager", "dazhao box start");
			Bundle bundle = new Bundle();
			bundle.putSerializable("group", btn.parent);
			bundle.putFloat("x", btn.x);
			bundle.putFloat("y", btn.y + btn.height/4);
			bundle.putString("txt1", MobileBox.LABEL[4]);
			bundle.putString("txt2", MobileBox.LABEL[5]);
			sanguo.dispathMsg(53, bundle);
		}

		@Override
		public void longPressOver(BaseButton btn) {
			isShowDazhaoBox = true;
			LogUtil.e("[show]", "longPressOver "+btn.name);
			LogUtil.e("UIManager", "dazhao long press over");
			sanguo.dispathMsg(54, null);
			btn.draggedUpListener.DraggedUp(btn);
		}
	}

	private class SellClickListener implements Button.ClickListener{

		@Override
		public void clicked(Button button) {
			LogUtil.v("click", "SellClickListener:::::::" + "arg0.name===============" +button.name);

			//出售按钮
			if (button.name.contains("sellbtn")){
				removeActor();

				// Selling hides and resets the cooldown for every slot with the sold sprite's id,
				// so it can be placed again. The last bar is left as it is.
				for (int i = 0; i < coolTime.size()-1; i++) {
					if (coolTime.get(i).id == lastBm.spriteId) {
						coolTime.get(i).visible = false;
						coolTime.get(i).isCreat = false;
					}
				}
				LogUtil.v("sell", "selfs.size(): " + selfs.size() +"<--------->" +button.name + "   " + lastBm.name );
			}
			//第一技能按钮
			else if (button.name.contains("firstSkillBtn")){
				LogUtil.v("click", "SellClickListener:::::::" + "(HeroBaseMotion)lastBm.cd1 ===============" +((HeroBaseMotion)lastBm).cd1);
				LogUtil.v("click", "SellClickListener:::::::" + "((HeroBaseMotion)lastBm).cd1.getCur() ===============" +((HeroBaseMotion)lastBm).cd1.getCur());
				LogUtil.v("click", "SellClickListener:::::::" + "((HeroBaseMotion)lastBm).cd1.getMax() ===============" +((HeroBaseMotion)lastBm).cd1.getMax());
				// A skill fires only when its cooldown is full (cur == max). The same key 1
				// counter counts both skills.
				if (((HeroBaseMotion)lastBm).cd1 != null && ((HeroBaseMotion)lastBm).cd1.getCur() == ((HeroBaseMotion)lastBm).cd1.getMax()) {
					freeSkill(4, ((HeroBaseMotion)lastBm).skill1Num);

					int c = NetConnUtil.OPRATE_ACTION11.get(1);  
					NetConnUtil.OPRATE_ACTION11.remove(1);  
					NetConnUtil.OPRATE_ACTION11.put(1, ++c);  
				}
				

			}
			//第二技能按钮
			else if (button.name.contains("secondSkillBtn")){
				LogUtil.v("click", "SellClickListener:::::::" + "(HeroBaseMotion)lastBm.cd2 ===============" +((HeroBaseMotion)lastBm).cd2);
				LogUtil.v("click", "SellClickListener:::::::" + "((HeroBaseMotion)lastBm).cd2.getCur() ===============" +((HeroBaseMotion)lastBm).cd2.getCur());
				LogUtil.v("click", "SellClickListener:::::::" + "((HeroBaseMotion)lastBm).cd2.getMax() ===============" +((HeroBaseMotion)lastBm).cd2.getMax());
				if (((HeroBaseMotion)lastBm).cd2 != null && ((HeroBaseMotion)lastBm).cd2.getCur() == ((HeroBaseMotion)lastBm).cd2.getMax()) {
					freeSkill(5, ((HeroBaseMotion)lastBm).skill2Num);

					int c = NetConnUtil.OPRATE_ACTION11.get(1);  
					NetConnUtil.OPRATE_ACTION11.remove(1);  
					NetConnUtil.OPRATE_ACTION11.put(1, ++c);  
				}
				
				// For sprite ids 12, 1 and 5, the flag is set on every press, even while the skill
				// is still cooling down.
				if(((HeroBaseMotion)lastBm).spriteId==12 ||((HeroBaseMotion)lastBm).spriteId==1 ||((HeroBaseMotion)lastBm).spriteId==5  ){
					simahp=true;
				}
			}
		}
		
	}

}
