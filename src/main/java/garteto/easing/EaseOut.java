package garteto.easing;

/**
 * Curves that start fast and slow down.
 */
public class EaseOut {

	/** Quadratic. */
	public static final Interpolation DEFAULT = t -> 1 - (1 - t) * (1 - t);
	/** Cubic. */
	public static final Interpolation INSTANCE = t -> 1 - (1 - t) * (1 - t) * (1 - t);
	/** Quartic. */
	public static final Interpolation OUT = t -> 1 - (1 - t) * (1 - t) * (1 - t) * (1 - t);
}
