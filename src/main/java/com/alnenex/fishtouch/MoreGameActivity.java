/*
 * Shows the other games: a background thread posts this game's name to the "fish/games" endpoint
 * and turns each entry of the returned array into a row map of its name and avatar. The rows reach
 * the ListView through AppAdapter on the UI thread; any failure, network or JSON, shows the
 * unreachable message in the status view instead.
 */
package com.alnenex.fishtouch;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnenex.R;
import com.alnenex.uc.adapter.AppAdapter;
import com.alnenex.uc.sdk.UCSDK;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/** The other games, as the server lists them: one row each (its picture and name). */
public class MoreGameActivity extends Activity {
	private ListView list;
	private TextView status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moregame);
		list = (ListView) findViewById(R.id.games);
		status = (TextView) findViewById(R.id.status);
		// Android forbids network work on the main thread, so views are touched only inside
		// runOnUiThread.
		new Thread() {
			public void run() {
				try {
					JSONArray games = UCSDK.post(MoreGameActivity.this, "fish/games",
							new JSONObject().put("game", "fishtouch")).getJSONArray("games");
					final ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
					for (int i = 0; i < games.length(); i++) {
						HashMap<String, Object> row = new HashMap<String, Object>();
						row.put("name", games.getJSONObject(i).getString("name"));
						row.put("avatar", games.getJSONObject(i).getString("avatar"));
						rows.add(row);
					}
					runOnUiThread(new Runnable() {
						public void run() {
							// An empty array still hides the status and leaves the list empty.
							status.setVisibility(View.GONE);
							list.setAdapter(new AppAdapter(MoreGameActivity.this, rows, list));
						}
					});
				} catch (Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							status.setText(R.string.fish_games_unreachable);
						}
					});
				}
			}
		}.start();
	}
}
