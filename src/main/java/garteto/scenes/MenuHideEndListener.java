/*
 * When its action finishes, runs the LoadingScene's pending hideAction once and nulls it, so
 * repeated completions have no effect.
 */
package garteto.scenes;

import garteto.scene2d.Action;
import garteto.scene2d.ScreenDisposeListener;

class MenuHideEndListener implements ScreenDisposeListener {

	final LoadingScene owner;

	MenuHideEndListener(LoadingScene owner) {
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
