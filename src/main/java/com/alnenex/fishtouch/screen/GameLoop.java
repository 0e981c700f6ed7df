/*
 * Runs one play session of a side-scrolling fish game on a libGDX Stage. A background thread
 * advances the shared tick counter gameSleepNum and raises flags asking for enemies, power-ups and
 * background changes. Each render call consumes those flags and runs many small update steps, each
 * of which acts only once enough ticks have passed since its own saved timestamp. Touch and key
 * handlers steer the fish, press HUD buttons, fire the bomb and start rush mode. The constructor
 * must build the player, background and power-up objects before the lists and groups that read
 * from them, and it starts the clock thread last. The best score, the first-run flag and the sound
 * setting are kept in SharedPreferences.
 */
package com.alnenex.fishtouch.screen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.alnenex.fishtouch.Enemy.BlueFish;
import com.alnenex.fishtouch.Enemy.BrownFish;
import com.alnenex.fishtouch.Enemy.BucktoothFish;
import com.alnenex.fishtouch.Enemy.Dolphin;
import com.alnenex.fishtouch.Enemy.Enemy;
import com.alnenex.fishtouch.Enemy.EnemyDead;
import com.alnenex.fishtouch.Enemy.FlatheadFish;
import com.alnenex.fishtouch.Enemy.GreenFish;
import com.alnenex.fishtouch.Enemy.LanternFish;
import com.alnenex.fishtouch.Enemy.LongNoseFish;
import com.alnenex.fishtouch.Enemy.PinkFish;
import com.alnenex.fishtouch.Enemy.RainbowFish;
import com.alnenex.fishtouch.gold.BluePearlGold;
import com.alnenex.fishtouch.gold.BoxGold;
import com.alnenex.fishtouch.gold.Gold;
import com.alnenex.fishtouch.gold.PinkPearlGold;
import com.alnenex.fishtouch.gold.PurpleStarGold;
import com.alnenex.fishtouch.gold.StarBottleGold;
import com.alnenex.fishtouch.gold.StarGold;
import com.alnenex.fishtouch.material.Background;
import com.alnenex.fishtouch.material.Player;
import com.alnenex.fishtouch.net.UpdateScore;
import com.alnenex.fishtouch.nmgv.Bullet;
import com.alnenex.fishtouch.nmgv.Cleaner;
import com.alnenex.fishtouch.nmgv.HealingPotion;
import com.alnenex.fishtouch.nmgv.InvincibleBubble;
import com.alnenex.fishtouch.nmgv.Lightning;
import com.alnenex.fishtouch.nmgv.NmgvManager;
import com.alnenex.fishtouch.nmgv.Shark;
import com.alnenex.uc.sdk.UCSDK;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Acts as both the screen and its own input processor. isDone turns true after an exit button is
 * pressed, and nextScreen then names the screen that should follow.
 */
public class GameLoop extends InputAdapter implements Screen{
	
	/**
	 * The int counters are mostly frame indexes into animation lists. The long counters hold the
	 * gameSleepNum value at the last step of one subsystem, so a test like gameSleepNum - xCount >
	 * 10 lets that subsystem act at most once every 11 ticks.
	 */
	private int bruiseCount = 0;
	private int playerCount = 0;
	private int newCount = 0;
	private int coralCount = 0;
	private int nmgvEatCount = 0;
	private int bubbleCount = 0;
	private int cleanerCount = 0;
	private int sunshineCount = 0;
	private int thunderPlayCount = 0;
	private int readyGoCount = 0;
	private int sunshinePlayCount = 0;
	private int fingerCount = 0;
	private int thisScore = 0;
	private long nmgvPlayCount = 0;
	private long readyGoPlayCount = 0;
	private long enemyMoveCount = 0;
	private long coralPlayCount = 0;
	private long bgMoveCount = 0;
	private long nmgvMoveCount = 0;
	private long goldMoveCount = 0;
	private long scoreCount = 0;
	private long getGoldCount = 0;
	private long playerMoveCount = 0;
	private long thunderCount = 0;
	private long useNmgvCount = 0;
	private long bloodAndPowerCount = 0;
	private long useSharkCount = 0;
	private long useAttackCount = 0;
	private long useCleanerCount = 0;
	private long enemyDeadCount = 0;
	private long rushCount = 0;
	/**
	 * Both are gameSleepNum values, not wall-clock times. touchUp needs their difference to be
	 * under 1000 before it will start a rush.
	 */
	private long touchDownTime;
	private long touchUpTime;
	
	private float originalX;
	private float originalY;
	private float nmgvImgX;
	private float nmgvImgY;
	private float playerX;
	private float playerY;
	private float goldSpeedX;
	/**
	 * Touch-down point with y already flipped to stage coordinates. touchUp measures the
	 * horizontal swipe against ox.
	 */
	private float ox;
	private float oy;
	
	private int bulletCount = 0;
	/**
	 * Multiplies every movement speed: 1 in normal play and 3 during rush, so in rush the
	 * background, gold and bullets move three times as far per step.
	 */
	private int step = 1;
	private int score = 0;
	/**
	 * Health runs from 0 to 200. The bar shows one bloodList segment per 10 points, so 200 draws
	 * 20 segments and 45 draws 4.
	 */
	private int blood = 200;
	private int power = 0;
	/**
	 * Bomb charges left. touchDown decrements it and copies it to player.setUnique, which touchUp
	 * reads to decide whether the bomb button is shown again.
	 */
	private int bomb = 3;
	private int maxScore;
	private int bgCount;
	/**
	 * Rises by one every 30000 ticks up to 15. The spawn interval is 2000 - sleepCount ticks, so
	 * it shrinks from 2000 down to 1985.
	 */
	private int sleepCount = 0;
	private int pauseSleepCount;
	private int angle;
	
	private final int SLEEPTIME = 1;
	private int pauseSleepNumber;
	/**
	 * Exclusive upper bound for the enemy type that getEnemy picks. At 4 only cases 0 to 3 can
	 * appear; the clock thread raises it to 8 and then 10.
	 */
	private int enemyRandom = 4;
	/**
	 * The shared game clock. Only the clock thread increments it, and every timer in render
	 * compares against it.
	 */
	private int gameSleepNum = 0;
	private int gameTime = 0;
	
	private String nextScreenName = "";
	private String actorName = "";
	private String updateResStr = "";
	
	private boolean addEnemy;
	private boolean enemyDead;
	private boolean addGold;
	private boolean isBomb;
	/**
	 * Volatile because the clock thread polls it to stop, while the exit threads and dispose set
	 * it.
	 */
	private volatile boolean isDone;
	private boolean hasIntersect;
	
	private boolean addNmgv;
	private boolean hasEatGold;
	private boolean hasEatNmgv;
	private boolean hasToUp;
	private boolean hasToDown;
	private boolean useBubble;
	private boolean useCleaner;
	private boolean useShark;
	private boolean useAttack;
	private boolean hasAttack;
	public boolean isRush;
	public boolean hasSound;
	private boolean hasSunshine;
	private boolean isLoading;
	/**
	 * Volatile because the render thread, the touch handlers and the death thread write it, and
	 * the clock thread reads it to freeze the clock.
	 */
	private volatile boolean hasPause;
	/**
	 * Set by the clock thread every 60000 ticks and cleared by vistaMove when it swaps the
	 * background set.
	 */
	private volatile boolean hasBgChange;
	private boolean isPause;
	private boolean isNewScore;
	private boolean isDied;
	private boolean hasUpdate;
	
	private Actor actor;
	private Bullet bt;
	private Lightning lt;
	private Shark sk;
	private HealingPotion hp;
	private InvincibleBubble ib;
	private Cleaner cl;
	private Background bg;
	private Player player;
	private FlatheadFish flatheadFish;
	private BucktoothFish bucktoothFish;
	private LongNoseFish longNoseFish;
	private GreenFish greenFish;
	private BlueFish blueFish;
	private Dolphin dolphin;
	private BrownFish brownFish;
	private PinkFish pinkFish;
	private RainbowFish rainbowFish;
	private LanternFish lanternFish;
	private Context context;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	private boolean isFirst;
	
	/**
	 * These lists work in index-aligned pairs: addEnemyList[i] is the Enemy model and enemyList[i]
	 * is the Image currently shown for it. addBubbleList/enemyBubbleList and
	 * addBulletList/bulletList follow the same rule. Every removal must drop both entries at the
	 * same index, or the two lists fall out of step.
	 */
	private ArrayList<Enemy> addEnemyList;
	private ArrayList<Enemy> addBubbleList;
	private ArrayList<Gold> addGoldList;
	private ArrayList<Bullet> addBulletList;
	
	private NmgvManager nmgvManager;

	
	private Image pauseImg;
	private Image updateButtonImg;
	private Image topPointImg;
	private Image thisScoreImg;
	private Image borderImg;
	private Image scoreGetImg;
	private Image returnButtonImg;
	private Image exitButtonImg;
	private Image regameButtonImg;
	private Image optionButtonImg;
	private Image returnTextImg;
	private Image exitTextImg;
	private Image regameTextImg;
	private Image optionTextImg;
	private Image bloodBackImg;
	private Image bloodBeforeImg;
	private Image hpImg;
	private Image bombImg;
	private Image starGoldImg;
	private Image seaSnailGoldImg;
	private Image goldImg;
	private Image playerImg;
	private Image bubbleImg;
	private Image cleanerImg;
	private Image nmgvEatImg;
	private Image coralImg;
	private Image loadingImg;
	private Image beforeScoreImg;
	private Image powerImg;
	private Image nmgvImg;
	private Image powerBackImg;
	private Image powerBeforeImg;
	private Image powerFishImg;
	private Image rushAlphaImg;
	private Image bigBounsImg;
	private Image sunshineImg;
	
	private ArrayList<Image> playerList;
	private ArrayList<Image> playerNormalList;
	private ArrayList<Image> playerInvList;
	private ArrayList<Image> playerSharkList;
	private ArrayList<Image> playerToUpList;
	private ArrayList<Image> playerToDownList;
	private ArrayList<Image> playerUpList;
	private ArrayList<Image> playerAttackList;
	private ArrayList<Image> playerRushList;
	private ArrayList<Image> playerNormalToRushList;
	private ArrayList<Image> playerRushToNormalList;
	private ArrayList<Image> bgList_1_1;
	private ArrayList<Image> bgList_1_2;
	private ArrayList<Image> bgList_1_3;
	private ArrayList<Image> bgList_2;
	private ArrayList<Image> enemyList;
	private ArrayList<Image> enemyBubbleList;
	private ArrayList<Image> goldList;
	private ArrayList<Image> nmgvList;
	private ArrayList<Image> bubbleList;
	private ArrayList<Image> useBubbleList;
	private ArrayList<Image> thunderList;
	private ArrayList<Image> lightningList;
	private ArrayList<Image> lightningUseList;
	private ArrayList<Image> healingPotionList;
	private ArrayList<Image> sharkList;
	private ArrayList<Image> sharkUseList;
	private ArrayList<Image> cleanerList;
	private ArrayList<Image> useCleanerList;
	private ArrayList<Image> fingerList;
	private ArrayList<Image> thistlesList;
	private ArrayList<Image> readyGoList;
	private ArrayList<Image> updatePointList;
	private ArrayList<Image> endExitList;
	private ArrayList<Image> scoreList;
	private ArrayList<Image> soundList;
	private ArrayList<Image> returnList;
	private ArrayList<Image> exitList;
	private ArrayList<Image> pauseList;
	private ArrayList<Image> newScoreList;
	private ArrayList<Image> sunshineList;
	private ArrayList<Image> coralList;
	
