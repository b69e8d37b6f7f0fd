package garteto.actions;

import garteto.scene.Actor;
import garteto.scene2d.Action;

/**
 * Scales the actor from its scale when added to scaleX, scaleY.
 */
public class PositionAction extends Action {

	private float startX, startY, endX, endY;

	public static PositionAction obtain(float scaleX, float scaleY, float duration) {
		PositionAction action = (PositionAction) take(PositionAction.class);
		if (action == null) {
			action = new PositionAction();
		}
		action.reset(duration);
		action.endX = scaleX;
		action.endY = scaleY;
		return action;
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		startX = actor.scaleX;
		startY = actor.scaleY;
	}

	@Override
	protected void apply(float percent) {
		target.scaleX = startX + (endX - startX) * percent;
		target.scaleY = startY + (endY - startY) * percent;
	}
}
