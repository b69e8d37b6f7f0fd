package garteto.units;

import garteto.util.Disposable;
import garteto.util.TimerListener;

/**
 * Timer callback that makes the eating tower ready to attack again.
 */
class EnableTickListener implements TimerListener {
	final EatingTower owner;

	EnableTickListener(EatingTower tower) {
		owner = tower;
	}

	@Override
	public void onTimer(Disposable instance) {
		owner.ready = true;
	}
}
