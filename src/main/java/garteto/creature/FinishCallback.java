package garteto.creature;

import garteto.util.Disposable;
import garteto.util.TimerListener;

/**
 * Timer callback for the pending sound. It plays layer.attackSound on completion, but only if
 * sound is enabled.
 */
class FinishCallback implements TimerListener {
    final CreatureLayer layer;

    FinishCallback(CreatureLayer creatureLayer) {
        layer = creatureLayer;
    }

    @Override
    public void onTimer(Disposable disposable) {
        if (layer.game.context.context.registry.session.prefs.isSoundOn()) {
            layer.game.context.context.registry.assets.getSound(layer.attackSound).play();
        }
    }
}
