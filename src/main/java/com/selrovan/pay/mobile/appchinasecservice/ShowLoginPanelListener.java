/*
 * Cancel handler that shows the login layout and hides the register layout. It leaves the fields,
 * the button label, loginAttempts and regAttempts unchanged, so whatever the last mode listener
 * set still applies on submit.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.view.View;

// 注册面板 和 登录面板切换事件

final class ShowLoginPanelListener implements View.OnClickListener {
    private ActivationDialog dialog;
    private final View loginLayout;
    private final View registerLayout;

    ShowLoginPanelListener(ActivationDialog dialog, View loginLayout, View registerLayout) {
        this.dialog = dialog;
        this.loginLayout = loginLayout;
        this.registerLayout = registerLayout;
    }

    @Override
    public final void onClick(View v) {
        this.loginLayout.setVisibility(View.VISIBLE);
        this.registerLayout.setVisibility(View.GONE);
    }
}
