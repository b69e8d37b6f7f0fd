/*
 * An abstract camera holding orientation vectors and projection, view, combined and inverse
 * matrices, which subclasses fill in through update. project turns screen coordinates into world
 * coordinates through invProjectionView. It reads the display size from AppContext, so it relies
 * on update having filled that matrix first.
 */
package garteto.graphics;

import com.badlogic.gdx.math.Frustum;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import garteto.ac.AppContext;
import garteto.geometry.Ray;

public abstract class Camera
{
	public static Class cameraClass = null;
	
	public final Vector3 position = new Vector3();	
	public final Vector3 direction = new Vector3(0, 0, -1);
	public final Vector3 up = new Vector3(0, 1, 0);
	public final Matrix4 projection = new Matrix4();
	public final Matrix4 view = new Matrix4();
	public final Matrix4 combined = new Matrix4();
	public final Matrix4 invProjectionView = new Matrix4();
	
	public float near = 1;	
	public float far = 100;
	public float zoom = 0;
	public float rotation = 0;	

	public final Frustum frustum = new Frustum();
	
	public abstract void update ();

	private final Matrix4 tmpMatrix = new Matrix4();
	private final Vector3 tmpVector = new Vector3();
	
	final Vector3 tmpVector2 = new Vector3();
	final Ray ray = new Ray(new Vector3(), new Vector3());
	
	// Maps the screen coordinates in vec, taken within the given viewport, through the inverse projection-view matrix.
	public void project (Vector3 vec, float viewportX, float viewportY, float viewportWidth, float viewportHeight) {
		float x = vec.x, y = vec.y;
		// Screen y grows downward, so it is flipped: at height 480, y 0 becomes 479.
		y = AppContext.display.getHeight() - y - 1;
		y -= viewportY;
		// x equal to viewportX maps to -1, and x equal to viewportX plus viewportWidth maps to 1.
		vec.x = (2 * (x - viewportX)) / viewportWidth - 1;
		vec.y = (2 * y) / viewportHeight - 1;
		// Depth in 0 to 1 becomes -1 to 1.
		vec.z = 2 * vec.z - 1;
		vec.prj(invProjectionView);
	}

	public void project (Vector3 vec) {
		project(vec, 0, 0, AppContext.display.getWidth(),
			AppContext.display.getHeight());
	}
}
