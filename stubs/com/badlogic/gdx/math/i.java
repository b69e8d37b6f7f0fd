package com.badlogic.gdx.math;

/**
 * Replacement for libGDX's Vector2 (short name i): a point with a as x and b as y.
 */
public class i {
	public float a;
	public float b;

	public i() {
	}

	public i(float x, float y) {
		a = x;
		b = y;
	}
}
