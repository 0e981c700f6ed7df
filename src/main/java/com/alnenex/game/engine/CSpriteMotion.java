/*
 * Plays frame-by-frame animations chosen by a state key and draws the current frame as a scene2d
 * actor. keyFrames maps each state string to an ordered frame list, stateFrame picks the list and
 * index the position. The nextFrame/prevFrame family each copy one entry into region and then move
 * index, each with its own end-of-list rule. setDirection and goToFrame also resize the actor to
 * the new frame while keeping its horizontal centre fixed.
 */
package com.alnenex.game.engine;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.alnenex.game.sanguo.view.GameView;

import java.util.ArrayList;
import java.util.HashMap;

// 2d游戏精灵动画功能类，主要用于逐帧播放动画列表
public class CSpriteMotion extends Actor {
	public static float zoom = 1.0f;
	public static boolean bug = false;
	
	boolean bugResult;
	public boolean visible = true;
	public int layerID = 0;
	public HashMap<String, ArrayList<TextureRegion>> keyFrames;//keyFrames集合
	public float cw = 0, ch = 0;
	public float deltaH = 0;	
	public int frames = 10;
	public int frames1;//一般用来在攻击时画矩形,frames1第一次画矩形,frames12<=>(frames1+frames2)第二次画矩形
	public int frames12;
	public int frames2;
	public int aframes = 10, sframes = 10;//一般用来在攻击时画矩形
	public int index; // 当前帧号
	public int temp_index;
	public String stateFrame;//方向状态
	public TextureRegion region;
	
	public int last;
	
	/** 构造器 */
	public CSpriteMotion(String name, HashMap<String, ArrayList<TextureRegion>> keyFrames, String state, int frames) { // 所有帧
		super(name);
		this.keyFrames = keyFrames;
		stateFrame = state;
		// A missing state key makes get return null and this line throw, so the key must exist
		// before construction.
		region = keyFrames.get(stateFrame).get(0);
		setWidthHeight();
		region = new TextureRegion(region);
		this.frames = frames;
	}

	private void setWidthHeight() {
		width = region.getRegionWidth();
		height = region.getRegionHeight();
		this.originX = width / 2.0f;
		this.originY = height / 2.0f;
	}
	
	/**得到对应索引帧**/
	public TextureRegion getKeyFrame(String stateFrame, int index) {
		validIndex(index);
		return keyFrames.get(stateFrame).get(index);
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
	
	public void nextFrameNoLoop () { // 不循环
	    // Shows the frame at index, then advances; with 3 frames and index 2, frame 2 is drawn,
	    // index reaches 3, the sprite hides and index returns to 0.
	    region = keyFrames.get(stateFrame).get(index);
	    index++;
	    if (index >= keyFrames.get(stateFrame).size()) { 
	    	visible = false;
	    	index = 0;
	    }
	}
	
	public void nextFrameNoVisible () {
	    region = keyFrames.get(stateFrame).get(index);
	    index++;
	    if (index >= keyFrames.get(stateFrame).size()) { // 若到达尾部，则回到起始帧
		    index = 0;
	    }
	}
	
	public void nextFrameNoVisibleLastFrame () {
	    region = keyFrames.get(stateFrame).get(index);
	    index++;
	    // Stops on the last frame: with 4 frames index stays at 3, and every later call redraws
	    // frame 3.
	    if (index >= keyFrames.get(stateFrame).size()) { // 若到达尾部，则一直在最后一帧
		    index = keyFrames.get(stateFrame).size() - 1;
	    }
	}
	
	public void nextFrameNoVisibleOnce () {
	    region = keyFrames.get(stateFrame).get(index);
	    index++;
	    if (index >= keyFrames.get(stateFrame).size()) { // 若到达尾部，则在最后一帧
		    index = keyFrames.get(stateFrame).size() - 1;
	    }
	}
	
	public void nextFrame () {
		// index can be past the end after setDirection switches to a shorter list, because
		// setDirection keeps index; this resets it before reading.
		if (index >= keyFrames.get(stateFrame).size()) { // 若已越过尾部，则回到起始帧
	    	index = 0;
	    }
	    region = keyFrames.get(stateFrame).get(index);
	    index++;
	    if (index >= keyFrames.get(stateFrame).size()) { // 若到达尾部，则回到起始帧
	    	index = 0;
	    }
	}
	
	public void prevFrame () {
	    region = keyFrames.get(stateFrame).get(index);
	    index--;
	    // Draws the current frame before stepping back, so from index 0 frame 0 is shown and index
	    // wraps to the last frame.
	    if (index < 0) { // 若到达头部，则回到尾帧
	    	index = keyFrames.get(stateFrame).size() - 1;
	    }
	}
	
	public void setDirection(String stateFrame) {
		// stateFrame is assigned before validDirection runs, so an unknown key throws after the
		// field already holds that key.
		this.stateFrame = stateFrame;
		validDirection(stateFrame);
		// The tileW terms cancel, so x moves by oldOriginX - newOriginX and x + originX stays
		// fixed. For example, a width change from 40 to 60 at x = 100 moves x to 90, and the
		// centre stays at 120.
		x = x - GameView.tileW/2 + originX;
		region = keyFrames.get(stateFrame).get(0);
		setWidthHeight();
		x = x + GameView.tileW/2 - originX;
	}
	
	public void goToFrame (String dir, int index) {
		validDirection(dir);
		if (index >= keyFrames.get(dir).size() || index < 0)
			throw new IllegalArgumentException("wrong arg index");
		// stateFrame is not changed to dir, so later stepping calls walk the stateFrame list
		// starting from this index.
		this.index = index;
		x = x - GameView.tileW/2 + originX;
	    region = keyFrames.get(dir).get(index);
		setWidthHeight();
		x = x + GameView.tileW/2 - originX;
	}

	public void goFrame (int index) {
		validIndex(index);
		this.index  = index;
	    region = keyFrames.get(stateFrame).get(index);
	}

	private void validIndex (int index) {
		validDirection(stateFrame);
		if (index >= keyFrames.get(stateFrame).size() || index < 0)
			throw new IllegalArgumentException("wrong arg index");
	}
	
	private void validDirection (String stateFrame) {
		if (!keyFrames.containsKey(stateFrame))
			throw new IllegalArgumentException("wrong arg direction");
	}
	
	protected boolean touchDown (float x, float y, int pointer) {
		// While the static bug flag is set, every instance rejects touches.
		if (bug)
			bugResult = false;
		else
			bugResult = visible && x > 0 && y > 0 && x < width && y < height;
		return bugResult;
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
