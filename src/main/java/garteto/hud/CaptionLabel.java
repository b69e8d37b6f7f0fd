/*
 * Wraps one doctor-font label and keeps this group's width and height equal to the label's, both
 * after construction and after each setText.
 */
package garteto.hud;

import garteto.scene.BaseScreen;
import garteto.screens.BaseEditorScreen;
import garteto.widgets.Label;

public class CaptionLabel extends BaseScreen {

    public CaptionLabel(BaseEditorScreen editor) {
        super("");
        label = new Label("label", editor.context.context.registry.assets.getFontDoctor(), "0");
        addActor(label);
        width = label.width;
        height = label.height;
    }

    public void setText(String text) {
        label.setText(text);
        // Resizes after the text changes so any layout reading width or height sees the size of
        // the new text.
        width = label.width;
        height = label.height;
    }

    private Label label;
}
