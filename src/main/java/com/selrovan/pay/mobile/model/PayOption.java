/*
 * Describes one payment option read from JSON: the pay account type, its description, an amount
 * and a discount percent that starts at 100. Static lookups check a type against fixed lists of
 * listed, discounted and chargeable types. getType, getName, getPercent and getBalance read the
 * same fields as the other getters, so setBalance and setAmount overwrite one shared value.
 */
package com.selrovan.pay.mobile.model;

import com.selrovan.pay.mobile.response.NullDataException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付选项
 */
public final class PayOption implements Serializable {

    /**
     * 支付账户Id
     */
    private int payAccount;

    public final int getPayAccount() {
        return payAccount;
    }

    private String payAccountDesc;

    /**
     * 金额
     */
    private int amount;

    /**
     * 折扣率
     */
    private int discount = 100;

    /**
     * 默认账务类型
     */
    private static int[] accountTypes = new int[]{1, 2, 3, 4, 5, 7, 8, 9};

    /**
     * 有折扣的账务类型
     */
    private static int[] discountAccountTypes = new int[]{1, 2, 8, 9};

    /**
     * 判断该账务类型是否在定义的账务类型内
     */
    public final static boolean isAccountType(int payAccountType) {
        // Linear scan of accountTypes; for example, 7 returns true and 6 returns false.
        boolean is = false;
        for (int i = 0; i < accountTypes.length; i++) {
            if (accountTypes[i] == payAccountType) {
                is = true;
                break;
            }
        }
        return is;
    }

    /**
     * 判断是否有优惠的类型
     */
    public final static boolean isDiscountAccountType(int payAccountType) {
        // Each discounted type, 1, 2, 8 and 9, is also in accountTypes.
        boolean is = false;
        for (int i = 0; i < discountAccountTypes.length; i++) {
            if (discountAccountTypes[i] == payAccountType) {
                is = true;
                break;
            }
        }
        return is;
    }

    /**
     * 解析JsonObject
     *
     * @param obj 支付选项的JSON对象
     */
    public final PayOption fromJson(JSONObject obj) throws JSONException {
        // A null object throws the unchecked NullDataException. A missing or JSON-null key leaves
        // that field as it was, so discount stays 100 if absent. getInt throws JSONException when
        // a value cannot be read as an int.
        if (obj == null)
            throw new NullDataException("JSONObject is null");
        if (!obj.isNull("PayAccount"))
            payAccount = obj.getInt("PayAccount");
        if (!obj.isNull("PayAccountDesc"))
            payAccountDesc = obj.getString("PayAccountDesc");
        if (!obj.isNull("Amount"))
            amount = obj.getInt("Amount");
        if (!obj.isNull("Discount"))
            discount = obj.getInt("Discount");
        // Returns this so parsing can be chained after construction.
        return this;
    }

    /**
     * 支付账户描述
     */
    public final String getPayAccountDesc() {
        return payAccountDesc;
    }

    /**
     * 折扣率
     */
    public final int getDiscount() {
        return discount;
    }

    /**
     * 设置金额
     */
    public final void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * 金额
     */
    public final int getAmount() {
        return amount;
    }

    // The pay screen's names for the same values: the pay type, its name, the percent of the price
    // it charges, and (for type 7) the bean balance.
    public final int getType() {
        return payAccount;
    }

    public final String getName() {
        return payAccountDesc;
    }

    public final int getPercent() {
        return discount;
    }

    public final int getBalance() {
        return amount;
    }

    public final void setBalance(int balance) {
        amount = balance;
    }

    public final static boolean isDisplayable(int payAccountType) {
        return isAccountType(payAccountType);
    }

    /**
     * Type 10 is in this list but not in accountTypes, so isSupported(10) is true while
     * isDisplayable(10) is false.
     */
    private static int[] chargeTypes = new int[]{1, 2, 8, 9, 10};

    /** The charge types the top-up panel offers. */
    public final static boolean isSupported(int chargeType) {
        // Returns at the first match; an unlisted type such as 3 gives false.
        for (int i = 0; i < chargeTypes.length; i++) {
            if (chargeTypes[i] == chargeType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return " PayAccount:" + payAccount
                + " PayAccountDesc:"
                + payAccountDesc
                + " Amount:"
                + amount
                + " Discount:" + discount;
    }
}
