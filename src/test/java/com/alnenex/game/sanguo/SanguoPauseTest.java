package com.alnenex.game.sanguo;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The pause menu's jobs, each reached by the battle's own pause button: continue, restart (after a confirm) and back
 * to the map (after a confirm). The battles are reached as BattleTest reaches them (Battles.fight, no tutorial).
 */
@RunWith(RobolectricTestRunner.class)
public class SanguoPauseTest extends SanguoGame {
	@Test
	public void continueResumesTheBattleThePauseHeld() {
		fight("xinye", "D");
		until("an enemy", () -> !enemies().isEmpty(), 20000);
		tap("pause");
		List<String> held = enemies();
		run(2000);
		assertEquals(held, enemies());
		tap("continue");
		assertTrue(drawn("continue").isEmpty());
		run(1000);
		assertNotEquals(held, enemies());
	}

	@Test
	public void restartLoadsTheSameBattleAnew() {
		fight("xinye", "D");
		Object before = battle("gameView");
		tap("pause");
		tap("chose");
		tap("yes");
		until("the battle again", () -> battle("gameView") != null && battle("gameView") != before, 8000);
		assertEquals("xinye", field(battle("gameView"), "city"));
		// the pause menu went with the old battle
		run(6000);
		assertTrue(drawn("continue").isEmpty());
		assertEquals(1, drawn("pause").size());
	}

	@Test
	public void anAttackRestartsInPlaceOfItself() {
		fight("beiping", "A");
		Object before = battle("attackView");
		tap("pause");
		tap("chose");
		tap("yes");
		until("the attack again", () -> battle("attackView") != null && battle("attackView") != before, 8000);
		run(6000);
		assertEquals(frame().toString(), 1, drawn("pause").size());
	}

	@Test
	public void backToTheMapLeavesTheBattle() {
		fight("xinye", "D");
		tap("pause");
		tap("backmain");
		tap("yes");
		until("the map", () -> !drawn("mapback").isEmpty(), 8000);
		assertNull(battle("gameView"));
		assertTrue(drawn("pause").isEmpty());
	}

	@Test
	public void backToTheMapShowsTheMapLoadingWithItsArt() {
		fight("xinye", "D");
		tap("pause");
		tap("backmain");
		tap("yes");
		// the battle's unload comes after the map loading has loaded its art
		assertEquals(frame().toString(), 1, drawn("weicz").size());
		assertEquals(1, drawn("loadingtext").size());
	}

	/** From the nation select into that wei battle, past its opening camera tour. */
	private void fight(String city, String aod) {
		toMenu();
		tap("mainbegin");
		Battles.fight(listener(), city, "wei", aod, "weidunsoldiershead");
		until("the battle", () -> !drawn("pause").isEmpty(), 8000);
		run(6000);
	}

	/** Where each enemy is drawn. */
	private static List<String> enemies() {
		List<String> at = new ArrayList<String>();
		for (String line : frame()) {
			if (line.split(" ").length > 2 && line.split(" ")[1].startsWith("enemy")) {
				at.add(line.split(" ")[2]);
			}
		}
		return at;
	}
}
