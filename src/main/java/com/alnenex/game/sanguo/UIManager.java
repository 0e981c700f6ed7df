/*
 * Builds, shows and tears down each game screen as numbered messages arrive. Each show call
 * usually creates a fresh view, adds it to the stage and records the screen in the static status.
 * Each remove call takes the view off the stage and drops its field. The view fields, status and a
 * few static flags are shared with the touch handlers, which pick the map or battle view to pan or
 * zoom. Some steps depend on order: a load must come before a restart, playMusic before
 * removeMusic, a stop before a restart, and removeMapView saves the map offset that the next new
 * MapView reuses.
 */
package com.alnenex.game.sanguo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.engine.utils.VibratorUtil;
import com.alnenex.game.sanguo.base.BaseUIManager;
import com.alnenex.game.sanguo.info.Constant;
import com.alnenex.game.sanguo.view.AboutView;
import com.alnenex.game.sanguo.view.AttackGameView;
import com.alnenex.game.sanguo.view.CampView;
import com.alnenex.game.sanguo.view.DBUtil;
import com.alnenex.game.sanguo.view.DialogView;
import com.alnenex.game.sanguo.view.GameView;
import com.alnenex.game.sanguo.view.GateSetInfoView;
import com.alnenex.game.sanguo.view.GeneralInfoView;
import com.alnenex.game.sanguo.view.GeneralListView;
import com.alnenex.game.sanguo.view.HelpView;
import com.alnenex.game.sanguo.view.HonourDialog;
import com.alnenex.game.sanguo.view.KingView;
import com.alnenex.game.sanguo.view.LoadingMapView;
import com.alnenex.game.sanguo.view.LoadingView;
import com.alnenex.game.sanguo.view.LogoView;
import com.alnenex.game.sanguo.view.LoseView;
import com.alnenex.game.sanguo.view.MainMenuView;
import com.alnenex.game.sanguo.view.MapView;
import com.alnenex.game.sanguo.view.MobileBox;
import com.alnenex.game.sanguo.view.SettingView;
import com.alnenex.game.sanguo.view.ShopView;
import com.alnenex.game.sanguo.view.SoldierInfoView;
import com.alnenex.game.sanguo.view.SoundSettingView;
import com.alnenex.game.sanguo.view.TrapView;
import com.alnenex.game.sanguo.view.WinGameView;
import com.alnenex.game.sanguo.view.WinView;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes numbered messages to the show and remove calls for each screen, and turns touch drags
 * into pans or pinch zooms on whichever map or battle view is up. The static status holds the
 * current screen.
 */
public class UIManager extends BaseUIManager {
	public static final int STATUS_LOGO_DRAMA_VIEW = 0; // logo剧情view状态  
	public static final int STATUS_INIT_LOGO = 1; // 游戏初始化logo状态
	public static final int STATUS_INIT_LOADING = 2; // 游戏初始化loading状态
	public static final int STATUS_GAME_NORMAL = 3; // 游戏正常状态
	public static final int STATUS_GAME_BUILDING = 4; // 游戏建造炮台状态
	public static final int STATUS_LOGO_VIEW = 5; 
	public static final int STATUS_GAMEWRAPPAGE_VIEW = 6; //游戏内手册状态
	public static final int STATUS_MAINMENU_VIEW = 7;  // 主菜单状态
	public static final int STATUS_CAMP_VIEW = 8; // 阵营选择状态
	public static final int STATUS_LOADING_VIEW = 9; // loading界面状态
	public static final int STATUS_MAP_VIEW = 11;	// 地图界面状态
	public static final int STATUS_GATEDRAMA_VIEW = 12; // 剧情选择状态
	public static final int STATUS_GATEINFO_VIEW = 13;  //关卡详情查看状态
	public static final int STATUS_GATESETINFO_VIEW = 14;  //关卡窗口查看状态
	public static final int STATUS_BJINFO_VIEW = 15; //查看武将详情状态
	public static final int STATUS_SOLDIER_VIEW = 16; // 查看士兵详情状态
	public static final int STATUS_VIEWGAME_VIEW = 17; // 查看游戏状态
	public static final int STATUS_SOUND_SETTING_VIEW = 18;
	public static final int STATUS_SETTING_VIEW = 19;
	public static final int STATUS_LOSE_VIEW = 20;
	public static final int STATUS_WIN_VIEW = 21;
	public static final int STATUS_GENERAL_LIST_VIEW = 22;
	public static final int STATUS_LOADMAP_VIEW = 23;
	public static final int STATUS_LOGO_BEGIN_VIEW = 24; // 游戏开始logoview状态
	public static final int STATUS_DIALOG_VIEW = 25;
	public static final int STATUS_HELP_VIEW = 26;
	public static final int STATUS_TEACH_VIEW = 27; // 游戏教程界面状态
	public static final int STATUS_DEAD_VIEW = 28;
	public static final int STATUS_HONOUR_DIALOG = 29;
	public static final int STATUS_ABOUT_VIEW = 30;
	public static final int STATUS_SHOP_VIEW = 31;
	public static final int LONG_PRESS_TIME = 1000;//长按时间
	/**
	 * Set by the constructor: 1.2 when the smaller screen side is at most 320 pixels, otherwise 2.
	 * A 480x320 screen gets 1.2.
	 */
	public static float ZOOM_MAX;  
	/**
	 * 1 when SanguoTD.VIEW_ID is 1, otherwise 1.5.
	 */
	public static float MAP_ZOOM_MAX = SanguoTD.VIEW_ID == 1 ? 1f : 1.5f; 
	public static float MAP_ZOOM_MIN = -0.4f;
	/**
	 * When false, touchDragged does no panning or zooming, but the drag is still passed to super.
	 */
	public static boolean moveStage = true;
	/**
	 * Set when an honour dialog arrives while mapviewiexist is true. The dialog is held back, and
	 * showMapView adds it later and clears this flag.
	 */
	public static boolean cheng_jiu = false;
	/**
	 * Set true when showMapView builds a new MapView. Only the deferred honour dialog branch in
	 * showMapView sets it back to false.
	 */
	public static boolean mapviewiexist = false;//判断是否有mapView存在
	public static boolean showSucc = false;
	public static boolean showWeiboSucc = false;
	public static int weiboSuccType = 1;
	/**
	 * The current screen, normally one of the STATUS_ values. touchDragged uses it to choose which
	 * view receives drags.
	 */
	public static int status;
	/**
	 * The status saved by showShopView and put back by removeShopView. It holds a single level, so
	 * each shop show needs to be paired with one remove.
	 */
	private int statusFlag;
	private LogoView logoView;
	private LoadingView loadingView;
	private LoadingMapView loadingMapView;
	private DialogView dialogView;
	private TrapView trapView;
	private AttackGameView attackView;
	private GameView gameView;
	private AboutView aboutView;
	private WinView winView;
	private WinGameView winGameView;
	private HonourDialog honourDialog;
	private GeneralListView generalListView;
	private LoseView loseView;
	private CampView campView;
	private ShopView shopView;
	private MapView mapView;
	private KingView kingView;
	private GateSetInfoView gateSetInfoView;
	private GeneralInfoView gInfoView;
	private SoldierInfoView soldierInfoView;
	private SoundSettingView soundSettingView;
	private MainMenuView mainMenuView;
	private SettingView settingView;
	private HelpView helpView;
	/**
	 * Stage coordinates of the last touch-down or drag event. Pan deltas are measured from this
	 * point.
	 */
	private float ox;
	private float oy;
	boolean isZoom;
	/**
	 * Distance between the two fingers at the previous pinch step. touchDown sets the starting
	 * value and setZoomMap updates it.
	 */
	float lenth;
	float lastLenth;
	private boolean gameStatus = false;
	/**
	 * Arguments of the last SHOW_LOADING_VIEW. Both restart messages replay them, and they stay
	 * null until the first load.
	 */
	private String loadCity, loadNation,loadAod;
	/**
	 * Scratch vector that every screen-to-stage conversion overwrites.
	 */
	Vector2 out = new Vector2();
	/**
	 * Cache of SoldierInfoView objects, keyed by the full info string. Showing the map view or
	 * either battle view clears it.
	 */
	private Map<String, SoldierInfoView> soldierMap = new HashMap<String, SoldierInfoView>();
	/**
	 * Result of DBUtil.selectForm in the last playMusic call. removeMusic reads it to stop the
	 * same track.
	 */
	int form = 0;
	private boolean show_shop_flag = false;
	/**
	 * Offset of the map's dragged group, saved by removeMapView and applied to the next MapView
	 * that showMapView creates.
	 */
	float mapx,mapy;
	/**
	 * Step passed to zoomMap: -0.01 when the fingers close, 0.01 when they spread, otherwise 0.
	 */
	public float zoom;
	
