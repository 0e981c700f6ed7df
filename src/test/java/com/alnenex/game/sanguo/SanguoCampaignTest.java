package com.alnenex.game.sanguo;

import static org.junit.Assert.*;

import com.alnenex.game.sanguo.view.DBUtil;
import com.badlogic.gdx.utils.GdxRuntimeException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The way from the nation select through the map loading and the campaign map to a level's setup and its battle.
 */
@RunWith(RobolectricTestRunner.class)
public class SanguoCampaignTest extends SanguoGame {
	@Test
	public void beginLoadsTheNationsMapAndSeedsTheCampaign() {
		toMenu();
		tap("mainbegin");
		tap("begin");
		assertEquals(1, drawn("weicz").size());
		toMapGuide();
		List<String[]> cities = DBUtil.selectNation("wei");
		assertEquals(45, cities.size());
		assertEquals("insert", prefs("loadmap").getString("INSERTMAP", null));
		assertEquals(1, drawn("mapback").size());
	}

	@Test
	public void aCityLeadsToItsSetupWhoseFightLoadsTheBattle() {
		toMap();
		tap("yiling");
		assertTrue(frame().toString(), texts().contains("曹操"));
		// the button under a card shows its general
		tap("fight0");
		assertTrue(texts().containsAll(List.of("曹操", "Lv.1")));
		tap("back");
		tap("fight1");
		assertEquals(1, drawn("featureBg").size());
		tap("back");
		// the card itself takes the general into the first slot
		tap(180, 170);
		assertEquals(1, drawn("caocaohead").size());
		String reached;
		try {
			tap("fighting");
			run(1000);
			reached = frame().toString();
		} catch (GdxRuntimeException e) {
			// without the battles' art the loading stops at its atlas
			reached = e.getMessage();
		}
		assertTrue(reached, reached.contains("loadwei/d"));
	}

	private void toMapGuide() {
		until("the map", () -> !drawn("mapback").isEmpty(), 5000);
		until("the guide", () -> !drawn("touch").isEmpty(), 3000);
	}

	/** The map, its first-time guide dismissed. */
	protected void toMap() {
		toMenu();
		tap("mainbegin");
		tap("begin");
		toMapGuide();
		run(1600);
		tap(400, 240);
	}
}
