package garteto.ui;

/**
 * Implemented to learn of touches; IntroScreen calls onResult on every touch.
 */
public interface ScreenCallback {
	public void onResult(IntroScreen screen);
}
