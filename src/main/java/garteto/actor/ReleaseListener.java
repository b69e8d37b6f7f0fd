package garteto.actor;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

/**
 * When the action fires, it calls remove on the particle given at construction.
 */
class ReleaseListener implements ActionListener {

	final Particle target;

	ReleaseListener(Particle target) {
		this.target = target;
	}

	@Override
	public void onEvent(int type, ActionEvent event) {
		target.remove();

	}

}
