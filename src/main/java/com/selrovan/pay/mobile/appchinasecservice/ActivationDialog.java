/*
 * Builds and shows a non-cancelable account dialog that holds a login panel and a register panel
 * and hands each button to its own listener class. Those listeners read and write this object's
 * package-private fields: RegisterModeClickListener sets loginAttempts and regAttempts, and
 * LoginSubmitListener reads both when it builds the account request. The panel-switch buttons
 * therefore decide what the submit button later sends. Subclasses must implement
 * onActivated(boolean).
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selrovan.pay.mobile.appchinasecservice.activity.PayActivity;
import com.selrovan.pay.mobile.appchinasecservice.ui.PayDialog;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;
import com.selrovan.pay.mobile.appchinasecservice.utils.SecurePrefs;

public abstract class ActivationDialog {
	/**
	 * Package-private so the listener classes can use it for resource lookup, toasts and as the
	 * request context.
	 */
	PayActivity payActivity;
    private SecurePrefs tmpKeyCache; // 临时文件缓存
    private SecurePrefs prefsCache; // 辅助缓存
    /**
     * Set by RegisterModeClickListener to a string resource id, and passed by LoginSubmitListener
     * into ChargeResultCallback.
     */
    int regAttempts;
    /**
     * Sent as AccountRequest.action on submit; RegisterModeClickListener resets it to 0.
     */
    int loginAttempts;
    boolean isRegisterMode;

	public ActivationDialog(PayActivity activity,boolean registered) {
		this.payActivity = activity;
		this.isRegisterMode = registered;
		
		 // account cache
        tmpKeyCache = new SecurePrefs(this.payActivity, "selrovan_pay_tmpkeyfile");
        
        // Default store; this class reads the service-agreement link from it under the key
        // "xieyi".
        prefsCache = new SecurePrefs(this.payActivity);
	}

	/**
	 * Subclasses implement this to receive the activation flag.
	 */
	public abstract void onActivated(boolean activationFlag);
	
	/**
	 * 显示账户登录/注册对话框
	 */
	public final void showActivationDialog() {
        final PayDialog dialog = new PayDialog(payActivity);
        // The layout and every view id below are resolved by type and name through ResourceUtil,
        // so the host resources must define these names.
        View dialogView = payActivity.getLayoutInflater().inflate(ResourceUtil.getId(payActivity, "layout", "selrovan_pay_user_active2"), null);
        
        final View llLogin = dialogView.findViewById(ResourceUtil.getId(payActivity, "id", "active_ly1"));
        final View llRegist = dialogView.findViewById(ResourceUtil.getId(payActivity, "id", "active_ly2"));
        
        Button loginButton = (Button) dialogView.findViewById(ResourceUtil.getId(payActivity, "id", "user_login"));
        Button registButton = (Button) dialogView.findViewById(ResourceUtil.getId(payActivity, "id", "user_reg"));
        
        Button back = (Button) dialogView.findViewById(ResourceUtil.getId(payActivity, "id", "back"));
        
        // The username and password rows use the same inner ids ("TextView", "EditText"), so each
        // row is found first and the child is searched inside it; a search by the inner id alone
        // would not tell the two rows apart.
        TextView nameHint = (TextView) dialogView.findViewById(ResourceUtil.getId(payActivity, "id", "username")).findViewById(ResourceUtil.getId(payActivity, "id", "TextView"));
        TextView pwdHint = (TextView) dialogView.findViewById(ResourceUtil.getId(payActivity, "id", "password")).findViewById(ResourceUtil.getId(payActivity, "id", "TextView"));
        
        final EditText loginName = (EditText) dialogView.findViewById(ResourceUtil.getId(payActivity, "id", "username")).findViewById(ResourceUtil.getId(payActivity, "id", "EditText"));
        final EditText loginPwd = (EditText) dialogView.findViewById(ResourceUtil.getId(payActivity, "id", "password")).findViewById(ResourceUtil.getId(payActivity, "id", "EditText"));
        
        Button login = (Button) dialogView.findViewById(ResourceUtil.getId(payActivity, "id", "sure"));
        Button cancel = (Button) dialogView.findViewById(ResourceUtil.getId(payActivity, "id", "cancel"));
        TextView xieyiTextView = (TextView) dialogView.findViewById(ResourceUtil.getId(payActivity, "id", "xieyi"));
        
        // Falls back to the built-in default when no "xieyi" value is stored.
        String xieyi = prefsCache.getStringOrDefault("xieyi", "http://www.pay-service.example/");
        String temp = "<a href=\"#\">";
        
        // Puts the link target into the href and closes the anchor; with a stored value X the text
        // becomes <a href="X">查看服务协议</a>.
        temp = temp.replace("#", xieyi) + "查看服务协议" + "</a>";
        xieyiTextView.setText(Html.fromHtml(temp));
        // LinkMovementMethod makes the anchor respond to taps; without it the link text renders
        // but does nothing.
        xieyiTextView.setMovementMethod(LinkMovementMethod.getInstance());
        
        nameHint.setText("账号: ");
        pwdHint.setText("密码: ");

        // Back only dismisses; the two panel buttons swap panels and reset the shared form; the
        // "sure" button submits; cancel returns to the login panel.
        back.setOnClickListener(new DialogDismissClickListener(this, dialog));
        loginButton.setOnClickListener(new ShowLoginClickListener(this, llLogin, llRegist, login, loginName, loginPwd));
        registButton.setOnClickListener(new RegisterModeClickListener(this,llLogin, llRegist, login, loginName, loginPwd));
        login.setOnClickListener(new LoginSubmitListener(this, loginName, loginPwd, dialog));
        cancel.setOnClickListener(new ShowLoginPanelListener(this, llLogin, llRegist));

        // The back key and outside taps cannot dismiss the dialog, so the back button is the only
        // way shown here to close it.
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }
}
