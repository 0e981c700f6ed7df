/*
 * A modal confirmation layer in the game UI. It splits its info string into a nation, an A-or-D
 * marker and a numeric code, and the code picks the message text and the buttons shown. Clicks
 * dispatch numbered messages through the SanguoListener and then free the dialog atlas and font.
 * The constructor order matters: splitStr sets comeFrom before layout, initPosition places bg
 * before drawText computes coordinates, and addCS runs last because it walks the labels.
 * Confirming an upload starts a background thread that polls for a login key, uploads
 * achievements, and records accepted ones as bits in shared preferences.
 */
package com.alnenex.game.sanguo.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.alnenex.game.engine.CButton;
import com.alnenex.game.engine.CLabel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.engine.utils.RepThread;
import com.alnenex.game.engine.utils.UserUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.NetConnUtil;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.game.sanguo.UIManager;
import com.alnenex.game.sanguo.base.BaseButton;
import com.alnenex.game.sanguo.base.BaseSprite;
import com.alnenex.game.sanguo.info.Constant;
import com.alnenex.uc.sdk.UCSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对话框
 * **/
public class DialogView extends CLayer {
    private BaseSprite bgFade;
    private BaseSprite bg;
    private BaseButton yes;
    private BaseButton no;
    private BaseButton ok;
    //分享微博
    private BaseButton sina;
    private BaseButton tencent;
    private BaseButton back;
    /**
     * One label per wrapped line of the message; assigned only by drawText.
     */
    private CLabel text[];
    private BitmapFont font;
    SanguoListener sanguo;
    private CampView campView;
    private SettingView settingView;
    private String info;            //地图,攻打A或防守D
    private String nation;
    private String attackOrDefend;
    /**
     * Selects which dialog this is; stays 0, the same value as SET_CHOSE, if the third info field
     * is not a number.
     */
    private int comeFrom;
    private final String BG = "bg";
    private final String BG_FADE = "bgfade";
    private final String YES = "yes";
    private final String NO = "no";
    private final String OK = "ok";
    private final String MAP_STR = "你确定返回地图界面吗？";
    private final String MENU_STR = "你确定返回主菜单界面吗？";
    private final String AGAIN_STR = "重新开始会删除当前游戏进度，是否删除？";
    private final String BACK_STR = "你确定要退出游戏吗？";
    private final String QIMI = "您获得了奇米平台的成就积分，上传积分可以查看排名，是否上传？";
    private final String QIMI_FREE = "上传成就，免费体验的关卡数可以达到10关，是否上传？";
    private final String RESTART = "您确定重新开始吗？";
    private final String ACH_SUCC = "恭喜您上传成功";
    /**
     * Read once by the ACHIEVEMENT_SUCC dialog to append FREE, then reset so a later success
     * dialog omits it unless the flag is set again.
     */
    public static boolean showFree = false;
    
    private final String WB_SUCC_1 = "恭喜您分享微博成功，您获得了";
    private final String WB_SUCC_2 = "个试玩关卡";
    private final String WEIBOSEND = "分享本条微博可以免费获得2个试玩关卡";
    /**
     * The trial-level count is Constant.SHOP_DIFF plus 3, fixed when the instance is created.
     */
    private final String FREE = "，您可以免费试玩" + (Constant.SHOP_DIFF + 3) + "关";
    
    private final String A = "A";
    private final String D = "D";
    /**
     * Codes matched against the third info field; initPosition tests the literals 8, 10 and 11,
     * which equal ACHIEVEMENT_SUCC, WEIBO_SEND and WEIBO_SUCC.
     */
    private final int SET_CHOSE = 0;
    private final int SET_MAIN = 1;
    private final int CAMP_REPLAY = 2;
    private final int GAME_BACK = 3;
    private final int UI_BACK = 4;
    private final int MAP_QIMI = 5;//奇米平台一键上传成绩
    private final int GAMEVIEW = 6;
    private final int ATK_GAMEVIEW = 7;
    private final int ACHIEVEMENT_SUCC = 8;//上传成就成功
    private final int MAP_QIMI_BEGIN = 9;//奇米平台10关的免费体验
    
    private final int WEIBO_SEND = 10;//微博链接
    private final int WEIBO_SUCC = 11;//分享成功
    
    /**
     * Static, so it outlives the dialog; sent as "type" with both share messages and saved as
     * weiboJumpNum when the share dialog is dismissed.
     */
    public static int WeiboType = 0;
    
