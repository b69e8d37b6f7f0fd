/*
 * A pooled linear tween of the actor's scaleX and scaleY. obtain takes a pooled or new instance
 * and sets the end scales and duration, setTarget records the start scales, and apply blends
 * between the two pairs.
 */
package garteto.actions;

import garteto.scene.Actor;
import garteto.scene2d.Action;

/**
 * Scales the actor from its scale when added to scaleX, scaleY.
 */
public class PositionAction extends Action {

	private float startScaleX, startScaleY, endScaleX, endScaleY;

	public static PositionAction obtain(float scaleX, float scaleY, float duration) {
		PositionAction action = (PositionAction) take(PositionAction.class);
		if (action == null) {
			action = new PositionAction();
		}
		action.reset(duration);
		action.endScaleX = scaleX;
		action.endScaleY = scaleY;
		return action;
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		// The scales the actor holds when the action is added become the tween's origin, not any
		// earlier value.
		startScaleX = actor.scaleX;
		startScaleY = actor.scaleY;
	}

	@Override
	protected void apply(float percent) {
		// Scaling from 1 to 2, a percent of 0.25 gives 1.25; each axis is eased on its own.
		target.scaleX = startScaleX + (endScaleX - startScaleX) * percent;
		target.scaleY = startScaleY + (endScaleY - startScaleY) * percent;
	}
}
