package com.alnenex.game.sanguo;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.view.MotionEvent;

import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.info.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The two battle modes from the level setup's fight message on: the loading screen, the battle, and the end it asks for
 * (the win and lose screens are recorded, not shown). Frames are read and tapped as
 * SanguoGame does.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleTest extends SanguoGame {
	/** The messages the battle sent for its end: what|payload. */
	private final List<String> ends = new ArrayList<String>();

	@Test
	public void defenceLoadsEnemiesComeAlongTheRoadAndSurvivingTheLastWaveWins() throws Exception {
		fight("xinye", "wei", "D", "weidunsoldiershead", "weigongjiansoldiershead");
		assertEquals(frame().toString(), 1, drawn("weid").size());
		assertEquals(1, drawn("loadingtext").size());
		until("the defence battle", () -> battle("gameView") != null, 5000);
		record(battle("gameView"));
		until("an enemy", () -> !drawnLike("enemy").isEmpty(), 20000);
		tap("addgamespd");
		until("the win screen asked for", () -> !ends.isEmpty(), 200000);
		// the 12 enemies all got through: 8 of 20 blood left is 2 stars
		assertEquals("23|wei|xinye|D|2", ends.get(0));
	}

	@Test
	public void defenceTheLastWaveComesBeforeTheWin() throws Exception {
		fight("xinye", "wei", "D", "weidunsoldiershead");
		until("the defence battle", () -> battle("gameView") != null, 5000);
		Object view = battle("gameView");
		record(view);
		tap("addgamespd");
		until("the win screen asked for", () -> !ends.isEmpty(), 200000);
		// xinye's three waves of four all came and got through: 8 of its 20 blood left
		assertEquals(8, field(view, "blood"));
	}

	@Test
	public void defenceIsLostWhenTheBloodRunsOut() throws Exception {
		fight("xiapi", "wei", "D", "weidunsoldiershead");
		until("the defence battle", () -> battle("gameView") != null, 5000);
		record(battle("gameView"));
		tap("addgamespd");
		until("the lose screen asked for", () -> !ends.isEmpty(), 200000);
		assertEquals("19|wei|D", ends.get(0));
		assertEquals("xiapi@wei", NetConnUtil.failCity);
	}

	@Test
	public void attackLoadsAUnitIsDeployedOnTheChosenRoadAndTheCountdownLoses() throws Exception {
		fight("beiping", "wei", "A", "weidunsoldiershead");
		assertEquals(frame().toString(), 1, drawn("weia").size());
		until("the attack battle", () -> battle("attackView") != null, 5000);
		record(battle("attackView"));
		run(6000);
		assertTrue(drawnLike("self").isEmpty());
		tap(20, 220); // the road
		tap("btn1");
		until("the unit on the road", () -> !drawnLike("self46").isEmpty(), 3000);
		until("the lose screen asked for", () -> !ends.isEmpty(), 30000);
		assertEquals("19|wei|A", ends.get(0));
		assertEquals("beiping@wei", NetConnUtil.failCity);
	}

	@Test
	public void defencePlaceRefuseSelectSellSkillSpeedAndPause() throws Exception {
		fight("xinye", "wei", "D", "zhenjihead", "weidunsoldiershead", "weigongjiansoldiershead");
		until("the defence battle", () -> battle("gameView") != null, 5000);
		Object view = battle("gameView");
		record(view);
		run(6000);
		assertEquals(300, field(view, "gold"));
		// a shield soldier (30) dragged onto a free tile
		drag("btn2", 300, 330);
		assertEquals(270, field(view, "gold"));
		assertEquals(1, drawn("self46").size());
		// an archer onto the same tile is refused
		drag("btn3", 300, 330);
		assertEquals(270, field(view, "gold"));
		assertTrue(drawn("self49").isEmpty());
		// Zhen Ji (150) beside it, then a second Xiahou Dun while the slot cools down and the gold is short
		drag("btn1", 400, 330);
		assertEquals(120, field(view, "gold"));
		drag("btn1", 500, 330);
		assertEquals(120, field(view, "gold"));
		assertEquals(1, drawn("self13").size());
		// selected, the hero shows its skill and sell buttons; its skill costs morale
		tap("self13");
		assertEquals(1, drawn("sellbtn").size());
		int morale = (Integer) field(view, "morale");
		tap("firstSkillBtn13");
		// the board waits while the skill plays
		assertEquals(true, field(view, "stopGame"));
		until("the skill played", () -> field(view, "stopGame").equals(false), 10000);
		assertEquals(morale - 25, field(view, "morale"));
		// the shield soldier sold for half its price
		tap(150, 400); // off the hero: it is no longer selected
		tap("self46");
		tap("sellbtn");
		assertEquals(135, field(view, "gold"));
		assertTrue(drawn("self46").isEmpty());
		tap("addgamespd");
		assertEquals(2, field(view, "gameSpd"));
		tap("pause");
		assertEquals(true, field(view, "stop"));
		assertEquals("18|wei_D", ends.get(0));
	}

	@Test
	public void defenceAHitThatLeavesNoBloodKills() throws Exception {
		fight("xinye", "wei", "D", "weidunsoldiershead");
		until("the defence battle", () -> battle("gameView") != null, 5000);
		Object view = battle("gameView");
		record(view);
		run(6000);
		drag("btn1", 300, 330);
		List<?> enemys = (List<?>) field(view, "enemys");
		until("the first enemy", () -> !enemys.isEmpty(), 30000);
		// a shield soldier meets the first enemy, a shield soldier too, left with just the blood of one hit
		BaseMotion first = (BaseMotion) enemys.get(0);
		int hit = (int) ((BaseMotion) ((List<?>) field(view, "selfs")).get(0)).getAtk();
		first.setProcess(hit);
		until("the hit", () -> first.getProcess() < hit, 30000);
		assertFalse(first.visible);
	}

	@Test
	public void defenceEnemiesBurntToDeathGiveTheBurnerExperience() throws Exception {
		fight("xinye", "wei", "D", "xuchuhead");
		until("the defence battle", () -> battle("gameView") != null, 5000);
		Object view = battle("gameView");
		record(view);
		run(6000);
		drag("btn1", 300, 330);
		List<?> enemys = (List<?>) field(view, "enemys");
		List<BaseMotion> burning = new ArrayList<BaseMotion>();
		until("two enemies set on fire by Xu Chu", () -> {
			burning.clear();
			for (Object o : enemys) {
				BaseMotion e = (BaseMotion) o;
				if (e.visible && e.skillFire && e.slFireTime == 15) {
					burning.add(e);
				}
			}
			return burning.size() >= 2;
		}, 30000);
		// he strikes no more; the fire alone ends both (the first kill finds him, the next pays him)
		BaseMotion xuchu = (BaseMotion) ((List<?>) field(view, "selfs")).get(0);
		xuchu.setAttackSpdTime(Long.MAX_VALUE / 2);
		run(1000);
		Map<?, ?> exp = (Map<?, ?>) field(view, "exp");
		Object before = exp.get(10);
		for (BaseMotion e : burning) {
			assertTrue(e.visible);
			e.setProcess(1);
		}
		until("both burnt", () -> !burning.get(0).visible && !burning.get(1).visible, 5000);
		assertNotEquals(before, exp.get(10));
	}

	@Test
	public void defenceAGranaryMakesGoldThatATapCollects() throws Exception {
		fight("xinye", "wei", "D", "weidunsoldiershead", "weigongjiansoldiershead");
		until("the defence battle", () -> battle("gameView") != null, 5000);
		Object view = battle("gameView");
		record(view);
		run(6000);
		// the nation's granary, the last button, costs 50
		drag("btn3", 300, 330);
		assertEquals(250, field(view, "gold"));
		until("a gold drop", () -> !drawn("91ani-1").isEmpty(), 20000);
		tap("91ani-1");
		until("the gold collected", () -> field(view, "gold").equals(262), 2000);
	}

	@Test
	public void defenceTheSpecialSkillNeeds500GoldPaysItAndKillsEveryEnemy() throws Exception {
		fight("xinye", "wei", "D", "weidunsoldiershead");
		until("the defence battle", () -> battle("gameView") != null, 5000);
		Object view = battle("gameView");
		record(view);
		until("the first wave", () -> drawnLike("enemy").size() == 4, 20000);
		// short of 500 gold the special button is covered and a drag onto the road does nothing
		assertEquals(1, drawn("dazhaoZhedang").size());
		drag("dazhaobtn", 300, 320);
		assertEquals(300, field(view, "gold"));
		// kills pay a few gold each, too slowly for a short test: the gold is set
		setField(view, "gold", 1000);
		run(100);
		assertTrue(drawn("dazhaoZhedang").isEmpty());
		drag("dazhaobtn", 300, 320);
		assertEquals(500, field(view, "gold"));
		// the board waits while the fireballs fall, then every enemy dies
		assertEquals(true, field(view, "stopGame"));
		until("the special skill played", () -> field(view, "stopGame").equals(false), 20000);
		run(100);
		assertTrue(frame().toString(), drawnLike("enemy").isEmpty());
	}

	@Test
	public void defenceTheSoulStrikeWaitsForAFullBarAndHitsTheEnemiesOnTheRoad() throws Exception {
		fight("xinye", "wei", "D", "weidunsoldiershead");
		until("the defence battle", () -> battle("gameView") != null, 5000);
		Object view = battle("gameView");
		record(view);
		until("the first wave", () -> drawnLike("enemy").size() == 4, 20000);
		List<?> coolTime = (List<?>) field(view, "coolTime");
		CProgressBar2 bar = (CProgressBar2) coolTime.get(coolTime.size() - 1);
		// short of a full bar a drag brings no strike: only the bar's two parts are drawn
		drag("yingbinbtn", 300, 320);
		assertEquals(2, drawn("yinbing").size());
		assertEquals(1, bar.getCur());
		// souls drop at random (3 in 10, from the third wave on), so no short play fills the bar for sure: it is set
		// full as five tapped souls leave it
		bar.setCur(bar.getMax());
		bar.visible = false;
		List<?> enemys = (List<?>) field(view, "enemys");
		int[] blood = new int[enemys.size()];
		for (int i = 0; i < blood.length; i++) {
			blood[i] = ((BaseMotion) enemys.get(i)).getProcess();
		}
		// the strike hits the middles of its tile and the four beside it: it is dropped as the first enemy nears a middle
		BaseMotion first = (BaseMotion) enemys.get(0);
		until("the enemy near a tile's middle", () -> (int) (first.x + first.originX) % 40 / 4 == 2, 2000);
		drag("yingbinbtn", (int) (first.x + first.originX) + 20, 320);
		// the bar starts again; the strike lands on the enemies at that spot
		assertEquals(1, bar.getCur());
		until("an enemy hit", () -> {
			for (int i = 0; i < blood.length; i++) {
				if (((BaseMotion) enemys.get(i)).getProcess() < blood[i]) {
					return true;
				}
			}
			return false;
		}, 3000);
	}

	@Test
	public void defenceATrapSetOnTheRoadHurtsTheFirstEnemyOnIt() throws Exception {
		fight("xinye", "wei", "D", "simayihead", "weidunsoldiershead");
		until("the defence battle", () -> battle("gameView") != null, 5000);
		Object view = battle("gameView");
		record(view);
		// after the camera tour a trap hero brings the trap screen (message 28): its button, then the road's slots
		until("the trap screen", () -> drawn("button").size() == 1 && drawn("button").get(0).startsWith("BaseButton button 720,"), 10000);
		assertTrue(frame().toString().contains("当前能放置1个陷阱"));
		tap("button");
		until("the road's slots", () -> !drawn("onRoad").isEmpty(), 3000);
		tap(300, 260);
		BaseMotion trap = (BaseMotion) field(view, "trap1");
		assertTrue(trap.visible);
		assertEquals(300, (int) (trap.x + trap.originX));
		assertTrue(frame().toString().contains("陷阱放置成功"));
		List<?> enemys = (List<?>) field(view, "enemys");
		until("the first enemy", () -> !enemys.isEmpty(), 30000);
		BaseMotion first = (BaseMotion) enemys.get(0);
		int blood = first.getProcess();
		until("the trap sprung", () -> first.getProcess() < blood, 30000);
	}

	@Test
	public void attackAHeroCastsItsSkillForMoraleIsSoldAndBreakingTheEnemyHomeWins() throws Exception {
		fight("changan", "wei", "A", "caocaohead", "xiahoudunhead", "xuchuhead", "weidunsoldiershead");
		until("the attack battle", () -> battle("attackView") != null, 5000);
		Object view = battle("attackView");
		record(view);
		run(6000);
		tap(20, 220);
		tap("btn1");
		assertEquals(450, field(view, "gold"));
		// selected (past the barn, which would take the tap), the hero's first skill costs morale, and the board
		// waits while it plays
		until("the hero past the barn", () -> Integer.parseInt(drawn("self8").get(0).split(" ")[2].split(",")[0]) > 150, 10000);
		tap("self8");
		int morale = (Integer) field(view, "morale");
		tap("firstSkillBtn8");
		assertEquals(true, field(view, "stopGame"));
		until("the skill played", () -> field(view, "stopGame").equals(false), 10000);
		assertEquals(morale - 25, field(view, "morale"));
		// selected again, it is sold for half its price
		run(100);
		tap("self8");
		tap("sellbtn");
		assertEquals(525, field(view, "gold"));
		assertTrue(drawn("self8").isEmpty());
		// units sent as the gold and the cooldowns allow break through the blocker to the enemy home
		for (int i = 0; i < 150 && ends.isEmpty(); i++) {
			for (String b : new String[] { "btn1", "btn2", "btn3", "btn4" }) {
				tap(b);
			}
			run(1000);
		}
		// over 150 of 300 s left, one barn taken on the way: 4 stars; the units are handed on
		assertEquals("23|wei|changan|A|4", ends.get(0));
		assertArrayEquals(new int[] { 8, 9, 10, 46 }, Constant.id_constant);
	}

	@Test
	public void attackPitfallsClearedOrSprungAndACapturedBarnsGoldTapped() throws Exception {
		fight("changan", "wei", "A", "simayihead", "weidunsoldiershead");
		until("the attack battle", () -> battle("attackView") != null, 5000);
		Object view = battle("attackView");
		record(view);
		// Sima Yi (level 1) may clear one of the map's two pitfalls before the units go
		until("the trap panel", () -> !drawn("button").isEmpty(), 10000);
		run(1500); // it slides in
		tap("button");
		tap("dixianjin1");
		List<?> traps = (List<?>) field(view, "trapList");
		assertEquals("dixianjin0", ((BaseMotion) traps.get(0)).name);
		assertEquals(1, traps.size());
		until("the units let go", () -> CLayer.setTrapOk, 15000);
		tap(20, 260);
		tap("btn2");
		// the shield soldier takes the enemy barn on the road: it is ours, and counts
		until("the barn taken", () -> field(view, "lcTotal").equals(1), 15000);
		// the pitfall left springs under it (and is put off the map)
		until("the pitfall sprung", () -> ((BaseMotion) traps.get(0)).y < -1000, 15000);
		// the barn's gold, tapped, goes to the purse
		until("the barn's gold", () -> !drawn("91ani-1").isEmpty(), 20000);
		int gold = (Integer) field(view, "gold");
		tap("91ani-1");
		run(1000);
		assertEquals(gold + 15, field(view, "gold"));
	}

	private static void setField(Object o, String name, Object value) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(o, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private void drag(String actor, int x, int y) {
		assertFalse(actor + " is not shown: " + frame(), drawn(actor).isEmpty());
		String[] w = drawn(actor).get(0).split(" ");
		String[] at = w[2].split(","), size = w[3].split("x");
		int x0 = Integer.parseInt(at[0]) + Integer.parseInt(size[0]) / 2, y0 = Integer.parseInt(at[1]) + Integer.parseInt(size[1]) / 2;
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		for (int i = 1; i <= 10; i++) {
			run(16);
			touch(MotionEvent.ACTION_MOVE, x0 + (x - x0) * i / 10, y0 + (y - y0) * i / 10);
		}
		run(16);
		touch(MotionEvent.ACTION_UP, x, y);
		run(300);
	}

	/** Starts the game and walks it to the level setup's fight message with those units chosen. */
	private void fight(String city, String nation, String aod, String... units) {
		toMenu();
		tap("mainbegin");
		Battles.fight(listener(), city, nation, aod, units);
		run(100);
	}

	/** The view's messages go on to the game, but those of its end (18 pause, 19 lose, 23 win) are recorded instead. */
	private void record(Object view) throws Exception {
		final SanguoListener listener = listener();
		Field s = view.getClass().getDeclaredField("sanguo");
		s.setAccessible(true);
		s.set(view, new SanguoListener(game) {
			public void dispathMsg(int what, Bundle bd) {
				if (what == 18 || what == 19 || what == 23) {
					ends.add(what + "|" + bd.getString("nation"));
				} else {
					listener.dispathMsg(what, bd);
				}
			}
		});
	}

	private static List<String> drawnLike(String prefix) {
		List<String> lines = new ArrayList<String>();
		for (String line : frame()) {
			if (line.split(" ").length > 1 && line.split(" ")[1].startsWith(prefix)) {
				lines.add(line);
			}
		}
		return lines;
	}
}
