/*
 * A pooled linear tween of the actor's position. obtain reuses or creates an instance and sets the
 * end point, setTarget records the start, and apply blends between them.
 */
package garteto.actions;

import garteto.scene.Actor;
import garteto.scene2d.Action;

/**
 * Moves the actor from where it is when added to x, y.
 */
public class MoveAction extends Action {

	private float startX, startY, endX, endY;

	public static MoveAction obtain(float x, float y, float duration) {
		MoveAction action = (MoveAction) take(MoveAction.class);
		if (action == null) {
			action = new MoveAction();
		}
		action.reset(duration);
		action.endX = x;
		action.endY = y;
		return action;
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		// The start is read when the action is added, so the actor's position at that moment is
		// where the path begins.
		startX = actor.x;
		startY = actor.y;
	}

	@Override
	protected void apply(float percent) {
		// Moving x from 0 to 100, a percent of 0.5 gives 50.
		target.x = startX + (endX - startX) * percent;
		target.y = startY + (endY - startY) * percent;
	}
}
