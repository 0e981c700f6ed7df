// Stand-in for libgdx 0.9 com.badlogic.gdx.scenes.scene2d.actions.FadeIn: from alpha 0 (set when it starts) to 1.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class FadeIn extends FadeTo {
	private FadeIn(float duration) {
		super(1, duration);
	}

	public static FadeIn $(float duration) {
		return new FadeIn(duration);
	}

	public void setTarget(Actor actor) {
		actor.color.a = 0;
		super.setTarget(actor);
	}
}
