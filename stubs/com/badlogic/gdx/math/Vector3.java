package com.badlogic.gdx.math;

/**
 * Replacement for libGDX's Vector3: a point in space.
 */
public class Vector3 {
	public float x, y, z;

	public Vector3() {
	}

	public Vector3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Multiplies by the matrix and divides by w. */
	public Vector3 prj(Matrix4 matrix) {
		float[] m = matrix.val;
		float w = x * m[3] + y * m[7] + z * m[11] + m[15];
		float nx = (x * m[0] + y * m[4] + z * m[8] + m[12]) / w;
		float ny = (x * m[1] + y * m[5] + z * m[9] + m[13]) / w;
		float nz = (x * m[2] + y * m[6] + z * m[10] + m[14]) / w;
		x = nx;
		y = ny;
		z = nz;
		return this;
	}
}
