package com.badlogic.gdx.utils;

/**
 * Replacement for libGDX's NumberUtils: float and int bit conversions.
 */
public class NumberUtils {
	public static int floatToIntBits(float value) {
		return Float.floatToIntBits(value);
	}

	public static float intBitsToFloat(int value) {
		return Float.intBitsToFloat(value);
	}
}
