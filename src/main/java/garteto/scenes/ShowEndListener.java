/*
 * Ends a scene's show transition by running its pending showAction once, nulling it, and clearing
 * transitioning so render stops clamping delta.
 */
package garteto.scenes;

import garteto.scene2d.Action;
import garteto.scene2d.ScreenDisposeListener;

class ShowEndListener implements ScreenDisposeListener {

	final Scene owner;

	ShowEndListener(Scene owner) {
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
