/*
 * Button that lets only the pointer which started a press release it, and fires its click listener
 * when that release lands inside the hit box. touchDown tests the point, takes parent focus and
 * records the pointer; touchUp drops focus, fires on a hit and clears pressed. Both methods report
 * a hit only while the button is visible.
 */
package com.alnenex.game.sanguo.base;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.alnenex.game.engine.CButton;
import com.alnenex.game.engine.utils.LogUtil;

public class BackButton extends CButton {
	protected int pointer = -1;
	public Actor focusedActor[] = new Actor[20];
	int back_click=0;

	public BackButton(String name, TextureRegion unpressedRegion,
			TextureRegion pressedRegion) {
		super(name, unpressedRegion, pressedRegion);
	}

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		LogUtil.d("backbutton", "Down||||pressed == " + pressed);
		LogUtil.d("backbutton", "Down||||back_click == " + (back_click++));
		LogUtil.d("backbutton", "Down||||this.name == " + name);
		LogUtil.e("backbutton", "Down||||this.name == " + this);
		LogUtil.e("backbutton", "Down||||pointer == " + pointer);

		// A second touch while already pressed is declined, so the recorded pointer is not
		// overwritten.
		if (pressed) {
			return false;
		}
		// The box reaches a full width and height on each side of the origin, e.g. originX 50 and
		// width 100 accept x strictly between -50 and 150.
		boolean result = (x > originX - width && y > originY - height
				&& x < originX + width && y < originY + height);
		LogUtil.v("backbutton", "Down||||result == " + result);

		this.pressed = result;
		if (pressed) {
			parent.focus(this);
			this.pointer = pointer;
		}
		// pressed and focus are updated above even when invisible; only the return value becomes
		// false.
		return visible ? result : false;
	}

	@Override
	protected boolean touchUp(float x, float y, int pointer) {

		LogUtil.d("backbutton", "Up||||!pressed == " + (!pressed));
		// A release with no press in progress just clears focus and declines the event.
		if (!pressed) {
			parent.focus(null);
			return false;
		}
		// Only the finger that started the press may release it.
		if (pointer != this.pointer) {
			return false;
		}
		boolean result = (x > originX - width && y > originY - height
				&& x < originX + width && y < originY + height);

		LogUtil.e("backbutton",
				"Up||||(pointer == this.pointer) == " + (pointer == this.pointer));

		parent.focus(null);
		LogUtil.e("backbutton", "Up||||this.pressed && result == "
				+ (this.pressed && result));
		LogUtil.e("backbutton", "Up||||visible == " + visible);

		if (pressed && result) {
			if (clickListener != null) {
				clickListener.clicked(this);
			}
			parent.focus(null);
		}

		// Cleared after a matched release whether or not it hit, so the next touchDown can start a
		// fresh press.
		pressed = false;

		return visible ? result : false;

	}

}
