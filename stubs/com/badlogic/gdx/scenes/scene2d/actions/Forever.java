// Stand-in for libgdx 0.9 com.badlogic.gdx.scenes.scene2d.actions.Forever: restarts its action each time it ends; never done.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Forever extends Action {
	private final Action action;

	private Forever(Action action) {
		this.action = action;
	}

	public static Forever $(Action action) {
		return new Forever(action);
	}

	public void setTarget(Actor actor) {
		super.setTarget(actor);
		action.setTarget(actor);
	}

	public void act(float delta) {
		action.act(delta);
		if (action.isDone())
			action.setTarget(target);
	}
}
