package garteto.actions;

import garteto.scene.Actor;
import garteto.scene2d.Action;

/**
 * Fade-out: takes the actor's alpha from what it is when added down to 0.
 */
public class FadeOutAction extends Action {

	private float startAlpha;

	public static FadeOutAction obtain(float duration) {
		FadeOutAction action = (FadeOutAction) take(FadeOutAction.class);
		if (action == null) {
			action = new FadeOutAction();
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
		target.color.a = startAlpha * (1 - percent);
	}
}
