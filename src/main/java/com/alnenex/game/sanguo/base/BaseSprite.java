/*
 * Sprite whose image can come from a whole texture or a region; it sizes itself to the image and
 * centres its origin. Both constructors and both setImage overloads follow these same steps. Every
 * touch down, up and drag returns true, so the sprite claims each touch delivered to it.
 */
package com.alnenex.game.sanguo.base;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.alnenex.game.engine.CSprite;

public class BaseSprite extends CSprite {
	
	
	public BaseSprite(String name) {
		super(name);
		// An empty region is assigned so region is set before setImage supplies an image.
		this.region = new TextureRegion();
	}
	public void setImage(Texture texture) {
		this.originX = texture.getWidth() / 2.0f;
		this.originY = texture.getHeight() / 2.0f;

		width = texture.getWidth();
		height = texture.getHeight();

		this.region = new TextureRegion(texture);
	}
	

	public void setImage(TextureRegion region) {
		this.width = region.getRegionWidth() ;
		this.height = region.getRegionHeight();
		
		// Example: a 64 by 32 region gives origin (32, 16).
		this.originX = width / 2.0f;
		this.originY = height / 2.0f;
		// The region is copied into a new TextureRegion, so later changes to the caller's region
		// object do not move this sprite's image.
		this.region = new TextureRegion(region);
	}

	public BaseSprite(String name, Texture texture) {
		super(name);
		this.originX = texture.getWidth() / 2.0f;
		this.originY = texture.getHeight() / 2.0f;

		width = texture.getWidth();
		height = texture.getHeight();

		this.region = new TextureRegion(texture);
	}

	public BaseSprite(String name, TextureRegion region) {
		super(name);
		
		this.width =region.getRegionWidth();
		this.height =region.getRegionHeight();
		
		this.originX = width / 2.0f;
		this.originY = height / 2.0f;
		this.region = new TextureRegion(region);
		
	}

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		return true;
	}

	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		return true;
	}
	@Override
	protected boolean touchDragged(float x,float y,int pointer) {
		
		return true;
	}
	
	
	
	

}
