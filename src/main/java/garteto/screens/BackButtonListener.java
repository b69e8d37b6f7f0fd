package garteto.screens;

import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

/**
 * The shop's Back button: leaves the level for the pack carousel.
 */
class BackButtonListener implements ButtonListener {

	final DefenderScreen screen;

	BackButtonListener(DefenderScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onPressed(Button2 button) {
		screen.game.context.shopOpen = false;
		screen.game.context.showScene(4);
	}
}
