/*
 * Runs the main menu: a stage with a background, a logo that drops in and bounces, blinking text,
 * three two-state buttons along the bottom, and a two-page help overlay that is built up front but
 * added only on demand. The screen registers itself as the input processor. touchDown shows a
 * button's pressed image and records which actor was touched, and touchUp restores the released
 * image, acting only if the touch ends on that same actor. A touch elsewhere while help is closed
 * starts a thread that, after 500 ms, sets nextScreenName and then isDone; both fields are
 * volatile because that thread writes them while the render thread polls them.
 */
package com.alnenex.fishtouch.screen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.alnenex.fishtouch.MoreGameActivity;
import com.alnenex.uc.sdk.UCSDK;

import java.util.ArrayList;

public class MainMenu extends InputAdapter implements Screen
{
	/*
	 * 游戏主画面, main menu
	 */
	
	private volatile boolean isDone;
	/**
	 * Set on the first start touch so that later touches cannot start loading a second time.
	 */
	private boolean isStarting;
	/**
	 * Name of the actor under the finger at touchDown; touchUp uses it to choose which pressed
	 * button to restore.
	 */
	private String actorName = "";
	private volatile String nextScreenName = "";
	private Actor actor;
	/**
	 * Reused in the constructor as texture offsets when cutting button frames.
	 */
	private int x = 0;
	private int y = 0;
	/**
	 * Stage-space touch-down position, used by touchDragged as the origin of a swipe.
	 */
	private int ox;
	private int oy;
	private Context context;
	private SharedPreferences sharedPreferences;
	private boolean hasSound;
	
	private int screenWidth;
	private int screenHeight;
	
	private Stage mainMenuStage ;
	
	/**
	 * Each list holds two images of one button: index 0 is released and index 1 is pressed.
	 */
	private ArrayList<Image> qimiList;
	private ArrayList<Image> infoList;
	private ArrayList<Image> returnList;
	private ArrayList<Image> moreGameList;
	
	private Group bgGroup;
	private Group buttonGroup;
	
	private Texture mainMenuBgTexture;
	private Texture mainMenuLogoTexture;
	private Texture mainMenuTextTexture;
	private Texture qimiTexture;
	private Texture infoTexture;
	private Texture moreGameTexture;

	private Texture loadingTexture;
	
	private Texture helpStatisticsTexture;
	private Texture helpScreenTexture;
	private Texture returnTexture;
	private Texture helpBgTexture;
	private Texture helpScreenTexture2;
	private Texture helpArrowsTexture;
	
	private TextureRegion mainMenuBgRegion;
	
	private Image loadingImg;
	private Image mainMenuBgImg;
	private Image mainMenuTextImg;
	private Image mainMenuLogoImg;
	
	private Music mainMenuMusic;
	private Sound drink;
	
	private SpriteBatch spriteBatch;
	private BitmapFont font;
	
	/**
	 * True while helpGroup is on the stage; touchDown uses it to route touches to the help
	 * controls instead of the menu.
	 */
	private boolean isHelp;
	private Group helpGroup;
	private Image helpBgImg;
	private Image helpStatisticsImg;
	private Image helpScreenImg;
	private Image helpScreenImg2;
	private Image helpLiftArrowsImg;
	private Image helpRightArrowsImg;
	
	private Image qimiImg;
	private Image moreGameImg;
	private Image infoImg;
	private Image returnImg;
	
