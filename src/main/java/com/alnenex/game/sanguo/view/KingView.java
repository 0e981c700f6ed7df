/*
 * Plays the victory sequence for the nation named by type: it marks that nation as won in
 * preferences, then reveals vertical verse text one character at a time. Labels start fully
 * transparent, and draw() starts one fade at a time. Each fade's completion listener adds the next
 * label and re-arms the flag, moving from the header column to the 15-row columns of the body.
 * After the last character, the text layer slides left and ain_over is set. Then a 3-second
 * timeout or a touch dispatches message 22 with the nation, removes the view, frees its resources
 * and switches to main-menu music.
 */
package com.alnenex.game.sanguo.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.alnenex.game.engine.CLabel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.SanguoTD;

import java.util.Date;

public class KingView extends CLayer{
SanguoListener sanguo;
private CLayer king,text_layer;
private BitmapFont font;
private String nation;
private CSprite kingBg,shadow;
private boolean ain_over=false;                 //判断动画执行是否结束 
private CLabel[] text;
private CLabel[][] text2;
private int text_count=0;                     		   //text数
private int text2_count=0;
private long curTime=System.currentTimeMillis();   //arrive次时间(system)
Date date=new Date();
/**
 * Field initializers run in order, so date is set before year, month and day, and these are set
 * before the text arrays that embed them. getYear counts from 1900 and getMonth from 0.
 */
private int year=date.getYear()+1900;
private int month=date.getMonth()+1;
private int day=date.getDate();
/**
 * i_flag and i2_flag index the next label to fade in. text_flag and text2_flag let draw() start
 * exactly one fade per label.
 */
private int i_flag=0;
private boolean text_flag=true;
private int i2_flag=0;
private boolean text2_flag=false;

final int row2=15;

private final String[][]weiText={
		{"滚滚长江东逝水'浪花淘尽英雄"},
		{"公元"+year+"年'"+month+"月"+day+"日'曹操在灭亡蜀国'吴国之后'一统江山'开辟了曹魏的新天地。"}
};
private final String[][]shuText={
		{"三国英雄谁在'斜阳外'尽陈迹"},
		{"公元"+year+"年'"+month+"月"+day+"日'刘备在灭亡魏国'吴国之后'一统江山'开辟了蜀汉的新天地。"}
};
private final String[][]wuText={
		{"大江东去'浪淘尽'千古风流人物"},
		{"公元"+year+"年'"+month+"月"+day+"日'孙权在灭亡魏国'蜀国之后'一统江山'开辟了东吴的新天地。"}
};

	public KingView(String s,SanguoListener sanguo,String type) {
		super(s);
		this.sanguo=sanguo;
		this.nation=type;
		Assets.loadProps("win"+type);
		// Writes "KING" into the preferences named type+"win" as soon as the view is built.
		SharedPreferences sp =  ((Context) Gdx.app).getSharedPreferences(type+"win", 0);//得到对象
	    SharedPreferences.Editor editor = sp.edit();
		editor.putString("KING", "king");
	    editor.commit();
	    // drawText must run before drawText2 because it creates the font that drawText2 reuses.
	    // Counts must be set first because both methods size their arrays from them.
	    if(type.equals("wei")){
	    	text_count = weiText[0][0].length();
	    	text2_count = weiText[1][0].length();
	    	drawText(weiText);
	    	drawText2(weiText);
	    }else if(type.equals("shu")){
	    	text_count = shuText[0][0].length();
	    	text2_count = shuText[1][0].length();
	    	drawText(shuText);
	    	drawText2(shuText);
	    }else if(type.equals("wu")){
	    	text_count = wuText[0][0].length();
	    	text2_count = wuText[1][0].length();
	    	drawText(wuText);
	    	drawText2(wuText);
	    }
	    
	    // Every label is made transparent before any is added, so each one appears only through
	    // its own fade.
	    setAlpha();
	    
	    king = new CLayer("king");
	    text_layer = new CLayer(type);
		
		initView();
		initPosition();
		addCS();
		// Only the first header character is added here. The rest are added by the fade completion
		// listeners.
		addText();
		addActor(king);
	    addActor(text_layer);
	}
	
