/*
 * Shows the stored user's name, level and avatar, then fills the leaderboard list from the server.
 * With no stored user, control passes to the login screen and this screen closes. A background
 * thread fetches the leaderboard and turns each JSON row into a map. It then hands the finished
 * list to the UI thread for the adapter.
 */
package com.alnenex.uc.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnenex.R;
import com.alnenex.uc.UCApi;
import com.alnenex.uc.adapter.ChartsAdapter;
import com.alnenex.uc.dao.UserInfoDao;
import com.alnenex.uc.domain.User;
import com.alnenex.uc.utils.Util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The platform's home screen: the logged-in user and the leaderboard. */
public class UCHomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uc_home);
		User user = new UserInfoDao(this).find();
		if (user == null) {
			// no one has logged in here yet: the login screen instead
			startActivity(new Intent(this, UCLoginActivity.class));
			finish();
			return;
		}
		((TextView) findViewById(R.id.ucName)).setText(user.getName());
		((TextView) findViewById(R.id.ucLevel)).setText(getString(R.string.uc_level, user.getLevel()));
		// A local avatar file wins; without one, the built-in default chosen by the user's gender
		// is shown.
		String avatar = new UCApi().getUserAvatarPath(this);
		((ImageView) findViewById(R.id.ucAvatar)).setImageBitmap(avatar != null ? Util.loadBmpFromPngFile(avatar)
				: UCApi.getDefaultAvatar(user.getGender(), this));
		final ListView charts = (ListView) findViewById(R.id.ucCharts);
		new Thread() {
			@Override
			public void run() {
				final List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
				try {
					JSONArray a = UCSDK.post(UCHomeActivity.this, "uc/charts", new JSONObject()).getJSONArray("rows");
					for (int i = 0; i < a.length(); i++) {
						JSONObject r = a.getJSONObject(i);
						HashMap<String, Object> row = new HashMap<String, Object>();
						row.put("order", r.getInt("order"));
						row.put("name", r.getString("name"));
						row.put("avatar", r.getString("avatar"));
						row.put("gender", r.getInt("gender"));
						row.put("exp", r.getString("exp"));
						rows.add(row);
					}
				} catch (Exception e) {
					// Any failure, whether network or a missing field, is only logged; rows parsed
					// before it are still shown, and with none the leaderboard is simply empty.
					Util.debug("uc", "charts: " + e);
				}
				// Views may only be touched on the UI thread, so the adapter is set there even
				// when the fetch failed.
				runOnUiThread(new Runnable() {
					public void run() {
						charts.setAdapter(new ChartsAdapter(UCHomeActivity.this, rows, charts));
					}
				});
			}
		}.start();
	}
}
