package garteto.ui;

import garteto.screens.BaseEditorScreen;
import garteto.widgets.Label;

/**
 * Editor label in the editor's text font, starting empty.
 */
public class TextLabel extends Label {

	public TextLabel(BaseEditorScreen screen) {
		super("", screen.context.context.registry.assets.getFontDoctor(), "");
	}
}
