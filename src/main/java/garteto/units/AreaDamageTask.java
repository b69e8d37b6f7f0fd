package garteto.units;

import java.util.TimerTask;

/**
 * Runs on the java.util.Timer background thread, not on the game loop.
 */
class AreaDamageTask extends TimerTask {
	final BlowFishUnit owner;

	AreaDamageTask(BlowFishUnit blowFishUnit) {
		owner = blowFishUnit;
	}

	@Override
	public void run() {
		owner.damageArea();
	}
}
