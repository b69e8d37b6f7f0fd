package garteto.screens;

import garteto.scenes.Scene;

public class BlankScreen extends BaseEditorScreen {
	public BlankScreen(float windowWidth, float windowHeight, boolean screenPlayed, Scene type) {
			super(windowWidth, windowHeight, screenPlayed, type);
	}
	/**
	 * Releases nothing: super.dispose is not called.
	 */
	@Override
	public void dispose() {
		
	}
}
