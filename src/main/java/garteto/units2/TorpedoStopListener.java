package garteto.units2;

import garteto.actor.UnitInfo;
import garteto.actor.PlainAnimatedActor;
import garteto.actor.PlainClipListener;

class TorpedoStopListener implements PlainClipListener
{
	final TorpedoHitListener owner;
	TorpedoStopListener(TorpedoHitListener owner)
	{this.owner = owner;}

	@Override
	public void onPlainClipFinished(PlainAnimatedActor actor, UnitInfo info)
	{
		// Stops the torpedo sprite once the clip ends; clearSpeed skips a null sprite.
		owner.owner.clearSpeed();
	}
}
