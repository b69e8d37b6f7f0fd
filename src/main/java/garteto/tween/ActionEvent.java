package garteto.tween;

/**
 * Base of Tween and Timeline: the start delay, the callback and the clock. Once started on a
 * manager (TweenTimeline) it is moved on every frame; when it has run its length the callback gets
 * ActionListener.COMPLETE.
 */
public abstract class ActionEvent<T extends ActionEvent<T>> {

	float delay;
	ActionListener callback;
	/** Time since the start, delay included. A sequence sets it below zero for later parts. */
	float time;
	boolean begun;
	boolean finished;
	boolean killed;

	/** Adds to the time waited before running. */
	public T delay(float delay) {
		this.delay += delay;
		return self();
	}

	public T setCallback(ActionListener callback) {
		this.callback = callback;
		return self();
	}

	public T start(TweenTimeline manager) {
		manager.add(this);
		return self();
	}

	/** Stops it where it is, without the callback. */
	public void kill() {
		killed = true;
	}

	@SuppressWarnings("unchecked")
	private T self() {
		return (T) this;
	}

	/** Moves the clock on by delta; the part of delta past the delay is run. */
	void update(float delta) {
		if (finished || killed) {
			return;
		}
		time += delta;
		if (time < delay) {
			return;
		}
		if (!begun) {
			begun = true;
			begin();
		}
		if (run(time - delay, Math.min(delta, time - delay))) {
			finished = true;
			if (callback != null) {
				callback.onEvent(ActionListener.COMPLETE, this);
			}
		}
	}

	/** Called once, when the delay has passed. */
	abstract void begin();

	/** Brings the state to local time (since the delay), step being the time just passed; true once done. */
	abstract boolean run(float local, float step);

	/** Running time after the delay, repeats included; below zero when it repeats forever. */
	abstract float length();

	abstract boolean containsTarget(Object target);

	abstract void killTarget(Object target);
}
