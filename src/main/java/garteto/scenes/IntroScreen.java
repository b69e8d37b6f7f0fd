package garteto.scenes;

import garteto.actions.FadeOutAction;
import garteto.actions.ScaleAction;
import garteto.game.LoadingActivity;
import garteto.scene2d.Action;
import garteto.screens.PackageSelectScreen;
import garteto.util.Constants;

/**
 * Scene around a PackageSelectScreen stage, with an optional bubble effect drawn after it.
 */
public class IntroScreen extends Scene {
	private PackageSelectScreen stage;

	public IntroScreen(LoadingActivity activity) {
		super(activity);
		stage = new PackageSelectScreen(Constants.screenSize[1], Constants.screenSize[0], true, this);
	}

	@Override
	public void render(float f) {
		// Clamp the frame time while a transition is running
		if (transitioning && f > 0.05f) {
			// A 0.2 s frame counts as 0.01 s during a transition. Frames of 0.05 s or less pass
			// unchanged.
			f = 0.01f;
		}
		stage.update(f);
		stage.draw();
		
		// bubbleEffect may be null. It is drawn only when present, after the stage.
		if(stage.bubbleEffect != null) {
			stage.getBatch().begin();
			stage.bubbleEffect.draw(stage.getBatch(), f);
			stage.getBatch().end();
		}
	}

	@Override
	public void resize(int i, int j) {

	}

	@Override
	public void onShowStart() {
		transitioning = true;
		Action ia = ScaleAction.obtain(0.5f);
		ia.setCompletionListener(new ShowEndListener(this));
		// The root starts transparent. ShowEndListener runs when the 0.5 s ScaleAction completes.
		stage.getRoot().color.a = 0f;
		stage.getRoot().addAction(ia);
	}

	@Override
	public void onHideStart() {
		Action ia = FadeOutAction.obtain(0.5f);
		ia.setCompletionListener(new HideEndListener(this));
		stage.getRoot().addAction(ia);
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
