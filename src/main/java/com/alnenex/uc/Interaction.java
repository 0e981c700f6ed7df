/*
 * Process-wide holder for social data passed between screens. One lazily created instance stores
 * love and friend request arrays, a JSON object, bag info, an int array, and a friend refresh flag
 * with its id. Every setter keeps the given reference as is, so later changes to a stored array or
 * object show through the getter.
 */
package com.alnenex.uc;

import org.json.JSONArray;
import org.json.JSONObject;

public class Interaction {

	/**
	 * Created on the first getInstance call and then kept for the rest of the process.
	 */
	private static Interaction interaction;

	private JSONArray loveRequest = null;
	private JSONArray loveAccept = null;
	private JSONArray loveData = null;
	private JSONArray friendRequest = null;
	private JSONArray friendResponse = null;
	private int[] promptlyData = null;
	private String baginfo = null;
	private JSONObject josn = null;

	private boolean friendRefresh = false;
	/**
	 * Stays -1 until setFriendId is called.
	 */
	private int friendId = -1;

	/**
	 * Synchronized so two threads calling at once cannot create two instances; the field accessors
	 * below are not synchronized.
	 */
	public static synchronized Interaction getInstance() {

		if (interaction == null) {
			interaction = new Interaction();
		}
		return interaction;
	}

	public String getBaginfo() {
		return baginfo;
	}

	public void setBaginfo(String baginfo) {
		this.baginfo = baginfo;
	}

	public int[] getPromptlyData() {
		return promptlyData;
	}

	public void setPromptlyData(int[] promptlyData) {
		this.promptlyData = promptlyData;

	}

	public JSONObject getJosn() {
		return josn;
	}

	public void setJosn(JSONObject josn) {
		this.josn = josn;
	}

	public JSONArray getLoveData() {
		return loveData;
	}

	public void setLoveData(JSONArray loveData) {
		this.loveData = loveData;
	}

	public JSONArray getLoveRequest() {
		return loveRequest;
	}

	public void setLoveRequest(JSONArray loveRequest) {
		this.loveRequest = loveRequest;
	}

	public JSONArray getLoveAccept() {
		return loveAccept;
	}

	public void setLoveAccept(JSONArray loveAccept) {
		this.loveAccept = loveAccept;
	}

	public void setFriendResponse(JSONArray friendResponse) {
		this.friendResponse = friendResponse;
	}

	public JSONArray getFriendResponse() {
		return friendResponse;
	}

	public void setFriendRequest(JSONArray friendRequest) {
		this.friendRequest = friendRequest;
	}

	public JSONArray getFriendRequest() {
		return friendRequest;
	}

	public void setFriendRefresh(boolean friendRefresh) {
		this.friendRefresh = friendRefresh;
	}

	public boolean isFriendRefresh() {
		return friendRefresh;
	}

	public void setFriendId(int friendId) {
		this.friendId = friendId;
	}
	
	public int getFriendId() {
		return friendId;
	}
}
