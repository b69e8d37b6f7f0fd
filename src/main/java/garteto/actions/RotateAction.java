/*
 * A pooled tween that turns the actor by a relative angle. setTarget records the starting
 * rotation, and apply adds the matching share of the angle to it.
 */
package garteto.actions;

import garteto.scene.Actor;
import garteto.scene2d.Action;

/**
 * Turns the actor by the given angle (degrees) from its rotation when added.
 */
public class RotateAction extends Action {

	private float startRotation, angle;

	public static RotateAction obtain(float angle, float duration) {
		RotateAction action = (RotateAction) take(RotateAction.class);
		if (action == null) {
			action = new RotateAction();
		}
		action.reset(duration);
		action.angle = angle;
		return action;
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		startRotation = actor.rotation;
	}

	@Override
	protected void apply(float percent) {
		// Starting at 90 with an angle of -30, a percent of 0.5 gives 75. The result is not
		// wrapped into 0 to 360.
		target.rotation = startRotation + angle * percent;
	}
}
