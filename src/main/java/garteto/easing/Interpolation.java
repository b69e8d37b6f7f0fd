package garteto.easing;

/**
 * An easing curve: maps the part of the time gone (0 to 1) to the part of the way gone. Tweens
 * take one in ease, actions in setInterpolator.
 */
public interface Interpolation {

	float apply(float t);

	/** Between straight (amount 0) and smoothstep, slow at both ends (amount 1). */
	static Interpolation smooth(final float amount) {
		return t -> t + amount * (t * t * (3 - 2 * t) - t);
	}
}
