package garteto.creature;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.CharacterActor;
import garteto.actor.ClipListener;

/**
 * When a lead-in clip ends, every part switches silently to its third clip.
 */
class SwapListener implements ClipListener {
    final CreatureLayer layer;

    SwapListener(CreatureLayer creatureLayer) {
        layer = creatureLayer;
    }

    @Override
    public void onClipFinished(AnimatedActor actor, AnimationClip clip) {
        layer.applyThirdEffect("none");

        // Each part's third-end clip is then armed to go back to the default clip.
        for (int i = 0; i < layer.parts.size(); i++) {
            if (((CharacterActor) layer.parts.get(i)).getThirdEndClip() != null) {
                ((CharacterActor) layer.parts.get(i)).getThirdEndClip().listener = new ResetCallback(this);
            }
        }
    }
}