    /**
     * Static so that a confirm in any later dialog instance can interrupt a poll begun by an
     * earlier one.
     */
    private static Thread honourThread;
    
    public DialogView(String name,SanguoListener sanguo,String info,CampView campView,SettingView settingView) {
        super(name);
        this.sanguo = sanguo;
        this.info = info;
        this.campView = campView;
        this.settingView = settingView;
        // Must come before initView, which reads regions from Assets.atlasDialog; rempveRes
        // unloads it again.
        Assets.loadDialog();
        // Owned by this dialog and disposed in rempveRes.
        font = new BitmapFont(Gdx.files.internal(SanguoTD.str+"/dialogview/dialog.fnt"), false);
        splitStr();
        initView();
        initPosition();
        LogUtil.d("comFrom====", comeFrom+"");
        // Each case picks the message and the background's horizontal scale; the share-success
        // case splices the middle info field between WB_SUCC_1 and WB_SUCC_2, so for that code the
        // field holds a level count rather than A or D.
        switch (comeFrom) {
        case CAMP_REPLAY:
            drawText(AGAIN_STR);
            bg.scaleX = 1;
            break;
        case GAME_BACK:
        case UI_BACK:
            drawText(BACK_STR);
            bg.scaleX = 1;
            break;  
            
        case SET_MAIN:
            drawText(MENU_STR);
            bg.scaleX = 1;
            break;  
        case SET_CHOSE:
            drawText(MAP_STR);
            bg.scaleX = 0.9f;
            break;  
        case MAP_QIMI:
            drawText(QIMI);
            bg.scaleX = 1;
            break;  
        case GAMEVIEW:
            drawText(RESTART);
            bg.scaleX = 0.9f;
            break;  
        case ATK_GAMEVIEW:
            drawText(RESTART);
            bg.scaleX = 0.9f;
            break;  
        case ACHIEVEMENT_SUCC://上传成就成功
          drawText(ACH_SUCC + (showFree?FREE:""));
          showFree = false;
          bg.scaleX = 1;
          break;
        case MAP_QIMI_BEGIN:
          drawText(QIMI_FREE);
          bg.scaleX = 1;
          break; 
        case WEIBO_SEND:
          drawText(""+WEIBOSEND);
          bg.scaleX = 1;
          break; 
        case WEIBO_SUCC:
          drawText(""+WB_SUCC_1+attackOrDefend+WB_SUCC_2);
          bg.scaleX = 1;
          break;
        default:
            break;
        }
        addCS();
    }

