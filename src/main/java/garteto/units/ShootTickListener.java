/*
 * Drives one shot of a BaseUnit on each tick of its attack timer: a recoil tween sequence plays,
 * and its callback, ShotListener, spawns the bullets.
 */
package garteto.units;

import garteto.easing.ShakeEase;
import garteto.tween.Timeline;
import garteto.tween.Tween;
import garteto.util.Disposable;
import garteto.util.TimerListener;

class ShootTickListener implements TimerListener {
	final BaseUnit owner;

	ShootTickListener(BaseUnit baseUnit) {
		owner = baseUnit;
	}

	@Override
	public void onTimer(Disposable instance) {
		// Ticks that arrive after the unit is destroyed do nothing.
		if (!owner.destroyed) {
			// The centered originY lasts through the recoil; ShotListener resets it to 0.
			owner.originY = owner.height / 2;
			owner.resumeIfVisible();
			// Recoil shake in parallel, then spring back and fire from the callback.
			Timeline
					.createSequence()
					.beginParallel()
					.push(Tween.to(owner, 8, owner.attackInterval).targetRelative(-.08f, .08f)
							.ease(ShakeEase.DEFAULT).repeat(1, 0))
					.push(Tween.to(owner, 2, owner.attackInterval).target(3)
							.ease(ShakeEase.DEFAULT).repeat(1, 0))
					.push(Tween.to(owner, 1, owner.attackInterval)
							.targetRelative(-10, 0).repeat(1, 0)
							.ease(ShakeEase.DEFAULT))
					.end()
					.push(Tween.to(owner, 1, owner.attackInterval / 2)
							.targetRelative(5, 0).repeat(1, 0)
							.ease(ShakeEase.DEFAULT))
					.setCallback(new ShotListener(this)).start(owner.game.context.context.tweenManager);
			// flag is set through setLocked and adds a one-time attack clip to the shot.
			if (owner.flag) {
				owner.playAttackOnce("none");
			}
		}
	}
}