	public UIManager(SanguoListener sanguo, int viewWidth, int viewHeight,
			boolean stretch) {
		super(sanguo, viewWidth, viewHeight, stretch);
		
		if(Math.min(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()) <= 320){
			ZOOM_MAX = 1.2f;
		}else{
			ZOOM_MAX = 2f;
		}
		spriteBatch = new SpriteBatch();
		font = new BitmapFont(Gdx.files.internal("data480/font/test.fnt"), Gdx.files.internal("data480/font/test.png"), false);
		trTest = new Texture(Gdx.files.internal("data/test/alnenex.png"));
		spriteBatch.dispose();
		font.dispose();
		trTest.dispose();
		this.sanguo = sanguo;
	}
	/**
	 * Always returns false. Several codes carry "|" separated text in the "game" extra. Code 1
	 * needs at least three fields, and SHOW_GAME_VIEW and SHOW_ATTACK_GAMEVIEW need at least
	 * two. Fewer fields throw ArrayIndexOutOfBoundsException, and a missing extra throws
	 * NullPointerException.
	 */
	@Override
	public boolean handleMessage(Msg msg) {
		switch (msg.what) {
		// Both restarts remove the finished battle view and then rebuild the loading screen from
		// the saved city, nation and third field.
		case Msg.What.RESTART_ATTACKGAMEVIEW://再来一次 攻守模式
			removeAttackView();
			showLoading(loadCity, loadNation,loadAod);
			break;
		case Msg.What.RESTART_GAMEVIEW://再来一次 游走模式
			removeGameView();
			showLoading(loadCity, loadNation,loadAod);
			break;
		case Msg.What.REMOVE_HONOUR_DIALOG://删除成就框
			removeHonourDialog();
			break;	
		case Msg.What.SHOW_KING_VIEW:
			// Many cases store a per-screen code in NetConnUtil.QUIT_INTERFACE_ACTION4 before
			// showing their screen. SHOW_LOADING_VIEW and SHOW_LOADMAP_VIEW both use 10.
			NetConnUtil.QUIT_INTERFACE_ACTION4 = 9;
			Bundle deadBundle = msg.getData();
			String deadNation = deadBundle.getString("nation");
			showKingView(deadNation);
			break;
		case Msg.What.REMOVE_TRAP_VIEW:
			removeTrapView();
			break;
		case Msg.What.SHOW_LOADING_VIEW:
			NetConnUtil.QUIT_INTERFACE_ACTION4 =10;
			String city=msg.getData().getString("game");
			// split takes a regular expression, so the pipe must be escaped. An unescaped "|"
			// matches the empty string and splits between every character. For "A|B|C", the city
			// is A, the nation is B and the third field is C.
			String city1=city.split("\\|")[0];
			String gameNation1 = city.split("\\|")[1];
			String attackOrDefend = city.split("\\|")[2];
			// Saved before the loading screen is shown, so RESTART_ATTACKGAMEVIEW and
			// RESTART_GAMEVIEW can repeat this load.
			loadCity = city1;
			loadNation = gameNation1;
			loadAod = attackOrDefend;
			showLoading(city1, gameNation1,attackOrDefend);
			LogUtil.i("wh", attackOrDefend+"ld");
			break;
		case Msg.What.REMOVE_LOADING_VIEW:
			removeLoading();
			LogUtil.i("wh", "ldrm");
			break;
		case Msg.What.SHOW_GAME_VIEW:
			NetConnUtil.QUIT_INTERFACE_ACTION4 = 3;
			String city2=msg.getData().getString("game");
			// Only the first two fields are read; any further fields are ignored.
			String city3=city2.split("\\|")[0];
			String gameNation33 = city2.split("\\|")[1];
			LogUtil.d("city", city3);
			LogUtil.d("gameNation", gameNation33);
			showGameView(city3, gameNation33);
			LogUtil.i("wh", "gm");
			break;
		case Msg.What.ADD_ATTACK_VIEW:
			addAttackView();
			break;
		case Msg.What.ADD_GAME_VIEW:
			addGameView();
			break;
		case Msg.What.REMOVE_SH_GAMEVIEW:
			removeGameViewSH();
			break;
		case Msg.What.REMOVE_SH_ATTACKVIEW:
			removeAttackViewSH();
			break;
		case Msg.What.SHOW_ATTACK_GAMEVIEW://战斗模式游戏状态
			NetConnUtil.QUIT_INTERFACE_ACTION4 = 2;
			String city4=msg.getData().getString("game");
			String city5=city4.split("\\|")[0];
			String gameNation341 = city4.split("\\|")[1];
			LogUtil.d("city", city5);
			LogUtil.d("gameNation", gameNation341);
			showAttackView(city5, gameNation341);
			LogUtil.i("wh", "agm");
			break;
		case Msg.What.SHOW_MAP_VIEW:
			NetConnUtil.QUIT_INTERFACE_ACTION4 =14;
			Bundle atkBundle = msg.getData();
			String nation = atkBundle.getString("nation");
			showMapView(nation);
			LogUtil.i("wh", "agm");
			break;
		case Msg.What.REMOVE_ATTACK_VIEW:
			removeAttackView();
			LogUtil.i("wh", "rmv");
			break;
		case Msg.What.REMOVE_GAME_VIEW:
			removeGameView();
			LogUtil.i("wh", "rmv");
			break;
		case Msg.What.SHOW_LOGO_DRAMA_VIEW:
			status = STATUS_LOGO_DRAMA_VIEW;
			break;
		case Msg.What.SHOW_CAMP_VIEW:
			String nationCamp =msg.getData().getString("nation");
			showCampView(nationCamp);
			break;
		case Msg.What.REMOVE_LOGO_VIEW:
			removeLogoView();
			break;
		case Msg.What.SHOW_GATESETINFO_VIEW:
			NetConnUtil.QUIT_INTERFACE_ACTION4 = 4;
			String county=msg.getData().getString("id");
			showGateSetInfoView(county);
			break;
		case Msg.What.SHOW_BJINFO_VIEW:
			NetConnUtil.QUIT_INTERFACE_ACTION4 = 5;
			String info1=msg.getData().getString("name");
			showBJInfoView(info1);
			break;
		case Msg.What.SHOW_SOLDIER_VIEW:
			NetConnUtil.QUIT_INTERFACE_ACTION4 = 17;
			String info3=msg.getData().getString("name");
			showSoldierInfoView(info3);
			break;
		case Msg.What.SHOW_SOUND_SETTING_VIEW:
			String soundFrom = msg.getData().getString("from");
			showSoundSettingView(soundFrom);
			break;
		case Msg.What.SHOW_SETTING_VIEW:
			NetConnUtil.QUIT_INTERFACE_ACTION4 = 15;
			String setString = msg.getData().getString("nation");
			showSettingView(setString);
			break;
		case Msg.What.REMOVE_DIALOG_VIEW:
			Bundle diabd = msg.getData();
			// getData never returns null, so this guard always passes. If a "from" extra is
			// present, the settings view becomes touchable again before the dialog is removed.
			if(diabd != null){
				String f = diabd.getString("from");
				if(f != null && settingView != null){
					settingView.setTouchable(true);
				}
			}
			removeDialogView();
			break;
		case Msg.What.REMOVE_SETTING_VIEW:
			removeSettingView();
			break;
		case Msg.What.SHOW_SHOP_VIEW:
			NetConnUtil.QUIT_INTERFACE_ACTION4 = 16;
			Bundle shop_bd = msg.getData();
			int shop_id = shop_bd.getInt("id");
			showShopView(shop_id);
			break;
		case Msg.What.REMOVE_SHOP_VIEW:
			removeShopView();
			break;
		case Msg.What.SHOW_LOSE_VIEW:
			NetConnUtil.QUIT_INTERFACE_ACTION4 = 12;
			Bundle loseBundle = msg.getData();
			String loseNation = loseBundle.getString("nation");
			showLoseView(loseNation);
			break;
		case Msg.What.SHOW_MAINMENU_VIEW:
			NetConnUtil.QUIT_INTERFACE_ACTION4 = 13;
			showMainMenuView();
			break;
		case Msg.What.SHOW_GENERAL_LIST_VIEW:
			NetConnUtil.QUIT_INTERFACE_ACTION4 = 6;
			showGeneralListView();
			break;
		case Msg.What.SHOW_LOGO_VIEW:
			NetConnUtil.QUIT_INTERFACE_ACTION4 = 11;
			NetConnUtil.GAME_START_TIME = System.currentTimeMillis();
			showLogoView();
			break;
		case Msg.What.SHOW_WIN_VIEW:
			NetConnUtil.QUIT_INTERFACE_ACTION4 = 19;
			Bundle winBundle = msg.getData();
			String winNation = winBundle.getString("nation");
			showWinView(winNation);
			break;
		case Msg.What.SHOW_WINGAME_VIEW:
			NetConnUtil.QUIT_INTERFACE_ACTION4 = 18;
			Bundle winGameBundle = msg.getData();
			String winGameNation = winGameBundle.getString("nation");
			int score = winGameBundle.getInt("score");
			showWinGameView(winGameNation, score);
			break;
		case Msg.What.REMOVE_WIN_VIEW:
			removeWinView();
			break;
		case Msg.What.REMOVE_WINGAME_VIEW:
			removeWinGameView();
			break;
		case Msg.What.REMOVE_LOSE_VIEW:
			removeLoseView();
			break;
		case Msg.What.REMOVE_CAMP_VIEW:
			removeCampView();
			break;
		
		case Msg.What.REMOVE_GENERAL_LIST_VIEW:
			removeGeneralListView();
			break;
		case Msg.What.REMOVE_MAIN_MENU_VIEW:
			removeMainMenuView();
			break;
		case Msg.What.SHOW_LOADMAP_VIEW:
			NetConnUtil.QUIT_INTERFACE_ACTION4 = 10;
			Bundle loadBundle = msg.getData();
			// This local variable hides the loadNation field, so loading the map leaves the saved
			// restart arguments unchanged.
			String loadNation = loadBundle.getString("nation");
			showLoadingMapView(loadNation);
			break;
		case Msg.What.SHOW_TRAP_VIEW:
			Bundle trapBundle = msg.getData();
			String trapNation = trapBundle.getString("nation");
			String trapHead = trapBundle.getString("headName");
			int trapCount = trapBundle.getInt("trapCount");
			showTrapView(trapNation,trapHead,trapCount);
			break;
		case Msg.What.SHOW_DIALOG_VIEW:
			Bundle diaBundle = msg.getData();
			String info = diaBundle.getString("info");
			showDialogView(info);
			break;
		case Msg.What.SHOW_HONOUR_DIALOG:
			NetConnUtil.QUIT_INTERFACE_ACTION4 = 8;
			Bundle hb1 = msg.getData();
			String hbStr1 = hb1.getString("honour");
			String[] hbArr1 = hb1.getStringArray("array");
			showHonourDialog(hbStr1,hbArr1);
			break;
		case Msg.What.SHOW_HELP_VIEW:
			NetConnUtil.QUIT_INTERFACE_ACTION4 = 7;
			Bundle helpBundle = msg.getData();
			String helpId = helpBundle.getString("from");
			showHelpView(helpId);
			break;
		case Msg.What.SHOW_ABOUT_VIEW:
			NetConnUtil.QUIT_INTERFACE_ACTION4 = 1;
			showAboutView();
			break;
		case Msg.What.REMOVE_ABOUT_VIEW:
			removeAboutView();
			break;
		case Msg.What.REMOVE_MAP_VIEW:
			removeMapView();
			break;
		case Msg.What.STOP_GAME:
			Bundle stopBundle = msg.getData();
			String stopStatus = stopBundle.getString("status");
			changeGameStatus(stopStatus);
			break;
		case Msg.What.SHOW_MOBILE_BOX:
			Bundle mobileBundle = msg.getData();
			Group group = (Group)mobileBundle.getSerializable("group");
			float x = mobileBundle.getFloat("x");
			float y = mobileBundle.getFloat("y");
			// Scale defaults to 1 when absent. The other missing floats and ints read as 0, and
			// missing strings as null.
			float scale = mobileBundle.getFloat("scale", 1);
			String txt1 = mobileBundle.getString("txt1");
			String txt2 = mobileBundle.getString("txt2");
			String txt3 = mobileBundle.getString("txt3");
			String txt4 = mobileBundle.getString("txt4");
			String txt5 = mobileBundle.getString("txt5");
			int score2 = mobileBundle.getInt("score");
			showMobileBox(group,x, y, score2,scale, txt1, txt2, txt3, txt4, txt5);
			break;
		case Msg.What.REMOVE_MOBILE_BOX:
			removeMobileBox();
			break;
		case Msg.What.SHOW_WEIBO_DIALOG:
			String weiBoData = msg.getData().getString("data");
			showWeiBoView(weiBoData);
			break;
		default:
			break;
		}	
		return false;
	}
	
