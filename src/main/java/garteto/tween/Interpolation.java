package garteto.tween;

/**
 * A path through a row of points: compute gives the value at a (0 to 1) along the first
 * pointsCount points. Tweens with waypoints move along such a path.
 */
public interface Interpolation {

	float compute(float a, float[] points, int pointsCount);
}
