package com.alnenex.game.sanguo;

import android.content.Context;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.sanguo.base.BaseController;

/**
 * The game's listener: builds the UIManager over the whole screen, holds the game while the app
 * is paused, and asks before leaving when the back key is pressed.
 */
public class SanguoListener extends BaseController {
	/** The activity. */
	public Context context;
	/** A dialog (message 29) is shown and not yet closed (45). */
	private boolean dialogShown;

	public SanguoListener(Context context) {
		this.context = context;
	}

	public void initUIManager() {
		uiManager = new UIManager(this, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
	}

	public void dispathMsg(int what, Bundle bd) {
		if (what == 29 || what == 45)
			dialogShown = what == 29;
		super.dispathMsg(what, bd);
	}

	/** The back key: "leave the game?" (comeFrom 3 in a battle, 4 elsewhere), unless a dialog is up. */
	public void back() {
		if (dialogShown)
			return;
		Bundle bundle = new Bundle();
		bundle.putString("info", "0|0|" + (UIManager.status == UIManager.STATUS_GAME_NORMAL ? 3 : 4));
		dispathMsg(29, bundle);
	}

	public void pause() {
		status("stop");
		MusicUtil.pauseMusic(MusicUtil.music_flag);
	}

	public void resume() {
		status("restart");
		if (!MusicUtil.sound_click && !MusicUtil.inSetting)
			MusicUtil.playMusic(MusicUtil.music_flag);
	}

	private void status(String status) {
		Bundle bundle = new Bundle();
		bundle.putString("status", status);
		dispathMsg(100, bundle);
	}
}
