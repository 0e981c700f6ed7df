/*
 * Serializable title and detail pair whose toString labels both fields in one string.
 */
package com.selrovan.pay.mobile.model;

import java.io.Serializable;

public final class InfoItem implements Serializable {
    public String title;
    public String detail;

    @Override
    public String toString() {
        return "Title:" + title + " Detail:" + detail;
    }
}
