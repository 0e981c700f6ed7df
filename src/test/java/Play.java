import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.TransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * Starts the programs under Robolectric (README, "Start"):
 * {@code mvn -q test -Dtest=Play -Dplay=SCRIPT}, SCRIPT being a file of commands, one a line, or the
 * commands separated by ';'. It starts the stand-in server, then runs the commands.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	/** Short names for {@code start}: each program adds its own (sanguo, fish) here. */
	static final Map<String, String> STARTS = new HashMap<String, String>();
	static {
		STARTS.put("fish", "com.alnenex.fishtouch.FishTouchActivity");
		STARTS.put("sanguo", "com.alnenex.game.sanguo.SanguoTD");
		// sanguo's database has a fixed path: each run installs the app afresh, its data directory there and empty
		new File("/data/data/com.alnenex.game.sanguo/sanguo").delete();
		new File("/data/data/com.alnenex.game.sanguo").mkdirs();
	}

	/** How far {@code wait} advances the main looper at a time. */
	private static final long STEP = 10;

	/** An activity on the screen stack, with the intent and request code (-1: no result) it came with. */
	private static class Screen {
		final ActivityController<? extends Activity> controller;
		final Intent intent;
		final int requestCode;

		Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
			this.controller = controller;
			this.intent = intent;
			this.requestCode = requestCode;
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	/** How many toasts have been shown (and printed). */
	private int toasts;
	/** The current screen last. */
	private final List<Screen> stack = new ArrayList<Screen>();

	@Test
	public void play() throws Exception {
		String play = System.getProperty("play");
		if (play == null) {
			throw new IllegalArgumentException("give -Dplay=SCRIPT (a file, or commands separated by ';')");
		}
		StandInServer.start();
		File file = new File(play);
		List<String> lines = file.isFile() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)
				: Arrays.asList(play.split(";"));
		for (String line : lines) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			String[] w = line.split("\\s+", 2);
			run(w[0], w.length > 1 ? w[1] : "");
			settle();
		}
	}

	private void run(String command, String arg) throws Exception {
		switch (command) {
		case "start":
			String name = STARTS.containsKey(arg) ? STARTS.get(arg) : arg;
			push(new Intent().setClassName(app, name), -1);
			break;
		case "wait":
			for (long left = Long.parseLong(arg); left > 0; left -= STEP) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(STEP, left)));
				Thread.sleep(Math.min(STEP, left));
				settle();
			}
			break;
		case "click":
			click(find(arg, null));
			break;
		case "set":
			String[] a = arg.split("\\s+", 2);
			((EditText) find(null, a[0])).setText(a.length > 1 ? a[1] : "");
			break;
		case "key":
			int code = KeyEvent.keyCodeFromString("KEYCODE_" + arg.toUpperCase());
			current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
			break;
		case "touch":
			int[] p = ints(arg);
			touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
			touch(MotionEvent.ACTION_UP, p[0], p[1]);
			break;
		case "drag":
			int[] d = ints(arg);
			int steps = d.length > 4 ? d[4] : 10;
			touch(MotionEvent.ACTION_DOWN, d[0], d[1]);
			for (int i = 1; i <= steps; i++) {
				run("wait", "16");
				touch(MotionEvent.ACTION_MOVE, d[0] + (d[2] - d[0]) * i / steps, d[1] + (d[3] - d[1]) * i / steps);
			}
			touch(MotionEvent.ACTION_UP, d[2], d[3]);
			break;
		case "fight":
			// CITY NATION A|D UNIT...: from the nation select, the level setup's fight message (Battles)
			String[] f = arg.split("\\s+");
			java.lang.reflect.Field l = current().getClass().getDeclaredField("listener");
			l.setAccessible(true);
			com.alnenex.game.sanguo.Battles.fight((com.alnenex.game.sanguo.SanguoListener) l.get(current()), f[0], f[1], f[2],
					java.util.Arrays.copyOfRange(f, 3, f.length));
			break;
		case "screen":
			if (!stack.isEmpty() && current() instanceof AndroidApplication) {
				System.out.println("screen " + current().getClass().getName());
				for (String drawn : SpriteBatch.lastFrame()) {
					System.out.println("  " + drawn);
				}
			} else if (stack.isEmpty()) {
				System.out.println("screen: none, the app has closed");
			} else {
				screen(current());
			}
			break;
		default:
			throw new IllegalArgumentException("unknown command: " + command + " " + arg);
		}
	}

	private static int[] ints(String arg) {
		String[] w = arg.trim().split("\\s+");
		int[] n = new int[w.length];
		for (int i = 0; i < w.length; i++) {
			n[i] = Integer.parseInt(w[i]);
		}
		return n;
	}

	/** A finger on the current screen, in screen pixels (y from the top). */
	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		current().getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private Activity current() {
		if (stack.isEmpty()) {
			throw new IllegalStateException("no activity on the screen");
		}
		return stack.get(stack.size() - 1).controller.get();
	}

	/** Prints what the user sees on an Android screen: each shown view, its id name and text. */
	private void screen(Activity activity) {
		System.out.println("screen " + activity.getClass().getName());
		List<View> views = new ArrayList<View>();
		for (View window : windows(activity)) {
			shown(window, views);
		}
		for (View v : views) {
			if (v.getRootView() == v && v != activity.getWindow().getDecorView()) {
				System.out.println(" dialog");
			}
			String id = idName(v);
			if (v instanceof ViewGroup && (id == null || id.startsWith("android:"))) {
				continue;
			}
			StringBuilder s = new StringBuilder("  ").append(v.getClass().getSimpleName());
			if (id != null) {
				s.append(" #").append(id);
			}
			if (v instanceof TextView) {
				TextView t = (TextView) v;
				String text = shows(t);
				s.append(" \"").append(text).append('"');
				if (text.isEmpty() && t.getHint() != null) {
					s.append(" (hint \"").append(t.getHint()).append("\")");
				}
			}
			System.out.println(s);
		}
	}

	/** Clicks as a touch does: the view, or its item of a list or grid, or its nearest clickable parent. */
	private static void click(View v) {
		for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
			if (child.isClickable()) {
				child.performClick();
				return;
			}
			if (child.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) child.getParent();
				int position = list.getPositionForView(child);
				list.performItemClick(child, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		v.performClick();
	}

	/** The first shown view that shows that text, or has that id name. */
	private View find(String text, String id) {
		List<View> windows = windows(current());
		for (int i = windows.size() - 1; i >= 0; i--) {
			for (View v : shown(windows.get(i), new ArrayList<View>())) {
				if (text != null && v instanceof TextView
						&& (text.equals(((TextView) v).getText().toString()) || text.equals(shows((TextView) v)))
						|| id != null && id.equals(idName(v))) {
					return v;
				}
			}
		}
		throw new IllegalStateException("no shown view " + (text != null ? "shows \"" + text + "\"" : "#" + id));
	}

	/** The activity's window, then each dialog shown over it, the top one last. */
	private static List<View> windows(Activity activity) {
		List<View> windows = new ArrayList<View>();
		windows.add(activity.getWindow().getDecorView());
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			Context c = d.getContext();
			while (c instanceof ContextWrapper && c != activity) {
				c = ((ContextWrapper) c).getBaseContext();
			}
			if (d.isShowing() && c == activity) {
				windows.add(d.getWindow().getDecorView());
			}
		}
		return windows;
	}

	/** The text as the user sees it (capitals, password dots). */
	private static String shows(TextView t) {
		TransformationMethod tm = t.getTransformationMethod();
		return new StringBuilder(tm == null ? t.getText() : tm.getTransformation(t.getText(), t)).toString();
	}

	private static List<View> shown(View v, List<View> out) {
		if (v.isShown()) {
			out.add(v);
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					shown(((ViewGroup) v).getChildAt(i), out);
				}
			}
		}
		return out;
	}

	/** The view's id name ("android:" before the framework's), or null. */
	private static String idName(View v) {
		if (v.getId() == View.NO_ID) {
			return null;
		}
		try {
			Resources r = v.getResources();
			String name = r.getResourceEntryName(v.getId());
			return "android".equals(r.getResourcePackageName(v.getId())) ? "android:" + name : name;
		} catch (Resources.NotFoundException e) {
			return null;
		}
	}

	/** Starts an activity on top of the current one, as the system does. */
	private void push(Intent intent, int requestCode) throws Exception {
		Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (below != null) {
			below.controller.pause();
		}
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		stack.add(new Screen(Robolectric.buildActivity(c, intent).setup(), intent, requestCode));
		if (below != null) {
			below.controller.stop();
		}
	}

	/**
	 * Runs what is due on the main looper, then makes each activity that the app started the current
	 * screen and takes each finished one away, handing its result to its caller, until nothing changes.
	 */
	private void settle() throws Exception {
		for (boolean changed = true; changed;) {
			shadowOf(Looper.getMainLooper()).idle();
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + '"');
			}
			List<IntentForResult> started = new ArrayList<IntentForResult>();
			for (IntentForResult r; (r = nextStarted()) != null;) {
				started.add(0, r);
			}
			for (IntentForResult r : started) {
				push(r.intent, r.requestCode);
			}
			changed = !started.isEmpty();
			for (int i = stack.size() - 1; i >= 0; i--) {
				Screen s = stack.get(i);
				if (!s.controller.get().isFinishing()) {
					continue;
				}
				changed = true;
				System.out.println("closed " + s.controller.get().getClass().getName() + ", result "
						+ shadowOf(s.controller.get()).getResultCode());
				boolean top = i == stack.size() - 1;
				if (top) {
					s.controller.pause();
				}
				stack.remove(i);
				Screen caller = i > 0 ? stack.get(i - 1) : null;
				if (caller != null && top) {
					caller.controller.restart();
				}
				if (caller != null && s.requestCode >= 0) {
					shadowOf(caller.controller.get()).receiveResult(s.intent, shadowOf(s.controller.get()).getResultCode(),
							shadowOf(s.controller.get()).getResultIntent());
				}
				if (caller != null && top) {
					caller.controller.resume();
				}
				if (top) {
					s.controller.stop();
				}
				s.controller.destroy();
			}
		}
	}

	/** The last activity the app started and not yet shown, with its request code; or null. */
	private IntentForResult nextStarted() {
		if (stack.isEmpty()) {
			Intent i = shadowOf(app).getNextStartedActivity();
			return i == null ? null : new IntentForResult(i, -1);
		}
		IntentForResult r = shadowOf(current()).getNextStartedActivityForResult();
		if (r != null) {
			shadowOf(app).getNextStartedActivity();
		}
		return r;
	}
}
