// Stand-in for libgdx 0.9 com.badlogic.gdx.scenes.scene2d.actions.MoveTo: moves the actor linearly to x, y.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.AnimationAction;

public class MoveTo extends AnimationAction {
	private final float x, y;
	private float startX, startY;

	private MoveTo(float x, float y, float duration) {
		super(duration);
		this.x = x;
		this.y = y;
	}

	/**
	 * Allocates a new MoveTo on each call, where libgdx 0.9 takes one from a pool.
	 */
	public static MoveTo $(float x, float y, float duration) {
		return new MoveTo(x, y, duration);
	}

	protected void begin() {
		startX = target.x;
		startY = target.y;
	}

	protected void update(float percent) {
		target.x = startX + (x - startX) * percent;
		target.y = startY + (y - startY) * percent;
	}

	protected void end() {
		target.x = x;
		target.y = y;
	}
}
