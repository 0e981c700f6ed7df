// Stand-in for libgdx 0.9 com.badlogic.gdx.scenes.scene2d.AnimationAction: an action that runs linearly over a
// duration in seconds and ends on the exact end value (a duration of 0 ends on the first act).
package com.badlogic.gdx.scenes.scene2d;

public abstract class AnimationAction extends Action {
	protected final float duration;
	protected float taken;

	protected AnimationAction(float duration) {
		this.duration = duration;
	}

	public void setTarget(Actor actor) {
		super.setTarget(actor);
		taken = 0;
		begin();
	}

	public void act(float delta) {
		taken += delta;
		if (taken >= duration) {
			done = true;
			end();
		} else {
			update(taken / duration);
		}
	}

	/** Takes the start value from the target. */
	protected abstract void begin();

	/** Sets the value for a share 0 <= percent < 1 of the time. */
	protected abstract void update(float percent);

	/** Sets the end value. */
	protected abstract void end();
}
