/*
 * Builds a small editor panel made of a translucent white backdrop, a mirrored skip image and a
 * minus button. The backdrop texture is filled from a 16x16 pixmap drawn at 80% white. Pressing
 * the minus button goes through ClickHandler, which reads selectedIndex and context from this
 * panel at press time. The position vector is kept apart from the actor's own x and y.
 */
package garteto.hud;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import garteto.graphics.Pixmap;
import garteto.graphics.PixmapFormat;
import garteto.graphics.Texture;
import garteto.scene.BaseScreen;
import garteto.screens.BaseEditorScreen;
import garteto.util.Constants;
import garteto.widgets.Button2;
import garteto.widgets.ImageActor;

public class ActionPanel extends BaseScreen {

    public ActionPanel(BaseEditorScreen editor) {
        position = new Vector2();
        // Starts at -1, and ClickHandler passes this value unchanged to confirmDeleteWave, so a
        // press before anything sets it sends -1.
        selectedIndex = -1;
        context = editor;
        width = 16F;
        height = 16F;
        Pixmap pixmap = new Pixmap((int) width, (int) height, PixmapFormat.RGBA8888);
        Texture texture = new Texture(16, 16, PixmapFormat.RGBA8888);
        pixmap.setColor(1.0F, 1.0F, 1.0F, 0.8F);
        pixmap.fillRect(0, 0, (int) width, (int) height);
        texture.drawPixmap(pixmap, 0, 0);
        // The pixmap is only needed to fill the texture, so it is released right after the draw.
        pixmap.dispose();
        TextureRegion region = new TextureRegion(texture, 0, 0, 4, Constants.screenSize[0]);
        ImageActor backdrop = new ImageActor("asd", region);
        addActor(backdrop);
        skipButton = new ImageActor("asd", editor.context.context.registry.assets.getAtlas().findRegion("skipBtn"));
        // flip(true, false) mirrors the region horizontally.
        skipButton.region.flip(true, false);
        addActor(skipButton);
        minusButton = new Button2("asd", editor.context.context.registry.assets.getAtlas().findRegion("minusBtn"));
        // Shifts the button left by its own width so it ends where the panel's origin starts.
        minusButton.x -= minusButton.width;
        addActor(minusButton);
        minusButton.listener = new ClickHandler(this);
    }

    public Vector2 getPosition() {
        return position;
    }

    /**
     * Writes only the position vector; the actor's x and y are not moved.
     */
    public void setPosition(float posX, float posY) {
        position.x = posX;
        position.y = posY;
    }

    /**
     * Uses the skip image's x and y as lower bounds and its width and height as upper bounds, all
     * strict. With x=10 and width=40, pointX 20 passes and pointX 50 fails.
     */
    public boolean containsPoint(float pointX, float pointY) {
        return pointX > skipButton.x && pointX < skipButton.width && pointY > skipButton.y && pointY < skipButton.height;
    }

    protected Vector2 position;
    public int selectedIndex;
    public Button2 minusButton;
    public BaseEditorScreen context;
    public ImageActor skipButton;


}