	public MainMenu(Application app, Context context) 
	{
		this.context = context;
		// hasSound defaults to true when the key has never been stored.
		sharedPreferences = context.getSharedPreferences("FISHTOUCH", Context.MODE_PRIVATE);
		hasSound = sharedPreferences.getBoolean("hasSound", true);
		
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		
		mainMenuStage = new Stage(screenWidth, screenHeight, false);
		
		qimiList = new ArrayList<Image>();
		infoList = new ArrayList<Image>();
		returnList = new ArrayList<Image>();
		moreGameList = new ArrayList<Image>();
		
		bgGroup = new Group("bg");
		bgGroup.width =screenWidth;
		bgGroup.height = screenHeight;
		mainMenuStage.addActor(bgGroup);
		
	
		buttonGroup =  new Group("buttonGroup");
		buttonGroup.width = screenWidth / 2;
		buttonGroup.height = 50;
		mainMenuStage.addActor(buttonGroup);
		
		mainMenuBgTexture = new Texture(Gdx.files.internal("background/mainMenuBg.png"));
		mainMenuLogoTexture = new Texture(Gdx.files.internal("background/mainMenuLogo.png"));
		mainMenuTextTexture = new Texture(Gdx.files.internal("background/mainMenuText.png"));
		qimiTexture = new Texture(Gdx.files.internal("background/qimi.png"));
		infoTexture = new Texture(Gdx.files.internal("background/info.png"));
		moreGameTexture = new Texture(Gdx.files.internal("background/more_game.png"));
		
		loadingTexture= new Texture(Gdx.files.internal("background/loading.png"));
		
		helpStatisticsTexture = new Texture(Gdx.files.internal("background/statistics.png"));
		helpScreenTexture = new Texture(Gdx.files.internal("background/helpScreen.png"));
		returnTexture = new Texture(Gdx.files.internal("background/exit.png"));
		helpBgTexture = new Texture(Gdx.files.internal("background/helpBg.png"));
		helpScreenTexture2 = new Texture(Gdx.files.internal("background/helpScreen2.png"));
		helpArrowsTexture = new Texture(Gdx.files.internal("background/helpArrows.png"));
		
		// mainMenuBgRegion is reused as a scratch variable for every region below; the loading
		// image is stretched to the screen and put on the stage only when a game start begins.
		mainMenuBgRegion = new TextureRegion(loadingTexture, 0, 0, 480, 320);
		loadingImg = new Image("loading", mainMenuBgRegion);
		loadingImg.width = screenWidth;
		loadingImg.height = screenHeight;
		loadingImg.y = 0;
		loadingImg.x = 0;
		
		mainMenuBgRegion = new TextureRegion(mainMenuBgTexture, 0, 0, 480, 320);
		mainMenuBgImg = new Image("mainMenuBg", mainMenuBgRegion);
		mainMenuBgImg.width = screenWidth;
		mainMenuBgImg.height = screenHeight;
		bgGroup.addActor(mainMenuBgImg);
		
		mainMenuBgRegion = new TextureRegion(mainMenuTextTexture, 0, 0, 186, 26);
		mainMenuTextImg = new Image("mainMenuText", mainMenuBgRegion);
		// Centred horizontally at one fifth of the height, but only added to bgGroup once the logo
		// animation ends.
		mainMenuTextImg.x = (screenWidth - 186) /2;
		mainMenuTextImg.y = screenHeight / 5;

		
		mainMenuBgRegion = new TextureRegion(mainMenuLogoTexture, 0, 0, 454, 267);
		mainMenuLogoImg = new Image("mainMenuLogo", mainMenuBgRegion);
		mainMenuLogoImg.x = (screenWidth - 454) / 2;
		// The logo starts at y = screenHeight, just off the top, then runs three chained moves:
		// down to height/5 in 2 s, up to height/2 in 1 s, and down to height/4 in 1 s; on a
		// 320-pixel screen that is 320, 64, 160, 80. The last step also starts the text blinking
		// forever, 0.5 s in and 0.5 s out.
		mainMenuLogoImg.y = screenHeight;
		mainMenuLogoImg.action(MoveTo.$(mainMenuLogoImg.x, screenHeight / 5, 2f).setCompletionListener(new OnActionCompleted() 
		{
			public void completed(Action action) 
			{
				mainMenuLogoImg.action(MoveTo.$(mainMenuLogoImg.x, screenHeight / 2, 1f).setCompletionListener(new OnActionCompleted() 
														{
															public void completed(Action action) 
															{
																mainMenuLogoImg.action(MoveTo.$(mainMenuLogoImg.x, screenHeight / 4, 1f));
																mainMenuTextImg.action(Forever.$(Sequence.$(FadeIn.$(0.5f),FadeOut.$(0.5f))));
																bgGroup.addActor(mainMenuTextImg);
															}
														}));
			}
		}));
		mainMenuStage.addActor(mainMenuLogoImg);
		
		y = 0;
		x = 0;
		// The sheet holds the two frames side by side, released at x 0 and pressed at x 78, and
		// both are placed at (10, 10).
		for(int i = 0; i < 2; i++)
		{
			mainMenuBgRegion = new TextureRegion(qimiTexture, x, y, 78, 30);
			qimiImg = new Image("qimi", mainMenuBgRegion);
			qimiImg.x = 10;
			qimiImg.y = 10;
			qimiList.add(qimiImg);
			x += 78;
		}
		buttonGroup.addActor(qimiList.get(0));
		
		y = 0;
		x = 0;
		for(int i = 0; i < 2; i++)
		{
			mainMenuBgRegion = new TextureRegion(moreGameTexture, x, y, 104, 32);
			moreGameImg = new Image("moreGame", mainMenuBgRegion);
			// Placed 120 pixels from the right edge; the button is 104 pixels wide, which leaves a
			// 16-pixel margin.
			moreGameImg.x = screenWidth - 120;
			moreGameImg.y = 10;
			moreGameList.add(moreGameImg);
			x += 104;
		}
		buttonGroup.addActor(moreGameList.get(0));
		
		y = 0;
		x = 0;
		for(int i = 0; i < 2; i++)
		{
			mainMenuBgRegion = new TextureRegion(infoTexture, x, y, 14, 29);
			infoImg = new Image("info", mainMenuBgRegion);
			// qimiImg is the last image from the earlier loop, so x = 10 + 78 + 20 = 108, which is
			// 20 pixels right of that button.
			infoImg.x = qimiImg.x + 78 + 20;
			infoImg.y = 10;
			infoList.add(infoImg);
			x += 14;
		}
		buttonGroup.addActor(infoList.get(0));

		
		// The music loops and plays only when hasSound is set; the drink sound is played when a
		// game start begins.
		mainMenuMusic = app.getAudio().newMusic(app.getFiles().getFileHandle("sound/mainMenuMusic.ogg", Files.FileType.Internal));
		drink = app.getAudio().newSound(app.getFiles().getFileHandle("sound/drink.ogg", Files.FileType.Internal));
		mainMenuMusic.setLooping(true);
		mainMenuMusic.setVolume(1f);
		if(hasSound)
		mainMenuMusic.play();
		
		spriteBatch = new SpriteBatch();
		font = new BitmapFont(Gdx.files.internal("font/test.fnt"), Gdx.files.internal("font/test.png"), false);
		
		//帮助画面Group
		helpGroup = new Group("helpGroup");
		helpGroup.width = screenWidth;
		helpGroup.height = screenHeight;

		mainMenuBgRegion = new TextureRegion(helpBgTexture, 0, 0, 480, 320);
		helpBgImg = new Image("helpBg", mainMenuBgRegion);
		helpBgImg.width = screenWidth;
		helpBgImg.height = screenHeight;
		helpGroup.addActor(helpBgImg);
		
		// The 420x276 panel is centred, at (30, 22) on a 480x320 screen, and the first help page
		// is inset 24, 18 from it.
		mainMenuBgRegion = new TextureRegion(helpStatisticsTexture, 0, 0, 420, 276);
		helpStatisticsImg = new Image("helpStatistics", mainMenuBgRegion);
		helpStatisticsImg.x = (screenWidth - 420) / 2;
		helpStatisticsImg.y = (screenHeight - 276) / 2;
		helpGroup.addActor(helpStatisticsImg);
		
		mainMenuBgRegion = new TextureRegion(helpScreenTexture, 0, 0, 372, 240);
		helpScreenImg = new Image("helpScreen", mainMenuBgRegion);
		helpScreenImg.x = helpStatisticsImg.x + 24;
		helpScreenImg.y = helpStatisticsImg.y + 18;
		helpGroup.addActor(helpScreenImg);
		
		// The second page is not added here; the right arrow or a swipe swaps it in.
		mainMenuBgRegion = new TextureRegion(helpScreenTexture2, 0, 0, 392, 206);
		helpScreenImg2 = new Image("helpScreen2", mainMenuBgRegion);
		helpScreenImg2.x = helpStatisticsImg.x + 14;
		helpScreenImg2.y = helpStatisticsImg.y + 35;
		
		for(int i  = 0; i< 2; i++)
		{
			// Return frames are 29 pixels wide at x = i * 29 and sit 30 pixels in from the panel's
			// top-right corner.
			mainMenuBgRegion = new TextureRegion(returnTexture, i * 29, 0, 29, 29);
			returnImg = new Image("return", mainMenuBgRegion);
			returnImg.x = helpStatisticsImg.x + 420 - 30;
			returnImg.y = helpStatisticsImg.y + 276 - 30;
			returnList.add(returnImg);
		}
		helpGroup.addActor(returnList.get(0));
		
		// The left arrow is cut from x 0 and the right from x 28 of the arrow sheet; only the
		// right arrow is added now, because the first page shows first.
		mainMenuBgRegion = new TextureRegion(helpArrowsTexture, 0, 0, 14, 21);
		helpLiftArrowsImg = new Image("lift", mainMenuBgRegion);
		helpLiftArrowsImg.x = helpStatisticsImg.x + 420 - 70;
		helpLiftArrowsImg.y = helpStatisticsImg.y + 10;
		
		mainMenuBgRegion = new TextureRegion(helpArrowsTexture, 28, 0, 14, 21);
		helpRightArrowsImg = new Image("right", mainMenuBgRegion);
		helpRightArrowsImg.x = helpStatisticsImg.x + 420 - 50;
		helpRightArrowsImg.y = helpStatisticsImg.y + 10;
		helpGroup.addActor(helpRightArrowsImg);
		
		// Without this registration the touch callbacks below would not reach this screen.
		Gdx.input.setInputProcessor(this);
	}

