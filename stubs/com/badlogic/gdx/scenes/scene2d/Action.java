// Stand-in for libgdx 0.9 com.badlogic.gdx.scenes.scene2d.Action: something an actor does over time, stepped by act.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
	protected Actor target;
	protected boolean done;
	OnActionCompleted listener;

	public Action setCompletionListener(OnActionCompleted listener) {
		this.listener = listener;
		return this;
	}

	/** Starts (or restarts) the action on the actor. */
	public void setTarget(Actor actor) {
		target = actor;
		done = false;
	}

	public abstract void act(float delta);

	public boolean isDone() {
		return done;
	}
}
