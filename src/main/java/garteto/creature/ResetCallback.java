package garteto.creature;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

/**
 * When a part's special-to-swim end clip finishes, all parts return to their swim clip without music.
 */
class ResetCallback implements ClipListener {
    final SwapListener swapListener;

    ResetCallback(SwapListener swapListener) {
        this.swapListener = swapListener;
    }

    @Override
    public void onClipFinished(AnimatedActor actor, AnimationClip clip) {
        swapListener.layer.playSwim("none");
    }
}
