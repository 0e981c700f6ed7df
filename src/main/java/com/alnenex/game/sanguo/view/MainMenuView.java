/*
 * Builds and runs the main menu layer: a background, three layers of scrolling sand, a centred
 * column of menu buttons, a bottom bar with sound, help and store controls, and an animated
 * shopping-cart sprite. The constructor loads the menu atlases, slices every button texture into
 * unpressed and pressed halves, positions everything in initPosition and stacks the layers back to
 * front. Each act tick scrolls the sand and, about every 85 ms, swaps the visible cart frame.
 * Button clicks send numbered messages through the SanguoListener and usually unload the menu
 * through removeRes. At construction, stored achievement flags are turned into a static queue,
 * which loginSendHonour posts on a background thread after an automatic UC login and records as
 * sent in SharedPreferences.
 */
package com.alnenex.game.sanguo.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.alnenex.game.engine.CButton;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.CTabButton;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.engine.utils.UserUtil;
import com.alnenex.game.engine.utils.VibratorUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.fishtouch.MoreGameActivity;
import com.alnenex.game.sanguo.NetConnUtil;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.uc.sdk.UCSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 主菜单
 */
public class MainMenuView extends CLayer {
	// CButton准备
	private final String about = "mainabout";
	private final String begin = "mainbegin";
	private final String list = "mainlist";
	private final String more = "mainmore";
	/**
	 * Holds "qimi", the same name later given to qimiButton, so a click from either button takes
	 * the home branch in click.
	 */
	private final String home = "qimi";
	/**
	 * Sprite names are built from this prefix, so the touch handlers treat any hit actor whose
	 * name contains "car" as the cart.
	 */
	private final String shoppingCar = "car";

	private CSprite gameBg;
	private CSprite dao;
	// 按钮
	private CButton aboutButton;
	private CButton beginButton;
	private CButton glistButton;
	private CButton moreButton;
	private CButton homeButton;
	private CButton helpButton;
	private CButton qimiButton;
	private CSprite mainBg;
	private CSprite moreBg;
	/**
	 * Selected means sound and vibration are off.
	 */
	private CTabButton musicCB;
	private SanguoListener sanguo;

	// 沙第一层
	private List<CSprite> sha1 = new ArrayList<CSprite>();
	private CLayer sha1_layer;
	// 沙第二层
	private List<CSprite> sha2 = new ArrayList<CSprite>();
	private CLayer sha2_layer;
	// 沙第三层
	private List<CSprite> sha3 = new ArrayList<CSprite>();
	private CLayer sha3_layer;
	private CLayer group;
	
	/**
	 * shaGo reads indices 0 to 2 directly, so each sand list must hold at least three sprites.
	 */
	private int sha_count = 3;

