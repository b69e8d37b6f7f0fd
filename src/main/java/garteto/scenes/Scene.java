package garteto.scenes;

import garteto.game.LoadingActivity;

/**
 * One screen of the app around a stage. The holder starts its show and hide transitions; when one
 * ends, the scene runs showAction or hideAction once, and both tell the listener (if any) that the
 * transition is done.
 */
public abstract class Scene {

	public LoadingActivity context;
	public SceneListener listener;
	public boolean transitioning = false;
	public boolean paused = false;
	public Runnable showAction;
	public Runnable hideAction;

	public Scene(LoadingActivity context) {
		this.context = context;
		armTransitions();
	}

	/** Sets both transition ends to tell the listener; each runs once and is then cleared. */
	protected void armTransitions() {
		showAction = new TransitionEndTask(this);
		hideAction = new TransitionEndTask(this);
	}

	public abstract void render(float delta);

	public abstract void resize(int width, int height);

	public abstract void onShowStart();

	public abstract void onHideStart();

	/** The app is paused (or a dialog covers the scene). */
	public abstract void show();

	/** The app is back. */
	public abstract void hide();

	public abstract void dispose();

	public void setPaused(boolean paused) {
		this.paused = paused;
	}
}
