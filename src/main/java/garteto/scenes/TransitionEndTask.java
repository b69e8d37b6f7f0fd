/*
 * Tells the owning scene's listener, read when run and not when built, that a transition ended;
 * nothing happens while none is set.
 */
package garteto.scenes;

class TransitionEndTask implements Runnable {

	final Scene owner;

	TransitionEndTask(Scene owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.listener != null) {
			owner.listener.onTransitionDone();
		}
	}
}
