// Stand-in for libgdx 0.9 com.badlogic.gdx.scenes.scene2d.Stage: the root group and its batch. Stage coordinates have
// y up and span the viewport, which is stretched over the screen; touches arrive in screen pixels, y from the top.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Stage extends InputAdapter {
	private final Group root = new Group("root");
	private final SpriteBatch batch = new SpriteBatch();
	private float width, height;
	private final Vector2 point = new Vector2();

	public Stage(float width, float height, boolean stretch) {
		setViewport(width, height, stretch);
	}

	public void setViewport(float width, float height, boolean stretch) {
		this.width = width;
		this.height = height;
	}

	public void act(float delta) {
		root.act(delta);
	}

	public void draw() {
		batch.begin();
		batch.pushTransform(0, 0, 0, 0, Gdx.graphics.getWidth() / width, Gdx.graphics.getHeight() / height, 0);
		root.draw(batch, 1);
		batch.popTransform();
		batch.end();
	}

	/** The actor at a point of stage coordinates, or null. */
	public Actor hit(float x, float y) {
		return root.hit(x, y);
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	/** Removes the actor wherever it is on the stage. */
	public void removeActor(Actor actor) {
		root.removeActorRecursive(actor);
	}

	public SpriteBatch getSpriteBatch() {
		return batch;
	}

	public void toStageCoordinates(int x, int y, Vector2 out) {
		out.x = x * width / Gdx.graphics.getWidth();
		out.y = (Gdx.graphics.getHeight() - y) * height / Gdx.graphics.getHeight();
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		toStageCoordinates(x, y, point);
		return root.touchDown(point.x, point.y, pointer);
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		toStageCoordinates(x, y, point);
		return root.touchUp(point.x, point.y, pointer);
	}

	public boolean touchDragged(int x, int y, int pointer) {
		toStageCoordinates(x, y, point);
		return root.touchDragged(point.x, point.y, pointer);
	}

	public void dispose() {
		batch.dispose();
	}
}
