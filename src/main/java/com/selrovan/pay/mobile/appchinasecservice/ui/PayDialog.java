package com.selrovan.pay.mobile.appchinasecservice.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/** A dialog without a title bar; its content is the view set on it. */
public class PayDialog extends Dialog {
	public PayDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