	/**
	 * Logs the runtime's total, maximum and free memory. Many show and remove calls invoke it, and
	 * it changes no state.
	 */
	private void showMomery() {
		Runtime rt = Runtime.getRuntime();
		LogUtil.d("rt", "UIManager=-==---===totalMemory==" + rt.totalMemory());
		LogUtil.d("rt", "UIManager=-==---===maxMemory==" + rt.maxMemory());
		LogUtil.e("rt", "UIManager=-==---===freeMemory==" + rt.freeMemory());

	}
	/**
	 * 显示商店view
	 */
	private void showShopView(int id){
		// Each call builds a new ShopView. It saves the current status for removeShopView and
		// turns off touch on the map while the shop is up.
		shopView = new ShopView("shop", sanguo, id);
		addActor(shopView);
		statusFlag = status;
		status = STATUS_SHOP_VIEW;
		if(mapView != null){
			mapView.touchable = false;
		}
	}
	private void removeShopView(){
		// Restores the saved status and map touch, and clears MainMenuView.showingShop.
		removeActor(shopView);
		shopView = null;
		status = statusFlag;
		if(mapView != null){
			mapView.touchable = true;
		}
		MainMenuView.showingShop = false;
	}
	
	private void showAboutView(){
		aboutView = new AboutView("about", sanguo);
		addActor(aboutView);
		status = STATUS_ABOUT_VIEW;
		showMomery();
	}
	private void removeAboutView(){
		removeActor(aboutView);
		aboutView = null;
		showMomery();
	}
	private void showHonourDialog(String msg, String[] data){
		// data must hold at least one element, because data[0] is logged first.
		LogUtil.d("[show]", "showHonourDialog "+msg+", "+data[0]);
		honourDialog = new HonourDialog("honour", sanguo, msg, data);
		// While a map exists, the dialog is built but not added. showMapView adds it the next time
		// the map is shown.
		if(!mapviewiexist){
			addActor(honourDialog);
		}else{
			cheng_jiu = true;
		}
		showMomery();
	}
	private void removeHonourDialog(){
		removeActor(honourDialog);
		honourDialog = null;
		showMomery();
	}
	private void showWeiBoView(String data){
		// Sends message 3 through SanguoTD.sanguoTD.hd with type 1, 2 or 3, depending on which of
		// three exact strings data equals. Any other string sends nothing, and a null data throws
		// NullPointerException.
		if(data.equals("00000000000000100")){
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			msg.what = 3;
			msg.setData(bundle);
			SanguoTD.sanguoTD.hd.sendMessage(msg);
		}else if(data.equals("00000000000000010")){
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt("type", 2);
			msg.what = 3;
			msg.setData(bundle);
			SanguoTD.sanguoTD.hd.sendMessage(msg);
		}else if(data.equals("00000000000000001")){
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt("type", 3);
			msg.what = 3;
			msg.setData(bundle);
			SanguoTD.sanguoTD.hd.sendMessage(msg);
		}
	}
	private void showLogoView() {
		logoView = new LogoView("logo", sanguo);
		addActor(logoView);
		MusicUtil.playMusic(0);
		status = STATUS_LOGO_VIEW;
		LogUtil.d("status", "status" + status);
		showMomery();
	}
	private void removeLogoView() {
		if (logoView != null) {
			logoView.remove();
			logoView = null;
		}
		showMomery();
	}
	private void showKingView(String nation){
		// Loads the "map" music into track 1 and plays it; showMapView plays the same track.
		MusicUtil.loadMusic("map", 1);
		MusicUtil.playMusic(1);
		kingView = new KingView("kingview", sanguo,nation);
		addActor(kingView);
		status = STATUS_DEAD_VIEW;
	}
	private void removeTrapView() {
		if (trapView != null) {
			// The null check lets removeGameView and removeAttackView call this whether or not a
			// trap view is showing.
			trapView.markToRemove(true);
			trapView.removeRes();
			trapView = null;
		}
	}
	private void showHelpView(String id){
		helpView = new HelpView("help", sanguo,id);
		addActor(helpView);
		status = STATUS_HELP_VIEW;
	}
	private void removeSettingView() {
		// settingView must be non-null here. Neither status nor MusicUtil.inSetting is reset.
		settingView.markToRemove(true);
		settingView = null;
	}
	private void showDialogView(String info){
		// Passes the current camp and setting views, either of which may be null.
		dialogView = new DialogView("dialogView", sanguo,info,campView,settingView);
		addActor(dialogView);
		status = STATUS_DIALOG_VIEW;
		showMomery();
	}
	private void removeDialogView(){
		removeActor(dialogView);
		dialogView = null;
		LogUtil.w("ui", "removeDialogView "+dialogView);
		showMomery();
	}
	private void showTrapView(String trapNation,String trapHead,int trapCount){
		trapView = new TrapView("trapView", trapNation,trapHead,sanguo,trapCount);
		addActor(trapView);
	}
	/**
	 * 加载地图信息
	 */
	public void showLoadingMapView(String nation){
		loadingMapView = new LoadingMapView("load", sanguo,nation);
		addActor(loadingMapView);
		status = STATUS_LOADMAP_VIEW;
		// Clearing mapView makes the next showMapView build a new MapView, placed at the last
		// saved mapx and mapy.
		mapView = null;
	}
	private void removeMainMenuView() {
		if (mainMenuView != null) {
			removeActor(mainMenuView);
			mainMenuView.markToRemove(true);
			mainMenuView = null;

		}
	}
	public void showMainMenuView() {
		LogUtil.e("null", "logoView||==" + logoView);
		mainMenuView = new MainMenuView("mainMenuView", sanguo);
		addActor(mainMenuView);
		status = STATUS_MAINMENU_VIEW;
		
		if(!show_shop_flag){
			SharedPreferences recoder = ((Context) Gdx.app).getSharedPreferences(
					"buy", Context.MODE_PRIVATE);
			String buyShu = recoder.getString("BUYshu", null);
			if(buyShu != null){
				buyShu.equals("buy");
			}
		}
	}
	/**
	 * 加载阵营界面
	 */
	public void showCampView(String nation) {
		campView = new CampView("campView", sanguo,nation);
		LogUtil.e("null", "campView||==" + campView);
		addActor(campView);
		status = STATUS_CAMP_VIEW;
	}

