package com.selrovan.pay.mobile.protocol.response;

import com.selrovan.pay.mobile.model.InfoItem;
import com.selrovan.pay.mobile.model.PayOption;
import com.selrovan.pay.mobile.protocol.entity.FeeOption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The priced order of the pay screen: what is bought and from whom, its fee options, the pay options
 * with the account balance, the notices, and the keys that sign the result for the host. Status,
 * RemainCount and CheckKey tell an entitlement already held (the local cache keeps them).
 */
public class OrderInfo extends BaseResponse {
	public String orderNo;
	public String cpName;
	public String content;
	public String payName;
	public String cpPhone;
	public String cpEmail;
	public String cpTime;
	public List feeOptions = new ArrayList();
	public ArrayList options = new ArrayList();
	public List activityInfos = new ArrayList();
	public int noticeCount;
	/** 1: the pay result is polled after paying. */
	public int queryFlag;
	public int status;
	public int remainCount;
	public String checkKey;
	public String appRespKey;
	public String appModKey;

	@Override
	public void parseBody(String s) throws JSONException {
		super.parseBody(s);
		orderNo = body.optString("OrderNo", null);
		cpName = body.optString("CpName");
		content = body.optString("Content");
		payName = body.optString("PayName");
		cpPhone = body.optString("CpPhone");
		cpEmail = body.optString("CpEmail");
		cpTime = body.optString("CpTime");
		noticeCount = body.optInt("NoticeCount");
		queryFlag = body.optInt("QueryFlag");
		status = body.optInt("Status");
		remainCount = body.optInt("RemainCount");
		checkKey = body.optString("CheckKey");
		appRespKey = body.optString("AppRespKey");
		appModKey = body.optString("AppModKey");
		JSONArray array = body.optJSONArray("FeeOptions");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			FeeOption fee = new FeeOption();
			fee.id = json.optString("Id");
			fee.name = json.optString("Name");
			fee.type = json.optInt("Type");
			fee.unitPrice = json.optInt("UnitPrice");
			feeOptions.add(fee);
		}
		array = body.optJSONArray("PayOptions");
		for (int i = 0; array != null && i < array.length(); i++) {
			options.add(new PayOption().fromJson(array.getJSONObject(i)));
		}
		array = body.optJSONArray("ActivityInfos");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			InfoItem item = new InfoItem();
			item.title = json.optString("Title");
			item.detail = json.optString("Detail");
			activityInfos.add(item);
		}
	}
}
