/*
 * Tween callback that, when fired, asks the owning pack item's selection screen to run
 * initBubbles.
 */
package garteto.actor;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

class RetryListener implements ActionListener {

	final PackItem owner;

	RetryListener(PackItem owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, ActionEvent event) {
		owner.screen.initBubbles();

	}

}