	public void removeCampView() {
		if (campView != null) {
			campView.markToRemove(true);
			campView = null;
		}
	}
	/**
	 * 加载地图界面
	 */
	public void showMapView(String nation) {	
		// An existing map view is re-added as is. A new one is built only when the field is null.
		soldierMap.clear();
		status = STATUS_MAP_VIEW;
		if (mapView == null) {
			mapviewiexist = true;
			mapView = new MapView(nation, sanguo);
			mapView.setPositon(mapx, mapy);
		}
		MusicUtil.playMusic(1);
		addActor(mapView);
		// Adds an honour dialog that showHonourDialog held back while the map existed.
		if(cheng_jiu){
			if(honourDialog != null){
				addActor(honourDialog);
				mapviewiexist = false;
				cheng_jiu = false;
			}
		}
		
		// Clearing this makes the next showGateSetInfoView build a new view for its county.
		gateSetInfoView = null;
	}

	/**
	 * 删除地图界面
	 */
	private void removeMapView() {
		if (mapView != null) {
			// The offset is read before the reference is dropped. removeActor and the clearing run
			// even when mapView is already null.
			mapx = ((Group) mapView.getDraggedGroup()).x;
			mapy = ((Group) mapView.getDraggedGroup()).y;
		}
		removeActor(mapView);
		mapView = null;
	}
	private void showMobileBox(Group group,float x, float y, int moble,float scale,String... txt){
		MobileBox.get().show(group,x, y, moble,scale, txt);
	}
	private void removeMobileBox(){
		MobileBox.get().hide();
	}
	/**
	 * 加载关卡详情窗口
	 */
	public void showGateSetInfoView(String county) {
		Assets.loadProps("gatesetview");
		// Reused only while the field still holds a view. showMapView and showLoading both clear
		// it.
		if(gateSetInfoView == null){
			gateSetInfoView = new GateSetInfoView(county, sanguo);
		}
		
		addActor(gateSetInfoView);
		// The map is removed after the gate view is added. removeMapView also saves the map offset
		// that showMapView restores.
		removeMapView();
		status = STATUS_GATESETINFO_VIEW;
	}

