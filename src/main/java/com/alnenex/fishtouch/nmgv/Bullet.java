/*
 * Holds a bullet's position and its four frames cut from one texture; the caller moves it, picks
 * the frame by picNum and tests hits with hasAttack.
 */
package com.alnenex.fishtouch.nmgv;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import java.util.ArrayList;

/** A shot of the armed fish: four 40x20 frames, flying right until it hits an enemy. */
public class Bullet {
	private static final int WIDTH = 40, HEIGHT = 20;
	private float x;
	private float y;
	private int picNum;
	private Texture texture = new Texture(Gdx.files.internal("nmgv/bullet.png"));
	private ArrayList<Image> nmgvUseList = new ArrayList<Image>();

	public Bullet() {
		for (int i = 0; i < 4; i++)
			nmgvUseList.add(new Image("bullet", new TextureRegion(texture, i * WIDTH, 0, WIDTH, HEIGHT)));
	}

	/** Whether this bullet overlaps the enemy's frame. */
	public boolean hasAttack(Image enemy) {
		// Strict bounds, so boxes that only share an edge miss: a bullet at x 100 reaches 140, so
		// an enemy starting at x 140 is not hit.
		return x < enemy.x + enemy.width && enemy.x < x + WIDTH && y < enemy.y + enemy.height && enemy.y < y + HEIGHT;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public int getPicNum() {
		return picNum;
	}

	public void setPicNum(int picNum) {
		this.picNum = picNum;
	}

	public ArrayList<Image> getNmgvUseList() {
		return nmgvUseList;
	}

	/**
	 * Frees the one texture under all four frames, so none may be drawn afterwards.
	 */
	public void dispose() {
		texture.dispose();
	}
}
