/*
 * Builds and runs the game's options screen. It loads the saved volume, sound switches and scores
 * from the "fishTouch" preferences and lays out images on a libgdx Stage sized to the screen. It
 * then handles touches itself, having registered as the input processor in the constructor.
 * Touches toggle the music and effect check marks, resize the volume fill bar, and swap button
 * text frames between touch down and touch up. Touching the back image writes every setting back
 * and marks the screen done, with "mainMenuScreen" as the next screen. render draws the stage,
 * then text through a separate SpriteBatch.
 */
package com.alnenex.fishtouch.screen;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import java.util.ArrayList;

/**
 * Implements Screen so the done flag and next name can be polled, and extends InputAdapter so only
 * the touch callbacks it overrides need code.
 */
public class OptionMenu extends InputAdapter implements Screen
{
	private int screenWidth,screenHeight;
	private Stage optionMenuStage;
	private SpriteBatch spriteBatch;
	private BitmapFont font;
	
	//个人设置
	private Image optionMenuBgImg,optionMenuBorderImg;
	private Image volumeTextImg,musicTextImg,effectTextImg;//volume-->music-->effect
	private Image volumeBarBackImg,volumeBarImg;
	private Image musicCheckImg,effectCheckImg;
	private Image helpButtonImg,updateButtonImg;
	private Image helpTextImg,updateTextImg;
	
	private Image backSpaceImg;
	private TextureRegion optionMenuBgRegion;
	private Texture optionMenuBgTexture;
	private Texture optionMenuBorderTexture;
	private Texture volumeTextTexture;
	private Texture musicTextTexture;
	private Texture effectTextTexture;
	private Texture topPointTextTexture;
	private Texture buttonTexture;
	private Texture updateTextTexture;
	private Texture helpTextTexture;
	private Texture checkBoxTexture;
	private Texture volumeBarTexture;
	private Texture volumeBarBackTexture;
	private Texture backSpaceTexture;
	private Image lastPointImg,topPointImg;//两个分数
	private Texture lastPointTextTexture;
	private Image musicRightImg;
	private Image effectRightImg;
	private Texture checkTexture;//right

	/**
	 * Two frames each for the update and help button text: index 0 is on the stage normally, and
	 * index 1 replaces it while a touch that began on that button is held.
	 */
	private ArrayList<Image> updateList;
	private ArrayList<Image> helpList;
	/**
	 * Stays empty until the back image is touched; nextScreen returns it.
	 */
	private String nextScreenName="";
	/**
	 * Name of the actor hit on the last touch down, kept so touchUp restores the frame of the
	 * button where the touch began.
	 */
	private String actorName="";
	private boolean isDone;
	private Actor actor;
	
	private boolean hasMusic,hasEffect;
	/**
	 * volumeNum is the pixel width of the visible volume fill, measured from the bar's left edge;
	 * the default 84 is half of the 168-pixel back bar. lastPoint and topPoint are only read here
	 * and written back unchanged.
	 */
	private int volumeNum,lastPoint,topPoint;
	
	private Context context;
	private SharedPreferences sharedPreferences;//取出的数据存储在本地
	