	/**
	 * 加载武将详情界面
	 * 
	 * @param info
	 *            武将信息
	 */
	public void showBJInfoView(String info) {
		gInfoView = new GeneralInfoView(info, sanguo);
		addActor(gInfoView);
		status = STATUS_BJINFO_VIEW;
	}

	/**
	 * 加载士兵详情界面
	 * 
	 * @param info
	 *            士兵信息
	 */
	public void showSoldierInfoView(String info) {
		// The first request for an info string builds and caches a view. A repeat request reuses
		// it and reloads props using the third "|" field, so a cached info string needs at least
		// three fields.
		if (!soldierMap.containsKey(info)) {
			soldierInfoView = new SoldierInfoView(info, sanguo);
			soldierMap.put(info, soldierInfoView);
		} else {
			soldierInfoView = soldierMap.get(info);
			String[] tempS = info.split("\\|");
			Assets.loadProps(tempS[2] + "bjinfoview");
		}

		addActor(soldierInfoView);
		status = STATUS_SOLDIER_VIEW;
	}
	private void showWinGameView(String nation,int score){
		winGameView = new WinGameView("winGameView", sanguo, nation, score);
		addActor(winGameView);
		// showScore is called only after the view is on the stage.
		winGameView.showScore();
		status = STATUS_VIEWGAME_VIEW;
	}
	private void removeWinGameView(){
		if(winGameView != null){
			winGameView.remove();
			winGameView = null;
		}
	}
	public void showSoundSettingView(String from){
		soundSettingView = new SoundSettingView("soundSetting", sanguo, from);
		addActor(soundSettingView);
		status = STATUS_SOUND_SETTING_VIEW;
	}
	public void showSettingView(String nation) {

		// Marks settings as open and pauses the current track. While inSetting stays true, a
		// restart through changeGameStatus does not resume music.
		MusicUtil.inSetting = true;
		MusicUtil.pauseMusic(MusicUtil.music_flag);
		settingView = new SettingView("settingView", sanguo,nation,attackView,gameView);
		addActor(settingView);
		status = STATUS_SETTING_VIEW;

	}
	private void showLoseView(String nation){
		// Stops the battle track chosen by form before the lose screen appears; showWinView does
		// the same.
		removeMusic();
		loseView = new LoseView(nation,sanguo);
		addActor(loseView);
		loseView.setFade_flag(true);
		status = STATUS_LOSE_VIEW;
	}
	public void removeLoseView(){
		if(loseView != null){
			loseView.remove();
			loseView = null;
		}
	}
	private void showWinView(String nation){
		LogUtil.w("[show]", "UImanager nation: "+nation);
		removeMusic();
		winView = new WinView(nation,sanguo,gameView,attackView);
		addActor(winView);
		winView.setFade_flag(true);
		status = STATUS_WIN_VIEW;
	}
	public void removeWinView(){
		if(winView != null ){
			winView.remove();
			winView = null;
		}
		
	}
	private void showGeneralListView(){
		generalListView = new GeneralListView("generalListView",sanguo);
		addActor(generalListView);
		status = STATUS_GENERAL_LIST_VIEW;
	}
	private void removeGeneralListView(){
		if(generalListView != null){
			generalListView.remove();
			generalListView = null;
		}
	}
	private void showLoading(String city,String nation, String aod) {

		// Stops and disposes track 1, the map music, before a battle loads.
		MusicUtil.stopMusic(1);
		MusicUtil.disposeMusic(1);
		loadingView = new LoadingView("loadingView", sanguo, city, nation, aod);
		addActor(loadingView);
		// 1 is the value of STATUS_INIT_LOGO, so touchDragged takes its default branch while
		// loading.
		status = 1;
		gateSetInfoView = null;
	}
	private void removeLoading() {
		if (loadingView != null) {
			loadingView.markToRemove(true);
		}
		loadingView = null;
	}

