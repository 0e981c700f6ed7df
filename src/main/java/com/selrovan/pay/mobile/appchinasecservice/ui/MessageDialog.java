/*
 * Prepares a titled alert with the app icon and a message looked up by resource name through
 * ResourceUtil; show displays it.
 */
package com.selrovan.pay.mobile.appchinasecservice.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;

/** A message (a string resource named) that only its one button closes. */
public class MessageDialog {
	private final AlertDialog.Builder builder;

	public MessageDialog(Context context, String messageName, DialogInterface.OnClickListener listener) {
		// Not cancelable, so back and outside taps do nothing; the builder is kept, and each show
		// call creates a fresh dialog.
		builder = new AlertDialog.Builder(context)
				.setTitle(ResourceUtil.getId(context, "string", "selrovan_pay_client_title"))
				.setIcon(ResourceUtil.getId(context, "drawable", "selrovan_pay_title_icon"))
				.setMessage(ResourceUtil.getId(context, "string", messageName)).setCancelable(false)
				.setPositiveButton(ResourceUtil.getId(context, "string", "selrovan_pay_btn_sure"), listener);
	}

	public void show() {
		builder.show();
	}
}
