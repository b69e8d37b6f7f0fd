package com.badlogic.gdx.utils;

/**
 * Replacement for libGDX's Disposable (short name f): g() releases the object's resources;
 * dispose() is the same call under its full name.
 */
public interface f {
	void g();

	default void dispose() {
		g();
	}
}