	public OptionMenu(Application app,final Context context) {
		super();
		this.context=context;
		// Uses the same file name and mode as the save in touchDown, so values written on leaving
		// are read here next time.
		sharedPreferences=context.getSharedPreferences("fishTouch", Context.MODE_PRIVATE);
		volumeNum=sharedPreferences.getInt("volume", 84);
		lastPoint=sharedPreferences.getInt("lastPoint", 0);
		topPoint=sharedPreferences.getInt("topPoint", 0);
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();

		// The stage viewport matches the screen in pixels, so actor coordinates are screen pixels.
		optionMenuStage = new Stage(screenWidth, screenHeight, false);
		spriteBatch = new SpriteBatch();
		font=new BitmapFont(Gdx.files.internal("font/font20.fnt"),Gdx.files.internal("font/font20.png"),false);
		
		optionMenuBgTexture = new Texture(Gdx.files.internal("background/optionBg.png"));
		optionMenuBorderTexture =new Texture(Gdx.files.internal("background/optionBg2.png"));
		volumeTextTexture=new Texture(Gdx.files.internal("background/volume.png"));
		musicTextTexture=new Texture(Gdx.files.internal("background/music.png"));
		effectTextTexture=new Texture(Gdx.files.internal("background/effect.png"));
		lastPointTextTexture=new Texture(Gdx.files.internal("background/lastPoint.png"));
		topPointTextTexture=new Texture(Gdx.files.internal("background/topPoint.png"));
		buttonTexture=new Texture(Gdx.files.internal("background/button.png"));
		updateTextTexture=new Texture(Gdx.files.internal("background/updatePoint.png"));
		helpTextTexture=new Texture(Gdx.files.internal("background/help.png"));
		checkBoxTexture=new Texture(Gdx.files.internal("background/checkBox.png"));
		volumeBarTexture=new Texture(Gdx.files.internal("background/volumeBar.png"));
		volumeBarBackTexture=new Texture(Gdx.files.internal("background/volumeBarBack.png"));
		backSpaceTexture=new Texture(Gdx.files.internal("background/backSpace.png"));
		checkTexture=new Texture(Gdx.files.internal("background/checked.png"));

		updateList = new ArrayList<Image>();
		helpList = new ArrayList<Image>();
		
		// getView must run first, because getList places text relative to updateButtonImg and
		// helpButtonImg, which are still null before it.
		getView();
		getList();
			
		// Actors draw in the order added, so the background and border go first, the text frames
		// come after the buttons, and the volume fill follows its back bar so it stays visible.
		optionMenuStage.addActor(optionMenuBgImg);
		optionMenuStage.addActor(optionMenuBorderImg);
		optionMenuStage.addActor(volumeTextImg);
		optionMenuStage.addActor(musicTextImg);
		optionMenuStage.addActor(effectTextImg);
		optionMenuStage.addActor(lastPointImg);
		optionMenuStage.addActor(topPointImg);
		optionMenuStage.addActor(updateButtonImg);
		optionMenuStage.addActor(helpButtonImg);
		optionMenuStage.addActor(musicCheckImg);
		optionMenuStage.addActor(effectCheckImg);
		optionMenuStage.addActor(musicRightImg);
		optionMenuStage.addActor(effectRightImg);
		optionMenuStage.addActor(updateList.get(0));
		optionMenuStage.addActor(helpList.get(0));
		optionMenuStage.addActor(volumeBarBackImg);
		optionMenuStage.addActor(volumeBarImg);
		optionMenuStage.addActor(backSpaceImg);		
		
		// Both options start from the saved settings, and a check mark stays only for an option that is on.
		hasMusic=sharedPreferences.getBoolean("hasMusic", true);
		hasEffect=sharedPreferences.getBoolean("hasEffect", true);
		if(!hasMusic)
			optionMenuStage.removeActor(musicRightImg);
		if(!hasEffect)
			optionMenuStage.removeActor(effectRightImg);
		// Sends touch events to this object's overrides, replacing any earlier input processor.
		Gdx.input.setInputProcessor(this);
	}

	/**
	 * Cuts each text texture into two side-by-side 80x21 frames at x 0 and x 80. Both frames sit
	 * 50 px right and 15 px up from their button, so either one covers the same spot.
	 */
	private void getList() {
		int x=0,y=0,width=80,height=21;
		for(int i=0;i<2;i++){
			optionMenuBgRegion=new TextureRegion(updateTextTexture,x,y,width,height);
			updateTextImg=new Image("updateText",optionMenuBgRegion);
			updateTextImg.x=updateButtonImg.x+50;
			updateTextImg.y=updateButtonImg.y+15;
			updateList.add(updateTextImg);
			x+=width;
		}
		x=0;
		for(int i=0;i<2;i++){
			optionMenuBgRegion=new TextureRegion(helpTextTexture,x,y,width,height);
			helpTextImg=new Image("helpText",optionMenuBgRegion);
			helpTextImg.x=helpButtonImg.x+50;
			helpTextImg.y=helpButtonImg.y+15;
			helpList.add(helpTextImg);
			x+=width;
		}		
	}
	