	/**
	 * Holds the next gold wave, up to 20 images laid out ahead of time. getGold copies it into
	 * goldList when a wave starts and then empties it, so the next wave is built piece by piece.
	 */
	private ArrayList<Image> goldRemoveList;
	private ArrayList<Image> bulletList;
	private ArrayList<Image> bombList;
	private ArrayList<Image> bloodList;

	private Group statisticsGroup;
	private Group scoreGroup;
	private Group beforeScoreGroup;
	private Group bgGroup;
	private Group nmgvGroup;
	private Group goldGroup;
	private Group pauseGroup;
	private Group enemyGroup;
	private Group bloodGroup;
	private Group optionGroup;
	private Group powerGroup;
	private Group sunshineGroup;
	
	/**
	 * Holds one digit-image list per digit position. setScore takes digit i from list i, so a
	 * score such as 11 uses two separate Image actors instead of moving one actor between places.
	 */
	private ArrayList<ArrayList<Image>> allScoreList;

	private Music gameLoopMusic;
	private Music gameOverMusic;
	private Music sharkMusic;
	private Music rushMusic;
	private Sound waterSound;
	private Sound hurtSound;
	private Sound openboxSound;
	private Sound bombSound;
	private Sound attackSound;
	private Sound goldSound;
	/**
	 * The clock thread started by startThread. dispose joins it.
	 */
	public static Thread addEnemyThread;
	
	private int screenWidth;
	private int screenHeight;
	private Stage stage;
	private SpriteBatch spriteBatch;
	private BitmapFont scoreFont;
	private BitmapFont fingerFont;
	private BitmapFont bombFont;
	private BitmapFont updateFont;
	
