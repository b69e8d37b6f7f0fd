package garteto.units2;

import garteto.animation.Clip;
import garteto.actor.ClipListener;
import garteto.animation.Slide;

/**
 * When the clip ends, plays the same clip's rest state.
 */
class DespawnAfterDelayListener implements ClipListener
{
	final IsopodUnit owner;
	DespawnAfterDelayListener(IsopodUnit owner)
	{this.owner = owner;}

	@Override
	public void onClipFinished(Clip clip,
							   Slide slide)
	{
		clip.play(clip.getRestState().clip);
	}
}
