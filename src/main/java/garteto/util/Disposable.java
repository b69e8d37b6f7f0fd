package garteto.util;

import garteto.game.LoadingActivity;

/**
 * The game timer: while running it counts the frame time handed to update and calls the listener
 * each time the interval has passed, once or (repeat) again every interval. It runs once a screen
 * drives it (BaseEditorScreen.addListener).
 */
public class Disposable implements Updatable {

	private float interval;
	private final boolean repeat;
	private boolean running;
	private float elapsed;
	private TimerListener listener;

	public Disposable(float interval, boolean repeat, TimerListener listener, LoadingActivity app) {
		this(interval, repeat, true, listener, app);
	}

	/** app is the game the timer runs in. */
	public Disposable(float interval, boolean repeat, boolean autoStart, TimerListener listener, LoadingActivity app) {
		this.interval = interval;
		this.repeat = repeat;
		this.running = autoStart;
		this.listener = listener;
	}

	@Override
	public void update(float delta) {
		if (!running) {
			return;
		}
		elapsed += delta;
		if (elapsed >= interval) {
			elapsed -= interval;
			running = repeat;
			listener.onTimer(this);
		}
	}

	public void start() {
		running = true;
	}

	public void stop() {
		running = false;
	}

	/** Counts the interval from zero again. */
	public void reset() {
		elapsed = 0;
	}

	public boolean isRunning() {
		return running;
	}

	public void setInterval(float interval) {
		this.interval = interval;
	}

	/** Stops for good and lets go of the listener. */
	public void dispose() {
		running = false;
		listener = null;
	}
}
