// Stand-in for libgdx 0.9 com.badlogic.gdx.scenes.scene2d.Actor: a thing on the stage, with its place in its parent's
// coordinates (y up), its actions, and the touch and draw hooks that groups call.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public abstract class Actor {
	public final String name;
	public float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
	public final Color color = new Color(1, 1, 1, 1);
	public Group parent;
	public boolean touchable = true;
	final ArrayList<Action> actions = new ArrayList<Action>();
	boolean toRemove;

	public Actor(String name) {
		this.name = name;
	}

	protected void draw(SpriteBatch batch, float parentAlpha) {
	}

	/** Steps the actions; each one that ends is dropped and its listener told, once. */
	protected void act(float delta) {
		for (int i = 0; i < actions.size(); i++) {
			Action action = actions.get(i);
			action.act(delta);
			if (action.isDone()) {
				actions.remove(action);
				i--;
				if (action.listener != null)
					action.listener.completed(action);
			}
		}
	}

	protected boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	protected boolean touchUp(float x, float y, int pointer) {
		return false;
	}

	protected boolean touchDragged(float x, float y, int pointer) {
		return false;
	}

	/** This actor if the point (in its own coordinates) is strictly inside it, else null. */
	public Actor hit(float x, float y) {
		return x > 0 && x < width && y > 0 && y < height ? this : null;
	}

	public void action(Action action) {
		action.setTarget(this);
		actions.add(action);
	}

	/** Drops the pending actions without telling their listeners. */
	public void clearActions() {
		actions.clear();
	}

	public void remove() {
		if (parent != null)
			parent.removeActor(this);
	}

	/** Marked actors are removed by their group after their next act. */
	public void markToRemove(boolean remove) {
		toRemove = remove;
	}

	public String toString() {
		return name;
	}
}
