package garteto.actions;

import garteto.scene.Actor;
import garteto.scene2d.Action;

/**
 * Runs two actions on the same actor at once; each is finished as it ends, and this one is done
 * when both are.
 */
public class ParallelAction extends Action {

	private Action first, second;
	private boolean firstDone, secondDone;

	public static ParallelAction obtain(Action first, Action second) {
		ParallelAction action = (ParallelAction) take(ParallelAction.class);
		if (action == null) {
			action = new ParallelAction();
		}
		action.reset(0);
		action.first = first;
		action.second = second;
		action.firstDone = action.secondDone = false;
		return action;
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		first.setTarget(actor);
		second.setTarget(actor);
	}

	@Override
	public void act(float delta) {
		firstDone = firstDone || step(first, delta);
		secondDone = secondDone || step(second, delta);
		done = firstDone && secondDone;
	}

	/** Acts one part; true once it has ended (and was finished). */
	private static boolean step(Action action, float delta) {
		action.act(delta);
		if (action.isDone()) {
			action.finish();
			return true;
		}
		return false;
	}

	@Override
	protected void apply(float percent) {
	}
}
