/*
 * Relays any tween action event, whatever its type or source, to the result screen's showRateStar.
 */
package garteto.ui;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

class DeleteListener implements ActionListener {

	final ResultScreen screen;

	DeleteListener(ResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionEvent source) {
		screen.showRateStar();
	}
	
}
