package garteto.interpolation;

import garteto.tween.Interpolation;

public class CatmullRomInterpolation implements Interpolation {

		@Override
		public float compute(float t, float[] points, int pointsCount) {
			// The segment index is clamped to 0..pointsCount-2. With 5 points and t=0.6:
			// 4*0.6=2.4, so i=2 and u=0.4.
			int i = Math.min(Math.max((int)Math.floor((pointsCount-1) * t), 0), pointsCount - 2);
			float u = (pointsCount - 1) * t - i;
			// The end segments repeat the endpoint as the missing neighbour. This needs at least 3
			// points.
			if (i == 0)
				return catmullRom(points[0], points[0], points[1], points[2], u);
			else if (i == pointsCount - 2)
				return catmullRom(points[pointsCount - 3], points[pointsCount - 2], points[pointsCount - 1], points[pointsCount - 1], u);
			else
				return catmullRom(points[i - 1], points[i], points[i + 1], points[i + 2], u);
		}

		// Hermite form with tangents (p2 - p0) / 2 and (p3 - p1) / 2
		private float catmullRom(final float p0, final float p1, final float p2, final float p3, final float t) {
			return (p2 - p0) * 0.5f * (t * t * t - 2f * t * t + t)
					+ ((2f * t * t * t - 3f * t * t + 1f) * p1 + (-2f * t * t * t + 3f * t * t) * p2)
					+ (p3 - p1) * 0.5f * (t * t * t - t * t);
		}
	}
