/*
 * Timer callback that marks the owning WaveRunner as done whenever its timer fires.
 */
package garteto.screens;

import garteto.util.Disposable;
import garteto.util.TimerListener;

class AnimationDoneListener implements TimerListener {
	final WaveRunner owner;

	AnimationDoneListener(WaveRunner waveRunner) {
		owner = waveRunner;
	}

	@Override
	public void onTimer(Disposable timer) {
		owner.setDone(true);
	}
}
