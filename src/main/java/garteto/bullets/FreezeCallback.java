/*
 * When the die clip ends, removes the bullet and, if the target still has life above zero, starts
 * its dying state for freezeDuration with the "freeze" effect.
 */
package garteto.bullets;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

class FreezeCallback implements ClipListener
{
	final FreezeBullet bullet;
	
	FreezeCallback(FreezeBullet bullet)
	{
		this.bullet = bullet;
	}
	
	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip clip)
	{
		bullet.remove();
		
		if (bullet.target.getSpec().life > 0f) bullet.target.startDying(bullet.freezeDuration, bullet.effect, "freeze", false);
	}
}
