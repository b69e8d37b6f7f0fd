package garteto.units2;

import garteto.animation.ClipSet;
import garteto.animation.PlainClip;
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
	public void onPlainClipFinished(PlainClip paperClip,
									ClipSet clips)
	{
		owner.unit.getStartClip();
	}
}