	public void initView() {
		kingBg=new CSprite("kingbg",getTRProps(nation+"win"));
		shadow=new CSprite("shadow",getTRProps("shadow"));
	}
	
	public void initPosition() {
		kingBg.x=0;
	    kingBg.y=0;
	    kingBg.width=sw;
	    kingBg.height=sh;
	    
	    shadow.x=0;
	    shadow.y=0;
	    shadow.width=sw;
	    shadow.height=sh;
	}
	
	public void addCS() {
		king.addActor(kingBg);
		shadow.action(FadeTo.$(0.4f, 0));
		king.addActor(shadow);
	}
	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		// curTime is reset when the slide ends, so this fires 3000 ms after the slide finishes.
		if(ain_over && setStopTime(3000)){
			Bundle bundle = new Bundle();
			bundle.putString("nation", nation);
			sanguo.dispathMsg(22, bundle);
			remove();
			removeRes();
			backMusic();
		}
		if(text_flag)setTextAni();
		if(text2_flag)setText2Ani();
	}
	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		// The findActor check limits this teardown to while the king layer is still found.
		if((ain_over==true)&&(findActor("king")!=null))
		    {
			Bundle bundle = new Bundle();
        	bundle.putString("nation", nation);
        	sanguo.dispathMsg(22, bundle);
        	remove();
			removeRes();
			backMusic();
		    }
		return visible&&super.touchUp(x, y, pointer);
	}
	
	public void drawText(String[][] drawText){
		font = new BitmapFont(Gdx.files.internal(SanguoTD.str+"/king/king.fnt"), false);
		text=new CLabel[text_count];
		
		int row=text_count;
		
		int textSize;
		textSize=SanguoTD.VIEW_ID==1?16:24;
		// Characters run down a single column starting 12 glyph widths from the right edge. A
		// 14-character header starts lower, at 3.8 glyph heights instead of 3.3.
		float startX = sw-textSize*12;
		float startY = sh-textSize*(text_count==14?3.8f:3.3f);
		
		float temp_start_x;
		
		LogUtil.d("king", "startY=="+startY);
		for(int i=0;i<row;i++){
			temp_start_x = 0;
			LogUtil.d("king", "i=="+i);
			text[i]=new CLabel(this.nation,font);
			String s = drawText[0][0].substring(i, i+1);
			// Apostrophes are shifted right by 4px.
			if(s.matches("'")){
				temp_start_x = 4;
			}
			text[i].setText(s, startX+temp_start_x, startY-textSize*i);
		}
	}
	public void drawText2(String[][] drawText){
		float temp_start_x;
		String regex="[0-9]*";  //匹配的正则表达式 (数字)
		

		int textSize;
		textSize=SanguoTD.VIEW_ID==1?16:24;
		int row=row2;
		// For example, a 40-character body gives col 2 and last_row 10, so columns 0 and 1 hold 15
		// characters each and column 2 holds 10.
		int col = text2_count/row2;
		int last_row=text2_count%row2;
		int spanX=5;
		
		text2 = new CLabel[col+1][row2];
		float startX = sw-textSize*14;
		float startY = sh-textSize*3.3f;
		
		LogUtil.d("king", "col=="+col);
		LogUtil.d("king", "last_row=="+last_row);
		for(int i=0;i<=col;i++){
			LogUtil.d("king", "i=2="+i);
			if(i==col)
			row = last_row;
			
			for (int j=0;j<row;j++){
				temp_start_x = 0;
				LogUtil.d("king", "j=2="+j);
				text2[i][j]=new CLabel(this.nation,font);
				// Columns run right to left, each textSize+5 px apart, and characters go top to
				// bottom within a column.
				String s = drawText[1][0].substring(i*row2+j, i*row2+j+1);
				if(s.matches("'")){
					temp_start_x = 4;
				}
				// Digits are nudged right by a quarter glyph.
				if(s.matches(regex)){
					text2[i][j].setText(s, startX-(textSize+spanX)*i+textSize/4+temp_start_x, startY-textSize*j);
				}else{
					text2[i][j].setText(s, startX-(textSize+spanX)*i+temp_start_x, startY-textSize*j);
				}
				
                }
		}
	}
	
	public void setAlpha(){
		for(CLabel c:text){
			c.action(FadeTo.$(0, 0));
		}
		for(CLabel[] c:text2){
			for(CLabel c1:c){
				if(c1!=null)c1.action(FadeTo.$(0, 0));
			}
		}
	}
	
	public void addText(){
		text_layer.addActor(text[i_flag]);
	}
	
	public void setTextAni(){
		// Clearing the flag before scheduling stops draw() from stacking another fade on the same
		// label in later frames.
		text_flag = false;
		text[i_flag].action(FadeTo.$(1, 0.5f).setCompletionListener(new OnActionCompleted(){

			@Override
			public void completed(Action action) {
				i_flag+=1;
				text_flag = true;;
				if(i_flag==text_count){
					text_flag = false;
					// After the last header character, the first body label is added and the body
					// phase starts.
					text_layer.addActor(text2[i2_flag/row2][i2_flag%row2]);
					text2_flag = true;
				}else{
					text_layer.addActor(text[i_flag]);
				}
			}
			
		}));
	}
	
	public void setText2Ani(){
		text2_flag = false;
		text2[i2_flag/row2][i2_flag%row2].action(FadeTo.$(1, 0.5f).setCompletionListener(new OnActionCompleted(){

			@Override
			public void completed(Action action) {
				i2_flag+=1;
				text2_flag = true;;
				if(i2_flag==text2_count){
					text2_flag = false;
					// Slides the whole text layer left over 2 seconds to x = -sw+160, then hides
					// the shadow and starts the exit timer.
					text_layer.action(MoveTo.$(-sw+160, 0,2).setCompletionListener(new OnActionCompleted(){
						public void completed(Action action){
							shadow.visible=false;
							ain_over=true;
							curTime = System.currentTimeMillis();
						}
					}));
				}else{
					text_layer.addActor(text2[i2_flag/row2][i2_flag%row2]);
				}
			}
			
		}));
	}
	
	/**
	 * Returns true once more than pauseTime ms have passed since curTime.
	 */
	public boolean setStopTime(long pauseTime){    //定时消失(同arrive)
		boolean flag=false;
		long nowTime = System.currentTimeMillis();
		if((nowTime - curTime) > pauseTime) flag=true;
		return flag;
	}
	
	public void removeRes(){
		// Clears the fight-name state in GateSetInfoView before unloading this nation's props and
		// disposing the font.
		initFightName();
		Assets.unloadProps("win"+nation);
		font.dispose();
		font = null;
		
	}
	
	public void backMusic() {
		// Stops and disposes music slot 1, then loads and plays "mainmenu" in slot 0.
		MusicUtil.stopMusic(1);
		MusicUtil.disposeMusic(1);
		MusicUtil.loadMusic("mainmenu", 0);
		MusicUtil.playMusic(0);
	}
	 /**
     * 重置战斗名字组
     */
    public void initFightName(){
    	if(GateSetInfoView.headName!=null){
    		GateSetInfoView.headName.clear();
    	}
    	GateSetInfoView.fightName.clear();
    	if(GateSetInfoView.enemyList!=null){
    		GateSetInfoView.enemyList.clear();
    	}
    	if(GateSetInfoView.headNameCN!=null){
    		GateSetInfoView.headNameCN.clear();
    	}
        // fightName is refilled with six "fight" placeholders. The other lists are cleared and
        // then set to null.
        for(int i=0;i<6;i++){
        	GateSetInfoView.fightName.add("fight");
        }
        GateSetInfoView.idStr=null;
        GateSetInfoView.headName = null;
        GateSetInfoView.headNameCN=null;
        GateSetInfoView.enemyList = null;
    }
}
