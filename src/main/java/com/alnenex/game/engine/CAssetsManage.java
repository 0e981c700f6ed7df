package com.alnenex.game.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

import java.util.ArrayList;

/**
 * Loads numbered images as pixmaps.
 */
public class CAssetsManage {
	/** The images path + "0.png" to path + (count - 1) + ".png"; name is the list's key for the caller. */
	public ArrayList<Pixmap> loadPixmap(String name, String path, int count) {
		ArrayList<Pixmap> list = new ArrayList<Pixmap>();
		for (int i = 0; i < count; i++)
			list.add(new Pixmap(Gdx.files.internal(path + i + ".png")));
		return list;
	}
}
