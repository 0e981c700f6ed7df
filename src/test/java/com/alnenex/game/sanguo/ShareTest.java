package com.alnenex.game.sanguo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnenex.game.sanguo.info.Constant;
import com.weibo.net.AuthorizeActivity;
import com.weibo.net.ShareActivity;
import com.weibo.net.Weibo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.ShareServer;

/**
 * Sharing from the strategy game: the campaign map's two share buttons and the share offer of an achievement (messages
 * 3 and 4 to SanguoTD.sanguoTD.hd), the first service's authorisation, the posts the services keep, the map's notice
 * of the stages a share grants and the stages themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends SanguoGame {

	@Before
	public void reset() {
		// what a new process starts with
		Weibo.getInstance().setAccessToken(null);
		UIManager.showWeiboSucc = false;
	}

	@Test
	public void theMapsButtonsShareThroughEachServiceAndEachShareGrantsAStage() throws Exception {
		toMap();
		int before = ShareServer.posts().size();
		tap("sina");
		authorisation("授权");
		share();
		JSONObject post = ShareServer.posts().get(before);
		assertEquals(1, post.getInt("service"));
		assertEquals("sanguo-first", post.getString("app"));
		assertTrue(post.getString("status"), post.getString("status").startsWith("我正在三国的战场上排兵布阵"));
		notice("恭喜您分享微博成功，您获得了1个试玩关卡");

		tap("tencent");
		until("the second service's post", () -> ShareServer.posts().size() == before + 2, 3000);
		post = ShareServer.posts().get(before + 1);
		assertEquals(2, post.getInt("service"));
		assertEquals("sanguo-second", post.getString("app"));
		notice("恭喜您分享微博成功，您获得了1个试玩关卡");

		// seven cities won would ask for the full version; the two stages keep the next city open
		winSevenCities();
		tap("yiling");
		assertTrue(frame().toString(), texts().contains("曹操"));
		assertEquals(9, Constant.SHOP_DIFF);
	}

	@Test
	public void theMapsOwnSharesGrantNoMoreThanThreeStages() throws Exception {
		prefs("diff").edit().putInt("send_1", 100).putInt("send_2", 100).putInt("send_3", 100).commit();
		toMap();
		tap("tencent");
		until("the toast", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 3000);
		run(300);
		assertFalse(texts().toString(), String.join("", texts()).contains("恭喜"));
	}

	@Test
	public void anAchievementsOfferKeptOnTheMapSharesItsTextGrantsTwoStagesAndEnds() throws Exception {
		Constant.honour_list.add(15);
		toMenu();
		tap("mainbegin");
		tap("begin");
		until("the achievement", () -> texts().toString().contains("一马当先"), 6000);
		tap("ok");
		// the offer closed: the map's buttons keep it
		tap("back");
		assertEquals(1, SanguoTD.weiboJumpNum);
		tap("tencent");
		notice("恭喜您分享微博成功，您获得了2个试玩关卡");
		List<JSONObject> posts = ShareServer.posts();
		assertTrue(posts.get(posts.size() - 1).getString("status").contains("一马当先"));
		assertEquals(100, prefs("diff").getInt("honour_1", 0));
		assertEquals(0, SanguoTD.weiboJumpNum);
		assertEquals(0, prefs("weiboJumpNum").getInt("weiboJumpNum", -1));
	}

	@Test
	public void aCancelledAuthorisationSharesNothing() throws Exception {
		toMap();
		int before = ShareServer.posts().size();
		tap("sina");
		authorisation("取消");
		assertNull(shadowOf(game).getNextStartedActivity());
		run(500);
		assertEquals(before, ShareServer.posts().size());
		assertFalse(String.join("", texts()).contains("恭喜"));
		assertNull(prefs("diff").getAll().get("send_1"));
		// the next share asks again
		tap("sina");
		assertEquals(AuthorizeActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	/** The map, its first-time guide dismissed. */
	private void toMap() {
		toMenu();
		tap("mainbegin");
		tap("begin");
		until("the map", () -> !drawn("mapback").isEmpty(), 5000);
		until("the guide", () -> !drawn("touch").isEmpty(), 3000);
		run(1600);
		tap(400, 240);
	}

	/** The map's notice of a share is shown with that text, and closes with its button. */
	private void notice(String text) {
		until("the notice", () -> String.join("", texts()).contains(text), 3000);
		tap("ok");
		assertFalse(String.join("", texts()).contains(text));
	}

	/** The authorisation screen the game opened, answered with that button; the game comes back. */
	private void authorisation(String button) throws InterruptedException {
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(AuthorizeActivity.class.getName(), intent.getComponent().getClassName());
		controller.pause();
		Activity screen = Robolectric.buildActivity(AuthorizeActivity.class, intent).setup().get();
		find(screen.getWindow().getDecorView(), button).performClick();
		// the game is paused under the screen, so its frames don't keep the clock to real time: this does
		for (int t = 0; !screen.isFinishing() && t < 3000; t += 16) {
			Thread.sleep(16);
			run(16);
		}
		assertTrue("the authorisation's answer", screen.isFinishing());
		controller.resume();
	}

	/** The share screen the game opened, until it has posted and answered. */
	private void share() {
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		until("the share's answer", screen::isFinishing, 3000);
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
