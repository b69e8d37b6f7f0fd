package garteto.ui;

import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

class RetryListener implements ButtonListener {

	final ResultScreen screen;

	RetryListener(ResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onPressed(Button2 button) {
		// Stops the result screen first, then asks the app context to show scene 1.
		screen.stop();
		screen.game.context.context.showScene(1);
		return;
	}
}