    /**
     * split takes a regex, so the pipe is escaped; for "x|A|2" nation is "x", attackOrDefend is
     * "A" and comeFrom is 2 (CAMP_REPLAY).
     */
    public void splitStr() {
        String str[] = info.split("\\|");
        nation = str[0];
        attackOrDefend = str[1];
        try {
            comeFrom = Integer.parseInt(str[2]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Each button texture is a strip whose left half is the unpressed frame and right half the
     * pressed one; a 200-pixel-wide region gives two 100-pixel frames at x 0 and x 100.
     */
    public void initView() {
        bgFade = new BaseSprite(BG_FADE, Assets.atlasDialog.findRegion(BG_FADE));
        bg =  new BaseSprite(BG, Assets.atlasDialog.findRegion(BG));
        
        TextureRegion tempTR = getTRDialog(YES);
        TextureRegion unpressedRegion = getTRDialog(YES,0, 0, tempTR.getRegionWidth()/2, tempTR.getRegionHeight());
        TextureRegion pressedRegion = getTRDialog(YES, tempTR.getRegionWidth()/2, 0, tempTR.getRegionWidth()/2, tempTR.getRegionHeight());
        yes =  new BaseButton(YES,unpressedRegion,pressedRegion);
        
        tempTR = getTRDialog(NO);
        unpressedRegion = getTRDialog(NO,0, 0, tempTR.getRegionWidth()/2, tempTR.getRegionHeight());
        pressedRegion = getTRDialog(NO, tempTR.getRegionWidth()/2, 0, tempTR.getRegionWidth()/2, tempTR.getRegionHeight());
        no =  new BaseButton(NO,unpressedRegion,pressedRegion);
        
        tempTR = getTRDialog(OK);
        unpressedRegion = getTRDialog(OK,0, 0, tempTR.getRegionWidth()/2, tempTR.getRegionHeight());
        pressedRegion = getTRDialog(OK, tempTR.getRegionWidth()/2, 0, tempTR.getRegionWidth()/2, tempTR.getRegionHeight());
        ok =  new BaseButton(OK,unpressedRegion,pressedRegion);
        
        tempTR = getTRDialog("sina");
        unpressedRegion = getTRDialog("sina",0, 0, tempTR.getRegionWidth()/2, tempTR.getRegionHeight());
        pressedRegion = getTRDialog("sina", tempTR.getRegionWidth()/2, 0, tempTR.getRegionWidth()/2, tempTR.getRegionHeight());
        sina =  new BaseButton("sina",unpressedRegion,pressedRegion);
        
        tempTR = getTRDialog("tencent");
        unpressedRegion = getTRDialog("tencent",0, 0, tempTR.getRegionWidth()/2, tempTR.getRegionHeight());
        pressedRegion = getTRDialog("tencent", tempTR.getRegionWidth()/2, 0, tempTR.getRegionWidth()/2, tempTR.getRegionHeight());
        tencent =  new BaseButton("tencent",unpressedRegion,pressedRegion);
        
        tempTR = getTRDialog("back");
        unpressedRegion = getTRDialog("back",0, 0, tempTR.getRegionWidth()/2, tempTR.getRegionHeight());
        pressedRegion = getTRDialog("back", tempTR.getRegionWidth()/2, 0, tempTR.getRegionWidth()/2, tempTR.getRegionHeight());
        back =  new BaseButton("back",unpressedRegion,pressedRegion);
        
        // Every button gets its own Click instance, and clicked tells them apart by button name.
        yes.clickListener = new Click();
        no.clickListener = new Click();
        ok.clickListener = new Click();
        sina.clickListener = new Click();
        tencent.clickListener = new Click();
        back.clickListener = new Click();
    }
    
    /**
     * Centres the panel on the screen, stretches the shade over it, and places buttons 15% of the
     * panel height above its bottom edge.
     */
    public void initPosition() {
        float tempSpanY = bg.height*0.15f;
        bgFade.x = 0;
        bgFade.y = 0;
        bgFade.width = sw ;
        bgFade.height = sh ;
        bg.x = (sw - bg.width)/2;
        bg.y = (sh - bg.height)/2;
        
        // Codes 8 and 11 show a lone centred OK, code 10 shows the two share buttons plus a back
        // button, and every other code shows yes and no.
        if(comeFrom==8||comeFrom==11){
            no.visible = false;
            yes.visible  = false;
            ok.visible = true;
            sina.visible = false;
            tencent.visible = false;
            back.visible = false;
            ok.x = bg.x +bg.width/2 - ok.width/2 ;
            ok.y = bg.y+tempSpanY;
        }else if(comeFrom==10){
        	yes.visible = false;
	  		no.visible = false;
	  		ok.visible  = false;
	  		sina.visible = true;
            tencent.visible = true;
            back.visible = true;
            // Sina's right edge sits half a button width left of centre and tencent's left edge
            // half a width right of it, leaving a one-button gap for equal widths.
            sina.x = bg.x +bg.width/2 - sina.width/2-sina.width;
	        sina.y = bg.y+tempSpanY;
	        tencent.x = bg.x +bg.width/2 + tencent.width/2;
	        tencent.y = bg.y+tempSpanY;
	        // Inset 1.5 button widths from the right and 1.5 heights from the top, so half a
	        // button separates it from the panel's corner.
	        back.x = bg.x+bg.width-back.width*1.5f;
            back.y = bg.y+bg.height-back.height*1.5f;;
	    }else{
            ok.visible = false;
      		yes.visible = true;
      		no.visible = true;
      		sina.visible = false;
            tencent.visible = false;
            back.visible = false;
      		yes.x = bg.x +bg.width/2 - yes.width/2-yes.width;
      		yes.y = bg.y+tempSpanY;
      		no.x = bg.x +bg.width/2 + no.width/2;
      		no.y = bg.y+tempSpanY;
    	}
    }
    
    public void addCS() {
    	// FadeTo takes an alpha and a duration, so the shade goes to 0.75 alpha at once.
    	bgFade.action(FadeTo.$(0.75f,0));
    	// Add order is paint order: shade, panel, buttons, then labels so the text draws over the
    	// panel; all buttons are added and initPosition's visibility decides which appear.
    	addActor(bgFade);
    	addActor(bg);
    	addActor(yes);
        addActor(no);
        addActor(ok);
        addActor(sina);
        addActor(tencent);
        addActor(back);
        for(int i=0;i<text.length;i++){
            addActor(text[i]);    
        }
	}
    
    /**
     * Wraps the message into chunks of startNUm characters (13 when VIEW_ID is 1, else 15) and
     * treats textSize (16 or 24) as one character's width for centring.
     */
    public void drawText(String str) {
      float textSize = (SanguoTD.VIEW_ID==1 ? 16 : 24);
      int startNUm = SanguoTD.VIEW_ID==1 ? 13:15;
      // multiple+1 labels are created; a 20-character message with startNUm 15 gives chunks 0–14
      // and 15–19, while a length that is an exact multiple, such as 30, leaves the last label
      // with an empty substring.
      int multiple = str.length()/startNUm;
      text = new CLabel[multiple + 1];
      float x, y,tempSpanY=5;
      // Short messages get one centred line, 3.3 text sizes below the panel top plus 5; when the
      // length equals startNUm exactly, a second empty label follows.
      if(str.length()<=startNUm){
    	  x = bg.x+(bg.width-str.length()*textSize)/2;
          y = bg.y+bg.height-textSize*3.3f;
          for(int i=0;i<multiple + 1;i++){
              text[i] = new CLabel(""+i, font);
              text[i].setText(str.substring(startNUm*i, ((i+1)*startNUm)>str.length()?str.length():((i+1)*startNUm)), x,
                      y-i*(textSize)+tempSpanY);
           }
      }else{
       // Full lines share the x of a full-width line; the last line is re-centred on its own
       // length, e.g. 5 leftover characters at size 24 start at bg.x + (bg.width − 120)/2, and
       // lines step down textSize + 5.
       x = bg.x+(bg.width-startNUm*textSize)/2;
       y = bg.y+bg.height-textSize*2.5f;
       for(int i=0;i<multiple + 1;i++){
           text[i] = new CLabel(""+i, font);
           text[i].setText(str.substring(startNUm*i, ((i+1)*startNUm)>str.length()?str.length():((i+1)*startNUm)),
                   (i == multiple?bg.x+(bg.width-(str.length()-startNUm*multiple)*textSize)/2f :x),
                   y-(textSize+tempSpanY)*i);
        }
     }
   }
    
    /**
     * Clears the static lists, refills fightName with six "fight" entries, then nulls idStr,
     * headName, headNameCN and enemyList; fightName alone keeps its entries.
     */
    public void initFightName(){
    	if(GateSetInfoView.headName!=null)GateSetInfoView.headName.clear();
        if(GateSetInfoView.fightName!=null) GateSetInfoView.fightName.clear();
        if(GateSetInfoView.enemyList!=null)  GateSetInfoView.enemyList.clear();
        for(int i=0;i<6;i++){
        	GateSetInfoView.fightName.add("fight");
        }
        GateSetInfoView.idStr = null;
        GateSetInfoView.headName = null;
        GateSetInfoView.headNameCN = null;
        GateSetInfoView.enemyList = null;
    }
    
    /**
     * Releases whichever track MusicUtil.music_flag names; SET_MAIN calls this before loadMusic so
     * the old track is freed first.
     */
    public void backMusic() {
        MusicUtil.stopMusic(MusicUtil.music_flag);
        MusicUtil.disposeMusic(MusicUtil.music_flag);
    }
    
    public void loadMusic() {
        MusicUtil.loadMusic("mainmenu",0);
        MusicUtil.playMusic(0);
    }
    
    /**
     * Click paths can call this twice; nulling the font makes the second call skip the dispose.
     */
    public void rempveRes() {  
        Assets.unloadDialog();
        if (font != null) {
            font.dispose();
            font = null;
        }
    }
   
    class Click implements Button.ClickListener{
        @Override
        public void clicked(Button button) {
            // Yes and OK share this branch; after the switch, every confirm that returns also
            // dispatches 45 and calls rempveRes.
            if(button.name.equals(YES) || button.name.equals(OK)){
                Bundle bun = new Bundle();
                CButton.camp_b_down = false;
                switch(comeFrom){
                // Sends 26 with the nation, then 6 for A or 7 for D (neither for any other value),
                // then 30 before removing the layer and resetting fight names.
                case SET_CHOSE:
                    settingView.removeResouce();
                    backMusic();
                    Bundle bundle = new Bundle();
                    bundle.putString("nation", nation);
                    sanguo.dispathMsg(26, bundle);
                    if(attackOrDefend.equals(A)){
                        sanguo.dispathMsg(6, null);
                    }else if(attackOrDefend.equals(D)){
                        sanguo.dispathMsg(7, null);
                    }
                    sanguo.dispathMsg(30, null);
                    remove();
                    initFightName();
                    rempveRes();
                    break;
                case SET_MAIN:
                    settingView.removeResouce();
                    backMusic();
                    sanguo.dispathMsg(21, null);
                    loadMusic();
                    if(attackOrDefend.equals(A)){
                        sanguo.dispathMsg(6, null);
                    }else if(attackOrDefend.equals(D)){
                        sanguo.dispathMsg(7, null);
                    }
                    sanguo.dispathMsg(30, null);
                    remove();
                    initFightName();
                    rempveRes();
                    break;  
                case GAME_BACK:
                case UI_BACK:
                    // Ends the process, so nothing after this runs.
                    System.exit(0);
                    break;
                case CAMP_REPLAY:
                    // The replay thread runs at the same time as the layer removal and campView
                    // teardown that follow.
                    new RepThread(nation,campView).start();
                    remove();
                    Bundle b = new Bundle();
                    b.putString("nation", nation);
                    sanguo.dispathMsg(26, b);
                    sanguo.dispathMsg(41, null);
                    campView.removeSource();
                    campView.removeMusic();
                    rempveRes();                   
                    break;  
                case MAP_QIMI:
                case MAP_QIMI_BEGIN:
                    // Reports feed 1 and clears CONSCIOUSLY_ACTION5, then opens the UC main view
                    // when auto-login succeeds or the login view otherwise.
                    NetConnUtil.sendFeed(1);
                    NetConnUtil.CONSCIOUSLY_ACTION5 = false;
                    if(UCSDK.autoLogin()){
                        UCSDK.openUC();
                    }else{
                        UCSDK.openLogin();
                    }
                    sanguo.dispathMsg(45, new Bundle());
                    rempveRes();
                    
                    // poll every 5 seconds until the UC login key is available, then upload achievements
                    if (honourThread != null) {
                        honourThread.interrupt();
                    }
                    honourThread = new Thread(){
                        @Override
                        public void run() {
                            boolean flag = true;
                            // An interrupt, sent when a later confirm starts a new poll, ends the
                            // loop; otherwise the thread stops once a key appears, and sendHonour
                            // then runs on this thread.
                            while (flag) {
                                try {
                                    Thread.sleep(5000);
                                    // The first check happens only after a 5-second sleep, even if
                                    // a key is already present.
                                    if(UCSDK.getKey()!=null){
                                        flag = false;
                                        sendHonour();
                                    }else{
                                        flag = true;
                                    }
                                } catch (InterruptedException e) {
                                    flag = false;
                                    
                                }
                            }
                        }
                    };
                    honourThread.start();
                    break;  
                case GAMEVIEW:
                    // Increments the counter at key 6 by get, remove, put; a stored 3 becomes 4.
                    int c = NetConnUtil.OPRATE_ACTION11.get(6);
                    NetConnUtil.OPRATE_ACTION11.remove(6);
                    NetConnUtil.OPRATE_ACTION11.put(6, c+1);
                    settingView.removeResouce();
                    sanguo.dispathMsg(30, null);
                    sanguo.dispathMsg(55, null);
                    break;
                case ATK_GAMEVIEW:
                	int c_6 = NetConnUtil.OPRATE_ACTION11.get(6);
                    NetConnUtil.OPRATE_ACTION11.remove(6);
                    NetConnUtil.OPRATE_ACTION11.put(6, c_6+1);
                	settingView.removeResouce();
                	sanguo.dispathMsg(30, null);
                	// Differs from GAMEVIEW only in sending 56 instead of 55 after 30.
                	sanguo.dispathMsg(56, null);
                    break;
                case ACHIEVEMENT_SUCC://上传成就成功
                  sanguo.dispathMsg(45, new Bundle());
                  rempveRes();
                  break; 
                }
                sanguo.dispathMsg(45, bun);
                rempveRes();
            }else if(button.name.equals(NO)){
                Bundle bundle = new Bundle();
                CButton.camp_b_down = false;
                switch(comeFrom){
                  case SET_CHOSE:
                  case SET_MAIN:
                      (((BaseSprite)settingView.bg)).visible = true;
                      settingView.setTouchable(true);
                      break;
                  case MAP_QIMI:
                  case MAP_QIMI_BEGIN:
                    NetConnUtil.sendFeed(2);
                    // Reports feed 2 and sets the UI status to 11 when the upload is declined.
                    UIManager.status = 11;
                    break;
                  case GAMEVIEW:
                  case ATK_GAMEVIEW:
                    bundle.putString("from", "game");
                    break;
                }
                
                sanguo.dispathMsg(45, bundle);
                rempveRes();
            }else if(button.name.equals("sina")) {
            	sanguo.dispathMsg(45, new Bundle());
                rempveRes();
                // Posts what=3 with the current WeiboType to the game's handler after freeing
                // resources; tencent below posts what=4, and the two report feeds 4 and 3.
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putInt("type", WeiboType);
                msg.what = 3;
                msg.setData(b);
                SanguoTD.sanguoTD.hd.sendMessage(msg);
                NetConnUtil.sendFeed(4);
			}else if(button.name.equals("tencent")) {
				sanguo.dispathMsg(45, new Bundle());
                rempveRes();
				Message msg = new Message();
                Bundle b = new Bundle();
                b.putInt("type", WeiboType);
                msg.what = 4;
                msg.setData(b);
                SanguoTD.sanguoTD.hd.sendMessage(msg);
                NetConnUtil.sendFeed(3);
			}else if(button.name.equals("back")) {
			    NetConnUtil.sendFeed(2);
	            // Copies WeiboType into SanguoTD.weiboJumpNum and persists it in a private
	            // preference file of the same name; commit writes synchronously.
	            SanguoTD.weiboJumpNum = WeiboType;
	            SharedPreferences sp = ((Context)Gdx.app).getSharedPreferences("weiboJumpNum", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("weiboJumpNum", SanguoTD.weiboJumpNum);
                editor.commit();
			    sanguo.dispathMsg(45, new Bundle());
                rempveRes();
			}
            
        }
        
    }
    
    /**
     * Runs on the polling thread; each honour_data row is built into JSON and sent, and a status
     * of 100 records the row's first element.
     */
    public void sendHonour(){
        try {
            if(Constant.honour_data!=null){
                LogUtil.w("user", "Dialog===honour_data.length="+Constant.honour_data.length);
                for(int i=0;i<Constant.honour_data.length;i++){
                    JSONObject jsonObject = UserUtil.createEffortJson(Constant.honour_data[i]);
                    // A null JSON returns at once, skipping the remaining rows and leaving
                    // Constant.honour_data set.
                    if(jsonObject == null)
                        return;
                    JSONObject json = UserUtil.sendJSON(jsonObject);
                    LogUtil.w("user", "Dialog===json==" + json);
                    if(json!=null){
                        LogUtil.w("user", "Dialog===json==" + json.getInt("status"));
                        if (json.getInt("status") == 100) {
                            writeHonour(Constant.honour_data[i][0]);
                          }
                    }
                    
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        
        // Reached after the loop or a JSONException, so rows sent before an exception are not
        // retried.
        Constant.honour_data = null;
    }
    
    /**
     * The stored value is a binary bit string whose leading 1 keeps leading zeros through the int
     * round trip, since toBinaryString drops them.
     */
    private void writeHonour(String honour){

        SharedPreferences sharedPreferences = ((Context)Gdx.app).getSharedPreferences("honour", Context.MODE_PRIVATE);

        String str = sharedPreferences.getString("HONOUR", null);
        if(str == null){//第一条成就
            str = "100000000000000000";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("1");
        sb.append(honour);
        int int1;
        try {
            int1 = Integer.parseInt(str,2);
          int int2 = Integer.parseInt(sb.toString(),2);
          // For a 17-character honour ending in 1, "1"+honour ORed with the default gives
          // 100000000000000001; if parsing fails, str is written back unchanged.
          str = Integer.toBinaryString(int1|int2);
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
        
        LogUtil.d("user", "Uc===bit===" + str);
        
        sharedPreferences = ((Context)Gdx.app).getSharedPreferences("honour", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putString("HONOUR", str);
        editor.commit();//提交修改
      }
}
