/*
 * On clip finish, rewinds the source actor to the first frame of its attack-start clip, so the
 * attack animation starts over each time it ends instead of holding its last frame.
 */
package garteto.units2;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

class AttackFinishListener implements ClipListener {
    final ShieldedFish fish;

    AttackFinishListener(ShieldedFish owner) {
        this.fish = owner;
    }

    @Override
    public void onClipFinished(AnimatedActor source, AnimationClip clip) {
        source.setFrame(source.getAttackStartClip().startFrame);
    }
}
