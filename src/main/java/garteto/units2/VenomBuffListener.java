package garteto.units2;

import java.util.ArrayList;

import garteto.animation.Clip;
import garteto.actor.ClipListener;
import garteto.animation.Slide;
import garteto.easing.Easing;
import garteto.entities.Entity;
import garteto.tween.Tween;

class VenomBuffListener implements ClipListener
{
	final VenomUnit owner;
	VenomBuffListener(VenomUnit owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClipFinished(Clip clip, Slide slide)
	{
		owner.applyDefaultEffect("none");

		// Target x is read once here, and y when the motion is set up. Later target movement is
		// not followed.
		owner.venomPosX = (int) owner.venomTarget.x;

		owner.body.setAttachment(Entity.DETACHED);
		// The start is offset by the first part's offset, 50 px up, so parts must not be empty.
		owner.body.x = owner.venomStartX = (int) (owner.x - owner.parts.get(0).getOffset().x);
		owner.body.y = owner.venomStartY = (int) (owner.y +  owner.parts.get(0).getOffset().y - 50);
		owner.body.play(owner.body.getLaunchState().clip);
		owner.game.world.addProjectile(owner.body);

		float attackTime;
		float dist = Math.abs(owner.venomPosX - owner.venomStartX);

		owner.venomBuff = owner.game.context.context.registry.assets.getEffectPack("venomBuff");
		ArrayList list = (ArrayList) owner.venomBuff.getFrames();
		// A distance of 300 at speed 100 gives 4.5 s.
		attackTime = dist / owner.game.getProjectileSpeed() * 1.5f;

		Tween motion = Tween.to(owner.body, 1, attackTime);
		// The waypoint lies half the distance past the target and 20 px lower in y.
		motion.target(owner.venomPosX, owner.venomTarget.y).waypoint(dist / 2 + owner.venomPosX, owner.venomTarget.y + 20).ease(Easing.EASE_OUT).setCallback(new VenomBuffStart(this, list));
		motion.start(owner.game.host.app.tweenManager);
	}
}
