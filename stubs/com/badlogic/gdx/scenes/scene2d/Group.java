// Stand-in for libgdx 0.9 com.badlogic.gdx.scenes.scene2d.Group: an actor holding children in its own coordinates.
// Children act and draw in order (the last on top); hits and touches go to the last child first; a focused actor gets
// the touches until the focus is cleared.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.io.Serializable;
import java.util.ArrayList;

public class Group extends Actor implements Serializable {
	final ArrayList<Actor> children = new ArrayList<Actor>();
	Actor focusedActor;

	public Group(String name) {
		super(name);
	}

	/** Acts itself, then each child; a child marked to remove is removed after its act. */
	protected void act(float delta) {
		super.act(delta);
		for (int i = 0; i < children.size(); i++) {
			Actor child = children.get(i);
			child.act(delta);
			if (child.toRemove) {
				child.toRemove = false;
				removeActor(child);
				i--;
			}
		}
	}

	protected void draw(SpriteBatch batch, float parentAlpha) {
		batch.pushTransform(x, y, originX, originY, scaleX, scaleY, rotation);
		parentAlpha *= color.a;
		for (int i = 0; i < children.size(); i++) {
			Actor child = children.get(i);
			drawChild(child, batch, parentAlpha);
		}
		batch.setActor(null);
		batch.popTransform();
	}

	/** Draws one child (in this group's coordinates); a subclass may leave some out. */
	protected void drawChild(Actor child, SpriteBatch batch, float parentAlpha) {
		batch.setActor(child);
		child.draw(batch, parentAlpha);
	}

	/** The deepest child hit, last child first; null if none is hit. */
	public Actor hit(float x, float y) {
		Vector2 point = new Vector2();
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			toChildCoordinates(child, x, y, point);
			Actor hit = child.hit(point.x, point.y);
			if (hit != null)
				return hit;
		}
		return null;
	}

	protected boolean touchDown(float x, float y, int pointer) {
		return touch(0, x, y, pointer);
	}

	protected boolean touchUp(float x, float y, int pointer) {
		return touch(1, x, y, pointer);
	}

	protected boolean touchDragged(float x, float y, int pointer) {
		return touch(2, x, y, pointer);
	}

	private boolean touch(int kind, float x, float y, int pointer) {
		if (!touchable)
			return false;
		Vector2 point = new Vector2();
		if (kind == 0)
			focusedActor = null; // a press starts anew: a focus is only for the touch it began (one left by a removed view goes)
		if (focusedActor != null) {
			toDescendantCoordinates(focusedActor, x, y, point);
			send(focusedActor, kind, point, pointer);
			return true;
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			if (i >= children.size())
				continue;
			Actor child = children.get(i);
			if (!child.touchable)
				continue;
			toChildCoordinates(child, x, y, point);
			if (send(child, kind, point, pointer))
				return true;
		}
		return false;
	}

	private static boolean send(Actor actor, int kind, Vector2 p, int pointer) {
		return kind == 0 ? actor.touchDown(p.x, p.y, pointer)
				: kind == 1 ? actor.touchUp(p.x, p.y, pointer) : actor.touchDragged(p.x, p.y, pointer);
	}

	/** Converts a point of this group's coordinates into those of an actor somewhere below it. */
	private void toDescendantCoordinates(Actor actor, float x, float y, Vector2 out) {
		if (actor.parent != null && actor.parent != this) {
			toDescendantCoordinates(actor.parent, x, y, out);
			x = out.x;
			y = out.y;
		}
		toChildCoordinates(actor, x, y, out);
	}

	/** Converts a point of the parent's coordinates into the child's: moved, then un-rotated and un-scaled around its origin. */
	public static void toChildCoordinates(Actor child, float x, float y, Vector2 out) {
		float px = x - child.x - child.originX, py = y - child.y - child.originY;
		if (child.rotation != 0) {
			double r = Math.toRadians(-child.rotation);
			float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
			float rx = px * cos - py * sin;
			py = px * sin + py * cos;
			px = rx;
		}
		out.x = px / child.scaleX + child.originX;
		out.y = py / child.scaleY + child.originY;
	}

	/** Sets the actor that gets the touches, here and in every group above; null clears it. */
	public void focus(Actor actor) {
		focusedActor = actor;
		if (parent != null)
			parent.focus(actor);
	}

	public void addActor(Actor actor) {
		addActorAt(children.size(), actor);
	}

	public void addActorAt(int index, Actor actor) {
		actor.remove();
		children.add(Math.min(index, children.size()), actor);
		actor.parent = this;
	}

	public void addActorBefore(Actor actorBefore, Actor actor) {
		actor.remove();
		addActorAt(children.indexOf(actorBefore), actor);
	}

	public void addActorAfter(Actor actorAfter, Actor actor) {
		actor.remove();
		addActorAt(children.indexOf(actorAfter) + 1, actor);
	}

	/** Removes the actor if it is a child; otherwise does nothing. */
	public void removeActor(Actor actor) {
		if (children.remove(actor)) {
			if (actor.parent == this)
				actor.parent = null;
			if (focusedActor == actor)
				focus(null);
		}
	}

	/** Removes the actor wherever it is below this group. */
	boolean removeActorRecursive(Actor actor) {
		if (children.contains(actor)) {
			removeActor(actor);
			return true;
		}
		for (int i = 0; i < children.size(); i++)
			if (children.get(i) instanceof Group && ((Group) children.get(i)).removeActorRecursive(actor))
				return true;
		return false;
	}

	public void clear() {
		for (Actor child : children)
			child.parent = null;
		children.clear();
	}

	/** The child of that name added last, else the first found below the child groups; null if none. */
	public Actor findActor(String name) {
		for (int i = children.size() - 1; i >= 0; i--)
			if (name.equals(children.get(i).name))
				return children.get(i);
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i) instanceof Group) {
				Actor found = ((Group) children.get(i)).findActor(name);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
