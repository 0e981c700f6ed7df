package com.alnenex.game.sanguo.view;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.alnenex.game.engine.CLabel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.CSpriteMotion;
import com.alnenex.game.engine.CTabButton;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.engine.utils.VibratorUtil;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.game.sanguo.UIManager;
import com.alnenex.game.sanguo.base.BaseButton;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.data.Value;
import com.alnenex.game.sanguo.info.GameInfo;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttackGameView extends CLayer {
	
	private int[] btnID;
	
    int fen;
    
    List<GameInfo> gameList;
    
	private Image maohao;
	
	private Image maohaoRed; 
	
    int miao;
    
	private CLayer uiLayer;
	
	private CLayer uiTopLayer;
	
	private CLayer debugTeachLayer = null;
	
	private boolean isTeach = false;
	
	private String mapName = "chengdu";
	
	private Assist assist = null;
	
	private List<CProgressBar2> coolTime = new ArrayList<CProgressBar2>();
	
	private int gold = 10000;
	
	private int morale = 66;
	
	private List<BaseMotion> hinders = new ArrayList<BaseMotion>();
	
	private float outy = -2000.0F;
	
	private ArrayList<CSpriteMotion> goldImages = new ArrayList<CSpriteMotion>();
	
	private ArrayList<CSpriteMotion> moraleImages = new ArrayList<CSpriteMotion>();
	
	private ArrayList<CSpriteMotion> fenImages = new ArrayList<CSpriteMotion>();
	
	private ArrayList<CSpriteMotion> miaoTimeImages = new ArrayList<CSpriteMotion>();
	
	private ArrayList<CSpriteMotion> soulImages = new ArrayList<CSpriteMotion>();
	
	private ArrayList<CSpriteMotion> redFen = new ArrayList<CSpriteMotion>();
	
	private ArrayList<CSpriteMotion> redMiao = new ArrayList<CSpriteMotion>();
	
	private BaseMotion yinbing = null;
	
	private CLayer tGroup = null;
	
	private String weiStr = "";
	
	private String shuStr = "";
	
	private String wuStr = "";
	
	private Map<String, float[]> effect_pos = new HashMap<String, float[]>();
	
	private float[] effect_zhouyu_pos = new float[2]; 
	
	String nation;
	
	private int[] price;
	
	private CLayer gmLayer;
	
    private class DraggedUpListener implements BaseButton.DraggedUpListener {
		@Override
		public void DraggedUp(BaseButton actor) {
			// Drag-up always ends with the top bar at y = 0, whatever position it was animating
			// through.
			if (uiTopLayer.y != 0) {         // 判断如果移动没结束
				uiTopLayer.y = 0;
			}
			
			if (actor.name.equals("yingbinbtn")) {
				// Coordinates are revised only after dragging the soul button while yinbing is
				// visible.
				if (yinbing.visible) {
					reviseCoord();
				}
			}
			UIManager.status = 3;
		}
	}
	/**
	 * Before this runs, the caller must set assist, yinbing, gmLayer, debugTeachLayer, gameList,
	 * nation, btnID and price, because all of them are dereferenced here. btnID and price need at
	 * least gameList.size() entries.
	 */
	private void initUiLayer() {
		CLayer group;
        float temp_pix = 1f;
		group = new CLayer("menu");        		  

		tGroup = new CLayer("teach");
		CSprite tgold = new CSprite("tgold", getTRUI("tgold"));
		CSprite tshiqi = new CSprite("tmorale", getTRUI("tshiqi"));
		CSprite ttime = new CSprite("ttime", getTRUI("ttime"));
		CSprite tyinbing = new CSprite("tyinbing", getTRUI("tyinbing"));
		CSprite tpause = new CSprite("tpause", getTRUI("tpause"));
		CSprite tinfo = new CSprite("tinfo", getTRUI("tinfo"));
		CSprite t = new CSprite("t", getTRUI("t"));
		// This has one slot per hinder, but only the slots picked by the map rules below are added
		// to tGroup.
		CSprite tjudian[] = new CSprite[hinders.size()];
		
		// Hinder coordinates are scaled by 1.6 when VIEW_ID is not 1. Only the VIEW_ID 0 branch
		// applies the factor.
		if (SanguoTD.VIEW_ID == 1) {
			temp_pix = 1f;
		}
		else {
			temp_pix = 1.6f;
		}
		
		for (int i = 0; i < hinders.size(); i++) {
			tjudian[i] = new CSprite("tjudian", getTRUI("tjudian1"));
			tjudian[i] = new CSprite("tjudian", getTRUI("tjudian1"));
			LogUtil.e("judian", "hinders.get(i).name==" + hinders.get(i).name);
			LogUtil.e("judian", "hinders.get(i).x==" + hinders.get(i).x);
			LogUtil.e("judian", "hinders.get(i).y==" + hinders.get(i).y);
			LogUtil.e("judian", "hinders.get(i).width==" + hinders.get(i).width);
			LogUtil.e("judian", "hinders.get(i).height==" + hinders.get(i).height);
			if (SanguoTD.VIEW_ID == 0) {
				if (mapName.equals("jiangling")) {  
					if (i == 2) {
						// The marker is centred over the hinder, then scaled and shifted. For
						// x=100, hinder width 80 and marker width 40: (100+20)*1.6+20 = 212.
						tjudian[i].x = (hinders.get(i).x + (hinders.get(i).width - tjudian[i].width) / 2 ) * temp_pix + 20;
						// sh - gmLayer.height*temp_pix is the vertical gap between the screen and
						// the scaled map. For sh 480 and map height 250 it is 80.
						tjudian[i].y = hinders.get(i).y + hinders.get(i).height + (sh - gmLayer.height * temp_pix) - 60;
						tGroup.addActor(tjudian[i]);
					}
				}
				else if (mapName.equals("yongan")) {
					if (hinders.get(i).name.equals("hero0")) {
						tjudian[i].x = hinders.get(i).x * temp_pix + 10;
						tjudian[i].y = ((CProgressBar) hinders.get(i).bar).y + (sh - gmLayer.height * temp_pix) - 50;
						tGroup.addActor(tjudian[i]);
					}
					if (hinders.get(i).name.equals("hero29")) {
						tjudian[i].x = hinders.get(i).x * temp_pix + 5;
						tjudian[i].y = ((CProgressBar) hinders.get(i).bar).y + (sh - gmLayer.height * temp_pix) - 20;
						tGroup.addActor(tjudian[i]);
					}
				}
				else if (mapName.equals("xiangyang")) {
					// On this map only square hinders get a marker.
					if (hinders.get(i).width == hinders.get(i).height) {
						tjudian[i].x = (hinders.get(i).x + (hinders.get(i).width - tjudian[i].width) / 2) * temp_pix + 20;
						tjudian[i].y = hinders.get(i).y + hinders.get(i).height + (sh - gmLayer.height * temp_pix) - 65;
						tGroup.addActor(tjudian[i]);
					}
				}
			}
			else {
				if (mapName.equals("jiangling")) {  
					if (i == 2) {
						LogUtil.d("judian", "sh - gmLayer.height*temp_pix==" + (sh - gmLayer.height * temp_pix));
						tjudian[i].x = hinders.get(i).x + (hinders.get(i).width - tjudian[i].width) / 2;
						tjudian[i].y = hinders.get(i).y + hinders.get(i).height + (sh - gmLayer.height * temp_pix) - 160;
						tGroup.addActor(tjudian[i]);
					}
				}
				else if (mapName.equals("yongan")) {
					if (hinders.get(i).name.contains("hero")) {
						tjudian[i].x = hinders.get(i).x + (hinders.get(i).width - tjudian[i].width) / 2;
						tjudian[i].y = ((CProgressBar) hinders.get(i).bar).y - 120;
						tGroup.addActor(tjudian[i]);
					}
				}
				else if (mapName.equals("xiangyang")) {
					if (hinders.get(i).width == hinders.get(i).height) {
						tjudian[i].x = hinders.get(i).x + (hinders.get(i).width - tjudian[i].width) / 2;
						tjudian[i].y = hinders.get(i).y + hinders.get(i).height - 195;
						tGroup.addActor(tjudian[i]);
					}
				}
			}
		}
		t.x = (sw - t.width) / 2f;
		t.y = (sh - 18) / 2f;
		tGroup.addActor(t);
		Image image;
		float nx, ny;
		nx = 5;
		float leftx = nx;
		Image imageBg = new Image("abg", getTRUI("abg"));
		imageBg.x = leftx;
		imageBg.y = sh - imageBg.height * 3;
		uiLayer.addActor(imageBg);
	    // The three counters sit a third of the background width apart, less 5.
	    float spx = (imageBg.width / 3) - 5;
	    Image debugBg = new Image("debug", getTRUI("back"));
	    debugBg.height = 1000; 
	    debugBg.width = 1000; 
	    debugTeachLayer.addActor(debugBg);
	    
	    if (true) {
			image = new Image("gold", getTRUI("tool16"));
		    nx = imageBg.x + (image.width / 5);
		    ny = imageBg.y + (image.height / 5);
			image.x = nx;
			image.y = ny;
			group.addActor(image);
			
			tgold.x = image.x;
			tgold.y = image.y - tgold.height;
			group.addActor(image);
			tGroup.addActor(tgold);
			// Gold, morale and time digits all share this baseline.
			float num_y = image.y + image.originY;
			assist.setGrade(gold, goldImages, image.x, num_y,
					image.width, fenImages, miaoTimeImages, uiLayer);
			
			image = new Image("morale", getTRUI("tool14"));
			nx = nx + spx;
			image.x = nx;
			image.y = ny;
			group.addActor(image);
			
			tshiqi.x = tgold.x + tgold.width;
			tshiqi.y = image.y - tshiqi.height;
			group.addActor(image);
			tGroup.addActor(tshiqi);
			
			assist.setGrade(morale, moraleImages, image.x, num_y,
					image.width, fenImages, miaoTimeImages, uiLayer);
			
			image = new Image("time", getTRUI("time"));
			nx = nx + spx;
			float w = 0;
			image.x = nx;
			image.y = ny;
			ttime.x = imageBg.x + imageBg.width;
			ttime.y = imageBg.y;
			effect_zhouyu_pos[0] = image.x - image.width;
			effect_zhouyu_pos[1] = imageBg.y - imageBg.height;
			group.addActor(image);
			tGroup.addActor(ttime);

			// The colon sits 2.2 (VIEW_ID 1) or 2.3 image widths right of the time icon.
			w = image.x + image.width * ((SanguoTD.VIEW_ID == 1) ? 2.2f : 2.3f);
			assist.setGrade(fen, fenImages, image.x, num_y,
					image.width, fenImages, miaoTimeImages, uiLayer);
			assist.setGrade(fen, redFen, image.x, num_y,
					image.width, redFen, redFen, uiLayer);
			maohao = new Image("maohao", getTRUI("timemaohao"));
			maohao.x = w;
			maohao.y = num_y - maohao.height / 3 * 2;
			group.addActor(maohao);
			maohaoRed = new Image("maohaored", getTRUI("timemaohaored"));
			maohaoRed.x = w;
			maohaoRed.y = num_y - maohaoRed.height / 3 * 2;
			assist.setGrade(miao, miaoTimeImages,
					maohao.x, num_y, maohao.width,
					miaoTimeImages, fenImages, uiLayer);
			assist.setGrade(fen, redMiao, maohao.x, num_y,
					maohao.width, redMiao, redMiao, uiLayer);
		}
		
		uiTopLayer = new CLayer("uiTop");
	    float set_span_x, set_span_y;
	    Image tool31;
	    
	    if (true) {	 
			Image image0 = new Image("btn0", getTRUI("setbg"));
			image0.x = leftx;
			image0.y = image0.height / 2;
			uiTopLayer.addActor(image0);
			
			
			set_span_x = image0.width / 3;
			set_span_y = image0.height;	
			
			Image tool = new Image("tool", getTRUI("pause"));				
			
			float num_x = tool.width;
			float num_y = tool.height;
			
			// The button's two states come from the left and right halves of the "pause" region.
			BaseButton b3 = new BaseButton("pause", getTRUI("pause", 0, 0,
					(int) num_x / 2, (int) num_y), getTRUI("pause", (int) tool.width / 2,
					0, (int) tool.width / 2, (int) num_y));
			b3.setPos(b3.width / 2 + leftx, set_span_y);
			b3.clickListener = new ToolClickListener();
			uiTopLayer.addActor(b3);
		
			tool = new Image("tool", getTRUI("music"));
			tpause.x = b3.x - tpause.width / 3;
			tpause.y = b3.y + b3.height;
			tGroup.addActor(tpause);
			CTabButton b4 = new CTabButton("music", getTRUI("music"));   
			b4.setPos(b3.x + set_span_x, set_span_y);
			
			// The tab is unselected only when both sound and vibration are on. Selected means
			// muted.
			if (MusicUtil.enableSound_SSV && VibratorUtil.enableVibrator_SSV) {
	        	b4.setSelected(false); 
	        } else {
	        	b4.setSelected(true);
	        }
			
			b4.clickListener = new CTabButton.TabButtonClickListener() {

		        // Sound and vibration flags always change together, and music follows them.
		        @Override
		        public void clicked(CTabButton tabButton) {

		            // 选中时关闭声音和震动，未选中时打开
		            if (tabButton.getSelected()) {

		                MusicUtil.sound_click = true;
		                MusicUtil.enableSound_SSV = false;
		                VibratorUtil.enableVibrator_SSV = false;
		                
		                MusicUtil.pauseMusic(MusicUtil.music_flag);
		            } else {

		                MusicUtil.sound_click = false;
		                MusicUtil.enableSound_SSV = true;
		                VibratorUtil.enableVibrator_SSV = true;
		                
		                MusicUtil.playMusic(MusicUtil.music_flag);
		            }

		        }

		    };
			uiTopLayer.addActor(b4);
			tool31 = new Image("tool", getTRUI("help"));
			BaseButton b5 = new BaseButton("help", getTRUI("help",0,0,(int)tool31.width/2,(int)tool31.height), getTRUI("help",(int)tool31.width/2,0,(int)tool31.width/2, (int)tool31.height));
			b5.setPos(b3.x + set_span_x * 2, set_span_y);
			b5.clickListener = new ToolClickListener();
			uiTopLayer.addActor(b5);
			
		}			
		
		float head_span_x = 12;
		
		if (SanguoTD.VIEW_ID == 1) {
			head_span_x = 6;
		}
		float count =  gameList.size();
		BitmapFont num_font = new BitmapFont(Gdx.files.internal(SanguoTD.str+"/gameview/gamefont.fnt"), false);
		for (int i = 0; i < count; i++) {
			Image head = new Image("head", getTRPropsLittle(gameList.get(0).getHeadName()));
			LogUtil.e("gameList.get(i).getHeadName()==--==", gameList.get(i).getHeadName() + "");
			BaseButton b1 = new BaseButton("btn" + (i + 1), getTRPropsLittle(gameList.get(i).getHeadName(),0,0,(int)head.width,(int)head.height),
					getTRPropsLittle(gameList.get(i).getHeadName(),0,0,(int)head.width,(int)head.height), Texture.TextureFilter.Nearest,
					Texture.TextureFilter.Nearest);
			// Heads are laid right to left from the screen edge. With sw 800, width 60 and gap 12,
			// i=0 gives 728 and i=1 gives 656.
			nx = sw - (b1.width + head_span_x) - i
					* (b1.width + head_span_x);
			ny = set_span_y / 2;
			b1.setPos(nx, ny);
			if (i < count) {
				float[] pos = new float[2];
				pos[0] = nx;
				pos[1] = ny;
				// If two games share an id, the later position overwrites the earlier one.
				effect_pos.put(gameList.get(i).getId(), pos);
			}
			b1.clickListener = new ToolClickListener();
			b1.setLongPressListener(new HeadLongPressListener(), 1000, false);
			uiTopLayer.addActor(b1);
			CSprite csprite = new CSprite("numbg", getTRUI("numbg"));
			nx = b1.x + b1.width / 2 - 2;
			ny = b1.y - csprite.height / 4 ;
			csprite.x = nx;
			csprite.y = ny;
			// Label width is estimated from the digit count, at 7 px per digit on VIEW_ID 1 and 11
			// px otherwise. Price 150 is 33 px, which gives an offset of 13.5 in a 60 px numbg.
			float length = String.valueOf(price[i]).length();
			int num_size = 18;
			if (SanguoTD.VIEW_ID == 1) {
				num_size = 18 - 6;
				length = length * 7;
			}
			else {
				length = length * 11;
			}
			float tempWidth = (csprite.width - (int) length) / 2;
			float tempHeight = (csprite.height - num_size); 
			if (SanguoTD.VIEW_ID == 1) {
				tempHeight = (csprite.height - num_size) * 1.3f;
			}
			float numX = csprite.x + tempWidth;
			float numY = csprite.y + tempHeight;
			CLabel cLable = new CLabel("num" + i, num_font);
			cLable.setText(String.valueOf(price[i]), numX, numY);
		
			tool31 = new Image("cp", getTRBg(SanguoTD.str + "cp"));
			float pX = b1.x + (b1.width - tool31.width) / 2;             //每一个进度条的位置
			float pY = b1.y + (b1.height - tool31.height) / 2;
			CProgressBar2 pro = new CProgressBar2("p" + (i + 1), getTRBg(SanguoTD.str + "cp"),
					getTRBg(SanguoTD.str + "cpbg"), (int) tool31.width,
					(int) tool31.height, pX, pY);

			pro.setProgressBarStyle(1);
			pro.visible = false;
			// Ids up to 23 keep their id on the bar. Larger ids take their cooldown in seconds
			// from Value.VALUE and store it in ms, so 5 becomes 5000.
			if (btnID[i] <= 23) {
				pro.id = btnID[i];
			}
			else {
				int vid = assist.findValue(btnID[i]);
				pro.cdTime1 = (int)Value.VALUE[vid][11][0] * 1000;
				pro.setMax(pro.cdTime1);
			}
			pro.buy = price[i];
			uiTopLayer.addActor(pro);
			coolTime.add(pro);
			
			uiTopLayer.addActor(csprite);
			uiTopLayer.addActor(cLable);
		}
		// At this point tool31 holds the last "cp" image, or the help image if gameList is empty.
		// With more than five heads, only 4 widths are used.
		nx = sw - (count > 5 ? (float) 4 : (float) count) * tool31.width - tinfo.width;
		ny = sh / 3f - tinfo.height * 1.4f;
		tinfo.x = nx;
		tinfo.y = ny;
		tGroup.addActor(tinfo);
		
		TextureRegion region = getTRUI("hunan");
		
		BaseButton b5 = new BaseButton("yingbinbtn", region, region);
		nx = leftx;
		ny = sh / 2f + b5.height / 2;
		b5.setPos(nx, ny);
		b5.draggedListener = new DraggedDownListener();  //拖拽时的运行方法
		b5.draggedUpListener = new DraggedUpListener();
		b5.setLongPressListener(new YinBingLongPress(), 1000, true);  //长按时的运行方法
		
		uiTopLayer.addActor(b5);
		
		// The soul bar must stay the last entry in coolTime, because the soul counter below reads
		// the last element.
		CProgressBar2 pro = new CProgressBar2("yinbing", region, (getTRUI("hunzhedang")), region.getRegionWidth(),  //进度条
				region.getRegionHeight(), b5.x, b5.y);
		pro.setProgressBarStyle(2);
		pro.setCur(1);
		pro.visible = true;
		uiTopLayer.addActor(pro);
		coolTime.add(pro);
		
		// yinbing is centred on the soul bar's origin.
		yinbing.x = pro.x + pro.originX;
		yinbing.y = pro.y + pro.originY;
		
		tyinbing.x = yinbing.x + yinbing.width * 1.3f;
		tyinbing.y = yinbing.y + yinbing.height / 2 - tyinbing.height / 2;
		tGroup.addActor(tyinbing);
		
		tool31 = new Image("soulXnum", getTRUI("cheng"));
		tool31.x = yinbing.x + yinbing.originX - tool31.originX;
		tool31.y = yinbing.y - tool31.height;
		uiTopLayer.addActor(tool31);
		// The soul count shown is the bar's current value divided by 20.
		setGradeTopUi(coolTime.get(coolTime.size() - 1).getCur() / 20, soulImages, tool31.x, tool31.y + tool31.originY, tool31.originX);
		
		// group is added after uiTopLayer, so it draws over it.
		uiLayer.addActor(uiTopLayer);
		uiLayer.addActor(group);
		
		//判断是否是第一次进入游戏
		SharedPreferences shuSp = ((Context)Gdx.app).getSharedPreferences("shu", Context.MODE_PRIVATE);
		// All three stored nations are read before the current nation is written below, so the
		// first-entry check sees the state from before this entry.
		shuStr = shuSp.getString("NATION", null);
		SharedPreferences weiSp = ((Context)Gdx.app).getSharedPreferences("wei", Context.MODE_PRIVATE);
		weiStr = weiSp.getString("NATION", null);
		SharedPreferences wuSp = ((Context)Gdx.app).getSharedPreferences("wu", Context.MODE_PRIVATE);
		wuStr = wuSp.getString("NATION", null);
		// nation must not be null here, or equals throws.
		if (nation.equals("wei")) {
			SharedPreferences.Editor editor = weiSp.edit();
			editor.putString("NATION", nation);
			editor.commit();
		}
		else if (nation.equals("shu")) {
			SharedPreferences.Editor editor = shuSp.edit();
			editor.putString("NATION", nation);
			editor.commit();
		}
		else if (nation.equals("wu")) {
			SharedPreferences.Editor editor = wuSp.edit();
			editor.putString("NATION", nation);
			editor.commit();
		}
		LogUtil.d("game", "weiStr==" + weiStr);
		LogUtil.d("game", "shuStr==" + shuStr);
		LogUtil.d("game", "wuStr==" + wuStr);
		// No nation has been stored yet, so this is the first entry. The tutorial turns on and the
		// top bar stays in view.
		if (weiStr == null && shuStr == null && wuStr == null) {
			isTeach = true;
			uiTopLayer.y = 0;
			LogUtil.w("[show]", "init uiTopLayer 1: " + uiTopLayer.y);
		}
		else if (weiStr != null && weiStr.equals("rep")) {
			if (nation.equals("wei")) {
				isTeach = true;
				uiTopLayer.y = 0;
				LogUtil.w("[show]", "init uiTopLayer 2: " + uiTopLayer.y);
			}
		}
		else if (shuStr != null && shuStr.equals("rep")) {
			if (nation.equals("shu")) {
				isTeach = true;
				uiTopLayer.y = 0;
				LogUtil.w("[show]", "init uiTopLayer 3: " + uiTopLayer.y);
			}
		}
		else if (wuStr != null && wuStr.equals("rep")) {
			if (nation.equals("wu")) {
				isTeach = true;
				uiTopLayer.y = 0;
				LogUtil.w("[show]", "init uiTopLayer 4: " + uiTopLayer.y);
			}
		}
		else {
			// Without the tutorial, the top bar starts 2000 units below its rest position.
			// DraggedUp snaps it back to 0.
			uiTopLayer.y = outy;
			LogUtil.w("[show]", "init uiTopLayer 5: " + uiTopLayer.y);
		}
	}
	
}
