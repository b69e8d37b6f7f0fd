package garteto.scenes;

import garteto.actions.FadeOutAction;
import garteto.actions.ScaleAction;
import garteto.game.LoadingActivity;
import garteto.scene2d.Action;
import garteto.screens.WorldMapScreen;
import garteto.util.Constants;

/**
 * Scene around the level list's WorldMapScreen stage.
 */
public class MenuScene extends Scene {

	private WorldMapScreen stage;

	public MenuScene(LoadingActivity activity) {
		super(activity);
		stage = new WorldMapScreen(Constants.screenSize[1], Constants.screenSize[0], true, this);
	}

	public WorldMapScreen getStage() {
		return stage;
	}

	@Override
	public void render(float f) {
		// Clamp the frame time while a transition is running
		if (transitioning && f > 0.05f) {
			f = 0.01f;
		}
		stage.update(f);
		stage.draw();
	}

	@Override
	public void resize(int i, int j) {
	}

	@Override
	public void onShowStart() {
		transitioning = true;
		Action ia = ScaleAction.obtain(0.5f);
		ia.setCompletionListener(new ShowEndListener(this));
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