	/**
	 * Creates every image, placing most of them at fractions of the screen size; on a 480x320
	 * screen, for example, the music label sits at x 220.8, y 204.
	 */
	private void getView(){
		// The 480x320 background region is stretched to the full screen.
		optionMenuBgRegion=new TextureRegion(optionMenuBgTexture,0,0,480,320);
		optionMenuBgImg=new Image("bg",optionMenuBgRegion);
		optionMenuBgImg.width=screenWidth;
		optionMenuBgImg.height=screenHeight;
		
		optionMenuBgRegion=new TextureRegion(optionMenuBorderTexture,0,0,420,276);
		optionMenuBorderImg=new Image("border",optionMenuBgRegion);
		// Centres the fixed 420x276 border, e.g. at (30, 22) on a 480x320 screen.
		optionMenuBorderImg.x=(screenWidth-420)/2;
		optionMenuBorderImg.y=(screenHeight-276)/2;
		
		optionMenuBgRegion=new TextureRegion(volumeTextTexture,0,0,38,20);
		volumeTextImg=new Image("volume",optionMenuBgRegion);
		volumeTextImg.x=screenWidth/4;
		volumeTextImg.y=2.95f*screenHeight/4;
		
		optionMenuBgRegion=new TextureRegion(musicTextTexture,0,0,36,18);
		musicTextImg=new Image("music",optionMenuBgRegion);
		musicTextImg.x=2.3f*screenWidth/5;
		musicTextImg.y=2.55f*screenHeight/4;
		
		optionMenuBgRegion=new TextureRegion(effectTextTexture,0,0,36,18);
		effectTextImg=new Image("effect",optionMenuBgRegion);
		effectTextImg.x=3.2f*screenWidth/5;
		effectTextImg.y=2.55f*screenHeight/4;
		
		optionMenuBgRegion=new TextureRegion(lastPointTextTexture,0,0,80,21);
		lastPointImg=new Image("lastPoint",optionMenuBgRegion);
		lastPointImg.x=screenWidth/5;
		lastPointImg.y=2f*screenHeight/4;
		
		optionMenuBgRegion=new TextureRegion(topPointTextTexture,0,0,78,20);
		topPointImg=new Image("topPoint",optionMenuBgRegion);
		topPointImg.x=screenWidth/5;
		topPointImg.y=1.4f*screenHeight/4;
		
		//button
		optionMenuBgRegion=new TextureRegion(buttonTexture,0,0,183,47);
		updateButtonImg=new Image("updateButton",optionMenuBgRegion);
		updateButtonImg.x=screenWidth/10;
		updateButtonImg.y=.5f*screenHeight/4;

		optionMenuBgRegion=new TextureRegion(buttonTexture,0,0,183,47);
		helpButtonImg=new Image("helpButton",optionMenuBgRegion);
		helpButtonImg.x=5.2f*screenWidth/10;
		helpButtonImg.y=.5f*screenHeight/4;
		
		//check
		optionMenuBgRegion=new TextureRegion(checkBoxTexture,0,0,26,26);
		musicCheckImg=new Image("musicCheck",optionMenuBgRegion);
		musicCheckImg.x=musicTextImg.x+45;
		musicCheckImg.y=musicTextImg.y-4;
		
		// Shares the check box region with the music box; only the position differs.
		effectCheckImg=new Image("effectCheck",optionMenuBgRegion);
		effectCheckImg.x=effectTextImg.x+45;
		effectCheckImg.y=effectTextImg.y-4;
		
		//volumeBar
		optionMenuBgRegion=new TextureRegion(volumeBarTexture,0,0,volumeNum,22);
		volumeBarImg=new Image("volumeBar",optionMenuBgRegion);
		volumeBarImg.x=musicTextImg.x;
		volumeBarImg.y=volumeTextImg.y+5;
		
		optionMenuBgRegion=new TextureRegion(volumeBarBackTexture,0,0,168,22);
		volumeBarBackImg=new Image("volumeBarBack",optionMenuBgRegion);
		volumeBarBackImg.x=musicTextImg.x;
		volumeBarBackImg.y=volumeTextImg.y+5;
		
		//back to mainMenu
		optionMenuBgRegion=new TextureRegion(backSpaceTexture,0,0,36,36);
		backSpaceImg=new Image("backSpace",optionMenuBgRegion);
		// Placing it 45 px from the top-right corner leaves a 9 px margin around the 36 px image.
		backSpaceImg.x=screenWidth-45;
		backSpaceImg.y=screenHeight-45;
		
		//right
		optionMenuBgRegion=new TextureRegion(checkTexture,0,0,30,30);
		musicRightImg=new Image("musicRight",optionMenuBgRegion);
		// Check marks sit on the same point as their boxes, and touching either the mark or the
		// box toggles the same option in touchDown.
		musicRightImg.x=musicCheckImg.x;
		musicRightImg.y=musicCheckImg.y;
		
		optionMenuBgRegion=new TextureRegion(checkTexture,0,0,30,30);
		effectRightImg=new Image("effectRight",optionMenuBgRegion);
		effectRightImg.x=effectCheckImg.x;
		effectRightImg.y=effectCheckImg.y;
	}
	
