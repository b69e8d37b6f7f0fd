package garteto.units;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

/**
 * When the clip finishes, the eating tower is marked finished and the actor rewinds to its
 * animation's start frame.
 */
class SwallowEndListener implements ClipListener {
	final EatingTower owner;

	SwallowEndListener(EatingTower tower) {
		owner = tower;
	}

	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip animation) {
		owner.hasFinished = true;

		actor.setFrame(actor.getSpecialStartClip().startFrame);
	}
}
