package com.alnenex.fishtouch;

import android.content.Context;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.alnenex.fishtouch.screen.GameLoop;
import com.alnenex.fishtouch.screen.Logo;
import com.alnenex.fishtouch.screen.MainMenu;
import com.alnenex.fishtouch.screen.OptionMenu;
import com.alnenex.fishtouch.screen.Screen;

/**
 * The game: shows one screen at a time, starting with the logo. Each frame renders the screen; once it is done, it is
 * disposed and the screen it names is built: "mainMenuScreen", "gameLoopScreen" (a fresh game) or "optionMenuScreen"
 * (no screen names the options, so nothing leads there).
 */
public class FishTouchGame implements ApplicationListener {
	private final Context context;
	private Application app;
	private Screen screen;

	public FishTouchGame(Context context) {
		this.context = context;
	}

	public void create() {
		app = Gdx.app;
		screen = new Logo(app, context);
	}

	public void render() {
		screen.render(app);
		if (screen.isDone()) {
			String next = screen.nextScreen();
			screen.dispose();
			if (next.equals("gameLoopScreen")) {
				screen = new GameLoop(app, context);
			} else if (next.equals("optionMenuScreen")) {
				screen = new OptionMenu(app, context);
			} else {
				screen = new MainMenu(app, context);
			}
		}
	}

	public void resize(int width, int height) {
	}

	public void pause() {
		screen.pause();
	}

	public void resume() {
	}

	public void dispose() {
		screen.dispose();
	}
}
