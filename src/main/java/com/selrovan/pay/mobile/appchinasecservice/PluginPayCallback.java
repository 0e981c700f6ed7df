/*
 * Channel-plugin payment handler that, when the plugin finishes, calls onNoChargeType on the
 * object reached through its AlipayChargeCallback parent's owner.owner chain.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.app.Activity;

import com.selrovan.pay.mobile.appchinasecservice.payplugin.channel.ChannelPayHandler;
import com.selrovan.pay.mobile.protocol.request.PluginPayRequest;

final class PluginPayCallback extends ChannelPayHandler {
    private AlipayChargeCallback parent;

    PluginPayCallback(AlipayChargeCallback parent, Activity callback, PluginPayRequest result) {
        super(callback, result);
        this.parent = parent;
    }

    @Override
    public final void onPluginFinish() {
        // Both owner links above the parent must be set before the plugin finishes.
        this.parent.owner.owner.onNoChargeType();
    }
}
