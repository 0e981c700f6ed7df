// Stand-in for libgdx 0.9 com.badlogic.gdx.scenes.scene2d.actions.FadeOut: from alpha 1 (set when it starts) to 0.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class FadeOut extends FadeTo {
	private FadeOut(float duration) {
		super(0, duration);
	}

	public static FadeOut $(float duration) {
		return new FadeOut(duration);
	}

	public void setTarget(Actor actor) {
		actor.color.a = 1;
		super.setTarget(actor);
	}
}
