/*
 * Switches the panel back to its first recharge layout. It hides the soft keyboard, shows layout
 * 1, hides layouts 2 to 4 and resets the title.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.view.View;

final class ShowRechargeClickListener implements View.OnClickListener {  

    private ChargePanel owner;
  
    ShowRechargeClickListener(ChargePanel owner) {  
        this.owner = owner;  
    }  
  
    /** 
     * @see android.view.View.OnClickListener#onClick(android.view.View) 
     */  
    @Override 
    public final void onClick(View v) {  
        ChargePanel.hideSoftInput(this.owner);  
        // After this click, exactly one of the four layouts is visible.
        this.owner.chargeLayout1.setVisibility(View.VISIBLE);  
        this.owner.chargeLayout2.setVisibility(View.GONE);  
        this.owner.chargeLayout3.setVisibility(View.GONE);  
        this.owner.chargeLayout4.setVisibility(View.GONE);  
        owner.titleView.setText("应用豆充值"); 
    }  
  
}
