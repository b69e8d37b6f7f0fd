package garteto.actor;

import com.badlogic.gdx.utils.Pool;

/**
 * Its newObject() builds a fresh SparkleEffect on every call.
 */
class EffectPool extends Pool {
    EffectPool(int initialCapacity, int max) {
        super(initialCapacity, max);
    }

    @Override
    protected SparkleEffect newObject() {
        return new SparkleEffect();
    }
}
