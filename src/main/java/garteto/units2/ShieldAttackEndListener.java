package garteto.units2;

import garteto.actor.AnimatedActor;
import garteto.actor.ClipListener;
import garteto.actor.AnimationClip;

/**
 * When the clip ends, the shield plays its attack-start clip again.
 */
class ShieldAttackEndListener implements ClipListener
{
	final TeleportFish owner;
	ShieldAttackEndListener(TeleportFish owner)
	{this.owner = owner;}

	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip clip)
	{
		actor.setFrame(actor.getAttackStartClip().startFrame);
	}
}
