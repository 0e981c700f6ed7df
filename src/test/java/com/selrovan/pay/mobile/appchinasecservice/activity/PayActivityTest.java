/*
 * Starts PayActivity with the extras a host passes and checks what it does before and after the
 * network. It shows a progress dialog unless a cached entitlement for the ware and charge point
 * grants the item locally. The cache helper writes a device code into KeyConfig and a
 * pipe-separated entry under "w1|2" in SecurePrefs, the key the activity reads and rewrites
 * through its prefs field. Tests then inspect the shown dialogs, that field and the result set for
 * the host, including an RSA signature checked with the public half of a generated pair.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.selrovan.pay.mobile.appchinasecservice.PayFlowManager;
import com.selrovan.pay.mobile.appchinasecservice.callback.PayCallback;
import com.selrovan.pay.mobile.appchinasecservice.utils.DeviceInfo;
import com.selrovan.pay.mobile.appchinasecservice.utils.KeyConfig;
import com.selrovan.pay.mobile.appchinasecservice.utils.MoneyFormatter;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;
import com.selrovan.pay.mobile.appchinasecservice.utils.SecurePrefs;
import com.selrovan.pay.mobile.protocol.response.OrderInfo;

import java.lang.reflect.Constructor;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** PayActivity as a host starts it: the first screens and the local entitlement cache. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Today's yyyyMMdd, which entitlement entries are compared against.
	 */
	private final String today = new SimpleDateFormat("yyyyMMdd").format(new Date());

	private PayActivity start() {
		// Price 150 is later shown formatted as money, and exorderno ex-9 comes back inside the
		// signed result.
		Intent intent = new Intent(app, PayActivity.class).putExtra("waresid", "w1").putExtra("chargepoint", "2")
				.putExtra("quantity", "1").putExtra("exorderno", "ex-9").putExtra("price", "150")
				.putExtra("signvalue", "sig").putExtra("keyflag", "0").putExtra("acid", "");
		return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
	}

	/** Saves a device code and an entitlement entry for w1|2, as earlier sessions leave them. */
	private void cache(String deviceCode, String entry) {
		// init loads the store for this context before the device code is set and saved. The entry
		// goes under w1|2, built from ware id and charge point.
		KeyConfig.getInstance().init(app);
		KeyConfig.getInstance().setDc(deviceCode);
		KeyConfig.getInstance().save(app);
		new SecurePrefs(app).putString("w1|2", entry);
	}

	private static boolean networking(Activity activity) {
		// True while any ProgressDialog that has been shown is still on screen.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog && dialog.isShowing()) {
				return true;
			}
		}
		return false;
	}

	private static String entitledText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Reads tv_msg from the latest dialog, or gives null when that dialog has no such view.
		TextView message = dialog.findViewById(ResourceUtil.getId(dialog.getContext(), "id", "tv_msg"));
		return message == null ? null : message.getText().toString();
	}

	@Test
	public void startsWithTheNetworkStepThenShowsThePricedOrder() throws Exception {
		PayActivity activity = start();
		assertTrue(networking(activity));
		assertFalse(activity.isFinishing());

		OrderInfo order = new OrderInfo();
		order.parseBody("{\"ResultCode\":0,\"OrderNo\":\"o-1\",\"CpName\":\"Studio\",\"Content\":\"100 gold\","
				+ "\"PayName\":\"Gold pack\",\"AppRespKey\":\"1f\",\"AppModKey\":\"ab\",\"Status\":6,\"RemainCount\":3,"
				+ "\"CheckKey\":\"k\",\"FeeOptions\":[{\"Id\":\"f1\",\"Name\":\"per use\",\"Type\":0}],"
				+ "\"PayOptions\":[{\"PayAccount\":7,\"PayAccountDesc\":\"Beans\",\"Amount\":500},"
				+ "{\"PayAccount\":2,\"PayAccountDesc\":\"Wallet\"}]}");
		// Hands the parsed reply straight to PricingCallback, the point where the pricing
		// request's answer is received.
		new PricingCallback(activity, activity, ResourceUtil.getId(activity, "string", "selrovan_pay_pricing"))
				.onResult(order);

		assertEquals("Gold pack", text(activity, "tv_pay_name"));
		assertEquals("Studio", text(activity, "tv_cpname"));
		assertEquals(MoneyFormatter.formatMoney(150, "元"), text(activity, "tv_price"));
		GridView grid = activity.findViewById(ResourceUtil.getId(activity, "id", "pay_grid"));
		// the wallet has no plug-in configured here, so only the beans are offered
		assertEquals(1, grid.getAdapter().getCount());
		// The reply's response key lands in tmpKeyPrefs. The w1|2 entry is rewritten from Status
		// 6, RemainCount 3 and CheckKey k, then 0 and today's date.
		assertEquals("1f", activity.tmpKeyPrefs.getString("AppRespKey"));
		assertTrue(activity.prefs.getString("w1|2").startsWith("6|3|k|0|" + today));
	}

	private static String text(Activity activity, String id) {
		return ((TextView) activity.findViewById(ResourceUtil.getId(activity, "id", id))).getText().toString();
	}

	@Test
	public void aNullReplyToTheUserBindFailsThePayment() throws Exception {
		PayActivity activity = start();
		Constructor<?> bind = Class.forName("com.selrovan.pay.mobile.appchinasecservice.BindUserCallback")
				.getDeclaredConstructor(PayFlowManager.class, com.selrovan.pay.mobile.appchinasecservice.ChargeCallback.class);
		bind.setAccessible(true);
		((PayCallback) bind.newInstance(new PayFlowManager(activity), new ResultResponseHandler(activity, activity,
				ResourceUtil.getId(activity, "string", "selrovan_pay_networking")))).onResponse(null);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	@Test
	public void aTimePackageOfTodayIsGrantedUntilTheChecksRunOut() {
		// Status 3 with a last field of today plus "10" is granted. The grant turns the second
		// field from 0 to -1 and the fourth from 0 to 1, and no network step starts.
		cache(DeviceInfo.getDeviceId(app) + "|key", "3|0|20991231|0|" + today + "10");
		PayActivity activity = start();
		assertTrue(entitledText().startsWith("您已经订购了包时长业务"));
		assertEquals("3|-1|20991231|1|" + today + "10", activity.prefs.getString("w1|2"));
		assertFalse(networking(activity));

		// The same entry with 5 in the fourth field is not granted and goes to the network.
		cache(DeviceInfo.getDeviceId(app) + "|key", "3|0|20991231|5|" + today + "10");
		assertTrue(networking(start()));
	}

	@Test
	public void aTimePackageOfAnotherDayIsNotGranted() {
		// A status-1 entry whose last field holds another day is not granted, and the entry is
		// left unchanged.
		cache(DeviceInfo.getDeviceId(app) + "|key", "1|0|k|0|2001010110");
		PayActivity activity = start();
		assertTrue(networking(activity));
		assertEquals("1|0|k|0|2001010110", activity.prefs.getString("w1|2"));
	}

	@Test
	public void aCountPackageIsGrantedWhileUsesAreLeft() {
		// Status 6 with 2 left is granted: the dialog text contains the 2, the count drops to 1
		// and the fourth field goes from 0 to 1. With 0 left the network step runs.
		cache(DeviceInfo.getDeviceId(app) + "|key", "6|2|k|0|2001010110");
		PayActivity activity = start();
		assertTrue(entitledText().contains("您还可以使用2次"));
		assertEquals("6|1|k|1|2001010110", activity.prefs.getString("w1|2"));

		cache(DeviceInfo.getDeviceId(app) + "|key", "6|0|k|1|2001010110");
		assertTrue(networking(start()));
	}

	@Test
	public void aDeviceCodeOfAnotherDeviceIsCleared() {
		// A device code whose first part is not this device's id is removed from memory and from
		// saved storage, as the reload shows.
		cache("another-device|key", "0|0|k|0|2001010110");
		start();
		assertNull(KeyConfig.getInstance().getSavedKey());
		KeyConfig.getInstance().load(app);
		assertNull(KeyConfig.getInstance().getSavedKey());
	}

	@Test
	public void aGrantedItemReturnsASignedResultToTheHost() throws Exception {
		// The private exponent and modulus go into the temporary key store in hex, under the names
		// a pricing reply uses. The activity signs with them and the test checks with the public
		// half.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		RSAPrivateKey key = (RSAPrivateKey) keys.getPrivate();
		SecurePrefs tmp = new SecurePrefs(app, "selrovan_pay_tmpkeyfile");
		tmp.putString("AppRespKey", key.getPrivateExponent().toString(16));
		tmp.putString("AppModKey", key.getModulus().toString(16));
		// With tip set and a status-5 entry, the activity finishes at once with RESULT_OK, never
		// reaching the network.
		new SecurePrefs(app).putString("tip", "true");
		cache(DeviceInfo.getDeviceId(app) + "|key", "5|0|k|0|2001010110");

		PayActivity activity = start();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		String sign = shadowOf(activity).getResultIntent().getStringExtra("signvalue");
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, keys.getPublic());
		// The signature arrives as hex, two characters per byte: "ff" parses to 255, and the byte
		// cast keeps the low eight bits, giving -1.
		byte[] signature = new byte[sign.length() / 2];
		for (int i = 0; i < signature.length; i++) {
			signature[i] = (byte) Integer.parseInt(sign.substring(2 * i, 2 * i + 2), 16);
		}
		// The signed payload is the host's order number, an ampersand and -1.
		assertEquals("ex-9&-1", new String(cipher.doFinal(signature), "UTF-8"));
	}
}
