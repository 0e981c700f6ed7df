/*
 * Serializable name and value pair whose toString labels both fields in one string.
 */
package com.selrovan.pay.mobile.model;

import java.io.Serializable;

public final class ParamItem implements Serializable {
	public String paramName;
	public String paramValue;

	@Override
	public String toString() {
		return "ParamName:" + paramName + " ParamValue:" + paramValue;
	}
}
