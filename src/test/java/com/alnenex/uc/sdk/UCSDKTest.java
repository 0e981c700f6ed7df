/*
 * Drives the UCSDK facade and its login and home screens against the server that
 * StandInServer.start brings up before each test. Most tests register a user through UCSDK.post,
 * then log in either by filling the login screen and clicking or by calling UCSDK.login directly.
 * They check the login state, key and uid that UCSDK exposes, plus what UserInfoDao stored. Work
 * that leaves the main thread is awaited with waitFor, which idles Robolectric's main looper
 * between short sleeps, and screen switches are read back as the next started activity.
 */
package com.alnenex.uc.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnenex.R;
import com.alnenex.uc.dao.UserInfoDao;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The platform's facade and its two screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UCSDKTest {
	private final Context con = RuntimeEnvironment.getApplication();
	/** The server keeps its users for the whole run, so each test takes new names. */
	private final String name = "u" + System.nanoTime();

	@Before
	public void setUp() throws Exception {
		// Both run before every test, so the server and the facade's context are ready before any
		// register or login.
		StandInServer.start();
		UCSDK.init(con);
	}

	@Test
	public void loginScreenLogsInAndOpensHome() throws Exception {
		// The registration reply carries uid and key. After the login the facade's key differs
		// from the registered one, so logging in issues a new key.
		JSONObject reg = register(name, "pw");
		final Activity login = logIn(name, "pw");
		// The login screen finishing is the sign that the background login came back successful.
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return login.isFinishing();
			}
		});
		assertTrue(UCSDK.isLogin());
		assertEquals(String.valueOf(reg.getInt("uid")), UCSDK.getUid());
		assertNotNull(UCSDK.getKey());
		assertNotEquals(reg.getString("key"), UCSDK.getKey());
		assertEquals(name, new UserInfoDao(con).find().getUserName());
		assertEquals(UCHomeActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// A successful login leaves the default boy avatar under the files directory.
		assertTrue(new File(con.getFilesDir(), "uc/avatar/default/boy.png").exists());
	}

	@Test
	public void wrongPasswordStaysLoggedOutAndSaysSo() throws Exception {
		register(name, "pw");
		Activity login = logIn(name, "wrong");
		// The message view stays empty until the failed login returns, so non-empty text is what
		// waitFor watches.
		final TextView message = (TextView) login.findViewById(R.id.ucMessage);
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return message.getText().length() > 0;
			}
		});
		assertEquals(con.getString(R.string.uc_login_failed), message.getText().toString());
		assertFalse(login.isFinishing());
		assertFalse(UCSDK.isLogin());
		assertNull(UCSDK.getKey());
		assertNull(UCSDK.getUid());
	}

	@Test
	public void autoLoginNeedsAStoredUserWithALiveKey() throws Exception {
		// With no stored user autoLogin returns false, and openLogin then starts the login screen.
		assertFalse(UCSDK.autoLogin());
		UCSDK.openLogin();
		assertEquals(UCLoginActivity.class.getName(), nextScreen());
		register(name, "pw");
		assertTrue(UCSDK.login(con, "uc/login", new JSONObject().put("username", name).put("password", "pw")));
		// Clearing only the login flag leaves the stored user and key. autoLogin succeeds from
		// them and sets isLogin again.
		new UserInfoDao(con).setLogin(0);
		assertTrue(UCSDK.autoLogin());
		assertTrue(UCSDK.isLogin());
		UCSDK.openUC();
		assertEquals(UCHomeActivity.class.getName(), nextScreen());
		// a login elsewhere gives the user a new key, and the stored one no longer works
		UCSDK.post(con, "uc/login", new JSONObject().put("username", name).put("password", "pw"));
		assertFalse(UCSDK.autoLogin());
		assertFalse(UCSDK.isLogin());
		assertNull(UCSDK.getKey());
	}

	@Test
	public void homeShowsTheUserAndTheLeaderboard() throws Exception {
		register(name, "pw");
		register(name + "b", "pw");
		// Scores are set on the server directly. The leaderboard lists every entry highest first,
		// numbered from "1.".
		StandInServer.bestScores().put(name, 250);
		StandInServer.bestScores().put(name + "b", 900);
		assertTrue(UCSDK.login(con, "uc/login", new JSONObject().put("username", name).put("password", "pw")));
		Activity home = Robolectric.buildActivity(UCHomeActivity.class).setup().get();
		assertEquals(name, ((TextView) home.findViewById(R.id.ucName)).getText().toString());
		assertEquals(con.getString(R.string.uc_level, 3), ((TextView) home.findViewById(R.id.ucLevel)).getText().toString());
		final ListView charts = (ListView) home.findViewById(R.id.ucCharts);
		// The adapter is set only once the leaderboard reply arrives.
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return charts.getAdapter() != null;
			}
		});
		ListAdapter rows = charts.getAdapter();
		assertEquals(StandInServer.bestScores().size(), rows.getCount());
		assertRow(rows, 0, "1.", name + "b", "900");
		assertRow(rows, 1, "2.", name, "250");
	}

	@Test
	public void homeBeforeAnyLoginShowsTheLoginInstead() {
		Activity home = Robolectric.buildActivity(UCHomeActivity.class).setup().get();
		// With no logged-in user the home screen finishes itself and starts the login screen.
		assertTrue(home.isFinishing());
		assertEquals(UCLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	private void assertRow(ListAdapter rows, int i, String order, String rowName, String exp) {
		android.view.View row = rows.getView(i, null, null);
		assertEquals(order, ((TextView) row.findViewById(R.id.chartsOrder)).getText().toString());
		assertEquals(rowName, ((TextView) row.findViewById(R.id.chartsName)).getText().toString());
		assertEquals(exp, ((TextView) row.findViewById(R.id.chartsExp)).getText().toString());
	}

	/** The screen that the app opened last, once the main looper has run. */
	private String nextScreen() {
		// Idling the main looper first lets a posted activity start run before the started intent
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	private JSONObject register(String user, String password) throws Exception {
		// Registration must succeed, which is why each test uses its own nanoTime-based name.
		JSONObject a = UCSDK.post(con, "uc/register", new JSONObject().put("username", user).put("password", password));
		assertTrue(a.getBoolean("ok"));
		return a;
	}

	private Activity logIn(String user, String password) {
		Activity login = Robolectric.buildActivity(UCLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.ucUserName)).setText(user);
		((EditText) login.findViewById(R.id.ucPassword)).setText(password);
		login.findViewById(R.id.ucLogin).performClick();
		return login;
	}

	/** Runs the main looper until the background work has come back and the condition holds. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times with 10 ms sleeps, about five seconds. The final assertion turns a
		// timeout into a test failure.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
