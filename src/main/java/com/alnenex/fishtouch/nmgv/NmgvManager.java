package com.alnenex.fishtouch.nmgv;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

/**
 * Hands out the drifting power-up boxes. A box is a tall 100x180 image with the box itself at its top
 * (x 18..82, y 116..178), where Player.eatNmgv looks for it; its name says which power-up is inside.
 */
public class NmgvManager {
	private static final String[] NAMES = { "HealingPotion", "Invincible", "Cleaner", "Lightning", "Shark" };
	private TextureRegion box = new TextureRegion(new Texture(Gdx.files.internal("nmgv/box.png")), 0, 0, 100, 180);

	/** A new box holding a power-up picked at random. */
	public Image getNmgvImg() {
		return new Image(NAMES[(int) (Math.random() * NAMES.length)], box);
	}

	/** Pixels a box drifts left per move. */
	public float getSpeedX() {
		return -3;
	}
}
