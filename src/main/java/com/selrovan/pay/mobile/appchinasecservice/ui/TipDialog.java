package com.selrovan.pay.mobile.appchinasecservice.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;

/** A tip (a string resource named) with an OK button; without a listener the button only closes it. */
public class TipDialog {
	private final AlertDialog.Builder builder;

	public TipDialog(Context context, String messageName, DialogInterface.OnClickListener listener) {
		builder = new AlertDialog.Builder(context)
				.setTitle(ResourceUtil.getId(context, "string", "selrovan_pay_client_title"))
				.setIcon(ResourceUtil.getId(context, "drawable", "selrovan_pay_title_icon"))
				.setMessage(ResourceUtil.getId(context, "string", messageName))
				.setPositiveButton(ResourceUtil.getId(context, "string", "selrovan_pay_btn_sure"), listener);
	}

	public void showTip() {
		builder.show();
	}
}
