/*
 * Goes up three owners (VenomBuffStart, then VenomBuffListener, then VenomUnit) and clears the
 * unit's effect when the clip finishes.
 */
package garteto.units2;

import garteto.actor.UnitInfo;
import garteto.actor.PlainAnimatedActor;
import garteto.actor.PlainClipListener;

class VenomEndListener implements PlainClipListener
{
	final VenomBuffStart owner;
	VenomEndListener(VenomBuffStart owner)
	{this.owner = owner;}

	@Override
	public void onPlainClipFinished(PlainAnimatedActor actor, UnitInfo info)
	{
		owner.owner.owner.clearEffect();
	}
}
