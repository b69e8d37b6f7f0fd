/*
 * Clip listener that switches its owner back to the swim animation once the clip it is attached to
 * ends.
 */
package garteto.units;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

class RestartListener implements ClipListener {
	final IdleTower owner;

	RestartListener(IdleTower tower) {
		owner = tower;
	}

	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip animation) {
		owner.playSwim("none");
	}
}
