/*
 * Loops the attack for as long as the clip keeps ending: when a part's attack end clip finishes,
 * that part restarts its attack clip and, with a sound set, queues another delayed sound.
 * playAttack arms it.
 */
package garteto.creature;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;
import garteto.util.Disposable;

class EffectListener implements ClipListener {
    final CreatureLayer layer;

    EffectListener(CreatureLayer creatureLayer) {
        layer = creatureLayer;
    }

    @Override
    public void onClipFinished(AnimatedActor actor, AnimationClip clip) {
        actor.setFrame(actor.getAttackStartClip().startFrame);
        if (layer.attackSound != null && layer.attackSound != "none") {
            // This is built with the same arguments as playAttack's timers, so each repeat sounds
            // like the first attack.
            Disposable disposable = new Disposable(
                    layer.attackSoundDelay,
                    false,
                    true,
                    layer.attackSoundCallback,
                    layer.game.context.context
            );
            layer.game.addListener(disposable);
        }
    }
}
