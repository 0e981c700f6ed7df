package com.alnenex.game.sanguo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weibo.net.AuthorizeActivity;
import com.weibo.net.ShareActivity;
import com.weibo.net.Weibo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.ShareServer;

/**
 * Sharing from the strategy game: the share requests (messages 3 and 4 to SanguoTD.sanguoTD.hd, as the campaign
 * map's buttons and the dialogs' offers send them), the first service's authorisation, the posts the services
 * keep, and what a share grants.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private final SanguoTDTest g = new SanguoTDTest();

	@Before
	public void setUp() throws Exception {
		g.setUp();
		// what a new process starts with
		Weibo.getInstance().setAccessToken(null);
		UIManager.showWeiboSucc = false;
	}

	@After
	public void tearDown() {
		g.tearDown();
	}

	@Test
	public void eachButtonSharesThroughItsServiceAndTheFirstSharesGrantAStageEach() throws Exception {
		g.start();
		int before = ShareServer.posts().size();
		request(3);
		authorisation("授权");
		share();
		JSONObject post = ShareServer.posts().get(before);
		assertEquals(1, post.getInt("service"));
		assertEquals("sanguo-first", post.getString("app"));
		assertTrue(post.getString("status"), post.getString("status").startsWith("我正在三国的战场上排兵布阵"));
		assertTrue(UIManager.showWeiboSucc);
		assertEquals(1, UIManager.weiboSuccType);
		assertEquals(100, g.prefs("diff").getInt("send_1", 0));

		UIManager.showWeiboSucc = false;
		request(4);
		g.until("the second service's post", () -> UIManager.showWeiboSucc, 3000);
		post = ShareServer.posts().get(before + 1);
		assertEquals(2, post.getInt("service"));
		assertEquals("sanguo-second", post.getString("app"));
		assertEquals(100, g.prefs("diff").getInt("send_2", 0));

		// authorised already: the first service shares at once
		request(3);
		share();
		assertEquals(100, g.prefs("diff").getInt("send_3", 0));
		// three such shares grant no more
		UIManager.showWeiboSucc = false;
		request(4);
		g.until("the post", () -> ShareServer.posts().size() == before + 4, 3000);
		g.run(100);
		assertFalse(UIManager.showWeiboSucc);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anAchievementsOfferSharesItsTextGrantsTwoStagesAndEnds() throws Exception {
		g.prefs("weiboJumpNum").edit().putInt("weiboJumpNum", 2).commit();
		g.start();
		assertEquals(2, SanguoTD.weiboJumpNum);
		request(4);
		g.until("the post", () -> UIManager.showWeiboSucc, 3000);
		List<JSONObject> posts = ShareServer.posts();
		assertTrue(posts.get(posts.size() - 1).getString("status").contains("文韬武略"));
		assertEquals(2, UIManager.weiboSuccType);
		assertEquals(100, g.prefs("diff").getInt("honour_2", 0));
		assertEquals(0, SanguoTD.weiboJumpNum);
		assertEquals(0, g.prefs("weiboJumpNum").getInt("weiboJumpNum", -1));
	}

	@Test
	public void aCancelledAuthorisationSharesNothing() throws Exception {
		g.start();
		int before = ShareServer.posts().size();
		request(3);
		authorisation("取消");
		assertNull(shadowOf(g.game).getNextStartedActivity());
		g.run(500);
		assertEquals(before, ShareServer.posts().size());
		assertFalse(UIManager.showWeiboSucc);
		assertNull(g.prefs("diff").getAll().get("send_1"));
		// the next request asks again
		request(3);
		assertEquals(AuthorizeActivity.class.getName(), shadowOf(g.game).getNextStartedActivity().getComponent().getClassName());
	}

	/** What the campaign map's button of that service sends. */
	private void request(int what) {
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putInt("type", SanguoTD.weiboJumpNum);
		msg.what = what;
		msg.setData(b);
		SanguoTD.sanguoTD.hd.sendMessage(msg);
		g.run(50);
	}

	/** The authorisation screen the game opened, answered with that button; the game comes back. */
	private void authorisation(String button) throws InterruptedException {
		Intent intent = shadowOf(g.game).getNextStartedActivity();
		assertEquals(AuthorizeActivity.class.getName(), intent.getComponent().getClassName());
		g.controller.pause();
		Activity screen = Robolectric.buildActivity(AuthorizeActivity.class, intent).setup().get();
		find(screen.getWindow().getDecorView(), button).performClick();
		// the game is paused under the screen, so its frames don't keep the clock to real time: this does
		for (int t = 0; !screen.isFinishing() && t < 3000; t += 16) {
			Thread.sleep(16);
			g.run(16);
		}
		assertTrue("the authorisation's answer", screen.isFinishing());
		g.controller.resume();
	}

	/** The share screen the game opened, until it has posted and answered. */
	private void share() {
		Intent intent = shadowOf(g.game).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		g.until("the share's answer", screen::isFinishing, 3000);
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
