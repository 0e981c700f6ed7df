/*
 * Carries one message, set once through the twelve-argument constructor and only read back through
 * getters; no method changes a field after construction.
 */
package com.alnenex.uc.domain;

public class UCMessage {
	private int id;
	private int mid;
	private int pid;
	private String title;
	private String content;
	private String datetime;
	private int fromid;
	private int toid;
	private int cate;
	private int isnew;
	private String avatar;
	private int isme;

	/**
	 * Arguments bind by position: id, mid and pid, then fromid, toid, cate and isnew, are runs of
	 * ints, and title, content and datetime run as Strings, so a swapped pair compiles unnoticed.
	 */
	public UCMessage(int id, int mid, int pid, String title, String content, String datetime,
			int fromid, int toid, int cate, int isnew, String avatar, int isme) {
		this.id = id;
		this.mid = mid;
		this.pid = pid;
		this.title = title;
		this.content = content;
		this.datetime = datetime;
		this.fromid = fromid;
		this.toid = toid;
		this.cate = cate;
		this.isnew = isnew;
		this.avatar = avatar;
		this.isme = isme;
	}

	public int getId() {
		return id;
	}

	public int getMid() {
		return mid;
	}

	public int getPid() {
		return pid;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getDatetime() {
		return datetime;
	}

	public int getFromid() {
		return fromid;
	}

	public int getToid() {
		return toid;
	}

	public int getCate() {
		return cate;
	}

	public int getIsnew() {
		return isnew;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getIsme() {
		return isme;
	}
}
