/*
 * A two-state tab button built from one image: the left half is the unselected look and the right
 * half the selected look. The constructor splits the image and sizes the actor to one half. draw
 * picks the half from selected, and a press then release inside the bounds toggles selected and
 * notifies clickListener.
 */
package com.alnenex.game.engine;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

// 精灵切换状态功能类，除了具有精灵的一切特性，还有状态的改变，主要用于tab按钮选择功能;
// 需要有两张图片左右并排放在一张图片内，被选中的图片放右半边
public class CTabButton extends CSprite {
	// 按钮功能
	public interface TabButtonClickListener { // 按钮鼠标点击动作
		void clicked(CTabButton button);
	}
	public TabButtonClickListener clickListener;
	
	public boolean visible = true;
	private boolean selected = false;
	private boolean pressed = false;
	
	/**由一张图片切分出的两个区域：左半为未选中，右半为选中**/
	private TextureRegion region1, region0;
	
	/**
	 * @param region 图片
	 */
	public CTabButton(String name, TextureRegion region) {
		super(name);
		if (region != null && region.getTexture() != null) {
			// Sizes the actor to one half, e.g. a 200x50 image gives a 100x50 button with its
			// origin at (50, 25).
			setSize(region.getRegionWidth()/2.0f, region.getRegionHeight());
			region1 = new TextureRegion(region, 0,0, region.getRegionWidth()/2, region.getRegionHeight());
			region0 = new TextureRegion(region, region.getRegionWidth()/2,0, region.getRegionWidth()/2, region.getRegionHeight());
		}
	}
	
	public void draw (SpriteBatch batch, float parentAlpha) {
		if (visible) {
			if (selected) {
				if (region0.getTexture() != null) {
					batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
					if (this.scaleX == 1 && this.scaleY == 1 && this.rotation == 0)
						batch.draw(region0, this.x, this.y, width, height);
					else
						batch.draw(region0, this.x, this.y, this.originX, this.originY, 
								width, height, this.scaleX, this.scaleY, this.rotation);
				}
			} else {
				if (region1.getTexture() != null) {
					batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
					if (this.scaleX == 1 && this.scaleY == 1 && this.rotation == 0)
						batch.draw(region1, this.x, this.y, width, height);
					else
						batch.draw(region1, this.x, this.y, this.originX, this.originY, 
								width, height, this.scaleX, this.scaleY, this.rotation);
				}
			}
			// CSprite.draw then draws the inherited region, which this constructor leaves without
			// a texture. That method checks CSprite's own visible field, not this class's.
			super.draw(batch, parentAlpha);
		}
	}
	
	/**
	 * Unlike CSprite.setSize, this recentres the origin and ignores zero or negative sizes.
	 */
	public void setSize(float w, float h) {
		if (w > 0 && h > 0) {
			this.width = w;
			this.height = h;
			this.originX = width / 2.0f;
			this.originY = height / 2.0f;
		}
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public boolean getSelected() {
		return selected;
	}
	
	public Actor hit (float x, float y) {
		// Always returns null, so hit testing never picks this actor; CTabButtonList passes
		// releases to touchUp directly.
		return null;
	}
	
	protected boolean touchDown (float x, float y, int pointer) {
		if (visible && x > 0 && x < width && y > 0 && y < height)
			pressed = true;
		return pressed;
	}

	protected boolean touchDragged (float x, float y, int pointer) {
		return false;
	}
	
	protected boolean touchUp (float x, float y, int pointer) {
		if (visible) {
			// A release counts only after a press recorded by touchDown, and pressed is cleared
			// either way. Returning true tells CTabButtonList that this button took the release.
			if (pressed && x > 0 && x < width && y > 0 && y < height) {
				pressed = false;
				selected = !selected;
				if(clickListener != null) 
					clickListener.clicked(this);
				return true;
			}
			pressed = false;
		}
		return false;
	}
}
