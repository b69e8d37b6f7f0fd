/*
 * Finishes a teleport when the arrival clip ends. The fish takes its target lane as its slot,
 * joins that lane's attackers, clears teleportPending and resumes swimming.
 */
package garteto.units2;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

class TeleportArrivalListener implements ClipListener {
    final PositionSpawnListener spawnListener;

    TeleportArrivalListener(PositionSpawnListener spawnListener) {
        this.spawnListener = spawnListener;
    }

    @Override
    public void onClipFinished(AnimatedActor creature, AnimationClip animation) {
        this.spawnListener.owner.setSlot(this.spawnListener.owner.teleportTarget);
        this.spawnListener.owner.game.selector.paths.get(this.spawnListener.owner.teleportTarget).attackers.add(this.spawnListener.owner);
        this.spawnListener.owner.teleportPending = false;
        // playSwim also marks the fish as teleported.
        this.spawnListener.owner.playSwim("none");
    }
}
