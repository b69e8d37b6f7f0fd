/*
 * Editor screen that only passes its size, stretch flag and scene to the parent; its dispose is
 * empty.
 */
package garteto.screens;

import garteto.scenes.Scene;

public class BlankScreen extends BaseEditorScreen {
	public BlankScreen(float windowWidth, float windowHeight, boolean stretch, Scene scene) {
			super(windowWidth, windowHeight, stretch, scene);
	}
	@Override
	public void dispose() {
		
	}
}
