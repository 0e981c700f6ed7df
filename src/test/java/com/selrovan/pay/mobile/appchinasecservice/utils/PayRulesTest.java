/*
 * Checks computations the payment client makes without a server: DES encryption and a
 * modular-exponentiation key exchange through DesProxy and KeyConfig. It also covers parsing an
 * order reply into OrderInfo fields, the JSON that request objects produce, and MoneyFormatter's
 * amounts and hour key. The exchange test plays the server's side itself with a fixed private
 * exponent, deriving the shared secret from the client's public value.
 */
package com.selrovan.pay.mobile.appchinasecservice.utils;

import static org.junit.Assert.*;

import com.selrovan.pay.mobile.model.InfoItem;
import com.selrovan.pay.mobile.model.PayOption;
import com.selrovan.pay.mobile.protocol.bean.LoginInfo;
import com.selrovan.pay.mobile.protocol.entity.FeeOption;
import com.selrovan.pay.mobile.protocol.request.PricingRequest;
import com.selrovan.pay.mobile.protocol.request.RegisterRequest;
import com.selrovan.pay.mobile.protocol.response.OrderInfo;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the payment client computes on its own: crypto, the wire format, money. */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {
	@Test
	public void desRoundTripsAndTheSessionKeyReachesTheServer() {
		String sessionKey = SignUtils.generateDesKey();
		String imsi = DesProxy.encrypt("460001234567890", sessionKey);
		// Ciphertext comes out as uppercase hex.
		assertTrue(imsi.matches("[0-9A-F]+"));
		assertEquals("460001234567890", DesProxy.decrypt(imsi, sessionKey));
		// A wrong key either yields other text or throws IllegalArgumentException. The ternary
		// makes sure that key really differs from the session key.
		try {
			assertNotEquals("460001234567890", DesProxy.decrypt(imsi, sessionKey.equals("otherkey") ? "another" : "otherkey"));
		} catch (IllegalArgumentException expected) {
			// the usual outcome: the padding does not check
		}

		// The key store keeps the private key only encrypted; the wrapped session key opens with the
		// secret the server computes from the client's public value and its own private exponent.
		KeyConfig config = KeyConfig.getInstance();
		config.setDesKey(DesProxy.d());
		ClientInfo pair = DesProxy.generateKeyPair();
		config.setAppKey(pair.getAppKey());
		// setAppKey keeps the private key only in encrypted form, so what the config returns
		// differs from the app key passed in.
		assertNotEquals(pair.getAppKey(), config.getEncryptedPrivateKey());
		BigInteger prime = BigInteger.valueOf(DesProxy.getKeyParams().getPrime());
		BigInteger generator = BigInteger.valueOf(DesProxy.getKeyParams().getGenerator());
		BigInteger serverPrivate = BigInteger.valueOf(987654321);
		// The server's public value is g^x mod p with x = 987654321, and encryptKeys wraps the
		// session key for it. Raising the client's public value to the same x mod p gives the
		// secret that opens the wrapped key.
		String serverKey = generator.modPow(serverPrivate, prime).toString();
		String wrapped = DesProxy.encryptKeys(sessionKey, config.getEncryptedPrivateKey(), serverKey);
		String secret = new BigInteger(pair.getPublicKey()).modPow(serverPrivate, prime).toString();
		assertEquals(sessionKey, DesProxy.decrypt(wrapped, secret));
	}

	@Test
	public void anOrderReplyIsParsedIntoItsFields() throws JSONException {
		OrderInfo order = new OrderInfo();
		order.parseBody("{\"ResultCode\":0,\"OrderNo\":\"o-1\",\"CpName\":\"Studio\",\"Content\":\"100 gold\","
				+ "\"PayName\":\"Gold pack\",\"NoticeCount\":2,\"QueryFlag\":1,\"Status\":101,\"RemainCount\":0,"
				+ "\"CheckKey\":\"201201011200\",\"AppRespKey\":\"1f\",\"AppModKey\":\"ab\","
				+ "\"FeeOptions\":[{\"Id\":\"f1\",\"Name\":\"per use\",\"Type\":0},{\"Id\":\"f2\",\"Name\":\"10 uses\","
				+ "\"Type\":6,\"UnitPrice\":500}],\"PayOptions\":[{\"PayAccount\":7,\"PayAccountDesc\":\"Beans\","
				+ "\"Amount\":320,\"Discount\":80}],\"ActivityInfos\":[{\"Title\":\"Sale\",\"Detail\":\"Half price\"}]}");
		// Capitalised JSON names map to fields, and the three arrays become typed lists. In
		// PayOptions, Amount is read as the balance and Discount as the percent.
		assertEquals(0, order.resultCode);
		assertEquals("o-1", order.orderNo);
		assertEquals("Gold pack", order.payName);
		assertEquals(2, order.noticeCount);
		assertEquals(1, order.queryFlag);
		assertEquals(101, order.status);
		assertEquals("201201011200", order.checkKey);
		assertEquals("ab", order.appModKey);
		FeeOption fee = (FeeOption) order.feeOptions.get(1);
		assertEquals("f2", fee.id);
		assertEquals(6, fee.type);
		assertEquals(500, fee.unitPrice);
		PayOption beans = (PayOption) order.options.get(0);
		assertEquals(7, beans.getType());
		assertEquals(320, beans.getBalance());
		assertEquals(80, beans.getPercent());
		assertEquals("Half price", ((InfoItem) order.activityInfos.get(0)).detail);

		OrderInfo refused = new OrderInfo();
		// A refusal carries only code and message; feeOptions still comes back as an empty list.
		refused.parseBody("{\"ResultCode\":108,\"ResultMessage\":\"wrong password\"}");
		assertEquals(108, refused.resultCode);
		assertEquals("wrong password", refused.resultMessage);
		assertTrue(refused.feeOptions.isEmpty());
		try {
			// ResultCode is required: without it parseBody throws JSONException.
			new OrderInfo().parseBody("{\"OrderNo\":\"o-1\"}");
			fail("a reply without a result code");
		} catch (JSONException expected) {
		}
	}

	@Test
	public void requestsGoOutWithTheirCommandAndCapitalisedFields() throws JSONException {
		PricingRequest pricing = new PricingRequest();
		pricing.setWaresId("w1");
		pricing.setChargePoint(2);
		pricing.tokenId = "t";
		// toJson adds the Command name and capitalised field names. AccountId is absent because it
		// was never set.
		JSONObject json = pricing.toJson();
		assertEquals("PricingRequest", json.getString("Command"));
		assertEquals("w1", json.getString("WaresId"));
		assertEquals(2, json.getInt("ChargePoint"));
		assertEquals("t", json.getString("TokenId"));
		assertFalse(json.has("AccountId"));

		RegisterRequest register = new RegisterRequest();
		LoginInfo login = new LoginInfo();
		login.imsi = "ABC";
		register.setLoginInfo(login);
		register.setType(8);
		json = register.toJson();
		assertEquals(8, json.getInt("Type"));
		// A nested bean becomes a nested object with capitalised keys.
		assertEquals("ABC", json.getJSONObject("LoginInfo").getString("Imsi"));
	}

	@Test
	public void moneyIsShownInYuanWithTwoDecimals() {
		// Amounts are hundredths of the unit: 5 gives 0.05 and 1234 gives 12.34, with two spaces
		// before the unit. An empty unit leaves only the number, which parses back as 1.5.
		assertEquals("0.00  元", MoneyFormatter.formatMoney(0, "元"));
		assertEquals("0.05  元", MoneyFormatter.formatMoney(5, "元"));
		assertEquals("12.34  元", MoneyFormatter.formatMoney(1234, "元"));
		assertEquals("1.50", MoneyFormatter.format(150, ""));
		assertEquals(Float.valueOf(1.5f), Float.valueOf(MoneyFormatter.format(150, "")));
		// The hour key is today's yyyyMMdd plus two more characters, ten in all.
		String hour = MoneyFormatter.currentHourKey();
		assertEquals(10, hour.length());
		assertTrue(hour.startsWith(new SimpleDateFormat("yyyyMMdd").format(new Date())));
	}
}