	/**
	 * The order of calls matters. getView creates player, bg and the power-up objects; getList
	 * reads lists from all of these; getGroups uses bg. The clock thread starts only after all of
	 * them exist, because it reads player. stop() runs before play() so the loop music restarts
	 * from the beginning.
	 */
	public GameLoop(Application app, Context context) {	
		
		System.out.println("gameloop begin");
		this.context = context;
		// The "FISHTOUCH" preferences hold isFirst, hasSound and maxScore.
		sharedPreferences = this.context.getSharedPreferences("FISHTOUCH", Activity.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		// On the first run the tutorial finger plays, the fish starts at a third of the screen
		// height, the ready-go animation is skipped, and the clock thread spawns nothing until
		// playerMove clears the flag.
		isFirst = sharedPreferences.getBoolean("isFirst", true);
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		// The stage is sized to the screen in pixels. All positions below are in screen pixels
		// with y pointing up, which is why the touch handlers flip y.
		stage = new Stage(screenWidth, screenHeight, false);
		spriteBatch = new SpriteBatch();
		scoreFont = new BitmapFont(Gdx.files.internal("font/font20.fnt"),Gdx.files.internal("font/font20.png"),false);
		fingerFont = new BitmapFont(Gdx.files.internal("font/finger.fnt"),Gdx.files.internal("font/finger.png"),false);
		bombFont = new BitmapFont(Gdx.files.internal("font/bomb.fnt"),Gdx.files.internal("font/bomb.png"),false);
		updateFont = new BitmapFont(Gdx.files.internal("font/update.fnt"),Gdx.files.internal("font/update.png"),false);
		getSound(app);
		getView();
		getList();
		getGroups();
		startThread();
		gameLoopMusic.stop();
		gameLoopMusic.setLooping(true);
		gameLoopMusic.setVolume(1f);
		if (hasSound) {
			gameLoopMusic.play();
		}
		
	    Gdx.input.setInputProcessor(this); 
	    stage.removeActor(loadingImg);	
	
	}
	
	/**
	 * Looping tracks (game loop, rush, shark, game over) are loaded as Music, which streams. Short
	 * effects are loaded as Sound. Rush and shark are set to loop at full volume here, and the
	 * loop music is set up in the constructor.
	 */
	private void getSound(Application app) {
		gameLoopMusic = app.getAudio().newMusic(
				app.getFiles().getFileHandle("sound/gameLoopMusic.ogg",
						Files.FileType.Internal));
		gameOverMusic = app.getAudio().newMusic(
				app.getFiles().getFileHandle("sound/gameOver.ogg",
						Files.FileType.Internal));
		rushMusic= app.getAudio().newMusic(
				app.getFiles().getFileHandle("sound/rush.ogg",
						Files.FileType.Internal));
		rushMusic.setVolume(1f);
		rushMusic.setLooping(true);
		waterSound = app.getAudio().newSound(
				app.getFiles().getFileHandle("sound/water.ogg",
						Files.FileType.Internal));
		hurtSound = app.getAudio().newSound(
				app.getFiles().getFileHandle("sound/hurt.ogg",
						Files.FileType.Internal));
		openboxSound = app.getAudio().newSound(
				app.getFiles().getFileHandle("sound/openbox.ogg",
						Files.FileType.Internal));
		bombSound = app.getAudio().newSound(
				app.getFiles().getFileHandle("sound/dazhao.ogg",
						Files.FileType.Internal));
		attackSound= app.getAudio().newSound(
				app.getFiles().getFileHandle("sound/attack.mp3",
						Files.FileType.Internal));
		goldSound= app.getAudio().newSound(
				app.getFiles().getFileHandle("sound/gold.wav",
						Files.FileType.Internal));
		sharkMusic = app.getAudio().newMusic(
				app.getFiles().getFileHandle("sound/shark.ogg",
						Files.FileType.Internal));
		sharkMusic.setVolume(1f);
		sharkMusic.setLooping(true);
	}

	/**
	 * Builds the 420x276 results panel centred on screen; on an 800x480 screen it sits at x 190, y
	 * 102. It is not added to the stage here: playerDied adds it after a death. setAccount draws
	 * the two score numbers at panel-relative offsets 250/226 and 250/146 to line up with the
	 * labels placed here.
	 */
	private void getGroups() {
		statisticsGroup = new Group("statisticsGroup");
		statisticsGroup.width = 420;
		statisticsGroup.height = 276;
		statisticsGroup.x = (screenWidth - 420) / 2;
		statisticsGroup.y = (screenHeight - 276) / 2;
		borderImg = bg.getBorderImg();
		statisticsGroup.addActor(borderImg);
		thisScoreImg = bg.getThisScoreImg();
		thisScoreImg.x = 50;
		thisScoreImg.y = 200;
		statisticsGroup.addActor(thisScoreImg);
		topPointImg = bg.getTopPointImg();
		topPointImg.x = 50;
		topPointImg.y = 120;
		statisticsGroup.addActor(topPointImg);
		updateButtonImg = bg.getUpdateButtonImg();
		updateButtonImg.x = 118;
		updateButtonImg.y = 30;
		statisticsGroup.addActor(updateButtonImg);
		updatePointList = bg.getUpdatePointList();
		endExitList = bg.getExit2List();
		// Each button has two images, index 0 for normal and index 1 for pressed. Both are placed
		// at the same spot so the touch handlers can swap them without the button moving.
		for (int i = 0; i < 2; i++) {
			updatePointList.get(i).x = updateButtonImg.x + 50;
			updatePointList.get(i).y = updateButtonImg.y + 15;
			endExitList.get(i).x = statisticsGroup.width - 30;
			endExitList.get(i).y = statisticsGroup.height - 30;
		}
		statisticsGroup.addActor(updatePointList.get(0));
		statisticsGroup.addActor(endExitList.get(0));
	}

	/**
	 * Adds at most one gold piece per call. goldMove calls it each time a gold leaves goldList, so
	 * the next wave grows as the current one is used up, to at most 20 pieces.
	 */
	private void getGoldRandomList() {
		// An empty list means a new wave. It starts 30 px past the right edge with a fresh base
		// height between 100 and 199 and restarts the sine at 18 degrees.
		if (goldRemoveList.size() == 0) {
			System.out.println("the goldRemoveList size is 0");
			goldRemoveList = null;
			goldRemoveList = new ArrayList<Image>();
			originalX = screenWidth + 30;
			originalY = (int) (Math.random() * 100) + 100;
			angle = 18;
		}
		if (goldRemoveList.size() < 20) {
			System.out.println("goldRemoveList size is "+ goldRemoveList.size());
			// Gold is laid out on one sine period. angle starts at 18 and grows by 18 per piece,
			// and x grows by 32. The 20 pieces cover angles 18 to 360 over 640 pixels, swinging 70
			// pixels above and below a base y between 100 and 199.
			float imgY = (float) (originalY + Math.sin(angle * Math.PI / 180) * 70);
			StarGold sg;
			PinkPearlGold ppg;
			BluePearlGold bpg;
			StarBottleGold sbg;
			BoxGold boxG;
			// Picks a number from 0 to 4 with equal chance, choosing one of the five gold kinds.
			// Every kind is placed at the same curve position.
			int goldNum = (int) Math.floor((Math.random() * 5));
			
			switch (goldNum) {
			case 0:
				sg = new StarGold();
				sg.setX(originalX);
				sg.setY(imgY);
				goldRemoveList.add(sg.getGoldImg());
				break;
			case 1:
				ppg = new PinkPearlGold();
				ppg.setX(originalX);
				ppg.setY(imgY);
				goldRemoveList.add(ppg.getGoldImg());
				break;
			case 2:
				bpg = new BluePearlGold();
				bpg.setX(originalX);
				bpg.setY(imgY);
				goldRemoveList.add(bpg.getGoldImg());
				break;
			case 3:
				sbg = new StarBottleGold();
				sbg.setX(originalX);
				sbg.setY(imgY);
				goldRemoveList.add(sbg.getGoldImg());
				break;
			case 4:
				boxG = new BoxGold();
				boxG.setX(originalX);
				boxG.setY(imgY);
				goldRemoveList.add(boxG.getGoldImg());
				break;
			}
			
			// Moves the next piece 32 px to the right and 18 degrees further along the curve.
			originalX = originalX + 32;
			angle = angle + 18;
		}
	}

	/**
	 * Builds a whole 20-piece wave in one call. getList uses it so the first wave is ready before
	 * play starts. If the list already holds pieces, it goes on from the current originalX and
	 * angle.
	 */
	private void getAllGoldRandomList() {
		if (goldRemoveList.size() == 0) {
			System.out.println("the goldRemoveList size is 0");
			goldRemoveList = new ArrayList<Image>();
			originalX = screenWidth + 30;
			originalY = (int) (Math.random() * 100) + 100;
			angle = 18;
		}
		for (int i = 0; i < 20; i++) {
			System.out.println("goldRemoveList size is "+ goldRemoveList.size());
			float imgY = (float) (originalY + Math.sin(angle * Math.PI / 180) * 70);
			StarGold sg;
			PinkPearlGold ppg;
			BluePearlGold bpg;
			StarBottleGold sbg;
			BoxGold boxG;
			// Chooses one of the five gold kinds with equal chance, as in getGoldRandomList.
			int goldNum = (int) Math.floor((Math.random() * 5));
			
			switch (goldNum) {
			case 0:
				sg = new StarGold();
				sg.setX(originalX);
				sg.setY(imgY);
				goldRemoveList.add(sg.getGoldImg());
				break;
			case 1:
				ppg = new PinkPearlGold();
				ppg.setX(originalX);
				ppg.setY(imgY);
				goldRemoveList.add(ppg.getGoldImg());
				break;
			case 2:
				bpg = new BluePearlGold();
				bpg.setX(originalX);
				bpg.setY(imgY);
				goldRemoveList.add(bpg.getGoldImg());
				break;
			case 3:
				sbg = new StarBottleGold();
				sbg.setX(originalX);
				sbg.setY(imgY);
				goldRemoveList.add(sbg.getGoldImg());
				break;
			case 4:
				boxG = new BoxGold();
				boxG.setX(originalX);
				boxG.setY(imgY);
				goldRemoveList.add(boxG.getGoldImg());
				break;
			}
			
			originalX = originalX + 32;
			angle = angle + 18;
		}
	}

	/**
	 * Must run after getView, because it reads player, hp, ib, cl, lt and sk. The empty lists made
	 * for the power-up animations are replaced by the lists those objects return.
	 */
	private void getList() {
		addEnemyList = new ArrayList<Enemy>();
		addBubbleList = new ArrayList<Enemy>();
		addGoldList = new ArrayList<Gold>();
		enemyList = new ArrayList<Image>();
		enemyBubbleList = new ArrayList<Image>();
		goldList = new ArrayList<Image>();
		goldRemoveList = new ArrayList<Image>();
		nmgvList = new ArrayList<Image>();
		useBubbleList = new ArrayList<Image>();
		useCleanerList = new ArrayList<Image>();
		healingPotionList = new ArrayList<Image>();
		addBulletList = new ArrayList<Bullet>();
		bulletList = new ArrayList<Image>();
		playerNormalList = player.getList();
		playerInvList = player.getPlayerInvincibleList();
		playerSharkList = player.getSharkList();
		playerToUpList = player.getToUpList();
		playerToDownList = player.getToDownList();
		playerUpList = player.getUpList();
		playerAttackList = player.getAttackList();
		playerRushList = player.getRushList();
		playerNormalToRushList = player.getNormalToRushList();
		playerRushToNormalList= player.getRushToNormalList();
		
		healingPotionList = hp.getNmgvList();
		bubbleList = ib.getNmgvList();
		useBubbleList = ib.getNmgvUseList();
		cleanerList = cl.getNmgvList();
		useCleanerList = cl.getNmgvUseList();
		lightningList = lt.getNmgvList();
		sharkList = sk.getNmgvList();
		getAllGoldRandomList();
	}

	/**
	 * Builds the stage in drawing order, with later actors drawn on top: background tiles,
	 * sunshine, middle layer, thistles, rush overlay, then the power-up, gold and enemy groups,
	 * then the HUD. The fish image is added first, but playerMove removes and re-adds it on every
	 * step, which brings it back to the top.
	 */
	private void getView() {
		player = new Player();
		playerList = player.getList();
		playerX = player.getX();
		// On the first run the fish starts at a third of the screen height; otherwise it keeps the
		// y position that Player provides.
		if (isFirst == true) {
			playerY = screenHeight / 3;
		}
		else {
			playerY = player.getY();
		}
		playerCount = 0;
		playerImg = playerList.get(playerCount);
		stage.addActor(playerImg);
		bg = new Background();
		bgList_1_1 = bg.getList_1_1();
		bgList_1_2 = bg.getList_1_2();
		bgList_1_3 = bg.getList_1_3();
		
		bgGroup = new Group("bgGroup");
		bgGroup.width = screenWidth;
		bgGroup.height = screenHeight;
		stage.addActor(bgGroup);
		// Three 480-wide tiles side by side. bgMove wraps each tile forward by 1440 (3 × 480) once
		// it has scrolled fully off the left edge.
		for (int i = 0; i < 3; i++) {
			bgGroup.addActor(bgList_1_1.get(i));
		}
		
		bgList_2 = bg.getList_2();
		
		sunshineGroup = new Group("sunshineGroup");
		sunshineGroup.width = screenWidth;
		sunshineGroup.height = screenHeight;
		stage.addActor(sunshineGroup);
		sunshineList = bg.getList_3();
		sunshineImg = sunshineList.get(sunshineCount);
		// Four tiles of the middle layer. bgMove wraps these by 1920 (4 × 480).
		for (int i = 0; i < 4; i++) {
			stage.addActor(bgList_2.get(i));
		}
		
		thistlesList = bg.getThistlesList();
		for (int i = 0; i < thistlesList.size(); i++) {
			stage.addActor(thistlesList.get(i));
		}
		
		// The rush overlay is parked off-screen at (-width, -height) instead of being removed.
		// Starting a rush moves it to 0,0, and ending the rush parks it again.
		rushAlphaImg = bg.getRushAlpha();
		rushAlphaImg.width = screenWidth;
		rushAlphaImg.height = screenHeight;
		rushAlphaImg.x = -screenWidth;
		rushAlphaImg.y = -screenHeight;
		stage.addActor(rushAlphaImg);
		
		nmgvGroup = new Group("nmgvGroup");
		nmgvGroup.width = screenWidth;
		nmgvGroup.height = screenHeight;
		stage.addActor(nmgvGroup);
		
		goldGroup = new Group("glodGroup");
		goldGroup.width = screenWidth;
		goldGroup.height = screenHeight;
		stage.addActor(goldGroup);
		
		enemyGroup = new Group("enemyGroup");
		enemyGroup.width = screenWidth;
		enemyGroup.height = screenHeight;
		stage.addActor(enemyGroup);
		
		// Parked just past the right edge. Pausing slides it to screenWidth - 200 so its full 200
		// px width shows, and pressing return sets x back to screenWidth.
		optionGroup = new Group("optionGroup");
		optionGroup.width = 200;
		optionGroup.height = 45;
		optionGroup.x = screenWidth;
		optionGroup.y = screenHeight - optionGroup.height;
		
		returnList = bg.getReturnList();
		exitList = bg.getExitList();
		soundList = bg.getSoundList();
		for (int i = 0; i < 2; i++) {
			returnList.get(i).x = 138;
			exitList.get(i).x = 73;
			soundList.get(i).x = 0 ;
		}
		optionGroup.addActor(returnList.get(0));
		optionGroup.addActor(exitList.get(0));
		// The sound setting defaults to on. soundList index 0 is the "on" icon and index 1 is the
		// "off" icon.
		hasSound = sharedPreferences.getBoolean("hasSound", true);
		if (hasSound) {
			optionGroup.addActor(soundList.get(0));
		}
		else {
			optionGroup.addActor(soundList.get(1));
		}
		stage.addActor(optionGroup);
		
		pauseGroup = new Group("pauseGroup");
		pauseGroup.width = 48;
		pauseGroup.height = 55;
		pauseGroup.x = screenWidth - 33;
		pauseGroup.y = screenHeight - 40;
		pauseList = bg.getPauseList();
		pauseGroup.addActor(pauseList.get(0));
		stage.addActor(pauseGroup);
		
		// Both bomb images share one position. After the loop bombImg refers to the pressed image;
		// setAccount only reads its x to place the count text, and that x is the same for both
		// images.
		bombList = bg.getBombList();
		for (int i = 0; i < 2; i++) {
			bombImg = bombList.get(i);
			bombImg.x = screenWidth * 0.65f;
			bombImg.y = 10;
		}
		stage.addActor(bombList.get(0));
		
		powerBackImg = bg.getPowerBackImg();
		stage.addActor(powerBackImg);
		powerGroup = new Group("powerGroup");
		powerGroup.x = 38;
		powerGroup.y = 20;
		powerGroup.width = 103;
		powerGroup.height = 18;
		powerImg = bg.getPowerImg(player.getPower());
		powerGroup.addActor(powerImg);
		stage.addActor(powerGroup);
		
		powerBeforeImg = bg.getPowerBeforeImg();
		stage.addActor(powerBeforeImg);
		
		powerFishImg = bg.getPowerFishImg();
		stage.addActor(powerFishImg);
		
		bloodBackImg = bg.getBloodBackImg();
		bloodBackImg.y = screenHeight - 39;
		stage.addActor(bloodBackImg);
		bloodGroup = new Group("bloodGroup");
		bloodGroup.x = 38;
		bloodGroup.y = screenHeight - 35;
		bloodGroup.width = 200;
		bloodGroup.height = 11;
		bloodList = bg.getBloodList();
		for (int i = 0; i < bloodList.size(); i++) {
			bloodGroup.addActor(bloodList.get(i));
		}
		stage.addActor(bloodGroup);	
		
		bloodBeforeImg = bg.getBloodBeforeImg();
		bloodBeforeImg.y = screenHeight - 39;
		stage.addActor(bloodBeforeImg);
		
		hpImg = bg.getHpImg();
		hpImg.x = 15;
		hpImg.y = screenHeight - 39;
		stage.addActor(hpImg);
		
		loadingImg = bg.getLoadingImg();
		loadingImg.width = screenWidth;
		loadingImg.height = screenHeight;
		
		fingerList = bg.getFingerList();
		
		// Nine tutorial finger frames, cycled by playerMove on the first run. setPowerAndrBlood
		// reuses frame 3 as the swipe hint once power is full.
		for (int i = 0; i < 9; i++) {
			fingerList.get(i).x = 120;
			fingerList.get(i).y = screenHeight / 2;
		}
		
		
		thunderList = bg.getThunderList();
		for (int i = 0; i < 7; i++) {
			thunderList.get(i).x = 0;
			thunderList.get(i).y = 0;
		}
		beforeScoreGroup = new Group("background/");
		beforeScoreGroup.width = screenWidth;
		beforeScoreGroup.height = screenHeight;
		beforeScoreImg = bg.getBeforeScoreImg();
		beforeScoreImg.width = screenWidth;
		beforeScoreImg.height = screenHeight;
		beforeScoreGroup.addActor(beforeScoreImg);

		scoreGroup = new Group("scoreGroup");
		scoreGroup.x = (screenWidth / 2) + 30;
		scoreGroup.y = screenHeight - 39;
		scoreGroup.width = screenWidth / 3;
		scoreGroup.height = 20;
		
		allScoreList = bg.getAllScoreList();
		stage.addActor(scoreGroup);
		scoreGetImg = bg.getScoreGetImg();
		scoreGetImg.x = (screenWidth / 2) - 30;
		scoreGroup.y = screenHeight - 39;
		scoreGetImg.y = scoreGroup.y;
		stage.addActor(scoreGetImg);
		// Fourteen ready-go frames: 0 to 6 are centred as a 120x36 image and 7 to 13 as a 60x40
		// image. On the first run the list is left empty, which makes readyGo do nothing.
		if (isFirst == false) {
			readyGoList = bg.getReadyGoList();
			for (int i = 0; i < 7; i++) {
				readyGoList.get(i).x = (screenWidth - 120) / 2;
				readyGoList.get(i).y = (screenHeight - 36) / 2;
			}

			for (int i = 7; i < 14; i++) {
				readyGoList.get(i).x = (screenWidth - 60) / 2;
				readyGoList.get(i).y = (screenHeight - 40) / 2;
			}
			stage.addActor(readyGoList.get(0));
		}
		else {
			readyGoList = new ArrayList<Image>();
		}
		
		newScoreList = bg.getNewScoreList();
		for (int i = 0; i < newScoreList.size(); i++) {
			newScoreList.get(i).y = screenHeight - 100;
		}
		
		// The power-up objects are created at the end of getView because getList, which runs next,
		// reads their animation lists.
		hp = new HealingPotion();
		ib = new InvincibleBubble();
		cl = new Cleaner();
		lt = new Lightning();
		sk = new Shark();
		nmgvManager = new NmgvManager();
		addEnemy = false;
		enemyDead = false;
		addGold = false;
		isDone = false;
		isRush = false;
		addNmgv = false;
		hasToUp = false;
		hasToDown = false;
		hasSunshine = true;
		isNewScore = false;
		hasUpdate = false;
	}

	@Override
	public boolean isDone() {
		return isDone;
	}
	
	/**
	 * stage.act runs every frame. The game updates run only when not paused, and each one
	 * throttles itself against gameSleepNum. setScore, stage.draw and setAccount still run while
	 * paused, so the HUD and the results panel keep drawing. setAccount runs after draw so its
	 * font text is drawn over the stage.
	 */
	@Override
	public void render(Application app) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		stage.act(Gdx.graphics.getDeltaTime());
		
		
		if(!hasPause) {
			bgMove();
			readyGo();
			vistaMove();
			if (!isRush) {
				getEnemy();
				getNmgv();
				nmgvMove();
				nmgvPlay();
				useingNmgv();
				getGold();
				goldMove();
				enemyMove();
				useAttack();
			}
			else {
				// A rush lasts 25000 ticks from rushCount. At the end the speed goes back to 1,
				// the overlay is parked, and the rush-to-normal frames play. playerMove replaces
				// them with the normal list once they finish.
				if ((gameSleepNum - rushCount) >= 25000) {
					rushMusic.stop();
					if (hasSound) {
						gameLoopMusic.play();
					}
					isRush = false;
					rushAlphaImg.x = -screenWidth;
					rushAlphaImg.y = -screenHeight;
					step = 1;
					playerList = playerRushToNormalList;
					playerCount = 0;
				}
				nmgvMove();
				nmgvPlay();
				useingNmgv();
				getGold();
				goldMove();
			}
			shotEnemy();
			enemyDead();
			playerMove();
			setPowerAndrBlood();
			thunderPlay();
		}
		
		setScore();
		stage.draw();
		setAccount();
	}

