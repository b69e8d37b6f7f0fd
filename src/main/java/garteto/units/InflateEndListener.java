/*
 * Completion listener for the blowfish's inflate action: when the action ends, the blowfish is
 * taken off the board.
 */
package garteto.units;

import garteto.scene2d.Action;
import garteto.scene2d.ScreenDisposeListener;

class InflateEndListener implements ScreenDisposeListener {
	
    final BlowFishUnit owner;

	 InflateEndListener(BlowFishUnit blowFish) {
		owner = blowFish;
	}	
	
	@Override
	public void onFinished(Action action) {
		owner.setFinished(true);
	}
}
