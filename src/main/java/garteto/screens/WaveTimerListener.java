/*
 * Drives a wave by adding 1 to elapsed on every firing. When elapsed reaches the wave duration and
 * the runner's timer is stopped, elapsed resets. The timer then restarts with nextWaveDelay, or,
 * if that delay is zero or less, completeCallback runs. Otherwise every slot whose time has passed
 * moves slotIndex on by one, and each step spawns that index, so several slots can spawn in one
 * tick.
 */
package garteto.screens;

import garteto.model.ObjectSlot;
import garteto.util.Disposable;
import garteto.util.TimerListener;

class WaveTimerListener implements TimerListener {
	final WaveRunner owner;

	WaveTimerListener(WaveRunner runner) {
		owner = runner;
	}

	@Override
	public void onTimer(Disposable timer) {
		owner.elapsed += 1.0F;
		if ((owner.elapsed >= owner.wave.duration)
				&& (!owner.timer.isRunning())) {
			owner.elapsed = 0.0F;
			if (owner.wave.nextWaveDelay > 0) {
				owner.timer.setInterval(owner.wave.nextWaveDelay);
				owner.timer.reset();
				owner.timer.start();
			} else {
				owner.completeCallback.onTimer(null);
			}
		} else if (owner.slotIndex < owner.wave.slots.size() - 1) {
			for (int i = 0; i < owner.wave.slots.size(); i++)
				if ((((ObjectSlot) owner.wave.slots.get(i)).time <= owner.elapsed)
						&& (owner.slotIndex < i)) {
					owner.slotIndex += 1;
					WaveRunner.onSpawnIndex(owner,
							owner.slotIndex);
				}
		}
	}
}
