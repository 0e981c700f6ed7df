/*
 * Holds device parameters for a request and turns them into a JSON array of objects, each with a
 * ParamName and a ParamValue. Null or empty values are left out. toJsonArray recounts the entries
 * it writes into paramCount, which getParamCount then reports. Only osType has a non-empty
 * default, so a fresh instance yields one entry, OSType "2".
 */
package com.selrovan.pay.mobile.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求设备参数实体
 */
public final class DeviceInfo implements Serializable {

	/**
	 * 操作系统类型，默认值为2
	 */
	public String osType = "2";
	/**
	 * 操作系统版本
	 */
	public String osVersion = "";
	/**
	 * 国际移动用户识别码 IMSI
	 */
	public String imsi = "";
	/**
	 * 短信中心号
	 */
	public String smsc = "";

	/**
	 * CPID
	 */
	private String cpid = "";

	/**
	 * 项目ID
	 */
	private String projectId = "";

	/**
	 * 商店项目ID
	 */
	private String storeProjectId = "";

	/**
	 * App类型
	 */
	private String appType = "";

	/**
	 * 芯片类型
	 */
	private String chipType = "";

	/**
	 * 屏幕像素
	 */
	private String pixel = "";

	/**
	 * 是否支持触摸屏
	 */
	private String isTouchScreen = "";

	/**
	 * 运行环境
	 */
	private String runTimeEnv = "";

	/**
	 * 中间件
	 */
	private String middleWare = "";

	/**
	 * WAP版本
	 */
	private String wapVersion = "";

	/**
	 * SIM卡号
	 */
	private String simCardNum = "";

	/**
	 * 已加入JsonArray的参数个数
	 */
	private int paramCount = 0;

	/**
	 * RAM大小
	 */
	private double ramSize;

	

	/**
	 * Reports the entry count of the latest toJsonArray call, or 0 if it has never run.
	 */
	public final int getParamCount() {
		return paramCount;
	}

	/**
	 * 转换成JsonArray
	 * 
	 * @throws JSONException
	 */
	public final JSONArray toJsonArray() throws JSONException {
		JSONArray devices = new JSONArray();

		// Names and values are parallel lists: the name at index i labels the value at index i, so
		// both must be added in the same order.
		Vector<String> vecParamNameJSON = new Vector<String>();
		vecParamNameJSON.add("OSType");
		vecParamNameJSON.add("OSVersion");
		vecParamNameJSON.add("IMSI");
		vecParamNameJSON.add("SMSC");
		vecParamNameJSON.add("CPID");
		vecParamNameJSON.add("ProjectID");
		vecParamNameJSON.add("StoreProjectID");
		vecParamNameJSON.add("AppType");
		vecParamNameJSON.add("ChipType");
		vecParamNameJSON.add("Pixel");
		vecParamNameJSON.add("IsTouchScreen");
		vecParamNameJSON.add("RunTimeEnv");
		vecParamNameJSON.add("MiddleWare");
		vecParamNameJSON.add("WapVersion");
		vecParamNameJSON.add("SimCardNum");

		// Reset so a repeated call counts only this call's entries instead of adding to the last
		// total.
		paramCount = 0;
		Vector<Object> vecParamValueJSON = new Vector<Object>();
		vecParamValueJSON.add(osType);
		vecParamValueJSON.add(osVersion);
		vecParamValueJSON.add(imsi);
		vecParamValueJSON.add(smsc);
		vecParamValueJSON.add(cpid);
		vecParamValueJSON.add(projectId);
		vecParamValueJSON.add(storeProjectId);
		vecParamValueJSON.add(appType);
		vecParamValueJSON.add(chipType);
		vecParamValueJSON.add(pixel);
		vecParamValueJSON.add(isTouchScreen);
		vecParamValueJSON.add(runTimeEnv);
		vecParamValueJSON.add(middleWare);
		vecParamValueJSON.add(wapVersion);
		vecParamValueJSON.add(simCardNum);

		for (int i = 0; i < vecParamValueJSON.size(); i++) {
			// Both null and empty values are skipped; for example, with osType "2", osVersion "10"
			// and every other listed field empty, the loop writes OSType and OSVersion and
			// paramCount is 2.
			if (vecParamValueJSON.get(i) != null) {
				if (!"".equals(vecParamValueJSON.get(i))) {
					JSONObject device = new JSONObject();
					device.put("ParamName", vecParamNameJSON.get(i));
					device.put("ParamValue", vecParamValueJSON.get(i));
					devices.put(device);
					paramCount++;
				}
			}
		}

		// RAM size is sent as a number, and only when non-zero; JSONObject.put throws
		// JSONException for a NaN or infinite double.
		if (ramSize != 0) {
			JSONObject device = new JSONObject();
			device.put("ParamName", "RamSize");
			device.put("ParamValue", ramSize);
			devices.put(device);
			paramCount++;
		}

		// The four public fields below are appended after the loop, in this order, each only when
		// non-empty.
		if (!TextUtils.isEmpty(clientVersion)) {
			JSONObject device = new JSONObject();
			device.put("ParamName", "ClientVersion");
			device.put("ParamValue", clientVersion);
			devices.put(device);
			paramCount++;
		}

		if (!TextUtils.isEmpty(terminalType)) {
			JSONObject device = new JSONObject();
			device.put("ParamName", "TerminalType");
			device.put("ParamValue", terminalType);
			devices.put(device);
			paramCount++;
		}

		if (!TextUtils.isEmpty(resolution)) {
			JSONObject device = new JSONObject();
			device.put("ParamName", "Resolution");
			device.put("ParamValue", resolution);
			devices.put(device);
			paramCount++;
		}

		if (!TextUtils.isEmpty(model)) {
			JSONObject device = new JSONObject();
			device.put("ParamName", "Model");
			device.put("ParamValue", model);
			devices.put(device);
			paramCount++;
		}

		return devices;
	}
	
	/**
	 * 客户端版本号
	 */
	public String clientVersion = "";
	/**
	 * 终端类型
	 */
	public String terminalType = "";
	/**
	 * 分辨率
	 */
	public String resolution = "";
	/**
	 * 机型
	 */
	public String model = "";
}
