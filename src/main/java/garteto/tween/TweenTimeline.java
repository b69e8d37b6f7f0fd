package garteto.tween;

import java.util.ArrayList;

/**
 * The tween manager: moves every started tween and timeline on by the frame time, and drops them
 * once finished or killed.
 */
public class TweenTimeline {

	private final ArrayList<ActionEvent<?>> running = new ArrayList<ActionEvent<?>>();

	void add(ActionEvent<?> event) {
		running.add(event);
	}

	/** Tweens started from a callback during this call first move on the next call. */
	public void update(float delta) {
		int count = running.size();
		for (int i = 0; i < count; i++) {
			running.get(i).update(delta);
		}
		for (int i = running.size() - 1; i >= 0; i--) {
			if (running.get(i).finished || running.get(i).killed) {
				running.remove(i);
			}
		}
	}

	public boolean containsTarget(Object target) {
		for (ActionEvent<?> event : running) {
			if (event.containsTarget(target)) {
				return true;
			}
		}
		return false;
	}

	/** Kills the tweens of the target and the timelines that move it. */
	public void killTarget(Object target) {
		for (ActionEvent<?> event : running) {
			event.killTarget(target);
		}
	}
}
