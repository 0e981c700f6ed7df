/*
 * Runs a payment screen that another app launches with extras for a ware, a charge point, a
 * quantity, a price, an external order number and a signature. onCreate checks those extras and
 * first tries to settle the request from a cached entitlement in checkLocalCache. Otherwise it
 * starts secure-key setup through PayFlowManager. initMainView builds the screen from orderInfo,
 * picks a fee option and fills a grid with pay options filtered against the available plugins.
 * Static helpers send pricing, bean-pay, confirm, charge and status requests through the
 * PayService singleton, with callback objects that are handed this activity. State is shared
 * through package-visible fields, two SecurePrefs stores and static login fields. The shown
 * outcome paths all end in finishWithResult.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selrovan.pay.stats.EventTracker;
import com.selrovan.pay.mobile.protocol.request.BeanPayRequest;
import com.selrovan.pay.mobile.protocol.request.ChargeRequest;
import com.selrovan.pay.mobile.protocol.request.OrderRequest;
import com.selrovan.pay.mobile.protocol.request.PayConfirmRequest;
import com.selrovan.pay.mobile.protocol.request.PricingRequest;
import com.selrovan.pay.mobile.protocol.request.StatusRequest;
import com.selrovan.pay.mobile.protocol.response.OrderInfo;
import com.selrovan.pay.mobile.protocol.entity.FeeOption;
import com.selrovan.pay.mobile.model.PayOption;
import com.selrovan.pay.mobile.appchinasecservice.ChargePanel;
import com.selrovan.pay.mobile.appchinasecservice.PayFlowManager;
import com.selrovan.pay.mobile.appchinasecservice.adapter.PayGridAdapter;
import com.selrovan.pay.mobile.appchinasecservice.activity.model.PayItem;
import com.selrovan.pay.mobile.appchinasecservice.callback.RequestTask;
import com.selrovan.pay.mobile.appchinasecservice.payplugin.PayPluginManager;
import com.selrovan.pay.mobile.appchinasecservice.service.PayService;
import com.selrovan.pay.mobile.appchinasecservice.ui.MessageDialog;
import com.selrovan.pay.mobile.appchinasecservice.ui.MyGridView;
import com.selrovan.pay.mobile.appchinasecservice.ui.PayDialog;
import com.selrovan.pay.mobile.appchinasecservice.utils.DesProxy;
import com.selrovan.pay.mobile.appchinasecservice.utils.DeviceInfo;
import com.selrovan.pay.mobile.appchinasecservice.utils.KeyConfig;
import com.selrovan.pay.mobile.appchinasecservice.utils.MoneyFormatter;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;
import com.selrovan.pay.mobile.appchinasecservice.utils.SecurePrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class PayActivity extends Activity {
	TextView priceView;
	MyGridView mygrid;
	TextView userActiveBtn;
	TextView userChargeView;
	TextView quickChargeView;
	TextView userTipView;
	View userOffImg;
	View userImg;
	View cpInfoView;
	View cpPhoneView;
	View cpEmailView;
	View cpTimeView;
	TextView cpPhoneText;
	TextView cpEmailText;
	TextView cpTimeText;
	TextView menu4Text;
	View menu4Bg1;
	View menu4Bg2;

	TextView userNameView;
	TextView balanceView;
	ScrollView tab1Layout;
	LinearLayout tab2Layout;

	LinearLayout payBtnLayout;

	ViewGroup mainPanel1;
	ViewGroup mainPanel2;

	/**
	 * prefs holds cached entitlements keyed "waresId|chargePoint" and display settings such as the
	 * bean rate and tips. tmpKeyPrefs is a separate store named "selrovan_pay_tmpkeyfile".
	 * finishWithResult reads its response and module keys, and onDestroy removes "token_id" from
	 * it.
	 */
	SecurePrefs prefs, tmpKeyPrefs;
	/**
	 * Read only in onDestroy, which releases the EventTracker instance while this is true.
	 */
	private boolean shouldReleaseSession = true;
	private PayDialog payDialog;
	private int resultFlag = 0;
	/**
	 * Holds a pending order query and its callback; pollPayResult fills both and posts message 3
	 * to it.
	 */
	PayHandler payHandler = new PayMessageHandler(PayActivity.this);
	/**
	 * retryCnt is set back to 5 each time pollPayResult schedules a query.
	 */
	int chargePoint, quantity, price, beanBalance, retryCnt = 5;
	/**
	 * statusCode, remainingCount and checkCount come from a cached entry in checkLocalCache.
	 * keyFlag and totalAmount are filled from the intent and from the fee list.
	 */
	int statusCode, remainingCount, checkCount, keyFlag, totalAmount;
	/**
	 * waresId, exOrderNo and signValue come from intent extras. waresId together with chargePoint
	 * forms the local cache key.
	 */
	String waresId, exOrderNo, signValue, orderId;
	String checkKey, accountId = "";
	OrderInfo orderInfo;
	/**
	 * getAmount and filterPayOptions read this, so it must be non-null before either runs.
	 * initMainView sets it to the first fee option, or to a blank FeeOption when there are no fee
	 * names.
	 */
	FeeOption selectedFee;
	/**
	 * selectedOptions lists the displayed options in the same order as the grid items built in
	 * setupPayGrid, so a grid position indexes it directly.
	 */
	ArrayList<PayOption> payOptions = new ArrayList<PayOption>(), selectedOptions = new ArrayList<PayOption>();
	/**
	 * Filled by loadRegFeeTypes from a "#"-separated preference value.
	 */
	ArrayList<String> regFeeTypes = new ArrayList<String>();
	private PayFlowManager flowManager;
	RequestTask requestTask;

	/**
	 * These statics are shared by every instance in the process, and onCreate resets all three.
	 * requestPricing uses desKey to encrypt the subscriber id.
	 */
	public static boolean loggedIn = false;
	public static String userName = "", desKey = "";
	boolean chargeBusy = false, confirmed = false;
	/**
	 * onKeyDown shows the exit dialog only while this is true.
	 */
	boolean exitEnabled = true;
	boolean mainShown = true, expanded = false, amountPreset = false;
	ChargePanel chargePanel;

	/**
	 * Needs orderInfo and selectedFee already set. Offline, it shows a dialog that cannot be
	 * dismissed by cancelling, so the user must press its button, which goes to
	 * ReturnDialogClickListener.
	 */
	static void sendPayConfirm(PayActivity activity) {
		if (DeviceInfo.isNetworkAvailable(activity)) {
			PayConfirmRequest request = new PayConfirmRequest();
			request.feeId = activity.selectedFee.id;
			request.orderNo = activity.orderInfo.orderNo;
			// Sends pay type 0 with confirm flag 1, against the order and fee the user currently
			// has selected.
			request.payType = 0;
			request.confirmFlag = 1;
			PayService.getInstance().confirmPay(activity, request, new PayConfirmCallback(activity, activity,
					ResourceUtil.getResourceId(activity, "string", "selrovan_pay_paying_confirm")));
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(ResourceUtil.getResourceId(activity, "string", "selrovan_pay_client_title"));
			builder.setIcon(ResourceUtil.getResourceId(activity, "drawable", "selrovan_pay_title_icon"));
			builder.setMessage(ResourceUtil.getResourceId(activity, "string", "selrovan_pay_network_unconnent"));
			builder.setCancelable(false);
			builder.setNegativeButton(ResourceUtil.getResourceId(activity, "string", "selrovan_pay_btn_sure"),
					new ReturnDialogClickListener(activity));
			builder.create().show();
		}
	}

	// Replaces the URL spans of a text view with in-app link spans in a fixed link color.
	private static void applyLinkSpans(PayActivity activity, TextView textView) {
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = textView.getText();
		// Only Spannable text carries URLSpans, so plain text is left as it is apart from the
		// movement method set above.
		if (text instanceof Spannable) {
			int length = text.length();
			Spannable spannable = (Spannable) textView.getText();
			URLSpan[] spans = spannable.getSpans(0, length, URLSpan.class);
			SpannableStringBuilder builder = new SpannableStringBuilder(text);
			// Clears every span, URL or not, so the loop below can re-add each link range with new
			// spans at the original positions.
			builder.clearSpans();
			for (URLSpan span : spans) {
				// Flag 34 is Spanned.SPAN_INCLUSIVE_INCLUSIVE and 33 below is
				// SPAN_EXCLUSIVE_EXCLUSIVE; both come from the well-known Android constants.
				builder.setSpan(new LinkSpan(activity, span.getURL()), spannable.getSpanStart(span),
						spannable.getSpanEnd(span), 34);
				builder.setSpan(new ForegroundColorSpan(Color.rgb(44, 81, 133)), spannable.getSpanStart(span),
						spannable.getSpanEnd(span), 33);
			}
			textView.setText(builder);
		}
	}

	/**
	 * Replaces the content view entirely. prefs must already exist, and orderInfo may still be
	 * null, in which case no fee data is shown.
	 */
	static void initMainView(PayActivity activity) {
		View view = activity.getLayoutInflater().inflate(
				ResourceUtil.getResourceId(activity, "layout", "selrovan_pay_main"), null);
		activity.setContentView(view);
		activity.mainPanel1 = (ViewGroup) view.findViewById(ResourceUtil.getResourceId(activity, "id", "main_1"));
		activity.mainPanel2 = (ViewGroup) view.findViewById(ResourceUtil.getResourceId(activity, "id", "main_2"));
		activity.tab1Layout = (ScrollView) view.findViewById(ResourceUtil.getResourceId(activity, "id", "tab1_ly"));
		activity.tab2Layout = (LinearLayout) view.findViewById(ResourceUtil.getResourceId(activity, "id", "tab2_ly"));
		activity.payBtnLayout = (LinearLayout) view.findViewById(ResourceUtil.getResourceId(activity, "id",
				"pay_btn_ly"));
		activity.mygrid = (MyGridView) view.findViewById(ResourceUtil.getResourceId(activity, "id", "pay_grid"));
		activity.userActiveBtn = (TextView) view.findViewById(ResourceUtil.getResourceId(activity, "id",
				"pay_user_active_btn"));
		activity.balanceView = (TextView) view.findViewById(ResourceUtil.getResourceId(activity, "id", "tv_balance"));
		activity.userNameView = (TextView) view.findViewById(ResourceUtil.getResourceId(activity, "id",
				"tv_username"));
		activity.priceView = (TextView) view.findViewById(ResourceUtil.getResourceId(activity, "id", "tv_price"));
		activity.userOffImg = view.findViewById(ResourceUtil.getResourceId(activity, "id", "main_user_off_img"));
		activity.userImg = view.findViewById(ResourceUtil.getResourceId(activity, "id", "main_user_img"));
		activity.userChargeView = (TextView) view.findViewById(ResourceUtil.getResourceId(activity, "id",
				"pay_user_charge"));
		activity.quickChargeView = (TextView) view.findViewById(ResourceUtil.getResourceId(activity, "id",
				"quick_charge"));
		activity.userTipView = (TextView) view.findViewById(ResourceUtil.getResourceId(activity, "id",
				"quick_charge_tip"));
		TextView contentView = (TextView) view.findViewById(ResourceUtil.getResourceId(activity, "id", "tv_content"));
		TextView payNameView = (TextView) view.findViewById(ResourceUtil.getResourceId(activity, "id", "tv_pay_name"));
		TextView cpNameView = (TextView) view.findViewById(ResourceUtil.getResourceId(activity, "id", "tv_cpname"));
		Spinner feeSpinner = (Spinner) view.findViewById(ResourceUtil.getResourceId(activity, "id", "sp_fee"));
		TextView feeView = (TextView) view.findViewById(ResourceUtil.getResourceId(activity, "id", "tv_fee"));
		ImageView arrowDown = (ImageView) view.findViewById(ResourceUtil.getResourceId(activity, "id",
				"main_arrow_down"));
		View arrow = view.findViewById(ResourceUtil.getResourceId(activity, "id", "main_arrow"));
		View chargePointLayout = view.findViewById(ResourceUtil.getResourceId(activity, "id", "main_chargepoint_ly"));
		View cpLayout = view.findViewById(ResourceUtil.getResourceId(activity, "id", "main_cp_ly"));
		// A single listener instance serves both arrow views, so tapping either one toggles the
		// same layouts.
		ExpandToggleListener arrowListener = new ExpandToggleListener(activity, chargePointLayout, cpLayout, arrowDown);
		arrowDown.setOnClickListener(arrowListener);
		arrow.setOnClickListener(arrowListener);
		applyLinkSpans(activity, activity.userActiveBtn);
		applyLinkSpans(activity, activity.userChargeView);
		applyLinkSpans(activity, activity.quickChargeView);
		// A non-empty "quick_charge_tip" preference replaces the tip text that comes from the
		// layout.
		String quickChargeTip = activity.prefs.getString("quick_charge_tip");
		if (!TextUtils.isEmpty(quickChargeTip)) {
			activity.userTipView.setText(quickChargeTip);
		}
		// Changes views only when loggedIn is true; otherwise the layout's default visibility
		// stays in place.
		activity.updateAccountView(loggedIn);
		ArrayList<String> feeNames = new ArrayList<String>();
		if (activity.orderInfo != null) {
			cpNameView.setText(activity.orderInfo.cpName);
			contentView.setText(activity.orderInfo.content);
			payNameView.setText(activity.orderInfo.payName);
			List feeOptions = activity.orderInfo.feeOptions;
			if (feeOptions != null && feeOptions.size() > 0) {
				// Selects the first option by default, before the loop runs.
				activity.selectedFee = (FeeOption) feeOptions.get(0);
				for (FeeOption fee : (List<FeeOption>) feeOptions) {
					// Type 0 sets totalAmount = price * quantity; for example, price 100 and
					// quantity 3 give 300, while the label still shows the unit price 100. Type 1
					// calls onPaySuccess at once. Types 2 to 9, 100 and 101 add their name. Any
					// other type is skipped, so feeNames can end up shorter than feeOptions.
					switch (fee.type) {
					case 0:
						activity.totalAmount = activity.price * activity.quantity;
						feeNames.add(MoneyFormatter.formatMoney(activity.price, "元"));
						continue;
					case 1:
						activity.onPaySuccess();
						continue;
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 100:
					case 101:
						feeNames.add(fee.name);
						continue;
					default:
						continue;
					}
				}
			}
		}
		// Two or more names go into a spinner. A single name is shown as plain text, and no names
		// means the ware is treated as free.
		if (feeNames.size() > 0) {
			if (feeNames.size() > 1) {
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, ResourceUtil.getResourceId(activity,
						"layout", "selrovan_pay_spinner_selected_view"), android.R.id.text1, feeNames);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				feeSpinner.setAdapter(adapter);
				feeSpinner.setOnItemSelectedListener(new FeeSelectionListener(activity));
			} else {
				feeSpinner.setVisibility(View.GONE);
				feeView.setVisibility(View.VISIBLE);
				feeView.setText(feeNames.get(0));
				// Selects option 0 again, whichever option produced the single name.
				activity.selectedFee = (FeeOption) activity.orderInfo.feeOptions.get(0);
				// Types 1, 100 and 101 show a price of 0 and a single confirm button. Every other
				// type shows a price and the pay-option grid.
				if (1 != activity.selectedFee.type && 100 != activity.selectedFee.type
						&& 101 != activity.selectedFee.type) {
					if (activity.selectedFee.type == 0) {
						// Type 0 shows the total across the quantity. Other types show unitPrice
						// unmultiplied.
						activity.priceView.setText(MoneyFormatter.formatMoney(activity.totalAmount, "元"));
					} else {
						activity.priceView.setText(MoneyFormatter.formatMoney(activity.selectedFee.unitPrice, "元"));
					}
					// The filtered list has to be in place before setupPayGrid runs, because
					// setupPayGrid reads payOptions.
					activity.payOptions = activity.filterPayOptions();
					activity.setupPayGrid();
				} else {
					activity.priceView.setText("0  元");
					if (activity.payBtnLayout != null) {
						activity.payBtnLayout.setVisibility(View.VISIBLE);
						activity.payBtnLayout.removeAllViews();
						View confirmButton = activity.getLayoutInflater().inflate(
								ResourceUtil.getResourceId(activity, "layout", "selrovan_pay_btn_no_img_ly_item"), null);
						((TextView) confirmButton.findViewById(ResourceUtil.getResourceId(activity, "id",
								"pay_btn_text"))).setText("确定");
						confirmButton.setOnClickListener(new FreeConfirmListener(activity));
						activity.payBtnLayout.addView(confirmButton);
						// The cast works because addView gave the inflated view LinearLayout
						// params, since it was inflated with a null root.
						LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) confirmButton
								.getLayoutParams();
						layoutParams.topMargin = 6;
						confirmButton.setLayoutParams(layoutParams);
					}
				}
			}
		} else {
			feeSpinner.setVisibility(View.GONE);
			feeView.setVisibility(View.VISIBLE);
			feeView.setText("本商品暂时免费");
			// A blank FeeOption keeps selectedFee non-null for code that reads it later.
			activity.selectedFee = new FeeOption();
		}
		activity.cpInfoView = view.findViewById(ResourceUtil.getResourceId(activity, "id", "main_cpinfo"));
		View menu1 = view.findViewById(ResourceUtil.getResourceId(activity, "id", "main_menu1"));
		View menu2 = view.findViewById(ResourceUtil.getResourceId(activity, "id", "main_menu2"));
		View menu3 = view.findViewById(ResourceUtil.getResourceId(activity, "id", "main_menu3"));
		View menu4 = view.findViewById(ResourceUtil.getResourceId(activity, "id", "main_menu4"));
		View menu5 = view.findViewById(ResourceUtil.getResourceId(activity, "id", "main_menu5"));
		activity.cpPhoneView = view.findViewById(ResourceUtil.getResourceId(activity, "id", "main_cp_phone"));
		activity.cpEmailView = view.findViewById(ResourceUtil.getResourceId(activity, "id", "main_cp_email"));
		activity.cpTimeView = view.findViewById(ResourceUtil.getResourceId(activity, "id", "main_cp_time"));
		activity.cpPhoneText = (TextView) view.findViewById(ResourceUtil.getResourceId(activity, "id",
				"main_cp_phone_text"));
		activity.cpEmailText = (TextView) view.findViewById(ResourceUtil.getResourceId(activity, "id",
				"main_cp_email_text"));
		activity.cpTimeText = (TextView) view.findViewById(ResourceUtil.getResourceId(activity, "id",
				"main_cp_time_text"));
		activity.menu4Text = (TextView) view.findViewById(ResourceUtil.getResourceId(activity, "id",
				"main_menu4_text"));
		activity.menu4Bg1 = view.findViewById(ResourceUtil.getResourceId(activity, "id", "main_menu4_bg1"));
		activity.menu4Bg2 = view.findViewById(ResourceUtil.getResourceId(activity, "id", "main_menu4_bg2"));
		int noticeCount = 0;
		if (activity.orderInfo != null) {
			noticeCount = activity.orderInfo.noticeCount;
		}
		// Exactly one of the two badge backgrounds stays visible. With a positive count, bg2 stays
		// and shows the number; with zero or less, bg1 stays.
		if (noticeCount > 0) {
			activity.menu4Bg1.setVisibility(View.GONE);
			activity.menu4Text.setText(String.valueOf(noticeCount));
		} else {
			activity.menu4Bg2.setVisibility(View.GONE);
		}
		activity.cpInfoView.setOnClickListener(new CpInfoClickListener(activity));
		menu1.setOnClickListener(new Menu1ClickListener(activity));
		menu2.setOnClickListener(new Menu2ClickListener(activity));
		menu3.setOnClickListener(new Menu3ClickListener(activity));
		menu4.setOnClickListener(new PanelClickListener(activity));
		menu5.setOnClickListener(new CancelClickListener(activity));
	}

	/**
	 * Shows the registration prompt at most once per calendar day and only when not logged in. The
	 * date is saved before the dialog appears, so a second call on the same day goes straight to
	 * onPaySuccess.
	 */
	static void showLeadRegisterTip(PayActivity activity) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String lastTime = activity.prefs.getStringOrDefault("lead_reg_time", "");
		if (!loggedIn && !today.equals(lastTime)) {
			activity.prefs.putString("lead_reg_time", today);
			String tip = activity.prefs.getStringOrDefault("lead_reg_tip", "是否需要引导注册?");
			// The second setMessage call replaces the first, so the dialog shows the tip text,
			// whose default comes from the prefs lookup above.
			new AlertDialog.Builder(activity)
					.setTitle(ResourceUtil.getResourceId(activity, "string", "selrovan_pay_client_title"))
					.setIcon(ResourceUtil.getResourceId(activity, "drawable", "selrovan_pay_title_icon"))
					.setMessage(ResourceUtil.getResourceId(activity, "string", "selrovan_pay_yingyongdou_warn"))
					.setMessage(tip)
					.setPositiveButton(ResourceUtil.getResourceId(activity, "string", "selrovan_pay_btn_sure"),
							new LeadRegConfirmListener(activity))
					.setNegativeButton(ResourceUtil.getResourceId(activity, "string", "selrovan_pay_btn_cancel"),
							new LeadRegCancelListener(activity)).show();
		} else {
			activity.onPaySuccess();
		}
	}

	/**
	 * Pays the whole totalAmount in beans with pay type 7, the same type that refreshBalance
	 * treats as the bean option.
	 */
	static void payWithBeans(PayActivity activity) {
		BeanPayRequest request = new BeanPayRequest();
		request.orderNo = activity.orderInfo.orderNo;
		request.feeId = activity.selectedFee.id;
		request.exOrderNo = activity.exOrderNo;
		request.accountId = activity.accountId;
		request.amount = activity.totalAmount;
		request.payType = 7;
		PayService.getInstance().payWithBeans(activity, request, new BeanPayCallback(activity, activity,
				ResourceUtil.getResourceId(activity, "string", "selrovan_pay_paying")));
	}

	/**
	 * Uses integer arithmetic, so any remainder is dropped. Type 0 example: totalAmount 300 at 80
	 * percent gives 240. Other types: unitPrice 50, quantity 3 and 80 percent give 120.
	 */
	int getAmount(PayOption opt) {
		return this.selectedFee.type == 0 ? this.totalAmount * opt.getPercent() / 100
				: this.selectedFee.unitPrice * this.quantity * opt.getPercent() / 100;
	}

	/**
	 * Queries by orderId, not by order number, and ChargeCallback handles the reply. Offline, it
	 * shows a dialog that cannot be cancelled.
	 */
	static void queryStatus(PayActivity activity) {
		if (DeviceInfo.isNetworkAvailable(activity)) {
			StatusRequest request = new StatusRequest();
			request.orderId = activity.orderId;
			PayService.getInstance().requestStatus(activity, request, new ChargeCallback(activity));
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(ResourceUtil.getResourceId(activity, "string", "selrovan_pay_client_title"));
			builder.setIcon(ResourceUtil.getResourceId(activity, "drawable", "selrovan_pay_title_icon"));
			builder.setMessage(ResourceUtil.getResourceId(activity, "string", "selrovan_pay_network_unconnent"));
			builder.setCancelable(false);
			builder.setNegativeButton(ResourceUtil.getResourceId(activity, "string", "selrovan_pay_btn_sure"),
					new StatusNetworkErrorListener(activity));
			builder.create().show();
		}
	}

	static void sendCharge(PayActivity activity, ChargeRequest request, RequestTask task) {
		PayService.getInstance().charge(activity, request, task);
	}

	static void sendQuery(PayActivity activity, OrderRequest request, RequestTask task) {
		PayService.getInstance().queryPayResult(activity, request, task);
	}

	/**
	 * Passing false changes nothing, so the logged-out look comes from the layout alone.
	 */
	private void updateAccountView(boolean isLogin) {
		if (isLogin) {
			userActiveBtn.setVisibility(View.GONE);
			balanceView.setVisibility(View.VISIBLE);
			refreshBalance();
			userNameView.setText(userName);
			userNameView.setVisibility(View.VISIBLE);
			userOffImg.setVisibility(View.GONE);
			userImg.setVisibility(View.VISIBLE);

			this.userChargeView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Toast duration 0 is Toast.LENGTH_SHORT. Each type-7 option gets the new balance, the list is
	 * rebuilt in its original order, and the balance view is then redrawn. An empty or null option
	 * list leaves everything unchanged.
	 */
	static void onCardChargeSuccess(PayActivity activity, int balance) {
		Toast.makeText(activity, ResourceUtil.getResourceId(activity, "string", "selrovan_pay_card_charge_succ"), 0)
				.show();
		if (activity.orderInfo != null) {
			ArrayList options = activity.orderInfo.options;
			ArrayList<PayOption> list = new ArrayList<PayOption>();
			if (options != null && !options.isEmpty()) {
				for (PayOption option : (ArrayList<PayOption>) options) {
					if (7 == option.getType()) {
						option.setBalance(balance);
					}
					list.add(option);
				}
				activity.orderInfo.options = list;
				activity.refreshBalance();
			}
		}
	}

	/**
	 * Keeps only options that PayOption.isDisplayable accepts. Each displayed option is added to
	 * selectedOptions and to the grid items in the same step, which keeps the two lists
	 * index-aligned.
	 */
	final void setupPayGrid() {
		ArrayList items = new ArrayList();
		this.selectedOptions.clear();

		Iterator iterator = this.payOptions.iterator();
		while (iterator.hasNext()) {
			PayOption option = (PayOption) iterator.next();
			int type = option.getType();
			String name = option.getName();
			int percent = option.getPercent();

			if (PayOption.isDisplayable(type)) {
				this.selectedOptions.add(option);
				items.add(new PayItem(type + "", name, percent + ""));
			}
		}

		this.mygrid.setAdapter(new PayGridAdapter(this, items));
		this.mygrid.setOnItemClickListener(new PayGridItemClickListener(this));
	}

	/**
	 * Uses the balance of the first type-7 option, or 0 when there is none. The balance is divided
	 * by the rate (default 10) and formatted to the configured decimal places (default 1). Balance
	 * 255 gives "25.5豆". Balance 250 gives "25.0", which is cut to "25". With 2 decimals, "25.00"
	 * stays as it is.
	 */
	final void refreshBalance() {
		int balance = 0;
		if ((this.orderInfo != null) && (this.orderInfo.options != null) && (!this.orderInfo.options.isEmpty())) {
			Iterator iterator = this.orderInfo.options.iterator();
			while (iterator.hasNext()) {
				PayOption option = (PayOption) iterator.next();
				if (7 == option.getType()) {
					balance = option.getBalance();
					break;
				}
			}
		}

		this.beanBalance = balance;
		float f = Float.parseFloat(this.prefs.getStringOrDefault("yingyongdou_rate", "10"));
		String str1 = this.prefs.getStringOrDefault("yingyongdou_decimal", "1");
		String str2 = this.prefs.getStringOrDefault("yingyongdou_unit", "豆");
		String str3 = String.format("%1." + str1 + "f", new Object[] { Float.valueOf(this.beanBalance / f) });
		String str4 = str3;
		if (str4.endsWith(".0"))
			str4 = str3.substring(0, str3.length() - 2);
		this.balanceView.setText(str4 + str2);
	}

	/**
	 * Clears the list first, so repeated calls do not pile up duplicates. For example, "a#b"
	 * yields two entries, and an empty value yields none.
	 */
	static void loadRegFeeTypes(PayActivity activity) {
		activity.regFeeTypes.clear();
		String feeTypes = activity.prefs.getStringOrDefault("reg_fee_type", "");
		if (feeTypes != null && !"".equals(feeTypes)) {
			for (String feeType : feeTypes.split("#")) {
				activity.regFeeTypes.add(feeType);
			}
		}
	}

	/**
	 * Returns true when a cached entitlement has settled this purchase, either by showing dialog
	 * 1001 or by finishing with RESULT_OK. Returns false when onCreate should go online.
	 */
	private boolean checkLocalCache() {
		String savedKey = "";

		try {
			savedKey = KeyConfig.getInstance().getSavedKey();
		} catch (Exception localException2) {
		}

		// An empty or null saved key, or an exception while reading it, means there is no usable
		// cache.
		if ("".equals(savedKey))
			return false;

		if (savedKey == null)
			return false;

		String[] arrayOfString = savedKey.split("\\|");
		boolean isSavedKey;

		// Two fields match a device that has no subscriber id when field 0 equals the device id.
		// Three fields must match both the device id and the subscriber id. A mismatch reloads
		// KeyConfig but does not end the check.
		switch (arrayOfString.length) {
		case 2:
			isSavedKey = TextUtils.isEmpty(DeviceInfo.getSubscriberId(this))
					&& DeviceInfo.getDeviceId(this).equals(arrayOfString[0]);
			break;
		case 3:
			isSavedKey = !TextUtils.isEmpty(DeviceInfo.getSubscriberId(this))
					&& arrayOfString[0].equals(DeviceInfo.getDeviceId(this))
					&& arrayOfString[1].equals(DeviceInfo.getSubscriberId(this));
			break;
		default:
			isSavedKey = false;
			break;
		}

		if (!isSavedKey) {
			KeyConfig.getInstance().clear();
			KeyConfig.getInstance().load(PayActivity.this);
		}

		// While this marker is stored, every call wipes prefs, writes the marker back and returns
		// false.
		if ("local_cache_flag".equals(this.prefs.getString("local_cache_flag"))) {
			this.prefs.clear();
			this.prefs.putString("local_cache_flag", "local_cache_flag");
			isSavedKey = false;
			return isSavedKey;
		}

		// Cache entries are keyed like "w1|3" and hold five fields:
		// status|remaining|checkKey|checkCount|stamp. An entry with any other field count is
		// removed.
		String str1 = this.waresId + "|" + this.chargePoint;
		String str2 = this.prefs.getString(str1);

		isSavedKey = false;

		if ((str2 == null) || ("".equals(str2)))
			return isSavedKey;

		String str3 = "value = " + str2;
		arrayOfString = str2.split("\\|");
		if ((arrayOfString == null) || (arrayOfString.length != 5)) {
			this.prefs.remove(str1);
			isSavedKey = false;
			return isSavedKey;
		}
		this.statusCode = Integer.parseInt(arrayOfString[0]);
		this.remainingCount = Integer.parseInt(arrayOfString[1]);
		this.checkKey = arrayOfString[2];
		this.checkCount = Integer.parseInt(arrayOfString[3]);
		// The first 8 characters of the stamp are compared with today's yyyyMMdd. The whole stamp
		// is compared with MoneyFormatter.currentHourKey for status 101.
		String str4 = arrayOfString[4].substring(0, 8);
		String str5 = arrayOfString[4];
		String str6 = "pricingDate = " + str4 + ", hour = " + str5;

		// The limit on cache checks defaults to 5 when the preference is missing or cannot be
		// read.
		String maxCheckCount = "5";
		try {
			maxCheckCount = this.prefs.getStringOrDefault("MaxLocCheck", "5");
		} catch (Exception localException1) {
		}
		// Statuses 0, 2, 7, 8 and unknown values always go online. Statuses 1, 3 and 4 need
		// today's date and a checkCount under the limit. Statuses 6 and 100 need remaining uses
		// and a checkCount under the limit. Status 101 needs the same hour stamp. Status 5 is
		// accepted without updating the entry.
		switch (this.statusCode) {
		default:
			isSavedKey = false;
			return isSavedKey;
		case 0:
		case 2:
		case 7:
		case 8:
			isSavedKey = false;
			return isSavedKey;
		case 1:
		case 3:
		case 4:
			String str7 = new SimpleDateFormat("yyyyMMdd").format(new Date());
			if ((this.checkCount >= Integer.parseInt(maxCheckCount)) || (!str7.equals(str4))) {
				isSavedKey = false;
				return isSavedKey;
			}
			break;
		case 5:
			if (!this.prefs.getBoolean("tip"))
				showDialog(1001);
			else
				finishWithResult(-1);
			isSavedKey = true;
			return isSavedKey;
		case 6:
		case 100:
			if ((this.remainingCount <= 0) || (this.checkCount >= Integer.parseInt(maxCheckCount))) {
				isSavedKey = false;
				return isSavedKey;
			}

			break;
		case 101:
			String str8 = MoneyFormatter.currentHourKey();
			if ((this.checkCount >= Integer.parseInt(maxCheckCount)) || (!str8.equals(str5))) {
				isSavedKey = false;
				return isSavedKey;
			}
		}
		// Uses one cached entry. For example, "6|3|k|1|S" is rewritten as "6|2|k|2|S". With the
		// default limit of 5, the entry stops being used once checkCount reaches 5.
		String str9 = this.statusCode + "|" + (-1 + this.remainingCount) + "|" + this.checkKey + "|"
				+ (1 + this.checkCount) + "|" + str5;
		this.prefs.putString(str1, str9);
		// If the user has turned the tip off, the method finishes at once. Otherwise dialog 1001
		// explains why no payment is needed.
		if (!this.prefs.getBoolean("tip"))
			showDialog(1001);
		else
			finishWithResult(-1);
		isSavedKey = true;
		return isSavedKey;
	}

	/**
	 * Result 0 is RESULT_CANCELED, and the toast is Toast.LENGTH_SHORT.
	 */
	final void onPayFailed() {
		Toast.makeText(this, "支付失败", 0).show();
		finishWithResult(0);
	}

	/**
	 * Needs orderInfo.options and selectedFee set, because getAmount reads selectedFee. Type 2 is
	 * kept when PayPluginManager has a plugin for the amount. Type 3 is kept only when the
	 * subscriber id starts with one of three fixed prefixes and a card plugin exists. Types 4 and
	 * 5 need a plugin of their own type. All other types are always kept.
	 */
	final ArrayList<PayOption> filterPayOptions() {
		ArrayList options = new ArrayList();

		PayOption option;
		for (Iterator iterator = this.orderInfo.options.iterator(); iterator.hasNext();) {
			option = (PayOption) iterator.next();
			if (option.getType() != 2) {
				if (option.getType() == 3) {
					String subscriberId = DeviceInfo.getSubscriberId(PayActivity.this);
					boolean flag = (subscriberId.startsWith("46000")) || (subscriberId.startsWith("46002"))
							|| (subscriberId.startsWith("46007"));
					if (flag) {
						int amount = getAmount(option);
						if (PayPluginManager.getInstance(PayActivity.this).getCardPlugin(amount) != null)
							options.add(option);

					}

				} else {
					if ((option.getType() != 4) && (option.getType() != 5)) {
						options.add(option);
						continue;
					}

					int amount = getAmount(option);
					if (PayPluginManager.getInstance(PayActivity.this).getPluginByType(amount, option.getType()) != null)
						options.add(option);
				}

			} else {
				int amount = getAmount(option);
				if (PayPluginManager.getInstance(PayActivity.this).getPlugin(amount) != null)
					options.add(option);
			}

		}
		return options;
	}

	/**
	 * Account id, version name and subscriber id are added only when they are non-empty. The
	 * subscriber id is DES-encrypted with the static desKey. A failed package lookup is ignored
	 * and leaves the version name out.
	 */
	static void requestPricing(PayActivity activity) {
		PricingRequest request = new PricingRequest();
		request.setWaresId(activity.waresId);
		request.setChargePoint(activity.chargePoint);
		request.setQuantity(activity.quantity);
		request.setPrice(activity.price);
		request.setExOrderNo(activity.exOrderNo);
		request.setSignValue(activity.signValue);
		request.setCheckCount(activity.checkCount);
		request.setKeyFlag(activity.keyFlag);
		if (!TextUtils.isEmpty(activity.accountId)) {
			request.setAccountId(activity.accountId);
		}
		try {
			String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
			if (!TextUtils.isEmpty(versionName)) {
				request.setVersionName(versionName);
			}
		} catch (Exception e) {
			e.toString();
		}
		if (!TextUtils.isEmpty(DeviceInfo.getSubscriberId(activity))) {
			request.setSubscriberId(DesProxy.encryptWithKey(DeviceInfo.getSubscriberId(activity), desKey));
		}
		PayService.getInstance().requestPricing(activity, request, new PricingCallback(activity, activity,
				ResourceUtil.getResourceId(activity, "string", "selrovan_pay_pricing")));
	}

	static void showLoggedIn(PayActivity activity) {
		activity.updateAccountView(true);
	}

	/**
	 * Confirming goes to BeanWarnConfirmListener. Cancelling goes to a listener named
	 * EmptyDialogClickListener.
	 */
	static void showBeanWarning(PayActivity activity) {
		new AlertDialog.Builder(activity)
				.setTitle(ResourceUtil.getResourceId(activity, "string", "selrovan_pay_client_title"))
				.setIcon(ResourceUtil.getResourceId(activity, "drawable", "selrovan_pay_title_icon"))
				.setMessage(ResourceUtil.getResourceId(activity, "string", "selrovan_pay_yingyongdou_warn"))
				.setPositiveButton(ResourceUtil.getResourceId(activity, "string", "selrovan_pay_btn_sure"),
						new BeanWarnConfirmListener(activity))
				.setNegativeButton(ResourceUtil.getResourceId(activity, "string", "selrovan_pay_btn_cancel"),
						new EmptyDialogClickListener(activity)).show();
	}

	/**
	 * With totalAmount 300 and rate 10, the amount reads "30" after "30.0" is trimmed. The per-100
	 * rate is 100/10 = 10, so the third format argument becomes "10豆".
	 */
	static void showBeanPayDialog(PayActivity activity) {
		float rate = Float.parseFloat(activity.prefs.getStringOrDefault("yingyongdou_rate", "10"));
		String decimal = activity.prefs.getStringOrDefault("yingyongdou_decimal", "1");
		String unit = activity.prefs.getStringOrDefault("yingyongdou_unit", "豆");
		String amountText = String.format("%1." + decimal + "f", Float.valueOf(activity.totalAmount / rate));
		String amount = amountText.endsWith(".0") ? amountText.substring(0, amountText.length() - 2) : amountText;
		String unitRateText = String.format("%1." + decimal + "f", Float.valueOf(100.0F / rate));
		String unitRate = unitRateText.endsWith(".0") ? unitRateText.substring(0, unitRateText.length() - 2)
				: unitRateText;
		String tip = activity.getString(ResourceUtil.getResourceId(activity, "string", "selrovan_pay_yingyongdou_paytip"),
				amount, unit, unitRate + unit);
		PayDialog dialog = new PayDialog(activity);
		View view = activity.getLayoutInflater().inflate(
				ResourceUtil.getResourceId(activity, "layout", "selrovan_pay_yingyongdou_dlg"), null);
		TextView tipView = (TextView) view.findViewById(ResourceUtil.getResourceId(activity, "id", "dlg_tip"));
		Button sureButton = (Button) view.findViewById(ResourceUtil.getResourceId(activity, "id", "dlg_sure"));
		Button cancelButton = (Button) view.findViewById(ResourceUtil.getResourceId(activity, "id", "dlg_cancel"));
		tipView.setText(tip);
		sureButton.setOnClickListener(new BeanPayConfirmListener(activity, dialog));
		cancelButton.setOnClickListener(new BeanPayCancelListener(activity, dialog));
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * With queryFlag 1, the method posts message 3 after 3000 ms carrying the query and callback,
	 * with five retries. Any other flag is treated as submitted and finishes with RESULT_OK.
	 */
	public final void pollPayResult() {
		if (orderInfo.queryFlag == 1) {
			OrderRequest localQueryOrderRequest = new OrderRequest();
			localQueryOrderRequest.orderNo = orderInfo.orderNo;
			retryCnt = 5;
			QueryResultCallback localPayCallbackImpl = new QueryResultCallback(this, this, ResourceUtil.getResourceId(
					this, "string", "selrovan_pay_querying_payresult"));
			payHandler.request = localQueryOrderRequest;
			payHandler.callback = localPayCallbackImpl;
			payHandler.sendEmptyMessageDelayed(3, 3000L);
		} else {
			Toast.makeText(this, "支付请求已提交", 0).show();
			finishWithResult(-1);
		}
	}

	/**
	 * When either temporary key is missing, the result is RESULT_CANCELED with no data, whatever
	 * paramInt was. Otherwise "exOrderNo&paramInt" is encrypted, for example "A1&-1", and returned
	 * as "signvalue" with an empty "resultinfo".
	 */
	public final void finishWithResult(int paramInt) {
		String clientPrivateKey = "";
		String secureKey = "";
		try {
			secureKey = this.tmpKeyPrefs.getStringOrDefault("AppRespKey", "");
			clientPrivateKey = this.tmpKeyPrefs.getStringOrDefault("AppModKey", "");
		} catch (Exception localException1) {
			secureKey = "";
		}
		if ((TextUtils.isEmpty(secureKey)) || (TextUtils.isEmpty(clientPrivateKey))) {
			setResult(0);
			finish();
			return;
		}
		Intent localIntent = new Intent();
		String str1 = this.exOrderNo + "&" + paramInt;
		String str2 = "privateKey: " + secureKey;
		String str3 = "moduleKey:" + clientPrivateKey;
		String str4 = DesProxy.encrypt(str1, secureKey, clientPrivateKey);
		localIntent.putExtra("signvalue", str4);
		localIntent.putExtra("resultinfo", "");
		setResult(paramInt, localIntent);
		finish();
	}

	/**
	 * Result -1 is RESULT_OK.
	 */
	public final void onPaySuccess() {
		Toast.makeText(this, "支付成功", 0).show();
		finishWithResult(-1);
	}

	public final OrderInfo getOrderInfo() {
		return this.orderInfo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The soft keyboard stays hidden. The static login fields are reset so nothing carries
		// over from an earlier instance.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		loggedIn = false;
		userName = "";
		desKey = "";
		// KeyConfig must be initialised and both prefs created before checkLocalCache reads them.
		KeyConfig.getInstance().init(PayActivity.this);

		Intent localObject = getIntent();
		prefs = new SecurePrefs(PayActivity.this);
		tmpKeyPrefs = new SecurePrefs(PayActivity.this, "selrovan_pay_tmpkeyfile");
		if (localObject == null)
			onPayFailed();
		else {
			waresId = localObject.getStringExtra("waresid");
			try {
				// A missing numeric extra makes parseInt throw NumberFormatException, so absent
				// chargepoint, quantity, price or keyflag ends in onPayFailed.
				chargePoint = Integer.parseInt((String) localObject.getStringExtra("chargepoint"));
				quantity = Integer.parseInt((String) localObject.getStringExtra("quantity"));
				exOrderNo = ((String) localObject.getStringExtra("exorderno"));
				price = Integer.parseInt((String) localObject.getStringExtra("price"));
				signValue = ((String) localObject.getStringExtra("signvalue"));
				keyFlag = Integer.parseInt((String) localObject.getStringExtra("keyflag"));
			} catch (NumberFormatException e) {
				onPayFailed();
				return;
			}
			// acid may be null; requestPricing only sends it when TextUtils.isEmpty reports it as
			// non-empty.
			accountId = ((String) localObject.getStringExtra("acid"));
			String str3 = "waresId:" + waresId;
			String str4 = "chargepoint:" + chargePoint;
			String str5 = "quantity:" + quantity;
			String str6 = "exorderno:" + exOrderNo;
			String str7 = "price:" + price;
			String str8 = "signValue:" + signValue;
			String str9 = "keyFlag:" + keyFlag;
			String str10 = "acid:" + accountId;
			// Rejects an empty ware id or order number, an empty signature, charge point 0, or a
			// quantity of 0 or less.
			if ((TextUtils.isEmpty(waresId)) || (chargePoint == 0) || (quantity <= 0) || (TextUtils.isEmpty(exOrderNo))
					|| (TextUtils.isEmpty(signValue)))

			{
				onPayFailed();
				return;
			}
		}

		// The network path runs only when no cached entitlement settled the purchase. Offline, a
		// message dialog whose button goes to ReturnDialogClickListener is shown instead.
		if (!checkLocalCache()) {
			if (DeviceInfo.isNetworkAvailable(PayActivity.this)) {
				flowManager = new PayFlowManager(PayActivity.this);
				flowManager.initSecureKey(new ResultResponseHandler(PayActivity.this, PayActivity.this, ResourceUtil
						.getResourceId(PayActivity.this, "string", "selrovan_pay_networking")));
			} else {
				new MessageDialog(PayActivity.this, "selrovan_pay_network_unconnent", new ReturnDialogClickListener(
						PayActivity.this)).show();
			}
		}

		// The tracker is initialised and told the charge point and ware before event 3 is
		// recorded.
		EventTracker.getInstance(PayActivity.this);
		EventTracker.init();
		EventTracker.getInstance(PayActivity.this).setChargePoint(chargePoint);
		EventTracker.getInstance(PayActivity.this).setWaresId(waresId);
		EventTracker.getInstance(PayActivity.this).track(3, "");
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// A new PayDialog is created on every call, including for ids 1004 and 1005, which return
		// other dialogs.
		this.payDialog = new PayDialog(this);
		Dialog dialog;
		switch (id) {
		case 1001:
			View localObject = getLayoutInflater().inflate(
					ResourceUtil.getResourceId(this, "layout", "selrovan_pay_no_pay"), null);
			TextView localTextView1 = (TextView) localObject.findViewById(ResourceUtil.getResourceId(this, "id",
					"tv_msg"));
			// Builds the time text used by statuses 3 and 101 from the cached checkKey.
			String str1 = DeviceInfo.mask(this.checkKey) + "  " + DeviceInfo.format(this.checkKey);
			String str2 = "";
			switch (this.statusCode) {
			default:
				str2 = "";
				break;
			case 0:
				str2 = "";
				break;
			case 1:
				str2 = "";
				break;
			case 2:
				str2 = "";
				break;
			case 3:
				str2 = "您已经订购了包时长业务，本次消费无需再支付。\n\n您可以使用到" + str1;
				break;
			case 4:
				str2 = "您已经订购了包帐期业务，本次消费无需再支付。";
				break;
			case 5:
				str2 = "您已经买断该业务，本次消费无需再支付！";
				break;
			case 6:
				str2 = "您已经订购了包次数业务，本次消费无需再支付。\n\n您还可以使用" + this.remainingCount + "次。";
				break;
			case 7:
				str2 = "";
				break;
			case 8:
				str2 = "您已经订购了包时长业务，本次消费无需再支付！";
				break;
			case 100:
				str2 = "您正在使用免费试用业务，本次消费无需支付。\n\n您还可以免费试用" + this.remainingCount + "次。";
				break;
			case 101:
				str2 = "您正在使用免费试用业务，本次消费无需支付。\n\n您可以免费试用到" + str1;
			}

			// Statuses with no message finish with RESULT_OK, but the dialog is still built and
			// returned.
			if ("".equals(str2))
				finishWithResult(-1);
			TextView localTextView2 = localTextView1;
			localTextView2.setText(str2);
			this.payDialog.setContentView(localObject);
			Button localButton = (Button) localObject.findViewById(ResourceUtil.getResourceId(this, "id", "btn_sure"));
			CheckBox localCheckBox = (CheckBox) localObject.findViewById(ResourceUtil.getResourceId(this, "id",
					"rb_tip"));
			localButton.setOnClickListener(new ConfirmTipListener(this, localCheckBox));
			// falls through to attach the key listener
		default:
			// Dialog 1001 reaches this point through the fall-through, so it also gets
			// DialogKeyListener.
			if (this.payDialog != null)
				this.payDialog.setOnKeyListener(new DialogKeyListener(this));
			dialog = this.payDialog;
			break;

		// A progress dialog shown during card charging; it cannot be dismissed by cancelling.
		case 1004:
			ProgressDialog progressDialog = new ProgressDialog(this);
			dialog = progressDialog;
			progressDialog.setCancelable(false);
			progressDialog.setMessage(getString(ResourceUtil.getResourceId(this, "string",
					"selrovan_pay_card_charging")));
			break;

		// The alert cannot be cancelled. Its positive button goes to RetryDialogClickListener; its
		// negative button goes to EmptyDialogClickListener.
		case 1005:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(
					ResourceUtil.getResourceId(this, "string", "selrovan_pay_client_title")).setIcon(
					ResourceUtil.getResourceId(this, "drawable", "selrovan_pay_title_icon")).setCancelable(false)
					.setMessage(
							ResourceUtil.getResourceId(this, "string", "selrovan_pay_card_charge_no_status"))
					.setPositiveButton(ResourceUtil.getResourceId(this, "string", "selrovan_pay_btn_now"),
							new RetryDialogClickListener(PayActivity.this))
					.setNegativeButton(ResourceUtil.getResourceId(this, "string", "selrovan_pay_wait_query"),
							new EmptyDialogClickListener(PayActivity.this));
			dialog = builder.create();
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// flowManager is only non-null when onCreate took the network path, so only that path
		// calls queryConfig and removes token_id.
		if (shouldReleaseSession) {
			EventTracker.getInstance(this).release();
		}
		if (flowManager != null) {
			flowManager.queryConfig();
			this.tmpKeyPrefs.remove("token_id");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is KEYCODE_BACK. Checking for repeat count 0 means a held key shows the
		// dialog only once, and returning true consumes the press.
		if ((keyCode == 4) && (event.getRepeatCount() == 0) && (exitEnabled)) {
			new AlertDialog.Builder(PayActivity.this).setTitle(
					ResourceUtil.getResourceId(PayActivity.this, "string", "selrovan_pay_client_title")).setIcon(
					ResourceUtil.getResourceId(PayActivity.this, "drawable", "selrovan_pay_title_icon")).setMessage(
					ResourceUtil.getResourceId(PayActivity.this, "string", "selrovan_pay_is_exit")).setPositiveButton(
					ResourceUtil.getResourceId(PayActivity.this, "string", "selrovan_pay_btn_sure"),
					new ReturnDialogClickListener(PayActivity.this)).setNegativeButton(
					ResourceUtil.getResourceId(PayActivity.this, "string", "selrovan_pay_btn_cancel"),
					new EmptyDialogClickListener(PayActivity.this)).show();

			return true;
		}

		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
