/*
 * Button handler on the no-network alert. It closes the recharge pay dialog passed in at
 * construction, not the alert the button belongs to.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.content.DialogInterface;

import com.selrovan.pay.mobile.appchinasecservice.ui.PayDialog;

/** 
 * 网络未连接提示的确定按钮事件 
 *  
 */  
final class DismissNetworkErrorListener implements DialogInterface.OnClickListener {

    private RechargeClickListener owner;

    private final PayDialog dialog;  
    DismissNetworkErrorListener(RechargeClickListener owner, PayDialog dialog) {  
        this.owner = owner;
        this.dialog = dialog;  
    }  
  
    @Override
    public final void onClick(DialogInterface dialog, int which) {  
        this.dialog.dismiss();  
    }  
  
}
