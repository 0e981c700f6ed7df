// Stand-in for libgdx 0.9 com.badlogic.gdx.utils.GdxRuntimeException: what a missing or broken file raises.
package com.badlogic.gdx.utils;

public class GdxRuntimeException extends RuntimeException {
	public GdxRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