	/**
	 * 删除游戏界面
	 */
	private void removeGameView() {
		if (gameView != null) {
			// A full removal marks the view, releases its BJ resources, removes any trap view and
			// clears the field. The SH variant does none of this except the marking.
			gameView.markToRemove(true);
			gameView.removeBJRes();
		}
		removeTrapView();
		gameView = null;
		
		showMomery();
	}
	private void removeGameViewSH(){
		// Only marks the view. The reference stays, so ADD_GAME_VIEW can put the same view back.
		// gameView must be non-null.
		gameView.markToRemove(true);
	}
	/**
	 * 删除游戏界面
	 */
	private void removeAttackView() {
		
		if (attackView != null) {
			attackView.markToRemove(true);
			attackView.removeBJRes();
		}
		removeTrapView();
		attackView = null;
		
		showMomery();
	}
	
	private void removeAttackViewSH(){
		attackView.markToRemove(true);
	}

	public void showGameView(String city1, String gameNation33) {
		soldierMap.clear();
		// The battle window is fixed at the origin with a size of 560 by 320.
		int gameWindowX = 0;
		int gameWindowY = 0;
		int gameWidth = 560;
		int gameHeight = 320;
		
		showMomery();
		// With STATUS_GAME_NORMAL, touchDragged sends drags to gameView first.
		status = STATUS_GAME_NORMAL;
		gameView = new GameView("gameView", gameWindowX, gameWindowY, gameWidth, gameHeight, sanguo,city1,gameNation33);
		addActor(gameView);
		playMusic(city1);
	}
	private void showAttackView(String city5, String gameNation341){
		soldierMap.clear();
		int gameWindowX = 0;
		int gameWindowY = 0;
		int gameWidth = 560;
		int gameHeight = 320;
		showMomery();
		status = STATUS_GAME_NORMAL;
		attackView = new AttackGameView("attackView", gameWindowX, gameWindowY, gameWidth, gameHeight, sanguo,city5,gameNation341);
		addActor(attackView);
		playMusic(city5);
	}
	
