/*
 * Shows a splash screen: a full-screen background and a centred logo sit in one group that fades
 * in over 2 s, holds for 3 s, then fades out over 2 s. When that sequence ends, its completion
 * listener sets the next screen name and then the done flag. The caller drives the animation by
 * calling render each frame and polls isDone and nextScreen to learn when to switch.
 */
package com.alnenex.fishtouch.screen;

import android.content.Context;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class Logo implements Screen
{
	/*
	 *显示logo画面， 从黑色到有logo的画面
	 *logo效果用叠加实现
	 *Scene2D的action可实现
	 */
	
	private boolean isDone;
	/**
	 * Stays empty until the fade sequence completes, then holds the name the caller switches to.
	 */
	private String nextScreen = "";
	
	/**
	 * Read once when the object is built, so the size is not updated after construction.
	 */
	private int screenWidth  = Gdx.graphics.getWidth();
	private int screenHeight  = Gdx.graphics.getHeight();
	
	private Stage logoStage = new Stage(screenWidth, screenHeight, false);
	private Group logoGroup = new Group("logoGroup");
	
	private Texture logoTexture;
	private TextureRegion logoRegion;
	private Image logoImg;
	
	private Texture logoBgTexture;
	private Image logoBgImg;
	
	private Action fade;
	private Actor actor;
	
	public Logo(Application app, Context context)
	{
		logoGroup.width = screenWidth;
		logoGroup.height = screenHeight;
		
		logoTexture = new Texture(Gdx.files.internal("background/logo.png"));
		logoBgTexture = new Texture(Gdx.files.internal("background/logoBg.png"));
		
		// Uses only the 246x117 top-left area of the logo texture, and the same numbers centre it;
		// on a 480x320 screen x = (480 - 246) / 2 = 117 and y = (320 - 117) / 2 = 101 with integer
		// division.
		logoRegion = new TextureRegion(logoTexture, 0, 0, 246, 117);
		logoImg = new Image("logo", logoRegion);
		logoImg.x = (screenWidth - 246) / 2;
		logoImg.y = (screenHeight - 117) / 2;
		
		logoBgImg = new Image("logoBg", logoBgTexture);
		logoBgImg.width = screenWidth;
		logoBgImg.height = screenHeight;
		
		// Delay holds 3 s before the fade-out starts, so the whole sequence lasts about 7 s; the
		// listener sets the name before the flag, so a caller that sees isDone also reads the
		// name.
		fade = Sequence.$(FadeIn.$(2f), Delay.$(FadeOut.$(2f),3f)).setCompletionListener(new OnActionCompleted() 
		{
			@Override
			public void completed(Action action)
			{
				nextScreen = "mainMenuScreen";
				isDone = true;
			}
		});

		// The background is added first so that the logo draws on top of it.
		logoGroup.addActor(logoBgImg);
		logoGroup.addActor(logoImg);
		
		// The action is attached to the group, so both images fade together.
		logoGroup.action(fade);

		logoStage.addActor(logoGroup);
	}
	
	public boolean isDone() 
	{
		return isDone;
	}

	public String nextScreen() 
	{
		return nextScreen;
	}

	public void render(Application app)
	{
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// Advances the actions by the frame time; without it the fade never finishes and isDone
		// never becomes true.
		logoStage.act(Gdx.graphics.getDeltaTime());
		logoStage.draw();
	}

	public void dispose()
	{
		logoStage.dispose();
		logoTexture.dispose();
		logoBgTexture.dispose();
	}
	public void pause() {}

}
