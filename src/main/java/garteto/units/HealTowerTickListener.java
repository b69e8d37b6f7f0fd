/*
 * Each tick of the heal tower's timer runs one healing pass over the defenders in range.
 */
package garteto.units;

import garteto.util.Disposable;
import garteto.util.TimerListener;

class HealTowerTickListener implements TimerListener {
	final HealTower owner;
	
	HealTowerTickListener(HealTower tower) {
		owner = tower;
	}
	
	@Override
	public void onTimer(Disposable instance) {
		owner.applyHeal();
	}
}
