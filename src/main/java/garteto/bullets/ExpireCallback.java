/*
 * Removes the bullet only when its die clip ends, so the explosion stays visible until it
 * finishes.
 */
package garteto.bullets;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

class ExpireCallback implements ClipListener
{
	final Bullet bullet;
	
	ExpireCallback(Bullet bullet)
	{
		this.bullet = bullet;
	}
	
	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip clip)
	{
		bullet.remove();
	}
}
