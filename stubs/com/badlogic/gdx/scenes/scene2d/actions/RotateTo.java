// Stand-in for libgdx 0.9 com.badlogic.gdx.scenes.scene2d.actions.RotateTo: turns the actor linearly to a rotation (degrees).
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.AnimationAction;

public class RotateTo extends AnimationAction {
	private final float rotation;
	private float start;

	private RotateTo(float rotation, float duration) {
		super(duration);
		this.rotation = rotation;
	}

	/**
	 * Allocates a new RotateTo on each call, where libgdx 0.9 takes one from a pool.
	 */
	public static RotateTo $(float rotation, float duration) {
		return new RotateTo(rotation, duration);
	}

	protected void begin() {
		start = target.rotation;
	}

	protected void update(float percent) {
		target.rotation = start + (rotation - start) * percent;
	}

	protected void end() {
		target.rotation = rotation;
	}
}
