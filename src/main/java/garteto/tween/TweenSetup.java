package garteto.tween;

import java.util.HashMap;

/**
 * Global tween settings: the accessor of each target class, and how many values one attribute
 * may have.
 */
public class TweenSetup {

	private static final HashMap<Class<?>, TweenAccessor<?>> accessors = new HashMap<Class<?>, TweenAccessor<?>>();
	static int attributeLimit = 3;

	public static void registerAccessor(Class<?> type, TweenAccessor<?> accessor) {
		accessors.put(type, accessor);
	}

	public static void setAttributeLimit(int limit) {
		attributeLimit = limit;
	}

	/** The accessor of the class or of its nearest registered superclass, or null. */
	static TweenAccessor<?> getAccessor(Class<?> type) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			if (accessors.containsKey(c)) {
				return accessors.get(c);
			}
		}
		return null;
	}
}
