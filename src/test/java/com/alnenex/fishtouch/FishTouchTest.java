/*
 * Drives the fish game under Robolectric from its launch activity and checks what the player would
 * see and what gets saved. Each test reaches its starting point through start, toMenu or toGame,
 * advances the main looper in 16 ms frames with run and until, and sends touches to the activity's
 * decor view. State is read mostly from the text lines SpriteBatch.lastFrame() keeps for the last
 * frame, parsed by DRAWN into actor name, bounds and texture cell, from which fishX, fishY and
 * score are derived. The game's private fields are read and written by reflection through
 * screen(), field and set. Saved preferences and StandInServer.bestScores() show what outlasts a
 * frame.
 */
package com.alnenex.fishtouch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnenex.R;
import com.alnenex.fishtouch.screen.GameLoop;
import com.alnenex.uc.sdk.UCHomeActivity;
import com.alnenex.uc.sdk.UCLoginActivity;
import com.alnenex.uc.sdk.UCSDK;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

/**
 * The fish game from its start (FishTouchActivity), read from what each frame draws (y from the top, as touches
 * take it). Frames keep to the wall clock, like the game's own clock. Where a job needs a long wait or luck (the
 * gold, a power-up, an enemy at the fish's height), the test moves the game's clock or the thing itself.
 */
@RunWith(RobolectricTestRunner.class)
public class FishTouchTest {
	/**
	 * Group 2 is the actor name, 3 and 4 its position, 5 and 6 its size, 7 the texture path and 8
	 * and 9 the cell inside it; for "... sound 600,16 35x29 background/sound.png@35,0" that gives
	 * 600,16, 35x29 and cell 35,0. The ^ anchor means only a line whose start fits counts.
	 */
	private static final Pattern DRAWN = Pattern.compile("^(\\S+) (\\S+) (-?\\d+),(-?\\d+) (\\d+)x(\\d+) (\\S+)@(\\d+),(\\d+)");
	private final Context con = RuntimeEnvironment.getApplication();
	/** The server keeps its users for the whole run, so each test takes a new name. */
	private final String name = "f" + System.nanoTime();
	/**
	 * Set by start(); tearDown skips a null controller, which is why a test that destroys the
	 * activity itself sets it back to null.
	 */
	private ActivityController<FishTouchActivity> controller;
	private FishTouchActivity game;

