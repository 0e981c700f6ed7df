// Stand-in for libgdx 0.9 com.badlogic.gdx.scenes.scene2d.actions.Delay: waits a duration (seconds), then runs its action.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Delay extends Action {
	private final Action action;
	private final float duration;
	private float taken;

	private Delay(Action action, float duration) {
		this.action = action;
		this.duration = duration;
	}

	/**
	 * Allocates a new Delay on each call, where libgdx 0.9 takes one from a pool.
	 */
	public static Delay $(Action action, float duration) {
		return new Delay(action, duration);
	}

	public void setTarget(Actor actor) {
		super.setTarget(actor);
		taken = 0;
		action.setTarget(actor);
	}

	public void act(float delta) {
		taken += delta;
		if (taken > duration) {
			action.act(delta);
			done = action.isDone();
		}
	}
}
