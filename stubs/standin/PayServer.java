/*
 * Stands in for the payment server of the payment client (com.selrovan.pay, its PaymentTask and
 * EventTracker): the areas /pay/passport, /pay/charge, /pay/account and /pay/stat, each request a JSON
 * object naming its "Command". It sets up the client's keys (a Diffie-Hellman agreement over the
 * client's prime and generator) and its sessions (the session key, a device's user, accounts with a
 * trade password), sends its configuration, prices the one item that assets/pay.properties sells
 * (the same waresid, chargepoint, price and signvalue the game was given), keeps the history, the
 * balances and the top-up orders. It cannot take money: every charge, bean payment, plug-in or SMS
 * payment and card top-up is answered unpaid; only a test may set paid. State is in memory.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PayServer {

	/** Set by tests only: charges, bean payments, top-ups and orders then count as paid. */
	public static volatile boolean paid;
	/** Set by tests only: every payment call fails as an unreachable server does. */
	public static volatile boolean down;
	/** The newest client version; an older client is told to update. */
	public static volatile String newestSdk = "3.1.20";

	private static class Device {
		BigInteger secret;
		User user;
	}

	private static class Session {
		Device device;
		String key;
		User user;
		boolean passwordGiven;
	}

	private static class User {
		String id;
		String loginKey;
		String name;
		String password;
		int balance;
		boolean owns;
		List<JSONObject> history = new ArrayList<JSONObject>();
	}

	private static class Order {
		User user;
		int amount;
		boolean paid;
		JSONObject row;
	}

	private static final String NAME = "三国塔防 完整版";
	private static final SecureRandom random = new SecureRandom();
	private static final Map<String, Device> devices = new HashMap<String, Device>();
	private static final Map<String, Session> sessions = new HashMap<String, Session>();
	private static final Map<String, User> users = new HashMap<String, User>();
	private static final Map<String, Order> orders = new HashMap<String, Order>();
	private static final Map<String, Order> charges = new HashMap<String, Order>();
	private static final List<JSONObject> events = new ArrayList<JSONObject>();
	private static Properties item;
	private static RSAPrivateKey resultKey;

	static void register() throws IOException {
		item = new Properties();
		InputStream in = new FileInputStream("src/main/assets/pay.properties");
		item.load(in);
		in.close();
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			resultKey = (RSAPrivateKey) generator.generateKeyPair().getPrivate();
		} catch (Exception e) {
			throw new IOException(e);
		}
		for (String area : new String[] { "passport", "charge", "account", "stat" }) {
			StandInServer.on("/pay/" + area, PayServer::answer);
		}
	}

	private static synchronized JSONObject answer(JSONObject req) throws Exception {
		if (down) {
			throw new IOException("the payment server is down");
		}
		String command = req.optString("Command");
		switch (command) {
		case "KeyResetRequest":
			return keyReset(req);
		case "RegisterRequest":
			return registerDevice(req);
		case "Events":
			events.add(req);
			return ok();
		}
		Session s = sessions.get(req.optString("TokenId"));
		if (s == null) {
			return refuse(15, "会话已失效");
		}
		switch (command) {
		case "ConfigRequest":
			return ok().put("Configs", config());
		case "AutoRegisterRequest":
			s.user = newUser();
			s.device.user = s.user;
			return ok().put("UserId", s.user.id).put("EncryptedKey", des(true, s.user.loginKey, s.key));
		case "SessionRequest":
			return session(s, req);
		case "LoginRequest":
			s.passwordGiven = s.user != null && s.user.password != null
					&& s.user.password.equals(des(false, req.optString("Password"), s.key));
			return s.passwordGiven ? loggedIn(s.user) : refuse(108, "交易密码错误");
		case "AccountRequest":
			return account(s, req);
		case "VerifyCodeRequest":
			sessions.remove(req.optString("TokenId"));
			return ok();
		}
		if (s.user == null) {
			return refuse(15, "未登录");
		}
		switch (command) {
		case "PricingRequest":
			return pricing(s.user, req);
		case "OrderRequest":
			return payResult(orders.get(req.optString("OrderNo")), s.user);
		case "BeanPayRequest":
			Order order = orders.get(req.optString("OrderNo"));
			if (order == null || order.user != s.user || !paid || s.user.balance < order.amount) {
				return refuse(1, "余额支付未成功");
			}
			s.user.balance -= order.amount;
			return payResult(order, s.user);
		case "PageRequest":
			List<JSONObject> history = s.user.history;
			int from = Math.max(0, Math.min(req.optInt("PageIndex"), history.size()));
			int to = Math.min(history.size(), from + Math.max(0, req.optInt("PageSize")));
			return ok().put("Items", new JSONArray(history.subList(from, to)));
		case "PayInfo":
			Order charge = new Order();
			charge.user = s.user;
			charge.amount = req.optInt("Amount");
			String chargeId = "c" + (charges.size() + 1);
			charges.put(chargeId, charge);
			return ok().put("ChargeId", chargeId);
		case "ShenzhoufuChargeRequest":
		case "CardChargeRequest":
			return charges.get(req.optString("ChargeId")) == null ? refuse(1, "充值单不存在") : ok();
		case "StatusRequest":
			charge = charges.get(req.optString("OrderId"));
			if (charge == null || charge.user != s.user || !paid) {
				return refuse(1, "充值未成功");
			}
			if (!charge.paid) {
				charge.paid = true;
				s.user.balance += charge.amount;
			}
			return ok().put("Result", String.valueOf(s.user.balance));
		}
		return refuse(1, "不支持的请求 " + command);
	}

	/** A new key set for the device: the server's half of the agreement. */
	private static JSONObject keyReset(JSONObject req) throws Exception {
		BigInteger prime = BigInteger.valueOf(req.getLong("Prime"));
		BigInteger own = new BigInteger(prime.bitLength() - 1, random).add(BigInteger.valueOf(2));
		Device d = new Device();
		d.secret = new BigInteger(req.getString("PubKey")).modPow(own, prime);
		devices.put(req.getString("DeviceId"), d);
		return ok().put("ServerKey", BigInteger.valueOf(req.getLong("Generator")).modPow(own, prime).toString())
				.put("KeyVersion", String.valueOf(req.getInt("SeqNum")));
	}

	/** A session for a device with keys: the session key unwrapped, the device's user, a due update. */
	private static JSONObject registerDevice(JSONObject req) throws Exception {
		Device d = devices.get(req.optString("DeviceId"));
		String key = null;
		try {
			key = d == null ? null : des(false, req.getString("EncryptedKey"), d.secret.toString());
		} catch (Exception e) {
			// keys of another agreement
		}
		if (key == null) {
			return refuse(1, "密钥已失效").put("ErrorCode", 32768);
		}
		Session s = new Session();
		s.device = d;
		s.key = key;
		String token = Long.toHexString(random.nextLong());
		sessions.put(token, s);
		JSONObject reply = ok().put("Token", token).put("ConfigVersion", "2");
		if (d.user != null) {
			reply.put("UserId", d.user.id);
		}
		String sdk = req.getJSONObject("LoginInfo").optString("SdkVersion");
		if (older(sdk.substring(sdk.indexOf('_') + 1), newestSdk)) {
			reply.put("UpdateUrl", "https://pay.example/sdk/" + newestSdk).put("UpdateType", 1);
		}
		return reply;
	}

	/** Type 5: the user of a login key; type 8: the device's user by id. An account asks for its trade password. */
	private static JSONObject session(Session s, JSONObject req) throws Exception {
		String value = req.optString("Value");
		User u = null;
		boolean newKey = req.optInt("Type") == 8;
		if (newKey) {
			u = s.device.user != null && s.device.user.id.equals(value) ? s.device.user : null;
		} else {
			String loginKey = des(false, value, s.key);
			for (User each : users.values()) {
				if (each.loginKey.equals(loginKey)) {
					u = each;
				}
			}
		}
		if (u == null) {
			return refuse(15, "用户不存在");
		}
		s.user = u;
		s.device.user = u;
		if (u.password != null && !s.passwordGiven) {
			return refuse(108, "请输入交易密码");
		}
		JSONObject reply = loggedIn(u);
		return newKey ? reply.put("KeyFlag", 1).put("EncryptedKey", des(true, u.loginKey, s.key)) : reply;
	}

	private static JSONObject loggedIn(User u) throws Exception {
		return ok().put("KeyFlag", 0).put("LeadRegFlag", u.name != null ? 1 : 0).put("UserName", u.name);
	}

	/** Action 0 registers the session's user under a name and password, 1 logs in to a named account. */
	private static JSONObject account(Session s, JSONObject req) throws Exception {
		JSONObject info = req.getJSONObject("UserInfo");
		String name = info.optString("Name");
		String password = des(false, info.optString("Password"), s.key);
		User named = null;
		for (User each : users.values()) {
			if (name.equals(each.name)) {
				named = each;
			}
		}
		if (req.optInt("Action") == 1) {
			if (named == null || !named.password.equals(password)) {
				return refuse(1, "账号或密码错误");
			}
			s.user = named;
		} else {
			if (named != null) {
				return refuse(1, "账号已存在");
			}
			if (s.user == null || s.user.name != null) {
				s.user = newUser();
			}
			s.user.name = name;
			s.user.password = password;
		}
		s.device.user = s.user;
		s.passwordGiven = true;
		return ok().put("Result", 1).put("EncryptedData", des(true, s.user.loginKey, s.key));
	}

	/** The item of assets/pay.properties, checked against what the game was given, as a new order. */
	private static JSONObject pricing(User u, JSONObject req) throws Exception {
		int price = Integer.parseInt(item.getProperty("price"));
		if (!item.getProperty("waresid").equals(req.optString("WaresId"))
				|| !item.getProperty("chargepoint").equals(String.valueOf(req.optInt("ChargePoint")))
				|| !item.getProperty("signvalue").equals(req.optString("SignValue")) || price != req.optInt("Price")) {
			return refuse(1, "商品信息校验失败");
		}
		JSONObject reply = ok().put("CpName", "Alnenex").put("PayName", NAME).put("Content", "解锁全部关卡")
				.put("CpPhone", "010-00000000").put("CpEmail", "support@alnenex.example").put("CpTime", "9:00-18:00")
				.put("AppRespKey", resultKey.getPrivateExponent().toString(16))
				.put("AppModKey", resultKey.getModulus().toString(16));
		if (u.owns) {
			return reply.put("Status", 5).put("CheckKey", "").put("FeeOptions",
					new JSONArray().put(new JSONObject().put("Id", "fee-owned").put("Name", "已购买").put("Type", 1)));
		}
		Order order = new Order();
		order.user = u;
		order.amount = price * Math.max(1, req.optInt("Quantity"));
		order.row = new JSONObject().put("WaresName", NAME + "（未支付）").put("Amount", order.amount)
				.put("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		u.history.add(0, order.row);
		String orderNo = "o" + (orders.size() + 1);
		orders.put(orderNo, order);
		JSONArray notices = new JSONArray().put(new JSONObject().put("Title", "充值送豆").put("Detail", "每次充值多送一成应用豆。"));
		return reply.put("OrderNo", orderNo).put("QueryFlag", 1).put("Status", 0)
				.put("FeeOptions", new JSONArray()
						.put(new JSONObject().put("Id", "fee-once").put("Name", "单次购买").put("Type", 0))
						.put(new JSONObject().put("Id", "fee-own").put("Name", "永久买断").put("Type", 5)
								.put("UnitPrice", 2 * price)))
				.put("PayOptions", new JSONArray()
						.put(new JSONObject().put("PayAccount", 7).put("PayAccountDesc", "应用豆").put("Amount", u.balance))
						.put(new JSONObject().put("PayAccount", 2).put("PayAccountDesc", "钱包支付"))
						.put(new JSONObject().put("PayAccount", 3).put("PayAccountDesc", "短信支付"))
						.put(new JSONObject().put("PayAccount", 4).put("PayAccountDesc", "渠道支付"))
						.put(new JSONObject().put("PayAccount", 8).put("PayAccountDesc", "充值卡")))
				.put("NoticeCount", notices.length()).put("ActivityInfos", notices);
	}

	/** An order is paid only when a test said so; then the buyer owns the item (the full version) for good. */
	private static JSONObject payResult(Order order, User u) throws Exception {
		if (order == null || order.user != u || !paid) {
			return new JSONObject().put("ResultCode", 1); // not paid (yet): no message, the client asks again
		}
		order.paid = true;
		order.row.put("WaresName", NAME);
		u.owns = true;
		return ok();
	}

	private static JSONObject config() throws Exception {
		return new JSONObject().put("sys_help", "选择一种支付方式并按提示完成支付；应用豆不足时可先充值。")
				.put("cp_help", "购买完整版后可继续全部关卡。")
				.put("charge_type_list", "1:钱包充值#2:手机充值卡#8:游戏点卡")
				.put("plugin_2", "1#100000").put("plugin_3", "100#800").put("plugin_4", "1#100000")
				.put("sms_pay_number", "106900000000").put("quick_charge_tip", "应用豆可用于本应用内的所有购买。")
				.put("dianka_num", "2").put("dianka_0", "card1#一卡通").put("dianka_1", "card2#游戏点卡");
	}

	private static User newUser() {
		User u = new User();
		u.id = "u" + (users.size() + 1);
		u.loginKey = Long.toHexString(random.nextLong());
		users.put(u.id, u);
		return u;
	}

	/** Whether version a (dotted numbers) comes before b. */
	private static boolean older(String a, String b) {
		int[] x = Arrays.stream(a.split("\\.")).mapToInt(Integer::parseInt).toArray();
		int[] y = Arrays.stream(b.split("\\.")).mapToInt(Integer::parseInt).toArray();
		return Arrays.compare(x, y) < 0;
	}

	/** DES (ECB, PKCS5, the key's first eight bytes) with upper-case hex text, as the client sends it. */
	private static String des(boolean encrypt, String text, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
				new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8), "DES"));
		if (encrypt) {
			StringBuilder hex = new StringBuilder();
			for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		}
		byte[] data = new byte[text.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
	}

	private static JSONObject ok() throws Exception {
		return new JSONObject().put("ResultCode", 0);
	}

	private static JSONObject refuse(int code, String message) throws Exception {
		return new JSONObject().put("ResultCode", code).put("ResultMessage", message);
	}
}
