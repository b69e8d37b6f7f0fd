package garteto.units;

import garteto.units2.ShieldedFish;
import garteto.model.ShapeItem;
import garteto.screens.BaseEditorScreen;

public class DrainUnit extends BaseUnit {

	private ShieldedFish drainedTarget = null;
	
	public DrainUnit(ShapeItem unit, BaseEditorScreen game) {
		super(unit, game);
	}
	
	@Override
	public void attack() {}

	/**
	 * Sets both the target's scale and this unit's scale to zero. Other units treat a scale at or
	 * below zero as dead.
	 */
	public void drainTarget(ShieldedFish target) {
		drainedTarget = target;
		drainedTarget.getSpec().life = 0;
		
		unit.life = 0;
	}
	
	/** An attacker has started to eat the unit: the unit drains it. */
	@Override
	public void refreshTarget() {
		if (target != null) {
			drainTarget(target);
		}
	}
}