	/**
	 * Steps one frame each time more than 40 ticks have passed. After showing frame 13 it clears
	 * the list, which turns this method off.
	 */
	private void readyGo() {
		if(!readyGoList.isEmpty()) {
			if ((gameSleepNum - readyGoPlayCount) > 40) {
			readyGoPlayCount = gameSleepNum;
				stage.removeActor(readyGoList.get(readyGoCount));
				if (readyGoCount == 13) {
					readyGoList.clear();
				}
				else {
					readyGoCount = readyGoCount + 1;
					// While the fish's horizontal speed is not zero the animation is held on frame
					// 6. The second half plays only after that speed reaches 0.
					if (readyGoCount >= 6) {
						if (player.getSpeedX() != 0) {
							readyGoCount = 6;
						}
					}
					stage.addActor(readyGoList.get(readyGoCount));
				}
			}
		}
	}
	
	/**
	 * Runs on every render call without a tick gate. Each bullet moves 4 × step px, cycles through
	 * 4 frames, and is removed from both paired lists once it is 100 px past the right edge. i is
	 * stepped back after a removal so the next bullet is not skipped.
	 */
	private void useAttack() {
		if(bulletList.size() == 0) {
			return;
		}
		for (int i = 0; i < bulletList.size(); i++) {
			if (bulletList.get(i).x >= screenWidth + 100) {
				bulletList.get(i).remove();
				bulletList.remove(i);
				addBulletList.get(i).dispose();
				addBulletList.remove(i);
				i = i - 1;
			}
			else {
				int picNum = addBulletList.get(i).getPicNum();
				float picX = addBulletList.get(i).getX() + (step * 4);
				addBulletList.get(i).setX(picX);
				stage.removeActor(bulletList.get(i));
				bulletList.set(i, addBulletList.get(i).getNmgvUseList().get(picNum));
				bulletList.get(i).x = addBulletList.get(i).getX();
				bulletList.get(i).y = addBulletList.get(i).getY();
				picNum++;
				if (picNum == 4) {
					picNum = 0;
				}
				addBulletList.get(i).setPicNum(picNum);
				stage.addActor(bulletList.get(i));
			}
		}
		// Lightning attack mode lasts 20000 ticks from pickup. Clearing the flag stops playerMove
		// from firing new bullets, while bullets already in flight keep moving here.
		if((gameSleepNum - useAttackCount) > 20000) {
			useAttack = false;
		}
	}
	
	/**
	 * Plays the bomb sweep. Every 21 ticks or more the current frame moves right by (width - 128)
	 * / 4 px, which is 168 on an 800 px screen, and the next of the 7 frames is shown. A frame
	 * that passes the right edge is reset to x 0. The sweep ends when frame 6 passes the edge.
	 */
	private void thunderPlay() {
		if ((gameSleepNum - thunderCount) > 20) {
			thunderCount = gameSleepNum;
			if (isBomb) {
				stage.removeActor(thunderList.get(thunderPlayCount));
				thunderList.get(thunderPlayCount).x = thunderList.get(thunderPlayCount).x + ((screenWidth - 128) / 4);
				if (thunderList.get(thunderPlayCount).x >= screenWidth) {
					if (thunderPlayCount == 6) {
						isBomb = false;
						thunderList.get(thunderPlayCount).x = 0;
						thunderPlayCount = 0;
						return;
					}
					else {
						thunderList.get(thunderPlayCount).x = 0;
					}
				}
				thunderPlayCount = thunderPlayCount + 1;
				if (thunderPlayCount == 7) {
					thunderPlayCount = 0;
				}
				stage.addActor(thunderList.get(thunderPlayCount));
			}
		}
	}

	/**
	 * Checks each bullet against each enemy with Bullet.hasAttack. On a hit the bullet and the
	 * enemy are both removed from their paired lists, the enemy's score is added, and a death
	 * bubble is queued 50 px left of and 20 px below the enemy for enemyDead() to animate. break
	 * leaves the enemy loop because bullet i no longer exists.
	 */
	private void shotEnemy() {
		if(bulletList.size() == 0) {
			return;
		}
		for (int i = 0; i < addBulletList.size(); i++) {
			for (int j = 0; j < enemyList.size(); j++) {
				hasAttack = addBulletList.get(i).hasAttack(enemyList.get(j));
				if (hasAttack) {
					System.out.println("shot enemy!");
					bulletList.get(i).remove();
					bulletList.remove(i);
					addBulletList.get(i).dispose();
					addBulletList.remove(i);
					i = i - 1;
					player.setScore(player.getScore() + addEnemyList.get(j).getScore());
					EnemyDead ed = new EnemyDead();
					ed.setX(enemyList.get(j).x - 50);
					ed.setY(enemyList.get(j).y - 20);
					addBubbleList.add(ed);
					enemyBubbleList.add(ed.getEnemyList().get(0));
					enemyDead = true;
					addEnemyList.get(j).setHasDead(true);
					enemyList.get(j).remove();
					enemyList.remove(j);
					addEnemyList.get(j).dispose();
					addEnemyList.remove(j);
					System.out.println("shot enemy,enemyList size is "+enemyList.size());
					break;
				}
			}
		}
	}

	/**
	 * Only the power bar is refreshed here; the blood bar is rebuilt where damage is applied. At
	 * power 3000, the value touchUp needs to start a rush, finger frame 3 slides right along y 10
	 * by 3 × step px per update as a swipe hint. Once it reaches x 120 it is removed and reset to
	 * 15, which happens on the first update because getView left it at 120.
	 */
	private void setPowerAndrBlood() {
		if ((gameSleepNum - bloodAndPowerCount) > 10) {
			bloodAndPowerCount = gameSleepNum;
			stage.removeActor(powerImg);
			powerImg = bg.getPowerImg(player.getPower());
			powerGroup.addActor(powerImg);
			if (player.getPower() == 3000) {
				stage.removeActor(fingerList.get(3));
				fingerList.get(3).x = fingerList.get(3).x + (step * 3);
				fingerList.get(3).y = 10;
				stage.addActor(fingerList.get(3));
				if (fingerList.get(3).x >= 120) {
					stage.removeActor(fingerList.get(3));
					fingerList.get(3).x = 15;
				}
			}
		}
	}
	
	private void coralMove() {
		if ((gameSleepNum - coralPlayCount) > 40) {
			coralPlayCount = gameSleepNum;
			stage.removeActor(coralImg);
			coralImg = coralList.get(coralCount);
			coralCount = coralCount + 1;
			if (coralCount >= 7) {
				coralCount = 0;
			}
			stage.addActor(coralImg);
		}
	}	
	
	/**
	 * When the clock thread asks for a change, the background set is chosen by bgCount % 3. Set 1
	 * also turns off and hides the sunshine.
	 */
	private void vistaMove() {
		if (hasBgChange) {
			hasBgChange = false;
			switch (bgCount % 3) {
			case 0:
				bgGroup.clear();
				hasSunshine = true;
				for (int i = 0; i < 3; i++) {
					bgGroup.addActor(bgList_1_1.get(i));
				}
				System.out.println("bg has change 2");
				break;
			case 1:
				bgGroup.clear();
				sunshineGroup.removeActor(sunshineImg);
				hasSunshine = false;
				for (int i = 0; i < 3; i++) {
					bgGroup.addActor(bgList_1_2.get(i));
				}
				System.out.println("bg has change 1");
				break;
			case 2:
				bgGroup.clear();
				hasSunshine = true;
				for (int i = 0; i < 3; i++) {
					bgGroup.addActor(bgList_1_3.get(i));
				}
				System.out.println("bg has change 0");
				break;
			}
		}
		// Sunshine shows 30 frames in a loop, one step each time more than 80 ticks have passed,
		// and only while hasSunshine is true.
		if ((gameSleepNum - sunshinePlayCount) > 80 && hasSunshine) {
			sunshinePlayCount = gameSleepNum;
			sunshineGroup.removeActor(sunshineImg);
			sunshineCount = sunshineCount + 1;
			if (sunshineCount >= 30) {
				sunshineCount = 0;
			}
			sunshineImg = sunshineList.get(sunshineCount);
			sunshineGroup.addActor(sunshineImg);
		}
	}
	
