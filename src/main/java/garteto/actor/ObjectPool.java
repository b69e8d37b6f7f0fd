package garteto.actor;

/**
 * Supplies a new Particle from b(). Both sizes go straight to the superclass.
 */
class ObjectPool extends com.badlogic.gdx.utils.d {

	ObjectPool(int initialCapacity, int max) {
		super(initialCapacity, max);

	}

	@Override
	protected Particle b() {
		return new Particle();
	}

}
