/*
 * Draws a fixed string with a BitmapFont and never takes touches. Centered labels measure and draw
 * wrapped text, passing fontScale as the wrap width. Other labels measure multi-line text and draw
 * it centred within wrapWidth. width and height are measured once, in the constructor.
 */
package garteto.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import garteto.scene.Actor;

public class TextLabel
extends Actor {
    private com.badlogic.gdx.graphics.g2d.BitmapFont font;
    public String text;
    public boolean centered = false;
    /**
     * Only the non-centred draw uses this, as the width each line is centred in.
     */
    private float wrapWidth;
    public float fontScale;

    public TextLabel(String name, com.badlogic.gdx.graphics.g2d.BitmapFont font, String text, float wrapWidth, boolean centered, float fontScale) {
        super(name);
        this.fontScale = fontScale;
        this.centered = centered;
        this.font = font;
        this.text = text;
        if (centered) {
            // Measured once here, so later changes to text or fontScale leave width and height
            // stale.
            this.width = this.font.getWrappedBounds(this.text, fontScale).width;
            this.height = this.font.getWrappedBounds(this.text, fontScale).height;
        } else {
            this.width = this.font.getMultiLineBounds(this.text).width;
            this.height = this.font.getMultiLineBounds(this.text).height;
        }
        this.wrapWidth = wrapWidth;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The colour stays set on the font after drawing.
        this.font.setColor(this.color.r, this.color.g, this.color.b, this.color.a * parentAlpha);
        if (this.centered) {
            // BitmapFont draws downward from y, so raising y by half the text height centres the
            // block vertically on y.
            this.font.drawWrapped(batch, this.text, this.x, this.font.getWrappedBounds(this.text, this.fontScale).height * 0.5f + this.y, this.fontScale, HAlignment.CENTER);
        } else {
            this.font.drawMultiLine(batch, this.text, this.x, this.font.getMultiLineBounds(this.text).height * 0.5f + this.y, this.wrapWidth, HAlignment.CENTER);
        }
    }

    @Override
    public boolean touchDown(float touchX, float touchY, int pointer) {
        // Takes no touches, and hit returns null, so touches pass through the label.
        return false;
    }

    @Override
    public boolean touchUp(float touchX, float touchY, int pointer) {
        return false;
    }

    @Override
    public boolean touchDragged(float touchX, float touchY, int pointer) {
        return false;
    }

    @Override
    public Actor hit(float touchX, float touchY) {
        return null;
    }
}
