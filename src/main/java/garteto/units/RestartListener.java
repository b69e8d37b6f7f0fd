package garteto.units;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

/**
 * Returns the owner to its default effect once the clip finishes.
 */
class RestartListener implements ClipListener {
	final IdleTower owner;

	RestartListener(IdleTower retryListener) {
		owner = retryListener;
	}

	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip animation) {
		owner.playSwim("none");
	}
}
