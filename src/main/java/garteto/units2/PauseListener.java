package garteto.units2;

import garteto.animation.ClipSet;
import garteto.animation.PlainClip;
import garteto.actor.PlainClipListener;

class PauseListener implements PlainClipListener
{
	final TorpedoHitListener owner;
	PauseListener(TorpedoHitListener owner)
	{this.owner = owner;}

	@Override
	public void onPlainClipFinished(PlainClip paperClip, ClipSet clips)
	{
		// Stops the submarine body once the clip ends; clearSpeed skips a null body.
		owner.submarine.clearSpeed();
	}
}
