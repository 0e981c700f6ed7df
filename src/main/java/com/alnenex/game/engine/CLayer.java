package com.alnenex.game.engine;

import android.graphics.Rect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.alnenex.game.sanguo.Assets;

import java.io.Serializable;

/**
 * A layer of the game: a group the size of the screen that can be hidden and clipped, that notes
 * how it was touched, and that finds regions in the loaded atlases. The battle's shared values
 * (mode, traps, clock) are static, so every layer sees the same ones.
 */
public class CLayer extends Group implements Serializable {
	/** 1 attack, 2 defend. */
	public static int levelType;
	public static int trapLevel;
	public static boolean setTrap, setTrap1, setTrap2, setTrap3, setTrapOk;
	public static float GAME_TIME;
	public static boolean GAME_STOP;
	/** Tiles from the map's edge within which the sell and hero buttons flip sides. */
	public static int offset = 2;
	public static int trapAtk = 200, siShiAtk = 100, yingbingAtk = 100;

	public float sw = Gdx.graphics.getWidth();
	public float sh = Gdx.graphics.getHeight();
	/** 2 on screens taller than 480, where the 480-high maps are scaled by pix. */
	public int PIX = sh > 480 ? 2 : 1;
	public float pix = 1;
	public boolean visible = true;
	/** Set when a drag on this layer is released; the reader clears it. */
	public boolean isMovedUp;
	/** Set when this layer is touched; the reader clears it. */
	public boolean isTouchDown;
	/** The y of the last touch or drag. */
	public float camp_curY;
	private boolean dragged;
	private Rect clip;

	public CLayer(String name) {
		super(name);
		width = sw;
		height = sh;
	}

	public CLayer(String name, float x, float y, float width, float height) {
		super(name);
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Adds the actor, or moves it to the index if it is here already. As in the scene2d of old, an
	 * actor in another group stays there too (a view may show one button in several layers); its
	 * parent becomes this layer.
	 */
	public void addActorAt(int index, Actor actor) {
		super.removeActor(actor);
		actor.parent = null;
		super.addActorAt(index, actor);
	}

	public void addActorBefore(Actor actorBefore, Actor actor) {
		super.removeActor(actor);
		actor.parent = null;
		super.addActorBefore(actorBefore, actor);
	}

	public void addActorAfter(Actor actorAfter, Actor actor) {
		super.removeActor(actor);
		actor.parent = null;
		super.addActorAfter(actorAfter, actor);
	}

	/** Children are drawn only where they meet this rectangle (x, y, width, height in the parent's coordinates). */
	public void clipSize(Rect rect) {
		clip = rect;
	}

	protected void draw(SpriteBatch batch, float parentAlpha) {
		if (visible)
			super.draw(batch, parentAlpha);
	}

	protected void drawChild(Actor child, SpriteBatch batch, float parentAlpha) {
		float cx = x + child.x, cy = y + child.y;
		if (clip == null || cx + child.width > clip.left && cx < clip.left + clip.right && cy + child.height > clip.top
				&& cy < clip.top + clip.bottom)
			super.drawChild(child, batch, parentAlpha);
	}

	public Actor hit(float x, float y) {
		return visible ? super.hit(x, y) : null;
	}

	protected boolean touchDown(float x, float y, int pointer) {
		if (!visible)
			return false;
		isTouchDown = true;
		dragged = false;
		camp_curY = y;
		return super.touchDown(x, y, pointer);
	}

	protected boolean touchDragged(float x, float y, int pointer) {
		if (!visible)
			return false;
		dragged = true;
		boolean handled = super.touchDragged(x, y, pointer);
		camp_curY = y;
		return handled;
	}

	protected boolean touchUp(float x, float y, int pointer) {
		if (!visible)
			return false;
		if (dragged)
			isMovedUp = true;
		dragged = false;
		return super.touchUp(x, y, pointer);
	}

	private static TextureRegion cut(TextureRegion r, int x, int y, int w, int h) {
		return new TextureRegion(r, x, y, w, h);
	}

	public static TextureRegion getTRProps(String name) {
		return Assets.atlasProps.findRegion(name);
	}

	public static TextureRegion getTRProps(String name, int x, int y, int w, int h) {
		return cut(getTRProps(name), x, y, w, h);
	}

	public static TextureRegion getTRPropsN(String name) {
		return getTRProps(name);
	}

	public static TextureRegion getTRPropsN(String name, int x, int y, int w, int h) {
		return getTRProps(name, x, y, w, h);
	}

	public static TextureRegion getTRPropsLittle(String name) {
		return Assets.atlasPropsLittle.findRegion(name);
	}

	public static TextureRegion getTRPropsLittle(String name, int x, int y, int w, int h) {
		return cut(getTRPropsLittle(name), x, y, w, h);
	}

	public static TextureRegion getTRCommon(String name) {
		return Assets.atlasCommon.findRegion(name);
	}

	public static TextureRegion getTRCommon(String name, int x, int y, int w, int h) {
		return cut(getTRCommon(name), x, y, w, h);
	}

	public static TextureRegion getTRDialog(String name) {
		return Assets.atlasDialog.findRegion(name);
	}

	public static TextureRegion getTRDialog(String name, int x, int y, int w, int h) {
		return cut(getTRDialog(name), x, y, w, h);
	}

	public static TextureRegion getTRUI(String name) {
		return Assets.atlasUI.findRegion(name);
	}

	public static TextureRegion getTRUI(String name, int x, int y, int w, int h) {
		return cut(getTRUI(name), x, y, w, h);
	}

	public static TextureRegion getTREffect(String name) {
		return Assets.atlasEffects.findRegion(name);
	}

	public static TextureRegion getTREffect(String name, int x, int y, int w, int h) {
		return cut(getTREffect(name), x, y, w, h);
	}

	public static TextureRegion getTRAnimation(String name, String key) {
		return Assets.atlasAnimation.get(key).findRegion(name);
	}

	public static TextureRegion getTRAnimation(String name, String key, int x, int y, int w, int h) {
		return cut(getTRAnimation(name, key), x, y, w, h);
	}

	public static TextureRegion getTRBg(String name) {
		return Assets.atlasBg.findRegion(name);
	}

	public static TextureRegion getTRBg(String name, int x, int y, int w, int h) {
		return cut(getTRBg(name), x, y, w, h);
	}

	public static TextureRegion getTRTop(String name) {
		return Assets.atlasTop.findRegion(name);
	}

	public static TextureRegion getTF(String name, int x, int y, int w, int h) {
		return cut(Assets.atlasTF.findRegion(name), x, y, w, h);
	}

	public static TextureRegion getFont(String name) {
		return Assets.atlasFont.findRegion(name);
	}

	public static TextureRegion getAniPicN(String name) {
		return Assets.atlasAniPic.findRegion(name);
	}

	public static TextureRegion getAniPicN(String name, int x, int y, int w, int h) {
		return cut(getAniPicN(name), x, y, w, h);
	}

	public static TextureRegion getAniPicN_zhouyu(String name) {
		return Assets.atlasAniPicZhouyu.findRegion(name);
	}

	public static TextureRegion getAniPicN_zhouyu(String name, int x, int y, int w, int h) {
		return cut(getAniPicN_zhouyu(name), x, y, w, h);
	}
}
