package garteto.units2;

import garteto.animation.ClipSet;
import garteto.animation.PlainClip;
import garteto.actor.PlainClipListener;

/**
 * When the plain clip ends, asks the owner to start its clip again.
 */
class ReloadListener implements PlainClipListener
{
	final ShockUnit owner;
	ReloadListener(ShockUnit owner)
	{this.owner = owner;}

	@Override
	public void onPlainClipFinished(PlainClip paperClip, ClipSet arg1)
	{
		owner.getStartClip();
	}
}
