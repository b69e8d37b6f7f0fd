package garteto.units;

import garteto.scene.Action;
import garteto.scene.ScreenDisposeListener;

/**
 * Marks the blowfish finished when its position action ends.
 */
class BlockEndListener implements ScreenDisposeListener {
	
    final BlowFishUnit owner;

	 BlockEndListener(BlowFishUnit stealUnit) {
		owner = stealUnit;
	}	
	
	@Override
	public void onActionFinished(Action action) {
		owner.setFinished(true);
	}
}
