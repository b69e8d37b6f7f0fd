package garteto.units;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

/**
 * When the clip finishes, the striker is marked as spawned and the actor rewinds to its
 * animation's start frame.
 */
class SpawnCompleteListener implements ClipListener {
	final StrikerUnit owner;

	SpawnCompleteListener(StrikerUnit strikerUnit) {
		owner = strikerUnit;
	}

	@Override
	public void onFinished(AnimatedActor actor, AnimationClip animation) {
		owner.spawnFinished = true;

		actor.setFrame(actor.getAnimation().startFrame);
	}
}
