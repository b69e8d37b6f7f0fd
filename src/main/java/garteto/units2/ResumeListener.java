package garteto.units2;

import garteto.actor.UnitInfo;
import garteto.actor.PlainAnimatedActor;
import garteto.actor.PlainClipListener;

class ResumeListener implements PlainClipListener
{
	final IntroListener owner;
	ResumeListener(IntroListener owner)
	{this.owner = owner;}

	@Override
	public void onPlainClipFinished(PlainAnimatedActor paperClip, UnitInfo clips)
	{
		// hitClip is set before the body resumes.
		owner.unit.hitClip = true;
	}
}
