package com.selrovan.pay.mobile.protocol.request;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the payment server. It goes out as one JSON object: "Command" (the class name), then
 * each field that has a value under its name with a capital first letter ("tokenId" as "TokenId");
 * a bean field (LoginInfo, UserInfo) becomes a nested object of the same form.
 */
public class BaseRequest {
	public String tokenId;
	public int sequence;

	public JSONObject toJson() throws JSONException {
		JSONObject json = toJson(this);
		json.put("Command", getClass().getSimpleName());
		return json;
	}

	private static JSONObject toJson(Object bean) throws JSONException {
		JSONObject json = new JSONObject();
		for (Class<?> c = bean.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
					continue;
				}
				field.setAccessible(true);
				Object value;
				try {
					value = field.get(bean);
				} catch (IllegalAccessException e) {
					throw new JSONException(e.toString());
				}
				if (value == null) {
					continue;
				}
				String name = field.getName();
				String key = Character.toUpperCase(name.charAt(0)) + name.substring(1);
				if (value instanceof String || value instanceof Number || value instanceof Boolean
						|| value instanceof JSONArray || value instanceof JSONObject) {
					json.put(key, value);
				} else {
					json.put(key, toJson(value));
				}
			}
		}
		return json;
	}

	@Override
	public String toString() {
		try {
			return toJson().toString();
		} catch (JSONException e) {
			return getClass().getSimpleName();
		}
	}
}
