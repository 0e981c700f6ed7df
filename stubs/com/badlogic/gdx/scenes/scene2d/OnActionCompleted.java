// Stand-in for libgdx 0.9 com.badlogic.gdx.scenes.scene2d.OnActionCompleted: told once when an action ends.
package com.badlogic.gdx.scenes.scene2d;

public interface OnActionCompleted {
	void completed(Action action);
}
