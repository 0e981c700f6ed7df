package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** BACK on the "already entitled" dialog grants the item, as its button does. */
final class DialogKeyListener implements DialogInterface.OnKeyListener {
	private final PayActivity activity;

	DialogKeyListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		if (event.getAction() == KeyEvent.ACTION_UP) {
			dialog.dismiss();
			activity.finishWithResult(-1);
		}
		return true;
	}
}
