package garteto.units2;

import garteto.actor.AnimatedActor;
import garteto.actor.ClipListener;
import garteto.actor.AnimationClip;

/**
 * When the clip ends, plays the same clip's hide state.
 */
class DespawnListener implements ClipListener
{
	final TeleportFish owner;
	DespawnListener(TeleportFish owner)
	{this.owner = owner;}

	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip clip)
	{
		actor.setFrame(actor.getAttackStartClip().startFrame);
	}
}
