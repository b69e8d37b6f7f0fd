package com.badlogic.gdx.utils;

/**
 * Replacement for libGDX's NumberUtils (short name e): float and int bit conversions.
 */
public class e {
	/** floatToIntBits */
	public static int a(float value) {
		return Float.floatToIntBits(value);
	}

	/** intBitsToFloat */
	public static float a(int value) {
		return Float.intBitsToFloat(value);
	}
}
