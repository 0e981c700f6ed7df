// Stand-in for libgdx 0.9 com.badlogic.gdx.scenes.scene2d.actors.Button: shows its pressed region while pressed and
// tells its listener when a press is released inside it. It holds the touch focus while pressed.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Button extends Actor {
	public interface ClickListener {
		void clicked(Button button);
	}

	public TextureRegion unpressedRegion;
	public TextureRegion pressedRegion;
	public ClickListener clickListener;
	protected boolean pressed;

	public Button(String name, TextureRegion unpressedRegion, TextureRegion pressedRegion) {
		super(name);
		this.unpressedRegion = unpressedRegion;
		this.pressedRegion = pressedRegion;
		width = unpressedRegion.getRegionWidth();
		height = unpressedRegion.getRegionHeight();
	}

	protected void draw(SpriteBatch batch, float parentAlpha) {
		TextureRegion region = pressed ? pressedRegion : unpressedRegion;
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (scaleX == 1 && scaleY == 1 && rotation == 0)
			batch.draw(region, x, y, width, height);
		else
			batch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}

	protected boolean touchDown(float x, float y, int pointer) {
		pressed = hit(x, y) != null;
		if (pressed)
			parent.focus(this);
		return pressed;
	}

	protected boolean touchUp(float x, float y, int pointer) {
		if (!pressed)
			return false;
		pressed = false;
		parent.focus(null);
		if (hit(x, y) != null && clickListener != null)
			clickListener.clicked(this);
		return true;
	}

	protected boolean touchDragged(float x, float y, int pointer) {
		return pressed;
	}
}