	public void dispose() 
	{
		mainMenuStage.dispose();
		mainMenuBgTexture.dispose();
		mainMenuLogoTexture.dispose();
		mainMenuTextTexture.dispose();
		qimiTexture.dispose();
		infoTexture.dispose();
		moreGameTexture.dispose();
		helpStatisticsTexture.dispose();
		helpScreenTexture.dispose();
		returnTexture.dispose();
		helpBgTexture.dispose();
		helpScreenTexture2.dispose();
		helpArrowsTexture.dispose();
		spriteBatch.dispose();
		font.dispose();
		loadingTexture.dispose();
		mainMenuMusic.dispose();
		drink.dispose();
	}

	public boolean isDone() 
	{
		return isDone;
	}


	public void render(Application app) 
	{
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		// act drives the logo moves and the text blinking; without it they stay frozen.
		mainMenuStage.act(Gdx.graphics.getDeltaTime());
		mainMenuStage.draw();
	}
	
	public boolean touchDown (int x, int y, int pointer, int button) 
	{
		super.touchDown(x, y, pointer, button);
		// Input y grows downward and stage y grows upward; for example, a touch at 300 on a
		// 320-pixel screen becomes stage y 20.
		y = Gdx.graphics.getHeight() - y;
		boolean result = false;
	
		actor = mainMenuStage.hit(x, y);
		ox = x;
		oy = y;
		
		actorName = actor.name;
		
		// Menu buttons react only in the bottom 40-pixel strip, but the moreGame button is also
		// matched by name because it sits at y 10 and is 32 pixels high, so its top reaches 42.
		if(!isHelp && (y <= 40 || actor.name.equals("moreGame")))
		{
			if(actor.name.equals("qimi"))
			{
				buttonGroup.removeActor(qimiList.get(0));
				buttonGroup.addActor(qimiList.get(1));
			}
			else if(actor.name.equals("info"))
			{
				buttonGroup.removeActor(infoList.get(0));
				buttonGroup.addActor(infoList.get(1));
			}
			else if(actor.name.equals("moreGame"))
			{
				buttonGroup.removeActor(moreGameList.get(0));
				buttonGroup.addActor(moreGameList.get(1));
			}
		}
		else
		{
			// This branch handles the help controls, or, while help is closed, any touch above the
			// strip that is not on a button starts the game; while help is open, touches on
			// anything else do nothing.
			if(actor.name.equals("return"))
			{
				helpGroup.removeActor(returnList.get(0));
				helpGroup.addActor(returnList.get(1));
			}
			else if(actor.name.equals("lift"))
			{
				// The left arrow returns to the first page and shows the right arrow in its place.
				helpGroup.removeActor(helpScreenImg2);
				helpGroup.removeActor(helpLiftArrowsImg);
				helpGroup.addActor(helpScreenImg);
				helpGroup.addActor(helpRightArrowsImg);
			}
			else if(actor.name.equals("right"))
			{
				helpGroup.removeActor(helpScreenImg);
				helpGroup.removeActor(helpRightArrowsImg);
				helpGroup.addActor(helpScreenImg2);
				helpGroup.addActor(helpLiftArrowsImg);
			}
			else if(!isHelp && !isStarting)
			{
				// The flag is set before anything else so that repeated touches do nothing, and
				// the loading image is drawn at once rather than waiting for the next render.
				isStarting = true;
				if(hasSound)
				{
					drink.play();
					mainMenuMusic.stop();
				}
				mainMenuStage.addActor(loadingImg);
				mainMenuStage.draw();
				// The finally block sets the name before the flag, even if the sleep is
				// interrupted, so a render loop that sees isDone reads "gameLoopScreen".
				new Thread()
				{
					@Override
					public void run()
					{
						try 
						{
							Thread.sleep(500);
						} 
						catch (InterruptedException e) 
						{
							e.printStackTrace();
						}
						finally
						{
							nextScreenName = "gameLoopScreen";
							isDone = true;
						}
					}
				}.start();
			}
			
		}
		
		return result;
	}
	
