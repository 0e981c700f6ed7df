/*
 * Callback contract with a result method that takes a BaseResponse and a no-argument onClose.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import com.selrovan.pay.mobile.protocol.response.BaseResponse;

public interface ChargeCallback {
	void onResult(BaseResponse rr);
	void onClose();
}
