// Stand-in for libgdx 0.9 com.badlogic.gdx.graphics.Pixmap: an image file opened with its real size.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public class Pixmap {
	private final int[] size;

	public Pixmap(FileHandle file) {
		size = Texture.size(file);
	}

	public int getWidth() {
		return size[0];
	}

	public int getHeight() {
		return size[1];
	}

	public void dispose() {
	}
}
