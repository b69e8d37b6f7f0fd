package garteto.easing;

/**
 * Curves that start slowly and speed up.
 */
public class EaseIn {

	/** Quadratic. */
	public static final Interpolation QUAD = t -> t * t;
	/** Cubic. */
	public static final Interpolation CUBIC = t -> t * t * t;
	/** Quartic. */
	public static final Interpolation QUART = t -> t * t * t * t;
	public static final Interpolation SINE_IN = t -> 1 - (float) Math.cos(t * Math.PI / 2);
	/** Out to the target and back to the start, so a repeat pulses without a jump. */
	public static final Interpolation ALTERNATE = t -> (float) Math.sin(t * Math.PI);
}