	private List<CSprite> shoppingCar_list = new ArrayList<CSprite>();
	/**
	 * Counts cart frame swaps without bound; the visible frame is car_position %
	 * shoppingCar_frame.
	 */
	private int car_position = 0;
	/**
	 * Matches the 5 x 2 grid of frames sliced from the cart texture.
	 */
	private int shoppingCar_frame = 10;
	/**
	 * Time of the last cart frame swap in milliseconds, compared with the current time in
	 * setStopTime_car.
	 */
	private double shoppingCar_time = System.currentTimeMillis();
	
	
	public MainMenuView(String name,SanguoListener sanguo) {
		super(name);
		this.sanguo = sanguo;
		// -------------------- 开始加载图像资源 ------------------------
		Assets.loadProps("mainmenu");
		Assets.loadLogoPic();
		LogUtil.e("main", "sh=" + sh);
		LogUtil.e("main", "sw=" + sw);
		group = new CLayer("mainMenuGroup");
		sha1_layer=new CLayer("sha1");
		sha2_layer=new CLayer("sha2");
		sha3_layer=new CLayer("sha3");
		gameBg = new CSprite("bg", Assets.atlasLogo.findRegion("bg"));
		dao = new CSprite("dao", Assets.atlasLogo.findRegion("dao"));
		// ----------------- 切出按钮的图片 -------------------------
		// about
		TextureRegion tempTR = getTRPropsN(about);
		// Each button texture holds the unpressed image in its left half and the pressed image in
		// its right half; for a 300-pixel-wide region, unpressed spans x 0 to 149 and pressed
		// starts at x 150 with width 150.
		TextureRegion unpressedRegion = getTRPropsN(about, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		TextureRegion pressedRegion = getTRPropsN(about,
				tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight());
		aboutButton = new CButton(about, unpressedRegion, pressedRegion);
		// begin
		tempTR = getTRPropsN(begin);
		unpressedRegion = getTRPropsN(begin, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		pressedRegion = getTRPropsN(begin,
				tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight());
		beginButton = new CButton(begin, unpressedRegion, pressedRegion);
		// glist
		tempTR = getTRPropsN(list);
		unpressedRegion = getTRPropsN(list, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		pressedRegion = getTRPropsN(list,
				tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight());
		glistButton = new CButton(list, unpressedRegion, pressedRegion);
		// more
		tempTR = getTRPropsN(more);
		unpressedRegion = getTRPropsN(more, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		pressedRegion = getTRPropsN(more,
				tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight());
		moreButton = new CButton(more, unpressedRegion, pressedRegion);
		// home
		tempTR = getTRPropsN(home);
		unpressedRegion = getTRPropsN(home, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		pressedRegion = getTRPropsN(home,
				tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight());
		homeButton = new CButton(home, unpressedRegion, pressedRegion);
		
		mainBg = new CSprite("mainbg", getTRPropsN("mainbg"));
		//help button
		tempTR = getTRPropsN("help");
		unpressedRegion = getTRPropsN("help", 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		pressedRegion = getTRPropsN("help",
				tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight());
		helpButton = new CButton("help", unpressedRegion, pressedRegion);
		//yinyue
		musicCB = new CTabButton("i", getTRPropsN("i"));
		// The toggle starts unselected (on) only when sound and vibration are both enabled; any
		// other mix shows it as off.
		if (MusicUtil.enableSound_SSV && VibratorUtil.enableVibrator_SSV){
			musicCB.setSelected(false);
		}else {
			musicCB.setSelected(true);
		}
			
		// Flips sound and vibration together and pauses or resumes the current music track, so the
		// two flags never drift apart after a click.
		musicCB.clickListener = new CTabButton.TabButtonClickListener() {
			@Override
			public void clicked(CTabButton tabButton) {
				if (tabButton.getSelected()) { // 音乐关
					MusicUtil.sound_click = true;
					MusicUtil.enableSound_SSV = false;
					VibratorUtil.enableVibrator_SSV = false;
					MusicUtil.pauseMusic(MusicUtil.music_flag);
				} else {// 开
					MusicUtil.sound_click = false;
					MusicUtil.enableSound_SSV = true;
					VibratorUtil.enableVibrator_SSV = true;
					MusicUtil.playMusic(MusicUtil.music_flag);
				}

			}
		};
		//qimi button
		tempTR = getTRPropsN("qimi");
		unpressedRegion = getTRPropsN("qimi", 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		pressedRegion = getTRPropsN("qimi",
				tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2,
				tempTR.getRegionHeight());
		qimiButton = new CButton("qimi", unpressedRegion, pressedRegion);
		
		moreBg = new CSprite("morebg", getTRPropsN("morebg"));

		CSprite sha = null;
		// initSha ignores the sprite it is passed and builds a new list.
		sha1 = initSha(sha, "sha1");
		sha2 = initSha(sha, "sha2");
		sha3 = initSha(sha, "sha3");
		
		// Must run before initPosition, which positions every cart frame and adds frame 0 to the
		// group.
		initShoppingCar();
		// -------------------- 加载层 ------------------------
		initPosition();

		// Actors are drawn in the order they are added: background, far sand, middle sand, the dao
		// sprite, near sand, then the button group on top.
		addActor(gameBg);
		for (int i = 0; i < sha_count; i++) {// 三层沙子
			sha1_layer.addActor(sha1.get(i));
			sha2_layer.addActor(sha2.get(i));
			sha3_layer.addActor(sha3.get(i));
		}
		addActor(sha3_layer);
		addActor(sha2_layer);
		addActor(dao);
		addActor(sha1_layer);
		addActor(group);
		
		//注册按钮的监听事件
		addClick();
		//down监听事件
		addDownClick();
		
		// Refills the static achievement queue from stored flags so a later home-button login can
		// post it.
		getHonour();
	}
	/**
	 * 
	 * 初始化各个控件的位置
	 */
	public void initPosition() {
		// 背景图
		gameBg.x = 0;
		gameBg.y = 0;
		gameBg.width = sw;
		gameBg.height = sh;
		
		/**
		 * 各个按钮位置
		 */
		float spanY = (SanguoTD.VIEW_ID == 1) ? 10 : 20;
		// Y grows upward, so the list button is centred, begin sits spanY above it and about spanY
		// below; with sw=800, sh=480, a 200x60 button and spanY 20, glist is at (300,210), begin
		// at y 290 and about at y 130.
		glistButton.x = (sw - glistButton.width) / 2;
		glistButton.y = (sh - glistButton.height) / 2;
		beginButton.x = glistButton.x;
		beginButton.y = glistButton.y + spanY
				+ glistButton.height;
		
		aboutButton.x = glistButton.x;
		aboutButton.y = glistButton.y
				- spanY
				- aboutButton.height;
		
	
		float spanX = (SanguoTD.VIEW_ID == 1) ? 40 : 65;
		spanY = 10;
		mainBg.x = (SanguoTD.VIEW_ID == 1) ? 5 : 10;
		mainBg.y = spanY;
		
		
		
		// Places the right-hand panel so its right edge sits 0.3 of its width in from the screen
		// edge.
		moreBg.x = sw - moreBg.width * 1.3f;
		moreBg.y = mainBg.y;
		
		//皇台 
		moreButton.x = moreBg.x + moreBg.width*0.55f;
		// moreBg.y equals mainBg.y here (10), so moreButton sits at about y 13.3.
		moreButton.y = mainBg.y + moreBg.y/3;
		//千米
		homeButton.x = moreBg.x +moreBg.width*0.45f-homeButton.width ;
		homeButton.y = moreButton.y;
		// 音乐开关
		musicCB.x =  mainBg.x ;
		// The sound toggle, help and qimi buttons line up spanX apart along the bottom bar, a
		// third of the bar height plus 10 above the bottom.
		musicCB.y =  mainBg.height/3 + spanY;
		
		helpButton.x =  musicCB.x+spanX ;
		helpButton.y = mainBg.height/3 + spanY;
		//千秘
		qimiButton.x =  helpButton.x+spanX ;
		qimiButton.y = mainBg.height/3 + spanY - 2;
		
		// 购物车实例
		for (int i = 0 ; i < shoppingCar_list.size() ; i++) {
			((CSprite) shoppingCar_list.get(i)).x = helpButton.x + spanX/2;
			((CSprite) shoppingCar_list.get(i)).y = (SanguoTD.VIEW_ID == 1) ? 2 : -2;
		}
		
		/**
		 * 各个沙子位置
		 */
		for (int i = 0; i < sha_count; i++) {
			((CSprite) sha1.get(i)).x = -2 * sw + sw * i;
			((CSprite) sha1.get(i)).y=-((CSprite) sha1.get(i)).height/4;
			((CSprite) sha1.get(i)).width = sw;
		}
		

		// Each sand layer's three sprites are a screen width wide and placed at x -2sw, -sw and 0,
		// so together they cover 3sw; sha1 sits a quarter of its height below the screen and each
		// further layer starts half the previous layer's height higher.
		for (int i = 0; i < sha_count; i++) {
			((CSprite) sha2.get(i)).x = -2
					* sw + sw * i;
			((CSprite) sha2.get(i)).y = ((CSprite)sha1.get(i)).y+((CSprite) sha1
					.get(i)).height/2;
			((CSprite) sha2.get(i)).width = sw;
		}

		for (int i = 0; i < sha_count; i++) {
			((CSprite) sha3.get(i)).x = -2 * sw + sw
					 * i;
			((CSprite) sha3.get(i)).y = ((CSprite)sha2.get(i)).y + ((CSprite) sha2
					.get(i)).height/2;
			((CSprite) sha3.get(i)).width = sw;
		}
		
		dao.x = sw - dao.width;
		dao.y = sh - dao.height;
		// qimiButton is not added to the group here, so only the listed buttons are drawn and
		// hit-tested.
		group.addActor(aboutButton);
		group.addActor(beginButton);
		group.addActor(glistButton);
		group.addActor(moreBg);//皇台
		group.addActor(homeButton);//千
		group.addActor(moreButton);
		group.addActor(mainBg);//I背景
		group.addActor(helpButton);

		group.addActor(musicCB);//音乐
		
		// Frame 0 is the only cart frame added at start; showShoppingCar swaps in the others.
		group.addActor(shoppingCar_list.get(0));
		
	}

	/**
	 * 设置沙子移动
	 */

	@Override
	protected void act(float delta) {
		// Runs child actions first, then scrolls the sand and drives the cart animation on every
		// frame.
		super.act(delta);
		
		shaGo(sha1);
		shaGo(sha2);
		shaGo(sha3);
		
		// Must run before the animation step so that, once the cart is collapsed to a single
		// frame, showShoppingCar stops at once.
		cancleShoppingCarEffect();
		if (setStopTime_car(85)) {
			showShoppingCar();
		}
	}

	/**
	 * 触摸按下
	 */
	@Override
	protected boolean touchDown (float x, float y, int pointer) {
		// A hit on the cart shrinks every cart frame to 70% as press feedback.
		Actor actor = hit(x, y);
		LogUtil.i("main", "actor.name==" + (actor != null ? actor.name : null));
		if (actor != null && actor.name.contains("car")) {
			setCarScale(0.7f);
		}
		// Touches are passed on only while this layer is visible.
		return visible && super.touchDown(x, y, pointer);
	}
	
	@Override
	protected boolean touchUp (float x, float y, int pointer) {
		Actor actor = hit(x, y);
		// Every release restores full cart size, wherever the touch lands.
		setCarScale(1.0f);
		// The static showingShop flag blocks a second store request while one is shown.
		if (!showingShop && actor != null && actor.name.contains("car")) {
			LogUtil.d("mainmenu", "shoppingcar");
			showShopView(); 
		}
		return visible && super.touchUp(x, y, pointer);
	}
	
	/**
	 * 删除资源
	 * 
	 */
	public void removeRes() {
		// Removes the background and sand layers from this layer before unloading their textures;
		// the button group stays attached.
		gameBg.remove();
		dao.remove();
		sha1_layer.remove();
		sha2_layer.remove();
		sha3_layer.remove();
		sanguo.dispathMsg(39, null);
		Assets.unLoadLogoPic();
		Assets.unloadProps("mainmenu");
		LogUtil.d("list", "removeRes==");
	}

	/**
	 * 事件
	 * 
	 */

	public void addClick() {
		// Every button gets its own listener instance, but all of them branch on the button name.
		aboutButton.clickListener = new click();
		beginButton.clickListener = new click();
		glistButton.clickListener = new click();
		moreButton.clickListener = new click();
		homeButton.clickListener = new click();
		helpButton.clickListener = new click();
		qimiButton.clickListener = new click();
	}
	
	/**
	 * Down事件
	 * 
	 */
	public void addDownClick(){
		
	}
	
	

	
	/**
	 * Divides by sw and multiplies back, so it returns x up to float rounding; changeY does the
	 * same with sh.
	 */
	public float changeX(float x) {
		return x / sw * sw;

	}

	public float changeY(float y) {
		return y / sh * sh;

	}

	/**
	 * Builds sha_count sprites named name plus index, all sharing the atlas region called name.
	 */
	public List<CSprite> initSha(CSprite sha, String name) {
		List<CSprite> list = new ArrayList<CSprite>();
		for (int i = 0; i < sha_count; i++) {
			CSprite sha1 = new CSprite(name + i, Assets.atlasLogo
					.findRegion(name));
			list.add(sha1);
		}

		return list;
	}

	/**
	 * Moves each of the first three sprites right by 1 per call; a sprite whose x equals sw
	 * exactly is first moved back to -2sw, so with sw=800 a sprite at 800 becomes -1599.
	 */
	public void shaGo(List<CSprite> sha) {
		float x;
		float x2;
		float x3;
		float speed = 1.0f;
		x = sha.get(0).x;
		x2 = sha.get(1).x;
		x3 = sha.get(2).x;
		// The wrap test is exact equality, so it relies on x landing exactly on sw through unit
		// steps from whole-number starts.
		if (x == sw) {
			x = -2 * sw;
		}
		if (x2 == sw) {
			x2 = -2 * sw;
		}
		if (x3 == sw) {
			x3 = -2 * sw;
		}
		sha.get(0).x = x + speed;
		sha.get(1).x = x2 + speed;
		sha.get(2).x = x3 + speed;

	}
	/**
	 * Stops the current track before disposing of it.
	 */
	public  void removeMusic() {
		MusicUtil.stopMusic(MusicUtil.music_flag);
		MusicUtil.disposeMusic(MusicUtil.music_flag);
	}
	/**
	 * 暂时取消所有控件可触摸性
	 * @param flag
	 */
	public void setTouchable(boolean flag) {
		// Covers the seven menu buttons only; the sound toggle and cart stay touchable.
		aboutButton.touchable = flag;
		beginButton.touchable = flag;
		glistButton.touchable = flag;
		moreButton.touchable = flag;
		homeButton.touchable = flag;
		helpButton.touchable = flag;
		qimiButton.touchable = flag;
	}
	
	/**
	 * Static and set outside this layer; the next act call collapses the cart to its first frame
	 * and then clears the flag.
	 */
	public static boolean cancleShoppingCar = false;
	
	// 初始化购物车
	private void initShoppingCar() {
		// The cart texture is a 5-column, 2-row grid; a stored "buy" value keeps only the top-left
		// frame, otherwise all ten frames are sliced row by row and named car0 to car9.
		TextureRegion tr = getTRPropsN(shoppingCar);
		String str = ((Context) Gdx.app).getSharedPreferences("buy",Context.MODE_PRIVATE).getString("BUYshu", null);
		
		if (str !=null && str.equals("buy")) {
			
				TextureRegion temp = getTRPropsN(shoppingCar, 0, 0, tr.getRegionWidth()/5, tr.getRegionHeight()/2);
				CSprite cs = new CSprite(shoppingCar+0, temp);
				shoppingCar_list.add(cs);			
				group.addActor(cs);
				
		}else {
			for (int i = 0 ; i < 2 ; i++) {
				for (int j = 0 ; j < 5 ; j++) {
					TextureRegion temp = getTRPropsN(shoppingCar, tr.getRegionWidth()/5*j, tr.getRegionHeight()/2*i,
							tr.getRegionWidth()/5, tr.getRegionHeight()/2);
					CSprite cs = new CSprite(shoppingCar+(i*5+j), temp);
					shoppingCar_list.add(cs);			
				}
			}
		}
	}
	
	/**
	 * Finds frame car0, removes the currently shown frame from the group, keeps car0 as the only
	 * entry and adds it back, so later frame swaps stop.
	 */
	public void cancleShoppingCarEffect() {
		if (cancleShoppingCar) {
			if (group != null) {
				CSprite cs = null;
				for (CSprite c : shoppingCar_list) {
					if (c.name.equals(shoppingCar+0)) {
						group.removeActor(shoppingCar_list.get(car_position % shoppingCar_frame));
						cs = c;
						break;
					}
				}
				shoppingCar_list.clear();
				shoppingCar_list.add(cs);
				group.addActor(cs);
				
				cancleShoppingCar = false;
			} else {
				cancleShoppingCar = false;
			}
		}
		
	}
	
	private void showShoppingCar() {
		// A single frame means the cart is static, so nothing is swapped.
		if (shoppingCar_list.size() == 1) {
			return;
		}
		
		// Removes the shown frame and adds the next, wrapping at 10: after car9 comes car0.
		group.removeActor(shoppingCar_list.get(car_position % shoppingCar_frame));
		car_position ++;
		group.addActor(shoppingCar_list.get(car_position % shoppingCar_frame));
		shoppingCar_time = System.currentTimeMillis();
	}
	
	private boolean setStopTime_car (long pauseTime) {
		boolean flag = false;
		// 当前时间
		long nowTime = System.currentTimeMillis();
		// True only when strictly more than pauseTime milliseconds have passed since the last
		// swap.
		if (nowTime - shoppingCar_time > pauseTime) {
			flag = true;
		}
		return flag;
	}
	
	/**
	 * Scales every frame, not just the one shown, so the next frame swapped in keeps the same
	 * size.
	 */
	private void setCarScale(float scale) {
		for (int i = 0 ; i < shoppingCar_list.size() ; i ++) {
			((CSprite)shoppingCar_list.get(i)).scaleX = scale;
			((CSprite)shoppingCar_list.get(i)).scaleY = scale;
		}
	}
	private boolean isBuy() {
		String str = ((Context) Gdx.app).getSharedPreferences("buy",Context.MODE_PRIVATE).getString("BUYshu", null);
		
		LogUtil.w("mainmenu", "str==" + str);
		// Same stored value initShoppingCar checks.
		return (str != null && str.equals("buy")) ? true : false;
	}
	public void showShopView() {
		boolean flag = isBuy();
		LogUtil.w("mainmenu", "flag==" + flag);
		// Sends message 50 with id 0 when no "buy" value is stored and id 1 when it is.
		if (!flag) {
			Bundle bundle = new Bundle();
			bundle.putInt("id", 0);
			sanguo.dispathMsg(50, bundle);
			showingShop = true;
			
		}else {
			Bundle bundle = new Bundle();
			bundle.putInt("id", 1);
			sanguo.dispathMsg(50, bundle);
			showingShop = true;
		}
		
	}
	
	public static boolean showingShop = false;
	
	/**
	 * Branches on the clicked button's name; the about, begin, list and help branches each send
	 * their message before removeRes unloads the menu.
	 */
	class click implements Button.ClickListener {
		@Override
		public void clicked(Button button) {
		    
			if (button.name.equals(about)) {
				sanguo.dispathMsg(48, null);
				removeRes();
			} else if (button.name.equals(begin)) {
				Bundle bundle = new Bundle();
				bundle.putString("nation", "wei");
				sanguo.dispathMsg(22, bundle);
				removeRes();

			} else if (button.name.equals(list)) {
				LogUtil.e("list", "button.name=" + button.name);
				sanguo.dispathMsg(24, null);
				removeRes();
			}  else if (button.name.equals(more)) {		
				// Opens another activity without unloading the menu, so the menu stays loaded
				// behind it.
				Context context = sanguo.context;
				Intent intent = new Intent();
				intent.setClass(context, MoreGameActivity.class);
				context.startActivity(intent);
			} else if (button.name.equals("help")) {
				LogUtil.d("button==--==", "help");
				Bundle bundle = new Bundle();
				bundle.putString("from", "0|nation|aod");
				sanguo.dispathMsg(31, bundle);
				removeRes();
			} else if(button.name.equals(home)) {
				// Set before the login attempt, whatever its result.
				NetConnUtil.CONSCIOUSLY_ACTION5 = true;
				
				// UC系统登陆
				if (UCSDK.autoLogin()) {
					// Only after a successful automatic login are queued achievements posted, on a
					// new thread so network calls stay off the render thread.
					UCSDK.openUC();
										
					// 成就发给后台
					new Thread(){
						@Override
						public void run() {
							loginSendHonour();
						}
					}.start();
										
					return;
				}
				// Without an automatic login, the login screen opens and nothing is posted.
				UCSDK.openLogin();
				
			}
		}
	}
	/**
	 * 待发送的成就
	 */
	private static ArrayList<String> initiHonour = new ArrayList<String>(); 
	/**
	 * get Honour
	 */
	public void getHonour(){
		
		// str为空表示没有数据
		String str = ((Context) Gdx.app).getSharedPreferences("honour",Context.MODE_PRIVATE).getString("HONOUR", null);
		// A null value means no achievements are stored, and the queue is left as it was.
		if (str != null) {
			initiHonour.clear();
			forSendHounour(str);
			
			for (int i = 0; i < initiHonour.size(); i++) {
				LogUtil.e("user", "=Arraylist="+initiHonour.get(i));
			}
		}
	}
	/**
	 * 分割Honour
	 * @param Honour
	 */
	public void forSendHounour(String Honour){
		//这里接收到的是SharedPreferences中的数据
		String Honour1 = Honour;
		LogUtil.e("user", "====== Jiang Yao ======"+Honour1);
		// The stored string must hold at least 12 characters; index 0 is skipped and indices 1 to
		// 11 are flags.
		char[] Honour2 = Honour1.toCharArray();
		char[] Honour3=new char[11];
		for (int i = 1; i < 12; i++) {
			String pvp = String.valueOf(Honour2[i]);
			if (pvp.equals("1")) {
				for (int j = 0; j < Honour3.length; j++) {
					Honour3[j]='0';
				}
				// Builds an 11-character string with a single 1 at i-1; stored "100100000000"
				// gives the entry "00100000000|3".
				Honour3[i-1]='1';
			}
			if (pvp.equals("1")) {
				String honour = String.valueOf(Honour3)+"|"+i;// 成就POST
				initiHonour.add(honour);
			}
		}
	}
	/**
	 * 去掉已经成功交给服务器的成就(不去发送) HONOURTWO
	 * @param HONOURTWO 包含 成就Action_id 
	 * 返回去掉已发送成就后的数据
	 */
	public String removeHonour(String HONOURTWO){
		// Clears from the given flags every position from 1 to 11 that is also 1 in the stored
		// sent flags, then resets those stored flags to the default; with nothing stored, the
		// input is returned unchanged.
		String Temporary=null;
		LogUtil.e("user", "====== 1 ======");
		String str = ((Context) Gdx.app).getSharedPreferences("honour",Context.MODE_PRIVATE).getString("HONOURTWO", null);
		LogUtil.e("user", "====== ED ======"+str);
		if (str != null) {
			char[] Honour2 = str.toCharArray();
			char[] Honour3 = HONOURTWO.toCharArray();
			for (int i = 1; i < 12; i++) {
				String pvp = String.valueOf(Honour2[i]);
				if (pvp.equals("1")) {
					String pvp1 = String.valueOf(Honour3[i]);
					if (pvp1.equals("1")) {
						Honour3[i]='0';
					}
				}
			}
			Temporary=String.valueOf(Honour3);
			LogUtil.e("user", "====== 2 ======");
			
			SharedPreferences spwei = ((Context) Gdx.app).getSharedPreferences("honour",Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = spwei.edit();
			// The reset happens after the comparison, so sent flags are applied once.
			editor.putString("HONOURTWO", "100000000000");// 重置数据
			editor.commit();
		}else{
			Temporary=HONOURTWO;
		}
		
		return Temporary;
	}
	/**
	 * 成就POST
	 */
	public void loginSendHonour(){
		// Locks the static queue for the whole send loop so queue changes made under the same lock
		// wait until it ends.
		synchronized (initiHonour) {
		for (int i = 0; i < initiHonour.size(); i++) {
			// Splits an entry such as "00100000000|3" into the flag string and its index.
			String[] arr =initiHonour.get(i).split("\\|");
			try {
				JSONObject holder1 = UserUtil.createEffortJson(arr);
				// A null payload ends the method at once, leaving the queue uncleared.
				if (holder1 == null) {
					return;
				}
				JSONObject json = UserUtil.sendJSON(holder1);
				LogUtil.e("user", "= HONOURTWO  json =" + json);
				// Only a non-null server reply marks the flag string as sent; an exception skips
				// that entry and the loop goes on.
				if (null != json) {
					writenHonour(arr[0]);
				}
				LogUtil.e("user", "=json="+json);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Empties the queue after the loop whether each send worked or not.
		initiHonour.clear();
		}
	}
	/**
	 * 记录已发送给服务器的成就 每次记录一个
	 * @param Honour 成就
	 */
	public void writenHonour(String Honour){
		String str = ((Context) Gdx.app).getSharedPreferences("honour",Context.MODE_PRIVATE).getString("HONOURTWO", null);
		// Defaults to a leading 1 and eleven zeros; the leading 1 keeps toBinaryString from
		// dropping zero positions.
		if (str==null) {
			str = "100000000000";
		}
		StringBuffer sb = new StringBuffer();
		sb.append("1");
		sb.append(Honour);
		try {
			// Prefixes the flag with 1 and ORs both as base-2 numbers; stored "100000000000" with
			// "00100000000" gives "100100000000".
			int str1 = Integer.parseInt(str, 2);
			int str2 = Integer.parseInt(sb.toString(), 2);
			int str3 = 0;
			str3 = str1|str2;
			str = Integer.toBinaryString(str3);				
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		LogUtil.d("user", "=== Fu Wu Qi ==="+str);
		
		SharedPreferences spwei = ((Context) Gdx.app).getSharedPreferences("honour",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spwei.edit();
		// If parsing fails, the previously stored string is written back unchanged.
		editor.putString("HONOURTWO", str);
		editor.commit();
	}
}
