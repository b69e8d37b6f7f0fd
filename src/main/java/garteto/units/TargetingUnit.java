/*
 * Each frame, update either counts the reload up or calls findTarget. findTarget picks a fish
 * across all paths and calls attack when that fish's x is at most attackRange past the unit's.
 * attack starts the attack clip, hooks StarShotListener onto its end and clears reloaded until
 * attackSpeed seconds pass.
 */
package garteto.units;

import java.util.Vector;

import garteto.units2.ShieldedFish;
import garteto.model.ShapeItem;
import garteto.screens.BaseEditorScreen;

/**
 * Shoots at the fish chosen by findTarget when it is in range, then waits attackSpeed seconds before
 * searching again.
 */
public class TargetingUnit extends BaseUnit {

	ShieldedFish shotTarget = null;
	private float cooldown = 0;
	private boolean reloaded = true;

	public TargetingUnit(ShapeItem unit, BaseEditorScreen game) {
		super(unit, game);
	}

	@Override
	public void attack() {
		if (idle && reloaded && unit.life > 0 && shotTarget != null
				&& shotTarget.getSpec().life > 0) {
			attacking = true;
			reloaded = false;
			playAttack("none");
			
			for (int i = 0; i < parts.size(); i++) {
				if (parts.get(i).getAttackEndClip() != null) {
					parts.get(i).getAttackEndClip().listener = new StarShotListener(this);
				}
			}
			return;
		}
	}

	public void findTarget() {
		shotTarget = null;
		for (int i = 0; i < game.selector.paths.size(); i++) {
			Vector<ShieldedFish> fishes = game.selector.paths.get(i).attackers;
			if (shotTarget == null && fishes.size() > 0) {
				shotTarget = fishes.get(0);
			}
			// A fish replaces the pick when it lies further left, provided the current pick is
			// alive and at or beyond the unit's x.
			for (int j = 0; j < fishes.size(); j++) {
				if (shotTarget.x > fishes.get(j).x && shotTarget.x >= x
						&& shotTarget.getSpec().life > 0) {
					shotTarget = fishes.get(j);
				}
			}
		}
		if (shotTarget != null) {
			if (shotTarget.x - x <= unit.attackRange) {
				attack();
			}
		}
	}

	@Override
	public void update(float t) {
		if (!reloaded) {
			cooldown += t;
			// Example: with attackSpeed 0.5 and 0.2 s frames, the unit reloads on the third frame,
			// when cooldown reaches 0.6.
			if (cooldown >= unit.attackSpeed) {
				cooldown = 0;
				reloaded = true;
			}
		} else {
			findTarget();
		}
		super.update(t);
	}
}
