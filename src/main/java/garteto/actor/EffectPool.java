package garteto.actor;

/**
 * Its b() builds a fresh SparkleEffect on every call.
 */
class EffectPool extends com.badlogic.gdx.utils.d {
    EffectPool(int initialCapacity, int max) {
        super(initialCapacity, max);
    }

    @Override
    protected SparkleEffect b() {
        return new SparkleEffect();
    }
}
