package garteto.bullets;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

/**
 * When the clip ends, the bullet stays alive. It joins the bullets list of the path at its index
 * and shows its start clip again. setIndex must run first, because -1 is no valid index.
 */
class AttachCallback implements ClipListener
{
	final WaveBullet bullet;
	
	AttachCallback(WaveBullet bullet)
	{
		this.bullet = bullet;
	}
	
	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip clip)
	{
		bullet.game.selector.paths.get(bullet.index).bullets.add(bullet);
		bullet.setFrame(bullet.getStartClip().startFrame);
	}
}
