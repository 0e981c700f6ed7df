package com.alnenex.game.sanguo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.sanguo.view.MainMenuView;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The strategy game started through its own start (SanguoTD), read from what each frame draws (y from the top, as
 * touches take it) and tapped where a player taps. Each test is a fresh install: an empty data directory and no
 * preferences.
 */
public abstract class SanguoGame {
	protected final Context con = RuntimeEnvironment.getApplication();
	protected ActivityController<SanguoTD> controller;
	protected SanguoTD game;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		new File("/data/data/com.alnenex.game.sanguo/sanguo").delete();
		new File("/data/data/com.alnenex.game.sanguo").mkdirs();
		// what a new process starts with
		NetConnUtil.SEND_ACTION1 = false;
		MusicUtil.enableSound_SSV = true;
		MainMenuView.showingShop = false;
		com.alnenex.game.sanguo.info.Constant.honour_list.clear();
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	protected void start() {
		controller = Robolectric.buildActivity(SanguoTD.class).setup();
		game = controller.get();
		run(100);
	}

	/** Sends a UI message on the game's frame loop, as the game's own screens send it. */
	protected void send(final int what, final android.os.Bundle data) {
		game.postRunnable(new Runnable() {
			public void run() {
				listener().dispathMsg(what, data);
			}
		});
		run(300);
	}

	/** The game's listener, which the screens send their messages to. */
	protected SanguoListener listener() {
		try {
			java.lang.reflect.Field f = SanguoTD.class.getDeclaredField("listener");
			f.setAccessible(true);
			return (SanguoListener) f.get(game);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected void toMenu() {
		start();
		tap(400, 300);
	}

	/** Seven wei cities won past yiling (the free ones of the trial), as the won battles record them. */
	protected void winSevenCities() {
		for (int d = 2; d <= 6; d++) {
			com.alnenex.game.sanguo.view.DBUtil.upDateLock("" + d, "wei");
		}
		int won = 0;
		for (String[] city : com.alnenex.game.sanguo.view.DBUtil.selectNation("wei")) {
			if (won < 7 && !city[3].equals("wei") && !city[0].equals("yiling") && city[2].equals("1")) {
				com.alnenex.game.sanguo.view.DBUtil.upDateCapture("wei", city[0], 2);
				won++;
			}
		}
	}

	protected SharedPreferences prefs(String name) {
		return con.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	protected void run(long ms) {
		for (long t = 0; t < ms; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	protected <T> T run(java.util.function.Supplier<T> what) {
		T got = null;
		for (long t = 0; got == null && t < 3000; t += 16) {
			run(16);
			got = what.get();
		}
		return got;
	}

	protected void until(String what, BooleanSupplier done, long ms) {
		for (long t = 0; !done.getAsBoolean(); t += 16) {
			if (t > ms) {
				fail("no " + what + " after " + ms + " ms: " + frame());
			}
			run(16);
		}
	}

	/** Taps the middle of the actor of that name as drawn in the last frame. */
	protected void tap(String actor) {
		assertFalse(actor + " is not shown: " + frame(), drawn(actor).isEmpty());
		String[] w = drawn(actor).get(0).split(" ");
		String[] at = w[2].split(","), size = w[3].split("x");
		tap(Integer.parseInt(at[0]) + Integer.parseInt(size[0]) / 2, Integer.parseInt(at[1]) + Integer.parseInt(size[1]) / 2);
	}

	protected void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(50);
		touch(MotionEvent.ACTION_UP, x, y);
		run(300);
	}

	/** A finger put down, moved in ten frames and lifted. */
	protected void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			run(16);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		run(300);
	}

	protected void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		game.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	protected static List<String> frame() {
		return SpriteBatch.lastFrame();
	}

	/** The lines of the last frame that draw the actor of that name. */
	protected static List<String> drawn(String actor) {
		List<String> lines = new ArrayList<String>();
		for (String line : frame()) {
			if (line.split(" ").length > 1 && line.split(" ")[1].equals(actor)) {
				lines.add(line);
			}
		}
		return lines;
	}

	protected static List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (String line : frame()) {
			if (line.startsWith("Text \"")) {
				texts.add(line.substring(6, line.indexOf('"', 6)));
			}
		}
		return texts;
	}

	/** That battle view of the game's UIManager ("gameView" or "attackView"), or null. */
	protected Object battle(String view) {
		return field(field(listener(), com.alnenex.game.sanguo.base.BaseController.class, "uiManager"), view);
	}

	protected static Object field(Object o, String name) {
		return field(o, o.getClass(), name);
	}

	private static Object field(Object o, Class<?> c, String name) {
		try {
			java.lang.reflect.Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
