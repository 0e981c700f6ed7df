package com.alnenex.game.engine;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actors.Button;

/**
 * A button that can be hidden, that keeps where it was last touched, and that tells the nation
 * carousel (camp_b_down) while one of its kind is held down.
 */
public class CButton extends Button {
	/** True from a button's press to its release, so that a drag then moves no carousel. */
	public static boolean camp_b_down;
	public boolean visible = true;
	public float clickdown_bug_per_x, clickdown_bug_per_y;

	public CButton(String name, TextureRegion unpressedRegion, TextureRegion pressedRegion) {
		super(name, unpressedRegion, pressedRegion);
	}

	protected void draw(SpriteBatch batch, float parentAlpha) {
		if (visible)
			super.draw(batch, parentAlpha);
	}

	public Actor hit(float x, float y) {
		return visible ? super.hit(x, y) : null;
	}

	protected boolean touchDown(float x, float y, int pointer) {
		clickdown_bug_per_x = x;
		clickdown_bug_per_y = y;
		boolean down = visible && super.touchDown(x, y, pointer);
		camp_b_down |= down;
		return down;
	}

	/** A press that also takes the half-size margin around the button (for long presses on small buttons). */
	protected boolean touchDownWide(float x, float y, int pointer) {
		clickdown_bug_per_x = x;
		clickdown_bug_per_y = y;
		pressed = visible && x > -width / 2 && x < width * 1.5f && y > -height / 2 && y < height * 1.5f;
		if (pressed) {
			parent.focus(this);
			camp_b_down = true;
		}
		return pressed;
	}

	protected boolean touchUp(float x, float y, int pointer) {
		camp_b_down = false;
		return super.touchUp(x, y, pointer);
	}

	public void setPos(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
