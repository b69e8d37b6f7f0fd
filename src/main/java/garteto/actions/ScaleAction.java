package garteto.actions;

import garteto.scene.Actor;
import garteto.scene2d.Action;

/**
 * Fade-in: takes the actor's alpha from what it is when added up to 1.
 */
public class ScaleAction extends Action {

	private float startAlpha;

	public static ScaleAction obtain(float duration) {
		ScaleAction action = (ScaleAction) take(ScaleAction.class);
		if (action == null) {
			action = new ScaleAction();
		}
		action.reset(duration);
		return action;
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		startAlpha = actor.color.a;
	}

	@Override
	protected void apply(float percent) {
		target.color.a = startAlpha + (1 - startAlpha) * percent;
	}
}
