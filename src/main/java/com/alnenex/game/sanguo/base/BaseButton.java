/*
 * Button that adds optional long-press and drag callbacks to the engine's click handling.
 * touchDown stamps the press time, and draw, run every frame, fires longPressStart once the press
 * has lasted longer than the configured milliseconds. touchDragged marks a drag after more than 5
 * units of movement and, unless dragging is allowed, cancels the long press. touchUp ends the
 * active gesture in priority order: a long press on the button held in Constant.bbtemp when its
 * name differs, then this button's own long press, then a click and a drag end.
 */
package com.alnenex.game.sanguo.base;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.alnenex.game.engine.CButton;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.info.Constant;

public class BaseButton extends CButton {
	/**
	 * isLongPress is true between longPressStart and longPressOver, and it blocks a second start.
	 */
	private boolean isLongPress , doLongStart, doLongOver;
	/**
	 * -1 means no press is being timed; draw skips the check while it holds this value.
	 */
	private long longPressStartTime;
	
	private int longPressFlagTime;
	private LongPressListener longPressListener;
	public boolean create=true;
	private boolean isDragged=false;
	private boolean drageable;
	public DraggedListener draggedListener;
	public DraggedUpListener draggedUpListener;
	public BaseButton(String name , TextureRegion unpressedRegion, TextureRegion pressedRegion) {
		super(name , unpressedRegion, pressedRegion);
		// Both regions' textures get linear min and mag filtering.
		unpressedRegion.getTexture().setFilter(
				Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
		pressedRegion.getTexture().setFilter(
				Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
	}
	
	public BaseButton(String name,TextureRegion unpressedRegion,
			TextureRegion pressedRegion, Texture.TextureFilter minFilter,
			Texture.TextureFilter magFilter) {
		super(name , unpressedRegion, pressedRegion);
		unpressedRegion.getTexture().setFilter(minFilter, magFilter);
		pressedRegion.getTexture().setFilter(minFilter, magFilter);
		
	}
	
	public interface LongPressListener{
		public void longPressStart(BaseButton clicked);
		public void longPressOver(BaseButton clicked);

	}

	/**
	 * pressTime is in milliseconds, measured against System.currentTimeMillis; dragable true keeps
	 * a long press alive while dragging. The start time is reset so no earlier timer carries over.
	 */
	public void setLongPressListener(LongPressListener listener , int pressTime , boolean dragable){
		this.drageable = dragable;
		this.longPressListener = listener;
		this.longPressFlagTime = pressTime;
		this.longPressStartTime = -1;
	}

	@Override
	protected void draw(SpriteBatch spriteBatch, float parentAlpha) {
		// Example: with pressTime 500 and a press at t=1000, the first draw after t=1500 fires
		// longPressStart once.
		if ( longPressListener != null && longPressStartTime != -1 && !isLongPress && this.pressed
				&& this.visible) {
			if (System.currentTimeMillis() - longPressStartTime > longPressFlagTime){
				isLongPress = true;
				longPressListener.longPressStart(this);
				
			}
				
		}

		super.draw(spriteBatch, parentAlpha);
	}

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		// The time is stamped only on a fresh press, so repeated downs during a press don't
		// restart the timer.
		if (!this.pressed) {
			longPressStartTime = System.currentTimeMillis();
		}
		// Uses the engine's touchDownWide when a long-press listener is set, otherwise the plain
		// touchDown.
		return longPressListener == null ? super.touchDown(x, y, pointer)
				: super.touchDownWide(x, y, pointer);
	}
	
	@Override
	protected boolean touchDragged(float x,float y,int pointer){
		if (!this.pressed) {
			return false;
		}
		if (this.visible) {
			// Movement is measured from the last stored position, e.g. last x 100 and new x 106
			// exceeds 5 and marks a drag; isDragged then stays true until touchUp.
			if ((Math.abs(clickdown_bug_per_x - x) > 5)
					|| (Math.abs(clickdown_bug_per_y - y) > 5))
				isDragged=true;
			if (isDragged) {
				if(draggedListener!=null){
					draggedListener.Dragged(this);
				}
				
				if ( longPressListener != null){
					if(!drageable){
						longPressStartTime = -1;
						if (isLongPress) {
							isLongPress = false;
							longPressListener.longPressOver(this);
						}
					}
					
				}
				parent.focus(null);
				
				clickdown_bug_per_x = x;
				clickdown_bug_per_y = y;
				
				return this.pressed;
			}
			
		}
		// The stored position is updated on every call; without a drag this returns false, since
		// pressed is true here.
		clickdown_bug_per_x = x;
		clickdown_bug_per_y = y;
		return !this.pressed;
	}

	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		
		// The release is tested against the local box from 0 to width and 0 to height.
		boolean result = x > 0 && y > 0 && x < width && y < height;
		
		// A long press held on the button in Constant.bbtemp is ended by a release on any button
		// with a different name, and that release fires no click.
		if(Constant.bbtemp!=null){
			if(!this.name.equals(((BaseButton)Constant.bbtemp).name)){
				LogUtil.e("mobilebox","====1===");
				((BaseButton)Constant.bbtemp).longPressStartTime = -1;
				if (((BaseButton)Constant.bbtemp).isLongPress) {
					LogUtil.e("mobilebox","===2====");
					((BaseButton)Constant.bbtemp).isLongPress = false;
					((BaseButton)Constant.bbtemp).longPressListener.longPressOver(((BaseButton)Constant.bbtemp));
					parent.focus(null);
					create=true;
					isDragged=false;
					this.pressed = false;
					return result;
				}
			}
		}
		// An ended long press consumes the release, so no click or drag-up callback follows.
		if (longPressListener != null){
			longPressStartTime = -1;
			if (isLongPress) {
				isLongPress = false;
				longPressListener.longPressOver(this);
				parent.focus(null);
				
				create=true;
				isDragged=false;
				this.pressed = false;
				return result;
			}
		}

		// A click needs a press in progress, a release inside the box and a visible button.
		if (pressed && result&&visible) {
			if (clickListener != null) {
				clickListener.clicked(this);
			}
			parent.focus(null);
		}
		// A drag ending on a visible button notifies draggedUpListener and resets create.
		if(isDragged&&visible){
			create=true;
			if(draggedUpListener!=null){
				draggedUpListener.DraggedUp(this);
			}
			isDragged=false;
		}
		this.pressed = false;
		
		return result;
	}

	
	public interface DraggedListener{
		public void Dragged(BaseButton b);
	}
	public interface DraggedUpListener{
		public void DraggedUp(BaseButton b);
	}
	
}
