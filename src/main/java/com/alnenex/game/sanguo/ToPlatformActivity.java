package com.alnenex.game.sanguo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selrovan.pay.mobile.appchinasecservice.activity.PayActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The shop's way to payment: starts the payment client (PayActivity) with the game's one item, as the
 * setting assets/pay.properties gives it, under a new order number, and hands the client's answer
 * (-1 paid, 0 not paid, with its extras) back to the caller.
 */
public class ToPlatformActivity extends Activity {
	private static final int PAY = 1;
	private static final String[] EXTRAS = { "waresid", "chargepoint", "quantity", "price", "keyflag", "signvalue", "acid" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Properties item = new Properties();
		try {
			InputStream in = getAssets().open("pay.properties");
			item.load(in);
			in.close();
		} catch (IOException e) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		Intent intent = new Intent(this, PayActivity.class);
		for (String name : EXTRAS) {
			intent.putExtra(name, item.getProperty(name));
		}
		intent.putExtra("exorderno", "sg" + System.currentTimeMillis());
		startActivityForResult(intent, PAY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PAY) {
			setResult(resultCode, data);
			finish();
		}
	}
}
