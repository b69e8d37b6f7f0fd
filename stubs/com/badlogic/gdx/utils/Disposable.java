package com.badlogic.gdx.utils;

/**
 * Replacement for libGDX's Disposable: dispose() releases the object's resources.
 */
public interface Disposable {
	void dispose();
}
