/*
 * Records the delivery outcome of an outgoing SMS in secure preferences, so other code can later
 * read the send status back. When the send broadcast arrives, its result code is turned into an
 * integer stored under LIANDONG_SMS_SEND_STATUS.
 */
package com.selrovan.pay.mobile.appchinasecservice.payplugin.liandong;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.selrovan.pay.mobile.appchinasecservice.utils.SecurePrefs;

/**
 * 短信发送广播接收器，用于监听并更新短信发送的状态.
 */
public class LianDongSendReceiver extends BroadcastReceiver {

    private Context context;
    private SecurePrefs keyStore;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // The store is opened again on every broadcast, because the receiving context is only
        // known once onReceive runs.
        keyStore = new SecurePrefs(context);
        try {
            String result = "resultCode= " + getResultCode();
            // Activity.RESULT_OK stores 1 and a generic radio failure stores 2. Any other code,
            // such as SmsManager.RESULT_ERROR_NO_SERVICE, leaves the stored status as it was.
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    keyStore.putInt("LIANDONG_SMS_SEND_STATUS", 1);
                    break;
                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    keyStore.putInt("LIANDONG_SMS_SEND_STATUS", 2);
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
