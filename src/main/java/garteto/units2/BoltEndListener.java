/*
 * Clears the owning ShockUnit's effect when a plain clip finishes, so the bolt sprite is released
 * after its last frame.
 */
package garteto.units2;

import garteto.actor.UnitInfo;
import garteto.actor.PlainAnimatedActor;
import garteto.actor.PlainClipListener;

class BoltEndListener implements PlainClipListener
{
	final ShockUnit owner;
	BoltEndListener(ShockUnit owner)
	{this.owner = owner;}

	@Override
	public void onPlainClipFinished(PlainAnimatedActor actor, UnitInfo info)
	{
		owner.clearEffect();
	}
}
