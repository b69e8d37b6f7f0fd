package garteto.shield;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

class ShieldCloseListener implements ClipListener {

	final ShieldActor owner;

	ShieldCloseListener(ShieldActor cocq) {
		owner = cocq;
	}

	@Override
	public void onClipFinished(AnimatedActor act, AnimationClip clip) {
		// After this, getRoot returns null, and reveal, dismiss and update must not be called
		// again.
		owner.root.remove();
		owner.root = null;
	}
}
