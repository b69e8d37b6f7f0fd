/*
 * Fires the venom buff projectile once the venom clip finishes. The unit goes back to swimming and
 * the effect sprite is placed at the first part's mouth point and added to the stage. A tween then
 * carries the sprite to the current venomTarget along a waypoint arc. On arrival, VenomBuffStart
 * receives the "venomBuff" regions.
 */
package garteto.units2;

import java.util.ArrayList;

import garteto.actor.AnimatedActor;
import garteto.actor.ClipListener;
import garteto.actor.AnimationClip;
import garteto.easing.Easing;
import garteto.tween.Tween;

class VenomBuffListener implements ClipListener
{
	final VenomUnit owner;
	VenomBuffListener(VenomUnit owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip clip)
	{
		owner.playSwim("none");

		// Reads venomTarget here, so it has to be set before this clip ends.
		owner.venomTargetX = (int) owner.venomTarget.x;

		// The mouth point is subtracted from x but added to y, then the sprite is lifted 50 px.
		owner.effectAnimation.x = owner.venomStartX = (int) (owner.x - owner.parts.get(0).getMouthPoint().x);
		owner.effectAnimation.y = owner.venomStartY = (int) (owner.y +  owner.parts.get(0).getMouthPoint().y - 50);
		owner.effectAnimation.setFrame(owner.effectAnimation.getShowStartClip().startFrame);
		owner.game.selector.addActor(owner.effectAnimation);

		float attackTime;
		float dist = Math.abs(owner.venomTargetX - owner.venomStartX);

		owner.effectSkin = owner.game.context.context.registry.assets.getEffectPack("venomBuff");
		ArrayList list = owner.effectSkin.getRegions();
		// Flight time grows with horizontal distance: 300 px at projectile speed 150 gives
		// 300/150*1.5 = 3 seconds.
		attackTime = dist / owner.game.getProjectileSpeed() * 1.5f;

		Tween motion = Tween.to(owner.effectAnimation, 1, attackTime);
		// The waypoint lies half the distance beyond the target's x and 20 px above its y, so the
		// path arcs before coming down.
		motion.target(owner.venomTargetX, owner.venomTarget.y).waypoint(dist / 2 + owner.venomTargetX, owner.venomTarget.y + 20).ease(Easing.EASE_OUT).setCallback(new VenomBuffStart(this, list));
		motion.start(owner.game.context.context.tweenManager);
	}
}
