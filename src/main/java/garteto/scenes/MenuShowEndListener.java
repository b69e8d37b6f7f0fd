/*
 * When its action completes, runs and clears the LoadingScene's pending showAction, then sets
 * transitioning to false even if none was pending.
 */
package garteto.scenes;

import garteto.scene2d.Action;
import garteto.scene2d.ScreenDisposeListener;

class MenuShowEndListener implements ScreenDisposeListener {

	final LoadingScene owner;

	MenuShowEndListener(LoadingScene owner) {
		this.owner = owner;
	}

	@Override
	public void onFinished(Action action) {
		if (owner.showAction != null) {
			owner.showAction.run();
			owner.showAction = null;
		}
		owner.transitioning = false;
	}
}
