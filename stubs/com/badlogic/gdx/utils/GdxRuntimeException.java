package com.badlogic.gdx.utils;

/**
 * Replacement for libGDX's GdxRuntimeException: thrown when a file or
 * resource can't be read.
 */
public class GdxRuntimeException extends RuntimeException {
	public GdxRuntimeException(String message) {
		super(message);
	}

	public GdxRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
