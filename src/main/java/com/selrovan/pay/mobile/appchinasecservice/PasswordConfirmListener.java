/*
 * Validates the trade password typed into the prompt and, when it passes, starts login. The
 * trimmed input is stored on the owner before any check, so the owner holds it even when it is
 * rejected. Empty input, a length outside 6 to 20, or any character other than an ASCII letter or
 * digit shows a message and reopens the prompt with the same callback.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.content.DialogInterface;
import android.widget.EditText;

import com.selrovan.pay.mobile.appchinasecservice.ui.ToastUtils;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;

/** 
 * 交易密码输入确认事件 
 *  
 */  
final class PasswordConfirmListener implements DialogInterface.OnClickListener {  

    private PayFlowManager owner;
   
    private final EditText input;  
    private final ChargeCallback callback;  
  
    PasswordConfirmListener(PayFlowManager owner, EditText input, ChargeCallback callback) {  
        this.owner = owner;
        this.input = input;  
        this.callback = callback;  
    }  
  
    /** 
     * @see DialogInterface.OnClickListener#onClick(DialogInterface, int) 
     */  
    @Override 
    public final void onClick(DialogInterface dialog, int which) {  
        // Trimming happens before the length check, so leading or trailing spaces do not count;
        // for example, "  abc123 " is checked as abc123.
        this.owner.tradePassword = this.input.getText().toString().trim();  
       
        if (this.owner.tradePassword != null && !"".equals(this.owner.tradePassword)) {  
            // The bounds are inclusive: 6 and 20 characters pass, while 5 or 21 fail.
            if (this.owner.tradePassword.length() < 6 || this.owner.tradePassword.length() > 20){
                ToastUtils.show(this.owner.activity, this.owner.activity.getString(ResourceUtil.getId(this.owner.activity, "string", "selrovan_pay_error_password2")));  
                this.owner.showPasswordConfirm(callback);  
            }else{  
                char[] passwd = this.owner.tradePassword.toCharArray();  
                String simple = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";  
                boolean error = false;
              
                // Stops at the first character outside the allowed set; for example, abc_123 fails
                // at the underscore.
                for (int i = 0 ; i < passwd.length ; i++){  
                    if(!simple.contains(""+passwd[i])){  
                        error =  true;
                        break;
                    }  
                }
                if(error){  
                    ToastUtils.show(this.owner.activity, this.owner.activity.getString(ResourceUtil.getId(this.owner.activity, "string", "selrovan_pay_error_password4")));  
                    this.owner.showPasswordConfirm(callback);
                    return;
                }
                // Reached only when every check has passed.
                this.owner.login(this.callback);  //登陆
            }  
        }else{  
            ToastUtils.show(this.owner.activity, "请输入交易密码");  
            this.owner.showPasswordConfirm(callback);  
        }  
    }
}
