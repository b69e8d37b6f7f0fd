/*
 * Shows the package-selection stage, fading its root in when showing starts and out over 0.5 s
 * when hiding starts. Each frame it steps and draws the stage, then draws the stage's
 * bubbleEffect, if there is one, with the stage batch. The fade-out's HideEndListener runs the
 * scene's hideAction; show() and hide() do nothing.
 */
package garteto.scenes;

import garteto.actions.FadeOutAction;
import garteto.actions.ScaleAction;
import garteto.game.LoadingActivity;
import garteto.scene2d.Action;
import garteto.screens.PackageSelectScreen;
import garteto.util.Constants;

public class IntroScreen extends Scene {
	private PackageSelectScreen stage;

	public IntroScreen(LoadingActivity activity) {
		super(activity);
		stage = new PackageSelectScreen(Constants.screenSize[1], Constants.screenSize[0], true, this);
	}

	@Override
	public void render(float delta) {
		// Clamp the frame time while a transition is running
		if (transitioning && delta > 0.05f) {
			// For example, a 0.3 s frame during a transition advances by only 0.01 s.
			delta = 0.01f;
		}
		stage.update(delta);
		stage.draw();
		
		// Drawn after the stage so the bubbles appear over it.
		if(stage.bubbleEffect != null) {
			stage.getBatch().begin();
			stage.bubbleEffect.draw(stage.getBatch(), delta);
			stage.getBatch().end();
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void onShowStart() {
		transitioning = true;
		Action fadeIn = ScaleAction.obtain(0.5f);
		fadeIn.setCompletionListener(new ShowEndListener(this));
		// The root starts transparent. ShowEndListener runs when the 0.5 s ScaleAction completes.
		stage.getRoot().color.a = 0f;
		stage.getRoot().addAction(fadeIn);
	}

	@Override
	public void onHideStart() {
		Action fadeOut = FadeOutAction.obtain(0.5f);
		fadeOut.setCompletionListener(new HideEndListener(this));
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
