/*
 * Drives the game activity from a fresh install through SanguoGame's helpers. Each test starts the
 * game and taps past the logo to the menu, then taps drawn actors. It checks what the following
 * frames draw, the preferences and database rows left behind, and the activities the game starts.
 * Screens the game hands off to, such as the login screen, are built here from the intent the game
 * started, so the test plays their part and then returns to the game.
 */
package com.alnenex.game.sanguo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.alnenex.R;
import com.alnenex.fishtouch.MoreGameActivity;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.sanguo.view.DBUtil;
import com.alnenex.game.sanguo.view.MainMenuView;
import com.alnenex.uc.sdk.UCHomeActivity;
import com.alnenex.uc.sdk.UCLoginActivity;
import com.alnenex.uc.sdk.UCSDK;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The strategy game from its start (SanguoTD), read from what each frame draws (y from the top, as touches take
 * it) and tapped where a player taps. Each test is a fresh install: an empty data directory and no preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class SanguoTDTest extends SanguoGame {
	@Test
	public void theLogoSetsUpTheFirstLaunchAndLeadsToTheMenu() {
		start();
		assertEquals(1, drawn("logo").size());
		assertEquals(1, drawn("begin").size());
		// the first launch fills the gallery and dates the three starting generals today
		List<String[]> got = DBUtil.selectGeneralName();
		assertEquals(3, got.size());
		// Formatted with the same yyyy-MM-dd pattern as the fourth column of each gallery row; the
		// assertion's message names the general that fails.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		for (String[] general : got) {
			assertEquals(general[0], today, general[3]);
		}
		// and reports the first start once the server has it
		until("the enter report", () -> "send".equals(prefs("send").getString("send", null)), 3000);
		// A tap at the middle of the screen leaves the logo for the menu, the same tap toMenu
		// makes.
		tap(400, 300);
		for (String button : new String[] { "mainbegin", "mainlist", "mainabout", "help", "i", "qimi", "mainmore" }) {
			assertEquals(button, 1, drawn(button).size());
		}
		assertTrue(drawn("logo").isEmpty());
	}

	@Test
	public void eachMenuButtonOpensItsScreenAndBackReturns() {
		toMenu();
		tap("mainbegin");
		assertEquals(1, drawn("weitext").size());
		assertEquals(1, drawn("begin").size());
		tap("back");
		tap("mainlist");
		// Each screen is recognised by its drawn text, and back must return to the menu before the
		// next button is tapped.
		assertTrue(frame().toString(), texts().containsAll(List.of("刘备", "曹操", "孙权")));
		tap("back");
		tap("mainabout");
		assertTrue(texts().contains("星河游戏工作室"));
		tap("back");
		tap("help");
		assertTrue(texts().containsAll(List.of("金钱：", "士气：")));
		tap("back");
		assertEquals(1, drawn("mainbegin").size());
	}

	@Test
	public void theSoundSwitchTurnsSoundOffAndOn() {
		toMenu();
		tap("i");
		// setUp starts every test with sound on, so the first tap turns it off and sets the click
		// flag, and the second turns it back on.
		assertFalse(MusicUtil.enableSound_SSV);
		assertTrue(MusicUtil.sound_click);
		tap("i");
		assertTrue(MusicUtil.enableSound_SSV);
	}

	@Test
	public void moreShowsTheOtherGames() {
		toMenu();
		tap("mainmore");
		// The shadow records the intent of the activity the button starts instead of starting it.
		assertEquals(MoreGameActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void thePlatformAsksForALoginThenShowsHomeAndUploadsTheAchievements() throws Exception {
		// achievement 3 won before
		prefs("honour").edit().putString("HONOUR", "100100000000").commit();
		toMenu();
		tap("qimi");
		// Polls frame by frame for up to 3000 ms, because the started intent may come some frames
		// after the tap.
		Intent login = run(() -> shadowOf(game).getNextStartedActivity());
		assertEquals(UCLoginActivity.class.getName(), login.getComponent().getClassName());
		final Activity screen = Robolectric.buildActivity(UCLoginActivity.class, login).setup().get();
		((EditText) screen.findViewById(R.id.ucUserName)).setText("s" + System.nanoTime());
		((EditText) screen.findViewById(R.id.ucPassword)).setText("pw");
		screen.findViewById(R.id.ucRegister).performClick();
		until("the login", () -> screen.isFinishing(), 3000);
		while (shadowOf(game).getNextStartedActivity() != null) {
			// the login screen's own next screen
		}
		tap("qimi");
		Intent home = run(() -> shadowOf(game).getNextStartedActivity());
		assertEquals(UCHomeActivity.class.getName(), home.getComponent().getClassName());
		// The HONOURTWO preference marks the upload; the server is then asked directly which
		// achievements it keeps for this user.
		until("the upload", () -> prefs("honour").getString("HONOURTWO", null) != null, 3000);
		JSONObject kept = NetConnUtil.post("sanguo/effort",
				new JSONObject().put("uid", UCSDK.getUid()).put("key", UCSDK.getKey()).put("id", 3));
		assertEquals(100, kept.getInt("status"));
		assertEquals("[3]", kept.getJSONArray("efforts").toString());
	}

	@Test
	public void thePaymentsAnswerDecidesTheFullVersion() {
		toMenu();
		// The cart has no actor name to tap by, so it is tapped by position; its buy button starts
		// the payment activity for a result.
		tap(133, 457); // the cart
		tap("buy");
		IntentForResult pay = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(ToPlatformActivity.class.getName(), pay.intent.getComponent().getClassName());
		shadowOf(game).receiveResult(pay.intent, Activity.RESULT_CANCELED, new Intent());
		assertNull(prefs("buy").getString("BUYshu", null));
		assertFalse(DBUtil.isBuy());
		tap(133, 457);
		tap("buy");
		pay = shadowOf(game).getNextStartedActivityForResult();
		// Only an OK result stores "buy" and unlocks the full version; the cancelled answer above
		// left both unset.
		shadowOf(game).receiveResult(pay.intent, Activity.RESULT_OK, new Intent());
		assertEquals("buy", prefs("buy").getString("BUYshu", null));
		assertTrue(DBUtil.isBuy());
		// the cart stops: only its first picture is left
		for (int i = 0; i < 5; i++) {
			run(100);
			assertEquals(frame().toString(), 1, drawn("car0").size());
		}
	}

	@Test
	public void backAsksBeforeLeavingAndNoStays() {
		toMenu();
		// Back on the menu opens the exit question instead of finishing the activity.
		game.onBackPressed();
		run(100);
		assertTrue(texts().contains("你确定要退出游戏吗？"));
		assertEquals(1, drawn("yes").size());
		tap("no");
		assertFalse(texts().contains("你确定要退出游戏吗？"));
		assertFalse(game.isFinishing());
		game.onBackPressed();
		run(100);
		assertTrue("asks again", texts().contains("你确定要退出游戏吗？"));
	}
}
