/*
 * Wraps the level editor's MainEditorScreen in the StageScene fades, and has the Menu listeners,
 * not the defaults, told when the fade-in and fade-out end.
 */
package garteto.scenes;

import garteto.game.LoadingActivity;
import garteto.scene2d.ScreenDisposeListener;
import garteto.screens.MainEditorScreen;
import garteto.util.Constants;

/**
 * Scene around the level editor's MainEditorScreen stage.
 */
public class LoadingScene extends StageScene {

	public LoadingScene(LoadingActivity activity) {
		super(activity);
		// The stage is built once here, with screenSize[1] then screenSize[0], the same order the
		// other scenes use.
		stage = new MainEditorScreen(Constants.screenSize[1], Constants.screenSize[0], true, this);
	}

	@Override
	protected ScreenDisposeListener showEnd() {
		return new MenuShowEndListener(this);
	}

	@Override
	protected ScreenDisposeListener hideEnd() {
		return new MenuHideEndListener(this);
	}
}
