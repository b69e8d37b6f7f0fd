package garteto.tween;

/**
 * Reads and writes the tweened values of one class of targets. type picks the attribute; the
 * values go in and out through the array.
 */
public interface TweenAccessor<T> {

	/** Fills values and returns how many it filled. */
	int getValues(T target, int type, float[] values);

	void setValues(T target, int type, float[] values);
}
