package garteto.scenes;

import garteto.scene2d.Action;
import garteto.scene2d.ScreenDisposeListener;

/**
 * Runs the scene's pending hideAction once when the attached action finishes, then
 * clears it.
 */
class HideEndListener implements ScreenDisposeListener {

	final Scene owner;

	HideEndListener(Scene owner) {
		this.owner = owner;
	}

	@Override
	public void onFinished(Action action) {
		if (owner.hideAction != null) {
			owner.hideAction.run();
			owner.hideAction = null;
		}
	}
}
