package com.alnenex.fishtouch.nmgv;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import java.util.ArrayList;

/**
 * A power-up: the animation of its box opening once collected (GameLoop plays it up to ten frames before its end)
 * and, for the lasting ones, the effect that loops around the player.
 */
abstract class Nmgv {
	private ArrayList<Image> nmgvList;
	private ArrayList<Image> nmgvUseList = new ArrayList<Image>();

	Nmgv(String name) {
		nmgvList = frames(name, "nmgv/" + name + ".png", 20, 100, 100);
	}

	/** Frames of width x height cut left to right from the top row of the texture. */
	static ArrayList<Image> frames(String name, String texture, int count, int width, int height) {
		Texture t = new Texture(Gdx.files.internal(texture));
		ArrayList<Image> list = new ArrayList<Image>();
		for (int i = 0; i < count; i++)
			list.add(new Image(name, new TextureRegion(t, i * width, 0, width, height)));
		return list;
	}

	public ArrayList<Image> getNmgvList() {
		return nmgvList;
	}

	public ArrayList<Image> getNmgvUseList() {
		return nmgvUseList;
	}

	void setNmgvUseList(ArrayList<Image> list) {
		nmgvUseList = list;
	}
}
