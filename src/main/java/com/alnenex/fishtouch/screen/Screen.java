/*
 * Defines what each game screen exposes: rendering and lifecycle calls, plus a done flag and a
 * next screen name.
 */
package com.alnenex.fishtouch.screen;

import com.badlogic.gdx.Application;

//游戏的每一个界面
public interface Screen
{
	public abstract void dispose();
	public abstract boolean isDone();//方便适当的时候将Screen换为下一个
	public abstract void pause();
	public abstract void render(Application app);
	public abstract String nextScreen();//选择下一个Screen
}
