/*
 * When the clip it is attached to finishes, puts the owning TorpedoSubmarine back into its swim
 * animation, passing "none" so no sound is requested.
 */
package garteto.units2;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

class AttackEndListener implements ClipListener {
    final TorpedoSubmarine owner;

    AttackEndListener(TorpedoSubmarine owner) {
        this.owner = owner;
    }

    @Override
    public void onClipFinished(AnimatedActor source, AnimationClip clip) {
        this.owner.playSwim("none");
    }
}
