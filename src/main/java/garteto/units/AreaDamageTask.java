package garteto.units;

import garteto.util.Disposable;
import garteto.util.TimerListener;

/**
 * Runs on the game loop, from the blowfish's one-shot game timer.
 */
class AreaDamageTask implements TimerListener {
	final BlowFishUnit owner;

	AreaDamageTask(BlowFishUnit blowFish) {
		owner = blowFish;
	}

	@Override
	public void onTimer(Disposable timer) {
		owner.damageArea();
	}
}