	private void addGameView() {
		if (gameView != null) {
			addActor(gameView);
		}
	}
	private void addAttackView() {
		
		if (attackView != null) {
			addActor(attackView);
		}
	}
	public void playMusic(String city1) {
		// Maps the city's form to a track: 0 and 2 to track 2, 1 and 5 to track 3, 3 and 4 to
		// track 5, 6 and 7 to track 4, and anything else to track 2. Form 4 plays track 5.
		form = DBUtil.selectForm(city1);
		switch (form) {
		case 0:
		case 2:
			MusicUtil.playMusic(2);
			break;
		case 1:
		case 5:
			MusicUtil.playMusic(3);
			break;
		case 3:
		case 4:
			MusicUtil.playMusic(5);
			break;
		case 6:
		case 7:
			MusicUtil.playMusic(4);
			break;
		default:
			MusicUtil.playMusic(2);
		}
	}
	public void removeMusic(){
		// Uses the same mapping as playMusic, so it stops the track the last playMusic started.
		// Before any playMusic, form is 0 and track 2 is stopped.
		switch (form) {
		case 0:
		case 2:
			MusicUtil.stopMusic(2);
			MusicUtil.disposeMusic(2);
			break;
		case 1:
		case 5:
			MusicUtil.stopMusic(3);
			MusicUtil.disposeMusic(3);
			break;
		case 3:
		case 4:
			MusicUtil.stopMusic(5);
			MusicUtil.disposeMusic(5);
			break;
		case 6:
		case 7:
			MusicUtil.stopMusic(4);
			MusicUtil.disposeMusic(4);
			break;
		default:
			MusicUtil.stopMusic(2);
			MusicUtil.disposeMusic(2);
		}
	}
	Vector2 point1 = new Vector2();
	Vector2 point2 = new Vector2(-1,-1);
	int p1,p2;
	int tempP2=0;
	int tempP1 = 0;
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		toStageCoordinates(screenX, screenY, out);
		ox = out.x;
		oy = out.y;		
		// Resetting all four counters gives setZoomMap's finger-balance check a fresh start on
		// each new touch.
		tempP2 = 0;
		tempP1 =0;
		temp1 = 0;
		temp2 = 0;
		// Pointer 0 marks point2 as (-1,-1), meaning no second finger. Pointer 1 stores the second
		// finger and the starting distance between the two. Other pointers only update ox and oy.
		if(pointer == 0){
			p1 = pointer;
			point1.set(screenX, screenY);
			point2.set(-1,-1);
		}else if(pointer == 1){
			p2 = pointer;
			point2.set(screenX, screenY);
			lenth = getLenth(point1, point2);
			
		}
		return super.touchDown(screenX, screenY, pointer, button);
	}
	
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if(attackView != null){
			// Ends the battle view's drag state on any finger lift.
			attackView.isDrage = false;
		}
			
		return super.touchUp(screenX, screenY,  pointer, button);
	}

	int temp1;
	int temp2;
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if(moveStage){
			toStageCoordinates(screenX, screenY, out);
			switch (status) {
			// The preference order is the walking battle view, then the attack battle view, then
			// the map.
			case STATUS_GAME_NORMAL:
				if(gameView != null){
					setZoomMap(out.x, out.y, pointer);//放大缩小
					if(isZoom ){
						gameView.zoomMap(zoom);
					}
					else{
						gameView.moveMap(out.x - ox, out.y - oy);//拖动
					}
				}else if(attackView != null){
					setZoomMap(out.x, out.y, pointer);//放大缩小
					if(isZoom ){
						attackView.zoomMap(zoom);
					}
					else{
						attackView.moveMap(out.x - ox, out.y - oy);//拖动
					}
				}else if(mapView != null){
					// The map pans or zooms only while no dialog, honour dialog or shop is open.
					if(dialogView == null && honourDialog == null && shopView == null){
					setZoomMap(out.x, out.y, pointer);//放大缩小
					if(isZoom ){
						mapView.zoomMap(zoom);
					}
					else{
						mapView.moveMap(out.x - ox, out.y - oy);//拖动
					}
					}
				}
				break;
	
			case STATUS_MAP_VIEW:
				if(mapView != null){
					if(dialogView == null && honourDialog == null && shopView == null){
						setZoomMap(out.x, out.y, pointer);//放大缩小
						if(isZoom ){
							mapView.zoomMap(zoom);
							
						}
						else{
							mapView.moveMap(out.x - ox, out.y - oy);//拖动
						}
					}
				}				
				break;
			// Used by every other status, including the loading status 1. It follows the same
			// order as STATUS_GAME_NORMAL.
			default:
				if(gameView != null){
					setZoomMap(out.x, out.y, pointer);//放大缩小
					if(isZoom ){
						gameView.zoomMap(zoom);
					}
					else{
						gameView.moveMap(out.x - ox, out.y - oy);//拖动
					}
				}else if(attackView != null){
					setZoomMap(out.x, out.y, pointer);//放大缩小
					if(isZoom ){
						attackView.zoomMap(zoom);
					}
					else{
						attackView.moveMap(out.x - ox, out.y - oy);//拖动
					}
				}else if(mapView != null){
					if(dialogView == null && honourDialog == null && shopView == null){
					setZoomMap(out.x, out.y, pointer);//放大缩小
					if(isZoom ){
						mapView.zoomMap(zoom);
					}
					else{
						mapView.moveMap(out.x - ox, out.y - oy);//拖动
					}
					}
				}
				break;
			}
			// Moving the anchor to this event makes each pan apply only the movement since the
			// last event. A move from (100,50) to (110,45) calls moveMap(10,-5). The anchor moves
			// during zooms too.
			ox = out.x;
			oy = out.y;
		}
		return super.touchDragged(screenX, screenY, pointer);
	}
	/**
	 * 缩放地图
	 * @param x
	 * @param y
	 * @param pointer
	 */
	private void setZoom(float x, float y, int pointer){
		
		if(pointer == 0){
			p1 = pointer;
			point1.set(x, y);
			zoom=0f;
		}else if(pointer == 1){
			p2 = pointer;
			point2.set(x, y);
		}
		
		if(point2.x != -1 && point2.y != -1){
			if(lenth > getLenth(point1, point2)){
				//缩小
				zoom=-0.01f;
			}else if(lenth < getLenth(point1, point2)){
				//放大
				zoom=0.01f;
			}else{
				zoom=0f;
			}
			lenth = getLenth(point1, point2);
			isZoom = true;
			
		}else if(point2.x == -1 && point2.y == -1){
			isZoom = false;	
		}	
	}
	/**
	 * 缩放地图
	 * @param x
	 * @param y
	 * @param pointer
	 */
	private void setZoomMap(float x, float y, int pointer){
		
		// Counts drag events for each finger. Pointer 0 also resets zoom to 0 before any pinch
		// comparison.
		if(pointer == 0){
			tempP1++;		
			point1.set(x, y);
			zoom=0f;
		}else if(pointer == 1){
			tempP2++; 
			point2.set(x, y);
		}
		
		if(point2.x != -1 && point2.y != -1){
			// Each call bumps at most one counter, so the first half of this test always holds.
			// The branch therefore depends on whether the counts from before this call differ by
			// more than one. With 5 and 2, the gesture is treated as a pan.
			if((temp1 == tempP1||temp2 ==tempP2 )&& Math.abs(temp1-temp2)>1){
				isZoom = false;		
			}else{
				// A fixed step is used, however far the fingers moved. If the distance goes from
				// 200 to 210, zoom becomes 0.01 and lenth becomes 210.
				if(lenth > getLenth(point1, point2)){
					//缩小
					zoom=-0.01f;
				}else if(lenth < getLenth(point1, point2)){
					//放大
					zoom=0.01f;
				}else{
					zoom=0f;
				}
				lenth = getLenth(point1, point2);
				isZoom = true;
			}
					
		}else if(point2.x == -1 && point2.y == -1){
			isZoom = false;		
		}
		temp1 = tempP1;
		temp2 = tempP2;
	}
	
	
	/**
	 * Euclidean distance; (0,0) to (3,4) gives 5.
	 */
	private float getLenth(Vector2 v1,Vector2 v2 ){		
		return (float)Math.sqrt((v1.x-v2.x)*(v1.x-v2.x)+(v1.y-v2.y)*(v1.y-v2.y));
	}
	private BitmapFont font;
	private SpriteBatch spriteBatch;
	private Texture trTest;
	private SanguoListener sanguo;
	
	/**
	 * 2 means no pause is held by changeGameStatus, and 1 means one is held. A second "stop"
	 * therefore cannot overwrite the saved flag with true.
	 */
	private int cgs = 2;
	/**
	 * The parameter hides the static status field, so this method never changes the current
	 * screen. A missing "status" extra throws NullPointerException.
	 */
	private void changeGameStatus(String status){
		if(status.equals("stop") && cgs == 2){
			if(gameView != null){
				// Saves the view's own stop flag and then forces a stop. If neither view exists,
				// cgs stays 2.
				gameStatus = gameView.stop;
				gameView.stop = true;
				cgs = 1;
			}else if(attackView != null){
				gameStatus = attackView.stop;
				attackView.stop = true;
				cgs = 1;
			}
		}else if(status.equals("restart") && cgs == 1){
			// When sound_click is false, restarting resumes the music unless settings are open,
			// and turns sound and vibration back on. This runs even when no battle view exists.
			if(!MusicUtil.sound_click){
				if(!MusicUtil.inSetting){
					MusicUtil.playMusic(MusicUtil.music_flag);
				}
				MusicUtil.enableSound_SSV = true;
				VibratorUtil.enableVibrator_SSV = true;
				Constant.back_stop = false;
			}
			if(gameView != null){
				// Restores the saved flag, so a game already stopped before the pause stays
				// stopped.
				gameView.stop = gameStatus ;
				cgs = 2;
			}else if(attackView != null){
				attackView.stop = gameStatus ;
				cgs = 2;
			}
		}
	}

	class UIRefresh implements Handler.Callback {		
		@Override
		public boolean handleMessage(Message msg) {
			int what = msg.what;
			return false;
		}
	}
}
