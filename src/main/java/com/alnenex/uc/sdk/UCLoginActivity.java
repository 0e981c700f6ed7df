/*
 * Lets a user log in or register with a name and password. Both buttons call send and differ only
 * in the server path and the refusal message. The request runs on a background thread, which turns
 * the outcome into a string resource id, 0 meaning success, before the UI thread acts on it.
 */
package com.alnenex.uc.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnenex.R;

import org.json.JSONObject;

/** The platform's login screen: log in with a user name and password, or register the name. */
public class UCLoginActivity extends Activity {

	private EditText userName;
	private EditText password;
	private TextView message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uc_login);
		userName = (EditText) findViewById(R.id.ucUserName);
		password = (EditText) findViewById(R.id.ucPassword);
		message = (TextView) findViewById(R.id.ucMessage);
		findViewById(R.id.ucLogin).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				send("uc/login", R.string.uc_login_failed);
			}
		});
		findViewById(R.id.ucRegister).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				send("uc/register", R.string.uc_register_failed);
			}
		});
	}

	/** Sends the name and password; on success shows the home screen, else says why. */
	private void send(final String path, final int refused) {
		// The fields are read here on the UI thread, before the background thread starts.
		final String name = userName.getText().toString();
		final String pass = password.getText().toString();
		new Thread() {
			@Override
			public void run() {
				int said;
				try {
					JSONObject req = new JSONObject().put("username", name).put("password", pass);
					// Android resource ids are never 0, so 0 can mark success; a refusal yields
					// the message passed in, and an exception yields the no-server message.
					said = UCSDK.login(UCLoginActivity.this, path, req) ? 0 : refused;
				} catch (Exception e) {
					said = R.string.uc_no_server;
				}
				final int s = said;
				runOnUiThread(new Runnable() {
					public void run() {
						if (s == 0) {
							startActivity(new Intent(UCLoginActivity.this, UCHomeActivity.class));
							finish();
						} else {
							message.setText(s);
						}
					}
				});
			}
		}.start();
	}
}
