/*
 * Switches the activation dialog from its login panel to its charge panel and sets the dialog's
 * state for a login attempt. It also relabels the submit button and empties the account and
 * password fields, so nothing typed earlier carries over.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;

final class ShowLoginClickListener implements View.OnClickListener {

    private ActivationDialog owner;

    private final View loginPanel;

    private final View chargePanel;

    private final Button submitButton;

    private final EditText accountInput;

    private final EditText passwordInput;

    ShowLoginClickListener(ActivationDialog parent, View loginPanel,
            View chargePanel, Button submitButton, EditText accountInput,
            EditText passwordInput) {
        owner = parent;
        this.loginPanel = loginPanel;
        this.chargePanel = chargePanel;
        this.submitButton = submitButton;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
    }

    @Override
    public final void onClick(View view) {
        // Hiding one panel and showing the other keeps exactly one of them visible.
        loginPanel.setVisibility(View.GONE);
        chargePanel.setVisibility(View.VISIBLE);
        // 更新状态
        owner.loginAttempts = 1;
        // regAttempts receives a string resource id looked up by name, not a count.
        owner.regAttempts = ResourceUtil.getResourceId(owner.payActivity, "string",
                "selrovan_pay_active_activing");
        // 更改按钮的文字
        submitButton.setText("登录");
        // 清空已经输入的用户名和密码
        accountInput.setText("");
        passwordInput.setText("");
    }

}
