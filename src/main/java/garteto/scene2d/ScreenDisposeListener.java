package garteto.scene2d;

/**
 * Told once when an action has finished.
 */
public interface ScreenDisposeListener {
	public void onFinished(Action action);
}
