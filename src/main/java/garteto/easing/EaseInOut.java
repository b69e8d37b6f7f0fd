package garteto.easing;

/**
 * Curves slow at both ends.
 */
public class EaseInOut {

	/** Quadratic. */
	public static final Interpolation DEFAULT = t -> t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
}
