// Stand-in for libgdx 0.9 com.badlogic.gdx.graphics.Texture: opens the image file and takes its real size; uploads nothing.
// Once disposed it draws nothing, as a deleted texture on a device.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class Texture {
	public enum TextureFilter {
		Nearest, Linear
	}

	private final String path;
	private final int width, height;
	private boolean disposed;

	public Texture(FileHandle file) {
		path = file.path();
		int[] size = size(file);
		width = size[0];
		height = size[1];
	}

	/** Width and height from the image's header; a missing or unreadable file fails as on a device. */
	static int[] size(FileHandle file) {
		InputStream in = file.read();
		try {
			ImageInputStream iis = ImageIO.createImageInputStream(in);
			Iterator<ImageReader> readers = ImageIO.getImageReaders(iis);
			if (!readers.hasNext())
				throw new IllegalArgumentException("not an image");
			ImageReader reader = readers.next();
			reader.setInput(iis);
			int[] size = { reader.getWidth(0), reader.getHeight(0) };
			reader.dispose();
			in.close();
			return size;
		} catch (Exception e) {
			throw new GdxRuntimeException("Couldn't load file: " + file.path(), e);
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
	}

	public void dispose() {
		disposed = true;
	}

	public boolean isDisposed() {
		return disposed;
	}

	public String toString() {
		return path;
	}
}
