package garteto.actor;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

/**
 * Ignores type and source; each call pools ownerPool, counts it available and removes it.
 */
class ParticleRecycler implements ActionListener {
    final SparkleEffect ownerPool;

    ParticleRecycler(SparkleEffect sparkleEffect) {
        this.ownerPool = sparkleEffect;
    }

    @Override
    public void onEvent(int type, ActionEvent source) {
        SparkleEffect.pool.free(this.ownerPool);
        ++SparkleEffect.available;
        this.ownerPool.remove();
    }
}
