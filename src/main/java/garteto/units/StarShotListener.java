/*
 * Hooked onto the attack clip by TargetingUnit.attack, this listener launches a trail bullet
 * toward the chosen fish and chains StarShotEndListener onto the special-to-swim clip.
 */
package garteto.units;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;
import garteto.bullets.TrailBullet;
import garteto.easing.EaseIn;
import garteto.model.FrameData;
import garteto.tween.Tween;

/**
 * Runs when the attack clip ends. It fires one bullet at shotTarget if that target is still alive,
 * then plays the end effect either way.
 */
class StarShotListener implements ClipListener {
	final TargetingUnit owner;

	StarShotListener(TargetingUnit unit) {
		owner = unit;
	}

	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip animation) {
		if (owner.shotTarget != null && owner.shotTarget.getSpec().life > 0) {
			owner.setAttackTarget(owner.shotTarget);
			final FrameData vertex = owner.unit.bullets.get(0);
			final TrailBullet star = new TrailBullet(
					"attackerBullet"
							+ vertex.name
							, vertex,
					owner.game);

			float setX = owner.x + owner.parts.get(0).getMouthPoint().x;
			float setY = owner.y + owner.parts.get(0).getMouthPoint().y;
			star.placeAt(setX, setY - star.height / 2);
			owner.game.selector.addActor(star);
			// Flight time grows with the distance to the target.
			float time = ((float) Math.sqrt((owner.shotTarget.x - owner.x)
					* (owner.shotTarget.x - owner.x) + (owner.shotTarget.y - owner.y)
					* (owner.shotTarget.y - owner.y)) - 50) / 100 * .2f;

			// The end point is read once at launch, half a width left of the fish. For example, a
			// target 350 away gives (350 - 50) / 100 * 0.2 = 0.6 s, and a target 50 or closer
			// gives 0 or less, so the 0.05 s floor is used.
			Tween.to(star, 1, time > 0 ? time : 0.05f)
					.target(owner.shotTarget.x - owner.shotTarget.width / 2, owner.shotTarget.y)
					.ease(EaseIn.QUAD)
					.setCallback(new StarHitListener(
							this, star, vertex)).start(owner.game.context.context.tweenManager);
		}
		owner.playSpecialToSwim("none");

		// Every part with a special-to-swim end clip gets this end listener, replacing any
		// listener set before; this runs whether or not a star was fired.
		for (int i = 0; i < owner.parts.size(); i++) {
			if (owner.parts.get(i).getSpecialToSwimEndClip() != null) {
				owner.parts.get(i).getSpecialToSwimEndClip().listener = new StarShotEndListener(this);
			}
		}
	}
}