	@Before
	public void setUp() throws Exception {
		// The login, the score upload and the more-games list all talk to this server.
		StandInServer.start();
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void theLogoFadesAndLeadsToTheMenu() {
		start();
		run(1000);
		// Strips everything up to " alpha " so only the number is parsed; after one second the
		// logo should be part way through its fade.
		float alpha = Float.parseFloat(drawn("logo").get(0).replaceAll(".* alpha ", ""));
		assertTrue(drawn("logo").toString(), alpha > 0.3f && alpha < 0.7f);
		run(2000);
		assertFalse(drawn("logo").get(0).contains("alpha"));
		// Three seconds in, the logo is fully shown but the menu is not yet up.
		assertTrue(drawn("mainMenuBg").isEmpty());
		until("the menu", () -> !drawn("mainMenuBg").isEmpty(), 5000);
		assertTrue(drawn("logo").isEmpty());
		for (String button : new String[] { "qimi", "info", "moreGame", "mainMenuLogo" }) {
			assertEquals(button, 1, drawn(button).size());
		}
	}

	@Test
	public void aTapOnTheMenuStartsAGameThatTeachesOnce() {
		toMenu();
		// Any tap on the menu starts a game; the loading image then covers the full 800x480
		// screen.
		tap(400, 200);
		run(100);
		assertEquals("0,0 800x480", bounds(drawn("loading").get(0)));
		until("the game", () -> !drawn("scoreGet").isEmpty(), 3000);
		// Full blood is drawn as 20 pieces, each worth 10 blood (see
		// anEnemyTouchingTheFishCostsBlood).
		assertEquals(20, drawn("blood(Lift|Middle|Right)").size());
		assertTrue(frame().contains("Text \"3\" 560,460 font/bomb.fnt"));
		assertTrue(frame().contains("Text \"点击屏幕,小鱼上升\" 180,240 font/finger.fnt"));
		assertTrue(fishX() < 41);
		until("the fish swims in", () -> fishX() == 41, 4000);
		run(100);
		assertFalse(frame().toString().contains("小鱼上升"));
		// The tutorial hint is shown once: after it the game stores isFirst as false.
		assertFalse(con.getSharedPreferences("FISHTOUCH", Context.MODE_PRIVATE).getBoolean("isFirst", true));
	}

	@Test
	public void holdingRaisesTheFishAndReleasingSinksIt() {
		toGame();
		int y = fishY();
		// Only the down event is sent, so the finger stays held for the whole 700 ms.
		touch(MotionEvent.ACTION_DOWN, 400, 200);
		run(700);
		assertTrue(fishY() < y - 40);
		assertTrue(drawn("player\\d+").get(0), drawn("player\\d+").get(0).contains("shengyou.png"));
		y = fishY();
		touch(MotionEvent.ACTION_UP, 400, 200);
		run(700);
		assertTrue(fishY() > y + 40);
	}

	@Test
	public void eatingGoldScoresByItsKind() throws Exception {
		toGame();
		// Moving the clock forward keeps the test from playing about 12 seconds before gold
		// appears.
		jumpClock(11990);
		until("a wave of gold", () -> !drawn("\\w+Gold").isEmpty(), 2000);
		List<Image> gold = field(screen(), "goldList");
		Image piece = gold.get(0);
		// Maps the piece's name to its worth: starGold or pinkPearlGold 10, bluePearlGold or
		// starBottleGold 30, any other 50.
		int worth = piece.name.matches("starGold|pinkPearlGold") ? 10 : piece.name.matches("bluePearlGold|starBottleGold") ? 30 : 50;
		Object player = field(screen(), "player");
		int before = score();
		// Placing the piece just inside the fish's position makes it eaten on the next frame.
		piece.x = (Float) field(player, "x") + 20;
		piece.y = (Float) field(player, "y") + 10;
		run(100);
		assertFalse(gold.contains(piece));
		// Up to 2 extra points are allowed for what the score gains on its own during the 100 ms.
		assertTrue(before + " then " + score(), score() >= before + worth && score() <= before + worth + 2);
		assertEquals(worth, player.getClass().getMethod("getPower").invoke(player));
	}

	@Test
	public void anEnemyTouchingTheFishCostsBlood() throws Exception {
		toGame();
		touch(MotionEvent.ACTION_DOWN, 400, 200);
		final List<?> enemies = field(screen(), "addEnemyList");
		until("an enemy", () -> enemies.size() > 0, 4000);
		run(300);
		Object player = field(screen(), "player");
		Object enemy = enemies.get(0);
		int attack = (Integer) enemy.getClass().getMethod("getAttack").invoke(enemy);
		// Putting the enemy at the fish's height and 40 px ahead makes it reach the fish within
		// the 200 ms run.
		enemy.getClass().getMethod("setY", float.class).invoke(enemy, (Float) field(player, "y"));
		enemy.getClass().getMethod("setX", float.class).invoke(enemy, (Float) field(player, "x") + 40);
		run(200);
		// Blood drops by attack, in pieces of 10: an attack of 30 leaves 20 - 3 = 17 pieces.
		assertEquals(20 - attack / 10, drawn("blood(Lift|Middle|Right)").size());
		assertTrue(drawn("player\\d+").get(0).contains("player/diaoxue.png"));
	}

	@Test
	public void eachPowerUpTakesEffect() throws Exception {
		toGame();
		touch(MotionEvent.ACTION_DOWN, 400, 200);
		jumpClock(19990);
		until("a power-up box", () -> frame().toString().contains("nmgv/box.png"), 2000);
		Object player = field(screen(), "player");
		// Starting from 100 blood lets the potion's effect show as an exact 150.
		player.getClass().getMethod("setBlood", int.class).invoke(player, 100);
		Object manager = field(screen(), "nmgvManager");
		for (String kind : new String[] { "HealingPotion", "Invincible", "Cleaner", "Lightning", "Shark" }) {
			Image box;
			// getNmgvImg hands out boxes of a random kind, so it is called until the wanted kind
			// comes.
			do {
				box = (Image) manager.getClass().getMethod("getNmgvImg").invoke(manager);
			} while (!box.name.equals(kind));
			box.x = (Float) field(player, "x");
			// Placed 116 above the fish so the box and fish meet on the next frame.
			box.y = (Float) field(player, "y") - 116;
			set(screen(), "nmgvImg", box);
			run(100);
			assertNull(kind, field(screen(), "nmgvImg"));
			// Turns "HealingPotion" into "nmgv/healingPotion.png", the image shown as the box
			// opens.
			final String opening = "nmgv/" + Character.toLowerCase(kind.charAt(0)) + kind.substring(1) + ".png";
			assertTrue(kind, frame().toString().contains(opening));
			if (kind.equals("HealingPotion")) {
				assertEquals(150, player.getClass().getMethod("getBlood").invoke(player));
			} else if (kind.equals("Invincible")) {
				assertFalse(drawn("bubble").isEmpty());
			} else if (kind.equals("Cleaner")) {
				assertFalse(drawn("cleanerUse").isEmpty());
			} else if (kind.equals("Lightning")) {
				until("a bullet", () -> !drawn("bullet").isEmpty(), 1000);
				assertTrue(drawn("player\\d+").get(0).contains("player/attack.png"));
			} else {
				until("the shark", () -> drawn("player\\d+").get(0).contains("player/shark.png"), 1000);
			}
			// Waiting for the opening image to go keeps one box's effect from being mistaken for
			// the next one's.
			until("the box opened", () -> !frame().toString().contains(opening), 1000);
		}
	}

	@Test
	public void theBombClearsTheEnemies() throws Exception {
		toGame();
		final List<?> enemies = field(screen(), "addEnemyList");
		until("an enemy", () -> enemies.size() > 0, 4000);
		run(200);
		int before = score();
		// The bomb button; the bomb count drawn at 560,460 drops from 3 to 2.
		tap(538, 450);
		run(100);
		assertTrue(enemies.isEmpty());
		assertTrue(score() >= before + 30);
		assertFalse(drawn("EnemyDead").isEmpty());
		assertFalse(drawn("thunder").isEmpty());
		assertTrue(frame().contains("Text \"2\" 560,460 font/bomb.fnt"));
	}

	@Test
	public void theBombScoresEveryEnemy() throws Exception {
		toGame();
		List<?> enemies = field(screen(), "addEnemyList");
		// Setting addEnemy spawns an enemy on the next frame, so three enemies come without
		// waiting on the game's timing.
		while (enemies.size() < 3) {
			set(screen(), "addEnemy", true);
			run(16);
		}
		int worth = 0;
		// The bomb must score at least the sum of every enemy's getScore.
		for (Object enemy : enemies) {
			worth += (Integer) enemy.getClass().getMethod("getScore").invoke(enemy);
		}
		int before = score();
		tap(538, 450);
		run(100);
		assertTrue(before + " then " + score(), score() >= before + worth);
	}

	@Test
	public void aBulletThatHitsAnEnemyScoresIt() throws Exception {
		toGame();
		touch(MotionEvent.ACTION_DOWN, 400, 200);
		jumpClock(19990);
		until("a power-up box", () -> frame().toString().contains("nmgv/box.png"), 2000);
		Object player = field(screen(), "player"), manager = field(screen(), "nmgvManager");
		Image box;
		do {
			box = (Image) manager.getClass().getMethod("getNmgvImg").invoke(manager);
		} while (!box.name.equals("Lightning"));
		box.x = (Float) field(player, "x");
		box.y = (Float) field(player, "y") - 116;
		set(screen(), "nmgvImg", box);
		// The Lightning box makes the fish shoot, so bullets appear in addBulletList.
		final List<?> bullets = field(screen(), "addBulletList");
		until("a bullet", () -> !bullets.isEmpty(), 1000);
		final List<?> enemies = field(screen(), "addEnemyList");
		set(screen(), "addEnemy", true);
		until("an enemy", () -> !enemies.isEmpty(), 1000);
		final Object enemy = enemies.get(0);
		int worth = (Integer) enemy.getClass().getMethod("getScore").invoke(enemy);
		List<Image> shown = field(screen(), "enemyList");
		Image shot = shown.get(0);
		Object bullet = bullets.get(0);
		// Moving the bullet onto the enemy's drawn image makes the hit happen within the next
		// frames.
		bullet.getClass().getMethod("setX", float.class).invoke(bullet, shot.x);
		bullet.getClass().getMethod("setY", float.class).invoke(bullet, shot.y);
		int before = score();
		until("the hit", () -> !enemies.contains(enemy), 500);
		run(100);
		assertTrue(before + " then " + score(), score() >= before + worth);
	}

	@Test
	public void closingTheGameEndsItsClockCleanly() throws Exception {
		toGame();
		final List<Throwable> errors = new ArrayList<Throwable>();
		Thread clock = GameLoop.addEnemyThread;
		// Collects any exception the clock thread throws while the activity closes.
		clock.setUncaughtExceptionHandler((thread, e) -> errors.add(e));
		controller.pause().stop().destroy();
		// Already destroyed here; null keeps tearDown from destroying it a second time.
		controller = null;
		clock.join(2000);
		assertFalse(clock.isAlive());
		// "[]" means the thread ended with no uncaught exception.
		assertEquals("[]", errors.toString());
	}

	@Test
	public void theOptionsKeepTheSavedChoicesAndScores() throws Exception {
		SharedPreferences saved = con.getSharedPreferences("fishTouch", Context.MODE_PRIVATE);
		// These choices live in the "fishTouch" file, not in "FISHTOUCH", which holds the sound
		// switch and maxScore.
		saved.edit().putBoolean("hasMusic", false).putInt("volume", 40).putInt("lastPoint", 120).putInt("topPoint", 900).commit();
		toMenu();
		set(screen(), "nextScreenName", "optionMenuScreen");
		set(screen(), "isDone", true);
		run(100);
		// With hasMusic false the music check mark is hidden, while the effect mark still shows.
		assertTrue(drawn("musicRight").isEmpty());
		assertFalse(drawn("effectRight").isEmpty());
		// Leaving the options must not overwrite any of the four saved values.
		tap(770, 30);
		run(100);
		assertFalse(saved.getBoolean("hasMusic", true));
		assertEquals(40, saved.getInt("volume", 0));
		assertEquals(120, saved.getInt("lastPoint", 0));
		assertEquals(900, saved.getInt("topPoint", 0));
	}

	@Test
	public void backPausesTheSoundTurnsOffAndExitLeadsToTheMenu() {
		toGame();
		// While the game runs the sound button sits at x 800, right of the 800 px wide screen;
		// pausing moves it to x 600.
		assertEquals("800,16 35x29", bounds(drawn("sound").get(0)));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(100);
		assertFalse(game.isFinishing());
		assertEquals("600,16 35x29", bounds(drawn("sound").get(0)));
		assertTrue(drawn("pause").isEmpty());
		// A paused game keeps both the score and the fish still for 500 ms.
		int score = score(), y = fishY();
		run(500);
		assertEquals(score, score());
		assertEquals(y, fishY());
		// Tapping sound switches its texture cell to 35,0 and saves hasSound as false.
		tap(617, 30);
		run(100);
		assertTrue(drawn("sound").get(0).endsWith("background/sound.png@35,0"));
		assertFalse(con.getSharedPreferences("FISHTOUCH", Context.MODE_PRIVATE).getBoolean("hasSound", true));
		tap(687, 30);
		run(100);
		assertFalse(drawn("loading").isEmpty());
		until("the menu", () -> !drawn("mainMenuBg").isEmpty(), 2000);
	}

	@Test
	public void gameOverShowsTheScoreKeepsTheBestAndRestarts() throws Exception {
		// A best score of 500 that the short game below stays under, so no new record is shown.
		con.getSharedPreferences("FISHTOUCH", Context.MODE_PRIVATE).edit().putInt("maxScore", 500).commit();
		toGame();
		die();
		int score = score();
		assertTrue(frame().contains("Text \"" + score + "\" 440,152 font/font20.fnt"));
		assertTrue(frame().contains("Text \"500\" 440,232 font/font20.fnt"));
		assertTrue(drawn("new").isEmpty());
		assertEquals(500, con.getSharedPreferences("FISHTOUCH", Context.MODE_PRIVATE).getInt("maxScore", 0));
		// The restart button of the result panel.
		tap(594, 117);
		run(100);
		assertFalse(drawn("loading").isEmpty());
		until("a new game", () -> drawn("loading").isEmpty() && drawn("border").isEmpty(), 2000);
		assertEquals(20, drawn("blood(Lift|Middle|Right)").size());
		assertTrue(score() < score);
	}

	@Test
	public void theHelpPagesTurnByArrowAndBySwipe() {
		toMenu();
		tap(115, 455);
		run(100);
		assertHelpPage(1);
		tap(567, 357);
		run(100);
		assertHelpPage(2);
		// Dragging left from page 2 turns back to page 1, and dragging right turns forward again.
		drag(500, 240, 300, 240);
		assertHelpPage(1);
		drag(300, 240, 500, 240);
		assertHelpPage(2);
		tap(594, 117);
		run(100);
		assertTrue(drawn("helpBg").isEmpty());
	}

	@Test
	public void theCommunityButtonOpensTheLoginThenThePlatform() throws Exception {
		toMenu();
		// Not yet logged in, the community button opens the login screen; once logged in, the same
		// tap opens the home screen.
		tap(49, 455);
		run(100);
		logIn(started(UCLoginActivity.class));
		tap(49, 455);
		run(300);
		started(UCHomeActivity.class);
	}

	@Test
	public void theScoreIsUploadedOnlyWhenLoggedIn() throws Exception {
		toGame();
		die();
		int score = score();
		assertFalse(drawn("new").isEmpty());
		// The upload button before login only opens the login screen.
		tap(400, 324);
		run(100);
		logIn(started(UCLoginActivity.class));
		// Logging in by itself uploads nothing: the new user's best is still 0.
		assertEquals(0, (int) StandInServer.bestScores().get(name));
		tap(400, 324);
		run(100);
		assertTrue(frame().toString(), frame().contains("Text \"上传成功,点返回重新游戏\" 173,380 font/update.fnt 00ff00"));
		assertEquals(score, (int) StandInServer.bestScores().get(name));
		// A second upload of the same score is refused because it does not beat the stored best.
		tap(400, 324);
		run(100);
		assertTrue(frame().contains("Text \"上传失败,未能超越最高分\" 173,380 font/update.fnt ff0000"));
	}

	@Test
	public void moreGamesListsTheServersOtherGames() throws Exception {
		toMenu();
		tap(732, 454);
		run(100);
		// The started intent is built into a real activity so its list can be inspected.
		MoreGameActivity more = Robolectric.buildActivity(MoreGameActivity.class, started(MoreGameActivity.class)).setup().get();
		final ListView list = (ListView) more.findViewById(R.id.games);
		// The adapter is only set once the server's list has arrived, so the test waits for it.
		until("the list", () -> list.getAdapter() != null, 3000);
		assertEquals(1, list.getAdapter().getCount());
		TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name);
		assertEquals("三国塔防", row.getText().toString());
	}

