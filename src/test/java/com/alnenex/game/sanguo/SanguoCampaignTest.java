package com.alnenex.game.sanguo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import com.alnenex.game.sanguo.info.Constant;
import com.alnenex.game.sanguo.view.DBUtil;
import com.badlogic.gdx.utils.GdxRuntimeException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The way from the nation select through the map loading and the campaign map to a level's setup and its battle.
 */
@RunWith(RobolectricTestRunner.class)
public class SanguoCampaignTest extends SanguoGame {
	@Test
	public void beginLoadsTheNationsMapAndSeedsTheCampaign() {
		toMenu();
		tap("mainbegin");
		tap("begin");
		assertEquals(1, drawn("weicz").size());
		toMapGuide();
		List<String[]> cities = DBUtil.selectNation("wei");
		assertEquals(45, cities.size());
		assertEquals("insert", prefs("loadmap").getString("INSERTMAP", null));
		assertEquals(1, drawn("mapback").size());
	}

	@Test
	public void aCityLeadsToItsSetupWhoseFightLoadsTheBattle() {
		toMap();
		tap("yiling");
		assertTrue(frame().toString(), texts().contains("曹操"));
		// the button under a card shows its general
		tap("fight0");
		assertTrue(texts().containsAll(List.of("曹操", "Lv.1")));
		tap("back");
		tap("fight1");
		assertEquals(1, drawn("featureBg").size());
		tap("back");
		// the card itself takes the general into the first slot
		tap(180, 170);
		assertEquals(1, drawn("caocaohead").size());
		String reached;
		try {
			tap("fighting");
			run(1000);
			reached = frame().toString();
		} catch (GdxRuntimeException e) {
			// without the battles' art the loading stops at its atlas
			reached = e.getMessage();
		}
		// its loading (data/props/loadwei/d), then the defence battle with its units' buttons
		assertTrue(reached, reached.contains("loadwei/d") || reached.contains("littlehead.png"));
	}

	@Test
	public void theMapPansZoomsAndAHeldCapturedCityShowsItsRating() {
		toMap();
		String before = drawn("bg").get(0);
		drag(400, 300, 300, 250);
		assertNotEquals(before, drawn("bg").get(0));
		// a city taken with three stars, as the won battle records it
		// two fingers closing in zoom out
		String wide = drawn("bg").get(0).split(" ")[3];
		pinch(new int[] { 200, 600 }, new int[] { 350, 450 });
		assertTrue(drawn("bg").get(0), Integer.parseInt(drawn("bg").get(0).split(" ")[3].split("x")[0]) < Integer
				.parseInt(wide.split("x")[0]));
		DBUtil.upDateCapture("wei", "jiangling", 3);
		tap("mapback");
		tap("begin");
		toMapGuide();
		run(1600);
		tap(400, 240);
		String[] at = drawn("jiangling").get(0).split(" ")[2].split(",");
		int x = Integer.parseInt(at[0]) + 30, y = Integer.parseInt(at[1]) + 30;
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(1200);
		assertEquals(frame().toString(), 1, drawn("star_5").size());
		touch(MotionEvent.ACTION_UP, x, y);
		run(100);
		assertTrue(drawn("star_5").isEmpty());
	}

	@Test
	public void afterTheFreeCitiesACityAsksForTheFullVersionAndARefusedPaymentKeepsItShut() {
		toMap();
		// seven cities won, as the won battles record them
		winSevenCities();
		assertEquals(7, DBUtil.played("wei"));
		tap("yiling");
		assertFalse(texts().contains("曹操"));
		tap("sure");
		IntentForResult pay = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(ToPlatformActivity.class.getName(), pay.intent.getComponent().getClassName());
		shadowOf(game).receiveResult(pay.intent, Activity.RESULT_CANCELED, new Intent());
		run(100);
		assertFalse(DBUtil.isBuy());
		tap("yiling");
		assertEquals(1, drawn("sure").size());
		assertEquals(7, Constant.SHOP_DIFF);
	}

	@Test
	public void theNationSelectTurnsReviewsAndReplaysANation() {
		toMap();
		DBUtil.upDateCapture("wei", "jiangling", 3);
		// a campaign under way and unified, as the battles and the ending mark them
		prefs("wei").edit().putString("NATION", "wei").commit();
		prefs("weiwin").edit().putString("KING", "king").commit();
		tap("mapback");
		assertEquals(1, drawn("weitext").size());
		turnTo("shu");
		assertEquals(frame().toString(), 1, drawn("shutext").size());
		assertEquals(1, drawn("begin").size());
		turnTo("wei");
		assertEquals(1, drawn("review").size());
		// review opens the taken cities again
		tap("review");
		assertEquals(1, drawn("weicz").size());
		assertEquals("1", city("jiangling")[2]);
		toMapGuide();
		DBUtil.upDateCapture("wei", "jiangling", 3);
		tap("mapback");
		tap("replay");
		tap("yes");
		until("the replay", () -> "rep".equals(prefs("wei").getString("NATION", null)), 3000);
		assertEquals("0", city("jiangling")[2]);
		assertEquals(1, drawn("weicz").size());
	}

