package garteto.scene2d;

import java.util.ArrayList;
import java.util.HashMap;

import garteto.easing.Interpolation;
import garteto.scene.Actor;

/**
 * Something done to an actor over duration seconds: act advances the time and applies the
 * (interpolated) share done so far; once done, finish tells the completion listener and puts the
 * action back in its class's pool for obtain().
 */
public abstract class Action {

	private static final HashMap<Class<?>, ArrayList<Action>> POOLS = new HashMap<Class<?>, ArrayList<Action>>();

	protected Actor target;
	protected float duration;
	protected float taken;
	protected boolean done;
	private ScreenDisposeListener listener;
	private Interpolation interpolator;

	/** A pooled action of the type, or null when none is free. */
	protected static Action take(Class<? extends Action> type) {
		ArrayList<Action> pool = POOLS.get(type);
		return pool == null || pool.isEmpty() ? null : pool.remove(pool.size() - 1);
	}

	/** Clears what a previous use left and sets the duration. */
	protected void reset(float duration) {
		this.duration = duration;
		taken = 0;
		done = false;
		target = null;
		listener = null;
		interpolator = null;
	}

	/** Takes the actor and reads the start values from it. */
	public void setTarget(Actor actor) {
		target = actor;
	}

	public void act(float delta) {
		if (done) {
			return;
		}
		taken += delta;
		if (taken >= duration) {
			taken = duration;
			done = true;
		}
		float percent = duration <= 0 ? 1 : taken / duration;
		apply(interpolator == null ? percent : interpolator.apply(percent));
	}

	/** Sets the target to the state at percent (0 start .. 1 end). */
	protected abstract void apply(float percent);

	public boolean isDone() {
		return done;
	}

	/** Calls the completion listener once and returns this action to the pool. */
	public void finish() {
		ScreenDisposeListener finished = listener;
		listener = null;
		ArrayList<Action> pool = POOLS.get(getClass());
		if (pool == null) {
			pool = new ArrayList<Action>();
			POOLS.put(getClass(), pool);
		}
		pool.add(this);
		if (finished != null) {
			finished.onFinished(this);
		}
	}

	public Action setCompletionListener(ScreenDisposeListener listener) {
		this.listener = listener;
		return this;
	}

	public Action setInterpolator(Interpolation interpolator) {
		this.interpolator = interpolator;
		return this;
	}
}
