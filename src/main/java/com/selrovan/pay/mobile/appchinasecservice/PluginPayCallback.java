package com.selrovan.pay.mobile.appchinasecservice;

import android.app.Activity;

import com.selrovan.pay.mobile.appchinasecservice.payplugin.channel.ChannelPayHandler;
import com.selrovan.pay.mobile.protocol.request.ChannelPayRequest;

final class PluginPayCallback extends ChannelPayHandler {
    private AlipayChargeCallback parent;

    PluginPayCallback(AlipayChargeCallback parent, Activity callback, ChannelPayRequest result) {
        super(callback, result);
        this.parent = parent;
    }

    @Override
    public final void onPluginFinish() {
        this.parent.parent.parent.resetPayState();
        this.parent.parent.parent.showView(this.parent.parent.parent.payView);
    }
}
