package garteto.creature;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

/**
 * When a die clip ends, drops the overlay animation, stops this actor, frees every part and
 * detaches the layer.
 */
class DetachListener implements ClipListener {
    final CreatureLayer layer;

    DetachListener(CreatureLayer creatureLayer) {
        layer = creatureLayer;
    }

    @Override
    public void onClipFinished(AnimatedActor actor, AnimationClip clip) {
        layer.clearCurrentAnimation();
        actor.stop();
        layer.releaseAll();
        layer.remove();
    }
}
