package com.alnenex.game.engine.utils;

/**
 * A general's values at a level: from level 2 on, the base grows by half of it for each level.
 */
public class MathUtil {
	public static int getAttackPower(int level, int base) {
		return grow(level, base);
	}

	public static int getLife(int level, int base) {
		return grow(level, base);
	}

	private static int grow(int level, int base) {
		return level <= 1 ? base : (int) (base * (level / 2.0f + 1f));
	}
}