	/**
	 * Animates every queued death bubble, one frame each time more than 40 ticks have passed. A
	 * bubble is dropped from both paired lists as soon as its next index would be getCount() - 1.
	 * When the list is empty the enemyDead flag is cleared, which turns this method off until the
	 * next kill.
	 */
	private void enemyDead() {
		if ((gameSleepNum - enemyDeadCount) > 40 && enemyDead) {
			enemyDeadCount = gameSleepNum;
			if (addBubbleList.size() > 0) {
				int picNum;
				for (int i = 0; i < addBubbleList.size(); i++) {
					picNum = addBubbleList.get(i).getPicNum();
					stage.removeActor(enemyBubbleList.get(i));
					enemyBubbleList.set(i, addBubbleList.get(i).getEnemyList().get(picNum));
					enemyBubbleList.get(i).x = addBubbleList.get(i).getX();
					enemyBubbleList.get(i).y = addBubbleList.get(i).getY();
					picNum = picNum + 1;
					if (picNum == (addBubbleList.get(i).getCount() - 1)) {
						enemyBubbleList.remove(i);
						addBubbleList.get(i).dispose();
						addBubbleList.remove(i);
						i = i - 1;
					}
					else {
						addBubbleList.get(i).setPicNum(picNum);
						stage.addActor(enemyBubbleList.get(i));
					}	
				}
			}
			else {
				enemyDead = false;
			}
		}
	}

	/**
	 * Clears the play field, both on death and when a rush starts. It removes every enemy, gold
	 * piece, bullet and pending power-up, and ends shark and attack modes. The timestamps are set
	 * to 0, so for example getGold's 12000-tick wait is measured from tick 0 and a new gold wave
	 * can start as soon as goldList is empty.
	 */
	private void listRemove() {
		playerCount = 0;
		enemyMoveCount = 0;
		goldMoveCount = 0;
		getGoldCount = 0;
		useSharkCount = 0;
		useAttackCount = 0;
		useCleanerCount = 0;
		// i is set back to -1 on each pass, so index 0 is taken each time until the list is empty.
		for (int i = 0; enemyList.size() > 0; i++) {
			enemyGroup.removeActor(enemyList.get(i));
			enemyList.get(i).remove();
			enemyList.remove(i);
			addEnemyList.get(i).dispose();
			addEnemyList.remove(i);
			i = i - 1;
		}

		for (int i = 0; goldList.size() > 0; i++) {
			stage.removeActor(goldList.get(i));
			goldList.remove(i);
			i = i - 1;
		}
		for (int i = 0; i < bulletList.size(); i++) {
			bulletList.get(i).remove();
			addBulletList.get(i).dispose();
		}
		bulletList.clear();
		addBulletList.clear();
		if (nmgvImg != null) {
			stage.removeActor(nmgvImg);
			nmgvImg.remove();
			nmgvImg = null;
		}
		useAttack = false;
		useShark = false;
		hasToDown = false;
		hasToUp = false;
	}
	
	/**
	 * Updates active power-ups each time more than 10 ticks have passed. The bubble follows the
	 * fish at offset (-5, -25) and loops its frames; it stays until enemyMove uses it up on a hit.
	 * The cleaner follows at (-15, -40) and ends 30000 ticks after pickup. Shark mode ends 15000
	 * ticks after pickup.
	 */
	private void useingNmgv() {
		if ((gameSleepNum - useNmgvCount) > 10) {
			useNmgvCount = gameSleepNum;
			if (useBubble) {
				if(bubbleCount >= useBubbleList.size()) {
					bubbleCount = 0;
				}
				stage.removeActor(bubbleImg);
				bubbleImg = useBubbleList.get(bubbleCount);
				bubbleImg.x = player.getX() - 5;
				bubbleImg.y = player.getY() - 25;
				ib.setX(bubbleImg.x);
				ib.setY(bubbleImg.y);
				stage.addActor(bubbleImg);
				bubbleCount = bubbleCount + 1;
			}
			if (useCleaner) {
				if(cleanerCount >= useCleanerList.size()) {
					cleanerCount = 0;
				}
				stage.removeActor(cleanerImg);
				cleanerImg = useCleanerList.get(cleanerCount);
				cleanerImg.x = player.getX() - 15;
				cleanerImg.y = player.getY() - 40;
				stage.addActor(cleanerImg);
				cleanerCount = cleanerCount + 1;
				if ((gameSleepNum - useCleanerCount) >= 30000) {
					useCleaner = false;
					stage.removeActor(cleanerImg);
				}
			}
			if (useShark) {
				if ((gameSleepNum - useSharkCount) > 15000) {
					useShark = false;
					if (hasSound) {
					sharkMusic.stop();
					}
				}
			}
		}
	}
	
	/**
	 * Plays the pickup animation at the spot where a power-up was eaten, 116 px above its recorded
	 * y. nmgvList is empty until nmgvMove fills it. The frame advances each time more than 20
	 * ticks have passed, and the animation stops once the index reaches size - 10; for example, a
	 * 30-frame list shows frames 0 to 19.
	 */
	private void nmgvPlay() {
		if (nmgvList.size() == 0) {
			return;
		}
		stage.removeActor(nmgvEatImg);
		nmgvEatImg = nmgvList.get(nmgvEatCount);
		nmgvEatImg.x = nmgvImgX;
		nmgvEatImg.y = nmgvImgY + 116;
		stage.addActor(nmgvEatImg);
		if ((gameSleepNum - nmgvPlayCount) > 20) {
			nmgvEatCount = nmgvEatCount + 1;
			nmgvPlayCount = gameSleepNum;
		}
		if (nmgvEatCount == (nmgvList.size() - 10)) {
			nmgvList.clear();
			stage.removeActor(nmgvEatImg);
			nmgvEatCount = 0;
			nmgvPlayCount = 0;
		}
	}
	
	/**
	 * Each time more than 10 ticks have passed, the pending power-up moves by
	 * nmgvManager.getSpeedX() × step and is tested for pickup with player.eatNmgv. Its actor name
	 * decides the effect. Each animation list is copied with clone so that nmgvPlay clearing
	 * nmgvList leaves the source lists intact.
	 */
	private void nmgvMove() {
		if ((gameSleepNum - nmgvMoveCount) > 10) {
			nmgvMoveCount = gameSleepNum;
			if (nmgvImg != null) {
				if (nmgvImg.x <= -100) {
					nmgvImg.remove();
				}
				else {
					hasEatNmgv = player.eatNmgv(nmgvImg);
					if (hasEatNmgv) {
						if (hasSound) {
							openboxSound.play();
						}
						nmgvImgX = nmgvImg.x;
						nmgvImgY = nmgvImg.y;
						String nmgvName = nmgvImg.name;
						nmgvGroup.removeActor(nmgvImg);
						nmgvImg.remove();
						nmgvImg = null;
						
						// Healing adds 50 up to the 200 cap; for example 170 becomes 220, which is
						// clamped to 200, and 20 segments are added again. The early return skips
						// the other cases.
						if (nmgvName.equals("HealingPotion")) {
							System.out.println("HealingPotion");
							nmgvList = (ArrayList<Image>) healingPotionList.clone();
							blood = player.getBlood() + 50;
							if (blood >= 200) {
								blood = 200;
							}
							for (int c = 0; c < blood / 10; c++) {
								bloodGroup.addActor(bloodList.get(c));
							}
							player.setBlood(blood);
							return;
						}
						else if (nmgvName.equals("Invincible")) {
							System.out.println("Invincible");
							nmgvList = (ArrayList<Image>) bubbleList.clone();
								useBubble = true;
						}
						else if (nmgvName.equals("Cleaner")) {
							System.out.println("Cleaner");
							nmgvList = (ArrayList<Image>) cleanerList.clone();
								useCleaner = true;
								useCleanerCount = gameSleepNum;
						}
						else if (nmgvName.equals("Lightning")) {
							System.out.println("Lightning");
							nmgvList = (ArrayList<Image>) lightningList.clone();
								useAttack = true;
								useAttackCount = gameSleepNum;
								playerCount = 0;
								playerList = (ArrayList<Image>) playerAttackList.clone();
								hasToUp = false;
								hasToDown = false;
								hasIntersect = false;
						}
						else if (nmgvName.equals("Shark")) {
							System.out.println("Shark");
							nmgvList = (ArrayList<Image>) sharkList.clone();
								useShark = true;
								useSharkCount = gameSleepNum;
								playerCount = 0;
								playerList = (ArrayList<Image>) playerSharkList.clone();
								if (hasSound) {
								sharkMusic.play();
								}
								hasToUp = false;
								hasToDown = false;
								hasIntersect = false;
						}
					}
					else {
						nmgvGroup.removeActor(nmgvImg);
						nmgvImg.x = nmgvImg.x+ (nmgvManager.getSpeedX() * step);
						nmgvGroup.addActor(nmgvImg);
					}
				}
			}
		}
	}

	/**
	 * Consumes the flag the clock thread sets every 20000 ticks and places the new power-up 30 px
	 * past the right edge at a random height. It is added to nmgvGroup the first time nmgvMove
	 * moves it.
	 */
	private void getNmgv() {
		if (addNmgv) {
			addNmgv = false;
			stage.removeActor(nmgvImg);
			nmgvImg = nmgvManager.getNmgvImg();
			nmgvImg.x = screenWidth + 30;
			nmgvImg.y = (int) (Math.random() * (screenHeight - 100)) -116;		
		}
	}

	/**
	 * In rush a purple star gold appears at a random height each time more than 200 ticks have
	 * passed. Otherwise a wave starts only when at least 12000 ticks have passed since the last
	 * one, goldList is empty and the fish's horizontal speed is 0. The prepared wave is copied in
	 * and goldRemoveList is cleared, so getGoldRandomList starts building a fresh wave.
	 */
	private void getGold() {
		if (isRush) {
			if ((gameSleepNum - getGoldCount) > 200) {
				getGoldCount = gameSleepNum;
				PurpleStarGold psg = new PurpleStarGold();
				psg.setX(screenWidth + 30);
				psg.setY((int) (Math.random() * (screenHeight - 80)));
				goldList.add(psg.getGoldImg());
			}
			return;
		}
		
		if ((gameSleepNum - getGoldCount) >= 12000 && goldList.size() == 0) {
			if (player.speedX == 0) {
				getGoldCount = gameSleepNum;
				goldList = null;
				goldList = new ArrayList<Image>();
				goldList = (ArrayList<Image>) goldRemoveList.clone();
				System.out.println("the goldRemoveList size is ==== " + goldRemoveList.size());
				System.out.println("the goldList size i ==== " + goldRemoveList.size());
				goldRemoveList.clear();
				System.out.println("clear goldRemoveList size is " + goldRemoveList.size());
			}
		}
	}

