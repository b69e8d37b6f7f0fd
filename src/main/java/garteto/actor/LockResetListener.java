/*
 * Tween callback that, when fired, removes the owning pack item's lock image and lock icon from
 * their parent and clears its busy flag.
 */
package garteto.actor;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

class LockResetListener implements ActionListener {

	final PackItem owner;

	LockResetListener(PackItem owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, ActionEvent event) {
		owner.lockImage.remove();
		owner.lockIcon.remove();
		owner.busy = false;
	}

}
