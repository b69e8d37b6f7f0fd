package garteto.scenes;

import garteto.scene2d.Action;
import garteto.scene2d.ScreenDisposeListener;

/**
 * Runs the LoadingIconScene's pending hideAction once when the attached action finishes, then
 * clears it.
 */
class HideEndListener implements ScreenDisposeListener {

	final LoadingIconScene owner;

	HideEndListener(LoadingIconScene occ) {
		owner = occ;
	}

	@Override
	public void onFinished(Action action) {
		if (owner.hideAction != null) {
			owner.hideAction.run();
			owner.hideAction = null;
		}
	}
}
