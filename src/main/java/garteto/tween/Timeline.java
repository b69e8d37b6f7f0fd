package garteto.tween;

import java.util.ArrayList;

/**
 * Tweens run one after another (a sequence) or all at once (a parallel group); groups nest
 * between beginParallel and end.
 */
public class Timeline extends ActionEvent<Timeline> {

	private final ArrayList<ActionEvent<?>> children = new ArrayList<ActionEvent<?>>();
	private final boolean parallel;
	private Timeline parent;
	/** The group that push adds to. */
	private Timeline current = this;

	private Timeline(boolean parallel) {
		this.parallel = parallel;
	}

	public static Timeline createSequence() {
		return new Timeline(false);
	}

	public static Timeline createParallel() {
		return new Timeline(true);
	}

	public Timeline push(Tween tween) {
		current.children.add(tween);
		return this;
	}

	/** A wait of the given time between the parts of a sequence. */
	public Timeline pushPause(float time) {
		return push(Tween.call(null).delay(time));
	}

	public Timeline beginParallel() {
		Timeline group = new Timeline(true);
		group.parent = current;
		current.children.add(group);
		current = group;
		return this;
	}

	public Timeline end() {
		current = current.parent;
		return this;
	}

	@Override
	void begin() {
		if (!parallel) {
			// Each part's clock starts behind by the length of the parts before it.
			float at = 0;
			for (ActionEvent<?> child : children) {
				child.time = -at;
				float length = child.length();
				at += length < 0 ? Float.POSITIVE_INFINITY : child.delay + length;
			}
		}
	}

	@Override
	boolean run(float local, float step) {
		boolean done = true;
		for (ActionEvent<?> child : children) {
			child.update(step);
			done &= child.finished || child.killed;
		}
		return done;
	}

	@Override
	float length() {
		float total = 0;
		for (ActionEvent<?> child : children) {
			float length = child.length();
			if (length < 0) {
				return -1;
			}
			total = parallel ? Math.max(total, child.delay + length) : total + child.delay + length;
		}
		return total;
	}

	@Override
	boolean containsTarget(Object target) {
		for (ActionEvent<?> child : children) {
			if (!killed && child.containsTarget(target)) {
				return true;
			}
		}
		return false;
	}

	/** A timeline that moves the target is killed as a whole, so its callback does not come. */
	@Override
	void killTarget(Object target) {
		if (containsTarget(target)) {
			kill();
		}
	}
}
