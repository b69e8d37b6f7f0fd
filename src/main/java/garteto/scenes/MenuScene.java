/*
 * Wraps the level list's WorldMapScreen in StageScene's fades, keeping the default show and hide
 * end listeners; the stage is built once, here in the constructor.
 */
package garteto.scenes;

import garteto.game.LoadingActivity;
import garteto.screens.WorldMapScreen;
import garteto.util.Constants;

/**
 * Scene around the level list's WorldMapScreen stage.
 */
public class MenuScene extends StageScene {

	public MenuScene(LoadingActivity activity) {
		super(activity);
		stage = new WorldMapScreen(Constants.screenSize[1], Constants.screenSize[0], true, this);
	}
}