	public boolean touchDragged (int x, int y, int pointer)
	{
		super.touchDragged(x, y, pointer);
		y = Gdx.graphics.getHeight() - y;
		boolean result = false;
		
		// A swipe of at least 150 pixels to the right shows the second page, and one to the left
		// shows the first; all four images are removed first so that none is added twice, and each
		// drag event past the threshold repeats the swap.
		if((x - ox) >= 150 && isHelp)
		{
			helpGroup.removeActor(helpScreenImg2);
			helpGroup.removeActor(helpLiftArrowsImg);
			helpGroup.removeActor(helpScreenImg);
			helpGroup.removeActor(helpRightArrowsImg);
					
			helpGroup.addActor(helpScreenImg2);
			helpGroup.addActor(helpLiftArrowsImg);
		}
		else if((ox - x) >= 150 && isHelp)
		{
			helpGroup.removeActor(helpScreenImg2);
			helpGroup.removeActor(helpLiftArrowsImg);
			helpGroup.removeActor(helpScreenImg);
			helpGroup.removeActor(helpRightArrowsImg);
							
			helpGroup.addActor(helpScreenImg);
			helpGroup.addActor(helpRightArrowsImg);
		}

		
		return result;
	}
	public boolean touchUp(int x, int y, int pointer, int button) 
	{
		super.touchUp(x, y, pointer, button);
		y = Gdx.graphics.getHeight() - y;
		boolean result = false;
		
		actor = mainMenuStage.hit(x, y);

		// Uses the name recorded at touchDown rather than the current hit, so the released image
		// comes back even if the finger slid off; the action runs only when the release lands on
		// the same actor.
		if(actorName.equals("qimi"))
		{
			buttonGroup.removeActor(qimiList.get(1));
			buttonGroup.addActor(qimiList.get(0));
			
			if(actor.name.equals("qimi"))
			{
				// If autoLogin returns true, openUC is called; otherwise openLogin is called.
				if(UCSDK.autoLogin())
				{
					UCSDK.openUC();
				}
				else
				{
					UCSDK.openLogin();
				}
			}
		}
		else if(actorName.equals("info"))
		{
			buttonGroup.removeActor(infoList.get(1));
			buttonGroup.addActor(infoList.get(0));
			
			if(actor.name.equals("info"))
			{
				isHelp = true;
				mainMenuStage.addActor(helpGroup);
			}
		}
		else if(actorName.equals("moreGame"))
		{
			buttonGroup.removeActor(moreGameList.get(1));
			buttonGroup.addActor(moreGameList.get(0));
			
			if(actor.name.equals("moreGame"))
			{
				Intent intent = new Intent();
				intent.setClass(context, MoreGameActivity.class);
				context.startActivity(intent);
			}
		}
		else if(actorName.equals("return"))
		{
			helpGroup.removeActor(returnList.get(1));
			helpGroup.addActor(returnList.get(0));
			
			if(actor.name.equals("return"))
			{
				// Reads "number" with a default of 0 and prints it.
				int number = sharedPreferences.getInt("number", 0);
				System.out.println("the number is " + number);
				
				// Closes help and resets it to the first page with the right arrow, so the next
				// open starts on page one.
				isHelp = false;
				mainMenuStage.removeActor(helpGroup);
				
				helpGroup.removeActor(helpScreenImg2);
				helpGroup.removeActor(helpLiftArrowsImg);
				helpGroup.removeActor(helpScreenImg);
				helpGroup.removeActor(helpRightArrowsImg);
				
				helpGroup.addActor(helpScreenImg);
				helpGroup.addActor(helpRightArrowsImg);
			}
		}
		
		// All three touch handlers return false.
		return result;
	}
	
	/**
	 * Empty until the loading thread sets it.
	 */
	public String nextScreen() 
	{
		return nextScreenName;
	}

	public void pause() {}

}
