/*
 * Switches the activation dialog to its register panel. It hides the login layout, shows the
 * register layout, resets loginAttempts to 0, stores a string resource id in regAttempts, relabels
 * the shared submit button and clears both fields. LoginSubmitListener reads loginAttempts and
 * regAttempts on submit, so after this click the request carries action 0 and ChargeResultCallback
 * receives that id.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;

// 注册按钮被点击事件

final class RegisterModeClickListener implements View.OnClickListener {
    private ActivationDialog dialog;
    private final View loginLayout;
    private final View registerLayout;
    private final Button loginRegButton;
    private final EditText name;
    private final EditText password;

    RegisterModeClickListener(ActivationDialog dialog, View loginLayout, View registerLayout, Button loginRegButton, EditText name, EditText password) {
        this.dialog = dialog;
        this.loginLayout = loginLayout;
        this.registerLayout = registerLayout;
        this.loginRegButton = loginRegButton;
        this.name = name;
        this.password = password;
    }

    @Override
    public final void onClick(View v) {
        this.loginLayout.setVisibility(View.GONE);
        this.registerLayout.setVisibility(View.VISIBLE);

    	this.dialog.loginAttempts = 0;
    	// Stores the resource id itself, not the string text.
    	this.dialog.regAttempts = ResourceUtil.getId(this.dialog.payActivity, "string", "selrovan_pay_active_reging");
    	
    	// The same "sure" button submits in both modes; only its label changes here.
    	this.loginRegButton.setText("注册");
        this.name.setText("");
        this.password.setText("");
    }
}
