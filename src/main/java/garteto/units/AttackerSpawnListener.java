package garteto.units;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;
import garteto.bullets.TrailBullet;
import garteto.easing.EaseIn;
import garteto.model.FrameData;
import garteto.tween.Tween;

/**
 * Runs when the attack clip ends. It fires one bullet at target3 if that target is still alive,
 * then plays the end effect either way.
 */
class AttackerSpawnListener implements ClipListener {
	final TargetingUnit owner;

	AttackerSpawnListener(TargetingUnit unit) {
		owner = unit;
	}

	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip animation) {
		if (owner.target3 != null && owner.target3.getSpec().scale > 0) {
			owner.setAttackTarget(owner.target3);
			final FrameData vertex = owner.unit.vertices.get(0);
			final TrailBullet p = new TrailBullet(
					"attackerBullet"
							+ vertex.label
							, vertex,
					owner.game);

			// The bullet spawns at the first part's offset, centred vertically on that point.
			float setX = owner.x + owner.parts.get(0).getMouthPoint().x;
			float setY = owner.y + owner.parts.get(0).getMouthPoint().y;
			p.placeAt(setX, setY - p.height / 2);
			// Flight time example: a distance of 550 gives (550 - 50) / 100 * 0.2 = 1.0. Within 50
			// the result is not positive, so 0.05 is used instead.
			owner.game.selector.addActor(p);
			// Flight time grows with the distance to the target.
			float time = ((float) Math.sqrt((owner.target3.x - owner.x)
					* (owner.target3.x - owner.x) + (owner.target3.y - owner.y)
					* (owner.target3.y - owner.y)) - 50) / 100 * .2f;

			((Tween) Tween.to(p, 1, time > 0 ? time : 0.05f)
					.target(owner.target3.x - owner.target3.width / 2, owner.target3.y)
					.ease(EaseIn.QUAD)
					.setCallback(new StarHitListener(
							this, p, vertex))).start(owner.game.context.context.tweenManager);
		}
		// The end effect plays even when no shot was fired. Each part with an end animation gets
		// the end listener.
		owner.playSpecialToSwim("none");

		for (int i = 0; i < owner.parts.size(); i++) {
			if (owner.parts.get(i).getSpecialToSwimEndClip() != null) {
				owner.parts.get(i).getSpecialToSwimEndClip().listener = new RetryListener(this);
			}
		}
	}
}
