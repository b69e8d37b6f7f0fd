/*
 * Runs when the start clip ends: it marks the bullet as moving and switches to the swim clip.
 */
package garteto.bullets;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

class LaunchCallback implements ClipListener
{
	final Bullet bullet;
	
	LaunchCallback(Bullet bullet)
	{
		this.bullet = bullet;
	}
	
	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip clip)
	{
		bullet.active = true;
		bullet.setFrame(bullet.getSwimStartClip().startFrame);
	}
}
