package garteto.scenes;

import garteto.actions.FadeOutAction;
import garteto.actions.ScaleAction;
import garteto.game.LoadingActivity;
import garteto.scene2d.Action;
import garteto.scene2d.ScreenDisposeListener;
import garteto.stage.Screen;

/**
 * A scene that only shows its stage: fades it in on show and out on hide.
 */
public abstract class StageScene extends Scene {

	protected Screen stage;
	/** Seconds each fade takes. */
	protected float fadeTime = 0.5f;

	public StageScene(LoadingActivity activity) {
		super(activity);
	}

	/** Told when the fade-in ends. */
	protected ScreenDisposeListener showEnd() {
		return new ShowEndListener(this);
	}

	/** Told when the fade-out ends. */
	protected ScreenDisposeListener hideEnd() {
		return new HideEndListener(this);
	}

	@Override
	public void render(float delta) {
		// Clamp the frame time while a transition is running
		if (transitioning && delta > 0.05f) {
			delta = 0.01f;
		}
		stage.update(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void onShowStart() {
		transitioning = true;
		Action fadeIn = ScaleAction.obtain(fadeTime);
		fadeIn.setCompletionListener(showEnd());
		stage.getRoot().color.a = 0f;
		stage.getRoot().addAction(fadeIn);
	}

	@Override
	public void onHideStart() {
		Action fadeOut = FadeOutAction.obtain(fadeTime);
		fadeOut.setCompletionListener(hideEnd());
		stage.getRoot().addAction(fadeOut);
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
