/*
 * Last step of a jump, run when the special-to-swim clip ends.
 */
package garteto.units;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;

class JumpBackListener implements ClipListener {
	final ReturnListener returnListener;

	JumpBackListener(ReturnListener returnListener) {
		this.returnListener = returnListener;
	}

	@Override
	public void onClipFinished(AnimatedActor actor, AnimationClip animation) {
		returnListener.owner.idle = true;
		// Freeing the cell before the decrement releases the cell left behind; column then names
		// the cell that jumpTo occupied.
		returnListener.owner.game.selector.grid.freeCell(returnListener.owner.column, returnListener.owner.lane);
		returnListener.owner.column -= 1;
		returnListener.owner.jumping = false;
		returnListener.owner.playSwim("none");
	}
}
