/*
 * Handles a result-screen button by stopping the screen before the app switches to scene 4.
 */
package garteto.ui;

import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

class NextLevelListener implements ButtonListener {

		final ResultScreen screen;

		NextLevelListener(ResultScreen screen) {
			this.screen = screen;
		}

		@Override
		public void onPressed(Button2 button) {
			screen.stop();
			screen.game.context.context.showScene(4);
		}
}
