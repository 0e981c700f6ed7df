package com.alnenex.game.sanguo.info;

/**
 * A unit taken into battle: its head (image) name, id and level, as the database keeps them.
 */
public class GameInfo {
	private String headName;
	private String id;
	private String level;

	public String getHeadName() {
		return headName;
	}

	public void setHeadName(String headName) {
		this.headName = headName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}
}
