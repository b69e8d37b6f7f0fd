package garteto.interpolation;

import garteto.tween.Interpolation;

public class LinearInterpolation implements Interpolation {
		@Override
		public float compute(float t, float[] points, int pointsCount) {
			// The clamp is the same as in CatmullRom. With 5 points and t=0.6, the result lies 40%
			// of the way from points[2] to points[3]. Needs at least 2 points.
			int i = Math.min(Math.max((int) Math.floor((pointsCount - 1) * t), 0), pointsCount - 2);
			return points[i] + ((pointsCount - 1) * t - i) * (points[i + 1] - points[i]);
		}
	}