	/**
	 * Each time more than 10 ticks have passed, and only while the fish is alive, every gold moves
	 * 6 × step px to the left. A gold is removed when eaten or once x is at most -30, and each
	 * removal adds one piece to the next wave.
	 */
	private void goldMove() {
		if ((gameSleepNum - goldMoveCount) > 10) {
			if (isDied) {
				return;
			}
			goldMoveCount = gameSleepNum;
			goldSpeedX = -6;
			for (int i = 0; i < goldList.size(); i++) {
				
				hasEatGold = player.eatGold(goldList.get(i));
				if (hasEatGold || goldList.get(i).x <= -30) {
					goldGroup.removeActor(goldList.get(i));
					goldList.get(i).remove();
					goldList.remove(i);
					getGoldRandomList();
					i = i - 1;
					if (hasEatGold && hasSound) {
						goldSound.play();
					}
				}
				else {
					goldGroup.removeActor(goldList.get(i));
					// With the cleaner active, gold in the left half of the screen and within half
					// the screen height of the fish is pulled toward it. In x it closes a tenth of
					// the gap × 2 × step, in y a tenth × step; a gold at x 300 with the fish at
					// 100 moves by -40.
					if (useCleaner) {
						if ((goldList.get(i).x <= (screenWidth / 2)) && (Math.abs(goldList.get(i).y - playerY)) <= (Gdx.graphics.getHeight() / 2)) {
							Image goldImage = goldList.get(i);
							goldImage.x = goldList.get(i).x + ((playerX - goldList.get(i).x) / 10) * step * 2;
							goldImage.y = goldList.get(i).y + ((playerY - goldList.get(i).y) / 10) * step;
						}
						else {
							goldList.get(i).x = goldList.get(i).x + (goldSpeedX * step);
						}
					}	
					else {
						goldList.get(i).x = goldList.get(i).x + (goldSpeedX * step);
					}
					goldGroup.addActor(goldList.get(i));
				}
			}
		}
	}

	/**
	 * Rebuilds the score display from player.getScore() on every call, placing digits 10 px apart.
	 * A score of 305 shows image 3 from list 0 at x 0, image 0 from list 1 at x 10, and image 5
	 * from list 2 at x 20.
	 */
	private void setScore() {
		if (isLoading) {
			return;
		}
		scoreGroup.clear();
		String num = "" + player.getScore();
		int len = num.length();
		int[] numArr = new int[len];
		Image[] numImgArr = new Image[len];
		ArrayList<Image>[] numList = new ArrayList[len];
		int numX = 0;
		int numY = 3;
		for (int i = 0; i < len; i++) {
			numList[i] = allScoreList.get(i);
			numArr[i] = Integer.parseInt(num.substring(i,i+1));
			numImgArr[i] = numList[i].get(numArr[i]);
			numImgArr[i].x = numX;
			numImgArr[i].y = numY;
			scoreGroup.addActor(numImgArr[i]);
			numX = numX + 10;
		}
	}

	/**
	 * Draws text with SpriteBatch on top of the stage. The results numbers appear once blood is 0
	 * and the game is paused, which playerDied sets after its delay. Their coordinates repeat the
	 * panel origin from getGroups plus offsets for each label.
	 */
	private void setAccount() {
		if (player.getBlood() == 0 && !isLoading && hasPause) {
			// The new-record badge steps forward one frame per render call and then stays on frame
			// 5.
			if (isNewScore) {
				stage.removeActor(newScoreList.get(newCount));
				newCount = newCount + 1;
				if (newCount >= 5) {
					newCount = 5;
				}
				stage.addActor(newScoreList.get(newCount));
			}
			spriteBatch.begin();
			scoreFont.draw(spriteBatch, thisScore+"", (screenWidth - 420) / 2 + 250, (screenHeight - 276) / 2 + 226);
			scoreFont.draw(spriteBatch, maxScore+"", (screenWidth - 420) / 2 + 250, (screenHeight - 276) / 2 + 146);
			spriteBatch.end();
			if (hasUpdate) {
				spriteBatch.begin();
				updateFont.draw(spriteBatch, updateResStr,
						updateButtonImg.x+55, updateButtonImg.y + 70);
				spriteBatch.end();
			}
		}
		if (isFirst == true && !isLoading) {
			spriteBatch.begin();
			fingerFont.draw(spriteBatch, "点击屏幕,小鱼上升", 180, screenHeight / 2);
			spriteBatch.end();
		}
		if (bomb > 0 && !isLoading && blood > 0) {
			spriteBatch.begin();
			bombFont.draw(spriteBatch, bomb+"", bombImg.x + 40, 20);
			spriteBatch.end();
		}
	}

