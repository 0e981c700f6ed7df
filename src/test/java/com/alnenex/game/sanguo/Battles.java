package com.alnenex.game.sanguo;

import android.os.Bundle;

import com.alnenex.game.sanguo.view.DBUtil;
import com.alnenex.game.sanguo.view.GateSetInfoView;

/**
 * The short way into a battle for the tests and Play's `fight` (the long one, through the map loading, the campaign map
 * and the level setup, is README's walk): from the nation select screen, what those screens leave behind (the nation
 * select's removal, the map loading's database rows, its mark of them and little heads, the level setup's chosen
 * units) and the level setup's fight message.
 */
public class Battles {
	public static void fight(final SanguoListener sanguo, String city, String nation, String aod, String... units) {
		for (String played : new String[] { nation + aod.toLowerCase(), nation }) {
			sanguo.context.getSharedPreferences(played, 0).edit().putString("NATION", nation).commit();
		}
		sanguo.dispathMsg(41, null);
		DBUtil.insertBJ();
		DBUtil.insertMap();
		DBUtil.insertEnemy();
		sanguo.context.getSharedPreferences("loadmap", 0).edit().putString("INSERTMAP", "insert").commit();
		Assets.loadPropsLittle("littlehead");
		GateSetInfoView.fightName.clear();
		for (int i = 0; i < 6; i++) {
			GateSetInfoView.fightName.add(i < units.length ? units[i] : "fight");
		}
		Bundle bundle = new Bundle();
		bundle.putString("game", city + "|" + nation + "|" + aod);
		sanguo.dispathMsg(1, bundle);
	}
}
