/*
 * Action callback that, on any event, removes its IntroScreen owner and clears the game's intro
 * reference.
 */
package garteto.ui;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

class ResultListener implements ActionListener {
		final IntroScreen owner;

		ResultListener(IntroScreen owner) {
			this.owner = owner;
		}

		@Override
		public void onEvent(int type, ActionEvent source) {
			owner.remove();			
			owner.game.setIntro(null);
		}
	}
