package garteto.util;

/**
 * Something moved on every frame by the frame time.
 */
public interface Updatable {

	void update(float delta);
}
