package garteto.tween;

/**
 * Callback of a tween or timeline.
 */
public interface ActionListener {

	/** The event type handed in when a tween or timeline has finished. */
	int COMPLETE = 8;

	void onEvent(int type, ActionEvent source);
}
