/*
 * Shows a doctor-font label with a thin white strip under it, cut from a 4x4 texture filled at 80%
 * white. The strip's region is built from screenSize[0] minus this bubble's y. setText rebuilds it
 * so that size follows the current y, and places the label according to y.
 */
package garteto.hud;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import garteto.graphics.Pixmap;
import garteto.graphics.PixmapFormat;
import garteto.graphics.Texture;
import garteto.scene.BaseScreen;
import garteto.screens.BaseEditorScreen;
import garteto.util.Constants;
import garteto.widgets.ImageActor;
import garteto.widgets.Label;

public class NoticeBubble extends BaseScreen {

    public NoticeBubble(BaseEditorScreen editor) {
        context = editor;
        width = 4F;
        height = 4F;
        Pixmap pixmap = new Pixmap((int) width, (int) height, PixmapFormat.RGBA8888);
        texture = new Texture(4, 4, PixmapFormat.RGBA8888);
        pixmap.setColor(1.0F, 1.0F, 1.0F, 0.8F);
        pixmap.fillRect(0, 0, (int) width, (int) height);
        texture.drawPixmap(pixmap, 0, 0);
        pixmap.dispose();
        // The region is built from screenSize[0] minus the bubble's y at the moment it is made.
        TextureRegion region = new TextureRegion(texture, 0.0F, 0.0F, 1.0F, Constants.screenSize[0] - y);
        arrow = new ImageActor("asd", region);
        // Puts the strip just below the origin by moving it down by its own height.
        arrow.y = arrow.height * -1F;
        addActor(arrow);
        label = new Label("label", editor.context.context.registry.assets.getFontDoctor(), "0");
        addActor(label);
        label.y = y * -1F + 30F;
    }

    public void setText(String text) {
        label.setText(text);
        // The old strip is removed and rebuilt on each call so it matches the current y. Inserting
        // it at index 0 keeps it behind the label.
        arrow.remove();
        TextureRegion region = new TextureRegion(texture, 0.0F, 0.0F, 1.0F, Constants.screenSize[0] - y);
        arrow = new ImageActor("asd", region);
        arrow.y = arrow.height * -1F;
        addActor(0, arrow);
        // When y is below 100 the label goes to 50; otherwise it goes to 30 minus y, so y=300 puts
        // it at -270.
        if (y - 100F < 0.0F) {
            label.y = 50F;
        } else {
            label.y = y * -1F + 30F;
        }
    }

    private Texture texture;
    public BaseEditorScreen context;
    public ImageActor arrow;
    public Label label;

}
