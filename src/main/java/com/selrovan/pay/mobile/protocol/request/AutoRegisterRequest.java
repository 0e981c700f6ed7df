/*
 * Builds the auto-register request. fillDeviceInfo and fillAppInfo write the device and client
 * details into a held DeviceInfo. toJson then adds that object under "DeviceInfo" to the fields
 * BaseRequest serialises, so both fill methods should run before toJson.
 */
package com.selrovan.pay.mobile.protocol.request;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.selrovan.pay.mobile.model.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** Registers a user for this device; the device and app parameters go as a ParamName/ParamValue list. */
public class AutoRegisterRequest extends BaseRequest {
	/**
	 * Transient, so BaseRequest's reflective serialiser skips it; toJson adds it itself in list
	 * form.
	 */
	private transient final DeviceInfo device = new DeviceInfo();

	public void fillDeviceInfo() {
		device.osVersion = Build.VERSION.RELEASE;
		device.model = Build.MODEL;
		device.terminalType = Build.MANUFACTURER;
		// Uses the system resources, so the screen size is read without a Context.
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		device.resolution = metrics.widthPixels + "*" + metrics.heightPixels;
	}

	public void fillAppInfo() {
		device.clientVersion = "3.1.20";
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("DeviceInfo", device.toJsonArray());
		return json;
	}
}
