package garteto.scenes;

import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

/**
 * The title menu's Play button: leaves for the pack carousel.
 */
class ExitCallback implements ButtonListener {

	final MenuScreen owner;

	ExitCallback(MenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onPressed(Button2 button) {
		owner.context.showScene(4);
	}
}
