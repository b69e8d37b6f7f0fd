package garteto.easing;

/**
 * Back curves: they overshoot, backing off before the start or going past the end.
 */
public class Easing {

	private static final float S = 1.70158f;

	public static final Interpolation EASE_IN = t -> t * t * ((S + 1) * t - S);
	public static final Interpolation EASE_OUT = t -> (t - 1) * (t - 1) * ((S + 1) * (t - 1) + S) + 1;
}
