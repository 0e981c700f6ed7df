package com.alnenex.game.engine.utils;

import com.alnenex.game.sanguo.view.CampView;
import com.alnenex.game.sanguo.view.DBUtil;

/**
 * Replays a nation from the start, in the background: its conquests and generals are reset and
 * its saved games marked for replay. thread_flag is false while it runs.
 */
public class RepThread extends Thread {
	public static boolean thread_flag = true;
	private final String nation;
	private final CampView campView;

	public RepThread(String nation, CampView campView) {
		this.nation = nation;
		this.campView = campView;
		thread_flag = false;
	}

	public void run() {
		try {
			DBUtil.reMap(nation);
			DBUtil.reBJ(nation);
			campView.reButton(nation);
		} finally {
			thread_flag = true;
		}
	}
}
