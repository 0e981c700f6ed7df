package com.alnenex.game.sanguo.info;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.alnenex.game.sanguo.SanguoTD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * What the screens share: the units read for the detail views, the levels and ranks of the
 * generals, the free-trial city count, the results of the last battle, the achievements to show
 * and the fonts of the detail and help views.
 */
public class Constant {
	public static Map<String, GeneralInfo> generalMap = new HashMap<String, GeneralInfo>();
	public static Map<String, int[][]> arrayMap = new HashMap<String, int[][]>();
	public static Map<String, SoldierInfo> soldierMap = new HashMap<String, SoldierInfo>();
	public static Map<String, int[][]> soldierArrayMap = new HashMap<String, int[][]>();
	/** Level -> the experience that ends it (the bounds of DBUtil's levels; 6 is the last). */
	public static Map<Integer, Integer> LevelMap = new HashMap<Integer, Integer>();
	/** Level -> a general's rank. */
	public static Map<Integer, String> JXMap = new HashMap<Integer, String>();
	/** Cities a nation may play before it is bought. */
	public static int SHOP_DIFF = 7;
	/** The game was held by the sound switch. */
	public static boolean back_stop;
	/** The button in a long press. */
	public static Object bbtemp;
	/** City -> capture count -> factor of its defenders' life; none listed keeps it. */
	public static Map<String, Hashtable<Integer, Float>> bloodZhuanhuan = new HashMap<String, Hashtable<Integer, Float>>();
	/** The last battle: unit id -> experience won, and the ids taken into it. */
	public static HashMap<Integer, Integer> exp_constant = new HashMap<Integer, Integer>();
	public static int[] id_constant = new int[0];
	/** Generals won in the last battle: {head, Chinese name}. */
	public static List<String[]> newGeneralList = new ArrayList<String[]>();
	/** Achievements waiting for a login to be uploaded: {mask, number}. */
	public static String[][] honour_data;
	/** Achievements (1-17) to show. */
	public static List<Integer> honour_list = new ArrayList<Integer>();
	public static BitmapFont fontJX, fontName, fontLevel, fontNumber, fontSkillName, fontSkillIsborn, fontFeature,
			fontFeature_title;
	public static BitmapFont nameFont, infoFont;

	static {
		int[] ends = { 300, 800, 1100, 1400, 1900, 1900 };
		String[] ranks = { "武卫校尉", "中郎将", "偏将军", "将军", "大将军", "大都督" };
		for (int i = 0; i < ends.length; i++) {
			LevelMap.put(i + 1, ends[i]);
			JXMap.put(i + 1, ranks[i]);
		}
	}

	/** The fonts of the general and soldier views. */
	public static void createFont() {
		fontJX = font("/bjinfoview/jx.fnt");
		fontName = font("/bjinfoview/name.fnt");
		fontLevel = font("/bjinfoview/level.fnt");
		fontNumber = font("/bjinfoview/number.fnt");
		fontSkillName = font("/bjinfoview/skillname.fnt");
		fontSkillIsborn = font("/bjinfoview/skillisborn.fnt");
		fontFeature = font("/bjinfoview/feature.fnt");
		fontFeature_title = font("/bjinfoview/featuretitle.fnt");
	}

	public static void removeFont() {
		for (BitmapFont f : new BitmapFont[] { fontJX, fontName, fontLevel, fontNumber, fontSkillName, fontSkillIsborn,
				fontFeature, fontFeature_title })
			if (f != null)
				f.dispose();
	}

	/** The fonts of the help view. */
	public static void createHelpFont() {
		nameFont = font("/help/name.fnt");
		infoFont = font("/help/info.fnt");
	}

	private static BitmapFont font(String path) {
		return new BitmapFont(Gdx.files.internal(SanguoTD.str + path), false);
	}
}
