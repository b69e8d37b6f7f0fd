package garteto.actions;

import garteto.scene.Actor;
import garteto.scene2d.Action;

/**
 * Takes the actor's alpha from what it is when added to the given alpha.
 */
public class AlphaAction extends Action {

	private float startAlpha;
	protected float endAlpha;

	public static AlphaAction obtain(float alpha, float duration) {
		AlphaAction action = (AlphaAction) take(AlphaAction.class);
		if (action == null) {
			action = new AlphaAction();
		}
		action.reset(duration);
		action.endAlpha = alpha;
		return action;
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		startAlpha = actor.color.a;
	}

	@Override
	protected void apply(float percent) {
		target.color.a = startAlpha + (endAlpha - startAlpha) * percent;
	}
}
