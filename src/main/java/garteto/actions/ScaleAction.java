package garteto.actions;

/**
 * Fade-in: takes the actor's alpha from what it is when added up to 1.
 */
public class ScaleAction extends AlphaAction {

	public static ScaleAction obtain(float duration) {
		ScaleAction action = (ScaleAction) take(ScaleAction.class);
		if (action == null) {
			action = new ScaleAction();
		}
		action.reset(duration);
		action.endAlpha = 1;
		return action;
	}
}
