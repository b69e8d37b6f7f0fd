package garteto.units2;

import garteto.actor.UnitInfo;
import garteto.actor.PlainAnimatedActor;
import garteto.actor.PlainClipListener;

/**
 * When the hook's last clip ends, the hook sprite is released.
 */
class HookEndListener implements PlainClipListener
{
	final IntroListener owner;
	HookEndListener(IntroListener owner)
	{this.owner = owner;}

	@Override
	public void onPlainClipFinished(PlainAnimatedActor actor,
									UnitInfo info)
	{
		owner.unit.clearEffect();
	}
}
