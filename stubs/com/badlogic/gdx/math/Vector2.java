package com.badlogic.gdx.math;

/**
 * Replacement for libGDX's Vector2: a point in the plane.
 */
public class Vector2 {
	public float x;
	public float y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
