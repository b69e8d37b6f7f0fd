package garteto.units2;

import garteto.animation.ClipSet;
import garteto.animation.PlainClip;
import garteto.actor.PlainClipListener;

/**
 * When the plain clip ends, reactivates the body of the venom unit two owners up.
 */
class ChargeListener implements PlainClipListener
{
	final VenomBuffStart owner;
	ChargeListener(VenomBuffStart owner)
	{this.owner = owner;}

	@Override
	public void onPlainClipFinished(PlainClip paperClip, ClipSet arg1)
	{
		owner.owner.owner.body.setActive(true);
	}
}
