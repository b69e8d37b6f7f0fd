package com.badlogic.gdx.utils;

import java.util.ArrayList;

/**
 * Replacement for libGDX's Pool (short name d): keeps freed objects, up to max, for reuse.
 * Subclasses create new ones in b().
 */
public abstract class d {
	private final ArrayList<Object> freeObjects;
	private final int max;

	public d(int initialCapacity, int max) {
		freeObjects = new ArrayList<Object>(initialCapacity);
		this.max = max;
	}

	/** newObject */
	protected abstract Object b();

	/** obtain: a freed object, or a new one when none is left. */
	public Object c() {
		return freeObjects.isEmpty() ? b() : freeObjects.remove(freeObjects.size() - 1);
	}

	/** free: keeps the object for reuse while fewer than max are kept. */
	public void a(Object object) {
		if (object == null) {
			throw new IllegalArgumentException("object cannot be null.");
		}
		if (freeObjects.size() < max) {
			freeObjects.add(object);
		}
	}

	/** clear */
	public void d() {
		freeObjects.clear();
	}
}
