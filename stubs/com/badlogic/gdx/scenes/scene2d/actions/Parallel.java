// Stand-in for libgdx 0.9 com.badlogic.gdx.scenes.scene2d.actions.Parallel: runs its actions together; done when all are.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Parallel extends Action {
	private final Action[] actions;

	private Parallel(Action[] actions) {
		this.actions = actions;
	}

	/**
	 * Allocates a new Parallel on each call, where libgdx 0.9 takes one from a pool.
	 */
	public static Parallel $(Action... actions) {
		return new Parallel(actions);
	}

	public void setTarget(Actor actor) {
		super.setTarget(actor);
		for (Action a : actions)
			a.setTarget(actor);
	}

	public void act(float delta) {
		boolean all = true;
		for (Action a : actions) {
			if (!a.isDone())
				a.act(delta);
			all &= a.isDone();
		}
		done = all;
	}
}
