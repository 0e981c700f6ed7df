package com.alnenex.game.engine;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A line of text in a bitmap font, placed by setText.
 */
public class CLabel extends Actor {
	private final BitmapFont font;
	public String text = "";

	public CLabel(String name, BitmapFont font) {
		super(name);
		this.font = font;
	}

	public void setText(String text, float x, float y) {
		this.text = text;
		this.x = x;
		this.y = y;
	}

	/** The same as setText; the views use it for the texts of the detail panels. */
	public void setTextN(String text, float x, float y) {
		setText(text, x, y);
	}

	protected void draw(SpriteBatch batch, float parentAlpha) {
		font.draw(batch, text, x, y);
	}
}
