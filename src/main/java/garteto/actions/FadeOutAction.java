package garteto.actions;

/**
 * Fade-out: takes the actor's alpha from what it is when added down to 0.
 */
public class FadeOutAction extends AlphaAction {

	public static FadeOutAction obtain(float duration) {
		FadeOutAction action = (FadeOutAction) take(FadeOutAction.class);
		if (action == null) {
			action = new FadeOutAction();
		}
		action.reset(duration);
		action.endAlpha = 0;
		return action;
	}
}
