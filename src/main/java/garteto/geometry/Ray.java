package garteto.geometry;

import com.badlogic.gdx.math.Vector3;

/**
 * A ray from an origin along a direction; garteto.graphics.Camera keeps one.
 */
public class Ray {
	public final Vector3 origin;
	public final Vector3 direction;

	public Ray(Vector3 origin, Vector3 direction) {
		this.origin = origin;
		this.direction = direction;
	}
}