	@Override
	public void dispose() {
		// Textures, the font, the batch and the stage hold native resources that garbage
		// collection does not free, so each is released here.
		optionMenuBgTexture.dispose();
		font.dispose();
		spriteBatch.dispose();
		optionMenuBorderTexture.dispose();
		volumeTextTexture.dispose();
		musicTextTexture.dispose();
		effectTextTexture.dispose();
		lastPointTextTexture.dispose();
		topPointTextTexture.dispose();
		buttonTexture.dispose();
		updateTextTexture.dispose();
		helpTextTexture.dispose();
		checkBoxTexture.dispose();
		volumeBarTexture.dispose();
		volumeBarBackTexture.dispose();
		backSpaceTexture.dispose();
		optionMenuStage.dispose();
		checkTexture.dispose();
	}

	@Override
	public boolean isDone() {
		return isDone;
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(Application app) {
		// Only the colour buffer is cleared, since everything is drawn flat.
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		optionMenuStage.draw();
		// The batch draws after the stage, so its text lands on top.
		spriteBatch.begin();
		
		// Draws the string at 2.3 and 1.7 quarters of the screen height, 0.3 quarter above the
		// lastPoint and topPoint labels: on a 320-pixel screen, y 184 and 136 against labels at
		// 160 and 112.
		font.draw(spriteBatch, "1234567890",screenWidth/2,2.3f*screenHeight/4);
		font.draw(spriteBatch, "1234567890",screenWidth/2,1.7f*screenHeight/4);
		
		spriteBatch.end();
	}

	@Override
	public String nextScreen() {
		return nextScreenName;
	}


	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		super.touchDown(x, y, pointer, button);
		// Touch y counts down from the top while the stage counts up from the bottom, so y is
		// flipped before hit testing: y 50 on a 320-pixel screen becomes 270.
		y=Gdx.graphics.getHeight()-y;
		actor=optionMenuStage.hit(x, y);
		actorName=actor.name;
		System.out.println("actor's name is "+actor.name);
		//update
		if(actor.name.equals("updateButton")||actor.name.equals("updateText")){
			optionMenuStage.removeActor(updateList.get(0));
			optionMenuStage.addActor(updateList.get(1));
			optionMenuStage.draw();
		}
		else if(actor.name.equals("helpButton")||actor.name.equals("helpText")){
			optionMenuStage.removeActor(helpList.get(0));
			optionMenuStage.addActor(helpList.get(1));
			optionMenuStage.draw();
		}
		else if(actor.name.equals("volumeBar")||actor.name.equals("volumeBarBack")){
			// The new fill width is the touch's distance from the bar's left edge: x 300 with the
			// bar at 220.8 gives floor(79.2) = 79. The old fill image is replaced rather than
			// resized, and re-adding it puts it back on top of the back bar.
			volumeNum=(int) Math.floor(x-musicTextImg.x);
			optionMenuBgRegion=new TextureRegion(volumeBarTexture,0,0,volumeNum,22);
			optionMenuStage.removeActor(volumeBarImg);
			volumeBarImg=new Image("volumeBar",optionMenuBgRegion);
			volumeBarImg.x=musicTextImg.x;
			volumeBarImg.y=volumeTextImg.y+5;
			optionMenuStage.addActor(volumeBarImg);
			System.out.println("change volumeBar,width is "+(x-musicTextImg.x));
		}
		else if(actor.name.equals("backSpace")){
			// Writes all five values under the same keys the constructor reads, then sets the next
			// screen name and done flag that nextScreen and isDone report.
			sharedPreferences=context.getSharedPreferences("fishTouch", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor=sharedPreferences.edit();
			editor.putBoolean("hasMusic", hasMusic);
			editor.putBoolean("hasEffect", hasEffect);
			editor.putInt("volume", volumeNum);
			editor.putInt("lastPoint", lastPoint);
			editor.putInt("topPoint", topPoint);
			// commit writes synchronously, so the values are stored before the screen reports
			// itself done.
			editor.commit();
			
			nextScreenName="mainMenuScreen";
			isDone=true;
		}
		else if(actor.name.equals("music")||actor.name.equals("musicCheck")||actor.name.equals("musicRight")){
			if(hasMusic){
				hasMusic=false;
				optionMenuStage.removeActor(musicRightImg);
			}
			else{
				hasMusic=true;
				optionMenuStage.addActor(musicRightImg);
			}
		}else if(actor.name.equals("effect")||actor.name.equals("effectCheck")||actor.name.equals("effectRight")){
			if(hasEffect){
				hasEffect=false;
				optionMenuStage.removeActor(effectRightImg);
			}
			else{
				hasEffect=true;
				optionMenuStage.addActor(effectRightImg);
			}
		}
		// Returning false reports the event as not consumed.
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		super.touchUp(x, y, pointer, button);
		y=Gdx.graphics.getHeight()-y;
		actor=optionMenuStage.hit(x, y);
		// Uses the name stored on touch down rather than the actor under the release point, so the
		// text frame is restored even if the finger moved off the button.
		if(actorName.equals("updateButton")||actorName.equals("updateText")){
			optionMenuStage.removeActor(updateList.get(1));
			optionMenuStage.addActor(updateList.get(0));
			optionMenuStage.draw();
		}
		else if(actorName.equals("helpButton")||actorName.equals("helpText")){
			optionMenuStage.removeActor(helpList.get(1));
			optionMenuStage.addActor(helpList.get(0));
			optionMenuStage.draw();
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		super.touchDragged(x, y, pointer);
		y=Gdx.graphics.getHeight()-y;
		actor=optionMenuStage.hit(x, y);
		//volumeBar
		if(actor.name.equals("volumeBar")||actor.name.equals("volumeBarBack")){
			volumeNum=(int) Math.floor(x-musicTextImg.x);
			optionMenuBgRegion=new TextureRegion(volumeBarTexture,0,0,volumeNum,22);
			optionMenuStage.removeActor(volumeBarImg);
			volumeBarImg=new Image("volumeBar",optionMenuBgRegion);
			volumeBarImg.x=musicTextImg.x;
			volumeBarImg.y=volumeTextImg.y+5;
			optionMenuStage.addActor(volumeBarImg);
			System.out.println("change volumeBar,width is "+(x-musicTextImg.x));
		}
		return false;
	}
	
}
