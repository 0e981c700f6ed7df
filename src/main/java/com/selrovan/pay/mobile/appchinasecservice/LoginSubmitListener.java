/*
 * Checks the account form and submits it. Trimmed name and password must each be non-empty and at
 * least six characters, checked in that order. The first failed check shows a toast and focuses
 * its field. When every check passes, it builds an AccountRequest whose action is the dialog's
 * loginAttempts, encrypts the password through DesProxy with the static PayActivity.desKey, and
 * sends it with a ChargeResultCallback that carries this listener, regAttempts, the dialog and the
 * name.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selrovan.pay.mobile.appchinasecservice.activity.PayActivity;
import com.selrovan.pay.mobile.appchinasecservice.service.PaymentRequestManager;
import com.selrovan.pay.mobile.appchinasecservice.ui.PayDialog;
import com.selrovan.pay.mobile.appchinasecservice.ui.ToastUtils;
import com.selrovan.pay.mobile.appchinasecservice.utils.DesProxy;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;
import com.selrovan.pay.mobile.protocol.bean.UserInfo;
import com.selrovan.pay.mobile.protocol.request.AccountRequest;

// ok 按钮被点击事件

final class LoginSubmitListener implements View.OnClickListener {
    /**
     * Package-private so ChargeResultCallback, which receives this listener, can reach the
     * activation dialog.
     */
    final ActivationDialog dialog;
	private final EditText name;
    private final EditText password;
    private final PayDialog dlg;

    LoginSubmitListener(ActivationDialog dialog, EditText name, EditText password, PayDialog dlg) {
        this.dialog = dialog;
        this.name = name;
        this.password = password;
        this.dlg = dlg;
    }

    @Override
    public final void onClick(View v) {
        // Trimming means a whitespace-only entry counts as empty and surrounding spaces do not
        // count toward the length; "  abc  " becomes "abc", length 3, and fails the six-character
        // check.
        String name = this.name.getText().toString().trim();
        String password = this.password.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this.dialog.payActivity, this.dialog.payActivity.getString(ResourceUtil.getId(this.dialog.payActivity, "string", "selrovan_pay_active_username_not_null")));
            this.name.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this.dialog.payActivity, this.dialog.payActivity.getString(ResourceUtil.getId(this.dialog.payActivity, "string", "selrovan_pay_active_pwd_not_null")));
            this.password.requestFocus();
        }
        else {
        	// Both limits are inclusive at six: "abcdef" passes, "abcde" is rejected.
        	if(name.length()<6){
        		ToastUtils.show(this.dialog.payActivity, this.dialog.payActivity.getString(ResourceUtil.getId(this.dialog.payActivity, "string", "selrovan_pay_active_username_longer")));
        		this.name.requestFocus();
        		
        	}else if(password.length()<6){
        		ToastUtils.show(this.dialog.payActivity, this.dialog.payActivity.getString(ResourceUtil.getId(this.dialog.payActivity, "string", "selrovan_pay_active_pwd_longer")));
        		this.password.requestFocus();
        	}
        	else{
            // 发送账户信息到服务器进行验证
            AccountRequest regReq = new AccountRequest();
            regReq.action = this.dialog.loginAttempts;
            regReq.accountType = 2;
            UserInfo userInfo = new UserInfo();
            userInfo.name = name;
            // Uses the key that PayFlowManager.startPayment regenerates on each run, so the server
            // side must be decrypting with that same session's key.
            userInfo.password = DesProxy.encrypt(password, PayActivity.desKey);
            regReq.userInfo = userInfo;
	        // Only the name is passed on in plain text; the password has already been encrypted.
	        PaymentRequestManager.getInstance().submitPassportLogout(this.dialog.payActivity, regReq, new ChargeResultCallback(this, this.dialog.payActivity, this.dialog.regAttempts, this.dlg, name));
        }
        }
    }
}
