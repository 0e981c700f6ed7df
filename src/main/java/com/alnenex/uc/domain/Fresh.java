package com.alnenex.uc.domain;

/** A feed item: when it happened (epoch seconds) and its text. */
public class Fresh {
	private long time;
	private String content;

	public Fresh(long time, String content) {
		this.time = time;
		this.content = content;
	}

	public long getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}
}
