// Stand-in for libgdx 0.9 com.badlogic.gdx.scenes.scene2d.actions.ScaleTo: scales the actor linearly to scaleX, scaleY.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.AnimationAction;

public class ScaleTo extends AnimationAction {
	private final float x, y;
	private float startX, startY;

	private ScaleTo(float scaleX, float scaleY, float duration) {
		super(duration);
		x = scaleX;
		y = scaleY;
	}

	/**
	 * Allocates a new ScaleTo on each call, where libgdx 0.9 takes one from a pool.
	 */
	public static ScaleTo $(float scaleX, float scaleY, float duration) {
		return new ScaleTo(scaleX, scaleY, duration);
	}

	protected void begin() {
		startX = target.scaleX;
		startY = target.scaleY;
	}

	protected void update(float percent) {
		target.scaleX = startX + (x - startX) * percent;
		target.scaleY = startY + (y - startY) * percent;
	}

	protected void end() {
		target.scaleX = x;
		target.scaleY = y;
	}
}
