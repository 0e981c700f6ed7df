/*
 * Abstract stage that a BaseController drives with messages. Subclasses implement handleMessage to
 * react to a Msg, which pairs an int code with an Android Bundle. The codes are constants in
 * Msg.What, and BaseController.dispathMsg builds each Msg and passes it in.
 */
package com.alnenex.game.sanguo.base;

import android.os.Bundle;

import com.badlogic.gdx.math.Vector2;
import com.alnenex.game.engine.Stage;

public abstract class BaseUIManager extends Stage {
    
	private BaseController controller;
    
	public BaseUIManager(BaseController controller, int viewportWidth,
			int viewportHeight, boolean stretch) {
		super(viewportWidth, viewportHeight, stretch);
		this.controller = controller;
	}
	
	Vector2 out = new Vector2();
	
	
	/**
	 * BaseController.dispathMsg ignores the returned boolean.
	 */
	public abstract boolean handleMessage(Msg msg);
    
    public static class Msg{
    	
    	/**
    	 * Codes are matched only by value, so each must be unique; no two here share a value. They
    	 * are not listed in numeric order. Among the values from 0x00 to 0x3B only 0x0A is unused,
    	 * and STOP_GAME sits apart at 0x64.
    	 */
    	public static class What {
    		 public static final int SHOW_LOGO_DRAMA_VIEW  = 0x00;
    		 public static final int SHOW_LOADING_VIEW     = 0x01;
    		 public static final int REMOVE_LOADING_VIEW   = 0x02;
    		 public static final int SHOW_GAME_VIEW        = 0x03;
    		 public static final int SHOW_ATTACK_GAMEVIEW  = 0x04;
    		 public static final int SHOW_MAP_VIEW         = 0x05;
    		 public static final int REMOVE_ATTACK_VIEW    = 0x06;
    		 public static final int REMOVE_GAME_VIEW      = 0x07;
    		 public static final int SHOW_LOAD_VIEW        = 0x08;
    		 public static final int SHOW_DRAMA_VIEW       = 0x09;
    		 /**
    		  * The numbering skips 0x0A between SHOW_DRAMA_VIEW and this code.
    		  */
    		 public static final int SHOW_GATEDRAMA_VIEW   = 0x0b;
    		 public static final int SHOW_GATEINFO_VIEW    = 0x0c;
    		 public static final int SHOW_GATESETINFO_VIEW = 0x0d;
    		 public static final int SHOW_BJINFO_VIEW      = 0x0e;
    		 public static final int SHOW_SOLDIER_VIEW     = 0x0f;
    		 public static final int SHOW_WINGAME_VIEW     = 0x10;
    		 public static final int SHOW_LOSE_VIEW        = 0x13;
    		 public static final int SHOW_GAME_WRAPPAGE_VIEW= 0x14;
    		 public static final int SHOW_MAINMENU_VIEW     = 0x15;
    		 public static final int SHOW_CAMP_VIEW         = 0x16;
    		 public static final int SHOW_WIN_VIEW          = 0x17;
    		 public static final int SHOW_GENERAL_LIST_VIEW = 0x18;
    		 public static final int SHOW_LOGO_VIEW         = 0x19;
    		 public static final int SHOW_LOADMAP_VIEW      = 0x1a;
    		 public static final int SHOW_LOGO_BEGIN_VIEW   = 0x1b;
    		 public static final int SHOW_TRAP_VIEW         = 0x1c;	
    		 public static final int SHOW_DIALOG_VIEW       = 0x1D;
    		 /**
    		  * SHOW_SETTING_VIEW 0x12 and SHOW_SOUND_SETTING_VIEW 0x11 fill the values between
    		  * SHOW_WINGAME_VIEW 0x10 and SHOW_LOSE_VIEW 0x13.
    		  */
    		 public static final int SHOW_SETTING_VIEW      = 0x12;
    		 public static final int SHOW_SOUND_SETTING_VIEW= 0x11;
    		 public static final int SHOW_HELP_VIEW         = 0x1F;
    		 public static final int REMOVE_TRAP_VIEW       = 0x20;
    		 public static final int ADD_ATTACK_VIEW        = 0x21;
    		 public static final int ADD_GAME_VIEW          = 0x22;
    		 public static final int SHOW_KING_VIEW         = 0x23;
    		 public static final int REMOVE_SH_GAMEVIEW     = 0x24;
    		 public static final int REMOVE_SH_ATTACKVIEW   = 0x25;
    		 /**
    		  * REMOVE_MAIN_MENU_VIEW 0x27 is listed before REMOVE_LOGO_VIEW 0x26.
    		  */
    		 public static final int REMOVE_MAIN_MENU_VIEW  = 0x27;
    		 public static final int REMOVE_LOGO_VIEW       = 0x26;
    		 public static final int REMOVE_ABOUT_VIEW      = 0x31;
    		 public static final int SHOW_SHOP_VIEW         = 0x32;
    		 public static final int REMOVE_SHOP_VIEW       = 0x33;
    		 public static final int REMOVE_MAP_VIEW        = 0x34;
    		 public static final int SHOW_MOBILE_BOX        = 0x35;
    		 public static final int REMOVE_MOBILE_BOX      = 0x36;
    		 public static final int RESTART_GAMEVIEW       = 0x37;
    		 public static final int RESTART_ATTACKGAMEVIEW = 0x38;
    		 public static final int SHOW_WEIBO_DIALOG      = 0x39;
    		 public static final int REMOVE_WEIBO_DIALOG    = 0x3A;
    		 public static final int WEIBO_SEND             = 0x3B;
    		 /**
    		  * 0x64 is decimal 100, well above every other code, which tops out at 0x3B, decimal
    		  * 59.
    		  */
    		 public static final int STOP_GAME              = 0x64;
    		 
    		 /**
    		  * SHOW_ABOUT_VIEW 0x30 sits just below REMOVE_ABOUT_VIEW 0x31.
    		  */
    		 public static final int SHOW_ABOUT_VIEW        = 0x30;
    		 
    		 public static final int REMOVE_HONOUR_DIALOG   = 0x2F;
    		
    		 public static final int SHOW_HONOUR_DIALOG     = 0x2E;
    		 
    		 /**
    		  * The block from here runs downward through the 0x28 to 0x2D values;
    		  * REMOVE_SETTING_VIEW 0x1E fills the slot between SHOW_DIALOG_VIEW 0x1D and
    		  * SHOW_HELP_VIEW 0x1F.
    		  */
    		 public static final int REMOVE_DIALOG_VIEW     = 0x2D;
    		 public static final int REMOVE_LOSE_VIEW       = 0x2A;
    		 public static final int REMOVE_CAMP_VIEW       = 0x29;
    		 public static final int REMOVE_GENERAL_LIST_VIEW = 0x28;
    		 public static final int REMOVE_SETTING_VIEW    = 0x1E;
    		 public static final int REMOVE_WINGAME_VIEW    = 0x2C;
    		 public static final int REMOVE_WIN_VIEW        = 0x2B;
    		 
    	}
        /**
         * what is a public mutable field; the Bundle is reached only through getData and setData.
         */
        public int what;
        private Bundle data;
        
        /**
         * data is stored as given and may be null, since dispathMsg passes its Bundle along
         * without a check.
         */
        public Msg(int what, Bundle data){
        	this.what = what;
        	this.data = data;
        }
        
		public void setData(Bundle data) {
			this.data = data;
		}

		public Bundle getData() {
			return data;
		}
    }
    


}
