package com.alnenex.game.sanguo;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.sanguo.info.Constant;
import com.alnenex.game.sanguo.view.DBUtil;
import com.alnenex.game.sanguo.view.GateSetInfoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * The screens a battle ends in (results, the unification ending, defeat) and its pause menu, each opened by the
 * message the battle sends, over a campaign begun through the nation select.
 */
@RunWith(RobolectricTestRunner.class)
public class SanguoResultsTest extends SanguoGame {
	/** The campaign begun: the map loaded (the database seeded). */
	private void campaign() {
		toMenu();
		tap("mainbegin");
		tap("begin");
		until("the map", () -> !drawn("mapback").isEmpty(), 5000);
	}

	private static Bundle bundle(String key, String value) {
		Bundle b = new Bundle();
		b.putString(key, value);
		return b;
	}

	@Test
	public void theResultsShowTheFightersAndTheNewGenerals() {
		campaign();
		// what the level setup and the won battle leave: caocao fought, xiahoudun (id 9) joins
		GateSetInfoView.fightName.clear();
		GateSetInfoView.fightName.add("caocaohead");
		Constant.id_constant = new int[] { 8 };
		Constant.exp_constant = new HashMap<Integer, Integer>();
		Constant.exp_constant.put(8, 100);
		Constant.newGeneralList.clear();
		Constant.newGeneralList.add(DBUtil.getBJName("9"));
		Bundle won = bundle("nation", "wei");
		won.putInt("score", 3);
		send(16, won);
		run(1000);
		assertTrue(frame().toString(), texts().contains("曹操"));
		until("the new generals", () -> texts().contains("夏侯惇"), 10000);
		assertEquals(frame().toString(), 1, drawn("newGenreal").size());
		assertTrue(DBUtil.getWJName("wei").contains("xiahoudunheadbig"));
		tap("newback");
		assertTrue(drawn("newGenreal").isEmpty());
	}

	@Test
	public void theEndingMarksTheNationUnifiedAndTellsIt() {
		campaign();
		send(35, bundle("nation", "wei"));
		assertEquals(1, drawn("kingbg").size());
		assertEquals("king", prefs("weiwin").getString("KING", null));
		// the poem, then the date, a character each half second
		until("the poem", () -> !texts().isEmpty(), 2000);
	}

	@Test
	public void theDefeatLeadsBackToTheMap() {
		campaign();
		send(19, bundle("nation", "wei|D"));
		run(2500);
		assertFalse(frame().toString(), drawn("tiao").isEmpty());
		until("the map loading", () -> !drawn("weicz").isEmpty(), 8000);
	}

	@Test
	public void thePauseMenuAsksBeforeRestartingAndBeforeLeavingForTheMap() {
		campaign();
		send(18, bundle("nation", "wei_D"));
		assertEquals(1, drawn("continue").size());
		tap("chose");
		assertEquals(frame().toString(), 1, drawn("yes").size());
		tap("no");
		assertTrue(drawn("yes").isEmpty());
		tap("backmain");
		tap("yes");
		run(500);
		assertEquals(frame().toString(), 1, drawn("weicz").size());
	}

	@Test
	public void theSoundSettingsTurnTheSoundOffAndReturn() {
		toMenu();
		send(17, bundle("from", "0"));
		boolean on = MusicUtil.enableSound_SSV;
		tap(on ? "soundclose" : "soundopen");
		assertEquals(!on, MusicUtil.enableSound_SSV);
		tap("back");
		assertEquals(1, drawn("mainbegin").size());
	}
}
