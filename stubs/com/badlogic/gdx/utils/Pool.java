package com.badlogic.gdx.utils;

import java.util.ArrayList;

/**
 * Replacement for libGDX's Pool: keeps freed objects, up to max, for reuse.
 * Subclasses create new ones in newObject().
 */
public abstract class Pool {
	private final ArrayList<Object> freeObjects;
	private final int max;

	public Pool(int initialCapacity, int max) {
		freeObjects = new ArrayList<Object>(initialCapacity);
		this.max = max;
	}

	protected abstract Object newObject();

	/** A freed object, or a new one when none is left. */
	public Object obtain() {
		return freeObjects.isEmpty() ? newObject() : freeObjects.remove(freeObjects.size() - 1);
	}

	/** Keeps the object for reuse while fewer than max are kept. */
	public void free(Object object) {
		if (object == null) {
			throw new IllegalArgumentException("object cannot be null.");
		}
		if (freeObjects.size() < max) {
			freeObjects.add(object);
		}
	}

	public void clear() {
		freeObjects.clear();
	}
}
