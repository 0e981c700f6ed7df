/*
 * Handles submission of the game-card form. It reads the id, password and denomination fields and
 * shows a toast for the first missing or invalid value. Otherwise it copies the values onto the
 * ChargePanel and opens its confirmation with a formatted total. The total uses the same
 * cents-per-unit conversion and ".0" trimming as AmountTextWatcher, but starts from the integer
 * denomination.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;

final class ChargeSubmitClickListener implements View.OnClickListener {

    private ChargePanel owner;

    private final EditText idInput;

    private final EditText pwdInput;

    private final EditText denoInput;

    private final String decimalDigits;

    private final float unitValue;

    private final String unitSuffix;

    ChargeSubmitClickListener(ChargePanel parent,
            EditText idInput, EditText pwdInput, EditText denoInput,
            String decimalDigits, float unitValue,
            String unitSuffix) {
        owner = parent;
        this.idInput = idInput;
        this.pwdInput = pwdInput;
        this.denoInput = denoInput;
        this.decimalDigits = decimalDigits;
        this.unitValue = unitValue;
        this.unitSuffix = unitSuffix;
    }

    @Override
    public final void onClick(View view) {
        ChargePanel.hideSoftInput(owner);
        String id = idInput.getText().toString();
        String pwd = pwdInput.getText().toString();
        String deno = denoInput.getText().toString();
        if (TextUtils.isEmpty(deno)) {
            Toast.makeText(
                    owner.activity,
                    ResourceUtil.getResourceId(owner.activity, "string",
                            "selrovan_pay_pleast_input_deno"),
                    Toast.LENGTH_SHORT).show();
        }
        // This id check starts the chain that decides whether the confirmation opens; only one of
        // the chain's toasts appears per click.
        if (TextUtils.isEmpty(id)) {
            Toast.makeText(owner.activity,
                    ResourceUtil.getResourceId(owner.activity, "string",
                            "selrovan_pay_pleast_input_id"),
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(owner.activity,
                    ResourceUtil.getResourceId(owner.activity, "string",
                            "selrovan_pay_pleast_input_pwd"),
                    Toast.LENGTH_SHORT).show();
        } else if (!ChargePanel.isValidCount(denoInput)) {
            Toast.makeText(owner.activity,
                    ResourceUtil.getResourceId(owner.activity, "string",
                            "selrovan_pay_input_correct_deno"),
                    Toast.LENGTH_SHORT).show();
        } else {
            // The entered values are stored on the owner before confirmation, so showGameCardConfirm
            // can read them.
            owner.orderId = id;
            owner.cardPassword = pwd;
            owner.denomination = deno;
            // The integer product is divided by a float, so the result can be fractional. For
            // example, denomination "30", unit value 10 and one decimal digit give 3000 / 10 =
            // 300.0, formatted "300.0" and trimmed to "300".
            String ds = String.format("%1." + decimalDigits + "f", Float
                    .valueOf(Integer.parseInt(owner.denomination) * 100
                            / unitValue));
            if (ds.endsWith(".0")) {
                ds = ds.substring(0, ds.length() - 2);
            }

            // The same chargetotal resource as the live preview is filled with the trimmed total
            // plus the unit suffix.
            String message = owner.activity.getString(ResourceUtil.getResourceId(
                    owner.activity, "string", "selrovan_pay_chargetotal"),
                    ds + unitSuffix);

            ChargePanel.showGameCardConfirm(owner, message);
        }
    }

}
