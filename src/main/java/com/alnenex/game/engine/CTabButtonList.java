/*
 * Keeps CTabButton children with one selected at a time, remembered by name. Each add method
 * records the button and selects it if nothing is selected yet. A release inside the layer is
 * offered to the buttons, and the one that accepts becomes the only selected button.
 */
package com.alnenex.game.engine;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

public class CTabButtonList extends CLayer {
	private ArrayList<CTabButton> tabButtons;
	private String selectedName; // 选中项目的名字
	
	public CTabButtonList(String name) {
		super(name);
		tabButtons = new ArrayList<CTabButton>();
		selectedName = null;
	}
	
	protected boolean touchUp (float x, float y, int pointer) {
		if (visible && x > 0 && y > 0 && x < width && y < height)
			getSelectedButton(x,y,pointer);
		return false;
	}

	private void getSelectedButton(float x, float y, int pointer) {
		int len = tabButtons.size();
		boolean end = false;
		// Walks the buttons from last added to first and stops at the first whose touchUp returns
		// true; this follows order of addition, not positions given to addActorAt and the like.
		while(!end && len-->0) {
			if (tabButtons.get(len).touchUp(x, y, pointer)) {
				// When the hit button is already the stored one, this block is skipped, so the
				// toggle made in its touchUp stands.
				if (selectedName != tabButtons.get(len).name) { 
					selectedName = tabButtons.get(len).name;
					for (int i = 0; i < tabButtons.size(); i++)
						tabButtons.get(i).setSelected(i == len);
				}
				end = true;
			}
		}
	}
	
	public void addActor(Actor actor) {
		if (actor instanceof CTabButton) {
			if (selectedName == null) {
				selectedName = actor.name;
				((CTabButton) actor).setSelected(true);
			}
			tabButtons.add((CTabButton) actor);
		}
		super.addActor(actor);
	}
	
	/**
	 * Casts without checking, so this method and the following add methods accept only CTabButton.
	 */
	public void addActorAfter(Actor actorAfter, Actor actor) {
		if (selectedName == null) {
			selectedName = actor.name;
			((CTabButton) actor).setSelected(true);
		}
		tabButtons.add((CTabButton) actor);
		super.addActorAfter(actorAfter, actor);
	}
	
	public void addActorAt(int index, Actor actor) {
		if (selectedName == null) {
			selectedName = actor.name;
			((CTabButton) actor).setSelected(true);
		}
		tabButtons.add((CTabButton) actor);
		super.addActorAt(index, actor);
	}
	
	public void addActorBefore(Actor actorBefore, Actor actor) {
		if (selectedName == null) {
			selectedName = actor.name;
			((CTabButton) actor).setSelected(true);
		}
		tabButtons.add((CTabButton) actor);
		super.addActorBefore(actorBefore, actor);
	}
}
