// Stand-in for libgdx 0.9 com.badlogic.gdx.InputProcessor: receives touches (screen pixels, y from the top) and keys.
package com.badlogic.gdx;

public interface InputProcessor {
	boolean keyDown(int keycode);

	boolean touchDown(int x, int y, int pointer, int button);

	boolean touchUp(int x, int y, int pointer, int button);

	boolean touchDragged(int x, int y, int pointer);
}
