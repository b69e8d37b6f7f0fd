package garteto.easing;

/**
 * Curves that start fast and slow down.
 */
public class EaseOut {

	/** Quadratic. */
	public static final Interpolation QUAD = t -> 1 - (1 - t) * (1 - t);
	/** Cubic. */
	public static final Interpolation CUBIC = t -> 1 - (1 - t) * (1 - t) * (1 - t);
	/** Quartic. */
	public static final Interpolation QUART = t -> 1 - (1 - t) * (1 - t) * (1 - t) * (1 - t);
}
