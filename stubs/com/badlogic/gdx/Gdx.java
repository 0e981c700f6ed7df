// Stand-in for libgdx 0.9 com.badlogic.gdx.Gdx: the services that the backend (AndroidApplication) sets.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GLCommon;

public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static GLCommon gl;
}