	private void assertHelpPage(int page) {
		// Each page is told apart by its background and by which arrow it shows.
		assertEquals(page == 1, !drawn("helpScreen").isEmpty() && !drawn("right").isEmpty());
		assertEquals(page == 2, !drawn("helpScreen2").isEmpty() && !drawn("lift").isEmpty());
	}

	/** Logs a new user in on the login screen (registering), as a player does. */
	private void logIn(Intent intent) {
		final UCLoginActivity login = Robolectric.buildActivity(UCLoginActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.ucUserName)).setText(name);
		((EditText) login.findViewById(R.id.ucPassword)).setText("pw");
		login.findViewById(R.id.ucRegister).performClick();
		until("the login", () -> login.isFinishing(), 3000);
		assertTrue(UCSDK.isLogin());
		// Drains the activities started on the game's shadow, so a later started() call sees only
		// what comes next.
		while (shadowOf(game).getNextStartedActivity() != null) {
			// the login screen's own next screen
		}
	}

	private Intent started(Class<?> screen) {
		// getNextStartedActivity takes the intent off the queue, so each call checks a new start.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Lets the fish die on the bottom (its blood set low) and waits for the result panel. */
	private void die() throws Exception {
		Object player = field(screen(), "player");
		// With 10 blood the fish dies as it sinks; the border shows when the result panel is up.
		player.getClass().getMethod("setBlood", int.class).invoke(player, 10);
		until("the result panel", () -> !drawn("border").isEmpty(), 5000);
		run(100);
	}

	private void start() {
		controller = Robolectric.buildActivity(FishTouchActivity.class).setup();
		game = controller.get();
	}

	private void toMenu() {
		start();
		until("the menu", () -> !drawn("mainMenuBg").isEmpty(), 8000);
	}

	/** The menu, a tap, and the fish swum in: the game is on. */
	private void toGame() {
		toMenu();
		tap(400, 200);
		until("the game", () -> !drawn("player\\d+").isEmpty() && fishX() == 41, 6000);
	}

	private Object screen() throws Exception {
		return field(field(game, "listener"), "screen");
	}

	/** Sets the game's clock (ms ticks) forward; its own thread may overwrite one write, so it is checked. */
	private void jumpClock(int to) throws Exception {
		// Rewritten until the read-back value has reached the target.
		while ((Integer) field(screen(), "gameSleepNum") < to) {
			set(screen(), "gameSleepNum", to);
		}
	}

	/** Runs frames for that much time. */
	private void run(long ms) {
		// Rounds up to whole 16 ms frames: 100 ms runs 7 frames, 112 ms of looper time.
		for (long t = 0; t < ms; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	private void until(String what, BooleanSupplier done, long ms) {
		// The condition is checked before each frame; with ms 100 it fails once t reaches 112,
		// after 7 frames.
		for (long t = 0; !done.getAsBoolean(); t += 16) {
			if (t > ms) {
				fail("no " + what + " after " + ms + " ms: " + frame());
			}
			run(16);
		}
	}

	private void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Ten move events, each a frame after the last, end exactly at x2,y2; run(100) lets the
		// page turn finish.
		for (int i = 1; i <= 10; i++) {
			run(16);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		run(100);
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now; x and y are screen pixels with y from the top.
		game.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private static List<String> frame() {
		return SpriteBatch.lastFrame();
	}

	/** The lines of the last frame that drew an actor of that name (a pattern). */
	private static List<String> drawn(String actor) {
		List<String> lines = new ArrayList<String>();
		for (String line : frame()) {
			Matcher m = DRAWN.matcher(line);
			// matches() needs the whole name to fit, so "player\\d+" takes player1 but not a name
			// with more after the digits.
			if (m.find() && m.group(2).matches(actor)) {
				lines.add(line);
			}
		}
		return lines;
	}

	private static String bounds(String line) {
		Matcher m = DRAWN.matcher(line);
		assertTrue(line, m.find());
		return m.group(3) + "," + m.group(4) + " " + m.group(5) + "x" + m.group(6);
	}

	private static int fishX() {
		Matcher m = DRAWN.matcher(drawn("player\\d+").get(0));
		m.find();
		return Integer.parseInt(m.group(3));
	}

	private static int fishY() {
		Matcher m = DRAWN.matcher(drawn("player\\d+").get(0));
		m.find();
		return Integer.parseInt(m.group(4));
	}

	/** The score as its digits show it (each digit's cell in scoreNum.png: 1..9 at x 0..80, 0 at x 90). */
	private static int score() {
		int score = 0;
		for (String line : drawn("scoreNum")) {
			Matcher m = DRAWN.matcher(line);
			m.find();
			int cell = Integer.parseInt(m.group(8));
			score = score * 10 + (cell == 90 ? 0 : cell / 10 + 1);
		}
		return score;
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object o, String name) throws Exception {
		return (T) declared(o, name).get(o);
	}

	private static void set(Object o, String name, Object value) throws Exception {
		declared(o, name).set(o, value);
	}

	private static Field declared(Object o, String name) throws Exception {
		// Walks up the superclasses so a private field declared by a parent is found; the lowest
		// class declaring the name wins.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
			}
		}
		throw new NoSuchFieldException(name);
	}
}
