/*
 * When its clip ends, marks the unit reached through the owning appear listener as vanished,
 * clears its vanishing flag, and returns it to swimming without a sound.
 */
package garteto.units2;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

class ResetListener implements ClipListener {
    final NinjaFishAppearListener owner;

    ResetListener(NinjaFishAppearListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClipFinished(AnimatedActor source, AnimationClip clip) {
        this.owner.owner.vanished = true;
        this.owner.owner.vanishing = false;
        this.owner.owner.playSwim("none");
    }
}
