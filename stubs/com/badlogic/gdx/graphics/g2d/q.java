package com.badlogic.gdx.graphics.g2d;

/**
 * Replacement for libGDX's BitmapFont.HAlignment (short name q): text alignment for the font's
 * draw calls.
 */
public enum q {
	LEFT, CENTER, RIGHT
}
