package garteto.units2;

import garteto.actor.UnitInfo;
import garteto.actor.PlainAnimatedActor;
import garteto.actor.PlainClipListener;

/**
 * When the plain clip ends, restarts the intro owner's unit clip.
 */
class RestartListener implements PlainClipListener
{
	final IntroListener owner;
	RestartListener(IntroListener owner)
	{this.owner = owner;}

	@Override
	public void onPlainClipFinished(PlainAnimatedActor paperClip,
									UnitInfo clips)
	{
		owner.unit.clearEffect();
	}
}
