/*
 * Animates a fixed array of frames as a scene2d actor, drawing the current region at its position
 * with scale and rotation around the centre. nextFrame and prevFrame step index with wrap-around
 * and copy that frame into region. nextFrame also counts completed cycles in loop.
 */
package com.alnenex.game.engine;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CSpriteSheet extends Actor {
	public TextureRegion region;
	public final TextureRegion[] keyFrames;
	public int index; // 当前帧号
	public int loop;
	public float moveY;
	public final float frameDuration;
	public boolean visible  = true;
	public boolean show;
	public int fre;
	
	public CSpriteSheet (String name, float frameDuration, TextureRegion... keyFrames) { // 所有帧
		super(name);
		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
		// At least one frame is required, since an empty keyFrames fails here. Size and the centre
		// origin come from frame 0 only and are not updated when frames change.
		region = keyFrames[0];
		width = region.getRegionWidth();
		height = region.getRegionHeight();
		this.originX = width / 2.0f;
		this.originY = height / 2.0f;
		loop = 0;
		fre = 0;
		show = true;
		region = new TextureRegion(region);
	}
	
	public TextureRegion getKeyFrame(int index) {
		validIndex(index);
		return keyFrames[index];
	}

	protected synchronized void draw (SpriteBatch batch, float parentAlpha){
		if (visible) {
			if (region.getTexture() != null) {
				batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
				if (this.scaleX == 1 && this.scaleY == 1 && this.rotation == 0)
					batch.draw(region, this.x, this.y, width, height);
				else
					batch.draw(region, this.x, this.y, this.originX, this.originY, 
							width, height, this.scaleX, this.scaleY, this.rotation);
			}
		}
	}

	protected void act (float delta) {
		if(visible)
			super.act(delta);
	}
	
	public void nextFrame () {
	    // Advances before reading, so the first call after construction shows frame 1; with 4
	    // frames, index 3 wraps to 0 and loop goes up by one.
	    index++;
	    if (index >= keyFrames.length) { // 若到达尾部，则回到起始帧
	    	index = 0;
	    	loop++;
	    }
	    region = keyFrames[index];
	}
	
	public void prevFrame () {
	    index--;
	    if (index < 0) { // 若到达头部，则回到尾帧
	    	index = keyFrames.length - 1;
	    }
	    region = keyFrames[index];
	}

	public void goToFrame (int index) {
		validIndex(index);
		this.index  = index;
	    region = keyFrames[index];
	}

	private void validIndex (int index) {
		if (index < 0 || index >= keyFrames.length)
			throw new IllegalArgumentException("wrong arg index");
	}

	protected boolean touchDown (float x, float y, int pointer) {
		// Accepts the touch only while visible and strictly inside the bounds, with the edges
		// excluded.
		return visible && x > 0 && y > 0 && x < width && y < height;
	}

	protected boolean touchUp (float x, float y, int pointer) {
		return false;
	}
	
	protected boolean touchDragged (float x, float y, int pointer) {
		return false;
	}
	
	public Actor hit (float x, float y) {
		return (!visible||x<=0||x>=width||y<=0||y>=height) ? null : this;
	}
}
