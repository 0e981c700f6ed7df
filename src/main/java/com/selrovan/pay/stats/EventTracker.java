package com.selrovan.pay.stats;

import android.content.Context;

import com.selrovan.pay.mobile.appchinasecservice.service.PaymentTask;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Counts what the user does on the pay screen (3 start, 6 and 15 cancel, 10 details opened, 11 a
 * charge type chosen) and sends the session's events to the payment server's "stat" area on release.
 */
public final class EventTracker {
	private static EventTracker instance;

	private final Context context;
	private JSONArray events = new JSONArray();
	private int chargePoint;
	private String waresId;

	private EventTracker(Context context) {
		this.context = context;
	}

	public static synchronized EventTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EventTracker(context.getApplicationContext());
		}
		return instance;
	}

	/** Starts a new session's events. */
	public static synchronized void init() {
		if (instance != null) {
			instance.events = new JSONArray();
		}
	}

	public void setChargePoint(int chargePoint) {
		this.chargePoint = chargePoint;
	}

	public void setWaresId(String waresId) {
		this.waresId = waresId;
	}

	public synchronized void track(int eventId, String value) {
		try {
			events.put(new JSONObject().put("EventId", eventId).put("Value", value).put("Time",
					System.currentTimeMillis()));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public void onEvent(int eventId, String value) {
		track(eventId, value);
	}

	/** Sends the events (in the background; they are lost if the server cannot be reached) and ends the session. */
	public void release() {
		final String body;
		synchronized (this) {
			try {
				body = new JSONObject().put("Command", "Events").put("WaresId", waresId)
						.put("ChargePoint", chargePoint).put("Events", events).toString();
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			events = new JSONArray();
		}
		synchronized (EventTracker.class) {
			instance = null;
		}
		new Thread("EventTracker") {
			@Override
			public void run() {
				try {
					PaymentTask.post(context, "stat", body);
				} catch (IOException e) {
					// statistics are not worth a retry
				}
			}
		}.start();
	}
}
