/*
 * When the die clip ends, removes the bullet and, if the target's life is still above zero, loops
 * the bullet's "burning" effect on the target and sets its drain.
 */
package garteto.bullets;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

class BurnCallback implements ClipListener
{
	final BurnBullet bullet;
	
	BurnCallback(BurnBullet bullet)
	{
		this.bullet = bullet;
	}
	
	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip clip)
	{
		bullet.remove();
		
		if (bullet.target.getSpec().life > 0f)
		{
			bullet.target.playAnimation(bullet.effect, "burning", true);
			bullet.target.setDrain(bullet.burnDuration, bullet.burnDamage);
		}
	}
}