	@Test
	public void aNewAchievementIsOfferedOnTheMapAndWithoutALoginAsksForOne() {
		// the won battle that unified wei lists the achievement
		Constant.honour_list.add(1);
		toMenu();
		tap("mainbegin");
		tap("begin");
		until("the achievement", () -> texts().toString().contains("魏王"), 6000);
		tap("ok");
		assertFalse(texts().toString().contains("魏王"));
		// not logged in: the platform's login is offered
		tap("yes");
		Intent login = shadowOf(game).getNextStartedActivity();
		assertEquals(com.alnenex.uc.sdk.UCLoginActivity.class.getName(), login.getComponent().getClassName());
	}

	@Test
	public void aNewAchievementBesideAnOwnedOneIsOfferedAlone() {
		// wei's king won before; shu's king now, then wei's again
		prefs("honour").edit().putString("HONOUR", "110000000000000000").commit();
		Constant.honour_list.add(2);
		Constant.honour_list.add(1);
		toMenu();
		tap("mainbegin");
		tap("begin");
		until("the achievement", () -> texts().toString().contains("蜀王"), 6000);
		assertFalse(texts().toString().contains("魏王"));
	}

	@Test
	public void aSwipeEndingSidewaysLeavesTheNationSelectWorking() {
		toMenu();
		tap("mainbegin");
		touch(MotionEvent.ACTION_DOWN, 300, 300);
		for (int y = 280; y >= 220; y -= 20) {
			run(16);
			touch(MotionEvent.ACTION_MOVE, 300, y);
		}
		run(16);
		touch(MotionEvent.ACTION_MOVE, 360, 220);
		touch(MotionEvent.ACTION_UP, 360, 220);
		run(300);
		tap("begin");
		toMapGuide();
	}

	@Test
	public void aShareAchievementOffersBothProvidersAndClosingKeepsTheOffer() {
		Constant.honour_list.add(15);
		toMenu();
		tap("mainbegin");
		tap("begin");
		until("the achievement", () -> texts().toString().contains("一马当先"), 6000);
		tap("ok");
		// the offer's two providers over the map's two share buttons
		assertTrue(texts().toString().contains("分享本条微博"));
		assertEquals(2, drawn("sina").size());
		assertEquals(2, drawn("tencent").size());
		tap("back");
		assertEquals(1, drawn("tencent").size());
		assertEquals(1, prefs("weiboJumpNum").getInt("weiboJumpNum", 0));
	}

	/** Two fingers on the middle row moved from the first x pair to the second in ten frames. */
	private void pinch(int[] from, int[] to) {
		long t = android.os.SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
		for (int i = 0; i < 2; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
		}
		for (int step = 0; step <= 11; step++) {
			MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
			for (int i = 0; i < 2; i++) {
				at[i] = new MotionEvent.PointerCoords();
				at[i].x = from[i] + (to[i] - from[i]) * Math.min(step, 10) / 10;
				at[i].y = 240;
			}
			int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 1 ? MotionEvent.ACTION_POINTER_DOWN | 1 << 8
					: step == 11 ? MotionEvent.ACTION_POINTER_UP | 1 << 8 : MotionEvent.ACTION_MOVE;
			int fingers = step == 0 ? 1 : 2;
			game.getWindow().getDecorView().dispatchTouchEvent(
					MotionEvent.obtain(t, t, action, fingers, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
			run(16);
		}
		touch(MotionEvent.ACTION_UP, to[0], 240);
		run(300);
	}

	/** Taps the highest shown picture of that nation on the wheel. */
	private void turnTo(String nation) {
		String top = null;
		for (String line : frame()) {
			String[] w = line.split(" ");
			if (w.length > 3 && w[1].matches(nation + "\\d") && !line.endsWith("alpha 0.00")
					&& (top == null || Integer.parseInt(w[2].split(",")[1]) < Integer.parseInt(top.split(" ")[2].split(",")[1]))) {
				top = line;
			}
		}
		tap(top.split(" ")[1]);
		run(1000);
	}

	private static String[] city(String name) {
		for (String[] city : DBUtil.selectNation("wei")) {
			if (city[0].equals(name)) {
				return city;
			}
		}
		return null;
	}

	private void toMapGuide() {
		until("the map", () -> !drawn("mapback").isEmpty(), 5000);
		until("the guide", () -> !drawn("touch").isEmpty(), 3000);
	}

	/** The map, its first-time guide dismissed. */
	protected void toMap() {
		toMenu();
		tap("mainbegin");
		tap("begin");
		toMapGuide();
		run(1600);
		tap(400, 240);
	}
}
