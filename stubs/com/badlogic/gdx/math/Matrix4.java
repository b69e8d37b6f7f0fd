package com.badlogic.gdx.math;

/**
 * Replacement for libGDX's Matrix4: a 4x4 matrix in column-major order, the identity when created.
 */
public class Matrix4 {
	public final float[] val = new float[16];

	public Matrix4() {
		val[0] = val[5] = val[10] = val[15] = 1;
	}
}
