/*
 * Timer callback that first broadcasts a Complete_wave notification naming the runner's screen and
 * then tells the runner to finish.
 */
package garteto.screens;

import garteto.util.Disposable;
import garteto.util.TimerListener;

class WaveCompleteListener implements TimerListener {
	final WaveRunner owner;

	WaveCompleteListener(WaveRunner runner) {
		owner = runner;
	}

	@Override
	public void onTimer(Disposable timer) {
	  owner.screen.context.context.notifyListeners("Complete_wave", owner.screen, null); 
	    owner.finish();
	}
}
