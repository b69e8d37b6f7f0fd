package garteto.units2;

import garteto.animation.ClipSet;
import garteto.animation.PlainClip;
import garteto.actor.PlainClipListener;

class ResumeListener implements PlainClipListener
{
	final IntroListener owner;
	ResumeListener(IntroListener owner)
	{this.owner = owner;}

	@Override
	public void onPlainClipFinished(PlainClip paperClip, ClipSet clips)
	{
		// hitClip is set before the body resumes.
		owner.unit.hitClip = true;
		owner.unit.body.resume();
	}
}
