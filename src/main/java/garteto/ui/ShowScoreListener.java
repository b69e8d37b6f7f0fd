/*
 * Starts the rate star's tween when an action event fires.
 */
package garteto.ui;

import garteto.easing.EaseIn;
import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;
import garteto.tween.Tween;

class ShowScoreListener implements ActionListener {

	final ResultScreen screen;

	ShowScoreListener(ResultScreen screen) {
		this.screen = screen;
	}

	// Pulses the rate star endlessly
	@Override
	public void onEvent(int type, ActionEvent source) {
		// targetRelative offsets the current values by 0.1 and -0.1, and repeat(-1, 0) loops
		// without end or pause between passes.
		Tween.to(screen.rateStar, 8, 1)
		.targetRelative(0.1f, -0.1f)
		.ease(EaseIn.ALTERNATE)
		.repeat(-1, 0).start(screen.game.context.context.tweenManager);
		return;
	}
	
}
