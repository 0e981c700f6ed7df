package com.selrovan.pay.mobile.appchinasecservice.activity;

import android.view.View;
import android.widget.CheckBox;

/** "Already entitled" read: with the box ticked it is not shown again; the item is granted. */
final class ConfirmTipListener implements View.OnClickListener {
	private final PayActivity activity;
	private final CheckBox checkBox;

	ConfirmTipListener(PayActivity activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View view) {
		if (checkBox.isChecked()) {
			activity.prefs.putString("tip", "true");
		}
		activity.finishWithResult(-1);
	}
}
