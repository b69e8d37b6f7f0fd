/*
 * When its plain clip ends, this listener clears the speed of the fish behind the damage
 * listener's owner.
 */
package garteto.units2;

import garteto.actor.PlainAnimatedActor;
import garteto.actor.PlainClipListener;
import garteto.actor.UnitInfo;

class BombStopListener implements PlainClipListener {
    final BombDamageListener damageListener;

    BombStopListener(BombDamageListener damageListener) {
        this.damageListener = damageListener;
    }

    @Override
    public void onPlainClipFinished(PlainAnimatedActor creature, UnitInfo animation) {
        // The fish is looked up when the clip ends, not at construction.
        this.damageListener.owner.fish.clearSpeed();
    }
}
