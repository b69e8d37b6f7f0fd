package garteto.screens;

import garteto.buttons.Button2;
import garteto.buttons.ButtonClickListener;
import garteto.util.Constants;

class ModeSelectCallback implements ButtonClickListener {
	final ComicScreen owner;

	ModeSelectCallback(ComicScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(Button2 button) {
		// Test mode skips level lookup and goes straight to screen 0.
		if (Constants.testMode) {
			this.owner.context.game.switchScreen(0);
		} else {
			this.owner.context.game.state = this.owner.context.game.renderer.saveManager.packProgress.getLastLevel(
					this.owner.context.game.renderer.saveManager.getSelectedPack());
			// A last level of 0 becomes 1 and is saved before screen 1 opens. The same steps
			// appear in ModeSelectListener, and the two should be kept matching.
			if (this.owner.context.game.state == 0) {
				this.owner.context.game.state += 1;
			}

			this.owner.context.game.renderer.saveManager.setLevel(this.owner.context.game.state);
			this.owner.context.game.switchScreen(1);
		}
	}
}