	/**
	 * Each time more than 12 ticks have passed, every enemy moves by its own speed × step, and its
	 * frame loops back to 0 when the next index would be getCount() - 1. Enemies at x -100 or less
	 * are removed from both paired lists.
	 */
	private void enemyMove() {
		if ((gameSleepNum - enemyMoveCount) > 12) {
			enemyMoveCount = gameSleepNum;
			for (int i = 0; i < enemyList.size(); i++) {
				if (enemyList.get(i).x <= -100) {
					enemyList.get(i).remove();
					enemyList.remove(i);
					addEnemyList.get(i).dispose();
					addEnemyList.remove(i);
					i = i - 1;
					System.out.println("enemy lost, enemyList size is "+enemyList.size());
				}
				else {
					int picNum = addEnemyList.get(i).getPicNum();
					float picX = addEnemyList.get(i).getX() + (addEnemyList.get(i).getSpeedX() * step);
					float picY = addEnemyList.get(i).getY() + (addEnemyList.get(i).getSpeedY() * step);
					addEnemyList.get(i).setX(picX);
					addEnemyList.get(i).setY(picY);
					enemyGroup.removeActor(enemyList.get(i));
					enemyList.set(i, addEnemyList.get(i).getEnemyList().get(picNum));
					enemyList.get(i).x = addEnemyList.get(i).getX();
					enemyList.get(i).y = addEnemyList.get(i).getY();
					picNum++;
					if (picNum == addEnemyList.get(i).getCount() - 1) {
						picNum = 0;
					}
					addEnemyList.get(i).setPicNum(picNum);
					enemyGroup.addActor(enemyList.get(i));
					// Collisions are checked only while no hit is being played out. playerMove
					// clears hasIntersect when the hurt frames finish, which gives a short window
					// with no damage.
					if (!hasIntersect) {
						if (i >= 0) {
							hasIntersect = player.intersect(addEnemyList.get(i));
							if (hasIntersect) {
								System.out.println("hasIntersect");
								// A bubble absorbs one hit: it bursts at the fish, the enemy dies
								// without giving score, and the bubble is used up.
								if (useBubble) {
									useBubble = false;
									hasIntersect = false;
									EnemyDead playerEd = new EnemyDead();
									playerEd.setX(playerX);
									playerEd.setY(playerY);
									addBubbleList.add(playerEd);
									enemyBubbleList.add(playerEd.getEnemyList().get(0));
									EnemyDead ed = new EnemyDead();
									ed.setX(enemyList.get(i).x - 50);
									ed.setY(enemyList.get(i).y - 20);
									addBubbleList.add(ed);
									enemyBubbleList.add(ed.getEnemyList().get(0));
									enemyDead = true;
									enemyList.get(i).remove();
									enemyList.remove(i);
									addEnemyList.get(i).dispose();
									addEnemyList.remove(i);
									i = i - 1;
									stage.removeActor(bubbleImg);
								}
								else {
									if (useShark) {
										System.out.println("hasIntersect in useShark");
										player.setScore(player.getScore() + addEnemyList.get(i).getScore());
										hasIntersect = false;
										EnemyDead ed = new EnemyDead();
										ed.setX(enemyList.get(i).x - 50);
										ed.setY(enemyList.get(i).y - 20);
										addBubbleList.add(ed);
										enemyBubbleList.add(ed.getEnemyList().get(0));
										enemyDead = true;
										enemyList.get(i).remove();
										enemyList.remove(i);
										addEnemyList.get(i).dispose();
										addEnemyList.remove(i);
										i = i - 1;
									}
									else {
										if (hasSound) {
											hurtSound.play();
										}
										hasToDown = false;
										hasToUp = false;
										playerList = playerInvList;
										playerCount = 0;
										blood = player.getBlood();
										blood = blood - addEnemyList.get(i).getAttack();
									}
								}
								// Health is clamped at 0 and death starts. The bar is then rebuilt
								// from scratch at one segment per 10 points.
								if(blood <= 0) {
									blood = 0;
									isDied = true;
									playerDied();
								}
								player.setBlood(blood);
								bloodGroup.clear();
								for (int c = 0; c < blood / 10; c++) {
									bloodGroup.addActor(bloodList.get(c));
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Clears the field, stores this run's score and reads the saved best. One second later the
	 * thread saves a new best if there is one, shows the badge, and overlays the results panel. It
	 * then sets hasPause, which stops game updates and the clock, and lets setAccount draw the
	 * numbers.
	 */
	private void playerDied() {
		listRemove();
		thisScore = player.getScore();
		maxScore = sharedPreferences.getInt("maxScore", 0);
		goldSpeedX = 0;
		gameOverMusic.setVolume(1);
		if (hasSound) {
		gameOverMusic.play();
		sharkMusic.pause();
		}
		new Thread(){
			public void run() {
				try {
					Thread.sleep(1000);
					if (thisScore > maxScore) {
						maxScore = thisScore;
						editor.putInt("maxScore", maxScore);
						editor.commit();
						stage.addActor(newScoreList.get(newCount));
						isNewScore = true;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					stage.addActor(beforeScoreGroup);
					stage.addActor(statisticsGroup);
					hasPause = true;
				}
			}
		}.start();
	}

	/**
	 * Consumes the spawn flag set by the clock thread and picks a type from 0 to enemyRandom - 1.
	 * Before tick 60000 only cases 0 to 3 can occur. Most types start at a random y from 0 to 279;
	 * cases 1 and 6 start from 50 to 239 and also record that y as their origin. The new image
	 * joins enemyGroup the first time enemyMove moves it.
	 */
	private void getEnemy() {
		if (addEnemy) {
			int num = 0;
			num = (int) Math.floor((Math.random() * enemyRandom));
			switch (num) {
			case 0:
				flatheadFish = new FlatheadFish();
				flatheadFish.setY((int) (Math.random() * 280));
				addEnemyList.add(flatheadFish);
				enemyList.add(flatheadFish.getEnemyList().get(0));
				break;
			
			case 1:
				bucktoothFish= new BucktoothFish();
				bucktoothFish.setY((int) (Math.random() * 190) + 50);
				bucktoothFish.setOriginY(bucktoothFish.getY());
				addEnemyList.add(bucktoothFish);
				enemyList.add(bucktoothFish.getEnemyList().get(0));
				break;
				
			case 2:
				longNoseFish = new LongNoseFish();
				longNoseFish.setY((int) (Math.random() * 280));
				addEnemyList.add(longNoseFish);
				enemyList.add(longNoseFish.getEnemyList().get(0));
				break;
			
			case 3:
				greenFish = new GreenFish();
				greenFish.setY((int) (Math.random() * 280));
				addEnemyList.add(greenFish);
				enemyList.add(greenFish.getEnemyList().get(0));
				break;
			
			case 4:
				blueFish = new BlueFish(player);
				blueFish.setY((int) (Math.random() * 280));
				blueFish.setSpeedY(blueFish.getY());
				addEnemyList.add(blueFish);
				enemyList.add(blueFish.getEnemyList().get(0));
				break;

			case 5:
				dolphin = new Dolphin(player);
				dolphin.setY((int) (Math.random() * 280));
				dolphin.setSpeedY(dolphin.getY());
				addEnemyList.add(dolphin);
				enemyList.add(dolphin.getEnemyList().get(0));
				break;
						
			case 6:
				brownFish = new BrownFish();
				brownFish.setY((int) (Math.random() * 190) + 50);
				brownFish.setOriginY(brownFish.getY());
				addEnemyList.add(brownFish);
				enemyList.add(brownFish.getEnemyList().get(0));
				break;
	
			case 7:
				pinkFish = new PinkFish();
				pinkFish.setY((int) (Math.random() * 280));
				addEnemyList.add(pinkFish);
				enemyList.add(pinkFish.getEnemyList().get(0));
				break;	
			
			case 8:
				rainbowFish = new RainbowFish(player);
				rainbowFish.setY((int) (Math.random() * 280));
				rainbowFish.setSpeedY(rainbowFish.getY());
				addEnemyList.add(rainbowFish);
				enemyList.add(rainbowFish.getEnemyList().get(0));
				break;
				
			case 9:
				lanternFish = new LanternFish();
				lanternFish.setY((int) (Math.random() * 280));
				addEnemyList.add(lanternFish);
				enemyList.add(lanternFish.getEnemyList().get(0));
				break;	

			}
			addEnemy = false;
		}
	}

	/**
	 * Scrolls three parallax layers, each at a speed taken from bg based on playerX. Each layer is
	 * wrapped only at the left edge: a 480 px tile that reaches -480 jumps past the other tiles.
	 * All three versions of the back layer move, so the hidden sets stay aligned for when
	 * vistaMove swaps them in.
	 */
	private void bgMove() {
		if ((gameSleepNum - bgMoveCount) > 10) {
			bgMoveCount = gameSleepNum;
			for (int i = 0; i < 3; i++) {
				bgList_1_1.get(i).x = bgList_1_1.get(i).x + (bg.getSpeedX_1(playerX) * step);
				if (bgList_1_1.get(i).x <= -480) {
					bgList_1_1.get(i).x = bgList_1_1.get(i).x + 1440;
				}
				bgList_1_2.get(i).x = bgList_1_2.get(i).x + (bg.getSpeedX_1(playerX) * step);
				if (bgList_1_2.get(i).x <= -480) {
					bgList_1_2.get(i).x = bgList_1_2.get(i).x + 1440;
				}
				bgList_1_3.get(i).x = bgList_1_3.get(i).x + (bg.getSpeedX_1(playerX) * step);
				if (bgList_1_3.get(i).x <= -480) {
					bgList_1_3.get(i).x = bgList_1_3.get(i).x + 1440;
				}
			}
			for (int i = 0; i < 4; i++) {
				bgList_2.get(i).x = bgList_2.get(i).x + (bg.getSpeedX_2(playerX) * step);
				if (bgList_2.get(i).x <= -480) {
					bgList_2.get(i).x = bgList_2.get(i).x + 1920;
				}
			}
			for (int i = 0; i < 4; i++) {
				thistlesList.get(i).x = thistlesList.get(i).x + (bg.getSpeedX_3(playerX) * step);
				if (thistlesList.get(i).x <= -480) {
					thistlesList.get(i).x = thistlesList.get(i).x + 1920;
				}
			}
		}
	}

	/**
	 * Each time more than 20 ticks have passed: on the first run it cycles the finger frames until
	 * the fish's horizontal speed is 0, then saves isFirst as false. Next it picks the following
	 * animation, fires attack bullets, moves the fish, and applies bottom-edge damage.
	 */
	private void playerMove() {
		if((gameSleepNum - playerMoveCount) > 20) {
			playerMoveCount = gameSleepNum;
			if (isFirst == true) {
				stage.removeActor(fingerList.get(fingerCount));
				fingerCount = fingerCount + 1;
				if (fingerCount > 8) {
					fingerCount = 0;
				}
				stage.addActor(fingerList.get(fingerCount));
				if (player.getSpeedX() == 0) {
					stage.removeActor(fingerList.get(fingerCount));
					isFirst = false;
					editor.putBoolean("isFirst", false);
					editor.commit();
				}
			}
			// When the current list reaches its last index, the next list is chosen by priority:
			// shark, attack, rush, rising, then normal. A finished to-down transition falls back
			// to normal. hasIntersect is cleared here, which ends a hurt sequence.
			if (playerCount >= playerList.size()-1) {
				hasIntersect = false;
				if (useShark) {
					playerList = playerSharkList;
					hasToUp = false;
					hasToDown = false;
				}
				else if (useAttack) {
					playerList = playerAttackList;
					hasToUp = false;
					hasToDown = false;
				}
				else {
					if (isRush) {
						playerList = playerRushList;
						hasToUp = false;
						hasToDown = false;
					}
					else {
						if (hasToUp) {
							playerList = playerUpList;
						}
						else if (hasToDown) {
							hasToDown = false;
							playerList = playerNormalList;
						}
						else {
							bruiseCount = 0;
							playerList = playerNormalList;
						}
					}
				}
				playerCount = 0;
			}
			// During a hit the frames jump from 6 back to 3 up to five times, making the hurt
			// animation longer. bruiseCount is reset when normal play resumes.
			if (hasIntersect) {
				if (playerCount == 6 && bruiseCount < 5) {
					playerCount = 3;
					bruiseCount = bruiseCount + 1;
				}
			}
			// In attack mode a bullet is fired 50 px ahead of the fish each time the animation
			// reaches frame 7.
			if (playerCount == 7 && useAttack) {
					bt = new Bullet();
					bt.setX(playerX + 50);
					bt.setY(playerY);
					addBulletList.add(bt);
					bulletList.add(bt.getNmgvUseList().get(0));
				if (hasSound) {
					attackSound.play();
				}
			}
			stage.removeActor(playerImg);
			playerImg = playerList.get(playerCount);
			playerX = player.getX();
			playerY = player.getY();
			playerX = playerX + (player.getSpeedX() * step);
			playerY = playerY + (player.getSpeedY() * step);
			// The fish's y is kept between 15 and 260. Touching the bottom costs 10 health and
			// starts the hurt frames, except during rush or while a hit is already playing out.
			if (playerY >= 260) {
				playerY = 260;
			}
			if (playerY <= 15) {
				playerY = 15;
				if (!hasIntersect) {
					if (!isRush) {
						if (hasSound) {
							hurtSound.play();
						}
						hasToDown = false;
						hasToUp = false;
						hasIntersect = true;
						playerList = playerInvList;
						playerCount = 0;
						blood = player.getBlood();
						blood = blood - 10;
						if (blood <= 0) {
							blood = 0;
							isDied = true;
							playerDied();
						}
						bloodGroup.clear();
						for (int c = 0; c < blood / 10; c++) {
							bloodGroup.addActor(bloodList.get(c));
						}
						player.setBlood(blood);
					}
				}
			}
			playerImg.x = playerX;
			playerImg.y = playerY;
			player.setX(playerX);
			player.setY(playerY);
			stage.addActor(playerImg);
			playerCount = playerCount + 1;
		}
	}

	/**
	 * Does the same as pressing the pause button, and also slides the options out at once. Acting
	 * the MoveTo once for 0.5 s, longer than its 0.3 s duration, puts optionGroup at its end point
	 * straight away.
	 */
	@Override
	public void pause() {
		actorName = "pause";
		pauseSleepNumber = gameSleepNum;
		pauseSleepCount = sleepCount;
		addEnemy = false;
		addNmgv = false;
		hasPause = true;
		gameLoopMusic.pause();
		rushMusic.pause();
		sharkMusic.pause();
		System.out.println("pause up");
		pauseGroup.clear();
		Action action = MoveTo.$(screenWidth - 200, screenHeight - 45, 0.3f);
		action.setTarget(optionGroup);
		action.act(0.5f);
	}

	/**
	 * Turns y into stage coordinates and finds the actor under the touch; if there is none,
	 * nothing else happens. Buttons are matched by actor name and record actorName so touchUp can
	 * finish the press. Any other touch, when the fish's horizontal speed is 0, makes it rise at
	 * speed 4.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		super.touchDown(x, y, pointer, button);
		touchDownTime = gameSleepNum;
		y = screenHeight - y;
		actor = stage.hit(x, y);
		if (actor == null) {
			return false;
		}
		ox = x;
		oy = y;
		// The bomb works only while not paused and with horizontal speed 0. It kills every enemy
		// for its score and queues a death bubble for each. The pressed image is restored in
		// touchUp.
		if (actor.name.equals("bomb") && !hasPause && player.getSpeedX() == 0) {
			actorName = "bomb";
			stage.removeActor(bombList.get(0));
			stage.addActor(bombList.get(1));
			if (bomb > 0) {
				isBomb = true;
				if (hasSound) {
					bombSound.play();
				}
				System.out.println("bomb is "+bomb);
				bomb = bomb - 1;
				player.setUnique(bomb);
				System.out.println("enemyList size is ==== " + enemyList.size());
				for (int i = 0; enemyList.size() > 0; i++) {
					player.setScore(player.getScore() + addEnemyList.get(i).getScore());
					EnemyDead ed = new EnemyDead();
					ed.setX(enemyList.get(i).x - 50);
					ed.setY(enemyList.get(i).y - 20);
					addBubbleList.add(ed);
					enemyBubbleList.add(ed.getEnemyList().get(0));
					enemyList.get(i).remove();
					enemyList.remove(i);
					addEnemyList.get(i).dispose();
					addEnemyList.remove(i);
					i = i - 1;
				}
				enemyDead = true;
				System.out.println("addBubbleList size is ==== " + addBubbleList.size());
			}
		}
		else if ((actor.name.equals("pause") || actor.name.equals("pauseGroup")) && !hasPause) {
			System.out.println("pause");
			actorName = "pause";
			pauseSleepNumber = gameSleepNum;
			pauseSleepCount = sleepCount;
			pauseGroup.removeActor(pauseList.get(0));
			pauseGroup.addActor(pauseList.get(1));
			addEnemy = false;
			addNmgv = false;
			hasPause = true;
			gameLoopMusic.pause();
			rushMusic.pause();
			sharkMusic.pause();
		}
		else if (actor.name.equals("return")) {
			actorName = "return";
			optionGroup.removeActor(returnList.get(0));
			optionGroup.addActor(returnList.get(1));
		}
		else if (actor.name.equals("exit")) {
			hasPause = true;
			isLoading = true;
			stage.addActor(loadingImg);
			stage.draw();
			new Thread(){
				public void run() {
					try {
						Thread.sleep(500);		
					} catch (InterruptedException e) {
						e.printStackTrace();
					} finally {
						nextScreenName = "mainMenuScreen";
						isDone = true;
					}
				}
			}.start();
		}
		else if (actor.name.equals("exit2")) {
			hasPause = true;
			isLoading = true;
			stage.addActor(loadingImg);
			stage.draw();
			new Thread(){
				public void run() {
					try {
						Thread.sleep(500);		
					} catch (InterruptedException e) {
						e.printStackTrace();
					} finally {
						nextScreenName = "gameLoopScreen";
						isDone = true;
					}
				}
			}.start();
		}
		else if (actor.name.equals("sound")) {
			actorName = "sound";
			if (hasSound) {
				hasSound = false;
				if (isRush) {
					rushMusic.pause();
				}
				else {
						gameLoopMusic.pause();		
					if (useShark) {
						sharkMusic.pause();
					}
				}
				optionGroup.removeActor(soundList.get(0));
				optionGroup.addActor(soundList.get(1));
				editor.putBoolean("hasSound", hasSound);
				editor.commit();
			}
			else {
				gameLoopMusic.setLooping(true);
				gameLoopMusic.setVolume(1f);
				if (isRush) {
					rushMusic.play();
				}
				else {
					gameLoopMusic.play();
					if (useShark) {
						sharkMusic.play();
					}
				}
				hasSound = true;
				optionGroup.removeActor(soundList.get(1));
				optionGroup.addActor(soundList.get(0));
				editor.putBoolean("hasSound", hasSound);
				editor.commit();
			}
		}
		else if (actor.name.equals("updateButton") || actor.name.equals("updateText")) {
			actorName = "update";
			statisticsGroup.removeActor(updatePointList.get(0));
			statisticsGroup.addActor(updatePointList.get(1));
		}
		else if (player.getSpeedX() == 0) {
			player.setSpeedY(4);
			if (hasIntersect || useShark || useAttack || isRush){
				return false;
			}
			hasToDown = false;
			playerCount = 0;
			playerList = (ArrayList<Image>) playerToUpList.clone();
			hasToUp = true;
		}
		return false;
	}
	
	/**
	 * Lifting a finger makes the fish sink at speed -4 and finishes any button press recorded by
	 * touchDown. It can also start a rush.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		super.touchUp(x, y, pointer, button);
		touchUpTime = gameSleepNum;
		y = screenHeight - y;
		actor = stage.hit(x, y);
		// A rush starts on a quick rightward swipe: more than a third of the screen width (on 800
		// px, x - ox must exceed 266), held under 1000 ticks, with power at 3000, horizontal speed
		// 0, no active hit, no rush already running and not paused. It spends all power, clears
		// the field and sets step to 3.
		if (!(x - ox <= (screenWidth / 3)) && player.speedX == 0 && player.getPower() == 3000 && !hasIntersect && !isRush) {
			if (touchUpTime - touchDownTime < 1000 && !hasPause) {
			System.out.println("Rush!");
			isRush = true;
			if (hasSound) {
				gameLoopMusic.pause();
				rushMusic.play();
			}
			stage.removeActor(fingerList.get(3));
			fingerList.get(3).x = 15;
			player.setPower(0);
			power = 0;
			listRemove();
			rushAlphaImg.x = 0;
			rushAlphaImg.y = 0;
			step = 3;
			rushCount = gameSleepNum;
			playerList = playerNormalToRushList;
			playerCount = 0;
			}
		}
		if (player.getSpeedX() == 0) {
			player.setSpeedY(-4);
			if (!hasIntersect && !useShark && !useAttack && !isRush && hasToUp) {
				hasToUp = false;
				playerCount = 0;
				playerList = (ArrayList<Image>) playerToDownList.clone();
				hasToDown = true;
			}
		}
		if (actorName.equals("pause")) {
			System.out.println("pause up");
			pauseGroup.removeActor(pauseList.get(1));
			pauseGroup.addActor(pauseList.get(0));
			pauseGroup.clear();
			Action action = MoveTo.$(screenWidth - 200, screenHeight - 45, 0.3f);
			action.setTarget(optionGroup);
			action.act(0.5f);
		}
		else if (actorName.equals("exit")) {
			actorName = "";
			if (actor.name.equals("exit")) {}
			else if (actor.name.equals("exit2")) {}
		}
		else if (actorName.equals("bomb")) {
			actorName = "";
			if (player.getUnique() > 0) {
				stage.removeActor(bombList.get(1));
				stage.addActor(bombList.get(0));
			}
			else {
				stage.removeActor(bombList.get(1));
			}
		}
		else if (actorName.equals("return")) {
			actorName = "";
			optionGroup.removeActor(returnList.get(1));
			optionGroup.addActor(returnList.get(0));
			if (actor != null && actor.name.equals("return")) {
				optionGroup.x = screenWidth;
				pauseGroup.addActor(pauseList.get(0));
				hasPause = false;
				if (hasSound) {
					if (useShark) {
						sharkMusic.play();
					}
					if (isRush) {
						rushMusic.play();
					}
					else {
						gameLoopMusic.play();
					}
				}
			}
		}
		else if (actorName.equals("update")) {
			actorName = "";
			statisticsGroup.removeActor(updatePointList.get(1));
			statisticsGroup.addActor(updatePointList.get(0));
			if (actor != null && (actor.name.equals("updateButton") || actor.name.equals("updateText"))) {
				if (UCSDK.isLogin()) {
					UpdateScore updateScore = new UpdateScore();
					try {
						boolean updateComplete = updateScore.update(thisScore);
						// A success message is shown in green. A failure shows one of two red
						// messages, chosen by comparing thisScore with maxScore; a JSONException
						// shows the same message as a failure at a higher score.
						if (updateComplete) {
							updateResStr = "上传成功,点返回重新游戏";
							updateFont.setColor(Color.GREEN);
							hasUpdate = true;
						}
						else {
							updateFont.setColor(Color.RED);
							if (thisScore <= maxScore) {
								updateResStr = "上传失败,未能超越最高分";
								hasUpdate = true;
							}
							else {
								updateResStr = "分数上传失败,请检查网络";
								hasUpdate = true;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						updateFont.setColor(Color.RED);
						updateResStr = "分数上传失败,请检查网络";
						hasUpdate = true;
					}
				}
				else {
					if (UCSDK.autoLogin()) {
						UCSDK.openUC();
					}
					else {
						UCSDK.openLogin();
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * The back key pauses the game and reports the event as handled, so the back key has no
	 * further effect here.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			System.out.println("pause");
			if (!hasPause) {
				pause();
			}
			return true;
		}
		return super.keyDown(keycode);
	}
	
	// Game clock: advances gameSleepNum about once per millisecond while not paused and schedules spawns
	private void startThread() {
		addEnemyThread = new Thread(){
			public void run() {
				while(true) {
					if (isDone) {
						break;
					}
					// While paused, gameSleepNum does not change, so every tick-based timer in
					// render stands still.
					if (hasPause) {
						continue;
					}
					try {
						Thread.sleep(SLEEPTIME);
						gameSleepNum = gameSleepNum + 1;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Adds one point for every 100 ticks while the fish is alive.
					if (gameSleepNum % 100 == 0 && !isDied) {
						score = player.getScore();
						score = score+1;
						player.setScore(score);
					}
					// Difficulty and spawning run only once the fish's horizontal speed is 0 and
					// the first-run tutorial is over. enemyRandom widens the choice of types at
					// ticks 60000 and 180000.
					if (player.getSpeedX() == 0 && !isFirst) {
						if (gameSleepNum % 30000 == 0 && sleepCount < 15) {
							sleepCount = sleepCount + 1;
						}
						if (sleepCount >= 15) {
							sleepCount = 15;
						}
						if (gameSleepNum < 60000) {
							enemyRandom = 4;
						}
						else if (gameSleepNum >= 60000 && gameSleepNum < 180000) {
							enemyRandom = 8;
						}
						else if (gameSleepNum >= 180000) {
							enemyRandom = 10;
						}
						if (gameSleepNum % 10000 == 0 && hasSound) {
							waterSound.play();
						}
						if (gameSleepNum % 60000 == 0) {
							bgCount = bgCount + 1;
							hasBgChange = true;

						}
						// Requests an enemy every 2000 - sleepCount ticks, except while the bomb
						// sweep plays or after death.
						if (gameSleepNum % (2000 - sleepCount) == 0 && !isBomb && !isDied) {
							addEnemy = true;
						}
						// Requests a power-up every 20000 ticks and resets the pickup animation
						// timer.
						if (gameSleepNum % 20000 == 0) {
							nmgvPlayCount = 0;
							addNmgv = true;
							System.out.println("addNmgv ===== true;");
						}
					}
				}
			}
		};
		addEnemyThread.start();
	}

	/**
	 * Returns the empty string until an exit button sets the next screen name.
	 */
	@Override
	public String nextScreen() {
		return nextScreenName;
	}

	/**
	 * Sets isDone before join. The clock loop checks isDone before the pause check, so even a
	 * paused thread leaves its loop, and the audio and graphics are freed only after it has
	 * stopped.
	 */
	@Override
	public void dispose() {
		isDone = true;
		try {
			addEnemyThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		stage.dispose();
		spriteBatch.dispose();
		scoreFont.dispose();
		fingerFont.dispose();
		bombFont.dispose();
		updateFont.dispose();
		gameLoopMusic.dispose();
		gameOverMusic.dispose();
		rushMusic.dispose();
		waterSound.dispose();
		hurtSound.dispose();
		openboxSound.dispose();
		bombSound.dispose();
		sharkMusic.dispose();
		attackSound.dispose();
		goldSound.dispose();
		bg.dispose();
		bg = null;
		player = null;
		playerList = null;
		playerNormalList = null;
		playerInvList = null;
		playerSharkList = null;
		playerAttackList = null;
		playerToUpList = null;
		playerUpList = null;
		playerToDownList = null;
		playerRushList = null;
		playerNormalToRushList = null;
		playerRushToNormalList= null;
		bgList_1_1 = null;
		bgList_1_2 = null;
		bgList_1_3 = null;
		bgList_2 = null;
		enemyList = null;
		enemyBubbleList = null;
		goldList = null;
		nmgvList = null;
		bulletList = null;		
		bubbleList = null;		
		useBubbleList = null;	
		healingPotionList = null;	
		cleanerList = null;	
		useCleanerList = null;		
		lightningList = null;		
		lightningUseList = null;		
		sharkList = null;		
		sharkUseList = null;		
		sunshineList = null;	
		goldRemoveList = null;
		coralList = null;
	}
}
