/*
 * Builds a charge screen inside a host ViewGroup. The constructor reads charge types from
 * SecurePrefs. show2 then either inflates a selection grid of the supported types or, when none
 * were read, calls onNoChargeType and shows a tip dialog. Tapping a grid item hands control to
 * ChargeTypeClickListener, which calls one of the static show* helpers to wire the amount, card or
 * game-card section with listeners. The helpers and listeners share state through this panel's
 * package-private fields (layouts, title, amount, card details), so the fields a helper reads must
 * be set before it runs. Subclasses supply loadData, onChargeSubmit and onNoChargeType.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selrovan.pay.mobile.appchinasecservice.activity.PayActivity;
import com.selrovan.pay.mobile.appchinasecservice.activity.model.PayItem;
import com.selrovan.pay.mobile.appchinasecservice.adapter.PayGridAdapter;
import com.selrovan.pay.mobile.appchinasecservice.ui.MyGridView;
import com.selrovan.pay.mobile.appchinasecservice.ui.PayDialog;
import com.selrovan.pay.mobile.appchinasecservice.ui.TipDialog;
import com.selrovan.pay.mobile.appchinasecservice.utils.MoneyFormatter;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;
import com.selrovan.pay.mobile.appchinasecservice.utils.SecurePrefs;
import com.selrovan.pay.mobile.model.PayOption;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public abstract class ChargePanel {
	/**
	 * Every entry parsed by loadChargeTypes, in stored order, including codes PayOption does not
	 * support. It is private, so only this class adds to it.
	 */
	private List chargeTypes = new ArrayList();
	/**
	 * Supported subset of chargeTypes in grid order. ChargeTypeClickListener reads it by the
	 * clicked position, so it must stay index-aligned with the adapter's items.
	 */
	List visibleTypes = new ArrayList();
	ArrayList cachedItems = new ArrayList();
	private MyGridView chargeGrid;
	TextView titleView;
	/**
	 * Whole amount set by setAmount; when non-zero, showAmountCharge prefills the amount input
	 * from it.
	 */
	int amount = 0;
	/**
	 * Amount in cents, written by validateAmount only on success: input "12.5" gives 1250. The
	 * float-to-int cast truncates any fraction of a cent.
	 */
	int amountCents = 0;
	
	int minAmount = 0;
	int maxAmount = 0;
	PayActivity activity;
	SecurePrefs configStore;
	
	/**
	 * The four sections of the inflated layout, null until show2 runs. A grid click shows one of
	 * them and hides the rest, and showGameCardCharge falls back to chargeLayout1 when no game is
	 * configured.
	 */
	View chargeLayout1;
	View chargeLayout2;
	View chargeLayout3;
	View chargeLayout4;

	String gameName;
	String gameArea;
	String orderId;
	String cardNumber;
	String cardType;
	String denomination;
	String cardPassword;
	String cardTitle;
	int selectedIndex;
	int currentPosition;
	int retryCount;
	int pendingCount;
	private String tipText;
	private ViewGroup container;
	
	/**
	 * configStore must exist before loadChargeTypes, which reads charge_type_list from it. The
	 * grid itself is not built until show2.
	 */
	public ChargePanel(PayActivity activity, ViewGroup container, String tipText) {
		this.activity = activity;
		this.container = container;
		this.tipText = tipText;
		
		configStore = new SecurePrefs(this.activity);
		loadChargeTypes();
		
	}
		
	public void show2() {
		// chargeTypes is filled only in the constructor, so loadData cannot change which branch
		// runs below.
		loadData();
		if (!chargeTypes.isEmpty()) {
			container.removeAllViews(); // 清除容器中之前显示的内容
			LayoutInflater inflater = this.activity
					.getLayoutInflater();
			View layout = inflater
					.inflate(
							ResourceUtil
									.getId(this.activity, "layout",
											"selrovan_pay_charge_select"),
							null);

			TextView tipLabel = (TextView) layout.findViewById(ResourceUtil
					.getId(this.activity, "id", "ld_tip"));
			TextView titleLabel = (TextView) layout.findViewById(ResourceUtil
					.getId(this.activity, "id", "ld_tip_title"));
			// With an empty tip, both the tip and its title are hidden rather than left blank.
			if (!TextUtils.isEmpty(tipText))
				tipLabel.setText(tipText);
			else {
				titleLabel.setVisibility(View.GONE);
				tipLabel.setVisibility(View.GONE);
			}

			chargeGrid = (MyGridView) layout.findViewById(ResourceUtil.getId(
					this.activity, "id", "charge_grid"));

			ArrayList sciList = new ArrayList();

			
			if (chargeTypes != null && !chargeTypes.isEmpty()) {
				for (Iterator iterator = chargeTypes.iterator(); iterator.hasNext();) {
					StatusResult ci = (StatusResult) iterator.next();
					int code = ci.code;
					String msg = ci.message;
					// Unsupported codes are dropped from both lists together, so grid position i
					// and visibleTypes index i name the same type. The code, as a string, also
					// serves as the item's id.
					if (PayOption.isSupported(code)) {

						visibleTypes.add(ci);
						sciList.add(new PayItem(code + "", msg,
								""));
					}
				}	
				PayGridAdapter chargeSelectAdapter = new PayGridAdapter(
						activity, sciList);
				chargeGrid.setAdapter(chargeSelectAdapter);
				chargeGrid
						.setOnItemClickListener(new ChargeTypeClickListener(this));
			}
			Button cancelBtn = (Button) layout.findViewById(ResourceUtil.getId(
					this.activity, "id", "cancel"));

			chargeLayout1 = layout.findViewById(ResourceUtil.getId(this.activity,
					"id", "charge_ly1"));
			chargeLayout2 = layout.findViewById(ResourceUtil.getId(this.activity,
					"id", "charge_ly2"));
			chargeLayout3 = layout.findViewById(ResourceUtil.getId(this.activity,
					"id", "charge_ly3"));
			chargeLayout4 = layout.findViewById(ResourceUtil.getId(this.activity,
					"id", "charge_ly4"));
			titleView = (TextView) layout.findViewById(ResourceUtil.getId(
					this.activity, "id", "title"));
			titleView.setText("应用豆充值");

			cancelBtn.setOnClickListener(new SubmitClickListener(this));

			container.addView(layout);

		} else {
			// The subclass hook runs first, then the tip dialog. The container keeps whatever it
			// showed before, since removeAllViews runs only in the other branch.
			onNoChargeType();
			TipDialog tips = new TipDialog(this.activity,
					"selrovan_pay_no_charge_type", null);
			tips.showTip();
		}
	}
	/**
	 * Only stores the value; it takes effect the next time showAmountCharge builds the amount
	 * section.
	 */
	public final void setAmount(int value) {
		String s = "set " + value;
		amount = value;
	}
	/**
	 * charge_type_list holds "code:label" entries separated by "#": "1:A#9:B" gives types 1 and 9
	 * in that order. An entry without exactly one colon ("3" or "3:a:b") is skipped, a non-integer
	 * code is dropped by the empty catch, and a null or empty value leaves the list empty.
	 * Duplicate codes are kept.
	 */
	private void loadChargeTypes() {
		String chargeList = configStore.getString("charge_type_list");
		if (!TextUtils.isEmpty(chargeList)) {
			String[] chargeArr = chargeList.split("#");
			for (String ct : chargeArr) {
				String[] ctArr = ct.split(":");
				if (ctArr.length == 2)
					try {
						int code = Integer.parseInt(ctArr[0]);
						String msg = ctArr[1];
						chargeTypes.add(new StatusResult(this, code, msg));
					} catch (Exception e) {
					}
			}
		}
	}
	
	/**
	 * Returns true only for an integer from 1 to 1000. "0", "1001", empty text, decimals and
	 * values beyond int range (parseInt throws) all give false.
	 */
	static boolean isValidCount(EditText ne) {
		String str = ne.getText().toString();
		String s = "numStr " + str + "maxnum 1000minNum 1";
		if (!TextUtils.isEmpty(str))
			try {
				int count = Integer.parseInt(str);
				if (count > 0 && count <= 1000)
					return true;
			} catch (Exception e) {
			}

		return false;
	}
	
	public abstract void loadData();
	public abstract void onChargeSubmit(String cardTitle);
	public abstract void onNoChargeType();
	
	/**
	 * Checks run in order: empty input, then a value whose cents truncate to zero or below
	 * ("0.004" gives 0, "-5" gives -500), then a value above 1000; 1000 itself passes. Every
	 * failure clears the input and shows a toast with the matching string resource.
	 */
	final boolean validateAmount(EditText ne) {
		String str = ne.getText().toString();
		float filterMax = 1000.0F;
		String msg = null;
		try {
			float tmp = TextUtils.isEmpty(str) ? 0F : Float.parseFloat(str);
			if (TextUtils.isEmpty(str)) {
				msg = activity.getString(ResourceUtil
						.getId(activity, "string",
								"selrovan_pay_input_amount_null_error"));
			} else if ((int) (tmp * 100.0F) <= 0) {
				msg = activity
						.getString(ResourceUtil
								.getId(activity, "string",
										"selrovan_pay_input_amount_small_error"));
			}else if (tmp > filterMax) {
				msg = activity
						.getString(ResourceUtil
								.getId(activity, "string",
										"selrovan_pay_input_amount_big_error"));
			} else {
				amountCents = (int) (Float
						.parseFloat(ne.getText().toString()) * 100.0F);
				return true;
			}
		} catch (Exception e) {
			// Non-numeric text lands here with the format-error message and returns directly, so
			// the shared failure path below is not reached.
			msg = activity.getString(ResourceUtil
					.getId(activity, "string",
							"selrovan_pay_input_amount_format_error"));
			ne.setText("");
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			return false;
		}
		ne.setText("");
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		return false;
	}

	/**
	 * mode is passed on unchanged to ConfirmPayClickListener2; ChargeTypeClickListener uses 1, 2
	 * and 3 for codes 1, 9 and 10. Rate, decimal places and unit come from configStore, with
	 * defaults 10, 1 and 豆.
	 */
	static void showAmountCharge(ChargePanel page, View smsLayout, int mode,
			String chargeName) {
		// The price shown is 100 divided by the rate, formatted to yingyongdou_decimal places.
		float rate = Float.parseFloat(page.configStore
				.getStringOrDefault("yingyongdou_rate", "10"));
		String round = page.configStore.getStringOrDefault(
				"yingyongdou_decimal", "1");
		String smtCoinName = page.configStore.getStringOrDefault(
				"yingyongdou_unit", "豆");
		// With the defaults, 100 / 10 formatted as "%1.1f" is "10.0", and the cut below turns it
		// into "10". Only a ".0" ending is cut, whatever the decimal places.
		String smsPrice = String.format("%1." + round + "f", 100f / rate);
		// 末位为0时去掉最后两位
		if(smsPrice.endsWith(".0"))
		{
			smsPrice = smsPrice.substring(0, smsPrice.length()-2);
		}

		TextView smsTotal = (TextView) smsLayout.findViewById(ResourceUtil
				.getId(page.activity, "id", "total"));
		final EditText smsAmount = (EditText) smsLayout
				.findViewById(ResourceUtil.getId(page.activity, "id", "amount"));
		TextView chargeInfo = (TextView) smsLayout
				.findViewById(ResourceUtil.getId(page.activity, "id",
						"warn_text"));
		// The tip string gets two arguments: the charge name, and the trimmed price with the unit
		// appended ("10豆" with the defaults).
		chargeInfo.setText(page.activity.getString(
				ResourceUtil.getId(page.activity, "string",
						"selrovan_pay_chargetip"), chargeName,
						smsPrice+smtCoinName));
		
		if(page.amount!=0){
			smsAmount.setText(MoneyFormatter.format(page.amount, ""));
		}
		// The watcher gets the same rate, decimals and unit as the tip, so the total view follows
		// the same conversion.
		smsAmount.addTextChangedListener(new AmountTextWatcher(page,
				smsAmount, round, rate, smtCoinName, smsTotal));
		Button smsSumbitBtn = (Button) smsLayout.findViewById(ResourceUtil
				.getId(page.activity, "id", "submit1"));
		Button btnModBack = (Button) smsLayout.findViewById(ResourceUtil.getId(
				page.activity, "id", "back1"));
		// The back button clears this amount input through ClearInputClickListener; submit goes
		// through ConfirmPayClickListener2 with this mode.
		btnModBack.setOnClickListener(new ClearInputClickListener(page,
				smsAmount));
		smsSumbitBtn.setOnClickListener(new ConfirmPayClickListener2(page,
				smsAmount, mode));
	}

	// 神州付充值卡
	static void showCardCharge(ChargePanel page, View modLayout,
			String chargeName) {
		// Same price computation and ".0" trimming as showAmountCharge, shown in warn_text2.
		float mobeRate = Float.parseFloat(page.configStore
				.getStringOrDefault("yingyongdou_rate", "10"));
		String mobeRound = page.configStore.getStringOrDefault(
				"yingyongdou_decimal", "1");
		String mobeCoinName = page.configStore.getStringOrDefault(
				"yingyongdou_unit", "豆");
		String mobePrice = String.format("%1." + mobeRound + "f",
				100f / mobeRate);
		if(mobePrice.endsWith(".0"))
		{
			mobePrice = mobePrice.substring(0, mobePrice.length() - 2);
		}
		TextView modWarn2 = (TextView) modLayout.findViewById(ResourceUtil
				.getId(page.activity, "id", "warn_text2"));
		TextView modTotal = (TextView) modLayout.findViewById(ResourceUtil
				.getId(page.activity, "id", "total"));

		modWarn2.setText(page.activity.getString(
				ResourceUtil.getId(page.activity, "string",
						"selrovan_pay_chargetip"), chargeName,
						mobePrice+mobeCoinName));
		
		Spinner typeSpinner = (Spinner) modLayout.findViewById(ResourceUtil
				.getId(page.activity, "id", "szf_card_type"));
		Spinner denomSpinner = (Spinner) modLayout
				.findViewById(ResourceUtil.getId(page.activity, "id",
						"szf_card_deno"));
		final EditText cardNumInput = (EditText) modLayout
				.findViewById(ResourceUtil.getId(page.activity, "id",
						"szf_card_no"));
		final EditText cardPswInput = (EditText) modLayout
				.findViewById(ResourceUtil.getId(page.activity, "id",
						"szf_card_psd"));
		Button btnChrspt = (Button) modLayout.findViewById(ResourceUtil
				.getId(page.activity, "id", "submit2"));
		View btnModBack = modLayout.findViewById(ResourceUtil.getId(
				page.activity, "id", "cancel2"));
		// The back view returns through BackToChargeClickListener.
		btnModBack.setOnClickListener(new BackToChargeClickListener(page));

		// denomList starts empty and is shared with CarrierSelectedListener, together with
		// denomSpinner.
		final ArrayList denomList = new ArrayList();

		denomList.clear();
		final ArrayList modSellinList = new ArrayList();
		modSellinList.clear();

		// Card type names come from a string-array resource, and the type spinner shows them in
		// array order.
		final String shenzhoufuCardTitle[] = page.activity.getResources()
				.getStringArray(
						ResourceUtil.getId(page.activity, "array",
								"selrovan_pay_shenzhoufu_charge_card_title"));
		final ArrayAdapter typeAdapter = new ArrayAdapter(page.activity,
				ResourceUtil.getId(page.activity, "layout",
						"selrovan_pay_spinner_selected_view"),
				shenzhoufuCardTitle);
		typeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		typeSpinner.setAdapter(typeAdapter);
		// The selection listener gets the denomination list and spinner plus the rate, decimals,
		// unit and total view.
		typeSpinner
				.setOnItemSelectedListener(new CarrierSelectedListener(
						page, denomList, denomSpinner, mobeRound,
						mobeRate, mobeCoinName, modTotal));

		// Submit hands the password and card-number inputs to CardSubmitClickListener.
		btnChrspt.setOnClickListener(new CardSubmitClickListener(page,
				cardPswInput, cardNumInput));
	}

	/**
	 * Uses find, so an unanchored regex matches anywhere: "[0-9]+" accepts "ab1". On no match it
	 * shows the card-input error formatted with fieldName. The pattern is compiled on every call.
	 */
	static boolean matchesInput(ChargePanel page, String regex, String input,
			String fieldName) {
		boolean matched = Pattern.compile(regex).matcher(input).find();
		if (!matched) {
			String msg = page.activity.getString(ResourceUtil.getId(
					page.activity, "string", "selrovan_pay_card_input_error"),
					fieldName);
			Toast.makeText(page.activity, msg, Toast.LENGTH_SHORT).show();
		}
		return matched;
	}

	// 游戏点卡
	static void showGameCardCharge(ChargePanel page, View LY3,
			String chargeName) {
		// Same rate, decimals and unit as the other sections; they are also handed to
		// ChargeSubmitClickListener below.
		float kkRate = Float.parseFloat(page.configStore
				.getStringOrDefault("yingyongdou_rate", "10"));
		String kkRound = page.configStore.getStringOrDefault(
				"yingyongdou_decimal", "1");
		String kkName = page.configStore.getStringOrDefault(
				"yingyongdou_unit", "豆");
		String kkModify = String.format("%1." + kkRound + "f",
				100f / kkRate);
		if(kkModify.endsWith(".0"))
		{
			kkModify = kkModify.substring(0, kkModify.length() - 2);
		}
		final TextView kkWarn2 = (TextView) LY3.findViewById(ResourceUtil.getId(
				page.activity, "id", "warn_text3"));
		
		kkWarn2.setText(page.activity.getString(
				ResourceUtil.getId(page.activity, "string",
						"selrovan_pay_chargetip"), chargeName,
						kkModify+kkName));
		
		final TextView chargeWarn = (TextView) LY3.findViewById(ResourceUtil.getId(
				page.activity, "id", "warn_text"));
		// dianka_tip replaces warn_text only when non-empty; otherwise the layout's own text
		// stays.
		String promptTip = page.configStore.getString("dianka_tip");
		if(!TextUtils.isEmpty(promptTip)){
			chargeWarn.setText(promptTip);
		}

		final Spinner spinner = (Spinner) LY3.findViewById(ResourceUtil.getId(
				page.activity, "id", "Spinner"));
		// 游戏列表数量
		int numGames = Integer.parseInt(page.configStore
				.getStringOrDefault("dianka_num", "0"));
		// Games are read from keys dianka_0 up to dianka_(numGames-1), where numGames comes from
		// dianka_num (default 0).
		String register_game = null;
		ArrayList<String> game_ids = new ArrayList<String>();
		ArrayList<String> gameName = new ArrayList<String>();
		game_ids.clear();
		gameName.clear();
		if (numGames > 0) {
		
			for (int i = 0; i < numGames; i++) {
				register_game = page.configStore.getString("dianka_" + i);
				// 每项格式为 "id#名称"
				if (!TextUtils.isEmpty(register_game)) {
					// An entry "12#Name" yields id "12" and name "Name", and text after a second
					// "#" is ignored. A non-empty entry must hold a "#", or g[1] throws. Empty
					// entries are skipped in both lists, so ids and names stay paired by index.
					String[] g = register_game.split("#");
					String gameid = g[0];
					String game_name = g[1];
					game_ids.add(gameid);
					gameName.add(game_name);
				}
			}
			
			
			ArrayAdapter gameNameAdapter = new ArrayAdapter(
					page.activity,
					ResourceUtil.getId(page.activity, "layout",
							"selrovan_pay_spinner_selected_view"),
					gameName);

			gameNameAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(gameNameAdapter);
			// PayItemSelectedListener gets both lists, which are matched by spinner position.
			spinner.setOnItemSelectedListener(new PayItemSelectedListener(page,
					game_ids, gameName));
		} else {
			// With no games (numGames 0 or below), the panel returns to chargeLayout1 and resets
			// the title. The fields below are still wired inside the hidden section.
			Toast.makeText(page.activity, "暂不支持游戏卡", Toast.LENGTH_SHORT).show();
			page.chargeLayout1.setVisibility(View.VISIBLE);
			page.chargeLayout2.setVisibility(View.GONE);
			page.chargeLayout3.setVisibility(View.GONE);
			page.chargeLayout4.setVisibility(View.GONE);
			page.titleView.setText("应用豆充值");

		}
		
		final EditText kkAmount = (EditText) LY3.findViewById(ResourceUtil.getId(
				page.activity, "id", "denomination"));
		// These hints only describe the expected input; nothing in this method enforces the
		// ranges.
		kkAmount.setHint("1~1000元");
		final EditText kkUserId = (EditText) LY3.findViewById(ResourceUtil.getId(
				page.activity, "id", "cardid"));
		kkUserId.setHint("1~32数字或字母");
		final EditText kksmsPassWord = (EditText) LY3.findViewById(ResourceUtil.getId(
				page.activity, "id", "cardpsd"));
		kksmsPassWord.setHint("1~32数字或字母");
		Button LY3SubmitBtn = (Button) LY3.findViewById(ResourceUtil.getId(
				page.activity, "id", "submit3"));
		// The submit listener gets the id, password and amount inputs plus the rate values; back
		// goes through ShowRechargeClickListener.
		ChargeSubmitClickListener charger = new ChargeSubmitClickListener(page, kkUserId,
				kksmsPassWord, kkAmount, kkRound, kkRate, kkName);
		LY3SubmitBtn.setOnClickListener(charger);

		View LY3BackBtn = LY3.findViewById(ResourceUtil.getId(
				page.activity, "id", "back3"));
		LY3BackBtn.setOnClickListener(new ShowRechargeClickListener(page));
	}

	/**
	 * "input_method" is the value of Context.INPUT_METHOD_SERVICE. The keyboard is hidden only
	 * when some view has focus, because the window token comes from the focused view.
	 */
	static void hideSoftInput(ChargePanel page) {
		InputMethodManager imm = (InputMethodManager) page.activity
				.getSystemService("input_method");
		View currentFocus = page.activity.getCurrentFocus();
		if (currentFocus != null) {
			imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
	}

	/**
	 * Reads page.cardType, denomination, cardNumber and cardPassword, so these must be set first.
	 * denomination must parse as an int ("50" shows as "50 元"), or parseInt throws before the
	 * dialog appears.
	 */
	static void showGameCardConfirm(ChargePanel page, String totalText) {
		PayDialog dialog = new PayDialog(page.activity);
		View layout = page.activity.getLayoutInflater().inflate(
				ResourceUtil.getId(page.activity, "layout",
						"selrovan_pay_dianka_confirm"), null);
		TextView titleLabel = (TextView) layout.findViewById(ResourceUtil.getId(
				page.activity, "id", "title"));
		TextView typeLabel = (TextView) layout.findViewById(ResourceUtil.getId(
				page.activity, "id", "type"));
		TextView denoLabel = (TextView) layout.findViewById(ResourceUtil.getId(
				page.activity, "id", "deno"));
		TextView idLabel = (TextView) layout.findViewById(ResourceUtil.getId(
				page.activity, "id", "id"));
		TextView pwdLabel = (TextView) layout.findViewById(ResourceUtil.getId(
				page.activity, "id", "pwd"));
		TextView totalLabel = (TextView) layout.findViewById(ResourceUtil.getId(
				page.activity, "id", "total"));
		titleLabel.setText("游戏点卡充值");
		typeLabel.setText(page.cardType);
		denoLabel.setText(Integer.parseInt(page.denomination) + " 元");
		idLabel.setText(page.cardNumber);
		pwdLabel.setText(page.cardPassword);
		totalLabel.setVisibility(View.VISIBLE);
		totalLabel.setText(totalText);
		((Button) layout.findViewById(ResourceUtil.getId(page.activity, "id",
				"submit"))).setOnClickListener(new RechargeClickListener(
				page, dialog));
		((Button) layout.findViewById(ResourceUtil.getId(page.activity, "id",
				"cancel"))).setOnClickListener(new DismissDialogClickListener(
				page, dialog));
		// The back key and outside touches do not dismiss it; both button listeners are given the
		// dialog.
		dialog.setCancelable(false);
		dialog.setContentView(layout);
		dialog.show();
	}

}
