/*
 * Wraps the pack comic's ComicScreen in the StageScene fades, built once in the constructor, and
 * has the Intro listeners, not the defaults, told when the fade-in and fade-out end.
 */
package garteto.scenes;

import garteto.game.LoadingActivity;
import garteto.scene2d.ScreenDisposeListener;
import garteto.screens.ComicScreen;
import garteto.util.Constants;

/**
 * Scene around the pack comic's ComicScreen stage.
 */
public class SplashScene extends StageScene {

	public SplashScene(LoadingActivity activity) {
		super(activity);
		stage = new ComicScreen(Constants.screenSize[1], Constants.screenSize[0], true, this);
	}

	@Override
	protected ScreenDisposeListener showEnd() {
		return new IntroShowEndListener(this);
	}

	@Override
	protected ScreenDisposeListener hideEnd() {
		return new IntroHideEndListener(this);
	}
}
