/*
 * Shows a modal dialog announcing an earned honour, records the honour in local preferences, and
 * reports it onward when the player confirms. The constructor builds the message, splits the
 * honour data and writes its bits to storage, then lays out a dimmed backdrop, a centred panel, an
 * OK button and wrapped text labels. Pressing OK closes the dialog, frees its assets and
 * dispatches messages through the listener. Three honour names lead to a social-sharing path.
 * Otherwise the dialog either hands the data off through a message, when no UCSDK uid is present,
 * or posts each honour row as JSON.
 */
package com.alnenex.game.sanguo.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.alnenex.game.engine.CLabel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.engine.utils.UserUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.game.sanguo.base.BaseButton;
import com.alnenex.game.sanguo.base.BaseSprite;
import com.alnenex.game.sanguo.info.Constant;
import com.alnenex.uc.sdk.UCSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class HonourDialog extends CLayer{
SanguoListener sanguo;
private CLabel[] text;

private final String BG="bg";
private final String BG_FADE="bgfade";
private final String YES="ok";

private BaseSprite bg,bgFade;

private BitmapFont font;
private BaseButton yes;
private boolean isBegin=false;
/**
 * The message is built as honour + msg + honour1, which places the honour name inside the
 * quotation marks.
 */
private final String honour="恭喜您获得了“";
private final String honour1="”的成就。";
private StringBuffer sb=new StringBuffer();
private String[][]data;


public HonourDialog(String s,SanguoListener sanguo,String msg,String[] data){
	super(s);
	this.sanguo=sanguo;
	Assets.loadDialog();
	font=new BitmapFont(Gdx.files.internal(SanguoTD.str+"/dialogview/honour.fnt"), false);
	// isBegin only chooses which info string is sent later when no UCSDK uid is present.
	if(msg.equals("浴血沙场")||msg.equals("浴血沙场")||msg.equals("浴血沙场"))isBegin=true;
	sb.append(honour);
	sb.append(msg);
	sb.append(honour1);
	// The order matters: drawText reads bg.x and bg.y, which initPosition sets, and addCS adds the
	// text labels that drawText creates.
	spiltData(data);
	initView();
	initPosition();
	drawText(sb.toString().trim());
	addCS();
}

/**
 * Each entry of tempData may hold two values joined by '|'. Only tempData[0] is checked for the
 * separator, and tempData must have at least two entries.
 */
public void spiltData(String[] tempData){
// For example, {"a|b","c|d"} becomes data {{"a","c"},{"b","d"}}, so each row pairs the first parts
// or the second parts of both inputs.
if(tempData[0].contains("|")){
	data=new String[2][2];
	String[][]d=new String[2][2];
	d[0]=tempData[0].split("\\|");
	d[1]=tempData[1].split("\\|");
	
	data[0][0]=d[0][0];
	data[0][1]=d[1][0];
	data[1][0]=d[0][1];
	data[1][1]=d[1][1];
	LogUtil.e("king", "--"+data[0][0]);
	LogUtil.e("king", "--"+data[0][1]);
	LogUtil.e("king", "--"+data[1][0]);
	LogUtil.e("king", "--"+data[1][1]);
	// Only the first column of each row is merged into the stored honour bits.
	writeHonour(data[0][0]);
	writeHonour(data[1][0]);
}else{
	data=new String[1][2];
	data[0][0]=tempData[0];
	data[0][1]=tempData[1];
	LogUtil.e("king", "=="+data[0][0]);
	LogUtil.e("king", "=="+data[0][1]);
	writeHonour(data[0][0]);
}
}

public void initView() {
	bgFade=new BaseSprite(BG_FADE,Assets.atlasDialog.findRegion(BG_FADE));
	bg=new BaseSprite(BG,Assets.atlasDialog.findRegion(BG));
	TextureRegion tempTR=getTRDialog(YES);//得到尺寸
	// The OK texture holds both button states side by side: the left half is unpressed and the
	// right half is pressed.
	TextureRegion unpressedRegion = getTRDialog(YES, 0, 0, tempTR.getRegionWidth()/2, tempTR.getRegionHeight());
	TextureRegion pressedRegion= getTRDialog(YES, tempTR.getRegionWidth()/2, 0, tempTR.getRegionWidth()/2, tempTR.getRegionHeight());
	yes=new BaseButton(YES,unpressedRegion,pressedRegion);
	yes.clickListener=new Click();
}

public void drawText(String s){
	// Glyph size and characters per line both depend on VIEW_ID: 16px and 13 characters for view
	// 1, otherwise 24px and 14.
	float textSize=SanguoTD.VIEW_ID==1?16:24;
	int col=0;
	if(SanguoTD.VIEW_ID==1){
		col=13;
	}else{
		col=14;
	}
	// For a 20-character string with col 14, row is 1, so there are two labels holding characters
	// 0–13 and 14–19.
	int row=s.length()/col;
	text=new CLabel[row+1];
	float x,y,tempSpanY=5;
	// A single line is centred using its own length.
	if(s.length()<=col){
		x=bg.x+(bg.width-s.length()*textSize)/2;
		y=bg.y+bg.height-4*textSize;
		for(int i=0;i<row+1;i++){
			text[i]=new CLabel(""+i,font);
			text[i].setText(s.substring(i*col, ((i+1)*col)>s.length()?s.length():(i+1)*col), x, y-i*textSize+tempSpanY);
		}
	}else{
		// Full lines are centred on col characters. The last line, i==row, is re-centred on its
		// remaining character count, (s.length()-col*row)*textSize.
		x=bg.x+(bg.width-col*textSize)/2;
		y=bg.y+bg.height-3.3f*textSize;
		for(int i=0;i<row+1;i++){
			text[i]=new CLabel(""+i,font);
			text[i].setText(s.substring(i*col, ((i+1)*col)>s.length()?s.length():(i+1)*col), i==row?bg.x+(bg.width-(s.length()-col*row)*textSize)/2:x, y-i*(textSize+tempSpanY));
		}
	}
}

public void initPosition() {
	// The button sits 15% of the panel height above the panel's bottom edge.
	float tempSpanY=bg.height*0.15f;
	bgFade.x=0;
	bgFade.y=0;
	bgFade.width=sw;
	bgFade.height=sh;
	
	bg.x=(sw-bg.width)/2;
	bg.y=(sh-bg.height)/2;
	bg.scaleX=0.9f;
	yes.x=bg.x+bg.width/2-yes.width/2;
	yes.y=bg.y+tempSpanY;
}

public void addCS() {
	// The full-screen backdrop fades to 0.4 alpha at once, dimming the scene behind the dialog.
	bgFade.action(FadeTo.$(0.4f, 0));
	addActor(bgFade);
	addActor(bg);
	addActor(yes);
	for(int i=0;i<text.length;i++){
		addActor(text[i]);
	}
}

/**
 * Frees the dialog atlas and the font. The labels still hold the font reference, so this must only
 * run once the dialog is leaving.
 */
public void rempveRes(){
	Assets.unloadDialog();
	font.dispose();
	font=null;
}



class Click implements Button.ClickListener{
@Override
public void clicked(Button button) {
	if(button.name.equals(YES)){
		// Honours whose message contains one of these three names take the sharing path, which
		// sets DialogView.WeiboType to 1, 2 or 3 in the order tested.
		if(sb.toString().trim().contains("一马当先")||sb.toString().trim().contains("文韬武略")||sb.toString().trim().contains("驰骋天下")){
		boolean isbuy=DBUtil.isBuy();
		sanguo.dispathMsg(47, null);
		rempveRes();
		if(sb.toString().trim().contains("一马当先")){//进入微博界面
			DialogView.WeiboType=1;
		}else if(sb.toString().trim().contains("文韬武略")){
			DialogView.WeiboType=2;
		}else if(sb.toString().trim().contains("驰骋天下")){
			DialogView.WeiboType=3;
		}
		// When DBUtil.isBuy() is true, the type is stored in SanguoTD.weiboJumpNum. Otherwise a
		// bundle is dispatched with message 29.
		if(isbuy){
			SanguoTD.weiboJumpNum=DialogView.WeiboType;
		}else{
			Bundle bundle=new Bundle();
			bundle.putString("info","qimi|r|10");
			sanguo.dispathMsg(29, bundle);
		}
		}else{
			sanguo.dispathMsg(47, null);
			rempveRes();
			try {
				// With no uid, the data is left in Constant.honour_data and a bundle is dispatched
				// instead of sending anything.
				if(UCSDK.getUid()==null||"".equals(UCSDK.getUid())){
					Constant.honour_data=new String[data.length][2];
					Constant.honour_data=data;
					Bundle bundle=new Bundle();
					if(isBegin)
					bundle.putString("info","qimi|r|9");
					else 
					bundle.putString("info","qimi|r|5");
					sanguo.dispathMsg(29, bundle);
					isBegin=false;
				}else{
			for(int i=0;i<data.length;i++){
				JSONObject holder1=UserUtil.createEffortJson(data[i]);
				// A null JSON holder ends the whole click handler, so later rows are not sent.
				if(holder1==null)return;
				JSONObject json=UserUtil.sendJSON(holder1);
				LogUtil.w("user", "WinView===json=="+json);
			}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
}

/**
 * Merges an honour bit string into the binary string stored under "HONOUR" by parsing both as base
 * 2 and ORing them.
 */
private void writeHonour(String honour){
	SharedPreferences perferences=((Context) Gdx.app).getSharedPreferences("honour", 0);
	String str=perferences.getString("HONOUR", null);
	// The default value and the "1" prefixed to honour give both numbers a leading 1, so leading
	// zeros survive the parse and toBinaryString round trip.
	if(str==null)str="100000000000000000";
	StringBuffer sb=new StringBuffer();
	sb.append("1");
	sb.append(honour);
	String temp;
	try {
		// For example, stored "1000" and honour "001" parse to 8 and 9 (from "1001"); 8|9 is 9, so
		// "1001" is stored.
		int i=Integer.parseInt(str,2);
		int j=Integer.parseInt(sb.toString(),2);
		temp=Integer.toBinaryString(i|j);
	} catch (NumberFormatException e) {
		// If either string cannot be parsed, the stored value is written back unchanged.
		temp=str;
		e.printStackTrace();
	}
	LogUtil.d("user", "WinView===bit==="+temp);
	SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences("honour", 0);
    SharedPreferences.Editor editor = sp.edit();
    editor.putString("HONOUR", temp);
    editor.commit();
}
}
