package com.alnenex.game.engine;

import com.badlogic.gdx.ApplicationListener;

/**
 * The engine's application listener: a subclass fills in what it needs.
 */
public abstract class BaseListener implements ApplicationListener {
	public void create() {
	}

	public void resize(int width, int height) {
	}

	public void render() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
	}
}
