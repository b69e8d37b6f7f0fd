package garteto.screens;

import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;
import garteto.util.Constants;

class SkipComicListener implements ButtonListener {
	final ComicScreen owner;

	SkipComicListener(ComicScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onPressed(Button2 button) {
		// Test mode skips level lookup and goes straight to screen 0.
		if (Constants.testMode) {
			this.owner.context.context.showScene(0);
		} else {
			this.owner.context.context.level = this.owner.context.context.registry.session.prefs.getLevel(this.owner.context.context.registry.session.getPack());
			// A last level of 0 becomes 1 and is saved before screen 1 opens. The same steps
			// appear in ComicEndListener, and the two should be kept matching.
			if (this.owner.context.context.level == 0) {
				this.owner.context.context.level += 1;
			}

			this.owner.context.context.registry.session.setLevel(this.owner.context.context.level);
			this.owner.context.context.showScene(1);
		}
	}
}
