/*
 * Creates a StageScene whose stage is a BlankScreen built from both screenSize entries and this
 * scene.
 */
package garteto.scenes;

import garteto.game.LoadingActivity;
import garteto.screens.BlankScreen;
import garteto.util.Constants;

/**
 * Scene around an empty BlankScreen stage.
 */
public class IntroScene extends StageScene {

	public IntroScene(LoadingActivity activity) {
		super(activity);
		stage = new BlankScreen(Constants.screenSize[1], Constants.screenSize[0], true, this);
	}
}
