package garteto.ui;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

/**
 * On any action event, regardless of its type or source, sets screen.game.game hidden.
 */
class ResetListener implements ActionListener {

	final ResultScreen screen;

	ResetListener(ResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionEvent source) {
		screen.game.game.setHidden(true);
	}
}
