/*
 * When its plain clip finishes, this listener marks the intro listener's unit as hit by the hook.
 */
package garteto.units2;

import garteto.actor.UnitInfo;
import garteto.actor.PlainAnimatedActor;
import garteto.actor.PlainClipListener;

class HookHitListener implements PlainClipListener
{
	final IntroListener owner;
	HookHitListener(IntroListener owner)
	{this.owner = owner;}

	/**
	 * The flag is set whatever actor or info is passed in.
	 */
	@Override
	public void onPlainClipFinished(PlainAnimatedActor actor, UnitInfo info)
	{
		// hookHit is set before the body resumes.
		owner.unit.hookHit = true;
	}
}
