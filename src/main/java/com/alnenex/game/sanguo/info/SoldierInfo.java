package com.alnenex.game.sanguo.info;

/**
 * A soldier: a fighter with its id and the text of its feature.
 */
public class SoldierInfo extends FighterInfo {
	private int id;
	private String feature;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}
}
