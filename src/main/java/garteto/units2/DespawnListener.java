package garteto.units2;

import garteto.animation.Clip;
import garteto.actor.ClipListener;
import garteto.animation.Slide;

/**
 * When the clip ends, plays the same clip's hide state.
 */
class DespawnListener implements ClipListener
{
	final TeleportFish owner;
	DespawnListener(TeleportFish owner)
	{this.owner = owner;}

	@Override
	public void onClipFinished(Clip clip, Slide slide)
	{
		clip.play(clip.getHideState().clip);
	}
}
