package com.badlogic.gdx.math;

import java.util.Random;

/**
 * Replacement for libGDX's MathUtils (short name c): random numbers.
 */
public class c {
	private static final Random random = new Random();

	/** random(): 0 inclusive to 1 exclusive. */
	public static float a() {
		return random.nextFloat();
	}

	/** random(start, end): start inclusive to end exclusive. */
	public static float a(float start, float end) {
		return start + random.nextFloat() * (end - start);
	}

	/** random(start, end): both ends inclusive. */
	public static int a(int start, int end) {
		return start + random.nextInt(end - start + 1);
	}
}
