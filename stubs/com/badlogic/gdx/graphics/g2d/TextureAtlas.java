// Stand-in for libgdx 0.9 com.badlogic.gdx.graphics.g2d.TextureAtlas: named regions of page images, read from a pack
// file (a page's image name after a blank line, then each region's name followed by "xy: X, Y" and "size: W, H" lines).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;

public class TextureAtlas {
	public static class AtlasRegion extends TextureRegion {
		public final String name;

		AtlasRegion(Texture page, String name) {
			super(page, 0, 0, 0, 0);
			this.name = name;
		}
	}

	private final ArrayList<AtlasRegion> regions = new ArrayList<AtlasRegion>();
	private final ArrayList<Texture> pages = new ArrayList<Texture>();

	public TextureAtlas(FileHandle packFile) {
		Texture page = null;
		AtlasRegion region = null;
		for (String line : packFile.readString().split("\r?\n")) {
			String text = line.trim();
			if (text.length() == 0) {
				page = null;
			} else if (page == null) {
				page = new Texture(packFile.sibling(text));
				pages.add(page);
				region = null;
			} else if (text.indexOf(':') < 0) {
				region = new AtlasRegion(page, text);
				regions.add(region);
			} else if (region != null) {
				String key = text.substring(0, text.indexOf(':')).trim();
				String[] v = text.substring(text.indexOf(':') + 1).split(",");
				if (key.equals("xy")) {
					region.x = Integer.parseInt(v[0].trim());
					region.y = Integer.parseInt(v[1].trim());
				} else if (key.equals("size")) {
					region.width = Integer.parseInt(v[0].trim());
					region.height = Integer.parseInt(v[1].trim());
				}
			}
		}
	}

	/** The first region of that name, or null. */
	public AtlasRegion findRegion(String name) {
		for (AtlasRegion r : regions)
			if (r.name.equals(name))
				return r;
		return null;
	}

	public void dispose() {
		for (Texture page : pages)
			page.dispose();
	}
}
