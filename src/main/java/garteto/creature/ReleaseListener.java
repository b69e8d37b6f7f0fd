/*
 * clearCurrentAnimation arms this on the hide-end clip, so the overlay animation is disposed and
 * cleared only after its hide clip plays. The null check skips a field that is already cleared.
 */
package garteto.creature;

import garteto.actor.PlainAnimatedActor;
import garteto.actor.PlainClipListener;
import garteto.actor.UnitInfo;

class ReleaseListener implements PlainClipListener {
    final CreatureLayer layer;

    ReleaseListener(CreatureLayer creatureLayer) {
        layer = creatureLayer;
    }

    @Override
    public void onPlainClipFinished(PlainAnimatedActor actor, UnitInfo clip) {
        if (layer.currentAnimation != null) {
            layer.currentAnimation.dispose(true);
            layer.currentAnimation = null;
        }
    }
}
