package garteto.actor;

import com.badlogic.gdx.utils.Pool;

/**
 * Supplies a new Particle from newObject(). Both sizes go straight to the superclass.
 */
class ObjectPool extends Pool {

	ObjectPool(int initialCapacity, int max) {
		super(initialCapacity, max);

	}

	@Override
	protected Particle newObject() {
		return new Particle();
	}

}
