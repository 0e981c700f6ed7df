package com.alnenex.game.engine;

import com.badlogic.gdx.Gdx;

/**
 * The game's stage: a scene2d stage that also tells the views how stage units map to the screen
 * and whether the touch in progress is free (held by no actor), so that it may drag the map.
 */
public class Stage extends com.badlogic.gdx.scenes.scene2d.Stage {
	/** Screen pixels per stage unit. */
	public static float WIDTH_ZOMM = 1, HEIGHT_ZOOM = 1;
	/** The width the game was laid out for; wider screens drag the maps in coarser steps. */
	public static float SCREEN_WIDTH = 480;
	/** True while no actor holds the touch. */
	public static boolean isTouchUp = true;

	public Stage(int viewportWidth, int viewportHeight, boolean stretch) {
		super(viewportWidth, viewportHeight, stretch);
	}

	public void setViewport(float width, float height, boolean stretch) {
		super.setViewport(width, height, stretch);
		WIDTH_ZOMM = Gdx.graphics.getWidth() / width;
		HEIGHT_ZOOM = Gdx.graphics.getHeight() / height;
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		boolean held = super.touchDown(x, y, pointer, button);
		isTouchUp = !held;
		return held;
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		isTouchUp = true;
		return super.touchUp(x, y, pointer, button);
	}
}
