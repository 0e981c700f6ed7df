package com.selrovan.pay.mobile.protocol.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/** One page of the purchase history: "Items" holds one object per purchase (WaresName, Amount, Time). */
public class ListResponse extends BaseResponse {
	public List items = new ArrayList();

	@Override
	public void parseBody(String s) throws JSONException {
		super.parseBody(s);
		JSONArray array = body.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(array.getJSONObject(i));
		}
	}
}
