// Stand-in for libgdx 0.9 com.badlogic.gdx.scenes.scene2d.actions.FadeTo: changes the actor's alpha linearly to a value in 0..1.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.AnimationAction;

public class FadeTo extends AnimationAction {
	private final float alpha;
	private float start;

	FadeTo(float alpha, float duration) {
		super(duration);
		this.alpha = Math.min(1, Math.max(0, alpha));
	}

	/**
	 * Allocates a new FadeTo on each call, where libgdx 0.9 takes one from a pool.
	 */
	public static FadeTo $(float alpha, float duration) {
		return new FadeTo(alpha, duration);
	}

	protected void begin() {
		start = target.color.a;
	}

	protected void update(float percent) {
		target.color.a = start + (alpha - start) * percent;
	}

	protected void end() {
		target.color.a = alpha;
	}
}
