package garteto.tween;

/**
 * A path through a row of points: compute gives the value at t (0 to 1) along the first
 * pointsCount points. Tweens with waypoints move along such a path.
 */
public interface Interpolation {

	float compute(float t, float[] points, int pointsCount);
}
