// Stand-in for libgdx 0.9 com.badlogic.gdx.graphics.g2d.BitmapFont: opens its files and draws nothing; the text it is
// asked to draw goes into the frame record of SpriteBatch; once disposed it draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import java.io.IOException;

public class BitmapFont {
	private final String path;
	private final Color color = new Color(1, 1, 1, 1);
	private boolean disposed;

	public BitmapFont(FileHandle fontFile, boolean flip) {
		path = fontFile.path();
		try {
			fontFile.read().close();
		} catch (IOException e) {
		}
	}

	public BitmapFont(FileHandle fontFile, FileHandle imageFile, boolean flip) {
		this(fontFile, flip);
		new Texture(imageFile);
	}

	/** y is the top of the text. */
	public void draw(SpriteBatch batch, CharSequence str, float x, float y) {
		if (!disposed)
			batch.text(this, color, str, x, y);
	}

	public void setColor(Color color) {
		this.color.r = color.r;
		this.color.g = color.g;
		this.color.b = color.b;
		this.color.a = color.a;
	}

	public void dispose() {
		disposed = true;
	}

	public String toString() {
		return path;
	}
}
