// Stand-in for libgdx 0.9 com.badlogic.gdx.scenes.scene2d.actors.Image: an actor showing a texture region at its size.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Image extends Actor {
	public final TextureRegion region;

	public Image(String name, Texture texture) {
		this(name, new TextureRegion(texture));
	}

	/** Takes the region's size, its origin at the centre. */
	public Image(String name, TextureRegion region) {
		super(name);
		this.region = new TextureRegion(region);
		width = region.getRegionWidth();
		height = region.getRegionHeight();
		originX = width / 2;
		originY = height / 2;
	}

	protected void draw(SpriteBatch batch, float parentAlpha) {
		if (region.getTexture() == null)
			return;
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (scaleX == 1 && scaleY == 1 && rotation == 0)
			batch.draw(region, x, y, width, height);
		else
			batch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}
}
