package garteto.units2;

import garteto.actor.UnitInfo;
import garteto.actor.PlainAnimatedActor;
import garteto.actor.PlainClipListener;

class PauseListener implements PlainClipListener
{
	final AnimationEventListener owner;
	PauseListener(AnimationEventListener owner)
	{this.owner = owner;}

	@Override
	public void onPlainClipFinished(PlainAnimatedActor actor, UnitInfo info)
	{
		// Stops the submarine body once the clip ends; clearSpeed skips a null body.
		owner.owner.clearSpeed();
	}
}
