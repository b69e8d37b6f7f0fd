package garteto.actor;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

/**
 * Ignores type and source; each call pools the effect, counts it available and removes it.
 */
class ParticleRecycler implements ActionListener {
    final SparkleEffect effect;

    ParticleRecycler(SparkleEffect sparkleEffect) {
        this.effect = sparkleEffect;
    }

    @Override
    public void onEvent(int type, ActionEvent source) {
        SparkleEffect.pool.free(this.effect);
        ++SparkleEffect.available;
        this.effect.remove();
    }
}
