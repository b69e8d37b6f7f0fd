package com.badlogic.gdx.math;

import java.util.Random;

/**
 * Replacement for libGDX's MathUtils: random numbers.
 */
public class MathUtils {
	private static final Random random = new Random();

	/** 0 inclusive to 1 exclusive. */
	public static float random() {
		return random.nextFloat();
	}

	/** start inclusive to end exclusive. */
	public static float random(float start, float end) {
		return start + random.nextFloat() * (end - start);
	}

	/** Both ends inclusive. */
	public static int random(int start, int end) {
		return start + random.nextInt(end - start + 1);
	}
}
