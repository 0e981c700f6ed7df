// Stand-in for libgdx 0.9 com.badlogic.gdx.scenes.scene2d.actions.Sequence: runs its actions one after another; each
// starts on the actor when it is reached.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Sequence extends Action {
	private final Action[] actions;
	private int current;

	private Sequence(Action[] actions) {
		this.actions = actions;
	}

	public static Sequence $(Action... actions) {
		return new Sequence(actions);
	}

	public void setTarget(Actor actor) {
		super.setTarget(actor);
		current = 0;
		actions[0].setTarget(actor);
	}

	public void act(float delta) {
		if (done)
			return;
		actions[current].act(delta);
		if (actions[current].isDone()) {
			if (++current < actions.length)
				actions[current].setTarget(target);
			else
				done = true;
		}
	}
}
