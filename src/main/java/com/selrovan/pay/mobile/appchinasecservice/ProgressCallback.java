/*
 * Charge callback that shows a non-cancelable progress dialog as soon as it is built and dismisses
 * it on a result or on close. Both steps are skipped while the activity is finishing.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.app.Activity;
import android.app.ProgressDialog;

import com.selrovan.pay.mobile.protocol.response.BaseResponse;

// 显示进度对话框的回调

public class ProgressCallback implements ChargeCallback {
	private ProgressDialog progressDialog;
    private Activity owner;

    public ProgressCallback(Activity activity, int message) {
        // With a null activity, no dialog is created and owner stays unset.
        if (null != activity) {
            owner = activity;
            progressDialog = new ProgressDialog(owner);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(activity.getString(message));

            // Showing a dialog on an activity that is finishing is skipped; the dialog object is
            // still kept for the later dismiss check.
            if (!owner.isFinishing()) {
                progressDialog.show();
            }
        }
    }

    public final void dismissDialog() {
        // The null and isShowing checks mean repeated calls, or a call after a skipped show, do
        // nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResult(BaseResponse result) {
        if (!owner.isFinishing()) {
            this.dismissDialog();
        }
    }

    @Override
    public final void onClose() {
        if (!owner.isFinishing()) {
            this.dismissDialog();
        }
    }
}
