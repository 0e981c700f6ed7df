/*
 * Drives the purchase path from the game's shop activity into the pay client's screens and back.
 * openShop starts ToPlatformActivity, takes the pay activity it asked for and builds that activity
 * from the same intent, and gameResult hands the client's answer back to the shop. In between,
 * views are found by their text across the showing dialogs and the pay screen, and are clicked as
 * a finger would click them. Waits run in real time so that the client's server calls can answer.
 * The server's static flags (paid, down, newest client version) steer each case and are reset
 * after every test.
 */
package com.alnenex.game.sanguo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alnenex.R;
import com.selrovan.pay.mobile.appchinasecservice.activity.PayActivity;
import com.selrovan.pay.mobile.appchinasecservice.utils.DeviceInfo;
import com.selrovan.pay.mobile.appchinasecservice.utils.KeyConfig;
import com.selrovan.pay.mobile.appchinasecservice.utils.SecurePrefs;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;
import org.robolectric.shadows.ShadowToast;

import standin.PayServer;
import standin.StandInServer;

/** Payment as the shop reaches it: ToPlatformActivity, the pay client it starts, the payment stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ToPlatformActivityTest {
	/**
	 * The item name the priced pay screen shows; tests wait for it as the sign the screen is
	 * ready, and the history rows begin with it.
	 */
	private static final String ITEM = "三国塔防 完整版";
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<ToPlatformActivity> shop;
	private IntentForResult started;
	private ActivityController<PayActivity> pay;

	@BeforeClass
	public static void server() throws Exception {
		// Started once for the class; only its flags change between tests.
		StandInServer.start();
	}

	@After
	public void reset() {
		// The flags are static, so without this an outage or a payment set by one test would carry
		// into the next.
		PayServer.paid = false;
		PayServer.down = false;
		PayServer.newestSdk = "3.1.20";
	}

	/** The shop's purchase: ToPlatformActivity started for result, and the pay client it starts. */
	private void openShop() {
		shop = Robolectric.buildActivity(ToPlatformActivity.class, new Intent().putExtra("action", 1)).setup();
		// Robolectric only records the pay activity the shop asks for; started keeps that request
		// so gameResult can answer it, and the client is built from its intent.
		started = shadowOf(shop.get()).getNextStartedActivityForResult();
		pay = Robolectric.buildActivity(PayActivity.class, started.intent).setup();
	}

	/** Opens the shop and waits for the priced pay screen. */
	private void payScreen() {
		openShop();
		until(() -> view(ITEM) != null);
	}

	/** Lets time pass on the main looper, and the server's answers come, until the condition holds. */
	private void until(BooleanSupplier done) {
		// The deadline is real time, not looper time. Each turn advances the main looper by 100 ms
		// and then sleeps 5 ms, so that threads waiting on the server can post their answers. The
		// test fails after 20 s.
		for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean();) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** What the game gets once the pay client has closed: the result code of ToPlatformActivity. */
	private int gameResult() {
		until(() -> pay.get().isFinishing());
		// The client's result code and data reach the shop as its activity result, read before the
		// client is destroyed; the shop must then finish, and its own result code is what the game
		// gets.
		shadowOf(shop.get()).receiveResult(started.intent, shadowOf(pay.get()).getResultCode(),
				shadowOf(pay.get()).getResultIntent());
		pay.pause().stop().destroy();
		assertTrue(shop.get().isFinishing());
		return shadowOf(shop.get()).getResultCode();
	}

	/** The shown views: the top dialog's first, the pay screen's last. */
	private List<View> shown() {
		List<View> views = new ArrayList<View>();
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// Walked from the newest dialog down and only over those still showing, so a dialog's
		// views come before the screen's: view and click then pick a dialog's button over a button
		// with the same text beneath it.
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing()) {
				collect(dialogs.get(i).getWindow().getDecorView(), views);
			}
		}
		collect(pay.get().getWindow().getDecorView(), views);
		return views;
	}

	private static void collect(View v, List<View> out) {
		// A view that is not shown adds neither itself nor its children.
		if (v.isShown()) {
			out.add(v);
			for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	private TextView view(String text) {
		for (View v : shown()) {
			if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
				return (TextView) v;
			}
		}
		return null;
	}

	/** Taps the view showing the text as a finger does: the view, its list item or its clickable parent. */
	private void click(String text) {
		View v = view(text);
		assertNotNull("not shown: " + text, v);
		// Climbs from the text view to the first clickable ancestor and clicks it. A row of a list
		// or spinner is not clickable itself, so on reaching an AdapterView parent the row is
		// item-clicked at its position instead. Idling afterwards runs the work the click posted.
		for (;; v = (View) v.getParent()) {
			if (v.isClickable()) {
				v.performClick();
				break;
			}
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, position);
				break;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the link with that text (a span of a text line). */
	private void clickLink(String text) {
		TextView line = view(text);
		((Spanned) line.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(line);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void type(int id, String text) {
		assertTrue("no field " + id, typed(id, text));
	}

	/** Types into the shown field with that id, if there is one. */
	private boolean typed(int id, String text) {
		for (View v : shown()) {
			if (v.getId() == id) {
				((EditText) v).setText(text);
				return true;
			}
		}
		return false;
	}

	/** Types into the account dialog's name and password fields. */
	private void account(String name, String password) {
		for (View v : shown()) {
			// The name and password fields are containers with the ids username and password, each
			// holding an EditText with the id EditText.
			if (v.getId() == R.id.username || v.getId() == R.id.password) {
				((EditText) v.findViewById(R.id.EditText)).setText(v.getId() == R.id.username ? name : password);
			}
		}
	}

	@Test
	public void theShopSendsTheItemOfItsSettingAndHandsTheAnswerBack() throws Exception {
		Properties item = new Properties();
		InputStream in = app.getAssets().open("pay.properties");
		item.load(in);
		in.close();
		openShop();
		assertEquals(PayActivity.class.getName(), started.intent.getComponent().getClassName());
		// Each of these six extras must equal the pay.properties value of the same name.
		for (String name : new String[] { "waresid", "chargepoint", "quantity", "price", "keyflag", "signvalue" }) {
			assertEquals(name, item.getProperty(name), started.intent.getStringExtra(name));
		}
		// The shop adds its own order number, which must not be empty.
		assertFalse(started.intent.getStringExtra("exorderno").isEmpty());

		// closing the pay screen (its cancel menu) is not paid, and the game hears it with the client's extras
		until(() -> view(ITEM) != null);
		click("取消");
		assertEquals(Activity.RESULT_CANCELED, gameResult());
		assertNotNull(shadowOf(shop.get()).getResultIntent().getStringExtra("signvalue"));
	}

	@Test
	public void theFirstPaymentSetsUpKeysAndAUserThatTheNextOneReuses() {
		payScreen();
		String deviceCode = KeyConfig.getInstance().getSavedKey();
		String privateKey = KeyConfig.getInstance().getEncryptedPrivateKey();
		// The saved device key begins with the device id and a bar; the encrypted private key
		// exists after the first screen.
		assertTrue(deviceCode.startsWith(DeviceInfo.getDeviceId(app) + "|"));
		assertNotNull(privateKey);
		click("取消");
		gameResult();

		payScreen();
		assertEquals(deviceCode, KeyConfig.getInstance().getSavedKey());
		assertEquals(privateKey, KeyConfig.getInstance().getEncryptedPrivateKey());
		// the same user: its history holds both orders
		click("消费记录");
		until(() -> pay.get().findViewById(R.id.pay_list) != null);
		// The adapter holds one row more than the orders, hence the minus one; the two orders are
		// the cancelled first one and this open one.
		assertEquals(2, ((ListView) pay.get().findViewById(R.id.pay_list)).getAdapter().getCount() - 1);
	}

	@Test
	public void anUnreachableServerOffersToTryAgainOrToGiveUp() {
		PayServer.down = true;
		openShop();
		until(() -> view("网络连接失败，请检查网络设置。") != null);
		// While the server is down each retry fails again, and back ends the purchase cancelled;
		// once it is up, a retry reaches the priced screen.
		click("重试");
		until(() -> view("网络连接失败，请检查网络设置。") != null);
		click("返回");
		assertEquals(Activity.RESULT_CANCELED, gameResult());

		openShop();
		until(() -> view("网络连接失败，请检查网络设置。") != null);
		PayServer.down = false;
		click("重试");
		until(() -> view(ITEM) != null);
	}

	@Test
	public void anOldClientIsToldItIsOverdueAndGoesOnToPay() {
		// A newer version than the client's makes it warn; confirming goes on to the priced
		// screen.
		PayServer.newestSdk = "3.2.0";
		openShop();
		until(() -> view("支付组件版本已过期，请尽快更新。") != null);
		click("确定");
		until(() -> view(ITEM) != null);
	}

	@Test
	public void thePayScreenShowsTheItemItsFeesSellerNoticesAndHelp() {
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// With a subscriber id set, SMS payment is offered, and the first fee is priced 5.00.
		shadowOf(phone).setSubscriberId("460001234567890");
		payScreen();
		assertEquals("5.00  元", ((TextView) pay.get().findViewById(R.id.tv_price)).getText().toString());
		assertNull(view("解锁全部关卡"));
		click("详情");
		assertNotNull(view("解锁全部关卡"));
		assertNotNull(view("Alnenex"));
		click("客服");
		assertNotNull(view("010-00000000"));
		// The service notice closes by itself.
		until(() -> view("010-00000000") == null);

		// the buy-out costs more than SMS payment takes, so SMS is offered only for the single purchase
		assertNotNull(view("短信支付"));
		Spinner fees = pay.get().findViewById(R.id.sp_fee);
		// Idling lets the spinner's selection listener reprice the screen to 10.00 for the second
		// fee.
		fees.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("10.00  元", ((TextView) pay.get().findViewById(R.id.tv_price)).getText().toString());
		assertNull(view("短信支付"));
		assertNotNull(view("钱包支付"));

		click("活动");
		click("充值送豆");
		assertNotNull(view("每次充值多送一成应用豆。"));
		click("确定");
		click("返回");
		click("帮助");
		assertNotNull(view("选择一种支付方式并按提示完成支付；应用豆不足时可先充值。"));
		click("返回");
		assertNotNull(view(ITEM));
	}

	@Test
	public void backAsksThenEndsThePaymentUnpaidAndTheSession() {
		payScreen();
		// The first back only asks; cancel keeps the screen, and a second back with confirm ends
		// the purchase cancelled.
		pay.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click("取消");
		assertFalse(pay.get().isFinishing());
		pay.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNotNull(view("确定要取消本次支付吗？"));
		click("确定");
		assertEquals(Activity.RESULT_CANCELED, gameResult());
		// the server ends the session; its answer drops the session key
		until(() -> PayActivity.desKey == null);
	}

	@Test
	public void theHistoryComesTenOrdersAPage() {
		// Eleven cancelled purchases, and the open one below makes twelve orders.
		for (int i = 0; i < 11; i++) {
			payScreen();
			click("取消");
			gameResult();
		}
		payScreen();
		click("消费记录");
		until(() -> pay.get().findViewById(R.id.pay_list) != null);
		ListView list = pay.get().findViewById(R.id.pay_list);
		// The first page holds ten orders, and row zero reads as an unpaid order of the item at
		// 5.00.
		assertEquals(10, list.getAdapter().getCount() - 1);
		assertTrue(((TextView) list.getAdapter().getView(0, null, list)).getText().toString()
				.startsWith(ITEM + "（未支付）  5.00  元\n"));
		// scrolled to the end, the next page comes: this order makes twelve
		AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
		// Reports the list scrolled so that its last row is visible, then idle; the scroll
		// listener then asks for the next page, bringing the count to all twelve orders.
		scroll.onScroll(list, 0, list.getCount(), list.getCount());
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		until(() -> list.getAdapter().getCount() - 1 == 12);
	}

	@Test
	public void thePlugInsEndUnpaidAfterAskingForTheResult() {
		// Each plug-in asks the server for its result and, with nothing paid, ends cancelled with
		// a failure toast.
		for (String plugIn : new String[] { "钱包支付", "渠道支付" }) {
			payScreen();
			click(plugIn);
			until(() -> view("正在查询支付结果…") != null);
			assertEquals(Activity.RESULT_CANCELED, gameResult());
			assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void anSmsPaymentIsSentThenEndsUnpaid() {
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setSubscriberId("460001234567890");
		payScreen();
		click("短信支付");
		click("确定");
		// The shadow keeps the message instead of sending it; its sent intent is replayed below as
		// the system's report.
		TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("106900000000", sms.getDestinationAddress());
		// the system reports the SMS sent; five seconds later the client asks for the result
		app.sendOrderedBroadcast(shadowOf(sms.getSentIntent()).getSavedIntent(), null, null, null, Activity.RESULT_OK,
				null, null);
		until(() -> view("正在查询支付结果…") != null);
		assertEquals(Activity.RESULT_CANCELED, gameResult());
	}

	@Test
	public void cardTopUpsAreNotChargedAndTheTopUpPanelComesBack() {
		payScreen();
		clickLink("快速充值");
		click("手机充值卡");
		// With nothing paid, the phone card charge fails and the panel returns to the card
		// choices.
		type(R.id.szf_card_no, "1234567890");
		type(R.id.szf_card_psd, "12345678");
		click("确定");
		until(() -> view("游戏点卡") != null);

		click("游戏点卡");
		// The game card asks for a confirmation before it is sent; afterwards the panel comes back
		// and no success is shown.
		type(R.id.denomination, "50");
		type(R.id.cardid, "card42");
		type(R.id.cardpsd, "secret42");
		click("确定");
		assertNotNull(view("游戏点卡充值"));
		click("确定");
		until(() -> view("游戏点卡") != null);
		assertNull(view("充值成功"));
	}

	@Test
	public void aGameCardsTotalKeepsTheDecimalPlacesOfTheSetting() {
		payScreen();
		// Written after the screen has opened; a 50 card then shows 500 beans kept to two places,
		// 500.00.
		new SecurePrefs(app).putString("yingyongdou_decimal", "2");
		clickLink("快速充值");
		click("游戏点卡");
		type(R.id.denomination, "50");
		type(R.id.cardid, "card44");
		type(R.id.cardpsd, "secret44");
		click("确定");
		assertNotNull(view("可获得：500.00豆"));
	}

	@Test
	public void beansNeedAnAccountAndABalanceAndTheBeanPaymentEndsUnpaid() {
		payScreen();
		click("应用豆");
		click("注册新账号");
		account("beanbuyer", "secret1");
		click("注册");
		until(() -> view("beanbuyer") != null);
		// A new account starts with 0 beans, so the bean payment asks to top up first.
		assertNotNull(view("0豆"));

		click("应用豆");
		assertNotNull(view("余额不足，是否先充值？"));
		click("确定");
		// a game card that a test lets through tops the balance up
		PayServer.paid = true;
		click("游戏点卡");
		type(R.id.denomination, "50");
		type(R.id.cardid, "card43");
		type(R.id.cardpsd, "secret43");
		click("确定");
		click("确定");
		// The 50 card brings the balance to 500; paid is cleared again, so the bean payment that
		// follows is not granted.
		until(() -> view("500豆") != null);
		PayServer.paid = false;

		click("应用豆");
		click("确定");
		assertEquals(Activity.RESULT_CANCELED, gameResult());
		assertTrue(ShadowToast.showedToast("余额支付未成功"));
	}

	@Test
	public void anAccountAsksForItsTradePasswordNextTime() {
		payScreen();
		clickLink("登录 / 注册");
		click("注册新账号");
		account("tradeplayer", "secret2");
		click("注册");
		until(() -> view("tradeplayer") != null);
		click("取消");
		gameResult();
		until(() -> PayActivity.desKey == null);

		openShop();
		// Waits until the trade password field shows on reopening, then enters a wrong one.
		until(() -> typed(R.id.et_pwd, "wrong12"));
		click("确定");
		// The second toast is the wrong-password message, after which the field is filled again
		// with the right password.
		until(() -> ShadowToast.shownToastCount() == 2 && typed(R.id.et_pwd, "secret2"));
		assertEquals("交易密码错误，请重试！", ShadowToast.getTextOfLatestToast());
		click("确定");
		until(() -> view(ITEM) != null);
		assertNotNull(view("tradeplayer"));
	}

	@Test
	public void aPaidItemIsOwnedAndThenGrantedWithoutAskingTheServer() {
		// With the server granting payment, channel payment succeeds; dismissing its registration
		// prompt still returns OK.
		PayServer.paid = true;
		payScreen();
		click("渠道支付");
		until(() -> view("是否需要引导注册?") != null);
		click("取消");
		assertEquals(Activity.RESULT_OK, gameResult());
		until(() -> PayActivity.desKey == null);

		// the server knows it is owned: paid at once, and kept in the local entitlement cache
		openShop();
		assertEquals(Activity.RESULT_OK, gameResult());
		until(() -> PayActivity.desKey == null);
		// With the server down, the notice of an owned item comes from the local cache, and
		// confirming it returns OK.
		PayServer.down = true;
		openShop();
		assertNotNull(view("您已经买断该业务，本次消费无需再支付！"));
		click("确定");
		assertEquals(Activity.RESULT_OK, gameResult());
	}
}
