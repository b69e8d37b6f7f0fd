package garteto.units2;

import garteto.animation.Clip;
import garteto.actor.ClipListener;
import garteto.animation.Slide;

class FlagSetListener implements ClipListener
{
	final ChildSpawner owner;
	FlagSetListener(ChildSpawner owner)
	{this.owner = owner;}

	@Override
	public void onClipFinished(Clip clip, Slide slide)
	{
		// The flag is set first so it is already true while dispose runs.
		owner.childSpawned = true;
		owner.dispose();
	}
}
