package garteto.creature;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

/**
 * When a special clip ends, every part switches silently to its special-to-swim clip.
 */
class SwapListener implements ClipListener {
    final CreatureLayer layer;

    SwapListener(CreatureLayer creatureLayer) {
        layer = creatureLayer;
    }

    @Override
    public void onClipFinished(AnimatedActor actor, AnimationClip clip) {
        layer.playSpecialToSwim("none");

        // Each part's special-to-swim end clip is then armed to go back to the swim clip.
        for (int i = 0; i < layer.parts.size(); i++) {
            if (layer.parts.get(i).getSpecialToSwimEndClip() != null) {
                layer.parts.get(i).getSpecialToSwimEndClip().listener = new ResetCallback(this);
            }
        }
    }
}
