package com.alnenex.game.sanguo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The game's atlases, loaded and dropped by the screens that use them. They lie under
 * SanguoTD.str: a screen's props at props/KEY.atlas, the other groups at GROUP.atlas, the
 * animations of unit ID at ani/ID.atlas and the skill pictures at anipic/NAME.atlas.
 */
public class Assets {
	/** The props atlas in use: the one loaded last that is still loaded. */
	public static TextureAtlas atlasProps;
	/** The loaded props atlases by key, in loading order. */
	public static Map<String, TextureAtlas> atlasPripsMap = new LinkedHashMap<String, TextureAtlas>();
	public static TextureAtlas atlasPropsLittle, atlasLogo, atlasCommon, atlasDialog, atlasLinear, atlasMobileBox,
			atlasMobileStar, atlasBg, atlasTop, atlasUI, atlasEffects, atlasDazhao, atlasTF, atlasFont, atlasAniPic,
			atlasAniPicZhouyu;
	/** Unit animations by unit id. */
	public static Map<String, TextureAtlas> atlasAnimation = new HashMap<String, TextureAtlas>();

	private static void dispose(TextureAtlas a) {
		if (a != null)
			a.dispose();
	}

	private static TextureAtlas atlas(String path) {
		return new TextureAtlas(Gdx.files.internal(SanguoTD.str + "/" + path + ".atlas"));
	}

	public static void loadProps(String key) {
		TextureAtlas a = atlasPripsMap.remove(key);
		atlasProps = a != null ? a : atlas("props/" + key);
		atlasPripsMap.put(key, atlasProps);
	}

	public static void unloadProps(String key) {
		TextureAtlas removed = atlasPripsMap.remove(key);
		if (removed == atlasProps && !atlasPripsMap.isEmpty())
			atlasProps = new ArrayList<TextureAtlas>(atlasPripsMap.values()).get(atlasPripsMap.size() - 1);
		dispose(removed);
	}

	public static void loadPropsLittle(String key) {
		atlasPropsLittle = atlas("props/" + key);
	}

	public static void loadLogoPic() {
		atlasLogo = atlas("logo");
	}

	public static void unLoadLogoPic() {
		dispose(atlasLogo);
		atlasLogo = null;
	}

	public static void loadCommonPic() {
		atlasCommon = atlas("common");
	}

	public static void unLoadCommonPic() {
		dispose(atlasCommon);
		atlasCommon = null;
	}

	public static void loadDialog() {
		atlasDialog = atlas("dialog");
	}

	public static void unloadDialog() {
		dispose(atlasDialog);
		atlasDialog = null;
	}

	public static void loadLinear() {
		atlasLinear = atlas("linear");
	}

	public static void unloadLinear() {
		dispose(atlasLinear);
		atlasLinear = null;
	}

	public static void loadMobileBox() {
		atlasMobileBox = atlas("mobilebox");
	}

	public static void loadMobileStar() {
		atlasMobileStar = atlas("mobilestar");
	}

	public static void loadBg() {
		atlasBg = atlas("bg");
	}

	public static void loadTop() {
		atlasTop = atlas("top");
	}

	public static void loadUi() {
		atlasUI = atlas("ui");
	}

	public static void loadEffects() {
		atlasEffects = atlas("effects");
	}

	/** The pictures of the words shown over the units (BaseFont). */
	public static void loadFont() {
		atlasFont = atlas("font");
	}

	public static void loadAni(String spriteId) {
		atlasAnimation.put(spriteId, atlas("ani/" + spriteId));
	}

	/** The traps' pictures. */
	public static void loadTF() {
		atlasTF = atlas("tf");
	}

	public static void loadDazhao() {
		atlasDazhao = atlas("dazhao");
	}

	public static void loadAniPic(String name) {
		dispose(atlasAniPic);
		atlasAniPic = atlas("anipic/" + name);
	}

	public static void unLoadAniPic() {
		dispose(atlasAniPic);
		atlasAniPic = null;
	}

	/** Kept while loaded: the attack cuts Zhou Yu's begin and end effects from it one after the other. */
	public static void loadAniPic_zhouyu(String name) {
		if (atlasAniPicZhouyu == null)
			atlasAniPicZhouyu = atlas("anipic/" + name);
	}

	public static void unLoadAniPic_zhouyu() {
		dispose(atlasAniPicZhouyu);
		atlasAniPicZhouyu = null;
	}

	/** Drops the animations of those units. */
	public static void unload(String[] spriteIds) {
		for (String id : spriteIds)
			dispose(atlasAnimation.remove(id));
	}

	/**
	 * Drops everything but the little heads, which the map loading loads for its battles (a restart builds one anew).
	 * The props are dropped undisposed: the screen after a battle may have loaded its own before this (the pause
	 * menu's way back to the map loads the map loading's first).
	 */
	public static void unload() {
		atlasPripsMap.clear();
		for (TextureAtlas a : atlasAnimation.values())
			dispose(a);
		atlasAnimation.clear();
		for (TextureAtlas a : new TextureAtlas[] { atlasLogo, atlasCommon, atlasDialog, atlasLinear, atlasMobileBox,
				atlasMobileStar, atlasBg, atlasTop, atlasUI, atlasEffects, atlasDazhao, atlasTF, atlasFont, atlasAniPic,
				atlasAniPicZhouyu })
			dispose(a);
		atlasProps = atlasLogo = atlasCommon = atlasDialog = atlasLinear = atlasMobileBox = null;
		atlasMobileStar = atlasBg = atlasTop = atlasUI = atlasEffects = atlasDazhao = atlasTF = atlasFont = null;
		atlasAniPic = atlasAniPicZhouyu = null;
	}
}
