/*
 * playAttackOnce arms this on each attack end clip. When that clip ends, only that part jumps back
 * to its swim start clip.
 */
package garteto.creature;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

class ResetListener implements ClipListener {
    final CreatureLayer layer;

    ResetListener(CreatureLayer creatureLayer) {
        layer = creatureLayer;
    }

    @Override
    public void onClipFinished(AnimatedActor actor, AnimationClip clip) {
        actor.setFrame(actor.getSwimStartClip().startFrame);
    }
}
