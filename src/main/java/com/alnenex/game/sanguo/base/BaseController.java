/*
 * Base for the application lifecycle. create loads two bitmap fonts, has the subclass build its UI
 * manager in initUIManager and routes input to it. render clears the screen, then advances and
 * draws that stage each frame, and dispose releases shared assets, fonts and the stage. The static
 * find methods look up texture regions in the atlases held by Assets, and dispathMsg wraps a code
 * and Bundle into a Msg for the UI manager.
 */
package com.alnenex.game.sanguo.base;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.alnenex.game.engine.BaseListener;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.UIManager;

public abstract class BaseController extends BaseListener {

	 protected BitmapFont bf;
	 protected BitmapFont test;
	Runtime runTime = Runtime.getRuntime();

	protected BaseUIManager uiManager;
	
	
	public BaseController() {
		LogUtil.i("System.out", "StageListener");
	}

	@Override
	public void create() {
		LogUtil.i("System.out", "create");
		
		bf = new BitmapFont(Gdx.files.internal("data/font/zp.fnt")
				,false);
		test = new BitmapFont(Gdx.files.internal("data/font/gametest.fnt"),false);
		LogUtil.e("stime", System.currentTimeMillis()+"");
		LogUtil.e("stime", System.currentTimeMillis()+"");
		// initUIManager must assign uiManager here; the next line hands it to Gdx.input, and
		// render and dispose use it without a null check.
		this.initUIManager();
		Gdx.input.setInputProcessor(this.uiManager);
	}

	@Override
	public void dispose() {
		LogUtil.i("System.out", "dispose");
		Assets.unload();
		bf.dispose();
		test.dispose();
		uiManager.dispose();
		super.dispose();
	}

	@Override
	public void resize(int width, int height) {
		
		LogUtil.i("System.out", "resize");
		// Guarded because uiManager stays null until initUIManager has run.
		if(this.uiManager!=null)this.uiManager.setViewport(width, height, true);
	}
	Color c=new Color(0f,0f,0f,1f);
	@Override
	public void render() {
		// Status 3 clears color and depth to the black held in c; every other status clears only
		// color, to white.
		if(UIManager.status==3){
			Gdx.gl.glClearColor(c.r,c.g,c.b,c.a);
			Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		}else {
			Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
			Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		}
		
		uiManager.act(Gdx.graphics.getDeltaTime());
		uiManager.draw();
		uiManager.getSpriteBatch().begin();
		uiManager.getSpriteBatch().end();

	}
	
	public static final TextureRegion findUIRegion(String name){
		return Assets.atlasUI.findRegion(name);
	}
	public static final TextureRegion findTopRegion(String name){
		return Assets.atlasTop.findRegion(name);
	}
	
	public static final TextureRegion findEffectRegion(String name){
		return Assets.atlasEffects.findRegion(name);
	}
	/**
	 * keyID picks which animation atlas is searched for the region name.
	 */
	public static final TextureRegion findAnimationRegion(String name , String keyID){
		return Assets.atlasAnimation.get(keyID).findRegion(name);
	}
	
	public static final TextureRegion findPropsRegion(String name){
		return Assets.atlasProps.findRegion(name);
	}
	
	
	public abstract void initUIManager();
	
	/**
	 * The message is dropped when no UI manager exists yet, and handleMessage's return value is
	 * ignored.
	 */
	public void dispathMsg(int what , Bundle bd){
		BaseUIManager.Msg msg = new BaseUIManager.Msg(what, bd);
		if (uiManager != null) {
			uiManager.handleMessage(msg);
		}
	}

}
