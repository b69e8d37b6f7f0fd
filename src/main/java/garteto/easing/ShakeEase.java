package garteto.easing;

/**
 * A damped shake: to the target, past the start the other way, and back to the start at the end.
 */
public class ShakeEase {

	public static final Interpolation DEFAULT = t -> (float) Math.sin(t * Math.PI * 2) * (1 - t);
}
