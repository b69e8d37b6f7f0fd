package garteto.units2;

import garteto.util.Disposable;
import garteto.util.TimerListener;

class TorpedoShowListener implements TimerListener {
    final TorpedoSubmarine owner;

    TorpedoShowListener(TorpedoSubmarine owner) {
        this.owner = owner;
    }

    @Override
    public void onTimer(Disposable source) {
        // The sprite is attached only when both it and torpedoTarget exist; otherwise the zone event
        // does nothing.
        if (this.owner.torpedoTarget != null && this.owner.effectAnimation != null) {
            this.owner.game.selector.addActor(this.owner.effectAnimation);
        }
    }
}
