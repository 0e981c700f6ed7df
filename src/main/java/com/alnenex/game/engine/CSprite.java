/*
 * Draws one texture region as a scene2d actor and turns a press and release inside its bounds into
 * a click callback. The constructors and setImage size the actor to the image and put the
 * scale/rotation origin at its centre. draw renders the region tinted by the actor colour, and
 * touchDown and touchUp share the touched flag to decide whether a click happened.
 */
package com.alnenex.game.engine;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

// 2d游戏精灵类，具有图片元素(TextureRegion)和动画(Action)及点击回调(ClickListener)
public class CSprite extends Actor {
	/**
	 * The name-only constructor leaves this region without a texture, so draw skips it until
	 * setImage supplies one.
	 */
	public TextureRegion region;
	public boolean visible = true;
	/**
	 * Set by touchDown when the press lands strictly inside the bounds; touchUp reads it, so a
	 * click needs both ends inside.
	 */
	private boolean touched = false;
	public int len;
	
	// 按钮功能
	public interface ClickListener { // 按钮鼠标点击动作
		void clickDown(CSprite button);
	}
	public ClickListener clickListener;

	public CSprite(String name) {
		super(name);
		region = new TextureRegion();
	}

	public CSprite(String name, Texture texture) {
		super(name);
		// The origin is the image centre, e.g. a 64x32 texture gives an origin of (32, 16).
		originX = texture.getWidth() / 2.0f;
		originY = texture.getHeight() / 2.0f;
		width = texture.getWidth();
		height = texture.getHeight();
		region = new TextureRegion(texture);
	}

	public CSprite(String name, TextureRegion region) {
		super(name);
		width = region.getRegionWidth();
		height = region.getRegionHeight();
		originX = width / 2.0f;
		originY = height / 2.0f;
		this.region = new TextureRegion(region);
	}

	public void setImage(Texture texture) {
		originX = texture.getWidth() / 2.0f;
		originY = texture.getHeight() / 2.0f;
		width = texture.getWidth();
		height = texture.getHeight();
		this.region = new TextureRegion(texture);
	}

	public void setImage(TextureRegion region) {
		width = region.getRegionWidth();
		height = region.getRegionHeight();
		originX = width / 2.0f;
		originY = height / 2.0f;
		this.region = new TextureRegion(region);
	}

	protected void draw (SpriteBatch batch, float parentAlpha) {
		if (visible) {
			if (region.getTexture() != null) {
				batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
				// When scale is one and rotation is zero, the plain draw path is taken. Any other
				// value draws around originX/originY.
				if (this.scaleX == 1 && this.scaleY == 1 && this.rotation == 0)
					batch.draw(region, this.x, this.y, width, height);
				else
					batch.draw(region, this.x, this.y, originX, originY, width, height, scaleX, scaleY, rotation);
			}
		}
	}
	
	protected void act (float delta) {
		if(visible)
			super.act(delta);
	}
	
	protected boolean touchDown (float x, float y, int pointer) {
		touched = x > 0 && y > 0 && x < width && y < height;
		return false;
	}

	protected boolean touchUp (float x, float y, int pointer) {
		boolean pressed = x > 0 && y > 0 && x < width && y < height;
		// Fires only when both this release and the earlier press were inside; pressing inside and
		// releasing outside does nothing.
		if(clickListener != null && pressed && touched)
			clickListener.clickDown(this);
		return false;
	}
	
	protected boolean touchDragged (float x, float y, int pointer) {
		return false;
	}
	
	public Actor hit (float x, float y) {
		return (!visible||x<=0||x>=width||y<=0||y>=height) ? null : this;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	public void setPos(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Unlike the constructors, this leaves originX/originY unchanged, so scaling and rotation
	 * still pivot on the old centre.
	 */
	public void setSize(int w, int h) {
		this.width = w;
		this.height = h;
	}
}
