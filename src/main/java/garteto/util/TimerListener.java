package garteto.util;

/**
 * Called by a timer each time its interval has passed.
 */
public interface TimerListener {

	void onTimer(Disposable timer);
}
