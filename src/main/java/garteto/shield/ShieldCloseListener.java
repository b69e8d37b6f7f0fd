/*
 * Set as the die-end clip listener. When that clip finishes, it removes the shield's root actor
 * and nulls the reference.
 */
package garteto.shield;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

class ShieldCloseListener implements ClipListener {

	final ShieldActor owner;

	ShieldCloseListener(ShieldActor shield) {
		owner = shield;
	}

	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip clip) {
		owner.root.remove();
		owner.root = null;
	}
}
