package com.alnenex.game.sanguo.info;

/**
 * One unit of a wave: its id and level.
 */
public class ZuHeInfo {
	private int id;
	private int level;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
